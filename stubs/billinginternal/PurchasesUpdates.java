// Stand-in for the billing client's purchases-updated receiver; g() unregisters it.
package billinginternal;

import com.android.billingclient.api.c_2;

public final class PurchasesUpdates {
    public final PurchaseUpdateListener listener;
    public boolean registered;

    public PurchasesUpdates(PurchaseUpdateListener listener) {
        this.listener = listener;
    }

    public void g() {
        registered = false;
    }

    public void deliver(c_2 result) {
        if (registered) listener.onPurchasesUpdated(result, null);
    }
}
