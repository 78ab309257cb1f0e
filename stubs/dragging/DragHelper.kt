// Stand-in for androidx.customview's ViewDragHelper as Material's side sheet behaviour (see
// DeferredTask kind 2) and drawer/DrawerDragCallback use it: whether a settle is still moving,
// the captured view, and a settle target.
package dragging

import android.view.View

open class DragHelper {
    @JvmField
    var capturedView: View? = null

    open fun continueSettling(): Boolean = false

    open fun captureChildView(pointerId: Int, view: View) {
        capturedView = view
    }

    /**
     * Jumps at once, unlike ViewDragHelper, which animates and returns true while moving.
     */
    open fun settleCapturedViewAt(finalLeft: Int, finalTop: Int): Boolean {
        val view = capturedView ?: return false
        view.offsetLeftAndRight(finalLeft - view.left)
        view.offsetTopAndBottom(finalTop - view.top)
        return false
    }
}
