/*
 * Stores events as key/value text rows in a single SQLite table, one row per unique eventKey. Each
 * of the five data methods is synchronized on the helper and opens a connection, does its work and
 * closes it before returning, so no connection is held between calls. insert, update and delete
 * each call contains first and refuse keys in the wrong state. SQL errors are rethrown as
 * IOException, except in getAllEvents, which logs them and returns what it read.
 */
package singular.events;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.util.AbstractMap;
import java.util.HashSet;
import java.util.Map;

public final class EventDatabase extends SQLiteOpenHelper {
    public SQLiteDatabase database;

    public EventDatabase(Context context, String name, SQLiteDatabase.CursorFactory cursorFactory, int version) {
        super(context, name, cursorFactory, version);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // eventKey is the primary key, so the table can never hold two rows for the same key.
        db.execSQL("CREATE TABLE events (eventKey  TEXT PRIMARY KEY NOT NULL,value TEXT )");
    }

    /**
     * Version changes leave the existing table and its rows untouched.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public final synchronized boolean insert(String key, String value) throws IOException {
        int flags = EventManager.FLAGS;
        // An existing key makes insert return false without writing anything; use update to change
        // its value.
        if (contains(key)) {
            return false;
        }
        // Uses its own connection instead of the shared field
        SQLiteDatabase writableDatabase = null;
        long insert;
        try {
            writableDatabase = getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("eventKey", key);
            contentValues.put("value", value);
            insert = writableDatabase.insert("events", null, contentValues);
        } catch (SQLException e) {
            if (writableDatabase != null) {
                writableDatabase.close();
            }
            throw new IOException(e);
        } catch (Throwable th) {
            if (writableDatabase != null) {
                writableDatabase.close();
            }
            throw th;
        }
        // SQLiteDatabase.insert returns -1 when the row could not be written, so that case maps to
        // false.
        if (insert != -1) {
            writableDatabase.close();
            return true;
        }
        writableDatabase.close();
        return false;
    }

    public final synchronized boolean update(String key, String value) throws IOException {
        int flags = EventManager.FLAGS;
        // update only rewrites keys that are already present; a missing key returns false instead
        // of creating a row.
        if (!contains(key)) {
            return false;
        }
        long replace;
        try {
            this.database = getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("eventKey", key);
            contentValues.put("value", value);
            // replace removes the old row with the same primary key and inserts the new value in
            // one statement.
            replace = this.database.replace("events", null, contentValues);
        } catch (SQLException e) {
            throw new IOException();
        } finally {
            if (this.database != null) {
                this.database.close();
            }
        }
        return replace != -1;
    }

    public final synchronized HashSet<Map.Entry<String, String>> getAllEvents() {
        int flags = EventManager.FLAGS;
        HashSet<Map.Entry<String, String>> hashSet = new HashSet<>();
        Cursor cursor = null;
        try {
            this.database = getReadableDatabase();
            cursor = this.database.rawQuery("SELECT * FROM events", null);
            if (cursor != null) {
                // An empty table skips the loop, because a do-while on zero rows would read a row
                // that is not there, and an empty set is returned.
                if (cursor.getCount() != 0) {
                    cursor.moveToFirst();
                    do {
                        // Rows become SimpleEntry pairs; keys are unique in the table, so no
                        // entries collapse in the set.
                        hashSet.add(new AbstractMap.SimpleEntry<>(cursor.getString(cursor.getColumnIndex("eventKey")), cursor.getString(cursor.getColumnIndex("value"))));
                    } while (cursor.moveToNext());
                }
            }
        } catch (Throwable th) {
            th.getMessage();
            // Read errors are only logged, so callers get the rows gathered so far and cannot tell
            // a failure from an empty table.
            Utils.logError(th);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (this.database != null) {
                this.database.close();
            }
        }
        hashSet.size();
        return hashSet;
    }

    public final synchronized boolean delete(String key) throws IOException {
        int flags = EventManager.FLAGS;
        if (!contains(key)) {
            return false;
        }
        int deleted;
        try {
            this.database = getWritableDatabase();
            deleted = this.database.delete("events", "eventKey =?", new String[]{key});
        } catch (SQLException e) {
            throw new IOException();
        } finally {
            if (this.database != null) {
                this.database.close();
            }
        }
        // The key was just checked to exist, so one deleted row means success; the primary key
        // keeps the count from exceeding one.
        return deleted == 1;
    }

    public final synchronized boolean contains(String key) throws IOException {
        int flags = EventManager.FLAGS;
        boolean found = false;
        Cursor cursor = null;
        try {
            // Any matching row counts as found; the primary key means at most one can exist.
            this.database = getWritableDatabase();
            cursor = this.database.rawQuery("SELECT * FROM events WHERE eventKey= ?", new String[]{key});
            if (cursor != null) {
                if (cursor.getCount() != 0) {
                    found = true;
                }
            }
        } catch (SQLException e) {
            throw new IOException();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (this.database != null) {
                this.database.close();
            }
        }
        return found;
    }
}
