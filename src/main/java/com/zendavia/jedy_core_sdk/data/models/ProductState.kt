package com.zendavia.jedy_core_sdk.data.models

/** A product's state as the offer pages collect it: the app's data states under product names. */
typealias ProductState = DataState

/** A loaded product; its data is the store's product details. */
typealias ProductLoaded<T> = SuccessState
