/*
 * Runs the main compass screen, tying the orientation sensor, fused location updates, broadcast
 * receivers, timers and ad state to the activity lifecycle. onCreate finds the views and picks the
 * sensor. It also builds the direction labels, prepares a one-second high-accuracy location
 * request, registers receivers, schedules a periodic task and observes stored preferences.
 * Location updates start from either the permission result or onResume, and hasLocationUpdates
 * stops a second request; onDestroy removes them. The sensor listener is registered in onResume
 * and unregistered in onPause, and refreshRunnable is posted 20 ms after each resume.
 */
package com.galrilix.smart.gpslocation.share.compass;

import runnables.CompassRefreshRunnable;

import androidx.core.app.ActivityCompat;

import androidx.core.content.ContextCompat;

import direction.CompassDirections;

import app.AppDGController;

import adconfig.BannerAdConfig;

import app.interstitial.AnalyticsAdHelper;

import app.interstitial.StoreInitCoroutine;

import app.settings.PreferenceFlowWrapper;

import app.settings.SettingsProvider;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;

import fragments.ThemeBottomFragment;

import helper.CompassDGView;


import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.Timer;

import compass.AdsVisibilityObserver;
import compass.BaseActivity;
import compass.CheckLocationTask;
import compass.CompassSensorListener;
import compass.DialogClickListener;
import compass.LocationReceiver;
import compass.UpgradeClickListener;
import compass.LocationSettingsCompleteListener;
import compass.LocationUpdateCallback;
import compass.MainClickListener;

import com.zendavia.jedy_core_sdk.data.sources.local.datastore.ZendaViaPreferencesKt;

import kotlinx.coroutines.flow.Flow;

public class MainDGActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {

    /**
     * Created with the activity, so it posts to the main thread's looper; onResume posts
     * refreshRunnable through it.
     */
    public final Handler handler = new Handler();
    public SensorManager sensorManager;
    public CompassDGView compassView;
    public Sensor compassSensor;
    public TextView statusText;
    public final Timer sensorTimer = new Timer();
    /**
     * Runs CheckLocationTask from onCreate and is cancelled in onDestroy, after which a
     * java.util.Timer takes no new tasks.
     */
    public final Timer refreshTimer = new Timer();
    public String currentAddress = "";
    public float azimuth;
    public float lastAzimuth;
    /**
     * updateCoordinates does nothing while this is null.
     */
    public Location lastLocation = null;
    public AccelerateInterpolator interpolator;
    public ImageView adImageView, compassBgImage, themeButtonImage, backgroundImage, menuButtonImage, shareButtonImage, drawerButtonImage;
    public TextView headingText, latitudeText, longitudeText;
    public final CompassRefreshRunnable refreshRunnable = new CompassRefreshRunnable(this);
    /**
     * Set true right after either requestLocationUpdates call, so onResume and
     * onRequestPermissionsResult do not both register the same callback.
     */
    public boolean hasLocationUpdates;
    public boolean isSensorRegistered;
    public LocationRequest locationRequest;
    public final CompassSensorListener sensorListener = new CompassSensorListener(this);
    /**
     * Both receivers are registered in onCreate with their own filters and unregistered in
     * onDestroy.
     */
    public final LocationReceiver unitsChangedReceiver = new LocationReceiver(this, 0);
    public final LocationReceiver providerChangedReceiver = new LocationReceiver(this, 1);
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public Menu navigationMenu;
    public Animation rotateAnimation;
    public LocationManager locationManager;
    public LocationUpdateCallback locationCallback;
    public boolean isSensorAvailable;
    public boolean isRequestingLocation;
    public FusedLocationProviderClient fusedLocationClient;
    public CompassDirections directionNames;
    public float lastPitch;
    public static final int initialValue = 0;

    public void consume(View view) {
    }

    /**
     * Returns early until adView1 exists and navigationMenu is set; onCreate assigns the menu
     * before its call at the end of setup. When AppDGController.isInitialized() is true, the
     * banner, the upgrade image and the remove-ads menu item are all hidden; otherwise all three
     * are shown.
     */
    public final void updateAdsVisibility() {
        if (findViewById(R.id.adView1) == null || navigationMenu == null) return;
        if (AppDGController.isInitialized()) {
            if (adImageView != null) adImageView.setVisibility(View.GONE);
            findViewById(R.id.adView1).setVisibility(View.GONE);
        } else {
            if (adImageView != null) adImageView.setVisibility(View.VISIBLE);
            findViewById(R.id.adView1).setVisibility(View.VISIBLE);
        }
        navigationMenu.findItem(R.id.menu_item_remove_adds).setVisible(!AppDGController.isInitialized());
    }

    /**
     * Stored format 0 shows decimal degrees to six places. Locale.ENGLISH keeps the separator a
     * dot, so 51.5074 shows as "51.507400". Any other stored value takes the
     * degrees-minutes-seconds path below.
     */
    public final void updateCoordinates() {
        if (lastLocation == null) return;
        if (helper.getInt(self, "gpsCoordFormat") == 0) {
            latitudeText.setText(String.format(Locale.ENGLISH, "%.6f", lastLocation.getLatitude()));
            longitudeText.setText(String.format(Locale.ENGLISH, "%.6f", lastLocation.getLongitude()));
            return;
        }
        // Degrees, minutes and whole seconds with a hemisphere letter
        String latitude = Location.convert(Math.abs(lastLocation.getLatitude()), 2);
        String longitude = Location.convert(Math.abs(lastLocation.getLongitude()), 2);
        // With format 2, Location.convert returns "degrees:minutes:seconds". For example, 51.5074
        // gives 30.444 minutes and 26.64 seconds, so "51:30:26.64" splits into three parts.
        String[] splitLat = latitude.split(":");
        String[] splitLong = longitude.split(":");
        // The seconds part is formatted with the default locale, so its decimal separator is read
        // from the default NumberFormat rather than assumed to be a dot.
        DecimalFormatSymbols formatSymbols = ((DecimalFormat) NumberFormat.getInstance()).getDecimalFormatSymbols();
        char decimalSeparator = formatSymbols.getDecimalSeparator();
        // The hemisphere letter comes from the sign, because the absolute value was converted
        // above.
        String sLatitude = "N";
        if (lastLocation.getLatitude() < 0.0) {
            sLatitude = "S";
        }
        String sLongitude = "E";
        if (lastLocation.getLongitude() < 0.0) {
            sLongitude = "W";
        }
        // Seconds are cut at the decimal separator, or kept whole when there is none. "26.64"
        // becomes "26", giving "51° 30' 26'' N".
        int latSecEnd = splitLat[2].indexOf(decimalSeparator) == -1 ? splitLat[2].length() : splitLat[2].indexOf(decimalSeparator);
        int longSecEnd = splitLong[2].indexOf(decimalSeparator) == -1 ? splitLong[2].length() : splitLong[2].indexOf(decimalSeparator);
        latitudeText.setText(splitLat[0] + "° " + splitLat[1] + "' " + splitLat[2].substring(0, latSecEnd) + "'' " + sLatitude);
        longitudeText.setText(splitLong[0] + "° " + splitLong[1] + "' " + splitLong[2].substring(0, longSecEnd) + "'' " + sLongitude);
    }

    /**
     * Drawable names are built from stored indices, and the compass face defaults to 1. Each
     * lookup has its own try, so a failure setting the compass face does not skip the background.
     */
    public final void applyCompassImages() {
        try {
            int compassDesign = getSharedPreferences("main", MODE_PRIVATE).getInt("compass_face", 1);
            compassView.setImageResource(self.getResources().getIdentifier("compass_design_" + compassDesign, "drawable", self.getPackageName()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        int bgIdx = helper.getInt(self, "compassBG");
        try {
            backgroundImage.setImageResource(self.getResources().getIdentifier("img_bg_home_" + bgIdx, "drawable", self.getPackageName()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a cancelled result for request code 100 shows the toast; every result is still
        // passed to the superclass.
        if (requestCode == 100 && resultCode == Activity.RESULT_CANCELED) showToast("Plz enable GPS.");
        super.onActivityResult(requestCode, resultCode, data);
    }

    /** The remove-ads item opens the offer page; every item closes the drawer. */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_item_remove_adds) {
            AnalyticsAdHelper.openOfferPage(this);
        }
        drawerLayout.closeDrawer(navigationView);
        return true;
    }

    @Override
    public void onClick(View view) {
        // Only the theme view id is handled; the fragment gets two empty string arguments, and
        // every other click is ignored.
        if (view.getId() == R.id.imgTheme) {
            ThemeBottomFragment fragment = new ThemeBottomFragment();
            Bundle bundle = new Bundle();
            bundle.putString("param1", "");
            bundle.putString("param2", "");
            fragment.setArguments(bundle);
            fragment.show(getSupportFragmentManager(), "themeBottomFragment");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        AppDGController.showAd(this, findViewById(R.id.adView1), new BannerAdConfig());
        sensorManager = (SensorManager) self.getSystemService(Context.SENSOR_SERVICE);
        // Null on devices without this sensor type, which triggers the "n/a" status and the dialog
        // below.
        compassSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        compassView = findViewById(R.id.imageViewCompass);
        statusText = findViewById(R.id.textViewStatus);
        compassBgImage = findViewById(R.id.btnCompassBG);
        themeButtonImage = findViewById(R.id.btnTheme);
        backgroundImage = findViewById(R.id.img_bg_img);
        menuButtonImage = findViewById(R.id.btnMenu);
        shareButtonImage = findViewById(R.id.btnShare);
        headingText = findViewById(R.id.tvHeading);
        drawerButtonImage = findViewById(R.id.btnDrawer);
        latitudeText = findViewById(R.id.tvLatitude);
        longitudeText = findViewById(R.id.tvLongitude);
        adImageView = findViewById(R.id.imgUpgradeToPremium);
        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        String errorMsg = "";
        if (compassSensor == null) {
            statusText.setText("n/a");
            errorMsg = "Your device doesn't support compass sensor";
        }
        if (compassSensor == null) {
            // The dialog is not cancelable, so only its Close button dismisses it.
            new AlertDialog.Builder(self)
                    .setMessage(errorMsg).setCancelable(false)
                    .setNegativeButton("Close", new DialogClickListener(1))
                    .show();
        }
        Context context = self;
        CompassDirections directions = new CompassDirections();
        // The labels array is static and filled only while null, so the first creation in a
        // process fixes the strings for later ones. It holds nine entries, with north at both
        // ends.
        if (CompassDirections.labels == null) {
            CompassDirections.labels = new String[]{
                    context.getString(R.string.text_north), context.getString(R.string.text_north_east),
                    context.getString(R.string.text_east), context.getString(R.string.text_south_east),
                    context.getString(R.string.text_south), context.getString(R.string.text_south_west),
                    context.getString(R.string.text_west), context.getString(R.string.text_north_west),
                    context.getString(R.string.text_north)
            };
        }
        this.directionNames = directions;
        headingText.setSelected(true);
        locationManager = (LocationManager) self.getSystemService(Context.LOCATION_SERVICE);
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        // Both requestLocationUpdates calls in this class use this request: high accuracy with a
        // 1000 ms interval.
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(1000);
        locationCallback = new LocationUpdateCallback(this);
        navigationView.setNavigationItemSelectedListener(this);
        navigationMenu = navigationView.getMenu();
        compassBgImage.setOnClickListener(new MainClickListener(this, 2));
        menuButtonImage.setOnClickListener(new MainClickListener(this, 3));
        themeButtonImage.setOnClickListener(new MainClickListener(this, 4));
        drawerButtonImage.setOnClickListener(new MainClickListener(this, 0));
        shareButtonImage.setOnClickListener(new MainClickListener(this, 1));
        // Runs after compassView, backgroundImage and navigationMenu are assigned, because these
        // two methods read them.
        applyCompassImages();
        updateAdsVisibility();
        adImageView.setOnClickListener(new UpgradeClickListener());
        String[] locationPermissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        // Coarse comes first and fine second, and onRequestPermissionsResult reads grantResults in
        // that order for request code 100.
        ActivityCompat.requestPermissions(this, locationPermissions, 100);
        IntentFilter intentFilter = new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION);
        intentFilter.addAction("android.intent.action.PROVIDER_CHANGED");
        // From API 33 the export flag is explicit: the in-app "unitsSettingsChanged" receiver is
        // not exported, and the provider-change receiver is exported. API 26 to 32 use plain
        // registerReceiver, and lower levels register neither receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.registerReceiver(this, unitsChangedReceiver, new IntentFilter("unitsSettingsChanged"), ContextCompat.RECEIVER_NOT_EXPORTED);
            ContextCompat.registerReceiver(this, providerChangedReceiver, intentFilter, ContextCompat.RECEIVER_EXPORTED);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(unitsChangedReceiver, new IntentFilter("unitsSettingsChanged"));
            registerReceiver(providerChangedReceiver, intentFilter);
        }
        lastPitch = 0.0f;
        lastAzimuth = 0.0f;
        interpolator = new AccelerateInterpolator();
        rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_more);
        // CheckLocationTask first runs 2 s after creation, then every 10 s on the timer's own
        // thread.
        refreshTimer.schedule(new CheckLocationTask(this), 2000L, 10000L);
        helper.context = this;
        // The prompt flag is read here and then set true below on every creation, so the dialog
        // can appear only on the first launch. It also needs API 33 or above and notifications not
        // yet granted.
        if (!getSharedPreferences("GPSCoordinatesDGA", MODE_PRIVATE).getBoolean("isFirstRunNotificationsPermissionPromptShown", false)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                new AlertDialog.Builder(this)
                        .setMessage("Please allow notifications permission for un-interrupted notifications. You can toggle permissions in app settings section of your phone.")
                        .setNegativeButton("Cancel", new DialogClickListener(1))
                        .setPositiveButton("Allow", (dialog, which) -> ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 101)).show();
            }
        }
        helper.context = this;
        SharedPreferences.Editor editor = getSharedPreferences("GPSCoordinatesDGA", MODE_PRIVATE).edit();
        helper.editor = editor;
        editor.putBoolean("isFirstRunNotificationsPermissionPromptShown", true);
        // commit writes synchronously, so the flag is stored before the coroutine and observer
        // below start.
        editor.commit();
        LocationSettingsCompleteListener completeListener = new LocationSettingsCompleteListener(this);
        // launchWhenStarted holds StoreInitCoroutine until the lifecycle reaches STARTED.
        LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted(new StoreInitCoroutine(completeListener));
        // Stored preferences exposed as live data and observed with this activity's lifecycle
        Flow preferencesData = ZendaViaPreferencesKt.getZendaViaPreferences(SettingsProvider.getInstance().getAppController()).getData();
        PreferenceFlowWrapper preferenceFlowWrapper = new PreferenceFlowWrapper(preferencesData, 1);
        // The observer gets each preference emission only while this activity is at least started,
        // and the observation ends with the activity.
        FlowLiveDataConversions.asLiveData(preferenceFlowWrapper).observe(this, new AdsVisibilityObserver(this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Teardown stops the refresh timer, removes the location callback and unregisters both
        // receivers registered in onCreate.
        refreshTimer.cancel();
        if (fusedLocationClient != null)
            fusedLocationClient.removeLocationUpdates(locationCallback);
        unregisterReceiver(providerChangedReceiver);
        unregisterReceiver(unitsChangedReceiver);
        sensorTimer.cancel();
    }

    @Override
    public final void onStart() {
        super.onStart();
        AnalyticsAdHelper.INSTANCE.launchAd(this, false);
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (compassSensor != null) {
            // Only registered when the sensor exists, matching the guard in onResume.
            sensorManager.unregisterListener(sensorListener);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults is empty when the request is interrupted; both permissions must be granted
        // to go on, otherwise a toast asks for them.
        if (grantResults.length > 0 && requestCode == 100) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                // This request, with no interval, is only for the settings check below.
                LocationRequest settingsCheckRequest = LocationRequest.create();
                settingsCheckRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                LocationSettingsRequest.Builder settingsRequest = new LocationSettingsRequest.Builder().addLocationRequest(settingsCheckRequest);
                Task<LocationSettingsResponse> settingsCheck = LocationServices.getSettingsClient(self).checkLocationSettings(settingsRequest.build());
                if (!hasLocationUpdates) {
                    // Returns before the settings listener is attached if neither location
                    // permission is held.
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
                    hasLocationUpdates = true;
                }
                // LocationSettingsCompleteListener gets the result of the settings check started
                // above.
                settingsCheck.addOnCompleteListener(new LocationSettingsCompleteListener(this));
                return;
            }
            showToast("Plz enable location permissions");
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Unlike the permission-result path, this needs both coarse and fine permission before it
        // starts updates.
        if (!hasLocationUpdates && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
            hasLocationUpdates = true;
        }
        if (compassSensor != null) {
            // onPause unregisters the same listener.
            sensorManager.registerListener(sensorListener, compassSensor, SensorManager.SENSOR_DELAY_GAME);
        }
        // The first refreshRunnable run comes 20 ms after each resume.
        handler.postDelayed(refreshRunnable, 20L);
    }
}
