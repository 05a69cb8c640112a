package adapters;

import android.app.Activity;

import com.dhyan.globalvideocall.livevidecall.R;

/**
 * The config's trending apps as a list on the start screen, in rows; a tap opens the app's store page.
 */
public class GetStartedAppsAdapter extends TrendingAppsAdapter {
    public GetStartedAppsAdapter(Activity activity) {
        super(activity, R.layout.get_started_app_item);
    }
}
