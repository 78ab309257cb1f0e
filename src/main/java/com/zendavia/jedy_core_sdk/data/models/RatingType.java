/*
 * Rating flow choices, each with a fixed int code from 1 to 3.
 */
package com.zendavia.jedy_core_sdk.data.models;

public enum RatingType {IN_APP_REVIEW(1), RATE_US_FILTER(2), CUSTOM_RATING_DIALOG(3);

    public final int value;

    RatingType(final int newValue) {
        value = newValue;
    }
}
