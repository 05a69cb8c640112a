/*
 * Exercises the settings screen and the user profile it leads to. The first test taps each
 * settings row and checks either the screen that opens or the last intent sent to another app,
 * then starts RateUsActivity on its own. The second test runs in native graphics mode so that
 * bitmaps hold real pixels. It edits name and age through their own screens, then delivers a
 * gallery pick through a content cursor the test supplies, and checks the cropped, rounded picture
 * and the saved path.
 */
package com.elvinor.Activity;

import static com.elvinor.Activity.Screens.external;
import static com.elvinor.Activity.Screens.open;
import static com.elvinor.Activity.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import com.dhyan.globalvideocall.livevidecall.R;
import com.elvinor.Activity.TermsOfUseApp.PrivacyPolicyActivity;
import com.elvinor.AppDriver;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.BaseCursor;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void settingsRowsAboutAndRateUs() throws Exception {
        AppDriver app = new AppDriver();
        SettingActivity settings = open(app, SettingActivity.class);
        tap(settings, R.id.LL_Profile);
        app.runUntil(UserProfileActivity.class).onBackPressed();
        app.runUntil(SettingActivity.class);
        tap(settings, R.id.LL_ShareApp);
        // The short run lets the click's outgoing intent be recorded before the last external
        // intent is read.
        app.run(100);
        // The share row sends a chooser, and the intent wrapped in its EXTRA_INTENT has the
        // ACTION_SEND action.
        assertEquals(Intent.ACTION_SEND, ((Intent) external(app).getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        tap(settings, R.id.LL_RateUsApp);
        app.run(100);
        // Rate us opens the store page whose address is built from the app's own package name.
        assertEquals("https://play.google.com/store/apps/details?id=" + settings.getPackageName(), external(app).getDataString());
        tap(settings, R.id.LL_MoreApp);
        app.run(100);
        assertEquals("https://play.google.com/store/apps/developer?id=" + settings.getString(R.string.moreApp_id), external(app).getDataString());
        tap(settings, R.id.LL_PrivacyApp);
        tap(app.runUntil(PrivacyPolicyActivity.class), R.id.IV_Back);
        app.runUntil(SettingActivity.class);
        tap(settings, R.id.LL_AboutApp);
        AboutAppActivity about = app.runUntil(AboutAppActivity.class);
        assertEquals("1.0", text(about, R.id.TV_versionName));
        tap(about, R.id.IV_Back);
        // Back from the settings screen finishes it, which holds after 300 ms.
        tap(app.runUntil(SettingActivity.class), R.id.IV_Back);
        app.run(300);
        assertTrue(settings.isFinishing());

        // The rate screen the call screens open.
        RateUsActivity rate = app.start(new Intent(app.front(), RateUsActivity.class));
        tap(rate, R.id.IV_RateUs);
        app.run(100);
        assertEquals("https://play.google.com/store/apps/details?id=" + rate.getPackageName(), external(app).getDataString());
        tap(rate, R.id.IV_Back);
        app.run(300);
        assertTrue(rate.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void profileShowsNameGenderAgeAndPickedImageCroppedAndRounded() throws Exception {
        AppDriver app = new AppDriver();
        UserProfileActivity profile = open(app, UserProfileActivity.class);
        // Tapping by text climbs from the "Name" label up to the row that has the click listener.
        tap(profile, "Name");
        EnterNameActivity name = app.runUntil(EnterNameActivity.class);
        name.nameEdit.setText("Bob");
        tap(name, R.id.MaleSelect);
        tap(name, R.id.IV_Next);
        app.runUntil(UserProfileActivity.class);
        assertEquals("Bob", text(profile, R.id.TV_Name));
        assertEquals("Male", text(profile, R.id.TV_Gender));
        tap(profile, "Age");
        SelectYourAgeActivity age = app.runUntil(SelectYourAgeActivity.class);
        age.numberPicker.setValue(41);
        tap(age, R.id.IV_Next);
        app.runUntil(UserProfileActivity.class);
        assertEquals("41", text(profile, R.id.TV_Age));

        // The gallery hands back a content Uri whose DATA column is the picked file.
        File file = new File(AppDriver.DATA, "picked.png");
        // A 300 by 200 opaque red PNG is written under AppDriver.DATA, so the path the cursor
        // returns names a real file.
        Bitmap picked = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        picked.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            picked.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri uri = Uri.parse("content://gallery.test/images/7");
        // The cursor reports a first row and knows only the DATA column, at index 0. It returns
        // the file path for whatever column is asked.
        shadowOf(profile.getContentResolver()).setCursor(uri, new BaseCursor() {
            public boolean moveToFirst() {
                return true;
            }

            public int getColumnIndex(String column) {
                return column.equals(MediaStore.Images.Media.DATA) ? 0 : -1;
            }

            public String getString(int column) {
                return file.getAbsolutePath();
            }

            public void close() {
            }
        });
        // Read permission is granted before the edit tap, after which an ACTION_PICK intent is
        // expected to have been sent.
        shadowOf(profile.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(profile, R.id.IV_ProFileEdit);
        app.run(100);
        Intent pick = external(app, Intent.ACTION_PICK);
        // Hands the picker's result back to the profile screen as RESULT_OK carrying the content
        // Uri.
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        ImageView image = profile.findViewById(R.id.IV_Profile);
        // Glide decodes on its own threads: wait (at most 10 s) for the picture.
        for (int i = 0; i < 200 && image.getDrawable() == null; i++) {
            Thread.sleep(50);
            app.run(50);
        }
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // The shown bitmap has the view's size, so the 300 by 200 picture was scaled and cropped
        // to it. The centre pixel stays red while the corner pixel is fully transparent from the
        // rounding.
        assertEquals(image.getWidth(), shown.getWidth());
        assertEquals(image.getHeight(), shown.getHeight());
        assertEquals(Color.RED, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
        assertEquals(0, Color.alpha(shown.getPixel(0, 0)));
        assertEquals(file.getAbsolutePath(), BaseActivity.preferenceHelper.sharedPreferences.getString("PROFILE_IMAGE_PATH", ""));

        // A provider without the DATA column keeps the picked image, and its cursor is closed.
        boolean[] closed = {false};
        // The flag is held in an array so that the anonymous cursor can set it. getColumnIndex
        // returns -1 for every column, so no path can be read.
        shadowOf(profile.getContentResolver()).setCursor(uri, new BaseCursor() {
            public boolean moveToFirst() {
                return true;
            }

            public int getColumnIndex(String column) {
                return -1;
            }

            public void close() {
                closed[0] = true;
            }
        });
        tap(profile, R.id.IV_ProFileEdit);
        app.run(100);
        shadowOf(profile).receiveResult(external(app, Intent.ACTION_PICK), Activity.RESULT_OK, new Intent().setData(uri));
        // The cursor is closed even though no path was read, and the stored path is still the
        // first picked file.
        assertTrue(closed[0]);
        assertEquals(file.getAbsolutePath(), BaseActivity.preferenceHelper.sharedPreferences.getString("PROFILE_IMAGE_PATH", ""));
    }
}
