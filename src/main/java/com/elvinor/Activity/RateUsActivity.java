/*
 * Rate screen with a native ad. Its image button opens the store listing through AdManager, and
 * its back arrow follows the same fullscreen-ad back path as the system back key.
 */
package com.elvinor.Activity;

import android.os.Bundle;
import android.view.View;

import app.ads.AdManager;
import app.nativeads.FullscreenAdLauncher;
import app.nativeads.NativeAdShower;

import com.dhyan.globalvideocall.livevidecall.R;

public class RateUsActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate_us);

        NativeAdShower.showNative(this, 150);

        findViewById(R.id.IV_Back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        findViewById(R.id.IV_RateUs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.openStoreListing(RateUsActivity.this);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Nothing here finishes the activity; leaving depends on showFullscreenOnBack with a null
        // intent and true.
        FullscreenAdLauncher.showFullscreenOnBack(this,null,true);
    }
}
