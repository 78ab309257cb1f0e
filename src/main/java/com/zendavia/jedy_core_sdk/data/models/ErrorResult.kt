package com.zendavia.jedy_core_sdk.data.models

/**
 * Failed [DataState] holding the [error] that caused it.
 */
data class ErrorResult(
    val error: Throwable
) : DataState() {
    /**
     * Renders as Error(error=...) using the error's own toString.
     */
    override fun toString(): String = "Error(error=$error)"
}
