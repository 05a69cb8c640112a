/*
 * A click on any view calls AdManager.openWebPage with the stored activity and false.
 */
package app.nativeads;

import android.app.Activity;
import android.view.View;

import app.ads.AdManager;

public class ShowAdsOnClickListenerAlt implements View.OnClickListener {
    public final Activity activity;

    public ShowAdsOnClickListenerAlt(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AdManager.openWebPage(activity, false);
    }
}
