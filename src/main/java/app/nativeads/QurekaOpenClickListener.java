/*
 * Click handler for the "q" native ad button, which calls AdManager.openWebPage with the activity
 * it was built with and false.
 */
package app.nativeads;

import android.app.Activity;
import android.view.View;

import app.ads.AdManager;

public class QurekaOpenClickListener implements View.OnClickListener {
    public final Activity activity;

    public QurekaOpenClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AdManager.openWebPage(this.activity, false);
    }
}
