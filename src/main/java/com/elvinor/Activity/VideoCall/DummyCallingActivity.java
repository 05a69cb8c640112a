/*
 * Presents a video call screen whose remote side is a media clip, played full-screen through
 * ExoPlayer from the URI in the "Random" intent extra, while the device camera feeds a local
 * preview. onCreate wires the player, the camera and six click listeners, each built with this
 * activity, and starts a 4-second watchdog that offers to end the call if the player has not
 * reached READY. PlayerEventListener sets playbackReady and hides the progress overlay on READY,
 * and calls finishCall on ENDED. finishCall releases the player and, once per activity through
 * callEnded, hands off to the fullscreen ad launcher. onPause releases the camera and onResume
 * reopens it.
 */
package com.elvinor.Activity.VideoCall;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dhyan.globalvideocall.livevidecall.R;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.elvinor.Activity.BaseActivity;
import com.elvinor.Activity.RateUsActivity;

import app.videocall.listeners.BlockUserClickListener;
import app.videocall.listeners.CameraSwitchListener;
import app.videocall.listeners.DummyMicToggleListener;
import app.videocall.listeners.EndCallListener;
import app.videocall.listeners.ReportUserListener;
import app.videocall.listeners.DummyReportListToggleListener;

import app.ads.AdManager;
import app.nativeads.FullscreenAdLauncher;

import camera.CameraPreview;

public class DummyCallingActivity extends BaseActivity {


    /**
     * Views and state are public, and each click listener set up in onCreate is constructed with
     * this activity.
     */
    public ImageView switchCameraButton,unmuteButton,disconnectButton,blockButton,reportButton;
    public RelativeLayout progressLayout;
    public PlayerView playerView;
    public Camera camera;
    public LinearLayout reportListLayout,previewContainer;
    public String randomUserId;
    public CameraPreview cameraPreview;
    public Context context;
    public SimpleExoPlayer player;
    /**
     * micMuted starts false and frontCamera starts true, and nothing in this class changes either
     * of them.
     */
    public Boolean micMuted = false;
    public boolean frontCamera = true;
    /**
     * callEnded defaults to false and is set only in finishCall, so the overlay and ad handoff
     * there run at most once.
     */
    public boolean callEnded;
    /**
     * playbackReady is true only between the player's READY and ENDED states, and the watchdog in
     * onCreate reads it.
     */
    public boolean playbackReady = false;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dummy_calling);
        previewContainer = findViewById(R.id.cPreview);
        progressLayout=findViewById(R.id.main_progress);
        switchCameraButton=findViewById(R.id.swipe);
        unmuteButton=findViewById(R.id.unmute);
        blockButton=findViewById(R.id.block);
        disconnectButton=findViewById(R.id.disconect);
        reportListLayout=findViewById(R.id.LL_ReportList);
        reportButton=findViewById(R.id.IV_Report);




        context= this;
        randomUserId = getIntent().getStringExtra("Random");
        playerView=findViewById(R.id.video_view);
        playerView.setControllerAutoShow(false);
        playerView.setUseController(false);
        playerView.requestFocus();
        player = new SimpleExoPlayer.Builder(this).build();
        playerView.setPlayer(player);
        // The clip URI comes straight from the "Random" extra; DefaultDataSourceFactory resolves
        // both local and network URIs for the single-file progressive source.
        Uri audioUri = Uri.parse(randomUserId);
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, "exoplayer-codelab");
        ProgressiveMediaSource audioSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(audioUri));
        // play-when-ready is set before prepare so playback begins as soon as enough is buffered,
        // and the scaling mode crops the video to fill the view.
        player.setPlayWhenReady(true);
        player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
        player.addListener(new PlayerEventListener());
        // The player holds exactly one source, so the call is a single clip. When it reaches state
        // 4, the listener ends the call.
        player.prepare(audioSource, false, false);
        // Create an instance of Camera
        camera = Camera.open(1);
        // Rotating the display 90 degrees gives a portrait preview; the preview view is attached
        // to its container before startPreview is called.
        camera.setDisplayOrientation(90);
        cameraPreview = new CameraPreview(this, camera);
        previewContainer.addView(cameraPreview);
        camera.startPreview();
        // The progress overlay stays visible until the listener sees READY, and finishCall shows
        // it again.
        progressLayout.setVisibility(View.VISIBLE);

        switchCameraButton.setOnClickListener(new CameraSwitchListener(this));
        unmuteButton.setOnClickListener(new  DummyMicToggleListener(this));
        blockButton.setOnClickListener(new BlockUserClickListener(this));
        reportButton.setOnClickListener(new DummyReportListToggleListener(this));
        reportListLayout.setOnClickListener(new ReportUserListener(this));
        disconnectButton.setOnClickListener(new EndCallListener(this));

        // After 4000 ms the watchdog does nothing if the activity is finishing or the player has
        // reached READY; otherwise it shows a one-button dialog whose OK ends the call.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Timeout code...
                if (!DummyCallingActivity.this.isFinishing()) {
                    if (!playbackReady) {
                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(DummyCallingActivity.this);
                        builder.setMessage("Error connecting to user. Try again?");
                        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                finishCall();
                            }
                        };
                        builder.setPositiveButton("OK", listener);
                        androidx.appcompat.app.AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                    }
                }
            }
        }, 4000);

    }

    @Override
    public void onResume() {
        super.onResume();
        // camera is null here only after onPause has released it, so the first resume after
        // onCreate keeps the camera opened there; a reopened camera is passed to the existing
        // preview view.
        if (camera == null) {
            camera = Camera.open(1);
            camera.setDisplayOrientation(90);
            cameraPreview.setCamera(camera);
            Log.d("nu", "null");
        } else {
            Log.d("nu", "no null");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing the camera while paused frees it for other apps, and setting the field to null
        // is what makes onResume reopen it.
        if (camera != null) {
            camera.stopPreview();
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onBackPressed() {
        finishCall();
    }
    /**
     * The player is stopped if playing and released on every call, but the overlay and ad launch
     * run only on the first one. When AdManager.nextRotationIndex() returns 0, the launcher gets a
     * RateUsActivity intent; for any other value it gets null.
     */
    public void finishCall() {
        if(player != null) {
            if(player.isPlaying()) {
                player.stop(false);

            }

            player.release();
        }
        if(!callEnded) {
            progressLayout.setVisibility(View.VISIBLE);
            if(AdManager.nextRotationIndex() == 0) {
                FullscreenAdLauncher
                        .showFullscreenAtInterval(this, new Intent(this, RateUsActivity.class), true);

            } else {
                FullscreenAdLauncher.showFullscreenAtInterval(this, null, true);

            }
            callEnded = true;
        }

    }
    /**
     * Only ENDED and READY are handled; every other state leaves the overlay and playbackReady
     * unchanged.
     */
    public class PlayerEventListener implements Player.EventListener {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int state) {
            switch (state) {
                // ended
                case Player.STATE_ENDED:
                    playbackReady = false;
                    finishCall();
                    break;
                // ready
                case Player.STATE_READY:
                    progressLayout.setVisibility(View.GONE);
                    playbackReady = true;
                    break;
            }
        }
    }


}
