/*
 * Handles the Cancel button of the block dialog shown by OtherBlockUserClickListener. It only
 * dismisses the dialog, so the Agora call carries on.
 */
package app.videocall.listeners;

import android.app.Dialog;
import android.view.View;

import com.elvinor.Activity.VideoCall.AgoraCallOtherActivity;

public class DialogCancelListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogCancelListener(AgoraCallOtherActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
