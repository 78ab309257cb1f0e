// Stand-in for Crashlytics' CurrentTimeProvider as app/support/WrapperAdapter passes it.
package source

fun interface SettingsSource {
    fun currentTimeMillis(): Long
}
