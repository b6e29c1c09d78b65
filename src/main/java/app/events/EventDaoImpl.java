package app.events;

import androidx.room.CoroutinesRoomKt;



import g4.b_2;
import g4.c_2;

import java.util.concurrent.Callable;




import kotlinx.coroutines.flow.SafeFlow;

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
        // The finally block runs even when the adapter call throws, so the closing database call
        // always follows the opening one.
        var insertCall = new Callable() {
            @Override
            public final Object call() {
                EventDaoImpl.this.__db.c();
                try {
                    EventDaoImpl.this.__insertionAdapterOfEvent.f(event);
                    EventDaoImpl.this.__db.o();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    EventDaoImpl.this.__db.k();
                }
            }
        };
        androidx.sqlite.db.SupportSQLiteDatabase sqliteDatabase = database.a_5;
        Object result;
        // Run directly when the database is open and already in a transaction, otherwise on the query dispatcher
        if (sqliteDatabase != null && sqliteDatabase.isOpen() && database.j()) {
            result = insertCall.call();
        } else {
            // Whatever the dispatcher path returns is handed back unchanged as the result of
            // insert.
            androidx.room.TransactionElement transactionElement = (androidx.room.TransactionElement) continuation.getContext().d(androidx.room.TransactionElement.a);
            result = kotlinx.coroutines.BuildersKt.withContext(continuation, CoroutinesRoomKt.getQueryDispatcher(database), new c_2((Callable) insertCall, null));
        }
        return result;
    }

    @Override
    public final SafeFlow observeEvents() {
        // No bind arguments. Events come out newest first because of the descending date order.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.e(0, "SELECT * FROM events ORDER BY date DESC");
        androidx.room.RoomDatabase database = __db;
        // This list is passed along with the query and has to name the tables the SELECT reads.
        String[] tableNames = {"events"};
        // The callable keeps the query object and releases it only in finalize.
        EventQueryCallable queryCallable = new EventQueryCallable(this, query);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(database, "db");
        b_2 flowBlock = new b_2(false, database, tableNames, (Callable) queryCallable, null);
        return new SafeFlow<>(flowBlock);
    }
}
