package compass;

import androidx.lifecycle.Observer;

import com.galrilix.smart.gpslocation.share.compass.MainDGActivity;

/**
 * Observes a stored preference of the main screen and brings its ad views up to date with it.
 */
public final class AdsVisibilityObserver implements Observer<Object> {
    public final MainDGActivity activity;

    public AdsVisibilityObserver(MainDGActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {
        // The observed value is ignored; the activity reads the current state itself.
        activity.updateAdsVisibility();
    }
}
