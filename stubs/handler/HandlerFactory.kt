// Stand-in for androidx.core's HandlerCompat.createAsync under the name app/support/WrapperAdapter
// uses.
package handler

import android.os.Handler
import android.os.Looper

object HandlerFactory {
    @JvmStatic
    fun createAsync(looper: Looper): Handler = Handler.createAsync(looper)
}
