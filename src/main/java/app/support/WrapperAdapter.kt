/*
 * Wraps one untyped target object behind many listener and helper interfaces, and a mode number
 * picks what that target is. The constructors set `mode` and `target`. Each method then casts
 * `target` to the type it needs, so it only works on an instance built with a matching target.
 * Only `buildOutputStatus` and `tryDismissView` branch on `mode`; the other methods take the
 * target's type for granted. The varint writers, `writeRawBytes`, `writeMessageBytes` and
 * `getSharedPreferences` all share a `ProtoOutput` target, whose `position` they advance after
 * each write.
 */
package app.support

import handler.HandlerFactory
import pool.ThreadSafeLazy
import priority.PriorityLevel
import stats.StatsHolder
import stats.StatsListener
import stats.StatsSnapshot
import events.EventSink
import arrays.ArrayUtils
import fontprovider.ClosableHandle
import viewsupport.InsetsListener
import viewsupport.ViewUtils
import viewsupport.WindowInsetsData
import commands.ItemListener
import sheet.SheetCallback
import sheet.SheetHost
import ordering.KeyType
import ordering.MapComparators
import settings.AppSettings
import settings.DefaultSettingsTransform
import settings.FallbackSettingsTransform
import settings.SettingsTransform
import analytics.AnalyticsLogger
import timing.DefaultTimeout
import proto.ProtoOutput
import wire.WireFormat
import geometry.RectJsonFactory
import output.EmptyJsonFactory
import output.OutputDeviceMapping
import env.AppContext
import app.task.CustomKeysController
import app.prerequisites.ProcessorHolder
import app.prerequisites.TaskHolder
import panels.MenuHost
import panels.PanelHost
import menu.MenuItemHolder
import menu.MenuListener
import menu.MenuPresenterListener
import enums.DeviceModeUtils
import source.SettingsSource

import android.content.ContentProviderClient
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.drawerlayout.widget.DrawerLayout

import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.behavior.SwipeDismissBehavior

import java.lang.reflect.InvocationTargetException
import java.util.AbstractMap
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

import org.json.JSONException
import org.json.JSONObject

/** Container holder, which provides unified way to interact with different wrapped types. */
class WrapperAdapter : StatsListener, EventSink, SuccessContinuation<Any?, Any?>, ClosableHandle, ItemListener,
    InsetsListener, MenuPresenterListener, MenuListener {
    /**
     * Picks a fresh target for the listed modes, and any mode not listed gets an empty `HashSet`,
     * which is what `combineResults` expects. For example, mode 4 allocates the two-slot array
     * that `buildOutputStatus` fills with screen coordinates.
     */
    constructor(mode: Int) {
        this.mode = mode
        when (mode) {
            4 -> {
                this.target = IntArray(2)
            }

            20 -> {
                this.target = HashMap<Any?, Any?>()
            }

            15 ->
                this.target = createUiHandler()

            2 -> {
                this.target = ThreadSafeLazy(DefaultTimeout.shared)
            }

            3 -> {
                this.target = ArrayList<Any?>()
            }

            23 -> {
                this.target = AtomicInteger(0)
            }

            else -> {
                this.target = HashSet<Any?>()
            }
        }
    }

    /**
     * Builds a handler on the main looper. From API 28 it uses `HandlerFactory.createAsync`. Below
     * that it reflectively calls the hidden `Handler(Looper, Callback, boolean)` constructor,
     * passing true, which is the platform's async flag.
     */
    private fun createUiHandler(): Handler {
        val main = Looper.getMainLooper()
        return when {
            Build.VERSION.SDK_INT >= 28 ->
                HandlerFactory.createAsync(main)

            else -> try {
                Handler::class
                    .java
                    .getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        java.lang.Boolean.TYPE
                    )
                    .newInstance(main, null, java.lang.Boolean.TRUE)
            } catch (ignore: IllegalAccessException) {
                // When the constructor is missing or can't be reached, this logs and falls back to
                // an ordinary `Handler(main)`, so the caller still gets a working handler.
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", ignore)
                Handler(main)
            } catch (ignore: InstantiationException) {
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", ignore)
                Handler(main)
            } catch (ignore: NoSuchMethodException) {
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", ignore)
                Handler(main)
            } catch (e: InvocationTargetException) {
                // A failure thrown inside the constructor is unwrapped. Runtime exceptions and
                // `Error`s are rethrown as they are, and checked causes are wrapped in
                // `RuntimeException`, so the method declares no checked exceptions.
                val cause = e.cause
                if (cause is RuntimeException) {
                    throw cause
                }
                if (cause is Error) {
                    throw cause
                }
                throw RuntimeException(cause)
            }
        }
    }

    /**
     * In any mode except 4, returns a JSON object with a `noOutputDevice` flag. In mode 4, returns
     * the view's on-screen rectangle, or an all-zero rectangle when the view is null.
     */
    fun buildOutputStatus(view: View?): JSONObject {
        if (mode != 4) {
            var isOutputDeviceDetached = false
            val outputStatusJson = EmptyJsonFactory.create(0, 0, 0, 0)
            val i = AppContext.uiModeManager
            // A missing UI mode manager is treated as mode type -1.
            val currentModeType = if (i == null) -1 else i.currentModeType
            // Only a mode type of exactly 4 selects `televisionLevel`. Any other value, such as 1
            // or the -1 above, selects level 2.
            val outputMode = if (i != null && currentModeType != 1 && currentModeType == 4) {
                PriorityLevel.televisionLevel
            } else {
                2
            }
            // The level's ordinal indexes `statusOrdinals`, and only an entry of 1 marks the
            // output device as detached.
            when (OutputDeviceMapping.statusOrdinals[DeviceModeUtils.ordinalOf(outputMode)]) {
                1 -> isOutputDeviceDetached = true
                else -> {}
            }
            // If `put` fails, the error is logged and the object is returned without the flag.
            try {
                outputStatusJson.put("noOutputDevice", isOutputDeviceDetached)
            } catch (e: JSONException) {
                Log.e("OMIDLIB", "Error with setting output device status", e)
            }
            return outputStatusJson
        }
        val outputStatusJson2: JSONObject = if (view == null) {
            RectJsonFactory.create(0, 0, 0, 0)
        } else {
            val width = view.width
            val height = view.height
            // Reuses the array made by the mode-4 constructor, so each call overwrites the
            // previous coordinates. Index 0 is x and index 1 is y.
            val locationOnScreen = target as IntArray
            view.getLocationOnScreen(locationOnScreen)
            RectJsonFactory.create(locationOnScreen[0], locationOnScreen[1], width, height)
        }
        return outputStatusJson2
    }

    /**
     * Returns a read-only view backed by the live set, not a copy, so later changes to the set
     * show through. The lock is held only while the view is being created.
     */
    fun combineResults(): Set<*> {
        val target = target as HashSet<*>
        synchronized(target) {
            return Collections.unmodifiableSet(target)
        }
    }

    /**
     * Continuation run once settings are loaded. Null settings are logged and end in a completed
     * null task without uploading anything. Otherwise it readies the controller, starts an upload
     * of cached reports on the data-collection executor, then marks sending as complete.
     */
    override fun then(obj: Any?): Task<Any?> {
        val obj = obj as AppSettings?
        if (obj == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null)
            return Tasks.forResult(null)
        }
        val taskHolder = target as TaskHolder
        CustomKeysController.ensureReady(taskHolder.controller as CustomKeysController)
        val controller = taskHolder.controller as CustomKeysController
        controller.reportUploader.upload(null, controller.dataCollection.executor)
        controller.sendCompleted.trySetResult(null)
        return Tasks.forResult(null)
    }

    @Throws(JSONException::class)
    fun formatAppSettings(json: JSONObject): AppSettings {
        return formatAndPrintSettings(
            target as SettingsSource, json
        )
    }

    /**
     * Only `settings_version` 3 gets `DefaultSettingsTransform`. Every other version is logged and
     * parsed with `FallbackSettingsTransform`. `getInt` throws `JSONException` when the key is
     * absent or not numeric.
     */
    private fun formatAndPrintSettings(source: SettingsSource, json: JSONObject): AppSettings {
        val settingsVersion = json.getInt("settings_version")
        val transform: SettingsTransform
        when (settingsVersion) {
            3 -> {
                transform = DefaultSettingsTransform(0)
            }

            else -> {
                Log.e(
                    "FirebaseCrashlytics",
                    "Could not determine SettingsJsonTransform for settings version " + settingsVersion
                            + ". Using default settings values.", null
                )
                transform = FallbackSettingsTransform(0)
            }
        }
        return transform.fromJson(source, json)
    }

    /**
     * The client is null when the constructor at 442 found no provider, and then there is nothing
     * to release.
     */
    override fun close() {
        val client = target as ContentProviderClient?
        if (client != null) {
            client.release()
        }
    }

    /**
     * Does nothing unless the target is a view. It uses that view's window token to hide the soft
     * keyboard.
     */
    fun hideKeyboard() {
        val view = target as View?
        if (view != null) {
            (view.context.getSystemService("input_method") as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    fun getSharedPreferences(value: Int, fieldNumber: Int, wireFormat: WireFormat) {
        // Builds a field tag from the field number shifted left by three, with wire type 5 for
        // `FIXED` and 0 otherwise. For example, field 2 gives 21 when `FIXED` and 16 otherwise.
        val fieldTag = (fieldNumber shl 3) or (if (wireFormat == WireFormat.FIXED) 5 else 0)
        val b = target as ProtoOutput
        // The tag must be written before the value, always as a plain varint, and the value then
        // follows in the requested format.
        writeVarint32Value(b, fieldTag, WireFormat.DEFAULT)
        writeVarint32Value(b, value, wireFormat)
    }

    override fun onPanelChanged(menuItem: MenuItemHolder?, flag: Boolean) {
        (target as MenuHost).closeActionMenu(menuItem)
    }

    /**
     * If the overflow menu is already showing, the panel is closed and nothing is reopened.
     * Otherwise the menu opens only when `onPreparePanel` returns true.
     */
    override fun preparePanel(menuHolder: MenuItemHolder?) {
        val panelHost = target as PanelHost
        val isActionOverflowMenuShowing = panelHost.toolbarWrapper.toolbar.isOverflowMenuShowing()
        val callback = panelHost.windowCallback
        // 108 is the support action bar's panel feature id
        if (isActionOverflowMenuShowing) {
            callback.onPanelClosed(108, menuHolder)
            return
        }
        if (callback.onPreparePanel(0, null, menuHolder)) {
            callback.onMenuOpened(108, menuHolder)
        }
    }

    /**
     * Always returns false, so a click is never reported as handled here.
     */
    override fun onMenuItemClicked(menuHolder: MenuItemHolder?, item: MenuItem?): Boolean {
        return false
    }

    /**
     * Swaps the sheet's insets callback for one built from the new insets and returns the insets
     * unchanged.
     */
    override fun applyWindowInsets(view: View, insets: WindowInsetsData): WindowInsetsData {
        val panelHost = target as SheetHost
        val windowMetrics = panelHost.insetsCallback
        if (windowMetrics != null) {
            // The previous callback is removed first, so the behavior's list holds only the
            // current callback from this host.
            panelHost.behavior.Y.remove(windowMetrics)
        }
        val createDialogBuilder = SheetCallback(panelHost.bottomSheet, insets)
        panelHost.insetsCallback = createDialogBuilder
        createDialogBuilder.setWindow(panelHost.getWindow())
        val createDialogBuilder2 = panelHost.behavior
        val callback = panelHost.insetsCallback
        val list = createDialogBuilder2.Y
        // The containment check keeps the callback from being added twice.
        if (!list.contains(callback)) {
            list.add(callback)
        }
        return insets
    }

    /**
     * In mode 12 the target is a swipe behavior. In every other mode it must be a `DrawerLayout`.
     * Returns true only when the view was actually dismissed or closed.
     */
    override fun tryDismissView(view: View): Boolean {
        return when (mode) {
            12 -> {
                val swipeBehavior = target as SwipeDismissBehavior<View>
                if (swipeBehavior.canSwipeDismissView(view)) {
                    // Layout direction 1 is right-to-left.
                    val isRtl = view.layoutDirection == 1
                    val direction = com.google.android.material.behavior.SwipeDismissAccess.swipeDirection(swipeBehavior)
                    // Swipe direction 0 under RTL, or 1 under LTR, slides the view left by its
                    // width, and anything else slides it right. For example, a 300px view with
                    // direction 0 under LTR moves +300.
                    val offset = if (direction == 0 && isRtl || direction == 1 && !isRtl) -view.width else view.width
                    ViewUtils.offsetHorizontal(offset, view)
                    // Setting alpha to zero hides the view after it has been moved off its place.
                    view.setAlpha(0.0f)
                    true
                } else {
                    false
                }
            }
            else -> {
                val navigationView = view
                val drawer = target as DrawerLayout
                // A drawer in lock mode 2 is left as it is and reports false, as does a drawer
                // that is already closed.
                if (drawer.isDrawerOpen(navigationView) && drawer.getDrawerLockMode(navigationView) != 2) {
                    drawer.closeDrawer(navigationView, true)
                    true
                } else {
                    false
                }
            }
        }
    }

    override fun onAppEvent(bundle: Bundle?) {
        (target as AnalyticsLogger).logEvent("clx", "_ae", bundle)
    }

    /**
     * Adds the snapshot's two counters into the holder's totals and wakes every thread waiting on
     * the snapshot's lock. When the snapshot state is 2, it builds and delivers the holder's
     * result.
     */
    override fun onStatsCollected(snapshot: StatsSnapshot) {
        (target as StatsHolder).primaryCount.addAndGet(snapshot.primaryCount.get())
        (target as StatsHolder).secondaryCount.addAndGet(snapshot.secondaryCount.get())
        // `notifyAll` requires holding the object's monitor, and without this block it throws
        // `IllegalMonitorStateException`.
        synchronized(snapshot.lock) {
            (snapshot.lock as java.lang.Object).notifyAll()
        }
        if (snapshot.state.get() == 2) {
            val holder = target as StatsHolder
            holder.resultCallback.deliver(holder.buildResult(), null)
        }
    }

    /**
     * Returns null when there is no client or the remote call fails. The selection arguments fill
     * the single `?` placeholder. A null `uri` throws at `!!`.
     */
    override fun queryProvider(uri: Uri?, projection: Array<out String?>?, selection: Array<out String?>?): Cursor? {
        val targetClientComp = target as ContentProviderClient?
        if (targetClientComp == null) {
            return null
        }
        try {
            return targetClientComp.query(uri!!, projection, "query = ?", selection, null, null)
        } catch (ignore: RemoteException) {
            Log.w("FontsProvider", "Unable to query the content provider", ignore)
            return null
        }
    }

    /**
     * A window with no callback is skipped, but the method still returns true.
     */
    override fun openMenuCallback(menuHolder: MenuItemHolder?): Boolean {
        val host = target as MenuHost
        host.window.getCallback()?.onMenuOpened(108, menuHolder)
        return true
    }

    /**
     * Writes a varint length prefix followed by the raw bytes. An empty array writes only a
     * zero-length prefix.
     */
    fun writeRawBytes(data: ByteArray) {
        val dataLength = data.size
        val b1 = target as ProtoOutput
        writeVarint32Value(b1, dataLength, WireFormat.DEFAULT)
        val dataLength2 = data.size
        if (dataLength2 == 0) {
            return
        }
        // Room is made before copying, and `position` is advanced only after the bytes are in the
        // buffer.
        b1.ensureCapacity(dataLength2)
        ArrayUtils.copyInto(data, b1.position, 0, b1.buffer, dataLength2)
        b1.position += dataLength2
    }

    /**
     * Ordinal 1 zigzag-encodes the value, ordinal 0 writes it as a sign-extended varint, and
     * ordinal 2 writes the byte-reversed value as fixed32. Any other ordinal writes nothing.
     */
    fun writeVarint32Value(b: ProtoOutput, value: Int, wireFormat: WireFormat) {
        when (wireFormat.ordinal) {
            1 -> {
                // Zigzag maps small magnitudes to small codes: 0→0, -1→1, 1→2, -2→3.
                val encodedValue = (value shr 31) xor (value shl 1)
                b.ensureCapacity(5)
                // Codes below 128 fit in one byte and skip the size lookup.
                if ((encodedValue and 0x7f.inv()) == 0) {
                    b.buffer[b.position++] = encodedValue.toByte()
                    return
                }
                // Read as unsigned, so a top bit set takes 5 bytes, not a sign-extended 10.
                val longValue = encodedValue.toLong() and 0xffffffffL
                b.writeVarint(ProtoOutput.VARINT_SIZES[java.lang.Long.numberOfLeadingZeros(longValue)], longValue)
            }
            0 -> {
                // A negative int stays negative as a long, so it takes the longest varint size.
                val longValue = value.toLong()
                val size = ProtoOutput.VARINT_SIZES[java.lang.Long.numberOfLeadingZeros(longValue)]
                b.ensureCapacity(size + 1)
                b.writeVarint(size, longValue)
            }
            2 -> (target as ProtoOutput).writeFixed32(Integer.reverseBytes(value))
        }
    }

    fun writeVarint64Value(b: ProtoOutput, value: Long, wireFormat: WireFormat) {
        when (wireFormat.ordinal) {
            1 -> {
                // The same zigzag at 64 bits, so for example -2 becomes 3 before sizing.
                val encodedValue = (value shr 63) xor (value shl 1)
                val size = ProtoOutput.VARINT_SIZES[java.lang.Long.numberOfLeadingZeros(encodedValue)]
                b.ensureCapacity(size + 1)
                b.writeVarint(size, encodedValue)
            }
            0 -> {
                val size = ProtoOutput.VARINT_SIZES[java.lang.Long.numberOfLeadingZeros(value)]
                b.ensureCapacity(size + 1)
                b.writeVarint(size, value)
            }
            2 -> (target as ProtoOutput).writeFixed64(java.lang.Long.reverseBytes(value))
        }
    }

    /**
     * Writes the other buffer's current position as a length prefix, then copies that many bytes
     * from the start of its buffer and advances this buffer's position by the same amount.
     */
    fun writeMessageBytes(otherB: ProtoOutput) {
        val otherDataLength = otherB.position
        val b = target as ProtoOutput
        writeVarint32Value(b, otherDataLength, WireFormat.DEFAULT)
        val dataLength = otherB.position
        b.ensureCapacity(dataLength)
        ArrayUtils.copyInto(otherB.buffer, b.position, 0, b.buffer, dataLength)
        b.position += dataLength
    }

    /**
     * Read only by `buildOutputStatus` and `tryDismissView`, and ignored elsewhere.
     */
    @JvmField
    val mode: Int
    /**
     * Holds the wrapped object for the current mode. It is public and mutable, so every later cast
     * depends on whoever last assigned it.
     */
    @JvmField
    var target: Any?

    constructor(o: Any?, mode: Int) {
        // Wraps the given object as it is, and the caller must pick a mode that agrees with its
        // type.
        this.mode = mode
        this.target = o
    }

    /**
     * The flag is ignored and the target starts out null.
     */
    constructor(mode: Int, flag: Boolean) {
        this.mode = mode
        this.target = null
    }

    constructor(flag: Boolean) {
        this.mode = 24
        this.target = AtomicBoolean(flag)
    }

    constructor(text: EditText) {
        this.mode = 28
        this.target = ProcessorHolder(text)
    }

    constructor(context: Context, uri: Uri) {
        this.mode = 10
        // May store null when no provider matches the URI. `close` and `queryProvider` handle that
        // case.
        this.target = context.contentResolver.acquireUnstableContentProviderClient(uri)
    }

    /**
     * For each key, reverses its inner map into (value, key) entries keyed by value. When two
     * inner keys share a value, only the one iterated later survives. Each key's list is sorted on
     * its own.
     */
    constructor(entriesByKey: Map<*, *>) {
        this.mode = 17
        // Entries are regrouped per key and sorted, keyed by their value
        val grouped = HashMap<Any?, Any?>()
        val all = ArrayList<Any?>()
        for (key in entriesByKey.keys as Set<KeyType>) {
            val byValue = HashMap<Any?, Any?>()
            for (entry in (entriesByKey[key] as Map<*, *>).entries) {
                byValue[entry.value] = AbstractMap.SimpleImmutableEntry(entry.value, entry.key)
            }
            val sorted = ArrayList<Any?>(byValue.values)
            Collections.sort(sorted, MapComparators.ENTRY_ORDER)
            grouped[key] = sorted
            all.addAll(sorted)
            // Every key's entries also go into one shared list under the null key. An empty input
            // map leaves no null key at all.
            grouped[null] = all
        }
        // The combined list is sorted once, after every key has been added.
        Collections.sort(all, MapComparators.ENTRY_ORDER)
        this.target = grouped
    }

    /**
     * Volatile, so an assignment made on one thread is seen by readers on other threads.
     */
    companion object {
        @JvmField
        @Volatile
        var instance: WrapperAdapter? = null
    }
}
