// Stand-in for ExoPlayer's constants class C: the video scaling mode the app asks for and the content type of speech.
package com.google.android.exoplayer2;

public final class C {
    public static final int VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING = 2;
    public static final int CONTENT_TYPE_SPEECH = 1;

    private C() {
    }
}
