package adhelpers;

import android.view.View;

import com.elvinor.Ads.Activity.SplashActivity;

import app.ads.AdManager;

/** Opens the in-app ad's web page from the splash's app-open dialog; the dialog stays open. */
public class AppOpenAdClickListener implements View.OnClickListener {
    public final SplashActivity activity;

    public AppOpenAdClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AdManager.openWebPage(activity, false);
    }
}
