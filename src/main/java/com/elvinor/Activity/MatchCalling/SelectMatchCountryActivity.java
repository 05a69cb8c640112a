/*
 * Final step of the match-calling flow. It fills a wheel picker with the cities array. On next, it
 * stores the chosen name in AppConstants.selectedCity, sets AppConstants.isDating and hands an
 * intent for GirlsDetailActivity to the fullscreen ad launcher. The static instance field holds
 * the live screen between onCreate and onDestroy. Back goes through the back-press ad path.
 */
package com.elvinor.Activity.MatchCalling;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dhyan.globalvideocall.livevidecall.R;
import com.elvinor.Activity.BaseActivity;
import com.elvinor.Activity.GirlsDetailActivity;
import com.shawnlin.numberpicker.NumberPicker;

import app.constants.AppConstants;
import app.nativeads.FullscreenAdLauncher;
import app.nativeads.NativeAdShower;

/**
 * Last step of match calling: the picked country becomes selectedCity and the match is shown in
 * GirlsDetailActivity, which finishes the match screens.
 */
public class SelectMatchCountryActivity extends BaseActivity {

    public TextView nextButton;
    public NumberPicker countryPicker;
    /**
     * Assigned in onCreate and set to null in onDestroy.
     */
    public static SelectMatchCountryActivity instance;

    @Override
    public void onBackPressed() {
        // super is not called, so back does not finish the screen here; the launcher receives a
        // null intent and the true flag.
        FullscreenAdLauncher.showFullscreenOnBack(SelectMatchCountryActivity.this, null, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_match_country);
        NativeAdShower.showNative(this, 150);
        instance = this;
        findViewById(R.id.IV_Back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        nextButton = findViewById(R.id.IV_Next);
        countryPicker = findViewById(R.id.country_picker);
        // Declared final so the click listener can read it; picker value i stands for
        // countries[i].
        final String[] countries = getResources().getStringArray(R.array.cities);
        countryPicker.setMinValue(0);
        // The range 0 to length - 1 keeps every picker value a valid index, e.g. 5 names give
        // values 0 to 4.
        countryPicker.setMaxValue(countries.length - 1);
        countryPicker.setDisplayedValues(countries);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the displayed name, not the index, e.g. the third name when the wheel is
                // at value 2.
                AppConstants.selectedCity = countries[countryPicker.getValue()];
                AppConstants.isDating = true;
                Intent intent = new Intent(SelectMatchCountryActivity.this, GirlsDetailActivity.class);
                // The intent goes to the ad launcher instead of startActivity, so the detail
                // screen opens only through that path.
                FullscreenAdLauncher.showFullscreen(SelectMatchCountryActivity.this, intent, false);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Cleared before super so the static field stops pointing at the destroyed screen.
        instance = null;
        super.onDestroy();
    }

}
