// Stand-in for kotlin.random's internal per-thread holder of a java.util.Random, which no served
// package exposes: each thread gets its own Random. The kind number names the holder.
package holders

class InstanceHolder(val kind: Int) : ThreadLocal<java.util.Random>() {
    override fun initialValue() = java.util.Random()
}
