/*
 * Waiting screen that shows a native ad and, after a five-second countdown, opens
 * GirlsDetailActivity through FullscreenAdLauncher.showFullscreen; leaving early by back or by
 * destruction cancels the countdown.
 */
package com.elvinor.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import com.dhyan.globalvideocall.livevidecall.R;

import app.nativeads.FullscreenAdLauncher;
import app.nativeads.NativeAdShower;

public class FindMatchActivity extends BaseActivity {
    public CountDownTimer matchTimer;

    @Override
    public void onBackPressed() {
        // Cancelling first keeps onFinish from opening GirlsDetailActivity after the user has
        // left.
        if (matchTimer != null) {
            matchTimer.cancel();
        }
        FullscreenAdLauncher.showFullscreenOnBack(FindMatchActivity.this, null, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_match);


        NativeAdShower.showNative(this, 150);
        findViewById(R.id.IV_Back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Runs for 5000 ms with a tick every 1000 ms; the ticks do nothing, and only onFinish
        // acts.
        matchTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {

                Intent intent = new Intent(FindMatchActivity.this, GirlsDetailActivity.class);
                FullscreenAdLauncher.showFullscreen(FindMatchActivity.this,intent,true);
            }
        };
        matchTimer.start();
    }

    @Override
    public void onDestroy() {
        // A CountDownTimer is not tied to the activity lifecycle, so without this cancel onFinish
        // could still fire after destruction.
        if (matchTimer != null) {
            matchTimer.cancel();
        }
        super.onDestroy();
    }
}
