package app.ui.listeners;

import com.elvinor.Activity.BaseActivity;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * Reply of the ad config. The ad settings all come from the ads config the splash loads
 * (AdsConfigLoader), so this reply only closes the shared progress dialog.
 */
public class AdConfigResponseHandler extends AsyncHttpResponseHandler {

    public final BaseActivity activity;

    public AdConfigResponseHandler(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
        ConfigResponseHandler.dismissProgress(activity);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
        ConfigResponseHandler.dismissProgress(activity);
    }
}
