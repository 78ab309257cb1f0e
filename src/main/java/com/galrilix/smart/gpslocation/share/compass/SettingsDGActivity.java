package com.galrilix.smart.gpslocation.share.compass;

import dialogs.DialogBuilder;

import support.BaseActionBar;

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

import delegate.DecorActionBar;
import delegate.DialogParams;
import delegate.MenuHost;
import delegate.PanelHost;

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
        AppDGController.showAd(this, findViewById(R.id.fl_adplaceholder), new NativeAdConfig(R.layout.ad_native, false));
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        MenuHost menuHost = (MenuHost) getDelegate();
        Object obj = menuHost.host;
        if (obj instanceof Activity) {
            menuHost.ensureWindow();
            BaseActionBar actionBar = menuHost.actionBar;
            // A window-decor action bar cannot be replaced by the toolbar, so this fails fast
            // instead.
            if (actionBar instanceof DecorActionBar) {
                throw new IllegalStateException("This Activity already has an action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead.");
            }
            // The old action bar is torn down and the inflater reset before the toolbar-backed bar
            // is installed.
            menuHost.menuInflater = null;
            if (actionBar != null) {
                actionBar.onDestroy();
            }
            menuHost.actionBar = null;
            Object obj2 = menuHost.host;
            PanelHost panelHost = new PanelHost(toolbar, obj2 instanceof Activity ? ((Activity) obj2).getTitle() : menuHost.title, menuHost.windowCallback);
            menuHost.actionBar = panelHost;
            menuHost.windowCallback.actionBarMenuCallback = panelHost.menuCallback;
            toolbar.setBackInvokedCallbackEnabled(true);
            menuHost.invalidateOptionsMenu();
        }
        // This relies on the toolbar action bar installed above, which happens only when the host
        // is an Activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.coordFormatText = findViewById(R.id.tv_gps_coordinate);
        // The index into addressFormats matches the stored gpsCoordFormat, where 0 is decimal as
        // MainDGActivity reads it. Any value other than 1 leaves entry 0.
        this.coordFormatText.setText(this.getResources().getStringArray(R.array.addressFormats)[0]);

        if (helper.getInt(self, "gpsCoordFormat") == 1)
            this.coordFormatText.setText(this.getResources().getStringArray(R.array.addressFormats)[1]);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Every item reports handled, but only the home button closes the screen.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    @Override
    public final void onStart() {
        super.onStart();
        AnalyticsAdHelper.instance.launchAd(this, false);
    }

    public void unitListener(View view) {
        // Only the coordinate-format row opens the dialog.
        if (view.getId() != R.id.layout_coordinate_format) return;
        int checkID = helper.getInt(self, "gpsCoordFormat");
        DialogBuilder materialDialog = new DialogBuilder(this);
        DialogParams params = (DialogParams) materialDialog.params;
        params.title = "GPS coordinate format";
        String[] stringArray = getResources().getStringArray(R.array.addressFormats);
        // This one-element array lets the item listener record the pick and the OK listener read
        // it.
        int[] selectedIndex = new int[1];
        com.vungle.ads.internal.presenter.f_2 itemListener = new com.vungle.ads.internal.presenter.f_2(selectedIndex, 2);
        params.items = stringArray;
        params.itemClickListener = itemListener;
        // The dialog opens with the stored format checked.
        params.checkedItem = checkID;
        params.singleChoice = true;
        GpsFormatClickListener okListener = new GpsFormatClickListener(this, selectedIndex, stringArray);
        params.positiveText = "OK";
        params.positiveListener = okListener;
        DialogClickListener cancelListener = new DialogClickListener(2);
        params.negativeText = "CANCEL";
        params.negativeListener = cancelListener;
        materialDialog.create().show();
    }
}
