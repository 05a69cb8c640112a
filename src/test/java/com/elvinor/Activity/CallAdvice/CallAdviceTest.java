/*
 * Walks the call-advice screens. Each of the eight banners of CallAdviceMainActivity opens a fixed
 * advice screen. Every advice screen reads its details text aloud, swaps its speaker icon, opens
 * its own banner targets and the room screen, and shuts its speech engine down when closed. The
 * follow helper taps a view, waits for the expected screen, backs out of it and checks that the
 * screen it started from is in front again, so each step leaves the back stack as it found it.
 */
package com.elvinor.Activity.CallAdvice;

import static com.elvinor.Activity.Screens.open;
import static com.elvinor.Activity.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.dhyan.globalvideocall.livevidecall.R;
import com.elvinor.Activity.CallAdviceMainActivity;
import com.elvinor.Activity.SelectRoomActivity;
import com.elvinor.AppDriver;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class CallAdviceTest {
    /** Taps the view, checks the screen it opens and goes back. */
    private static void follow(AppDriver app, Activity from, int view, Class<? extends Activity> to) throws Exception {
        tap(from, view);
        app.runUntil(to).onBackPressed();
        // Activities compare by identity, so this requires the very instance that was tapped to
        // return to the front, which shows the opened screen was stacked on top of it and did not
        // replace it.
        assertEquals(from, app.runUntil(from.getClass()));
    }

    @Test
    public void theEightBannersOpenTheirAdvice() throws Exception {
        AppDriver app = new AppDriver();
        CallAdviceMainActivity advice = open(app, CallAdviceMainActivity.class);
        int[] banners = {R.id.IV_Banner1, R.id.IV_Banner2, R.id.IV_Banner3, R.id.IV_Banner4,
                R.id.IV_Banner5, R.id.IV_Banner6, R.id.IV_Banner7, R.id.IV_Banner8};
        // The screens are listed in banner order, and several banners share a target: banners 1, 7
        // and 8 all open CallAdviceTreeActivity.
        List<Class<? extends Activity>> screens = List.of(CallAdviceTreeActivity.class, CallAdviceOneActivity2.class,
                CallAdviceFourActivity.class, CallAdviceFirstActivity.class, CallAdviceTwoActivity.class,
                CallAdviceTwoActivity.class, CallAdviceTreeActivity.class, CallAdviceTreeActivity.class);
        for (int i = 0; i < 8; i++) {
            follow(app, advice, banners[i], screens.get(i));
        }
    }

    @Test
    public void eachAdviceReadsAloudOpensItsBannersAndTheRoom() throws Exception {
        // Each row holds an advice screen followed by pairs of banner view id and the screen that
        // banner opens. A row with one element has no banners to follow.
        Object[][] screens = {
                {CallAdviceFirstActivity.class, R.id.imgBannerFive, CallAdviceOneActivity2.class, R.id.imgBannerSix, CallAdviceOneActivity3.class},
                {CallAdviceFourActivity.class, R.id.imgBannerTwo, CallAdviceThreeActivity2.class, R.id.imgBannerFour, CallAdviceTwoActivity.class},
                {CallAdviceOneActivity1.class},
                {CallAdviceOneActivity2.class, R.id.imgBannerSix, CallAdviceFirstActivity.class, R.id.imgBannerSeven, CallAdviceOneActivity3.class},
                {CallAdviceOneActivity3.class},
                {CallAdviceThreeActivity2.class, R.id.imgBannerEight, CallAdviceOneActivity1.class, R.id.imgBannerFour, CallAdviceOneActivity2.class},
                {CallAdviceTreeActivity.class, R.id.imgBannerSix, CallAdviceTwoChildActivity.class, R.id.imgBannerSeven, CallAdviceTwoChideToChildeActivity.class},
                {CallAdviceTwoActivity.class, R.id.imgBannerEight, CallAdviceTreeActivity.class},
                {CallAdviceTwoChildActivity.class},
                {CallAdviceTwoChideToChildeActivity.class},
        };
        AppDriver app = new AppDriver();
        Activity main = open(app, CallAdviceMainActivity.class);
        for (Object[] screen : screens) {
            // Each advice screen is started directly on top of the main advice screen, not reached
            // through the banners.
            Activity advice = app.start(new Intent(main, (Class<?>) screen[0]));
            app.run(100);
            // This is the engine created most recently, which the test takes to be the one this
            // screen has just created.
            ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
            ImageView speaker = advice.findViewById(R.id.iv_tts);
            // The first tap speaks the details text and shows the mute icon. The second tap stops
            // the speech and shows the unmute icon.
            speaker.performClick();
            String details = ((TextView) advice.findViewById(R.id.tv_details)).getText().toString();
            assertEquals(screen[0] + " reads", details, tts.getLastSpokenText());
            assertFalse(tts.isStopped());
            assertEquals(R.drawable.ic_mute_guide, shadowOf(speaker.getDrawable()).getCreatedFromResId());
            speaker.performClick();
            assertTrue(tts.isStopped());
            assertEquals(R.drawable.ic_unmute_guide, shadowOf(speaker.getDrawable()).getCreatedFromResId());

            // The loop steps by two over the pairs after the screen class, so screen[i] is a view
            // id and screen[i + 1] is the screen it should open.
            for (int i = 1; i < screen.length; i += 2) {
                follow(app, advice, (Integer) screen[i], (Class<? extends Activity>) screen[i + 1]);
            }
            // Every advice screen has a room view that leads to SelectRoomActivity.
            follow(app, advice, R.id.room, SelectRoomActivity.class);
            // Backing out of the advice screen itself must finish it and shut its speech engine
            // down. The 300 ms run gives the close time to complete.
            advice.onBackPressed();
            app.run(300);
            assertTrue(advice.isFinishing());
            assertTrue(screen[0] + " shuts its engine down", tts.isShutdown());
        }
    }
}
