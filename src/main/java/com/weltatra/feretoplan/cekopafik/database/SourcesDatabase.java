/*
 * Room database type whose two abstract DAO accessors SourcesDatabase_Impl implements.
 */
package com.weltatra.feretoplan.cekopafik.database;

import androidx.room.RoomDatabase;

import app.data.dao.AddonDao;
import app.data.dao.MapSource;

public abstract class SourcesDatabase extends RoomDatabase {

    public abstract AddonDao addonDao();
    public abstract MapSource mapDao();
}
