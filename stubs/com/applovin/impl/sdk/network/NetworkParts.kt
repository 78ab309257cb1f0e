// Stand-ins for AppLovin's postback request and service under the decompiler's names that
// app/task/TaskRunnable (kind 6) forwards to; the postback is answered as failed (nothing is sent).
package com.applovin.impl.sdk.network

import com.applovin.sdk.AppLovinPostbackListener

class d_2(@JvmField val url: String)

class b_2 {
    companion object {
        @JvmStatic
        fun f(service: b_2, request: d_2, listener: AppLovinPostbackListener) =
            listener.onPostbackFailure(request.url, -1)
    }
}
