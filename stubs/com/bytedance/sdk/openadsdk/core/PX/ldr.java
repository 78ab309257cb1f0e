// Stand-in for Pangle's OMID video tracker (a measurement service); it records the events it is
// given and sends nothing.
package com.bytedance.sdk.openadsdk.core.PX;

import android.view.View;
import android.view.ViewGroup;

import com.iab.omid.library.bytedance2.adsession.FriendlyObstructionPurpose;

import java.util.ArrayList;
import java.util.List;

public class ldr {
    public final List<Integer> events = new ArrayList<>();

    public static ldr bg() {
        return new ldr();
    }

    public void bg(ViewGroup container, Object view) {
    }

    public void bg(int event) {
        events.add(event);
    }

    public void eqN() {
    }

    public void bg(View view, FriendlyObstructionPurpose purpose) {
    }

    public void bg(boolean skippable, float timeoutSeconds) {
    }

    public void bX() {
    }
}
