// Stand-in for Pangle's base video controller (part of the Pangle SDK, which is not served), with
// the fields and members that its full-screen controller (core/Ta/eqN/bg.java) uses: the
// container, model, tracker, views, player, config, positions, progress listener and handler.
package com.bytedance.sdk.openadsdk.core.Ta.bg;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.core.PX.ldr;
import com.bytedance.sdk.openadsdk.core.Ta.IL.zx;
import com.bytedance.sdk.openadsdk.core.model.tuV;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class bg {
    /** The player configuration: its play mode (zx) and the state saved when the player died. */
    public static final class PlayerConfig {
        public int zx;
        public Object eqN;
    }

    /** The progress listener: timeout, completion, progress and error. */
    public interface ProgressListener {
        void bg();

        void bg(long playTime, int percent);

        void bg(long position, long duration);

        void IL(long playTime, int percent);
    }

    protected final Context context;
    protected ViewGroup JAA;
    protected ldr DDQ;
    protected tuV Kg;
    protected zx iR_3;
    protected com.bytedance.sdk.openadsdk.core.Ta.eqN.bX ldr_3;
    protected PlayerConfig rri_2 = new PlayerConfig();
    protected long WR;
    protected boolean vb;
    protected long Uq;
    protected long eo;
    public ProgressListener Uw;
    protected final Handler bX_3 = new Handler(Looper.getMainLooper());
    protected final AtomicBoolean Fy_2 = new AtomicBoolean(false);
    protected boolean Ta_3;
    protected boolean aGH;
    protected boolean yDt;
    protected boolean kMt_2;
    protected String bg_4 = "VideoController";
    /** The render callbacks attached and the last error. */
    public Object renderCallback;
    public a2.c_2 lastError;

    protected bg(Context context, tuV model, ViewGroup container) {
        this.context = context;
        this.Kg = model;
        this.JAA = container;
    }

    public abstract boolean kMt();

    public abstract void eqN();

    public abstract void bX();

    public abstract void IL();

    public abstract boolean bg(a2.b_2 videoModel);

    public abstract void bg(boolean changeBg, int type);

    public abstract void bg(c2.a_2 videoInfo, View sdkVideoView);

    /** Whether playback starts muted. */
    protected boolean aGH() {
        return aGH;
    }

    /** Runs the task on the controller's handler. */
    protected void bg(Runnable task) {
        bX_3.post(task);
    }

    protected void IL(com.bytedance.sdk.openadsdk.eqN.iR callback) {
        renderCallback = null;
    }

    protected void bg(com.bytedance.sdk.openadsdk.eqN.iR callback) {
        renderCallback = callback;
    }

    /** Marks playback as started. */
    protected void Uw() {
        Fy_2.set(true);
    }

    /** The current position. */
    public long zx() {
        return WR;
    }

    protected void LZ() {
    }

    protected void IL(boolean mute) {
    }

    protected void IL(a2.b_2 videoModel) {
    }

    protected void Uq() {
        Fy_2.set(false);
    }

    protected void tuV() {
    }

    protected void bg() {
    }

    /** Seeks to the position. */
    protected void eqN(long position) {
        WR = position;
    }

    protected void VW() {
    }

    protected void bg(a2.c_2 error) {
        lastError = error;
    }

    /** Records the position and duration. */
    protected void bg(long position, long duration) {
        WR = position;
        Uq = duration;
    }
}
