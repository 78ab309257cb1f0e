/*
 * Handles the result of a location-settings check for MainDGActivity. A successful task does
 * nothing; a failure the user can resolve starts the system resolution dialog, whose outcome
 * returns to the activity with request code 100, and a failure that settings cannot fix shows an
 * "Enable Location" toast.
 */
package compass;

import android.content.IntentSender;
import android.widget.Toast;

import com.galrilix.smart.gpslocation.share.compass.MainDGActivity;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class LocationSettingsCompleteListener implements OnCompleteListener<LocationSettingsResponse> {
    public final MainDGActivity activity;

    public LocationSettingsCompleteListener(MainDGActivity mainDGActivity) {
        this.activity = mainDGActivity;
    }

    @Override
    public void onComplete(Task<LocationSettingsResponse> task) {
        try {
            // getResult rethrows the task's failure as ApiException, so the catch block sees only
            // unsuccessful checks.
            task.getResult(ApiException.class);
        } catch (ApiException e) {
            // Any failure code other than these two is ignored.
            int statusCode = e.getStatusCode();
            if (statusCode != LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                if (statusCode != LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE) {
                    return;
                }
                Toast.makeText(activity.self, "Enable Location", Toast.LENGTH_SHORT).show();
                return;
            }
            // The cast sits inside the try, so an ApiException that is not resolvable falls
            // through ClassCastException to the same toast instead of crashing.
            try {
                ((ResolvableApiException) e).startResolutionForResult(activity, 100);
            } catch (IntentSender.SendIntentException | ClassCastException resolutionError) {
                Toast.makeText(activity, "Enable Location", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
