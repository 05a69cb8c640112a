/*
 * Shows a call-advice page whose details text can be spoken, calls AdManager.showRateDialog on
 * creation, and links to room selection plus CallAdviceOneActivity1 and CallAdviceOneActivity2,
 * routing every launch through FullscreenAdLauncher. A speaker icon drives the static ttsState,
 * which is 2 when idle and 3 after speech starts. Back and the pause, stop and destroy callbacks
 * all stop speech and reset it to 2.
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

import app.ads.AdManager;
import app.nativeads.FullscreenAdLauncher;
import app.nativeads.NativeAdShower;
import speech.TextSpeaker;

import java.util.Locale;

public class CallAdviceThreeActivity2 extends BaseActivity
        implements View.OnClickListener {

    public ImageView ttsImage;
    /**
     * Static field, so every instance of this class reads and writes the same value; the toggle
     * alternates it between 2 and 3.
     */
    public static int ttsState = 2;
    public TextToSpeech tts;

//back button press

    @Override
    public void onBackPressed() {
        // Speech is halted before the hand-off; no super.onBackPressed call is made, so
        // showFullscreenOnBack decides what happens next.
        tts.stop();

        ttsState = 2;
        FullscreenAdLauncher.showFullscreenOnBack(this, null, true);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advice_three_2_call);
        AdManager.showRateDialog(this);
        NativeAdShower.showNative(this, 150);
        findViewById(R.id.tv_title).setSelected(true);


        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                CallAdviceThreeActivity2.this.onBackPressed();
            }
        });


//to convert text into speech
        tts = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            // The language is set here because the engine is only usable after this init callback
            // runs.
            public void onInit(int status) {
                tts.setLanguage(Locale.US);
            }
        });
        ttsImage = findViewById(R.id.iv_tts);

        ttsImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Example: at 2 the tap speaks the details and sets 3 with the mute icon; the next
                // tap stops speech, shows the unmute icon and sets 2.
                if (ttsState == 2) {  // mute to unmute
                    Bundle bundle = new Bundle();
                    bundle.putString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "");

                    TextView view = findViewById(R.id.tv_details);
                    // QUEUE_FLUSH drops anything queued, so the new request replaces any earlier
                    // speech.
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
                Intent intent = new Intent(CallAdviceThreeActivity2.this, SelectRoomActivity.class);
                FullscreenAdLauncher.showFullscreen(CallAdviceThreeActivity2.this, intent, false);

            }
        });


    }

    /**
     * imgBannerEight opens CallAdviceOneActivity1 and imgBannerFour opens CallAdviceOneActivity2;
     * other ids return early, so showFullscreen always gets a non-null intent.
     */
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.imgBannerEight:
                intent = new Intent(this, CallAdviceOneActivity1.class);
                break;
            case R.id.imgBannerFour:
                intent = new Intent(this, CallAdviceOneActivity2.class);
                break;
            default:
                return;
        }
        FullscreenAdLauncher.showFullscreen(this, intent, false);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Resetting here means a page left during speech comes back idle, so its first tap starts
        // speech instead of stopping it.
        tts.stop();
        ttsImage.setImageResource(R.drawable.ic_unmute_guide);

        ttsState = 2;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        tts.stop();
        // The engine is released here, and since onCreate is the only place it is built, it cannot
        // speak again.
        tts.shutdown();
        ttsImage.setImageResource(R.drawable.ic_unmute_guide);

        ttsState = 2;
    }

    @Override
    public void onResume() {
        super.onResume();
        // ttsState is left alone because onPause already set it to 2.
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
