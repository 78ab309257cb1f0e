// Stand-in for Crashlytics' analytics event logger as app/support/WrapperAdapter implements it.
package events

import android.os.Bundle

interface EventSink {
    fun onAppEvent(bundle: Bundle?)
}
