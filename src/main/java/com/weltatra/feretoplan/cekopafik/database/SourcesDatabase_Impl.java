/*
 * Implements the Room database: it defines schema version 1 with an addons table of seven columns
 * and a maps table of six, plus Room's master table holding the identity hash. The open helper's
 * delegate creates, drops and validates these tables. Validation compares each live table with the
 * expected column set and throws if they differ. The invalidation tracker watches the same two
 * tables. Each DAO is created once, lazily, under the database's lock.
 */
package com.weltatra.feretoplan.cekopafik.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.dao.AddonDao;
import app.data.dao.AddonDao_Impl;
import app.data.dao.MapDao;
import app.data.dao.MapSource;

import java.util.HashMap;
import java.util.HashSet;

public final class SourcesDatabase_Impl extends SourcesDatabase {

    /**
     * volatile pairs with the double-checked locking in addonDao, so a thread that reads a
     * non-null value sees a fully constructed object.
     */
    public volatile AddonDao addonDao;

    /**
     * Typed as MapSource but filled with a MapDao by mapDao().
     */
    public volatile MapSource mapDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The identity_hash inserted in createAllTables is the same literal as the first hash passed here. A
        // schema change must update both together.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            // IF NOT EXISTS keeps a repeated run from failing on tables that already exist; the
            // master-table row is inserted or replaced, so it holds one identity hash at a time.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `table_addons` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `preview` TEXT, `behavior` TEXT, `title` TEXT, `image` TEXT, `description` TEXT, `resource` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `table_maps` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `description` TEXT, `image` TEXT, `preview` TEXT, `resource` TEXT, `title` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"f548331b6f75730e353cf128e6747da1\")");
            }

            // Drops only the two data tables and leaves room_master_table in place.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `table_addons`");
                _db.execSQL("DROP TABLE IF EXISTS `table_maps`");
            }

            @Override
            public void validateMigration(SupportSQLiteDatabase _db) {
                // Capacity 7 is the column count of table_addons. These entries must mirror its
                // CREATE statement in createAllTables, or the comparison below throws.
                final HashMap<String, TableInfo.Column> _columnsTableAddons = new HashMap<String, TableInfo.Column>(7);
                // _id is the only not-null column and holds primary-key position 1; every other
                // column is nullable and outside the key, with 0 as its position.
                _columnsTableAddons.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
                _columnsTableAddons.put("preview", new TableInfo.Column("preview", "TEXT", false, 0));
                _columnsTableAddons.put("behavior", new TableInfo.Column("behavior", "TEXT", false, 0));
                _columnsTableAddons.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                _columnsTableAddons.put("image", new TableInfo.Column("image", "TEXT", false, 0));
                _columnsTableAddons.put("description", new TableInfo.Column("description", "TEXT", false, 0));
                _columnsTableAddons.put("resource", new TableInfo.Column("resource", "TEXT", false, 0));
                // Empty foreign-key and index sets mean the live table must have neither for the
                // comparison to succeed.
                final HashSet<TableInfo.ForeignKey> _foreignKeysTableAddons = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTableAddons = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTableAddons = new TableInfo("table_addons", _columnsTableAddons, _foreignKeysTableAddons, _indicesTableAddons);
                final TableInfo _existingTableAddons = TableInfo.read(_db, "table_addons");
                if (!_infoTableAddons.equals(_existingTableAddons)) {
                    throw new IllegalStateException("Migration didn't properly handle table_addons(com.weltatra.feretoplan.cekopafik.model.addon.Addon).\n"
                            + " Expected:\n" + _infoTableAddons + "\n"
                            + " Found:\n" + _existingTableAddons);
                }
                // Same check for table_maps with its six columns; any difference in a column's
                // name, type, not-null flag or key position from the live table throws.
                final HashMap<String, TableInfo.Column> _columnsTableMaps = new HashMap<String, TableInfo.Column>(6);
                _columnsTableMaps.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
                _columnsTableMaps.put("description", new TableInfo.Column("description", "TEXT", false, 0));
                _columnsTableMaps.put("image", new TableInfo.Column("image", "TEXT", false, 0));
                _columnsTableMaps.put("preview", new TableInfo.Column("preview", "TEXT", false, 0));
                _columnsTableMaps.put("resource", new TableInfo.Column("resource", "TEXT", false, 0));
                _columnsTableMaps.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTableMaps = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTableMaps = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTableMaps = new TableInfo("table_maps", _columnsTableMaps, _foreignKeysTableMaps, _indicesTableMaps);
                final TableInfo _existingTableMaps = TableInfo.read(_db, "table_maps");
                if (!_infoTableMaps.equals(_existingTableMaps)) {
                    throw new IllegalStateException("Migration didn't properly handle table_maps(com.weltatra.feretoplan.cekopafik.model.map.Map).\n"
                            + " Expected:\n" + _infoTableMaps + "\n"
                            + " Found:\n" + _existingTableMaps);
                }
            }
        }, "f548331b6f75730e353cf128e6747da1", "5e1009f313294ad2cfc92bca37419781");
        final Context _context = configuration.context;
        final String _name = configuration.name;
        // A null context stops here with IllegalArgumentException before any helper is built.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(_context, _name, _openCallback);
        // The configuration's factory builds the actual SQLite helper, and that helper drives the
        // open callback defined above.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Lists exactly the two tables created in createAllTables.
        return new InvalidationTracker(this, "table_addons", "table_maps");
    }

    /**
     * Double-checked locking: an unsynchronized read first, then a second check under this
     * database's lock, so racing threads still create only one AddonDao_Impl.
     */
    @Override
    public AddonDao addonDao() {
        if (addonDao != null) {
            return addonDao;
        } else {
            synchronized(this) {
                if(addonDao == null) {
                    addonDao = new AddonDao_Impl(this);
                }
                return addonDao;
            }
        }
    }

    /**
     * Same lazy pattern as addonDao, creating at most one MapDao per database instance.
     */
    @Override
    public MapSource mapDao() {
        if (mapDao != null) {
            return mapDao;
        } else {
            synchronized(this) {
                if(mapDao == null) {
                   mapDao = new MapDao(this);
                }
                return mapDao;
            }
        }
    }
}
