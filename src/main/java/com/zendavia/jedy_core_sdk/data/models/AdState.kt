package com.zendavia.jedy_core_sdk.data.models

/**
 * State of an ad or product load: idle, pending with its request, loaded with its value, or
 * failed.
 */
sealed class AdState

object Idle : AdState()

object Failed : AdState()

/** Pending with its request; the companion is a pending load whose request is not made yet. */
open class Pending(val value: Any?) : AdState() {
    companion object : Pending(null)

    /**
     * Equality is by value, so any Pending(null) equals the companion.
     */
    override fun equals(other: Any?) = other is Pending && other.value == value

    /**
     * A null value hashes to 0 through Kotlin's null-safe hashCode.
     */
    override fun hashCode() = value.hashCode()

    override fun toString() = "Pending($value)"
}

data class Loaded(val value: Any?) : AdState() {
    /** The loaded ad. */
    val ad: Any?
        get() = value
}
