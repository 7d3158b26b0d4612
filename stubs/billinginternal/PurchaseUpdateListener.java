// Stand-in for the Play billing library's PurchasesUpdatedListener.
package billinginternal;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.c_2;

import java.util.List;

public interface PurchaseUpdateListener {
    void onPurchasesUpdated(c_2 billingResult, List<Purchase> purchases);
}
