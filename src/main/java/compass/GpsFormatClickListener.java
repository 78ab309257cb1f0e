package compass;

import android.content.DialogInterface;
import android.content.Intent;

import app.prerequisites.Preferences2;

import com.galrilix.smart.gpslocation.share.compass.SettingsDGActivity;

/**
 * Saves the chosen GPS coordinate format and tells listeners that unit settings changed.
 */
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
        SettingsDGActivity settingsDGActivity = this.activity;
        Preferences2 preferences2 = settingsDGActivity.helper;
        BaseActivity baseActivity = settingsDGActivity.self;
        int[] selected = this.formatIndices;
        // The choice comes from the first slot of formatIndices, not from which; it must also be a
        // valid index into formatLabels.
        preferences2.putInt(baseActivity, "gpsCoordFormat", selected[0]);
        settingsDGActivity.coordFormatText.setText(this.formatLabels[selected[0]]);
        // LocationReceiver kind 0 reacts to this broadcast by refreshing the coordinates.
        settingsDGActivity.sendBroadcast(new Intent("unitsSettingsChanged"));
    }
}
