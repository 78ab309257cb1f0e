// Stand-in for Pangle's layout check on the app context: whether the screen is in portrait.
package com.bytedance.sdk.component.adexpress.eqN;

import android.content.Context;
import android.content.res.Configuration;

public final class IL {
    private IL() {
    }

    public static boolean bg(Context context) {
        return context != null && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }
}
