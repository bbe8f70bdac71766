// Stand-in for ActiveAndroid's From: reads rows of a Model subclass's table, in insertion order,
// with an optional where clause whose arguments are bound as parameters.
package com.activeandroid.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class From {

    private final Class<? extends Model> type;
    private String where;
    private String[] args;

    From(Class<? extends Model> type) {
        this.type = type;
    }

    /** clause uses ? placeholders, e.g. "icerik = ?"; args fill them in order. */
    public From where(String clause, Object... args) {
        where = clause;
        this.args = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            this.args[i] = String.valueOf(args[i]);
        }
        return this;
    }

    /** Returns the first matching row, or null when none matches. */
    public <T extends Model> T executeSingle() {
        List<T> rows = query("1");
        return rows.isEmpty() ? null : rows.get(0);
    }

    public <T extends Model> List<T> execute() {
        return query(null);
    }

    @SuppressWarnings("unchecked")
    private <T extends Model> List<T> query(String limit) {
        List<T> rows = new ArrayList<T>();
        SQLiteDatabase db = ActiveAndroid.getDatabase();
        String table = type.getAnnotation(Table.class).name();
        // A table this stub has never saved to gives an empty list. ActiveAndroid itself creates
        // every model's table when it initializes, so it never meets this case.
        Cursor exists = db.rawQuery("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{table});
        boolean found = exists.moveToFirst();
        exists.close();
        if (!found) {
            return rows;
        }
        // This stub always orders rows by Id. ActiveAndroid applies no order unless orderBy is
        // called.
        Cursor cursor = db.query(table, null, where, args, null, null, "Id", limit);
        try {
            while (cursor.moveToNext()) {
                T row = (T) type.getDeclaredConstructor().newInstance();
                for (Field field : type.getDeclaredFields()) {
                    Column column = field.getAnnotation(Column.class);
                    if (column != null) {
                        field.setAccessible(true);
                        field.set(row, cursor.getString(cursor.getColumnIndexOrThrow(column.name())));
                    }
                }
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        } finally {
            cursor.close();
        }
        return rows;
    }
}
