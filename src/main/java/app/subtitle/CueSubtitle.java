/*
 * Caption track with a single event at time 0, after which its cue list, empty or holding one cue,
 * applies. Negative times return no cues and report event 0 as next; from time 0 on, the cues are
 * returned and no further event follows.
 */
package app.subtitle;

import captions.CaptionCue;
import captions.CaptionTrack;

import checks.ArgumentChecks;

import java.util.Collections;
import java.util.List;

public final class CueSubtitle implements CaptionTrack {
    public static final CueSubtitle EMPTY = new CueSubtitle();
    public final List<CaptionCue> cues;

    public CueSubtitle() {
        this.cues = Collections.emptyList();
    }

    public CueSubtitle(CaptionCue cue) {
        this.cues = Collections.singletonList(cue);
    }

    @Override
    public List<CaptionCue> cuesAt(long timeUs) {
        return timeUs >= 0 ? this.cues : Collections.emptyList();
    }

    @Override
    public long eventTime(int index) {
        // Index 0 is the only valid event; any other index fails the argument check.
        ArgumentChecks.checkArgument(index == 0);
        return 0L;
    }

    @Override
    public int nextEventIndex(long timeUs) {
        return timeUs < 0 ? 0 : -1;
    }

    @Override
    public int eventCount() {
        return 1;
    }
}
