// Stand-ins for kotlin.random's internal bases of its platform random sources, which no served
// package exposes: one hands out a java.util.Random, the other also draws longs in a range.
package app.random

abstract class RandomSourceBase {
    abstract fun getRandom(): java.util.Random
}

abstract class RandomSource {
    abstract fun nextRandom(): java.util.Random

    abstract fun nextLong(from: Long, until: Long): Long
}
