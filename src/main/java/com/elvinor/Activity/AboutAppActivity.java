/*
 * Shows the about screen: it asks the PackageManager for this package's own info, puts the
 * installed versionName into the version text view when one is set, and makes the back icon run
 * the normal back handling.
 */
package com.elvinor.Activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dhyan.globalvideocall.livevidecall.R;

public class AboutAppActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_app);

        PackageInfo pInfo = null;
        try {
            // Flags value 0 requests only the basic package info, which already carries
            // versionName.
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String version = pInfo.versionName;
        TextView TV_versionName = findViewById(R.id.TV_versionName);
        if (version != null) {
            TV_versionName.setText(version);
        }
        findViewById(R.id.IV_Back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
}
