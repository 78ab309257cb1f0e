// Stand-ins for Material's side sheet internals (see DeferredTask kind 2), which the served
// library keeps private: the behaviour's drag helper (k), state (j) and state setter (w), and the
// task that settles the sheet.
package sheets

import dragging.DragHelper

open class SideSheetBehavior {
    @JvmField
    var k: DragHelper? = null

    @JvmField
    var j: Int = 0

    open fun w(state: Int) {
        j = state
    }
}

open class SideSheetHideTask(@JvmField val behavior: Any, @JvmField val targetState: Int) {
    @JvmField
    var isPosted = false

    open fun continueSettlingToState(state: Int) = Unit
}
