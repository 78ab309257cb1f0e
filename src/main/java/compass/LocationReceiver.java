/*
 * Broadcast receiver for MainDGActivity with two roles picked by kind. Kind 0 refreshes the shown
 * coordinates when "unitsSettingsChanged" arrives and a location is already known; any other kind
 * reacts to location provider changes by re-reading whether GPS is enabled and, if so, requesting
 * location permission.
 */
package compass;

import androidx.core.app.ActivityCompat;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import com.galrilix.smart.gpslocation.share.compass.MainDGActivity;

public final class LocationReceiver extends BroadcastReceiver {
    public final int kind;
    public final MainDGActivity activity;

    public LocationReceiver(MainDGActivity mainDGActivity, int i) {
        this.kind = i;
        this.activity = mainDGActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        MainDGActivity mainDGActivity = this.activity;
        switch (this.kind) {
            case 0:
                // Without a stored location there is nothing to reformat, so the broadcast is
                // ignored.
                if (intent.getAction() != null && intent.getAction().equals("unitsSettingsChanged") && mainDGActivity.lastLocation != null) {
                    mainDGActivity.updateCoordinates();
                    return;
                }
                return;
            default:
                if (!LocationManager.PROVIDERS_CHANGED_ACTION.equals(intent.getAction())) {
                    return;
                }
                // isRequestingLocation tracks the GPS provider alone.
                mainDGActivity.isRequestingLocation = mainDGActivity.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                mainDGActivity.locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                if (mainDGActivity.isRequestingLocation) {
                    // Request code 100 matches the one MainClickListener uses for the same
                    // permissions.
                    ActivityCompat.requestPermissions(mainDGActivity, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 100);
                    return;
                }
                return;
        }
    }
}
