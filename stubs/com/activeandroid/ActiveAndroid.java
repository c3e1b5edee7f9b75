package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * Stand-in for ActiveAndroid (not served by any registry), over android.database.sqlite. It opens
 * the app's database; a new database is built by running the asset {@value #SCHEMA_ASSET}, whose
 * statements each end with a semicolon at the end of a line.
 */
public final class ActiveAndroid {
    public static final String DATABASE_NAME = "Application.db";
    public static final String SCHEMA_ASSET = "schema.sql";

    private static SQLiteDatabase database;

    public static synchronized void initialize(final Context context) {
        if (database != null) {
            database.close();
        }
        database = new SQLiteOpenHelper(context, DATABASE_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                try (InputStream in = context.getAssets().open(SCHEMA_ASSET)) {
                    String script = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
                    for (String statement : script.split(";\\s*\\n")) {
                        if (statement.trim().length() > 0) {
                            db.execSQL(statement);
                        }
                    }
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (database == null) {
            throw new IllegalStateException("ActiveAndroid.initialize was not called");
        }
        return database;
    }
}
