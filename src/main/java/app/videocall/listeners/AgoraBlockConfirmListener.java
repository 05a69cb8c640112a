/*
 * Handles the confirm button of the block dialog. When the activity reports a VPN in use, it shows
 * the VPN dialog instead of blocking; otherwise it blocks the user, passing an empty argument. The
 * dialog is dismissed either way.
 */
package app.videocall.listeners;

import android.app.Dialog;
import android.view.View;

import app.ads.AdManager;
import com.elvinor.Activity.VideoCall.AgoraCallActivity;

public class AgoraBlockConfirmListener implements View.OnClickListener
{
    public final AgoraCallActivity activity;
    public final Dialog dialog;

    public AgoraBlockConfirmListener(AgoraCallActivity activity, Dialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        if (AdManager.isVpnUsing(activity))
        {
            activity.showVpnDialog(1);
        }
        else
        {
            activity.blockUser("");
        }
        dialog.dismiss();
    }
}
