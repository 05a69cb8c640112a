/*
 * Age range step with native ads that continues to MainActivity behind a fullscreen ad. Unlike the
 * other forward moves in these screens, onNext passes true as the launcher's last argument.
 */
package com.elvinor.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.nativeads.FullscreenAdLauncher;
import app.nativeads.NativeAdShower;

import com.dhyan.globalvideocall.livevidecall.R;

public class SelectYourAgeRangeActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_your_age_range);

        // Shows the preloaded native template first, then the regular native slot of size 150.
        NativeAdShower.showPreloadNativeTemplate(this);
        NativeAdShower.showNative(this, 150);

        findViewById(R.id.IV_Back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        FullscreenAdLauncher.showFullscreenOnBack(this, null, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void onNext(View view) {
        final Intent intent = new Intent(SelectYourAgeRangeActivity.this, MainActivity.class);
        FullscreenAdLauncher.showFullscreen(this, intent, true);
    }
}
