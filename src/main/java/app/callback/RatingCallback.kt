package app.callback

/** Called once when the user gives the rate-us sheet a high rating. */
fun interface RatingCallback {
    /**
     * A fun interface, so a Kotlin lambda can stand in for it.
     */
    fun invoke()
}
