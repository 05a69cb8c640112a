/*
 * Lets the user pick a profile image from the gallery, asking for storage permissions first when
 * read access is missing. The result goes to the activity's imagePickerLauncher, so
 * UserProfileActivity handles the chosen image.
 */
package app.ui.listeners;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.elvinor.Activity.UserProfileActivity;

public class PickImageClickListener implements View.OnClickListener {

    public final UserProfileActivity activity;

    public PickImageClickListener(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Ask for storage access first; otherwise open the gallery picker
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 is what the activity's permission result callback receives. No picker
            // opens on this click, so after granting access the user must tap again.
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1);
        } else {
            // ACTION_PICK on the external images collection limits the choice to images in shared
            // media storage.
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.imagePickerLauncher.launch(intent);
        }
    }
}
