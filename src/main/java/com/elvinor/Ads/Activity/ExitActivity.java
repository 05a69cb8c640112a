/*
 * Shows an exit screen with an optional native ad, a three-column grid of trending apps, and
 * Cancel, Rate and Exit actions. Both the back key and Cancel call
 * FullscreenAdLauncher.showFullscreenOnBack with no follow-up intent. Rate opens this app's store
 * listing, and Exit closes the task's activities.
 */
package com.elvinor.Ads.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dhyan.globalvideocall.livevidecall.R;
import com.elvinor.Activity.BaseActivity;

import app.ads.AdManager;
import app.nativeads.FullscreenAdLauncher;
import app.nativeads.NativeAdShower;

import adapters.TrendingAppsAdapter;

public class ExitActivity extends BaseActivity {
    public RecyclerView trendingAppsView;
    public TrendingAppsAdapter adapter;
    public TextView cancelView,rateView,exitView;

    @Override
    public void onBackPressed() {
        FullscreenAdLauncher
                .showFullscreenOnBack(this, null, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);

        // The native ad appears only when config is loaded and isShowExtraNative is exactly 1;
        // checking for null first keeps the boxed Integer from being unboxed while null.
        Integer nativeAdHeight = 150;
        if(AdManager.config != null) {
            if(AdManager.config.isShowExtraNative != null
                    && AdManager.config.isShowExtraNative == 1) {
                NativeAdShower.showNative(this, nativeAdHeight);
            }
        }
        trendingAppsView=findViewById(R.id.RV_TrendingApps);

        // The grid is wired only when config holds at least one trending app; otherwise the
        // RecyclerView gets no layout manager or adapter and draws nothing.
        if (AdManager.config != null && AdManager.config.trendingApps != null
                && AdManager.config.trendingApps.size() > 0) {
            GridLayoutManager gridLayoutManager=
                    new GridLayoutManager(this,3, RecyclerView.VERTICAL,false);
             adapter=new TrendingAppsAdapter(this);
            trendingAppsView.setLayoutManager(gridLayoutManager);
            trendingAppsView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }

        cancelView = findViewById(R.id.TV_Cancel);
        rateView = findViewById(R.id.TV_Rate);
        exitView = findViewById(R.id.TV_Exit);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FullscreenAdLauncher.showFullscreenOnBack(ExitActivity.this, null, true);
            }
        });

        rateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The market: URI opens the Play Store app; if no activity handles it, the
                // ActivityNotFoundException is caught and the same listing opens through the web
                // URL.
                final String appPackageName = getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });

        exitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finishAffinity closes this activity and those below it in the task that share
                // its affinity, not just this screen.
                finishAffinity();
            }
        });


    }
}
