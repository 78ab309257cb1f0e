/*
 * Owns the batch event store and a persistent send-id counter for one Application. Event calls
 * pass straight through to an EventDatabase opened as version 1 of singular-batch-events.db.
 * getSendId and nextSendId read and advance a long kept in the batch_send_id preferences.
 */
package singular.events;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.HashSet;
import java.util.Map;

import logging.Logger;

/**
 * Thin layer over EventDatabase: its calls only delegate, adding a lock on this manager.
 */
public final class EventManager {
    public static final int FLAGS;
    static final String DATABASE_NAME = "singular-batch-events.db";
    public EventDatabase eventDatabase;
    public Application application;

    static {
        FLAGS = 0;
        String simpleName = EventManager.class.getSimpleName();
        new Logger(simpleName);
    }

    public EventManager(Application application) {
        this.application = application;
        // SQLiteOpenHelper defers opening the file, so the database is created on the first event
        // call and not here.
        this.eventDatabase = new EventDatabase(application, DATABASE_NAME, null, 1);
    }

    /** The send id last handed out by nextSendId, 0 before the first. */
    public final synchronized long getSendId() {
        return this.application.getSharedPreferences("batch_send_id", 0).getLong("sendId", 0L);
    }

    public final synchronized long nextSendId() {
        long sendId;
        Context context = this.application;
        int flags = Utils.FLAGS;
        String sharedPrefsName = "batch_send_id";
        // Example: a stored value of 4 yields 5; with nothing stored, the first id is 1.
        sendId = context.getSharedPreferences(sharedPrefsName, 0).getLong("sendId", 0L) + 1L;
        try {
            SharedPreferences.Editor edit = context.getSharedPreferences(sharedPrefsName, 0).edit();
            edit.putLong("sendId", sendId);
            edit.commit();
        } catch (Throwable th) {
            int errorFlags = Utils.FLAGS;
            // A failed write is only logged; the incremented id is still returned even though the
            // stored value may not have advanced.
            Utils.logError(th);
        }
        return sendId;
    }

    public final synchronized boolean add(String key, String value) throws IOException {
        return this.eventDatabase.insert(key, value);
    }

    public final synchronized boolean update(String key, String value) throws IOException {
        return this.eventDatabase.update(key, value);
    }

    public final synchronized HashSet<Map.Entry<String, String>> getAllEvents() {
        return this.eventDatabase.getAllEvents();
    }

    public final synchronized boolean delete(String key) throws IOException {
        return this.eventDatabase.delete(key);
    }

    public final synchronized boolean contains(String key) throws IOException {
        return this.eventDatabase.contains(key);
    }
}
