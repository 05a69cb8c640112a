/*
 * Settings menu where each row gets its own listener class, built with this activity. The screen
 * itself only wires the listeners and decides whether the More Apps row is visible. The system
 * back key uses the fullscreen-ad back path, while the on-screen back arrow goes through
 * SettingBackClickListener.
 */
package com.elvinor.Activity;

import android.os.Bundle;
import android.view.View;

import app.ads.AdManager;
import app.nativeads.NativeAdShower;
import app.ui.listeners.AboutAppClickListener;
import app.ui.listeners.MoreAppsClickListener;
import app.ui.listeners.OpenUserProfileClickListener;
import app.ui.listeners.PrivacyPolicyClickListener;
import app.ui.listeners.SettingBackClickListener;
import app.ui.listeners.ShareAppClickListener;
import app.ui.listeners.RateAppClickListener;

import com.dhyan.globalvideocall.livevidecall.R;

import app.nativeads.FullscreenAdLauncher;

public class SettingActivity extends BaseActivity {

    @Override
    public void onBackPressed() {
        FullscreenAdLauncher.showFullscreenOnBack(this, null, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);
        NativeAdShower.showNative(this, 150);

        findViewById(R.id.IV_Back).setOnClickListener(new SettingBackClickListener(this));
        findViewById(R.id.LL_Profile).setOnClickListener(new OpenUserProfileClickListener(this));
        findViewById(R.id.LL_ShareApp).setOnClickListener(new ShareAppClickListener(this));
        findViewById(R.id.LL_RateUsApp).setOnClickListener(new RateAppClickListener(this));
        findViewById(R.id.LL_PrivacyApp).setOnClickListener(new PrivacyPolicyClickListener(this));
        findViewById(R.id.LL_MoreApp).setOnClickListener(new MoreAppsClickListener(this));
        findViewById(R.id.LL_AboutApp).setOnClickListener(new AboutAppClickListener(this));

        // AdManager.config must be non-null when this screen opens, because it is read here
        // directly. A null or 0 moreAppsFlag shows the row; any non-zero value such as 1 hides it.
        if (AdManager.config.moreAppsFlag != null && AdManager.config.moreAppsFlag != 0) {
            findViewById(R.id.LL_MoreApp).setVisibility(View.GONE);
        } else {
            findViewById(R.id.LL_MoreApp).setVisibility(View.VISIBLE);
        }
    }
}
