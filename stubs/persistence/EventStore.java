// Stand-in for the transport runtime's event store.
package persistence;

import runtime.TransportContext;

public interface EventStore {
    /**
     * cleanUp and hasPendingEventsFor return Object here, where the runtime's EventStore returns
     * int and boolean.
     */
    Object cleanUp();

    Object hasPendingEventsFor(TransportContext transportContext);

    Iterable loadBatch(TransportContext transportContext);

    void recordSuccess(Iterable events);

    void recordFailure(Iterable events);

    void recordNextCallTime(long time, TransportContext transportContext);

    long getNextCallTime(TransportContext transportContext);
}
