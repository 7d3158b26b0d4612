// Stand-in for the transport runtime's event: its log source (transport name), payload and metadata.
package runtime;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class EventInternal {
    public final String transportName;
    public final byte[] payload;
    public final Map<String, String> metadata;

    EventInternal(Builder builder) {
        transportName = builder.transportName;
        payload = builder.payload;
        metadata = Collections.unmodifiableMap(new HashMap<>(builder.metadata));
    }

    public Builder toBuilder() {
        Builder builder = builder(transportName, payload);
        builder.metadata.putAll(metadata);
        return builder;
    }

    public static Builder builder(String transportName, byte[] payload) {
        Builder builder = new Builder();
        builder.transportName = transportName;
        builder.payload = payload;
        return builder;
    }

    public static final class Builder {
        public String transportName;
        public byte[] payload;
        public final HashMap<String, String> metadata = new HashMap<>();

        public Builder addMetadata(String key, String value) {
            metadata.put(key, value);
            return this;
        }

        public EventInternal build() {
            // No required field is checked here, so nulls pass, while AutoValue's build throws
            // IllegalStateException for missing properties.
            return new EventInternal(this);
        }
    }
}
