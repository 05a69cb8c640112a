// Stands in for ExoPlayer's audio focus manager (and its listener a_2) under the names the project's code uses.
package z3;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.SimpleExoPlayer;

import app.videocall.listeners.EventDispatchRunnable;

// It holds the player's audio focus through AudioManager and hands each focus change to the project's
// EventDispatchRunnable (kind 2), which calls d(int) (set the focus state), b(int) (run a player command) and a().
public class d_2 {
    // The player's audio attributes; content type 1 (speech): its media is a call.
    public b4.d_2 d = new b4.d_2(1);
    // 0 no focus, 1 focus held, 2 lost for a while, 3 lost for a while with ducking allowed
    public int focusState;
    public final a_2 listener = new a_2(this);
    final Handler handler = new Handler(Looper.getMainLooper());
    private final AudioManager audioManager;
    private final SimpleExoPlayer player;

    public d_2(Context context, SimpleExoPlayer player) {
        this.audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        this.player = player;
    }

    // Asked for when the player starts playing.
    public void requestAudioFocus() {
        if (focusState == 1) {
            return;
        }
        int result = audioManager.requestAudioFocus(listener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            d(1);
        }
    }

    public void d(int focusState) {
        this.focusState = focusState;
    }

    // Player commands: 1 play when ready (resume), -1 do not play (pause), 0 wait for the next focus change.
    public void b(int playerCommand) {
        if (playerCommand == 1) {
            player.setPlayWhenReady(true);
        } else if (playerCommand == -1) {
            player.setPlayWhenReady(false);
        }
    }

    // Gives up the focus if it is held.
    public void a() {
        if (focusState == 0) {
            return;
        }
        audioManager.abandonAudioFocus(listener);
        d(0);
    }

    public static final class a_2 implements AudioManager.OnAudioFocusChangeListener {
        public final d_2 this$0;

        public a_2(d_2 manager) {
            this.this$0 = manager;
        }

        // ExoPlayer posts the change to its own thread; the project's EventDispatchRunnable is that runnable.
        @Override
        public void onAudioFocusChange(int focusChange) {
            this$0.handler.post(new EventDispatchRunnable(this, focusChange));
        }
    }
}
