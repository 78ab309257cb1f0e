package app.billing

/**
 * Ownership of the app's products, best first: PURCHASED outranks PENDING, which outranks
 * NOT_PURCHASED.
 */
enum class PurchaseState {
    /**
     * Declared best first, so ordinal 0 is the best state.
     */
    PURCHASED,
    PENDING,
    NOT_PURCHASED
}
