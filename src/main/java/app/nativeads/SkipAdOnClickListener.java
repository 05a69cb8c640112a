/*
 * Click handler that calls AdManager.openWebPage for the stored activity with false, while
 * ShowAdOnClickListener passes true.
 */
package app.nativeads;

import android.app.Activity;
import android.view.View;

import app.ads.AdManager;

public class SkipAdOnClickListener implements View.OnClickListener {
    public final Activity activity;

    public SkipAdOnClickListener(Activity activity) { this.activity = activity;    }

    @Override
    public void onClick(View v) {
        AdManager.openWebPage(activity, false);
    }
}
