// Stand-in for androidx.core's ContextCompat.getNoBackupFilesDir under the name
// app/mediation/AdBridge uses.
package compat

import android.content.Context
import java.io.File

object ContextCompatUtils {
    @JvmStatic
    fun getNoBackupFilesDir(context: Context): File = context.noBackupFilesDir
}
