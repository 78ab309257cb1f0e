// Stand-in for RevenueCat's generic result callback.
package com.revenuecat.purchases.interfaces

fun interface Callback<T> {
    fun onReceived(result: T)
}
