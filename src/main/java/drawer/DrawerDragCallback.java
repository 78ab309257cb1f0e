/*
 * Drag callback for a DrawerLayout that clamps a dragged drawer horizontally, holds its top fixed,
 * reports its visible fraction to the layout and settles it open or closed on release. dragHelper
 * is not set here and must be assigned before p, s or u runs.
 */
package drawer;

import tasks.ClosePeekRunnable;

import dragging.DragHelper;

import android.view.View;

import dragging.DrawerLayout;

public final class DrawerDragCallback extends com.bumptech.glide.c_2 {
    public DragHelper dragHelper;
    public final ClosePeekRunnable closeRunnable;
    public final DrawerLayout drawer;
    public final int peekEdge;

    public DrawerDragCallback(DrawerLayout drawerLayout, int edgeGravity) {
        this.drawer = drawerLayout;
        this.closeRunnable = new ClosePeekRunnable(this, 18);
        this.peekEdge = edgeGravity;
    }

    @Override
    public final boolean H(int pointerId, View view) {
        DrawerLayout drawerLayout = this.drawer;
        return DrawerLayout.n(view)
                && drawerLayout.a(this.peekEdge, view)
                && drawerLayout.h(view) == 0;
    }

    @Override
    public final int d(int left, View view) {
        DrawerLayout drawerLayout = this.drawer;
        if (drawerLayout.a(3, view)) {
            // Clamps left into [-width, 0] when a(3, view) holds, otherwise into [parentWidth -
            // width, parentWidth]; e.g. width 300 in a 1080 parent gives [-300, 0] or [780, 1080].
            return Math.max(-view.getWidth(), Math.min(left, 0));
        }
        int width = drawerLayout.getWidth();
        return Math.max(width - view.getWidth(), Math.min(left, width));
    }

    @Override
    public final int e(int top, View view) {
        return view.getTop();
    }

    @Override
    public final int n(View view) {
        return DrawerLayout.n(view) ? view.getWidth() : 0;
    }

    @Override
    public final void p(int edgeFlags, int pointerId) {
        DrawerLayout drawerLayout = this.drawer;
        View drawerView = (edgeFlags & 1) == 1 ? drawerLayout.e(3) : drawerLayout.e(5);
        if (drawerView == null || drawerLayout.h(drawerView) != 0) {
            return;
        }
        this.dragHelper.captureChildView(pointerId, drawerView);
    }

    @Override
    public final void q() {
        this.drawer.postDelayed(this.closeRunnable, 160L);
    }

    @Override
    public final void r(int activePointerId, View view) {
        ((DrawerLayoutParams) view.getLayoutParams()).isPeeking = false;
        // Any peekEdge other than 3 makes 3 the opposite edge.
        int otherEdge = this.peekEdge == 3 ? 5 : 3;
        DrawerLayout drawerLayout = this.drawer;
        View otherDrawer = drawerLayout.e(otherEdge);
        if (otherDrawer != null) {
            drawerLayout.c(otherDrawer, true);
        }
    }

    @Override
    public final void s(int state) {
        this.drawer.t(state, this.dragHelper.capturedView);
    }

    @Override
    public final void t(View view, int left, int top) {
        float width = view.getWidth();
        DrawerLayout drawerLayout = this.drawer;
        // Fraction of the drawer on screen; e.g. width 300 at left -150 gives (-150 + 300) / 300 =
        // 0.5, and on the other side left 930 in a 1080 parent gives (1080 - 930) / 300 = 0.5.
        float width2 = (drawerLayout.a(3, view) ? (left + width) / width : (drawerLayout.getWidth() - left) / width);
        drawerLayout.q(view, width2);
        // Values 4 and 0 are View.INVISIBLE and View.VISIBLE, so a fully hidden drawer stops being
        // visible.
        view.setVisibility(width2 == 0.0f ? 4 : 0);
        drawerLayout.invalidate();
    }

    @Override
    public final void u(View view, float xVelocity, float yVelocity) {
        int finalLeft;
        DrawerLayout drawerLayout = this.drawer;
        DrawerLayoutParams drawerLayoutParams = (DrawerLayoutParams) view.getLayoutParams();
        float onScreen = drawerLayoutParams.onScreen;
        int width = view.getWidth();
        if (drawerLayout.a(3, view)) {
            // Motion toward the open side, or no motion with more than half the drawer showing,
            // settles it open; e.g. xVelocity 0 and onScreen 0.6 settle at 0, while 0.4 settles at
            // -width.
            finalLeft = (xVelocity > 0.0f || (xVelocity == 0.0f && onScreen > 0.5f)) ? 0 : -width;
        } else {
            int width2 = drawerLayout.getWidth();
            finalLeft = (xVelocity < 0.0f || (xVelocity == 0.0f && onScreen > 0.5f)) ? width2 - width : width2;
        }
        this.dragHelper.settleCapturedViewAt(finalLeft, view.getTop());
        drawerLayout.invalidate();
    }
}
