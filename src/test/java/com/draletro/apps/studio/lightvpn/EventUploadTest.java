/*
 * Robolectric tests that drive Uploader through RetryRunnable against an SQLite event store, a
 * backend that records each batch it receives and the alarm scheduler. They then check what
 * reached the backend, what stays stored, which retry alarm is set and which drop counts remain.
 * The clock always reads 5000, so times written by a run are predictable. The last test checks the
 * scheduler config's delay growth on its own.
 */
package com.draletro.apps.studio.lightvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerScheduler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;

import backends.TransportBackend;
import metrics.ClientHealthMetricsStore;
import metrics.LogEventDropped;
import persistence.EventStoreConfig;
import persistence.SQLiteEventStore;
import runtime.AutoValueTransportContext;
import runtime.EventInternal;
import runtime.TransportContext;
import scheduling.AutoValueBackoffConfig;
import scheduling.AutoValueSchedulerConfig;
import scheduling.RetryRunnable;
import scheduling.SchedulerConfig;
import scheduling.Uploader;
import transport.Priority;

@RunWith(RobolectricTestRunner.class)
public class EventUploadTest {
    Application app = RuntimeEnvironment.getApplication();
    SQLiteEventStore store = new SQLiteEventStore(app, "events.db", new EventStoreConfig(10));
    SchedulerConfig config;
    ClientHealthMetricsStore metrics = new ClientHealthMetricsStore();
    TransportBackend backend = new TransportBackend();
    Uploader uploader;
    /**
     * The DEFAULT context that run uploads for; events under other priorities are persisted with
     * their own contexts.
     */
    AutoValueTransportContext context = context(Priority.DEFAULT);
    /**
     * Set by RetryRunnable's completion callback, so it shows the run reached its end even when it
     * scheduled a retry.
     */
    boolean finished;

    static AutoValueTransportContext context(Priority priority) {
        return TransportContext.builder().setBackendName("cct").setPriority(priority).build();
    }

    @Before
    public void setUp() {
        // Every priority gets the same backoff: 1000 ms first delay, no flags and a 60000 ms cap.
        EnumMap<Priority, SchedulerConfig.BackoffConfig> backoff = new EnumMap<>(Priority.class);
        for (Priority priority : Priority.values()) {
            backoff.put(priority, new AutoValueBackoffConfig(1000, Collections.emptySet(), 60000));
        }
        config = new AutoValueSchedulerConfig(() -> 5000L, backoff);
        // The store doubles as the guard, so critical sections and event reads hit the same
        // database.
        uploader = new Uploader(app, store, store, new AlarmManagerScheduler(app, store, () -> 5000L, config), () -> 5000L, metrics, backend);
    }

    long persist(Priority priority, String log, String payload) {
        return store.persist(context(priority), EventInternal.builder(log, payload.getBytes()).addMetadata("app", log + "-meta").build());
    }

    void run() {
        // Runs attempt 1 synchronously on the test thread.
        new RetryRunnable(uploader, context, 1, () -> finished = true).run();
    }

    int scheduledAttempt() {
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        // 0 stands for no alarm, since attempts start at 1; otherwise this is the attempt number
        // carried by the next alarm's intent.
        return alarm == null ? 0 : shadowOf(alarm.operation).getSavedIntent().getIntExtra("attemptNumber", 0);
    }

    @Test
    public void uploadsOneBatchOwnPriorityFirstWithMetadata() {
        // The HIGHEST event is stored first yet must arrive second: one batch carries both
        // contexts, the running context's events first.
        persist(Priority.HIGHEST, "other", "2");
        persist(Priority.DEFAULT, "own", "1");
        // A drop count recorded beforehand must be gone after a successful upload.
        metrics.recordLogEventDropped(3, LogEventDropped.Reason.INVALID_PAYLOD, "old");
        run();
        assertEquals(1, backend.received.size());
        List<EventInternal> batch = backend.received.get(0);
        assertEquals(Arrays.asList("own", "other"), Arrays.asList(batch.get(0).transportName, batch.get(1).transportName));
        assertEquals("own-meta", batch.get(0).metadata.get("app"));
        assertEquals("other-meta", batch.get(1).metadata.get("app"));
        assertFalse((Boolean) store.hasPendingEventsFor(context));
        assertFalse((Boolean) store.hasPendingEventsFor(context(Priority.HIGHEST)));
        assertTrue(metrics.dropped.isEmpty());
        assertTrue(finished);
    }

    @Test
    public void noNetworkReschedulesAndCleansUpWornOutEvents() {
        persist(Priority.DEFAULT, "own", "1");
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the attempt stop before sending and schedule attempt 2.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        run();
        assertTrue(backend.received.isEmpty());
        assertEquals(2, scheduledAttempt());
        assertTrue((Boolean) store.hasPendingEventsFor(context));
        assertTrue(finished);

        Iterable batch = store.loadBatch(context);
        // Marking the batch failed MAX_ATTEMPTS times wears it out, so the next run removes it
        // even though the network is still missing.
        for (int i = 0; i < SQLiteEventStore.MAX_ATTEMPTS; i++) store.recordFailure(batch);
        run();
        assertFalse((Boolean) store.hasPendingEventsFor(context));
    }

    @Test
    public void transientErrorKeepsEventsAndRecordsNextCall() {
        persist(Priority.DEFAULT, "own", "1");
        // An unreachable backend yields a transient error, which keeps the event and sets the next
        // call time to the clock's 5000.
        backend.reachable = false;
        run();
        assertTrue((Boolean) store.hasPendingEventsFor(context));
        assertEquals(5000L, store.getNextCallTime(context));
        assertEquals(2, scheduledAttempt());
    }

    @Test
    public void invalidPayloadIsDroppedAndCountedPerLogSource() {
        // The empty payload makes the batch invalid; both events are dropped and counted, giving 2
        // under "own/INVALID_PAYLOD", and no retry alarm is set.
        persist(Priority.DEFAULT, "own", "");
        persist(Priority.DEFAULT, "own", "1");
        run();
        assertTrue(backend.received.isEmpty());
        assertEquals(Long.valueOf(2), metrics.dropped.get("own/INVALID_PAYLOD"));
        assertFalse((Boolean) store.hasPendingEventsFor(context));
        assertEquals(0, scheduledAttempt());
    }

    @Test
    public void backoffGrowsWithTheAttemptWithinTheMaximum() {
        long first = config.nextDelay(Priority.DEFAULT, 0, 1);
        long second = config.nextDelay(Priority.DEFAULT, 0, 2);
        assertEquals(1000, first);
        assertTrue(second > first);
        assertEquals(60000, config.nextDelay(Priority.DEFAULT, 0, 10));
        // A nonzero second argument changes the delay: 25000 at attempt 1 gives 20000 rather than
        // 1000.
        assertEquals(20000, config.nextDelay(Priority.DEFAULT, 25000, 1));
    }
}
