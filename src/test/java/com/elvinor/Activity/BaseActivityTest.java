/*
 * Exercises behaviour that MainActivity gets as a BaseActivity: the camera and microphone request,
 * the dialog shown when either permission is refused, and the no-network dialog that blocks a
 * screen until a retry finds a connection. The refuse helper fakes the system's reply by setting
 * grant states on the application shadow and then feeding the screen's own permission checks back
 * into onRequestPermissionsResult. The Screens helpers open screens, tap views and reach the
 * dialog currently on show.
 */
package com.elvinor.Activity;

import static com.elvinor.Activity.Screens.dialog;
import static com.elvinor.Activity.Screens.open;
import static com.elvinor.Activity.Screens.tap;
import static com.elvinor.Activity.Screens.tapDialog;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.net.ConnectivityManager;

import com.dhyan.globalvideocall.livevidecall.R;
import com.elvinor.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    /** The system's answer to the screen's camera and microphone request, with the given permission refused. */
    private static void refuse(BaseActivity screen, String refused) {
        Application application = screen.getApplication();
        // Granting both permissions before denying one leaves exactly one of them refused,
        // whatever state an earlier call left behind.
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        shadowOf(application).denyPermissions(refused);
        PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        // The reply is delivered under the request code the screen actually asked with, so a
        // different code would fail here rather than be silently ignored.
        assertEquals(1001, request.requestCode);
        // The results are built in the request's own order from the current grant state, so each
        // entry lines up with its permission name.
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = screen.checkSelfPermission(request.requestedPermissions[i]);
        }
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    @Test
    public void refusedCameraOrMicrophoneShowsPermissionDialog() throws Exception {
        AppDriver app = new AppDriver();
        MainActivity main = open(app, MainActivity.class);
        assertArrayEquals(new String[] {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO},
                shadowOf(main).getLastRequestedPermission().requestedPermissions);
        refuse(main, Manifest.permission.CAMERA);
        assertTrue(dialog().isShowing());
        assertNotNull(dialog().findViewById(R.id.btnOK));
        // The last request is captured before OK is tapped, and afterwards it is compared by
        // identity, which proves that OK issued a fresh permission request.
        PermissionsRequest first = shadowOf(main).getLastRequestedPermission();
        tapDialog(R.id.btnOK);
        assertFalse(dialog().isShowing());
        assertNotSame(first, shadowOf(main).getLastRequestedPermission());

        refuse(main, Manifest.permission.RECORD_AUDIO);
        assertTrue(dialog().isShowing());
        // Closing the dialog instead of retrying finishes the screen.
        tapDialog(R.id.IV_Close);
        assertTrue(main.isFinishing());
    }

    @Test
    public void offlineScreensShowNoNetworkDialogUntilRetryIsOnline() throws Exception {
        AppDriver app = new AppDriver();
        MainActivity main = open(app, MainActivity.class);
        ConnectivityManager connectivity = main.getSystemService(ConnectivityManager.class);
        android.net.NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With a null active network the app sees no connection. The real network is kept in
        // online so it can be restored afterwards.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        tap(main, R.id.LL_Settings);
        SettingActivity settings = app.runUntil(SettingActivity.class);
        assertTrue(dialog().isShowing());
        // A retry while still offline shows a No Internet toast and leaves the dialog up.
        tapDialog(R.id.TV_GotIt);
        assertEquals("No Internet", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog().isShowing());
        shadowOf(connectivity).setActiveNetworkInfo(online);
        tapDialog(R.id.TV_GotIt);
        assertFalse(dialog().isShowing());

        // The check runs again on returning to MainActivity, so going back while offline brings up
        // the same dialog there.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        settings.onBackPressed();
        app.runUntil(MainActivity.class);
        assertTrue(dialog().isShowing());
        assertNotNull(dialog().findViewById(R.id.TV_GotIt));
    }
}
