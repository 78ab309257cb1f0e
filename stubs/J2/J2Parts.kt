// Stand-ins for datatransport's SchedulerConfig, its ConfigValue and Flag under the obfuscated
// names that profile/ProfileInstallerHelper uses.
package J2

/** ConfigValue: delta, maximum delay and flags. */
data class c_2(val delta: Long, val maxAllowedDelay: Long, val flags: Set<*>)

enum class e_2 { NETWORK_UNMETERED, DEVICE_IDLE, DEVICE_CHARGING }

/** SchedulerConfig: the clock and the values by priority. */
data class b_2(val clock: F2.b_2, val values: Map<A2.d_2, c_2>)
