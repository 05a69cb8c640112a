/*
 * Checks and saves the name and gender entered on the name screen, then either returns to the
 * previous screen or moves on to age selection. Gender is read from which layout is visible, not
 * from a stored choice. All writes go through the shared preferences held statically on
 * BaseActivity and are applied before any navigation starts.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.elvinor.Activity.BaseActivity;
import com.elvinor.Activity.EnterNameActivity;
import com.elvinor.Activity.SelectYourAgeActivity;
import com.elvinor.Activity.UserProfileActivity;

import app.ads.AppPreferences;
import app.nativeads.FullscreenAdLauncher;

public class EnterNameClickListener implements View.OnClickListener {

    public final EnterNameActivity activity;

    public EnterNameClickListener(EnterNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Trimming means a name made only of spaces is rejected too, but the untrimmed text is
        // what gets stored, so leading or trailing spaces are kept.
        if (activity.nameEdit.getText().toString().trim().equals("")) {
            activity.showToast("Please Enter Your Name First....!!!");
            return;
        }
        AppPreferences preferenceHelper = BaseActivity.preferenceHelper;
        String name = activity.nameEdit.getText().toString();

        preferenceHelper.sharedPreferences.edit().putString("ENTER_NAME", name).apply();
        // A visible male layout counts as Male; any other visibility, including INVISIBLE, is
        // stored as Female.
        if (activity.maleLayout.getVisibility() == View.VISIBLE) {
            BaseActivity.preferenceHelper.sharedPreferences.edit().putString("SELECTED_GENDER", "Male").apply();
        } else {
            BaseActivity.preferenceHelper.sharedPreferences.edit().putString("SELECTED_GENDER", "Female").apply();
        }

        // Opened from the profile screen: just go back instead of continuing onboarding
        if (UserProfileActivity.instance != null) {
            activity.onBackPressed();
        } else {
            Intent intent = new Intent(activity, SelectYourAgeActivity.class);
            FullscreenAdLauncher.showFullscreen(activity, intent, false);
        }
    }
}
