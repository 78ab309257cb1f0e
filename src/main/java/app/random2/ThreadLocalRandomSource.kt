/*
 * Draws randomness from the calling thread's own ThreadLocalRandom, so threads share no generator
 * state and take no lock.
 */
package app.random2

import app.random.RandomSource
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : RandomSource() {
    override fun nextRandom(): Random {
        return ThreadLocalRandom.current()
    }

    override fun nextLong(from: Long, until: Long): Long {
        return ThreadLocalRandom.current().nextLong(from, until)
    }
}
