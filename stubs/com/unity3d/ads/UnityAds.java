// Stand-in for Unity Ads: initialized by a non-empty game id; show() of a non-empty placement reports start, then
// complete, an empty one fails with no fill.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UnityAds {

    private static boolean initialized;

    private UnityAds() {
    }

    public static void initialize(Context context, String gameId, boolean testMode) {
        if (gameId != null && !gameId.isEmpty()) {
            initialized = true;
        }
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Nothing plays and no earlier load is needed, unlike the real SDK; start and COMPLETED are
     * posted at once, and onUnityAdsShowClick is never called.
     */
    public static void show(Activity activity, String placementId, IUnityAdsShowListener listener) {
        if (listener == null) {
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        if (!initialized) {
            handler.post(() -> listener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_INITIALIZED, "Not initialized"));
        } else if (placementId == null || placementId.isEmpty()) {
            handler.post(() -> listener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_READY, "No fill"));
        } else {
            handler.post(() -> listener.onUnityAdsShowStart(placementId));
            handler.post(() -> listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED));
        }
    }

    public enum UnityAdsShowError {
        NOT_INITIALIZED,
        NOT_READY
    }

    public enum UnityAdsShowCompletionState {
        COMPLETED
    }
}
