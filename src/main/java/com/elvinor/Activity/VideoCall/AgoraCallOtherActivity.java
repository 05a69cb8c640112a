/*
 * Runs a one-to-one video call using the second app id, token and channel name held in
 * AppConstants, and tears the call down when the user leaves. onCreate binds the views and the
 * report and block listeners, and may start an OtherAutoMatchTimer. It then creates the RtcEngine
 * with eventHandler, enables video, attaches the local preview and joins the channel under the
 * device's ANDROID_ID. Engine callbacks move onto the UI thread: a joining remote user gets a
 * renderer in the free container, and a remote user going offline ends the call through
 * onBackPressed. The callEnded flag makes cleanup and the fullscreen-ad step run once, and tells
 * onDestroy the channel was already left.
 */
package com.elvinor.Activity.VideoCall;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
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

import com.dhyan.globalvideocall.livevidecall.R;
import com.elvinor.Activity.BaseActivity;
import com.elvinor.Activity.RateUsActivity;

import app.videocall.listeners.OtherReportListHideListener;
import app.videocall.listeners.OtherAutoMatchTimer;
import app.videocall.listeners.OtherBlockUserClickListener;
import app.videocall.listeners.OtherReportOtherReasonListener;
import app.videocall.listeners.OtherReportLanguageListener;
import app.videocall.listeners.OtherReportInappropriateListener;
import app.videocall.listeners.OtherReportPornographicListener;
import app.videocall.listeners.ToastRunnable;
import app.videocall.listeners.OtherReportListToggleListener;

import app.nativeads.FullscreenAdLauncher;

import app.ads.AdManager;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import app.constants.AppConstants;

public class AgoraCallOtherActivity extends BaseActivity {

    /**
     * Created in onCreate; if creation throws, onCreate returns before any other engine call is
     * made.
     */
    public RtcEngine rtcEngine;
    public String reportReason;

    /**
     * Canvases for the local and remote renderer views; cleanup sets them to null, and
     * removeFromParent and swapCanvasContainers do nothing for a null canvas.
     */
    public VideoCanvas localCanvas;
    public VideoCanvas remoteCanvas;

    public FrameLayout myVideoContainer;
    public ImageView muteButton;
    /**
     * Local audio mute state; it starts false, so the first tap on the mute button mutes.
     */
    public boolean muted;
    public RelativeLayout otherVideoContainer,mainView;
    public ImageView reportButton,blockButton;
    public LinearLayout reportList;
    public TextView inappropriateText, pornographicText, languageText, otherText;


    /**
     * Set after the first run of onBackPressed; it stops repeated cleanup and ad launches, and
     * makes onDestroy skip leaving the channel again.
     */
    public boolean callEnded = false;
    /**
     * Cleared when a remote user joins or when the call is ended by back or destroy.
     */
    public boolean waitingForRemote = true;

    public ImageView endCallButton;
    public RelativeLayout connectingView;

    /**
     * Each callback posts its work with runOnUiThread, so view and field changes happen on the
     * main thread.
     */
    public final IRtcEngineEventHandler eventHandler = new IRtcEngineEventHandler() {
         @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Masking with 0xFFFFFFFFL widens the int uid to an unsigned long, so a
                    // negative int logs as a positive number; for example, -1 logs as 4294967295.
                    Log.i("TAG", "Join channel success, uid: " + (uid & 0xFFFFFFFFL));
                }
            });
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Attaches the remote renderer and marks the wait as over; setupRemoteVideo
                    // ignores any later join while a remote canvas exists.
                    Log.i(AgoraCallOtherActivity.class.getSimpleName(), "First remote video decoded, uid: " + (uid & 0xFFFFFFFFL));
                    setupRemoteVideo(uid);
                    waitingForRemote = false;
                }
            });
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Shows the connecting overlay, drops the remote canvas if it belongs to this
                    // uid, then ends the call through the same path as the back button.
                    connectingView.setVisibility(View.VISIBLE);
                    Log.i(AgoraCallOtherActivity.class.getSimpleName(), "User offline, uid: " + (uid & 0xFFFFFFFFL));
                    onRemoteUserLeft(uid);
                    onBackPressed();
                }
            });
        }
    };



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agora_call);


        // Marks a call as running in shared state before any view setup.
        AppConstants.isCallActive =true;
        endCallButton = findViewById(R.id.IV_CallEnd);
        myVideoContainer = findViewById(R.id.my_video_container);
        otherVideoContainer = findViewById(R.id.other_video_container);
        connectingView = findViewById(R.id.RV_ConnectingView);
        muteButton = findViewById(R.id.IV_Mute);
        inappropriateText = findViewById(R.id.TV_Inappropriate);
        pornographicText = findViewById(R.id.TV_Pornographic);
        languageText = findViewById(R.id.TV_Language);
        otherText = findViewById(R.id.TV_Other);
        reportList = findViewById(R.id.LL_ReportList);
        reportButton = findViewById(R.id.IV_Report);
        blockButton = findViewById(R.id.IV_Block);
        mainView = findViewById(R.id.RL_mainView);



        // Each listener is given this activity, so it can work with the activity's public fields
        // and methods.
        reportButton.setOnClickListener(new OtherReportListToggleListener(this));
        blockButton.setOnClickListener(new OtherBlockUserClickListener(this));
        inappropriateText.setOnClickListener(new OtherReportInappropriateListener(this));
        pornographicText.setOnClickListener(new OtherReportPornographicListener(this));
        languageText.setOnClickListener(new OtherReportLanguageListener(this));
        otherText.setOnClickListener(new OtherReportOtherReasonListener(this));
        mainView.setOnClickListener(new OtherReportListHideListener(this));
        AppConstants.isCallActive = true;

        // The timer starts only when the config exists and its is_show_dummy_video flag is exactly
        // 1; a null config or a null flag skips it.
        if (AdManager.config != null && AdManager.config.is_show_dummy_video != null && AdManager.config.is_show_dummy_video == 1) {
            new OtherAutoMatchTimer(this, 10000L, 9999L).start();
        }



        // If engine creation throws, the call is ended and a toast is queued. Returning stops the
        // video setup below, which needs rtcEngine.
        try {
            rtcEngine = RtcEngine.create(getBaseContext(), AppConstants.otherAppId, eventHandler);
        } catch (Exception e) {
            Log.e(AgoraCallOtherActivity.class.getSimpleName(), Log.getStackTraceString(e));
            onBackPressed();
            runOnUiThread(new ToastRunnable(AgoraCallOtherActivity.this, "oops, something went wrong"));
            return;
        }
        rtcEngine.enableVideo();
        // Encodes at 640x360 and 15 fps in fixed portrait, with 0 passed as the third argument;
        // ChatViewActivity uses the same settings.
        rtcEngine.setVideoEncoderConfiguration(new VideoEncoderConfiguration(
                VideoEncoderConfiguration.VD_640x360,
                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                0,
                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
        ));
        // The local preview is placed in myVideoContainer before the join, which is where
        // setupRemoteVideo looks for it.
        setupLocalVideo();
        // Joins with the prepared token and channel from AppConstants, using the ANDROID_ID string
        // as a user account instead of a numeric uid.
        rtcEngine.joinChannelWithUserAccount(AppConstants.otherToken, AppConstants.otherChannelName , Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    /**
     * Shows a confirmation toast on the UI thread and then ends the call through onBackPressed.
     */
    public static void reportUser(AgoraCallOtherActivity activity, String reason){
        activity.runOnUiThread(new ToastRunnable(activity,"User Reported Successfully"));
        activity.onBackPressed();
    }

    /**
     * Flips muted, applies it to the outgoing audio stream and sets the matching icon; for
     * example, the first tap mutes and shows the mute icon.
     */
    public void checkMuteAudioOrNot(View view) {
        muted = !muted;
        rtcEngine.muteLocalAudioStream(muted);
        int res = muted ? R.drawable.ic_call_microphone_mute : R.drawable.ic_microphone;
        muteButton.setImageResource(res);
    }

    public void checkSwitchCameraOrNot(View view) {
        rtcEngine.switchCamera();
    }

    /**
     * Detaches both renderer views, nulls their canvases, leaves the channel if an engine exists,
     * destroys the engine instance and shows the connecting overlay.
     */
    public final void removeCanvasFromContainerAndLeaveChannel() {
        removeFromParent(localCanvas);
        localCanvas = null;
        removeFromParent(remoteCanvas);
        remoteCanvas = null;
        if (rtcEngine != null) {
            rtcEngine.leaveChannel();
        }
        RtcEngine.destroy();
        connectingView.setVisibility(View.VISIBLE);
    }


    /**
     * Returns the container the view was taken out of, or null for a null canvas or a view with no
     * parent; swapCanvasContainers relies on this return value to decide where the view goes next.
     */
    public final ViewGroup removeFromParent(VideoCanvas canvas) {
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
     * Moves the view to the other container and sets its media-overlay z-order: true when it lands
     * in myVideoContainer, false in otherVideoContainer. This way the surface in myVideoContainer
     * draws above the other one.
     */
    public final void swapCanvasContainers(VideoCanvas canvas) {
        ViewGroup container = removeFromParent(canvas);
        if (container == myVideoContainer) {
            if (canvas.view instanceof SurfaceView) {
                ((SurfaceView) canvas.view).setZOrderMediaOverlay(false);
            }

            otherVideoContainer.addView(canvas.view);
        } else if (container == otherVideoContainer) {
            if (canvas.view instanceof SurfaceView) {
                ((SurfaceView) canvas.view).setZOrderMediaOverlay(true);
            }

            myVideoContainer.addView(canvas.view);
        }
    }
    /**
     * Does not call super. On its first run it cleans up the call and starts the fullscreen ad
     * step; when AdManager.nextRotationIndex() returns 0 it passes a RateUsActivity intent as the
     * next screen, otherwise null.
     */
    @Override
    public void onBackPressed() {
        waitingForRemote = false;
        if (!callEnded) {
            removeCanvasFromContainerAndLeaveChannel();

            if (AdManager.nextRotationIndex() == 0) {
                Intent next = new Intent(AgoraCallOtherActivity.this, RateUsActivity.class);

                FullscreenAdLauncher.showFullscreenAtInterval(this, next, true);
            } else {
                FullscreenAdLauncher.showFullscreenAtInterval(this, null, true);
            }
            callEnded = true;
        }
    }

    private void setupRemoteVideo(int uid) {
        // The remote view goes into whichever container the local view is not using.
        connectingView.setVisibility(View.GONE);
        ViewGroup container = otherVideoContainer;
        // indexOfChild gives -1 when the local view is elsewhere. After a swap the local view sits
        // in otherVideoContainer, so the remote view then goes into myVideoContainer.
        if (container.indexOfChild(localCanvas.view) > -1) {
            container = myVideoContainer;
        }

        // While a remote canvas exists, further joins are ignored, so only the first remote user
        // is shown.
        if (remoteCanvas != null) {
            return;
        }

        SurfaceView view = RtcEngine.CreateRendererView(getBaseContext());
        // The overlay z-order is on only when the remote view lands in myVideoContainer, the same
        // rule swapCanvasContainers uses.
        view.setZOrderMediaOverlay(container == myVideoContainer);
        container.addView(view);

        // The canvas keeps the uid so onRemoteUserLeft can check whether the leaving user is the
        // one on screen.
        remoteCanvas = new VideoCanvas(view, VideoCanvas.RENDER_MODE_HIDDEN, uid);
        rtcEngine.setupRemoteVideo(remoteCanvas);
    }

    private void setupLocalVideo() {
        SurfaceView view = RtcEngine.CreateRendererView(getBaseContext());
        view.setZOrderMediaOverlay(true);
        myVideoContainer.addView(view);
        // The local canvas uses uid 0.
        localCanvas = new VideoCanvas(view, VideoCanvas.RENDER_MODE_HIDDEN, 0);
        rtcEngine.setupLocalVideo(localCanvas);
    }

    /**
     * Removes the remote view only when the leaving uid matches the shown canvas, so another
     * user's departure leaves it in place.
     */
    private void onRemoteUserLeft(int uid) {
        if (remoteCanvas != null && remoteCanvas.uid == uid) {
            removeFromParent(remoteCanvas);
            remoteCanvas = null;
        }
    }

    /**
     * Swapping both views makes the local and remote feeds trade containers.
     */
    public void onContainerClick(View view) {
        swapCanvasContainers(localCanvas);
        swapCanvasContainers(remoteCanvas);
    }

    /**
     * Leaves the channel and destroys the engine only if onBackPressed has not already done so.
     */
    @Override
    public void onDestroy() {
        waitingForRemote = false;
        if (!callEnded) {
            rtcEngine.leaveChannel();
            RtcEngine.destroy();
        }
        super.onDestroy();
    }

    public void onEndCallClick(View view) {
        onBackPressed();
    }
}
