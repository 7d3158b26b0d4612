// Stand-in for the billing client's buy-intent call with extra params; answers BILLING_UNAVAILABLE.
package billinginternal;

import android.os.Bundle;

import com.android.billingclient.api.a_2;
import com.android.billingclient.api.b_2;

import java.util.concurrent.Callable;

public final class BuyIntentExtraParamsTask implements Callable<Bundle> {
    public final a_2 client;
    public final int apiVersion;
    public final String productId, productType;
    public final b_2 params;
    public final Bundle extras;

    public BuyIntentExtraParamsTask(a_2 client, int apiVersion, String productId, String productType, b_2 params, Bundle extras) {
        this.client = client;
        this.apiVersion = apiVersion;
        this.productId = productId;
        this.productType = productType;
        this.params = params;
        this.extras = extras;
    }

    /**
     * Ignores apiVersion, which the billing library passes to the Play service call.
     */
    @Override
    public Bundle call() {
        return BuyIntentTask.unavailable(productType + " " + productId + " " + extras.getStringArrayList("SKU_OFFER_ID_TOKEN_LIST"));
    }
}
