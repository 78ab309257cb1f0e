// Stand-in for androidx.core's private FontProvider.ContentQueryWrapper as
// app/support/WrapperAdapter (mode 10) implements it.
package fontprovider

import android.database.Cursor
import android.net.Uri

interface ClosableHandle {
    fun close()

    fun queryProvider(uri: Uri?, projection: Array<out String?>?, selection: Array<out String?>?): Cursor?
}
