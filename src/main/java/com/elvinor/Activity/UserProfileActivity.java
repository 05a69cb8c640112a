/*
 * Profile screen that shows the stored name, gender, age and picture, and lets the user choose a
 * new picture. A picked image arrives in imagePickerLauncher, which resolves the returned content
 * Uri to a file path, draws it with rounded corners and saves the path under PROFILE_IMAGE_PATH.
 * onResume rereads that path along with ENTER_NAME, SELECTED_GENDER and SELECTED_AGE from
 * preferences. This way, values saved on the name and age screens, opened by onNameClick and
 * onAgeClick, appear when the user returns.
 */
package com.elvinor.Activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import app.nativeads.FullscreenAdLauncher;
import app.nativeads.NativeAdShower;
import app.ui.listeners.PickImageClickListener;
import app.ui.listeners.UserProfileBackClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.dhyan.globalvideocall.livevidecall.R;

import androidx.activity.result.contract.ActivityResultContracts;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class UserProfileActivity extends BaseActivity {

    /**
     * Set in onCreate and cleared in onDestroy, so it is null whenever no instance is alive.
     */
    public static UserProfileActivity instance;
    /**
     * Empty until a pick resolves a path; an early return from the query keeps the previous value.
     */
    public String imagePath = "";
    public ImageView profileImage, editImage;
    public TextView nameText, genderText, ageText;
    /**
     * registerForActivityResult must run before the activity reaches STARTED, which is why the
     * launcher is created during field initialization.
     */
    public ActivityResultLauncher<Intent> imagePickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult activityResult) {
            if (activityResult.getResultCode() == Activity.RESULT_OK) {
                // On RESULT_OK, the result intent and its data Uri are expected to be present.
                // MediaStore.Images.Media.DATA asks the provider for a filesystem path rather than
                // a Uri.
                Uri selectedImage = activityResult.getData().getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                // A provider without that column, or with no row, leaves the image as it was.
                try (Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null)) {
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    if (!cursor.moveToFirst() || columnIndex < 0) return;
                    imagePath = cursor.getString(columnIndex);
                }
                // The request is tied to this activity's lifecycle, so Glide cancels it when the
                // activity is destroyed. The image is centre-cropped to the view, then its corners
                // are rounded with a 19-pixel radius.
                RequestManager requestManager = Glide.get(UserProfileActivity.this).getRequestManagerRetriever().get(UserProfileActivity.this);
                RequestBuilder requestBuilder = requestManager.load(imagePath).transform(new CenterCrop(), new RoundedCorners(19));
                requestBuilder.into(profileImage);
                // Saving the path lets onResume redraw the same picture on later visits.
                preferenceHelper.sharedPreferences.edit().putString("PROFILE_IMAGE_PATH", imagePath).apply();
            }
        }
    });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        NativeAdShower.showNative(this, 150);

        instance = this;
        profileImage = findViewById(R.id.IV_Profile);
        editImage = findViewById(R.id.IV_ProFileEdit);
        nameText = findViewById(R.id.TV_Name);
        genderText = findViewById(R.id.TV_Gender);
        ageText = findViewById(R.id.TV_Age);

        findViewById(R.id.IV_Back).setOnClickListener(new UserProfileBackClickListener(this));
        editImage.setOnClickListener(new PickImageClickListener(this));
    }

    @Override
    public void onBackPressed() {
        FullscreenAdLauncher.showFullscreenOnBack(this, null, true);
    }

    @Override
    public void onDestroy() {
        instance = null;
        super.onDestroy();
    }

    /**
     * Each view is overwritten only when its stored value is non-empty, so an unset key leaves the
     * layout's default text.
     */
    @Override
    public void onResume() {

        // An empty stored path means no picture has been chosen yet, so the layout's image stays.
        if (preferenceHelper.sharedPreferences.getString("PROFILE_IMAGE_PATH", "") != null && !preferenceHelper.sharedPreferences.getString("PROFILE_IMAGE_PATH", "").equals("")) {
            RequestManager requestManager = Glide.get(this).getRequestManagerRetriever().get(this);
            RequestBuilder requestBuilder = requestManager.load(preferenceHelper.sharedPreferences.getString("PROFILE_IMAGE_PATH", "")).transform(new CenterCrop(), new RoundedCorners(19));
            requestBuilder.into(profileImage);
        }

        String enterName = preferenceHelper.sharedPreferences.getString("ENTER_NAME", "");
        if (enterName != null && !enterName.equals("")) {
            nameText.setText(enterName);
        }
        String selectedGender = preferenceHelper.sharedPreferences.getString("SELECTED_GENDER", "");
        if (selectedGender != null && !selectedGender.equals("")) {
            genderText.setText(selectedGender);
        }
        // SharedPreferences.getString throws ClassCastException if SELECTED_AGE was stored with a
        // non-String type; the catch logs that and leaves the age text as it is.
        try {
            String selectedAge = preferenceHelper.sharedPreferences.getString("SELECTED_AGE", "");
            if (selectedAge != null && !selectedAge.equals("")) {
                ageText.setText(selectedAge);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onResume();

    }

    /**
     * Opens the age picker; the value it saves under SELECTED_AGE shows in ageText when onResume
     * runs on return.
     */
    public void onAgeClick(View view) {
        Intent intent = new Intent(UserProfileActivity.this, SelectYourAgeActivity.class);
        FullscreenAdLauncher.showFullscreen(this, intent, false);
    }

    public void onNameClick(View view) {
        Intent intent = new Intent(UserProfileActivity.this, EnterNameActivity.class);
        FullscreenAdLauncher.showFullscreen(this, intent, false);
    }
}
