package com.iab.omid.library.bytedance2.utils;

import android.webkit.WebView;

import androidx.annotation.NonNull;

import java.util.Set;

import webmessaging.MessageListener;
import webmessaging.WebMessaging;

/**
 * Thin wrappers over WebMessaging; adding and removing a listener both key it by name.
 */
public class i_2 {
    public void a(@NonNull WebView webView, @NonNull String name) {
        WebMessaging.removeListener(webView, name);
    }

    public void a(@NonNull WebView webView, @NonNull String name, @NonNull Set<String> set, @NonNull MessageListener listener) {
        WebMessaging.addListener(webView, name, set, listener);
    }
}
