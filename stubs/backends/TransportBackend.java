// Stand-in for the server that events are uploaded to (not rebuilt): it keeps each batch it gets and
// answers OK, INVALID_PAYLOAD for a batch with an empty payload, or TRANSIENT_ERROR while unreachable.
package backends;

import java.util.ArrayList;
import java.util.List;

import runtime.EventInternal;

public final class TransportBackend {
    public enum Status {
        OK,
        TRANSIENT_ERROR,
        INVALID_PAYLOAD
    }

    public boolean reachable = true;
    public final ArrayList<List<EventInternal>> received = new ArrayList<>();

    public Status send(List<EventInternal> batch) {
        if (!reachable) return Status.TRANSIENT_ERROR;
        for (EventInternal event : batch) {
            if (event.payload.length == 0) return Status.INVALID_PAYLOAD;
        }
        received.add(batch);
        return Status.OK;
    }
}
