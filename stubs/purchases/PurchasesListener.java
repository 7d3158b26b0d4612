// Stand-in for the Play billing library's PurchasesResponseListener.
package purchases;

import com.android.billingclient.api.BillingResult;

import java.util.List;

public interface PurchasesListener {
    void onPurchasesResult(BillingResult billingResult, List list);
}
