/*
 * Click handler that opens the non-primary web page through AdManager.openWebPage for the activity
 * given at construction.
 */
package app.ads;

import android.app.Activity;
import android.view.View;

public class WebLinkClickListener implements View.OnClickListener {
    public final Activity activity;

    public WebLinkClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AdManager.openWebPage(this.activity, false);
    }
}
