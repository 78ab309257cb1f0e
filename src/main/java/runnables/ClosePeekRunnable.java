package runnables;

import com.galrilix.smart.gpslocation.share.compass.MainDGActivity;


/**
 * Posted runnables of the main screen; kind 19 is the compass refresh loop, which turns the dial
 * to the dial angle (360 minus the heading, so North points north), writes the heading and
 * reposts itself every 20 ms.
 */
public final class ClosePeekRunnable implements Runnable {
    public static final long REFRESH_MS = 20L;

    public final MainDGActivity activity;
    public final int kind;

    public ClosePeekRunnable(MainDGActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        MainDGActivity activity = this.activity;
        // The compass-BG toggle holds the dial where it is.
        if (!activity.isSensorRegistered && activity.compassSensor != null) {
            float azimuth = activity.azimuth;
            // The dial turns the short way round, eased by the interpolator over one step.
            float delta = ((azimuth - activity.lastAzimuth + 540f) % 360f) - 180f;
            float step = activity.interpolator.getInterpolation(0.5f);
            float shown = (activity.lastAzimuth + delta * step + 360f) % 360f;
            activity.compassView.setRotation(shown);
            float heading = (360f - shown) % 360f;
            activity.statusText.setText(Math.round(heading) % 360 + "° " + activity.directionNames.name(heading));
            activity.lastAzimuth = shown;
        }
        activity.handler.postDelayed(this, REFRESH_MS);
    }
}
