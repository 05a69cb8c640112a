/*
 * Pins down the timing of a CueSubtitle with one cue: a single event at time zero, the cue for any
 * time from zero on and none before it, and no cues at all from EMPTY.
 */
package app.subtitle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import captions.CaptionCue;

import java.util.Collections;

import org.junit.Test;

/** A subtitle whose one cue shows from time zero on. */
public class CueSubtitleTest {
    @Test
    public void cueShowsFromTimeZero() {
        CaptionCue cue = new CaptionCue("hello");
        CueSubtitle subtitle = new CueSubtitle(cue);
        assertEquals(1, subtitle.eventCount());
        assertEquals(0L, subtitle.eventTime(0));
        // nextEventIndex gives the first event after the given time: from -1 that is event 0, and
        // from 0 there is none, which it reports as -1.
        assertEquals(0, subtitle.nextEventIndex(-1));
        assertEquals(-1, subtitle.nextEventIndex(0));
        assertTrue(subtitle.cuesAt(-1).isEmpty());
        assertEquals(Collections.singletonList(cue), subtitle.cuesAt(0));
        assertEquals(Collections.singletonList(cue), subtitle.cuesAt(5_000_000));
        assertTrue(CueSubtitle.EMPTY.cuesAt(0).isEmpty());
        assertThrows(IllegalArgumentException.class, () -> subtitle.eventTime(1));
    }
}
