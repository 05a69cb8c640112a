/*
 * Handles the inappropriate-content report on the chat screen by showing a success toast and
 * leaving the screen; no report call is made here.
 */
package app.videocall.listeners;

import android.view.View;

import com.elvinor.Activity.VideoCall.ChatViewActivity;

public class ChatReportInappropriateListener implements View.OnClickListener
{
    public final ChatViewActivity activity;

    public ChatReportInappropriateListener(ChatViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.showToast("User Reported Successfully");
        activity.onBackPressed();
    }
}
