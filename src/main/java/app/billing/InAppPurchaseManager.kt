/*
 * Wraps a Play Billing client and publishes subscription, one-time product, consumable and restore
 * results through four state flows that each start at Loading. Construction builds the client with
 * this object as its purchase listener, starts a SKU check that opens the connection only when a
 * default SKU is configured, begins collecting subsState, and registers for process lifecycle
 * events. Each collect method cancels its previous job, then runs a flow whose upstream work runs
 * on Dispatchers.IO and whose errors a handler turns into emitted values. When the app returns to
 * the foreground with a ready client, any flow holding a Failure is collected again.
 */
package app.billing

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.AppDGController
import app.settings.AppPreferenceRepository
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryPurchasesAsync
import com.android.billingclient.api.querySkuDetails
import com.zendavia.jedy_core_sdk.data.models.ErrorResult as Failure
import com.zendavia.jedy_core_sdk.data.models.LoadingState.INSTANCE as Loading
import java.io.Closeable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class InAppPurchaseManager(
    appDGController: AppDGController,
    val repository: AppPreferenceRepository
) : BillingClientStateListener, PurchasesUpdatedListener,
    Closeable, LifecycleEventObserver {

    /**
     * Each collector keeps its job in one of these slots so that a repeat call can cancel the
     * running job before starting another.
     */
    private var subsJob : Job? = null
    private var inAppJob : Job? = null
    private var subsCollectJob : Job? = null
    private var consumableJob : Job? = null

    /**
     * SupervisorJob keeps one failed coroutine from cancelling its siblings; Default runs the
     * collectors, and flowOn moves their upstream work to IO.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    /**
     * Typed Any so a flow can hold Loading, a Failure or a result value; a StateFlow keeps only
     * the latest value and skips a value equal to the current one.
     */
    val subsState: MutableStateFlow<Any> =
        MutableStateFlow(Loading)
    /**
     * Read-only view returned by getSubscriptionStateFlow, so outside code cannot emit into it.
     */
    private val subsStateFlow = subsState.asStateFlow()

    val inAppState: MutableStateFlow<Any> =
        MutableStateFlow(Loading)
    private val inAppStateFlow = inAppState.asStateFlow()

    val consumableState: MutableStateFlow<Any> =
        MutableStateFlow(Loading)
    val consumableStateFlow = consumableState.asStateFlow()

    val restoreState: MutableStateFlow<Any> =
        MutableStateFlow(Loading)
    val restoreStateFlow = restoreState.asStateFlow()

    /**
     * This manager receives purchase updates; the library requires enablePendingPurchases before
     * build, or build throws.
     */
    val billingClient = BillingClient
        .newBuilder(appDGController)
        .setListener(this)
        .enablePendingPurchases()
        .build()

    /**
     * The two launches run concurrently: one may start the connection while the other collects
     * subsState. The observer is added to ProcessLifecycleOwner's registry, which expects the main
     * thread, so construction belongs there.
     */
    init {
        scope.launch {
            SkuAvailabilityChecker(this@InAppPurchaseManager).check()
        }

        scope.launch {
            PurchaseStateEmitter(this@InAppPurchaseManager).emit()
        }

        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /**
     * Re-runs only flows whose last value is a Failure, and only while the client is connected;
     * for example, a subscription query that failed offline is retried on the next ON_START. A
     * failed consumableState goes through collectProductState(true).
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_START && billingClient.isReady) {
            if (subsState.value is Failure) {
                collectSubsState()
            }

            if (inAppState.value is Failure) {
                collectProductState(false)
            }

            if (consumableState.value is Failure) {
                collectProductState(true)
            }

            if (restoreState.value is Failure) {
                collectRestoreState()
            }
        }
    }

    /**
     * Cancels the subscription and in-app collectors, then ends the billing connection.
     */
    override fun close() {
        subsJob?.cancel()
        inAppJob?.cancel()
        billingClient.endConnection()
    }

    /**
     * A PURCHASED but unacknowledged purchase is acknowledged first, and the result of that call
     * is reported. PENDING stays PENDING, and any other state maps to NOT_PURCHASED.
     */
    internal suspend fun resolvePurchaseState(purchase: Purchase): PurchaseState {
        return when (purchase.purchaseState) {
            Purchase.PurchaseState.PURCHASED -> {
                if (purchase.isAcknowledged) {
                    return PurchaseState.PURCHASED
                }
                return acknowledgePurchase(purchase)
            }

            Purchase.PurchaseState.PENDING -> PurchaseState.PENDING
            else -> PurchaseState.NOT_PURCHASED
        }
    }

    /**
     * The two queries run one after the other. If either code is not OK, check throws
     * IllegalStateException and no partial list is returned. In-app purchases come before
     * subscriptions in the result.
     */
    internal suspend fun queryAllPurchases(): List<Purchase> {
        val subs = billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS)
        val inapp = billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP)
        check(
            subs.billingResult.responseCode == BillingClient.BillingResponseCode.OK &&
                    inapp.billingResult.responseCode == BillingClient.BillingResponseCode.OK
        ) {
            "Response is not OK"
        }

        return inapp.purchasesList + subs.purchasesList
    }

    /**
     * Looks up a single product ID of the given type.
     */
    internal suspend fun fetchSkuDetails(
        subscriptionId: String,
        skuType: String
    ): SkuDetails {
        val params = SkuDetailsParams
            .newBuilder()
            .setSkusList(listOf(subscriptionId))
            .setType(skuType)
            .build()
        val skuDetails = billingClient.querySkuDetails(params)
        val billingResult = skuDetails.billingResult
        val skuDetailsList = skuDetails.skuDetailsList

        check(billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            "Response is not OK"
        }

        // A null list raises IllegalArgumentException and an empty one NoSuchElementException. On
        // success the details are cached under the requested ID, where RevenueExtractor finds them
        // without a query.
        return requireNotNull(skuDetailsList).first().also { retrieved ->
            skuDetailsCache[subscriptionId] = retrieved
        }
    }

    /**
     * Any response code other than OK maps to NOT_PURCHASED.
     */
    suspend fun acknowledgePurchase(purchase: Purchase): PurchaseState {
        val acknowledgePurchaseParams = AcknowledgePurchaseParams
            .newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        val billingClient = billingClient.acknowledgePurchase(acknowledgePurchaseParams)
        return if (billingClient.responseCode == BillingClient.BillingResponseCode.OK) {
            PurchaseState.PURCHASED
        } else {
            PurchaseState.NOT_PURCHASED
        }
    }

    /**
     * Cancelling first keeps only one subscription collector running. onStart emits before the
     * upstream runs, catch turns an upstream exception into values from the handler, and flowOn
     * moves all three stages onto IO while the emitter collects on Default.
     */
    fun collectSubsState() {
        subsJob?.cancel()
        subsJob = scope.launch {
            DisconnectedStateEmitter(flow<Any> {
                PurchaseStateMapper(this@InAppPurchaseManager).map(this)
            }.onStart {
                ProductSessionEmitter().emit(this)
            }.catch {
                SessionErrorHandler(1).handle(this, it)
            }.flowOn(Dispatchers.IO), this@InAppPurchaseManager).emit()
        }
    }

    /**
     * Stores its job in consumableJob and cancels whatever job was stored there first.
     */
    fun collectRestoreState() {
        consumableJob?.cancel()
        consumableJob = scope.launch {
            ConnectedStateEmitter(flow<Any> {
                InAppDetailsFetcher(this@InAppPurchaseManager).fetch(this)
            }.onStart {
                SessionDataEmitter().emit(this)
            }.catch {
                SessionErrorHandler(0).handle(this, it)
            }.flowOn(Dispatchers.IO), this@InAppPurchaseManager).emit()
        }
    }

    /**
     * isSubs picks both the job slot and the emitter: true uses subsCollectJob with
     * ReconnectStateEmitter, false uses inAppJob with ErrorStateEmitter. The flow is built the
     * same way for both.
     */
    fun collectProductState(isSubs: Boolean) {
        if (isSubs) {
            subsCollectJob?.cancel()
        } else {
            inAppJob?.cancel()
        }

        // Cold flow: nothing runs until the chosen emitter collects it.
        val block = flow<Any> {
            SkuDetailsFetcher(isSubs, this@InAppPurchaseManager).fetch(this)
        }.onStart {
            EmptyStateEmitter().emit(this)
        }.catch {
            SessionErrorHandler(2).handle(this, it)
        }.flowOn(Dispatchers.IO)

        if (isSubs) {
            subsCollectJob = scope.launch {
                ReconnectStateEmitter(block, this@InAppPurchaseManager).emit()
            }
        } else {
            inAppJob = scope.launch {
                ErrorStateEmitter(block, this@InAppPurchaseManager).emit()
            }
        }
    }

    /**
     * Reconnection runs in a coroutine, so the callback returns at once.
     */
    override fun onBillingServiceDisconnected() {
        scope.launch {
            DelayedConnectionStarter(this@InAppPurchaseManager).start()
        }
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        scope.launch {
            setupBilling(billingResult)
        }
    }

    /**
     * Only an OK result with at least one purchase is handled; other codes, such as a cancelled
     * purchase, and empty lists are dropped here. The full list and its first element are passed
     * on together.
     */
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            val purchase = purchases.firstOrNull()
            if (purchase != null) {
                scope.launch {
                    purchaseUpdate(
                        purchases,
                        purchase
                    )
                }
            }
        }
    }

    /**
     * Keyed by product ID; fetchSkuDetails and RevenueExtractor write to it, and RevenueExtractor
     * reads it.
     */
    val skuDetailsCache = mutableMapOf<String, SkuDetails>()

    companion object {
        // @Volatile makes an assignment visible to every thread; while the field is null, each
        // accessor below throws IllegalStateException.
        @JvmField
        @Volatile
        var instance: InAppPurchaseManager? = null
        // Alternation covering the two spellings onetime and one_time.
        internal val ONE_TIME_PATTERN = Regex("onetime|one_time")

        fun getSubscriptionStateFlow() = instance?.subsStateFlow
            ?: throw IllegalStateException("InAppPurchaseManager was not initialized")

        fun getInAppStateFlow() = instance?.inAppStateFlow
            ?: throw IllegalStateException("InAppPurchaseManager was not initialized")

        // activity!! throws NullPointerException for a null activity; otherwise the billing UI
        // starts with the given details.
        fun launchPurchaseFlow(activity: Activity?, skuDetails: SkuDetails) {
            val instance = instance
                ?: throw IllegalStateException("InAppPurchaseManager was not initialized")
            instance.billingClient.launchBillingFlow(
                activity!!,
                BillingFlowParams
                    .newBuilder()
                    .setSkuDetails(skuDetails)
                    .build()
            ).responseCode
        }
    }
}
