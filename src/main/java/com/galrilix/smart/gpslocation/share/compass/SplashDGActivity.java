/*
 * Runs the splash screen in portrait. It bumps a launch counter, loads two images with Glide and
 * shows the premium notice when AppDGController is not initialized. It gets an interstitial
 * controller, then passes that same controller both to a coroutine launched in the lifecycle scope
 * and to the callback given to StartupTasks.
 */
package com.galrilix.smart.gpslocation.share.compass;

import app.interstitial.InterstitialController;
import app.interstitial.ManagerProvider;
import app.interstitial.SplashLayoutCoroutine;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;

import app.AppDGController;

import com.bumptech.glide.Glide;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import common.SplashCallback;

import startup.StartupTasks;

import compass.BaseActivity;

public class SplashDGActivity extends BaseActivity {
    public TextView premiumNoticeText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The splash is locked to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_splash);
        Button goButton = findViewById(R.id.btnMainGo);
        premiumNoticeText = findViewById(R.id.tvPremiumNotice);
        int ratingFirstTimeCounter = helper.getInt(self, "ratingDialogFirstTimeCounter");
        // Adds one on each splash creation, so a first launch stores 1 if the counter was 0.
        helper.putInt(self, "ratingDialogFirstTimeCounter", (ratingFirstTimeCounter + 1));
        Glide.with(self).load(R.drawable.bg_splash_1).into((ImageView) findViewById(R.id.img_bg_splash));
        Glide.with(self).load(R.drawable.img_droid_splash).into((ImageView) findViewById(R.id.img_droid_splash));

        // AppDGController.isInitialized() is the same check MainDGActivity uses to hide ads, so
        // the notice shows exactly when ads would be shown there.
        if (!AppDGController.isInitialized()) {
            premiumNoticeText.setVisibility(View.VISIBLE);
        } else {
            premiumNoticeText.setVisibility(View.GONE);
        }
        InterstitialController interstitialController = ManagerProvider.INSTANCE.getManager(this);

        // Launched in the lifecycle scope, so the coroutine is cancelled when this activity is
        // destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new SplashLayoutCoroutine(interstitialController, this));

        StartupTasks.run(this, new SplashCallback(2, interstitialController, this));
    }
}
