// Stand-in for Google Mobile Ads' reward item.
package com.google.android.gms.ads.rewarded

interface RewardItem {
    fun getType(): String

    fun getAmount(): Int
}
