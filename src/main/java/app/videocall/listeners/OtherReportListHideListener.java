/*
 * Closes the report list of an AgoraCallOtherActivity on tap by setting it GONE, which frees its
 * layout space; a list that is already GONE or INVISIBLE keeps its state unchanged.
 */
package app.videocall.listeners;

import android.view.View;

import com.elvinor.Activity.VideoCall.AgoraCallOtherActivity;

public class OtherReportListHideListener implements View.OnClickListener {
    public final AgoraCallOtherActivity activity;

    public OtherReportListHideListener(AgoraCallOtherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only hides the list; it never shows it.
        if (activity.reportList.getVisibility() == View.VISIBLE) {
            activity.reportList.setVisibility(View.GONE);
        }
    }
}
