package com.elvinor.Ads.Other;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.dhyan.globalvideocall.livevidecall.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.elvinor.Activity.BaseActivity;
import com.elvinor.Ads.Activity.SplashActivity;

import app.ads.AdManager;
import app.ads.AppOpenCallback;
import app.ads.WebLinkClickListener;
import app.ads.CloseAdClickListener;

/** Uses the application lifecycle to load and show app open ads. */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
  public static Intent pendingIntent;
  public static Activity currentActivity;
  public static boolean shouldFinishActivity = false;

  /**
   * Runs the navigation held back while an ad is decided. It starts pendingIntent if one is set,
   * and finishes currentActivity once if flagged. With currentActivity null it does nothing.
   */
  public static void showPendingIntent() {
    if (currentActivity == null) {
      return;
    }
    if (pendingIntent != null) {
      currentActivity.startActivity(pendingIntent);
      pendingIntent = null;
    }
    if (shouldFinishActivity) {
      currentActivity.finish();
      shouldFinishActivity = false;
    }
  }
  public static boolean isShowingAd = false;

  public static AppOpenAd appOpenAd = null;
  public static AppOpenAd.AppOpenAdLoadCallback appOpenAdLoadCallback;
  public static MyApplication application;
  public static boolean isLoadingAd = false;

  public AppOpenManager(MyApplication myApplication) {
    // The static application is set on every construction and is the context later passed to
    // AppOpenAd.load.
    this.application = myApplication;
    this.application.registerActivityLifecycleCallbacks(this);
    ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
  }

  /**
   * A priority of "g" uses the fixed unit id and one containing "gs" is resolved by
   * AdManager.getAppOpenId. "0" means no ad, so only the held navigation runs.
   */
  public static void loadAd(final String adPriority, Boolean fallback) {
    // Do not load ad if there is an unused ad or one is already loading.
    if (isLoadingAd || appOpenAd != null) {
      return;
    }
    String ad_id = "0";
    if (adPriority.equals("g")) {
      ad_id = AdManager.appOpenAdUnitId;
    } else if (adPriority.contains("gs")) {
      ad_id = AdManager.getAppOpenId(adPriority);
    } else if (adPriority.equals("0")) {
      showPendingIntent();
      return;
    }
    // This is set before the request starts, so calls made while it is in flight return at the
    // check above.
    isLoadingAd = true;
    appOpenAdLoadCallback =
        new AppOpenAd.AppOpenAdLoadCallback() {

          @Override
          public void onAdLoaded(AppOpenAd ad) {
            Log.d("AppOpen", "AdLoad: ");
            // While appOpenAd holds an unshown ad, further loadAd calls do nothing.
            isLoadingAd = false;
            appOpenAd = ad;
          }

          @Override
          public void onAdFailedToLoad(LoadAdError loadAdError) {
            isLoadingAd = false;

            Log.d("AppOpen", "onAdFailedToLoad: ");

            // If "g" fails, the configured fallback priority is tried when it contains "gs". If a
            // "gs" id fails, the value paired with its key in adManagerAppOpenFallbacks is tried, or "0" when
            // no key matches. Retries pass false, so each failure falls back at most once.
            if (adPriority.equals("g")
                && AdManager.config.appOpenFailG.contains("gs")
                && fallback == true) {
              loadAd(AdManager.config.appOpenFailG, false);
            } else if (adPriority.contains("gs")
                && AdManager.adManagerAppOpenFallbacks != null
                && fallback == true) {
              String pos = "0";
              for (int i = 0; i < AdManager.adManagerAppOpenFallbacks.size(); i++) {
                if (adPriority.equals(AdManager.adManagerAppOpenFallbacks.get(i).key)) {
                  pos = AdManager.adManagerAppOpenFallbacks.get(i).value;
                  break;
                }
              }
              loadAd(pos, false);
            } else {
              // A "q" request with fallback leaves navigation alone. Every other dead end
              // continues it.
              if (adPriority.equals("q") && fallback == true) {
                return;
              }
              showPendingIntent();
            }
          }
        };
    AdRequest request = new AdRequest.Builder().build();
    AppOpenAd.load(
        application, ad_id, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, appOpenAdLoadCallback);
  }

  public static void showAdIfAvailable(final Activity activity) {
    // Without config there is nothing to choose from, so navigation continues at once. With no
    // activity, nothing is started.
    if (AdManager.config == null || AdManager.config.app_open == null) {
      if (activity != null) {
        showPendingIntent();
      }
      return;
    }

    // The priority picks the path: "0" skips ads, "q" shows the in-app dialog, and anything else
    // uses the loaded AppOpenAd.
    final String ad_priority = AdManager.nextAppOpenId();
    if (ad_priority.equals("0")) {
      showPendingIntent();
      return;
    }

    if (ad_priority.equals("q")) {

      try {

        if (isShowingAd != true) {

          Dialog dialog = new Dialog(activity);
          dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
          if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            dialog
                .getWindow()
                .setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
          }

          // Copy the window's attributes and force MATCH_PARENT so the dialog fills the screen.
          // They are applied after setContentView.
          WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
          lp.copyFrom(dialog.getWindow().getAttributes());
          lp.height = WindowManager.LayoutParams.MATCH_PARENT;
          lp.width = WindowManager.LayoutParams.MATCH_PARENT;
          dialog.setContentView(R.layout.qureka_appopen_ads_layout);
          // Back presses and outside touches are ignored, so the close view's listener is the way
          // out.
          dialog.setCancelable(false);
          dialog.setCanceledOnTouchOutside(false);
          dialog.getWindow().setAttributes(lp);
          // ShowAd
          LinearLayout LL_AppOpen = dialog.findViewById(R.id.LL_AppOpen);
          LinearLayout LL_AppOpenClose = dialog.findViewById(R.id.LL_AppOpenClose);

          LL_AppOpen.setOnClickListener(new WebLinkClickListener(activity));
          LL_AppOpenClose.setOnClickListener(new CloseAdClickListener(dialog, ad_priority));

          dialog.show();

          // Set only after show succeeds, so a failure above leaves it false.
          isShowingAd = true;
        } else {
          Log.d("AppOpenManager", "Check: Can not show ad.");
          if (currentActivity != null) {
            showPendingIntent();
          }
          loadAd(ad_priority, true);
        }

      } catch (Exception e) {
        // Any failure building or showing the dialog still lets navigation continue.
        if (currentActivity != null) {
          showPendingIntent();
        }
      }

    } else {
      // If the app open ad is already showing, do not show the ad again.
      if (isShowingAd || appOpenAd == null) {
        Log.d("AppOpenManager", "Check: Can not show ad.");
        if (currentActivity != null) {
          showPendingIntent();
        }
        // Also requests a load so an ad can be ready next time. loadAd returns at once if one is
        // loaded or loading.
        loadAd(ad_priority, true);
        return;
      }
      Log.d("AppOpenManager", "Check: Will show ad.");
      AppOpenCallback fullScreenContentCallback = new AppOpenCallback(ad_priority);

      // While SplashActivity.instance is set, the loaded ad is kept for later. The ad is shown on
      // the activity argument, as currentActivity is null once any activity is destroyed.
      if (SplashActivity.instance == null) {
        appOpenAd.show(activity);
        appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
      }
    }
  }

  /** LifecycleObserver method that shows the app open ad when the app moves to foreground. */
  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  public void onStart() {
    // Fires each time the whole process returns to the foreground, not per activity.
    showAdIfAvailable(BaseActivity.currentActivity);
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle bundle) {}

  @Override
  public void onActivityStarted(Activity activity) {}

  @Override
  public void onActivityResumed(Activity activity) {}

  @Override
  public void onActivityStopped(Activity activity) {}

  @Override
  public void onActivityPaused(Activity activity) {}

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

  @Override
  public void onActivityDestroyed(Activity activity) {
    // Cleared when any activity is destroyed, not only the stored one. The null checks before
    // showPendingIntent rely on this.
    currentActivity = null;
  }
}
