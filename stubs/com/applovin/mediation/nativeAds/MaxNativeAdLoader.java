// Stand-in for AppLovin MAX: loads a native ad; a non-empty ad unit id fills with placeholder text, an empty one
// fails with no fill.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

public class MaxNativeAdLoader {

    private final String adUnitId;
    private final Context context;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
        this.context = context;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener == null) {
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        if (adUnitId != null && !adUnitId.isEmpty()) {
            // Each fill builds a new view with fixed placeholder text, where MAX fills the view
            // from an ad it fetches.
            handler.post(() -> {
                MaxNativeAdView view = new MaxNativeAdView(context);
                view.getTitleTextView().setText("Sponsored app");
                view.getAdvertiserTextView().setText("Sample Advertiser");
                view.getBodyTextView().setText("An app picked for you.");
                view.getCallToActionButton().setText("Install");
                listener.onNativeAdLoaded(view, new MaxAd() {
                });
            });
        } else {
            handler.post(() -> listener.onNativeAdLoadFailed(adUnitId, new MaxError("No fill")));
        }
    }
}
