package app.ui.listeners;

import com.elvinor.Activity.BaseActivity;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

import app.constants.AppConstants;
import cz.msebera.android.httpclient.Header;

/**
 * Reply of the app config: the Agora app id, certificate and channel the chat view calls with.
 * Any reply of the four config requests closes their shared progress dialog.
 */
public class ConfigResponseHandler extends AsyncHttpResponseHandler {

    public final BaseActivity activity;

    public ConfigResponseHandler(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
        try {
            read(new JSONObject(new String(response)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        dismissProgress();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
        dismissProgress();
    }

    protected void read(JSONObject json) throws JSONException {
        AppConstants.appId = json.getString("appId");
        AppConstants.appCertificate = json.getString("appCertificate");
        AppConstants.channelName = json.getString("channelName");
    }

    private void dismissProgress() {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }
}
