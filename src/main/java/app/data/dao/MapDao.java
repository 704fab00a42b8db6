/*
 * Maps MapItem objects to and from rows of table_maps through a Room database. The constructor
 * builds an insertion adapter whose bind step fills the six placeholders of an INSERT OR REPLACE
 * statement from one MapItem. getMaps and getMapsPage run a SELECT and turn each cursor row back
 * into a MapItem. The column names in the insert and in both readers must stay in step.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.entity.MapItem;
import app.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads table_maps into MapItem objects, with the same shape as AddonDao_Impl but its own column
 * order.
 */
public final class MapDao implements MapSource {

  /**
   * The insertion adapter and both readers run on this database; it is public so callers can wrap
   * inserts in a transaction on it.
   */
  public final RoomDatabase __db;

  /**
   * The adapter takes Object, so bind casts each value, and any value that is not a MapItem fails
   * with ClassCastException.
   */
  public final EntityInsertionAdapter __preparedStmtOfInsertMaps;

  public MapDao(RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfInsertMaps = new EntityInsertionAdapter(__db) {
      @Override
      public void bind(SupportSQLiteStatement _stmt, Object value) {
        final MapItem map = (MapItem) value;
        // Placeholder indexes start at 1 and follow the column list in createQuery: _id,
        // description, image, preview, resource, title. Changing only one side shifts values into
        // the wrong columns.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, map.id);
        _argIndex = 2;
        // bindString does not accept null, so each nullable field is checked first and bound as
        // SQL NULL instead.
        if (map.description == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, map.description);
        }
        _argIndex = 3;
        if (map.image == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, map.image);
        }
        _argIndex = 4;
        // the preview list is stored as a single string
        final String _tmp = AppUtil.listToJson(map.preview);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 5;
        if (map.resource == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, map.resource);
        }
        _argIndex = 6;
        if (map.title == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, map.title);
        }
      }

      @Override
      public String createQuery() {
        // nullif passes NULL instead of 0 for _id, and any other id is written as given. OR
        // REPLACE then overwrites an existing row with the same key instead of failing.
        final String _query = "INSERT OR REPLACE INTO `table_maps`(`_id`,`description`,`image`,`preview`,`resource`,`title`) VALUES (nullif(?, 0),?,?,?,?,?)";
        return _query;
      }
    };
  }

  public List<MapItem> getMaps() {
    final String _sql = "SELECT * FROM table_maps";
    final int _argCount = 0;
    // Query objects come from Room's shared pool and must be released. The finally block does this
    // and closes the cursor even when a column lookup throws.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Columns are looked up by name once, before the loop. A missing column throws
      // IllegalArgumentException instead of reading the wrong field.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfPreview = _cursor.getColumnIndexOrThrow("preview");
      final int _cursorIndexOfResource = _cursor.getColumnIndexOrThrow("resource");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final List<MapItem> _result = new ArrayList<MapItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MapItem _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        final ArrayList<String> _tmpPreview;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfPreview);
        // the preview list is stored as a single string
        _tmpPreview = AppUtil.jsonToList(_tmp);
        final String _tmpResource;
        _tmpResource = _cursor.getString(_cursorIndexOfResource);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        // Constructor arguments follow the insert's column order, so a row read back gives the
        // same fields it was written from.
        _item = new MapItem(_tmpId,_tmpDescription,_tmpImage,_tmpPreview,_tmpResource,_tmpTitle);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads one page of rows: OFFSET skips rows first and LIMIT caps the count. For example, limit
   * 20 and offset 40 return at most the 41st to 60th rows, and an offset past the end gives an
   * empty list. Row conversion copies getMaps, so a change to one must be repeated in the other.
   */
  public List<MapItem> getMapsPage(int limit, int offset) {
    final String _sql = "SELECT * FROM table_maps LIMIT ? OFFSET ?";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Limit and offset are bound as numbers rather than built into the SQL text.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfPreview = _cursor.getColumnIndexOrThrow("preview");
      final int _cursorIndexOfResource = _cursor.getColumnIndexOrThrow("resource");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final List<MapItem> _result = new ArrayList<MapItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MapItem _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        final ArrayList<String> _tmpPreview;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfPreview);
        // the preview list is stored as a single string
        _tmpPreview = AppUtil.jsonToList(_tmp);
        final String _tmpResource;
        _tmpResource = _cursor.getString(_cursorIndexOfResource);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item = new MapItem(_tmpId,_tmpDescription,_tmpImage,_tmpPreview,_tmpResource,_tmpTitle);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
