// Reaches Facebook AdView's package-private access$001 (its super.onConfigurationChanged) for
// app/mediation/AdBridge.
package com.facebook.ads;

import android.content.res.Configuration;

import java.lang.reflect.Method;

/**
 * Calls AdView's static access$001 by reflection, and wraps any reflective failure in an
 * IllegalStateException.
 */
public final class AdViewAccess {
    private AdViewAccess() {
    }

    public static void access001(AdView view, Configuration config) {
        try {
            Method method = AdView.class.getDeclaredMethod("access$001", AdView.class, Configuration.class);
            method.setAccessible(true);
            method.invoke(null, view, config);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
