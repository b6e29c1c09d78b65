package app.events;

import a6.QueryDispatchers;

import di.l_2;

import eh.Intrinsics;

import g4.RoomDatabase;
import g4.RoomSQLiteQuery;
import g4.TransactionElement;
import g4.b_2;
import g4.c_2;

import java.util.concurrent.Callable;

import l4.SupportSQLiteDatabase;

import tg.Unit;

import xg.Continuation;

import zj.a0_2;

public final class EventDaoImpl implements EventDao {
    public final RoomDatabase __db;
    public final EventInsertionAdapter __insertionAdapterOfEvent;

    public EventDaoImpl(RoomDatabase database) {
        __db = database;
        __insertionAdapterOfEvent = new EventInsertionAdapter(database);
    }

    @Override
    public final Object insert(Event event, Continuation<? super Unit> continuation) {
        RoomDatabase database = this.__db;
        // The finally block runs even when the adapter call throws, so the closing database call
        // always follows the opening one.
        var insertCall = new Callable() {
            @Override
            public final Object call() {
                EventDaoImpl.this.__db.c();
                try {
                    EventDaoImpl.this.__insertionAdapterOfEvent.f(event);
                    EventDaoImpl.this.__db.o();
                    return Unit.INSTANCE;
                } finally {
                    EventDaoImpl.this.__db.k();
                }
            }
        };
        SupportSQLiteDatabase sqliteDatabase = database.a_5;
        Object result;
        // Run directly when the database is open and already in a transaction, otherwise on the query dispatcher
        if (sqliteDatabase != null && sqliteDatabase.isOpen() && database.j()) {
            result = insertCall.call();
        } else {
            // Whatever the dispatcher path returns is handed back unchanged as the result of
            // insert.
            TransactionElement transactionElement = (TransactionElement) continuation.getContext().d(TransactionElement.a);
            result = l_2.Q(continuation, QueryDispatchers.n(database), new c_2((Callable) insertCall, null));
        }
        return result;
    }

    @Override
    public final a0_2 observeEvents() {
        // No bind arguments. Events come out newest first because of the descending date order.
        RoomSQLiteQuery query = RoomSQLiteQuery.e(0, "SELECT * FROM events ORDER BY date DESC");
        RoomDatabase database = __db;
        // This list is passed along with the query and has to name the tables the SELECT reads.
        String[] tableNames = {"events"};
        // The callable keeps the query object and releases it only in finalize.
        EventQueryCallable queryCallable = new EventQueryCallable(this, query);
        Intrinsics.g(database, "db");
        b_2 flowBlock = new b_2(false, database, tableNames, (Callable) queryCallable, null);
        return new a0_2<>(flowBlock);
    }
}
