// Stand-in for the transport runtime's SQLite event store: events, their metadata, and each context's
// next call time, in real tables. It is its own guard: a critical section is one transaction.
package persistence;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

import runtime.EventInternal;
import runtime.TransportContext;
import scheduling.EventLoader;
import synchronization.SynchronizationGuard;

public final class SQLiteEventStore implements EventStore, SynchronizationGuard {
    // An event that failed this many times is dropped by cleanUp.
    public static final int MAX_ATTEMPTS = 10;

    public interface Function {
        Object apply(Object input);
    }

    public static final class Metadata {
        public final String key, value;

        public Metadata(String key, String value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Metadata && key.equals(((Metadata) other).key) && value.equals(((Metadata) other).value);
        }

        @Override
        public int hashCode() {
            return Objects.hash(key, value);
        }
    }

    public final SQLiteDatabase db;
    public final EventStoreConfig config;

    public SQLiteEventStore(Context context, String name, EventStoreConfig config) {
        this.config = config;
        db = context.openOrCreateDatabase(name, Context.MODE_PRIVATE, null);
        // Unlike the runtime's schema, events keep no timestamp here, and the tables are made
        // directly rather than through a versioned open helper.
        db.execSQL("CREATE TABLE IF NOT EXISTS transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL,"
                + " priority INTEGER NOT NULL, extras TEXT NOT NULL, next_request_ms INTEGER NOT NULL DEFAULT 0)");
        db.execSQL("CREATE TABLE IF NOT EXISTS events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL,"
                + " transport_name TEXT NOT NULL, payload BLOB NOT NULL, num_attempts INTEGER NOT NULL DEFAULT 0)");
        db.execSQL("CREATE TABLE IF NOT EXISTS event_metadata (event_id INTEGER NOT NULL, name TEXT NOT NULL, value TEXT NOT NULL)");
    }

    public static Object tryWithCursor(Cursor cursor, Function function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    // The context's row id; with create, a missing row is made.
    long contextId(TransportContext context, boolean create) {
        String extras = context.getExtras() == null ? "" : Base64.encodeToString(context.getExtras(), Base64.NO_WRAP);
        String[] key = {context.getBackendName(), String.valueOf(context.getPriority().ordinal()), extras};
        try (Cursor cursor = db.query("transport_contexts", new String[]{"_id"},
                "backend_name = ? AND priority = ? AND extras = ?", key, null, null, null)) {
            if (cursor.moveToFirst()) return cursor.getLong(0);
        }
        if (!create) return -1;
        ContentValues values = new ContentValues();
        values.put("backend_name", key[0]);
        values.put("priority", context.getPriority().ordinal());
        values.put("extras", extras);
        return db.insert("transport_contexts", null, values);
    }

    /**
     * No storage limit is checked before inserting, unlike the runtime's store, which refuses an
     * event when full and counts it as dropped.
     */
    public long persist(TransportContext context, EventInternal event) {
        return (Long) runCriticalSection(() -> {
            ContentValues values = new ContentValues();
            values.put("context_id", contextId(context, true));
            values.put("transport_name", event.transportName);
            values.put("payload", event.payload);
            long id = db.insert("events", null, values);
            for (Map.Entry<String, String> entry : event.metadata.entrySet()) {
                ContentValues metadata = new ContentValues();
                metadata.put("event_id", id);
                metadata.put("name", entry.getKey());
                metadata.put("value", entry.getValue());
                db.insert("event_metadata", null, metadata);
            }
            return id;
        });
    }

    public ArrayList loadEvents(SQLiteDatabase database, TransportContext context, int limit) {
        ArrayList<PersistedEvent> events = new ArrayList<>();
        long contextId = contextId(context, false);
        if (contextId < 0) return events;
        try (Cursor cursor = database.query("events", new String[]{"_id", "transport_name", "payload"}, "context_id = ?",
                new String[]{String.valueOf(contextId)}, null, null, "_id", String.valueOf(limit))) {
            while (cursor.moveToNext()) {
                // Events come back without their metadata rows, while the runtime's store reads
                // event_metadata back into each loaded event.
                EventInternal event = EventInternal.builder(cursor.getString(1), cursor.getBlob(2)).build();
                events.add(new AutoValuePersistedEvent(cursor.getLong(0), context, event));
            }
        }
        return events;
    }

    @Override
    public Iterable loadBatch(TransportContext context) {
        return (Iterable) runCriticalSection(() -> new EventLoader(this, context).apply(db));
    }

    @Override
    public Object runCriticalSection(CriticalSection section) {
        // beginTransaction is tried once with no timeout, while the runtime's store retries a
        // locked database until its configured timeout and then throws SynchronizationException.
        db.beginTransaction();
        try {
            Object result = section.execute();
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void recordSuccess(Iterable events) {
        runCriticalSection(() -> {
            for (Object event : events) {
                String[] id = {String.valueOf(((PersistedEvent) event).getId())};
                db.delete("event_metadata", "event_id = ?", id);
                db.delete("events", "_id = ?", id);
            }
            return null;
        });
    }

    @Override
    public void recordFailure(Iterable events) {
        runCriticalSection(() -> {
            for (Object event : events) {
                db.execSQL("UPDATE events SET num_attempts = num_attempts + 1 WHERE _id = ?", new Object[]{((PersistedEvent) event).getId()});
            }
            return null;
        });
    }

    @Override
    public void recordNextCallTime(long time, TransportContext context) {
        runCriticalSection(() -> {
            db.execSQL("UPDATE transport_contexts SET next_request_ms = ? WHERE _id = ?", new Object[]{time, contextId(context, true)});
            return null;
        });
    }

    @Override
    public long getNextCallTime(TransportContext context) {
        try (Cursor cursor = db.query("transport_contexts", new String[]{"next_request_ms"}, "_id = ?",
                new String[]{String.valueOf(contextId(context, false))}, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        }
    }

    @Override
    public Object hasPendingEventsFor(TransportContext context) {
        try (Cursor cursor = db.query("events", new String[]{"_id"}, "context_id = ?",
                new String[]{String.valueOf(contextId(context, false))}, null, null, null, "1")) {
            return cursor.moveToFirst();
        }
    }

    @Override
    public Object cleanUp() {
        // Events are dropped here by failure count; the runtime's cleanUp deletes events older
        // than its configured clean-up age.
        return runCriticalSection(() -> {
            String[] max = {String.valueOf(MAX_ATTEMPTS)};
            db.delete("event_metadata", "event_id IN (SELECT _id FROM events WHERE num_attempts >= ?)", max);
            return db.delete("events", "num_attempts >= ?", max);
        });
    }
}
