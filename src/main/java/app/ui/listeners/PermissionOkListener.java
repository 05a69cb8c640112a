package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.elvinor.Activity.BaseActivity;

/**
 * OK of the permission dialog: closes it and asks for the camera and microphone again.
 */
public class PermissionOkListener implements View.OnClickListener {

    public final BaseActivity activity;
    public final Dialog dialog;

    public PermissionOkListener(BaseActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.requestCameraAndMicPermissions();
    }
}
