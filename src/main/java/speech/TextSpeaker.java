/*
 * Passes a TextView's current text to TextToSpeech.speak with the caller's queue mode, params and
 * utterance id, and returns speak's status code.
 */
package speech;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.widget.TextView;

/**
 * Reads a TextView's text aloud.
 */
public class TextSpeaker {

    public static int speakText(TextView textView, TextToSpeech tts, int queueMode, Bundle params, String utteranceId) {
        return tts.speak(textView.getText(), queueMode, params, utteranceId);
    }
}
