/*
 * Opens the block-user confirmation dialog on the dummy call screen, stopping its ExoPlayer first.
 * The dialog has no title, a transparent window background, full width and wrapped height. Cancel
 * is wired to DummyDialogCancelListener and OK to BlockConfirmDummyListener, and both of them end
 * the dummy call.
 */
package app.videocall.listeners;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dhyan.globalvideocall.livevidecall.R;
import com.elvinor.Activity.VideoCall.DummyCallingActivity;

import com.google.android.exoplayer2.SimpleExoPlayer;

public class BlockUserClickListener implements View.OnClickListener {
    public final DummyCallingActivity activity;

    public BlockUserClickListener(DummyCallingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SimpleExoPlayer player = activity.player;
        // The player may be null if the dummy video has not been set up yet. stop(false) halts
        // playback without resetting the player.
        if (player != null) {
            player.stop(false);
        }
        Dialog mDialog = new Dialog(activity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.setContentView(R.layout.block_user_conform_dialog);
        mDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        TextView mCancel = mDialog.findViewById(R.id.TV_Cancel);
        TextView mOK = mDialog.findViewById(R.id.TV_Ok);

        mCancel.setOnClickListener(new DummyDialogCancelListener(activity, mDialog));
        // Both listeners receive the same dialog, so whichever button is pressed can dismiss it.
        mOK.setOnClickListener(new BlockConfirmDummyListener(activity, mDialog));

        mDialog.show();
    }
}
