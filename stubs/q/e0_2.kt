// Stand-in for appcompat's AppCompatTextView under the obfuscated name that
// app/textinput/TextInputAccessibilityDelegate uses.
package q

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView

open class e0_2(context: Context) : AppCompatTextView(context)
