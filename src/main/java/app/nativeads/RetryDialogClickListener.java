package app.nativeads;

import android.app.Dialog;
import android.content.IntentFilter;
import android.view.View;
import android.widget.Toast;

import app.ads.AdManager;
import com.elvinor.Ads.Activity.SplashActivity;

public class RetryDialogClickListener implements View.OnClickListener {
    public final SplashActivity splashActivity;
    public final Dialog dialog;

    public RetryDialogClickListener(SplashActivity splashActivity, Dialog dialog) {
        this.splashActivity = splashActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // While offline, the dialog stays open so the user can tap again.
        if (!AdManager.isNetworkConnected(splashActivity)) {
            // If there is no internet connection, show a toast and do not dismiss the dialog
            Toast.makeText(splashActivity, "No Internet", Toast.LENGTH_LONG).show();
            return;
        }

        // Dismiss the dialog if the network is available
        dialog.dismiss();

        // With a VPN, the retry dialog is replaced by the VPN dialog and no config fetch starts.
        if (AdManager.isVpnUsing(splashActivity)) {
            splashActivity.showVpnDialog(); // Show dialog if VPN is being used
        } else {
            // Same order as RemoteConfigCompleteListener: tag, then receiver, then fetch.
            AdManager.activityTag = "AdsData";
            // Register the broadcast receiver to handle data from ads
            splashActivity.registerReceiver(splashActivity.adsDataReceiver, new IntentFilter(AdManager.activityTag));
            // Fetch ads configuration if no VPN is being used
            AdsConfigLoader.loadConfig(splashActivity);
        }
    }
}
