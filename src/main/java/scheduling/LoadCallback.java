/*
 * Critical section that asks the uploader's event store whether events are pending for one
 * transport context, and returns that answer as its result.
 */
package scheduling;

import runtime.TransportContext;
import synchronization.SynchronizationGuard;

public final class LoadCallback implements SynchronizationGuard.CriticalSection {

    public final Uploader uploader;

    public final TransportContext transportContext;

    public LoadCallback(Uploader uploader, TransportContext transportContext) {
        this.uploader = uploader;
        this.transportContext = transportContext;
    }

    @Override
    public final Object execute() {
        return uploader.eventStore.hasPendingEventsFor(transportContext);
    }
}
