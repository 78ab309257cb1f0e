/*
 * Checks the app's start. The launcher intent opens the splash screen, the splash starts the main
 * screen with its compass visible, each splash raises a stored counter by one, and the premium
 * notice is visible to a free user but gone after a purchase. awaitNextActivity is also used by
 * LaunchScreens to follow one screen to the next.
 */
package com.galrilix.smart.gpslocation.share.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import app.AppDGController;
import app.billing.StoreSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** Runs the main looper until the splash screen starts another activity, for at most 10 s. */
    static Intent awaitNextActivity(AppDGController app) throws InterruptedException {
        // 200 rounds of idling and a 50 ms sleep allow at most 10 s of wall time. The sleep lets
        // other threads progress between idles.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity removes the intent it returns, so each start is reported
            // once.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(50);
        }
        // Returns null after all rounds, which launcherLeadsFromSplashToMainScreen reports as no
        // activity started.
        return null;
    }

    @Test
    public void launcherLeadsFromSplashToMainScreen() throws Exception {
        AppDGController app = (AppDGController) RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashDGActivity.class.getName(), launch.getComponent().getClassName());

        ActivityController<SplashDGActivity> splash = Robolectric.buildActivity(SplashDGActivity.class, launch).setup();
        Intent next = awaitNextActivity(app);
        assertNotNull("the splash screen starts no activity", next);
        assertEquals(MainDGActivity.class.getName(), next.getComponent().getClassName());

        MainDGActivity main = Robolectric.buildActivity(MainDGActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.imageViewCompass).getVisibility());
    }

    @Test
    public void eachSplashCountsOneLaunch() {
        SplashDGActivity first = Robolectric.buildActivity(SplashDGActivity.class).setup().get();
        // The counter is read through the activity's helper. The second splash must leave it
        // exactly one higher.
        int before = first.helper.getInt(first, "ratingDialogFirstTimeCounter");
        SplashDGActivity second = Robolectric.buildActivity(SplashDGActivity.class).setup().get();
        assertEquals(before + 1, second.helper.getInt(second, "ratingDialogFirstTimeCounter"));
    }

    @Test
    public void premiumNoticeShowsOnlyForFreeUser() throws Exception {
        StoreSupport.freeUser();
        SplashDGActivity free = Robolectric.buildActivity(SplashDGActivity.class).setup().get();
        assertEquals(View.VISIBLE, free.findViewById(R.id.tvPremiumNotice).getVisibility());

        try {
            StoreSupport.buy(4_990_000L);
            SplashDGActivity premium = Robolectric.buildActivity(SplashDGActivity.class).setup().get();
            assertEquals(View.GONE, premium.findViewById(R.id.tvPremiumNotice).getVisibility());
        } finally {
            // Restores the free state even when an assert fails, so the purchase does not reach
            // later tests.
            StoreSupport.freeUser();
        }
    }
}
