// Stand-in for ExoPlayer's MediaSource: here a medium the player can open and whose play time it can read.
package com.google.android.exoplayer2.source;

import java.io.IOException;
import java.io.InputStream;

public interface MediaSource {

    InputStream open() throws IOException;

    // The play time given by the medium's first bytes, 0 when they give none.
    long getDurationMs(byte[] head, int length);
}
