/*
 * Runs one upload attempt for a transport context as a chain of steps, each store access wrapped
 * in guard.runCriticalSection. A first step decides whether to go on, a second loads the stored
 * events, the backend gets all of them in one send, and the returned status picks the follow-up
 * steps. The events Iterable builds the batch and is then handed unchanged to those steps, so they
 * act on the events that were sent.
 */
package scheduling;

import android.content.Context;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerScheduler;

import java.util.ArrayList;
import java.util.HashMap;

import backends.TransportBackend;
import metrics.ClientHealthMetricsStore;
import persistence.EventStore;
import persistence.PersistedEvent;
import runtime.EventInternal;
import runtime.TransportContext;
import synchronization.SynchronizationGuard;
import time.Clock;

/**
 * Sends a context's stored events to the backend in one batch and records the outcome in the store.
 */
public final class Uploader {
    public final Context context;
    public final EventStore eventStore;
    public final SynchronizationGuard guard;
    public final AlarmManagerScheduler workScheduler;
    public final Clock clock;
    public final ClientHealthMetricsStore clientHealthMetricsStore;
    public final TransportBackend backend;

    public Uploader(Context context, EventStore eventStore, SynchronizationGuard guard, AlarmManagerScheduler workScheduler,
            Clock clock, ClientHealthMetricsStore clientHealthMetricsStore, TransportBackend backend) {
        this.context = context;
        this.eventStore = eventStore;
        this.guard = guard;
        this.workScheduler = workScheduler;
        this.clock = clock;
        this.clientHealthMetricsStore = clientHealthMetricsStore;
        this.backend = backend;
    }

    /**
     * A transient error keeps the events, counts the failed attempt and schedules the next one; an
     * invalid payload drops the batch and counts it per log source.
     */
    public void logAndUpdateState(TransportContext transportContext, int attempt) {
        // A false answer ends the attempt before anything is loaded or sent.
        if (!((Boolean) guard.runCriticalSection(new LoadCallback(this, transportContext)))) {
            return;
        }
        Iterable events = (Iterable) guard.runCriticalSection(new ResultCallback(this, transportContext));
        ArrayList<EventInternal> batch = new ArrayList<>();
        for (Object event : events) {
            batch.add(((PersistedEvent) event).getEvent());
        }
        // The batch keeps the order in which the store's Iterable yields the events.
        TransportBackend.Status status = backend.send(batch);
        if (status == TransportBackend.Status.TRANSIENT_ERROR) {
            // On a transient error these two steps run and the method returns, so neither drop
            // counting nor the EventLoader step below runs.
            guard.runCriticalSection(new ScheduleCallback(this, events, transportContext, 0));
            guard.runCriticalSection(new RetryCallback(this, transportContext, attempt));
            return;
        }
        if (status == TransportBackend.Status.INVALID_PAYLOAD) {
            // Every event in the batch is counted under its transportName, valid or not, so two
            // events from "own" give {own=2}.
            HashMap<String, Integer> dropped = new HashMap<>();
            for (EventInternal event : batch) {
                dropped.merge(event.transportName, 1, Integer::sum);
            }
            guard.runCriticalSection(new ResultHandler(this, dropped));
        }
        // Reached for every status except TRANSIENT_ERROR, invalid payload included.
        guard.runCriticalSection(new EventLoader(this, events));
        if (status == TransportBackend.Status.OK) {
            guard.runCriticalSection(new BillingCallback(this));
        }
    }
}
