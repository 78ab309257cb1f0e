// Stand-in for kotlinx.coroutines' internal ThreadSafeHeap, which no served package exposes: the
// project's copy of that heap is app.heap.PriorityHeap, so the name stands for it.
package i6

typealias O = app.heap.PriorityHeap
