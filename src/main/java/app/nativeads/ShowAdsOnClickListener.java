package app.nativeads;

import android.app.Activity;
import android.view.View;

import app.ads.AdManager;

/**
 * A click listener that calls {@link AdManager#openWebPage(Activity, boolean)} when the view is clicked.
 * Implements the {@link View.OnClickListener} interface.
 */
public class ShowAdsOnClickListener implements View.OnClickListener {

    // Activity passed on to AdManager
    public final Activity activity;

    /**
     * Constructor to initialize the {@link Activity} context.
     *
     * @param activity The activity where this listener will be used.
     */
    public ShowAdsOnClickListener(Activity activity) {
        this.activity = activity;
    }

    /**
     * This method is triggered when the associated view is clicked.
     *
     * @param view The view that was clicked.
     */
    @Override
    public void onClick(View view) {
        // Every click calls openWebPage with false and the activity given at construction. The
        // listener holds that activity for as long as the view keeps the listener.
        AdManager.openWebPage(activity, false);
    }
}
