/*
 * Menu of call-advice topics. On creation it shows native ads and wires the back icon; onNext
 * sends each tapped banner to one of five advice screens through
 * FullscreenAdLauncher.showFullscreen, and back goes through showFullscreenOnBack with no intent
 * instead of the default back handling.
 */
package com.elvinor.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dhyan.globalvideocall.livevidecall.R;
import com.elvinor.Activity.CallAdvice.CallAdviceFirstActivity;
import com.elvinor.Activity.CallAdvice.CallAdviceFourActivity;
import com.elvinor.Activity.CallAdvice.CallAdviceOneActivity2;
import com.elvinor.Activity.CallAdvice.CallAdviceTreeActivity;
import com.elvinor.Activity.CallAdvice.CallAdviceTwoActivity;

import app.nativeads.FullscreenAdLauncher;
import app.nativeads.NativeAdShower;

public class CallAdviceMainActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_advice_main);
        NativeAdShower.showPreloadNativeTemplate(this);
        NativeAdShower.showNative(this, 150);



        // The back icon calls the overridden onBackPressed, so it also goes through the fullscreen
        // back ad.
        findViewById(R.id.IV_Back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        FullscreenAdLauncher.showFullscreenOnBack(this, null, true);
    }

    /**
     * Several banners share a destination: banners 1, 7 and 8 open CallAdviceTreeActivity, and
     * banners 5 and 6 open CallAdviceTwoActivity.
     */
    public void onNext(View view) {
        switch (view.getId()) {
            case R.id.IV_Banner1:
            case R.id.IV_Banner7:
            case R.id.IV_Banner8:
                Intent adviceTreeIntent = new Intent(this, CallAdviceTreeActivity.class);
                FullscreenAdLauncher.showFullscreen(this, adviceTreeIntent, false);
                break;
            case R.id.IV_Banner2:
                Intent adviceOneIntent = new Intent(this, CallAdviceOneActivity2.class);
                FullscreenAdLauncher.showFullscreen(this, adviceOneIntent, false);
                break;
            case R.id.IV_Banner3:
                Intent adviceFourIntent = new Intent(this, CallAdviceFourActivity.class);
                FullscreenAdLauncher.showFullscreen(this, adviceFourIntent, false);
                break;
            case R.id.IV_Banner4:
                Intent adviceFirstIntent = new Intent(this, CallAdviceFirstActivity.class);
                FullscreenAdLauncher.showFullscreen(this, adviceFirstIntent, false);
                break;
            case R.id.IV_Banner5:
            case R.id.IV_Banner6:
                Intent adviceTwoIntent = new Intent(this, CallAdviceTwoActivity.class);
                FullscreenAdLauncher.showFullscreen(this, adviceTwoIntent, false);
                break;

            // Views with any other id do nothing.
            default:
                break;
        }
    }
}
