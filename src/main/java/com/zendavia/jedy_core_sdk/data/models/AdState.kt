package com.zendavia.jedy_core_sdk.data.models

/**
 * State of an ad or product load: idle, pending with its request, loaded with its value, or
 * failed.
 */
sealed class AdState

object Idle : AdState()

object Failed : AdState()

data class Pending(val value: Any?) : AdState()

data class Loaded(val value: Any?) : AdState()
