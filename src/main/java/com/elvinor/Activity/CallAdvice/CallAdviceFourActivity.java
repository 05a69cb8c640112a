/*
 * Presents a call-advice page with read-aloud of its details text, an animated room button leading
 * to SelectRoomActivity, and banner links to two other advice pages, all launched through
 * FullscreenAdLauncher. Speech is toggled from the speaker icon and tracked in the static
 * ttsState, which is 2 while idle and 3 after speech starts. Back, pause, stop and destroy each
 * stop the engine and set ttsState back to 2.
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

public class CallAdviceFourActivity extends BaseActivity
        implements View.OnClickListener {

    public ImageView ttsImage;
    /**
     * Shared by every instance of this class because it is static, so a reset in one instance
     * affects them all.
     */
    public static int ttsState = 2;
    public TextToSpeech tts;



//back button press
    @Override
    public void onBackPressed() {
        // Speech stops before the back hand-off; there is no super.onBackPressed call, so leaving
        // the page is up to showFullscreenOnBack.
        tts.stop();

        ttsState = 2;
        FullscreenAdLauncher.showFullscreenOnBack(this, null, true);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advice_four_call);

        NativeAdShower.showNative(this, 150);

        findViewById(R.id.tv_title).setSelected(true);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallAdviceFourActivity.this.onBackPressed();
            }
        });


//to convert text into speech
        tts = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            // The language can only be applied after the engine reports initialisation, which
            // happens asynchronously after construction.
            public void onInit(int status) {
                tts.setLanguage(Locale.US);
            }
        });
        ttsImage = findViewById(R.id.iv_tts);

        ttsImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ttsState == 2) {  // mute to unmute
                    Bundle bundle = new Bundle();
                    bundle.putString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "");

                    TextView view = findViewById(R.id.tv_details);
                    // QUEUE_FLUSH discards anything still queued, so a fresh start never stacks on
                    // earlier speech.
                    TextSpeaker.speakText(view, tts, TextToSpeech.QUEUE_FLUSH,
                            bundle, "Dummy String");

                    ttsImage.setImageResource(R.drawable.ic_mute_guide);
                    // 2 becomes 3, which sends the next tap to the stop branch.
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
                Intent intent = new Intent(CallAdviceFourActivity.this, SelectRoomActivity.class);
                FullscreenAdLauncher.showFullscreen(CallAdviceFourActivity.this, intent, false);

            }
        });

    }

    /**
     * Banner ids map to pages: imgBannerTwo opens CallAdviceThreeActivity2 and imgBannerFour opens
     * CallAdviceTwoActivity; unknown ids return before showFullscreen, so it never receives null.
     */
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.imgBannerTwo:
                intent = new Intent(this, CallAdviceThreeActivity2.class);
                break;
            case R.id.imgBannerFour:
                intent = new Intent(this, CallAdviceTwoActivity.class);
                break;
            default:
                return;
        }
        FullscreenAdLauncher.showFullscreen(this, intent, false);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping here and resetting to 2 keep the icon and the state in step; otherwise a page
        // left mid-speech would come back with ttsState at 3, and its first tap would stop speech
        // instead of starting it.
        tts.stop();
        ttsImage.setImageResource(R.drawable.ic_unmute_guide);

        ttsState = 2;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        tts.stop();
        tts.shutdown();
        ttsImage.setImageResource(R.drawable.ic_unmute_guide);

        ttsState = 2;
    }

    @Override
    public void onResume() {
        // Only the icon is set here, because onPause has already returned ttsState to 2.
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
