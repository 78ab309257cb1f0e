package com.zendavia.jedy_core_sdk.data.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class Preferences(
    @Serializable(with = LocalDateTimeSerializer::class)
    val appFirstLaunchTime: T6.f_2? = null,
    @Serializable(with = LocalDateTimeSerializer::class)
    val offerPageLastLaunchTime: T6.f_2 = T6.f_2.c0(),
    val userStatus: UserStatus = UserStatus.FREE,
    val firstOfferLaunch: Boolean = true,
    val homeActivityLaunched: Boolean = false,
    val isNewUser: Boolean? = null,
    val offerPageLaunchCountDayOne: Int = 0,
    val offerPageLaunchCountDayTwo: Int = 0,
    val offerPageLaunchCountDayThree: Int = 0,
    val displayRateUsSessionCounter: Int = 0,
    val userRating: UserRating = UserRating.UNKNOWN,
    val offerOneTimeStartSessionCounter: Int = 1,
    @Serializable(with = LocalDateTimeSerializer::class)
    val offerOneTimeEndTime: T6.f_2? = null,
    @Serializable(with = LocalDateTimeSerializer::class)
    val interstitialLastTimeShown: T6.f_2? = null,
    val happyMomentSessionCounter: Int = 0,
    val rateDialogWasShown: Boolean = false,
    val postponedLaunchRoutSessions: Int = 0,
    val fcmToken: String? = null
)
