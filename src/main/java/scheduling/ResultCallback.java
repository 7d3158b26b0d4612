/*
 * Two-object adapter for three callbacks. As a critical section it loads the uploader's event
 * batch for a context. As a Continuation it removes a key from the deduplicator's pending
 * collection and returns the task unchanged. As a completion listener it passes the intent to the
 * processor's complete method.
 */
package scheduling;

import android.content.Intent;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import messaging.IntentProcessor;
import messaging.RequestDeduplicator;
import runtime.TransportContext;
import synchronization.SynchronizationGuard;

// Shared callback; each method treats the wrapped objects as different types.
public final class ResultCallback implements SynchronizationGuard.CriticalSection, OnCompleteListener, Continuation {

    public final Object first;

    public final Object second;

    public ResultCallback(Object obj, Object obj2) {
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object execute() {
        Uploader uploader = (Uploader) this.first;
        TransportContext transportContext = (TransportContext) this.second;
        return uploader.eventStore.loadBatch(transportContext);
    }

    @Override
    public final Object then(Task task) {
        RequestDeduplicator deduplicator = (RequestDeduplicator) this.first;
        String key = (String) this.second;
        // Removal is synchronized on the deduplicator, matching other code that locks it.
        // Returning the same task lets later steps see the original outcome, success or failure.
        synchronized (deduplicator) {
            deduplicator.pending.remove(key);
        }
        return task;
    }

    @Override
    public final void onComplete(Task task) {
        ((IntentProcessor) this.first).complete((Intent) this.second);
    }
}
