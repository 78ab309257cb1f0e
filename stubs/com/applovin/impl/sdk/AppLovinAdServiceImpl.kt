// Stand-in for AppLovin's ad service implementation (replacing the served SDK's class, which has
// no such member) with the one call that app/interstitial/ReviewFlowCallback forwards; it does
// nothing here.
package com.applovin.impl.sdk

import com.applovin.impl.h0_2
import com.applovin.impl.sdk.ad.b_2
import com.applovin.sdk.AppLovinAdLoadListener
import org.json.JSONObject

class AppLovinAdServiceImpl {
    companion object {
        @JvmStatic
        fun d(service: AppLovinAdServiceImpl?, listener: AppLovinAdLoadListener?, json: JSONObject?, holder: h0_2?, ad: b_2?) = Unit
    }
}
