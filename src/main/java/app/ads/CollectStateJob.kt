/*
 * Emits Unit into the view model's stateFlow as a bare signal.
 */
package app.ads

internal suspend fun BannerAdViewModel.collectState() {
  stateFlow.emit(Unit)
}
