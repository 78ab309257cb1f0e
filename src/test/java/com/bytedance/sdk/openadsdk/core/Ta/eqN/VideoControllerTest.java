/*
 * Feeds a controller a sequence of player calls through daV and checks three outputs: the statuses
 * passed to the callback registered with bg, the positions given to its progress listener, and the
 * model's reportedStatus. The lists are compared only after the main looper idles.
 */
package com.bytedance.sdk.openadsdk.core.Ta.eqN;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.core.model.tuV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoControllerTest {
    @Test
    public void playerCallbacksReportStartProgressErrorAndCompletion() {
        Context context = RuntimeEnvironment.getApplication();
        tuV model = new tuV();
        bg controller = new bg(context, new FrameLayout(context), model, null);
        List<Integer> statuses = new ArrayList<>();
        controller.bg((bg.bg_2) statuses::add);
        List<Long> progress = new ArrayList<>();
        controller.Uw = new com.bytedance.sdk.openadsdk.core.Ta.bg.bg.ProgressListener() {
            @Override
            public void bg() {
            }

            @Override
            public void bg(long playTime, int percent) {
            }

            @Override
            public void bg(long position, long duration) {
                progress.add(position);
            }

            @Override
            public void IL(long playTime, int percent) {
            }
        };

        // A video plays once per player: the second request is refused.
        a2.b_2 video = new a2.b_2();
        video.path = "https://example.com/video.mp4";
        assertTrue(controller.bg(video));
        assertFalse(controller.bg(video));

        controller.daV.zx(null);
        controller.daV.eqN(null);
        // Progress is taken unless it moved less than 50 ms from the last position.
        controller.daV.bg(null, 1000L, 15000L);
        // 1040 is 40 ms past 1000, under the 50 ms step, so the position reported by zx stays
        // 1000.
        controller.daV.bg(null, 1040L, 15000L);
        assertEquals(1000L, controller.zx());
        controller.daV.bg(null, new a2.c_2(1, -1004, "io"));
        // The error call is expected to set the model's status to 6, and the final call below to
        // change it to 5.
        assertEquals(6, model.reportedStatus);
        controller.daV.bg((Y1.c_2) null);
        // Lets work posted to the main looper run before the lists are compared.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList(1, 2, 4, 3), statuses);
        // The 1040 call adds no entry. The second entry, 15000, equals the duration passed
        // earlier, not a position any call passed.
        assertEquals(Arrays.asList(1000L, 15000L), progress);
        assertEquals(5, model.reportedStatus);
    }
}
