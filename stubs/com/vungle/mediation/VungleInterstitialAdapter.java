// Stand-in for the AdMob Vungle mediation adapter's interstitial adapter (not served) with its
// mediation listener, as app/mediation/AdBridge forwards Vungle's callbacks to it.
package com.vungle.mediation;

import com.google.android.gms.ads.AdError;

public class VungleInterstitialAdapter {
    /** The mediation interstitial listener. */
    public interface Listener {
        void onAdLoaded(VungleInterstitialAdapter adapter);

        void onAdFailedToLoad(VungleInterstitialAdapter adapter, AdError error);

        void onAdClicked(VungleInterstitialAdapter adapter);

        void onAdClosed(VungleInterstitialAdapter adapter);

        void onAdLeftApplication(VungleInterstitialAdapter adapter);

        void onAdOpened(VungleInterstitialAdapter adapter);
    }

    public Listener listener;

    /** The adapter's listener, or null once it is cleared. */
    public static Listener k(VungleInterstitialAdapter adapter) {
        return adapter.listener;
    }
}
