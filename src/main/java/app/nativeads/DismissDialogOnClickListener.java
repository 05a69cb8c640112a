/*
 * Click handler that dismisses the stored dialog and then moves the splash on through
 * SplashActivity.instance.nextScreen().
 */
package app.nativeads;

import android.app.Dialog;
import android.view.View;

import com.elvinor.Ads.Activity.SplashActivity;

public class DismissDialogOnClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public DismissDialogOnClickListener(Dialog dialog) {    this.dialog = dialog;   }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        SplashActivity.instance.nextScreen();
    }
}
