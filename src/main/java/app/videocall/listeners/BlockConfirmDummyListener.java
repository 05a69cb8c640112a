/*
 * Handles the OK button of the block dialog on the dummy call screen. It shows a success toast,
 * ends the dummy call through finishCall, then dismisses the dialog.
 */
package app.videocall.listeners;

import android.app.Dialog;
import android.view.View;

import com.elvinor.Activity.VideoCall.DummyCallingActivity;

public class BlockConfirmDummyListener implements View.OnClickListener {
    public final DummyCallingActivity activity;
    public final Dialog dialog;

    public BlockConfirmDummyListener(DummyCallingActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.showToast("User Blocked Successfully");
        activity.finishCall();
        dialog.dismiss();
    }
}
