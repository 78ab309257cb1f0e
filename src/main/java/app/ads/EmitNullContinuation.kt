package app.ads

import com.zendavia.jedy_core_sdk.data.models.ProviderProcessing
import l6.g_2

/**
 * Emits ProviderProcessing exactly once and nothing else.
 */
suspend fun emitNullContinuation(collector: g_2) {
    // Emit the processing state
    collector.a(ProviderProcessing)
}
