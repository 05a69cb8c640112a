/*
 * Runs a one-to-one video call on AppConstants.appId and AppConstants.channelName, building its
 * own access token from the app certificate. onCreate binds views and listeners and shows a
 * preloaded native ad. It either requests camera and microphone permission with request code 22,
 * or, when both are granted and an app id exists, calls startCall; onRequestPermissionsResult
 * resumes the same path after a grant. Engine events reach the UI thread as EventDispatchRunnable
 * objects. After ten seconds a CountDownTimer, if the call is still active, either gives up with a
 * message or moves to DummyCallingActivity with a random user id. The callActive and leaving flags
 * coordinate the timer, onBackPressed and onDestroy.
 */
package com.elvinor.Activity.VideoCall;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dhyan.globalvideocall.livevidecall.R;
import com.elvinor.Activity.BaseActivity;
import com.elvinor.Activity.RateUsActivity;

import app.videocall.listeners.ChatBlockDialogListener;
import app.videocall.listeners.ChatReportPornographicListener;
import app.videocall.listeners.ChatReportLanguageListener;
import app.videocall.listeners.ChatReportOtherReasonListener;
import app.videocall.listeners.ChatReportInappropriateListener;
import app.videocall.listeners.ChatViewMessageRunnable;
import app.videocall.listeners.ChatViewToastRunnable;
import app.videocall.listeners.ChatReportListToggleListener;
import app.videocall.listeners.EventDispatchRunnable;
import app.videocall.listeners.ChatReportListHideListener;
import app.videocall.listeners.NoOpRunnable;

import app.nativeads.FullscreenAdLauncher;
import app.nativeads.NativeAdShower;

import app.ads.AdManager;

import app.token.AccessTokenBuilder;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.Random;

import app.constants.AppConstants;

public class ChatViewActivity extends BaseActivity {

    /**
     * onCreate checks these one at a time, and both are requested together whenever either one is
     * missing.
     */
    public static final String[] REQUIRED_PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA
    };
    public FrameLayout localVideoContainer;
    public RelativeLayout remoteVideoContainer, mainView;
    public ImageView callButton;
    public ImageView muteButton,reportButton, blockButton;
    public TextView inappropriateText, pornographicText, languageText, otherText;
    public LinearLayout reportList;
    public VideoCanvas localCanvas;
    public VideoCanvas remoteCanvas;

    /**
     * Set once the call has been left by onBackPressed or onDestroy; later calls skip the cleanup.
     */
    public boolean leaving;
    public RtcEngine rtcEngine;
    public boolean muted;
    /**
     * True until back or destroy; the auto-match timer acts only while it is still true.
     */
    public boolean callActive = true;
    public final RtcEventHandler eventHandler = new RtcEventHandler();

    /** The engine's events, handed to the UI thread as EventDispatchRunnables that read activity. */
    public class RtcEventHandler extends IRtcEngineEventHandler {
        public final ChatViewActivity activity = ChatViewActivity.this;

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            // Posts NoOpRunnable.INSTANCE; a successful join changes no state here.
            runOnUiThread(NoOpRunnable.INSTANCE);
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            // The last argument picks the event kind: 1 for a join here, 0 for onUserOffline
            // below. EventDispatchRunnable receives this handler, the uid and that code.
            runOnUiThread(new EventDispatchRunnable(
                    this,
                    uid,
                    1
            ));
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            runOnUiThread(new EventDispatchRunnable(
                    this,
                    uid,
                    0
            ));
        }
    }

    /**
     * The preview surface gets media-overlay z-order so it draws above the remote surface, and it
     * is bound as the local canvas with uid 0.
     */
    private void setupLocalVideo() {
        SurfaceView surface = RtcEngine.CreateRendererView(getBaseContext());
        surface.setZOrderMediaOverlay(true);
        localVideoContainer.addView(surface);
        localCanvas = new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, 0);
        rtcEngine.setupLocalVideo(localCanvas);
    }

    /**
     * Detaches both views, nulls the canvases and leaves the channel if an engine exists, then
     * shows the remote container. Unlike onDestroy, it does not destroy the engine.
     */
    public void cleanUpCall() {
        removeFromParent(localCanvas);
        localCanvas = null;
        removeFromParent(remoteCanvas);
        remoteCanvas = null;

        if (rtcEngine != null) {
            rtcEngine.leaveChannel();
        }

        remoteVideoContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Both builders get join and publish privileges that expire at the current Unix time in
     * seconds plus expiredTs; for example, a clock reading of 1,000,000 s and expiredTs 600 give
     * 1,000,600. A build failure returns an empty string, which startCall turns into a null token.
     */
    public String generateToken(String appid, String certificate, String account, int expiredTs) {
        String result = "";

        int timestamp = (int) (System.currentTimeMillis() / 1000 + expiredTs);
        String channelName = AppConstants.channelName;

        // A token bound to the account is only printed; the returned token carries no uid.
        AccessTokenBuilder accountTokenBuilder = new AccessTokenBuilder(appid, certificate, channelName, account);
        accountTokenBuilder.addPrivilege(AccessTokenBuilder.Privilege.kJoinChannel, timestamp);
        accountTokenBuilder.addPrivilege(AccessTokenBuilder.Privilege.kPublishAudioStream, timestamp);
        accountTokenBuilder.addPrivilege(AccessTokenBuilder.Privilege.kPublishVideoStream, timestamp);
        accountTokenBuilder.addPrivilege(AccessTokenBuilder.Privilege.kPublishDataStream, timestamp);
        String accountToken;
        try {
            accountToken = accountTokenBuilder.build();
        } catch (Exception e) {

            e.printStackTrace();
            accountToken = "";
        }
        System.out.println(accountToken);

        channelName = AppConstants.channelName;

        // Same channel, privileges and expiry as the first builder; only the account differs,
        // being empty here.
        AccessTokenBuilder tokenBuilder = new AccessTokenBuilder(appid, certificate, channelName, "");
        tokenBuilder.addPrivilege(AccessTokenBuilder.Privilege.kJoinChannel, timestamp);
        tokenBuilder.addPrivilege(AccessTokenBuilder.Privilege.kPublishAudioStream, timestamp);
        tokenBuilder.addPrivilege(AccessTokenBuilder.Privilege.kPublishVideoStream, timestamp);
        tokenBuilder.addPrivilege(AccessTokenBuilder.Privilege.kPublishDataStream, timestamp);

        try {
            // On failure, result keeps its initial empty string.
            result = tokenBuilder.build();
        } catch (Exception e) {
            e.printStackTrace();
        }

        System.out.println(result);

        return result;
    }

    /**
     * Sets the shared call flag, creates the engine, configures video, attaches the preview and
     * joins. If creation throws, it only logs and returns, so no channel is joined.
     */
    public final void startCall() {
        AppConstants.isCallActive = true;
        try {
            rtcEngine = RtcEngine.create(getBaseContext(), AppConstants.appId, eventHandler);
        } catch (Exception e) {
            Log.e("VideoChatViewActivity", Log.getStackTraceString(e));
            return;
        }
        rtcEngine.enableVideo();
        rtcEngine.setVideoEncoderConfiguration(new VideoEncoderConfiguration(
                VideoEncoderConfiguration.VD_640x360,
                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                0,
                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
        ));
        setupLocalVideo();
        // Any failure while reading the id or building the token leaves token null, so the join
        // still goes ahead.
        String token = null;
        try {
            String userid = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            token = generateToken(AppConstants.appId, AppConstants.appCertificate, userid, 600);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty token, or one equal to this fixed literal, is replaced with null before
        // joining.
        if (TextUtils.isEmpty(token)
                || TextUtils.equals(token, "#YOUR ACCESS TOKEN#")) {
            token = null; // default, no token
        }
        // Joins with uid 0 and a fixed info string as the third argument.
        rtcEngine.joinChannel(token, AppConstants.channelName, "Extra Optional Data", 0);
    }

    /**
     * Returns the container the view was taken out of, or null for a null canvas or a view with no
     * parent; swapCanvasContainers uses the result to pick the other container.
     */
    public ViewGroup removeFromParent(VideoCanvas canvas) {
        if (canvas != null) {
            ViewParent parent = canvas.view.getParent();
            if (parent != null) {
                ViewGroup container = (ViewGroup) parent;
                container.removeView(canvas.view);
                return container;
            }
        }
        return null;
    }

    /**
     * Moves the view to the other container: z-order overlay off when it goes to
     * remoteVideoContainer, on when it goes to localVideoContainer. A null canvas falls through
     * both branches.
     */
    public final void swapCanvasContainers(VideoCanvas canvas) {
        ViewGroup container = removeFromParent(canvas);
        if (container == localVideoContainer) {
            if (canvas.view instanceof SurfaceView) {
                ((SurfaceView) canvas.view).setZOrderMediaOverlay(false);
            }
            remoteVideoContainer.addView(canvas.view);
        } else if (container == remoteVideoContainer) {
            if (canvas.view instanceof SurfaceView) {
                ((SurfaceView) canvas.view).setZOrderMediaOverlay(true);
            }
            localVideoContainer.addView(canvas.view);
        }
    }

    /**
     * Does not call super. The first call cleans up and starts the fullscreen ad step, with a
     * RateUsActivity intent as the next screen when AdManager.nextRotationIndex() returns 0 and
     * null otherwise. callActive is cleared every time, so the timer stops acting.
     */
    @Override
    public void onBackPressed() {
        callActive = false;
        if (!leaving) {
            cleanUpCall();

            if (AdManager.nextRotationIndex() == 0) {
                Intent next = new Intent(ChatViewActivity.this, RateUsActivity.class);

                FullscreenAdLauncher.showFullscreenAtInterval(this, next, true);
            } else {
                FullscreenAdLauncher.showFullscreenAtInterval(this, null, true);
            }
            leaving = true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_view);
        NativeAdShower.showPreloadNativeTemplate(this);
        localVideoContainer = findViewById(R.id.local_video_view_container);
        remoteVideoContainer = findViewById(R.id.remote_video_view_container);
        callButton = findViewById(R.id.btn_call);
        muteButton = findViewById(R.id.btn_mute);
        mainView = findViewById(R.id.mainView);
        inappropriateText = findViewById(R.id.TV_inappropriate);
        pornographicText = findViewById(R.id.TV_pornographic);
        languageText = findViewById(R.id.TV_language);
        otherText = findViewById(R.id.TV_other);
        reportList = findViewById(R.id.LL_report_list);
        reportButton = findViewById(R.id.IV_Report);
        blockButton = findViewById(R.id.IV_Block);

        reportButton.setOnClickListener(new ChatReportListToggleListener(this));
        blockButton.setOnClickListener(new ChatBlockDialogListener(this));
        inappropriateText.setOnClickListener(new ChatReportInappropriateListener(this));
        pornographicText.setOnClickListener(new ChatReportPornographicListener(this));
        languageText.setOnClickListener(new ChatReportLanguageListener(this));
        otherText.setOnClickListener(new ChatReportOtherReasonListener(this));
        mainView.setOnClickListener(new ChatReportListHideListener(this));

        // Each branch that finds a missing permission requests both. Only when both are granted is
        // the app id checked, and a null app id returns before the timer is created.
        if (ContextCompat.checkSelfPermission(this, REQUIRED_PERMISSIONS[0]) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, REQUIRED_PERMISSIONS, 22);
        } else if (ContextCompat.checkSelfPermission(this, REQUIRED_PERMISSIONS[1]) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, REQUIRED_PERMISSIONS, 22);
        } else if (AppConstants.appId == null) {
            Toast.makeText(this, "oops, Something Went Wrong, Please try later", Toast.LENGTH_LONG).show();
            onBackPressed();
            return;
        } else {
            startCall();
        }

        // 10000 ms total with a 9999 ms tick interval: onTick has nothing to do, and onFinish
        // fires about ten seconds after start.
        CountDownTimer autoMatchTimer = new CountDownTimer(10000, 9999) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Acts only if neither back nor destroy has happened. With no config, or a
                // dummy-video flag that is not exactly 1, it leaves the call, finishes and posts a
                // not-found message.
                if (callActive) {
                    if (AdManager.config == null || AdManager.config.is_show_dummy_video == null || AdManager.config.is_show_dummy_video != 1) {
                        cleanUpCall();
                        ChatViewActivity.this.finish();
                        runOnUiThread(new ChatViewMessageRunnable(
                                ChatViewActivity.this,
                                "ops user not found..."
                        ));
                    } else {
                        // find next random user
                        int lastIndex = AppConstants.randomUsers.size() - 1;
                        // An empty list returns without leaving the call. lastIndex + 1 equals the
                        // list size, so nextInt picks from 0 to size-1; for example, size 5 gives
                        // 0 to 4.
                        if (lastIndex < 0) return;
                        int userIndex = new Random().nextInt(lastIndex + 1);
                        if (AppConstants.randomUsers != null) {
                            if (AppConstants.randomUsers.size() > 0) {
                                if (AppConstants.randomUsers.get(userIndex) != null) {
                                    final String id = AppConstants.randomUsers.get(userIndex).userId;
                                    if (id != null) {
                                        try {
                                            // Leaves the channel, disables the call button, then
                                            // opens DummyCallingActivity with the chosen id under
                                            // the Random extra and finishes this screen.
                                            cleanUpCall();
                                            callButton.setEnabled(false);
                                            Intent intent = new Intent(
                                                    ChatViewActivity.this,
                                                    DummyCallingActivity.class
                                            );
                                            intent.putExtra("Random", id);
                                            startActivity(intent);
                                            finish();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        };
        autoMatchTimer.start();
    }

    @Override
    public void onDestroy() {
        // Leaves the channel only if that has not happened yet, but always calls
        // RtcEngine.destroy, even after cleanUpCall already left.
        super.onDestroy();

        callActive = false;
        if (!leaving) {
            leaving = true;
            if (rtcEngine != null) {
                rtcEngine.leaveChannel();
            }
        }
        RtcEngine.destroy();
    }

    /**
     * Flips muted, applies it to the outgoing audio stream and sets the matching icon; the first
     * tap mutes.
     */
    public void onLocalAudioMuteClicked(View view) {
        muted = !muted;
        rtcEngine.muteLocalAudioStream(muted);
        int res = muted ? R.drawable.ic_call_microphone_mute : R.drawable.ic_microphone;
        muteButton.setImageResource(res);
    }

    public void onSwitchCameraClicked(View view) {
        rtcEngine.switchCamera();
    }

    /**
     * The call button ends the call through onBackPressed, with the same once-only guard.
     */
    public void onCallClicked(View view) {
        onBackPressed();
    }

    /**
     * Swapping both views makes the local and remote feeds trade containers.
     */
    public void onLocalContainerClick(View view) {
        swapCanvasContainers(localCanvas);
        swapCanvasContainers(remoteCanvas);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 22: {
                if (grantResults.length >= 2
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    if (AppConstants.appId == null) {
                        Toast.makeText(this, "oops, Something Went Wrong, Please try later", Toast.LENGTH_LONG).show();
                        onBackPressed();
                    } else {
                        startCall();
                    }
                } else {
                    runOnUiThread(new ChatViewToastRunnable(
                            this,
                            "Need permissions " + Manifest.permission.RECORD_AUDIO + "/" + Manifest.permission.CAMERA
                    ));
                    finish();
                }
            }
        }
    }
}
