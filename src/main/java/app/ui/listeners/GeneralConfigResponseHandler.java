package app.ui.listeners;

import com.elvinor.Activity.BaseActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.constants.AppConstants;

/**
 * Reply of the general config: the random users a dummy call plays (each id is the address of
 * the user's media).
 */
public class GeneralConfigResponseHandler extends ConfigResponseHandler {

    public GeneralConfigResponseHandler(BaseActivity activity) {
        super(activity);
    }

    @Override
    protected void read(JSONObject json) throws JSONException {
        JSONArray users = json.getJSONArray("randomUsers");
        AppConstants.randomUsers.clear();
        for (int i = 0; i < users.length(); i++) {
            AppConstants.RandomUser user = new AppConstants.RandomUser();
            user.userId = users.getJSONObject(i).getString("userId");
            AppConstants.randomUsers.add(user);
        }
    }
}
