/*
 * Shows a call-advice page, calls AdManager.showRateDialog on creation, and can read the details
 * text aloud; the animated room button leads to SelectRoomActivity through FullscreenAdLauncher.
 * The speaker icon flips the static ttsState between 2 (idle) and 3 (speaking), while back, pause,
 * stop and destroy stop speech and restore ttsState to 2.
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

public class CallAdviceOneActivity1 extends BaseActivity {

    public ImageView ttsImage;
    /**
     * Static, hence one value for all instances of this class; only 2 and 3 ever occur.
     */
    public static int ttsState = 2;
    public TextToSpeech tts;


//back button press
    @Override
    public void onBackPressed() {
        // No super.onBackPressed call follows, so closing the page rests with
        // showFullscreenOnBack.
        tts.stop();

        ttsState = 2;
        FullscreenAdLauncher.showFullscreenOnBack(this, null, true);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advice_one1_call);
        AdManager.showRateDialog(this);
        NativeAdShower.showNative(this, 150);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                CallAdviceOneActivity1.this.onBackPressed();
            }
        });


//to convert text into speech
        tts = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            // This is deferred to the init callback because the engine is not ready right after
            // construction.
            public void onInit(int status) {
                tts.setLanguage(Locale.US);
            }
        });
        ttsImage = findViewById(R.id.iv_tts);

        ttsImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Worked example: the first tap at 2 speaks and makes ttsState 3; the second tap
                // stops speech and makes it 2 again.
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
                Intent intent = new Intent(CallAdviceOneActivity1.this, SelectRoomActivity.class);
                FullscreenAdLauncher.showFullscreen(CallAdviceOneActivity1.this, intent, false);

            }
        });


    }


    @Override
    public void onPause() {
        super.onPause();
        // Without this reset, a page hidden during speech would return at 3, and its first tap
        // would stop speech rather than start it.
        tts.stop();
        ttsImage.setImageResource(R.drawable.ic_unmute_guide);

        ttsState = 2;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After shutdown the engine cannot speak again, and only onCreate builds one.
        tts.stop();
        tts.shutdown();
        ttsImage.setImageResource(R.drawable.ic_unmute_guide);

        ttsState = 2;
    }

    @Override
    public void onResume() {
        super.onResume();
        // ttsState needs no reset here because onPause already set it to 2.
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
