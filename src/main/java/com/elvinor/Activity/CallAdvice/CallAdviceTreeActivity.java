/*
 * Shows one advice screen whose details text can be read aloud, and leads on to two deeper advice
 * screens and to room selection. A static counter drives a single speak/stop button: 2 means idle
 * and 3 means speaking. Pause, stop, destroy and back each halt speech and set the counter back to
 * 2. Each move to another screen goes through FullscreenAdLauncher rather than a direct
 * startActivity call.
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

public class CallAdviceTreeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created in onCreate and released in onDestroy; the toggle button and every lifecycle method
     * below call it.
     */
    public TextToSpeech tts; // TextToSpeech Object
    public ImageView ttsButton;
    /**
     * Static, so all instances of this class share one value; the toggle moves it between 2 and 3,
     * for example 2, then a tap speaks and makes it 3, then the next tap stops and brings it back
     * to 2.
     */
    public static int stepState = 2;


    /**
     * Stops speech and resets the counter, then hands the back action to the ad launcher with no
     * target intent; super.onBackPressed is not called, so leaving the screen depends on that
     * launcher.
     */
    @Override
    public void onBackPressed() {
        tts.stop();
        stepState = 2;
        FullscreenAdLauncher.showFullscreenOnBack(CallAdviceTreeActivity.this, null, true);
    }
    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.imgBannerSix)
        {
            FullscreenAdLauncher.showFullscreen(CallAdviceTreeActivity.this, new Intent(CallAdviceTreeActivity.this, CallAdviceTwoChildActivity.class), false);
        }
        if (view.getId() == R.id.imgBannerSeven)
        {
            FullscreenAdLauncher.showFullscreen(CallAdviceTreeActivity.this, new Intent(CallAdviceTreeActivity.this, CallAdviceTwoChideToChildeActivity.class), false);
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advice_three_call);
        NativeAdShower.showNative(CallAdviceTreeActivity.this, 150);

        findViewById(R.id.imgBannerSix).setOnClickListener(this);
        findViewById(R.id.imgBannerSeven).setOnClickListener(this);


        // The engine cannot be used until this callback runs, so the language is set here rather
        // than right after construction.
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
                if (stepState == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "");
                    // QUEUE_FLUSH drops anything still queued, so a new start replaces earlier
                    // speech instead of adding to it.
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


        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through onBackPressed so the toolbar back arrow gets the same speech stop
                // and counter reset.
                onBackPressed();
            }
        });


        findViewById(R.id.room).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.dev_blink));
        // The room view opens SelectRoomActivity, again through the ad launcher.
        findViewById(R.id.room).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent res = new Intent(CallAdviceTreeActivity.this, SelectRoomActivity.class);
                FullscreenAdLauncher.showFullscreen(CallAdviceTreeActivity.this, res, false);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        tts.stop();
        // Shutdown after stop releases the engine, so it must not be used after this point.
        tts.shutdown();
        ttsButton.setImageResource(R.drawable.ic_unmute_guide);
        stepState = 2;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the foreground ends speech and puts the icon and counter back to idle, so the
        // screen returns silent.
        tts.stop();
        ttsButton.setImageResource(R.drawable.ic_unmute_guide);
        stepState = 2;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting the icon here keeps it in line with the counter, which pause and stop have
        // already set back to 2.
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
