/*
 * Margin layout params carrying drawer state per child: gravity starting at 0, the onScreen
 * fraction that DrawerDragCallback.u compares with 0.5, the isPeeking flag that
 * DrawerDragCallback.r clears, and openState; each constructor just forwards to
 * MarginLayoutParams.
 */
package drawer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class DrawerLayoutParams extends ViewGroup.MarginLayoutParams {
    public int gravity = 0;
    public float onScreen;
    public boolean isPeeking;
    public int openState;

    public DrawerLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public DrawerLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }

    public DrawerLayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams) {
        super(marginLayoutParams);
    }

    public DrawerLayoutParams(int width, int height) {
        super(width, height);
    }
}
