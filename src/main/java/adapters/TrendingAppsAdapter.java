/*
 * Shows the trending apps from the shared ad config in a RecyclerView, one inflated row per app
 * with its name and an icon that Glide loads from AdManager.imageBaseUrl plus the app's icon path.
 * The list is read live from AdManager.config on every count and bind, so the adapter keeps no
 * copy of it. A tap on a row starts a view intent for the app's store page.
 */
package adapters;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dhyan.globalvideocall.livevidecall.R;

import app.ads.AdManager;
import app.models.TrendingApp;

/**
 * The config's trending apps as a grid on the exit screen; a tap opens the app's store page.
 */
public class TrendingAppsAdapter extends RecyclerView.Adapter<TrendingAppsAdapter.AppHolder> {

    public final Activity activity;
    /**
     * The row layout to inflate. Subclasses pass their own through the protected constructor, and
     * the public constructor uses the grid item.
     */
    private final int rowLayout;

    public TrendingAppsAdapter(Activity activity) {
        this(activity, R.layout.trending_app_item);
    }

    protected TrendingAppsAdapter(Activity activity, int rowLayout) {
        this.activity = activity;
        this.rowLayout = rowLayout;
    }

    @Override
    public AppHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppHolder(LayoutInflater.from(activity).inflate(rowLayout, parent, false));
    }

    @Override
    public void onBindViewHolder(AppHolder holder, int position) {
        // Positions come from getItemCount, which returns zero while the config or its list is
        // null, so rows are bound only once both exist.
        final TrendingApp app = AdManager.config.trendingApps.get(position);
        holder.nameText.setText(app.appName);
        Glide.with(activity).load(AdManager.imageBaseUrl + app.appIcon).into(holder.iconImage);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A failed start, for example when no app can handle the link, is caught and
                // printed, and the tap then does nothing.
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + app.appId)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if (AdManager.config == null || AdManager.config.trendingApps == null) {
            return 0;
        }
        return AdManager.config.trendingApps.size();
    }

    public static class AppHolder extends RecyclerView.ViewHolder {
        public ImageView iconImage;
        public TextView nameText;

        public AppHolder(View itemView) {
            super(itemView);
            iconImage = itemView.findViewById(R.id.IV_AppIcon);
            nameText = itemView.findViewById(R.id.TV_AppName);
        }
    }
}
