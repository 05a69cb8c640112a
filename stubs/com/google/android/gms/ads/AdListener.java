// Stand-in for Google Mobile Ads: listener of an AdLoader's load.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
