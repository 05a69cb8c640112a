/*
 * Decides whether a navigation step, meaning an intent to start plus an optional finish of the
 * current activity, goes through a full-screen ad first. Each of the four public entry points
 * stores the navigation in the shared static fields. It goes straight to proceedToNext when there
 * is no network or its config value is null or zero. Otherwise it advances its own AdManager
 * counter so that only every Nth call shows an ad. showAdOfType, or AppOpenManager for back
 * presses, takes over the navigation and clears the copy kept here, while proceedToNext performs
 * whatever navigation is still pending.
 */
package app.nativeads;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.facebook.ads.InterstitialAd;
import app.models.AdConfig;
import app.ads.AdManager;
import com.elvinor.Ads.Other.AppOpenManager;

public  class FullscreenAdLauncher {

    /**
     * Activity that proceedToNext uses to start the intent, send the broadcast or finish; each
     * entry point sets it, so proceedToNext must not run before one of them has.
     */
    public static Activity activity;
    /**
     * Navigation waiting to run; it is cleared once it is handed to an ad class or started, so
     * this class starts it at most once.
     */
    public static Intent pendingIntent;
    /**
     * Whether proceedToNext finishes the activity; it goes back to false after finishing or after
     * a hand-off.
     */
    public static boolean finishOnProceed;
    /**
     * Position in the app-open rotation for back-press ads; it starts at 1 and only changes when a
     * back-press ad turn comes up.
     */
    public  static int backPressCount = 1;


    /**
     * Ad gate for ordinary navigation, driven by AdManager.interstitialIndex and
     * config.adsPriority.
     */
    public static void showFullscreen( Activity activity, Intent intent, boolean finish) {

        Log.d("g", "showFullscreenTestCalled: ");
        pendingIntent = intent;
        finishOnProceed = finish;
        FullscreenAdLauncher.activity = activity;

        // Any of these conditions skips the ad and navigates right away; a null or zero
        // adsPriority switches this gate off.
        if (!AdManager.isNetworkConnected(activity) || AdManager.config == null
                || AdManager.config.adsPriority == null || AdManager.config.adsPriority == 0) {
            proceedToNext();
            return;
        }

        // The counter is incremented before the check and wraps to 0 on reaching adsPriority. With
        // adsPriority 3 and the counter at 0, three calls leave it at 1, 2 and 0, so only the
        // third shows an ad. With adsPriority 1, every call shows an ad.
        if (++AdManager.interstitialIndex >= AdManager.config.adsPriority) {
            AdManager.interstitialIndex = 0;
        }

        if (AdManager.interstitialIndex == 0) {
            showAdOfType(activity, AdManager.nextFullscreenAdId(), intent, finish);
        } else {
            proceedToNext();
        }
    }

    /**
     * Ad gate for back presses; on its ad turns it chooses between an interstitial and an app-open
     * ad by backPressCount.
     */
    public static void showFullscreenOnBack(Activity activity, Intent intent, boolean finish) {
        Log.d("g", "showFullscreenonBack: ");
        pendingIntent = intent;
        finishOnProceed = finish;
        FullscreenAdLauncher.activity = activity;

        if (!AdManager.isNetworkConnected(activity) || AdManager.config == null
                || AdManager.config.isShowIntrestitialOnBack == null || AdManager.config.isShowIntrestitialOnBack == 0) {
            proceedToNext();
            return;
        }

        // Same every-Nth scheme as showFullscreen, using backAdCounter and isShowIntrestitialOnBack.
        if (++AdManager.backAdCounter >= AdManager.config.isShowIntrestitialOnBack) {
            AdManager.backAdCounter = 0;
        }

        // With isShowAppOpenOnBack 3, the first two ad turns find backPressCount at 1 and 2, show
        // interstitials and increment it. The third finds 3, shows the app-open ad and resets the
        // count to 1. A value of 0 never selects the app-open ad.
        if (AdManager.backAdCounter == 0) {

            // Every isShowAppOpenOnBack-th back ad is an app-open ad instead of an interstitial
            if (AdManager.config.isShowAppOpenOnBack != 0 && backPressCount == AdManager.config.isShowAppOpenOnBack){
                AppOpenManager.currentActivity = activity;
                AppOpenManager.pendingIntent = intent;
                AppOpenManager.shouldFinishActivity = finish;
                AppOpenManager.showAdIfAvailable(activity);
                backPressCount = 1;
                // The navigation goes to AppOpenManager instead. Clearing it here means a
                // later proceedToNext from this class will not replay it or finish the activity.
                pendingIntent = null;
                if (finishOnProceed) {
                    finishOnProceed = false;
                }
            } else {
                showAdOfType(activity, AdManager.nextFullscreenAdId(), intent, finish);
                backPressCount++;
            }

        } else {
            proceedToNext();
        }
    }

    /**
     * Ad gate driven by callEndAdCounter and callEndAdsPriority; a null or zero callEndAdsPriority
     * navigates immediately.
     */
    public static void showFullscreenAtInterval(Activity activity, Intent intent, boolean finish) {

        Log.d("g", "showFullscreenTestCalled: ");
        pendingIntent = intent;
        finishOnProceed = finish;
        FullscreenAdLauncher.activity = activity;

        if (!AdManager.isNetworkConnected(activity) || AdManager.config == null
                || AdManager.config.callEndAdsPriority == null || AdManager.config.callEndAdsPriority == 0) {
            proceedToNext();
            return;
        }

        // Same every-Nth scheme, using callEndAdCounter and callEndAdsPriority.
        if (++AdManager.callEndAdCounter >= AdManager.config.callEndAdsPriority) {
            AdManager.callEndAdCounter = 0;
        }

        if (AdManager.callEndAdCounter == 0) {
            showAdOfType(activity, AdManager.nextFullscreenAdId(), intent, finish);
        } else {
            proceedToNext();
        }
    }

    /**
     * Ad gate driven by extraInterstitialCounter and showExtraInterstitialPriority; a null or zero
     * value navigates immediately.
     */
    public static void showFullscreenAtPosition(Activity activity, Intent intent, boolean finish) {

        Log.d("g", "showFullscreenTestCalled: ");
        pendingIntent = intent;
        finishOnProceed = finish;
        FullscreenAdLauncher.activity = activity;

        if (!AdManager.isNetworkConnected(activity) || AdManager.config == null
                || AdManager.config.showExtraInterstitialPriority == null || AdManager.config.showExtraInterstitialPriority == 0) {
            proceedToNext();
            return;
        }

        // Same every-Nth scheme, using extraInterstitialCounter and showExtraInterstitialPriority.
        if (++AdManager.extraInterstitialCounter >= AdManager.config.showExtraInterstitialPriority) {
            AdManager.extraInterstitialCounter = 0;
        }

        if (AdManager.extraInterstitialCounter == 0) {
            showAdOfType(activity, AdManager.nextFullscreenAdId(), intent, finish);
        } else {
            proceedToNext();
        }
    }

    // Shows the ad of the network named by adType, falling back when it is not loaded
    public static void showAdOfType(
            Activity activity, String adType, Intent intent, boolean finish) {
        // The ad classes take the navigation over, so a later proceedToNext doesn't replay it.
        pendingIntent = null;
        // The config read below has no null check, so AdManager.config must be set before this
        // public method is called, as the four gates ensure; adType must also be non-null for
        // contains.
        finishOnProceed = false;

        // Only an isPreloadInterstitial of exactly "1" selects PreloadedInterstitialAds. A null or any other
        // value uses InterstitialAds.
        boolean usePreloaded = AdManager.config.isPreloadInterstitial != null && AdManager.config.isPreloadInterstitial.equals("1");

        // Both branches show the progress indicator and copy the navigation into the chosen ad
        // class before dispatching on adType.
        if (usePreloaded){
            AdManager.showProgress(activity);
            PreloadedInterstitialAds.currentActivity = activity;
            PreloadedInterstitialAds.pendingIntent = intent;
            PreloadedInterstitialAds.finishOnClose = finish;

            // Any adType containing "gs" takes the "gs" branch. The full adType is still passed
            // on, because loadServerFallback and showGoogleAdManagerAd receive it.
            switch (adType.contains("gs") ? "gs" : adType) {
                // For the f, a, g and fs codes, a preloaded ad is shown when it is ready; an
                // exception from show is printed and not rethrown.
                case "f":
                    if (PreloadedInterstitialAds.facebookInterstitial != null && PreloadedInterstitialAds.facebookInterstitial.isAdLoaded()) {
                        try {
                            PreloadedInterstitialAds.facebookInterstitial.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Without a ready ad, the network's fallback code is taken from config,
                        // here interstitialFailF, or "0" when the config or the field is null. It
                        // is then loaded and shown through showAdByCode.
                        String adId = "0";
                        AdConfig config1 = AdManager.config;
                        if (config1 != null && config1.interstitialFailF != null) {
                            adId = config1.interstitialFailF;
                        }
                        PreloadedInterstitialAds.loadFallbackAd(activity, adId, "2");
                        PreloadedInterstitialAds.showAdByCode(adId,activity);


                    }
                    break;

                case "a":
                    // Readiness here is the appLovinLoaded flag rather than a check on the ad
                    // object.
                    if (PreloadedInterstitialAds.appLovinLoaded) {
                        try {
                            PreloadedInterstitialAds.appLovinInterstitial.showAd();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        String adId = "0";
                        AdConfig config1 = AdManager.config;
                        if (config1 != null && config1.interstitialFailA != null) {
                            adId = config1.interstitialFailA;
                        }
                        PreloadedInterstitialAds.loadFallbackAd(activity, adId, "2");
                        PreloadedInterstitialAds.showAdByCode(adId,activity);
                    }
                    break;

                case "g":
                    // Unlike the f and fs cases, readiness here is only a non-null check on the
                    // preloaded object.
                    if (PreloadedInterstitialAds.admobInterstitial != null) {
                        try {
                            PreloadedInterstitialAds.admobInterstitial.show(activity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        String adId = "0";
                        AdConfig config1 = AdManager.config;
                        if (config1 != null && config1.interstitialFailG != null) {
                            adId = config1.interstitialFailG;
                        }
                        PreloadedInterstitialAds.loadFallbackAd(activity, adId, "2");
                        PreloadedInterstitialAds.showAdByCode(adId,activity);
                    }
                    break;

                case "fs":
                    if (PreloadedInterstitialAds.facebookServerInterstitial != null && PreloadedInterstitialAds.facebookServerInterstitial.isAdLoaded()) {
                        try {
                            PreloadedInterstitialAds.facebookServerInterstitial.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        String adId = "0";
                        AdConfig config1 = AdManager.config;
                        if (config1 != null && config1.interstitialFailFs != null) {
                            adId = config1.interstitialFailFs;
                        }
                        PreloadedInterstitialAds.loadFallbackAd(activity, adId, "2");
                        PreloadedInterstitialAds.showAdByCode(adId,activity);
                    }

                    break;

                // The u and q codes have no readiness check here; the whole decision is left to
                // PreloadedInterstitialAds.
                case "u":
                    PreloadedInterstitialAds.showUnityAd(activity, "1");
                    break;

                case "q":
                    PreloadedInterstitialAds.showCustomDialog(activity);
                    break;

                case "gs":
                    if (PreloadedInterstitialAds.adManagerInterstitial != null) {
                        try {
                            PreloadedInterstitialAds.adManagerInterstitial.show(activity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }else {
                        // For gs, the fallback code comes from loadServerFallback, which receives
                        // the full adType, instead of from a config field.
                        String adId = PreloadedInterstitialAds.loadServerFallback(activity, adType);
                        PreloadedInterstitialAds.showAdByCode(adId,activity);
                    }
                    break;

                // Unrecognised codes show no ad here and go straight to onAdFinished. This
                // includes any value from nextFullscreenAdId that matches no case.
                default:
                    PreloadedInterstitialAds.onAdFinished();
                    break;
            }


        }else {
            // Without preloading, each network's show method is called with the ad unit id
            // AdManager holds for that network.
            AdManager.showProgress(activity);
            InterstitialAds.currentActivity = activity;
            InterstitialAds.pendingIntent = intent;
            InterstitialAds.finishOnClose = finish;

            switch (adType.contains("gs") ? "gs" : adType) {
                case "a":
                    InterstitialAds.showAppLovinAd(activity, "1");
                    break;
                case "f":
                    InterstitialAds.showFacebookAd(activity, AdManager.facebookInterstitialPlacementId, "1");
                    break;
                case "g":
                    InterstitialAds.showGoogleAd(activity, AdManager.admobInterstitialAdUnitId, "1");
                    break;
                case "fs":
                    // fs asks AdManager for a server placement id on each call, instead of using a
                    // fixed field.
                    InterstitialAds.showFacebookServerAd(activity, AdManager.nextFacebookServerInterstitialId(), "1");
                    break;
                case "u":
                    InterstitialAds.showUnityAd(activity, "1");
                    break;
                case "q":
                    InterstitialAds.showQurekaFullAd(activity);
                    break;
                case "gs":
                    InterstitialAds.showGoogleAdManagerAd(activity, adType, "1");
                    break;

                // Unknown codes go to closeAdAndProceed without showing an ad.
                default:
                    InterstitialAds.closeAdAndProceed();
                    break;
            }

        }



    }


    /**
     * Performs the navigation still held here and removes the progress indicator; the gates call
     * it whenever they skip the ad.
     */
    public static void proceedToNext() {
        AdManager.dismissProgress();

        // Clearing after the start keeps a repeated call from opening the activity twice. After
        // showAdOfType has handed the intent off, this field is null and the broadcast branch runs
        // instead.
        if (pendingIntent != null) {
            activity.startActivity(pendingIntent);
            pendingIntent = null;
        } else {
            // With nothing to start, a broadcast whose action is AdManager.activityTag is sent
            // instead.
            Intent intent = new Intent(AdManager.activityTag);
            activity.sendBroadcast(intent);
        }

        // The flag is reset after finishing, so a later call that comes without a new entry point
        // does not finish the activity again.
        if (finishOnProceed) {
            activity.finish();
            finishOnProceed = false;
        }
    }
}
