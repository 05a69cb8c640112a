/*
 * Shows the terms screen and routes the user on from it. The agreement sentence gets two tappable,
 * colored spans that open the privacy and terms screens. Accept needs both checkboxes ticked. It
 * then picks the next screen from the remote config's is_skip_screen flag and the stored IS_SKIP
 * preference, always through the fullscreen ad launcher. Back goes to an exit screen when the
 * config lists trending apps. Otherwise it shows an exit dialog with cancel, rate and exit
 * choices.
 */
package com.elvinor.Activity.TermsOfUseApp;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dhyan.globalvideocall.livevidecall.R;
import com.elvinor.Activity.BaseActivity;
import com.elvinor.Activity.EnterNameActivity;
import com.elvinor.Activity.MainActivity;
import com.elvinor.Ads.Activity.ExitActivity;

import app.ads.AdManager;
import app.nativeads.FullscreenAdLauncher;

public class TermsOfUseActivity extends BaseActivity {

	public CheckBox termsCheckBox, ageCheckBox;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_terms_of_use);
		// Inter-word justification exists only from API 26, so older devices keep the layout's
		// default alignment.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
			((TextView) findViewById(R.id.TV_TermsText)).setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
		}
		SpannableString spannableString = new SpannableString("By moving ahead you are agreeing to our Privacy Policy and Terms & Condition.");
		ClickableSpan privacyLink = new ClickableSpan() {
			@Override
			public void onClick(View textView) {
				Intent privacyIntent = new Intent(TermsOfUseActivity.this, PrivacyPolicyActivity.class);
				startActivity(privacyIntent);
			}
		};
		ClickableSpan termsLink = new ClickableSpan() {
			@Override
			public void onClick(View textView) {
				Intent termsIntent = new Intent(TermsOfUseActivity.this, TermConditionActivity.class);
				startActivity(termsIntent);
			}
		};
		// Offsets match the literal sentence: "Privacy Policy" spans characters 40 to 54 (14
		// chars), " and " fills 54 to 59, and "Terms & Condition" spans 59 to 76 before the final
		// period. Editing the sentence means recomputing these offsets.
		spannableString.setSpan(privacyLink, 40, 54, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.buttonColor)), 40, 54, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(termsLink, 59, 76, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.buttonColor)), 59, 76, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		((TextView) findViewById(R.id.TV_AggreeText)).setText(spannableString);
		((TextView) findViewById(R.id.TV_AggreeText)).setMovementMethod(LinkMovementMethod.getInstance());
		termsCheckBox = findViewById(R.id.CB_Terms);
		// Both boxes start ticked, so Accept works unless the user unticks one.
		termsCheckBox.setChecked(true);
		ageCheckBox = findViewById(R.id.CB_Age);
		ageCheckBox.setChecked(true);
	}

	/**
	 * Routing by config: null config falls to the last branch and opens MainActivity.
	 * is_skip_screen 0 opens EnterNameActivity. A value of 1 with IS_SKIP true opens MainActivity.
	 * A value of 1 with IS_SKIP false opens EnterNameActivity. A value of 1 with a null
	 * preferenceHelper, or any other value, opens MainActivity.
	 */
	public void onAcceptClick(View view) {
		if (termsCheckBox.isChecked() && ageCheckBox.isChecked()) {
			if(AdManager.config!=null && AdManager.config.is_skip_screen==0)
				FullscreenAdLauncher.showFullscreenAtPosition(this, new Intent(TermsOfUseActivity.this, EnterNameActivity.class), true);
			else if(AdManager.config!=null && AdManager.config.is_skip_screen==1&&preferenceHelper!=null&&preferenceHelper.sharedPreferences.getBoolean("IS_SKIP", false))
				FullscreenAdLauncher.showFullscreenAtPosition(this, new Intent(TermsOfUseActivity.this, MainActivity.class), true);
			else if(AdManager.config!=null && AdManager.config.is_skip_screen==1&&preferenceHelper!=null&&!preferenceHelper.sharedPreferences.getBoolean("IS_SKIP", false))
				FullscreenAdLauncher.showFullscreenAtPosition(this, new Intent(TermsOfUseActivity.this, EnterNameActivity.class), true);
			else
				FullscreenAdLauncher.showFullscreenAtPosition(this, new Intent(TermsOfUseActivity.this, MainActivity.class), true);
		} else {
			// Shown when either box is unticked; no navigation happens.
			showToast("You need to agree terms & conditions.");
		}
	}

	public void onBack(View view) {
		onBackPressed();
	}

	@Override
	public void onBackPressed() {
		// A non-empty trendingApps list sends back to ExitActivity. A null config, a null list or
		// an empty list shows the local exit dialog instead.
		if (AdManager.config != null && AdManager.config.trendingApps != null && AdManager.config.trendingApps.size() > 0) {
			FullscreenAdLauncher.showFullscreenOnBack(this, new Intent(TermsOfUseActivity.this,ExitActivity.class), false);
		} else {
			Dialog dialog = new Dialog(TermsOfUseActivity.this);
			dialog.setContentView(R.layout.exit_dilaog);
			// A transparent window background lets the dialog layout's own shape show.
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			dialog.show();
			TextView cancelText = dialog.findViewById(R.id.TV_Cancel);
			TextView rateText = dialog.findViewById(R.id.TV_Rate);
			TextView exitText = dialog.findViewById(R.id.TV_Exit);
			cancelText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			rateText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					// Rate dismisses first, then opens the store listing.
					AdManager.openStoreListing(TermsOfUseActivity.this);
				}
			});
			exitText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					// finishAffinity closes this and every activity below it in the task.
					finishAffinity();
				}
			});
		}
	}

}
