package app.ui.listeners;

import com.elvinor.Activity.BaseActivity;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

import app.constants.AppConstants;
import cz.msebera.android.httpclient.Header;

/**
 * Reply of the general config: the random users a dummy call plays (each id is the address of
 * the user's media). Any reply closes the shared progress dialog.
 */
public class GeneralConfigResponseHandler extends AsyncHttpResponseHandler {

    public final BaseActivity activity;

    public GeneralConfigResponseHandler(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
        try {
            JSONArray users = new JSONObject(new String(response)).getJSONArray("randomUsers");
            AppConstants.randomUsers.clear();
            for (int i = 0; i < users.length(); i++) {
                AppConstants.RandomUser user = new AppConstants.RandomUser();
                user.userId = users.getJSONObject(i).getString("userId");
                AppConstants.randomUsers.add(user);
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
