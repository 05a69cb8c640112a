/*
 * Screen where the user types a name and picks a gender before moving on. onCreate restores the
 * saved name and gender from preferences under ENTER_NAME and SELECTED_GENDER, shows the matching
 * gender layout, and hands the gender icons and the next button to listeners that receive this
 * activity. Back has three outcomes: the fullscreen back ad when a UserProfileActivity instance
 * exists, ExitActivity behind a fullscreen ad when the config lists trending apps, and otherwise
 * an exit dialog offering cancel, rate and exit.
 */
package com.elvinor.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.listeners.EnterNameClickListener;
import app.ui.listeners.FemaleSelectListener;
import app.ui.listeners.MaleSelectListener;

import com.dhyan.globalvideocall.livevidecall.R;
import com.elvinor.Ads.Activity.ExitActivity;

import app.ads.AdManager;
import app.nativeads.FullscreenAdLauncher;
import app.nativeads.NativeAdShower;

public class EnterNameActivity extends BaseActivity {
    public EditText nameEdit;

    public LinearLayout maleLayout, femaleLayout;
    public ImageView femaleSelectIcon, maleSelectIcon;


    @Override
    public void onBackPressed() {
        // When a UserProfileActivity instance is alive, back only goes through the fullscreen back
        // ad, with no next screen.
        if (UserProfileActivity.instance != null) {
            FullscreenAdLauncher.showFullscreenOnBack(EnterNameActivity.this,null,true);
        } else {
            if (AdManager.config != null) {
                // ExitActivity is used only when the config holds at least one trending app; a
                // null or empty list falls through to the dialog below.
                if (AdManager.config.trendingApps != null && AdManager.config.trendingApps.size() > 0) {
                    Intent intent = new Intent(EnterNameActivity.this, ExitActivity.class);
                    FullscreenAdLauncher.showFullscreenOnBack(EnterNameActivity.this,intent,false);
                } else {
                    // The same exit dialog is built again in the branch for a null config, so any
                    // change to it must be made in both places.
                    Dialog dialog = new Dialog(this);
                    dialog.setContentView(R.layout.exit_dilaog);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.show();

                    TextView TV_Cancel = dialog.findViewById(R.id.TV_Cancel);
                    TextView TV_Rate = dialog.findViewById(R.id.TV_Rate);
                    TextView TV_Exit = dialog.findViewById(R.id.TV_Exit);
                    TV_Cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    TV_Rate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            AdManager.openStoreListing(EnterNameActivity.this);
                        }
                    });

                    TV_Exit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            // finishAffinity closes this activity and every activity below it in
                            // the task that shares its affinity.
                            finishAffinity();
                        }
                    });
                }
            } else {
                Dialog dialog = new Dialog(this);
                dialog.setContentView(R.layout.exit_dilaog);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();

                TextView TV_Cancel = dialog.findViewById(R.id.TV_Cancel);
                TextView TV_Rate = dialog.findViewById(R.id.TV_Rate);
                TextView TV_Exit = dialog.findViewById(R.id.TV_Exit);
                TV_Cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                TV_Rate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        AdManager.openStoreListing(EnterNameActivity.this);
                    }
                });
                TV_Exit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        finishAffinity();
                    }
                });
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_name);

        NativeAdShower.showNative(this, 150);

        nameEdit = findViewById(R.id.ET_Name);

        maleLayout = findViewById(R.id.LL_MaleSelect);
        femaleLayout = findViewById(R.id.LL_FemaleSelect);

        femaleSelectIcon = findViewById(R.id.FemaleSelect);
        maleSelectIcon = findViewById(R.id.MaleSelect);

        // An empty stored name means none was saved, so the field keeps its layout default.
        if (!preferenceHelper.sharedPreferences.getString("ENTER_NAME", "").equals("")) {
            nameEdit.setText(preferenceHelper.sharedPreferences.getString("ENTER_NAME", ""));
        }

        // Only the exact value "Female" shows the female layout; any other value, including none
        // saved, shows the male one, so exactly one of the two layouts is visible.
        if (preferenceHelper.sharedPreferences.getString("SELECTED_GENDER", "").equals("Female")) {
            maleLayout.setVisibility(View.GONE);
            femaleLayout.setVisibility(View.VISIBLE);
        } else {
            femaleLayout.setVisibility(View.GONE);
            maleLayout.setVisibility(View.VISIBLE);
        }
        femaleSelectIcon.setOnClickListener(new FemaleSelectListener(this));
        maleSelectIcon.setOnClickListener(new MaleSelectListener(this));
        // Next is handled by EnterNameClickListener, which is given this activity and so can reach
        // nameEdit and the layouts through their public fields.
        findViewById(R.id.IV_Next).setOnClickListener(new EnterNameClickListener(this));

        findViewById(R.id.IV_Back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
