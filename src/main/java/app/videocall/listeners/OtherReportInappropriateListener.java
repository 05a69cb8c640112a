/*
 * Report handler for the inappropriate-content option. It copies the text shown in
 * inappropriateText into reportReason and passes that text to the static
 * AgoraCallOtherActivity.reportUser.
 */
package app.videocall.listeners;

import android.view.View;

import com.elvinor.Activity.VideoCall.AgoraCallOtherActivity;

public class OtherReportInappropriateListener implements View.OnClickListener {
    public final AgoraCallOtherActivity activity;

    public OtherReportInappropriateListener(AgoraCallOtherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.reportReason = activity.inappropriateText.getText().toString();
        AgoraCallOtherActivity.reportUser(activity, activity.reportReason);
    }
}
