// Stand-in for the transport runtime's generated PersistedEvent value class.
package persistence;

import runtime.EventInternal;
import runtime.TransportContext;

/**
 * No equals or hashCode here, unlike AutoValue classes, which compare by their fields.
 */
public final class AutoValuePersistedEvent extends PersistedEvent {
    public final long id;
    public final TransportContext transportContext;
    public final EventInternal event;

    public AutoValuePersistedEvent(long id, TransportContext transportContext, EventInternal event) {
        this.id = id;
        this.transportContext = transportContext;
        this.event = event;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public TransportContext getTransportContext() {
        return transportContext;
    }

    @Override
    public EventInternal getEvent() {
        return event;
    }
}
