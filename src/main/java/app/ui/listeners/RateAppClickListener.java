/*
 * Rate button handler for the settings screen; all the work is handed to
 * AdManager.openStoreListing with the settings activity as context.
 */
package app.ui.listeners;

import android.view.View;

import com.elvinor.Activity.SettingActivity;

import app.ads.AdManager;

public class RateAppClickListener implements View.OnClickListener {

    public final SettingActivity activity;

    public RateAppClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AdManager.openStoreListing(activity);
    }
}
