package app.nativeads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dhyan.globalvideocall.livevidecall.R;
import com.elvinor.Activity.DatingWithGirlActivity;
import com.elvinor.Activity.SelectRoomActivity;
import com.elvinor.Ads.Activity.GetStartedActivity;
import com.elvinor.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Native ads in sequence mode (is_preload_native "0": loaded when the screen opens) and preloaded mode ("1": loaded
 * at the splash and after each show), per network: g (Google layout), f (Facebook layout), a (MAX view), q (in-app
 * ad, whose button opens the configured web page).
 */
@RunWith(RobolectricTestRunner.class)
public class NativeAdShowerTest {
    static final String GOOGLE = "Sponsored app", FACEBOOK = "Sample Advertiser", QUREKA = "Play Games & Win Coins";

    static AppDriver launch(String mode, String net) throws Exception {
        AppDriver app = new AppDriver().flag("get_started", 1).flag("ads_priority", "0").flag("is_show_extra_native", 1)
                .flag("is_preload_native", mode).flag("show_native_priority", "1").flag("show_native", net)
                .flag("google_template_sequence", net).flag("list_ads_priority", 4)
                .flag("qureka_game_link", "https://games.example/template").flag("qureka_Predchamp_link", "https://offers.example/native");
        app.launch();
        app.runUntil(GetStartedActivity.class);
        app.run(500);
        return app;
    }

    /** The visible texts under a view. */
    static String text(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && view.isShown()) {
            out.append(((TextView) view).getText()).append('|');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /** Taps the in-app ad's button and returns the page it opened. */
    static String open(AppDriver app, View ad, int button) throws Exception {
        ad.findViewById(button).performClick();
        app.run(50);
        return app.external.get(app.external.size() - 1).getDataString();
    }

    @Test
    public void showNativeOnGetStarted() throws Exception {
        for (String mode : new String[]{"0", "1"}) {
            for (String net : new String[]{"g", "f", "a", "q"}) {
                AppDriver app = launch(mode, net);
                Activity screen = app.front();
                View google = screen.findViewById(R.id.FL_GoogleNativeAds), facebook = screen.findViewById(R.id.NAL_FacebookNativeAds);
                String expected = net.equals("g") ? GOOGLE : net.equals("a") ? FACEBOOK : QUREKA;
                String shown = text(net.equals("f") ? facebook : google);
                assertTrue(mode + net + ": " + shown, shown.contains(net.equals("f") ? FACEBOOK : expected));
                if (net.equals("q")) {
                    assertEquals("https://offers.example/native", open(app, google, R.id.Btn_QurekaNativeOpen));
                }
            }
        }
    }

    /** showPreloadNativeTemplate on the dating screen (opened with the Intent MainActivity builds). */
    @Test
    public void nativeTemplateOnDatingScreen() throws Exception {
        for (String mode : new String[]{"0", "1"}) {
            for (String net : new String[]{"g", "f", "q"}) {
                AppDriver app = launch(mode, net);
                DatingWithGirlActivity screen = app.start(new Intent(app.front(), DatingWithGirlActivity.class));
                app.run(500);
                View template = screen.findViewById(net.equals("g") ? R.id.my_template : net.equals("f") ? R.id.fb_template : R.id.FL_QurekaTemplateAds);
                String shown = text(template);
                assertTrue(mode + net + ": " + shown, shown.contains(net.equals("g") ? GOOGLE : net.equals("f") ? FACEBOOK : QUREKA));
                if (net.equals("q")) {
                    assertEquals("https://games.example/template", open(app, template, R.id.Btn_QurekaTemplateOpen));
                }
            }
        }
    }

    /** NativeListAds: a Facebook list ad that arrives after the next call picked "q" is still kept as a Facebook ad. */
    @Test
    public void listAdKeepsItsOwnType() throws Exception {
        AppDriver app = launch("1", "f,q");
        NativeListAds.sequenceIndex = 0;
        NativeListAds.showNativeInList(app.front());
        NativeListAds.showNativeInList(app.front());
        app.run(100);
        assertEquals("f", NativeListAds.loadedAdsType);
        assertTrue(NativeListAds.loadedAd instanceof com.facebook.ads.NativeAd);
    }

    /** ads.NativeAdAdapter: the ten pictures of the dating list with an ad row before every list_ads_priority (4) of them. */
    @Test
    public void nativeRowsInDatingList() throws Exception {
        for (String mode : new String[]{"0", "1"}) {
            for (String net : new String[]{"g", "f", "q"}) {
                AppDriver app = launch(mode, net);
                DatingWithGirlActivity screen = app.start(new Intent(app.front(), DatingWithGirlActivity.class));
                app.run(500);
                assertEquals(13, screen.adapter.getItemCount());
                RecyclerView list = screen.findViewById(R.id.recyclerView);
                View row = list.getLayoutManager().findViewByPosition(0);
                String shown = text(row.findViewById(net.equals("f") ? R.id.NAL_FacebookNativeAds_list : R.id.FL_GoogleNativeAds_list));
                assertTrue(mode + net + ": " + shown, shown.contains(net.equals("g") ? GOOGLE : net.equals("f") ? FACEBOOK : QUREKA));
                if (net.equals("q")) {
                    assertEquals("https://offers.example/native", open(app, row, R.id.Btn_QurekaNativeOpen));
                    // A picture row opens the room screen (through showFullscreen; ads_priority 0 shows no ad).
                    list.scrollToPosition(1);
                    app.run(100);
                    list.getLayoutManager().findViewByPosition(1).performClick();
                    app.runUntil(SelectRoomActivity.class);
                }
            }
        }
    }
}
