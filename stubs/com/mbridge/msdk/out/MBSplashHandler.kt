// Stand-in for the Mintegral SDK's (not served) splash ad handler; showing adds nothing.
package com.mbridge.msdk.out

import android.view.ViewGroup

class MBSplashHandler {
    fun show(container: ViewGroup, bidToken: String) = Unit
}
