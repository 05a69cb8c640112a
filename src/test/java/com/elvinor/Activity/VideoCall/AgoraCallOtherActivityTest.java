/*
 * Tests the call_type "2" screen, AgoraCallOtherActivity, with the same flags as the type 1 tests.
 * The call starts from a profile screen or through CallFlow and joins channel-2. It reacts to a
 * second RtcEngine in that channel much as the type 1 screen does, and returns to MainActivity
 * after a leave, report or block. A notice in the add_agora reply shows the blocked dialog, with
 * the title "Note" when the reply's title is empty.
 */
package com.elvinor.Activity.VideoCall;

import static com.elvinor.Activity.VideoCall.CallFlow.sent;
import static com.elvinor.Activity.VideoCall.CallFlow.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dhyan.globalvideocall.livevidecall.R;
import com.elvinor.Activity.GirlsDetailActivity;
import com.elvinor.Activity.MainActivity;
import com.elvinor.AppDriver;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

/** Code 2 of call_type: the add_agora reply's channel, joined in AgoraCallOtherActivity; it sends no requests. */
@RunWith(RobolectricTestRunner.class)
public class AgoraCallOtherActivityTest {
    AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver().flag("call_type", "2").flag("is_rate_us_screen", 0).flag("call_end_ads_priority", 0)
                .flag("call_start_ads_priority", 0).flag("is_show_dummy_video", 1);
    }

    @Test
    public void startedFromAProfileJoinsShowsTheRemoteUserAndEndsWhenItLeaves() throws Exception {
        // The profile's start button opens a dialog whose accept button starts the call. 200 ms
        // after the call screen appears, the profile has been destroyed.
        GirlsDetailActivity profile = CallFlow.home(app).start(new Intent(RuntimeEnvironment.getApplication(), GirlsDetailActivity.class));
        profile.findViewById(R.id.TV_StartCall).performClick();
        tap(ShadowDialog.getLatestDialog(), R.id.btnAccept);
        AgoraCallOtherActivity call = app.runUntil(AgoraCallOtherActivity.class);
        app.run(200);
        assertTrue(profile.isDestroyed());
        assertEquals("channel-2", call.rtcEngine.channel);
        assertSame(call.localCanvas.view, call.myVideoContainer.getChildAt(0));

        RtcEngine remote = RtcEngine.create(call, "call-app-2", new IRtcEngineEventHandler() {});
        remote.joinChannel(null, "channel-2", null, 0);
        app.run(100);
        assertEquals(View.GONE, call.connectingView.getVisibility());
        assertSame(call.remoteCanvas.view, call.otherVideoContainer.getChildAt(0));
        call.muteButton.performClick();
        assertTrue(call.rtcEngine.localAudioMuted);
        assertEquals(R.drawable.ic_call_microphone_mute, shadowOf(call.muteButton.getDrawable()).getCreatedFromResId());
        tap(call, "Switch camera");
        assertFalse(call.rtcEngine.frontCamera);
        call.myVideoContainer.performClick();
        assertSame(call.localCanvas.view, call.otherVideoContainer.getChildAt(0));
        assertSame(call.remoteCanvas.view, call.myVideoContainer.getChildAt(0));

        // With the remote user present, the call outlasts 10 s. Once that user leaves,
        // MainActivity is in front within 500 ms and no leave request is recorded.
        app.run(10500);
        assertSame(call, app.front());
        remote.leaveChannel();
        assertTrue(app.run(500) instanceof MainActivity);
        assertTrue(sent("leave").isEmpty());
    }

    @Test
    public void reportAndBlockEndTheCall() throws Exception {
        AgoraCallOtherActivity call = CallFlow.call(CallFlow.home(app), AgoraCallOtherActivity.class);
        call.reportButton.performClick();
        assertEquals(View.VISIBLE, call.reportList.getVisibility());
        call.languageText.performClick();
        // Idling the main looper runs the posted toast before it is checked.
        ShadowLooper.idleMainLooper();
        assertEquals("User Reported Successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(app.run(500) instanceof MainActivity);

        call = CallFlow.call(app, AgoraCallOtherActivity.class);
        call.blockButton.performClick();
        tap(ShadowDialog.getLatestDialog(), R.id.TV_Ok);
        ShadowLooper.idleMainLooper();
        assertEquals("User Blocked Successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(app.run(500) instanceof MainActivity);
        // Neither the report nor the block sends a request, and neither call sends leave.
        assertTrue(sent("report").isEmpty() && sent("block").isEmpty() && sent("leave").isEmpty());
    }

    @Test
    public void noRemoteUserIn10sHandsOffToADummyCall() throws Exception {
        // As with type 1, no remote user within 10 s hands the call to a dummy call using the
        // media given to CallFlow.users.
        CallFlow.users("call.wav");
        AgoraCallOtherActivity call = CallFlow.call(CallFlow.home(app), AgoraCallOtherActivity.class);
        DummyCallingActivity dummy = app.runUntil(DummyCallingActivity.class);
        assertTrue(call.isFinishing());
        assertTrue(dummy.randomUserId.endsWith("/media/call.wav"));
    }

    @Test
    public void aNoticeInTheAddAgoraReplyShowsTheUserBlockedDialog() throws Exception {
        // The empty noticeTitle is shown as "Note", while the detail is shown as given.
        Files.write(new File(AppDriver.DATA, "add_agora.json").toPath(),
                "{\"noticeTitle\": \"\", \"noticeDetail\": \"Try again later.\"}".getBytes());
        CallFlow.accept(CallFlow.home(app));
        Dialog notice = CallFlow.dialogWith(app, R.id.TV_NoticeTitle);
        assertEquals("Note", ((TextView) notice.findViewById(R.id.TV_NoticeTitle)).getText().toString());
        assertEquals("Try again later.", ((TextView) notice.findViewById(R.id.TV_NoticeDetail)).getText().toString());
        tap(notice, R.id.TV_NoticeButton);
        assertFalse(notice.isShowing());
        assertTrue(app.run(500) instanceof MainActivity);
    }
}
