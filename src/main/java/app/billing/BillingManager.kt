/*
 * Drives one subscription through a billing client: connects on construction, then, once setup
 * reports code 0, requests details for the single "premium_sub" product of type "subs" and
 * re-reads owned subscriptions. Purchase updates with code 0 go to acknowledgePurchases, which
 * sends each purchase token to billingClient and shows a toast. launchPurchaseFlow validates one
 * product offer, assembles flow parameters and an extras Bundle, waits up to 5000 ms for a
 * response Bundle, and starts ProxyBillingActivity with its BUY_INTENT. All calls share the single
 * billingClient instance. Every rejection path logs a failure through billingClient.g and hands a
 * result object to a handler, callback or P before returning.
 */
package app.billing

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast

import androidx.activity.n_2

import com.android.billingclient.api.ProxyBillingActivity
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.a_2
import com.android.billingclient.api.b_2
import com.android.billingclient.api.c_2
import com.android.billingclient.api.d_2
import com.android.billingclient.api.e_2
import com.android.billingclient.api.f_2
import com.google.android.gms.internal.play_billing.zzb
import com.google.android.gms.internal.play_billing.zzu

import catalog.ProductDetailsHandler

import scheduling.BillingCallback

import collections.ItemList

import purchasequery.PurchaseCollector

import preferences.AppPreferences

import java.util.ArrayList
import java.util.Arrays
import java.util.HashSet
import java.util.concurrent.CancellationException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

import billinginternal.AcknowledgeParams
import billinginternal.AcknowledgeTask
import billinginternal.AcknowledgeTimeout
import billinginternal.BuyIntentExtraParamsTask
import billinginternal.BuyIntentTask
import billinginternal.ConnectionStateListener
import billinginternal.PurchaseUpdateListener
import billinginternal.PurchasesQueryParams
import billinginternal.QueryProductDetailsTask
import billinginternal.QueryProductDetailsTimeout

/**
 * Serves as both the purchase-update and connection-state listener, so the client's outcomes come
 * back into the override methods below and all follow-up work starts from there.
 */
class BillingManager(refActivity: Activity) : PurchaseUpdateListener, ConnectionStateListener {


    /**
     * Used to show the toast, to read the incoming intent's PROXY_PACKAGE extra and as the context
     * that starts ProxyBillingActivity.
     */
    val activity = refActivity
    /**
     * Assigned an empty list in init, so reading it after construction never throws despite
     * lateinit; nothing in this class adds to it.
     */
    lateinit var products: ArrayList<d_2>
    /**
     * Exposed as a plain public field to Java callers; this class builds it but never reads it.
     */
    @JvmField val prefs : AppPreferences

    private lateinit var billingClient : a_2

    /**
     * Order matters: billingClient must be assigned before connectIfDisconnected reads it,
     * otherwise the lateinit access would throw UninitializedPropertyAccessException.
     */
    init{
        products = ArrayList()
        prefs = AppPreferences(activity)

        billingClient = a_2(activity, this)

        connectIfDisconnected()
    }

    override fun onBillingSetupFinished(billingResult: c_2) {

        // Any other setup code returns without querying products or purchases and without
        // retrying; a retry only comes from a later disconnect or a -1 purchase update.
        if (billingResult.a == 0) {

            // Query parameters for the premium subscription
            val productBuilder = e_2.b_2.a_2()
            productBuilder.a = "premium_sub"
            productBuilder.b = "subs"
            val productList = ItemList(
                Arrays.asList(
                    e_2.b_2(productBuilder)
                )
            )
            // With the single product built above, the list is never empty and the type set below
            // holds exactly {"subs"}, so neither check throws; they only bite if more products are
            // added.
            if (productList.isEmpty()) {
                throw IllegalArgumentException("Product list cannot be empty.")
            }
            // "play_pass_subs" is left out of the type set, so it may be mixed with one other
            // type: types ["subs", "play_pass_subs"] give the set {"subs"} of size 1 and pass.
            val productTypes = HashSet<String>()
            for (product in productList) {
                if ("play_pass_subs" != product.b) {
                    productTypes.add(product.b)
                }
            }
            if (productTypes.size > 1) {
                throw IllegalArgumentException("All products should be of the same product type.")
            }
            val paramsBuilder = e_2.a_2()
            paramsBuilder.a = zzu.q(productList)
            val queryProductDetailsParams: e_2 = e_2(paramsBuilder)

            // Every branch that rejects the request here passes the handler an empty list, so it
            // sees a result code but no products; when S returns non-null, the handler is reached
            // only through the task and timeout objects that hold it.
            val productDetailsHandler = ProductDetailsHandler(this)
            if (!billingClient.M()) {
                val result = f_2.j
                billingClient.g.logFailure(n_2.g(2, 7, result))
                productDetailsHandler.onProductDetailsResult(result, ArrayList())
            } else if (!billingClient.q) {
                zzb.e("BillingClient", "Querying product details is not supported.")
                val result = f_2.o
                billingClient.g.logFailure(n_2.g(20, 7, result))
                productDetailsHandler.onProductDetailsResult(result, ArrayList())
            } else if (billingClient.S(
                    QueryProductDetailsTask(billingClient, queryProductDetailsParams, productDetailsHandler),
                    30000L,
                    QueryProductDetailsTimeout(billingClient, productDetailsHandler),
                    billingClient.O()
                ) == null
            ) {
                val result = billingClient.Q()
                billingClient.g.logFailure(n_2.g(25, 7, result))
                productDetailsHandler.onProductDetailsResult(result, ArrayList())
            }

            // Runs whichever branch above was taken and does not wait for the product details to
            // arrive.
            queryPurchases()
        }
    }

    override fun onBillingServiceDisconnected() {
        // Close the current connection before reconnecting
        billingClient.g.logEvent(n_2.j(12))
        // Teardown steps are wrapped so that an exception in any of them is only logged; the
        // finally block still sets b to 3 and the reconnect below still runs.
        try {
            billingClient.e.g()
            if (billingClient.i != null) {
                val connection = billingClient.i
                // Clearing the listener and setting the disconnected flag under the connection's
                // own lock makes other code synchronizing on that lock see both changes together.
                synchronized(connection.lock) {
                    connection.listener = null
                    connection.disconnected = true
                }
            }
            // Unbinding needs both i and h; i is cleared only after unbindService returns, while h
            // is cleared unconditionally on the next step.
            if (billingClient.i != null && billingClient.h != null) {
                zzb.d("BillingClient", "Unbinding from service.")
                billingClient.f.unbindService(billingClient.i)
                billingClient.i = null
            }
            billingClient.h = null
            // The executor is stopped with shutdownNow and dropped, so nothing keeps a reference
            // to it after disconnect.
            val executor = billingClient.u
            if (executor != null) {
                executor.shutdownNow()
                billingClient.u = null
            }
        } catch (e: Exception) {
            zzb.f("BillingClient", "There was an exception while ending connection!", e)
        } finally {
            billingClient.b = 3
        }

        // Reconnection is attempted immediately with no delay or retry limit; whether N is
        // actually called depends on M() after the teardown above.
        connectIfDisconnected()
    }

    /**
     * Guard shared by init, the -1 update case and disconnect handling: N(this) is invoked only
     * while M() is false, so repeated calls do nothing once M() reports true.
     */
    fun connectIfDisconnected() {
        if(!billingClient.M()) {
            billingClient.N(this)
        }
    }


    override fun onPurchasesUpdated(billingResult: c_2,
                                    purchases: MutableList<Purchase>?) {


        // Only codes -1, 0 and 7 cause work; every other code, including user cancellation or
        // errors, is silently ignored.
        when (billingResult.a) {
            -1 -> connectIfDisconnected()
            0 -> {
                // A null list skips acknowledgement entirely; toSet drops duplicates by Purchase
                // equality and keeps first-seen order.
                purchases?.let { it.toSet() }
                    ?.let {
                        acknowledgePurchases(
                            it
                        )
                    }
            }
            // Re-reads owned subscriptions instead of acknowledging from this callback, since no
            // purchases are used on this path.
            7 -> queryPurchases()
            else -> {}
        }
    }

    /**
     * type indexes the offer list productDetails.h; a null list throws NullPointerException from
     * !! and an index outside the list throws IndexOutOfBoundsException before any billing call is
     * made.
     */
    fun launchPurchaseFlow(productDetails : d_2, type: Int){

        val productParamsBuilder = b_2.a_2.a_3()
        productParamsBuilder.a = productDetails
        // The value taken from a() is overwritten by the selected offer token two lines down, so
        // the offer chosen by type always wins.
        if (productDetails.a() != null) {
            productParamsBuilder.b = productDetails.a().a
        }
        val offerToken = productDetails.h!![type].b
        productParamsBuilder.b = offerToken
        if (productParamsBuilder.a == null) {
            throw NullPointerException("ProductDetails is required for constructing ProductDetailsParams.")
        }
        // A null offer token is rejected here even though it was already stored in the builder.
        if (offerToken == null) {
            throw NullPointerException("offerToken is required for constructing ProductDetailsParams.")
        }
        val productDetailsParamsList = ItemList(Arrays.asList(b_2.a_2(productParamsBuilder)))


        // Validate the product parameters and assemble the billing flow parameters
        val paramsList = ArrayList(productDetailsParamsList)
        // With the one-element list built above, the loops below run only trivially; they matter
        // only for multi-product lists, where play_pass_subs is exempt from both the same-type and
        // the same-package rules.
        val hasProducts = !paramsList.isEmpty()
        if (!hasProducts) {
            throw IllegalArgumentException("Details of the products must be provided.")
        }
        val firstParams = paramsList[0]
        for (index in 0 until paramsList.size) {
            val params = paramsList[index]
            if (params == null) {
                throw IllegalArgumentException("ProductDetailsParams cannot be null.")
            }
            if (index != 0 && params.a.d != firstParams.a.d && params.a.d != "play_pass_subs") {
                throw IllegalArgumentException("All products should have same ProductType.")
            }
        }
        val packageName = firstParams.a.b.optString("packageName")
        for (params in paramsList) {
            if (firstParams.a.d != "play_pass_subs" && params.a.d != "play_pass_subs"
                && packageName != params.a.b.optString("packageName")
            ) {
                throw IllegalArgumentException("All products must have the same package name.")
            }
        }
        val billingFlowParams = b_2()
        // True when the first product's JSON has a non-empty packageName; this alone can make
        // hasExtraParams true below, e.g. packageName "x" sets a, so a client whose l is false
        // then gets result f_2.f.
        billingFlowParams.a = hasProducts && !paramsList[0].a.b.optString("packageName").isEmpty()
        billingFlowParams.b = null
        billingFlowParams.c = null
        // Android's TextUtils.isEmpty(null) returns true, so both flags are false and this
        // exception is not thrown for these parameters.
        val hasOldPurchase = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null))
        val hasExternalTransactionId = !TextUtils.isEmpty(null)
        if (hasOldPurchase && hasExternalTransactionId) {
            throw IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
        }
        // All update fields are null or 0, so in the hasExtraParams test below only a and g can
        // contribute, and g is set to false.
        val updateParams = b_2.b_3()
        updateParams.a = null
        updateParams.c = 0
        updateParams.d = 0
        updateParams.b = null
        billingFlowParams.d = updateParams
        billingFlowParams.f = ArrayList()
        billingFlowParams.g = false
        billingFlowParams.e = zzu.q(paramsList)

        // Each rejection logs a failure, passes the result to P and returns it from the labeled
        // block; reaching the end yields f_2.i.
        val billingResult: c_2 = run launchFlow@{
            if (!billingClient.M()) {
                val result = f_2.j
                billingClient.g.logFailure(n_2.g(2, 2, result))
                billingClient.P(result)
                return@launchFlow result
            }
            // f was set to an empty list above, so skuDetailsList is empty, firstSku is null and
            // the throws guarded by it are not reached with these parameters.
            val skuDetailsList = ArrayList<SkuDetails>()
            skuDetailsList.addAll(billingFlowParams.f)
            val productParamsList = billingFlowParams.e
            val skuIterator = skuDetailsList.iterator()
            val firstSku = if (skuIterator.hasNext()) skuIterator.next() else null
            val productIterator = productParamsList.iterator()
            val firstProduct = (if (productIterator.hasNext()) productIterator.next() else null) as b_2.a_2?
            if (firstSku != null) {
                throw NullPointerException()
            }
            // The product list holds exactly one entry, so the !! does not fail; its id and type
            // are what both buy-intent tasks receive.
            val product = firstProduct!!.a
            val productId = product.c
            val productType = product.d
            // A "subs" product with j false is refused with f_2.l before any intent is requested.
            if (productType == "subs" && !billingClient.j) {
                zzb.e("BillingClient", "Current client doesn't support subscriptions.")
                val result = f_2.l
                billingClient.g.logFailure(n_2.g(9, 2, result))
                billingClient.P(result)
                return@launchFlow result
            }
            // True as soon as any optional flow field is set; with the values built above this
            // equals billingFlowParams.a.
            val hasExtraParams = !(billingFlowParams.b == null && billingFlowParams.c == null
                    && billingFlowParams.d.b == null && billingFlowParams.d.c == 0 && billingFlowParams.d.d == 0
                    && !billingFlowParams.a && !billingFlowParams.g)
            if (hasExtraParams && !billingClient.l) {
                zzb.e("BillingClient", "Current client doesn't support extra params for buy intent.")
                val result = f_2.f
                billingClient.g.logFailure(n_2.g(18, 2, result))
                billingClient.P(result)
                return@launchFlow result
            }
            // Unreachable for this flow, since skuDetailsList is always empty here.
            if (skuDetailsList.size > 1 && !billingClient.p) {
                zzb.e("BillingClient", "Current client doesn't support multi-item purchases.")
                val result = f_2.m
                billingClient.g.logFailure(n_2.g(19, 2, result))
                billingClient.P(result)
                return@launchFlow result
            }
            // The product list is never empty here, so a client with q false always stops at this
            // check.
            if (!productParamsList.isEmpty() && !billingClient.q) {
                zzb.e("BillingClient", "Current client doesn't support purchases with ProductDetails.")
                val result = f_2.o
                billingClient.g.logFailure(n_2.g(20, 2, result))
                billingClient.P(result)
                return@launchFlow result
            }

            val launchActivity: Activity
            val future: Future<*>?
            if (billingClient.l) {
                val pendingPurchasesEnabled = billingClient.m
                val alternativeBillingEnabled = billingClient.t
                val libraryVersion = billingClient.c
                val bundle = Bundle()
                bundle.putString("playBillingLibraryVersion", libraryVersion)
                val options = billingFlowParams.d
                // A non-zero d takes precedence over c; both are 0 here, so prorationMode is
                // omitted. The null-string checks that follow likewise never add their keys.
                if (options.d != 0) {
                    bundle.putInt("prorationMode", options.d)
                } else if (options.c != 0) {
                    bundle.putInt("prorationMode", options.c)
                }
                if (!TextUtils.isEmpty(billingFlowParams.b)) {
                    bundle.putString("accountId", billingFlowParams.b)
                }
                if (!TextUtils.isEmpty(billingFlowParams.c)) {
                    bundle.putString("obfuscatedProfileId", billingFlowParams.c)
                }
                if (billingFlowParams.g) {
                    bundle.putBoolean("isOfferPersonalizedByDeveloper", true)
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putStringArrayList("skusToReplace", ArrayList(Arrays.asList(*arrayOf<String?>(null))))
                }
                if (!TextUtils.isEmpty(billingFlowParams.d.a)) {
                    bundle.putString("oldSkuPurchaseToken", billingFlowParams.d.a)
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putString("oldSkuPurchaseId", null)
                }
                if (!TextUtils.isEmpty(billingFlowParams.d.b)) {
                    bundle.putString("originalExternalTransactionId", billingFlowParams.d.b)
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putString("paymentsPurchaseParams", null)
                }
                if (pendingPurchasesEnabled) {
                    bundle.putBoolean("enablePendingPurchases", true)
                }
                if (alternativeBillingEnabled) {
                    bundle.putBoolean("enableAlternativeBilling", true)
                }
                if (!skuDetailsList.isEmpty()) {
                    val skuDetailsTokens = ArrayList<String>()
                    ArrayList<String>()
                    ArrayList<String>()
                    ArrayList<String>()
                    ArrayList<String>()
                    val tokenIterator = skuDetailsList.iterator()
                    if (tokenIterator.hasNext()) {
                        tokenIterator.next()
                        throw NullPointerException()
                    }
                    if (!skuDetailsTokens.isEmpty()) {
                        bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens)
                    }
                    if (skuDetailsList.size > 1) {
                        val additionalSkus = ArrayList<String>(skuDetailsList.size - 1)
                        val additionalSkuTypes = ArrayList<String>(skuDetailsList.size - 1)
                        if (1 < skuDetailsList.size) {
                            skuDetailsList[1]
                            throw NullPointerException()
                        }
                        bundle.putStringArrayList("additionalSkus", additionalSkus)
                        bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                    }
                } else {
                    // Capacities are size minus one; the list is never empty here, so this cannot
                    // go negative. With two products, offerIdTokens gets both tokens while
                    // additionalSkus and additionalSkuTypes get only the second product's c and d,
                    // the first id being passed separately as productId.
                    val additionalSkus = ArrayList<String>(productParamsList.size - 1)
                    val additionalSkuTypes = ArrayList<String>(productParamsList.size - 1)
                    val skuDetailsTokens = ArrayList<String>()
                    val offerIdTokens = ArrayList<String>()
                    val serializedDocIds = ArrayList<String>()
                    var index = 0
                    while (index < productParamsList.size) {
                        val params = productParamsList.get(index) as b_2.a_2
                        val details = params.a
                        // A token or doc id is added only when non-empty, but every product
                        // contributes an offer token, so SKU_OFFER_ID_TOKEN_LIST always has one
                        // entry per product.
                        if (!details.f.isEmpty()) {
                            skuDetailsTokens.add(details.f)
                        }
                        offerIdTokens.add(params.b)
                        if (!TextUtils.isEmpty(details.g)) {
                            serializedDocIds.add(details.g)
                        }
                        if (index > 0) {
                            additionalSkus.add((productParamsList.get(index) as b_2.a_2).a.c)
                            additionalSkuTypes.add((productParamsList.get(index) as b_2.a_2).a.d)
                        }
                        index++
                    }
                    bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens)
                    if (!skuDetailsTokens.isEmpty()) {
                        bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens)
                    }
                    if (!serializedDocIds.isEmpty()) {
                        bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds)
                    }
                    if (!additionalSkus.isEmpty()) {
                        bundle.putStringArrayList("additionalSkus", additionalSkus)
                        bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                    }
                }
                // That key is always present after the product branch, so a client with n false is
                // always refused here with f_2.n.
                if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !billingClient.n) {
                    val result = f_2.n
                    billingClient.g.logFailure(n_2.g(21, 2, result))
                    billingClient.P(result)
                    return@launchFlow result
                }
                if (firstSku != null) {
                    throw NullPointerException()
                }
                val hasPackageName: Boolean
                // hasPackageName feeds the API version choice below; an empty or missing
                // packageName adds no skuPackageName key.
                if (!TextUtils.isEmpty(firstProduct.a.b.optString("packageName"))) {
                    bundle.putString("skuPackageName", firstProduct.a.b.optString("packageName"))
                    hasPackageName = true
                } else {
                    hasPackageName = false
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putString("accountName", null)
                }
                // A null activity intent is only logged and the flow continues; a PROXY_PACKAGE
                // extra adds the package and its versionName, or the literal "package not found"
                // when PackageManager cannot resolve it.
                val activityIntent = activity.intent
                if (activityIntent == null) {
                    zzb.e("BillingClient", "Activity's intent is null.")
                } else if (!TextUtils.isEmpty(activityIntent.getStringExtra("PROXY_PACKAGE"))) {
                    val proxyPackage = activityIntent.getStringExtra("PROXY_PACKAGE")
                    bundle.putString("proxyPackage", proxyPackage)
                    try {
                        bundle.putString(
                            "proxyPackageVersion",
                            billingClient.f.packageManager.getPackageInfo(proxyPackage!!, 0).versionName
                        )
                    } catch (e: PackageManager.NameNotFoundException) {
                        bundle.putString("proxyPackageVersion", "package not found")
                    }
                }
                // First match wins. Since the q check above already returned when q is false with
                // a non-empty product list, this flow always picks 17.
                val apiVersion = if (billingClient.q && !productParamsList.isEmpty()) 17
                else if (billingClient.o && hasPackageName) 15
                else if (billingClient.m) 9
                else 6
                val buyIntentTask = BuyIntentExtraParamsTask(billingClient, apiVersion, productId, productType, billingFlowParams, bundle)
                val handler = billingClient.d
                launchActivity = activity
                // Passes 5000 to S, the same amount the get below waits in milliseconds, with no
                // timeout object and handler d.
                future = billingClient.S(buyIntentTask, 5000L, null, handler)
            } else {
                launchActivity = activity
                future = billingClient.S(BuyIntentTask(billingClient, productId, productType), 5000L, null, billingClient.d)
            }
            try {
                // A null future makes !! throw, and a non-Bundle response throws
                // ClassCastException; both fall into the generic catch and yield f_2.j, while a
                // timeout or cancellation yields f_2.k.
                val response = future!!.get(5000L, TimeUnit.MILLISECONDS) as Bundle
                val responseCode = zzb.a(response, "BillingClient")
                val debugMessage = zzb.c(response, "BillingClient")
                // A non-zero code from the response is wrapped in a fresh result carrying that
                // code and the debug message, so the caller sees the service's own code rather
                // than a fixed constant.
                if (responseCode != 0) {
                    zzb.e("BillingClient", "Unable to buy item, Error response code: " + responseCode)
                    val result = c_2()
                    result.a = responseCode
                    result.b = debugMessage
                    billingClient.g.logFailure(n_2.g(3, 2, result))
                    billingClient.P(result)
                    return@launchFlow result
                }
                // The PendingIntent from the response is forwarded unchanged; ProxyBillingActivity
                // is started from the held activity to show the purchase screen.
                val intent = Intent(launchActivity, ProxyBillingActivity::class.java)
                intent.putExtra("BUY_INTENT", response.getParcelable<PendingIntent>("BUY_INTENT"))
                launchActivity.startActivity(intent)
            } catch (e: TimeoutException) {
                zzb.f("BillingClient", "Time out while launching billing flow. Try to reconnect", e)
                val result = f_2.k
                billingClient.g.logFailure(n_2.g(4, 2, result))
                billingClient.P(result)
                return@launchFlow result
            } catch (e: CancellationException) {
                zzb.f("BillingClient", "Time out while launching billing flow. Try to reconnect", e)
                val result = f_2.k
                billingClient.g.logFailure(n_2.g(4, 2, result))
                billingClient.P(result)
                return@launchFlow result
            } catch (e: Exception) {
                zzb.f("BillingClient", "Exception while launching billing flow. Try to reconnect", e)
                val result = f_2.j
                billingClient.g.logFailure(n_2.g(5, 2, result))
                billingClient.P(result)
                return@launchFlow result
            }
            f_2.i
        }


    }


    /**
     * For each purchase, the token request goes through the same reject-or-submit chain as the
     * product query, with every outcome reported to a fresh BillingCallback holding this manager.
     */
    private fun acknowledgePurchases(purchases: Set<Purchase>) {
        purchases.forEach {
            // Only purchases whose state maps to 1 are acknowledged
            var isAcknowledge =  if (it.c.optInt("purchaseState", 1) != 4) {
                1
            } else {
                2
            }

            if(isAcknowledge == 1) {
                // org.json optString returns a string even when both keys are missing, empty in
                // that case, so a missing token is reported through the empty-token branch below
                // with f_2.g.
                val purchaseToken: String = it.c.optString(
                    "token",
                    it.c.optString("purchaseToken")
                ) ?: throw IllegalArgumentException("Purchase token must be set")
                val acknowledgePurchaseParams = AcknowledgeParams()
                acknowledgePurchaseParams.purchaseToken = purchaseToken
                val callback = BillingCallback(this)
                // Rejections in order: M() false gives f_2.j, an empty token f_2.g, m false f_2.b,
                // and a null from S the result of Q(); each goes straight to the callback.
                if (!billingClient.M()) {
                    val result = f_2.j
                    billingClient.g.logFailure(n_2.g(2, 3, result))
                    callback.onAcknowledgeResult(result)
                } else if (TextUtils.isEmpty(acknowledgePurchaseParams.purchaseToken)) {
                    zzb.e("BillingClient", "Please provide a valid purchase token.")
                    val result = f_2.g
                    billingClient.g.logFailure(n_2.g(26, 3, result))
                    callback.onAcknowledgeResult(result)
                } else if (!billingClient.m) {
                    val result = f_2.b
                    billingClient.g.logFailure(n_2.g(27, 3, result))
                    callback.onAcknowledgeResult(result)
                } else if (billingClient.S(
                        AcknowledgeTask(billingClient, acknowledgePurchaseParams, callback),
                        30000L,
                        AcknowledgeTimeout(billingClient, callback),
                        billingClient.O()
                    ) == null
                ) {
                    val result = billingClient.Q()
                    billingClient.g.logFailure(n_2.g(25, 3, result))
                    callback.onAcknowledgeResult(result)
                }


                // Shown once per purchase that passes the state check, right after the request is
                // submitted or rejected, without waiting for the callback.
                Toast.makeText(
                    activity,
                    "You are a premium user now \nPlease restart the app to apply changes.",
                    Toast.LENGTH_LONG
                ).show()


            }
        }
    }

    /**
     * Requests owned purchases of type "subs" and then acknowledges whatever has been collected.
     */
    fun queryPurchases() {
        val allPurchases = HashSet<Purchase>()
        val queryBuilder = PurchasesQueryParams.Builder()
        queryBuilder.productType = "subs"
        val queryParams = PurchasesQueryParams(queryBuilder)
        // PurchaseCollector receives allPurchases, so purchases reach the set only through that
        // collector.
        billingClient.H(queryParams, PurchaseCollector(allPurchases))

        // Iterates the set as it stands when H returns; if nothing has been added by then, no
        // purchase is acknowledged and no toast appears.
        acknowledgePurchases(allPurchases)
    }
}
