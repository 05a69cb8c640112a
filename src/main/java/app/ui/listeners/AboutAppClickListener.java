/*
 * Settings-screen click handler that opens AboutAppActivity with a plain explicit intent started
 * from the held SettingActivity. It passes no extra data and has no ad step.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.elvinor.Activity.AboutAppActivity;
import com.elvinor.Activity.SettingActivity;

public class AboutAppClickListener implements View.OnClickListener {

    public final SettingActivity activity;

    public AboutAppClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, AboutAppActivity.class);
        activity.startActivity(intent);
    }
}
