/*
 * Dialog display modes, each with a fixed int code from 0 to 2.
 */
package com.zendavia.jedy_core_sdk.data.models;

public enum DialogMode {
    DISABLED(0),
    BANNER(1),
    RATE_US(2);

    public final int value;

    DialogMode(final int newValue) {
        value = newValue;
    }
}
