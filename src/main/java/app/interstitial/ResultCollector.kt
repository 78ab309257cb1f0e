/*
 * Routes each collected value through one of several behaviours picked by caseId, and reuses the
 * untyped owner, delegate and block fields with a different meaning in each case. Cases 0 to 3
 * drive interstitial showing and banner setup and teardown from ad and user state. Cases 4 to 6
 * keep per-collection state in Ref holders, either to filter values or to build a state flow.
 */
package app.interstitial

import android.util.Log
import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.adcore.AdManagerRegistry
import app.ads.AdManager
import app.ads.BannerLifecycleObserver
import app.banner.BannerHolder
import app.flow.AdEventCollector
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.zendavia.jedy_core_sdk.data.models.AdFailed
import com.zendavia.jedy_core_sdk.data.models.AdLoaded
import com.zendavia.jedy_core_sdk.data.models.AdState
import com.zendavia.jedy_core_sdk.data.models.UserStatus
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

class ResultCollector(
    val owner: Any?,
    val delegate: Any?,
    val block: Any?,
    val caseId: Int
) : FlowCollector<Any?> {

    /**
     * Each case casts the fields to the types its constructor put there, so a caseId that does not
     * match its arguments fails with ClassCastException on the first value.
     */
    override suspend fun emit(value: Any?) {
        when (caseId) {
            // Case 0 is built with an activity, a suspend finish callback and a scope; case 1 with
            // a BannerHolder, an AdManager and a LifecycleOwner.
            0 -> onAdStateChanged(value as AdState)
            1 -> updateBannerVisibility(value as UserStatus)
            2, 3 -> {
                // case 2 and case 3 both: remove observer + cancel scope when PREMIUM
                if (value == UserStatus.PREMIUM) {
                    // owner = lifecycleOwner, delegate = observer, block = scope
                    (owner as LifecycleOwner).lifecycle.removeObserver(delegate as BannerLifecycleObserver)
                    (block as CoroutineScope).cancel()
                }
            }
            4 -> {
                // distinctUntilChanged behavior
                val holder = delegate as Ref.ObjectRef<Any?>
                val previous = holder.element
                // Apart from the identity check against the stored element, a value is forwarded
                // only when it differs by equals from the last one forwarded, so A, A, B emits A
                // then B.
                if (previous === m6.c_2.b || previous != value) {
                    holder.element = value
                    (block as FlowCollector<Any?>).emit(value)
                }
            }
            5 -> {
                // dropWhile behavior: once the predicate fails, every value is passed on
                val holder = owner as Ref.BooleanRef
                val sideEffect = delegate as FlowCollector<Any?>
                // For the predicate x < 3, the input 1, 4, 2 forwards 4 and 2, because the flag
                // set at 4 makes 2 skip the predicate.
                if (holder.element) {
                    sideEffect.emit(value)
                } else {
                    val predicate = block as suspend (Any?) -> Boolean
                    if (!predicate(value)) {
                        holder.element = true
                        sideEffect.emit(value)
                    }
                }
            }
            6 -> {
                // stateIn behavior: update the state, or create and publish it on the first value
                val holder = owner as Ref.ObjectRef<Any?>
                val state = holder.element as MutableStateFlow<Any?>?
                if (state != null) {
                    state.value = value
                } else {
                    val newState = MutableStateFlow(value)
                    val context = (block as CoroutineScope).coroutineContext
                    // The scope must carry a Job. Without one this throws before the deferred is
                    // completed or the holder is set, so the next value tries creation again.
                    if (context[Job] == null) {
                        throw IllegalStateException("Current context doesn't contain Job in it: $context")
                    }
                    (delegate as CompletableDeferred<Any?>).complete(l6.T_2(newState))
                    holder.element = newState
                }
            }
            else -> {
                m6.c_2.b(owner as CoroutineContext, value, delegate, block as m6.H_2)
            }
        }
    }

    /**
     * Waits for AdLoaded: AdFailed runs the finish callback and cancels the scope in block, and
     * any other state is ignored until a later one arrives.
     */
    suspend fun onAdStateChanged(state: AdState) {
        val onFinished = delegate as suspend () -> Unit
        if (state !is AdLoaded) {
            if (state is AdFailed) {
                onFinished()
                (block as CoroutineScope).cancel()
            }
            return
        }
        val activity = owner as AppCompatActivity
        val manager = AdManagerRegistry.instance
        if (manager != null) {
            val current = manager.interstitialState.value
            // The ad is shown only when the manager's own interstitial state is loaded, which can
            // differ from the state passed in; the shown callback is launched before show.
            if (current is AdLoaded) {
                manager.scope.launch { manager.onInterstitialShown() }
                (current.ad as InterstitialAd).show(activity)
            }
        } else {
            Log.e(
                "AdManager",
                "Manager was not initialized. Please call AdManager.init() method in your Application class"
            )
        }
        val events = AdManagerRegistry.instance?.adEvents
            ?: throw IllegalStateException("Manager was not initialized. Please call AdManager.init() method in your Application class")
        // After a load, finishing is left to AdEventCollector case 1 with the same callback and
        // scope; collecting suspends this call.
        events.collect(AdEventCollector(1, onFinished, block as CoroutineScope))
    }

    /**
     * Keeps the container in step with the status: any status but FREE clears and hides a visible
     * container, and FREE loads a banner only into an empty one.
     */
    suspend fun updateBannerVisibility(mode: UserStatus) {
        val binding = owner as BannerHolder
        val container = binding.container

        if (mode != UserStatus.FREE) {
            if (container.visibility == View.VISIBLE) {
                container.removeAllViews()
                container.visibility = View.GONE
            }
        } else if (container.childCount != 0) {
            // banner already added
        } else {
            val manager = delegate as AdManager
            manager.awaitReady()
            val activity = container.context
            val lifecycleOwner = block as LifecycleOwner

            manager.loadBanner(activity, lifecycleOwner, binding, container)
        }
    }

    /**
     * This is the dropWhile form: the flag goes in owner, the downstream collector in delegate and
     * the predicate in block.
     */
    constructor(
        holder: Ref.BooleanRef,
        collector: FlowCollector<Any?>,
        predicate: suspend (Any?) -> Boolean
    ) : this(holder, collector, predicate, 5)

    /**
     * This is the stateIn form: the scope goes to block and the deferred to delegate, swapped
     * against the parameter order.
     */
    constructor(
        holder: Ref.ObjectRef<Any?>,
        scope: CoroutineScope,
        result: CompletableDeferred<Any?>
    ) : this(holder, result, scope, 6)

    /**
     * This is the case 7 form, which sends every value to the call in the else branch.
     */
    constructor(
        collector: FlowCollector<Any?>,
        context: CoroutineContext
    ) : this(context, n6.a_2.k(context), m6.H_2(collector, null), 7)
}
