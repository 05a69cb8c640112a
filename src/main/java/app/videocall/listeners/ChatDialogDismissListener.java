/*
 * Click handler that closes the dialog it was built with, for dialogs shown by the chat view
 * screen.
 */
package app.videocall.listeners;

import android.app.Dialog;
import android.view.View;

import com.elvinor.Activity.VideoCall.ChatViewActivity;

public class ChatDialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public ChatDialogDismissListener(ChatViewActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
