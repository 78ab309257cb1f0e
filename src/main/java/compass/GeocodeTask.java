/*
 * Reverse-geocodes the activity's last location off the UI thread and shows the first address line
 * in headingText. Failures in the background step become an empty list, so onPostExecute always
 * receives a list.
 */
package compass;

import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;

import com.galrilix.smart.gpslocation.share.compass.MainDGActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class GeocodeTask extends AsyncTask {
    public final MainDGActivity activity;
    public GeocodeTask(MainDGActivity mainDGActivity) {
        this.activity = mainDGActivity;
    }

    @Override
    public final Object doInBackground(Object[] strings) {
        MainDGActivity mainDGActivity = this.activity;
        try {
            return new Geocoder(mainDGActivity.self, Locale.ENGLISH).getFromLocation(mainDGActivity.lastLocation.getLatitude(), mainDGActivity.lastLocation.getLongitude(), 1);
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList();
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        List list = (List) obj;
        super.onPostExecute(list);
        MainDGActivity mainDGActivity = this.activity;
        // Results arriving after the activity is destroyed are dropped instead of touching its
        // views.
        if (mainDGActivity.isDestroyed()) {
            return;
        }
        try {
            if (!list.isEmpty() && ((Address) list.get(0)).getAddressLine(0) != null) {
                String addressLine = ((Address) list.get(0)).getAddressLine(0);
                // The comparison ignores case, so an address that differs only in letter case
                // leaves the heading as it is.
                if (!mainDGActivity.currentAddress.equalsIgnoreCase(addressLine)) {
                    mainDGActivity.currentAddress = addressLine;
                    mainDGActivity.headingText.setText(mainDGActivity.currentAddress);
                }
            } else {
                // With no usable address only the field is reset; the text already in headingText
                // is left in place.
                mainDGActivity.currentAddress = "Searching for Address...";
            }
        } catch (Exception e) {
            mainDGActivity.currentAddress = "Searching for Address...";
        }
        mainDGActivity.headingText.setSelected(true);
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
    }
}
