// Stand-in for the Firebase internal that keeps a queue of entries in SharedPreferences under a
// key, written back as one string with a separator after each entry (see DeferredTask kind 6);
// no served package exposes it.
package prefs

import android.content.SharedPreferences
import java.util.ArrayDeque

class PrefsStore(
    @JvmField val preferences: SharedPreferences,
    @JvmField val key: String,
    @JvmField val separator: String,
) {
    @JvmField
    val entries = ArrayDeque<String>()
}
