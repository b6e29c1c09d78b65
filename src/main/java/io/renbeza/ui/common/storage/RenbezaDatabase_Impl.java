/*
 * Room implementation of the database, with one table, events, keyed by a text id.
 * createOpenHelper puts a version-1 delegate into a RoomOpenHelper and passes that to the
 * configured SQLite helper factory. The delegate creates, drops, opens and validates the events
 * table. The identity hash that createAllTables writes into room_master_table has to match the
 * first hash given to RoomOpenHelper. eventDao builds one shared EventDaoImpl on first use, and
 * clearAllTables empties events away from the main thread.
 */
package io.renbeza.ui.common.storage;

import android.content.Context;

import app.events.EventDao;
import app.events.EventDaoImpl;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.migration.Migration;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import androidx.room.util.TableInfo;

import androidx.room.migration.AutoMigrationSpec;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.sqlite.db.SupportSQLiteDatabase;

import androidx.room.util.DBUtil;

public final class RenbezaDatabase_Impl extends RenbezaDatabase {
    /**
     * Volatile so the unlocked read in eventDao sees an instance that another thread fully built
     * and published inside the lock.
     */
    public volatile EventDaoImpl eventDaoInstance;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Both maps are empty: no shadow tables and no views. The tracker watches only "events"
        // for changes.
        HashMap map = new HashMap(0);
        HashMap map1 = new HashMap(0);
        return new InvalidationTracker(this, map, map1, "events");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The 1 passed to the delegate is the schema version. A database file at a different
        // version makes Room look for a migration.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {
            @Override
            public final void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Columns, types and NOT NULL rules here must match the expected TableInfo in
                // onValidateSchema, or validation fails on the next open.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `events` (`id` TEXT NOT NULL, `code` INTEGER NOT NULL, `acquirer_code` TEXT, `support_code` TEXT NOT NULL, `date` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Room compares the hash stored in row 42 with the identity hash passed to
                // RoomOpenHelper when the database opens; a mismatch stops the open.
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0a9b683ddc2bf2cab31a560e4d79be0b')");
            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `events`");
                List list = RenbezaDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        RenbezaDatabase_Impl.this.mCallbacks.get(i).getClass();
                    }
                }
            }

            @Override
            public final void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                List list = RenbezaDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        RenbezaDatabase_Impl.this.mCallbacks.get(i).getClass();
                    }
                }
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // mDatabase is assigned before the invalidation tracker is initialized on it. Only
                // after both steps are the registered callbacks told the database is open.
                RenbezaDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                RenbezaDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                List list = RenbezaDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        RenbezaDatabase_Impl.this.mCallbacks.get(i).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public final void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override
            public final void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // After a migration, Room drops any FTS sync triggers it left in the database.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Expected schema. Each Column gets name, type, NOT NULL flag, primary-key
                // position, default value and how it was created; id is the only key column, at
                // position 1, and every other column has position 0.
                HashMap map = new HashMap(5);
                map.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                map.put("code", new TableInfo.Column("code", "INTEGER", true, 0, null, 1));
                map.put("acquirer_code", new TableInfo.Column("acquirer_code", "TEXT", false, 0, null, 1));
                map.put("support_code", new TableInfo.Column("support_code", "TEXT", true, 0, null, 1));
                map.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
                // Empty sets: the expected table has no foreign keys and no indices.
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                TableInfo tableInfo = new TableInfo("events", map, hashSet, hashSet2);
                TableInfo read = TableInfo.read(supportSQLiteDatabase, "events");
                // On a mismatch the message shows the expected and the actual TableInfo, and
                // RoomOpenHelper fails the open with it.
                if (!tableInfo.equals(read)) {
                    return new RoomOpenHelper.ValidationResult(false, "events(io.renbeza.ui.common.storage.Event).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "0a9b683ddc2bf2cab31a560e4d79be0b", "8bd03bfcb4b3ede72a6e5694baa4df67");
        Context context = databaseConfiguration.context;
        Intrinsics.checkNotNullParameter(context, "context");
        // The two false flags turn off the no-backup directory and data loss on recovery. A null
        // databaseConfiguration.name gives an in-memory database.
        SupportSQLiteOpenHelper.Configuration configuration = new SupportSQLiteOpenHelper.Configuration(context, databaseConfiguration.name, roomOpenHelper, false, false);
        return databaseConfiguration.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    public final List getAutoMigrations(Map linkedHashMap) {
        // No auto-migrations are declared, so the list is empty whatever the spec map holds.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap map = new HashMap();
        // EventDao needs no type converters, hence the empty list.
        map.put(EventDao.class, Collections.emptyList());
        return map;
    }

    @Override
    public final EventDao eventDao() {
        // Fast path: once the DAO exists it is returned without taking the lock.
        if (this.eventDaoInstance != null) {
            return this.eventDaoInstance;
        }
        // The second null check inside the lock means two threads racing here still create only
        // one EventDaoImpl.
        synchronized (this) {
            if (this.eventDaoInstance == null) {
                this.eventDaoInstance = new EventDaoImpl(this);
            }
            return this.eventDaoInstance;
        }
    }

    /**
     * Empties the events table in one transaction, then checkpoints the write-ahead log and
     * vacuums the file when no transaction is open.
     */
    @Override
    public final void clearAllTables() {
        // Throws if called on the main thread, unless the Room builder allowed main-thread
        // queries.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `events`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction. If the caller still has an outer transaction
            // open, the vacuum is skipped and only the delete and checkpoint happen.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }
}
