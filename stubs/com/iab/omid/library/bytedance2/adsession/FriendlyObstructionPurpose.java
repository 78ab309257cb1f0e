// Stand-in for OMID's friendly obstruction purposes in Pangle's partner copy.
package com.iab.omid.library.bytedance2.adsession;

public enum FriendlyObstructionPurpose {
    VIDEO_CONTROLS,
    CLOSE_AD,
    NOT_VISIBLE,
    OTHER
}
