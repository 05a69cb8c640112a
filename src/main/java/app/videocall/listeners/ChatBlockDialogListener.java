/*
 * Shows the block-confirmation dialog for the chat screen, first hiding the report list if it is
 * visible. Its cancel button is wired to ChatDialogDismissListener and its ok button to
 * ChatBlockConfirmListener, and both share the one dialog so either can close it.
 */
package app.videocall.listeners;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.dhyan.globalvideocall.livevidecall.R;
import com.elvinor.Activity.VideoCall.ChatViewActivity;

public class ChatBlockDialogListener implements View.OnClickListener {
    public final ChatViewActivity activity;

    public ChatBlockDialogListener(ChatViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.reportList.getVisibility() == View.VISIBLE)
            activity.reportList.setVisibility(View.GONE);

        Dialog dialog = new Dialog(activity);
        // The no-title feature must be requested before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.block_user_conform_dialog);
        // Full width and the layout's own height, set after the content view.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // These views come from the layout set above, so they can only be found after
        // setContentView.
        TextView cancel = dialog.findViewById(R.id.TV_Cancel);
        TextView ok = dialog.findViewById(R.id.TV_Ok);
        cancel.setOnClickListener(new ChatDialogDismissListener(activity, dialog));
        ok.setOnClickListener(new ChatBlockConfirmListener(activity, dialog));
        dialog.show();
    }
}
