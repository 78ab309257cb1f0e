// Stand-in for kotlinx.coroutines' internal ReadonlyStateFlow under the obfuscated name that
// app/interstitial/ResultCollector's stateIn case publishes: a read-only view of the state.
package l6

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class T_2(private val state: MutableStateFlow<Any?>) : StateFlow<Any?> by state
