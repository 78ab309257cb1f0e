/*
 * Packs a target, two arguments and a kind number so that one Runnable type can carry many
 * different deferred calls. run() casts the three slots to the types that kind expects and makes
 * the call. Callers must pair each kind with slot values of exactly those types, or the cast
 * throws ClassCastException. Kinds 0 through 16 are matched explicitly, and every other value
 * falls through to the device-identifier fetch at the end. Kinds 1, 2 and 15 settle a completer or
 * task source, and kind 3 blocks on a future before it takes a scheduler lock.
 */
package app.task

import android.app.Application
import android.content.Intent
import android.util.Log
import androidx.recyclerview.widget.J_2
import com.android.billingclient.api.BillingClient
import com.applovin.sdk.AppLovinPostbackListener
import com.google.android.gms.common.util.BiConsumer
import com.google.android.gms.tasks.TaskCompletionSource
import com.revenuecat.purchases.`PurchasesOrchestrator$Companion$canMakePayments$2$1`
import com.revenuecat.purchases.google.attribution.GoogleDeviceIdentifiersFetcher
import com.revenuecat.purchases.interfaces.Callback
import com.vungle.ads.internal.load.`d_2$a`
import com.vungle.ads.internal.load.`f_2$a`
import app.callbacks.WorkInfoCallback
import app.concurrent.FutureHolder
import app.concurrent.ResultCompleter
import app.core.CustomKeysRepository
import app.core.EmojiFontHolder
import app.emoji.FontLoadCallback
import app.emoji.FontProviderHolder
import app.emoji.FontRequestWorker
import app.http.HttpCall
import app.identifiers.DeviceIdentifierCallback
import app.ids.WorkSpecIdFactory
import app.logging.Logger
import app.prerequisites.ProcessorHolder
import app.prerequisites.ResultCallback
import app.results.ConsumerResult
import app.textinput.IntentHandler
import app.work.WorkRequest
import app.work.WorkScheduler
import app.work.WorkSchedulerListener
import app.work.WorkSpecRef
import java.io.File
import java.util.ArrayList
import java.util.concurrent.ExecutionException
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.functions.Function0

/**
 * Slot roles vary by kind: target is not always the receiver, and kinds 11 and 12 pass it to the
 * helper as a plain first argument.
 */
class TaskRunnable(
    @JvmField val target: Any?,
    @JvmField val arg1: Any?,
    @JvmField val arg2: Any?,
    @JvmField val kind: Int
) : Runnable {

    /**
     * Builds the kind 2 tuple, so the function must also be castable to Lambda or construction
     * throws.
     */
    constructor(flag: AtomicBoolean, completer: ResultCompleter, function: Function0<*>) :
            this(flag, completer, function as kotlin.jvm.internal.Lambda<*>, 2) {
    }

    override fun run() {
        when (kind) {
            // Sets a custom key on the crash reporter's metadata store.
            0 -> {
                val holder = target as CrashReporterHolder
                val key = arg1 as String
                val value = arg2 as String
                val controller = holder.controller
                try {
                    val backend = controller.metadata.customKeys as CustomKeysRepository
                    backend.setKey(key, value)
                } catch (ex: IllegalArgumentException) {
                    val ctx = controller.context
                    // A rejected key is rethrown only when a context exists and the app is
                    // debuggable. Otherwise it is logged and ignored, so a bad key does not end
                    // the runnable with an exception.
                    if (ctx != null && (ctx.applicationInfo.flags and android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                        throw ex
                    }
                    Log.e("FirebaseCrashlytics", "Attempting to set custom attribute with null key, ignoring.", null)
                }
            }
            1 -> {
                val completer = arg1 as ResultCompleter
                val callback = arg2 as Function0<*>
                val event = target as AtomicBoolean
                // When the flag is already set, the callback is skipped and the completer is left
                // unsettled. Otherwise the callback's return value, or any Throwable it throws,
                // settles the completer.
                if (!event.get()) {
                    try {
                        completer.set(callback())
                    } catch (t: Throwable) {
                        completer.setException(t)
                    }
                }
            }
            // Same as kind 1, but the callback is held as Lambda and invoked through Function0.
            2 -> {
                val completer = arg1 as ResultCompleter
                val callback = arg2 as kotlin.jvm.internal.Lambda<*>
                val event = target as AtomicBoolean
                if (!event.get()) {
                    try {
                        completer.set((callback as Function0<*>).invoke())
                    } catch (t: Throwable) {
                        completer.setException(t)
                    }
                }
            }
            3 -> {
                val holder = target as WorkScheduler
                val request = arg1 as FutureHolder
                val schedule = arg2 as WorkSpecRef
                // Starts as true, so a failed or interrupted wait still reports reschedule = true
                // to the listeners.
                var reschedule = true
                try {
                    // Blocks the running thread until the future finishes.
                    reschedule = (request.future.get() as Boolean)
                } catch (e: InterruptedException) {
                    // keep the default and reschedule
                } catch (e: ExecutionException) {
                    // keep the default and reschedule
                }
                // Map removal and the listener calls both run under the scheduler's lock, so they
                // do not interleave with other code that holds that lock.
                synchronized(holder.lock) {
                    val workSpecId = WorkSpecIdFactory.fromSpec(schedule.spec)
                    val source = workSpecId.id
                    // This is an identity check. The entry is removed only if it is still this
                    // same WorkSpecRef, so a newer ref registered under the same id stays in
                    // place.
                    if (holder.getWork(source) === schedule) {
                        holder.removeWork(source)
                    }
                    val logger = Logger.get()
                    val tag = WorkScheduler.TAG
                    val className = WorkScheduler::class.java.simpleName
                    logger.debug(tag, "$className $source executed; reschedule = $reschedule")
                    val listeners = holder.listeners
                    // Each listener receives the id and the reschedule flag, in list order.
                    for (i in (listeners as ArrayList<*>).indices) {
                        (listeners[i] as WorkSchedulerListener).onExecuted(workSpecId, reschedule)
                    }
                }
            }
            4 -> {
                val schedule = arg1 as WorkRequest
                val callback = arg2 as WorkInfoCallback
                val processor = target as ProcessorHolder
                // Hands the request and its callback to the scheduler held by the processor.
                val workerFactory = processor.scheduler as WorkScheduler
                workerFactory.start(schedule, callback)
            }
            // Kinds 5, 6 and 8 to 13 only unpack the slots and forward them to static helpers,
            // with target passed first and then the two arguments.
            5 -> {
                val event = arg1 as String
                val handler = arg2 as String
                val view = target as com.applovin.impl.adview.a_2
                com.applovin.impl.adview.a_2.n(view, event, handler)
            }
            6 -> {
                val callback = arg1 as com.applovin.impl.sdk.network.d_2
                val request = arg2 as AppLovinPostbackListener
                val client = target as com.applovin.impl.sdk.network.b_2
                com.applovin.impl.sdk.network.b_2.f(client, callback, request)
            }
            7 -> {
                val handler = arg1 as AtomicBoolean
                val client = target as BillingClient
                @Suppress("UNCHECKED_CAST")
                val callback = arg2 as Callback<Boolean>
                // Passes the billing client, the flag and the callback, in that order.
                `PurchasesOrchestrator$Companion$canMakePayments$2$1`.b(client, handler, callback)
            }
            8 -> {
                val event = arg1 as com.vungle.ads.internal.downloader.i_2
                val worker2 = target as com.vungle.ads.internal.downloader.h_2
                val request = arg2 as com.vungle.ads.internal.downloader.g_2
                com.vungle.ads.internal.downloader.h_2.a(worker2, event, request)
            }
            // Kinds 9 and 10 share one target type. Kind 9 passes a Throwable and then the call,
            // while kind 10 passes the call and then a second value.
            9 -> {
                val error = arg1 as Throwable
                val call = arg2 as HttpCall
                val loader = target as com.vungle.ads.internal.load.d_2
                `d_2$a`.a(loader, error, call)
            }
            10 -> {
                val call = arg1 as HttpCall
                val response = arg2 as com.vungle.ads.internal.network.d_2
                val loader = target as com.vungle.ads.internal.load.d_2
                `d_2$a`.b(loader, call, response)
            }
            11 -> {
                val srcFile = target as File
                val targetFile = arg1 as File
                val dest = arg2 as File
                `f_2$a`.b(srcFile, targetFile, dest)
            }
            12 -> {
                val request = target as com.vungle.ads.internal.downloader.a_2
                val event = arg1 as com.vungle.ads.internal.downloader.i_2
                val targetFile = arg2 as File
                `f_2$a`.a(request, event, targetFile)
            }
            13 -> {
                val url = arg1 as String
                val config = arg2 as String
                val client = target as com.vungle.ads.internal.network.e_2
                com.vungle.ads.internal.network.e_2.b(client, url, config)
            }
            14 -> {
                val holder = target as EmojiFontHolder
                val callback = arg1 as ResultCallback
                val executor = arg2 as ThreadPoolExecutor
                try {
                    // Looks up a font provider for the holder's source. A null result is turned
                    // into a RuntimeException so that it takes the same failure path as any other
                    // error.
                    val factory: J_2? = android.support.v4.media.session.a_2.j(holder.source)
                    if (factory != null) {
                        val service = factory.b as FontRequestWorker
                        // The worker's executor is set under its lock before load is called, so it
                        // is already in place when loading begins.
                        synchronized(service.lock) {
                            service.executor = executor
                        }
                        (factory.b as FontProviderHolder).load(FontLoadCallback(callback, executor))
                    } else {
                        throw RuntimeException("EmojiCompat font provider not available on this device.")
                    }
                } catch (cause: Throwable) {
                    // Any failure, including a missing provider, is reported to the callback and
                    // shuts the executor down. On success the executor is left running for the
                    // load.
                    callback.onFailed(cause)
                    executor.shutdown()
                    return
                }
                return
            }
            15 -> {
                val extra = arg1 as Intent
                @Suppress("UNCHECKED_CAST")
                val handler = arg2 as TaskCompletionSource<Any?>
                val obj = target as IntentHandler
                try {
                    obj.handle(extra)
                } finally {
                    // Runs in finally, so the task always completes with null even when handle
                    // throws. That exception still propagates out of run().
                    handler.setResult(null)
                }
                return
            }
            16 -> {
                @Suppress("UNCHECKED_CAST")
                val consumer = target as BiConsumer<String, ConsumerResult>
                val data = arg1 as String
                val result = arg2 as ConsumerResult
                // Passes the string and the result to the consumer on whatever thread runs this
                // runnable.
                consumer.accept(data, result)
                return
            }
            else -> {
                // Any kind outside 0 to 16, including negative values, ends up here and fetches
                // device identifiers for the application.
                val server = target as GoogleDeviceIdentifiersFetcher
                val context = arg1 as Application
                val callback = arg2 as DeviceIdentifierCallback
                GoogleDeviceIdentifiersFetcher.a(server, context, callback)
                return
            }
        }
    }
}
