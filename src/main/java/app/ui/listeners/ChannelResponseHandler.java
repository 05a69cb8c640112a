package app.ui.listeners;

import android.content.Intent;
import android.util.Log;

import com.elvinor.Activity.BaseActivity;
import com.elvinor.Activity.GirlsDetailActivity;
import com.elvinor.Activity.VideoCall.AgoraCallActivity;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

import app.constants.AppConstants;
import cz.msebera.android.httpclient.Header;

/**
 * Reply of the getChannel request (action "1" of BaseActivity.openNextScreen): the app id, token
 * and channel AgoraCallActivity joins. A reply carrying a notice shows the notice instead of
 * starting the call.
 */
public class ChannelResponseHandler extends AsyncHttpResponseHandler {
    public final BaseActivity activity;

    public ChannelResponseHandler(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
        Class<?> call;
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        try {
            JSONObject reply = new JSONObject(new String(response));
            AppConstants.noticeTitle = reply.optString("noticeTitle");
            AppConstants.noticeDetail = reply.optString("noticeDetail");
            AppConstants.noticeLink = reply.optString("noticeLink");
            if (!AppConstants.noticeTitle.equals("") || !AppConstants.noticeDetail.equals("")) {
                activity.showUserBlockedDialog();
                return;
            }
            call = join(reply);
        } catch (Exception e) {
            Log.e("ChannelResponseHandler", Log.getStackTraceString(e));
            activity.showToast("oops, something went wrong");
            return;
        }
        activity.startActivity(new Intent(activity, call));
        // Closes the detail screen so that back from the call does not return to it.
        if (GirlsDetailActivity.instance != null) {
            GirlsDetailActivity.instance.finish();
        }
    }

    /** Keeps the call's app id, token and channel and names the screen that joins it. */
    protected Class<?> join(JSONObject reply) throws JSONException {
        AppConstants.agoraAppId = reply.getString("appId");
        AppConstants.token = reply.getString("token");
        AppConstants.channelName = reply.getString("channelName");
        return AgoraCallActivity.class;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
        Log.e("ChannelResponseHandler", "Failurecode" + statusCode);
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        activity.showToast("oops, something went wrong");
    }
}
