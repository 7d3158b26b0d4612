// Stand-in for the billing client's acknowledge timeout: answers SERVICE_TIMEOUT.
package billinginternal;

import com.android.billingclient.api.a_2;
import com.android.billingclient.api.f_2;

import scheduling.BillingCallback;

public final class AcknowledgeTimeout implements Runnable {
    public final a_2 client;
    public final BillingCallback callback;

    public AcknowledgeTimeout(a_2 client, BillingCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onAcknowledgeResult(f_2.k);
    }
}
