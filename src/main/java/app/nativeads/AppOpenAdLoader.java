package app.nativeads;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.elvinor.Ads.Activity.SplashActivity;

import app.ads.AdManager;

/**
 * A loaded ad is shown at once in the same activity.
 */
public class AppOpenAdLoader extends AppOpenAd.AppOpenAdLoadCallback {
    public final Activity activity;
    public AppOpenAdLoader(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Fall back to the next configured ad source and retry once
        if(AdFlags.adType.equals("g") && AdManager.config.appOpenFailG.contains("gs") && AdFlags.enabled) {
            AdFlags.adType = AdManager.config.appOpenFailG;
        }
        else if(AdFlags.adType.contains("gs") && AdManager.sponsoredApps != null && AdFlags.enabled) {
            String currentType = AdFlags.adType;
            // The type stays "0" when no sponsored entry has a matching key, which leads to the
            // countdown below.
            AdFlags.adType = "0";
            if (AdManager.sponsoredApps!=null)  for (int i=0; i<AdManager.sponsoredApps.size(); i++) if(currentType.equals(AdManager.sponsoredApps.get(i).key)) { AdFlags.adType = AdManager.sponsoredApps.get(i).adId; break; }
        } else if(AdFlags.adType.equals("q") && AdFlags.enabled) {
            // A "q" type ends the fallback chain here.
            AdFlags.adType = "0";
            return;
        } else {
            SplashActivity.instance.startSplashCountdown();
            return;
        }
        String adId = "0";
        if(AdFlags.adType.equals("g")) {
            adId = AdManager.appOpenAdUnitId;
        }
        else if(AdFlags.adType.contains("gs")) {
            adId = AdManager.getAppOpenId(AdFlags.adType);
        } else if (AdFlags.adType.equals("0"))
        {
            SplashActivity.instance.startSplashCountdown();
            return;
        }

        // Clearing the flag limits this to one retry. On the next failure every branch above is
        // skipped, and the countdown starts.
        AdFlags.enabled = false;
        AdRequest request3 = new AdRequest.Builder().build();
        AppOpenAd.load(activity,adId, request3, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,this);
    }

    @Override
    public void onAdLoaded(AppOpenAd appOpenAd) {
        ((AppOpenAd) appOpenAd).setFullScreenContentCallback(new AdFullScreenCallback(this));
        ((AppOpenAd) appOpenAd).show(activity);
    }
}
