// Stand-ins for the Mintegral SDK's (not served) reward info and initialisation listener.
package com.mbridge.msdk.out

class RewardInfo(@JvmField val rewardName: String, @JvmField val rewardAmount: String)

interface SDKInitStatusListener {
    fun onInitSuccess()

    fun onInitFail(message: String?)
}
