// Stand-in for Pangle's video layout controller (the player's views) as the video controller
// drives it; it keeps the progress it is shown and draws nothing.
package com.bytedance.sdk.openadsdk.core.Ta.IL;

import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.Ta.yDt;
import com.bytedance.sdk.openadsdk.core.model.tuV;

import e2.b_2;

public class zx {
    public long position;
    public long duration;
    public int percent;
    public Object owner;

    public zx(Context context, yDt view, boolean autoPlay, int type, tuV model, com.bytedance.sdk.openadsdk.core.Ta.bg.bg controller) {
    }

    public void bg(com.bytedance.sdk.openadsdk.core.Ta.bg.bg controller) {
        owner = controller;
    }

    public void bX(int visibility) {
    }

    public void eqN(int visibility) {
    }

    public void IL() {
    }

    public void WR() {
    }

    public void bg() {
    }

    public void Lq() {
    }

    public void VzQ() {
    }

    public b_2 Ta() {
        return null;
    }

    public void iR() {
    }

    public void bX(int width, int height) {
    }

    public void bX(ViewGroup container) {
    }

    public void bg(long position, long duration) {
        this.position = position;
        this.duration = duration;
    }

    public void bg(int percent) {
        this.percent = percent;
    }

    public void IL(boolean show, boolean complete) {
    }

    public void ldr() {
    }

    public void xxp() {
    }
}
