// Stand-ins for Crashlytics' Settings and its JSON transforms (version 3 and the default) as
// app/support/WrapperAdapter picks them: each reads the settings' cache duration.
package settings

import org.json.JSONObject
import source.SettingsSource

class AppSettings(@JvmField val expiresAtMillis: Long, @JvmField val settingsVersion: Int)

interface SettingsTransform {
    fun fromJson(source: SettingsSource, json: JSONObject): AppSettings
}

class DefaultSettingsTransform(private val kind: Int) : SettingsTransform {
    override fun fromJson(source: SettingsSource, json: JSONObject) = AppSettings(
        source.currentTimeMillis() + json.optLong("cache_duration", 3600) * 1000L,
        json.optInt("settings_version", 3),
    )
}

class FallbackSettingsTransform(private val kind: Int) : SettingsTransform {
    override fun fromJson(source: SettingsSource, json: JSONObject) =
        AppSettings(source.currentTimeMillis() + 3600 * 1000L, 0)
}
