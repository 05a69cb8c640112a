/*
 * Shows a call-advice page whose details text can be read aloud, and links onward to room
 * selection and two other advice pages through FullscreenAdLauncher. The speaker icon toggles
 * speech using the static ttsState, which is 2 for idle and 3 for speaking. Back, pause, stop and
 * destroy all stop the engine and return ttsState to 2, so each return to the page starts idle
 * with the unmute icon.
 */
package com.elvinor.Activity.CallAdvice;

import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.dhyan.globalvideocall.livevidecall.R;
import com.elvinor.Activity.BaseActivity;
import com.elvinor.Activity.SelectRoomActivity;

import app.nativeads.FullscreenAdLauncher;
import app.nativeads.NativeAdShower;
import speech.TextSpeaker;

import java.util.Locale;

public class CallAdviceFirstActivity extends BaseActivity {

    public ImageView ttsImage;
    /**
     * Static, so all instances of this class share one value; the icon handler only ever moves it
     * between 2 and 3.
     */
    public static int ttsState = 2;
    public TextToSpeech tts;

//    back button press
    @Override
    public void onBackPressed() {
        tts.stop();

        ttsState = 2;
        FullscreenAdLauncher.showFullscreenOnBack(this, null, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advice_first_call);

        NativeAdShower.showNative(this, 150);

        // A TextView with marquee ellipsizing scrolls only while it is selected.
        findViewById(R.id.tv_title).setSelected(true);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                CallAdviceFirstActivity.this.onBackPressed();
            }
        });


        //to convert text into speech
        tts = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            // The engine binds asynchronously, so the language is set here, once initialisation is
            // reported.
            public void onInit(int status) {
                tts.setLanguage(Locale.US);
            }
        });
        ttsImage = findViewById(R.id.iv_tts);

        ttsImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Example: at 2 a tap speaks the details text, shows the mute icon and moves to 3;
                // the next tap stops speech, shows the unmute icon and returns to 2.
                if (ttsState == 2) {  // mute to unmute
                    Bundle bundle = new Bundle();
                    bundle.putString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "");

                    TextView view = findViewById(R.id.tv_details);
                    TextSpeaker.speakText(view, tts, TextToSpeech.QUEUE_FLUSH,
                            bundle, "Dummy String");

                    ttsImage.setImageResource(R.drawable.ic_mute_guide);
                    ttsState++;

                } else {  // unmute to mute
                    ttsImage.setImageResource(R.drawable.ic_unmute_guide);

                    tts.stop();
                    ttsState--;
                }


            }
        });


//        Animation Blink_Animation
        findViewById(R.id.room).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.dev_blink));


//        room button click
        findViewById(R.id.room).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CallAdviceFirstActivity.this, SelectRoomActivity.class);
                FullscreenAdLauncher.showFullscreen(CallAdviceFirstActivity.this, intent, false);

            }
        });


    }

    /**
     * imgBannerFive opens CallAdviceOneActivity2 and imgBannerSix opens CallAdviceOneActivity3;
     * any other id returns early, so showFullscreen never gets a null intent.
     */
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.imgBannerFive:
                intent = new Intent(this, CallAdviceOneActivity2.class);
                break;
            case R.id.imgBannerSix:
                intent = new Intent(this, CallAdviceOneActivity3.class);
                break;
            default:
                return;
        }
        FullscreenAdLauncher.showFullscreen(this, intent, false);

    }

    @Override
    public void onPause() {
        // Without this reset, pausing mid-speech would leave ttsState at 3, and the next tap after
        // returning would only stop speech rather than start it.
        super.onPause();
        tts.stop();
        ttsImage.setImageResource(R.drawable.ic_unmute_guide);

        ttsState = 2;
    }

    @Override
    public void onDestroy() {
        // shutdown releases the engine; nothing in this class recreates it, so tts is not used
        // after this.
        super.onDestroy();
        tts.stop();
        tts.shutdown();
        ttsImage.setImageResource(R.drawable.ic_unmute_guide);

        ttsState = 2;
    }

    @Override
    public void onResume() {
        super.onResume();
        ttsImage.setImageResource(R.drawable.ic_unmute_guide);
    }

    @Override
    public void onStop() {
        super.onStop();
        tts.stop();
        ttsImage.setImageResource(R.drawable.ic_unmute_guide);

        ttsState = 2;
    }
}
