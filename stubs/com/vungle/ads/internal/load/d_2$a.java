// Stand-in for the companion of Vungle's ad loader (d_2) under the decompiler's name that
// app/task/TaskRunnable (kinds 9 and 10) forwards the call's failure and response to; they do
// nothing here.
package com.vungle.ads.internal.load;

import app.http.HttpCall;

public final class d_2$a {
    private d_2$a() {
    }

    public static void a(d_2 loader, Throwable error, HttpCall call) {
    }

    public static void b(d_2 loader, HttpCall call, com.vungle.ads.internal.network.d_2 response) {
    }
}
