/*
 * Shows the age-picking step of match calling, with a native ad under it. The picker and Next
 * button are public fields, and the activity itself is handed to AgeNextListener as the Next click
 * handler. The static instance points at the live screen from onCreate until onDestroy.
 */
package com.elvinor.Activity.MatchCalling;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dhyan.globalvideocall.livevidecall.R;
import com.elvinor.Activity.BaseActivity;
import com.shawnlin.numberpicker.NumberPicker;

import matchlisteners.AgeNextListener;
import app.nativeads.FullscreenAdLauncher;
import app.nativeads.NativeAdShower;

public class SelectMatchAgeActivity extends BaseActivity {

    public TextView nextButton;
    public NumberPicker numberPicker;
    /**
     * Set in onCreate and cleared in onDestroy, so it is null whenever no such screen exists.
     */
    public static SelectMatchAgeActivity instance;

    @Override
    public void onBackPressed() {
        // Back goes through the fullscreen ad launcher with no target intent, and super is not
        // called here.
        FullscreenAdLauncher.showFullscreenOnBack(SelectMatchAgeActivity.this, null, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_match_age);
        NativeAdShower.showNative(this, 150);
        instance = this;
        findViewById(R.id.IV_Back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        nextButton = findViewById(R.id.IV_Next);
        numberPicker = findViewById(R.id.number_picker);
        nextButton.setOnClickListener(new AgeNextListener(SelectMatchAgeActivity.this));
    }

    @Override
    public void onDestroy() {
        // Cleared before super.onDestroy so the static field never outlives the screen.
        instance = null;
        super.onDestroy();
    }

}
