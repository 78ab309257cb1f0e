/*
 * Hands out the holder's object cast to Random, so any other type throws ClassCastException.
 */
package app.random

import java.util.Random
import holders.InstanceHolder

class RandomProvider : RandomSourceBase() {
    val random = InstanceHolder(1)

    override fun getRandom(): Random {
        return random.get() as Random
    }
}
