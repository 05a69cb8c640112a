/*
 * Settings-screen handler that opens PrivacyPolicyActivity directly with startActivity, so unlike
 * the profile button no FullscreenAdLauncher step runs before it.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.elvinor.Activity.SettingActivity;
import com.elvinor.Activity.TermsOfUseApp.PrivacyPolicyActivity;

public class PrivacyPolicyClickListener implements View.OnClickListener {

    public final SettingActivity activity;

    public PrivacyPolicyClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PrivacyPolicyActivity.class);
        activity.startActivity(intent);
    }
}
