// Stand-in for the view drag helper inside Material's side sheet behaviour (see DeferredTask
// kind 2): whether a settle is still moving.
package dragging

open class DragHelper {
    open fun continueSettling(): Boolean = false
}
