// Stand-ins for Vungle's asset downloader internals under the decompiler's names that
// app/task/TaskRunnable (kinds 8 and 12) forwards to; nothing is downloaded here.
package com.vungle.ads.internal.downloader

class a_2

class g_2

class i_2

class h_2 {
    companion object {
        @JvmStatic
        fun a(downloader: h_2, event: i_2, request: g_2) = Unit
    }
}
