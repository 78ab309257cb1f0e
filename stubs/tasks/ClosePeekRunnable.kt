// Stand-in for an R8-merged library Runnable under the name that drawer/DrawerDragCallback (kind
// 18, DrawerLayout's drawer peek) and util/loader/CallbackAdapter (kind 27) post. The work each
// kind stands for belongs to the library that owns it; here a run does nothing.
package tasks

class ClosePeekRunnable(val owner: Any, val kind: Int) : Runnable {
    override fun run() = Unit
}
