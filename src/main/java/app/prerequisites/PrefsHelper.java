package app.prerequisites;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Int settings of the app, kept in the "GPSCoordinatesDGA" preferences; a missing key reads as 0.
 * Callers may hold the context and an open editor in the two fields.
 */
public final class PrefsHelper {
    public static final String FILE_NAME = "GPSCoordinatesDGA";

    public Context context;
    public Object editor;

    public int getInt(Context context, String key) {
        // Each call opens the file by name; a key stored with another type throws
        // ClassCastException instead of reading 0.
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getInt(key, 0);
    }

    public void putInt(Context context, String key, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        this.editor = editor;
        // commit writes synchronously on the calling thread, so the value is on disk when this
        // returns.
        editor.putInt(key, value).commit();
    }
}
