/*
 * Handles the language report option: it shows the same success toast as the other report options,
 * then goes back, making no report call itself.
 */
package app.videocall.listeners;

import android.view.View;

import com.elvinor.Activity.VideoCall.ChatViewActivity;

public class ChatReportLanguageListener implements View.OnClickListener
{
    public final ChatViewActivity activity;

    public ChatReportLanguageListener(ChatViewActivity activity)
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
