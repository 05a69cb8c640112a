package com.elvinor;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import app.ads.AdManager;

/**
 * The device's VPN for tests: AdManager.isVpnUsing reads the host's network interfaces, which a test can't set, so
 * tests that need a VPN up run with @Config(shadows = ShadowVpn.class, instrumentedPackages = "app.ads").
 */
@Implements(AdManager.class)
public class ShadowVpn {
    public static boolean up;

    @Implementation
    protected static boolean isVpnUsing(Activity activity) {
        return up;
    }
}
