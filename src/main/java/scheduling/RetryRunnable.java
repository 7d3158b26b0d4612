package scheduling;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import persistence.EventStore;
import runtime.AutoValueTransportContext;
import runtime.TransportContext;
import synchronization.SynchronizationException;
import synchronization.SynchronizationGuard;

public final class RetryRunnable implements Runnable {

    public final Uploader backend;

    public final int attemptNumber;

    public final Runnable callback;

    public final TransportContext transportContext;

    public RetryRunnable(Uploader uploader, AutoValueTransportContext transportContext, int attempt, Runnable callback) {
        this.backend = uploader;
        this.transportContext = transportContext;
        this.attemptNumber = attempt;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Uploader uploader = this.backend;
        TransportContext transportContext = this.transportContext;
        int attempt = this.attemptNumber;
        Runnable callback = this.callback;
        try {
            SynchronizationGuard guard = uploader.guard;
            EventStore eventStore = uploader.eventStore;
            guard.runCriticalSection(new DelegatingCallback(eventStore));
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) uploader.context.getSystemService("connectivity")).getActiveNetworkInfo();
            Object connected = (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) ? null : 1;
            if (connected == null) {
                guard.runCriticalSection(new RetryCallback(uploader, transportContext, attempt));
            } else {
                uploader.logAndUpdateState(transportContext, attempt);
            }
        } catch (SynchronizationException e) {
            uploader.workScheduler.schedule(transportContext, attempt + 1);
        } finally {
            callback.run();
        }
    }
}
