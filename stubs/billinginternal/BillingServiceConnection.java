// Stand-in for the billing client's service connection; a lost service is reported to the listener.
package billinginternal;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class BillingServiceConnection implements ServiceConnection {
    public final Object lock = new Object();
    public ConnectionStateListener listener;
    public boolean disconnected;

    public BillingServiceConnection(ConnectionStateListener listener) {
        this.listener = listener;
    }

    /**
     * Never calls onBillingSetupFinished, which the billing library sends the listener here.
     */
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        disconnected = false;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        synchronized (lock) {
            if (listener != null) listener.onBillingServiceDisconnected();
        }
    }
}
