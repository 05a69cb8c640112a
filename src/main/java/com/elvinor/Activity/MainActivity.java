/*
 * Home screen that shows ads, asks for camera and microphone permission, and gates remote config
 * loading on a VPN check. If a VPN is detected, a non-cancelable dialog is shown and
 * loadRemoteConfigs is not called. The dating, live-call and advice rows are shown or hidden from
 * flags in AdManager.config, read once during onCreate. The onX(View) click handlers each open
 * their next screen through FullscreenAdLauncher.showFullscreen. Back leads either to an exit
 * screen or to a local exit dialog. onResume reshows the trending dialog once each time
 * AppConstants.shouldRefresh is set.
 */
package com.elvinor.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.ads.AdManager;
import app.nativeads.FullscreenAdLauncher;
import app.nativeads.NativeAdShower;
import app.ui.listeners.VpnCheckClickListener;

import com.dhyan.globalvideocall.livevidecall.R;
import com.elvinor.Activity.MatchCalling.SelectMatchGenderActivity;
import com.elvinor.Activity.TermsOfUseApp.PrivacyPolicyActivity;
import com.elvinor.Ads.Activity.ExitActivity;

import app.constants.AppConstants;

public class MainActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        AdManager.showTrendingDialog(this);
        NativeAdShower.showNative(this, 150);

        requestCameraAndMicPermissions();
        // Records IS_SKIP as true each time this screen is created.
        preferenceHelper.sharedPreferences.edit().putBoolean("IS_SKIP", true).apply();

        // The dialog ignores back presses and outside taps, so its only control is the Disconnect
        // text handled by VpnCheckClickListener.
        if (AdManager.isVpnUsing(MainActivity.this)) {
            final Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.vpn_dialog);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();

            TextView disconnectTV = dialog.findViewById(R.id.TV_Disconnect);

            disconnectTV.setOnClickListener(new VpnCheckClickListener(this, dialog));
        } else {
            loadRemoteConfigs();
        }

        // Each visibility check needs a non-null config and the flag exactly 1; a missing config,
        // a null flag or any other value such as 0 hides the rows. The dating and live-call rows
        // share one flag. Because this runs only in onCreate, later config changes are not
        // reflected until the screen is created again.
        if (AdManager.config != null && AdManager.config.is_show_dating_call_option != null && AdManager.config.is_show_dating_call_option == 1) {
            findViewById(R.id.LL_DatingCall).setVisibility(View.VISIBLE);
            findViewById(R.id.LL_LiveVideoCall).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.LL_DatingCall).setVisibility(View.GONE);
            findViewById(R.id.LL_LiveVideoCall).setVisibility(View.GONE);
        }

        if (AdManager.config != null && AdManager.config.is_show_advice_call_option != null && AdManager.config.is_show_advice_call_option == 1) {
            findViewById(R.id.LL_Advice).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.LL_Advice).setVisibility(View.GONE);
        }

        findViewById(R.id.LL_Settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent settingsIntent = new Intent(MainActivity.this, SettingActivity.class);
                FullscreenAdLauncher.showFullscreen(MainActivity.this, settingsIntent, false);
            }
        });

        findViewById(R.id.LL_Share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.shareApp(MainActivity.this);
            }
        });

        findViewById(R.id.LL_Rate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.openStoreListing(MainActivity.this);
            }
        });

        findViewById(R.id.LL_Privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, PrivacyPolicyActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Opens the dating screen behind a fullscreen ad, passing false as the last argument, as the
     * other forward moves here do.
     */
    public void onDatingWithGirl(View view) {
        Intent datingIntent = new Intent(MainActivity.this, DatingWithGirlActivity.class);
        FullscreenAdLauncher.showFullscreen(MainActivity.this, datingIntent, false);
    }

    /**
     * With is_video_call_direct equal to 1, tapping shows the report dialog instead of opening the room
     * screen.
     */
    public void onRandomVideoChat(View view) {
        // A null config or a null flag falls through to the room screen, the same as any value
        // other than 1.
        if (AdManager.config != null && AdManager.config.is_video_call_direct != null && AdManager.config.is_video_call_direct == 1) {
            showReportDialog(false);
        } else {
            Intent roomIntent = new Intent(MainActivity.this, SelectRoomActivity.class);
            FullscreenAdLauncher.showFullscreen(MainActivity.this, roomIntent, false);
        }
    }

    public void onMatchCalling(View view) {
        Intent matchIntent = new Intent(MainActivity.this, SelectMatchGenderActivity.class);
        FullscreenAdLauncher.showFullscreen(MainActivity.this, matchIntent, false);
    }

    public void onAdviceClick(View view) {
        Intent adviceIntent = new Intent(MainActivity.this, CallAdviceMainActivity.class);
        FullscreenAdLauncher.showFullscreen(this, adviceIntent, false);
    }

    @Override
    public void onBackPressed() {

        // The exit screen is used only when the config holds at least one trending app. Otherwise
        // a new Cancel/Rate/Exit dialog is built on every back press.
        if (AdManager.config != null && AdManager.config.trendingApps != null && AdManager.config.trendingApps.size() > 0) {
            Intent exitIntent = new Intent(this, ExitActivity.class);
            FullscreenAdLauncher.showFullscreenOnBack(MainActivity.this, exitIntent, false);
        } else {
            final Dialog exitDialog = new Dialog(this);
            exitDialog.setContentView(R.layout.exit_dilaog);
            exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            exitDialog.show();

            TextView cancelTV = exitDialog.findViewById(R.id.TV_Cancel);
            TextView rateUsTV = exitDialog.findViewById(R.id.TV_Rate);
            TextView exitTV = exitDialog.findViewById(R.id.TV_Exit);

            cancelTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitDialog.dismiss();
                }
            });
            rateUsTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitDialog.dismiss();
                    AdManager.openStoreListing(MainActivity.this);
                }
            });
            exitTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitDialog.dismiss();
                    // finishAffinity finishes this activity and the activities below it in the
                    // current task that share its affinity.
                    finishAffinity();
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The flag is cleared before the network check, so it is used up even when offline and the
        // dialog is skipped until something sets it again.
        if (AppConstants.shouldRefresh) {
            AppConstants.shouldRefresh = false;
            if (AdManager.isNetworkConnected(this)) {
                AdManager.showTrendingDialog(this);
            }
        }
    }
}
