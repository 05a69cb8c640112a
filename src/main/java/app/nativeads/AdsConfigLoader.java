/*
 * Fetches the app's ad configuration from a server, caches the raw JSON reply in shared
 * preferences, and fills AdManager.config along with AdManager's static ad-unit ids and fallback
 * lists from it. loadConfig sends the request. ApiResponseHandler either parses a usable reply
 * through setApiResponceData or falls back to setAdsOfflineData, which replays the cached reply
 * or, failing that, applies the fixed values of setAdsDefaultData. Both callbacks then run
 * resetTestConfig, give the activity to FullscreenAdLauncher, call proceedToNext and initialise
 * Unity Ads through initUnity. All state is shared through static fields here and on AdManager, so
 * loadConfig must set activity before the handler or setAdsOfflineData runs.
 */
package app.nativeads;

import android.app.Activity;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.unity3d.ads.UnityAds;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ads.AdManager;
import app.ads.AppPreferences;
import app.models.AdConfig;
import app.models.AdEntry;
import app.models.PopupAd;
import app.models.TrendingApp;

/**
 * Has only static members. The callbacks and helpers pass results through the two fields below and
 * through AdManager's statics, not through return values.
 */
public class AdsConfigLoader {
    /**
     * Set by loadConfig and read by the response handler, setAdsOfflineData and the hand-off to
     * FullscreenAdLauncher. It stays set after the request ends, so it always holds the activity
     * of the most recent load.
     */
    public static Activity activity;
    /**
     * Rebuilt from activity on each successful reply and on each offline read. setApiResponceData
     * writes notification settings through it, so it must be assigned before that method runs;
     * both callers assign it first.
     */
    public static AppPreferences appPreferences;

    /**
     * Receives the result of the single GET started in loadConfig. Both callbacks end with the
     * same hand-off, so the app moves on whether or not the server answered.
     */
    public static class ApiResponseHandler extends AsyncHttpResponseHandler {
        /**
         * Private, so only code inside AdsConfigLoader creates handlers, as loadConfig does once
         * per request.
         */
        private ApiResponseHandler() {
        }

        /**
         * Called by AsyncHttpClient for a 2xx reply. A usable body becomes the new config and the
         * new cache. An empty, unreadable or incomplete body falls back to the cached or fixed
         * values.
         */
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] response) {
            Log.d("c0", "onSuccess: ");
            try {
                // Decodes with the platform default charset. A null body throws here and is
                // handled by the catch below like any other unusable reply.
                String response2 = new String(response);
                // Only an exact match counts as empty: the three-empty-arrays payload with its
                // trailing newline, or the empty string. The same JSON without the newline, or
                // with extra spaces, is parsed and cached as normal. An empty reply leaves any
                // earlier cached body in place, and setAdsOfflineData replays it.
                if (response2.equals("{\"Flags\":[],\"Popup_Ads\":[],\"Trending_Apps\":[]}\n") || response2.equals("")) {
                    AdsConfigLoader.setAdsOfflineData();
                } else {
                    // Text that is not valid JSON throws at this line, before the cache write
                    // below, so such a body never replaces the stored one.
                    JSONObject replyJson = new JSONObject(response2);
                    // Rebuilt here so that the cache write and the later preference writes in
                    // setApiResponceData both use the current activity.
                    AdsConfigLoader.appPreferences = new AppPreferences(activity);
                    // Stores the raw body under the key APIResponce, which setAdsOfflineData reads
                    // back after a later failure. apply() writes asynchronously, so the call does
                    // not wait for disk.
                    AdsConfigLoader.appPreferences.sharedPreferences.edit().putString("APIResponce", response2).apply();
                    AdsConfigLoader.setApiResponceData(replyJson);
                }
            } catch (Exception e) {
                // Any exception from parsing or from setApiResponceData lands here, for example a
                // missing flag object or a non-numeric priority. The offline path then rebuilds
                // the config from the cache or from the fixed values.
                e.printStackTrace();
                AdsConfigLoader.setAdsOfflineData();
            }
            // setApiResponceData already ran this reset, but the path through setAdsDefaultData
            // does not. The reset only assigns constants, so running it twice has the same effect
            // as running it once.
            AdsConfigLoader.resetTestConfig();
            // The launcher gets the activity first, and proceedToNext is called only after the
            // config has been built by one of the paths above.
            FullscreenAdLauncher.activity = activity;
            FullscreenAdLauncher.proceedToNext();
            // Unity is initialised after proceedToNext on this path, using the game id chosen by
            // the config built above.
            AdsConfigLoader.initUnity(activity);
        }

        /**
         * Called for non-2xx replies and for transport errors, including a request that passes the
         * 30 second timeout set in loadConfig.
         */
        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
            // Uses the same fallback as an unusable success body and leaves the cache as it is.
            // Unlike onSuccess, Unity is initialised before proceedToNext.
            AdsConfigLoader.setAdsOfflineData();
            // The reset sees the config built by the offline path, so test-app values replayed
            // from the cache still take effect here.
            AdsConfigLoader.resetTestConfig();
            AdsConfigLoader.initUnity(activity);
            FullscreenAdLauncher.activity = activity;
            FullscreenAdLauncher.proceedToNext();
            Log.d("c0", "onFailure: ");
        }
    }

    /**
     * Replays the last cached server reply through setApiResponceData, or applies the fixed values
     * when nothing usable is stored. It opens preferences through the static activity, so
     * loadConfig must have run first.
     */
    public static void setAdsOfflineData() {
        Log.d("c0", "setAdsOfflineData: ");
        try {
            appPreferences = new AppPreferences(activity);
            // getString returns the default "" when nothing has been cached, and that sends
            // control to setAdsDefaultData.
            String response2 = appPreferences.sharedPreferences.getString("APIResponce", "");
            // The same exact-match emptiness test as onSuccess: only the string with the trailing
            // newline, or "", counts as empty.
            if (response2 == null || response2.equals("{\"Flags\":[],\"Popup_Ads\":[],\"Trending_Apps\":[]}\n") || response2.equals("")) {
                setAdsDefaultData();
            } else {
                // A cached body that parses but lacks one of the flag objects throws inside
                // setApiResponceData. The catch then writes the fixed values over the partly
                // filled config that method had already created.
                setApiResponceData(new JSONObject(response2));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Both failure routes end here. setAdsDefaultData needs AdManager.config to be
            // non-null, and if it throws in this catch, the exception leaves this method.
            setAdsDefaultData();
        }
    }

    /**
     * Writes fixed values into the existing AdManager.config instead of a new object. Fields it
     * does not touch, such as isInTestApp, appVersionCode and interstitialFailRecheck, keep
     * whatever the object already held. Each write reloads AdManager.config and passes it through
     * requireNonNull, so a null config throws NullPointerException at the first write and nothing
     * is set.
     */
    public static void setAdsDefaultData() {
        Log.d("c0", "setAdsDefaultData: ");
        AdConfig adConfig = AdManager.config;
        Objects.requireNonNull(adConfig);
        adConfig.adsPriority = Integer.valueOf(6);
        adConfig = AdManager.config;
        Objects.requireNonNull(adConfig);
        adConfig.adsSequence = "a";
        adConfig = AdManager.config;
        Objects.requireNonNull(adConfig);
        adConfig.showNative = "a";
        adConfig = AdManager.config;
        Objects.requireNonNull(adConfig);
        adConfig.google_template_sequence = "0";
        adConfig = AdManager.config;
        Objects.requireNonNull(adConfig);
        adConfig.showNativePriority = Integer.valueOf(1);
        adConfig = AdManager.config;
        Objects.requireNonNull(adConfig);
        adConfig = AdManager.config;
        Objects.requireNonNull(adConfig);
        adConfig.showRate = Integer.valueOf(0);
        adConfig = AdManager.config;
        Objects.requireNonNull(adConfig);
        adConfig.getStarted = Integer.valueOf(0);
        adConfig = AdManager.config;
        Objects.requireNonNull(adConfig);
        adConfig.app_open = "0";
        adConfig = AdManager.config;
        Objects.requireNonNull(adConfig);
        adConfig.unityGameIdCheck = "0";
        adConfig = AdManager.config;
        Objects.requireNonNull(adConfig);
        // A pipe-separated list. The same string is the fallback for noti_time in
        // setApiResponceData.
        adConfig.notiTime = "9|12|15|18|21";
        adConfig = AdManager.config;
        Objects.requireNonNull(adConfig);
        adConfig.isNotification = "0";
        adConfig = AdManager.config;
        Objects.requireNonNull(adConfig);
        adConfig.isShowIntrestitialOnBack = Integer.valueOf(0);
        adConfig = AdManager.config;
        Objects.requireNonNull(adConfig);
        adConfig.isPreloadInterstitial = "0";
        adConfig = AdManager.config;
        Objects.requireNonNull(adConfig);
        adConfig.isPreloadNative = "0";
        adConfig = AdManager.config;
        Objects.requireNonNull(adConfig);
        // Two messages separated by a pipe. They match the fallback text setApiResponceData uses
        // for noti_text.
        adConfig.notiText = "Come back to see whats new!|rewards unlocked! click to check now!";
        adConfig = AdManager.config;
        Objects.requireNonNull(adConfig);
        // New empty lists, so no trending apps and no popup ads are left over from an earlier
        // load.
        adConfig.trendingApps = new ArrayList();
        adConfig = AdManager.config;
        Objects.requireNonNull(adConfig);
        adConfig.popupAds = new ArrayList();
        adConfig = AdManager.config;
        Objects.requireNonNull(adConfig);
        adConfig.isShowExtraNative = Integer.valueOf(0);
        adConfig = AdManager.config;
        Objects.requireNonNull(adConfig);
        adConfig.showExtraInterstitialPriority = Integer.valueOf(0);
        adConfig = AdManager.config;
        Objects.requireNonNull(adConfig);
        adConfig.isShowAppOpenOnStart = Integer.valueOf(0);
        adConfig = AdManager.config;
        Objects.requireNonNull(adConfig);
        adConfig.isShowAppOpenOnBack = Integer.valueOf(0);
        adConfig = AdManager.config;
        Objects.requireNonNull(adConfig);
        adConfig.is_show_navigation = Integer.valueOf(1);
        adConfig = AdManager.config;
        Objects.requireNonNull(adConfig);
        adConfig.nativeStaticText = "0";
        adConfig = AdManager.config;
        Objects.requireNonNull(adConfig);
        adConfig.adsBgColor = "0";
        adConfig = AdManager.config;
        Objects.requireNonNull(adConfig);
        adConfig.adsButtonColor = "0";
        adConfig = AdManager.config;
        Objects.requireNonNull(adConfig);
        adConfig.qurekaGameLink = "https://517.go.mglgamez.com/pregames";
        adConfig = AdManager.config;
        Objects.requireNonNull(adConfig);
        adConfig.qurekaPredchampLink = "https://517.go.predchamp.com/intro";
        adConfig = AdManager.config;
        Objects.requireNonNull(adConfig);
        adConfig.isNativeButtonRounded = Integer.valueOf(0);
        adConfig = AdManager.config;
        Objects.requireNonNull(adConfig);
        adConfig.adsPopupPriority = Integer.valueOf(0);
        adConfig = AdManager.config;
        Objects.requireNonNull(adConfig);
        adConfig.is_skip_screen = Integer.valueOf(1);
        adConfig = AdManager.config;
        Objects.requireNonNull(adConfig);
        adConfig.is_show_extra_screen = Integer.valueOf(0);
        adConfig = AdManager.config;
        Objects.requireNonNull(adConfig);
        adConfig.is_show_dating_call_option = Integer.valueOf(0);
        adConfig = AdManager.config;
        Objects.requireNonNull(adConfig);
        adConfig.is_show_advice_call_option = Integer.valueOf(0);
        adConfig = AdManager.config;
        Objects.requireNonNull(adConfig);
        adConfig.is_show_dummy_video = Integer.valueOf(0);
        adConfig = AdManager.config;
        Objects.requireNonNull(adConfig);
        adConfig.is_rate_us_screen = Integer.valueOf(0);
        adConfig = AdManager.config;
        Objects.requireNonNull(adConfig);
        adConfig.call_type = "2";
        adConfig = AdManager.config;
        Objects.requireNonNull(adConfig);
        adConfig.callStartAdsPriority = 0;
        adConfig = AdManager.config;
        Objects.requireNonNull(adConfig);
        adConfig.callEndAdsPriority = 3;
        adConfig = AdManager.config;
        Objects.requireNonNull(adConfig);
        adConfig.is_update = Integer.valueOf(0);
        adConfig = AdManager.config;
        Objects.requireNonNull(adConfig);
        adConfig.is_video_call_direct = Integer.valueOf(1);
        adConfig = AdManager.config;
        Objects.requireNonNull(adConfig);
        // This method does not split the fail strings. It sets the per-network fields directly and
        // registers one fallback entry itself. When setApiResponceData calls this method because
        // Flags is missing, its parsing blocks later split these strings as well.
        adConfig.interstitialFail = "g:0,gs:0,u:0,a:0";
        // Passes the key "g", the value "0" and AdManager's interstitial fallback list to
        // AdEntries.addEntry.
        AdEntries.addEntry("g", "0", AdManager.adManagerInterstitialFallbacks);
        adConfig = AdManager.config;
        Objects.requireNonNull(adConfig);
        adConfig.interstitialFailG = "0";
        adConfig = AdManager.config;
        Objects.requireNonNull(adConfig);
        adConfig.interstitialFailU = "0";
        adConfig = AdManager.config;
        Objects.requireNonNull(adConfig);
        adConfig.interstitialFailA = "0";
        adConfig = AdManager.config;
        Objects.requireNonNull(adConfig);
        // The native defaults follow the interstitial pattern: a fail string, one direct
        // AdEntries.addEntry call and per-network fields set to "0".
        adConfig.nativeFail = "g:0,gs:0";
        AdEntries.addEntry("g", "0", AdManager.adManagerNativeFallbacks);
        adConfig = AdManager.config;
        Objects.requireNonNull(adConfig);
        adConfig.NativeFailG = "0";
        adConfig = AdManager.config;
        Objects.requireNonNull(adConfig);
        adConfig.NativeFailF = "0";
        adConfig = AdManager.config;
        Objects.requireNonNull(adConfig);
        adConfig.NativeFailFs = "0";
        adConfig = AdManager.config;
        Objects.requireNonNull(adConfig);
        adConfig.NativeFailA = "0";
        adConfig = AdManager.config;
        Objects.requireNonNull(adConfig);
        // If setApiResponceData later parses this string, NativeTemplateFailG becomes "u" and a
        // ("gs","u") entry is added to adManagerTemplateFallbacks, on top of the ("g","0") entry
        // added here.
        adConfig.nativeTemplateFail = "g:u,gs:u";
        AdEntries.addEntry("g", "0", AdManager.adManagerTemplateFallbacks);
        adConfig = AdManager.config;
        Objects.requireNonNull(adConfig);
        adConfig.NativeTemplateFailG = "0";
        adConfig = AdManager.config;
        Objects.requireNonNull(adConfig);
        adConfig.NativeTemplateFailF = "0";
        adConfig = AdManager.config;
        Objects.requireNonNull(adConfig);
        adConfig.NativeTemplateFailFs = "0";
        adConfig = AdManager.config;
        Objects.requireNonNull(adConfig);
        adConfig.appOpenFail = "g:0,gs:0";
        adConfig = AdManager.config;
        Objects.requireNonNull(adConfig);
        adConfig.appOpenFailG = "0";
        // The app-open and banner defaults pass "0" as the key to AdEntries.addEntry, not "g" as
        // the interstitial, native and template ones do.
        AdEntries.addEntry("0", "0", AdManager.adManagerAppOpenFallbacks);
        adConfig = AdManager.config;
        Objects.requireNonNull(adConfig);
        adConfig.bannerFail = "g:0,gs:0";
        AdEntries.addEntry("0", "0", AdManager.adManagerBannerFallbacks);
        Objects.requireNonNull(AdManager.config);
        Objects.requireNonNull(AdManager.config);
        Objects.requireNonNull(AdManager.config);
    }

    /**
     * Replaces AdManager.config with a fresh AdConfig and fills it from the Flags object, where
     * each flag is an object whose "value" field holds the setting, for example
     * {"ads_priority":{"value":"3"}}. Exceptions are not caught here; the callers catch them and
     * fall back. After the flags, the method saves the notification settings to preferences and
     * expands each fail string into per-network fields and AdManager fallback lists.
     */
    public static void setApiResponceData(JSONObject replyJson) {
        Log.d("c0", "setApiResponceData: ");
        // Each call starts from a new object, so AdConfig fields from an earlier load do not carry
        // over. AdManager's static ad-unit ids and fallback lists are not reset by this line.
        AdManager.config = new AdConfig();
        // optJSONObject returns null when Flags is absent or not an object, which sends control to
        // the defaults branch at the end of this block.
        JSONObject obj = replyJson.optJSONObject("Flags");
        if (obj != null) {
            // A missing flag makes optJSONObject return null, and the chained optString call then
            // throws NullPointerException; every flag read in this block expects its object to be
            // present. optString gives "" when "value" is missing, and Integer.parseInt("") throws
            // NumberFormatException. A value of "3" gives adsPriority 3.
            String ads_priority = obj.optJSONObject("ads_priority").optString("value");
            if (ads_priority != null) {
                AdManager.config.adsPriority = Integer.valueOf(Integer.parseInt(ads_priority));
            } else {
                AdManager.config.adsPriority = Integer.valueOf(1);
            }
            // show_rate follows the same rule: a numeric string is parsed, and anything else
            // throws out of this method.
            String show_rate = obj.optJSONObject("show_rate").optString("value");
            if (show_rate != null) {
                AdManager.config.showRate = Integer.valueOf(Integer.parseInt(show_rate));
            } else {
                AdManager.config.showRate = Integer.valueOf(2);
            }
            // String flags are stored as received, with no parsing, so an empty value stores ""
            // rather than the fallback in the branch below.
            String ads_Sequence = obj.optJSONObject("ads_sequence").optString("value");
            if (ads_Sequence != null) {
                AdManager.config.adsSequence = ads_Sequence;
            } else {
                AdManager.config.adsSequence = "a";
            }
            Log.d("c0", "ads_sequence: " + ads_Sequence);
            String show_banner = obj.optJSONObject("show_banner").optString("value");
            if (show_banner != null) {
                AdConfig adConfig = AdManager.config;
                Objects.requireNonNull(adConfig);
            } else {
                AdConfig adConfig = AdManager.config;
                Objects.requireNonNull(adConfig);
            }
            // Parsed with Integer.parseInt as well, so "2" gives 2 and an empty value throws.
            String showNativePriority = obj.optJSONObject("show_native_priority").optString("value");
            if (showNativePriority != null) {
                AdManager.config.showNativePriority = Integer.valueOf(Integer.parseInt(showNativePriority));
            } else {
                AdManager.config.showNativePriority = Integer.valueOf(0);
            }
            String show_native = obj.optJSONObject("show_native").optString("value");
            if (show_native != null) {
                AdManager.config.showNative = show_native;
            } else {
                AdManager.config.showNative = "f";
            }
            String google_template_sequence = obj.optJSONObject("google_template_sequence").optString("value");
            if (google_template_sequence != null) {
                AdManager.config.google_template_sequence = google_template_sequence;
            } else {
                AdManager.config.google_template_sequence = "g";
            }

            // optInt converts a numeric string, so both "1" and 1 give 1. A missing or non-numeric
            // value gives 0 instead of throwing.
            Integer gsVal = obj.optJSONObject("get_started").optInt("value");
            if (gsVal != null) {
                AdManager.config.getStarted = gsVal;
            } else {
                AdManager.config.getStarted = Integer.valueOf(0);
            }

            String appOpen = obj.optJSONObject("app_open").optString("value");
            if (appOpen != null) {
                AdManager.config.app_open = appOpen;
            } else {
                AdManager.config.app_open = "0";
            }

            // initUnity reads this value later. Only the exact string "1" makes it choose the game
            // id read from unity_game_id.
            String unityGameIdCheck = obj.optJSONObject("unity_game_id_check").optString("value");
            if (unityGameIdCheck != null) {
                AdManager.config.unityGameIdCheck = unityGameIdCheck;
            } else {
                AdManager.config.unityGameIdCheck = "0";
            }

            // Along with noti_time and is_notification, this value is also written to its own
            // preference key once parsing ends.
            String noti_text = obj.optJSONObject("noti_text").optString("value");
            if (noti_text != null) {
                AdManager.config.notiText = noti_text;
            } else {
                AdManager.config.notiText = "Come back to see whats new!|rewards unlocked! click to check now!";
            }

            String noti_time = obj.optJSONObject("noti_time").optString("value");
            if (noti_time != null) {
                AdManager.config.notiTime = noti_time;
            } else {
                AdManager.config.notiTime = "9|12|15|18|21";
            }

            // The value stored here can still be replaced by "0" in resetTestConfig before it is
            // saved to preferences.
            String is_notification = obj.optJSONObject("is_notification").optString("value");
            if (is_notification != null) {
                AdManager.config.isNotification = is_notification;
            } else {
                AdManager.config.isNotification = "1";
            }

            // Uses optInt, so a missing value gives 0 rather than throwing like the parseInt flags
            // above.
            Integer isShowIntrestitialOnBack = obj.optJSONObject("isShowIntrestitialOnBack").optInt("value");
            if (isShowIntrestitialOnBack != null) {
                AdManager.config.isShowIntrestitialOnBack = isShowIntrestitialOnBack;
            } else {
                AdManager.config.isShowIntrestitialOnBack = Integer.valueOf(1);
            }

            // Each ad-unit id overwrites the AdManager static only when it is non-empty. An empty
            // or absent value keeps whatever id AdManager held before, including one from an
            // earlier load.
            String googleInterstitialId = obj.optJSONObject("google_interstitial").optString("value");
            if (googleInterstitialId != null && !googleInterstitialId.equals("")) {
                AdManager.adManagerInterstitialAdUnitIds = googleInterstitialId;
            }

            String googleNativeId = obj.optJSONObject("google_native").optString("value");
            if (googleNativeId != null && !googleNativeId.equals("")) {
                AdManager.adManagerNativeAdUnitIds = googleNativeId;
            }

            String googleAppOpenId = obj.optJSONObject("google_app_open").optString("value");
            if (googleAppOpenId != null && !googleAppOpenId.equals("")) {
                AdManager.appOpenAdUnitIds = googleAppOpenId;
            }

            String facebookInterstitialId = obj.optJSONObject("facebook_interstitial").optString("value");
            if (facebookInterstitialId != null && !facebookInterstitialId.equals("")) {
                AdManager.facebookServerInterstitialIds = facebookInterstitialId;
            }

            String facebookNativeId = obj.optJSONObject("facebook_native").optString("value");
            if (facebookNativeId != null && !facebookNativeId.equals("")) {
                AdManager.facebookServerNativeIds = facebookNativeId;
            }

            String facebookNativeBannerId = obj.optJSONObject("facebook_native_banner").optString("value");
            if (facebookNativeBannerId != null && !facebookNativeBannerId.equals("")) {
                AdManager.facebookServerNativeBannerIds = facebookNativeBannerId;
            }

            // The banner ids are looked up but not kept.
            obj.optJSONObject("facebook_banner").optString("value");

            obj.optJSONObject("google_banner").optString("value");

            // Becomes the secondary Unity id, which initUnity uses when unity_game_id_check is
            // "1". An empty value keeps the previous id.
            String unityGameId = obj.optJSONObject("unity_game_id").optString("value");
            if (unityGameId != null && !unityGameId.equals("")) {
                AdManager.appIdSecondary = unityGameId;
            }

            String isPreloadInterstitial = obj.optJSONObject("is_preload_Interstitial").optString("value");
            if (isPreloadInterstitial != null) {
                AdManager.config.isPreloadInterstitial = isPreloadInterstitial;
            } else {
                AdManager.config.isPreloadInterstitial = "0";
            }

            String isPreloadNative = obj.optJSONObject("is_preload_native").optString("value");
            if (isPreloadNative != null) {
                AdManager.config.isPreloadNative = isPreloadNative;
            } else {
                AdManager.config.isPreloadNative = "0";
            }

            Integer isShowAppOpenOnBack = obj.optJSONObject("isShowAppOpenOnBack").optInt("value");
            if (isShowAppOpenOnBack != null) {
                AdManager.config.isShowAppOpenOnBack = isShowAppOpenOnBack;
            } else {
                AdManager.config.isShowAppOpenOnBack = Integer.valueOf(0);
            }

            Integer is_show_appOpen_on_start = obj.optJSONObject("is_show_appOpen_on_start").optInt("value");
            if (is_show_appOpen_on_start != null) {
                AdManager.config.isShowAppOpenOnStart = is_show_appOpen_on_start;
            } else {
                AdManager.config.isShowAppOpenOnStart = Integer.valueOf(0);
            }

            Integer is_show_extra_native = obj.optJSONObject("is_show_extra_native").optInt("value");
            if (is_show_extra_native != null) {
                AdManager.config.isShowExtraNative = is_show_extra_native;
            } else {
                AdManager.config.isShowExtraNative = Integer.valueOf(0);
            }

            // A value of "15" gives 15, and a missing value gives 0 through optInt.
            Integer showExtraInterstitialPriority = obj.optJSONObject("show_extra_interstitial_priority").optInt("value");
            if (showExtraInterstitialPriority != null) {
                AdManager.config.showExtraInterstitialPriority = showExtraInterstitialPriority;
            } else {
                AdManager.config.showExtraInterstitialPriority = Integer.valueOf(15);
            }

            // The fail strings are only stored here. The blocks after the flag parsing split them
            // into per-network fields and fallback entries.
            String is_interstitial_fail = obj.optJSONObject("is_interstitial_fail").optString("value");
            if (is_interstitial_fail != null) {
                AdManager.config.interstitialFail = is_interstitial_fail;
            } else {
                AdManager.config.interstitialFail = "g:u,gs:u,u:a,a:u,f:u,fs:u";
            }

            // Feeds the recheck block below, which fills the interstitialRecheck fields and
            // adManagerRecheckFallbacks.
            String is_interstitial_fail_recheck = obj.optJSONObject("is_interstitial_fail_recheck").optString("value");
            if (is_interstitial_fail_recheck != null) {
                AdManager.config.interstitialFailRecheck = is_interstitial_fail_recheck;
            } else {
                AdManager.config.interstitialFailRecheck = "g:u,gs:u,u:a,a:u,f:u,fs:u";
            }

            String is_native_fail = obj.optJSONObject("is_native_fail").optString("value");
            if (is_native_fail != null) {
                AdManager.config.nativeFail = is_native_fail;
            } else {
                AdManager.config.nativeFail = "g:u,gs:u";
            }

            String is_native_template_fail = obj.optJSONObject("is_native_template_fail").optString("value");
            if (is_native_template_fail != null) {
                AdManager.config.nativeTemplateFail = is_native_template_fail;
            } else {
                AdManager.config.nativeTemplateFail = "g:u,gs:u";
            }

            String is_app_open_fail = obj.optJSONObject("is_app_open_fail").optString("value");
            if (is_app_open_fail != null) {
                AdManager.config.appOpenFail = is_app_open_fail;
            } else {
                AdManager.config.appOpenFail = "g:u,gs:u";
            }

            String is_banner_fail = obj.optJSONObject("is_banner_fail").optString("value");
            if (is_banner_fail != null) {
                AdManager.config.bannerFail = is_banner_fail;
            } else {
                AdManager.config.bannerFail = "g:u,gs:u";
            }

            // Written straight to the static AdManager.listAdInterval rather than to AdConfig.
            // Because optInt yields 0 for a missing value, the interval becomes 0 in that case.
            Integer list_ads_priority = obj.optJSONObject("list_ads_priority").optInt("value");
            if (list_ads_priority != null && !list_ads_priority.equals("")) {
                AdManager.listAdInterval = list_ads_priority;
            }

            Integer is_show_navigation = obj.optJSONObject("is_show_navigation").optInt("value");
            if (is_show_navigation != null) {
                AdManager.config.is_show_navigation = is_show_navigation;
            } else {
                AdManager.config.is_show_navigation = Integer.valueOf(0);
            }

            String native_static_text = obj.optJSONObject("native_static_text").optString("value");
            if (native_static_text != null) {
                AdManager.config.nativeStaticText = native_static_text;
            } else {
                AdManager.config.nativeStaticText = "0";
            }

            String Ads_BG_Color = obj.optJSONObject("Ads_BG_Color").optString("value");
            if (Ads_BG_Color != null) {
                AdManager.config.adsBgColor = Ads_BG_Color;
            } else {
                AdManager.config.adsBgColor = "0";
            }

            String Ads_Button_Color = obj.optJSONObject("Ads_Button_Color").optString("value");
            if (Ads_Button_Color != null) {
                AdManager.config.adsButtonColor = Ads_Button_Color;
            } else {
                AdManager.config.adsButtonColor = "0";
            }

            String qureka_game_link = obj.optJSONObject("qureka_game_link").optString("value");
            if (qureka_game_link != null) {
                AdManager.config.qurekaGameLink = qureka_game_link;
            } else {
                AdManager.config.qurekaGameLink = "https://517.go.mglgamez.com/pregames";
            }

            String qureka_Predchamp_link = obj.optJSONObject("qureka_Predchamp_link").optString("value");
            if (qureka_Predchamp_link != null) {
                AdManager.config.qurekaPredchampLink = qureka_Predchamp_link;
            } else {
                AdManager.config.qurekaPredchampLink = "https://517.go.predchamp.com/intro";
            }

            Integer is_native_button_rounded = obj.optJSONObject("is_native_button_rounded").optInt("value");
            if (is_native_button_rounded != null) {
                AdManager.config.isNativeButtonRounded = is_native_button_rounded;
            } else {
                AdManager.config.isNativeButtonRounded = Integer.valueOf(0);
            }

            Integer is_skip_screen = obj.optJSONObject("is_skip_screen").optInt("value");
            if (is_skip_screen != null) {
                AdManager.config.is_skip_screen = is_skip_screen;
            } else {
                AdManager.config.is_skip_screen = Integer.valueOf(1);
            }

            // Parsed with Integer.parseInt, so a value such as "3" gives 3 and a missing value
            // throws out of the method.
            String ads_popup_priority = obj.optJSONObject("ads_popup_priority").optString("value");
            if (ads_popup_priority != null) {
                AdManager.config.adsPopupPriority = Integer.valueOf(Integer.parseInt(ads_popup_priority));
            } else {
                AdManager.config.adsPopupPriority = Integer.valueOf(3);
            }

            Integer is_show_extra_screen = obj.optJSONObject("is_show_extra_screen").optInt("value");
            if (is_show_extra_screen != null) {
                AdManager.config.is_show_extra_screen = is_show_extra_screen;
            } else {
                AdManager.config.is_show_extra_screen = Integer.valueOf(0);
            }

            Integer is_show_dating_call_option = obj.optJSONObject("is_show_dating_call_option").optInt("value");
            if (is_show_dating_call_option != null) {
                AdManager.config.is_show_dating_call_option = is_show_dating_call_option;
            } else {
                AdManager.config.is_show_dating_call_option = Integer.valueOf(0);
            }

            Integer is_show_advice_call_option = obj.optJSONObject("is_show_advice_call_option").optInt("value");
            if (is_show_advice_call_option != null) {
                AdManager.config.is_show_advice_call_option = is_show_advice_call_option;
            } else {
                AdManager.config.is_show_advice_call_option = Integer.valueOf(0);
            }

            Integer is_show_dummy_video = obj.optJSONObject("is_show_dummy_video").optInt("value");
            if (is_show_dummy_video != null) {
                AdManager.config.is_show_dummy_video = is_show_dummy_video;
            } else {
                AdManager.config.is_show_dummy_video = Integer.valueOf(1);
            }

            Integer is_rate_us_screen = obj.optJSONObject("is_rate_us_screen").optInt("value");
            if (is_rate_us_screen != null) {
                AdManager.config.is_rate_us_screen = is_rate_us_screen;
            } else {
                AdManager.config.is_rate_us_screen = Integer.valueOf(0);
            }

            Integer is_update = obj.optJSONObject("is_update").optInt("value");
            if (is_update != null) {
                AdManager.config.is_update = is_update;
            } else {
                AdManager.config.is_update = Integer.valueOf(0);
            }

            String call_type = obj.optJSONObject("call_type").optString("value");
            if (call_type != null) {
                AdManager.config.call_type = call_type;
            } else {
                AdManager.config.call_type = "2";
            }

            // Parsed like ads_priority. A non-numeric or missing value throws, and the caller
            // falls back to cached or fixed values.
            String callStartAdsPriority = obj.optJSONObject("call_start_ads_priority").optString("value");
            if (callStartAdsPriority != null) {
                AdManager.config.callStartAdsPriority = Integer.parseInt(callStartAdsPriority);
            } else {
                AdManager.config.callStartAdsPriority = 8;
            }

            String callEndAdsPriority = obj.optJSONObject("call_end_ads_priority").optString("value");
            if (callEndAdsPriority != null) {
                AdManager.config.callEndAdsPriority = Integer.parseInt(callEndAdsPriority);
            } else {
                AdManager.config.callEndAdsPriority = 3;
            }

            Integer is_video_call_direct = obj.optJSONObject("is_video_call_direct").optInt("value");
            if (is_video_call_direct != null) {
                AdManager.config.is_video_call_direct = is_video_call_direct;
            } else {
                AdManager.config.is_video_call_direct = Integer.valueOf(1);
            }

            // isInTestApp and appVersionCode together decide whether resetTestConfig acts. They
            // are set only here, never by setAdsDefaultData.
            Integer is_in_test_app = obj.optJSONObject("is_in_test_app").optInt("value");
            if (is_in_test_app != null) {
                AdManager.config.isInTestApp = is_in_test_app;
            } else {
                AdManager.config.isInTestApp = Integer.valueOf(0);
            }

            // Kept as a string. resetTestConfig compares it with "1.1" exactly, so "1.10" does not
            // match.
            String app_version_code = obj.optJSONObject("app_version_code").optString("value");
            if (app_version_code != null) {
                AdManager.config.appVersionCode = app_version_code;
            } else {
                AdManager.config.appVersionCode = "1.0";
            }

            // Trending_Apps is read from the top level of the reply, next to Flags. Each element
            // must be an object, because optJSONObject(i) is dereferenced without a check. A
            // missing field inside an element becomes an empty string.
            JSONArray trending_array = replyJson.optJSONArray("Trending_Apps");
            ArrayList<TrendingApp> trendingApp = new ArrayList();
            if (trending_array != null) {
                for (int i = 0; i < trending_array.length(); i++) {
                    TrendingApp item = new TrendingApp();
                    item.appId = trending_array.optJSONObject(i).optString("app_id");
                    item.appName = trending_array.optJSONObject(i).optString("app_name");
                    item.appIcon = trending_array.optJSONObject(i).optString("app_icon");
                    item.appDescription = trending_array.optJSONObject(i).optString("app_description");
                    trendingApp.add(item);
                }
                AdManager.config.trendingApps = trendingApp;
            } else {
                AdManager.config.trendingApps = new ArrayList();
            }

            // Popup_Ads uses the same element layout and the same rules as Trending_Apps.
            JSONArray popup_ads_array = replyJson.optJSONArray("Popup_Ads");
            ArrayList<PopupAd> popupAd = new ArrayList();
            if (popup_ads_array != null) {
                for (int i = 0; i < popup_ads_array.length(); i++) {
                    PopupAd item = new PopupAd();
                    item.appId = popup_ads_array.optJSONObject(i).optString("app_id");
                    item.appName = popup_ads_array.optJSONObject(i).optString("app_name");
                    item.appIcon = popup_ads_array.optJSONObject(i).optString("app_icon");
                    item.appDescription = popup_ads_array.optJSONObject(i).optString("app_description");
                    popup_ads_array.optJSONObject(i).optString("is_redirect");
                    popupAd.add(item);
                }
                AdManager.config.popupAds = popupAd;
            } else {
                AdManager.config.popupAds = new ArrayList();
            }

        } else {
            // A reply without a Flags object keeps the fresh AdConfig and fills it with the fixed
            // values. The parsing blocks below still run on the fail strings those defaults set.
            setAdsDefaultData();
        }
        // Runs before the preference writes, so in test-app mode the stored is_notification value
        // is "0".
        resetTestConfig();
        // Needs appPreferences to be set, which both callers do first. The three values are saved
        // under their own keys, separate from the cached reply.
        appPreferences.sharedPreferences.edit().putString("is_notification", AdManager.config.isNotification).apply();
        appPreferences.sharedPreferences.edit().putString("noti_time", AdManager.config.notiTime).apply();
        appPreferences.sharedPreferences.edit().putString("noti_text", AdManager.config.notiText).apply();

        // Interstitial Ad recheck
        if (AdManager.config != null && AdManager.config.interstitialFailRecheck != null && !AdManager.config.interstitialFailRecheck.equals("0")) {
            // Each fail string is a comma-separated list of key:value pairs. For example,
            // "g:u,gs:u,u:a" sets interstitialRecheckG to "u", adds a ("gs","u") entry to
            // AdManager.adManagerRecheckFallbacks, and sets interstitialRecheckU to "a". Pairs without a colon
            // are skipped, and keys not tested below are ignored. A pair like "g:u:x" keeps only
            // "u". The literal "0" sets every network to "0" instead, and a null string takes the
            // fixed values in the last branch.
            String[] interstitialAdsArr = AdManager.config.interstitialFailRecheck.split(",");
            // Pairs are applied in order, so when a key such as g appears twice, the last value
            // wins.
            for (int i = 0; i < interstitialAdsArr.length; i++) {
                String[] interstitialAdArr = interstitialAdsArr[i].split(":");
                if (interstitialAdArr != null && interstitialAdArr.length > 1) {
                    if (interstitialAdArr[0].equals("g")) {
                        AdManager.config.interstitialRecheckG = interstitialAdArr[1];
                    } else if (interstitialAdArr[0].contains("gs")) {
                        // Every key containing gs adds its own entry, so "gs:u,gs:a" adds two
                        // entries. A key such as "ggs" also ends up here.
                        AdManager.adManagerRecheckFallbacks.add(new AdEntry(interstitialAdArr[0], interstitialAdArr[1]));
                    } else if (interstitialAdArr[0].equals("f")) {
                        AdManager.config.interstitialRecheckF = interstitialAdArr[1];
                    } else if (interstitialAdArr[0].equals("fs")) {
                        AdManager.config.interstitialRecheckFs = interstitialAdArr[1];
                    } else if (interstitialAdArr[0].equals("a")) {
                        AdManager.config.interstitialRecheckA = interstitialAdArr[1];
                    } else if (interstitialAdArr[0].equals("u")) {
                        AdManager.config.interstitialRecheckU = interstitialAdArr[1];
                    }
                }
            }
        } else if (AdManager.config != null && AdManager.config.interstitialFailRecheck != null && AdManager.config.interstitialFailRecheck.equals("0")) {
            // For the exact string "0", ("0","0") is passed to AdEntries.addEntry and every
            // recheck field is set to "0".
            AdEntries.addEntry("0", "0", AdManager.adManagerRecheckFallbacks);
            AdManager.config.interstitialRecheckG = "0";
            AdManager.config.interstitialRecheckF = "0";
            AdManager.config.interstitialRecheckFs = "0";
            AdManager.config.interstitialRecheckU = "0";
            AdManager.config.interstitialRecheckA = "0";
        } else {
            // Reached when interstitialFailRecheck is null. The fixed values match what parsing
            // "g:u,gs:u,u:a,a:u,f:u,fs:u" would give, which is the fallback string for a missing
            // is_interstitial_fail_recheck.
            AdEntries.addEntry("gs", "u", AdManager.adManagerRecheckFallbacks);
            AdManager.config.interstitialRecheckG = "u";
            AdManager.config.interstitialRecheckF = "u";
            AdManager.config.interstitialRecheckFs = "u";
            AdManager.config.interstitialRecheckU = "a";
            AdManager.config.interstitialRecheckA = "u";
        }

        // Interstitial Ad
        if (AdManager.config != null && AdManager.config.interstitialFail != null && !AdManager.config.interstitialFail.equals("0")) {
            // After setAdsDefaultData this string is "g:0,gs:0,u:0,a:0". That gives
            // interstitialFailG, U and A a value of "0" and adds a ("gs","0") entry to adManagerInterstitialFallbacks,
            // on top of the entry setAdsDefaultData added itself.
            String[] interstitialAdsArr = AdManager.config.interstitialFail.split(",");
            // Handles keys the same way as the recheck loop, but writes the interstitialFail
            // fields and adManagerInterstitialFallbacks.
            for (int i = 0; i < interstitialAdsArr.length; i++) {
                String[] interstitialAdArr = interstitialAdsArr[i].split(":");
                if (interstitialAdArr != null && interstitialAdArr.length > 1) {
                    if (interstitialAdArr[0].equals("g")) {
                        AdManager.config.interstitialFailG = interstitialAdArr[1];
                    } else if (interstitialAdArr[0].contains("gs")) {
                        // The static list is added to, not replaced, here, so entries from earlier
                        // loads stay next to the new ones.
                        AdManager.adManagerInterstitialFallbacks.add(new AdEntry(interstitialAdArr[0], interstitialAdArr[1]));
                    } else if (interstitialAdArr[0].equals("f")) {
                        AdManager.config.interstitialFailF = interstitialAdArr[1];
                    } else if (interstitialAdArr[0].equals("fs")) {
                        AdManager.config.interstitialFailFs = interstitialAdArr[1];
                    } else if (interstitialAdArr[0].equals("a")) {
                        AdManager.config.interstitialFailA = interstitialAdArr[1];
                    } else if (interstitialAdArr[0].equals("u")) {
                        AdManager.config.interstitialFailU = interstitialAdArr[1];
                    }
                }
            }
        } else if (AdManager.config != null && AdManager.config.interstitialFail != null && AdManager.config.interstitialFail.equals("0")) {
            // The exact string "0" registers ("0","0") and sets every interstitial fail field to
            // "0".
            AdEntries.addEntry("0", "0", AdManager.adManagerInterstitialFallbacks);
            AdManager.config.interstitialFailG = "0";
            AdManager.config.interstitialFailF = "0";
            AdManager.config.interstitialFailFs = "0";
            AdManager.config.interstitialFailU = "0";
            AdManager.config.interstitialFailA = "0";
        } else {
            // A null interstitialFail gives the same result as parsing
            // "g:u,gs:u,u:a,a:u,f:u,fs:u": G, F, Fs and A become "u", U becomes "a", and a
            // ("gs","u") entry is added.
            AdEntries.addEntry("gs", "u", AdManager.adManagerInterstitialFallbacks);
            AdManager.config.interstitialFailG = "u";
            AdManager.config.interstitialFailF = "u";
            AdManager.config.interstitialFailFs = "u";
            AdManager.config.interstitialFailU = "a";
            AdManager.config.interstitialFailA = "u";
        }

        // Native Ad
        if (AdManager.config != null && AdManager.config.nativeFail != null && !AdManager.config.nativeFail.equals("0")) {
            // Native lists recognise g, gs, f, fs and a; a "u" key is ignored here, unlike the
            // interstitial lists. gs entries go to adManagerNativeFallbacks. With "g:u,gs:u", only NativeFailG
            // and the gs entry change.
            String[] nativeAdsArr = AdManager.config.nativeFail.split(",");
            for (int i = 0; i < nativeAdsArr.length; i++) {
                String[] nativeAdArr = nativeAdsArr[i].split(":");
                // A pair with no colon, or the "" stored when is_native_fail has no value, splits
                // into one part and is skipped, so no native field changes.
                if (nativeAdArr != null && nativeAdArr.length > 1) {
                    if (nativeAdArr[0].equals("g")) {
                        AdManager.config.NativeFailG = nativeAdArr[1];
                    } else if (nativeAdArr[0].contains("gs")) {
                        AdManager.adManagerNativeFallbacks.add(new AdEntry(nativeAdArr[0], nativeAdArr[1]));
                    } else if (nativeAdArr[0].equals("f")) {
                        AdManager.config.NativeFailF = nativeAdArr[1];
                    } else if (nativeAdArr[0].equals("fs")) {
                        AdManager.config.NativeFailFs = nativeAdArr[1];
                    } else if (nativeAdArr[0].equals("a")) {
                        AdManager.config.NativeFailA = nativeAdArr[1];
                    }
                }
            }
        } else if (AdManager.config != null && AdManager.config.nativeFail != null && AdManager.config.nativeFail.equals("0")) {
            AdEntries.addEntry("0", "0", AdManager.adManagerNativeFallbacks);
            AdManager.config.NativeFailG = "0";
            AdManager.config.NativeFailF = "0";
            AdManager.config.NativeFailFs = "0";
            AdManager.config.NativeFailA = "0";
        } else {
            // A null nativeFail is handled exactly like "0", unlike the interstitial block, which
            // falls back to "u" values.
            AdEntries.addEntry("0", "0", AdManager.adManagerNativeFallbacks);
            AdManager.config.NativeFailG = "0";
            AdManager.config.NativeFailF = "0";
            AdManager.config.NativeFailFs = "0";
            AdManager.config.NativeFailA = "0";
        }

        // Native Template Ad
        if (AdManager.config != null && AdManager.config.nativeTemplateFail != null && !AdManager.config.nativeTemplateFail.equals("0")) {
            // Template lists recognise g, gs, f and fs, with gs entries going to adManagerTemplateFallbacks.
            String[] nativeTemplateAdsArr = AdManager.config.nativeTemplateFail.split(",");
            for (int i = 0; i < nativeTemplateAdsArr.length; i++) {
                String[] nativeAdArr = nativeTemplateAdsArr[i].split(":");
                // Keys other than g, gs, f and fs are skipped without effect, so an "a" or "u"
                // pair changes nothing here.
                if (nativeAdArr != null && nativeAdArr.length > 1) {
                    if (nativeAdArr[0].equals("g")) {
                        AdManager.config.NativeTemplateFailG = nativeAdArr[1];
                    } else if (nativeAdArr[0].contains("gs")) {
                        AdManager.adManagerTemplateFallbacks.add(new AdEntry(nativeAdArr[0], nativeAdArr[1]));
                    } else if (nativeAdArr[0].equals("f")) {
                        AdManager.config.NativeTemplateFailF = nativeAdArr[1];
                    } else if (nativeAdArr[0].equals("fs")) {
                        AdManager.config.NativeTemplateFailFs = nativeAdArr[1];
                    }
                }
            }
        } else if (AdManager.config != null && AdManager.config.nativeTemplateFail != null && AdManager.config.nativeTemplateFail.equals("0")) {
            AdEntries.addEntry("0", "0", AdManager.adManagerTemplateFallbacks);
            AdManager.config.NativeTemplateFailG = "0";
            AdManager.config.NativeTemplateFailF = "0";
            AdManager.config.NativeTemplateFailFs = "0";
        } else {
            // As with native ads, a null template string gives the same result as "0".
            AdEntries.addEntry("0", "0", AdManager.adManagerTemplateFallbacks);
            AdManager.config.NativeTemplateFailG = "0";
            AdManager.config.NativeTemplateFailF = "0";
            AdManager.config.NativeTemplateFailFs = "0";
        }

        // App Open Ad
        if (AdManager.config != null && AdManager.config.appOpenFail != null && !AdManager.config.appOpenFail.equals("0")) {
            // App-open lists recognise only g and gs, with gs entries going to adManagerAppOpenFallbacks.
            String[] appOpenAdsArr = AdManager.config.appOpenFail.split(",");
            for (int i = 0; i < appOpenAdsArr.length; i++) {
                String[] appOpenAdArr = appOpenAdsArr[i].split(":");
                // With "g:u,gs:u", appOpenFailG becomes "u" and a ("gs","u") entry is added to
                // adManagerAppOpenFallbacks.
                if (appOpenAdArr != null && appOpenAdArr.length > 1) {
                    if (appOpenAdArr[0].equals("g")) {
                        AdManager.config.appOpenFailG = appOpenAdArr[1];
                    } else if (appOpenAdArr[0].contains("gs")) {
                        AdManager.adManagerAppOpenFallbacks.add(new AdEntry(appOpenAdArr[0], appOpenAdArr[1]));
                    }
                }
            }
        } else if (AdManager.config != null && AdManager.config.appOpenFail != null && AdManager.config.appOpenFail.equals("0")) {
            AdEntries.addEntry("0", "0", AdManager.adManagerAppOpenFallbacks);
            AdManager.config.appOpenFailG = "0";
        } else {
            // A null appOpenFail is handled like "0": one ("0","0") entry and appOpenFailG set to
            // "0".
            AdEntries.addEntry("0", "0", AdManager.adManagerAppOpenFallbacks);
            AdManager.config.appOpenFailG = "0";
        }

        // Banner Ad
        if (AdManager.config != null && AdManager.config.bannerFail != null && !AdManager.config.bannerFail.equals("0")) {
            // For banners only gs entries are recorded, in adManagerBannerFallbacks.
            String[] bannerAdsArr = AdManager.config.bannerFail.split(",");
            for (int i = 0; i < bannerAdsArr.length; i++) {
                String[] bannerAdArr = bannerAdsArr[i].split(":");
                if (bannerAdArr != null && bannerAdArr.length > 1) {
                    if (bannerAdArr[0].equals("g")) {
                        Objects.requireNonNull(AdManager.config);
                    } else if (bannerAdArr[0].contains("gs")) {
                        // Values are taken as written, so "gs:0" adds a ("gs","0") entry to
                        // adManagerBannerFallbacks.
                        AdManager.adManagerBannerFallbacks.add(new AdEntry(bannerAdArr[0], bannerAdArr[1]));
                    } else if (bannerAdArr[0].equals("f")) {
                        Objects.requireNonNull(AdManager.config);
                    } else if (bannerAdArr[0].equals("fs")) {
                        Objects.requireNonNull(AdManager.config);
                    }
                }
            }
        } else if (AdManager.config != null && AdManager.config.bannerFail != null && AdManager.config.bannerFail.equals("0")) {
            // Both "0" and null pass ("0","0") with the banner list to AdEntries.addEntry.
            AdEntries.addEntry("0", "0", AdManager.adManagerBannerFallbacks);
            Objects.requireNonNull(AdManager.config);
            Objects.requireNonNull(AdManager.config);
            Objects.requireNonNull(AdManager.config);
        } else {
            AdEntries.addEntry("0", "0", AdManager.adManagerBannerFallbacks);
            Objects.requireNonNull(AdManager.config);
            Objects.requireNonNull(AdManager.config);
            Objects.requireNonNull(AdManager.config);
        }
    }

    /**
     * Applies fixed values only when isInTestApp is 1 and appVersionCode is exactly "1.1", both
     * taken from the server flags. Any other combination, or a config without them, is left
     * unchanged. When it applies, it sets adsPriority and showRate to 0 and empties the trending
     * and popup lists, among other fields. It only assigns constants, so the callers can run it
     * again after setApiResponceData already has.
     */
    public static void resetTestConfig() {
        // The null check comes first so that comparing isInTestApp with 1, which unboxes the
        // Integer, cannot throw.
        if (AdManager.config != null && AdManager.config.isInTestApp != null && AdManager.config.isInTestApp == 1 && AdManager.config.appVersionCode != null && AdManager.config.appVersionCode.equals("1.1")) {
            AdManager.config.adsPriority = 0;
            AdManager.config.showRate = 0;
            AdManager.config.isShowAppOpenOnStart = 0;
            AdManager.config.getStarted = 0;
            AdManager.config.isNotification = "0";
            AdManager.config.is_skip_screen = 1;
            AdManager.config.showExtraInterstitialPriority = 0;
            AdManager.config.callStartAdsPriority = 0;
            AdManager.config.callEndAdsPriority = 0;
            AdManager.config.isShowExtraNative = 0;
            AdManager.config.isShowIntrestitialOnBack = 0;
            AdManager.config.isShowAppOpenOnBack = 0;
            AdManager.config.adsBgColor = "0";
            AdManager.config.app_open = "0";
            AdManager.config.showNativePriority = 0;
            AdManager.config.adsButtonColor = "0";
            AdManager.config.nativeStaticText = "0";
            AdManager.config.is_show_dummy_video = 0;
            AdManager.config.is_show_navigation = 1;
            AdManager.config.is_show_advice_call_option = 0;
            AdManager.config.is_show_dating_call_option = 0;
            AdManager.config.is_show_extra_screen = 0;
            AdManager.config.is_rate_us_screen = 0;
            AdManager.config.is_video_call_direct = 1;
            AdManager.config.trendingApps = new ArrayList();
            AdManager.config.popupAds = new ArrayList();
        }
    }

    /**
     * Chooses the Unity game id: the server-supplied secondary id when unity_game_id_check is
     * exactly "1" and that id is set, otherwise appIdPrimary. Test mode is passed as false. The
     * activity must be non-null, and only its application context is passed on.
     */
    public static void initUnity(Activity activity) {
        if (AdManager.config != null && AdManager.config.unityGameIdCheck != null && AdManager.appIdSecondary != null && AdManager.config.unityGameIdCheck.equals("1")) {
            UnityAds.initialize(activity.getApplicationContext(), AdManager.appIdSecondary, false);
        } else {
            UnityAds.initialize(activity.getApplicationContext(), AdManager.appIdPrimary, false);
        }
    }

    /**
     * Entry point. It stores the activity for the callbacks and starts an asynchronous GET, then
     * returns before the reply arrives; all further work happens in ApiResponseHandler.
     */
    public static void loadConfig(Activity activity1) {
        AdsConfigLoader.activity = activity1;
        AsyncHttpClient client = new AsyncHttpClient();
        // 30000 milliseconds is 30 seconds. A request that takes longer ends in onFailure.
        client.setTimeout(30000);
        // Reads the static activity assigned above. The package name is appended directly to
        // AdManager.baseUrl, followed by a device_id parameter holding AdManager.getAndroidId for
        // this activity, and neither part is encoded here.
        String url = AdManager.baseUrl + activity.getPackageName() + "&device_id=" + AdManager.getAndroidId(activity);
        // Passes null request parameters, so the URL above is the whole query. Each call creates a
        // new handler.
        client.get(url, null, new ApiResponseHandler());
    }
}
