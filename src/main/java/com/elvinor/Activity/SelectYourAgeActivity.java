/*
 * Age picker step that preloads the NumberPicker with the age stored under SELECTED_AGE. Saving
 * and navigation are handed to SelectAgeClickListener. A missing, empty or non-numeric stored
 * value leaves the picker at its layout default.
 */
package com.elvinor.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.nativeads.FullscreenAdLauncher;
import app.nativeads.NativeAdShower;
import app.ui.listeners.SelectAgeClickListener;

import com.dhyan.globalvideocall.livevidecall.R;
import com.shawnlin.numberpicker.NumberPicker;

public class SelectYourAgeActivity extends BaseActivity {

    public TextView nextButton;
    public NumberPicker numberPicker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_your_age);

        NativeAdShower.showNative(this, 150);

        findViewById(R.id.IV_Back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        nextButton = findViewById(R.id.IV_Next);
        numberPicker = findViewById(R.id.number_picker);

        // A stored "25" sets the picker to 25. Non-numeric text makes parseInt throw
        // NumberFormatException, which the catch logs before carrying on with the picker
        // unchanged.
        try {
            String ageValues = preferenceHelper.sharedPreferences.getString("SELECTED_AGE", "");

            if (ageValues != null && !ageValues.equals("")) {
                numberPicker.setValue(Integer.parseInt(ageValues));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The listener gets this activity so it can read numberPicker and nextButton through the
        // public fields.
        nextButton.setOnClickListener(new SelectAgeClickListener(this));
    }

    @Override
    public void onBackPressed() {
        FullscreenAdLauncher.showFullscreenOnBack(this, null, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
