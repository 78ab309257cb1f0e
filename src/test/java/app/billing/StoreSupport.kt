package app.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.zendavia.jedy_core_sdk.data.models.SuccessState
import android.os.Looper
import com.zendavia.jedy_core_sdk.data.sources.local.datastore.zendaViaPreferences
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertTrue

/** The store stand-in as tests drive it: products and purchases made up here, and the waits. */
object StoreSupport {
    /**
     * Fails at once if the app did not create the purchase manager.
     */
    val manager: InAppPurchaseManager get() = InAppPurchaseManager.instance!!

    /** Waits up to 10 s for the condition, which the manager's coroutines bring about. */
    @JvmStatic
    fun await(condition: () -> Boolean) {
        // 200 rounds of 50 ms make the 10 s limit.
        for (i in 0 until 200) {
            if (condition()) return
            Thread.sleep(50)
        }
        // A last check asserts, so a timeout fails with a message instead of returning quietly.
        assertTrue("condition not met in time", condition())
    }

    /**
     * Lets the DataStore updates started on the main thread finish while the main looper turns:
     * DataStore takes updates one at a time and runs each change in its caller's context, and the
     * next test's main looper would never run one left pending.
     */
    @JvmStatic
    @OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)
    fun settle() {
        // A few rounds: work that resumes on other threads may start further updates.
        repeat(3) {
            for (i in 0 until 25) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            // The no-op update queues behind pending ones, so when it is done every earlier update
            // has finished.
            val done = java.util.concurrent.atomic.AtomicBoolean()
            kotlinx.coroutines.MainScope().launch {
                manager.repository.appController.zendaViaPreferences.updateData { it }
                done.set(true)
            }
            // The update runs in the main context, so the looper has to turn while waiting for it.
            await { shadowOf(Looper.getMainLooper()).idle(); done.get() }
        }
    }

    @JvmStatic
    fun subscription(): Any = manager.subsState.value

    /**
     * Starts androidx's process lifecycle for this test's app as a new process does, with no
     * screen counted: Robolectric creates no manifest provider, and androidx keeps the process
     * singleton and Startup's record of what it initialised across tests.
     */
    @JvmStatic
    fun newProcessLifecycle(app: android.app.Application) {
        val owner = androidx.lifecycle.ProcessLifecycleOwner.get()
        // The counters are zeroed and stop and pause are marked as sent, so the next started
        // activity sends ON_START as in a new process.
        mapOf("startedCounter" to 0, "resumedCounter" to 0, "stopSent" to true, "pauseSent" to true).forEach { (name, value) ->
            owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.set(owner, value)
        }
        // Startup's singleton is cleared so that its initializers run again for this app.
        androidx.startup.AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        // The authority is the package name plus ".androidx-startup", the one androidx Startup
        // registers.
        org.robolectric.Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java, "${app.packageName}.androidx-startup")
    }

    /** Whether a product state holds the store's product details. */
    @JvmStatic
    fun loaded(state: Any) = (state as? SuccessState)?.data is SkuDetails

    @JvmStatic
    fun awaitSubscription(state: PurchaseState) = await { subscription() == SuccessState(state) }

    /**
     * An empty store, connected, and the subscription read afresh from it: the manager outlives a
     * test, so each test that needs a free user starts here.
     */
    @JvmStatic
    fun freeUser() {
        BillingClient.Store.reset()
        // A ready client only reads the subscription again; a disconnected one connects with the
        // manager as its listener.
        if (manager.billingClient.isReady) manager.collectSubsState() else manager.billingClient.startConnection(manager)
        Thread.sleep(100)
        awaitSubscription(PurchaseState.NOT_PURCHASED)
    }

    @JvmStatic
    fun product(sku: String, type: String, micros: Long, freeTrial: String = ""): SkuDetails = SkuDetails(
        JSONObject().put("productId", sku).put("type", type).put("price", "$" + micros / 1_000_000.0)
            .put("price_amount_micros", micros).put("price_currency_code", "USD").put("freeTrialPeriod", freeTrial)
            .put("title", "Premium").put("description", "No ads").toString()
    )

    /** purchaseState 4 is pending; any other value is purchased. */
    @JvmStatic
    fun purchase(sku: String, token: String, acknowledged: Boolean = false, purchaseState: Int = 0): Purchase = Purchase(
        JSONObject().put("orderId", "order-$token").put("packageName", "com.galrilix.smart.gpslocation.share.compass")
            .put("productId", sku).put("purchaseTime", 1L).put("purchaseState", purchaseState)
            .put("purchaseToken", token).put("acknowledged", acknowledged).toString(),
        "signature"
    )

    /** A subscription bought in the store: its product listed and the purchase delivered. */
    @JvmStatic
    fun buy(micros: Long = 4_990_000L) {
        // The product and the delivered purchase share one product id.
        BillingClient.Store.addProduct(product("compass_premium_monthly", BillingClient.SkuType.SUBS, micros))
        BillingClient.Store.deliverPurchase(purchase("compass_premium_monthly", "token-1"))
        awaitSubscription(PurchaseState.PURCHASED)
    }
}
