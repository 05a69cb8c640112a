package app.videocall.listeners;

import android.view.View;

import com.elvinor.Activity.VideoCall.ChatViewActivity;

public class HideChatViewListener implements View.OnClickListener {
    public final ChatViewActivity activity;

    public HideChatViewListener(ChatViewActivity activity) {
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
