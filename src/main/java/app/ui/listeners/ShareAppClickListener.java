/*
 * Share button handler for the settings screen; it only passes the settings activity to
 * AdManager.shareApp, which does all the work.
 */
package app.ui.listeners;

import android.view.View;

import com.elvinor.Activity.SettingActivity;

import app.ads.AdManager;

public class ShareAppClickListener implements View.OnClickListener {

    public final SettingActivity activity;

    public ShareAppClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AdManager.shareApp(activity);
    }
}
