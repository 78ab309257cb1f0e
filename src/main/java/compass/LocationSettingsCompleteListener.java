package compass;

import android.content.IntentSender;
import android.widget.Toast;

import com.galrilix.smart.gpslocation.share.compass.MainDGActivity;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Handles the outcome of a location settings check; success needs no action.
 */
public final class LocationSettingsCompleteListener implements OnCompleteListener<LocationSettingsResponse> {
    public final MainDGActivity activity;

    public LocationSettingsCompleteListener(MainDGActivity mainDGActivity) {
        this.activity = mainDGActivity;
    }

    @Override
    public void onComplete(Task<LocationSettingsResponse> task) {
        BaseActivity baseActivity = this.activity;
        try {
            task.getResult(ApiException.class);
        } catch (ApiException e) {
            // 6 is RESOLUTION_REQUIRED and 8502 is SETTINGS_CHANGE_UNAVAILABLE; any other failure
            // code is ignored.
            int statusCode = e.getStatusCode();
            if (statusCode != 6) {
                if (statusCode != 8502) {
                    return;
                }
                Toast.makeText(baseActivity.self, "Enable Location", 0).show();
                return;
            }
            // Shows the system dialog with request code 100; a failure to launch it falls back to
            // the toast.
            try {
                ((ResolvableApiException) e).startResolutionForResult(baseActivity, 100);
            } catch (IntentSender.SendIntentException | ClassCastException resolutionError) {
                Toast.makeText(baseActivity, "Enable Location", 0).show();
            }
        }
    }
}
