/*
 * Grid layout manager whose only constructor is protected and passes a null context and a span
 * count of 0.
 */
package com.zendavia.jedy_core_sdk.utils;

import androidx.recyclerview.widget.GridLayoutManager;

public final class AdsGridLayoutManager<T> extends GridLayoutManager {

    protected AdsGridLayoutManager() {
        super(null, 0);
    }

}
