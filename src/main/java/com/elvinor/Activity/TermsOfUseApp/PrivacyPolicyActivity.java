/*
 * Static screen that inflates the privacy policy layout. onBackPressed is not overridden here, so
 * the back icon and the system back key reach the same inherited handling.
 */
package com.elvinor.Activity.TermsOfUseApp;

import android.os.Bundle;
import android.view.View;

import com.dhyan.globalvideocall.livevidecall.R;
import com.elvinor.Activity.BaseActivity;

/**
 * Shows the privacy policy text; back returns to the caller.
 */
public class PrivacyPolicyActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        // The icon delegates to onBackPressed so both back paths behave alike.
        findViewById(R.id.IV_Back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
}
