// Stand-in for the transport runtime's TransportContext: where events go (backend), with what
// priority and extras.
package runtime;

import transport.Priority;

public abstract class TransportContext {
    public abstract String getBackendName();

    public abstract byte[] getExtras();

    public abstract Priority getPriority();

    public static AutoValueTransportContext.Builder builder() {
        // Priority starts unset here, while the runtime's builder() presets Priority.DEFAULT.
        return new AutoValueTransportContext.Builder();
    }
}
