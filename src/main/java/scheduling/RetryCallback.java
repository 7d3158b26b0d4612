/*
 * Critical section that schedules the next upload attempt for one transport context with the
 * attempt number raised by one; for example, attempt 2 schedules attempt 3.
 */
package scheduling;

import runtime.TransportContext;
import synchronization.SynchronizationGuard;

public final class RetryCallback implements SynchronizationGuard.CriticalSection {

    public final Uploader uploader;

    public final int attemptNumber;

    public final TransportContext transportContext;

    public RetryCallback(Uploader uploader, TransportContext transportContext, int attempt) {
        this.uploader = uploader;
        this.transportContext = transportContext;
        this.attemptNumber = attempt;
    }

    @Override
    public final Object execute() {
        uploader.workScheduler.schedule(transportContext, attemptNumber + 1);
        return null;
    }
}
