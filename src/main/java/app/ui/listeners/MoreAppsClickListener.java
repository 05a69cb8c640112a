/*
 * Opens the store developer page for the id in the moreApp_id string resource, using an
 * ACTION_VIEW intent built from a fixed URL prefix.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dhyan.globalvideocall.livevidecall.R;
import com.elvinor.Activity.SettingActivity;

public class MoreAppsClickListener implements View.OnClickListener {

    public final SettingActivity activity;

    public MoreAppsClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any failure to start the intent, such as no app able to handle the URL, is caught and
        // only printed, so the click then shows nothing.
        try {
            activity.startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/developer?id=" + activity.getResources().getString(R.string.moreApp_id))));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
