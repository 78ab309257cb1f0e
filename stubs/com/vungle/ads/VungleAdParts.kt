// Stand-ins for the Vungle SDK's (not served) base ad, error and ad listener under the
// decompiler's names that app/mediation/AdBridge uses.
package com.vungle.ads

/** BaseAd */
open class q_2

/** VungleError */
open class l0_2(@JvmField val code: Int, message: String) : Exception(message)

/** BaseAdListener */
interface F_2 {
    fun onAdLoaded(ad: q_2)

    fun onAdFailedToLoad(ad: q_2, error: l0_2)

    fun onAdFailedToPlay(ad: q_2, error: l0_2)

    fun onAdImpression(ad: q_2)

    fun onAdClicked(ad: q_2)

    fun onAdEnd(ad: q_2)

    fun onAdLeftApplication(ad: q_2)

    fun onAdStart(ad: q_2)
}
