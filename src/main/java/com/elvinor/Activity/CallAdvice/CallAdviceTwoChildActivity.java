/*
 * Shows an advice screen reached from CallAdviceTreeActivity. On creation it asks AdManager to
 * show a rating dialog before loading the native ad. A button reads the details text aloud or
 * stops it, with a static counter holding the state: 2 is idle and 3 is speaking. Pause, stop,
 * destroy and back stop the engine and reset the counter. The room view and the back action go
 * through FullscreenAdLauncher.
 */
package com.elvinor.Activity.CallAdvice;

import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.dhyan.globalvideocall.livevidecall.R;
import com.elvinor.Activity.BaseActivity;
import com.elvinor.Activity.SelectRoomActivity;

import app.ads.AdManager;
import app.nativeads.FullscreenAdLauncher;
import app.nativeads.NativeAdShower;
import speech.TextSpeaker;

import java.util.Locale;

public class CallAdviceTwoChildActivity extends BaseActivity {

    public TextToSpeech tts; // TextToSpeech Object
    public ImageView ttsButton;
    /**
     * Static, so one value is shared across instances of this class; each toggle tap flips it
     * between 2 and 3.
     */
    public static int stepState = 2;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advice_two_child_call);
        AdManager.showRateDialog(CallAdviceTwoChildActivity.this);
        NativeAdShower.showNative(CallAdviceTwoChildActivity.this, 150);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the arrow through onBackPressed so speech stops and the counter resets
                // exactly as on the system back key.
                onBackPressed();
            }
        });


        // The engine is only ready inside this callback, so the US locale is applied there.
        tts = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                tts.setLanguage(Locale.US);
            }
        });
        ttsButton = findViewById(R.id.iv_tts);
        ttsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // From idle, speak the details text with QUEUE_FLUSH so any pending speech is
                // replaced, then show the mute icon.
                if (stepState == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "");
                    TextSpeaker.speakText(findViewById(R.id.tv_details), tts, TextToSpeech.QUEUE_FLUSH, bundle, "Dummy String");
                    ttsButton.setImageResource(R.drawable.ic_mute_guide);
                    stepState++;
                } else {
                    ttsButton.setImageResource(R.drawable.ic_unmute_guide);
                    tts.stop();
                    stepState--;
                }
            }
        });

        findViewById(R.id.room).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.dev_blink));
        // Room selection opens through the ad launcher rather than startActivity.
        findViewById(R.id.room).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent res = new Intent(CallAdviceTwoChildActivity.this, SelectRoomActivity.class);
                FullscreenAdLauncher.showFullscreen(CallAdviceTwoChildActivity.this, res, false);
            }
        });
    }


    /**
     * Stops speech and resets the toggle, then leaves the back action to the ad launcher with a
     * null intent; the default back handling is skipped.
     */
    @Override
    public void onBackPressed() {
        tts.stop();
        stepState = 2;
        FullscreenAdLauncher.showFullscreenOnBack(CallAdviceTwoChildActivity.this, null, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        tts.stop();
        // The engine is released after being stopped, and tts is unusable from here on.
        tts.shutdown();
        ttsButton.setImageResource(R.drawable.ic_unmute_guide);
        stepState = 2;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Losing focus silences speech and returns the button and counter to idle.
        tts.stop();
        ttsButton.setImageResource(R.drawable.ic_unmute_guide);
        stepState = 2;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Puts the idle icon back on return so it agrees with the counter reset by pause and stop.
        ttsButton.setImageResource(R.drawable.ic_unmute_guide);
    }

    @Override
    public void onStop() {
        super.onStop();
        tts.stop();
        ttsButton.setImageResource(R.drawable.ic_unmute_guide);
        stepState = 2;
    }
}
