/*
 * Confirms a block from the chat screen: it shows a success toast, goes back, then dismisses the
 * dialog. No block request is made here.
 */
package app.videocall.listeners;

import android.app.Dialog;
import android.view.View;

import com.elvinor.Activity.VideoCall.ChatViewActivity;

public class ChatBlockConfirmListener implements View.OnClickListener {
    public final ChatViewActivity activity;
    public final Dialog dialog;

    public ChatBlockConfirmListener(ChatViewActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        activity.showToast("User Blocked Successfully");
        activity.onBackPressed();
        // The dismiss runs after onBackPressed, so the dialog still closes as the screen goes
        // back.
        dialog.dismiss();
    }
}
