/*
 * Runs an interstitial-ad waterfall across several ad SDKs and, once an ad closes or the chain
 * runs out, moves the app on. showAdByType maps a short network code to one of the show methods.
 * Each show method starts a 30-second CountDownTimer that polls a static ad field every second and
 * shows the ad once it is ready, while a load callback fills that field. A load failure or a timer
 * expiry steps down the waterfall: it reads the next code from AdManager's config or fallback
 * lists and calls showAdByType again, lowering the type from "1" to "2" to "0", where "0" means
 * the next failure ends the chain. Dismissal, a show failure or the end of the chain calls
 * closeAdAndProceed, which relies on currentActivity, pendingIntent and finishOnClose being set
 * beforehand; all state is static and shared by every call.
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

import androidx.annotation.NonNull;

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

/**
 * Only static members, used without an instance; the fields carry state between the show methods,
 * the SDK callbacks and closeAdAndProceed.
 */
public class InterstitialAds {

    /**
     * closeAdAndProceed starts pendingIntent from this activity, broadcasts from it or finishes
     * it, and dereferences it directly, so it must be non-null before any waterfall path ends.
     */
    public static Activity currentActivity;
    /**
     * The loaded AdMob ad, set only in the load callback and read by the timer's onTick; it is
     * cleared on dismissal, show failure or load failure, so a later call starts a fresh load.
     */
    public static InterstitialAd googleInterstitialAd;
    /**
     * The loaded Ad Manager ad, filled and cleared the same way as googleInterstitialAd but
     * without a loading flag guarding it.
     */
    public static AdManagerInterstitialAd googleAdManagerInterstitialAd;
    /**
     * Created by the first showAppLovinAd and kept until it is hidden or fails; while it is
     * non-null, later calls poll it instead of creating and loading another.
     */
    public static MaxInterstitialAd appLovinInterstitialAd;
    /**
     * The two Facebook holders serve the "f" and "fs" steps separately, so each can load and be
     * cleared independently; each is nulled on error or dismissal.
     */
    public static com.facebook.ads.InterstitialAd facebookInterstitialAd;
    public static com.facebook.ads.InterstitialAd facebookServerInterstitialAd;
    /**
     * Set true by the AppLovin onAdLoaded callback and polled by the timer, which never asks the
     * MaxInterstitialAd itself whether it is ready; reset on load failure or at the start of a
     * call with no held ad.
     */
    public static Boolean appLovinAdLoaded = false;
    /**
     * True from the start of an AdMob load until it fails, or until the ad is dismissed or fails
     * to show; while true, showGoogleAd starts no second InterstitialAd.load.
     */
    public static Boolean googleAdLoading = false;
    /**
     * The activity to open when the ad ends; closeAdAndProceed starts it once and then clears it,
     * and a broadcast is sent instead while it is null.
     */
    public static Intent pendingIntent = null;
    /**
     * When true, closeAdAndProceed finishes currentActivity after proceeding and then clears the
     * flag, so it applies to a single close.
     */
    public static boolean finishOnClose = false;

    /**
     * AppLovin step for code "a". The ad unit comes from AdManager.appLovinInterstitialAdUnitId,
     * not from a parameter. The timer is started before the ad is created, so a slow or failed
     * load is still bounded by the 30-second timeout.
     */
    public static void showAppLovinAd(@NonNull Activity activity, @NonNull String type) {
        // Reset before polling when no ad is held, so a flag left true by an earlier, shown ad does
        // not trigger showAd on the first tick. A held ad that loaded late keeps its flag.
        if (appLovinInterstitialAd == null) {
            appLovinAdLoaded = false;
        }
        // Without a network connection neither the timer nor a load starts, and the ad is closed
        // at once.
        if (AdManager.isNetworkConnected(activity)) {
            // 30000 ms at 1000 ms intervals gives about thirty chances to see the loaded flag
            // before onFinish steps down the waterfall.
            CountDownTimer timer = new CountDownTimer(30000, 1000) {
                public void onTick(long millisUntilFinished) {
                    if (appLovinAdLoaded) {
                        // Cancelling first stops onFinish from also firing and starting a fallback
                        // while this ad is on screen.
                        cancel();
                        try {
                            appLovinInterstitialAd.showAd();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Log.d("f", "onTick:AppLovin ");
                    }
                }

                public void onFinish() {
                    // Timeout fallback. Type "1" tries the config's interstitialFailA code with
                    // type "2", and type "2" tries interstitialRecheckA with "0". A missing config
                    // or field leaves "0", which showAdByType treats as close. Example: with
                    // interstitialFailA = "g", the next step is showGoogleAd with type "2".
                    if (type.equals("1")) {
                        String idPrime = "0";
                        if (AdManager.config != null && AdManager.config.interstitialFailA != null) {
                            idPrime = AdManager.config.interstitialFailA;
                        }
                        showAdByType(activity, idPrime, "2");
                    } else if (type.equals("2")) {
                        String idFall = "0";
                        if (AdManager.config != null && AdManager.config.interstitialRecheckA != null) {
                            idFall = AdManager.config.interstitialRecheckA;
                        }
                        showAdByType(activity, idFall, "0");
                    } else {
                        closeAdAndProceed();
                    }
                    Log.d("f", "onTickFinish:AppLovin ");
                }
            };
            timer.start();
            Log.d("f", "showCountDownTimer:AppLovin ");
            // A held ad is reused without a new load. Its listener from the earlier call stays
            // attached, and this call's timer only reads the shared loaded flag.
            if (appLovinInterstitialAd == null) {
                appLovinInterstitialAd = new MaxInterstitialAd(AdManager.appLovinInterstitialAdUnitId, activity);
                appLovinInterstitialAd.setListener(new MaxAdListener() {
                    @Override
                    public void onAdLoaded(MaxAd maxAd) {
                        Log.d("f", "onAdLoaded:AppLovin ");
                        // This is the only signal the timer reads; the ad is not shown here but on
                        // the next tick.
                        appLovinAdLoaded = true;
                    }

                    @Override
                    public void onAdDisplayed(MaxAd maxAd) {
                        Log.d("f", "onAdDisplayed:AppLovin ");
                        // Hides the progress UI that was shown while waiting, now that the ad is
                        // on screen.
                        AdManager.dismissProgress();
                    }

                    @Override
                    public void onAdHidden(MaxAd maxAd) {
                        // Clearing the ad makes the next call create and load a fresh one; the
                        // loaded flag is then reset at that call's start.
                        appLovinInterstitialAd = null;
                        Log.d("f", "onAdHidden:AppLovin ");
                        if (timer != null) {
                            // Stops polling so the timeout cannot start a fallback after the ad
                            // has been shown and closed.
                            timer.cancel();
                        }
                        closeAdAndProceed();
                    }

                    @Override
                    public void onAdClicked(MaxAd maxAd) {
                        Log.d("f", "onAdClicked:AppLovin ");
                    }

                    @Override
                    public void onAdLoadFailed(String s, MaxError maxError) {
                        // A load failure falls back at once, choosing the same config field as
                        // onFinish, rather than waiting out the timer.
                        appLovinAdLoaded = false;
                        appLovinInterstitialAd = null;
                        Log.d("f", "onAdLoadFailed:AppLovin " + maxError.getMessage());
                        if (timer != null) {
                            timer.cancel();
                        }
                        if (type.equals("1")) {
                            String idPrime = "0";
                            if (AdManager.config != null && AdManager.config.interstitialFailA != null) {
                                idPrime = AdManager.config.interstitialFailA;
                            }
                            showAdByType(activity, idPrime, "2");
                        } else if (type.equals("2")) {
                            String idFall = "0";
                            if (AdManager.config != null && AdManager.config.interstitialRecheckA != null) {
                                idFall = AdManager.config.interstitialRecheckA;
                            }
                            showAdByType(activity, idFall, "0");
                        } else {
                            closeAdAndProceed();
                        }
                    }

                    @Override
                    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                        // A display failure ends the waterfall whatever the type, instead of
                        // falling back.
                        appLovinInterstitialAd = null;
                        Log.d("f", "onAdDisplayFailed:AppLovin " + maxError.getMessage());
                        closeAdAndProceed();
                        if (timer != null) {
                            timer.cancel();
                        }
                    }
                });
                // The load is asynchronous; the timer already running picks up its result through
                // appLovinAdLoaded.
                appLovinInterstitialAd.loadAd();
            }
        } else {
            closeAdAndProceed();
        }
    }

    /**
     * Facebook step for code "f", loading the AdManager.facebookInterstitialPlacementId that
     * showAdByType passes in as id. There is no network check here, so when offline the load error
     * or the timeout drives the fallback.
     */
    public static void showFacebookAd(@NonNull Activity activity, @NonNull String id, @NonNull String type) {
        CountDownTimer timer = new CountDownTimer(30000, 1000) {
            public void onTick(long millisUntilFinished) {
                if (facebookInterstitialAd != null) {
                    // Readiness comes from the SDK's isAdLoaded on each tick. The held ad stays
                    // set after show and is cleared only in onInterstitialDismissed or onError.
                    if (facebookInterstitialAd.isAdLoaded()) {
                        try {
                            facebookInterstitialAd.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Cancelling inside onTick, even after show, still stops onFinish from
                        // firing for this timer.
                        cancel();
                        Log.d("f", "onTick:Facebook ");
                    }
                }
            }

            public void onFinish() {
                // Same step-down as the AppLovin step, but from the interstitialFailF and
                // interstitialRecheckF config fields.
                if (type.equals("1")) {
                    String idPrime = "0";
                    if (AdManager.config != null && AdManager.config.interstitialFailF != null) {
                        idPrime = AdManager.config.interstitialFailF;
                    }
                    showAdByType(activity, idPrime, "2");
                } else if (type.equals("2")) {
                    String idFall = "0";
                    if (AdManager.config != null && AdManager.config.interstitialRecheckF != null) {
                        idFall = AdManager.config.interstitialRecheckF;
                    }
                    showAdByType(activity, idFall, "0");
                } else {
                    closeAdAndProceed();
                }
                Log.d("f", "onTickFinish:Facebook ");
            }
        };
        timer.start();
        Log.d("f", "showCountDownTimer:Facebook ");
        // Only a null field starts a new load with this call's listener; otherwise the held ad,
        // with the listener from its own call, is polled.
        if (facebookInterstitialAd == null) {
            facebookInterstitialAd = new com.facebook.ads.InterstitialAd(activity, id);
            InterstitialAdListener adListener = new InterstitialAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Any error nulls the ad and steps down at once, choosing the same fallback
                    // field as onFinish.
                    Log.d("f", "onError:Facebook " + adError.toString());
                    facebookInterstitialAd = null;
                    if (timer != null) {
                        timer.cancel();
                    }
                    if (type.equals("1")) {
                        String idPrime = "0";
                        if (AdManager.config != null && AdManager.config.interstitialFailF != null) {
                            idPrime = AdManager.config.interstitialFailF;
                        }
                        showAdByType(activity, idPrime, "2");
                    } else if (type.equals("2")) {
                        String idFall = "0";
                        if (AdManager.config != null && AdManager.config.interstitialRecheckF != null) {
                            idFall = AdManager.config.interstitialRecheckF;
                        }
                        showAdByType(activity, idFall, "0");
                    } else {
                        closeAdAndProceed();
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Nothing to do here; the timer notices the loaded ad through isAdLoaded.
                    Log.d("f", "onAdLoaded:Facebook ");
                }

                @Override
                public void onAdClicked(Ad ad) {
                    Log.d("f", "onAdClicked:Facebook ");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    Log.d("f", "onLoggingImpression:Facebook ");
                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    Log.d("f", "onInterstitialDisplayed:Facebook ");
                    AdManager.dismissProgress();
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Clearing the holder lets the next "f" step load again, and the timer cancel
                    // keeps onFinish from starting a fallback after the user closed the ad.
                    facebookInterstitialAd = null;
                    Log.d("f", "facebook Interstitial ad dismissed:Facebook ");
                    if (timer != null) {
                        timer.cancel();
                    }
                    closeAdAndProceed();
                }
            };
            // The listener is attached through a load config built from the ad itself, so it
            // receives the callbacks for this load.
            com.facebook.ads.InterstitialAd.InterstitialLoadAdConfig interstitialLoadAdConfig = facebookInterstitialAd.buildLoadAdConfig().withAdListener(adListener).build();
            facebookInterstitialAd.loadAd(interstitialLoadAdConfig);
        }
    }

    /**
     * Same flow as showFacebookAd, but with its own held ad and the Fs config fields. showAdByType
     * passes a new AdManager.nextFacebookServerInterstitialId() on each call, though a held ad
     * keeps the id it was created with.
     */
    public static void showFacebookServerAd(@NonNull Activity activity, @NonNull String id, @NonNull String type) {
        CountDownTimer timer = new CountDownTimer(30000, 1000) {
            public void onTick(long millisUntilFinished) {
                if (facebookServerInterstitialAd != null) {
                    if (facebookServerInterstitialAd.isAdLoaded()) {
                        try {
                            facebookServerInterstitialAd.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        cancel();
                        Log.d("f", "onTick:Facebook Server");
                    }
                }
            }

            public void onFinish() {
                Log.d("f", "onTickFinish:Facebook Server");
                // Falls back through interstitialFailFs with type "2", then interstitialRecheckFs
                // with "0"; either missing field yields "0" and a close.
                if (type.equals("1")) {
                    String idPrime = "0";
                    if (AdManager.config != null && AdManager.config.interstitialFailFs != null) {
                        idPrime = AdManager.config.interstitialFailFs;
                    }
                    showAdByType(activity, idPrime, "2");
                } else if (type.equals("2")) {
                    String idFall = "0";
                    if (AdManager.config != null && AdManager.config.interstitialRecheckFs != null) {
                        idFall = AdManager.config.interstitialRecheckFs;
                    }
                    showAdByType(activity, idFall, "0");
                } else {
                    closeAdAndProceed();
                }
            }
        };
        timer.start();
        Log.d("f", "showCountDownTimer:Facebook Server");
        // The id argument is used only when no server ad is held.
        if (facebookServerInterstitialAd == null) {
            facebookServerInterstitialAd = new com.facebook.ads.InterstitialAd(activity, id);
            InterstitialAdListener adListener = new InterstitialAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.d("f", "onError:Facebook Server" + adError.toString());
                    // Errors reset the holder so the next "fs" call creates an ad with a fresh id.
                    facebookServerInterstitialAd = null;
                    if (timer != null) {
                        timer.cancel();
                    }
                    if (type.equals("1")) {
                        String idPrime = "0";
                        if (AdManager.config != null && AdManager.config.interstitialFailFs != null) {
                            idPrime = AdManager.config.interstitialFailFs;
                        }
                        showAdByType(activity, idPrime, "2");
                    } else if (type.equals("2")) {
                        String idFall = "0";
                        if (AdManager.config != null && AdManager.config.interstitialRecheckFs != null) {
                            idFall = AdManager.config.interstitialRecheckFs;
                        }
                        showAdByType(activity, idFall, "0");
                    } else {
                        closeAdAndProceed();
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Log.d("f", "onAdLoaded:Facebook Server");
                }

                @Override
                public void onAdClicked(Ad ad) {
                    Log.d("f", "onAdClicked:Facebook Server");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    Log.d("f", "onLoggingImpression:Facebook Server");
                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    Log.d("f", "onInterstitialDisplayed:Facebook Server");
                    AdManager.dismissProgress();
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    facebookServerInterstitialAd = null;
                    Log.d("f", "facebook Interstitial ad dismissed:Facebook Server");
                    if (timer != null) {
                        timer.cancel();
                    }
                    closeAdAndProceed();
                }
            };
            com.facebook.ads.InterstitialAd.InterstitialLoadAdConfig interstitialLoadAdConfig = facebookServerInterstitialAd.buildLoadAdConfig().withAdListener(adListener).build();
            facebookServerInterstitialAd.loadAd(interstitialLoadAdConfig);
        }
    }

    /**
     * AdMob step for code "g". The load callback stores the ad and attaches this call's
     * full-screen callback. The timer then shows it on its next tick, about a second later at
     * most.
     */
    public static void showGoogleAd(@NonNull Activity activity, @NonNull String id, @NonNull String type) {
        CountDownTimer timer = new CountDownTimer(30000, 1000) {
            public void onTick(long millisUntilFinished) {
                // A non-null field is treated as ready because it is only assigned in onAdLoaded,
                // so no separate loaded flag is kept.
                if (googleInterstitialAd != null) {
                    cancel();
                    try {
                        googleInterstitialAd.show(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Log.d("f", "onTick:Google ");
                }
            }

            public void onFinish() {
                if (type.equals("1")) {
                    String idPrime = "0";
                    if (AdManager.config != null && AdManager.config.interstitialFailG != null) {
                        idPrime = AdManager.config.interstitialFailG;
                    }
                    showAdByType(activity, idPrime, "2");
                } else if (type.equals("2")) {
                    String idFall = "0";
                    if (AdManager.config != null && AdManager.config.interstitialRecheckG != null) {
                        idFall = AdManager.config.interstitialRecheckG;
                    }
                    showAdByType(activity, idFall, "0");
                } else {
                    closeAdAndProceed();
                }
            }
        };
        timer.start();
        Log.d("f", "showCountDownTimer:Google ");
        // Built before the load so onAdLoaded can attach it; through it, dismissal cancels this
        // call's timer and proceeds.
        FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                // Clearing both the ad and the loading flag lets the next call start a new load.
                googleAdLoading = false;
                googleInterstitialAd = null;
                if (timer != null) {
                    timer.cancel();
                }
                closeAdAndProceed();
                Log.i("Admob", "onAdClosed:Google ");
            }

            public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                Log.d("f", "onAdFailedToShowFullScreenContent:Google " + adError.toString());
                // A show failure ends the chain rather than falling back.
                googleAdLoading = false;
                googleInterstitialAd = null;
                closeAdAndProceed();
                if (timer != null) {
                    timer.cancel();
                }
            }

            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                Log.d("f", "onAdShowedFullScreenContent:Google ");
                AdManager.dismissProgress();
            }
        };
        // Skips loading when an ad is held or a load is still outstanding; in both cases this
        // call's timer still polls the shared field and shows whatever arrives.
        if (googleInterstitialAd == null && !googleAdLoading) {
            googleAdLoading = true;
            InterstitialAd.load(activity, id, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    super.onAdLoaded(interstitialAd);
                    Log.d("f", "onAdLoaded:Google ");
                    // The timer shows whatever this field holds, so the content callback is
                    // attached straight after storing it.
                    googleInterstitialAd = interstitialAd;
                    interstitialAd.setFullScreenContentCallback(fullScreenContentCallback);
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                    super.onAdFailedToLoad(adError);

                    Log.d("f", "onAdFailedToLoad:Google " + adError.toString());
                    // Clearing the guard lets a later call retry. The chain then steps down from
                    // interstitialFailG or interstitialRecheckG, just as on timeout.
                    googleAdLoading = false;
                    googleInterstitialAd = null;
                    if (timer != null) {
                        timer.cancel();
                    }

                    if (type.equals("1")) {
                        String idPrime = "0";
                        if (AdManager.config != null && AdManager.config.interstitialFailG != null) {
                            idPrime = AdManager.config.interstitialFailG;
                        }
                        showAdByType(activity, idPrime, "2");
                    } else if (type.equals("2")) {
                        String idFall = "0";
                        if (AdManager.config != null && AdManager.config.interstitialRecheckG != null) {
                            idFall = AdManager.config.interstitialRecheckG;
                        }
                        showAdByType(activity, idFall, "0");
                    } else {
                        closeAdAndProceed();
                    }
                }
            });
        }
    }

    /**
     * Ad Manager step. The load uses the unit name from AdManager.getAdManagerInterstitialAdUnitId(id). Fallbacks are
     * looked up by the raw id in AdManager.adManagerInterstitialFallbacks and AdManager.adManagerRecheckFallbacks rather than from
     * config.
     */
    public static void showGoogleAdManagerAd(@NonNull Activity activity, @NonNull String id, @NonNull String type) {
        // Same 30-second, one-second poll as the AdMob step, over googleAdManagerInterstitialAd.
        CountDownTimer timer = new CountDownTimer(30000, 1000) {
            public void onTick(long millisUntilFinished) {
                if (googleAdManagerInterstitialAd != null) {
                    cancel();
                    try {
                        googleAdManagerInterstitialAd.show(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Log.d("f", "onTick:Google ");
                }

            }

            public void onFinish() {
                // "1" tries the adManagerInterstitialFallbacks entry with type "2", "2" tries the
                // adManagerRecheckFallbacks entry with "0".
                if (type.equals("1")) {
                    showOtherAdsOnGoogleServerFail(activity, id);
                } else if (type.equals("2")) {
                    showOtherAdsOnGoogleServerReFail(activity, id);
                } else {
                    closeAdAndProceed();
                }
            }
        };
        timer.start();
        Log.d("f", "showCountDownTimer:Google ");
        FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                googleAdManagerInterstitialAd = null;
                if (timer != null) {
                    timer.cancel();
                }
                closeAdAndProceed();
                Log.i("Admob", "onAdClosed:Google ");
            }

            public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                Log.d("f", "onAdFailedToShowFullScreenContent:Google " + adError.toString());
                googleAdManagerInterstitialAd = null;
                closeAdAndProceed();
                if (timer != null) {
                    timer.cancel();
                }
            }

            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                Log.d("f", "onAdShowedFullScreenContent:Google ");
                AdManager.dismissProgress();
            }
        };
        // With no loading flag here, only a held ad prevents a second load when calls overlap.
        if (googleAdManagerInterstitialAd == null) {
            // The raw id, for example "gs2", is kept for the fallback lookups, while the SDK gets
            // the unit name AdManager maps it to.
            String adUnitName = AdManager.getAdManagerInterstitialAdUnitId(id);
            AdManagerInterstitialAd.load(activity, adUnitName, new AdManagerAdRequest.Builder().build(), new AdManagerInterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull AdManagerInterstitialAd interstitialAd) {
                    super.onAdLoaded(interstitialAd);
                    Log.d("f", "onAdLoaded:Google ");
                    googleAdManagerInterstitialAd = interstitialAd;
                    interstitialAd.setFullScreenContentCallback(fullScreenContentCallback);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    Log.d("f", "onAdFailedToLoad:Google " + loadAdError.toString());
                    // A load failure uses the same id-keyed fallback lists as the timeout, so both
                    // paths pick the same next network.
                    googleAdManagerInterstitialAd = null;
                    if (timer != null) {
                        timer.cancel();
                    }
                    if (type.equals("1")) {
                        showOtherAdsOnGoogleServerFail(activity, id);
                    } else if (type.equals("2")) {
                        showOtherAdsOnGoogleServerReFail(activity, id);
                    } else {
                        closeAdAndProceed();
                    }
                }
            });
        }
    }

    // type "1" falls back to the network's primary id, "2" to its fallback id, anything else closes the ad
    public static void showAdByType(@NonNull Activity activity, @NonNull String id, @NonNull final String type) {
        // An id containing "gs" anywhere is collapsed to "gs" for dispatch, but the full id is
        // still passed on. Example: "xgs1" becomes network "gs" and calls
        // showGoogleAdManagerAd(activity, "xgs1", type). "fs" does not contain "gs" and reaches
        // the Facebook server branch.
        String network = id;
        if (id.contains("gs")) {
            network = "gs";
        }
        // Exact "g" is tested first; collapsed ids equal "gs", so they never match here.
        if (network.equals("g")) {
            showGoogleAd(activity, AdManager.admobInterstitialAdUnitId, type);
        } else if (network.contains("gs")) {
            showGoogleAdManagerAd(activity, id, type);
        } else if (network.equals("f")) {
            showFacebookAd(activity, AdManager.facebookInterstitialPlacementId, type);
        } else if (network.equals("fs")) {
            // Each visit to this branch takes a new id from AdManager.
            showFacebookServerAd(activity, AdManager.nextFacebookServerInterstitialId(), type);
        } else if (network.equals("u")) {
            showUnityAd(activity, type);
        } else if (network.equals("a")) {
            showAppLovinAd(activity, type);
        } else if (network.equals("q")) {
            // showQurekaFullAd takes no type. Its chain ends when its close button is tapped and
            // never falls back further.
            showQurekaFullAd(activity);
        } else {
            // Unknown codes, including the "0" default used when config or a fallback list has no
            // entry, end the waterfall.
            closeAdAndProceed();
        }
    }

    /**
     * Returns the value of the first adManagerInterstitialFallbacks entry whose key equals id. It returns "0" when there
     * is none or the list is null, and "0" makes showAdByType close. Type "2" is passed so a
     * failure of the picked ad still gets one more step.
     */
    @NonNull
    public static String showOtherAdsOnGoogleServerFail(Activity activity, @NonNull String id) {
        String ads = "0";
        if (AdManager.adManagerInterstitialFallbacks != null) {
            // Linear scan where the first matching key wins, so a later duplicate key is never
            // used.
            for (int i = 0; i < AdManager.adManagerInterstitialFallbacks.size(); i++) {
                if (id.equals(AdManager.adManagerInterstitialFallbacks.get(i).key)) {
                    ads = AdManager.adManagerInterstitialFallbacks.get(i).value;
                    break;
                }
            }
        }
        Log.d("f", "showOtherAdsOnGoogleServerFail: " + ads);
        // Example: an entry with key "gs1" and value "f" turns a failed "gs1" into showFacebookAd
        // with type "2".
        showAdByType(activity, ads, "2");
        // The chosen code is returned only after the next step has already been started.
        return ads;
    }

    /**
     * Final Ad Manager fallback, from adManagerRecheckFallbacks. Type "0" means the ad it picks closes on
     * failure instead of falling back further.
     */
    @NonNull
    public static String showOtherAdsOnGoogleServerReFail(Activity activity, @NonNull String id) {
        String ads = "0";
        if (AdManager.adManagerRecheckFallbacks != null) {
            // Same first-match scan as the primary fallback, over adManagerRecheckFallbacks.
            for (int i = 0; i < AdManager.adManagerRecheckFallbacks.size(); i++) {
                if (id.equals(AdManager.adManagerRecheckFallbacks.get(i).key)) {
                    ads = AdManager.adManagerRecheckFallbacks.get(i).value;
                    break;
                }
            }
        }
        Log.d("f", "showOtherAdsOnGoogleServer__ReFail: " + ads);
        // If the recheck value is itself a "gs" id, showGoogleAdManagerAd runs with type "0", so
        // its own failure closes.
        showAdByType(activity, ads, "0");
        return ads;
    }

    /**
     * Shows a full-screen, non-cancelable dialog from the app's own layout instead of an SDK ad.
     * Tapping the content opens a web page through AdManager but leaves the dialog open; only
     * IV_Close dismisses it and proceeds.
     */
    public static void showQurekaFullAd(@NonNull Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // FLAG_FULLSCREEN is set only below Android 10 (API 29).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // The window's current attributes are copied and width and height set to MATCH_PARENT.
        // They are applied after setContentView so the dialog fills the screen.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.setContentView(R.layout.qureka_full_ads_layout);
        // Back presses and outside touches are blocked, so closeAdAndProceed runs only through the
        // close button.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setAttributes(lp);

        LinearLayout layout = dialog.findViewById(R.id.LL_Qureka);
        ImageView IV_Close = dialog.findViewById(R.id.IV_Close);
        // Looper.myLooper() is null on a thread without a looper, so this method must run on one
        // such as the main thread. The content slides up and becomes visible after 500 ms.
        new Handler(Looper.myLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                layout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_up));
                layout.setVisibility(View.VISIBLE);
            }
        }, 500);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the page dismisses the progress UI, but the dialog stays and the
                // waterfall does not proceed.
                AdManager.dismissProgress();
                AdManager.openWebPage(activity, false);
            }
        });
        IV_Close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before closeAdAndProceed, which may finish
                // currentActivity.
                dialog.dismiss();
                AdManager.dismissProgress();
                closeAdAndProceed();
            }
        });
        dialog.show();
    }

    /**
     * Unity has no load step here. If the SDK is initialized, the unityInterstitialPlacementId placement is
     * shown directly, and a show failure closes rather than falling back. Only an uninitialized
     * SDK steps down the waterfall.
     */
    public static void showUnityAd(@NonNull Activity activity, @NonNull final String type) {
        if (UnityAds.isInitialized()) {
            // The placement id comes from AdManager; the type argument matters only in the
            // uninitialized branch below.
            UnityAds.show(activity, AdManager.unityInterstitialPlacementId, new IUnityAdsShowListener() {
                @Override
                public void onUnityAdsShowFailure(String s, UnityAds.UnityAdsShowError unityAdsShowError, String msg) {
                    closeAdAndProceed();
                    Log.d("f", "onUnityAdsShowFailure: " + unityAdsShowError.toString());
                }

                @Override
                public void onUnityAdsShowStart(String s) {
                    Log.d("f", "onUnityAdsShowStart: ");
                }

                @Override
                public void onUnityAdsShowClick(String s) {
                    Log.d("f", "onUnityAdsShowClick: ");
                }

                @Override
                public void onUnityAdsShowComplete(String s, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
                    // Completion proceeds whatever UnityAdsShowCompletionState reports.
                    AdManager.dismissProgress();
                    closeAdAndProceed();
                    Log.d("f", "onUnityAdsShowComplete: ");
                }
            });
            Log.i("f", "showUnityAds: ");
        } else {
            Log.i("f", "notshowUnityAds: ");
            // Falls back through interstitialFailU with type "2", then interstitialRecheckU with
            // "0".
            if (type.equals("1")) {
                String idPrime = "0";
                if (AdManager.config != null && AdManager.config.interstitialFailU != null) {
                    idPrime = AdManager.config.interstitialFailU;
                }
                showAdByType(activity, idPrime, "2");
            } else if (type.equals("2")) {
                String idFall = "0";
                if (AdManager.config != null && AdManager.config.interstitialRecheckU != null) {
                    idFall = AdManager.config.interstitialRecheckU;
                }
                showAdByType(activity, idFall, "0");
            } else {
                closeAdAndProceed();
            }
        }
    }

    /**
     * Ends every waterfall path. It dismisses the progress UI, then starts pendingIntent once and
     * clears it, or, when none is pending, broadcasts an Intent whose action is
     * AdManager.activityTag so a receiver can continue. finishOnClose is applied last, so the
     * activity is still alive when it starts or sends.
     */
    public static void closeAdAndProceed() {
        AdManager.dismissProgress();
        if (pendingIntent != null) {
            currentActivity.startActivity(pendingIntent);
            // Cleared after starting, so a second close, such as from both a timer and a listener,
            // sends the broadcast instead of reopening the activity.
            pendingIntent = null;
        } else {
            Intent intent = new Intent(AdManager.activityTag);
            currentActivity.sendBroadcast(intent);
        }
        if (finishOnClose) {
            currentActivity.finish();
            finishOnClose = false;
        }
    }
}
