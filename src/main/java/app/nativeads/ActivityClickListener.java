/*
 * Click listener that, on any click, calls AdManager.openWebPage with the activity it was built
 * with and false.
 */
package app.nativeads;

import android.app.Activity;
import android.view.View;

import app.ads.AdManager;

public class ActivityClickListener implements View.OnClickListener {

    public final Activity activity;


    public ActivityClickListener(Activity activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(View v) {
        AdManager.openWebPage(activity, false);
    }

}
