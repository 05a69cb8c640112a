/*
 * Toggles the chat screen's report list on each click: a visible list becomes GONE, and any other
 * state becomes VISIBLE.
 */
package app.videocall.listeners;

import android.view.View;

import com.elvinor.Activity.VideoCall.ChatViewActivity;

public class ChatReportListToggleListener implements View.OnClickListener
{
    public final ChatViewActivity activity;

    public ChatReportListToggleListener(ChatViewActivity activity)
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
