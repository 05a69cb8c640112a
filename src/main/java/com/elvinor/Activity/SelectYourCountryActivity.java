/*
 * Country-choice screen. It shows the cities array in a wheel picker and restores the last saved
 * choice from preferences. The next tap is handed to SelectCountryClickListener, built with this
 * screen. Back goes through the back-press ad path instead of finishing directly.
 */
package com.elvinor.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.nativeads.FullscreenAdLauncher;
import app.nativeads.NativeAdShower;
import app.ui.listeners.SelectCountryClickListener;

import com.dhyan.globalvideocall.livevidecall.R;
import com.shawnlin.numberpicker.NumberPicker;

/**
 * Lets the user pick a country from the built-in list. The picker's value is the list index,
 * pre-filled from SELECTED_COUNTRY when one was saved.
 */
public class SelectYourCountryActivity extends BaseActivity {

    public TextView nextButton;
    public NumberPicker countryPicker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_your_country);

        NativeAdShower.showNative(this, 150);

        findViewById(R.id.IV_Back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        nextButton = findViewById(R.id.IV_Next);
        countryPicker = findViewById(R.id.country_picker);
        String[] countries = getResources().getStringArray(R.array.cities);
        countryPicker.setMinValue(0);
        countryPicker.setMaxValue(countries.length - 1);
        countryPicker.setDisplayedValues(countries);

        try {
            // The saved choice is stored as text and parsed to an int, so a non-numeric value
            // throws NumberFormatException; the catch absorbs it and the picker keeps its current
            // value.
            String country = preferenceHelper.sharedPreferences.getString("SELECTED_COUNTRY", "");
            // An empty string is the default when nothing is saved, so no parse is tried then.
            if (country != null && !country.equals("")) {
                countryPicker.setValue(Integer.parseInt(country));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The listener receives this screen; countryPicker and nextButton are public fields.
        nextButton.setOnClickListener(new SelectCountryClickListener(this));
    }

    @Override
    public void onBackPressed() {
        // super is not called; the launcher gets a null intent and the true flag.
        FullscreenAdLauncher.showFullscreenOnBack(this, null, true);
    }
}
