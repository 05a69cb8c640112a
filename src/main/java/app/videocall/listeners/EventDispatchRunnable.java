/*
 * Holds a callback source and one int so the work can run later as a Runnable. For the chat
 * screen's RTC handler, it either removes a departed remote user's video or attaches a newly
 * joined one. Both RTC cases read and write ChatViewActivity fields: remoteCanvas, the two video
 * containers, callActive and rtcEngine. For ExoPlayer's audio focus listener, it maps a platform
 * focus-change code to a focus state and a player command on that listener's AudioFocusManager.
 */
package app.videocall.listeners;

import android.media.AudioManager;
import android.util.Log;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.elvinor.Activity.VideoCall.ChatViewActivity;
import com.google.android.exoplayer2.AudioFocusManager;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.audio.AudioAttributes;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

/**
 * One runnable type carries three events. kind decides how source is cast, so it must match the
 * constructor used.
 */
public final class EventDispatchRunnable implements Runnable {
    // 0: remote user left, 1: remote user joined, 2: audio focus change
    public final int kind;
    /**
     * Holds an RtcEventHandler for kinds 0 and 1, and an AudioFocusListener for kind 2.
     */
    public final Object source;
    /**
     * Holds the remote uid for kinds 0 and 1, and the AudioManager focus-change code for kind 2.
     */
    public final int value;

    /**
     * The caller supplies kind. Only 0 and 1 have their own RTC branches; any other value is
     * routed to the audio-focus default branch.
     */
    public EventDispatchRunnable(ChatViewActivity.RtcEventHandler handler, int uid, int kind) {
        this.kind = kind;
        this.source = handler;
        this.value = uid;
    }

    /**
     * Always sets kind 2, which the switch handles in its default branch.
     */
    public EventDispatchRunnable(AudioFocusManager.AudioFocusListener listener, int focusChange) {
        this.kind = 2;
        this.source = listener;
        this.value = focusChange;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ChatViewActivity.RtcEventHandler handler = (ChatViewActivity.RtcEventHandler) this.source;
                final int uid = this.value;
                final ChatViewActivity activity = handler.activity;
                final VideoCanvas remoteCanvas = activity.remoteCanvas;
                // Only the canvas whose uid matches the user who left is removed. onBackPressed
                // runs regardless, so any remote user leaving closes the screen.
                if (remoteCanvas != null && remoteCanvas.uid == uid) {
                    activity.removeFromParent(remoteCanvas);
                    activity.remoteCanvas = null;
                }
                activity.onBackPressed();
                return;
            }
            case 1: {
                ChatViewActivity.RtcEventHandler handler = (ChatViewActivity.RtcEventHandler) this.source;
                final int uid = this.value;
                final ChatViewActivity activity = handler.activity;
                activity.callActive = false;
                ViewGroup videoContainer = activity.remoteVideoContainer;
                // If the local preview currently sits in the remote container because the two
                // views were swapped, the new remote view goes into the local container instead.
                if (videoContainer.indexOfChild(activity.localCanvas.view) > -1) {
                    videoContainer = activity.localVideoContainer;
                }
                // A join while a remote canvas already exists adds nothing, so at most one remote
                // video is rendered.
                if (activity.remoteCanvas == null) {
                    final SurfaceView remoteView = RtcEngine.CreateRendererView(activity.getBaseContext());
                    // The media-overlay z-order is set only when the remote view lands in the
                    // local container, which layers it above the other video surface.
                    remoteView.setZOrderMediaOverlay(videoContainer == activity.localVideoContainer);
                    videoContainer.addView(remoteView);
                    activity.remoteCanvas = new VideoCanvas(remoteView, VideoCanvas.RENDER_MODE_HIDDEN, uid);
                    activity.rtcEngine.setupRemoteVideo(activity.remoteCanvas);
                }
                return;
            }
            default: {
                AudioFocusManager.AudioFocusListener listener = (AudioFocusManager.AudioFocusListener) this.source;
                int focusChange = this.value;
                AudioFocusManager focusManager = listener.audioFocusManager;
                // CAN_DUCK and TRANSIENT take the transient-loss path below. LOSS stops playback
                // and abandons focus, GAIN resumes, and any other code is only logged.
                if (focusChange != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK
                        && focusChange != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                    if (focusChange != AudioManager.AUDIOFOCUS_LOSS) {
                        if (focusChange != AudioManager.AUDIOFOCUS_GAIN) {
                            Log.w("AudioFocusManager", "Unknown focus change type: " + focusChange);
                        } else {
                            // On regaining focus, the state is marked as having focus and the
                            // player is told to play once ready.
                            focusManager.setAudioFocusState(AudioFocusManager.AUDIO_FOCUS_STATE_HAVE_FOCUS);
                            focusManager.executePlayerCommand(AudioFocusManager.PLAYER_COMMAND_PLAY_WHEN_READY);
                        }
                    } else {
                        // On permanent loss, the player is told not to play and focus is given up,
                        // so it must be requested again before playback.
                        focusManager.executePlayerCommand(AudioFocusManager.PLAYER_COMMAND_DO_NOT_PLAY);
                        focusManager.abandonAudioFocus();
                    }
                } else {
                    // Transient loss: duck unless the content should pause instead
                    if (focusChange != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                        AudioAttributes attributes = focusManager.audioAttributes;
                        // With CAN_DUCK and non-speech or unset attributes, only the state changes
                        // to ducking and no player command is sent. Speech content falls through
                        // to the wait path below.
                        if (attributes == null || attributes.contentType != C.CONTENT_TYPE_SPEECH) {
                            focusManager.setAudioFocusState(AudioFocusManager.AUDIO_FOCUS_STATE_LOSS_TRANSIENT_DUCK);
                            return;
                        }
                    }
                    // Reached for a plain transient loss and for a duck request on speech content:
                    // the player waits for a later focus callback.
                    focusManager.executePlayerCommand(AudioFocusManager.PLAYER_COMMAND_WAIT_FOR_CALLBACK);
                    focusManager.setAudioFocusState(AudioFocusManager.AUDIO_FOCUS_STATE_LOSS_TRANSIENT);
                }
                return;
            }
        }
    }
}
