/*
 * Toggles the report list on each click: a visible list becomes GONE, and any other state becomes
 * VISIBLE.
 */
package app.videocall.listeners;

import android.view.View;

import com.elvinor.Activity.VideoCall.AgoraCallActivity;

public class AgoraReportListToggleListener implements View.OnClickListener
{
    public final AgoraCallActivity activity;

    public AgoraReportListToggleListener(AgoraCallActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // INVISIBLE also counts as not shown, so an invisible list becomes VISIBLE.
        if (activity.reportList.getVisibility() == View.VISIBLE)
            activity.reportList.setVisibility(View.GONE);
        else
            activity.reportList.setVisibility(View.VISIBLE);
    }
}
