package app.ui.listeners;

import com.elvinor.Activity.BaseActivity;
import com.elvinor.Activity.VideoCall.AgoraCallOtherActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.constants.AppConstants;

/**
 * Reply of the add_agora request (action "2" of BaseActivity.openNextScreen): the app id, token
 * and channel AgoraCallOtherActivity joins; handled as the getChannel reply is.
 */
public class AddAgoraResponseHandler extends ChannelResponseHandler {
    public AddAgoraResponseHandler(BaseActivity activity) {
        super(activity);
    }

    @Override
    protected Class<?> join(JSONObject reply) throws JSONException {
        AppConstants.otherAppId = reply.getString("appId");
        AppConstants.otherToken = reply.getString("token");
        AppConstants.otherChannelName = reply.getString("channelName");
        return AgoraCallOtherActivity.class;
    }
}
