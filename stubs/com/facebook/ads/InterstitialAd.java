// Stand-in for Facebook Audience Network: an interstitial; a non-empty placement id fills, an empty one fails with
// no fill; show() reports displayed, then dismissed.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {

    private final String placementId;
    private InterstitialAdListener listener;
    private boolean adLoaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialAdLoadConfigBuilder();
    }

    /**
     * Fill is decided by the placement id alone and reported on a later main-looper turn, where
     * Audience Network requests an ad over the network.
     */
    public void loadAd(InterstitialLoadAdConfig config) {
        listener = config.listener;
        Handler handler = new Handler(Looper.getMainLooper());
        if (placementId != null && !placementId.isEmpty()) {
            handler.post(() -> {
                adLoaded = true;
                if (listener != null) {
                    listener.onAdLoaded(this);
                }
            });
        } else if (listener != null) {
            handler.post(() -> listener.onError(this, new AdError("No fill")));
        }
    }

    public boolean isAdLoaded() {
        return adLoaded;
    }

    public boolean show() {
        if (!adLoaded) {
            return false;
        }
        adLoaded = false;
        if (listener != null) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> listener.onInterstitialDisplayed(this));
            // Dismissal is posted right after display, with no user closing the ad as in Audience
            // Network.
            handler.post(() -> listener.onInterstitialDismissed(this));
        }
        return true;
    }

    public static class InterstitialLoadAdConfig {
        private final InterstitialAdListener listener;

        private InterstitialLoadAdConfig(InterstitialAdListener listener) {
            this.listener = listener;
        }
    }

    public static class InterstitialAdLoadConfigBuilder {
        private InterstitialAdListener listener;

        public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return new InterstitialLoadAdConfig(listener);
        }
    }
}
