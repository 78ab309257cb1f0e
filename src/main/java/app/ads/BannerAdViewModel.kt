/*
 * Loads Google Mobile Ads banner and native ads into view slots and drives interstitial loading
 * for the whole process. Construction registers the instance with the process lifecycle, so each
 * ON_START tries to preload a native ad into _nativeAdState, which slots marked usePreloaded read
 * through nativeAdFlow. Slot requests from XML bindings or BannerRequest objects become a
 * BannerAdConfig and go through loadNativeAdInto. That method shows a shimmer placeholder sized to
 * the expected ad, loads through callback-to-suspend adapters, then swaps the ad into the
 * container. updateConsentStatus applies consent and, on its first call only, runs initialize,
 * whose emission releases every coroutine waiting in awaitInitialization.
 */
package app.ads

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.util.DisplayMetrics
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.settings.AppPreferenceRepository
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.zendavia.jedy_core_sdk.R
import com.zendavia.jedy_core_sdk.data.models.AdFormat
import com.zendavia.jedy_core_sdk.data.models.LoadFailed
import com.zendavia.jedy_core_sdk.data.models.LoadIdle
import com.zendavia.jedy_core_sdk.data.models.LoadInProgress
import com.zendavia.jedy_core_sdk.data.models.LoadState
import com.zendavia.jedy_core_sdk.data.models.LoadSuccess
import com.mbridge.msdk.out.MBridgeSDKFactory
import com.vungle.ads.VunglePrivacySettings
import app.ads.banner.BannerBinding
import app.ads.banner.CustomBannerStyle
import app.ads.banner.PredefinedBannerStyle
import adslot.AdUnit
import adslot.BannerAdConfig
import adslot.BannerSize
import adslot.BannerType
import adslot.NativeLayoutSpec
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.coroutineScope
import com.zendavia.jedy_core_sdk.data.models.AdState
import com.zendavia.jedy_core_sdk.data.models.ProviderIdle
import app.ads2.BannerRequest
import app.ads2.JedyBannerAd
import app.interstitial.ManagerProvider
import app.task.AdPaidEventListener
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.billing.InAppPurchaseManager
import app.billing.PurchaseState
import com.zendavia.jedy_core_sdk.data.models.SuccessState
import app.shimmer.ShimmerPlaceholderView as BannerPlaceholder
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Listens to process lifecycle events itself, so it also serves as the observer that init
 * registers.
 */
class BannerAdViewModel(
    application: Application,
    settings: AppPreferenceRepository
) : BaseAdViewModel(application, settings), LifecycleEventObserver {

    /**
     * SupervisorJob keeps one failing child from cancelling the others, including the two eagerly
     * shared state flows below.
     */
    internal val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    /**
     * Holds the last native preload so a new schedule can cancel it before starting another.
     */
    private var nativeLoadJob: Job? = null
    private var bannerRefreshJob: Job? = null

    // Replays the Mobile Ads initialization result to later subscribers
    private val adLoadRequests = MutableSharedFlow<InitializationStatus>(replay = 1)

    /**
     * Writable native and banner load states; the public flows below expose them read-only.
     */
    private val _nativeAdState = MutableStateFlow<LoadState>(LoadIdle)
    private val _bannerAdState = MutableStateFlow<LoadState>(LoadIdle)

    /**
     * stateIn with Eagerly starts collecting at once in scope and begins at LoadIdle, so readers
     * always get a current value.
     */
    val nativeAdFlow: StateFlow<LoadState> =
        _nativeAdState.map { it }.stateIn(scope, SharingStarted.Eagerly, LoadIdle)

    val bannerAdFlow: StateFlow<LoadState> =
        _bannerAdState.map { it }.stateIn(scope, SharingStarted.Eagerly, LoadIdle)

    /**
     * Adding the observer also delivers the events that bring it up to the current process state,
     * so ON_START arrives at once if the app is already started.
     */
    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        // A premium user's app stops observing, so nothing is preloaded for them.
        scope.launch(Dispatchers.Main) { launchLifecycleAd(ProcessLifecycleOwner.get(), this@BannerAdViewModel) }
    }

    /**
     * Only ON_START acts: the native preload is scheduled first, then the banner refresh. Both
     * return early while their state is LoadInProgress or LoadSuccess, so returning to the
     * foreground doesn't replace an ad that is already held.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_START) {
            source.lifecycleScope.launchWhenStarted {
                scheduleNativeLoad(source.lifecycleScope)
                refreshBanner(source.lifecycleScope)
            }
        }
    }

    /**
     * Suspends until the slot's ad has loaded or failed, except on the preloaded native path,
     * which returns right after attaching the template. The placeholder is only shown on the two
     * loading paths.
     */
    suspend fun loadNativeAdInto(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        config: BannerAdConfig,
        container: ViewGroup
    ) {
        val spec = config.adUnit.spec
        val bannerOrNative = BannerPlaceholder(context)

        // Reserve the expected ad height in the placeholder
        val height = when (spec) {
            is NativeLayoutSpec -> {
                when (spec.layoutRes) {
                    R.layout.zendavia_native_small_view -> context.dpToPx(120)
                    R.layout.zendavia_native_medium_view -> context.dpToPx(350)
                    // Matched by raw resource id: these branches take the screen height, 72 dp,
                    // and the container's current height. The last one is 0 if the container
                    // hasn't been laid out.
                    2131558494 -> context.resources.displayMetrics.heightPixels
                    2131558497 -> context.dpToPx(72)
                    2131558499 -> container.height
                    else -> {
                        // Any other layout is inflated without a parent and measured UNSPECIFIED,
                        // which yields its natural height. With a null root, the root's layout_
                        // params are ignored.
                        val inflated = LayoutInflater.from(bannerOrNative.context).inflate(spec.layoutRes, null)
                        inflated.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), 
                                         View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                        inflated.measuredHeight
                    }
                }
            }
            is BannerSize -> {
                // Used as an expression, this when must cover every BannerType.
                when (spec.type) {
                    BannerType.ADAPTIVE -> context.dpToPx(50)
                    BannerType.MEDIUM_RECTANGLE -> context.dpToPx(250)
                    BannerType.LARGE_BANNER -> context.dpToPx(100)
                }
            }
        }
        bannerOrNative.setCustomHeight(height)

        if (spec is BannerSize) {
            val adView = createBannerView(context, config, spec)
            val configuredAdUnitId = config.adUnit.adUnitId
            // A null or empty configured unit falls back to the banner unit from configSource.
            val adUnitId = if (!configuredAdUnitId.isNullOrEmpty()) {
                configuredAdUnitId
            } else {
                configSource.getAdUnitBanner()
            }
            // The flow emits the AdView once an ad arrived; a failed load ends in LoadFailed, which
            // empties the slot.
            flow {
                // Set inside the flow so it happens on collection, before loadBanner calls loadAd.
                adView.adUnitId = adUnitId
                emit(loadBanner(adView))
            }
                .map<AdView, LoadState> { LoadSuccess(it) }
                .onStart { emit(LoadInProgress) }
                .catch { emit(LoadFailed(it)) }
                .collect { stateToApply ->
                    applyLoadingState(container, bannerOrNative, stateToApply)
                    // Trace of a success: onStart emits LoadInProgress and the placeholder is
                    // added; LoadSuccess then removes the placeholder, and the container is
                    // cleared again before the AdView goes in. catch only sees upstream errors, so
                    // an exception thrown here propagates.
                    if (stateToApply is LoadSuccess) {
                        container.removeAllViews()
                        container.addView(adView)
                    }
                }
            // Banner specs stop here so they never reach the native branch.
            return
        }
        if (spec is NativeLayoutSpec) {
            // Inflated with the parent view's context. If the root isn't a TemplateView, nothing
            // loads and the container is left untouched.
            val layout = LayoutInflater.from(config.parentView.context).inflate(spec.layoutRes, null)
            if (layout is TemplateView) {
                // No placeholder is used here. The template is attached empty at once, and every
                // later LoadSuccess in nativeAdFlow fills it, starting with the current value.
                // Collection runs in the owner's lifecycleScope and ends with that owner.
                if (spec.usePreloaded) {
                    lifecycleOwner.lifecycleScope.launchWhenCreated {
                        nativeAdFlow.collect { state ->
                            if (state is LoadSuccess) {
                                layout.setNativeAd(state.data as NativeAd)
                            }
                        }
                    }
                    container.removeAllViews()
                    container.addView(layout)
                    return
                }
                // Only null falls back to the configured native unit here; an empty string is used
                // as given.
                val adUnitId = config.adUnit.adUnitId ?: configSource.getAdUnitNative()
                flow { emit(loadNativeAd(context, adUnitId)) }
                    .map<NativeAd, LoadState> { LoadSuccess(it) }
                    .onStart { emit(LoadInProgress) }
                    .catch { emit(LoadFailed(it)) }
                    .collect { stateToApply ->
                        applyLoadingState(container, bannerOrNative, stateToApply)
                        if (stateToApply is LoadSuccess) {
                            // The ad is bound before the template is attached, so the template
                            // never shows empty on this path.
                            layout.setNativeAd(stateToApply.data as NativeAd)
                            container.removeAllViews()
                            container.addView(layout)
                        }
                    }
            }
        }
    }

    /** Loads the ad that an XML ad slot asks for into that slot. */
    suspend fun getBannerAd(binding: BannerBinding, owner: LifecycleOwner) {
        // Predefined styles map to banner sizes. Custom styles map to a native layout with
        // usePreloaded false, so each slot loads its own ad.
        val spec = when (val style = binding.config.style) {
            is PredefinedBannerStyle -> BannerSize(style.size)
            is CustomBannerStyle -> NativeLayoutSpec(style.styleRes, false)
        }
        val config = BannerAdConfig(AdUnit(spec, binding.config.unituuid))
        config.parentView = binding.adView
        loadNativeAdInto(binding.adView.context, owner, config, binding.adView)
    }

    /**
     * Skips when a banner is loading or loaded. Otherwise, and only when the configured native
     * type is BANNER, it cancels the previous refresh job and launches one that resets the state
     * to LoadIdle.
     */
    internal suspend fun refreshBanner(owner: LifecycleCoroutineScope) {
        if (_bannerAdState.value is LoadInProgress) return
        if (_bannerAdState.value is LoadSuccess) return
        if (configSource.getAdUnitNativeType() == AdFormat.BANNER) {
            bannerRefreshJob?.cancel()
            bannerRefreshJob = owner.launch(Dispatchers.Default) {
                _bannerAdState.value = LoadIdle
            }
        }
    }

    /**
     * A refresh interval of -1 disables preloading. With a purchased subscription, the state is
     * set to LoadFailed once and later calls do nothing. Otherwise any earlier job is cancelled
     * and a new one waits for initialization and then loads. For example, a state left as
     * LoadFailed from an earlier error gets a fresh attempt, while LoadSuccess returns at the top.
     */
    internal suspend fun scheduleNativeLoad(owner: LifecycleCoroutineScope) {
        if (_nativeAdState.value is LoadInProgress) return
        if (_nativeAdState.value is LoadSuccess) return
        if (configSource.getNativeRefreshInterval() != -1) {
            val purchaseState = InAppPurchaseManager.getSubscriptionStateFlow().value
            if (purchaseState is SuccessState && purchaseState.data == PurchaseState.PURCHASED) {
                if (_nativeAdState.value !is LoadFailed) {
                    _nativeAdState.value = LoadFailed(IllegalStateException("Not free status"))
                    return
                }
            } else {
                nativeLoadJob?.cancel()
                nativeLoadJob = owner.launch(Dispatchers.IO) {
                    awaitInitialization()
                    _nativeAdState.value = LoadInProgress
                    val adUnitId = configSource.getAdUnitNative()
                    // The load itself runs on Main; runCatching folds both outcomes into the
                    // state, so a failure never escapes the job.
                    _nativeAdState.value = runCatching { withContext(Dispatchers.Main) { loadNativeAd(context, adUnitId) } }
                        .fold({ LoadSuccess(it) }, { LoadFailed(it) })
                }
            }
        }
    }

    /**
     * LoadSuccess removes only the placeholder and leaves the swap to the caller. LoadInProgress
     * clears the container before showing the shimmer. LoadFailed leaves the slot empty. LoadIdle
     * changes nothing.
     */
    private fun applyLoadingState(container: ViewGroup, placeholder: BannerPlaceholder, adLoadingState: LoadState) {
        val binding = placeholder.binding
        when (adLoadingState) {
            is LoadSuccess -> {
                binding.shimmerLayout.stopShimmer()
                container.removeView(placeholder)
            }
            is LoadInProgress -> {
                container.removeAllViews()
                container.addView(placeholder)
                binding.shimmerLayout.startShimmer()
            }
            is LoadFailed -> {
                binding.shimmerLayout.stopShimmer()
                container.removeAllViews()
            }
            else -> {}
        }
    }

    /**
     * Bridges the AdLoader callbacks to a suspend call: the first native ad resumes with that ad,
     * and a load error resumes with an IllegalStateException carrying the error message.
     */
    internal suspend fun loadNativeAd(context: Context, adUnit: String): NativeAd = suspendCoroutine { cont ->
        val adLoader = AdLoader.Builder(context, adUnit)
            .forNativeAd { nativeAd -> cont.resume(nativeAd) }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    cont.resumeWithException(IllegalStateException(error.message))
                }
            })
            .withNativeAdOptions(NativeAdOptions.Builder().build())
            .build()
        adLoader.loadAd(AdRequest.Builder().build())
    }

    /** Loads the banner and suspends until it arrived, or throws the load error. */
    private suspend fun loadBanner(adView: AdView): AdView = withContext(Dispatchers.Main) {
        // Runs on Main because the AdView's listener and loadAd are used there.
        suspendCoroutine { cont ->
            val sizeListener = adView.adListener
            // A refreshing banner reports each later load too; only the first one resumes the load.
            var resumed = false
            // Replaces the listener that createBannerView set, which was saved just above.
            // Failures are still forwarded to it, but successes aren't.
            adView.adListener = object : AdListener() {
                override fun onAdLoaded() {
                    if (resumed) return
                    resumed = true
                    cont.resume(adView)
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    // Forwarded before the resumed check, so failures of later refreshes still
                    // reach _bannerAdState as LoadFailed.
                    sizeListener?.onAdFailedToLoad(error)
                    if (resumed) return
                    resumed = true
                    cont.resumeWithException(IllegalStateException(error.message))
                }
            }
            adView.loadAd(AdRequest.Builder().build())
        }
    }

    /**
     * The emission goes into a replay-1 flow, so coroutines already waiting in awaitInitialization
     * resume and later callers pass at once.
     */
    private suspend fun initialize() {
        adLoadRequests.emit(initializeMobileAds())

        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val builder = NetworkRequest.Builder()
        builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        builder.addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
        builder.addTransportType(NetworkCapabilities.TRANSPORT_VPN)
        builder.addTransportType(NetworkCapabilities.TRANSPORT_BLUETOOTH)
        // LOWPAN and WIFI_AWARE exist only from these API levels, so they are added only there; a
        // request with several transports matches a network with any of them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            builder.addTransportType(NetworkCapabilities.TRANSPORT_LOWPAN)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI_AWARE)
        }
        connectivityManager.registerNetworkCallback(builder.build(), object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                onNetworkAvailable()
            }
        })
        // Each request on stateFlow, the first one at once, loads an interstitial into state.
        scope.launch {
            // coroutineScope waits for each launched load to finish before the next emission is
            // taken. Because stateFlow has no buffer, emitters stay suspended until the running
            // load ends.
            stateFlow.onStart { emit(Unit) }.collect {
                coroutineScope { job = launch { adLoadFlowContinuation(this@BannerAdViewModel, ProcessLifecycleOwner.get().lifecycleScope) } }
            }
        }
    }

    /**
     * Returns at once once initialize has emitted; until then it suspends, with no timeout.
     */
    private suspend fun awaitInitialization() {
        adLoadRequests.first()
    }

    /**
     * Builds the AdView with its size and a listener that records load failures in _bannerAdState;
     * loadBanner later wraps that listener.
     */
    private suspend fun createBannerView(context: Context, config: BannerAdConfig, spec: BannerSize): AdView {
        val parent = config.parentView
        val adView = AdView(context)
        val adSize = when (spec.type) {
            BannerType.ADAPTIVE -> {
                val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                // On R and later the context's own display is used; requireNotNull throws if the
                // context has none.
                val display: Display = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    requireNotNull(context.display)
                } else {
                    windowManager.defaultDisplay
                }
                val outMetrics = DisplayMetrics()
                display.getMetrics(outMetrics)
                var density = outMetrics.density
                var adWidthPixels = parent.width.toFloat()
                // A parent that hasn't been laid out has width 0, so the screen width is used
                // instead. For example, 1080 px at density 2.75 gives an adaptive width of 392 dp.
                if (adWidthPixels == 0f) adWidthPixels = outMetrics.widthPixels.toFloat()
                val adWidth = (adWidthPixels / density).toInt()
                AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
            }
            BannerType.MEDIUM_RECTANGLE -> AdSize.MEDIUM_RECTANGLE
            BannerType.LARGE_BANNER -> AdSize.LARGE_BANNER
        }
        adView.setAdSize(adSize)
        // The listener is set on Main, the same thread loadBanner uses to replace it.
        withContext(Dispatchers.Main) {
            adView.adListener = object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    _bannerAdState.value = LoadFailed(IllegalStateException(error.message))
                }
            }
        }
        return adView
    }

    /**
     * Suspends until Mobile Ads reports its initialization status through its completion callback.
     */
    private suspend fun initializeMobileAds(): InitializationStatus = suspendCoroutine { cont ->
        MobileAds.initialize(context) { status ->
            cont.resume(status)
        }
    }

    /**
     * Consent is applied on every call, before the once-only guard. Only status 3 grants consent
     * and clears do-not-track; any other value denies it. Initialization and onInitialized run
     * only on the first call, inside the activity's lifecycleScope, so they are cancelled if that
     * activity is destroyed first.
     */
    fun updateConsentStatus(activity: AppCompatActivity, consentStatus: Int, onInitialized: () -> Unit) {
        val mBridgeSDK = MBridgeSDKFactory.getMBridgeSDK()
        val shouldShow = consentStatus == 3
        mBridgeSDK.setConsentStatus(activity, if (shouldShow) 1 else 0)
        mBridgeSDK.setDoNotTrackStatus(!shouldShow)
        VunglePrivacySettings.setGDPRStatus(shouldShow, "v1.0.0")
        VunglePrivacySettings.setCCPAStatus(shouldShow)
        if (isInitialized) return
        isInitialized = true
        activity.lifecycleScope.launch {
            initialize()
            onInitialized()
        }
    }

    /** The interstitial's state: idle, processing a load, or loaded with the ad. */
    val state = MutableStateFlow<AdState>(ProviderIdle)

    /** The same state under the name the show step reads. */
    val interstitialState: StateFlow<AdState>
        get() = state

    /** Each emission asks for a new interstitial and tells the show step that the last one ended. */
    val stateFlow = MutableSharedFlow<Unit>()

    /** The same events under the name the show step waits on. */
    val adEvents: SharedFlow<Unit>
        get() = stateFlow

    /** The interstitial load that runs. */
    var job: Job? = null

    /** Raised once a load was asked to wait for the network and Mobile Ads. */
    var flagSet = false

    /**
     * Casts context and throws ClassCastException if it isn't the Application.
     */
    val application: Application
        get() = context as Application

    /**
     * This property and preferences below both return the same configSource.
     */
    val appPreferences: AppPreferenceRepository
        get() = configSource

    val preferences: AppPreferenceRepository
        get() = configSource

    val bannerAdState: Flow<LoadState>
        get() = bannerAdFlow

    /** Where the interstitial's ad unit comes from. */
    inner class AdUnitSource {
        /**
         * Read on each call, so every interstitial load sees the current configured unit.
         */
        suspend fun fetchAdUnitId(): String = configSource.getAdUnitInterstitial()
    }

    val adUnitSource = AdUnitSource()

    /** Waits for Mobile Ads' initialisation. */
    suspend fun awaitReady() = awaitInitialization()

    /** Ad requests wait for Mobile Ads' initialisation. */
    suspend fun collectAdRequests() = awaitInitialization()

    /**
     * Same load as loadNativeAd, with the same IllegalStateException on failure.
     */
    suspend fun loadAd(context: Context, adUnitId: String): NativeAd = loadNativeAd(context, adUnitId)

    /** A loaded native ad reports its paid value against its unit. */
    fun processNativeAd(nativeAd: NativeAd, adUnitId: String) = nativeAd.setOnPaidEventListener(AdPaidEventListener(adUnitId))

    /** Publishes a state or a loaded native ad from the native load flow. */
    fun onNativeAdState(state: Any) {
        // Any other value is wrapped as a success. For example, a NativeAd becomes
        // LoadSuccess(nativeAd), while a LoadFailed is stored as it is.
        _nativeAdState.value = if (state is LoadState) state else LoadSuccess(state)
    }

    /** Once Mobile Ads is ready, loads the native ad and banner for the app's lifecycle. */
    suspend fun awaitNetworkThenLoad() {
        awaitInitialization()
        loadAds(ProcessLifecycleOwner.get())
    }

    /** Fills a template view with each loaded native ad. */
    fun bannerStateCollector(templateView: TemplateView) = FlowCollector<LoadState> { state ->
        if (state is LoadSuccess) templateView.setNativeAd(state.data as NativeAd)
    }

    /** A shown interstitial starts the minimum interval before the next one. */
    suspend fun onInterstitialShown() = ManagerProvider.getManager(context).saveInterstitialTime()

    /** Loads the slot's banner or native ad into its container. */
    suspend fun loadBanner(context: Context, owner: LifecycleOwner, request: BannerRequest, container: ViewGroup) {
        // A JedyBannerAd becomes a banner config built from its size type and unit. Any other type
        // is cast to BannerAdConfig and throws ClassCastException if it isn't one.
        val type = request.adConfig.jedyAdType
        val config = if (type is JedyBannerAd) {
            BannerAdConfig(AdUnit(BannerSize(type.jedyBannerAdSize.type), request.adConfig.adUnit))
        } else {
            type as BannerAdConfig
        }
        // The container becomes the parent view, so an adaptive banner takes its width from it.
        config.parentView = container
        loadNativeAdInto(context, owner, config, container)
    }

    companion object {
        /** The app's ad manager. */
        val instance: BannerAdViewModel?
            get() = admanager.AdManager.manager
    }
}
