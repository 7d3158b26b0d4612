package scheduling;

import runtime.TransportContext;
import synchronization.SynchronizationGuard;

public final class ScheduleCallback implements SynchronizationGuard.CriticalSection {

    public final Uploader backend;

    public final long delay;

    public final Iterable events;

    public final TransportContext transportContext;

    public ScheduleCallback(Uploader uploader, Iterable iterable, TransportContext transportContext, long delay) {
        this.backend = uploader;
        this.events = iterable;
        this.transportContext = transportContext;
        this.delay = delay;
    }

    @Override
    public final Object execute() {
        Uploader uploader = this.backend;
        Iterable iterable = this.events;
        TransportContext transportContext = this.transportContext;
        long delay = this.delay;
        uploader.eventStore.recordFailure(iterable);
        uploader.eventStore.recordNextCallTime(uploader.clock.getTime() + delay, transportContext);
        return null;
    }
}
