package runnables;

import com.galrilix.smart.gpslocation.share.compass.MainDGActivity;


/**
 * The main screen's compass refresh loop: it turns the dial to the dial angle (360 minus the
 * heading, so North points north), writes the heading and reposts itself every 20 ms.
 */
public final class CompassRefreshRunnable implements Runnable {
    public static final long REFRESH_MS = 20L;

    public final MainDGActivity activity;

    public CompassRefreshRunnable(MainDGActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The compass-BG toggle holds the dial where it is.
        if (!activity.isSensorRegistered && activity.compassSensor != null) {
            // The dial turns the short way round, eased by the interpolator over one step.
            float delta = ((activity.azimuth - activity.lastAzimuth + 540f) % 360f) - 180f;
            // A fixed input of 0.5, so each frame covers the same share of the remaining turn.
            float step = activity.interpolator.getInterpolation(0.5f);
            // Example: last 350, azimuth 10: delta = (10 − 350 + 540) % 360 − 180 = 20.
            float shown = (activity.lastAzimuth + delta * step + 360f) % 360f;
            activity.compassView.setRotation(shown);
            float heading = (360f - shown) % 360f;
            // Rounding 359.6 gives 360, so the % 360 shows 0°.
            activity.statusText.setText(Math.round(heading) % 360 + "° " + activity.directionNames.name(heading));
            activity.lastAzimuth = shown;
        }
        // Reposted even while the dial is held, so the loop runs until its callbacks are removed.
        activity.handler.postDelayed(this, REFRESH_MS);
    }
}
