/*
 * Runs a one-to-one video call over the Agora RtcEngine. onCreate builds the engine, puts the
 * local preview into myVideoContainer and joins the channel named in AppConstants, using the
 * device ANDROID_ID as the account. Engine callbacks are posted to the UI thread. A joining remote
 * user gets a renderer in whichever container is free. A leaving user's view is removed and the
 * call ends. Report and block post to the API and then end the call through onBackPressed. endCall
 * detaches the views, leaves, destroys the engine and then sends a leave request or shows a VPN
 * dialog. callEnded keeps back and onDestroy from tearing down twice.
 */
package com.elvinor.Activity.VideoCall;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dhyan.globalvideocall.livevidecall.R;
import com.elvinor.Activity.BaseActivity;
import com.elvinor.Activity.RateUsActivity;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import app.ads.AdManager;
import app.videocall.listeners.AgoraAutoMatchTimer;
import app.videocall.listeners.AgoraBlockDialogListener;
import app.videocall.listeners.AgoraReportListHideListener;
import app.videocall.listeners.AgoraReportInappropriateListener;
import app.videocall.listeners.AgoraReportPornographicListener;
import app.videocall.listeners.AgoraReportLanguageListener;
import app.videocall.listeners.AgoraReportOtherReasonListener;
import app.videocall.listeners.AgoraToastRunnable;
import app.videocall.listeners.AgoraReportListToggleListener;
import app.constants.AppConstants;
import app.nativeads.FullscreenAdLauncher;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

public class AgoraCallActivity extends BaseActivity {
	private static final String TAG = AgoraCallActivity.class.getSimpleName();
	/**
	 * Stays null if RtcEngine.create throws in onCreate.
	 */
	public RtcEngine rtcEngine;
	public VideoCanvas localCanvas;
	/**
	 * Non-null only while a remote view is attached, so setupRemoteVideo keeps a single remote
	 * renderer.
	 */
	public VideoCanvas remoteCanvas;
	public FrameLayout myVideoContainer;
	public ImageView endCallButton;
	public ImageView muteButton;
	public ImageView reportButton;
	public ImageView blockButton;
	public LinearLayout reportList;
	public String reportReason;
	public TextView inappropriateText, pornographicText, languageText, otherText;
	public RelativeLayout otherVideoContainer;
	public RelativeLayout connectingView;
	public RelativeLayout mainView;
	/**
	 * Set by endCall and onDestroy; checked so the engine is left and destroyed only once.
	 */
	public boolean callEnded = false;
	/**
	 * waitingForRemote starts true and is cleared when a remote user joins, on back and on
	 * destroy.
	 */
	public boolean muted, waitingForRemote = true;

	@Override
	public void onBackPressed() {
		waitingForRemote = false;
		if (!callEnded) {
			// With a VPN active, endCall shows the VPN dialog and no ad is launched here; that
			// dialog runs the ad step once the VPN is off.
			endCall();
			if (!AdManager.isVpnUsing(this)) {
				// Rotation index 0 sends the ad's follow-up to RateUsActivity; any other index
				// passes a null intent.
				if(AdManager.nextRotationIndex() == 0)
					FullscreenAdLauncher.showFullscreenAtInterval(this, new Intent(AgoraCallActivity.this, RateUsActivity.class), true);
				else
					FullscreenAdLauncher.showFullscreenAtInterval(this, null, true);
				callEnded = true;
			}
		}
	}

	public void onContainerClick(View view) {
		// Both canvases move to the opposite container. Example: local in myVideoContainer and
		// remote in otherVideoContainer end up swapped. A null remote canvas is skipped because
		// detachFromParent returns null.
		swapCanvasContainer(localCanvas);
		swapCanvasContainer(remoteCanvas);
	}

	public void checkSwitchCameraOrNot(View view) {
		rtcEngine.switchCamera();
	}

	public void checkMuteAudioOrNot(View view) {
		// The button icon is set from the new state so it always mirrors the muted flag.
		muted = !muted;
		rtcEngine.muteLocalAudioStream(muted);
		int resId = muted ? R.drawable.ic_call_microphone_mute : R.drawable.ic_microphone;
		muteButton.setImageResource(resId);
	}

	public void onEndCallClick(View view) {
		onBackPressed();
	}

	public final IRtcEngineEventHandler eventHandler = new IRtcEngineEventHandler() {
		@Override
		public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
				}
			});
		}

		@Override
		public void onUserJoined(final int uid, int elapsed) {
			// UI work is posted with runOnUiThread because the handler touches views.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					waitingForRemote = false;
					// Masking with 0xFFFFFFFFL logs the uid as unsigned 32-bit, e.g. -1 prints as
					// 4294967295.
					Log.i(TAG, "First remote video decoded, uid: " + (uid & 0xFFFFFFFFL));
					setupRemoteVideo(uid);
				}
			});
		}

		@Override
		public void onUserOffline(final int uid, int reason) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// The connecting overlay comes back before the remote view is removed and the
					// call is ended through onBackPressed.
					connectingView.setVisibility(View.VISIBLE);
					Log.i(TAG, "User offline, uid: " + (uid & 0xFFFFFFFFL));
					onRemoteUserLeft(uid);
					onBackPressed();
				}
			});
		}
	};

	private void setupRemoteVideo(int uid) {
		connectingView.setVisibility(View.GONE);
		// The remote view goes into whichever container does not hold the local preview
		ViewGroup parent = otherVideoContainer;
		if (parent.indexOfChild(localCanvas.view) > -1) {
			parent = myVideoContainer;
		}

		// Returns after hiding the connecting view, so a second joiner does not replace the first
		// remote renderer.
		if (remoteCanvas != null) return;
		SurfaceView rendererView = RtcEngine.CreateRendererView(getBaseContext());
		// A renderer placed in myVideoContainer is raised as a media overlay so it draws above the
		// surface in otherVideoContainer.
		rendererView.setZOrderMediaOverlay(parent == myVideoContainer);
		parent.addView(rendererView);

		remoteCanvas = new VideoCanvas(rendererView, VideoCanvas.RENDER_MODE_HIDDEN, uid);
		rtcEngine.setupRemoteVideo(remoteCanvas);
	}

	private void onRemoteUserLeft(final int uid) {
		VideoCanvas removedCanvas = remoteCanvas;
		// An offline event for a uid other than the shown remote leaves the view in place.
		if (removedCanvas != null && removedCanvas.uid == uid) {
			detachFromParent(removedCanvas);
			remoteCanvas = null;
		}
	}

	/**
	 * Moves a canvas's view to the other container and sets its overlay flag to match: true in
	 * myVideoContainer, false in otherVideoContainer. A view with no parent, or a null canvas, is
	 * left detached.
	 */
	public final void swapCanvasContainer(VideoCanvas videoCanvas) {
		ViewGroup viewGroup = detachFromParent(videoCanvas);
		if (viewGroup == myVideoContainer) {
			if (videoCanvas.view instanceof SurfaceView) {
				((SurfaceView) videoCanvas.view).setZOrderMediaOverlay(false);
			}

			otherVideoContainer.addView(videoCanvas.view);
		} else if (viewGroup == otherVideoContainer) {
			if (videoCanvas.view instanceof SurfaceView) {
				((SurfaceView) videoCanvas.view).setZOrderMediaOverlay(true);
			}

			myVideoContainer.addView(videoCanvas.view);
		}
	}

	/**
	 * Removes the canvas view from its parent and returns that parent so callers know where it
	 * was. Returns null for a null canvas or a view with no parent.
	 */
	public final ViewGroup detachFromParent(VideoCanvas videoCanvas) {
		if (videoCanvas != null) {
			ViewParent parent = videoCanvas.view.getParent();
			if (parent != null) {
				ViewGroup group = (ViewGroup) parent;
				group.removeView(videoCanvas.view);

				return group;
			}
		}

		return null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_agora_call);
		AppConstants.isCallActive = true;
		endCallButton = findViewById(R.id.IV_CallEnd);
		myVideoContainer = findViewById(R.id.my_video_container);
		otherVideoContainer = findViewById(R.id.other_video_container);
		connectingView = findViewById(R.id.RV_ConnectingView);
		mainView = findViewById(R.id.RL_mainView);
		muteButton = findViewById(R.id.IV_Mute);
		inappropriateText = findViewById(R.id.TV_Inappropriate);
		pornographicText = findViewById(R.id.TV_Pornographic);
		languageText = findViewById(R.id.TV_Language);
		otherText = findViewById(R.id.TV_Other);
		reportList = findViewById(R.id.LL_ReportList);
		reportButton = findViewById(R.id.IV_Report);
		blockButton = findViewById(R.id.IV_Block);
		reportButton.setOnClickListener(new AgoraReportListToggleListener(this));
		blockButton.setOnClickListener(new AgoraBlockDialogListener(this));
		inappropriateText.setOnClickListener(new AgoraReportInappropriateListener(this));
		pornographicText.setOnClickListener(new AgoraReportPornographicListener(this));
		languageText.setOnClickListener(new AgoraReportLanguageListener(this));
		otherText.setOnClickListener(new AgoraReportOtherReasonListener(this));
		mainView.setOnClickListener(new AgoraReportListHideListener(this));
		AppConstants.isCallActive = true;
		// Started before the engine is created, so it runs even when creation fails below.
		new AgoraAutoMatchTimer(this, 10000L, 9999L).start();
		try {
			rtcEngine = RtcEngine.create(getBaseContext(), AppConstants.agoraAppId, eventHandler);
		} catch (Exception e) {
			Log.e(TAG, Log.getStackTraceString(e));
			// Creation failed: onBackPressed runs endCall, which skips leaveChannel on the null
			// engine. The early return keeps the video setup below from touching a null engine.
			onBackPressed();
			runOnUiThread(new AgoraToastRunnable(this, "oops, something went wrong"));
			return;
		}
		rtcEngine.enableVideo();
		// 640x360 at 15 fps, locked to portrait.
		rtcEngine.setVideoEncoderConfiguration(new VideoEncoderConfiguration(VideoEncoderConfiguration.VD_640x360, VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15, 0, VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT));
		SurfaceView surfaceView = RtcEngine.CreateRendererView(getBaseContext());
		surfaceView.setZOrderMediaOverlay(true);
		myVideoContainer.addView(surfaceView);
		// Uid 0 is used for the local canvas.
		localCanvas = new VideoCanvas(surfaceView, VideoCanvas.RENDER_MODE_HIDDEN, 0);
		rtcEngine.setupLocalVideo(localCanvas);
		rtcEngine.joinChannelWithUserAccount(AppConstants.token, AppConstants.channelName, Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
	}

	/**
	 * Posts method=report with the device id, channel and reason. Success or failure both end the
	 * call through onBackPressed; only success shows a toast.
	 */
	public void reportUser(String reason) {
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("method", "report");
		params.put("unique_id", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
		params.put("channel", AppConstants.channelName);
		params.put("reason", reason);
		client.post(AppConstants.apiUrl, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] response) {
				Log.e("onSuccess", "Successcode " + statusCode);
				showToast("User Reported Successfully");
				onBackPressed();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
				Log.e("onFailure", "postgetdataFailurecode" + statusCode);
				onBackPressed();
			}
		});
	}

	/**
	 * Same request as reportUser with method=block. Failure ends the call without logging.
	 */
	public void blockUser(String reason) {
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("method", "block");
		params.put("unique_id", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
		params.put("channel", AppConstants.channelName);
		params.put("reason", reason);
		client.post(AppConstants.apiUrl, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] response) {
				Log.e("onSuccess", "Successcode " + statusCode);
				showToast("User Blocked Successfully");
				onBackPressed();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
				onBackPressed();
			}
		});
	}

	public final void endCall() {
		// Views are detached before leaving, and RtcEngine.destroy is static, so teardown still
		// runs when rtcEngine is null.
		detachFromParent(localCanvas);
		localCanvas = null;
		detachFromParent(remoteCanvas);
		remoteCanvas = null;
		if (rtcEngine != null) rtcEngine.leaveChannel();
		RtcEngine.destroy();
		callEnded = true;
		connectingView.setVisibility(View.VISIBLE);
		if (AdManager.isVpnUsing(this)) {
			// Action 2 makes the VPN dialog send the leave request and run the ad step once the
			// VPN is off.
			showVpnDialog(2);
		} else
			sendLeaveRequest();
	}

	@Override
	public void onDestroy() {
		waitingForRemote = false;
		// Only runs when back never ended the call, so leaveChannel and destroy are not repeated.
		if (!callEnded) {
			callEnded = true;
			rtcEngine.leaveChannel();
			RtcEngine.destroy();
		}
		super.onDestroy();
	}

	/**
	 * Sends method=leave for the channel by GET; responses are only logged.
	 */
	public final void sendLeaveRequest() {
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("channel", AppConstants.channelName);
		params.put("method", "leave");
		client.get(AppConstants.apiUrl, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] response) {
				Log.e("onSuccess", "Successcode " + statusCode);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
				Log.e("onFailure", "Failurecode" + statusCode);
			}
		});
	}

	/**
	 * The dialog cannot be cancelled. Disconnect opens the system VPN settings and keeps the
	 * dialog while a VPN is still active. Once the VPN is off, it dismisses the dialog. A
	 * retryAction of 1 then blocks with an empty reason. Any other value sends the leave request
	 * and runs the same RateUs-or-null ad step as onBackPressed.
	 */
	public final void showVpnDialog(int retryAction) {
		Dialog dialog = new Dialog(AgoraCallActivity.this);
		dialog.setContentView(R.layout.vpn_dialog);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.show();
		TextView disconnectText = dialog.findViewById(R.id.TV_Disconnect);
		disconnectText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (AdManager.isVpnUsing(AgoraCallActivity.this)) {
					Intent intent = new Intent("android.net.vpn.SETTINGS");
					// The new-task flag is set on the settings intent before it is started.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				} else {
					dialog.dismiss();
					if (retryAction == 1)
						blockUser("");
					else {
						sendLeaveRequest();
						if(AdManager.nextRotationIndex() == 0)
							FullscreenAdLauncher.showFullscreenAtInterval(AgoraCallActivity.this, new Intent(AgoraCallActivity.this, RateUsActivity.class), true);
						else
							FullscreenAdLauncher.showFullscreenAtInterval(AgoraCallActivity.this, null, true);
						callEnded = true;
					}
				}
			}
		});
	}
}
