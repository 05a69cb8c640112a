package app.ui.listeners;

import android.view.View;

import com.elvinor.Activity.BaseActivity;

/**
 * Close of the permission dialog. The dialog can't be cancelled, so closing it without the
 * permissions leaves the screen that needs them.
 */
public class PermissionCloseListener implements View.OnClickListener {

    public final BaseActivity activity;

    public PermissionCloseListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
