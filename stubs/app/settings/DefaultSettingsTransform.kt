// Stand-in for AndroidX DataStore's internal default corruption handling (see app/store).
package app.settings

class DefaultSettingsTransform(val kind: Int) : app.corruption.CorruptionHandler()
