/*
 * Preloads one native ad at a time from AdMob, Ad Manager, Meta Audience Network or AppLovin MAX,
 * using the comma-separated network codes in AdManager.config.showNative. Each call to
 * showNativeSequenceAd advances a counter, and only every showNativePriority-th call loads, taking
 * the next code in round-robin order. Every result goes into the shared static loadedNativeAd,
 * which is cleared on failures and on calls that do not load. When a first-choice load fails,
 * showOtherAdsOnNativeFail loads a configured fallback once, passing false so that the fallback's
 * own failure goes no further.
 */
package app.nativeads;

import android.app.Activity;
import android.util.Log;

import app.ads.AdManager;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.dhyan.globalvideocall.livevidecall.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class NativeAdLoader {

    /**
     * Wraps back to 0 once it reaches the end of the showNative list.
     */
    public static int currentSeq = 0; // Index into the ad type sequence
    public static final String TAG = NativeAdLoader.class.getSimpleName();
    /**
     * Holds a MaxNativeAdView, a Meta NativeAd or a Google NativeAd depending on which network
     * loaded, or null, so readers must check its type.
     */
    public static Object loadedNativeAd = null; // Currently loaded native ad
    public static int currentPriority = 0; // Counter cycling up to the configured priority count
    public static String currentAdsType = "0"; // Type of the current ad


    public static int[] NativeViewListFacebook = {
            R.id.NAL_FacebookNativeAds,
            R.id.NAL_FacebookNativeAdsSecond};
    public static int[] NativeViewListGoogle = {
            R.id.FL_GoogleNativeAds,
            R.id.FL_GoogleNativeAdsSecond};


    /**
     * Loads the next native ad in the sequence based on priority and ad type.
     */
    public static void showNativeSequenceAd(Activity activity) {


        // With no network, no config, or a priority of null or 0, any held ad is cleared and
        // nothing loads; both counters are left unchanged.
        if (!(AdManager.isNetworkConnected(activity)) || (AdManager.config == null || AdManager.config.showNativePriority == null || AdManager.config.showNativePriority == 0)) {
            loadedNativeAd = null;
            Log.d(TAG, "showNativeSequnceAd: No Match Sequnce");
            return;
        }

        // With showNativePriority 3 and the counter at 0, calls give 1, 2, then 3, which resets to
        // 0, so only every third call loads. With priority 1, every call resets to 0 and loads.
        currentPriority++;


        // Reset to the start of the sequence if we've reached the last priority
        if (currentPriority >= AdManager.config.showNativePriority) {
            currentPriority = 0;
        }

        if (currentPriority == 0) {

            // This local shadows the static field. It stays "0" when showNative is null, which
            // matches no branch below and clears the held ad.
            String currentAdsType = "0";
            if (AdManager.config.showNative != null) {
                // With "g,f,a", successive loading calls use g, f, a, then g again, because
                // currentSeq resets once it reaches 3. Codes are not trimmed, so a code with
                // surrounding spaces matches no branch.
                String[] arrOfStr = AdManager.config.showNative.split(",");
                if (currentSeq >= arrOfStr.length) {
                    currentSeq = 0;
                }
                currentAdsType = arrOfStr[currentSeq];
                currentSeq++;
                Log.d(TAG, "showNative: " + currentAdsType);
            }

            // Update the current ad type
            NativeAdLoader.currentAdsType = currentAdsType;
            Log.d(TAG, "showPreloadNative: currentAdsPriority-->" + currentPriority);
            Log.d(TAG, "showPreloadNative: adsType-->" + NativeAdLoader.currentAdsType);

            // The codes g, f, fs and a must match exactly. Any code containing gs, such as gs2,
            // goes to Ad Manager with the id chosen by parseSequenceId.
            if (NativeAdLoader.currentAdsType.equals("g")) {
                loadGoogleNativeAd(activity, AdManager.admobNativeAdUnitId, true);
            } else if (NativeAdLoader.currentAdsType.contains("gs")) {
                loadAdManagerNativeAd(activity, parseSequenceId(NativeAdLoader.currentAdsType), true);
            } else if (NativeAdLoader.currentAdsType.equals("f")) {
                loadFacebookNativeAd(activity, AdManager.facebookNativePlacementId, true);
            } else if (NativeAdLoader.currentAdsType.equals("fs")) {
                loadFacebookNativeAdSecond(activity, AdManager.nextFacebookServerNativeId(), true);
            }
            else if (NativeAdLoader.currentAdsType.equals("a")) {
                String adUnitId = AdManager.appLovinNativeAdUnitId;
                MaxNativeAdLoader nativeAdLoader = new MaxNativeAdLoader(adUnitId, activity);
                // true marks a first attempt, so a MAX failure may start the NativeFailA fallback.
                MaxNativeAdListener adListener = new MaxNativeAdFallbackListener(activity, true);
                nativeAdLoader.setNativeAdListener(adListener);
                nativeAdLoader.loadAd();
            } else {
                loadedNativeAd = null;
                Log.d(TAG, "showNativeSequnceAd: No Match Sequnce");
            }

        } else {
            // A call that does not load drops any ad loaded on an earlier call.
            loadedNativeAd = null;
            Log.d(TAG, "showNativeSequnceAd: No Match Sequnce");
        }

    }

    /**
     * Maps a gs code to one entry of the @-separated adManagerNativeAdUnitIds. "gs" returns the
     * first entry, and "gsN" returns entry N for N of 1 or more; with "a@b@c", "gs2" gives "c".
     * Codes such as gs0, or an N past the last entry, return an empty string.
     */
    public static String parseSequenceId(String adsType) {

        String[] adUnitId = AdManager.adManagerNativeAdUnitIds.split("@");

        for (int j = 0; j < adUnitId.length; j++) {

            if (adsType.equals("gs" + j) && !adsType.equals("gs") && j != 0) {
                return adUnitId[j];
            } else if (adsType.equals("gs")) {
                return adUnitId[0];
            }

        }
        return "";
    }


    /**
     * Loads a Meta native ad into loadedNativeAd without showing it. On error, and only when
     * isNormalAds is true, it falls back to the type in config.NativeFailF.
     */
    public static void loadFacebookNativeAd(Activity activity, String adId, boolean isNormalAds) {

        NativeAd nativeAd = new NativeAd(activity, adId);

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e(TAG, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                loadedNativeAd = null;
                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
                if (AdManager.config != null && AdManager.config.NativeFailF != null && isNormalAds == true) {
                    showOtherAdsOnNativeFail(activity, AdManager.config.NativeFailF, isNormalAds);
                }

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The outer nativeAd object is stored, not the callback's Ad parameter, so
                // loadedNativeAd keeps the NativeAd type.
                loadedNativeAd = nativeAd;
                // Native ad is loaded and ready to be displayed
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d(TAG, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d(TAG, "Native ad impression logged!");
            }
        };

        // Request an ad
        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    /**
     * Works like loadFacebookNativeAd, but its fallback comes from config.NativeFailFs, and the
     * sequence passes it the id from AdManager.nextFacebookServerNativeId.
     */
    public static void loadFacebookNativeAdSecond(Activity activity, String adId, boolean isNormalAds) {

        NativeAd nativeAd = new NativeAd(activity, adId);

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e(TAG, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                loadedNativeAd = null;
                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
                if (AdManager.config != null && AdManager.config.NativeFailFs != null && isNormalAds == true) {
                    showOtherAdsOnNativeFail(activity, AdManager.config.NativeFailFs, isNormalAds);
                }

            }

            @Override
            public void onAdLoaded(Ad ad) {
                loadedNativeAd = nativeAd;
                // Native ad is loaded and ready to be displayed
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d(TAG, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d(TAG, "Native ad impression logged!");
            }
        };

        // Request an ad
        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    /**
     * Loads an AdMob native ad with a plain AdRequest into loadedNativeAd. When isNormalAds is
     * true, a failure may fall back to config.NativeFailG.
     */
    public static void loadGoogleNativeAd(Activity activity, String googleAdId, Boolean isNormalAds) {
        AdLoader.Builder builder = new AdLoader.Builder(activity, googleAdId);

        Log.d(TAG, "showGoogleNativeAds: " + googleAdId);
        builder.forNativeAd(
                new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {

                        Log.d(TAG, "showGoogleNativeAds: onNativeAdLoaded");
                        loadedNativeAd = nativeAd;

                    }
                });
        // Video creatives start muted.
        VideoOptions videoOptions =
                new VideoOptions.Builder().setStartMuted(true).build();

        NativeAdOptions adOptions =
                new NativeAdOptions.Builder()
                        .setVideoOptions(videoOptions)
                        .build();

        builder.withNativeAdOptions(adOptions);


        AdLoader adLoader =
                builder.withAdListener(
                        new AdListener() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {

                                loadedNativeAd = null;
                                Log.d(TAG, "showGoogleNativeAds: onAdFailedToLoad");
                                if (AdManager.config != null && AdManager.config.NativeFailG != null && isNormalAds == true) {
                                    showOtherAdsOnNativeFail(activity, AdManager.config.NativeFailG, isNormalAds);
                                }
                            }
                        })
                        .build();


        AdRequest adRequest2 = new AdRequest.Builder().build();
        adLoader.loadAd(adRequest2);

    }


    /**
     * Like loadGoogleNativeAd, but sends an AdManagerAdRequest and takes its fallback type from
     * adManagerNativeFallbacks instead of config.
     */
    public static void loadAdManagerNativeAd(Activity activity, String googleAdId, Boolean isNormalAds) {
        AdLoader.Builder builder = new AdLoader.Builder(activity, googleAdId);

        Log.d(TAG, "showGoogleNativeAds: " + googleAdId);
        builder.forNativeAd(
                new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {

                        Log.d(TAG, "showGoogleNativeAds: onNativeAdLoaded");
                        loadedNativeAd = nativeAd;

                    }
                });
        VideoOptions videoOptions =
                new VideoOptions.Builder().setStartMuted(true).build();

        NativeAdOptions adOptions =
                new NativeAdOptions.Builder()
                        .setVideoOptions(videoOptions)
                        .build();

        builder.withNativeAdOptions(adOptions);


        AdLoader adLoader =
                builder.withAdListener(
                        new AdListener() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {

                                loadedNativeAd = null;
                                Log.d(TAG, "showGoogleNativeAds: onAdFailedToLoad");
                                // The fallback is the value of the first adManagerNativeFallbacks
                                // entry whose key equals currentAdsType. That field is read when
                                // the failure arrives, not when the request was made.
                                if (AdManager.config != null && AdManager.adManagerNativeFallbacks != null && isNormalAds == true) {
                                    // Look up the fallback ad type configured for the current ad type
                                    String fallbackType = "0";
                                    if (AdManager.adManagerNativeFallbacks != null) {
                                        for (int i = 0; i < AdManager.adManagerNativeFallbacks.size(); i++) {
                                            if (currentAdsType.equals(AdManager.adManagerNativeFallbacks.get(i).key)) {
                                                fallbackType = AdManager.adManagerNativeFallbacks.get(i).value;
                                                break;
                                            }
                                        }
                                    }
                                    showOtherAdsOnNativeFail(activity, fallbackType, isNormalAds);
                                }
                            }
                        })
                        .build();


        AdManagerAdRequest request = new AdManagerAdRequest.Builder().build();
        adLoader.loadAd(request);

    }


    /**
     * Loads the network named by adsType, and every branch passes false, so a failed fallback
     * starts no further fallback. adsType is stored as currentAdsType first, and parseSequenceId
     * reads it for gs codes. A null config, a null adsType, a false isNormalAds or an unknown code
     * loads nothing.
     */
    public static void showOtherAdsOnNativeFail(Activity activity, String adsType, boolean isNormalAds) {

        currentAdsType = adsType;

        Log.d(TAG, "showOtherAdsOnNativeFail:" + adsType);

        if (AdManager.config != null && adsType != null && isNormalAds == true) {
            if (adsType.equals("g")) {
                loadGoogleNativeAd(activity, AdManager.admobNativeAdUnitId, false);
            } else if (adsType.contains("gs")) {
                loadAdManagerNativeAd(activity, parseSequenceId(currentAdsType), false);
            } else if (adsType.equals("f")) {
                loadFacebookNativeAd(activity, AdManager.facebookNativePlacementId, false);
            } else if (adsType.equals("fs")) {
                loadFacebookNativeAdSecond(activity, AdManager.nextFacebookServerNativeId(), false);
            } else if (adsType.equals("a")) {
                String adUnitId = AdManager.appLovinNativeAdUnitId;
                MaxNativeAdLoader nativeAdLoader = new MaxNativeAdLoader(adUnitId, activity);
                MaxNativeAdListener adListener = new MaxNativeAdFallbackListener(activity, false);
                nativeAdLoader.setNativeAdListener(adListener);
                nativeAdLoader.loadAd();
            }
        }

    }


}
