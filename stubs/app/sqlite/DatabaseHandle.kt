// Stand-ins for the support SQLite wrapper's internal handle and the holder that caches it, which
// no served package exposes.
package app.sqlite

import android.database.sqlite.SQLiteDatabase

class DatabaseHandle(val database: SQLiteDatabase)

class DatabaseRefHolder {
    var handle: DatabaseHandle? = null
}
