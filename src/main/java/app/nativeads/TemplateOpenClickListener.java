/*
 * Click listener that, on every click, calls AdManager.openWebPage with its stored activity and
 * true. TemplateSequenceState attaches it to the "q" template's open button.
 */
package app.nativeads;

import android.app.Activity;
import android.view.View;

import app.ads.AdManager;

public class TemplateOpenClickListener implements View.OnClickListener {

    public final Activity activity;

    public TemplateOpenClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AdManager.openWebPage(activity, true);
    }
}
