/*
 * Shows a call-advice page that calls AdManager.showRateDialog, has a marquee title, reads the
 * details text aloud, and has an animated room button leading to SelectRoomActivity through
 * FullscreenAdLauncher. The speaker icon switches the static ttsState between 2 for idle and 3 for
 * speaking, and back, pause, stop and destroy each stop speech and set it to 2.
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

public class CallAdviceOneActivity3 extends BaseActivity {

    public ImageView ttsImage;
    /**
     * One value is shared by all instances of this class, and the toggle keeps it at 2 or 3.
     */
    public static int ttsState = 2;
    public TextToSpeech tts;

//back button press

    @Override
    public void onBackPressed() {
        // Leaving the page is left to showFullscreenOnBack, as there is no super.onBackPressed
        // call.
        tts.stop();

        ttsState = 2;
        FullscreenAdLauncher.showFullscreenOnBack(this, null, true);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advice_one_3_call);

        NativeAdShower.showNative(this, 150);
        AdManager.showRateDialog(this);
        // The title is selected so that a marquee-ellipsized title can scroll.
        findViewById(R.id.tv_title).setSelected(true);

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                CallAdviceOneActivity3.this.onBackPressed();
            }
        });


//to convert text into speech
        tts = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            // The engine initialises asynchronously, so the language is only set once this
            // callback fires.
            public void onInit(int status) {
                tts.setLanguage(Locale.US);
            }
        });
        ttsImage = findViewById(R.id.iv_tts);

        ttsImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Trace: at idle (2) a tap speaks and sets 3; a second tap stops speech and sets
                // 2.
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
                Intent intent = new Intent(CallAdviceOneActivity3.this, SelectRoomActivity.class);
                FullscreenAdLauncher.showFullscreen(CallAdviceOneActivity3.this, intent, false);

            }
        });


    }


    @Override
    public void onPause() {
        super.onPause();
        // Without resetting to 2, returning to a page paused mid-speech would make the first tap
        // stop speech rather than start it.
        tts.stop();
        ttsImage.setImageResource(R.drawable.ic_unmute_guide);

        ttsState = 2;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        tts.stop();
        // This releases the engine; onCreate is the only place it is built, so it is not used
        // again.
        tts.shutdown();
        ttsImage.setImageResource(R.drawable.ic_unmute_guide);

        ttsState = 2;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the icon is reset here, as onPause already restored ttsState.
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
