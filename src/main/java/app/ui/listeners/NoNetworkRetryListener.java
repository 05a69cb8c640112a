package app.ui.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.elvinor.Activity.BaseActivity;

import app.ads.AdManager;

/**
 * Retry of a screen's no-network dialog: it stays open while still offline, else it closes.
 */
public class NoNetworkRetryListener implements View.OnClickListener {

    public final BaseActivity activity;
    public final Dialog dialog;

    public NoNetworkRetryListener(BaseActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (!AdManager.isNetworkConnected(activity)) {
            Toast.makeText(activity, "No Internet", Toast.LENGTH_LONG).show();
            return;
        }
        dialog.dismiss();
    }
}
