// Stand-ins for AndroidX DataStore's internal defaults and its preferences facade (see app/store).
package app.preferences

object DataStoreDefaults {
    @JvmField
    val INSTANCE = Any()
}

class DataStoreFacade(val delegate: Any)
