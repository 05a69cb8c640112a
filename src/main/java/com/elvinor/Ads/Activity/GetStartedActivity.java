/*
 * Shows an optional native ad and a single-column list of apps, and its Next button goes through
 * FullscreenAdLauncher.showFullscreen to TermsOfUseActivity. Back takes one of two paths. If the
 * config lists trending apps, it goes through showFullscreenOnBack to ExitActivity; otherwise it
 * opens an in-place exit dialog with Cancel, Rate and Exit.
 */
package com.elvinor.Ads.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dhyan.globalvideocall.livevidecall.R;
import com.elvinor.Activity.BaseActivity;
import com.elvinor.Activity.TermsOfUseApp.TermsOfUseActivity;

import app.ads.AdManager;
import app.nativeads.FullscreenAdLauncher;
import app.nativeads.NativeAdShower;

import adapters.GetStartedAppsAdapter;

public class GetStartedActivity extends BaseActivity {
    public Button nextButton;
    public RecyclerView trendingAppsView;
    public GetStartedAppsAdapter adapter;
    @Override
    public void onBackPressed() {
        // ExitActivity is chosen only when config is loaded and has at least one trending app,
        // which is the same test ExitActivity uses before filling its grid.
        boolean showManagedExitInterstitial = false;
        if(AdManager.config != null) {
            if(AdManager.config.trendingApps != null
                    && AdManager.config.trendingApps.size() > 0) {
                showManagedExitInterstitial = true;
            }
        }

        if(showManagedExitInterstitial) {
            FullscreenAdLauncher.showFullscreenOnBack(this, new Intent(this, ExitActivity.class), false);

        } else {
            final Dialog dialogView = new Dialog(GetStartedActivity.this);
            dialogView.setContentView(R.layout.exit_dilaog);
            // A transparent window background keeps the dialog frame from drawing behind the
            // layout, so only the layout's own shape shows.
            dialogView.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogView.show();
            TextView cancelView = dialogView.findViewById(R.id.TV_Cancel);
            TextView rateView = dialogView.findViewById(R.id.TV_Rate);
            TextView exitView = dialogView.findViewById(R.id.TV_Exit);

            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogView.dismiss();
                }
            });

            rateView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogView.dismiss();
                    // The dialog is dismissed before the store opens so it is not left showing
                    // when the user returns.
                    AdManager.openStoreListing(GetStartedActivity.this);
                }
            });

            exitView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogView.dismiss();
                    // Dismissing first keeps the dialog from outliving its window while
                    // finishAffinity closes the task's activities.
                    finishAffinity();
                }
            });
        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_started);

        Integer nativeAdHeight = 150;
        if(AdManager.config != null) {
            if(AdManager.config.isShowExtraNative != null
                    && AdManager.config.isShowExtraNative == 1) {
                NativeAdShower.showNative(this, nativeAdHeight);
            }
        }
        trendingAppsView=findViewById(R.id.RV_TrendingApps);
        nextButton=findViewById(R.id.TV_Next);

        // Unlike ExitActivity, this list is always wired, even when config or its trending apps
        // are missing; what it shows then is left to GetStartedAppsAdapter.
        GridLayoutManager gridLayoutManager=
                new GridLayoutManager(this,1,RecyclerView.VERTICAL,false);
        adapter=new GetStartedAppsAdapter(this);
        trendingAppsView.setLayoutManager(gridLayoutManager);
        trendingAppsView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(GetStartedActivity.this, TermsOfUseActivity.class);
                // The TermsOfUseActivity intent is handed to the ad launcher instead of being
                // started here.
                FullscreenAdLauncher.showFullscreen(GetStartedActivity.this, intent, true);
            }
        });
    }
}
