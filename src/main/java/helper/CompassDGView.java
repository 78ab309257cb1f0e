package helper;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The compass dial; the refresh loop turns it against the heading.
 */
public final class CompassDGView extends AppCompatImageView {
    /**
     * The two-argument constructor lets the view be inflated from XML.
     */
    public CompassDGView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
