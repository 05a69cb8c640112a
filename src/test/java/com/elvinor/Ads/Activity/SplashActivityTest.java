package com.elvinor.Ads.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elvinor.Activity.TermsOfUseApp.TermsOfUseActivity;
import com.elvinor.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ads.AdManager;
import app.constants.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Test
    public void startLoadsRemoteAndAdConfigThenOpensTermsOrGetStarted() throws Exception {
        AppDriver app = new AppDriver().flag("get_started", 0);
        app.launch();
        app.runUntil(TermsOfUseActivity.class);
        assertEquals(System.getProperty("backend.url") + "ads?package=", AdManager.baseUrl);
        assertTrue(AppConstants.agoraUrl.endsWith("/agora"));

        app = new AppDriver().flag("get_started", 1);
        app.launch();
        app.runUntil(GetStartedActivity.class);
    }
}
