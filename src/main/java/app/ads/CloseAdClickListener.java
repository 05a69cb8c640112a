package app.ads;

import android.app.Dialog;
import android.view.View;

import com.elvinor.Ads.Other.AppOpenManager;

/**
 * Closes the in-app app-open dialog. Like a dismissed app-open ad (AppOpenCallback), it clears
 * the showing flag, loads the next ad of the same code and runs the held navigation.
 */
public class CloseAdClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final String adPriority;

    public CloseAdClickListener(Dialog dialog, String adPriority) {
        this.dialog = dialog;
        this.adPriority = adPriority;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        AppOpenManager.isShowingAd = false;
        AppOpenManager.loadAd(adPriority, Boolean.TRUE);
        if (AppOpenManager.currentActivity != null) {
            AppOpenManager.showPendingIntent();
        }
    }
}
