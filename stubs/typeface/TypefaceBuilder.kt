// Stand-in for AndroidX core's internal TypefaceCompat implementation (see DeferredTask kind 1):
// builds a typeface from fetched fonts.
package typeface

import android.content.Context
import android.graphics.Typeface
import fontinfo.FontResult

class TypefaceBuilder {
    /** The default typeface for a usable font result, null when there is none. */
    fun create(context: Context, fonts: Array<FontResult>, style: Int): Typeface? =
        if (fonts.any { it.resultCode == 0 }) Typeface.defaultFromStyle(style) else null

    companion object {
        @JvmField
        val instance = TypefaceBuilder()
    }
}
