/*
 * Formats one adapter status map entry as a readable log line.
 */
package app.ads

import com.google.android.gms.ads.initialization.AdapterStatus

internal object AdapterStatusFormatter : (Any) -> String {

  override fun invoke(adapter: Any): String {
    // Entries with another key or value type fail here with ClassCastException.
    val mapEntry = adapter as Map.Entry<*, *>
    val key = mapEntry.key as String
    val value = mapEntry.value as AdapterStatus
    val description = value.description
    val initializationState = value.initializationState
    val latency = value.latency
    // Key k yields "k - <description> <state>, latency: <latency>".
    return "$key - $description $initializationState, latency: $latency"
  }
}
