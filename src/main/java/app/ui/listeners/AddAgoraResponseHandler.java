package app.ui.listeners;

import android.content.Intent;
import android.util.Log;

import com.elvinor.Activity.BaseActivity;
import com.elvinor.Activity.GirlsDetailActivity;
import com.elvinor.Activity.VideoCall.AgoraCallOtherActivity;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONObject;

import app.constants.AppConstants;
import cz.msebera.android.httpclient.Header;

/**
 * Reply of the add_agora request (action "2" of BaseActivity.openNextScreen): the app id, token
 * and channel AgoraCallOtherActivity joins. A reply carrying a notice shows the notice instead of
 * starting the call.
 */
public class AddAgoraResponseHandler extends AsyncHttpResponseHandler {
    public final BaseActivity activity;

    public AddAgoraResponseHandler(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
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
            AppConstants.otherAppId = reply.getString("appId");
            AppConstants.otherToken = reply.getString("token");
            AppConstants.otherChannelName = reply.getString("channelName");
        } catch (Exception e) {
            Log.e("AddAgoraResponseHandler", Log.getStackTraceString(e));
            activity.showToast("oops, something went wrong");
            return;
        }
        activity.startActivity(new Intent(activity, AgoraCallOtherActivity.class));
        // Closes the detail screen so that back from the call does not return to it.
        if (GirlsDetailActivity.instance != null) {
            GirlsDetailActivity.instance.finish();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
        Log.e("AddAgoraResponseHandler", "Failurecode" + statusCode);
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        activity.showToast("oops, something went wrong");
    }
}
