/*
 * As an SQLiteEventStore.Function, apply fills one load batch: first with events of the requested
 * priority, then with events of the other priorities until the configured batch size is reached.
 * It then fetches the metadata of all loaded events in one query, groups the rows by event id
 * through DelegatingCallback, and replaces each event that has metadata with a rebuilt copy. As a
 * critical section, execute passes an Uploader's iterable of events to recordSuccess.
 */
package scheduling;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Set;

import persistence.AutoValuePersistedEvent;
import persistence.PersistedEvent;
import persistence.SQLiteEventStore;
import runtime.AutoValueTransportContext;
import runtime.EventInternal;
import runtime.TransportContext;
import synchronization.SynchronizationGuard;
import transport.Priority;

// Shared callback; each method treats the wrapped objects as different types.
public final class EventLoader implements SynchronizationGuard.CriticalSection, SQLiteEventStore.Function {

    public final Object first;

    public final Object second;

    public EventLoader(Object obj, Object obj2) {
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object apply(Object obj) {
        SQLiteEventStore eventStore = (SQLiteEventStore) this.first;
        TransportContext transportContext = (TransportContext) this.second;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        // The requested priority is loaded first, so it gets batch space before any other
        // priority.
        ArrayList events = eventStore.loadEvents(database, transportContext, eventStore.config.getLoadBatchSize());
        int i = 0;
        // Fill the rest of the batch with events of the other priorities.
        for (Priority priority : Priority.values()) {
            if (priority != transportContext.getPriority()) {
                int remaining = eventStore.config.getLoadBatchSize() - events.size();
                if (remaining <= 0) {
                    break;
                }
                // Backend name and extras are copied, so only the priority differs from the
                // requested context.
                AutoValueTransportContext.Builder builder = TransportContext.builder();
                builder.setBackendName(transportContext.getBackendName());
                builder.setPriority(priority);
                builder.extras = transportContext.getExtras();
                events.addAll(eventStore.loadEvents(database, builder.build(), remaining));
            }
        }
        HashMap metadataByEvent = new HashMap();
        // Builds a clause such as event_id IN (3,8,12). Ids are numbers, so they need no quoting;
        // with no events the clause is event_id IN (), which SQLite accepts and which matches
        // nothing.
        StringBuilder stringBuilder = new StringBuilder("event_id IN (");
        while (i < events.size()) {
            stringBuilder.append(((PersistedEvent) events.get(i)).getId());
            if (i < events.size() - 1) {
                stringBuilder.append(',');
            }
            i++;
        }
        stringBuilder.append(')');
        // DelegatingCallback.apply fills metadataByEvent with a Set of Metadata per event id.
        SQLiteEventStore.tryWithCursor(database.query("event_metadata", new String[]{"event_id", "name", "value"}, stringBuilder.toString(), null, null, null, null), new DelegatingCallback(metadataByEvent));
        ListIterator listIterator = events.listIterator();
        while (listIterator.hasNext()) {
            PersistedEvent event = (PersistedEvent) listIterator.next();
            // Events without metadata keep their original object. Those with metadata are replaced
            // in place through the iterator, so the list order is kept.
            if (metadataByEvent.containsKey(Long.valueOf(event.getId()))) {
                EventInternal.Builder eventBuilder = event.getEvent().toBuilder();
                for (SQLiteEventStore.Metadata metadata : (Set<SQLiteEventStore.Metadata>) metadataByEvent.get(Long.valueOf(event.getId()))) {
                    eventBuilder.addMetadata(metadata.key, metadata.value);
                }
                // The rebuilt event keeps the same id and transport context; only its metadata is
                // added.
                listIterator.set(new AutoValuePersistedEvent(event.getId(), event.getTransportContext(), eventBuilder.build()));
            }
        }
        return events;
    }

    /**
     * Used with an Uploader and the iterable of events to mark; always returns null.
     */
    @Override
    public final Object execute() {
        Uploader uploader = (Uploader) this.first;
        Iterable iterable = (Iterable) this.second;
        uploader.eventStore.recordSuccess(iterable);
        return null;
    }
}
