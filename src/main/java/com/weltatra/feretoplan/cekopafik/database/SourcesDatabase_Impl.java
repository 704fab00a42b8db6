package com.weltatra.feretoplan.cekopafik.database;

import a.r.e_2;

import android.content.Context;

import app.data.dao.AddonDao;
import app.data.dao.AddonDao2;
import app.data.dao.MapDao;
import app.data.dao.MapSource;

import java.util.HashMap;
import java.util.HashSet;

public final class SourcesDatabase_Impl extends SourcesDatabase {

    /**
     * volatile so the double-checked lazy creation below hands other threads a fully built DAO.
     */
    public volatile AddonDao addonDao;

    public volatile MapSource mapDao;

    @Override
    public a.t.a.c_2 a(a.r.a_2 configuration) {
        // The identity_hash inserted in a is the same literal as the first hash passed here. A
        // schema change must update both together.
        final e_2 _openCallback = new e_2(configuration, new e_2.a_2(1) {
            @Override
            public void a(a.t.a.b_2 _db) {
                ((a.t.a.g.a_2) _db).b.execSQL("CREATE TABLE IF NOT EXISTS `table_addons` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `preview` TEXT, `behavior` TEXT, `title` TEXT, `image` TEXT, `description` TEXT, `resource` TEXT)");
                ((a.t.a.g.a_2) _db).b.execSQL("CREATE TABLE IF NOT EXISTS `table_maps` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `description` TEXT, `image` TEXT, `preview` TEXT, `resource` TEXT, `title` TEXT)");
                ((a.t.a.g.a_2) _db).b.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                ((a.t.a.g.a_2) _db).b.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"f548331b6f75730e353cf128e6747da1\")");
            }

            // Drops only the two data tables and leaves room_master_table in place.
            @Override
            public void b(a.t.a.b_2 _db) {
                ((a.t.a.g.a_2) _db).b.execSQL("DROP TABLE IF EXISTS `table_addons`");
                ((a.t.a.g.a_2) _db).b.execSQL("DROP TABLE IF EXISTS `table_maps`");
            }

            @Override
            public void c(a.t.a.b_2 _db) {
                // Capacity 7 is the column count of table_addons. These entries must mirror its
                // CREATE statement in a, or the comparison below throws.
                final HashMap<String, a.r.h.a_2.a_3> _columnsTableAddons = new HashMap<String, a.r.h.a_2.a_3>(7);
                _columnsTableAddons.put("_id", new a.r.h.a_2.a_3("_id", "INTEGER", true, 1));
                _columnsTableAddons.put("preview", new a.r.h.a_2.a_3("preview", "TEXT", false, 0));
                _columnsTableAddons.put("behavior", new a.r.h.a_2.a_3("behavior", "TEXT", false, 0));
                _columnsTableAddons.put("title", new a.r.h.a_2.a_3("title", "TEXT", false, 0));
                _columnsTableAddons.put("image", new a.r.h.a_2.a_3("image", "TEXT", false, 0));
                _columnsTableAddons.put("description", new a.r.h.a_2.a_3("description", "TEXT", false, 0));
                _columnsTableAddons.put("resource", new a.r.h.a_2.a_3("resource", "TEXT", false, 0));
                final HashSet<a.r.h.a_2.b_2> _foreignKeysTableAddons = new HashSet<a.r.h.a_2.b_2>(0);
                final HashSet<a.r.h.a_2.d_2> _indicesTableAddons = new HashSet<a.r.h.a_2.d_2>(0);
                final a.r.h.a_2 _infoTableAddons = new a.r.h.a_2("table_addons", _columnsTableAddons, _foreignKeysTableAddons, _indicesTableAddons);
                final a.r.h.a_2 _existingTableAddons = a.r.h.a_2.a(_db, "table_addons");
                if (!_infoTableAddons.equals(_existingTableAddons)) {
                    // Any mismatch in columns, foreign keys or indices stops here, with both the
                    // expected and the found schema in the message.
                    throw new IllegalStateException("Migration didn't properly handle table_addons(com.weltatra.feretoplan.cekopafik.model.addon.Addon).\n"
                            + " Expected:\n" + _infoTableAddons + "\n"
                            + " Found:\n" + _existingTableAddons);
                }
                // Same check for table_maps, with its 6 columns.
                final HashMap<String, a.r.h.a_2.a_3> _columnsTableMaps = new HashMap<String, a.r.h.a_2.a_3>(6);
                _columnsTableMaps.put("_id", new a.r.h.a_2.a_3("_id", "INTEGER", true, 1));
                _columnsTableMaps.put("description", new a.r.h.a_2.a_3("description", "TEXT", false, 0));
                _columnsTableMaps.put("image", new a.r.h.a_2.a_3("image", "TEXT", false, 0));
                _columnsTableMaps.put("preview", new a.r.h.a_2.a_3("preview", "TEXT", false, 0));
                _columnsTableMaps.put("resource", new a.r.h.a_2.a_3("resource", "TEXT", false, 0));
                _columnsTableMaps.put("title", new a.r.h.a_2.a_3("title", "TEXT", false, 0));
                final HashSet<a.r.h.a_2.b_2> _foreignKeysTableMaps = new HashSet<a.r.h.a_2.b_2>(0);
                final HashSet<a.r.h.a_2.d_2> _indicesTableMaps = new HashSet<a.r.h.a_2.d_2>(0);
                final a.r.h.a_2 _infoTableMaps = new a.r.h.a_2("table_maps", _columnsTableMaps, _foreignKeysTableMaps, _indicesTableMaps);
                final a.r.h.a_2 _existingTableMaps = a.r.h.a_2.a(_db, "table_maps");
                if (!_infoTableMaps.equals(_existingTableMaps)) {
                    throw new IllegalStateException("Migration didn't properly handle table_maps(com.weltatra.feretoplan.cekopafik.model.map.Map).\n"
                            + " Expected:\n" + _infoTableMaps + "\n"
                            + " Found:\n" + _existingTableMaps);
                }
            }
        }, "f548331b6f75730e353cf128e6747da1", "5e1009f313294ad2cfc92bca37419781");
        final Context _context = configuration.b;
        final String _name = configuration.c;
        // Checked before the helper is built, so a null context fails here and not later.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final a.t.a.c_2.b_2 _sqliteConfig = new a.t.a.c_2.b_2(_context, _name, _openCallback);
        final a.t.a.c_2 _helper = ((a.t.a.g.c_2) configuration.a).a(_sqliteConfig);
        return _helper;
    }

    @Override
    public a.r.c_2 c() {
        // Lists exactly the two tables created in a.
        return new a.r.c_2(this, "table_addons", "table_maps");
    }

    @Override
    public AddonDao addonDao() {
        // The fast path reads the volatile field without locking. The second null check inside the
        // lock stops two threads from each creating a DAO.
        if (addonDao != null) {
            return addonDao;
        } else {
            synchronized(this) {
                if(addonDao == null) {
                    addonDao = new AddonDao2(this);
                }
                return addonDao;
            }
        }
    }

    @Override
    public MapSource mapDao() {
        // Same double-checked pattern as addonDao, guarded by the same lock on this.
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
