// Stand-in for Google Mobile Ads: an Ad Manager interstitial; a non-empty ad unit id fills, an empty one fails with no fill.
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class AdManagerInterstitialAd extends InterstitialAd {

    public static void load(Context context, String adUnitId, AdManagerAdRequest adRequest, AdManagerInterstitialAdLoadCallback callback) {
        Handler handler = new Handler(Looper.getMainLooper());
        if (adUnitId != null && !adUnitId.isEmpty()) {
            handler.post(() -> callback.onAdLoaded(new AdManagerInterstitialAd()));
        } else {
            handler.post(() -> callback.onAdFailedToLoad(new LoadAdError(3, "No fill.")));
        }
    }
}
