// Stand-in for Pangle's ad model as the video controller reads it; the values are fields a caller
// sets.
package com.bytedance.sdk.openadsdk.core.model;

import com.bytedance.sdk.openadsdk.core.PX.bg_2;

public class tuV {
    /** The video's size: height (a) and width (b). */
    public static final class Size {
        public final int a;
        public final int b;

        public Size(int height, int width) {
            this.a = height;
            this.b = width;
        }
    }

    public int codeId;
    public boolean omidEnabled;
    public bg_2 media;
    public float showPercent;
    public int adType;
    public Object file;
    public Object url;
    public int playMode;
    public Object video;
    public int orientation = 1;
    public Size size = new Size(0, 0);
    public int layoutMode;
    public long position;
    /** The last status the event reporter recorded. */
    public int reportedStatus = -1;

    public int IGR() {
        return codeId;
    }

    public boolean HXG() {
        return omidEnabled;
    }

    public bg_2 hi() {
        return media;
    }

    public float jf() {
        return showPercent;
    }

    public int JAA() {
        return adType;
    }

    public Object LKE() {
        return file;
    }

    public Object uu() {
        return url;
    }

    public int Uq() {
        return playMode;
    }

    public Object VW() {
        return video;
    }

    public int xFs() {
        return orientation;
    }

    public Size Dxa() {
        return size;
    }

    public int DDQ() {
        return layoutMode;
    }

    public void bX(long position) {
        this.position = position;
    }
}
