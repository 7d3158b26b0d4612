// Stand-in for the billing client's acknowledge call: the stand-in store accepts the token of a
// purchase it owns and refuses any other.
package billinginternal;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.a_2;
import com.android.billingclient.api.f_2;

import java.util.concurrent.Callable;

import scheduling.BillingCallback;

public final class AcknowledgeTask implements Callable<Object> {
    public final a_2 client;
    public final AcknowledgeParams params;
    public final BillingCallback callback;

    public AcknowledgeTask(a_2 client, AcknowledgeParams params, BillingCallback callback) {
        this.client = client;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public Object call() {
        for (Purchase purchase : a_2.ownedPurchases) {
            if (params.purchaseToken.equals(purchase.c.optString("purchaseToken"))) {
                callback.onAcknowledgeResult(f_2.i);
                return null;
            }
        }
        callback.onAcknowledgeResult(f_2.g);
        return null;
    }
}
