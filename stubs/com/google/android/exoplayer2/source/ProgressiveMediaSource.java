// Stand-in for ExoPlayer's ProgressiveMediaSource: a medium read from its URI by a data source from start to end.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.upstream.DataSource;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public final class ProgressiveMediaSource implements MediaSource {

    public static final class Factory {
        private final DataSource.Factory dataSourceFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public ProgressiveMediaSource createMediaSource(MediaItem mediaItem) {
            return new ProgressiveMediaSource(mediaItem, dataSourceFactory);
        }
    }

    private final MediaItem mediaItem;
    private final DataSource.Factory dataSourceFactory;

    private ProgressiveMediaSource(MediaItem mediaItem, DataSource.Factory dataSourceFactory) {
        this.mediaItem = mediaItem;
        this.dataSourceFactory = dataSourceFactory;
    }

    @Override
    public InputStream open() throws IOException {
        return dataSourceFactory.createDataSource().open(mediaItem.uri);
    }

    // WAV: a RIFF "WAVE" file of chunks; play time = size of the "data" chunk / byte rate of the "fmt " chunk.
    @Override
    public long getDurationMs(byte[] head, int length) {
        // A medium that is not RIFF WAVE gets 0 here, as does one whose data chunk starts beyond
        // the bytes read, whereas ExoPlayer's real class detects many formats with its extractors.
        if (length < 12 || !isTag(head, 0, "RIFF") || !isTag(head, 8, "WAVE")) {
            return 0;
        }
        ByteBuffer bytes = ByteBuffer.wrap(head, 0, length).order(ByteOrder.LITTLE_ENDIAN);
        long byteRate = 0;
        long at = 12;
        while (at + 8 <= length) {
            int chunk = (int) at;
            long size = bytes.getInt(chunk + 4) & 0xffffffffL;
            if (isTag(head, chunk, "fmt ") && chunk + 20 <= length) {
                byteRate = bytes.getInt(chunk + 16) & 0xffffffffL;
            } else if (isTag(head, chunk, "data")) {
                return byteRate > 0 ? size * 1000 / byteRate : 0;
            }
            at += 8 + size + (size & 1);
        }
        return 0;
    }

    private static boolean isTag(byte[] head, int at, String tag) {
        return new String(head, at, 4, StandardCharsets.US_ASCII).equals(tag);
    }
}
