/*
 * Shows one profile (name, age, city and image) on a call-start screen and closes the
 * match-selection screens that led here. When AppConstants.isDating is set, age and city come from
 * the user's earlier choices stored in AppConstants, and the name list follows selectedGender.
 * Otherwise the name, city and age all come from the same random row of the parallel arrays. Start
 * Call opens the report dialog from BaseActivity, while Back and Decline both go through the
 * fullscreen-ad back path.
 */
package com.elvinor.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ads.AdManager;
import app.nativeads.FullscreenAdLauncher;
import app.nativeads.NativeAdShower;

import com.dhyan.globalvideocall.livevidecall.R;
import com.elvinor.Activity.MatchCalling.SelectMatchAgeActivity;
import com.elvinor.Activity.MatchCalling.SelectMatchCountryActivity;
import com.elvinor.Activity.MatchCalling.SelectMatchGenderActivity;

import app.constants.AppConstants;

import java.util.Random;

public class GirlsDetailActivity extends BaseActivity {

    /**
     * Static handle to the most recently created instance, assigned in onCreate.
     */
    public static GirlsDetailActivity instance;

    public TextView nameText, ageText, cityText;
    public ImageView girlImage;

    /**
     * femaleNames, cities and ages are parallel arrays: index i of each forms one profile. The
     * three must keep the same length (10), because rowIndex is drawn from femaleNames.length and
     * then used on all three.
     */
    public final String[] femaleNames = new String[]{"Isabella", "Mia", "Louise", "Alexia", "Lina", "Sakura", "Mio", "Kate", "Kiera", "Carly"};
    public final String[] maleNames = new String[]{"Liam", "Noah", "Oliver", "Elijah", "William", "James", "Benjamin", "Lucas", "Alexander", "Michael"};
    public final String[] cities = new String[]{"USA", "Lucknow", "City of London", "Lancaster", "Coventry", "Leeds", "Durham", "Bradford", "Birmingham", "Bath"};
    public final String[] ages = new String[]{"20", "25", "18", "26", "30", "29", "27", "33", "32", "50"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_girl_detail);

        AdManager.showRateDialog(this);
        NativeAdShower.showNative(this, 150);

        instance = this;
        requestCameraAndMicPermissions();

        findViewById(R.id.IV_Back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        findViewById(R.id.TV_StartCall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReportDialog(false);
            }
        });
        findViewById(R.id.TV_DeclineCall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        nameText = findViewById(R.id.TV_Name);
        ageText = findViewById(R.id.TV_Age);
        cityText = findViewById(R.id.TV_City);
        girlImage = findViewById(R.id.IV_Girl);

        // rowIndex lies in 0..femaleNames.length-1, and maleIndex is drawn on its own for the male
        // list. For example, rowIndex 3 gives Alexia, Lancaster and 26 in the non-dating branch.
        Random rowRandom = new Random();
        int rowIndex = rowRandom.nextInt(femaleNames.length);
        int maleIndex = new Random().nextInt(maleNames.length);
        if (AppConstants.isDating) {

            cityText.setText(AppConstants.selectedCity);
            ageText.setText(AppConstants.selectedAge);

            // Only the exact string "Male" picks the male name and image; any other value falls to
            // the female branch. selectedGender must be non-null here, because equals is called on
            // it.
            if (AppConstants.selectedGender.equals("Male")) {
                nameText.setText(maleNames[maleIndex]);
                girlImage.setImageResource(R.drawable.ic_male_select);
            } else {
                nameText.setText(femaleNames[rowIndex]);
                girlImage.setImageResource(R.drawable.ic_female_select);
            }
        } else {
            cityText.setText(cities[rowIndex]);
            ageText.setText(ages[rowIndex]);
            girlImage.setImageResource(R.drawable.ic_female_select);
            nameText.setText(femaleNames[rowIndex]);
        }


        // Finishes the gender, age and country selection screens if they still exist, so they are
        // not left in the back stack behind this screen.
        if (SelectMatchGenderActivity.instance != null) {
            SelectMatchGenderActivity.instance.finish();
        }

        if (SelectMatchAgeActivity.instance != null) {
            SelectMatchAgeActivity.instance.finish();
        }

        if (SelectMatchCountryActivity.instance != null) {
            SelectMatchCountryActivity.instance.finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour, so this method does not finish the activity itself;
        // leaving depends on showFullscreenOnBack, called with a null intent and true.
        FullscreenAdLauncher.showFullscreenOnBack(this, null, true);
    }
}
