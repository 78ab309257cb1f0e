/*
 * Ad display modes, each carrying a fixed int code from 0 to 3.
 */
package com.zendavia.jedy_core_sdk.data.models;

public enum AdMode {
    NONE(0),
    INTERSTITIAL_ONLY(1),
    OFFER_INTERSTITIAL(2),
    OFFER_ONLY(3);

    public final int value;

    AdMode(final int newValue) {
        value = newValue;
    }
}
