// Stand-in for Agora RTC's RtcEngine: channels kept in this process, joins and leaves reported on the main looper.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Engines joined to one channel see each other join (onUserJoined) and leave (onUserOffline) through their handlers.
public class RtcEngine {
    private static final int ERR_INVALID_ARGUMENT = -2;
    private static final int ERR_NOT_INITIALIZED = -7;
    private static final int ERR_JOIN_CHANNEL_REJECTED = -17;

    // channel name -> engines joined to it
    private static final Map<String, List<RtcEngine>> channels = new HashMap<>();
    private static int lastUid;
    // The SDK keeps one engine per process: destroy() ends the one created last.
    private static RtcEngine current;

    public final String appId;
    public final IRtcEngineEventHandler handler;
    public String channel;
    public int uid;
    public boolean destroyed;
    public VideoCanvas localCanvas;
    public VideoCanvas remoteCanvas;
    public boolean localAudioMuted;
    public boolean frontCamera = true;

    private RtcEngine(String appId, IRtcEngineEventHandler handler) {
        this.appId = appId;
        this.handler = handler;
    }

    public static RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (appId == null || appId.isEmpty()) {
            throw new Exception("RtcEngine failed to initialise: no app id");
        }
        synchronized (channels) {
            current = new RtcEngine(appId, handler);
            return current;
        }
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public static void destroy() {
        synchronized (channels) {
            if (current != null) {
                current.leaveChannel();
                current.destroyed = true;
                current = null;
            }
        }
    }

    /**
     * The token and optionalInfo are not checked; a zero uid takes the next counter value (1, 2,
     * 3…), where the real SDK assigns a random one.
     */
    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        return join(channelName, optionalUid);
    }

    /**
     * The user account is ignored: the engine joins as if the uid were 0 and takes the next
     * counter value.
     */
    public int joinChannelWithUserAccount(String token, String channelName, String userAccount) {
        return join(channelName, 0);
    }

    private int join(String channelName, int givenUid) {
        synchronized (channels) {
            if (destroyed) {
                return ERR_NOT_INITIALIZED;
            }
            if (channelName == null || channelName.isEmpty()) {
                return ERR_INVALID_ARGUMENT;
            }
            if (channel != null) {
                return ERR_JOIN_CHANNEL_REJECTED;
            }
            final int newUid = givenUid != 0 ? givenUid : ++lastUid;
            uid = newUid;
            channel = channelName;
            // Here elapsed is always 0 and handlers run on the main looper, whereas the real SDK
            // calls them on its own thread.
            post(this, () -> handler.onJoinChannelSuccess(channelName, newUid, 0));
            List<RtcEngine> members = channels.computeIfAbsent(channelName, name -> new ArrayList<>());
            for (RtcEngine other : members) {
                final int otherUid = other.uid;
                post(other, () -> other.handler.onUserJoined(newUid, 0));
                post(this, () -> handler.onUserJoined(otherUid, 0));
            }
            members.add(this);
            return 0;
        }
    }

    public int leaveChannel() {
        synchronized (channels) {
            if (destroyed) {
                return ERR_NOT_INITIALIZED;
            }
            if (channel == null) {
                return 0;
            }
            List<RtcEngine> members = channels.get(channel);
            members.remove(this);
            if (members.isEmpty()) {
                channels.remove(channel);
            }
            final int leftUid = uid;
            for (RtcEngine other : members) {
                post(other, () -> other.handler.onUserOffline(leftUid, 0));
            }
            channel = null;
            return 0;
        }
    }

    /**
     * Returns 0 and changes nothing; no video is captured or sent.
     */
    public int enableVideo() {
        if (destroyed) {
            return ERR_NOT_INITIALIZED;
        }
        return 0;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        if (destroyed) {
            return ERR_NOT_INITIALIZED;
        }
        return 0;
    }

    /**
     * Only stores the canvas; unlike the real engine, nothing is drawn into its view.
     */
    public int setupLocalVideo(VideoCanvas canvas) {
        if (destroyed) {
            return ERR_NOT_INITIALIZED;
        }
        localCanvas = canvas;
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        if (destroyed) {
            return ERR_NOT_INITIALIZED;
        }
        remoteCanvas = canvas;
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        if (destroyed) {
            return ERR_NOT_INITIALIZED;
        }
        localAudioMuted = muted;
        return 0;
    }

    public int switchCamera() {
        if (destroyed) {
            return ERR_NOT_INITIALIZED;
        }
        frontCamera = !frontCamera;
        return 0;
    }

    // A destroyed engine reports nothing more.
    private static void post(RtcEngine engine, Runnable callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!engine.destroyed) {
                callback.run();
            }
        });
    }
}
