/*
 * Three sentiment values; UNKNOWN is declared first, so its ordinal is zero.
 */
package com.zendavia.jedy_core_sdk.data.models;

public enum Sentiment {
    UNKNOWN,
    NEGATIVE,
    POSITIVE
}
