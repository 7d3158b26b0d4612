package scheduling;

import runtime.TransportContext;
import synchronization.SynchronizationGuard;

public final class LoadCallback implements SynchronizationGuard.CriticalSection {

    public final Uploader backend;

    public final TransportContext transportContext;

    public LoadCallback(Uploader uploader, TransportContext transportContext) {
        this.backend = uploader;
        this.transportContext = transportContext;
    }

    @Override
    public final Object execute() {
        Uploader uploader = this.backend;
        TransportContext transportContext = this.transportContext;
        return uploader.eventStore.hasPendingEventsFor(transportContext);
    }
}
