/*
 * Chooses and preloads one native ad for a list and keeps it in the shared static fields loadedAd
 * and loadedAdsType. showNativeInList counts calls and, on every showNativePriority-th call, takes
 * the next type code from the comma-separated showNative config and dispatches to the matching
 * loader. Each success callback stores its ad with a type code. Each failure callback clears both
 * fields and, when its flag is true, passes a configured fallback type to
 * showOtherAdsOnNativeFail, which dispatches again with the flag false, so a failed fallback ends
 * the chain. Callbacks write this static state asynchronously, so the last one to run decides what
 * is stored.
 */
package app.nativeads;

import android.app.Activity;
import android.util.Log;

import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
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

import app.ads.AdManager;

public class NativeListAds {

    /**
     * Call counter modulo showNativePriority; a load happens only on calls where it wraps back to
     * 0. With priority 3 it runs 1, 2, 0, so every third call loads; with priority 1 every call
     * loads.
     */
    public static int adsPriority = 0;
    /**
     * Index into the split showNative list for the next load. It wraps to 0 before reading once it
     * reaches the list length, so a shorter list after a config change cannot go out of range.
     */
    public static int sequenceIndex = 0;
    /**
     * Activity of the latest call that passed the network and config check, set whether or not
     * that call started a load.
     */
    public static Activity currentActivity;
    /**
     * Type of the latest request. A success callback records the type of its own request in
     * loadedAdsType.
     */
    public static String adsType = "0";
    /**
     * Ad from the latest successful load: a Facebook NativeAd, a Google native ad or a styled
     * MaxNativeAdView. It is null after a failure, for "q", and on calls that load nothing.
     */
    public static Object loadedAd;
    /**
     * Type code paired with loadedAd; "0" means nothing is stored, and "q" is set with a null ad.
     */
    public static String loadedAdsType = "0";




    /**
     * Advances the counters and, when a load is due, starts at most one request for the next type
     * in the sequence; the result arrives later through that loader's callbacks.
     */
    public static void showNativeInList(Activity activity) {

        // A null or zero showNativePriority disables list ads; when offline or without config, the
        // outer else branch only clears the stored ad.
        if (AdManager.isNetworkConnected(activity) && AdManager.config != null && AdManager.config.showNativePriority != null && AdManager.config.showNativePriority != 0) {

            adsPriority++;

            // Wrapping here keeps adsPriority below showNativePriority, and a load happens on the
            // call whose increment reaches it.
            if (adsPriority >= AdManager.config.showNativePriority) {
                adsPriority = 0;
            }


            if (adsPriority == 0) {

                String sequence = "0";

                // With showNative null, the type stays "0", which matches no loader and clears the
                // stored ad.
                if (AdManager.config.showNative != null) {
                    // Entries are not trimmed, so "g, f" yields " f", which matches no branch. For
                    // example, "g,f,a" gives types g, f, a, g on successive loading calls.
                    String[] adsSeq = AdManager.config.showNative.split(",");

                    if (sequenceIndex >= adsSeq.length) {
                        sequenceIndex = 0;
                    }

                    sequence = adsSeq[sequenceIndex];
                    sequenceIndex++;

                    Log.d("k", "showNativeInList: " + sequence);

                }


                // Set before dispatch because loadGoogleManagerNativeAd reads adsType to learn its
                // own type code.
                adsType = sequence;

                Log.d("k", "showPreloadNativeInList: currentAdsPriority-->" + adsPriority);
                Log.d("k", "showPreloadNativeInList: adsType-->" + adsType);


                if (adsType.equals("g")) {

                    loadGoogleNativeAd(activity, AdManager.admobNativeAdUnitId, true);

                } else if (adsType.contains("gs")) {

                    // Any type containing "gs", such as "gs2", goes to Ad Manager with the unit id
                    // chosen by getGsAdUnit; an unmatched key gives an empty unit id.
                    loadGoogleManagerNativeAd(activity, getGsAdUnit(adsType), true);

                } else if (adsType.equals("f")) {

                    loadFbNativeAd(activity, AdManager.facebookNativePlacementId, true);

                } else if (adsType.equals("fs")) {

                    // The placement id is fetched from AdManager.nextFacebookServerNativeId on
                    // each call rather than read from a fixed field.
                    loadFbNativeFallbackAd(activity, AdManager.nextFacebookServerNativeId(), true);

                } else if (adsType.equals("a")) {

                    // AppLovin MAX: NativeStyleListener styles the view and stores it as type "a",
                    // or runs the NativeFailA fallback on failure.
                    MaxNativeAdLoader maxNativeAdLoader = new MaxNativeAdLoader(AdManager.appLovinNativeAdUnitId, activity);
                    maxNativeAdLoader.setNativeAdListener(new NativeStyleListener(activity, true));
                    maxNativeAdLoader.loadAd();

                } else if (adsType.equals("q")) {

                    // Type "q" starts no request; it only records the type with a null ad.
                    loadedAdsType = adsType;
                    loadedAd = null;

                } else {
                    // Unknown type codes, including "0", clear the stored ad.
                    loadedAdsType = "0";
                    loadedAd = null;
                    Log.d("k", "showNativeSequnceAdInList: No Match Sequnce");
                }
            } else {

                // Calls between loads clear the stored ad, so an ad stays available only until the
                // next call, though a callback still pending can refill it afterwards.
                loadedAdsType = "0";
                loadedAd = null;
                Log.d("k", "showNativeSequnceAdInList: No Match Sequnce");
            }

            currentActivity = activity;

        } else {

            loadedAdsType = "0";
            loadedAd = null;
            Log.d("k", "showNativeSequnceAdInList: No Match Sequnce");
        }
    }




    /**
     * Maps "gs" to the first '@'-separated id in adManagerNativeAdUnitIds, and "gsN" (N at least 1)
     * to the N-th. For example, ids "a@b@c" with "gs2" give "c". Any other key, including "gs0" or
     * an N past the end, returns "".
     */
    public static String getGsAdUnit(String gsSingleKey){

        String gsAdUnit = "";

        // The ids are read and split on each call, so a change to adManagerNativeAdUnitIds takes
        // effect on the next lookup.
        String[] units = AdManager.adManagerNativeAdUnitIds.split("@");

        // Only indexes below units.length are tried, so a "gsN" past the end never matches and the
        // result stays empty.
        for(int i=0; i<units.length; i++){
            // The i != 0 test excludes "gs0"; plain "gs" is caught by the next branch on the first
            // pass.
            if(gsSingleKey.equals("gs"+i) && !gsSingleKey.equals("gs") && i!=0){
                gsAdUnit = units[i];
                break;
            }else if(gsSingleKey.equals("gs")){
                gsAdUnit = units[0];
                break;
            }
        }

        return gsAdUnit;

    }



    /*
     * START ...FACEBOOK NATIVE AD
     * */
    public static void loadFbNativeAd(Activity activity, String fbAdsId, boolean checkFallback) {

        // Each call builds a new NativeAd. checkFallback is true for a first attempt and false
        // when this load was started as a fallback.
        NativeAd nativeAd = new NativeAd(activity, fbAdsId);

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e("k", "Native ad finished downloading all assets In List.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                loadedAdsType = "0";
                // Both shared fields are cleared before any fallback, so nothing stale remains if
                // the fallback also fails or is "q".
                loadedAd = null;
                Log.e("k", "Native ad failed to load In List: " + adError.getErrorMessage());

                // The fallback type comes from NativeFailF, and showOtherAdsOnNativeFail starts
                // its load with the flag false.
                if(AdManager.config!=null && AdManager.config.NativeFailF!=null && checkFallback) {
                    showOtherAdsOnNativeFail(activity, AdManager.config.NativeFailF, true);
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                loadedAdsType = "f";
                // Stores this request's own NativeAd under type "f", replacing any ad stored
                // earlier.
                loadedAd = nativeAd;
                Log.d("k", "Native ad is loaded and ready to be displayed In List!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d("k", "Native ad clicked In List!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d("k", "Native ad impression logged In List!");
            }
        };

        // Request an ad
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());

    }
    /*
     * END ...FACEBOOK NATIVE AD
     * */





    /*
     * START ...FACEBOOK NATIVE AD FALLBACK
     */
    public static void loadFbNativeFallbackAd(Activity activity, String fbAdsId, boolean checkFallback) {

        // Same flow as loadFbNativeAd, except that success stores type "fs" and failure falls back
        // to the NativeFailFs type.
        NativeAd nativeAd = new NativeAd(activity, fbAdsId);

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e("k", "Native ad finished downloading all assets In List.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                loadedAdsType = "0";
                loadedAd = null;
                Log.e("k", "Native ad failed to load In List: " + adError.getErrorMessage());

                if(AdManager.config!=null && AdManager.config.NativeFailFs!=null && checkFallback) {
                    showOtherAdsOnNativeFail(activity, AdManager.config.NativeFailFs, true);
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                loadedAdsType = "fs";
                loadedAd = nativeAd;
                Log.d("k", "Native ad is loaded and ready to be displayed In List!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d("k", "Native ad clicked In List!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d("k", "Native ad impression logged In List!");
            }
        };

        // Request an ad
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());

    }
    /*
     * END ...FACEBOOK NATIVE AD FALLBACK
     */




    /*
     * START ...ADMOB NATIVE AD
     * */
    public static void loadGoogleNativeAd(Activity activity, String gAdsId, Boolean checkFallback) {

        AdLoader.Builder builder = new AdLoader.Builder(activity, gAdsId);
        Log.d("k", "showGoogleNativeAdsInList: " + gAdsId);

        // Success path: stores the Google native ad under type "g".
        builder.forNativeAd(nativeAd -> {
            // Keep the loaded ad for the list.
            Log.d("k", "showGoogleNativeAdsInList: onNativeAdLoaded");
            loadedAdsType = "g";
            loadedAd = nativeAd;

        });


        // Video creatives start muted.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);

        // Failure clears both fields and, for a first attempt, falls back to the NativeFailG type.
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {

                loadedAdsType = "0";
                loadedAd = null;
                Log.d("k", "showGoogleNativeAdsInList: onAdFailedToLoad");

                if(AdManager.config!=null && AdManager.config.NativeFailG!=null && checkFallback) {
                    showOtherAdsOnNativeFail(activity, AdManager.config.NativeFailG, true);
                }
            }

        }).build();


        // Plain AdMob request, whereas the "gs" loader sends an AdManagerAdRequest.
        adLoader.loadAd(new AdRequest.Builder().build());

    }
    /*
     * END ...ADMOB NATIVE AD
     * */




    /*
     * START ...GOOGLE MANAGER NATIVE AD
     * */
    public static void loadGoogleManagerNativeAd(Activity activity, String gAdsId, Boolean checkFallback) {

        // The type of this request ("gs" or "gsN"), kept for its callbacks.
        String type = adsType;
        AdLoader.Builder builder = new AdLoader.Builder(activity, gAdsId);
        Log.d("k", "showGoogleNativeAdsInList: " + gAdsId);

        builder.forNativeAd(nativeAd -> {
            // Keep the loaded ad for the list.
            Log.d("k", "showGoogleNativeAdsInList: onNativeAdLoaded");
            // Uses the captured type rather than adsType, because a later showNativeInList call
            // can change adsType before this callback runs.
            loadedAdsType = type;
            loadedAd = nativeAd;

        });


        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {

                loadedAdsType = "0";
                loadedAd = null;
                Log.d("k", "showGoogleNativeAdsInList: onAdFailedToLoad");

                // The fallback type is looked up in adManagerNativeFallbacks by this request's type, for
                // example key "gs1". With no match it stays "0", which starts no load.
                if (AdManager.config != null && AdManager.adManagerNativeFallbacks != null && checkFallback) {

                    String localFallback = "0";

                    if (AdManager.adManagerNativeFallbacks != null) {
                        for(int i=0; i<AdManager.adManagerNativeFallbacks.size(); i++){
                            if(type.equals(AdManager.adManagerNativeFallbacks.get(i).key)){
                                localFallback = AdManager.adManagerNativeFallbacks.get(i).value;
                                break;
                            }
                        }
                    }

                    // Called even when no key matched; showOtherAdsOnNativeFail then sets adsType
                    // to "0".
                    showOtherAdsOnNativeFail(activity, localFallback, true);

                }
            }

        }).build();


        // Ad Manager request, matching the Ad Manager unit id chosen by getGsAdUnit.
        adLoader.loadAd(new AdManagerAdRequest.Builder().build());

    }
    /*
     * END ...GOOGLE MANAGER NATIVE AD
     * */




    /*
     * START ...FALLBACK ON NATIVE FAIL
     * */
    public static void showOtherAdsOnNativeFail(Activity activity, String fallback, boolean checkOnFail) {

        // Recorded before the checks, so adsType holds the fallback even when nothing loads, and a
        // "gs" load started below captures it as its type.
        adsType = fallback;

        Log.d("k", "showOtherAdsOnNativeFailInList:" + adsType);

        // checkOnFail only gates this dispatch. Every load started here gets false, so its own
        // failure starts no further fallback.
        if (AdManager.config != null && fallback != null && checkOnFail) {


            // Types without a branch, including "0", start nothing and leave the cleared fields as
            // they are.
            if (fallback.equals("g")) {

                loadGoogleNativeAd(activity, AdManager.admobNativeAdUnitId, false);

            } else if (fallback.contains("gs")) {

                // adsType equals fallback here, so the unit comes from the fallback key; for
                // example, "gs1" picks the second id.
                loadGoogleManagerNativeAd(activity, getGsAdUnit(adsType), false);

            } else if (fallback.equals("f")) {

                loadFbNativeAd(activity, AdManager.facebookNativePlacementId, false);

            } else if (fallback.equals("fs")) {

                loadFbNativeFallbackAd(activity, AdManager.nextFacebookServerNativeId(), false);

            } else if (fallback.equals("a")) {

                MaxNativeAdLoader maxNativeAdLoader = new MaxNativeAdLoader(AdManager.appLovinNativeAdUnitId, activity);
                maxNativeAdLoader.setNativeAdListener(new NativeStyleListener(activity, false));
                maxNativeAdLoader.loadAd();

            } else if (fallback.equals("q")) {

                // Records "q" without an ad; loadedAd was already cleared by the failing callback.
                loadedAdsType = fallback;

            }

        }

    }
    /*
     * END ...FALLBACK ON NATIVE FAIL
     * */

}
