/*
 * Plays one video into a surface view and keeps its size, progress and status in step with the
 * player. bg(a2.b_2) is the entry point: it configures the helper iR_3 and the tracker DDQ,
 * creates the player ldr_3 with the listener daV, and then CQc() posts the start call. Player
 * events arrive on daV, which posts UI work to the handler bX_3 and forwards progress and status
 * to Uw, DDQ and the optional listener Dxa. A stall arms the delayed runnable qC, and most other
 * events cancel it. bX() releases the player and clears pending posts, and bg(a2.b_2) accepts a
 * new video only after that.
 */
package com.bytedance.sdk.openadsdk.core.Ta.eqN;

import X1.a_2;

import Y1.c_2;

import android.content.Context;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.bytedance.sdk.component.utils.PX;
import com.bytedance.sdk.component.utils.iR;
import com.bytedance.sdk.openadsdk.Ta.yDt;
import com.bytedance.sdk.openadsdk.core.PX.ldr;
import com.bytedance.sdk.openadsdk.core.VB.bX_2;
import com.bytedance.sdk.openadsdk.core.VzQ;
import com.bytedance.sdk.openadsdk.core.WR_2;
import com.bytedance.sdk.openadsdk.core.model.tuV;
import com.bytedance.sdk.openadsdk.core.model.xxp;
import com.bytedance.sdk.openadsdk.rri.bg.zx;
import com.bytedance.sdk.openadsdk.utils.Ta;
import com.bytedance.sdk.openadsdk.utils.ZQc;
import com.iab.omid.library.bytedance2.adsession.FriendlyObstructionPurpose;

import e2.b_2;

import java.util.Objects;

public class bg extends com.bytedance.sdk.openadsdk.core.Ta.bg.bg {

    /**
     * Receives a plain status code from daV: 1 from zx, 2 from eqN, 3 from the end handler bg(c_2)
     * and 4 from the error callback.
     */
    public interface bg_2 {
        void bg(int status);
    }

    /**
     * Optional listener set through bg(bg_2); every call site checks it for null.
     */
    private bg_2 Dxa;

    //开始播放的时间
    private long ZQc_3 = 0L;
    //播放总时长的时间戳
    private long LKE = 0L;
    /**
     * Set once by qC() so that its end-of-play bookkeeping runs only once; daV() and IL() also
     * read it before calling Uw().
     */
    private boolean CQc = false;

    // 记录最后播放进度
    protected long VW = 0L;

    /**
     * True when the model's source string does not start with "http", as set in bg(a2.b_2).
     */
    protected boolean VJ = false;
    /**
     * Passed to the inherited bg and IL methods on progress, on the position callback and when daV
     * reports bg(int, int).
     */
    private final com.bytedance.sdk.openadsdk.eqN.iR ayS;
    /**
     * Read once from tuv.IGR(); its string form is the key for the timeout lookups in uu() and
     * bg(a2.b_2).
     */
    private final int uu;

    /**
     * Stall timeout task, armed by uu() when daV reports a stall; when it runs it calls VzQ() and
     * then Uw.bg(), but only while Uw is set.
     */
    private final Runnable qC = new Runnable() {
        @Override
        public void run() {
            if (Uw != null) {
                bg.this.VzQ();
                Uw.bg();
            }
        }
    };

    /**
     * Stores the render callback, reads the key for uu, optionally hands JAA to DDQ, then builds
     * iR_3 with Kg and this and registers this on it.
     */
    public bg(
            Context context,
            ViewGroup rootView,
            tuV tuv,
            com.bytedance.sdk.openadsdk.eqN.iR fVideoRenderCallback) {
        super(context, tuv, rootView);

        this.ayS = fVideoRenderCallback;
        uu = tuv.IGR();

        // DDQ is created lazily through ldr.bg(), and only when tuv.HXG() is true, tuv.hi() is
        // non-null and JAA exists.
        if (tuv.HXG() && tuv.hi() != null) {
            if (JAA != null) {
                if (DDQ == null) {
                    DDQ = ldr.bg();
                }
                this.DDQ.bg(JAA, tuv.hi().yDt());
            }
        }
        iR_3 = new com.bytedance.sdk.openadsdk.core.Ta.IL.zx(
                context.getApplicationContext(), new yDt(context), true, 17, this.Kg, this);
        iR_3.bg(this);
    }

    @Override
    public boolean kMt() {
        return true;
    }

    /**
     * Has an empty body; qC calls it before Uw.bg(), so a subclass override runs on every stall
     * timeout.
     */
    public void VzQ() {

    }

    /**
     * Gives the player its source aGH() and rri_2, resets the helper through bX(8) then bX(0), and
     * posts the real start call through the inherited bg(Runnable).
     */
    private void CQc() {
        ldr_3.bX(aGH());
        ldr_3.bg(this.rri_2);
        ZQc_3 = System.currentTimeMillis();

        iR_3.bX(8);
        iR_3.bX(0);

        bg(new Runnable() {
            @Override
            public void run() {
                // bX() may release the player between the post and this run, so a null player
                // means the start is dropped.
                if (ldr_3 == null) {
                    return;
                }
                // The start time is taken again here so that LKE in qC() counts from the actual
                // start call rather than from the post.
                ZQc_3 = System.currentTimeMillis();

                iR_3.eqN(0);
                ldr_3.bg(true, WR, vb);
            }
        });
    }

    /**
     * True only when Kg.jf() is exactly 100.0f; when it is false the size callback uses the simple
     * fit-inside-JAA layout.
     */
    private boolean Dxa() {
        if (Kg.jf() == 100.0f) {
            return true;
        }
        return false;
    }

    /**
     * Returns true when resizing should be skipped: there is no surface, no player, Kg.Uq() is 1,
     * or the getter picked by bX_2.bg(Kg.JAA()) (LKE() or uu()) is non-null.
     */
    private boolean bN() {
        boolean hasFileOrURL;
        if (!bX_2.bg(Kg.JAA())) {
            hasFileOrURL = Kg.LKE() != null;
        } else {
            hasFileOrURL = Kg.uu() != null;
        }

        if (ayS() == null || ldr_3 == null || hasFileOrURL || Kg.Uq() == 1) {
            return true;
        }

        return false;
    }

    /**
     * End-of-play handler, called from a post in daV's end callback. It stops the stall timer,
     * stores the elapsed time in LKE and always reports LKE with the percent a_2.a(WR, Uq) to Uw.
     */
    private void qC() {
        if (iR_3 == null) {
            return;
        }
        bX_3.removeCallbacks(qC);
        iR_3.IL();

        LKE = System.currentTimeMillis() - ZQc_3;

        // Runs once: for a duration of 30000 it calls IL(30000, 30000), so the progress shows as
        // complete, and then sets WR and eo to 30000 before IL(ayS).
        if (!CQc) {
            CQc = true;

            IL(Uq, Uq);

            WR = Uq;
            eo = Uq;
            IL(ayS);
        }

        if (Uw != null) {
            Uw.bg(LKE, a_2.a(WR, Uq));
        }

        yDt = true;
    }

    /**
     * Chooses the stall timeout in milliseconds. The default is 5000; when rri_2.zx is 1 or 2 a
     * value in seconds is read and multiplied, so 8 becomes 8000; when rri_2.zx is 4 the looked-up
     * value is used as given.
     */
    private void uu() {
        int tmpTimeOut = 5000;
        if (rri_2.zx == 1 || rri_2.zx == 2) {
            tmpTimeOut = VzQ.eqN().qC() * 1000;
        } else if (rri_2.zx == 4) {
            tmpTimeOut = VzQ.eqN()
                    .WR(String.valueOf(uu));
        }

        // Removes any earlier copy before posting, so at most one stall timeout is pending.
        bX_3.removeCallbacks(qC);
        bX_3.postDelayed(qC, tmpTimeOut);
    }

    /**
     * Forwards a fixed code to DDQ, and only when DDQ exists.
     */
    public void LKE() {
        if (DDQ != null) {
            DDQ.bg(13);
        }
    }

    /**
     * Calls the listener's size callback with a null player and zero size; that callback reads the
     * dimensions from ldr_3 instead, so this redoes the layout from the player's current values.
     */
    public void VJ() {
        daV.bg(null, 0, 0);
    }

    public void ZQc() {
        if (DDQ != null) {
            DDQ.bg(2);
        }
    }

    /**
     * The render surface comes from the helper; it is null when iR_3 is missing, which every
     * resize path checks before casting it to TextureView or SurfaceView.
     */
    public b_2 ayS() {
        if (iR_3 != null) {
            return iR_3.Ta();
        }
        return null;
    }

    /**
     * Same tail as in IL(): while qC() has not run and Fy_2 is set, it calls Uw() and passes zx()
     * to the hi() view.
     */
    public void daV() {
        if (!CQc && Fy_2.get()) {
            Uw();

            com.bytedance.sdk.openadsdk.core.PX.bg_2 nativeVideoTsView = Kg.hi();
            if (nativeVideoTsView != null && nativeVideoTsView.bg() != null) {
                nativeVideoTsView.bg().bX(zx());
            }
        }
    }

    @Override
    public void eqN() {
        bX();
    }

    /**
     * Does nothing when no player exists. Setting ldr_3 to null is what lets bg(a2.b_2) start a
     * new video later.
     */
    @Override
    public void bX() {
        if (ldr_3 != null) {
            ldr_3.PX();
            ldr_3 = null;

            if (iR_3 != null) {
                iR_3.WR();
            }
            // 清理定时器
            bX_3.removeCallbacks(qC);
            // Drops every pending runnable on bX_3, including queued progress and resize posts, so
            // none of them runs after release.
            bX_3.removeCallbacksAndMessages(null);

            if (DDQ != null) {
                DDQ.eqN();
            }
        }
    }

    /**
     * Resumes playback: the helper is reset first, then the branch depends on ldr_3.iR().
     */
    @Override
    public void IL() {
        if (iR_3 != null) {
            iR_3.bg();
            iR_3.Lq();

            iR_3.VzQ();
        }

        if (ldr_3 != null) {
            if (ldr_3.iR()) {
                // With Ta_3 set, either restarts from the player's own position ldr_3.xxp() when
                // WR_2.tC() is true, or calls LZ(); without Ta_3 it calls IL(aGH).
                if (Ta_3) {
                    if (WR_2.tC()) {
                        ldr_3.IL(3);
                        ldr_3.bg(false, ldr_3.xxp(), vb);
                    } else {
                        LZ();
                    }
                } else {
                    IL(aGH);
                }
            } else {
                // When ldr_3.iR() is false, playback starts from the last recorded position WR.
                ldr_3.bg(false, WR, vb);
            }
        }

        if (!CQc && Fy_2.get()) {
            Uw();

            com.bytedance.sdk.openadsdk.core.PX.bg_2 nativeVideoTsView = Kg.hi();
            if (nativeVideoTsView != null && nativeVideoTsView.bg() != null) {
                nativeVideoTsView.bg().bX(zx());
            }
        }
    }

    /**
     * Scales the surface to fit inside JAA while keeping the video's aspect ratio. For example,
     * with JAA at 1080x1920 and a 1280x720 video, scaleW is 0.84375 and scaleH is about 2.67, so
     * the surface becomes 1080x607. Unless changeBg is true, it returns early when bN() is true.
     */
    public void bg(boolean changeBg, float width, float height) {
        try {
            Objects.toString(Kg.VW());
            if (bN() && !changeBg) {
                return;
            }

            // The surface first gets the raw video size; it is replaced by the scaled size only
            // when JAA has been laid out.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int) width, (int) height);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);

            if (ayS() != null) {
                if (ayS() instanceof TextureView) {
                    ((TextureView)ayS()).setLayoutParams(lp);
                } else if (ayS() instanceof SurfaceView) {
                    ((SurfaceView)ayS()).setLayoutParams(lp);
                }
                final ViewGroup.LayoutParams layoutParams = JAA.getLayoutParams();
                // A height of zero means JAA has no size yet, so no scale can be computed and the
                // raw size stays.
                if (JAA.getHeight() > 0) {
                    final float scaleW = (float) JAA.getWidth() / width;
                    final float scaleH = (float) JAA.getHeight() / height;
                    float scale = Math.min(scaleW, scaleH);

                    if (layoutParams != null) {
                        lp.width = (int) (width * scale);
                        lp.height = (int) (height * scale);

                        if (ayS() instanceof TextureView) {
                            ((TextureView)ayS()).setLayoutParams(lp);
                        } else if (ayS() instanceof SurfaceView) {
                            ((SurfaceView)ayS()).setLayoutParams(lp);
                        }

                        // JAA itself is shrunk to the scaled size only when rri_2.zx is 4;
                        // otherwise only the surface changes.
                        if (rri_2.zx == 4) {
                            layoutParams.width = lp.width;
                            layoutParams.height = lp.height;

                            JAA.setLayoutParams(layoutParams);
                        }
                    }
                }
            }

        } catch (Throwable throwable) {
            PX.bg(bg_4, "changeSize error", throwable);
        }
    }

    /**
     * Uses the screen size (index 0 is width, index 1 is height) and the Kg.xFs() orientation flag
     * for the five-argument bg; any failure is swallowed without a log.
     */
    private void bX(float width, float height) {
        try {
            if (ayS() == null || ldr_3 == null) {
                return;
            }

            boolean isVerticalScreen = Kg.xFs() == 1;

            int[] screenMetrics = ZQc.IL(VzQ.bg());
            bg(screenMetrics[0], screenMetrics[1], width, height, isVerticalScreen);
        } catch (Throwable ignored) {

        }
    }

    /**
     * Fills the screen with the surface. It crops to 9:16 or 16:9 when the video has exactly that
     * ratio and the screen is longer than the video, and otherwise stretches to the full screen
     * size. It returns early when bN() is true.
     */
    private void IL(float width, float height) {
        try {
            Objects.toString(Kg.VW());
            if (bN()) {
                return;
            }

            int screenWidth, screenHeight;
            boolean isVerticalScreen;
            int[] arr = ZQc.IL(VzQ.bg());
            isVerticalScreen = Kg.xFs() == 1;
            screenWidth = arr[0];
            screenHeight = arr[1];

            RelativeLayout.LayoutParams lp;
            // When the video's shape goes against the screen orientation, the work is handed to
            // the five-argument bg, which fits one axis.
            if (isVerticalScreen && width > height) {
                bg((float) screenWidth, (float) screenHeight, width, height, true);
                return;
            } else if (!isVerticalScreen && width < height) {
                bg((float) screenWidth, (float) screenHeight, width, height, false);
                return;
            }

            // 自动适应
            float sh = (float) screenHeight;
            float sw = (float) screenWidth;

            // 初始裁剪后的视频尺寸
            float rWidth = width;
            float rHeight = height;
            float screenRatio = sw / sh;
            float videoRatio = width / height;
            boolean isCutEdge = false;

            // 自动裁剪
            if (isVerticalScreen) { // 竖屏
                // For example, a 1080x2400 screen (ratio 0.45) with a 720x1280 video (ratio
                // 0.5625) gives 1350x2400, wider than the screen and centered, so the sides are
                // cut.
                if (screenRatio < 0.5625f && videoRatio == 0.5625f) {
                    isCutEdge = true;
                    rWidth = sh * 9f / 16f;
                    rHeight = sh;
                }
            } else { // 横屏
                // For example, a 2400x1080 screen with a 1920x1080 video gives 2400x1350, taller
                // than the screen and centered, so the top and bottom are cut.
                if (screenRatio > 1.7777778f && videoRatio == 1.7777778f) {
                    isCutEdge = true;
                    rHeight = sw * 9f / 16f;
                    rWidth = sw;
                }
            }
            float finalWidth;
            float finalHeight;
            if (isCutEdge) {
                // 是否需要重新设置视频播放尺寸
                finalWidth = rWidth;
                finalHeight = rHeight;
            } else {
                // Without the cut case the surface and JAA take the exact screen size, whatever
                // the video's ratio.
                finalWidth = sw;
                finalHeight = sh;
            }

            lp = new RelativeLayout.LayoutParams((int) finalWidth, (int) finalHeight);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            if (ayS() != null) {
                if (ayS() instanceof TextureView) {
                    ((TextureView) ayS()).setLayoutParams(lp);
                } else if (ayS() instanceof SurfaceView) {
                    ((SurfaceView) ayS()).setLayoutParams(lp);
                }
                // JAA is resized to the same size as the surface, so the container does not clip
                // the centered surface.
                ViewGroup.LayoutParams params = JAA.getLayoutParams();
                if (params != null) {
                    params.height = (int) finalHeight;
                    params.width = (int) finalWidth;
                    JAA.setLayoutParams(params);
                }
            }
        } catch (Throwable throwable) {
            PX.bg(bg_4, "changeSize error", throwable);
        }
    }

    /**
     * Returns false and does nothing when a player already exists (until bX() clears it) or when
     * the model has no source. On success it ends by starting playback through CQc().
     */
    @Override
    public boolean bg(@NonNull a2.b_2 videoModel) {
        if (ldr_3 != null) {
            PX.bg(bg_4, "playVideoUrl: already invoked");
            return false;
        }

        videoModel.Ta();

        if (TextUtils.isEmpty(videoModel.Ta())) {
            PX.bg(bg_4, "No video info");
            return false;
        }
        IL(videoModel);
        videoModel.bX(1);
        // Any source without an "http" prefix sets VJ to true.
        VJ = !videoModel.Ta().startsWith("http");

        if (DDQ != null) {
            int previewImageLoadTimeOut;
            // The preview timeout comes from a different lookup when rri_2.zx is 1. DDQ receives
            // whether it is positive and its value in seconds, so 3000 gives true and 3.0f.
            if (rri_2.zx == 1) {
                previewImageLoadTimeOut =
                        VzQ.eqN().eo(String.valueOf(uu));
            } else {
                previewImageLoadTimeOut =
                        VzQ.eqN().tuV(String.valueOf(uu));
            }

            if (JAA != null) {
                View bottomContainer = null;
                View endCard = null;
                View renderView = (View) JAA.getParent();

                // Two views found in JAA's parent are passed to DDQ with
                // FriendlyObstructionPurpose.OTHER; a failed lookup or registration is ignored so
                // that playback still starts.
                if (renderView != null) {
                    try {
                        endCard = renderView.findViewById(Ta.PX);
                        bottomContainer = renderView.findViewById(Ta.hSp);

                        DDQ.bg(
                                bottomContainer, FriendlyObstructionPurpose.OTHER);
                        DDQ.bg(endCard, FriendlyObstructionPurpose.OTHER);
                    } catch (Throwable ignored) {
                    }
                }
            }

            this.DDQ
                    .bg(previewImageLoadTimeOut > 0, previewImageLoadTimeOut / 1000f);
        }

        Uq();

        // A positive start position from the model becomes WR, and eo is kept as the larger of the
        // two, so eo does not move backwards.
        if (videoModel.iR() > 0) {
            WR = videoModel.iR();
            eo = Math.max(eo, WR);
        }

        if (iR_3 != null) {
            iR_3.bg();
            iR_3.iR();
            iR_3.bX(
                    videoModel.zx(),
                    videoModel.ldr()
            );
            iR_3.bX(JAA);
        }

        // The player must be assigned before CQc(), which uses it directly.
        ldr_3 = new bX();
        ldr_3.bg(this.daV);
        tuV();

        // The end-of-play elapsed time is reset for the new video.
        LKE = 0;
        CQc();
        return true;
    }

    /**
     * Stores the position in Kg and in WR/Uq right away, so daV's 50 ms progress filter compares
     * against the latest value, and posts the helper and Uw updates to the handler.
     */
    private void IL(long currentPosition, long duration) {
        Kg.bX(currentPosition);

        WR = currentPosition;
        Uq = duration;
        final int newPercent = a_2.a(currentPosition, duration);
        bX_3.post(new Runnable() {
            @Override
            public void run() {
                iR_3.bg(currentPosition, duration);
                iR_3.bg(newPercent);
                // An exception from Uw is logged here and does not escape the posted runnable.
                try {
                    if (Uw != null) {
                        Uw.bg(currentPosition,
                                duration);
                    }
                } catch (Throwable throwable) {
                    PX.bg(bg_4, "onProgressUpdate error: ", throwable);
                }
            }
        });
    }

    /**
     * Releases the player through bX() whatever arguments are passed.
     */
    @Override
    public void bg(boolean changeBg, int type) {
        bX();
    }

    /**
     * Fits the surface inside JAA keeping the video's ratio; JAA itself is not changed. For
     * example, with JAA at 1000x1000 and a 1920x1080 video, 1.92 is greater than 1.08, so the
     * height becomes 1000/1920*1080, about 562, and the width stays 1000.
     */
    private void bg(float width, float height) {
        try {
            if (ayS() == null || ldr_3 == null || JAA == null) {
                return;
            }

            int adWidth = JAA.getWidth();
            int adHeight = JAA.getHeight();

            // 根据视图和视频的比例来改变视频的尺寸
            float finalWidth = adWidth;
            float finalHeight = adHeight;
            // When the height ratio is the larger or they are equal, JAA's height is the limit and
            // the width is derived from it.
            if (width / (finalWidth * 1.0f) <= height / (1.0f * finalHeight)) {
                finalWidth = finalHeight / height * width;
            } else {
                // 视频宽的多，以视图宽的为基准
                finalHeight = finalWidth / width * height;
            }

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int) finalWidth, (int) finalHeight);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            if (ayS() instanceof TextureView) {
                ((TextureView) ayS()).setLayoutParams(lp);
            } else if (ayS() instanceof SurfaceView) {
                ((SurfaceView) ayS()).setLayoutParams(lp);
            }
        } catch (Throwable throwable) {
            PX.bg(bg_4, "changeVideoSizeSupportInteraction error", throwable);
        }
    }

    /**
     * Fits one screen axis: vertical mode needs a video at least as wide as it is tall and uses
     * the screen width; horizontal mode needs a video at least as tall as it is wide and uses the
     * screen height. For example, a 1080-wide screen with a 1920x1080 video gives 1080x607.
     */
    private void bg(float screenWidth, float screenHeight, float width, float height, boolean isVertical) {
        try {
            // A non-positive size falls back to Kg.Dxa(), with b as the width and a as the height;
            // if that is also non-positive, nothing changes.
            if (width <= 0 || height <= 0) {
                width = Kg.Dxa().b;
                height = Kg.Dxa().a;
            }

            if (height <= 0 || width <= 0) {
                return;
            }
            RelativeLayout.LayoutParams lp;
            if (isVertical) {
                if (width < height) {
                    return;
                }
                lp = new RelativeLayout.LayoutParams((int) screenWidth, (int) (height * screenWidth / width));
            } else {
                if (width > height) {
                    return;
                }
                lp = new RelativeLayout.LayoutParams((int) (width * screenHeight / height), (int) screenHeight);
            }
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            if (ayS() != null) {
                if (ayS() instanceof TextureView) {
                    ((TextureView) ayS()).setLayoutParams(lp);
                } else if (ayS() instanceof SurfaceView) {
                    ((SurfaceView) ayS()).setLayoutParams(lp);
                }
                final ViewGroup.LayoutParams layoutParams = JAA.getLayoutParams();
                // JAA is resized to match only when the adexpress check on the context passes and
                // JAA already has a height.
                if (com.bytedance.sdk.component.adexpress.eqN.IL.bg(VzQ.bg())) {
                    if (JAA.getHeight() > 0) {
                        if (layoutParams != null) {
                            layoutParams.width = lp.width;
                            layoutParams.height = lp.height;

                            JAA.setLayoutParams(layoutParams);
                        }
                    }
                }
            }
        } catch (Throwable ignored) {

        }
    }

    /**
     * Acts on the player's state: when ldr_3.ldr() is true it calls bg() and updates the helper;
     * when ldr_3.iR() is false it re-attaches JAA and calls eqN(WR); otherwise it resumes through
     * IL(). It does nothing when there is no player.
     */
    @Override
    public void bg(
            final c2.a_2 videoInfo, View sdkVideoView) {
        if (ldr_3 == null) {
            return;
        }

        if (ldr_3.ldr()) {
            bg();
            iR_3.IL(true, false);
            iR_3.ldr();
        } else if (!ldr_3.iR()) {
            if (iR_3 != null) {
                iR_3.bX(JAA);
            }

            eqN(WR);
            if (iR_3 != null) {
                iR_3.IL(false, false);
            }
        } else {
            IL();
            if (iR_3 != null) {
                iR_3.IL(false, false);
            }
        }
    }

    /**
     * Replaces any earlier listener; passing null turns off the status callbacks.
     */
    public void bg(bg_2 listener) {
        this.Dxa = listener;
    }

    /**
     * Handles player events. Most handlers cancel the stall timer and post helper updates to bX_3,
     * and pass status codes to zx, DDQ and Dxa.
     */
    final bX.IL daV =
            new bX.IL() {
                // One-shot flag so the progress callback triggers the early end handling only
                // once.
                private boolean IL = true;

                // Cancels a pending stall timeout and posts the helper update.
                @Override
                public void IL(c_2 mediaPlayer) {
                    bX_3.removeCallbacks(qC);

                    bX_3.post(new Runnable() {
                        @Override
                        public void run() {
                            if (iR_3 != null) {
                                iR_3.IL();
                            }
                        }
                    });
                }

                @Override
                public void bX(c_2 mediaPlayer) {
                }

                // End handler: DDQ and qC() are posted to the handler, while the hi() view, zx and
                // Dxa are updated on the calling thread; qC's flag keeps its own bookkeeping from
                // repeating if this runs twice.
                @Override
                public void bg(c_2 mediaPlayer) {
                    bX_3.post(new Runnable() {
                        @Override
                        public void run() {
                            if (DDQ != null) {
                                try {
                                    DDQ.bg(9);
                                } catch (Exception ignored) {
                                }
                            }

                            qC();
                        }
                    });
                    com.bytedance.sdk.openadsdk.core.PX.bg_2 media = Kg.hi();
                    if (null != media && media.bg() != null) {
                        long duration = bg.this.zx();
                        media.bg().eqN(duration);
                        media.bg().zx(duration);
                    }

                    zx.bg(Kg, 5);

                    if (Dxa != null) {
                        Dxa.bg(3);
                    }
                }

                // Gives the hi() view the current position WR and passes codes to zx, DDQ and Dxa.
                @Override
                public void eqN(c_2 mediaPlayer) {
                    com.bytedance.sdk.openadsdk.core.PX.bg_2 tsView = Kg.hi();
                    if (null != tsView && tsView.bg() != null) {
                        tsView.bg().IL(WR);
                    }
                    zx.bg(Kg, 3);

                    if (DDQ != null) {
                        DDQ.bg(0);
                    }

                    if (Dxa != null) {
                        Dxa.bg(2);
                    }
                }

                // Passes fixed codes to zx, DDQ and Dxa; the player argument is not used.
                @Override
                public void zx(c_2 mediaPlayer) {

                    zx.bg(Kg, 0);

                    if (DDQ != null) {
                        DDQ.bg(1);
                    }

                    if (Dxa != null) {
                        Dxa.bg(1);
                    }
                }

                @Override
                public void IL(c_2 mediaPlayer, int what) {
                }

                // Clears the stall flag kMt_2 set by the stall callback and cancels the timeout.
                // While Fy_2 is not set, it records the position in VW and calls the inherited
                // handlers.
                @Override
                public void bg(c_2 mediaPlayer, long position) {
                    kMt_2 = false;
                    bX_3.removeCallbacks(qC);
                    bX_3.post(new Runnable() {
                        @Override
                        public void run() {
                            if (iR_3 != null) {
                                iR_3.IL();
                            }
                        }
                    });
                    if (!Fy_2.get()) {
                        VW = position;
                        bg.this.bg(ayS);
                        bg.this.VW();
                    }

                    if (DDQ != null) {
                        DDQ.bX();
                    }
                    zx.bg(Kg, 0);
                }

                // Logs the three error fields, stops the stall timer, and posts the helper update
                // and a Uw report with the elapsed LKE and the current percent.
                @Override
                public void bg(
                        c_2 iMediaPlayer, a2.c_2 mediaError) {
                    PX.bg(bg_4, "onError: " + mediaError.a + "," + mediaError.b + "," + mediaError.c);

                    bX_3.removeCallbacks(qC);

                    bX_3.post(new Runnable() {
                        @Override
                        public void run() {
                            if (iR_3 != null) {
                                iR_3.IL();
                            }
                            if (Uw != null) {
                                Uw.IL(LKE, a_2.a(WR, Uq));
                            }
                        }
                    });

                    bg.this.bg(mediaError);
                    zx.bg(Kg, 6);

                    if (DDQ != null) {
                        DDQ.bg(14);
                    }

                    if (Dxa != null) {
                        Dxa.bg(4);
                    }
                }

                // Only cancels the stall timeout and posts the helper update; the released flag is
                // not read.
                @Override
                public void bg(c_2 mp, boolean released) {
                    bX_3.removeCallbacks(qC);
                    bX_3.post(new Runnable() {
                        @Override
                        public void run() {
                            if (iR_3 != null) {
                                iR_3.IL();
                            }
                        }
                    });
                }

                // The width and height passed in are ignored: the dimensions are read from ldr_3
                // through iR.bg(), and the layout is then posted back onto bX_3.
                @Override
                public void bg(c_2 mp, int width, int height) {
                    iR.bg().post(new Runnable() {
                        @Override
                        public void run() {
                            if (ldr_3 != null) {
                                float par = 0;
                                int verticalSize = 0;
                                try {
                                    par = ldr_3.eqN();
                                    verticalSize = ldr_3.zx();
                                } catch (Throwable t) {
                                    PX.bg(bg_4, t.getMessage());
                                    return;
                                }
                                float vertical = verticalSize;

                                // A zero dimension would divide by zero in the layout math, so
                                // nothing is resized.
                                if (par == 0 || vertical == 0) {
                                    return;
                                }
                                float finalPar = par;
                                float finalVertical = vertical;
                                bX_3.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // If Kg.jf() is not 100, the surface is simply fitted
                                        // inside JAA.
                                        if (!Dxa()) {
                                            bg.this.bg(finalPar, finalVertical);
                                            return;
                                        }
                                        // When xxp.IL(Kg) is false and rri_2.zx is not 4, Kg.DDQ()
                                        // picks the path: 3 is a forced container fit, 0 is a
                                        // one-axis screen fit, and any other value is a
                                        // full-screen fill or crop; otherwise a forced container
                                        // fit is used.
                                        if (!xxp.IL(Kg) && rri_2.zx != 4) {
                                            if (Kg.DDQ() == 3) {
                                                bg.this.bg(true, finalPar, finalVertical);
                                            } else if (Kg.DDQ() == 0) {
                                                bg.this.bX(finalPar, finalVertical);
                                            } else {
                                                bg.this.IL(finalPar, finalVertical);
                                            }
                                        } else {
                                            bg.this.bg(true, finalPar, finalVertical);
                                        }
                                    }
                                });
                            }
                        }
                    });
                }

                // Stall: sets kMt_2, arms the timeout through uu(), posts the helper's stall
                // display and passes codes to zx and DDQ.
                @Override
                public void bg(c_2 mp, int what, int extra, int type) {
                    kMt_2 = true;
                    uu();

                    bX_3.post(new Runnable() {
                        @Override
                        public void run() {
                            if (iR_3 != null) {
                                iR_3.xxp();
                            }
                        }
                    });
                    zx.bg(Kg, 3);

                    if (DDQ != null) {
                        DDQ.bg(4);
                    }
                }

                // Recovery from a stall: clears kMt_2, cancels the timeout, posts the helper
                // update and passes codes to zx and DDQ.
                @Override
                public void bg(c_2 mp, int p) {
                    kMt_2 = false;
                    bX_3.removeCallbacks(qC);
                    bX_3.post(new Runnable() {
                        @Override
                        public void run() {
                            if (iR_3 != null) {
                                iR_3.IL();
                            }
                        }
                    });

                    zx.bg(Kg, 0);

                    if (DDQ != null) {
                        DDQ.bg(5);
                    }
                }

                @Override
                public void bg(c_2 mp, long currentPosition, long duration) {
                    // Updates within 50 ms of WR are dropped. For example, with WR at 1000, a
                    // position of 1030 is ignored and 1060 goes on to update WR.
                    long delt = Math.abs(currentPosition - WR);
                    if (delt < 50L) {
                        return;
                    }
                    bg.this.bg(ayS);
                    bg.this.bg(currentPosition, duration);
                    bg.this.IL(currentPosition, duration);

                    com.bytedance.sdk.openadsdk.core.PX.bg_2 tsView = Kg.hi();
                    if (null != tsView && tsView.bg() != null) {
                        tsView.bg().bg(currentPosition, duration, DDQ);
                    }

                    // 接近播放结束时提前按完成处理一次
                    if (IL && duration - currentPosition < 500L) {
                        IL = false;
                        bg(mp);
                    }
                }

                // Calls the inherited handlers, copies ldr_3.Fy() into rri_2.eqN, calls Uq(),
                // clears Fy_2, and then calls bg(ayS).
                @Override
                public void bg(int serviceKilledCase, int errorCode) {
                    bg.this.IL(ayS);
                    rri_2.eqN = ldr_3.Fy();

                    Uq();
                    Fy_2.set(false);

                    bg.this.bg(ayS);
                }
            };

}
