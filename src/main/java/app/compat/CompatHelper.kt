/*
 * Gathers unrelated static helpers in the companion of an abstract class whose three abstract
 * methods are left to subclasses. Several helpers branch on Build.VERSION.SDK_INT: they use a
 * platform or androidx call on newer releases, and reflection or deprecated APIs below that.
 * Reflection results are cached in companion fields shared by every caller. These caches are the
 * trace tag with the isTagEnabled method, and the mButtonDrawable field with a flag that records
 * the lookup was tried. Other helpers compare nullable values, draw bounded random longs, drive a
 * coroutine block to its completion state, build a JSON printer from a default preset, and reuse a
 * cached database handle.
 */
package app.compat

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Trace
import android.util.Log
import android.view.Window
import android.widget.CompoundButton
import app.coroutines.CompletedExceptionally
import app.coroutines.JobSupport
import app.json.JsonBuilder
import app.json.JsonConfig
import app.json.JsonPrinter
import app.json.JsonPrinterPreset
import app.scopes.ScopeCoroutine
import app.session.SessionParams
import app.sqlite.DatabaseHandle
import app.sqlite.DatabaseRefHolder
import androidx.core.view.WindowCompat
import androidx.core.widget.CompoundButtonCompat
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.TypeReference
import kotlin.random.Random
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance

/**
 * The companion's helpers are static and need no instance; only the three abstract methods depend
 * on a subclass.
 */
abstract class CompatHelper {

  constructor()

  constructor(type: Int)

  abstract fun applyLayoutParams(dryRun: SessionParams, position: Float, dragOffset: Float)

  abstract fun setTextAppearance(textDirection: Int)

  abstract fun setTypefaceStyle(entity: Typeface, endOffset: Boolean)

  public companion object {

    // truncateTag cuts trace labels to this many characters.
    private const val MAX_TRACE_LABEL_LENGTH = 127

    /**
     * Returns true if tracing is enabled; false otherwise.
     *
     * <p>For API level 29 and later, delegates to [Trace.isEnabled]; otherwise looks up
     * Trace.isTagEnabled(Trace.TRACE_TAG_APP) via reflection.
     *
     * @return true if tracing is enabled; false otherwise
     */
    @JvmStatic
    public fun isTracingEnabled(): Boolean {
      // From API 29 Trace answers directly. Below that, hidden Trace members are reached by
      // reflection.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        return Trace.isEnabled()
      }

      return try {
        // The lookup runs only while isTagEnabledMethod is still null. traceTagApp is assigned
        // first, so if getMethod fails the method stays null and the whole lookup is retried on
        // the next call.
        if (isTagEnabledMethod == null) {
          val fieldName = "TRACE_TAG_APP"
          val field = Trace::class.java.getField(fieldName)
          traceTagApp = field.getLong(null)
          isTagEnabledMethod = Trace::class.java.getMethod("isTagEnabled", java.lang.Long.TYPE)
        }
        // The cached tag is passed as the long argument. A non-Boolean result throws
        // ClassCastException, which the catch below logs before returning false.
        isTagEnabledMethod!!.invoke(null, traceTagApp) as Boolean
      } catch (e: Exception) {
        // An InvocationTargetException rethrows from inside this call, so false is returned only
        // for lookup, access or cast failures.
        handleReflectionException("isTagEnabled", e)
        false
      }
    }

    @JvmStatic
    public fun truncateTag(tag: String): String {
      // Example: a 200-character tag comes back as its first 127 characters, while a tag of 127
      // characters or fewer is returned as is.
      return if (tag.length <= MAX_TRACE_LABEL_LENGTH) {
        tag
      } else {
        tag.substring(0, MAX_TRACE_LABEL_LENGTH)
      }
    }

    private var setTraceEnabledMethod: Method? = null
    private var traceTagApp: Long = 0
    private var isTagEnabledMethod: Method? = null
    private var getTraceTagMethod: Method? = null

    /** Rethrows the cause of an invocation failure; other reflection failures are only logged. */
    @JvmStatic
    public fun handleReflectionException(methodName: String, e: Exception) {
      // A RuntimeException cause is rethrown unchanged; any other cause, including null, is
      // wrapped in a new RuntimeException.
      if (e is InvocationTargetException) {
        val cause = e.cause
        if (cause is RuntimeException) {
          throw cause
        }
        throw RuntimeException(cause)
      }
      Log.v("Trace", "Unable to call $methodName via reflection", e)
    }

    @JvmStatic
    public fun CompoundButton.getButtonDrawable(): Drawable? {
      if (Build.VERSION.SDK_INT >= 23) {
        return CompoundButtonCompat.getButtonDrawable(this)
      } else {
        // The field lookup is tried once for the life of the companion. The flag is set even when
        // the field is missing, so later calls go straight to the null check on
        // buttonDrawableField.
        if (!buttonDrawableFieldChecked) {
          try {
            buttonDrawableField =
              CompoundButton::class.java.getDeclaredField("mButtonDrawable").apply {
                isAccessible = true
              }
          } catch (e: NoSuchFieldException) {
            Log.i(TAG, "Failed to retrieve mButtonDrawable field", e)
          }
          buttonDrawableFieldChecked = true
        }
        val field = buttonDrawableField
        if (field != null) {
          try {
            return field.get(this) as Drawable?
          } catch (e: IllegalAccessException) {
            Log.i(TAG, "Failed to get button drawable via reflection", e)
            // Clearing the cached field after an access failure makes every later call on old
            // releases return null without retrying.
            buttonDrawableField = null
          }
        }
        return null
      }
    }

    private var buttonDrawableFieldChecked = false
    private var buttonDrawableField: Field? = null

    @JvmStatic
    public fun <T : Comparable<T>> compareNullable(a: T?, b: T?): Int {
      // The identity check comes first, so two nulls compare as 0. Otherwise null sorts before any
      // value: compareNullable(null, 3) is -1 and compareNullable(3, null) is 1.
      return if (a === b) {
        0
      } else if (a == null) {
        -1
      } else if (b == null) {
        1
      } else {
        a.compareTo(b)
      }
    }

    @JvmStatic
    public fun checkNotNullElements(size: Int, array: Array<Any?>) {
      // Only indices 0 until size are checked. A size beyond the array length ends in
      // ArrayIndexOutOfBoundsException once the loop passes the end, unless a null is met first.
      for (i in 0 until size) {
        if (array[i] == null) {
          throw NullPointerException("at index $i")
        }
      }
    }

    /**
     * Generates a random value within a specific range using the default random generator.
     *
     * @param range a range of values to return random new value from.
     * @throws IllegalArgumentException if the range is empty.
     */
    @JvmStatic
    public fun nextLongInRange(range: LongRange): Long {
      if (range.isEmpty())
        throw IllegalArgumentException("Cannot get random in empty range: $range")
      // Random.nextLong(from, until) excludes until, so last + 1 is used whenever it cannot
      // overflow; for example, 1..6 calls nextLong(1, 7).
      return if (range.last < Long.MAX_VALUE) {
        Random.nextLong(range.first, range.last + 1)
      } else if (range.first > Long.MIN_VALUE) {
        // When last is Long.MAX_VALUE, the window shifts down by one and the result up by one. For
        // example, 5..MAX_VALUE draws from 4 until MAX_VALUE, then adds 1.
        Random.nextLong(range.first - 1L, range.last) + 1L
      } else {
        // Use the full long range.
        Random.nextLong()
      }
    }

    private const val TAG = "CompoundButtonCompat"

    /** Clears the layout flags (0x700) when the decor fits system windows, sets them otherwise. */
    @JvmStatic
    public fun setDecorFitsSystemWindows(window: Window, decorFitsSystemWindows: Boolean) {
      // From API 30 androidx handles this. Below that, only the 0x700 bits of the decor view's
      // systemUiVisibility change, and all other bits are kept.
      if (Build.VERSION.SDK_INT >= 30) {
        WindowCompat.setDecorFitsSystemWindows(window, decorFitsSystemWindows)
      } else {
        val view = window.decorView
        val systemUiVisibility = view.systemUiVisibility
        view.systemUiVisibility = if (decorFitsSystemWindows) systemUiVisibility and 0x00000700.inv() else systemUiVisibility or 0x00000700
      }
    }

    @JvmStatic
    @Throws(RuntimeException::class)
    public fun instantiateGlideModule(className: String) {
      // A missing class becomes IllegalArgumentException. Each failure of the no-argument
      // constructor is wrapped in a RuntimeException by throwModuleInstantiationError.
      val clazz: Class<*> = try {
        Class.forName(className)
      } catch (e: ClassNotFoundException) {
        throw IllegalArgumentException("Unable to find GlideModule implementation", e)
      }
      val module: Any = try {
        clazz.getDeclaredConstructor().newInstance()
      } catch (e: InstantiationException) {
        throwModuleInstantiationError(clazz, e)
      } catch (e: IllegalAccessException) {
        throwModuleInstantiationError(clazz, e)
      } catch (e: NoSuchMethodException) {
        throwModuleInstantiationError(clazz, e)
      } catch (e: InvocationTargetException) {
        throwModuleInstantiationError(clazz, e)
      }
      throw RuntimeException("Expected instanceof GlideModule, but found: $module")
    }

    @JvmStatic
    public fun throwModuleInstantiationError(clazz: Class<*>, cause: ReflectiveOperationException): Nothing {
      throw RuntimeException("Unable to instantiate GlideModule implementation for $clazz", cause)
    }

    /**
     * Returns `true` if there exists at least 1 active network using @param context to look up the
     * active network info.
     */
    @JvmStatic
    public  fun isNetworkConnected(context: Context): Boolean {

      val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
      // On API 23 and later, the active network's capabilities are checked for any of the listed
      // transports. No active network, or null capabilities, yields false.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val activeNetwork = connectivityManager.activeNetwork ?: return false

        val activeNetworkInfo = connectivityManager.getNetworkCapabilities(activeNetwork)
        return (activeNetworkInfo?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true) ||
            (activeNetworkInfo?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true) ||
            (activeNetworkInfo?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true) ||
            (activeNetworkInfo?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE) == true) ||
            (activeNetworkInfo?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true) ||
            (activeNetworkInfo?.hasTransport(NetworkCapabilities.TRANSPORT_LOWPAN) == true) ||
            (activeNetworkInfo?.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) == true)
      } else {
        // Older versions -- use the deprecated API
        @Suppress("DEPRECATION")
        val activeNetworkInfo = connectivityManager.activeNetworkInfo

        @Suppress("DEPRECATION")
        return activeNetworkInfo?.isConnected == true
      }
    }

    /**
     * Runs [block] with [receiver] and [coroutine]; unless it suspended, completes [coroutine] with
     * the result and returns the final state, rethrowing a failure.
     */
    @JvmStatic
    public fun runCoroutine(
      coroutine: ScopeCoroutine,
      receiver: ScopeCoroutine,
      block: (ScopeCoroutine, ScopeCoroutine) -> Any?,
    ): Any? {
      // A thrown exception is not rethrown here. It is wrapped as CompletedExceptionally so it
      // goes through makeCompletingOnce like any result, and it surfaces at the state check below.
      val result: Any? = try {
        // Arguments go in receiver-then-coroutine order, the reverse of this function's parameter
        // order.
        block(receiver, coroutine)
      } catch (e: Throwable) {
        CompletedExceptionally(false, e)
      }
      if (result === COROUTINE_SUSPENDED) {
        return COROUTINE_SUSPENDED
      }
      val state = coroutine.makeCompletingOnce(result)
      // The coroutine is still waiting on its children, so the caller sees suspension rather than
      // a value.
      if (state === JobSupport.COMPLETING_WAITING_CHILDREN) {
        return COROUTINE_SUSPENDED
      }
      if (state is CompletedExceptionally) {
        throw state.cause
      }
      return JobSupport.unboxState(state)
    }

    @JvmStatic
    public fun invariantType(type: TypeReference): KTypeProjection = KTypeProjection(KVariance.INVARIANT, type)

    @JvmStatic
    public fun buildJsonPrinter(block: JsonBuilder.() -> Unit): JsonPrinter {
      // The builder starts from every DEFAULT preset setting, so the block only needs to change
      // what differs.
      val from = JsonPrinterPreset.DEFAULT
      val builder = JsonBuilder()
      val configuration = from.configuration
      builder.encodeDefaults = configuration.encodeDefaults
      builder.allowStructuredMapKeys = configuration.allowStructuredMapKeys
      builder.ignoreUnknownKeys = configuration.ignoreUnknownKeys
      builder.isLenient = configuration.isLenient
      val indent = configuration.prettyPrintIndent
      builder.prettyPrintIndent = indent
      builder.classDiscriminator = configuration.classDiscriminator
      builder.namingStrategy = configuration.namingStrategy
      builder.coerceInputValues = configuration.coerceInputValues
      // The preset's serializers module is carried through to the printer unless the block
      // replaces it.
      builder.serializersModule = from.serializersModule
      builder.block()
      // The indent the block leaves must be the default one
      if (builder.prettyPrintIndent != "    ") {
        throw IllegalArgumentException("Indent should not be specified when default printing mode is used")
      }
      // These arguments are positional and in a different order from the copying above; reordering
      // them changes which setting each value lands in.
      val settings = JsonConfig(
        builder.encodeDefaults,
        builder.ignoreUnknownKeys,
        builder.isLenient,
        builder.allowStructuredMapKeys,
        builder.prettyPrintIndent,
        builder.classDiscriminator,
        builder.coerceInputValues,
        builder.namingStrategy,
      )
      val module = builder.serializersModule
      return JsonPrinter(settings, module)
    }

    /** Returns the cached handle when it wraps [database], otherwise stores a new one. */
    @JvmStatic
    public fun getDatabaseHandle(refHolder: DatabaseRefHolder, database: SQLiteDatabase): DatabaseHandle {
      val handle = refHolder.handle
      // The match uses equals on the database. A held handle that wraps a different database is
      // replaced in the holder by the new one.
      if (handle != null && handle.database == database) {
        return handle
      }
      val created = DatabaseHandle(database)
      refHolder.handle = created
      return created
    }
  }

}
