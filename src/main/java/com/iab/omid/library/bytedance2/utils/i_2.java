package com.iab.omid.library.bytedance2.utils;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.webkit.WebViewCompat;

import java.util.Set;

/**
 * Thin wrappers over WebViewCompat; adding and removing a web message listener both key it by
 * name.
 */
public class i_2 {
    public void a(@NonNull WebView webView, @NonNull String name) {
        WebViewCompat.removeWebMessageListener(webView, name);
    }

    public void a(@NonNull WebView webView, @NonNull String name, @NonNull Set<String> set, @NonNull WebViewCompat.WebMessageListener listener) {
        WebViewCompat.addWebMessageListener(webView, name, set, listener);
    }
}
