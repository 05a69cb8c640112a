/*
 * Back button on the settings screen; it calls the activity's onBackPressed, so it behaves like
 * the system back key, including any override SettingActivity has.
 */
package app.ui.listeners;

import android.view.View;

import com.elvinor.Activity.SettingActivity;

public class SettingBackClickListener implements View.OnClickListener {

    public final SettingActivity activity;

    public SettingBackClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
