// Stands in for Room's TableInfo: a table's columns, foreign keys and indices, as expected or as read from the database.
package androidx.room.util;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class TableInfo {

    public final String name;

    public final Map<String, Column> columns;

    public final Set<ForeignKey> foreignKeys;

    public final Set<Index> indices;

    public TableInfo(String name, Map<String, Column> columns, Set<ForeignKey> foreignKeys, Set<Index> indices) {
        this.name = name;
        this.columns = columns;
        this.foreignKeys = foreignKeys;
        this.indices = indices;
    }

    /** Reads the table as the database has it (no columns if it does not exist). */
    public static TableInfo read(SupportSQLiteDatabase db, String table) {
        Map<String, Column> columns = new HashMap<>();
        try (Cursor c = db.query("SELECT name, type, \"notnull\", pk FROM pragma_table_info(?)", new Object[]{table})) {
            while (c.moveToNext()) {
                columns.put(c.getString(0), new Column(c.getString(0), c.getString(1), c.getInt(2) != 0, c.getInt(3)));
            }
        }
        Map<Integer, ForeignKey> keys = new HashMap<>();
        try (Cursor c = db.query("SELECT id, \"table\", on_delete, on_update, \"from\", \"to\" FROM pragma_foreign_key_list(?) ORDER BY id, seq", new Object[]{table})) {
            while (c.moveToNext()) {
                ForeignKey key = keys.computeIfAbsent(c.getInt(0), id -> new ForeignKey(c.getString(1), c.getString(2), c.getString(3)));
                key.columns.add(c.getString(4));
                key.referenceColumns.add(c.getString(5));
            }
        }
        Set<Index> indices = new HashSet<>();
        try (Cursor c = db.query("SELECT name, \"unique\" FROM pragma_index_list(?) WHERE origin = 'c'", new Object[]{table})) {
            while (c.moveToNext()) {
                Index index = new Index(c.getString(0), c.getInt(1) != 0);
                try (Cursor info = db.query("SELECT name FROM pragma_index_info(?) ORDER BY seqno", new Object[]{index.name})) {
                    while (info.moveToNext()) {
                        index.columns.add(info.getString(0));
                    }
                }
                indices.add(index);
            }
        }
        return new TableInfo(table, columns, new HashSet<>(keys.values()), indices);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TableInfo)) {
            return false;
        }
        TableInfo other = (TableInfo) o;
        // Indices are always compared here; Room skips them when either side holds none (null).
        return name.equals(other.name) && columns.equals(other.columns) && foreignKeys.equals(other.foreignKeys)
                && indices.equals(other.indices);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, columns, foreignKeys, indices);
    }

    @Override
    public String toString() {
        return "TableInfo{name='" + name + "', columns=" + columns + ", foreignKeys=" + foreignKeys + ", indices=" + indices + "}";
    }

    /** A column: name, declared type, NOT NULL, and its 1-based place in the primary key (0: not in it). */
    public static class Column {

        public final String name;

        public final String type;

        public final boolean notNull;

        public final int primaryKeyPosition;

        public Column(String name, String type, boolean notNull, int primaryKeyPosition) {
            this.name = name;
            this.type = type;
            this.notNull = notNull;
            this.primaryKeyPosition = primaryKeyPosition;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Column)) {
                return false;
            }
            Column other = (Column) o;
            // Declared types match ignoring case here, and no default value is kept; Room's Column
            // compares type affinity and the default value instead.
            return name.equals(other.name) && type.equalsIgnoreCase(other.type) && notNull == other.notNull
                    && primaryKeyPosition == other.primaryKeyPosition;
        }

        @Override
        public int hashCode() {
            return Objects.hash(name, type.toUpperCase(), notNull, primaryKeyPosition);
        }

        @Override
        public String toString() {
            return "Column{name='" + name + "', type='" + type + "', notNull=" + notNull + ", primaryKeyPosition=" + primaryKeyPosition + "}";
        }
    }

    /** A foreign key: the referenced table, its actions and the column pairs. */
    public static class ForeignKey {

        public final String table;

        public final String onDelete;

        public final String onUpdate;

        public final List<String> columns = new ArrayList<>();

        public final List<String> referenceColumns = new ArrayList<>();

        public ForeignKey(String table, String onDelete, String onUpdate) {
            this.table = table;
            this.onDelete = onDelete;
            this.onUpdate = onUpdate;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof ForeignKey && toString().equals(o.toString());
        }

        @Override
        public int hashCode() {
            return toString().hashCode();
        }

        @Override
        public String toString() {
            return "ForeignKey{table='" + table + "', onDelete='" + onDelete + "', onUpdate='" + onUpdate + "', columns="
                    + columns + ", referenceColumns=" + referenceColumns + "}";
        }
    }

    /** An index made by CREATE INDEX: name, uniqueness and columns. */
    public static class Index {

        public final String name;

        public final boolean unique;

        public final List<String> columns = new ArrayList<>();

        public Index(String name, boolean unique) {
            this.name = name;
            this.unique = unique;
        }

        @Override
        public boolean equals(Object o) {
            // Names must match exactly here; Room counts any two indices whose names start with
            // its generated index_ prefix as equal.
            return o instanceof Index && toString().equals(o.toString());
        }

        @Override
        public int hashCode() {
            return toString().hashCode();
        }

        @Override
        public String toString() {
            return "Index{name='" + name + "', unique=" + unique + ", columns=" + columns + "}";
        }
    }
}
