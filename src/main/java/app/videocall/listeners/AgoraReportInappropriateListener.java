/*
 * Reports the peer on the call, using the text of the activity's inappropriate-reason view as the
 * reason.
 */
package app.videocall.listeners;

import android.view.View;

import com.elvinor.Activity.VideoCall.AgoraCallActivity;

public class AgoraReportInappropriateListener implements View.OnClickListener {
    public final AgoraCallActivity activity;

    public AgoraReportInappropriateListener(AgoraCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The reason is stored on the activity before reportUser runs, so it stays available there
        // afterward.
        activity.reportReason = activity.inappropriateText.getText().toString();
        activity.reportUser(activity.reportReason);
    }
}
