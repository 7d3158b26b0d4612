/*
 * Unit tests for small Task continuations and completion listeners, all fed with tasks built by
 * done(). BillingCallback hands a task's result or exception on to its own TaskCompletionSource.
 * ResultCallback clears bookkeeping in a RequestDeduplicator or an IntentProcessor once its task
 * completes. ResultHandler broadcasts its intent again on 402. DelegatingCallback either routes a
 * DeferredProvider to its holder's handler or passes completion on to a ConnectionQueue request.
 */
package com.draletro.apps.studio.lightvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import components.DeferredProviders;
import deferred.DeferredProvider;
import deferred.PendingHandler;
import messaging.ConnectionQueue;
import messaging.IntentProcessor;
import messaging.RequestDeduplicator;
import scheduling.BillingCallback;
import scheduling.DelegatingCallback;
import scheduling.ResultCallback;
import scheduling.ResultHandler;

@RunWith(RobolectricTestRunner.class)
public class TaskCallbacksTest {
    /**
     * Passes result to a fresh TaskCompletionSource through d and returns its task, as input for
     * the callbacks under test.
     */
    static Task done(Object result) {
        TaskCompletionSource source = new TaskCompletionSource();
        source.d(result);
        return source.task;
    }

    @Test
    public void billingCallbackPassesResultOrException() {
        TaskCompletionSource passed = new TaskCompletionSource();
        new BillingCallback(passed).then(done("token"));
        assertEquals("token", passed.task.getResult());

        // The failure's message must reach the passed-on source unchanged.
        TaskCompletionSource failing = new TaskCompletionSource();
        failing.c(new IllegalStateException("no token"));
        TaskCompletionSource failed = new TaskCompletionSource();
        new BillingCallback(failed).then(failing.task);
        assertFalse(failed.task.o());
        assertEquals("no token", failed.task.getException().getMessage());
    }

    @Test
    public void resultCallbackDropsThePendingKeyAndCompletesTheIntent() {
        RequestDeduplicator deduplicator = new RequestDeduplicator();
        Task task = done(1);
        deduplicator.pending.put("key", task);
        // The callback returns the very task it received, after removing "key" from pending.
        assertSame(task, new ResultCallback(deduplicator, "key").then(task));
        assertTrue(deduplicator.pending.isEmpty());

        IntentProcessor processor = new IntentProcessor();
        Intent intent = new Intent("message");
        processor.inProgress.add(intent);
        // Built with an IntentProcessor instead, completion removes the intent from inProgress.
        new ResultCallback(processor, intent).onComplete(task);
        assertTrue(processor.inProgress.isEmpty());
    }

    @Test
    public void resultHandlerDispatchesAgainOn402() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent("message");
        // 402 yields a task carrying 402 and sends the intent again as a broadcast.
        Task again = (Task) new ResultHandler(app, intent).then(done(402));
        assertEquals(402, again.getResult());
        assertEquals("message", shadowOf(app).getBroadcastIntents().get(0).getAction());

        // With -1, the same task comes back and no second broadcast is sent.
        Task ok = done(-1);
        assertSame(ok, new ResultHandler(app, intent).then(ok));
        assertEquals(1, shadowOf(app).getBroadcastIntents().size());
    }

    @Test
    public void providersAreQueuedOnlyWhilePendingAndRequestsComplete() {
        DeferredProviders holder = new DeferredProviders();
        DeferredProvider provider = () -> "value";
        // While holder.handler is a PendingHandler, the provider is queued in pending and also
        // recorded as last.
        new DelegatingCallback(holder).handle(provider);
        assertEquals(1, holder.pending.size());
        assertSame(provider, ((PendingHandler) holder.handler).last);

        DeferredProvider[] handled = new DeferredProvider[1];
        // Once a lambda handler replaces it, the provider goes straight to that handler and
        // pending stays at one.
        holder.handler = arrived -> handled[0] = arrived;
        new DelegatingCallback(holder).handle(provider);
        assertEquals(1, holder.pending.size());
        assertSame(provider, handled[0]);

        ConnectionQueue.Request request = new ConnectionQueue.Request();
        // Built with a ConnectionQueue.Request, the callback passes completion on to
        // request.taskSource.
        new DelegatingCallback(request).onComplete(done(null));
        assertTrue(request.taskSource.task.o());
    }
}
