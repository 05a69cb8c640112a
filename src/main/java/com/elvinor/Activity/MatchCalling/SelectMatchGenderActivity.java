/*
 * Shows the gender-picking step of match calling. The male and female images each get their own
 * select listener. The Next button gets GenderNextListener. Each listener receives this activity
 * and can reach the public layouts and images. A preloaded native template and a native ad are
 * shown when the screen is created. The static instance is live between onCreate and onDestroy.
 */
package com.elvinor.Activity.MatchCalling;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dhyan.globalvideocall.livevidecall.R;
import com.elvinor.Activity.BaseActivity;

import matchlisteners.FemaleSelectListener;
import matchlisteners.GenderNextListener;
import matchlisteners.MaleSelectListener;
import app.nativeads.FullscreenAdLauncher;
import app.nativeads.NativeAdShower;

public class SelectMatchGenderActivity extends BaseActivity {

    public LinearLayout maleLayout;
    public LinearLayout femaleLayout;
    public ImageView femaleImage;
    public ImageView maleImage;
    public static SelectMatchGenderActivity instance;

    @Override
    public void onBackPressed() {
        FullscreenAdLauncher.showFullscreenOnBack(SelectMatchGenderActivity.this, null, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_match_gender);
        instance = this;
        // The preloaded template is requested before the regular native ad, in the same order as
        // written.
        NativeAdShower.showPreloadNativeTemplate(this);
        NativeAdShower.showNative(this, 150);
        maleLayout = findViewById(R.id.LL_MaleSelect);
        femaleLayout = findViewById(R.id.LL_FemaleSelect);
        femaleImage = findViewById(R.id.FemaleSelect);
        maleImage = findViewById(R.id.MaleSelect);
        // Taps land on the images, not on the surrounding layouts, which are only stored as
        // fields.
        femaleImage.setOnClickListener(new FemaleSelectListener(SelectMatchGenderActivity.this));

        maleImage.setOnClickListener(new MaleSelectListener(SelectMatchGenderActivity.this));
        findViewById(R.id.IV_Next).setOnClickListener(new GenderNextListener(SelectMatchGenderActivity.this));
        // The back icon reuses onBackPressed so both back paths go through the fullscreen ad
        // launcher.
        findViewById(R.id.IV_Back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Cleared before super.onDestroy so later reads of the static field see null.
        instance = null;
        super.onDestroy();
    }


}
