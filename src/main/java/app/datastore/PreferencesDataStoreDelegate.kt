/*
 * Lazily builds a single DataStoreFacade per delegate on the first property read, using
 * double-checked locking so that concurrent readers share one instance.
 */
package app.datastore

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import app.corruption.CorruptionHandler
import app.io.FileSystems
import app.mediation.ProducerWrapper
import app.preferences.DataStoreDefaults
import app.preferences.DataStoreFacade
import app.producers.FileProducer
import app.settings.DefaultSettingsTransform
import app.storage.FileStorage
import app.store.DataStoreImpl
import app.store.LegacyPreferencesMigration
import kotlin.reflect.KProperty

public class PreferencesDataStoreDelegate internal constructor(
    public val name: String,
    private val corruptionHandler: CorruptionHandler?,
    private val produceMigrations: (Context) -> List<*>,
    private val scope: CoroutineScope,
) {
    /**
     * Volatile makes the finished store visible to the unlocked first read in getValue.
     */
    @Volatile
    private var dataStore: DataStoreFacade? = null
    private val lock = Any()

    public fun getValue(thisRef: Context, property: KProperty<*>): DataStoreFacade {
        return dataStore ?: synchronized(lock) {
            // This is re-checked under the lock because another thread may have built the store
            // while this one waited.
            if (dataStore == null) {
                // The store is built from the application context, whichever Context reads the
                // property.
                val applicationContext = thisRef.applicationContext
                val callback = corruptionHandler
                // Migrations are produced only once, during this first build.
                val migrations = produceMigrations.invoke(applicationContext)
                val fileProducer = FileProducer(5, applicationContext, this)
                val storage = FileStorage(
                    FileSystems.SYSTEM,
                    DataStoreDefaults.INSTANCE,
                    ProducerWrapper(fileProducer, 11),
                )
                // Without a corruption handler, DefaultSettingsTransform(10) is used instead.
                val mapper = callback ?: DefaultSettingsTransform(10)
                val contracts = listOf(LegacyPreferencesMigration(migrations, null))
                val dataStoreChannel = scope
                val store = DataStoreImpl(
                    storage,
                    contracts,
                    mapper,
                    dataStoreChannel,
                )
                val preferencesStore = DataStoreFacade(store)
                this.dataStore =
                    DataStoreFacade(
                        preferencesStore,
                    )
            }
            // This is non-null here because it was set just above or by an earlier call.
            dataStore!!
        }
    }
}
