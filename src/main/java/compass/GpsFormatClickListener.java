/*
 * Dialog button listener for the coordinate format setting: saves the chosen index as
 * "gpsCoordFormat", shows its label, and broadcasts "unitsSettingsChanged" so LocationReceiver
 * refreshes the main screen.
 */
package compass;

import android.content.DialogInterface;
import android.content.Intent;

import com.galrilix.smart.gpslocation.share.compass.SettingsDGActivity;

public final class GpsFormatClickListener implements DialogInterface.OnClickListener {
    public final SettingsDGActivity activity;
    public final String[] formatLabels;
    public final int[] formatIndices;
    public GpsFormatClickListener(SettingsDGActivity settingsDGActivity, int[] formatIndices, String[] formatLabels) {
        this.activity = settingsDGActivity;
        this.formatIndices = formatIndices;
        this.formatLabels = formatLabels;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The index is read from formatIndices[0], not from which, so it reflects whatever the
        // caller stored in that shared array; it must also be a valid index into formatLabels.
        activity.helper.putInt(activity.self, "gpsCoordFormat", formatIndices[0]);
        activity.coordFormatText.setText(formatLabels[formatIndices[0]]);
        activity.sendBroadcast(new Intent("unitsSettingsChanged"));
    }
}
