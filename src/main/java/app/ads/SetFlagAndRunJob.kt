/*
 * Sets flagSet first, then waits for awaitNetworkThenLoad, and only then runs block.
 */
package app.ads

internal suspend fun BannerAdViewModel.setFlagAndRun(block: () -> Unit) {
  flagSet = true
  awaitNetworkThenLoad()
  block()
}
