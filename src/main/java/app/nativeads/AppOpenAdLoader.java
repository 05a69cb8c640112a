/*
 * Receives load results for splash app-open ads. On success it shows the ad with an
 * AdFullScreenCallback attached. On failure it picks a fallback ad type from the static
 * SplashAppOpenAds.adsType and the AdManager config, resolves that type's unit id and loads again,
 * passing itself as the callback. A fallback is tried only while SplashAppOpenAds.adLoadStarted is
 * true; otherwise the splash moves on through SplashActivity.instance.nextScreen().
 */
package app.nativeads;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.elvinor.Ads.Activity.SplashActivity;

import adhelpers.SplashAppOpenAds;
import app.ads.AdManager;

public class AppOpenAdLoader extends AppOpenAd.AppOpenAdLoadCallback {
    public final Activity activity;
    public AppOpenAdLoader(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Fall back to the next configured ad source and retry once
        if(SplashAppOpenAds.adsType.equals("g") && AdManager.config.appOpenFailG.contains("gs") && SplashAppOpenAds.adLoadStarted) {
            // Because appOpenFailG contains "gs", the unit id below is resolved through
            // AdManager.getAppOpenId.
            SplashAppOpenAds.adsType = AdManager.config.appOpenFailG;
        }
        else if(SplashAppOpenAds.adsType.contains("gs") && AdManager.adManagerAppOpenFallbacks != null && SplashAppOpenAds.adLoadStarted) {
            String currentType = SplashAppOpenAds.adsType;
            // The type stays "0" when no fallback entry has a matching key, which leads to the
            // countdown below.
            SplashAppOpenAds.adsType = "0";
            // The first entry whose key matches wins, and any later entries with the same key are
            // ignored.
            if (AdManager.adManagerAppOpenFallbacks!=null)  for (int i=0; i<AdManager.adManagerAppOpenFallbacks.size(); i++) if(currentType.equals(AdManager.adManagerAppOpenFallbacks.get(i).key)) { SplashAppOpenAds.adsType = AdManager.adManagerAppOpenFallbacks.get(i).value; break; }
        } else if(SplashAppOpenAds.adsType.equals("q") && SplashAppOpenAds.adLoadStarted) {
            // A "q" type ends the fallback chain here, and the countdown starts.
            SplashAppOpenAds.adsType = "0";
            SplashActivity.instance.nextScreen();
            return;
        } else {
            SplashActivity.instance.nextScreen();
            return;
        }
        String adId = "0";
        if(SplashAppOpenAds.adsType.equals("g")) {
            adId = AdManager.appOpenAdUnitId;
        }
        else if(SplashAppOpenAds.adsType.contains("gs")) {
            // The new type string itself is passed as the lookup key for the unit id.
            adId = AdManager.getAppOpenId(SplashAppOpenAds.adsType);
        } else if (SplashAppOpenAds.adsType.equals("0"))
        {
            SplashActivity.instance.nextScreen();
            return;
        }

        // Clearing the flag makes every branch guard above false, so a second failure goes
        // straight to nextScreen() instead of another retry.
        SplashAppOpenAds.adLoadStarted = false;
        AppOpenAd.load(activity,adId, new AdRequest.Builder().build(), AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,this);
    }

    @Override
    public void onAdLoaded(AppOpenAd appOpenAd) {
        // The callback is set before show() so that a dismissal or a failed show reaches it.
        appOpenAd.setFullScreenContentCallback(new AdFullScreenCallback());
        appOpenAd.show(activity);
    }
}
