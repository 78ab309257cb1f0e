/*
 * Returns the shared AppPreferenceRepository and throws NullPointerException if its instance is
 * not yet set.
 */
package app.settings

object SettingsProvider {
    @JvmStatic
    fun getInstance(): AppPreferenceRepository {
        return AppPreferenceRepository.instance!!
    }
}
