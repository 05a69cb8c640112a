package app.videocall.listeners;

import android.util.Log;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.elvinor.Activity.VideoCall.ChatViewActivity;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

import z3.d_2;

/**
 * One runnable type carries three events. kind decides how payload is cast, so it must match the
 * constructor used.
 */
public final class EventDispatchRunnable implements Runnable {
    // 0: remote user left, 1: remote user joined, 2: audio focus change
    public final int kind;
    public final Object payload;
    public final int value;

    /**
     * kind must be 0 or 1 here. Any other value reaches the default branch and fails the cast.
     */
    public EventDispatchRunnable(ChatViewActivity.RtcEventHandler parent, int uid, int kind) {
        this.kind = kind;
        this.payload = parent;
        this.value = uid;
    }

    public EventDispatchRunnable(d_2.a_2 instance, int focusChange) {
        this.kind = 2;
        this.payload = instance;
        this.value = focusChange;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ChatViewActivity.RtcEventHandler handler = (ChatViewActivity.RtcEventHandler) this.payload;
                final int uid = this.value;
                final ChatViewActivity activity = handler.activity;
                final VideoCanvas remoteCanvas = activity.remoteCanvas;
                // The canvas is dropped only if the departing uid matches. The back action runs
                // for any uid.
                if (remoteCanvas != null && remoteCanvas.uid == uid) {
                    activity.removeFromParent(remoteCanvas);
                    activity.remoteCanvas = null;
                }
                activity.onBackPressed();
                return;
            }
            case 1: {
                ChatViewActivity.RtcEventHandler handler = (ChatViewActivity.RtcEventHandler) this.payload;
                final int uid = this.value;
                final ChatViewActivity activity = handler.activity;
                  activity.callActive = false;
                  ViewGroup videoContainer = activity.remoteVideoContainer;
                  // If the local view was moved into the remote container, the remote view goes
                  // into the local one.
                  if (videoContainer.indexOfChild(activity.localCanvas.view) > -1) {
                      videoContainer = activity.localVideoContainer;
                  }
                  // An existing canvas is kept, so a repeated join adds no second view.
                  if (activity.remoteCanvas == null) {
                      final SurfaceView remoteView = RtcEngine.CreateRendererView(activity.getBaseContext());
                      boolean _boolean = false;
                      if (videoContainer == activity.localVideoContainer) {
                          _boolean = true;
                      }
                      // True only in the local container, so this surface draws above the other
                      // video surface.
                      remoteView.setZOrderMediaOverlay(_boolean);
                      videoContainer.addView(remoteView);
                      activity.remoteCanvas = new VideoCanvas(remoteView, 1, uid);
                      activity.rtcEngine.setupRemoteVideo(activity.remoteCanvas);
                }
                return;
            }
            default: {
                d_2.a_2 listener = (d_2.a_2) this.payload;
                int focusChange = this.value;
                d_2 focusManager = listener.this$0;
                // Values follow AudioManager focus changes: -3 and -2 transient loss, -1 loss, 1
                // gain.
                if (focusChange != -3 && focusChange != -2) {
                    if (focusChange != -1) {
                        if (focusChange != 1) {
                            // Any other value is only logged.
                            Log.w("AudioFocusManager", "Unknown focus change type: " + focusChange);
                        } else {
                            focusManager.d(1);
                            focusManager.b(1);
                        }
                    } else {
                        focusManager.b(-1);
                        focusManager.a();
                    }
                } else {
                    // Transient loss: duck unless the content should pause instead
                    if (focusChange != -2) {
                        b4.d_2 attributes = focusManager.d;
                        if (attributes == null || attributes.a != 1) {
                            focusManager.d(3);
                            return;
                        }
                    }
                    focusManager.b(0);
                    focusManager.d(2);
                }
                return;
            }
        }
    }
}
