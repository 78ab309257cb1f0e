// Stand-in for Pangle's static application context holder that app/mediation/AdBridge reads.
package appcontext

import android.content.Context

object AppContextHolder {
    lateinit var context: Context
}
