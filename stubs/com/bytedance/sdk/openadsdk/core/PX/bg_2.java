// Stand-in for Pangle's native video view as the video controller reads it: its OMID view (yDt)
// and its playback listener (bg()).
package com.bytedance.sdk.openadsdk.core.PX;

public class bg_2 {
    /** The view's playback listener: progress, pause, completion and resume positions. */
    public interface Listener {
        void bX(long position);

        void eqN(long duration);

        void zx(long duration);

        void IL(long position);

        void bg(long position, long duration, ldr tracker);
    }

    public Object view;
    public Listener listener;

    public Object yDt() {
        return view;
    }

    public Listener bg() {
        return listener;
    }
}
