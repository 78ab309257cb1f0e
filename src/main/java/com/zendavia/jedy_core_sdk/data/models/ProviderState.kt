package com.zendavia.jedy_core_sdk.data.models

// The ad provider's states and the user's status under the names its load and show flows use.

/** The interstitial provider has nothing loaded. */
typealias ProviderIdle = Idle

/** The interstitial provider is loading an ad (as a value: Pending's companion). */
typealias ProviderProcessing = Pending

/** An ad load is in progress. */
typealias AdLoading = LoadInProgress

/** An ad load failed with its cause. */
typealias AdLoadError = LoadFailed

/** The interstitial is loaded; its value is the ad. */
typealias AdLoaded = Loaded

/** The interstitial could not be had. */
typealias AdFailed = Failed

/** Whether the user is free or premium. */
typealias UserStatus = PlanType
