/*
 * Button handler in a dialog over MainActivity that holds the user back while a VPN is active.
 * Each click checks AdManager.isVpnUsing again, so the user can return from settings and tap
 * again.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.elvinor.Activity.MainActivity;

import app.ads.AdManager;

public class VpnCheckClickListener implements View.OnClickListener {

    public final MainActivity activity;
    public final Dialog dialog;

    public VpnCheckClickListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // While a VPN is still active, send the user to the VPN settings; otherwise continue
        if (AdManager.isVpnUsing(activity)) {
            // NEW_TASK starts the settings screen as its own task, apart from this activity's
            // stack.
            Intent intent = new Intent("android.net.vpn.SETTINGS");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } else {
            // The dialog is dismissed before loadRemoteConfigs runs, so startup continues only
            // once no VPN is detected.
            dialog.dismiss();
            activity.loadRemoteConfigs();
        }
    }
}
