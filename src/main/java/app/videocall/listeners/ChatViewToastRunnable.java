/*
 * Shows the stored message as a long toast when run, using the chat activity's application context
 * rather than the activity.
 */
package app.videocall.listeners;

import com.elvinor.Activity.VideoCall.ChatViewActivity;

public class ChatViewToastRunnable implements Runnable {
    public final ChatViewActivity activity;
    public final String message;

    public ChatViewToastRunnable(ChatViewActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        // The toast is built at run time, so nothing appears until the runnable runs.
        android.widget.Toast.makeText(activity.getApplicationContext(), message, android.widget.Toast.LENGTH_LONG).show();
    }
}
