// Stand-in for the messaging library's intent dispatcher: hands the intent to the app as a broadcast
// and answers its result code, -1 (OK).
package messaging;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class IntentDispatcher {
    private static final Object LOCK = new Object();

    public static Task dispatch(Context context, Intent intent) {
        TaskCompletionSource source = new TaskCompletionSource();
        synchronized (LOCK) {
            context.sendBroadcast(intent);
        }
        source.d(-1);
        return source.task;
    }
}
