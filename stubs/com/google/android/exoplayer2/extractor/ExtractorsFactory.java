// Stand-in for ExoPlayer's ExtractorsFactory: here it reads a medium's play time from its first bytes.
package com.google.android.exoplayer2.extractor;

public interface ExtractorsFactory {

    // 0 when the bytes give no play time.
    long getDurationMs(byte[] head, int length);
}
