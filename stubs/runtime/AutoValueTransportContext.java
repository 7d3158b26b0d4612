// Stand-in for the transport runtime's generated TransportContext value class.
package runtime;

import java.util.Arrays;
import java.util.Objects;

import transport.Priority;

public final class AutoValueTransportContext extends TransportContext {
    public final String backendName;
    public final byte[] extras;
    public final Priority priority;

    AutoValueTransportContext(String backendName, byte[] extras, Priority priority) {
        this.backendName = Objects.requireNonNull(backendName, "Null backendName");
        this.extras = extras;
        this.priority = Objects.requireNonNull(priority, "Null priority");
    }

    @Override
    public String getBackendName() {
        return backendName;
    }

    @Override
    public byte[] getExtras() {
        return extras;
    }

    @Override
    public Priority getPriority() {
        return priority;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof TransportContext)) return false;
        TransportContext that = (TransportContext) other;
        return backendName.equals(that.getBackendName()) && Arrays.equals(extras, that.getExtras()) && priority == that.getPriority();
    }

    @Override
    public int hashCode() {
        return Objects.hash(backendName, Arrays.hashCode(extras), priority);
    }

    public static final class Builder {
        public String backendName;
        public byte[] extras;
        public Priority priority;

        public Builder setBackendName(String name) {
            backendName = name;
            return this;
        }

        public Builder setPriority(Priority value) {
            priority = value;
            return this;
        }

        public AutoValueTransportContext build() {
            // A missing backend name or priority throws NullPointerException here, while
            // AutoValue's build throws IllegalStateException listing the missing properties.
            return new AutoValueTransportContext(backendName, extras, priority);
        }
    }
}
