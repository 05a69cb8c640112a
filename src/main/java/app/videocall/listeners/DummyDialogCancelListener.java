/*
 * Handles the Cancel button of the dummy screen's block dialog. It ends the dummy call through
 * finishCall before dismissing, so cancelling the block still leaves the call.
 */
package app.videocall.listeners;

import android.app.Dialog;
import android.view.View;

import com.elvinor.Activity.VideoCall.DummyCallingActivity;

public class DummyDialogCancelListener implements View.OnClickListener {
    public final DummyCallingActivity activity;
    public final Dialog dialog;

    public DummyDialogCancelListener(DummyCallingActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.finishCall();
        dialog.dismiss();
    }
}
