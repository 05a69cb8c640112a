// Stand-in for ExoPlayer's SimpleExoPlayer: reads its media and reports READY, ENDED or an error; it renders nothing.
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.MediaSource;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

// The media is read on a background thread: READY when data arrives, ENDED when the media's play time has run after
// the read (both on the main looper). While it plays it holds audio focus through its audio focus manager.
public class SimpleExoPlayer implements Player {

    public static final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public SimpleExoPlayer build() {
            return new SimpleExoPlayer(this);
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Player.EventListener> listeners = new CopyOnWriteArrayList<>();
    private final AudioFocusManager audioFocusManager;
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;
    private boolean released;
    // Each prepare starts a load; stop, release and errors make the reports of an earlier load stale.
    private volatile int loadId;
    private boolean loaded;
    private long remainingPlayMs;
    private long playStartedAt = -1;
    private final Runnable endOfMedia = () -> {
        playStartedAt = -1;
        remainingPlayMs = 0;
        setState(STATE_ENDED);
    };

    protected SimpleExoPlayer(Builder builder) {
        audioFocusManager = new AudioFocusManager(builder.context, this);
    }

    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (released || this.playWhenReady == playWhenReady) {
            return;
        }
        this.playWhenReady = playWhenReady;
        if (playWhenReady && playbackState != STATE_IDLE) {
            audioFocusManager.requestAudioFocus();
        }
        updatePlayTime();
    }

    // Nothing is rendered, so the scaling mode has no effect.
    public void setVideoScalingMode(int videoScalingMode) {
    }

    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        if (released || playbackState != STATE_IDLE) {
            return;
        }
        final int id = ++loadId;
        setState(STATE_BUFFERING);
        if (playWhenReady) {
            audioFocusManager.requestAudioFocus();
        }
        Thread loader = new Thread(() -> load(id, mediaSource), "ExoPlayer:Loader");
        loader.setDaemon(true);
        loader.start();
    }

    public boolean isPlaying() {
        return playWhenReady && playbackState == STATE_READY;
    }

    public void stop(boolean reset) {
        if (released) {
            return;
        }
        cancelLoad();
        setState(STATE_IDLE);
    }

    public void release() {
        if (released) {
            return;
        }
        cancelLoad();
        released = true;
        listeners.clear();
    }

    // On the loader thread.
    private void load(int id, MediaSource source) {
        try (InputStream in = source.open()) {
            byte[] head = new byte[4096];
            int length = in.readNBytes(head, 0, head.length);
            if (length <= 0) {
                throw new IOException("The media has no data");
            }
            post(id, () -> setState(STATE_READY));
            final long mediaPlayMs = source.getDurationMs(head, length);
            in.transferTo(OutputStream.nullOutputStream());
            post(id, () -> {
                loaded = true;
                remainingPlayMs = mediaPlayMs;
                updatePlayTime();
            });
        } catch (Exception e) {
            ExoPlaybackException error = ExoPlaybackException.createForSource(
                    e instanceof IOException ? (IOException) e : new IOException(e));
            post(id, () -> {
                cancelLoad();
                for (Player.EventListener listener : listeners) {
                    listener.onPlayerError(error);
                }
                setState(STATE_IDLE);
            });
        }
    }

    private void post(int id, Runnable report) {
        mainHandler.post(() -> {
            if (id == loadId && !released) {
                report.run();
            }
        });
    }

    private void cancelLoad() {
        loadId++;
        loaded = false;
        mainHandler.removeCallbacks(endOfMedia);
        playStartedAt = -1;
        audioFocusManager.abandonAudioFocus();
    }

    private void setState(int state) {
        if (playbackState == state) {
            return;
        }
        playbackState = state;
        updatePlayTime();
        for (Player.EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }

    // The play time runs once the media is read, while it plays; the end comes when it has run out.
    private void updatePlayTime() {
        boolean running = loaded && isPlaying();
        if (running && playStartedAt < 0) {
            playStartedAt = SystemClock.uptimeMillis();
            mainHandler.postDelayed(endOfMedia, remainingPlayMs);
        } else if (!running && playStartedAt >= 0) {
            mainHandler.removeCallbacks(endOfMedia);
            remainingPlayMs -= SystemClock.uptimeMillis() - playStartedAt;
            playStartedAt = -1;
        }
    }
}
