/*
 * Drives ChatViewActivity, the call screen the home screen's random chat opens when call_type is
 * 3, through one AppDriver per test. Each test reaches the call with CallFlow.call and acts on it
 * by tapping content descriptions, clicking views or feeding permission results. It then reads the
 * engine's exposed fields (channel, localAudioMuted, frontCamera) and the activity that
 * AppDriver.run leaves in front. The zeroed rate and ad flags let an ended call return straight to
 * MainActivity.
 */
package com.elvinor.Activity.VideoCall;

import static com.elvinor.Activity.VideoCall.CallFlow.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

import com.dhyan.globalvideocall.livevidecall.R;
import com.elvinor.Activity.MainActivity;
import com.elvinor.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.constants.AppConstants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

/** Code 3 of call_type: ChatViewActivity joins the app config's channel with a token it signs. */
@RunWith(RobolectricTestRunner.class)
public class ChatViewActivityTest {
    /**
     * The order matters: grant results passed with this array are read as audio first, camera
     * second.
     */
    static final String[] PERMISSIONS = {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};
    AppDriver app;

    @Before
    public void setUp() throws Exception {
        // is_show_dummy_video set to 1 makes a call that finds no remote user hand off to
        // DummyCallingActivity, not end.
        app = new AppDriver().flag("call_type", "3").flag("is_rate_us_screen", 0).flag("call_end_ads_priority", 0)
                .flag("call_start_ads_priority", 0).flag("is_show_dummy_video", 1);
    }

    @Test
    public void asksForCameraAndMicrophoneAndLeavesWhenRefused() throws Exception {
        ChatViewActivity call = CallFlow.call(CallFlow.home(app), ChatViewActivity.class);
        // The activity asks for both permissions under request code 22, so the results fed back
        // below must carry the same code.
        assertEquals(22, shadowOf(call).getLastRequestedPermission().requestCode);
        // -1 refuses the microphone and 0 grants the camera; one refusal is enough for the toast
        // and the exit.
        call.onRequestPermissionsResult(22, PERMISSIONS, new int[]{-1, 0});
        // Idles the main looper so the work the refusal posted has run before the toast is read.
        ShadowLooper.idleMainLooper();
        assertEquals("Need permissions android.permission.RECORD_AUDIO/android.permission.CAMERA", ShadowToast.getTextOfLatestToast());
        // run returns the activity in front after 500 ms; the refused call has already closed back
        // to the home screen.
        assertTrue(app.run(500) instanceof MainActivity);

        // A second call from the same driver; this time the permissions are granted on the
        // application first, so the result callback joins the channel.
        call = CallFlow.call(app, ChatViewActivity.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        call.onRequestPermissionsResult(22, PERMISSIONS, new int[]{0, 0});
        // The engine records the channel it joined, the one the app config serves.
        assertEquals("live-channel-1", call.rtcEngine.channel);
        tap(call, "End call");
        assertTrue(app.run(500) instanceof MainActivity);
        // Ending the call leaves the channel, which the engine shows as a null channel.
        assertEquals(null, call.rtcEngine.channel);
    }

    @Test
    public void joinsWithASignedTokenShowsTheRemoteUserAndEndsWhenItLeaves() throws Exception {
        // Granted before the call starts, so the test needs no permission result to join.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        ChatViewActivity call = CallFlow.call(CallFlow.home(app), ChatViewActivity.class);
        assertEquals("live-channel-1", call.rtcEngine.channel);
        // With a certificate the token starts with "p1" followed by the app id; with a null
        // certificate generateToken returns an empty string.
        assertTrue(call.generateToken(AppConstants.appId, AppConstants.appCertificate, "", 600).startsWith("p1" + AppConstants.appId));
        assertEquals("", call.generateToken(AppConstants.appId, null, "", 600));

        // A second engine joining the same channel stands for the remote user, whose canvas the
        // call then puts into remoteVideoContainer.
        RtcEngine remote = RtcEngine.create(call, AppConstants.appId, new IRtcEngineEventHandler() {});
        remote.joinChannel(null, "live-channel-1", null, 0);
        app.run(100);
        assertSame(call.remoteCanvas.view, call.remoteVideoContainer.getChildAt(0));
        // Mute and Switch camera have no ids, so CallFlow.tap finds them by content description.
        tap(call, "Mute");
        assertTrue(call.rtcEngine.localAudioMuted);
        assertEquals(R.drawable.ic_call_microphone_mute, shadowOf(call.muteButton.getDrawable()).getCreatedFromResId());
        tap(call, "Switch camera");
        assertFalse(call.rtcEngine.frontCamera);
        // Clicking the small local view swaps the two canvases between the containers.
        call.localVideoContainer.performClick();
        assertSame(call.localCanvas.view, call.remoteVideoContainer.getChildAt(0));
        assertSame(call.remoteCanvas.view, call.localVideoContainer.getChildAt(0));

        // 10.5 s passes the wait for a remote user, but one has joined, so the call stays in
        // front.
        app.run(10500);
        assertSame(call, app.front());
        // The remote user leaving is what ends the call here.
        remote.leaveChannel();
        assertTrue(app.run(500) instanceof MainActivity);
    }

    @Test
    public void reportAndBlockEndTheCall() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        ChatViewActivity call = CallFlow.call(CallFlow.home(app), ChatViewActivity.class);
        call.reportButton.performClick();
        assertEquals(View.VISIBLE, call.reportList.getVisibility());
        // Choosing a reason in the report list reports the user and ends the call.
        call.otherText.performClick();
        assertEquals("User Reported Successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(app.run(500) instanceof MainActivity);

        call = CallFlow.call(app, ChatViewActivity.class);
        call.blockButton.performClick();
        // Block asks for confirmation in a dialog; its Ok blocks and ends the call.
        tap(ShadowDialog.getLatestDialog(), R.id.TV_Ok);
        assertEquals("User Blocked Successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(app.run(500) instanceof MainActivity);
    }

    @Test
    public void noRemoteUserIn10sHandsOffToADummyCallOrSaysNoneWasFound() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // The general config then lists one random user whose media is call.wav under the
        // backend's media/.
        CallFlow.users("call.wav");
        ChatViewActivity call = CallFlow.call(CallFlow.home(app), ChatViewActivity.class);
        // With no remote user the call finishes and opens the dummy call with a random user from
        // the config.
        DummyCallingActivity dummy = app.runUntil(DummyCallingActivity.class);
        assertTrue(call.isFinishing());
        assertTrue(dummy.randomUserId.endsWith("/media/call.wav"));

        // A new driver with is_show_dummy_video 0, so the timeout has no dummy call to hand off
        // to.
        app = new AppDriver().flag("call_type", "3").flag("call_start_ads_priority", 0).flag("is_show_dummy_video", 0);
        call = CallFlow.call(CallFlow.home(app), ChatViewActivity.class);
        // After 10.5 s with nobody joined the call is destroyed with a not-found toast instead.
        app.run(10500);
        assertTrue(call.isDestroyed());
        assertEquals("ops user not found...", ShadowToast.getTextOfLatestToast());
    }
}
