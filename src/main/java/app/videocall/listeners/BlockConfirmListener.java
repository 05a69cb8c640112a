/*
 * Handles the OK button of the block dialog on the Agora call screen. It posts a success toast
 * through ToastRunnable, leaves the screen via onBackPressed, then dismisses the dialog.
 */
package app.videocall.listeners;

import android.app.Dialog;
import android.view.View;

import com.elvinor.Activity.VideoCall.AgoraCallOtherActivity;

public class BlockConfirmListener implements View.OnClickListener {
    public final AgoraCallOtherActivity activity;
    public final Dialog dialog;

    public BlockConfirmListener(AgoraCallOtherActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.runOnUiThread(new ToastRunnable(activity, "User Blocked Successfully"));
        // The dialog is dismissed after onBackPressed, so it closes even while the activity is
        // finishing.
        activity.onBackPressed();
        dialog.dismiss();
    }
}
