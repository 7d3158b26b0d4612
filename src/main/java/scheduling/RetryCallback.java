package scheduling;

import runtime.TransportContext;
import synchronization.SynchronizationGuard;

public final class RetryCallback implements SynchronizationGuard.CriticalSection {

    public final Uploader backend;

    public final int attemptNumber;

    public final TransportContext transportContext;

    public RetryCallback(Uploader uploader, TransportContext transportContext, int attempt) {
        this.backend = uploader;
        this.transportContext = transportContext;
        this.attemptNumber = attempt;
    }

    @Override
    public final Object execute() {
        Uploader uploader = this.backend;
        TransportContext transportContext = this.transportContext;
        int attempt = this.attemptNumber;
        uploader.workScheduler.schedule(transportContext, attempt + 1);
        return null;
    }
}
