/*
 * Room implementation of EventDao. insert writes one Event through EventInsertionAdapter inside a
 * transaction. observeEvents exposes the events table, newest date first, as a Flow whose rows
 * come from EventQueryCallable. Both paths use the single RoomDatabase held in __db, and the
 * constructor hands that same database to the adapter.
 */
package app.events;

import androidx.room.CoroutinesRoomKt;



import androidx.room.CoroutinesRoom;
import kotlinx.coroutines.flow.Flow;

import java.util.concurrent.Callable;






public final class EventDaoImpl implements EventDao {
    public final androidx.room.RoomDatabase __db;
    public final EventInsertionAdapter __insertionAdapterOfEvent;

    public EventDaoImpl(androidx.room.RoomDatabase database) {
        __db = database;
        __insertionAdapterOfEvent = new EventInsertionAdapter(database);
    }

    @Override
    public final Object insert(Event event, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        androidx.room.RoomDatabase database = this.__db;
        // Begin, mark successful, end: if the adapter throws, setTransactionSuccessful is skipped
        // and endTransaction in finally rolls the insert back.
        var insertCall = new Callable() {
            @Override
            public final Object call() {
                EventDaoImpl.this.__db.beginTransaction();
                try {
                    EventDaoImpl.this.__insertionAdapterOfEvent.insert(event);
                    EventDaoImpl.this.__db.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    EventDaoImpl.this.__db.endTransaction();
                }
            }
        };
        boolean open = database.isOpen();
        Object result;
        // Run directly when the database is open and already in a transaction, otherwise on the query dispatcher
        if (open && database.inTransaction()) {
            // Runs on the caller's thread and returns Unit at once, without suspending.
            result = insertCall.call();
        } else {
            // May return a suspension marker instead of Unit; the continuation then resumes once
            // the insert finishes.
            result = CoroutinesRoom.execute(database, true, (Callable) insertCall, continuation);
        }
        return result;
    }

    @Override
    public final Flow<java.util.List<Event>> observeEvents() {
        // Takes zero bind arguments.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM events ORDER BY date DESC", 0);
        androidx.room.RoomDatabase database = __db;
        String[] tableNames = {"events"};
        EventQueryCallable queryCallable = new EventQueryCallable(this, query);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(database, "db");
        // Naming the events table makes the Flow rerun the callable whenever that table is
        // invalidated, such as after an insert.
        return CoroutinesRoom.createFlow(database, false, tableNames, (Callable) queryCallable);
    }
}
