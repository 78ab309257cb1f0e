/*
 * Click handler for the main screen's controls, with the branch picked by the action code given at
 * construction. Code 0 toggles the start drawer, 1 asks for coarse and fine location permission, 2
 * flips the compass lock and swaps the clicked icon, 3 shows the info dialog, and any other code
 * opens SettingsDGActivity. Each branch reads its state from the shared MainDGActivity.
 */
package compass;

import androidx.core.app.ActivityCompat;
import androidx.core.view.GravityCompat;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.galrilix.smart.gpslocation.share.compass.MainDGActivity;
import com.galrilix.smart.gpslocation.share.compass.R;
import com.galrilix.smart.gpslocation.share.compass.SettingsDGActivity;

public final class MainClickListener implements View.OnClickListener {
    public final int action;
    public final MainDGActivity activity;
    public MainClickListener(MainDGActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainDGActivity mainDGActivity = this.activity;
        switch (this.action) {
            case 0:
                // The button closes the start drawer when it is open and opens it otherwise.
                DrawerLayout drawerLayout = mainDGActivity.drawerLayout;
                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.closeDrawer(GravityCompat.START);
                    return;
                } else {
                    drawerLayout.openDrawer(GravityCompat.START);
                    return;
                }
            case 1:
                // Request code 100 is also used by LocationReceiver and
                // LocationSettingsCompleteListener, so the activity's result handlers see the same
                // code from all three.
                ActivityCompat.requestPermissions(mainDGActivity, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 100);
                return;
            case 2:
                // isSensorAvailable is then set to the new isSensorRegistered value, so the two
                // flags agree after every click.
                mainDGActivity.isSensorRegistered = !mainDGActivity.isSensorRegistered;
                // The clicked view is cast to ImageView, so this code must be bound to an
                // ImageView; it shows the lock icon when registered and the unlock icon otherwise.
                if (mainDGActivity.isSensorRegistered) {
                    mainDGActivity.isSensorAvailable = true;
                    ((ImageView) view).setImageResource(R.drawable.ic_compass_lock);
                    return;
                } else {
                    mainDGActivity.isSensorAvailable = false;
                    ((ImageView) view).setImageResource(R.drawable.ic_compass_unlock);
                    return;
                }
            case 3:
                AlertDialog.Builder builder = new AlertDialog.Builder(mainDGActivity.self);
                builder.setView(LayoutInflater.from(mainDGActivity.self).inflate(R.layout.dialog_info, null));
                // DialogClickListener code 0 makes OK dismiss the dialog.
                builder.setPositiveButton("OK", new DialogClickListener(0));
                builder.show();
                return;
            default:
                // Reached for code 4 and for any other unlisted code.
                mainDGActivity.startActivity(new Intent(mainDGActivity, SettingsDGActivity.class));
                return;
        }
    }
}
