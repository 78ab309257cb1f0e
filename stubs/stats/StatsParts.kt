// Stand-ins for unidentified counters that app/support/WrapperAdapter aggregates: a snapshot of
// two counts with its lock and state, the holder that adds them up, and its result callback.
package stats

import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

interface StatsListener {
    fun onStatsCollected(snapshot: StatsSnapshot)
}

class StatsSnapshot {
    @JvmField
    val primaryCount = AtomicLong()

    @JvmField
    val secondaryCount = AtomicLong()

    @JvmField
    val lock = Any()

    @JvmField
    val state = AtomicInteger()
}

fun interface ResultCallback {
    fun deliver(result: Any?, error: Throwable?)
}

class StatsHolder(@JvmField val resultCallback: ResultCallback) {
    @JvmField
    val primaryCount = AtomicLong()

    @JvmField
    val secondaryCount = AtomicLong()

    fun buildResult(): LongArray = longArrayOf(primaryCount.get(), secondaryCount.get())
}
