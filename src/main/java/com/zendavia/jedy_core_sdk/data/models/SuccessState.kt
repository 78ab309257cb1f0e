package com.zendavia.jedy_core_sdk.data.models

/**
 * Successful [DataState] holding the loaded [data].
 */
data class SuccessState(@JvmField val data: Any?) : DataState()
