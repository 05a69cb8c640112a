/*
 * Sets up the app's ad services when the process starts. It creates an AppOpenManager, whose
 * constructor registers it for activity and process lifecycle callbacks and stores this
 * application in a static field that its ad loading uses. It then initializes the Google Mobile
 * Ads, Audience Network and AppLovin SDKs.
 */
package com.elvinor.Ads.Other;

import android.app.Application;
import android.util.Log;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MyApplication extends Application {

  @Override
  public void onCreate() {
    super.onCreate();
    // The instance is not kept here; the lifecycle registrations made by its constructor keep it
    // referenced.
    new AppOpenManager(this);
    MobileAds.initialize(
        this,
        new OnInitializationCompleteListener() {
          @Override
          public void onInitializationComplete(InitializationStatus initializationStatus) {
            Log.i("Ads", "onInitializationComplete: ");
          }
        });
    AudienceNetworkAds.initialize(this);

    // The mediation provider is set on the same singleton before initializeSdk is called.
    AppLovinSdk.getInstance(this).setMediationProvider("max");
    AppLovinSdk.getInstance(this)
        .initializeSdk(
            new AppLovinSdk.SdkInitializationListener() {
              @Override
              public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {}
            });
  }
}
