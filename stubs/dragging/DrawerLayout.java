// Stand-in for the members of androidx's DrawerLayout that drawer/DrawerDragCallback calls under
// R8's names; the package-private ones are reached through DrawerLayoutAccess.
package dragging;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayoutAccess;

public class DrawerLayout extends androidx.drawerlayout.widget.DrawerLayout {
    public DrawerLayout(Context context) {
        super(context);
    }

    /** isDrawerView: the view's absolute gravity is left or right. */
    public static boolean n(View view) {
        int gravity = ((LayoutParams) view.getLayoutParams()).gravity;
        int absolute = GravityCompat.getAbsoluteGravity(gravity, view.getLayoutDirection());
        return (absolute & Gravity.LEFT) != 0 || (absolute & Gravity.RIGHT) != 0;
    }

    /** checkDrawerViewAbsoluteGravity */
    public boolean a(int gravity, View view) {
        return DrawerLayoutAccess.checkDrawerViewAbsoluteGravity(this, view, gravity);
    }

    /** getDrawerLockMode */
    public int h(View view) {
        return getDrawerLockMode(view);
    }

    /** findDrawerWithGravity */
    public View e(int gravity) {
        return DrawerLayoutAccess.findDrawerWithGravity(this, gravity);
    }

    /** closeDrawer */
    public void c(View view, boolean animate) {
        closeDrawer(view, animate);
    }

    /** updateDrawerState */
    public void t(int state, View view) {
        DrawerLayoutAccess.updateDrawerState(this, state, view);
    }

    /** setDrawerViewOffset */
    public void q(View view, float offset) {
        DrawerLayoutAccess.setDrawerViewOffset(this, view, offset);
    }
}
