// Stands in for ExoPlayer's AudioFocusManager (and its listener AudioFocusListener).
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.audio.AudioAttributes;

import app.videocall.listeners.EventDispatchRunnable;

// It holds the player's audio focus through AudioManager and hands each focus change to the project's
// EventDispatchRunnable (kind 2), which calls setAudioFocusState, executePlayerCommand and abandonAudioFocus.
public class AudioFocusManager {
    public static final int PLAYER_COMMAND_DO_NOT_PLAY = -1;
    public static final int PLAYER_COMMAND_WAIT_FOR_CALLBACK = 0;
    public static final int PLAYER_COMMAND_PLAY_WHEN_READY = 1;
    public static final int AUDIO_FOCUS_STATE_NO_FOCUS = 0;
    public static final int AUDIO_FOCUS_STATE_HAVE_FOCUS = 1;
    public static final int AUDIO_FOCUS_STATE_LOSS_TRANSIENT = 2;
    public static final int AUDIO_FOCUS_STATE_LOSS_TRANSIENT_DUCK = 3;

    // The player's audio attributes; its media is a call.
    public AudioAttributes audioAttributes = new AudioAttributes(C.CONTENT_TYPE_SPEECH);
    public int audioFocusState;
    public final AudioFocusListener focusListener = new AudioFocusListener(this);
    final Handler handler = new Handler(Looper.getMainLooper());
    private final AudioManager audioManager;
    private final SimpleExoPlayer player;

    public AudioFocusManager(Context context, SimpleExoPlayer player) {
        this.audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        this.player = player;
    }

    // Asked for when the player starts playing.
    public void requestAudioFocus() {
        if (audioFocusState == AUDIO_FOCUS_STATE_HAVE_FOCUS) {
            return;
        }
        int result = audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            setAudioFocusState(AUDIO_FOCUS_STATE_HAVE_FOCUS);
        }
    }

    public void setAudioFocusState(int audioFocusState) {
        this.audioFocusState = audioFocusState;
    }

    // Waiting for the next focus change leaves the player as it is.
    public void executePlayerCommand(int playerCommand) {
        if (playerCommand == PLAYER_COMMAND_PLAY_WHEN_READY) {
            player.setPlayWhenReady(true);
        } else if (playerCommand == PLAYER_COMMAND_DO_NOT_PLAY) {
            player.setPlayWhenReady(false);
        }
    }

    // Gives up the focus if it is held.
    public void abandonAudioFocus() {
        if (audioFocusState == AUDIO_FOCUS_STATE_NO_FOCUS) {
            return;
        }
        audioManager.abandonAudioFocus(focusListener);
        setAudioFocusState(AUDIO_FOCUS_STATE_NO_FOCUS);
    }

    public static final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
        public final AudioFocusManager audioFocusManager;

        public AudioFocusListener(AudioFocusManager audioFocusManager) {
            this.audioFocusManager = audioFocusManager;
        }

        // ExoPlayer posts the change to its own thread; the project's EventDispatchRunnable is that runnable.
        @Override
        public void onAudioFocusChange(int focusChange) {
            audioFocusManager.handler.post(new EventDispatchRunnable(this, focusChange));
        }
    }
}
