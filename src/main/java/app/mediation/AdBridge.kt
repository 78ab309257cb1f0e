/*
 * Gives a single object many roles: forwarding callbacks from Vungle, Mintegral and Facebook ads;
 * logging crash breadcrumbs; wrapping WebView boundary objects and ContentInfo; pooling builders;
 * and setting up a local video proxy cache and its URLs. The constructor fixes kind and fills
 * target with that role's delegate or state. Each method casts target to the one type its role
 * expects, so a method only works on an instance built for its role. setEventReceiver and
 * initProxyCache replace target later, so what a method sees depends on which of these ran first.
 */
package app.mediation

import accessibility.NodeInfo
import accessibility.NodeProviderApi26
import accessibility.NodeProviderLegacy

import analytics.AnalyticsEventListener

import android.content.ClipData
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.webkit.WebView

import androidx.work.impl.WorkDatabase

import appcontext.AppContextHolder

import async.BooleanContinuation

import breadcrumbs.BreadcrumbProvider

import callbacks.MediaCallback

import com.facebook.ads.AdView
import com.facebook.ads.MediaView
import com.facebook.ads.MediaViewListener
import com.facebook.ads.internal.api.AdViewParentApi
import com.google.ads.mediation.mintegral.MintegralMediationAdapter
import com.google.ads.mediation.vungle.VungleMediationAdapter
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.mbridge.msdk.out.RewardInfo
import com.mbridge.msdk.out.SDKInitStatusListener
import com.vungle.ads.F_2
import com.vungle.mediation.VungleInterstitialAdapter

import compat.ContextCompatUtils

import crashreport.BreadcrumbHandler
import crashreport.CrashController
import crashreport.CrashHandlingCallable
import crashreport.LogBreadcrumbTask

import diskcache.LruDiskCache

import enums.DeviceModeUtils

import factories.SessionHandleFactory

import hashing.KeyHasher

import java.io.File
import java.io.IOException
import java.util.ArrayDeque
import java.util.LinkedHashSet
import java.util.concurrent.atomic.AtomicBoolean

import loading.LoaderConfig

import nativead.NativeAdMapper

import omid.OutputDeviceSwitchMap
import omid.RectJsonFactory

import options.LoadOptions

import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.json.JSONException
import org.json.JSONObject

import playback.PlaybackListener

import pooling.PooledBuilder

import preloading.PreloadThread

import proxy.PreloadListener
import proxy.PreloadTask
import proxy.Preloader
import proxy.ProxyConfig
import proxy.ProxyServer

import proxyurls.ProxyUrlList

import reflection.BoundaryReflection

import routing.ConnectionRoute

import sessions.SessionHandle

import sources.ModelSource

import util.SharedUtils

import videos.VideoRequest

import viewcompat.ContentInfoCompatImpl
import viewcompat.ViewCompatCallback
import viewcompat.ViewCompatListener

import webkit.WebViewFactoryBridge

/**
 * Calling a method on an instance built for another role makes its cast of target fail and throw,
 * or pass null through where the cast is nullable.
 */
class AdBridge :
    F_2, PreloadListener, AnalyticsEventListener, BreadcrumbProvider, SuccessContinuation<Any?, Void?>,
    SessionHandleFactory, PlaybackListener, WebViewFactoryBridge, AdViewParentApi, OnCompleteListener<Any?>,
    ViewCompatListener, ContentInfoCompatImpl, MediaViewListener, SDKInitStatusListener, MediaCallback,
    RewardItem, ViewCompatCallback {

    // Selects which role this instance plays; decides what [target] holds.
    @JvmField
    val kind: Int

    /**
     * Set by the constructors and reassigned by setEventReceiver and initProxyCache, so its
     * runtime type can change after construction.
     */
    @JvmField
    var target: Any? = null

    /**
     * Leaves target null; initProxyCache treats null as not yet started, and setEventReceiver can
     * fill it later.
     */
    constructor(type: Int, flag: Boolean) {
        kind = type
    }

    /**
     * The caller must pass a delegate whose type matches the casts made by the methods of the
     * given kind.
     */
    constructor(delegate: Any?, type: Int) {
        kind = type
        target = delegate
    }

    /**
     * Kind 10 gets an accessibility node provider picked by API level, 17 an AtomicBoolean
     * starting false, and 29 an empty builder pool; every other value gets an insertion-ordered
     * route set.
     */
    constructor(type: Int) {
        kind = type
        target = when (type) {
            // API 26 and newer get the newer provider; both providers receive this instance.
            10 -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NodeProviderApi26(this)
            } else {
                NodeProviderLegacy(this)
            }
            17 -> AtomicBoolean(false)
            29 -> ArrayDeque<PooledBuilder>()
            else -> LinkedHashSet<ConnectionRoute>()
        }
    }

    /**
     * Kind 27 binds the app-id preferences and clears them once after a restore; any other kind
     * keeps the manifest meta-data Bundle.
     */
    constructor(context: Context, type: Int) {
        kind = type
        when (type) {
            27 -> {
                val prefs = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE)
                target = prefs
                val noBackupDir = ContextCompatUtils.getNoBackupFilesDir(context)
                // The sentinel sits in the no-backup directory, so a restore brings back the
                // preferences but not this file, and its absence marks a restore.
                val sentinelFile = File(noBackupDir, "com.google.android.gms.appid-no-backup")

                if (!sentinelFile.exists()) {
                    try {
                        // createNewFile returns false when the file already exists, so clearing
                        // runs at most once for each sentinel.
                        if (sentinelFile.createNewFile()) {
                            // Reads emptiness under this instance's lock, the same lock the
                            // synchronized clearPreferences holds.
                            val empty = synchronized(this) {
                                prefs.all.isEmpty()
                            }
                            if (!empty) {
                                Log.i("FirebaseMessaging", "App restored, clearing state")
                                clearPreferences()
                            }
                        }
                    } catch (e: IOException) {
                        if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                            Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.message)
                        }
                    }
                }
            }
            else -> {
                val appInfo = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                // A missing meta-data block becomes Bundle.EMPTY, so readSessionsEnabled finds no
                // key and returns null instead of failing.
                target = appInfo.metaData ?: Bundle.EMPTY
            }
        }
    }

    constructor(db: WorkDatabase) {
        kind = 14
        target = db
    }

    /**
     * Kind 6 keeps the crash-handling callable that then reads its controller from.
     */
    constructor(controller: CrashHandlingCallable, logTag: String) {
        kind = 6
        target = controller
    }

    /**
     * Kind 9 wraps a ContentInfo for toString, getFlags2 and the content getters.
     */
    constructor(contentInfo: ContentInfo) {
        kind = 9
        target = contentInfo
    }

    /**
     * Only kind 9 prints the wrapped ContentInfo; every other kind uses the default object form.
     */
    override fun toString(): String {
        if (kind == 9) {
            return "ContentInfoCompat{" + target + "}"
        }
        return super.toString()
    }

    fun handleTransaction(code: Int, key: Int, value: Bundle?): Boolean = false

    override fun onStateChanged(state: Int) {}

    override fun onProgress(progress: Int, duration: Float) {}

    override fun onIndexChanged(index: Int) {}

    /**
     * Overwrites target with the receiver; logBreadcrumbEvent reads it back.
     */
    override fun setEventReceiver(receiver: BreadcrumbHandler) {
        target = receiver
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null)
        }
    }

    /**
     * Does nothing while target is null, which is the case until setEventReceiver runs on a
     * null-target instance.
     */
    override fun logBreadcrumbEvent(params: Bundle, eventName: String) {
        val receiver = target as BreadcrumbHandler?
        if (receiver != null) {
            try {
                // The message is a fixed prefix followed by JSON; for example, event "purchase"
                // with value=3 gives {"name":"purchase","parameters":{"value":3}} after the
                // prefix.
                val message = "\$A\$:" + toEventJson(params, eventName)
                val controller = receiver.crashReporter
                // The time is relative to the controller's start: a start of 1000 ms and a current
                // time of 4500 ms give 3500.
                val relativeTimeMs = System.currentTimeMillis() - controller.startTimeMillis
                // Writing is handed to the controller's common worker instead of running on the
                // caller's thread.
                controller.workers.common.submit(LogBreadcrumbTask(controller, relativeTimeMs, message, 0))
            } catch (e: JSONException) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null)
            }
        }
    }

    /**
     * These WebView boundary methods need target to be the provider factory, and each converts the
     * handler it returns into the requested boundary interface.
     */
    override fun getSupportedFeatures2(): Array<String> = (target as WebViewProviderFactoryBoundaryInterface).supportedFeatures

    override fun createWebView(webView: WebView): WebViewProviderBoundaryInterface {
        val invocationHandler = (target as WebViewProviderFactoryBoundaryInterface).createWebView(webView)
        return BoundaryReflection.castToSupportClass(WebViewProviderBoundaryInterface::class.java, invocationHandler) as WebViewProviderBoundaryInterface
    }

    override fun getStatics(): StaticsBoundaryInterface {
        val invocationHandler = (target as WebViewProviderFactoryBoundaryInterface).statics
        return BoundaryReflection.castToSupportClass(StaticsBoundaryInterface::class.java, invocationHandler) as StaticsBoundaryInterface
    }

    override fun getFlags2(): Int = (target as ContentInfo).flags

    /**
     * Synchronized on this instance, which guards the route set; removing a route that is absent
     * changes nothing.
     */
    @Synchronized
    fun removeRoute(route: ConnectionRoute) {
        (target as LinkedHashSet<ConnectionRoute>).remove(route)
    }

    /**
     * Needs a LoaderConfig target, which among the constructors only the delegate one can supply;
     * each call builds a fresh handle.
     */
    override fun newSessionHandle(): Any {
        val config = target as LoaderConfig
        return SessionHandle(config.source as ModelSource, config.options as LoadOptions)
    }

    /**
     * Each Vungle callback casts target to the interstitial adapter and forwards only when k gives
     * a non-null result for it; this one also logs the converted error.
     */
    override fun onAdFailedToLoad(ad: com.vungle.ads.q_2, error: com.vungle.ads.l0_2) {
        val adError = VungleMediationAdapter.getAdError(error)
        Log.w(VungleMediationAdapter.TAG, adError.toString())

        val adapter = target as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.k(adapter) != null) {
            VungleInterstitialAdapter.k(adapter).onAdFailedToLoad(adapter, adError)
        }
    }

    override fun onAdLoaded(ad: com.vungle.ads.q_2) {
        val adapter = target as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.k(adapter) != null) {
            VungleInterstitialAdapter.k(adapter).onAdLoaded(adapter)
        }
    }

    /**
     * Play failures are only logged and are not forwarded.
     */
    override fun onAdFailedToPlay(ad: com.vungle.ads.q_2, error: com.vungle.ads.l0_2) {
        val adError = VungleMediationAdapter.getAdError(error)
        Log.w(VungleMediationAdapter.TAG, adError.toString())
    }

    override fun onAdImpression(ad: com.vungle.ads.q_2) {}

    override fun onAdClicked(ad: com.vungle.ads.q_2) {
        val adapter = target as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.k(adapter) != null) {
            VungleInterstitialAdapter.k(adapter).onAdClicked(adapter)
        }
    }

    /**
     * Ad end is reported onward as closed, and ad start as opened.
     */
    override fun onAdEnd(ad: com.vungle.ads.q_2) {
        val adapter = target as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.k(adapter) != null) {
            VungleInterstitialAdapter.k(adapter).onAdClosed(adapter)
        }
    }

    override fun onAdLeftApplication(ad: com.vungle.ads.q_2) {
        val adapter = target as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.k(adapter) != null) {
            VungleInterstitialAdapter.k(adapter).onAdLeftApplication(adapter)
        }
    }

    override fun onAdStart(ad: com.vungle.ads.q_2) {
        val adapter = target as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.k(adapter) != null) {
            VungleInterstitialAdapter.k(adapter).onAdOpened(adapter)
        }
    }

    /**
     * Returns null when the key is absent, so callers can tell an unset flag from false; a present
     * non-Boolean value reads as false.
     */
    fun readSessionsEnabled(): Boolean? {
        val metadata = target as Bundle
        return if (metadata.containsKey("firebase_sessions_enabled")) {
            metadata.getBoolean("firebase_sessions_enabled")
        } else {
            null
        }
    }

    /**
     * Drops the finished task's key from its type's map while locking that same map; a type with
     * no map is skipped.
     */
    override fun afterExecute(record: PreloadTask) {
        val settingsId = record.cacheType()
        val targetMap = (target as Preloader).requestsByType
        synchronized(targetMap) {
            val urlsForId = targetMap.get(settingsId) as MutableMap<Any?, Any?>?
            if (urlsForId != null) {
                urlsForId.remove(record.key)
            }
        }
        if (ProxyConfig.debug) {
            Log.d("TAG_PROXY_Preloader", "afterExecute, key: " + record.key)
        }
    }

    /**
     * Any non-null target must already be the preload thread; then the method returns true at once
     * without doing any setup.
     */
    fun initProxyCache(): Boolean {
        if (target as PreloadThread? != null) {
            return true
        }
        val proxyDir = File(AppContextHolder.context.cacheDir, "proxy_cache")
        if (!proxyDir.exists()) {
            proxyDir.mkdirs()
        }
        val diskCache = try {
            val cache = LruDiskCache(proxyDir)
            // Sets the size cap, then removes any pending trim run before posting a new one 10
            // seconds out, so only one is queued.
            cache.maxSize = 104857600L
            val handler = cache.handler
            val trimTask = cache.trimTask
            handler.removeCallbacks(trimTask)
            handler.postDelayed(trimTask, 10000L)
            cache
        } catch (e: IOException) {
            null
        }

        diskCache?.let { cache ->
            ProxyConfig.cacheEnabled = true
            ProxyConfig.preloadEnabled = true
            ProxyConfig.mode = 1

            val server = ProxyServer.getInstance()
            // compareAndSet lets only one caller start the server thread, even across repeated or
            // concurrent calls.
            if (server.started.compareAndSet(false, true)) {
                Thread(server.serverTask).apply {
                    name = "csj_proxy_server"
                    start()
                }
            }

            try {
                val preloadThread = PreloadThread()
                // Target is assigned before the thread starts, so once this line runs every later
                // call returns true at the top.
                target = preloadThread
                preloadThread.name = "csj_video_cache_preloader"
                (target as PreloadThread).start()
                ProxyConfig.init(cache, AppContextHolder.context)
                // Getting the Preloader instance inside the try means a failure there also makes
                // the method return false.
                Preloader.getInstance()
            } catch (e: Exception) {
                return false
            }

            // The size limit is applied only after the thread, config and preloader are all set
            // up.
            Preloader.getInstance().maxPreloadSize = 10485759
            if (ProxyConfig.debug) {
                Log.i("TAG_PROXY_Preloader", "MaxPreloadSize: " + 10485759)
            }
            return true
        }
        return false
    }

    /**
     * Starts from an all-zero rect and adds noOutputDevice; the mode value stays 2 unless the UI
     * mode type is television.
     */
    fun buildDeviceStatus(view: View): JSONObject {
        val jsonObject = RectJsonFactory.create(0, 0, 0, 0)
        val uiModeManager = SharedUtils.uiModeManager
        var outputDevice = 2

        if (uiModeManager != null) {
            val currentModeType = uiModeManager.currentModeType
            if (currentModeType != Configuration.UI_MODE_TYPE_NORMAL && currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
                outputDevice = android.support.v4.media.session.a_2.b
            }
        }

        // The flag is true only when the switch mapping holds 1 at the ordinal for that mode; a
        // JSON failure is logged and the object is returned without the key.
        val isNoOutput = OutputDeviceSwitchMap.mapping[DeviceModeUtils.ordinal(outputDevice)] == 1
        try {
            jsonObject.put("noOutputDevice", isNoOutput)
        } catch (e: JSONException) {
            Log.e("OMIDLIB", "Error with setting output device status", e)
        }
        return jsonObject
    }

    /**
     * Completion reaches the native ad callback only if the mapper has one.
     */
    override fun onComplete(view: MediaView) {
        val callback = (target as NativeAdMapper).nativeAdCallback
        callback?.onVideoComplete()
    }

    /**
     * Success completes the continuation with true; failure or cancellation completes it with
     * false.
     */
    override fun onComplete(it: Task<Any?>) {
        val successful = it.isSuccessful
        val continuation = target as BooleanContinuation
        if (successful) {
            continuation.complete(true)
            return
        }
        continuation.complete(false)
    }

    /**
     * Null settings yield a completed task so the chain goes on without sending; otherwise the
     * result completes once analytics exception logging and report sending both finish.
     */
    override fun then(settings: Any?): Task<Void?> {
        if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null)
            return Tasks.forResult(null)
        }
        val controller = (target as CrashHandlingCallable).controller
        return Tasks.whenAll(
            CrashController.logAnalyticsAppExceptionEvents(controller),
            controller.reportingCoordinator.sendReports(null, controller.backgroundWorker.executor)
        )
    }

    override fun getType(): String = (target as RewardInfo).rewardName

    /**
     * Any exception while reading or converting the amount is logged and reported as 0.
     */
    override fun getAmount(): Int = try {
        (target as RewardInfo).rewardAmount.toInt()
    } catch (e: Exception) {
        Log.w(MintegralMediationAdapter.TAG, "Failed to get reward amount.", e)
        0
    }

    override fun onInitSuccess() {
        (target as InitializationCompleteCallback).onInitializationSucceeded()
    }

    /**
     * The failure is wrapped in an adapter error with code 105, and only its message text goes to
     * the callback.
     */
    override fun onInitFail(message: String?) {
        val error = SharedUtils.createAdapterError(105, message)
        (target as InitializationCompleteCallback).onInitializationFailed(error.message)
        Log.w(MintegralMediationAdapter.TAG, error.toString())
    }

    override fun getContentInfo(): ContentInfo = target as ContentInfo

    override fun getSourceType(): Int = (target as ContentInfo).source

    override fun getClipData(): ClipData = (target as ContentInfo).clip

    override fun onVolumeChange(view: MediaView, volumePercentage: Float) {}

    override fun onPause(view: MediaView) {}

    override fun onPlay(view: MediaView) {}

    /**
     * Relays configuration changes to the wrapped AdView.
     */
    override fun onConfigurationChanged(config: Configuration) {
        com.facebook.ads.AdViewAccess.access001(target as AdView, config)
    }

    override fun onEnterFullscreen(view: MediaView) {}

    override fun onExitFullscreen(view: MediaView) {}

    override fun onFullscreenForeground(view: MediaView) {}

    override fun onFullscreenBackground(view: MediaView) {}

    /**
     * Synchronized on this, matching the emptiness check in the constructor; commit writes before
     * returning.
     */
    @Synchronized
    fun clearPreferences() {
        (target as SharedPreferences).edit().clear().commit()
    }

    /**
     * Reuses a queued builder when there is one and otherwise creates a new one; the deque itself
     * is the lock.
     */
    fun obtainBuilder(): PooledBuilder {
        synchronized(target as ArrayDeque<*>) {
            return (target as ArrayDeque<PooledBuilder>).poll() ?: PooledBuilder()
        }
    }

    /**
     * At most 10 builders are kept: with 10 already pooled, the returned builder is discarded.
     */
    fun recycleBuilder(builder: PooledBuilder) {
        synchronized(target as ArrayDeque<*>) {
            if ((target as ArrayDeque<*>).size < 10) {
                (target as ArrayDeque<PooledBuilder>).offer(builder)
            }
        }
    }

    /**
     * Both lookups return null whatever id is passed.
     */
    fun getPendingItem(id: Int): NodeInfo? = null

    fun getCachedItem(id: Int): NodeInfo? = null

    companion object {
        @JvmStatic
        fun buildProxyUrl(request: VideoRequest): String {
            val cacheKey = request.getCacheKey()
            val empty = TextUtils.isEmpty(cacheKey)
            // A non-empty cache key serves as both rk and k; otherwise rk is the URL and k is its
            // hash.
            val videoUrl = if (!empty) cacheKey else request.getUrl()
            val wrapper = ProxyServer.getInstance()
            val rawRequest = arrayOf(request.getUrl())

            if (TextUtils.isEmpty(videoUrl) || wrapper.diskCache == null || wrapper.cacheIndex == null || wrapper.state.get() != 1) {
                return rawRequest[0]
            }

            val urls = ProxyUrlList.build(rawRequest) ?: return rawRequest[0]
            val key = if (!empty) videoUrl else KeyHasher.hash(videoUrl)

            // The query has the form rk=...&k=...&u0=...&u1=..., with every value URI-encoded.
            val query = StringBuilder(512)
            var finalQuery: String? = null
            var attempt: String? = null

            // Drops trailing urls until the query fits, keeping at least one.
            while (true) {
                // On the first pass attempt is null, so all URLs are tried; each later pass first
                // drops the last URL.
                if (attempt != null) {
                    // If one URL is left and the query still exceeds 3072 characters, the loop
                    // exits with finalQuery null.
                    if (urls.size == 1) {
                        break
                    }
                    urls.removeAt(urls.size - 1)
                }
                query.setLength(0)
                query.append("rk=").append(Uri.encode(videoUrl))
                query.append("&k=").append(Uri.encode(key))

                for (i in urls.indices) {
                    query.append("&u").append(i).append("=").append(Uri.encode(urls[i] as String))
                }

                attempt = query.toString()
                // For example, three URLs giving 3500 characters drop to two; if that gives 2900
                // characters, the query is accepted.
                if (attempt.length <= 3072) {
                    finalQuery = attempt
                    break
                }
            }

            if (finalQuery == null) return rawRequest[0]

            val socketPort = wrapper.port
            // Removing the first "s" turns the scheme into plain http for the local proxy.
            return "https://${ProxyServer.host()}:$socketPort?$finalQuery".replaceFirst("s", "")
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun toEventJson(params: Bundle, origin: String): String {
            val eventJson = JSONObject()
            val paramsJson = JSONObject()
            for (key in params.keySet()) {
                paramsJson.put(key, params[key])
            }

            eventJson.put("name", origin)
            eventJson.put("parameters", paramsJson)
            return eventJson.toString()
        }
    }
}
