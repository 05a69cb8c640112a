/*
 * Runs the launch screen: it fetches Firebase Remote Config when online, checks network and VPN
 * state on every resume, and after an ads-config broadcast decides how to show an app-open ad
 * while preloading native and interstitial ads. From there, nextScreen waits up to six seconds for
 * a native ad, checkAppUpdate applies the configured update mode, and openNextScreen starts either
 * TermsOfUseActivity or GetStartedActivity and finishes this one. State is shared through static
 * fields: AdManager.config, AdManager.activityTag, the NativeTemplateAds counters and the static
 * instance. The order is showVpnDialog registering adsDataReceiver and loading the config, then
 * the receiver calling nextProcess, then nextScreen, checkAppUpdate and finally openNextScreen.
 */
package com.elvinor.Ads.Activity;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dhyan.globalvideocall.livevidecall.R;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.TaskExecutors;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.elvinor.Activity.TermsOfUseApp.TermsOfUseActivity;
import com.elvinor.Ads.Other.AppOpenManager;
import com.elvinor.Ads.Other.NotificationReceiveManager;
import com.elvinor.Ads.test.TemplateView;

import adhelpers.AppOpenAdClickListener;
import app.nativeads.AppOpenAdLoader;
import app.nativeads.AppUpdateResultListener;
import app.nativeads.AdsConfigLoader;
import app.nativeads.PreloadedInterstitialAds;
import app.nativeads.NativeAdLoader;
import app.nativeads.NativeListAds;
import app.nativeads.NativeTemplateAds;
import app.nativeads.RemoteConfigCompleteListener;
import app.nativeads.RetryDialogClickListener;
import app.nativeads.DismissDialogOnClickListener;
import app.nativeads.TemplateAdState;
import adhelpers.SplashAppOpenAds;

import app.ads.AdManager;

import app.models.AdConfig;

import java.util.concurrent.Executor;

/**
 * Launch activity; nextProcess reaches nextScreen through the static instance instead of this.
 */
public class SplashActivity extends AppCompatActivity {
    /**
     * Set in onCreate and cleared in onDestroy.
     */
    public static SplashActivity instance;
    /**
     * Filled with the installed versionName just before it is compared with the config's
     * appVersionCode.
     */
    public String appVersion;
    /**
     * Stays null until startInAppUpdate runs, which is why onDestroy unregisters only when it is
     * non-null.
     */
    public AppUpdateManager appUpdateManager = null;
    /**
     * Only the DOWNLOADED status leads anywhere, to openNextScreen; every other install status is
     * ignored.
     */
    public InstallStateUpdatedListener installStateListener = new InstallStateUpdatedListener() {
        @Override
        public void onStateUpdate(InstallState state) {
            // 11: update downloaded
            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                SplashActivity.this.openNextScreen();
                Log.d("InstallDownloded", "InstallStatus sucsses");
            }
        }
    };

    /**
     * One-shot handler for the ads-config broadcast; showVpnDialog registers it with the action
     * "AdsData".
     */
    public BroadcastReceiver adsDataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Unregistering first means each registration handles one broadcast, so showVpnDialog
            // must register again before the next config load.
            SplashActivity.this.unregisterReceiver(SplashActivity.this.adsDataReceiver);
            Log.d("SplashActivity", "Check: onReceive: ");
            // Any tag other than "AdsData" skips ad handling and goes straight to the terms
            // screen.
            if (AdManager.activityTag.equals("AdsData")) {
                // Both config and its getStarted field must be non-null before the ad flow starts;
                // otherwise the user lands on the terms screen.
                if (!(AdManager.config == null || AdManager.config.getStarted == null)) {
                    nextProcess();
                } else {
                    SplashActivity.this.startActivity(new Intent(SplashActivity.this, TermsOfUseActivity.class));
                    SplashActivity.this.finish();
                }
                // Hourly repeating broadcast for notifications
                if (AdManager.config != null && AdManager.config.isNotification != null && AdManager.config.isNotification.equals("1")) {
                    // FLAG_UPDATE_CURRENT keeps one PendingIntent for request code 7001, and
                    // setting an alarm with the same PendingIntent replaces the earlier one, so
                    // repeat launches keep a single hourly alarm whose first run is immediate;
                    // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later.
                    PendingIntent broadcast = PendingIntent.getBroadcast(SplashActivity.this, 7001,
                            new Intent(SplashActivity.this, NotificationReceiveManager.class),
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    ((AlarmManager) SplashActivity.this.getSystemService(Context.ALARM_SERVICE))
                            .setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), AlarmManager.INTERVAL_HOUR, broadcast);
                }
            } else {
                SplashActivity.this.startActivity(new Intent(SplashActivity.this, TermsOfUseActivity.class));
                SplashActivity.this.finish();
            }
            // Cleared after every broadcast, so the tag check above only passes again after
            // showVpnDialog sets it.
            AdManager.activityTag = "";
        }
    };

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.splash_screen);
        // The window's keep-screen-on flag, so the display stays on through the splash
        // waits and ad loads below.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Each launch starts from a fresh AdConfig, so fields read later hold AdConfig's defaults
        // until a config load fills them.
        AdManager.config = new AdConfig();
        instance = this;
        // When offline no fetch is started; onResume then shows the no-network dialog instead.
        if (AdManager.isNetworkConnected(this)) {
            FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
            // With a 3600-second minimum interval, fetchAndActivate within an hour of a previous
            // successful fetch serves cached values instead of going to the network.
            FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(3600).build();
            remoteConfig.setConfigSettingsAsync(settings);
            RemoteConfigCompleteListener remoteConfigCompleteListener = new RemoteConfigCompleteListener(this, remoteConfig);
            // The activity-scoped overload removes the listener when this activity stops, so a
            // late completion is not delivered to it.
            remoteConfig.fetchAndActivate()
                    .addOnCompleteListener(this, remoteConfigCompleteListener);
        }
    }

    /**
     * Chooses the app-open presentation, then starts the ad preloads. The preloads run whichever
     * branch is taken, because they come after the branch.
     */
    private void nextProcess() {
        Log.d("SplashActivity", "Check: nextProcess: ");
        // A null flag or any value but 1 skips app-open ads and goes straight to nextScreen.
        Integer appOpenEnabled = AdManager.config.isShowAppOpenOnStart;
        if (appOpenEnabled != null && appOpenEnabled.intValue() == 1) {
            // adLoadStarted is reset here and set true only in the two branches that start an
            // AppOpenAd load.
            SplashAppOpenAds.adsType = AdManager.nextAppOpenId();
            SplashAppOpenAds.adLoadStarted = false;
            // The same loader receives the load callback for both the "g" and "gs" branches.
            AppOpenAdLoader appOpenAdLoader = new AppOpenAdLoader(this);
            if (AdManager.config != null && AdManager.config.app_open != null) {
                // Type "0" means no app-open ad, and so does any type not matched below.
                if (SplashAppOpenAds.adsType.equals("0")) {
                    instance.nextScreen();
                } else if (SplashAppOpenAds.adsType.equals("g")) {
                    String appOpenId = AdManager.appOpenAdUnitId;
                    SplashAppOpenAds.adLoadStarted = true;
                    // Type "g" loads the AdMob unit in portrait orientation. This method does not
                    // call nextScreen in this branch or in the "gs" and "q" branches.
                    AppOpenAd.load(this, appOpenId, new AdRequest.Builder().build(), AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, appOpenAdLoader);
                } else if (SplashAppOpenAds.adsType.contains("gs")) {
                    // The match uses contains, so any type with "gs" in it, such as "gs1", lands
                    // here; getAppOpenId picks the unit for that exact type.
                    String appOpenId = AdManager.getAppOpenId(SplashAppOpenAds.adsType);
                    SplashAppOpenAds.adLoadStarted = true;
                    AppOpenAd.load(this, appOpenId, new AdRequest.Builder().build(), AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, appOpenAdLoader);
                } else if (SplashAppOpenAds.adsType.equals("q")) {
                    // Type "q" shows a full-screen dialog in place of a network ad.
                    Dialog dialog = new Dialog(this);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    // The fullscreen window flag is applied only below Android 10.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    }
                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                    layoutParams.copyFrom(dialog.getWindow().getAttributes());
                    layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                    dialog.setContentView(R.layout.qureka_appopen_ads_layout);
                    // Back and outside touches are both disabled, so the two layouts' click
                    // listeners are the only way out.
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.getWindow().setAttributes(layoutParams);
                    LinearLayout appOpenLayout = dialog.findViewById(R.id.LL_AppOpen);
                    LinearLayout appOpenCloseLayout = dialog.findViewById(R.id.LL_AppOpenClose);
                    appOpenLayout.setOnClickListener(new AppOpenAdClickListener(this));
                    appOpenCloseLayout.setOnClickListener(new DismissDialogOnClickListener(dialog));
                    dialog.show();
                } else {
                    instance.nextScreen();
                }
            } else {
                instance.nextScreen();
            }
        } else {
            instance.nextScreen();
        }
        // Calls nextAppOpenId a second time for a separate app-open load through AppOpenManager,
        // independent of the splash ad above.
        AppOpenManager.loadAd(AdManager.nextAppOpenId(), Boolean.TRUE);
        if (AdManager.config != null && AdManager.config.isPreloadNative != null && AdManager.config.isPreloadNative.equals("1")) {
            // Stays "0" when google_template_sequence is null, which hides the hint below.
            String nativeType = "0";
            TemplateView templateView = findViewById(R.id.my_template);
            NativeAdLayout nativeAdLayout = findViewById(R.id.fb_template);
            TextView templateHint = findViewById(R.id.TV_TemplateHint);
            // A priority of 0, a null priority or no network hides the hint and loads no template.
            if (AdManager.isNetworkConnected(this) && AdManager.config != null && AdManager.config.showNativePriority != null
                    && AdManager.config.showNativePriority.intValue() != 0) {
                // Only every n-th call shows a native ad
                if (++NativeTemplateAds.sequenceCount >= AdManager.config.showNativePriority.intValue()) {
                    NativeTemplateAds.sequenceCount = 0;
                }
                if (NativeTemplateAds.sequenceCount == 0) {
                    String nativeAdTypes = AdManager.config.google_template_sequence;
                    if (nativeAdTypes != null) {
                        // Rotate through the comma separated ad types
                        String[] types = nativeAdTypes.split(",");
                        // The index wraps when it runs past the list: with "g,f" an index of 2
                        // resets to 0 and "g" is chosen. The split does not trim, so " f" would
                        // match no type.
                        if (NativeTemplateAds.sequenceIndex >= types.length) {
                            NativeTemplateAds.sequenceIndex = 0;
                        }
                        nativeType = types[NativeTemplateAds.sequenceIndex];
                        NativeTemplateAds.sequenceIndex++;
                        Log.d("n", "showNativeTemplateInList: " + nativeType);
                    }
                    NativeTemplateAds.currentAdsType = nativeType;
                    Log.d("n", "preloadNativeTemplateInList: adsType-->"
                            + NativeTemplateAds.currentAdsType);
                    // The type selects the network and unit: "g" AdMob, anything containing "gs"
                    // an ad-manager unit from getGsAdUnit, "f" Facebook, "fs" the next Facebook
                    // server banner id.
                    if (NativeTemplateAds.currentAdsType.equals("g")) {
                        NativeTemplateAds.loadGoogleNativeTemplate(this, AdManager.admobNativeAdUnitId, templateView, nativeAdLayout, templateHint, true);
                    } else if (NativeTemplateAds.currentAdsType.contains("gs")) {
                        NativeTemplateAds.loadGoogleManagerNativeTemplate(this, NativeTemplateAds.getGsAdUnit(NativeTemplateAds.currentAdsType), templateView, nativeAdLayout, templateHint, true);
                    } else if (NativeTemplateAds.currentAdsType.equals("f")) {
                        NativeTemplateAds.loadFbNativeTemplate(this, AdManager.facebookNativeBannerPlacementId, templateView, nativeAdLayout, templateHint, true);
                    } else if (NativeTemplateAds.currentAdsType.equals("fs")) {
                        NativeTemplateAds.loadFbNativeTemplateFallback(this, AdManager.nextFacebookServerNativeBannerId(), templateView, nativeAdLayout, templateHint, true);
                    } else if (!NativeTemplateAds.currentAdsType.equals("q") && templateHint != null) {
                        templateHint.setVisibility(View.GONE);
                    }
                } else if (templateHint != null) {
                    templateHint.setVisibility(View.GONE);
                }
            } else if (templateHint != null) {
                templateHint.setVisibility(View.GONE);
            }
        }
        // The same isPreloadNative "1" gate also controls the list ads and the sequence ads below;
        // interstitial preloading has its own flag.
        if (AdManager.config != null && AdManager.config.isPreloadNative != null && AdManager.config.isPreloadNative.equals("1"))
            NativeListAds.showNativeInList(this);
        if (AdManager.config != null && AdManager.config.isPreloadInterstitial != null && AdManager.config.isPreloadInterstitial.equals("1"))
            PreloadedInterstitialAds.preloadNextAd(this);
        if (AdManager.config != null && AdManager.config.isPreloadNative != null && AdManager.config.isPreloadNative.equals("1")) {
            TemplateAdState.preloadNativeTemplate(this);
            NativeAdLoader.showNativeSequenceAd(this);
        }
    }

    /**
     * Picks the update path from is_update: 1 starts the Play in-app update, 2 compares versions
     * against the config, 0 proceeds. Any other value shows a toast and does not navigate.
     */
    public void checkAppUpdate() {
        int updateTypePosition = AdManager.config.is_update;
        if (updateTypePosition == 1) {
            startInAppUpdate();
        } else if (updateTypePosition == 2) {
            String newUpdateVersion = AdManager.config.appVersionCode;
            try {
                appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                // A missing or empty target version counts as no update required.
                if (newUpdateVersion == null || newUpdateVersion.isEmpty()) {
                    openNextScreen();
                } else if (isOlderVersion(appVersion, newUpdateVersion)) {
                    Toast.makeText(this, "Update Required", Toast.LENGTH_LONG).show();
                    showUpdateDialog();
                } else {
                    openNextScreen();
                }
            } catch (PackageManager.NameNotFoundException e) {
                openNextScreen();
                Log.e("SplashActivity", "checAppkUpdate: ", e.getCause());
            }
        } else if (updateTypePosition == 0) {
            openNextScreen();
        } else {
            Toast.makeText(this, "oops,something went wrong", Toast.LENGTH_SHORT).show();
        }
    }

    /** Compares dotted version names part by part, so 1.0 is older than 1.0.1. */
    public static boolean isOlderVersion(String version, String latest) {
        // Every dot-separated part must be a decimal integer; otherwise parseInt throws
        // NumberFormatException, which the callers here do not catch. Parts compare as numbers, so
        // "1.2" against "1.10" gives 2 < 10 and returns true.
        String[] parts = version.trim().split("\\."), latestParts = latest.trim().split("\\.");
        // A missing part counts as 0, so "1.0" against "1.0.0" compares equal at every position
        // and returns false.
        for (int i = 0; i < Math.max(parts.length, latestParts.length); i++) {
            int part = i < parts.length ? Integer.parseInt(parts[i]) : 0;
            int latestPart = i < latestParts.length ? Integer.parseInt(latestParts[i]) : 0;
            if (part != latestPart) {
                return part < latestPart;
            }
        }
        return false;
    }

    /**
     * Polls every 500 ms for up to 6 seconds before checkAppUpdate; the first tick fires right
     * when the timer starts.
     */
    public void nextScreen() {
        Log.d("SplashActivity", "Check: nextScreen: ");
        new CountDownTimer(6000, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                // With native preloading off ("0") the wait ends on the first tick.
                if (AdManager.config != null && AdManager.config.isPreloadNative != null && AdManager.config.isPreloadNative.equals("0")) {
                    cancel();
                    checkAppUpdate();
                } else {
                    // With preloading on, the wait ends as soon as NativeAdLoader has a loaded ad.
                    // Any other flag value, or no ad, runs the full 6 seconds.
                    if (AdManager.config != null && AdManager.config.isPreloadNative != null && AdManager.config.isPreloadNative.equals("1") && NativeAdLoader.loadedNativeAd != null) {
                        cancel();
                        checkAppUpdate();
                    }
                }

            }

            @Override
            public void onFinish() {
                // Reached only when no tick called cancel(), so checkAppUpdate runs once per timer
                // either way.
                checkAppUpdate();
            }
        }.start();
    }

    public final void openNextScreen() {
        // A getStarted of 0 sends the user to the terms screen; any other value goes to
        // GetStartedActivity. Both paths finish the splash.
        if (AdManager.config.getStarted == 0) {
            startActivity(new Intent(this, TermsOfUseActivity.class));
            finish();
            return;
        }
        startActivity(new Intent(this, GetStartedActivity.class));
        finish();
    }

    /**
     * Optional-update dialog: Update opens the store listing and leaves the dialog up, while
     * Cancel dismisses it and continues.
     */
    public final void showUpdateDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.app_update_dialog);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        TextView tv_update = dialog.findViewById(R.id.TV_Update);
        TextView tv_cancel = dialog.findViewById(R.id.TV_Cancel);
        // Cancel is made visible only here; the dialog built in onActivityResult uses the same
        // layout without doing this.
        tv_cancel.setVisibility(View.VISIBLE);
        tv_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When offline, only a toast is shown and the dialog stays open for another try.
                if (AdManager.isNetworkConnected(SplashActivity.this)) {
                    AdManager.openStoreListing(SplashActivity.this);
                } else {
                    Toast.makeText(SplashActivity.this, "No Internet", Toast.LENGTH_SHORT).show();
                }
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                openNextScreen();
            }
        });

        dialog.show();
    }

    /**
     * Blocks progress until the VPN is off. Pressing Disconnect while a VPN is still active opens
     * the VPN settings and leaves the dialog open.
     */
    public final void showVpnDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.vpn_dialog);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        TextView disconnect = dialog.findViewById(R.id.TV_Disconnect);
        disconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AdManager.isVpnUsing(SplashActivity.this)) {
                    // The action string opens the system VPN settings in a new task; the user
                    // returns and presses Disconnect again.
                    Intent intent = new Intent("android.net.vpn.SETTINGS");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    SplashActivity.this.startActivity(intent);
                } else {
                    dialog.dismiss();
                    // The tag is set before registering so the filter action and the receiver's
                    // own check both use "AdsData"; the config load is started only after the
                    // receiver is in place.
                    AdManager.activityTag = "AdsData";
                    SplashActivity.this.registerReceiver(SplashActivity.this.adsDataReceiver, new IntentFilter(AdManager.activityTag));
                    AdsConfigLoader.loadConfig(SplashActivity.this);
                }
            }
        });
    }


    /**
     * Starts the Play update check; its success or failure is handled by AppUpdateResultListener,
     * and a downloaded update reaches installStateListener.
     */
    public final void startInAppUpdate() {
        appUpdateManager = AppUpdateManagerFactory.create(this);
        // The listener is paired with the unregister in onDestroy, which acts on whichever manager
        // this field holds last.
        appUpdateManager.registerListener(installStateListener);
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        AppUpdateResultListener successListener = new AppUpdateResultListener(this);
        // Both callbacks run on the main thread, so they can show dialogs or start activities
        // directly.
        Executor mainExecutor = TaskExecutors.MAIN_THREAD;
        appUpdateInfoTask.addOnSuccessListener(mainExecutor, successListener);
        // Success and failure are handled by separate instances of the same listener class.
        appUpdateInfoTask.addOnFailureListener(mainExecutor, new AppUpdateResultListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 7001 is handled here; other results only go to the superclass.
        if (requestCode == 7001) {
            String newUpdateVersion = AdManager.config.appVersionCode;
            // This dialog cannot be cancelled and has no other exit, so the
            // user can only retry the update.
            if (resultCode == RESULT_CANCELED) {
                final Dialog dialog = new Dialog(this);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.setContentView(R.layout.app_update_dialog);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                TextView tv_update = dialog.findViewById(R.id.TV_Update);
                tv_update.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AdManager.isNetworkConnected(SplashActivity.this)) {
                            // Each retry builds a new AppUpdateManager and registers
                            // installStateListener on it, replacing the reference onDestroy uses.
                            startInAppUpdate();
                        } else {
                            Toast.makeText(SplashActivity.this, "No Internet", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                dialog.show();
                Log.d("SplashActivity", "Update canceled by user! Result Code: ");
            } else if (resultCode == RESULT_OK) {
                Log.d("SplashActivity", "onActivityResult: update Failed");
                Log.d("SplashActivity", "Update flow failed! Result code: " + resultCode);
                try {
                    appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                    if (newUpdateVersion == null || newUpdateVersion.isEmpty()) {
                        openNextScreen();
                    } else if (isOlderVersion(appVersion, newUpdateVersion)) {
                        Toast.makeText(this, "Update Reqired", Toast.LENGTH_LONG).show();
                        showUpdateDialog();
                    } else {
                        openNextScreen();
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    openNextScreen();
                    Log.e("SplashActivity", "checAppkUpdate: ", e.getCause());
                }
            } else {
                Log.d("SplashActivity", "onActivityResult: update not RESULT_OK");
                openNextScreen();
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so the static field does not keep a destroyed activity reachable.
        instance = null;
        if (appUpdateManager != null)
            appUpdateManager.unregisterListener(installStateListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on the first start and on every return to this screen, building a new dialog each
        // time the condition still holds; the no-network check takes precedence over the VPN
        // check.
        if (!AdManager.isNetworkConnected(this)) {
            Dialog dialog = new Dialog(this);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setContentView(R.layout.no_network_warning_dialog);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            TextView goTry = dialog.findViewById(R.id.TV_GotIt);
            // Retry handling lives in RetryDialogClickListener, which receives this dialog along
            // with the activity.
            goTry.setOnClickListener(new RetryDialogClickListener(this, dialog));
            dialog.show();
        } else if (AdManager.isVpnUsing(this)) {
            showVpnDialog();
        }
    }
}
