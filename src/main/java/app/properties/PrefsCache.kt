/*
 * Loads key-value configuration from a bundled properties asset once, at construction, and serves
 * lookups by ConfigKey from one shared instance. getInstance builds that instance on the first
 * call and returns it afterwards, so any Application passed on later calls is ignored.
 */
package app.properties

import android.app.Application
import app.interstitial.AnalyticsAdHelper
import com.zendavia.jedy_core_sdk.data.models.ConfigKey
import java.io.IOException
import java.util.Properties

class PrefsCache(application: Application) {
    private val properties: Properties = Properties()

    companion object {
        private var instance: PrefsCache? = null

        fun getInstance(application: Application): PrefsCache {
            // The lock is taken only while no instance exists, and the inner null check stops two
            // threads that both saw null from building two caches.
            return instance ?: synchronized(this) {
                instance ?: PrefsCache(application).also {
                    instance = it
                }
            }
        }
    }

    init {
        try {
            val inputStream = application.assets.open("zendavia.properties")
            inputStream.use { properties.load(it) }
        } catch (e: IOException) {
            throw IOException("JAProperties. Missing properties file. SDK won't work without the default properties file")
        }
        // Makes sure AnalyticsAdHelper is initialized
        AnalyticsAdHelper
    }

    fun getProperty(propertyKey: ConfigKey): String {
        // A missing key throws instead of yielding null, so the non-null assertion below cannot
        // fail.
        val value: String? = properties.getProperty(propertyKey.key) ?: throw IllegalArgumentException("JAProperties. No such property")

        return value!!
    }
}
