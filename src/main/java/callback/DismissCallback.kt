package callback

/** Called once a prompt is gone, however it was closed. */
typealias DismissCallback = () -> Unit
