// Stand-in for an AppLovin ad view controller under the decompiler's name that
// app/task/TaskRunnable (kind 5) forwards an event to; it does nothing here.
package com.applovin.impl.adview

class a_2 {
    companion object {
        @JvmStatic
        fun n(view: a_2, event: String, handler: String) = Unit
    }
}
