// Stand-ins for Vungle's network client and response under the decompiler's names that
// app/task/TaskRunnable (kinds 10 and 13) forwards to; nothing is sent here.
package com.vungle.ads.internal.network

class d_2

class e_2 {
    companion object {
        @JvmStatic
        fun b(client: e_2, url: String, config: String) = Unit
    }
}
