// Stand-in for the app's remote-config source. Its backend, Firebase Remote Config, is not served
// by the registry and no config server can be reached, so no remote value is ever fetched and
// every setting falls back to the bundled zendavia.properties. Only a test's own call to
// setRemoteString puts a remote value in; the app never does.
package d5

import android.app.Application
import java.util.concurrent.ConcurrentHashMap

class ConfigSource private constructor() {
    /** Values delivered by the remote backend, by config key; empty while nothing was fetched. */
    private val remoteValues = ConcurrentHashMap<String, String>()

    fun getRemoteString(key: String): String? = remoteValues[key]

    /** For tests only: a value as the backend would deliver it, or null to remove it. */
    fun setRemoteString(key: String, value: String?) {
        if (value == null) remoteValues.remove(key) else remoteValues[key] = value
    }

    companion object {
        @Volatile
        private var instance: ConfigSource? = null

        fun getInstance(application: Application): ConfigSource =
            instance ?: synchronized(this) { instance ?: ConfigSource().also { instance = it } }
    }
}
