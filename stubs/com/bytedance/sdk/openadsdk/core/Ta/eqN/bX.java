// Stand-in for Pangle's media player wrapper (a device player) as the video controller drives it:
// it keeps the start request and its listener and plays nothing.
package com.bytedance.sdk.openadsdk.core.Ta.eqN;

import com.bytedance.sdk.openadsdk.core.Ta.bg.bg.PlayerConfig;

import Y1.c_2;

public class bX {
    /** The player's callbacks. */
    public interface IL {
        void IL(c_2 mediaPlayer);

        void bX(c_2 mediaPlayer);

        void bg(c_2 mediaPlayer);

        void eqN(c_2 mediaPlayer);

        void zx(c_2 mediaPlayer);

        void IL(c_2 mediaPlayer, int what);

        void bg(c_2 mediaPlayer, long position);

        void bg(c_2 mediaPlayer, a2.c_2 error);

        void bg(c_2 mediaPlayer, boolean released);

        void bg(c_2 mediaPlayer, int width, int height);

        void bg(c_2 mediaPlayer, int what, int extra, int type);

        void bg(c_2 mediaPlayer, int what);

        void bg(c_2 mediaPlayer, long position, long duration);

        void bg(int serviceKilledCase, int errorCode);
    }

    public IL listener;
    public boolean started;
    public long startPosition;
    public boolean released;

    public void bX(boolean mute) {
    }

    public void bg(PlayerConfig config) {
    }

    public void bg(boolean firstSeek, long position, boolean loop) {
        started = true;
        startPosition = position;
    }

    public void PX() {
        released = true;
    }

    public boolean iR() {
        return started;
    }

    public void IL(int state) {
    }

    public long xxp() {
        return startPosition;
    }

    public boolean ldr() {
        return false;
    }

    public void bg(IL listener) {
        this.listener = listener;
    }

    public float eqN() {
        return 0f;
    }

    public int zx() {
        return 0;
    }

    public Object Fy() {
        return null;
    }
}
