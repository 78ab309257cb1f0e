/*
 * Shows the settings screen, with a banner and a native ad, a toolbar whose up button closes it,
 * and a label for the stored GPS coordinate format. unitListener opens a single-choice dialog of
 * the formats. The dialog records the pick in a shared one-element array, and
 * GpsFormatClickListener gets that array when OK is pressed.
 */
package com.galrilix.smart.gpslocation.share.compass;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.interstitial.AnalyticsAdHelper;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.AppDGController;

import adconfig.BannerAdConfig;
import adconfig.NativeAdConfig;

import compass.BaseActivity;
import compass.DialogClickListener;
import compass.GpsFormatClickListener;

public class SettingsDGActivity extends BaseActivity {
    public TextView coordFormatText;
    public static final int defaultUnitFormat = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        AppDGController.showAd(this, findViewById(R.id.adView1), new BannerAdConfig());
        // The native ad is inflated from R.layout.ad_native into fl_adplaceholder, alongside the
        // banner above.
        AppDGController.showAd(this, findViewById(R.id.fl_adplaceholder), new NativeAdConfig(R.layout.ad_native, false));
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // This relies on the toolbar action bar installed above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.coordFormatText = findViewById(R.id.tv_gps_coordinate);
        // The label defaults to format entry 0 and switches to entry 1 only when the stored format
        // is exactly 1.
        this.coordFormatText.setText(this.getResources().getStringArray(R.array.addressFormats)[0]);

        if (helper.getInt(self, "gpsCoordFormat") == 1)
            this.coordFormatText.setText(this.getResources().getStringArray(R.array.addressFormats)[1]);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Up finishes the activity; every item returns true, so each one counts as handled.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    @Override
    public final void onStart() {
        super.onStart();
        AnalyticsAdHelper.INSTANCE.launchAd(this, false);
    }

    public void unitListener(View view) {
        // Clicks from any view other than the coordinate-format row are ignored.
        if (view.getId() != R.id.layout_coordinate_format) return;
        int checkID = helper.getInt(self, "gpsCoordFormat");
        String[] stringArray = getResources().getStringArray(R.array.addressFormats);
        // This one-element array lets the item listener record the pick and the OK listener read
        // it; it starts at the stored format, which the dialog opens with checked.
        int[] selectedIndex = new int[]{checkID};
        GpsFormatClickListener okListener = new GpsFormatClickListener(this, selectedIndex, stringArray);
        DialogClickListener cancelListener = new DialogClickListener(2);
        new MaterialAlertDialogBuilder(this)
                .setTitle("GPS coordinate format")
                .setSingleChoiceItems(stringArray, checkID, (dialog, which) -> selectedIndex[0] = which)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("CANCEL", cancelListener)
                .show();
    }
}
