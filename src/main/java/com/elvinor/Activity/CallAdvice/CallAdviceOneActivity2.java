/*
 * Displays a call-advice page that can read its details text aloud and that links to room
 * selection, CallAdviceFirstActivity or CallAdviceOneActivity3, each opened through
 * FullscreenAdLauncher. The activity itself listens to two banner images, while the speaker icon
 * toggles the static ttsState between 2 (idle) and 3 (speaking). Back and the pause, stop and
 * destroy callbacks stop the engine and return the state to 2.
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

public class CallAdviceOneActivity2 extends BaseActivity
        implements View.OnClickListener
{

    public ImageView ttsImage;
    /**
     * Static, so instances of this class share it; opening CallAdviceFirstActivity, which links
     * back here, can leave more than one instance alive with the same value.
     */
    public static int ttsState = 2;
    public TextToSpeech tts;



//back button press
    @Override
    public void onBackPressed() {
        tts.stop();

        ttsState = 2;
        FullscreenAdLauncher.showFullscreenOnBack(this, null, true);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advice_one_2_call);

        NativeAdShower.showNative(this, 150);

        findViewById(R.id.tv_title).setSelected(true);
        // Both banners route to this activity's onClick, which tells them apart by id.
        findViewById(R.id.imgBannerSix).setOnClickListener(this);
        findViewById(R.id.imgBannerSeven).setOnClickListener(this);


        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                CallAdviceOneActivity2.this.onBackPressed();
            }
        });


//to convert text into speech
        tts = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            public void onInit(int status) {
                tts.setLanguage(Locale.US);
            }
        });
        ttsImage = findViewById(R.id.iv_tts);

        ttsImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Example: at 2 a tap speaks the details, shows the mute icon and moves to 3;
                // tapping again stops speech, shows the unmute icon and moves back to 2.
                if (ttsState == 2) {  // mute to unmute
                    Bundle bundle = new Bundle();
                    bundle.putString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "");

                    TextView view = findViewById(R.id.tv_details);
                    // QUEUE_FLUSH replaces queued speech rather than adding to it.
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
                Intent intent = new Intent(CallAdviceOneActivity2.this, SelectRoomActivity.class);

                FullscreenAdLauncher.showFullscreen(CallAdviceOneActivity2.this, intent, false);

            }
        });


    }

    /**
     * These are two independent ifs rather than if/else; since the ids differ, at most one launch
     * happens per click, and any other id launches nothing.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.imgBannerSix)
            FullscreenAdLauncher.showFullscreen(this, new Intent(this, CallAdviceFirstActivity.class), false);
        if (view.getId() == R.id.imgBannerSeven)
            FullscreenAdLauncher.showFullscreen(this, new Intent(this, CallAdviceOneActivity3.class), false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // ttsState is reset so that a page paused at 3 is not stuck on the stop branch when it
        // comes back.
        tts.stop();
        ttsImage.setImageResource(R.drawable.ic_unmute_guide);

        ttsState = 2;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        tts.stop();
        // After shutdown this engine is released, and nothing in this class recreates it.
        tts.shutdown();
        ttsImage.setImageResource(R.drawable.ic_unmute_guide);

        ttsState = 2;
    }

    @Override
    public void onResume() {
        // Only the icon is reset; ttsState was already returned to 2 during onPause.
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
