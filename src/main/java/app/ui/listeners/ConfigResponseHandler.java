package app.ui.listeners;

import com.elvinor.Activity.BaseActivity;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONObject;

import app.constants.AppConstants;
import cz.msebera.android.httpclient.Header;

/**
 * Reply of the app config: the Agora app id, certificate and channel the chat view calls with.
 * Any reply closes the shared progress dialog.
 */
public class ConfigResponseHandler extends AsyncHttpResponseHandler {

    public final BaseActivity activity;

    public ConfigResponseHandler(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
        try {
            JSONObject json = new JSONObject(new String(response));
            AppConstants.appId = json.getString("appId");
            AppConstants.appCertificate = json.getString("appCertificate");
            AppConstants.channelName = json.getString("channelName");
        } catch (Exception e) {
            e.printStackTrace();
        }
        dismissProgress(activity);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
        dismissProgress(activity);
    }

    /** The four config requests share the activity's one progress dialog. */
    public static void dismissProgress(BaseActivity activity) {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }
}
