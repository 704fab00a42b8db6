/*
 * Moves Addon objects to and from rows of table_addons. The constructor builds one insertion
 * adapter over the given RoomDatabase: createQuery supplies the SQL text and bind copies an
 * Addon's seven fields into it. Both readers acquire a RoomSQLiteQuery, run it on the same
 * database and turn each cursor row into a new Addon. They close the cursor and release the query
 * in finally, whether or not reading throws. The preview list is converted to and from a JSON
 * string through AppUtil, in both directions.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.sources.addon.Addon;
import app.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads table_addons into Addon objects. It also holds the prepared insert that SaveAddonsTask
 * runs directly through these public fields.
 */
public final class AddonDao_Impl implements AddonDao {

  /**
   * The database that both readers query and that the insertion adapter is built on; it is set
   * once, in the constructor.
   */
  public final RoomDatabase __db;

  /**
   * Declared without a type argument, so bind receives Object and casts it to Addon; any other
   * object fails with ClassCastException when it is bound.
   */
  public final EntityInsertionAdapter __preparedStmtOfInsertAddons;

  public AddonDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfInsertAddons = new EntityInsertionAdapter(__db) {
      @Override
      public void bind(SupportSQLiteStatement _stmt, Object value) {
        final Addon addon = (Addon) value;
        // Bind positions 1 to 7 must follow the column list of the INSERT in createQuery(): _id, preview,
        // behavior, title, image, description, resource. Reordering either side writes values into
        // the wrong columns.
        int _argIndex = 1;
        // id is a primitive long and never binds NULL itself; the nullif in the query is what
        // turns 0 into NULL.
        _stmt.bindLong(_argIndex, addon.id);
        _argIndex = 2;
        // the preview list is stored as a single string
        final String _tmp = AppUtil.listToJson(addon.preview);
        // A null value takes the single-argument call instead of the two-argument one; every
        // nullable column below follows this pattern.
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 3;
        if (addon.behavior == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, addon.behavior);
        }
        _argIndex = 4;
        if (addon.title == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, addon.title);
        }
        _argIndex = 5;
        if (addon.image == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, addon.image);
        }
        _argIndex = 6;
        if (addon.description == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, addon.description);
        }
        _argIndex = 7;
        if (addon.resource == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, addon.resource);
        }
      }

      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so an Addon with id 0 goes in without an explicit
        // key, while an id such as 7 is stored as 7. INSERT OR REPLACE first removes any existing
        // row that clashes on a unique column.
        final String _query = "INSERT OR REPLACE INTO `table_addons`(`_id`,`preview`,`behavior`,`title`,`image`,`description`,`resource`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
        return _query;
      }
    };
  }

  /**
   * Loads every row in one pass. With no ORDER BY, the list comes back in whatever order SQLite
   * returns.
   */
  public List<Addon> getAddons() {
    final String _sql = "SELECT * FROM table_addons";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // The query runs synchronously on the calling thread and returns an open cursor that this
    // method must close.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name. getColumnIndexOrThrow throws
      // IllegalArgumentException if a column is missing, so renaming one breaks every read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfPreview = _cursor.getColumnIndexOrThrow("preview");
      final int _cursorIndexOfBehavior = _cursor.getColumnIndexOrThrow("behavior");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfResource = _cursor.getColumnIndexOrThrow("resource");
      // The list is sized from the row count. An empty table gives an empty list, not null.
      final List<Addon> _result = new ArrayList<Addon>(_cursor.getCount());
      // moveToNext starts before the first row, so each row is visited exactly once and an empty
      // cursor skips the loop.
      while(_cursor.moveToNext()) {
        final long _tmpId = _cursor.getLong(_cursorIndexOfId);
        // the preview list is stored as a single string
        final ArrayList<String> _tmpPreview = AppUtil.jsonToList(_cursor.getString(_cursorIndexOfPreview));
        final String _tmpBehavior = _cursor.getString(_cursorIndexOfBehavior);
        final String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpImage = _cursor.getString(_cursorIndexOfImage);
        final String _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final String _tmpResource = _cursor.getString(_cursorIndexOfResource);
        // The constructor's argument order differs from the insert's column order; keep both in
        // step with Addon.
        _result.add(new Addon(_tmpId,_tmpPreview,_tmpBehavior,_tmpTitle,_tmpImage,_tmpDescription,_tmpResource));
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, and both run even when a column
      // lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Uses the same row mapping as getAddons, limited to one page. limit and offset are bound as
   * integers rather than placed in the SQL text.
   */
  public List<Addon> getAddonsPage(int limit, int offset) {
    // With no ORDER BY, SQLite chooses the row order, so pages line up only while that order
    // holds. Example: limit 20, offset 40 yields at most the 41st to 60th rows.
    final String _sql = "SELECT * FROM table_addons LIMIT ? OFFSET ?";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // The bind positions follow the placeholders: 1 is LIMIT and 2 is OFFSET. In SQLite, a
    // negative LIMIT means no limit.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfPreview = _cursor.getColumnIndexOrThrow("preview");
      final int _cursorIndexOfBehavior = _cursor.getColumnIndexOrThrow("behavior");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfResource = _cursor.getColumnIndexOrThrow("resource");
      final List<Addon> _result = new ArrayList<Addon>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final long _tmpId = _cursor.getLong(_cursorIndexOfId);
        // the preview list is stored as a single string
        final ArrayList<String> _tmpPreview = AppUtil.jsonToList(_cursor.getString(_cursorIndexOfPreview));
        final String _tmpBehavior = _cursor.getString(_cursorIndexOfBehavior);
        final String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpImage = _cursor.getString(_cursorIndexOfImage);
        final String _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final String _tmpResource = _cursor.getString(_cursorIndexOfResource);
        _result.add(new Addon(_tmpId,_tmpPreview,_tmpBehavior,_tmpTitle,_tmpImage,_tmpDescription,_tmpResource));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
