/*
 * As a critical section it records each entry of a map from log source to count as that many
 * INVALID_PAYLOD drops in the uploader's health metrics. As a Continuation it sends the intent
 * again through IntentDispatcher when PlatformVersion.a() holds and the task result is 402;
 * otherwise it returns the task unchanged.
 */
package scheduling;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import messaging.IntentDispatcher;
import messaging.TaskExecutor;
import metrics.LogEventDropped;
import synchronization.SynchronizationGuard;

import java.util.Map;
import java.util.Set;

// Shared callback; each method treats the wrapped objects as different types.
public final class ResultHandler implements SynchronizationGuard.CriticalSection, Continuation {

    public final Object first;

    public final Object second;

    public ResultHandler(Object obj, Object obj2) {
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object execute() {
        Uploader uploader = (Uploader) this.first;
        Map map = (Map) this.second;
        // Keys must be String and values Integer, or the casts throw. An entry ("src", 3) records
        // 3 drops for "src", and an empty map records nothing.
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            uploader.clientHealthMetricsStore.recordLogEventDropped(((Integer) entry.getValue()).intValue(), LogEventDropped.Reason.INVALID_PAYLOD, (String) entry.getKey());
        }
        return null;
    }

    @Override
    public final Object then(Task task) {
        Context context = (Context) this.first;
        Intent intent = (Intent) this.second;
        if (PlatformVersion.a()) {
            // The result must be an Integer. On a failed task, getResult throws instead of
            // returning a value.
            if (((Integer) task.getResult()).intValue() == 402) {
                return IntentDispatcher.dispatch(context, intent).f(new TaskExecutor(1), new android.support.v4.media.c_2(3));
            }
        }
        return task;
    }
}
