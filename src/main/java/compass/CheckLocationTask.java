/*
 * Timer task that, while AppDGController is not initialized, starts the activity's rotate
 * animation on each run, and once it is, cancels the activity's refresh timer.
 */
package compass;

import app.AppDGController;

import com.galrilix.smart.gpslocation.share.compass.MainDGActivity;

import java.util.TimerTask;

public final class CheckLocationTask extends TimerTask {
    public final MainDGActivity activity;
    public CheckLocationTask(MainDGActivity mainDGActivity) {
        this.activity = mainDGActivity;
    }

    @Override
    public final void run() {
        if (!AppDGController.isInitialized()) {
            // Posted to the UI thread because the timer calls run() off it, and the animation is
            // started on a view.
            activity.runOnUiThread(new DeferredTask(activity, 0));
            return;
        }
        if (activity.refreshTimer != null) {
            activity.refreshTimer.cancel();
        }
    }
}
