/*
 * Builds the app's SourcesDatabase by hand in onCreate and keeps it for the life of the process.
 * It assembles a Room DatabaseConfiguration, loads the generated implementation class by
 * reflection and initialises it with that configuration. getRepository then wraps the database in
 * one SourcesRepository, created on its first call. That repository is built from whatever the
 * database field holds at that moment, so it depends on onCreate having run first.
 */
package com.weltatra.feretoplan.cekopafik;

import android.app.Application;
import android.content.Context;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.multidex.MultiDex;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import app.sources.SourcesRepository;

import com.weltatra.feretoplan.cekopafik.database.SourcesDatabase;

import java.util.concurrent.Executor;

public class App extends Application {
    /**
     * Stays null until the first getRepository call, then holds the one instance that every later
     * call returns.
     */
    public SourcesRepository repository;
    /**
     * Assigned at the end of onCreate; null before that.
     */
    public SourcesDatabase database;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext so the secondary dex files are loaded before onCreate or any
        // other app code needs classes from them.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Builds the Room database "database" and loads its generated implementation class
        if ("database".trim().length() == 0) {
            throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
        }
        // AUTOMATIC is not used as is; resolve(this) below turns it into a concrete journal mode
        // for this device.
        RoomDatabase.JournalMode journalMode = RoomDatabase.JournalMode.AUTOMATIC;
        RoomDatabase.MigrationContainer migrations = new RoomDatabase.MigrationContainer();
        Executor ioExecutor = ArchTaskExecutor.getIOThreadExecutor();
        FrameworkSQLiteOpenHelperFactory openHelperFactory = new FrameworkSQLiteOpenHelperFactory();
        // Passes no callbacks, disallows main-thread queries, runs queries on the shared IO
        // executor and requires migrations while the migration container stays empty.
        DatabaseConfiguration configuration = new DatabaseConfiguration(this, "database", openHelperFactory, migrations, null, false,
                journalMode.resolve(this), ioExecutor, true, null);
        String packageName = SourcesDatabase.class.getPackage().getName();
        String canonicalName = SourcesDatabase.class.getCanonicalName();
        // Keeps only the part after the package and turns nested-class dots into underscores, e.g.
        // "com.weltatra.feretoplan.cekopafik.database.SourcesDatabase" becomes
        // "SourcesDatabase_Impl".
        String implName = (!packageName.isEmpty() ? canonicalName.substring(packageName.length() + 1) : canonicalName)
                .replace('.', '_') + "_Impl";
        Object instance;
        try {
            // newInstance calls the generated class's no-argument constructor; each reflection
            // failure below is rethrown unchecked, so startup stops instead of leaving database
            // null.
            instance = Class.forName(packageName.isEmpty() ? implName : packageName + "." + implName).newInstance();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException("cannot find implementation for " + SourcesDatabase.class.getCanonicalName()
                    + ". " + implName + " does not exist");
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Cannot access the constructor" + SourcesDatabase.class.getCanonicalName());
        } catch (InstantiationException e) {
            throw new RuntimeException("Failed to create an instance of " + SourcesDatabase.class.getCanonicalName());
        }
        RoomDatabase roomDatabase = (RoomDatabase) instance;
        // init must run before the database is used, because it binds the open-helper factory,
        // executor and journal mode to the new instance.
        roomDatabase.init(configuration);
        database = (SourcesDatabase) roomDatabase;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    public SourcesRepository getRepository() {
        if (repository == null) {
            repository = new SourcesRepository(this, database);
        }
        return repository;
    }
}
