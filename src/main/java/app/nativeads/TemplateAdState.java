/*
 * Chooses which ad network to preload a native template ad from and keeps the result in the shared
 * static preloadedAd. preloadNativeTemplate advances a rotation counter, and on every
 * showNativePriority-th call it takes the next comma-separated entry of config.showNative as
 * adsType. That type selects a loader: "g" for AdMob, anything containing "gs" for Ad Manager, and
 * "f" or "fs" for a Facebook native banner. Each loader stores the ad on success and clears
 * preloadedAd on failure. When backup is enabled, a failure passes a configured next type to
 * showNativeTemplateFallback, which loads once more with backup disabled, so the chain ends after
 * that retry.
 */
package app.nativeads;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.dhyan.globalvideocall.livevidecall.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.elvinor.Ads.test.TemplateView;

import app.ads.AdManager;

/**
 * Preloads native template ads, falling back to other networks when a load fails.
 */
public class TemplateAdState {
    /**
     * Type picked by the last rotation or fallback. The Ad Manager failure handler reads it when
     * the failure arrives. The default "0" matches no loader branch, so it leads to hiding the
     * hint.
     */
    public static String adsType = "0";

    /**
     * Last successfully loaded ad, either a Google NativeAd or a Facebook NativeBannerAd. It is
     * reset to null on every load failure and whenever a call skips loading.
     */
    public static Object preloadedAd = null;
    /**
     * Counts preloadNativeTemplate calls modulo showNativePriority. A load starts only on the call
     * that wraps it back to 0.
     */
    public static int templateCounter = 0;
    /**
     * Position in the comma-split showNative list for the next load. It wraps to 0 once it passes
     * the end, so "g,f" yields g, f, g, f.
     */
    public static int subAdIndex = 0;

    public static int[] templateIds = new int[]{R.id.my_template};
    public static int[] fbTemplateIds = new int[]{R.id.fb_template};
    public static int[] qurekaTemplateIds = new int[]{R.id.FL_QurekaTemplateAds};

    /**
     * Maps "gs" to the first '@'-separated entry of adManagerNativeAdUnitIds and "gsN" to entry N.
     * Any other value, or an index past the end, returns "". For example, with "u0@u1", "gs1"
     * gives "u1" and "gs4" gives "".
     */
    public static String pickSubAdId(String adsType) {
        String[] parts = AdManager.adManagerNativeAdUnitIds.split("@");
        for (int i = 0; i < parts.length; i++) {
            // The i != 0 test keeps "gs0" from matching entry 0, so "gs0" falls through to "".
            if (adsType.equals("gs" + i) && !adsType.equals("gs") && i != 0) {
                return parts[i];
            }
            // Because this check sits inside the loop, plain "gs" returns on the first pass with
            // entry 0.
            if (adsType.equals("gs")) {
                return parts[0];
            }
        }
        return "";
    }

    /**
     * The hint is hidden and preloadedAd cleared in three cases: no network, no config, or a
     * priority that is null or 0.
     */
    public static void preloadNativeTemplate(Activity activity) {
        final TemplateView template = activity.findViewById(R.id.my_template);
        final NativeAdLayout fbTemplate = activity.findViewById(R.id.fb_template);
        final TextView hint = activity.findViewById(R.id.TV_TemplateHint);
        if (AdManager.isNetworkConnected(activity) && AdManager.config != null && AdManager.config.showNativePriority != null && AdManager.config.showNativePriority != 0) {
            // With priority 3 the counter goes 1, 2, then 3, which resets to 0, so only every
            // third call loads. With priority 1 every call loads.
            templateCounter++;
            if (templateCounter >= AdManager.config.showNativePriority) {
                templateCounter = 0;
            }
            if (templateCounter == 0) {
                if (AdManager.config.showNative != null) {
                    String[] parts = AdManager.config.showNative.split(",");
                    // Resetting before indexing keeps the index in range even if the list got
                    // shorter since the last call.
                    if (subAdIndex >= parts.length) {
                        subAdIndex = 0;
                    }
                    // For example, with showNative "g,gs2,f", successive loading calls choose g,
                    // then gs2, then f, then g again.
                    adsType = parts[subAdIndex];
                    subAdIndex++;
                    Log.d("z", "showNativeTemplate: " + adsType);
                } else {
                    adsType = "0";
                }
                Log.d("z", "showPreloadNativeTemplate: adsType-->" + adsType);
                if (adsType.equals("g")) {
                    loadAdMobNativeTemplate(activity, AdManager.admobNativeAdUnitId, template, fbTemplate, hint, true);
                } else if (adsType.contains("gs")) {
                    loadAdManagerNativeTemplate(activity, pickSubAdId(adsType), template, fbTemplate, hint, true);
                } else if (adsType.equals("f")) {
                    loadFbNativeTemplate(activity, AdManager.facebookNativeBannerPlacementId, template, fbTemplate, hint, true);
                } else if (adsType.equals("fs")) {
                    loadFbNativeTemplateSecondary(activity, AdManager.nextFacebookServerNativeBannerId(), template, fbTemplate, hint, true);
                } else {
                    // An unknown type, including "0", hides the hint and drops any earlier
                    // preload.
                    if (hint != null) { hint.setVisibility(View.GONE); }
                    preloadedAd = null;
                }
            } else {
                // A skipped turn also discards the previous preload, so preloadedAd is non-null
                // only after a load on a counting turn.
                if (hint != null) { hint.setVisibility(View.GONE); }
                preloadedAd = null;
            }
        } else {
            if (hint != null) { hint.setVisibility(View.GONE); }
            preloadedAd = null;
        }
    }

    /**
     * Loads a Facebook native banner. On success preloadedAd becomes that ad. On error preloadedAd
     * is cleared and, if backup is on and NativeTemplateFailF is set, that type is tried next.
     */
    public static void loadFbNativeTemplate(Activity activity, String placementId, final TemplateView template, final NativeAdLayout fbTemplate, final TextView hint, final boolean enableBackup) {
        final NativeBannerAd ad = new NativeBannerAd(activity, placementId);
        NativeAdListener listener = new NativeAdListener() {
            @Override public void onMediaDownloaded(Ad ad) { Log.e("z", "Native ad finished downloading all assets."); }
            @Override public void onError(Ad ad, AdError error) {
                Log.e("z", "Native ad failed to load: " + error.getErrorMessage());
                preloadedAd = null;
                if (AdManager.config != null && AdManager.config.NativeTemplateFailF != null && enableBackup) {
                    // Passing true lets showNativeTemplateFallback load, and it gives the next
                    // loader false, so that loader's failure goes no further.
                    showNativeTemplateFallback(activity, AdManager.config.NativeTemplateFailF, template, fbTemplate, hint, true);
                }
            }
            // The parameter is named ad_, so ad in this body is the NativeBannerAd created above.
            // The other callbacks' parameter ad shadows that outer instance.
            @Override public void onAdLoaded(Ad ad_) {
                preloadedAd = ad;
                // The log line runs only when the callback reports the same instance this method
                // created.
                if (ad != null && ad == ad_) {
                    Log.d("z", "Native ad is loaded and ready to be displayed!");
                }
            }
            @Override public void onAdClicked(Ad ad) { Log.d("z", "Native ad clicked!"); }
            @Override public void onLoggingImpression(Ad ad) { Log.d("z", "Native ad impression logged!"); }
        };
        // The listener reaches the ad only through the load config, so it must be set here before
        // loading.
        ad.loadAd(ad.buildLoadAdConfig().withAdListener(listener).build());
    }

    /**
     * Identical to loadFbNativeTemplate except that a failure falls back to
     * config.NativeTemplateFailFs.
     */
    public static void loadFbNativeTemplateSecondary(Activity activity, String placementId, final TemplateView template, final NativeAdLayout fbTemplate, final TextView hint, final boolean enableBackup) {
        final NativeBannerAd ad = new NativeBannerAd(activity, placementId);
        NativeAdListener listener = new NativeAdListener() {
            @Override public void onMediaDownloaded(Ad ad) { Log.e("z", "Native ad finished downloading all assets."); }
            @Override public void onError(Ad ad, AdError error) {
                Log.e("z", "Native ad failed to load: " + error.getErrorMessage());
                preloadedAd = null;
                if (AdManager.config != null && AdManager.config.NativeTemplateFailFs != null && enableBackup) {
                    showNativeTemplateFallback(activity, AdManager.config.NativeTemplateFailFs, template, fbTemplate, hint, true);
                }
            }
            @Override public void onAdLoaded(Ad ad_) {
                preloadedAd = ad;
                if (ad != null && ad == ad_) {
                    Log.d("z", "Native ad is loaded and ready to be displayed!");
                }
            }
            @Override public void onAdClicked(Ad ad) { Log.d("z", "Native ad clicked!"); }
            @Override public void onLoggingImpression(Ad ad) { Log.d("z", "Native ad impression logged!"); }
        };
        ad.loadAd(ad.buildLoadAdConfig().withAdListener(listener).build());
    }

    /**
     * Loads an AdMob native ad through AdLoader. Success stores the NativeAd in preloadedAd.
     * Failure clears it and, with backup on, tries config.NativeTemplateFailG next.
     */
    public static void loadAdMobNativeTemplate(Activity activity, String adUnitId, final TemplateView template, final NativeAdLayout fbTemplate, final TextView hint, final boolean enableBackup) {
        final AdLoader adLoader = new AdLoader.Builder(activity, adUnitId)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        preloadedAd = nativeAd;
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        preloadedAd = null;
                        if (AdManager.config != null && AdManager.config.NativeTemplateFailG != null && enableBackup) {
                            showNativeTemplateFallback(activity, AdManager.config.NativeTemplateFailG, template, fbTemplate, hint, true);
                        }
                    }
                })
                .build();
        // A plain AdRequest, unlike the Ad Manager loader, which sends an AdManagerAdRequest.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Loads an Ad Manager native ad for the given unit id. Its fallback comes from
     * adManagerTemplateFallbacks, keyed by the current adsType, rather than from a single config
     * field.
     */
    public static void loadAdManagerNativeTemplate(Activity activity, String adUnitId, final TemplateView template, final NativeAdLayout fbTemplate, final TextView hint, final boolean enableBackup) {
        Log.d("z", "showGoogleServerNativeTemplateAds: " + adUnitId);
        final AdLoader adLoader = new AdLoader.Builder(activity, adUnitId)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        preloadedAd = nativeAd;
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        preloadedAd = null;
                        // Without config or adManagerNativeFallbacks no fallback is tried, and preloadedAd
                        // stays null.
                        if (AdManager.config == null || AdManager.adManagerNativeFallbacks == null) return;
                        if (enableBackup) {
                            // Look up the ads type configured to follow the one that failed
                            String nextAdsType = "0";
                            // If the list is null or no key equals adsType, nextAdsType stays "0",
                            // and showNativeTemplateFallback finds no branch for it. With an entry
                            // whose key is "gs1" and value is "f", a failed "gs1" leads to a
                            // Facebook load.
                            if (AdManager.adManagerTemplateFallbacks != null) {
                                for (int i = 0; i < AdManager.adManagerTemplateFallbacks.size(); i++) {
                                    // This reads the static adsType as it stands when the failure
                                    // arrives, not necessarily the type this load started with.
                                    if (adsType.equals(AdManager.adManagerTemplateFallbacks.get(i).key)) {
                                        nextAdsType = AdManager.adManagerTemplateFallbacks.get(i).value;
                                        break;
                                    }
                                }
                            }
                            // enableBackup is true at this point, so the fallback runs. It loads
                            // with backup disabled.
                            showNativeTemplateFallback(activity, nextAdsType, template, fbTemplate, hint, enableBackup);
                        }
                    }
                })
                .build();
        adLoader.loadAd(new AdManagerAdRequest.Builder().build());
    }

    /**
     * Retries with the given network type. It loads with enableBackup false, so a failing fallback
     * ends the chain. A type with no matching branch loads nothing and leaves the hint as it is.
     */
    public static void showNativeTemplateFallback(Activity activity, String network, final TemplateView template, final NativeAdLayout fbTemplate, final TextView hint, boolean enableBackup) {
        // adsType is set before the guard, so later reads see the fallback type even when this
        // returns early.
        adsType = network;
        Log.d("z", "showNativeTempleteFailAds: adsType-->" + adsType);
        if (AdManager.config == null || network == null || !enableBackup) return;
        if (network.equals("g")) {
            loadAdMobNativeTemplate(activity, AdManager.admobNativeAdUnitId, template, fbTemplate, hint, false);
        } else if (network.contains("gs")) {
            // adsType was just set to network, so this resolves the sub-unit for the fallback
            // type.
            loadAdManagerNativeTemplate(activity, pickSubAdId(adsType), template, fbTemplate, hint, false);
        } else if (network.equals("f")) {
            loadFbNativeTemplate(activity, AdManager.facebookNativeBannerPlacementId, template, fbTemplate, hint, false);
        } else if (network.equals("fs")) {
            loadFbNativeTemplateSecondary(activity, AdManager.nextFacebookServerNativeBannerId(), template, fbTemplate, hint, false);
        }
    }
}
