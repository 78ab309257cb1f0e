package com.zendavia.jedy_core_sdk.data.models

import kotlinx.serialization.Serializable

/** A selection model of the stored preferences, by its name. */
@Serializable
data class SelectionModel(val name: String)

/** The alternate selection model of the stored preferences, by its name. */
@Serializable
data class AlternateSelectionModel(val name: String)
