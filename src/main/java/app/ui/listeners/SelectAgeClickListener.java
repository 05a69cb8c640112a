/*
 * Saves the age picked on the age screen and chooses the next screen. If the profile screen exists
 * it just goes back. Otherwise the loaded ad config decides between the country step and
 * MainActivity, and both are reached through FullscreenAdLauncher.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.elvinor.Activity.BaseActivity;
import com.elvinor.Activity.MainActivity;
import com.elvinor.Activity.SelectYourAgeActivity;
import com.elvinor.Activity.SelectYourCountryActivity;
import com.elvinor.Activity.UserProfileActivity;

import app.ads.AdManager;
import app.ads.AppPreferences;
import app.models.AdConfig;
import app.nativeads.FullscreenAdLauncher;

public class SelectAgeClickListener implements View.OnClickListener {

    public final SelectYourAgeActivity activity;

    public SelectAgeClickListener(SelectYourAgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A failure while reading the picker or saving is printed and ignored, so the navigation
        // below still runs even if no age was stored.
        try {
            AppPreferences preferenceHelper = BaseActivity.preferenceHelper;
            // The picker's int value is stored as text; for example, 25 becomes "25".
            String age = String.valueOf(activity.numberPicker.getValue());

            preferenceHelper.sharedPreferences.edit().putString("SELECTED_AGE", age).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A non-null UserProfileActivity.instance is taken to mean the user came from the profile
        // screen, as in the name listener.
        if (UserProfileActivity.instance != null) {
            activity.onBackPressed();
        } else {
            AdConfig config = AdManager.config;
            // The country step runs only when the config is loaded and is_show_extra_screen is exactly 1.
            // A null config or any other value goes straight to MainActivity.
            if (config != null && config.is_show_extra_screen == 1) {
                Intent intent = new Intent(activity, SelectYourCountryActivity.class);
                FullscreenAdLauncher.showFullscreen(activity, intent, false);
            } else {
                Intent intent = new Intent(activity, MainActivity.class);
                // MainActivity is the only target in these listeners opened with true as the third
                // argument; the onboarding steps all pass false.
                FullscreenAdLauncher.showFullscreen(activity, intent, true);
            }
        }
    }
}
