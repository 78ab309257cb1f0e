package app.adtypes

/** The kind of ad a paid event came from. */
enum class AdSourceType {
    /**
     * NATIVE is the only entry, so every value of this type is NATIVE.
     */
    NATIVE
}
