// Reaches DrawerLayout's package-private members for the stand-in dragging.DrawerLayout.
package androidx.drawerlayout.widget;

import android.view.View;

public final class DrawerLayoutAccess {
    private DrawerLayoutAccess() {
    }

    public static boolean checkDrawerViewAbsoluteGravity(DrawerLayout layout, View view, int gravity) {
        return layout.checkDrawerViewAbsoluteGravity(view, gravity);
    }

    public static View findDrawerWithGravity(DrawerLayout layout, int gravity) {
        return layout.findDrawerWithGravity(gravity);
    }

    public static void updateDrawerState(DrawerLayout layout, int state, View view) {
        layout.updateDrawerState(state, view);
    }

    public static void setDrawerViewOffset(DrawerLayout layout, View view, float offset) {
        layout.setDrawerViewOffset(view, offset);
    }
}
