// Stand-in for the messaging library's deduplicator: the tasks still pending, by request key.
package messaging;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;

public final class RequestDeduplicator {
    public final HashMap<String, Task> pending = new HashMap<>();
}
