/*
 * Checks under Robolectric that a DeferredTask built with a PrefsStore and kind 6 writes the
 * store's entries into its SharedPreferences key, putting the separator after each entry,
 * including the last.
 */
package compass;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prefs.PrefsStore;

@RunWith(RobolectricTestRunner.class)
public class DeferredTaskTest {
    @Test
    public void theEntryWritingKindWritesEveryEntryFollowedByTheSeparator() {
        SharedPreferences preferences = RuntimeEnvironment.getApplication().getSharedPreferences("queue", 0);
        PrefsStore store = new PrefsStore(preferences, "entries", ",");
        store.entries.add("a");
        store.entries.add("b");
        new DeferredTask(store, 6).run();
        assertEquals("a,b,", preferences.getString("entries", null));

        store.entries.clear();
        // With no entries the key still gets written, as an empty string, so a null lookup here
        // would fail the test.
        new DeferredTask(store, 6).run();
        assertEquals("", preferences.getString("entries", null));
    }
}
