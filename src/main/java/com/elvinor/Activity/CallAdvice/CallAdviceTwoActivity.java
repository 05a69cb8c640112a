/*
 * Shows the second-level advice screen. Its details text can be spoken through a toggle button,
 * and a banner opens the next advice level, CallAdviceTreeActivity. A static counter in this class
 * holds the toggle state: 2 is idle and 3 is speaking. Pause, stop, destroy and back stop the
 * engine and reset the counter to 2. Opening another screen, and the back action, both go through
 * FullscreenAdLauncher.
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

import app.nativeads.FullscreenAdLauncher;
import app.nativeads.NativeAdShower;
import speech.TextSpeaker;

import java.util.Locale;

public class CallAdviceTwoActivity extends BaseActivity implements View.OnClickListener {

    public TextToSpeech tts; // TextToSpeech Object
    /**
     * Shared by every instance of this class because it is static; a tap at 2 starts speech and
     * moves it to 3, and a tap at 3 stops speech and moves it back to 2.
     */
    public static int stepState = 2;
    public ImageView ttsButton;


    /**
     * Stops speech and clears the toggle state before passing the back action to the ad launcher
     * with a null intent; the default back behaviour is not invoked here.
     */
    @Override
    public void onBackPressed() {
        tts.stop();
        stepState = 2;
        FullscreenAdLauncher.showFullscreenOnBack(CallAdviceTwoActivity.this, null, true);
    }

    @Override
    public void onClick(View view) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advice_two_call);
        NativeAdShower.showNative(CallAdviceTwoActivity.this, 150);
        // A TextView set to marquee scrolls only while selected, so the title is marked selected
        // here.
        findViewById(R.id.tv_title).setSelected(true);

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
                                                         @Override
                                                         public void onClick(View v) {
                                                             onBackPressed();
                                                         }
                                                     }
        );

        // The language can only be set once the engine reports that it has initialised, so it is
        // done in this callback.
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
                // At 2, speak the details text, flushing any queued speech, and switch to the mute
                // icon.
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
        findViewById(R.id.room).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent res = new Intent(CallAdviceTwoActivity.this, SelectRoomActivity.class);
                FullscreenAdLauncher.showFullscreen(CallAdviceTwoActivity.this, res, false);
            }
        });


        // The eighth banner leads to the next advice level through the ad launcher.
        findViewById(R.id.imgBannerEight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CallAdviceTwoActivity.this, CallAdviceTreeActivity.class);
                FullscreenAdLauncher.showFullscreen(CallAdviceTwoActivity.this, intent, false);
            }
        });


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        tts.stop();
        // Releases the engine after stopping it; no method may use it afterwards.
        tts.shutdown();
        ttsButton.setImageResource(R.drawable.ic_unmute_guide);
        stepState = 2;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping speech whenever the screen loses focus means it never continues behind another
        // screen, and a return starts from idle.
        tts.stop();
        ttsButton.setImageResource(R.drawable.ic_unmute_guide);
        stepState = 2;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keeps the icon matching the counter, which pause and stop reset to 2.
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
