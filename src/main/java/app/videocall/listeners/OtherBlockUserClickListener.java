/*
 * Opens the block confirmation dialog on the Agora call screen, built like the dummy screen's: no
 * title, a transparent background, full width. Cancel goes to DialogCancelListener, which only
 * dismisses the dialog. OK goes to BlockConfirmListener, which shows a toast and backs out of the
 * screen. The report list is collapsed once the dialog has been shown.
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
import com.elvinor.Activity.VideoCall.AgoraCallOtherActivity;

public class OtherBlockUserClickListener implements View.OnClickListener {
    public final AgoraCallOtherActivity activity;

    public OtherBlockUserClickListener(AgoraCallOtherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Dialog mDialog = new Dialog(activity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.setContentView(R.layout.block_user_conform_dialog);
        mDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        TextView mCancel = mDialog.findViewById(R.id.TV_Cancel);
        TextView mOK = mDialog.findViewById(R.id.TV_Ok);

        mCancel.setOnClickListener(new DialogCancelListener(activity, mDialog));
        mOK.setOnClickListener(new BlockConfirmListener(activity, mDialog));

        mDialog.show();

        // If the report list is open, it is hidden so it is no longer showing once the dialog
        // closes.
        if (activity.reportList.getVisibility() == View.VISIBLE) {
            activity.reportList.setVisibility(View.GONE);
        }
    }
}
