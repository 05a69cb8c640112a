/*
 * Requests native template ads from Google AdMob, Google Ad Manager and Facebook, moving to
 * configured fallback types when a request fails. Each loader takes the template view, the
 * Facebook layout and an error text view and passes them unchanged to showOtherTemplateOnFail.
 * That method records the type in currentAdsType and calls the next loader with checkOnFail false,
 * so only a first attempt can start a fallback. On success, the Google callbacks do nothing, and
 * the Facebook callbacks only log after checking that the ad is their own.
 */
package app.nativeads;

import android.app.Activity;
import android.util.Log;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.elvinor.Ads.test.TemplateView;

import app.ads.AdManager;

public class NativeTemplateAds {


    public static int sequenceIndex = 0;
    public static int sequenceCount = 0;
    /**
     * Type of the latest attempt, set by showOtherTemplateOnFail; the Ad Manager failure callback
     * reads it when the failure arrives to find its fallback.
     */
    public static String currentAdsType = "0";


    /**
     * Same mapping as NativeListAds.getGsAdUnit: "gs" gives the first '@'-separated Ad Manager id,
     * and "gsN" gives the id at index N. With ids "x@y", "gs1" gives "y", while "gs0" and "gs2"
     * give "".
     */
    public static String getGsAdUnit(String gsSingleKey) {

        String gsAdUnit = "";

        String[] units = AdManager.adManagerNativeAdUnitIds.split("@");

        for (int i = 0; i < units.length; i++) {
            if (gsSingleKey.equals("gs" + i) && !gsSingleKey.equals("gs") && i != 0) {
                gsAdUnit = units[i];
                break;
            } else if (gsSingleKey.equals("gs")) {
                gsAdUnit = units[0];
                break;
            }
        }

        return gsAdUnit;

    }


    /*
     * START ...FACEBOOK TEMPLATE
     * */

    public static void loadFbNativeTemplate(Activity activity, String fbAdsId, TemplateView nativeAd, NativeAdLayout nativeAdLayout, TextView errorText, boolean checkOnFail) {

        // Requests a Facebook NativeBannerAd, whereas the list loader uses NativeAd.
        NativeBannerAd nativeBannerAd = new NativeBannerAd(activity, fbAdsId);

        com.facebook.ads.NativeAdListener nativeAdListener = new com.facebook.ads.NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e("n", "Native ad finished downloading all assets In List.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e("n", "Native ad failed to load In List: " + adError.getErrorMessage());

                // Only a first attempt falls back, to the NativeTemplateFailF type, and it passes
                // the same views along.
                if(AdManager.config!=null && AdManager.config.NativeTemplateFailF!=null && checkOnFail) {
                    showOtherTemplateOnFail(activity, AdManager.config.NativeTemplateFailF, nativeAd, nativeAdLayout, errorText, true);
                }

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    // Ignores callbacks whose ad is not this request's own object; a matching
                    // callback only logs.
                    return;
                }else {
                    Log.d("n", "Native ad is loaded and ready to be displayed In List!");
                }

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d("n", "Native ad clicked In List!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d("n", "Native ad impression logged In List!");
            }
        };

        // Request an ad
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig()
                .withAdListener(nativeAdListener)
                .build());

    }
    /*
     * END ...FACEBOOK TEMPLATE
     * */




    /*
     * START ...FACEBOOK TEMPLATE FAILBACK
     * */

    public static void loadFbNativeTemplateFallback(Activity activity, String fbAdsId, TemplateView nativeAd, NativeAdLayout nativeAdLayout, TextView errorText, boolean checkOnFail) {

        // Same as loadFbNativeTemplate, except that failure falls back to the NativeTemplateFailFs
        // type.
        NativeBannerAd nativeBannerAd = new NativeBannerAd(activity, fbAdsId);


        com.facebook.ads.NativeAdListener nativeAdListener = new com.facebook.ads.NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e("n", "Native ad finished downloading all assets In List.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e("n", "Native ad failed to load In List: " + adError.getErrorMessage());


                if(AdManager.config!=null && AdManager.config.NativeTemplateFailFs!=null && checkOnFail) {
                    showOtherTemplateOnFail(activity, AdManager.config.NativeTemplateFailFs, nativeAd, nativeAdLayout, errorText, true);
                }


            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }else {
                    Log.d("n", "Native ad is loaded and ready to be displayed In List!");
                }

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d("n", "Native ad clicked In List!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d("n", "Native ad impression logged In List!");
            }
        };

        // Request an ad
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());


    }
    /*
     * END ...FACEBOOK TEMPLATE FAILBACK
     * */



    /*
     * START ...ADMOB NATIVE TEMPLATE AD
     * */


    public static void loadGoogleNativeTemplate(Activity activity, String gAdsId, TemplateView nativeAd, NativeAdLayout nativeAdLayout, TextView errorText, boolean checkOnFail) {

        AdLoader.Builder builder = new AdLoader.Builder(activity, gAdsId);

        builder.forNativeAd(ad -> {
            // The loaded ad is not used here.
        });

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // The base AdListener runs first, then a first attempt falls back to the
                // NativeTemplateFailG type.
                super.onAdFailedToLoad(adError);

                if(AdManager.config!=null && AdManager.config.NativeTemplateFailG!=null && checkOnFail) {
                    showOtherTemplateOnFail(activity, AdManager.config.NativeTemplateFailG, nativeAd, nativeAdLayout, errorText, true);
                }

            }


        }).build();


        // Plain AdMob request; the Ad Manager template loader sends an AdManagerAdRequest instead.
        adLoader.loadAd(new AdRequest.Builder().build());

    }

    /*
     * END ...ADMOB NATIVE TEMPLATE AD
     * */



    /*
     * START ...GOOGLE MANAGER NATIVE TEMPLATE AD
     * */


    public static void loadGoogleManagerNativeTemplate(Activity activity, String gAdsId, TemplateView nativeAd, NativeAdLayout nativeAdLayout, TextView errorText, boolean checkOnFail) {
        Log.d("n", "showGoogleServerNativeTemplateAdsInList: " + gAdsId);
        AdLoader.Builder builder = new AdLoader.Builder(activity, gAdsId);

        builder.forNativeAd(ad -> {
            // The loaded ad is not used here.
        });

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);

                if (AdManager.config != null && AdManager.adManagerNativeFallbacks != null && checkOnFail) {

                    String localFallback = "0";

                    // The fallback type comes from adManagerTemplateFallbacks, keyed by currentAdsType such
                    // as "gs1". With no match it stays "0", which starts no load.
                    if (AdManager.adManagerTemplateFallbacks != null) {
                        for(int i=0; i<AdManager.adManagerTemplateFallbacks.size(); i++){
                            // currentAdsType is read when the failure arrives, not when the
                            // request was made, so it holds the type from the most recent
                            // showOtherTemplateOnFail call.
                            if(currentAdsType.equals(AdManager.adManagerTemplateFallbacks.get(i).key)){
                                localFallback = AdManager.adManagerTemplateFallbacks.get(i).value;
                                break;
                            }
                        }
                    }

                    // Runs even when no key matched; the "0" type is then recorded in
                    // currentAdsType and loads nothing.
                    showOtherTemplateOnFail(activity, localFallback, nativeAd, nativeAdLayout, errorText, true);

                }

            }


        }).build();


        // Ad Manager request, matching the unit id chosen by getGsAdUnit.
        adLoader.loadAd(new AdManagerAdRequest.Builder().build());

    }

    /*
     * END ...GOOGLE MANAGER NATIVE TEMPLATE AD
     * */



    /*
     * START ...FAILED ADS TYPE SEQUENCE
     * */
    public static void showOtherTemplateOnFail(Activity activity, String adsType, TemplateView nativeAd, NativeAdLayout nativeAdLayout, TextView errorText, boolean checkOnFail) {

        // Recorded before the checks, so it changes even when nothing loads. The Ad Manager
        // loader's unit and its later fallback lookup both depend on this value.
        currentAdsType = adsType;
        Log.d("n", "showNativeTempleteFailAdsInList: " + "adsType-->" + currentAdsType);

        // Every loader below is called with checkOnFail false, so a failure in that load does not
        // fall back again.
        if (AdManager.config != null && adsType != null && checkOnFail) {

            // Handled types are "g", anything containing "gs", "f" and "fs". "q" and any other
            // type, such as "a", start no load.
            if (adsType.equals("g")) {

                loadGoogleNativeTemplate(activity, AdManager.admobNativeAdUnitId, nativeAd, nativeAdLayout, errorText, false);

            } else if (adsType.contains("gs")) {

                // For example, "gs2" loads the third Ad Manager id.
                loadGoogleManagerNativeTemplate(activity, getGsAdUnit(currentAdsType), nativeAd, nativeAdLayout, errorText, false);

            } else if (adsType.equals("f")) {

                // Here "f" loads facebookNativeBannerPlacementId, whereas the list's "f" loads facebookNativePlacementId.
                loadFbNativeTemplate(activity, AdManager.facebookNativeBannerPlacementId, nativeAd, nativeAdLayout, errorText, false);

            } else if (adsType.equals("fs")) {

                // The placement id is fetched from AdManager.nextFacebookServerNativeBannerId on
                // each call.
                loadFbNativeTemplateFallback(activity, AdManager.nextFacebookServerNativeBannerId(), nativeAd, nativeAdLayout, errorText, false);

            } else if (adsType.equals("q")) {


            }

        }

    }
    /*
     * END ...FAILED ADS TYPE SEQUENCE
     * */

}
