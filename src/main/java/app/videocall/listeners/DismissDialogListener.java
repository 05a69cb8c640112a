/*
 * Dismisses the dialog it was given when the bound view is clicked; the call screen's block dialog
 * uses it for cancel.
 */
package app.videocall.listeners;

import android.app.Dialog;
import android.view.View;

import com.elvinor.Activity.VideoCall.AgoraCallActivity;

public class DismissDialogListener implements View.OnClickListener
{
    public final Dialog dialog;

    public DismissDialogListener(AgoraCallActivity activity, Dialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        dialog.dismiss();
    }
}
