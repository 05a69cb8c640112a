/*
 * Reports the user of the current AgoraCallActivity call when the language option is tapped: the
 * option's visible label text becomes activity.reportReason and is handed to reportUser, so
 * editing that label changes what is reported.
 */
package app.videocall.listeners;

import android.view.View;

import com.elvinor.Activity.VideoCall.AgoraCallActivity;

public class AgoraReportLanguageListener implements View.OnClickListener {
    public final AgoraCallActivity activity;

    public AgoraReportLanguageListener(AgoraCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The reason is stored on the activity before reportUser runs.
        activity.reportReason = activity.languageText.getText().toString();
        activity.reportUser(activity.reportReason);
    }
}
