/*
 * Handles a tap on an image row. It builds an intent for SelectRoomActivity from the adapter's
 * activity and passes it to FullscreenAdLauncher.showFullscreen, without starting the activity
 * itself here.
 */
package ads;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.nativeads.FullscreenAdLauncher;

import com.elvinor.Activity.SelectRoomActivity;

public class RoomSelectClickListener implements View.OnClickListener {
    public final NativeAdAdapter adapter;

    public RoomSelectClickListener(NativeAdAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Activity activity = this.adapter.activity;
        Intent intent = new Intent(this.adapter.activity, SelectRoomActivity.class);
        FullscreenAdLauncher.showFullscreen(activity, intent, false);
    }
}
