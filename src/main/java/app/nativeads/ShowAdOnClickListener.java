/*
 * Click handler that calls AdManager.openWebPage for the stored activity with true, while
 * SkipAdOnClickListener passes false.
 */
package app.nativeads;

import android.app.Activity;
import android.view.View;

import app.ads.AdManager;

public class ShowAdOnClickListener implements View.OnClickListener {
    public final Activity activity;

    public ShowAdOnClickListener(Activity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        AdManager.openWebPage(activity, true);
    }
}
