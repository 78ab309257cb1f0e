// Stand-in for Pangle's video disk cache that app/mediation/AdBridge sets up: a directory with a
// size limit, trimmed by a task on its handler to the oldest files over the limit.
package diskcache

import android.os.Handler
import android.os.Looper
import java.io.File

class LruDiskCache(@JvmField val directory: File) {
    @JvmField
    var maxSize = 0L

    @JvmField
    val handler = Handler(Looper.getMainLooper())

    @JvmField
    val trimTask = Runnable {
        val files = directory.listFiles()?.sortedBy { it.lastModified() } ?: return@Runnable
        var total = files.sumOf { it.length() }
        for (file in files) {
            if (total <= maxSize) break
            total -= file.length()
            file.delete()
        }
    }
}
