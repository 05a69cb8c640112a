/*
 * Base class that the app's screens extend for shared setup and flows. onCreate stores the new
 * activity in the static currentActivity, builds a fresh AppPreferences, keeps the screen on and
 * picks fullscreen or immersive flags by API level. Every onResume checks the network and shows a
 * blocking dialog when offline. The call flow runs in a fixed order: showReportDialog's accept
 * button sets AdManager.activityTag, registers callTypeReceiver for that action and hands over to
 * FullscreenAdLauncher. When a matching broadcast arrives, the receiver either shows a VPN dialog
 * or calls openNextScreen, which takes the next code from config.call_type. Static fields in
 * AdManager, AppConstants and FullscreenAdLauncher carry the state between these steps.
 */
package com.elvinor.Activity;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.ui.listeners.AddAgoraResponseHandler;
import app.ui.listeners.AdConfigResponseHandler;
import app.ui.listeners.ChannelResponseHandler;
import app.ui.listeners.ConfigResponseHandler;
import app.ui.listeners.GeneralConfigResponseHandler;
import app.ui.listeners.MoreAppsResponseHandler;
import app.ui.listeners.NoNetworkRetryListener;
import app.ui.listeners.PermissionCloseListener;
import app.ui.listeners.PermissionOkListener;
import app.ui.listeners.VpnDisconnectListener;

import app.ads.AdManager;
import app.ads.AppPreferences;
import app.constants.AppConstants;
import app.models.AdConfig;
import app.nativeads.FullscreenAdLauncher;

import com.dhyan.globalvideocall.livevidecall.R;
import com.elvinor.Activity.VideoCall.ChatViewActivity;
import com.elvinor.Activity.VideoCall.DummyCallingActivity;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.Random;

public  class BaseActivity extends AppCompatActivity {
    /**
     * Both statics are overwritten by every onCreate, so they refer to the most recently created
     * screen rather than to a particular one.
     */
    public static AppPreferences preferenceHelper;
    public static BaseActivity currentActivity;

    // Keeps every second character of the input, then Base64-decodes the result.
    public static String decodeBase64Text(String encodedString) {
        String data = "";
        for (int i = 0; i < encodedString.length(); i++) {
            // Only odd indices are kept: from a made-up input "xAyB" the characters at 1 and 3
            // give "AB", which is what gets decoded.
            if (i % 2 != 0) {
                data += encodedString.charAt(i);
            }
        }
        byte[] dataDec = Base64.decode(data, Base64.NO_WRAP);
        // The decoded bytes become a String using the platform default charset.
        return new String(dataDec);
    }
    /**
     * Shared by loadRemoteConfigs and by actions 1 and 2 of openNextScreen; each of these calls
     * replaces the field with a new dialog, and no code in this class dismisses it.
     */
    public Dialog progressDialog;
    static final int CAMERA_AND_MIC_REQUEST_CODE = 1001;

    public void requestCameraAndMicPermissions() {
        int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int micPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when both are
        // granted; with either one denied it is -1 or -2, and both permissions are requested
        // together.
        if (!(cameraPermission + micPermission == PackageManager.PERMISSION_GRANTED)) {
            String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

            ActivityCompat.requestPermissions(this, permissions, CAMERA_AND_MIC_REQUEST_CODE);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentActivity = this;
        preferenceHelper = new AppPreferences(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            if (AdManager.config != null && AdManager.config.is_show_navigation == 0) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            }

        }


    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Rechecks the live state of each requested permission instead of reading grantResults;
        // the first one still missing opens the non-cancellable permission dialog, and the break
        // keeps it to one dialog even when both are denied.
        if (requestCode == CAMERA_AND_MIC_REQUEST_CODE) {
            for (int i = 0; i < permissions.length; i++) {
                int permissionState = ContextCompat.checkSelfPermission(this, permissions[i]);
                if (permissionState != PackageManager.PERMISSION_GRANTED) {
                    Dialog dialog = new Dialog(this);
                    dialog.setContentView(R.layout.permission_dialog);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.findViewById(R.id.btnOK).setOnClickListener(new PermissionOkListener(this, dialog));
                    dialog.findViewById(R.id.IV_Close).setOnClickListener(new PermissionCloseListener(this));
                    dialog.setCancelable(false);
                    dialog.show();
                    break;
                }

            }
        }
        // Called for every request code, so results for other codes still reach the superclass.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so each return to a screen while offline builds and shows another
        // dialog, and the retry listener receives that dialog.
        if (!AdManager.isNetworkConnected(this)) {
            final Dialog dialog = new Dialog(this);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setContentView(R.layout.no_network_warning_dialog);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            TextView TV_GotIt = dialog.findViewById(R.id.TV_GotIt);
            TV_GotIt.setOnClickListener(new NoNetworkRetryListener(this, dialog));
            dialog.show();
        }
    }

    /**
     * Shows the progress dialog, then starts four independent GET requests to the app, ad, general
     * and more-apps config URLs without waiting for any of them; each response handler receives
     * this activity, and the replies may arrive in any order.
     */
    public void loadRemoteConfigs() {
        progressDialog = new Dialog(this);
        progressDialog.setContentView(R.layout.ads_progress_dialog);
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.show();

        AsyncHttpClient client = new AsyncHttpClient();
        // The timeout is in milliseconds, so each request is allowed 5 seconds.
        client.setTimeout(5000);

        client.get(AppConstants.appConfigUrl, null, new ConfigResponseHandler(BaseActivity.this));

        AsyncHttpClient adsClient = new AsyncHttpClient();
        adsClient.setTimeout(5000);

        adsClient.get(AppConstants.adConfigUrl, null, new AdConfigResponseHandler(BaseActivity.this));

        AsyncHttpClient generalClient = new AsyncHttpClient();
        generalClient.setTimeout(5000);

        generalClient.get(AppConstants.generalConfigUrl, null, new GeneralConfigResponseHandler(BaseActivity.this));

        AsyncHttpClient moreAppsClient = new AsyncHttpClient();
        moreAppsClient.setTimeout(5000);

        moreAppsClient.get(AppConstants.moreAppsConfigUrl, null, new MoreAppsResponseHandler(BaseActivity.this));
    }

    public void openNextScreen() {
        // call_type is a comma-separated list of action codes cycled by the static rotationIndex.
        // For "1,3,4" with rotationIndex 3, the index wraps to 0, runs "1" and is left at 1. The
        // wrap is checked before reading, so a shorter list from a new config still stays in
        // range.
        String[] rotationArray = AdManager.config.call_type.split(",");
        if (AppConstants.rotationIndex >= rotationArray.length) {
            AppConstants.rotationIndex = 0;
        }
        String nextAction = rotationArray[AppConstants.rotationIndex];
        AppConstants.rotationIndex = AppConstants.rotationIndex + 1;
        if (AdManager.config != null) {
            // Codes other than "1" to "4", such as " 3" left with a leading space by splitting "1,
            // 3", match no branch, so nothing opens although the rotation index has already
            // advanced.
            if (nextAction != null) {
                // Action 1 shows the progress dialog and asks channelUrl for a channel, sending
                // the device's ANDROID_ID, the package name and a fixed app_version;
                // ChannelResponseHandler receives the reply.
                if (nextAction.equals("1")) {
                    progressDialog = new Dialog(this);
                    progressDialog.setContentView(R.layout.ads_progress_dialog);
                    progressDialog.setCancelable(false);
                    progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    progressDialog.show();

                    AsyncHttpClient agoraClient = new AsyncHttpClient();
                    RequestParams params = new RequestParams();
                    params.put("method", "getChannel");
                    params.put("unique_id", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
                    params.put("bundle_id", getPackageName());
                    params.put("app_version", "1.1");
                    agoraClient.get(AppConstants.channelUrl, params, new ChannelResponseHandler(BaseActivity.this));
                } else if (nextAction.equals("2")) {
                    progressDialog = new Dialog(this);
                    progressDialog.setContentView(R.layout.ads_progress_dialog);
                    progressDialog.setCancelable(false);
                    progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    progressDialog.show();
                    AsyncHttpClient apiClient = new AsyncHttpClient();
                    RequestParams params = new RequestParams();
                    params.put("deviceId", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
                    params.put("action", "add_agora");
                    apiClient.post(AppConstants.agoraUrl, params, new AddAgoraResponseHandler(BaseActivity.this));

                } else if (nextAction.equals("3")) {
                    Intent intent = new Intent(BaseActivity.this, ChatViewActivity.class);
                    startActivity(intent);
                    if (GirlsDetailActivity.instance != null) {
                        GirlsDetailActivity.instance.finish();
                    }
                } else if (nextAction.equals("4")) {
                    Random rand = new Random(); //instance of random class
                    int upperbound = AppConstants.randomUsers.size();
                    // nextInt(n) yields 0 to n-1; with 5 users the index is 0 to 4. An empty list does nothing.
                    int userIndex = upperbound > 0 ? rand.nextInt(upperbound) : 0;
                    // The chosen user's userId is passed to DummyCallingActivity as the "Random"
                    // extra; a null entry or a null id skips the call.
                    if (AppConstants.randomUsers != null && AppConstants.randomUsers.size() > 0 && AppConstants.randomUsers.get(userIndex) != null && AppConstants.randomUsers.get(userIndex).userId != null) {
                        try {
                            String userId = AppConstants.randomUsers.get(userIndex).userId;
                            Intent intent = new Intent(BaseActivity.this, DummyCallingActivity.class);
                            intent.putExtra("Random", userId);
                            startActivity(intent);
                            if (GirlsDetailActivity.instance != null) {
                                GirlsDetailActivity.instance.finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles one delivery per registration. It proceeds only when activityTag is still
     * "getCallType", but whatever the tag, it clears it and unregisters itself, so each new call
     * flow must register the receiver again through showReportDialog.
     */
    public BroadcastReceiver callTypeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (AdManager.activityTag.equals("getCallType")) {
                // With a VPN active the call does not proceed; the dialog's disconnect button gets
                // the dialog through VpnDisconnectListener.
                if(AdManager.isVpnUsing(BaseActivity.this)){
                    Dialog dialog = new Dialog(BaseActivity.this);
                    dialog.setContentView(R.layout.vpn_dialog);
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.show();
                    TextView TV_Disconnect = dialog.findViewById(R.id.TV_Disconnect);
                    TV_Disconnect.setOnClickListener(new VpnDisconnectListener(BaseActivity.this, dialog));
                }else {
                    openNextScreen();
                }
            }
            AdManager.activityTag = "";
            unregisterReceiver(callTypeReceiver);
        }
    };

    /**
     * Shows the report notice: accepting starts the call flow through a fullscreen ad, while
     * cancel only closes the dialog. finishOnProceed is stored in FullscreenAdLauncher and also
     * passed to showAdOfType.
     */
    public void showReportDialog(boolean finishOnProceed) {
        BaseActivity context = this;
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.report_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        dialog.findViewById(R.id.btnAccept).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                // The tag is set first because it also serves as the IntentFilter action, and
                // callTypeReceiver checks it again on delivery.
                AdManager.activityTag = "getCallType";
                registerReceiver(callTypeReceiver, new IntentFilter(AdManager.activityTag));

                Log.d("g", "showFullscreenTestCalled: ");
                // The launcher reads these static fields when it proceeds, so they must be set
                // before showAdOfType or proceedToNext.
                FullscreenAdLauncher.pendingIntent = null;
                FullscreenAdLauncher.finishOnProceed = finishOnProceed;
                FullscreenAdLauncher.activity = context;
                // When offline, with no config, or with callStartAdsPriority null or 0, the flow
                // skips the ad and goes straight to proceedToNext.
                if (AdManager.isNetworkConnected(context)) {
                    AdConfig config = AdManager.config;
                    if (config != null) {
                        Integer interval = config.callStartAdsPriority;
                        if (interval != null && interval.intValue() != 0) {
                            // show the fullscreen ad only on every n-th request
                            if (++AdManager.interstitialIndex >= AdManager.config.callStartAdsPriority.intValue()) {
                                AdManager.interstitialIndex = 0;
                            }
                            if (AdManager.interstitialIndex == 0) {
                                FullscreenAdLauncher.showAdOfType(context, AdManager.nextFullscreenAdId(), null, finishOnProceed);
                            } else {
                                FullscreenAdLauncher.proceedToNext();
                            }
                        } else {
                            FullscreenAdLauncher.proceedToNext();
                        }
                    } else {
                        FullscreenAdLauncher.proceedToNext();
                    }
                } else {
                    FullscreenAdLauncher.proceedToNext();
                }
            }
        });
        dialog.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showUserBlockedDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);

        // Window features must be requested before setContentView, which is why this call comes
        // ahead of the layout.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); //for hidding the title bar of the dialog box
        dialog.setCanceledOnTouchOutside(false);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //to make dialogbox transparent

        dialog.setContentView(R.layout.user_blocked_dialog);

        // Calling setLayout after the content is set makes the dialog span the full width while
        // its height follows its content.
        dialog.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        final TextView TV_NoticeButton = dialog.findViewById(R.id.TV_NoticeButton);
        final TextView TV_NoticeDetail = dialog.findViewById(R.id.TV_NoticeDetail);
        final TextView TV_NoticeTitle = dialog.findViewById(R.id.TV_NoticeTitle);

        // Null or empty notice strings fall back to fixed texts; the button also reads
        // noticeTitle, with "ok" as its fallback.
        if (AppConstants.noticeTitle != null && !AppConstants.noticeTitle.equals("")) {
            TV_NoticeTitle.setText(AppConstants.noticeTitle);
        } else {
            TV_NoticeTitle.setText("Note");
        }

        if (AppConstants.noticeDetail != null && !AppConstants.noticeDetail.equals("")) {
            TV_NoticeDetail.setText(AppConstants.noticeDetail);
        } else {
            TV_NoticeDetail.setText("Something Went Wrong");
        }

        if (AppConstants.noticeTitle != null && !AppConstants.noticeTitle.equals("")) {
            TV_NoticeButton.setText(AppConstants.noticeTitle);
        } else {
            TV_NoticeButton.setText("ok");
        }

        TV_NoticeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a link set, it opens only if some activity can handle the URI, so a device
                // without a handler does not throw ActivityNotFoundException. Both branches
                // dismiss the dialog and clear the title and detail, so the next dialog shows the
                // defaults unless they are set again; noticeLink is kept.
                if (AppConstants.noticeLink != null && !AppConstants.noticeLink.equals("")) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                    browserIntent.setData(Uri.parse(AppConstants.noticeLink));
                    if (browserIntent.resolveActivity(getPackageManager()) != null) {
                        startActivity(browserIntent);
                    }
                    dialog.dismiss();
                    AppConstants.noticeDetail = "";
                    AppConstants.noticeTitle = "";
                } else {
                    dialog.dismiss();

                    AppConstants.noticeDetail = "";
                    AppConstants.noticeTitle = "";
                }

            }
        });

        dialog.show();

    }
}
