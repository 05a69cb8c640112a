/*
 * Saves the country picker's value and always moves on to the age-range screen through
 * FullscreenAdLauncher. It does not check whether the user came from the profile screen.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.elvinor.Activity.BaseActivity;
import com.elvinor.Activity.SelectYourAgeRangeActivity;
import com.elvinor.Activity.SelectYourCountryActivity;

import app.ads.AppPreferences;
import app.nativeads.FullscreenAdLauncher;

public class SelectCountryClickListener implements View.OnClickListener {

    public final SelectYourCountryActivity activity;

    public SelectCountryClickListener(SelectYourCountryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            AppPreferences preferenceHelper = BaseActivity.preferenceHelper;
            // The stored value is the picker's number as a string, not any label the picker
            // displays.
            String country = String.valueOf(activity.countryPicker.getValue());

            preferenceHelper.sharedPreferences.edit().putString("SELECTED_COUNTRY", country).apply();
        } catch (Exception e) {
            // Errors are only printed, and the navigation below runs either way.
            e.printStackTrace();
        }
        Intent intent = new Intent(activity, SelectYourAgeRangeActivity.class);
        FullscreenAdLauncher.showFullscreen(activity, intent, false);
    }
}
