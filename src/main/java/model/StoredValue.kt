package model

import sources.Source

/** The source of a value kept in the app's own store. */
object StoredValue {
    @JvmStatic
    fun create(): Source = Source.STORED
}
