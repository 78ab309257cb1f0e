package singular.events;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;

import logging.Logger;

/**
 * Thin layer over EventDatabase: add and update only delegate, adding a lock on this manager.
 */
public final class EventManager {
    public static final int FLAGS;
    public EventDatabase eventDatabase;
    public Application application;

    static {
        FLAGS = 0;
        String simpleName = EventManager.class.getSimpleName();
        new Logger(simpleName);
    }

    /**
     * Returns the stored counter plus one, so the first call with nothing stored gives 1. A failed
     * write is logged and the id is still returned, so a later call may repeat it.
     */
    public final synchronized long nextSendId() {
        long sendId;
        Context context = this.application;
        int flags = Utils.FLAGS;
        String sharedPrefsName = "batch_send_id";
        sendId = context.getSharedPreferences(sharedPrefsName, 0).getLong("sendId", 0L) + 1L;
        try {
            SharedPreferences.Editor edit = context.getSharedPreferences(sharedPrefsName, 0).edit();
            edit.putLong("sendId", sendId);
            edit.commit();
        } catch (Throwable th) {
            int errorFlags = Utils.FLAGS;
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
}
