/*
 * Holds process-wide ad settings, counters and helpers as static fields and methods that screens
 * call directly. Id lists are strings split on "@" for network ids or on "," for config sequences,
 * and each list is walked by its own static index that wraps to zero once it passes the end. The
 * counters live as long as the process, so "every Nth call" gating for the rate and promotion
 * dialogs counts calls from all screens together. Other helpers show or dismiss one shared
 * progress dialog and open store, share and web intents, logging or dropping any failures.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import android.util.Log;

import com.bumptech.glide.Glide;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Random;

import app.models.AdConfig;
import app.models.AdEntry;

public class AdManager {
    public static String baseUrl = "";
    /**
     * Prefixed to each popup entry's appIcon to form the icon URL loaded in showTrendingDialog.
     */
    public static String imageBaseUrl = "";
    public static String activityTag = "IdentifyActivity";
    /**
     * The single dialog shared by showProgress and dismissProgress; showProgress replaces it only
     * when none is showing.
     */
    public static Dialog progressDialog = null;
    /**
     * Supplies the sequences, call thresholds, popup entries and links read below; several methods
     * check it for null before use.
     */
    public static AdConfig config = new AdConfig();
    public static String ratedKey = "RatedKey";
    /**
     * Reloaded from preferences at the start of every showRateDialog call; once true, the rate
     * dialog is no longer shown.
     */
    public static boolean rated = false;
    /**
     * Each index below belongs to one rotation method and points at the next entry to hand out; it
     * starts at 0 and is reset in place when past the end of its list.
     */
    public static int fullscreenIndex = 0;
    public static int interstitialIndex = 0;
    /**
     * Counts showRateDialog calls between dialogs; set back to 0 whenever the dialog is due.
     */
    public static int rateCounter = 0;
    public static int listAdInterval = 5;
    public static int backAdCounter = 0;
    public static int extraInterstitialCounter = 0;
    public static int appOpenIndex = 0;
    public static int facebookServerInterstitialIndex = 0;
    public static int facebookServerNativeIndex = 0;
    public static int facebookServerNativeBannerIndex = 0;
    public static ArrayList<AdEntry> adManagerInterstitialFallbacks = new ArrayList<>();
    public static ArrayList<AdEntry> adManagerRecheckFallbacks = new ArrayList<>();
    public static ArrayList<AdEntry> adManagerNativeFallbacks = new ArrayList<>();
    public static ArrayList<AdEntry> adManagerTemplateFallbacks = new ArrayList<>();
    public static ArrayList<AdEntry> adManagerBannerFallbacks = new ArrayList<>();
    public static ArrayList<AdEntry> adManagerAppOpenFallbacks = new ArrayList<>();
    /**
     * Counts showTrendingDialog calls, with the same reset rule as rateCounter.
     */
    public static int trendingCounter = 0;
    public static String unityInterstitialPlacementId = "Interstitial_Android";
    public static String appIdPrimary = "YOUR_GAME_ID";
    public static String appIdSecondary = "YOUR_GAME_ID";
    public static String admobInterstitialAdUnitId = "ca-app-pub-3940256099942544/1033173712";
    public static String admobNativeAdUnitId = "ca-app-pub-3940256099942544/2247696110";
    public static String appOpenAdUnitId = "ca-app-pub-3940256099942544/3419835294";
    /**
     * "@"-separated list, picked by name in getAdManagerInterstitialAdUnitId; appOpenAdUnitIds
     * below is read the same way by getAppOpenId.
     */
    public static String adManagerInterstitialAdUnitIds = "ca-app-pub-3940256099942544/1033173712";
    public static String adManagerNativeAdUnitIds = "ca-app-pub-3940256099942544/2247696110";
    public static String appOpenAdUnitIds = "ca-app-pub-3940256099942544/3419835294";
    public static String facebookInterstitialPlacementId = "IMG_16_9_LINK#YOUR_PLACEMENT_ID";
    public static String facebookNativePlacementId = "IMG_16_9_LINK#YOUR_PLACEMENT_ID";
    public static String facebookNativeBannerPlacementId = "IMG_16_9_LINK#YOUR_PLACEMENT_ID";
    /**
     * These three "@"-separated lists feed the nextFacebookServer rotations; a string with no "@"
     * gives a one-entry list that is returned on every call.
     */
    public static String facebookServerInterstitialIds = "IMG_16_9_LINK#YOUR_PLACEMENT_ID";
    public static String facebookServerNativeIds = "IMG_16_9_LINK#YOUR_PLACEMENT_ID";
    public static String facebookServerNativeBannerIds = "IMG_16_9_LINK#YOUR_PLACEMENT_ID";
    public static String appLovinInterstitialAdUnitId = "YOUR_AD_UNIT_ID_A";
    public static String appLovinNativeAdUnitId = "YOUR_AD_UNIT_ID_B";
    /**
     * Assigned afresh in showRateDialog and then used by that dialog's click listener to store the
     * rated flag.
     */
    public static AppPreferences prefs;
    public static int appOpenCounter = 0;
    public static int callEndAdCounter = 0;
    /**
     * Current position for nextRotationIndex, always kept below config.is_rate_us_screen.
     */
    public static int rotationIndex = 0;

    /**
     * Scales by the horizontal physical dpi over the 160 baseline and rounds; for example xdpi 320
     * and 10 dp gives 20 px.
     */
    public static int dpToPx(Activity activity, int dp) {
        return Math.round((activity.getResources().getDisplayMetrics().xdpi / 160.0f) * dp);
    }

    public static String getAndroidId(Activity activity) {
        // Reads the device's ANDROID_ID secure setting through the activity's content resolver.
        return Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String nextFacebookServerNativeBannerId() {
        // Returns the current entry and then advances. The bounds check runs before the read, so
        // an index left past the end after the list was shortened wraps to 0 instead of throwing;
        // with "a@b" successive calls return a, b, a.
        String[] split = facebookServerNativeBannerIds.split("@");
        if (facebookServerNativeBannerIndex >= split.length) {
            facebookServerNativeBannerIndex = 0;
        }
        String str = split[facebookServerNativeBannerIndex];
        facebookServerNativeBannerIndex++;
        return str;
    }

    public static String nextFacebookServerNativeId() {
        // Same wrap-around rotation as nextFacebookServerNativeBannerId, over facebookServerNativeIds with its own counter.
        String[] split = facebookServerNativeIds.split("@");
        if (facebookServerNativeIndex >= split.length) {
            facebookServerNativeIndex = 0;
        }
        String str = split[facebookServerNativeIndex];
        facebookServerNativeIndex++;
        return str;
    }

    public static String nextFacebookServerInterstitialId() {
        // Same wrap-around rotation as nextFacebookServerNativeBannerId, over facebookServerInterstitialIds with its own counter.
        String[] split = facebookServerInterstitialIds.split("@");
        if (facebookServerInterstitialIndex >= split.length) {
            facebookServerInterstitialIndex = 0;
        }
        String str = split[facebookServerInterstitialIndex];
        facebookServerInterstitialIndex++;
        return str;
    }

    // "gs" selects the first id, "gsN" (N > 0) the N-th one.
    public static String getAppOpenId(String networkName) {
        String[] split = appOpenAdUnitIds.split("@");
        // Matching happens inside the loop, so "gsN" is found only if the list has more than N
        // entries; "gs5" against three ids returns an empty string. Example with "a@b@c": "gs2"
        // returns c and "gs" returns a on the first pass, while "gs0" matches neither test and
        // returns an empty string.
        for (int i = 0; i < split.length; i++) {
            if (networkName.equals("gs" + i) && !networkName.equals("gs") && i != 0) {
                return split[i];
            }
            if (networkName.equals("gs")) {
                return split[0];
            }
        }
        return "";
    }

    // "gs" selects the first id, "gsN" (N > 0) the N-th one.
    public static String getAdManagerInterstitialAdUnitId(String networkName) {
        // Same name matching as getAppOpenId, applied to adManagerInterstitialAdUnitIds.
        String[] split = adManagerInterstitialAdUnitIds.split("@");
        for (int i = 0; i < split.length; i++) {
            if (networkName.equals("gs" + i) && !networkName.equals("gs") && i != 0) {
                return split[i];
            }
            if (networkName.equals("gs")) {
                return split[0];
            }
        }
        return "";
    }

    public static String nextFullscreenAdId() {
        // Hands out one comma-separated token of config.adsSequence per call and logs it; with
        // "g,f" the calls give g, f, g.
        String[] split = config.adsSequence.split(",");
        if (fullscreenIndex >= split.length) {
            fullscreenIndex = 0;
        }
        String str = split[fullscreenIndex];
        fullscreenIndex++;
        Log.d("AdsLog", "showFullscreen: " + str);
        return str;
    }

    public static String nextAppOpenId() {
        // When config has no app_open list this returns "g" and leaves appOpenIndex untouched;
        // otherwise it rotates through the comma tokens like nextFullscreenAdId.
        String str = "g";
        if (config.app_open != null) {
            String[] split = config.app_open.split(",");
            if (appOpenIndex >= split.length) {
                appOpenIndex = 0;
            }
            str = split[appOpenIndex];
            appOpenIndex++;
            Log.d("AdsLog", "AppOpen: " + str);
        }
        return str;
    }

    public static int nextRotationIndex() {
        AdConfig adConfig = config;
        // Returns -1 when config is missing or its count is 0. Otherwise the index is incremented
        // before the wrap check, so with a count of 3 successive calls give 1, 2, 0, 1, and the
        // first call never returns 0.
        if (adConfig == null || adConfig.is_rate_us_screen.intValue() == 0) {
            return -1;
        }
        int i = rotationIndex + 1;
        rotationIndex = i;
        if (i >= config.is_rate_us_screen.intValue()) {
            rotationIndex = 0;
        }
        return rotationIndex;
    }

    public static void dismissProgress() {
        Dialog dialog = progressDialog;
        // Only a dialog that is showing is dismissed; any exception from dismiss is printed and
        // not passed to the caller.
        if (dialog != null && dialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean isNetworkConnected(Activity activity) {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // True only when an active network exists and reports itself connected.
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    // An active "tun" interface is taken as a sign of a VPN.
    public static boolean isVpnUsing(Activity activity) {
        // Collects the names of interfaces that are up and searches the list's text form for
        // "tun", so any up interface whose name contains it counts. If enumeration throws, a toast
        // appears and the names gathered so far are still checked.
        ArrayList arrayList = new ArrayList();
        try {
            Iterator it = Collections.list(NetworkInterface.getNetworkInterfaces()).iterator();
            while (it.hasNext()) {
                NetworkInterface networkInterface = (NetworkInterface) it.next();
                if (networkInterface.isUp()) {
                    arrayList.add(networkInterface.getName());
                }
            }
        } catch (Exception e) {
            Toast.makeText(activity, "isVpnUsing Network List didn't received", Toast.LENGTH_SHORT).show();
        }
        return arrayList.toString().trim().contains("tun");
    }

    public static void openStoreListing(Activity activity) {
        // The intent is limited to the com.android.vending package; if no activity handles it,
        // startActivity throws and the failure is only printed.
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
            intent.setPackage("com.android.vending");
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void shareApp(Activity activity) {
        // Shares plain text through a chooser, with the app name as subject and a store link built
        // from the package name; any exception is ignored.
        try {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.SUBJECT", activity.getResources().getString(com.dhyan.globalvideocall.livevidecall.R.string.app_name));
            intent.putExtra("android.intent.extra.TEXT", "Hey, This App Is Very Powerfull App, Check out this app at: https://play.google.com/store/apps/details?id=" + activity.getPackageName() + "\n\n");
            activity.startActivity(Intent.createChooser(intent, "choose one"));
        } catch (Exception e) {
        }
    }

    public static void showProgress(Activity activity) {
        // Does nothing for a null activity or while the shared dialog is showing, so repeated
        // calls keep a single dialog. It is not cancelable, so it stays until dismissProgress
        // runs.
        if (activity != null) {
            Dialog dialog = progressDialog;
            if (dialog == null || !dialog.isShowing()) {
                Dialog dialog2 = new Dialog(activity);
                progressDialog = dialog2;
                dialog2.setContentView(com.dhyan.globalvideocall.livevidecall.R.layout.ads_progress_dialog);
                progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                progressDialog.setCancelable(false);
                try {
                    progressDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void openWebPage(Activity activity, boolean primary) {
        try {
            // The flag picks one of two default pages, and the matching config link replaces the
            // default when it is non-empty.
            String str = primary ? "https://games.example/pregames" : "https://offers.example/intro";
            if (primary) {
                AdConfig adConfig = config;
                if (adConfig != null && adConfig.qurekaGameLink.length() > 0) {
                    str = config.qurekaGameLink;
                }
            } else {
                AdConfig adConfig2 = config;
                if (adConfig2 != null && adConfig2.qurekaPredchampLink.length() > 0) {
                    str = config.qurekaPredchampLink;
                }
            }
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showRateDialog(final Activity activity) {
        prefs = new AppPreferences(activity);
        // The flag is reread on each call, so a rating stored by an earlier dialog stops later
        // ones.
        rated = prefs.getBoolean(ratedKey, false);
        AdConfig adConfig = config;
        if (adConfig != null && adConfig.showRate != null && config.showRate.intValue() > 0 && !rated) {
            // The dialog shows on every showRate-th call while not rated: with showRate 3, calls 1
            // and 2 only count and call 3 resets the counter to 0 and shows it; showRate 1 shows
            // it on every call.
            int i = rateCounter + 1;
            rateCounter = i;
            if (i >= config.showRate.intValue()) {
                rateCounter = 0;
            }
            if (rateCounter == 0) {
                final Dialog dialog = new Dialog(activity);
                dialog.setContentView(com.dhyan.globalvideocall.livevidecall.R.layout.rate_dialog);
                dialog.setCancelable(false);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                if (!dialog.isShowing()) {
                    // The show is posted 800 ms later on the main looper, after the listeners
                    // below have been attached.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.show();
                        }
                    }, 800L);
                }
                // Declining only dismisses and records nothing, so the dialog returns after
                // another full round of calls.
                LinearLayout linearLayout = (LinearLayout) dialog.findViewById(com.dhyan.globalvideocall.livevidecall.R.id.LL_Main);
                ((TextView) dialog.findViewById(com.dhyan.globalvideocall.livevidecall.R.id.TV_no)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The rated flag is stored before launching the store page, so the dialog
                        // stops appearing even if the launch fails.
                        AdManager.prefs.sharedPreferences.edit().putBoolean(AdManager.ratedKey, true).apply();
                        String packageName = activity.getPackageName();
                        try {
                            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dialog.dismiss();
                    }
                });
            }
        }
    }

    public static void showTrendingDialog(final Activity activity) {
        AdConfig adConfig = config;
        // Same call-count gating as showRateDialog, using adsPopupPriority and trendingCounter;
        // the counter still resets when the count is reached but popupAds is missing or empty.
        if (adConfig != null && adConfig.adsPopupPriority != null && config.adsPopupPriority.intValue() > 0) {
            int i = trendingCounter + 1;
            trendingCounter = i;
            if (i >= config.adsPopupPriority.intValue()) {
                trendingCounter = 0;
            }
            if (trendingCounter == 0 && config.popupAds != null && config.popupAds.size() > 0) {
                final Dialog dialog = new Dialog(activity);
                dialog.setContentView(com.dhyan.globalvideocall.livevidecall.R.layout.trending_app_dialog);
                dialog.setCancelable(false);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // One entry is picked at random and its index is captured, so the click handler
                // opens the same app that is displayed.
                final int index = new Random().nextInt(config.popupAds.size());
                LinearLayout linearLayout = (LinearLayout) dialog.findViewById(com.dhyan.globalvideocall.livevidecall.R.id.LL_Main);
                ImageView imageView = (ImageView) dialog.findViewById(com.dhyan.globalvideocall.livevidecall.R.id.app_icon);
                TextView textView = (TextView) dialog.findViewById(com.dhyan.globalvideocall.livevidecall.R.id.app_name);
                TextView textView2 = (TextView) dialog.findViewById(com.dhyan.globalvideocall.livevidecall.R.id.app_description);
                Glide.with(activity).load(imageBaseUrl + config.popupAds.get(index).appIcon).into(imageView);
                textView.setText(config.popupAds.get(index).appName);
                textView2.setText(config.popupAds.get(index).appDescription);
                dialog.findViewById(com.dhyan.globalvideocall.livevidecall.R.id.close_dialog).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Tries the web store URL first and falls back to a market: URI only when
                        // no activity handles the web one.
                        try {
                            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + AdManager.config.popupAds.get(index).appId)));
                        } catch (ActivityNotFoundException e) {
                            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(new StringBuilder("market://details?id=").append(AdManager.config.popupAds.get(index).appId).toString())));
                            e.printStackTrace();
                        }
                    }
                });
                dialog.show();
            }
        }
    }
}
