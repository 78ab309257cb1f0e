package com.zendavia.jedy_core_sdk.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Shows the face for a star rating: its drawable's level is the number of whole stars.
 */
class RateImageView(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    fun setRate(rate: Float) {
        // toInt truncates: 2.5 stars sets level 2, so half stars show the lower face.
        setImageLevel(rate.toInt())
    }
}
