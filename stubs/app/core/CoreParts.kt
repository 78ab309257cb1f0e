// Stand-ins for Crashlytics' custom keys store and emoji2's font request holder as
// app/task/TaskRunnable (kinds 0 and 14) reaches them.
package app.core

class CustomKeysRepository {
    private val keys = HashMap<String, String>()

    /** Rejects a null-like (empty) key, as the real store rejects a null one. */
    fun setKey(key: String, value: String) {
        require(key.isNotEmpty()) { "Custom attribute key must not be empty" }
        keys[key] = value
    }
}

class EmojiFontHolder(@JvmField val source: Any?)
