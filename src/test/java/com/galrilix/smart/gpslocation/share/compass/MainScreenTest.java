/*
 * Tests the main compass screen. Sensor readings drive the heading text and the dial's rotation,
 * and location fixes fill the coordinate and address fields. It also covers the first permission
 * grant's location request and the drawer, info dialog, offer links, notification prompt and theme
 * sheet. A shadow geocoder names each point and counts lookups, and AsyncTasks run inline, so
 * results are in place once the main looper idles. Sensor, location and permission events are fed
 * straight into the activity's listeners.
 */
package com.galrilix.smart.gpslocation.share.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.billing.StoreSupport;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.Tasks;
import com.zendavia.jedy_core_sdk.ui.OfferPageActivity;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainScreenTest.PointGeocoder.class)
public class MainScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** A geocoder that names the asked point and counts the lookups. */
    @Implements(Geocoder.class)
    public static class PointGeocoder {
        /**
         * Static because the shadow is created per Geocoder object. freeUser resets it to 0 before
         * each test.
         */
        static int lookups;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            lookups++;
            Address address = new Address(Locale.ENGLISH);
            // Two decimals in the English locale, so 48.858222 becomes 48.86 and the separator is
            // a dot.
            address.setAddressLine(0, String.format(Locale.ENGLISH, "Near %.2f, %.2f", latitude, longitude));
            return Collections.singletonList(address);
        }
    }

    @Before
    public void freeUser() throws Exception {
        PointGeocoder.lookups = 0;
        // Runs each AsyncTask's background work at once on the calling thread, so its result is
        // posted in time for the next idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        StoreSupport.freeUser();
    }

    static void step(int times) {
        // Each step advances the main looper's clock by 20 ms and runs what falls due.
        for (int i = 0; i < times; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /**
     * The resource id a drawable was created from tells which picture the view shows.
     */
    static int resourceOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private MainDGActivity startWithCompass(Sensor sensor) {
        ActivityController<MainDGActivity> controller = Robolectric.buildActivity(MainDGActivity.class);
        SensorManager sensors = (SensorManager) controller.get().getSystemService(Context.SENSOR_SERVICE);
        // The sensor is added before setup runs create, start and resume, so the screen can find
        // it while starting.
        shadowOf(sensors).addSensor(sensor);
        return controller.setup().get();
    }

    private static void turnTo(MainDGActivity main, Sensor sensor, float reading) {
        shadowOf(main.sensorManager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[]{reading, 0f, 0f}).setTimestamp(1L).build());
        // 150 steps of 20 ms give the screen 3 s of looper time to settle the heading and the
        // rotation.
        step(150);
    }

    private static float dial(MainDGActivity main) {
        // Brings the rotation into the range 0 to 360: -90 gives (-90 + 360) % 360 = 270, and 450
        // gives 90.
        return ((main.compassView.getRotation() % 360f) + 360f) % 360f;
    }

    @Test
    public void headingNamesTheDirectionAndTurnsTheDial() {
        Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        MainDGActivity main = startWithCompass(sensor);

        turnTo(main, sensor, 90f);
        assertEquals("90° E", main.statusText.getText().toString());
        // The dial turns opposite to the heading: 90 shows as 270 and 225 as 135, which is 360
        // minus the heading.
        assertEquals(270f, dial(main), 0.5f);
        turnTo(main, sensor, 225f);
        assertEquals("225° SW", main.statusText.getText().toString());
        assertEquals(135f, dial(main), 0.5f);
        turnTo(main, sensor, 0f);
        assertEquals("0° N", main.statusText.getText().toString());
        // 0 may settle just above 0 or just below 360, so both ends are accepted.
        assertTrue(dial(main) < 0.5f || dial(main) > 359.5f);

        // The toggle holds the dial and swaps its icon.
        ImageView toggle = main.findViewById(R.id.btnCompassBG);
        toggle.performClick();
        assertEquals(R.drawable.ic_compass_lock, resourceOf(toggle));
        turnTo(main, sensor, 90f);
        // While the dial is locked, the text keeps the last heading, 0° N, although the sensor
        // reads 90.
        assertEquals("0° N", main.statusText.getText().toString());
        toggle.performClick();
        assertEquals(R.drawable.ic_compass_unlock, resourceOf(toggle));
        turnTo(main, sensor, 90f);
        assertEquals("90° E", main.statusText.getText().toString());
    }

    @Test
    public void withoutSensorTheHeadingIsNotAvailable() {
        MainDGActivity main = Robolectric.buildActivity(MainDGActivity.class).setup().get();
        assertEquals("n/a", main.statusText.getText().toString());
    }

    private static void fix(MainDGActivity main, double latitude, double longitude) {
        Location location = new Location("gps");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // The fix is handed straight to the screen's location callback as a one-location result.
        main.locationCallback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void coordinatesInBothFormatsAndTheAddress() {
        MainDGActivity main = Robolectric.buildActivity(MainDGActivity.class).setup().get();
        fix(main, 48.858222, 2.294500);
        // The decimal format shows six places, matching the input exactly.
        assertEquals("48.858222", main.latitudeText.getText().toString());
        assertEquals("2.294500", main.longitudeText.getText().toString());
        assertEquals("Near 48.86, 2.29", main.headingText.getText().toString());
        assertEquals(1, PointGeocoder.lookups);
        fix(main, 48.858222, 2.294500);
        // The count stays 1, so a fix at an unchanged point reuses the earlier address.
        assertEquals(1, PointGeocoder.lookups);

        // The settings screen's broadcast redraws in degrees, minutes and cut seconds.
        main.helper.putInt(main, "gpsCoordFormat", 1);
        app.sendBroadcast(new Intent("unitsSettingsChanged"));
        shadowOf(Looper.getMainLooper()).idle();
        // Format 1 cuts instead of rounding: 0.858222 × 60 = 51.49 gives 51', and 0.49332 × 60 =
        // 29.6 gives 29''.
        assertEquals("48° 51' 29'' N", main.latitudeText.getText().toString());
        assertEquals("2° 17' 40'' E", main.longitudeText.getText().toString());
        fix(main, -33.856784, 151.215297);
        // A negative latitude prints without its sign and with S: 0.856784 × 60 = 51.41 gives 51',
        // and 0.407 × 60 = 24.4 gives 24''.
        assertEquals("33° 51' 24'' S", main.latitudeText.getText().toString());
        assertEquals("151° 12' 55'' E", main.longitudeText.getText().toString());
        assertEquals("Near -33.86, 151.22", main.headingText.getText().toString());
    }

    @Test
    public void firstGrantRequestsUpdatesEverySecondAndChecksTheSettings() throws Exception {
        MainDGActivity main = Robolectric.buildActivity(MainDGActivity.class).setup().get();
        List<LocationRequest> requests = new ArrayList<>();
        // A proxy over the client interface records each requestLocationUpdates request and
        // answers every call with a completed task.
        main.fusedLocationClient = (FusedLocationProviderClient) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{FusedLocationProviderClient.class}, (proxy, method, args) -> {
                    if (method.getName().equals("requestLocationUpdates")) requests.add((LocationRequest) args[0]);
                    return Tasks.forResult(null);
                });
        String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        shadowOf(app).grantPermissions(permissions);
        // The two 0 results are PERMISSION_GRANTED for both permissions.
        main.onRequestPermissionsResult(100, permissions, new int[]{0, 0});
        assertEquals(1, requests.size());
        assertEquals(1000L, requests.get(0).getIntervalMillis());
        assertEquals(com.google.android.gms.location.Priority.PRIORITY_HIGH_ACCURACY, requests.get(0).getPriority());
        // Fifty idles 20 ms apart give other threads about 1 s to post their results before the
        // resume.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A resume after the grant asks for no second stream of updates.
        main.onResume();
        assertEquals(1, requests.size());
        // Without Play services the check fails with a code the listener leaves alone.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /** Lets the drawer animate: it moves only while frames are drawn. */
    private static void animate(MainDGActivity main) {
        View decor = main.getWindow().getDecorView();
        // Drawing into an off-screen 480 × 800 bitmap stands in for frames. 40 frames of 16 ms
        // cover about 640 ms.
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 40; i++) {
            decor.draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    @Test
    public void controlsOfTheMainScreen() throws Exception {
        MainDGActivity main = Robolectric.buildActivity(MainDGActivity.class).setup().get();
        // The first screen built in this test shows the prompt, and the second one, built at the
        // end, must not.
        assertTrue(notificationPromptShown());

        main.findViewById(R.id.btnDrawer).performClick();
        animate(main);
        assertTrue(main.drawerLayout.isDrawerOpen(Gravity.START));
        main.findViewById(R.id.btnDrawer).performClick();
        animate(main);
        assertFalse(main.drawerLayout.isDrawerOpen(Gravity.START));

        main.findViewById(R.id.btnMenu).performClick();
        AlertDialog info = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.info_text), ((TextView) shadowOf(info).getView()).getText().toString());
        // Pressing the positive button dismisses the dialog once the looper idles.
        info.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(info.isShowing());

        main.findViewById(R.id.btnTheme).performClick();
        assertEquals(SettingsDGActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // A free user sees the upgrade icon, the ad slot and the remove-ads item, which lead to the offer page.
        assertEquals(View.VISIBLE, main.adImageView.getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.adView1).getVisibility());
        assertTrue(main.navigationMenu.findItem(R.id.menu_item_remove_adds).isVisible());
        main.adImageView.performClick();
        assertEquals(OfferPageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.onNavigationItemSelected(main.navigationMenu.findItem(R.id.menu_item_remove_adds));
        assertEquals(OfferPageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The upgrade icon pulses from 2 s on.
        for (int i = 0; i < 60 && !main.rotateAnimation.hasStarted(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(main.rotateAnimation.hasStarted());

        // The notification prompt shows on the first start only.
        ShadowDialog.reset();
        Robolectric.buildActivity(MainDGActivity.class).setup();
        assertFalse(notificationPromptShown());
    }

    private static boolean notificationPromptShown() {
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Treats each shown dialog as an AlertDialog and matches the prompt by the start of
            // its message.
            if (shadowOf((AlertDialog) dialog).getMessage().toString().startsWith("Please allow notifications")) return true;
        }
        return false;
    }

    private static void pick(MainDGActivity main, String text) {
        main.onClick(main.findViewById(R.id.imgTheme));
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet is found by its fragment tag. Its view exists once the transaction has run in
        // the idle above.
        View sheet = ((Fragment) main.getSupportFragmentManager().findFragmentByTag("themeBottomFragment")).requireView();
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the label, ignoring case, and the
        // first match is clicked as the button.
        sheet.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        ((Button) found.get(0)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void themeSheetPicksFaceAndBackgroundAndTheyStay() {
        MainDGActivity main = Robolectric.buildActivity(MainDGActivity.class).setup().get();
        assertEquals(R.drawable.compass_design_1, resourceOf(main.compassView));
        pick(main, "Compass 2");
        pick(main, "Background 3");
        // Both stored values are 2. "Compass 2" is saved as 2 in the main preferences file, while
        // "Background 3" is saved as 2 through the helper and drawn with img_bg_home_2.
        assertEquals(2, main.getSharedPreferences("main", Context.MODE_PRIVATE).getInt("compass_face", 0));
        assertEquals(2, main.helper.getInt(main, "compassBG"));
        assertEquals(R.drawable.compass_design_2, resourceOf(main.compassView));
        assertEquals(R.drawable.img_bg_home_2, resourceOf(main.backgroundImage));

        // A new screen must draw the saved face and background from the stored values.
        MainDGActivity restarted = Robolectric.buildActivity(MainDGActivity.class).setup().get();
        assertEquals(R.drawable.compass_design_2, resourceOf(restarted.compassView));
        assertEquals(R.drawable.img_bg_home_2, resourceOf(restarted.backgroundImage));
    }
}
