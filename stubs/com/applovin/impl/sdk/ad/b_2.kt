// Stand-in for an AppLovin SDK ad model under the decompiler's name that
// app/interstitial/ReviewFlowCallback passes on.
package com.applovin.impl.sdk.ad

class b_2
