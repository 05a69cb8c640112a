/*
 * Room-selection step that marks the session as non-dating and moves on to FindMatchActivity
 * behind a fullscreen ad. It shows a native ad plus a preloaded native template. Like the home
 * screen, it reshows the trending dialog when AppConstants.shouldRefresh is set and the device is
 * online.
 */
package com.elvinor.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.ads.AdManager;
import app.nativeads.FullscreenAdLauncher;
import app.nativeads.NativeAdShower;

import com.dhyan.globalvideocall.livevidecall.R;

import app.constants.AppConstants;

public class SelectRoomActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room);

        NativeAdShower.showNative(this, 150);
        NativeAdShower.showPreloadNativeTemplate(this);

        findViewById(R.id.IV_Back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public void onNext(View v) {
        // Must be cleared before the match flow starts, because GirlsDetailActivity reads isDating
        // to choose between random city and age and the user's stored choices.
        AppConstants.isDating = false;
        Intent intent = new Intent(SelectRoomActivity.this, FindMatchActivity.class);
        FullscreenAdLauncher.showFullscreen(this, intent, false);
    }

    @Override
    public void onBackPressed() {
        FullscreenAdLauncher.showFullscreenOnBack(this, null, true);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Shares the shouldRefresh flag with MainActivity, so whichever screen resumes first uses
        // it up.
        if (AppConstants.shouldRefresh) {
            AppConstants.shouldRefresh = false;
            if (AdManager.isNetworkConnected(this)) {
                AdManager.showTrendingDialog(this);
            }
        }
    }
}
