/*
 * Stateless helpers for three separate UI tasks: reading the class name of the top activity in the
 * first task, building offer features from three parallel resource arrays, and making chosen
 * substrings of a TextView tappable links. Each function works only on its arguments and on
 * Android resources or services; no state is shared between calls.
 */
package app.spans

import android.app.ActivityManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.zendavia.jedy_core_sdk.R
import com.zendavia.jedy_core_sdk.data.models.ClickableLink
import com.zendavia.jedy_core_sdk.data.models.OfferFeature

object ClickableTextHelper {

    fun getTopActivityName(context: Context): String? {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // From M on, the app's own task list is read; older releases use the running-task query
        // limited to one task. Either path yields null when no task or top activity exists.
        val topActivity = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activityManager.appTasks.firstOrNull()?.taskInfo?.topActivity
        } else {
            activityManager.getRunningTasks(1).firstOrNull()?.topActivity
        }
        return topActivity?.className
    }

    fun loadItems(context: Context): ArrayList<OfferFeature> {
        val resources = context.resources
        // Icon IDs are copied out of a typed array, and entries without a resource become -1. The
        // array is recycled after copying, as TypedArray requires.
        val iconResIds = resources.obtainTypedArray(R.array.jsdk_list_icons).let { typedArray ->
            val resources = ArrayList<Int>(typedArray.length())
            for (i in 0 until typedArray.length()) {
                resources.add(typedArray.getResourceId(i, -1))
            }
            typedArray.recycle()
            resources
        }
        val attrs = resources.getIntArray(R.array.jsdk_list_text_attrs)
        val texts = resources.getStringArray(R.array.jsdk_list_texts)
        // The list is cut to the shortest array, e.g. 5 icons, 4 texts and 6 attrs give 4 items.
        // An attr of exactly 1 marks an item premium.
        val count = minOf(attrs.size, iconResIds.size, texts.size)
        val items = ArrayList<OfferFeature>(count)
        for (i in 0 until count) {
            val iconResId = iconResIds[i]
            val text = texts[i]
            val isPremium = attrs[i] == 1
            items += OfferFeature(iconResId, text, isPremium)
        }
        return items
    }

    fun linkifyTexts(textView: TextView, fullText: String, vararg clickableTexts: ClickableLink) {
        val spannableString = SpannableString(fullText)

        for (clickableLink in clickableTexts) {
            // Each link gets its own pair of spans, since setting one span object twice only moves
            // it. The colour span keeps the link in the view's current text colour.
            val foregroundColorSpan = ForegroundColorSpan(textView.currentTextColor)
            val clickableSpan = ClickableUrlSpan(clickableLink)
            // Only the first occurrence is linked; links whose text is absent are skipped without
            // error.
            val startIndex = fullText.indexOf(clickableLink.clickableText)
            if (startIndex != -1) {
                val endIndex = startIndex + clickableLink.clickableText.length
                spannableString.setSpan(clickableSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                spannableString.setSpan(foregroundColorSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            }
        }
        textView.text = spannableString
        // The movement method is what delivers taps to the clickable spans. A transparent
        // highlight hides the press tint.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.highlightColor = Color.TRANSPARENT
    }
}
