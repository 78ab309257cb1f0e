package com.zendavia.jedy_core_sdk.data.models

/**
 * Load state of an ad: idle, in progress, loaded with its data, or failed with the cause.
 */
sealed class LoadState

object LoadIdle : LoadState()

object LoadInProgress : LoadState()

data class LoadSuccess(val data: Any?) : LoadState()

/**
 * Only a failure carries a cause; success data may be null.
 */
data class LoadFailed(val error: Throwable) : LoadState()
