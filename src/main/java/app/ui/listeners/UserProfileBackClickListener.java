/*
 * Back button on the profile screen, routed through UserProfileActivity.onBackPressed so any
 * override there runs just as it does for the system back key.
 */
package app.ui.listeners;

import android.view.View;

import com.elvinor.Activity.UserProfileActivity;

public class UserProfileBackClickListener implements View.OnClickListener {

    public final UserProfileActivity activity;

    public UserProfileBackClickListener(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
