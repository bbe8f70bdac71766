// Stand-in for ActiveAndroid's Model: a row of the subclass's @Table, its @Column String fields
// stored as TEXT columns.
package com.activeandroid;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;

public abstract class Model {

    /** Inserts the @Column fields as a new row, creating the table first when it is missing. */
    public final void save() {
        SQLiteDatabase db = ActiveAndroid.getDatabase();
        String table = getClass().getAnnotation(Table.class).name();
        StringBuilder create = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table
                + " (Id INTEGER PRIMARY KEY AUTOINCREMENT");
        ContentValues values = new ContentValues();
        try {
            for (Field field : getClass().getDeclaredFields()) {
                Column column = field.getAnnotation(Column.class);
                if (column != null) {
                    field.setAccessible(true);
                    create.append(", ").append(column.name()).append(" TEXT");
                    values.put(column.name(), (String) field.get(this));
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        db.execSQL(create.append(")").toString());
        db.insert(table, null, values);
    }
}
