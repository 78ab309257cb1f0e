// Stand-in for emoji2's font request pair (the provider and its worker) under the obfuscated name
// that app/task/TaskRunnable (kind 14) reads.
package androidx.recyclerview.widget

class J_2(@JvmField val a: Any?, @JvmField val b: Any?)
