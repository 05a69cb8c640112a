package app.ui.listeners;

import com.elvinor.Activity.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.AdManager;

/**
 * Reply of the more-apps config: moreAppsFlag (nonzero hides "More apps" in the settings).
 */
public class MoreAppsResponseHandler extends ConfigResponseHandler {

    public MoreAppsResponseHandler(BaseActivity activity) {
        super(activity);
    }

    @Override
    protected void read(JSONObject json) throws JSONException {
        if (json.has("moreAppsFlag")) {
            AdManager.config.moreAppsFlag = json.getInt("moreAppsFlag");
        }
    }
}
