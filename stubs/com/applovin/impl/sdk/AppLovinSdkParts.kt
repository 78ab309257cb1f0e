// Stand-ins for AppLovin SDK internals under the decompiler's names that
// app/interstitial/ReviewFlowCallback's AppLovin side uses: the SDK instance (j_2), the ad
// loader (d_2) and the ad cache (c_2) with their callbacks. The forwarded calls do nothing here.
package com.applovin.impl.sdk

import com.applovin.impl.h0_2
import com.applovin.impl.sdk.ad.b_2

class j_2

class d_2 {
    interface a_2 {
        fun a(apiResponse: b_2?, errorCode: String?)
    }

    companion object {
        @JvmStatic
        fun b(loader: d_2?, listener: a_2?, cacheListener: c_2.a_2?, holder: h0_2?, ad: b_2?, errorCode: String?) = Unit
    }
}

class c_2 {
    interface c_3 {
        fun a(app: b_2?)
    }

    class a_2
}
