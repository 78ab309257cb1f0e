// Stand-in for RevenueCat's device identifiers callback that app/task/TaskRunnable passes on.
package app.identifiers

fun interface DeviceIdentifierCallback {
    fun onIdentifiers(identifiers: Map<String, String>)
}
