// Stand-in for androidx.customview's ViewDragHelper.Callback in the shortened, reordered form
// and obfuscated name that drawer/DrawerDragCallback overrides.
package com.bumptech.glide

import android.view.View

abstract class c_2 {
    /** tryCaptureView */
    abstract fun H(pointerId: Int, view: View): Boolean

    /** clampViewPositionHorizontal */
    open fun d(left: Int, view: View): Int = 0

    /** clampViewPositionVertical */
    open fun e(top: Int, view: View): Int = 0

    /** getViewHorizontalDragRange */
    open fun n(view: View): Int = 0

    /** onEdgeDragStarted */
    open fun p(edgeFlags: Int, pointerId: Int) = Unit

    /** onEdgeTouched */
    open fun q() = Unit

    /** onViewCaptured */
    open fun r(activePointerId: Int, view: View) = Unit

    /** onViewDragStateChanged */
    open fun s(state: Int) = Unit

    /** onViewPositionChanged */
    open fun t(view: View, left: Int, top: Int) = Unit

    /** onViewReleased */
    open fun u(view: View, xVelocity: Float, yVelocity: Float) = Unit
}
