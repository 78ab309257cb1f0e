// Stand-ins for AppLovin SDK internals under the decompiler's names that
// app/interstitial/ReviewFlowCallback's AppLovin side uses (the served SDK has them under other
// names and signatures): a music-track list and description (kb, cc), the debugger's ad-unit
// models (x_2, z_2, a0_2), an ad holder (h0_2), and the listener interfaces it implements. The
// forwarded calls do nothing here.
package com.applovin.impl

import android.app.Activity
import com.applovin.impl.sdk.j_2
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity

class kb

class cc

class z_2

class a0_2

class h0_2

class dc {
    interface a_2 {
        fun a(musicTrackList: kb?, musicTrackDescription: cc?)
    }
}

class r_2 {
    interface b_2 {
        fun a(app: Activity?)
    }
}

class x_2 {
    companion object {
        @JvmStatic
        fun b(owner: x_2?, sdk: j_2?, adUnit: z_2?, network: a0_2?, tracks: kb?, description: cc?) = Unit

        @JvmStatic
        fun c(description: cc?, adUnit: z_2?, network: a0_2?, sdk: j_2?, activity: MaxDebuggerAdUnitDetailActivity?) = Unit
    }
}
