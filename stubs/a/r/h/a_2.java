// Stands in for Room's TableInfo: a table's columns, foreign keys and indices, as expected or as read from the database.
package a.r.h;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class a_2 {

    public final String name;

    public final Map<String, a_3> columns;

    public final Set<b_2> foreignKeys;

    public final Set<d_2> indices;

    public a_2(String name, Map<String, a_3> columns, Set<b_2> foreignKeys, Set<d_2> indices) {
        this.name = name;
        this.columns = columns;
        this.foreignKeys = foreignKeys;
        this.indices = indices;
    }

    /** Reads the table as the database has it (no columns if it does not exist). */
    public static a_2 a(a.t.a.b_2 db, String table) {
        Map<String, a_3> columns = new HashMap<>();
        try (Cursor c = db.query("SELECT name, type, \"notnull\", pk FROM pragma_table_info(?)", new Object[]{table})) {
            while (c.moveToNext()) {
                columns.put(c.getString(0), new a_3(c.getString(0), c.getString(1), c.getInt(2) != 0, c.getInt(3)));
            }
        }
        Map<Integer, b_2> keys = new HashMap<>();
        try (Cursor c = db.query("SELECT id, \"table\", on_delete, on_update, \"from\", \"to\" FROM pragma_foreign_key_list(?) ORDER BY id, seq", new Object[]{table})) {
            while (c.moveToNext()) {
                b_2 key = keys.computeIfAbsent(c.getInt(0), id -> new b_2(c.getString(1), c.getString(2), c.getString(3)));
                key.columns.add(c.getString(4));
                key.referenceColumns.add(c.getString(5));
            }
        }
        Set<d_2> indices = new HashSet<>();
        try (Cursor c = db.query("SELECT name, \"unique\" FROM pragma_index_list(?) WHERE origin = 'c'", new Object[]{table})) {
            while (c.moveToNext()) {
                d_2 index = new d_2(c.getString(0), c.getInt(1) != 0);
                try (Cursor info = db.query("SELECT name FROM pragma_index_info(?) ORDER BY seqno", new Object[]{index.name})) {
                    while (info.moveToNext()) {
                        index.columns.add(info.getString(0));
                    }
                }
                indices.add(index);
            }
        }
        return new a_2(table, columns, new HashSet<>(keys.values()), indices);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof a_2)) {
            return false;
        }
        a_2 other = (a_2) o;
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
    public static class a_3 {

        public final String name;

        public final String type;

        public final boolean notNull;

        public final int primaryKeyPosition;

        public a_3(String name, String type, boolean notNull, int primaryKeyPosition) {
            this.name = name;
            this.type = type;
            this.notNull = notNull;
            this.primaryKeyPosition = primaryKeyPosition;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof a_3)) {
                return false;
            }
            a_3 other = (a_3) o;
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
    public static class b_2 {

        public final String table;

        public final String onDelete;

        public final String onUpdate;

        public final List<String> columns = new ArrayList<>();

        public final List<String> referenceColumns = new ArrayList<>();

        public b_2(String table, String onDelete, String onUpdate) {
            this.table = table;
            this.onDelete = onDelete;
            this.onUpdate = onUpdate;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof b_2 && toString().equals(o.toString());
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
    public static class d_2 {

        public final String name;

        public final boolean unique;

        public final List<String> columns = new ArrayList<>();

        public d_2(String name, boolean unique) {
            this.name = name;
            this.unique = unique;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof d_2 && toString().equals(o.toString());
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
