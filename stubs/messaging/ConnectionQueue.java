// Stand-in for the messaging library's connection queue: a request completes through its taskSource.
package messaging;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class ConnectionQueue {
    public static final class Request {
        public final TaskCompletionSource taskSource = new TaskCompletionSource();
    }
}
