/*
 * Runs one upload attempt. It first cleans up the event store under the guard. With no connected
 * network it schedules the next attempt under the guard; otherwise it uploads through
 * logAndUpdateState. The supplied callback always runs at the end.
 */
package scheduling;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import runtime.AutoValueTransportContext;
import runtime.TransportContext;
import synchronization.SynchronizationException;
import synchronization.SynchronizationGuard;

public final class RetryRunnable implements Runnable {

    public final Uploader uploader;

    public final int attemptNumber;

    public final Runnable callback;

    public final TransportContext transportContext;

    public RetryRunnable(Uploader uploader, AutoValueTransportContext transportContext, int attempt, Runnable callback) {
        this.uploader = uploader;
        this.transportContext = transportContext;
        this.attemptNumber = attempt;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            SynchronizationGuard guard = uploader.guard;
            // Cleanup runs in its own critical section before connectivity is checked.
            guard.runCriticalSection(new DelegatingCallback(uploader.eventStore));
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) uploader.context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            // A null active network counts as offline.
            boolean connected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
            if (!connected) {
                guard.runCriticalSection(new RetryCallback(uploader, transportContext, attemptNumber));
            } else {
                uploader.logAndUpdateState(transportContext, attemptNumber);
            }
        } catch (SynchronizationException e) {
            uploader.workScheduler.schedule(transportContext, attemptNumber + 1);
        } finally {
            // Runs in finally, so the caller is notified after an upload, a reschedule or an
            // exception that escapes.
            callback.run();
        }
    }
}
