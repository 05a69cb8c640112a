/*
 * Reacts to the full-screen events of an app-open ad by updating static state in AppOpenManager.
 * Showing sets isShowingAd; dismissal clears the ad and the flag, starts a new load and, if a
 * current activity exists, calls showPendingIntent. A failed show calls only showPendingIntent and
 * starts no new load.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.elvinor.Ads.Other.AppOpenManager;

/**
 * Keeps the ad priority (the network code) so a dismissed ad can reload one of the same code.
 */
public class AppOpenCallback extends FullScreenContentCallback {
    public final String adPriority;

    public AppOpenCallback(String adPriority) {
        this.adPriority = adPriority;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AppOpenManager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        AppOpenManager.loadAd(this.adPriority, Boolean.TRUE);
        if (AppOpenManager.currentActivity != null) {
            AppOpenManager.showPendingIntent();
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        if (AppOpenManager.currentActivity != null) {
            AppOpenManager.showPendingIntent();
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenManager.isShowingAd = true;
    }
}
