// Stand-in for ActiveAndroid's entry point: opens the app's SQLite database that Model and
// Select use.
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public final class ActiveAndroid {

    private static Context openedFor;
    private static SQLiteDatabase database;

    private ActiveAndroid() {
    }

    /** Opens the database; reopens it when the application context differs from the last one. */
    public static synchronized void initialize(Context context) {
        Context app = context.getApplicationContext();
        if (database != null && app == openedFor) {
            return;
        }
        if (database != null) {
            database.close();
        }
        database = app.openOrCreateDatabase("ActiveAndroid.db", Context.MODE_PRIVATE, null);
        openedFor = app;
    }

    /** The database opened by initialize, for Model and the query classes. */
    public static synchronized SQLiteDatabase getDatabase() {
        return database;
    }
}
