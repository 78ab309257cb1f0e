/*
 * Receives fused location updates and, when the newest fix moves, stores it on the activity,
 * refreshes the coordinate display and starts a GeocodeTask for the address.
 */
package compass;

import android.location.Location;

import com.galrilix.smart.gpslocation.share.compass.MainDGActivity;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

public final class LocationUpdateCallback extends LocationCallback {
    public final MainDGActivity activity;
    public LocationUpdateCallback(MainDGActivity mainDGActivity) {
        this.activity = mainDGActivity;
    }

    @Override
    public final void onLocationResult(LocationResult locationResult) {
        Location lastLocation;
        if (locationResult == null || (lastLocation = locationResult.getLastLocation()) == null) {
            return;
        }
        MainDGActivity mainDGActivity = this.activity;
        // Latitude and longitude are compared exactly, so a repeated fix at the same point skips
        // both the display refresh and another geocoding request.
        if (mainDGActivity.lastLocation == null || lastLocation.getLatitude() != mainDGActivity.lastLocation.getLatitude() || lastLocation.getLongitude() != mainDGActivity.lastLocation.getLongitude()) {
            // lastLocation is assigned first because updateCoordinates and GeocodeTask both read
            // it.
            mainDGActivity.lastLocation = lastLocation;
            mainDGActivity.updateCoordinates();
            new GeocodeTask(mainDGActivity).execute(new String[]{""});
        }
    }
}
