/*
 * Preloads and shows full-screen interstitials from AppLovin MAX, Google Mobile Ads (AdMob and Ad
 * Manager), Meta Audience Network and Unity Ads, plus a custom in-app dialog, picking the network
 * from the comma-separated AdManager.config.adsSequence. preloadNextAd loads the entry at
 * AdManager.fullscreenIndex at stage "1". Each failed load moves to a configured fallback network
 * at stage "2", then stage "0", and a failure at any later stage calls onAdFinished. showAdByCode
 * shows a ready instance, or loads a recheck network and polls it with startRetryTimer. All state
 * is in static fields shared by the callbacks, and onAdFinished is the common exit after a show or
 * a final failure.
 */
package app.nativeads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.dhyan.globalvideocall.livevidecall.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import app.ads.AdManager;

public class PreloadedInterstitialAds {


    /**
     * Non-null from the start of a MAX load until the ad is hidden or fails, so it does not mean
     * an ad is ready; appLovinLoaded carries readiness.
     */
    public static MaxInterstitialAd appLovinInterstitial;
    /**
     * Assigned only in onAdLoaded, so non-null means an ad is ready; admobLoading covers the time
     * a request is in flight.
     */
    public static InterstitialAd admobInterstitial;
    /**
     * Both Audience Network fields are assigned before loadAd is called, so non-null does not mean
     * loaded; the show paths also check isAdLoaded.
     */
    public static com.facebook.ads.InterstitialAd facebookInterstitial;
    public static com.facebook.ads.InterstitialAd facebookServerInterstitial;
    /**
     * Assigned only when an Ad Manager load succeeds, so non-null means ready to show.
     */
    public static AdManagerInterstitialAd adManagerInterstitial;
    /**
     * This class only reads it; onAdFinished uses it to start pendingIntent, send the broadcast
     * and finish, so it has to be set before any ad flow ends.
     */
    public static Activity currentActivity;
    /**
     * appLovinLoaded is true from onAdLoaded until the next load failure or new instance.
     * admobLoading stays true after a successful load, which is harmless because the load guard
     * also needs admobInterstitial to be null.
     */
    public static Boolean appLovinLoaded = false, admobLoading = false;

    /**
     * One-shot: onAdFinished starts it once and nulls it, and sends the broadcast only when it is
     * null.
     */
    public static Intent pendingIntent = null;
    /**
     * One-shot: onAdFinished finishes currentActivity after routing and then clears it.
     */
    public static boolean finishOnClose = false;
    /**
     * Set by onAdFinished, cleared by loadFallbackAd, and consumed by the first retry-timer tick
     * that sees it.
     */
    public static boolean cancelTimers = false;




    /**
     * Returns without loading when config is null, or when both adsPriority and showNativePriority
     * are null or zero; either one being non-zero is enough to continue. It reads fullscreenIndex
     * but never advances it, so the same entry is preloaded until other code changes the index.
     */
    public static void preloadNextAd(Activity activity) {
        if (AdManager.config == null || AdManager.config.adsPriority == null || AdManager.config.adsPriority == 0) {
            if (AdManager.config == null || AdManager.config.showNativePriority == null || AdManager.config.showNativePriority == 0) {
                return;
            }
        }
        String[] fullscreenOrder = AdManager.config.adsSequence.split(",");
        int currentIndex = AdManager.fullscreenIndex;
        // Wraps only the local copy. For example, with sequence "g,a,fs" and index 3, "g" is
        // loaded, but AdManager.fullscreenIndex keeps the value 3.
        if (currentIndex >= fullscreenOrder.length) {
            currentIndex = 0;
        }
        String nextAd = fullscreenOrder[currentIndex];
        Log.d("AdsLog", "showFullscreen: " + nextAd);
        // Trimming and lower-casing make entries such as " FS" match "fs"; only this normalised
        // form is used from here on.
        String adType = nextAd.trim().toLowerCase();
        Log.d("h", "mPreloadNextTurnAds: " + adType);
        // any key containing "gs" is handled as an Ad Manager server key
        String adKey = adType.contains("gs") ? "gs" : adType;
        // Keys not listed here, such as "q" or "0", preload nothing. The custom dialog needs no
        // preload, and when Unity is initialized showUnityAd calls UnityAds.show directly.
        switch (adKey) {
            case "a":
                loadAppLovinAd(activity, "1");
                break;
            case "g":
                loadAdmobAd(activity, AdManager.admobInterstitialAdUnitId, "1");
                break;
            case "f":
                loadFacebookAd(activity, AdManager.facebookInterstitialPlacementId, "1");
                break;
            case "u":
                if (!UnityAds.isInitialized())
                    loadFallbackAd(activity, AdManager.config != null && AdManager.config.interstitialFailU != null ? AdManager.config.interstitialFailU : "0", "2");
                break;
            case "fs":
                loadFacebookServerAd(activity, AdManager.nextFacebookServerInterstitialId(), "1");
                break;
            case "gs":
                // adType, not the collapsed adKey, is passed, so a key such as "gs2" keeps its own
                // unit id and fallback entries.
                loadAdManagerAd(activity, adType, "1");
                break;

        }

    }



    public static void loadAppLovinAd(final Activity activity, final String key) {

        // Cleared on every call that holds no ad and set only in onAdLoaded. showAdByCode and the
        // retry timer read this flag, not the instance, to decide whether to show.
        if (appLovinInterstitial == null) {
            appLovinLoaded = false;
        }
        // Returning here leaves appLovinLoaded false and starts no fallback, so with no network
        // connection the failure chain stops at this stage.
        if (!AdManager.isNetworkConnected(activity)) {
            return;
        }
        // A pending or loaded instance suppresses a new load, and this call's key is ignored. The
        // failure chain follows the key captured by the listener of the call that created the
        // instance.
        if (appLovinInterstitial != null) {
            return;
        }
        // The listener below closes over this call's activity and key, which decide the fallback
        // stage and where preloadNextAd runs.
        appLovinInterstitial = new MaxInterstitialAd(AdManager.appLovinInterstitialAdUnitId, activity);
        appLovinInterstitial.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                Log.d("h", "onAdLoaded:AppLovin ");
                appLovinLoaded = true;
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                Log.d("h", "onAdDisplayed:AppLovin ");
                AdManager.dismissProgress();
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                // Null the instance before preloadNextAd, because loadAppLovinAd returns early while
                // an instance exists and would not preload the next ad.
                appLovinInterstitial = null;
                Log.d("h", "onAdHidden:AppLovin ");

                onAdFinished();
                preloadNextAd(activity);

            }

            @Override
            public void onAdClicked(MaxAd ad) {
                Log.d("h", "onAdClicked:AppLovin ");
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                // Interstitial ad failed to load
                appLovinLoaded = false;
                appLovinInterstitial = null;
                Log.d("h", "onAdLoadFailed:AppLovin " + error.getMessage());
                if (key.equals("1")) {
                    loadFallbackAd(activity, AdManager.config != null && AdManager.config.interstitialFailA != null ? AdManager.config.interstitialFailA : "0", "2");
                } else if (key.equals("2")) {
                    loadFallbackAd(activity, AdManager.config != null && AdManager.config.interstitialRecheckA != null ? AdManager.config.interstitialRecheckA : "0", "0");
                } else {
                    onAdFinished();
                }
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                // appLovinLoaded is left as it is here; the next loadAppLovinAd call clears it
                // because the instance is now null.
                appLovinInterstitial = null;

                Log.d("h", "onAdDisplayFailed:AppLovin " + error.getMessage());

                onAdFinished();
                preloadNextAd(activity);
            }
        });
        appLovinInterstitial.loadAd();
    }

    /**
     * The instance is created before loading and nulled only on dismissal or error. A call made
     * while an ad is loading or held does nothing, and readiness is read later through isAdLoaded
     * because onAdLoaded only logs. Unlike the AppLovin loader there is no connectivity check.
     */
    public static void loadFacebookAd(final Activity activity, String placementId, final String key) {

        if (facebookInterstitial == null) {

            facebookInterstitial = new com.facebook.ads.InterstitialAd(activity, placementId);
            // Create listeners for the Interstitial Ad
            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Interstitial displayed callback
                    Log.d("h", "onInterstitialDisplayed:Facebook ");
                    AdManager.dismissProgress();
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Null the instance first so the preloadNextAd call below can create a fresh one.
                    // The guard in loadFacebookAd skips loading while it is non-null.
                    facebookInterstitial = null;

                    // Interstitial dismissed callback
                    Log.d("h", "facebook Interstitial ad dismissed:Facebook ");
                    onAdFinished();
                    preloadNextAd(activity);

                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.d("h", "onError:Facebook " + adError.toString());
                    // Nulled before the fallback, so a fallback id of "f" (interstitialFailF =
                    // "f") passes the guard and starts a fresh load at the next stage.
                    facebookInterstitial = null;
                    if (key.equals("1")) {
                        loadFallbackAd(activity, AdManager.config != null && AdManager.config.interstitialFailF != null ? AdManager.config.interstitialFailF : "0", "2");
                    } else if (key.equals("2")) {
                        loadFallbackAd(activity, AdManager.config != null && AdManager.config.interstitialRecheckF != null ? AdManager.config.interstitialRecheckF : "0", "0");
                    } else {
                        onAdFinished();
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Log.d("h", "onAdLoaded:Facebook ");

                    // Interstitial ad is loaded and ready to be displayed
                }

                @Override
                public void onAdClicked(Ad ad) {
                    Log.d("h", "onAdClicked:Facebook ");

                    // Ad clicked callback
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    Log.d("h", "onLoggingImpression:Facebook ");

                    // Ad impression logged callback
                }
            };

            facebookInterstitial.loadAd(
                    facebookInterstitial.buildLoadAdConfig()
                            .withAdListener(interstitialAdListener)
                            .build());
        }
    }


    /**
     * Same flow as loadFacebookAd, but it uses its own field and the Fs fallback settings. The
     * placement id comes from AdManager.nextFacebookServerInterstitialId on each preload or
     * fallback call.
     */
    public static void loadFacebookServerAd(final Activity activity, String placementId, final String key) {
        if (facebookServerInterstitial == null) {

            facebookServerInterstitial = new com.facebook.ads.InterstitialAd(activity, placementId);
            // Create listeners for the Interstitial Ad
            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Interstitial displayed callback
                    Log.d("h", "onInterstitialDisplayed:Facebook Server");
                    AdManager.dismissProgress();
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Cleared before preloadNextAd so that the guard above lets the next server
                    // placement load.
                    facebookServerInterstitial = null;

                    // Interstitial dismissed callback
                    Log.d("h", "facebook Interstitial ad dismissed:Facebook Server");
                    onAdFinished();
                    preloadNextAd(activity);

                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.d("h", "onError:Facebook Server" + adError.toString());
                    facebookServerInterstitial = null;
                    if (key.equals("1")) {
                        loadFallbackAd(activity, AdManager.config != null && AdManager.config.interstitialFailFs != null ? AdManager.config.interstitialFailFs : "0", "2");
                    } else if (key.equals("2")) {
                        loadFallbackAd(activity, AdManager.config != null && AdManager.config.interstitialRecheckFs != null ? AdManager.config.interstitialRecheckFs : "0", "0");
                    } else {
                        onAdFinished();
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Log.d("h", "onAdLoaded:Facebook Server");

                    // Interstitial ad is loaded and ready to be displayed
                }

                @Override
                public void onAdClicked(Ad ad) {
                    Log.d("h", "onAdClicked:Facebook Server");

                    // Ad clicked callback
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    Log.d("h", "onLoggingImpression:Facebook Server");

                    // Ad impression logged callback
                }
            };

            facebookServerInterstitial.loadAd(
                    facebookServerInterstitial.buildLoadAdConfig()
                            .withAdListener(interstitialAdListener)
                            .build());
        }
    }

    /**
     * The content callback is built on every call, but it is attached only when a request is sent
     * and the load succeeds.
     */
    public static void loadAdmobAd(final Activity activity, String adId, final String key) {
        FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when fullscreen content is dismissed.
                // Make sure to set your reference to null so you don't
                // show it a second time.
                super.onAdDismissedFullScreenContent();
                // Reset both the flag and the reference before preloadNextAd, or the guard below
                // would skip the next preload.
                admobLoading = false;
                admobInterstitial = null;
                onAdFinished();
                preloadNextAd(activity);
                Log.i("Admob", "onAdClosed:Google ");

            }

            @Override
            public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                // Called when fullscreen content failed to show.
                // Make sure to set your reference to null so you don't
                // show it a second time.

                super.onAdFailedToShowFullScreenContent(adError);
                Log.d("h", "onAdFailedToShowFullScreenContent:Google " + adError.toString());
                // A show failure resets the load state but does not preload; the next
                // preloadNextAd or fallback call starts a new request.
                admobLoading = false;
                admobInterstitial = null;
                onAdFinished();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Called when fullscreen content is shown.
                super.onAdShowedFullScreenContent();
                Log.d("h", "onAdShowedFullScreenContent:Google ");
                AdManager.dismissProgress();
            }
        };


        // admobInterstitial stays null until onAdLoaded, so without admobLoading a second call
        // during a pending request would send a duplicate.
        if (admobInterstitial == null && !admobLoading) {
            admobLoading = true;
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(activity, adId, adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            // The admobInterstitial ad was loaded.

                            super.onAdLoaded(interstitialAd);
                            Log.d("h", "onAdLoaded:Google ");
                            admobInterstitial = interstitialAd;
                            // Attaching the callback here routes show, dismiss and show-failure
                            // events back into this class for the ad that was just loaded.
                            admobInterstitial.setFullScreenContentCallback(fullScreenContentCallback);
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            // Handle the error
                            super.onAdFailedToLoad(adError);
                            Log.d("h", "onAdFailedToLoad:Google " + adError.toString());
                            // The flag is cleared before the fallback so that a fallback id of "g"
                            // can issue a new request.
                            admobLoading = false;
                            admobInterstitial = null;
                            if (key.equals("1")) {
                                loadFallbackAd(activity, AdManager.config != null && AdManager.config.interstitialFailG != null ? AdManager.config.interstitialFailG : "0", "2");
                            } else if (key.equals("2")) {
                                loadFallbackAd(activity, AdManager.config != null && AdManager.config.interstitialRecheckG != null ? AdManager.config.interstitialRecheckG : "0", "0");
                            } else {
                                onAdFinished();
                            }


                        }
                    });
        }
    }


    public static void loadAdManagerAd(final Activity activity, String adID, final String key) {

        // Mirrors the AdMob callback, but a failed load does not use config ids: the fallback is
        // taken from AdManager's server tables using the full key.
        FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when fullscreen content is dismissed.
                // Make sure to set your reference to null so you don't
                // show it a second time.
                super.onAdDismissedFullScreenContent();
                adManagerInterstitial = null;
                onAdFinished();
                preloadNextAd(activity);
                Log.i("Admob", "onAdClosed:Google ");

            }

            @Override
            public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                // Called when fullscreen content failed to show.

                super.onAdFailedToShowFullScreenContent(adError);
                Log.d("h", "onAdFailedToShowFullScreenContent:Google " + adError.toString());
                // As with AdMob, a show failure clears the instance without preloading.
                adManagerInterstitial = null;
                onAdFinished();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Called when fullscreen content is shown.
                super.onAdShowedFullScreenContent();
                Log.d("h", "onAdShowedFullScreenContent:Google ");
                AdManager.dismissProgress();
            }
        };


        // The full key, not just "gs", is passed as adID. getAdManagerInterstitialAdUnitId and the server fallback
        // lookups both use it.
        if (adManagerInterstitial == null) {
            AdManagerAdRequest request = new AdManagerAdRequest.Builder().build();


            AdManagerInterstitialAd.load(activity, AdManager.getAdManagerInterstitialAdUnitId(adID), request,
                    new AdManagerInterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(AdManagerInterstitialAd interstitialAd) {
                            // The adManagerInterstitial ad was loaded.

                            super.onAdLoaded(interstitialAd);
                            Log.d("h", "onAdLoaded:Google ");
                            adManagerInterstitial = interstitialAd;
                            adManagerInterstitial.setFullScreenContentCallback(fullScreenContentCallback);
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            // Handle the error
                            super.onAdFailedToLoad(adError);
                            Log.d("h", "onAdFailedToLoad:Google " + adError.toString());
                            adManagerInterstitial = null;

                            // Server keys fail over through the adManagerInterstitialFallbacks and
                            // adManagerRecheckFallbacks tables instead of config ids. Stages "1" and "2"
                            // map to those two tables.
                            if (key.equals("1")) {
                                loadServerFallback(activity, adID);
                            } else if (key.equals("2")) {
                                loadServerRetryFallback(activity, adID);
                            } else {
                                onAdFinished();
                            }
                        }
                    });
        }
    }


    /**
     * Maps an id to its loader and passes the stage key through. Any id containing "gs" goes to Ad
     * Manager with the full id. "u", "q", "0" and unknown ids load nothing, and they do not call
     * onAdFinished either, so the caller or a timer has to end the flow.
     */
    public static void loadFallbackAd(Activity activity, String adID, String key) {
        Log.d("h", "showOtherAdsOnFailAds: " + adID);
        String adKey = adID.contains("gs") ? "gs" : adID;

        // Cleared even when the id loads nothing, so the retry timer a caller starts next is not
        // stopped by an earlier onAdFinished.
        cancelTimers = false;

        if (adKey.equals("g")) {
            loadAdmobAd(activity, AdManager.admobInterstitialAdUnitId, key);

        } else if (adKey.contains("gs")) {
            loadAdManagerAd(activity, adID, key);

        } else if (adKey.equals("f")) {
            loadFacebookAd(activity, AdManager.facebookInterstitialPlacementId, key);

        } else if (adKey.equals("fs")) {
            loadFacebookServerAd(activity, AdManager.nextFacebookServerInterstitialId(), key);

        } else if (adKey.equals("a")) {
            loadAppLovinAd(activity, key);

        }

    }


    /**
     * Looks up the network mapped to this server key in adManagerInterstitialFallbacks and loads it at stage "2". If the
     * list is null or has no match, "0" is used, which loads nothing. The chosen id is returned so
     * callers can poll for it.
     */
    public static String loadServerFallback(Activity activity, String adID) {
        String otherNetworkAd = "0";
        if (AdManager.adManagerInterstitialFallbacks != null) {
            for (int i = 0; i < AdManager.adManagerInterstitialFallbacks.size(); i++) {
                // The match is exact and case-sensitive, and the first match wins. For example,
                // with entries ("gs1","a") and ("gs1","f"), the key "gs1" yields "a".
                if (adID.equals(AdManager.adManagerInterstitialFallbacks.get(i).key)) {

                    otherNetworkAd = AdManager.adManagerInterstitialFallbacks.get(i).value;
                    break;
                }
            }
        }
        Log.d("h", "showOtherAdsOnGoogleServerFail: " + otherNetworkAd);
        loadFallbackAd(activity, otherNetworkAd, "2");
        return otherNetworkAd;
    }

    /**
     * Same as loadServerFallback, but uses adManagerRecheckFallbacks and the final stage "0".
     */
    public static String loadServerRetryFallback(Activity activity, String adID) {
        String otherNetworkAd = "0";
        if (AdManager.adManagerRecheckFallbacks != null) {
            for (int i = 0; i < AdManager.adManagerRecheckFallbacks.size(); i++) {
                // Same first-match lookup, but here "0" as the result means the retry timer
                // started by showAdByCode ends the flow on its first tick.
                if (adID.equals(AdManager.adManagerRecheckFallbacks.get(i).key)) {
                    otherNetworkAd = AdManager.adManagerRecheckFallbacks.get(i).value;
                    break;
                }
            }
        }
        Log.d("h", "showOtherAdsOnGoogleServer__ReFail: " + otherNetworkAd);
        loadFallbackAd(activity, otherNetworkAd, "0");
        return otherNetworkAd;
    }


    /**
     * Always returns false. When the requested network has no ready ad, it loads that network's
     * recheck id at stage "0" and polls for the recheck network, not the original. For example,
     * "f" not loaded with interstitialRecheckF = "a" runs loadAppLovinAd at "0" and a timer that
     * waits for appLovinLoaded.
     */
    public static boolean showAdByCode(String nextNetwork, Activity activity) {
        String adKey = nextNetwork.contains("gs") ? "gs" : nextNetwork;
        switch (adKey) {
            case "g":// Google
                // No isAdLoaded-style check is needed, because this field is set only after a
                // successful load.
                if (admobInterstitial != null) {
                    try {
                        admobInterstitial.show(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    String otherAds = AdManager.config != null && AdManager.config.interstitialRecheckG != null ? AdManager.config.interstitialRecheckG : "0";
                    loadFallbackAd(activity, otherAds, "0");
                    startRetryTimer(otherAds, activity);
                }

                break;
            case "gs":// Google Server
                if (adManagerInterstitial != null) {
                    try {
                        adManagerInterstitial.show(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Server keys use the recheck table keyed by the full id; the returned id
                    // tells the timer which network to poll.
                    String otherAds = loadServerRetryFallback(activity, nextNetwork);
                    startRetryTimer(otherAds, activity);
                }
                break;

            case "fs":// Facebook Server
                // The Audience Network instance exists while still loading, so isAdLoaded decides
                // whether it can be shown.
                if (facebookServerInterstitial != null && facebookServerInterstitial.isAdLoaded()) {
                    try {
                        facebookServerInterstitial.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    String otherAds = AdManager.config != null && AdManager.config.interstitialRecheckFs != null ? AdManager.config.interstitialRecheckFs : "0";
                    loadFallbackAd(activity, otherAds, "0");
                    startRetryTimer(otherAds, activity);
                }
                break;
            case "f":// Facebook
                if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
                    try {
                        facebookInterstitial.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    String otherAds = AdManager.config != null && AdManager.config.interstitialRecheckF != null ? AdManager.config.interstitialRecheckF : "0";
                    loadFallbackAd(activity, otherAds, "0");
                    startRetryTimer(otherAds, activity);
                }
                break;

            case "a":// AppLovin
                // For AppLovin, the flag is the check, because the instance also exists while
                // still loading.
                if (appLovinLoaded) {
                    try {
                        appLovinInterstitial.showAd();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    String otherAds = AdManager.config != null && AdManager.config.interstitialRecheckA != null ? AdManager.config.interstitialRecheckA : "0";
                    loadFallbackAd(activity, otherAds, "0");
                    startRetryTimer(otherAds, activity);
                }
                break;

            case "u":// Unity
                // Stage "2" means that when Unity is not initialized, the interstitialRecheckU
                // network is loaded and polled.
                showUnityAd(activity, "2");
                break;
            case "q":// Qureka
                showCustomDialog(activity);
                break;

            // "0" and unknown codes show nothing. They preload the next entry and end the flow at
            // once.
            default:
                preloadNextAd(activity);
                onAdFinished();
                break;
        }
        return false;
    }

    /**
     * Polls once a second for up to 30 s (30000 / 1000, so about 30 ticks) until the given network
     * has an ad ready, then shows it and stops. Every caller runs loadFallbackAd first, which
     * clears cancelTimers, so a flag left set by an earlier onAdFinished does not stop this timer
     * on its first tick.
     */
    public static boolean startRetryTimer(final String nextNetwork, Activity activity) {
        new CountDownTimer(30000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Consuming the flag resets it, so when several timers run, only the first one to
                // tick after onAdFinished stops because of it.
                if (cancelTimers) {
                    cancel();
                    cancelTimers = false;
                    return;
                }
                String adID = nextNetwork;
                // Collapses server ids such as "gs3" so that the switch polls
                // adManagerInterstitial.
                if (adID.contains("gs")) {
                    adID = "gs";
                }
                switch (adID) {
                    case "g":// Google
                        if (admobInterstitial != null) {
                            try {
                                admobInterstitial.show(activity);
                                // cancel also suppresses onFinish, so after a successful show the
                                // flow ends in the ad's dismiss callback instead.
                                cancel();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                        break;
                    case "gs":// Google Server
                        if (adManagerInterstitial != null) {
                            try {
                                adManagerInterstitial.show(activity);
                                cancel();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    case "fs":// Facebook Server
                        if (facebookServerInterstitial != null && facebookServerInterstitial.isAdLoaded()) {
                            try {
                                facebookServerInterstitial.show();
                                cancel();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    case "f":// Facebook
                        if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
                            try {
                                facebookInterstitial.show();
                                cancel();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    case "a":// AppLovin
                        if (appLovinLoaded) {
                            try {
                                appLovinInterstitial.showAd();
                                cancel();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;

                    case "u":// Unity
                        // Stage "3" matches neither "1" nor "2" in showUnityAd, so an
                        // uninitialized Unity ends the flow through onAdFinished instead of
                        // starting another fallback; the timer stops after this first attempt
                        // either way.
                        showUnityAd(activity, "3");
                        cancel();

                        break;
                    case "q":// Qureka
                        // The dialog needs no loading, so it is shown on the first tick and
                        // polling stops.
                        showCustomDialog(activity);
                        cancel();

                        break;
                    // "0" or unknown ids end the flow on the first tick, which is how an empty
                    // fallback lookup ends up here.
                    default:
                        preloadNextAd(activity);
                        onAdFinished();
                        cancel();
                        break;
                }
            }

            // Runs only when 30 s pass with no show and no cancel, which ends the waiting flow
            // with nothing shown.
            public void onFinish() {
                onAdFinished();
            }
        }.start();
        Log.d("h", "showCountDownTimer:Google ");
        return false;
    }

    /**
     * Shows a full-screen, non-cancelable dialog, so only the close icon ends it. Tapping the
     * content opens a web page through AdManager and leaves the dialog open. Closing it dismisses
     * the dialog, ends the flow and preloads the next entry.
     */
    public static void showCustomDialog(final Activity activity) {
        final Dialog dialog = new Dialog(activity);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Below Android 10 the window also gets FLAG_FULLSCREEN; on newer versions only the
        // MATCH_PARENT size is applied.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // The current attributes are copied so that only width and height change, and they are
        // applied after setContentView.
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        wmlp.copyFrom(dialog.getWindow().getAttributes());
        wmlp.height = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.setContentView(R.layout.qureka_full_ads_layout);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setAttributes(wmlp);
        final LinearLayout LL_Qureka = dialog.findViewById(R.id.LL_Qureka);
        ImageView IV_Close = dialog.findViewById(R.id.IV_Close);
        // Looper.myLooper is the calling thread's looper, so this has to run on a thread with a
        // looper, as dialog code normally does on the main thread.
        Handler handler = new Handler(Looper.myLooper());
        // The content starts hidden until this runs; after 500 ms it slides up and becomes
        // visible.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LL_Qureka.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_up));
                LL_Qureka.setVisibility(View.VISIBLE);
            }
        }, 500);
        LL_Qureka.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManager.dismissProgress();
                AdManager.openWebPage(activity, false);
            }
        });
        IV_Close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                AdManager.dismissProgress();
                onAdFinished();
                preloadNextAd(activity);
            }
        });
        dialog.show();

    }

    /**
     * When Unity is initialized, the ad is shown and its callbacks end the flow. Otherwise the
     * stage decides what happens. "1" loads interstitialFailU at "2" and tries to show it at once:
     * with "g", that is loadAdmobAd at "2" and then showAdByCode("g"), which, with no ad ready
     * yet, loads interstitialRecheckG at "0" and starts a timer. "2" loads the recheck id and
     * polls it, and any other stage ends the flow.
     */
    public static void showUnityAd(final Activity activity, String stage) {
        if (UnityAds.isInitialized()) {
            UnityAds.show(activity, AdManager.unityInterstitialPlacementId, new IUnityAdsShowListener() {
                @Override
                public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                    // A show failure runs preloadNextAd before onAdFinished, the reverse of the
                    // completion order below; both end the flow.
                    preloadNextAd(activity);
                    onAdFinished();
                    Log.d("h", "onUnityAdsShowFailure: " + error.toString());
                }

                @Override
                public void onUnityAdsShowStart(String placementId) {
                    Log.d("h", "onUnityAdsShowStart: ");
                }

                @Override
                public void onUnityAdsShowClick(String placementId) {
                    Log.d("h", "onUnityAdsShowClick: ");

                }

                @Override
                public void onUnityAdsShowComplete(String placementId, final UnityAds.UnityAdsShowCompletionState state) {
                    AdManager.dismissProgress();
                    onAdFinished();
                    preloadNextAd(activity);
                    Log.d("h", "onUnityAdsShowComplete: ");


                }
            });
            Log.i("h", "showUnityAds: ");

        } else {
            Log.i("h", "notshowUnityAds: " + stage);
            if (stage.equals("1")) {
                String otherAds = AdManager.config != null && AdManager.config.interstitialFailU != null ? AdManager.config.interstitialFailU : "0";
                loadFallbackAd(activity, otherAds, "2");
                showAdByCode(otherAds, activity);
            } else if (stage.equals("2")) {
                String otherAds = AdManager.config != null && AdManager.config.interstitialRecheckU != null ? AdManager.config.interstitialRecheckU : "0";
                loadFallbackAd(activity, otherAds, "0");
                startRetryTimer(otherAds, activity);
            } else {
                onAdFinished();
            }
        }
    }

    /**
     * Common exit for every ad path. Setting cancelTimers stops a running retry timer on its next
     * tick. Then either pendingIntent is started once and cleared, or a broadcast with action
     * AdManager.activityTag is sent, and the activity is finished only afterwards so that the
     * launch or broadcast comes from a live activity. Calling it twice sends a broadcast the
     * second time, because pendingIntent is already null.
     */
    public static void onAdFinished() {

        PreloadedInterstitialAds.cancelTimers = true;

        AdManager.dismissProgress();

        if (pendingIntent != null) {
            currentActivity.startActivity(pendingIntent);
            pendingIntent = null;
        } else {
            Intent intent = new Intent(AdManager.activityTag);
            currentActivity.sendBroadcast(intent);
        }

        // Finishing after startActivity lets the new screen open from currentActivity before it
        // closes.
        if (finishOnClose) {
            currentActivity.finish();
            finishOnClose = false;
        }
    }

}
