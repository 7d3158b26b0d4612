// Stand-in for the Play billing library's BillingClientStateListener.
package billinginternal;

import com.android.billingclient.api.c_2;

public interface ConnectionStateListener {
    void onBillingSetupFinished(c_2 billingResult);

    void onBillingServiceDisconnected();
}
