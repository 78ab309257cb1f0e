package sources

import kotlinx.serialization.Serializable

/** Where a selected setting comes from: STORED is the value kept in the app's own store. */
@Serializable
enum class Source { STORED }
