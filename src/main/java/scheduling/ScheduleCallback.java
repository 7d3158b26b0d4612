/*
 * Critical section that records the events as failed and sets the context's next call time to the
 * current clock time plus delay. For example, a clock of 10000 and a delay of 30000 store 40000;
 * both writes happen in one critical section.
 */
package scheduling;

import runtime.TransportContext;
import synchronization.SynchronizationGuard;

public final class ScheduleCallback implements SynchronizationGuard.CriticalSection {

    public final Uploader uploader;

    public final long delay;

    public final Iterable events;

    public final TransportContext transportContext;

    public ScheduleCallback(Uploader uploader, Iterable iterable, TransportContext transportContext, long delay) {
        this.uploader = uploader;
        this.events = iterable;
        this.transportContext = transportContext;
        this.delay = delay;
    }

    @Override
    public final Object execute() {
        uploader.eventStore.recordFailure(events);
        uploader.eventStore.recordNextCallTime(uploader.clock.getTime() + delay, transportContext);
        return null;
    }
}
