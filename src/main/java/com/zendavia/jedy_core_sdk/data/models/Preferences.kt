/*
 * Holds persisted user and app state as one immutable serializable record: launch timestamps,
 * offer page and rating counters, ad timing, the push token and the chosen sources and selection
 * models. Since every property is a val, a change is made by copying the record with new values.
 */
package com.zendavia.jedy_core_sdk.data.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import org.threeten.bp.LocalDateTime
import sources.Source

/**
 * Every property has a default, so a new instance, or decoded data lacking a key, starts from
 * these values. offerPageLastLaunchTime takes the current time when built, and
 * offerOneTimeStartSessionCounter starts at 1 while other counters start at 0. Date-time fields go
 * through LocalDateTimeSerializer.
 */
@Serializable
@Keep
data class Preferences(
    @Serializable(with = LocalDateTimeSerializer::class)
    val appFirstLaunchTime: LocalDateTime? = null,
    @Serializable(with = LocalDateTimeSerializer::class)
    val offerPageLastLaunchTime: LocalDateTime = LocalDateTime.now(),
    val userStatus: PlanType = PlanType.FREE,
    val firstOfferLaunch: Boolean = true,
    val homeActivityLaunched: Boolean = false,
    val isNewUser: Boolean? = null,
    val offerPageLaunchCountDayOne: Int = 0,
    val offerPageLaunchCountDayTwo: Int = 0,
    val offerPageLaunchCountDayThree: Int = 0,
    val displayRateUsSessionCounter: Int = 0,
    val userRating: Sentiment = Sentiment.UNKNOWN,
    val offerOneTimeStartSessionCounter: Int = 1,
    @Serializable(with = LocalDateTimeSerializer::class)
    val offerOneTimeEndTime: LocalDateTime? = null,
    @Serializable(with = LocalDateTimeSerializer::class)
    val interstitialLastTimeShown: LocalDateTime? = null,
    val happyMomentSessionCounter: Int = 0,
    val rateDialogWasShown: Boolean = false,
    val postponedLaunchRoutSessions: Int = 0,
    val fcmToken: String? = null,
    val selectedSource: Source? = null,
    val selectedSourceAlt: Source? = null,
    val selectedSourceLow: Source? = null,
    val selectedSelectionModel: SelectionModel? = null,
    val selectedSelectionModelAlt: AlternateSelectionModel? = null,
    val sourceNumber: Int = 0,
    val sourceNumberAlt: Int = 0,
    val sourceNumberLow: Int = 0,
    val sourceNumberMedium: Int = 0,
    val sourceNumberHigh: Int = 0,
    val multiplyRange: Int = 0,
    val dismissed: Boolean = false,
    // Set by SetPremiumFlagUpdate; no premium check reads it.
    val premiumFlag: Boolean = false
)
