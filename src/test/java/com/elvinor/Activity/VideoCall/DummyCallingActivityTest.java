/*
 * Drives DummyCallingActivity, the call_type 4 screen that plays a random user's media from the
 * general config as a call over a local camera preview. setUp registers two cameras with
 * ShadowCamera, so opening and switching cameras report real ids. Each test reaches the screen
 * through CallFlow.call. It then watches the progress layout, the requests the backend received,
 * the shadow camera and the audio focus listener, and ends on the activity AppDriver.run leaves in
 * front. The zeroed rate and ad flags let every ended call land back on MainActivity.
 */
package com.elvinor.Activity.VideoCall;

import static com.elvinor.Activity.VideoCall.CallFlow.sent;
import static com.elvinor.Activity.VideoCall.CallFlow.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.hardware.Camera;
import android.media.AudioManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dhyan.globalvideocall.livevidecall.R;
import com.elvinor.Activity.MainActivity;
import com.elvinor.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Code 4 of call_type: a random user's media played as a call over the front camera's preview. */
@RunWith(RobolectricTestRunner.class)
public class DummyCallingActivityTest {
    AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver().flag("call_type", "4").flag("is_rate_us_screen", 0).flag("call_end_ads_priority", 0)
                .flag("call_start_ads_priority", 0);
        // Camera id 0 gets the back-facing info and id 1 the front-facing one, matching
        // Camera.CameraInfo's facing constants, so getLastOpenedCameraId tells which side is open.
        for (int facing = 0; facing < 2; facing++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = facing;
            ShadowCamera.addCameraInfo(facing, info);
        }
    }

    @Test
    public void playsTheUsersMediaOverTheCameraPreviewUntilItsEnd() throws Exception {
        DummyCallingActivity call = CallFlow.call(CallFlow.home(app), DummyCallingActivity.class);
        // Without CallFlow.users, the driver's general config already serves a user whose media is
        // call.wav.
        assertTrue(call.randomUserId.endsWith("/media/call.wav"));
        // The progress layout hides once the player has loaded the media, which the backend serves
        // in real time, so the test polls rather than running a fixed time.
        CallFlow.await(app, () -> call.progressLayout.getVisibility() == View.GONE);
        // One request for call.wav: the media was fetched once.
        assertEquals(1, sent("call.wav").size());
        assertSame(call.cameraPreview, call.previewContainer.getChildAt(0));
        // The front camera is the one opened first.
        assertEquals(Camera.CameraInfo.CAMERA_FACING_FRONT, ShadowCamera.getLastOpenedCameraId());
        assertTrue(shadowOf(call.camera).isPreviewing());

        Camera front = call.camera;
        // Switching releases the open camera, opens the other side and hands the new camera to the
        // preview.
        call.switchCameraButton.performClick();
        assertEquals(Camera.CameraInfo.CAMERA_FACING_BACK, ShadowCamera.getLastOpenedCameraId());
        assertTrue(shadowOf(front).isReleased());
        assertSame(call.camera, call.cameraPreview.camera);
        // A second switch goes back to the front camera.
        call.switchCameraButton.performClick();
        assertEquals(Camera.CameraInfo.CAMERA_FACING_FRONT, ShadowCamera.getLastOpenedCameraId());

        // The same button toggles, shown by its drawable flipping between the muted and plain
        // microphone icons.
        call.unmuteButton.performClick();
        assertEquals(R.drawable.ic_call_microphone_mute, shadowOf(call.unmuteButton.getDrawable()).getCreatedFromResId());
        call.unmuteButton.performClick();
        assertEquals(R.drawable.ic_microphone, shadowOf(call.unmuteButton.getDrawable()).getCreatedFromResId());

        // Losing the audio focus pauses the media past its 2 s; getting it back plays it to its end, which ends the call.
        ShadowAudioManager audio = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AudioManager.class));
        // The activity's focus listener, taken from its last audio focus request.
        AudioManager.OnAudioFocusChangeListener focus = audio.getLastAudioFocusRequest().listener;
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        // Three seconds with focus lost still leave the call in front, since the paused media
        // cannot reach its end.
        assertSame(call, app.run(3000));
        // Losing focus also abandons the focus request with the same listener.
        assertSame(focus, audio.getLastAbandonedAudioFocusListener());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        // After focus returns, the media resumes: the call is still up after 1 s and gone within a
        // further 1.5 s.
        assertSame(call, app.run(1000));
        assertTrue(app.run(1500) instanceof MainActivity);
    }

    @Test
    public void blockCancelReportAndEndEachEndTheCall() throws Exception {
        DummyCallingActivity call = CallFlow.call(CallFlow.home(app), DummyCallingActivity.class);
        call.blockButton.performClick();
        // Cancel in the block dialog does not keep the call; it ends it just as Ok does.
        tap(ShadowDialog.getLatestDialog(), R.id.TV_Cancel);
        assertTrue(app.run(200) instanceof MainActivity);

        call = CallFlow.call(app, DummyCallingActivity.class);
        call.blockButton.performClick();
        tap(ShadowDialog.getLatestDialog(), R.id.TV_Ok);
        assertEquals("User Blocked Successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(app.run(200) instanceof MainActivity);

        call = CallFlow.call(app, DummyCallingActivity.class);
        call.reportButton.performClick();
        assertEquals(View.VISIBLE, call.reportListLayout.getVisibility());
        // Clicking the report list reports the user and ends the call.
        call.reportListLayout.performClick();
        assertEquals("User Reported Successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(app.run(200) instanceof MainActivity);

        call = CallFlow.call(app, DummyCallingActivity.class);
        // The disconnect button ends the call directly, with no dialog.
        call.disconnectButton.performClick();
        assertTrue(app.run(200) instanceof MainActivity);
    }

    @Test
    public void mediaNotReadyIn4sShowsTheErrorDialog() throws Exception {
        // Both users name gone.wav, so whichever is picked, its media never becomes ready.
        CallFlow.users("gone.wav", "gone.wav");
        DummyCallingActivity call = CallFlow.call(CallFlow.home(app), DummyCallingActivity.class);
        // Four seconds without ready media brings up the error dialog.
        app.run(4000);
        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Error connecting to user. Try again?", ((TextView) error.findViewById(android.R.id.message)).getText().toString());
        // The progress layout stays up behind the dialog.
        assertEquals(View.VISIBLE, call.progressLayout.getVisibility());
        // The positive button leaves the call for the home screen.
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(app.run(200) instanceof MainActivity);
    }

    @Test
    public void noRandomUsersLeavesTheHomeScreen() throws Exception {
        // An empty randomUsers list leaves no one to call, so accepting the report dialog keeps
        // the home screen in front.
        CallFlow.users();
        CallFlow.accept(CallFlow.home(app));
        assertTrue(app.run(500) instanceof MainActivity);
    }
}
