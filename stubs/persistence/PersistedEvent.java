// Stand-in for the transport runtime's stored event: its row id, context and event.
package persistence;

import runtime.EventInternal;
import runtime.TransportContext;

public abstract class PersistedEvent {
    public abstract long getId();

    public abstract TransportContext getTransportContext();

    public abstract EventInternal getEvent();
}
