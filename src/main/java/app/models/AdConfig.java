/*
 * Holds the server's ad settings as public fields that the ad code reads straight from
 * AdManager.config. Integer flags are boxed so an absent value stays null, and some readers, such
 * as preloadNextAd, treat null like 0 as off. String codes use "0" for none.
 */
package app.models;

import java.util.ArrayList;

/**
 * The ad and feature flags of the server config, filled by AdsConfigLoader. A fresh config
 * (before the reply is applied) keeps ads off and takes the plain path everywhere.
 */
public class AdConfig {
    public Integer adsPriority;
    public Integer showRate;
    /**
     * A comma-separated list of network codes that preloadNextAd indexes with
     * AdManager.fullscreenIndex. The default "0" matches no code, so nothing is preloaded.
     */
    public String adsSequence = "0";
    public Integer showNativePriority;
    public String showNative;
    public String google_template_sequence;
    public Integer getStarted;
    public String app_open;
    public String unityGameIdCheck;
    public String notiText;
    public String notiTime;
    public String isNotification;
    public Integer isShowIntrestitialOnBack;
    public String isPreloadInterstitial;
    public String isPreloadNative;
    public Integer isShowAppOpenOnBack = 0;
    public Integer isShowAppOpenOnStart;
    public Integer isShowExtraNative;
    public Integer showExtraInterstitialPriority;
    public String interstitialFail;
    public String interstitialFailRecheck;
    public String nativeFail;
    public String nativeTemplateFail;
    public String appOpenFail;
    public String bannerFail;
    public Integer is_show_navigation = 1;
    public String nativeStaticText = "0";
    public String adsBgColor = "0";
    public String adsButtonColor = "0";
    public String qurekaGameLink = "";
    public String qurekaPredchampLink = "";
    /**
     * Defaults to 0 rather than null because MaxNativeAdShowListener compares it unboxed, which
     * would throw on null.
     */
    public Integer isNativeButtonRounded = 0;
    public Integer is_skip_screen = 0;
    public Integer adsPopupPriority;
    public Integer is_show_extra_screen = 0;
    public Integer is_show_dating_call_option;
    public Integer is_show_advice_call_option;
    public Integer is_show_dummy_video;
    public Integer is_rate_us_screen = 0;
    public Integer is_update = 0;
    public String call_type = "2";
    public Integer callStartAdsPriority;
    public Integer callEndAdsPriority;
    public Integer is_video_call_direct;
    public Integer isInTestApp;
    public String appVersionCode;
    /**
     * These are per-network fallback codes. On a first load failure the matching interstitialFail
     * code is loaded at stage "2", and on a second failure the interstitialRecheck code is loaded
     * at stage "0". A null is read as "0", which loads nothing.
     */
    public String interstitialFailG, interstitialFailF, interstitialFailFs, interstitialFailA, interstitialFailU;
    public String interstitialRecheckG, interstitialRecheckF, interstitialRecheckFs, interstitialRecheckA, interstitialRecheckU;
    public String NativeFailG, NativeFailF, NativeFailFs, NativeFailA;
    public String NativeTemplateFailG, NativeTemplateFailF, NativeTemplateFailFs;
    public String appOpenFailG = "0";
    /**
     * Both start as empty lists, so the trending adapters count zero rows until the reply fills
     * them.
     */
    public ArrayList<TrendingApp> trendingApps = new ArrayList<>();
    public ArrayList<PopupAd> popupAds = new ArrayList<>();
    // Set by the more-apps reply, not the ads config; null keeps the "More apps" entry shown.
    public Integer moreAppsFlag;
}
