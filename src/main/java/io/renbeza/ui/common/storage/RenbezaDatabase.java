package io.renbeza.ui.common.storage;

import app.events.EventDao;

import androidx.room.RoomDatabase;

public abstract class RenbezaDatabase extends RoomDatabase {
    /**
     * Implemented by RenbezaDatabase_Impl, which caches a single EventDaoImpl instance.
     */
    public abstract EventDao eventDao();
}
