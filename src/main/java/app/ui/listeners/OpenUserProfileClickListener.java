/*
 * Settings-screen handler that opens UserProfileActivity through
 * FullscreenAdLauncher.showFullscreen instead of starting it directly. It passes false as the
 * third argument, the same value the name screen uses for its next step.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.elvinor.Activity.SettingActivity;
import com.elvinor.Activity.UserProfileActivity;

import app.nativeads.FullscreenAdLauncher;

public class OpenUserProfileClickListener implements View.OnClickListener {

    public final SettingActivity activity;

    public OpenUserProfileClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, UserProfileActivity.class);
        FullscreenAdLauncher.showFullscreen(activity, intent, false);
    }
}
