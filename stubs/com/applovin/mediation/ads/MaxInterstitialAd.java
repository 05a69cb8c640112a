// Stand-in for AppLovin MAX: an interstitial; a non-empty ad unit id fills, an empty one fails with no fill;
// showAd() reports displayed, then hidden.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class MaxInterstitialAd {

    private final String adUnitId;
    private final MaxAd ad = new MaxAd() {
    };
    private MaxAdListener listener;
    private boolean ready;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike MAX, no network request is made; the result is reported on a later main-looper turn.
     */
    public void loadAd() {
        Handler handler = new Handler(Looper.getMainLooper());
        if (adUnitId != null && !adUnitId.isEmpty()) {
            handler.post(() -> {
                ready = true;
                if (listener != null) {
                    listener.onAdLoaded(ad);
                }
            });
        } else if (listener != null) {
            handler.post(() -> listener.onAdLoadFailed(adUnitId, new MaxError("No fill")));
        }
    }

    public void showAd() {
        if (listener == null) {
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        if (!ready) {
            handler.post(() -> listener.onAdDisplayFailed(ad, new MaxError("Ad not ready")));
            return;
        }
        ready = false;
        handler.post(() -> listener.onAdDisplayed(ad));
        // Hidden follows displayed at once here, where a real MAX ad stays up until the user
        // closes it.
        handler.post(() -> listener.onAdHidden(ad));
    }
}
