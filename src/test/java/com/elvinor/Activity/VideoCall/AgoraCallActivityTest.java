/*
 * Tests the call_type "1" call screen end to end. setUp turns the VPN shadow off and sets flags
 * that skip the rate screen and call ads and allow the dummy call. Each test reaches
 * AgoraCallActivity through CallFlow, then acts on it through its views or through a second
 * RtcEngine in the same channel. It checks the engine fields the activity drives and the requests
 * recorded by CallFlow.sent, whose counts grow across the calls of one test.
 */
package com.elvinor.Activity.VideoCall;

import static com.elvinor.Activity.VideoCall.CallFlow.await;
import static com.elvinor.Activity.VideoCall.CallFlow.sent;
import static com.elvinor.Activity.VideoCall.CallFlow.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.dhyan.globalvideocall.livevidecall.R;
import com.elvinor.Activity.MainActivity;
import com.elvinor.AppDriver;
import com.elvinor.ShadowVpn;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

/** Code 1 of call_type: the getChannel reply's channel, joined in AgoraCallActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowVpn.class, instrumentedPackages = "app.ads")
public class AgoraCallActivityTest {
    AppDriver app;

    @Before
    public void setUp() throws Exception {
        // ShadowVpn.up is static and one test sets it true, so it is reset before each test.
        ShadowVpn.up = false;
        app = new AppDriver().flag("call_type", "1").flag("is_rate_us_screen", 0).flag("call_end_ads_priority", 0)
                .flag("call_start_ads_priority", 0).flag("is_show_dummy_video", 1);
    }

    @Test
    public void joinsTheChannelShowsTheRemoteUserAndEndsWhenItLeaves() throws Exception {
        AgoraCallActivity call = CallFlow.call(CallFlow.home(app), AgoraCallActivity.class);
        assertEquals("channel-1", call.rtcEngine.channel);
        // Until a remote user joins, the local preview fills myVideoContainer and the connecting
        // view shows.
        assertSame(call.localCanvas.view, call.myVideoContainer.getChildAt(0));
        assertEquals(View.VISIBLE, call.connectingView.getVisibility());

        // A second engine joining channel-1 acts as the remote user. 100 ms later the connecting
        // view is hidden and the remote canvas carries that engine's uid.
        RtcEngine remote = RtcEngine.create(call, "call-app-1", new IRtcEngineEventHandler() {});
        remote.joinChannel(null, "channel-1", null, 0);
        app.run(100);
        assertEquals(View.GONE, call.connectingView.getVisibility());
        assertEquals(remote.uid, call.remoteCanvas.uid);
        assertSame(call.remoteCanvas.view, call.otherVideoContainer.getChildAt(0));

        call.muteButton.performClick();
        assertTrue(call.rtcEngine.localAudioMuted);
        assertEquals(R.drawable.ic_call_microphone_mute, shadowOf(call.muteButton.getDrawable()).getCreatedFromResId());
        tap(call, "Switch camera");
        assertFalse(call.rtcEngine.frontCamera);
        // Tapping the own-video container swaps the local and remote views between the two
        // containers.
        call.myVideoContainer.performClick();
        assertSame(call.localCanvas.view, call.otherVideoContainer.getChildAt(0));
        assertSame(call.remoteCanvas.view, call.myVideoContainer.getChildAt(0));

        // After 10 s with the remote user there, no dummy call takes over.
        app.run(10500);
        assertSame(call, app.front());
        // The remote user leaving ends the call: exactly one leave request naming channel-1 is
        // sent, and MainActivity is in front.
        remote.leaveChannel();
        await(app, () -> sent("leave").size() == 1);
        assertEquals("channel-1", sent("leave").get(0).params().get("channel"));
        assertTrue(app.front() instanceof MainActivity);
    }

    @Test
    public void reportAndBlockSendTheirRequestsAndEndTheCall() throws Exception {
        AgoraCallActivity call = CallFlow.call(CallFlow.home(app), AgoraCallActivity.class);
        call.reportButton.performClick();
        assertEquals(View.VISIBLE, call.reportList.getVisibility());
        // Choosing Pornographic sends one report carrying that reason and the channel, shows a
        // toast, and then sends leave.
        call.pornographicText.performClick();
        app.runUntil(MainActivity.class);
        assertEquals("Pornographic", sent("report").get(0).params().get("reason"));
        assertEquals("channel-1", sent("report").get(0).params().get("channel"));
        assertEquals("User Reported Successfully", ShadowToast.getTextOfLatestToast());
        await(app, () -> sent("leave").size() == 1);

        call = CallFlow.call(app, AgoraCallActivity.class);
        call.blockButton.performClick();
        tap(ShadowDialog.getLatestDialog(), R.id.TV_Ok);
        app.runUntil(MainActivity.class);
        assertEquals("channel-1", sent("block").get(0).params().get("channel"));
        assertEquals("User Blocked Successfully", ShadowToast.getTextOfLatestToast());
        // The leave count is two because the first call's leave is still in the record.
        await(app, () -> sent("leave").size() == 2);
    }

    @Test
    public void noRemoteUserIn10sHandsOffToADummyCall() throws Exception {
        // No remote user joins, so after 10 s the dummy call takes over, using the media given to
        // CallFlow.users.
        CallFlow.users("call.wav");
        AgoraCallActivity call = CallFlow.call(CallFlow.home(app), AgoraCallActivity.class);
        DummyCallingActivity dummy = app.runUntil(DummyCallingActivity.class);
        assertTrue(call.isFinishing());
        assertTrue(dummy.randomUserId.endsWith("/media/call.wav"));
        await(app, () -> sent("leave").size() == 1);
    }

    @Test
    public void endingOrBlockingWithAVpnAsksToDisconnectIt() throws Exception {
        AgoraCallActivity call = CallFlow.call(CallFlow.home(app), AgoraCallActivity.class);
        ShadowVpn.up = true;
        // With a VPN up, ending the call shows a dialog. Tapping Disconnect then opens the VPN
        // settings and keeps the call without sending leave. Once the VPN is down, the same button
        // closes the dialog and ends the call.
        call.endCallButton.performClick();
        Dialog vpn = ShadowDialog.getLatestDialog();
        tap(vpn, R.id.TV_Disconnect);
        assertSame(call, app.run(500));
        assertEquals("android.net.vpn.SETTINGS", app.external.get(app.external.size() - 1).getAction());
        assertTrue(sent("leave").isEmpty());
        ShadowVpn.up = false;
        tap(vpn, R.id.TV_Disconnect);
        assertFalse(vpn.isShowing());
        await(app, () -> sent("leave").size() == 1);
        app.runUntil(MainActivity.class);

        call = CallFlow.call(app, AgoraCallActivity.class);
        call.blockButton.performClick();
        ShadowVpn.up = true;
        // Confirming the block with a VPN up shows the VPN dialog first. After the VPN is down and
        // Disconnect is tapped, the call ends, and only one block request has been sent.
        tap(ShadowDialog.getLatestDialog(), R.id.TV_Ok);
        vpn = ShadowDialog.getLatestDialog();
        ShadowVpn.up = false;
        tap(vpn, R.id.TV_Disconnect);
        app.runUntil(MainActivity.class);
        assertEquals(1, sent("block").size());
    }

    @Test
    public void aNoticeOrAReplyWithoutAppIdShowsWhatWentWrong() throws Exception {
        // A getChannel.json under AppDriver.DATA that holds notice fields makes accepting show the
        // notice dialog instead of starting a call.
        Files.write(new File(AppDriver.DATA, "getChannel.json").toPath(),
                "{\"noticeTitle\": \"Blocked\", \"noticeDetail\": \"You were reported.\", \"noticeLink\": \"\"}".getBytes());
        CallFlow.accept(CallFlow.home(app));
        Dialog notice = CallFlow.dialogWith(app, R.id.TV_NoticeTitle);
        assertEquals("Blocked", ((TextView) notice.findViewById(R.id.TV_NoticeTitle)).getText().toString());
        assertEquals("You were reported.", ((TextView) notice.findViewById(R.id.TV_NoticeDetail)).getText().toString());
        tap(notice, R.id.TV_NoticeButton);
        assertFalse(notice.isShowing());
        assertTrue(app.run(500) instanceof MainActivity);

        // A reply without an app id: the engine can't start, the call ends with a toast.
        Files.write(new File(AppDriver.DATA, "getChannel.json").toPath(),
                "{\"appId\": \"\", \"token\": \"t\", \"channelName\": \"channel-1\"}".getBytes());
        // Ending this way still sends one leave request before MainActivity returns.
        CallFlow.accept(app);
        await(app, () -> sent("leave").size() == 1);
        app.runUntil(MainActivity.class);
        assertEquals("oops, something went wrong", ShadowToast.getTextOfLatestToast());
    }
}
