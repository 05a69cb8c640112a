// Stands in for ExoPlayer's AudioAttributes: the content type of the media.
package com.google.android.exoplayer2.audio;

public final class AudioAttributes {
    public final int contentType;

    public AudioAttributes(int contentType) {
        this.contentType = contentType;
    }
}
