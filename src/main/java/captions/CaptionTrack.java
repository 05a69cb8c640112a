package captions;

import java.util.List;

/**
 * Captions over time: a sorted list of event times and the cues shown at any time.
 */
public interface CaptionTrack {
    List<CaptionCue> cuesAt(long timeUs);

    long eventTime(int index);

    // The index of the first event after timeUs, or -1 when none remains.
    int nextEventIndex(long timeUs);

    int eventCount();
}
