package app.ui.listeners;

import com.elvinor.Activity.BaseActivity;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONObject;

import app.ads.AdManager;
import cz.msebera.android.httpclient.Header;

/**
 * Reply of the more-apps config: moreAppsFlag (nonzero hides "More apps" in the settings). Any
 * reply closes the shared progress dialog.
 */
public class MoreAppsResponseHandler extends AsyncHttpResponseHandler {

    public final BaseActivity activity;

    public MoreAppsResponseHandler(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
        try {
            JSONObject json = new JSONObject(new String(response));
            if (json.has("moreAppsFlag")) {
                AdManager.config.moreAppsFlag = json.getInt("moreAppsFlag");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ConfigResponseHandler.dismissProgress(activity);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
        ConfigResponseHandler.dismissProgress(activity);
    }
}
