package app.ui.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.elvinor.Activity.BaseActivity;

import app.ads.AdManager;

/**
 * Disconnect of the VPN dialog shown before a call: VPN settings while a VPN is on, else the call
 * goes on.
 */
public class VpnDisconnectListener implements View.OnClickListener {

    public final BaseActivity activity;
    public final Dialog dialog;

    public VpnDisconnectListener(BaseActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (AdManager.isVpnUsing(activity)) {
            Intent intent = new Intent("android.net.vpn.SETTINGS");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } else {
            dialog.dismiss();
            activity.openNextScreen();
        }
    }
}
