/*
 * Checks the coordinate-format setting from end to end under Robolectric. A location is first fed
 * into the main screen's callback. The settings screen's single-choice dialog is then opened,
 * changed, confirmed or cancelled. After each step the test checks the stored preference, the
 * settings label and the main screen's latitude text. The helpers click the format row or a dialog
 * button and then drain the main looper, so the click handlers have run before anything is
 * asserted.
 */
package com.galrilix.smart.gpslocation.share.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.location.Location;
import android.os.Looper;
import android.view.MenuItem;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import java.util.Collections;

import com.google.android.gms.location.LocationResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {
    private static AlertDialog openFormats(SettingsDGActivity settings) {
        // The main looper is drained after the click so that any posted work runs before the
        // latest shown dialog is taken as the format picker.
        settings.findViewById(R.id.layout_coordinate_format).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String label(SettingsDGActivity settings) {
        return settings.coordFormatText.getText().toString();
    }

    @Test
    public void coordinateFormatIsChosenStoredAndShown() {
        // The main activity stays alive for the whole test, so the format chosen later can be
        // checked against its latitude text.
        MainDGActivity main = Robolectric.buildActivity(MainDGActivity.class).setup().get();
        Location location = new Location("gps");
        location.setLatitude(48.858222);
        location.setLongitude(2.294500);
        main.locationCallback.onLocationResult(LocationResult.create(Collections.singletonList(location)));

        SettingsDGActivity settings = Robolectric.buildActivity(SettingsDGActivity.class).setup().get();
        assertEquals("Decimal degrees", label(settings));
        AlertDialog dialog = openFormats(settings);
        ListView list = dialog.getListView();
        // With nothing stored, index 0 is checked, which matches the decimal-degrees label
        // asserted just above.
        assertEquals(0, list.getCheckedItemPosition());
        shadowOf(list).performItemClick(1);
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        // The list position chosen, 1, is the value stored under the preference key.
        assertEquals(1, settings.helper.getInt(settings, "gpsCoordFormat"));
        assertEquals("Degrees, minutes, seconds", label(settings));
        // 48.858222 is 48 degrees plus 0.858222 × 60 = 51.493 minutes, and 0.493 × 60 ≈ 29.6
        // seconds. The expected text shows 29, so the seconds are cut off, not rounded.
        assertEquals("48° 51' 29'' N", main.latitudeText.getText().toString());

        // The stored format opens checked; OK without a tap keeps it, CANCEL changes nothing.
        SettingsDGActivity again = Robolectric.buildActivity(SettingsDGActivity.class).setup().get();
        assertEquals("Degrees, minutes, seconds", label(again));
        dialog = openFormats(again);
        assertEquals(1, dialog.getListView().getCheckedItemPosition());
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, again.helper.getInt(again, "gpsCoordFormat"));
        dialog = openFormats(again);
        shadowOf(dialog.getListView()).performItemClick(0);
        press(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, again.helper.getInt(again, "gpsCoordFormat"));
        assertEquals("Degrees, minutes, seconds", label(again));

        // The toolbar's up button arrives as the home item id, and handling it finishes the
        // settings screen.
        MenuItem up = new RoboMenuItem(android.R.id.home);
        again.onOptionsItemSelected(up);
        assertTrue(again.isFinishing());
    }
}
