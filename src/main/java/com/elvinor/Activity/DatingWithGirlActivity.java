/*
 * Shows a vertical list of ten bundled dating images with ad slots mixed in. buildImageListWithAds
 * copies the image ids and inserts null entries as ad placeholders according to
 * AdManager.listAdInterval, and NativeAdAdapter displays that list. onResume shuffles the images
 * and rebuilds the list each time the screen comes back.
 */
package com.elvinor.Activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dhyan.globalvideocall.livevidecall.R;

import ads.NativeAdAdapter;

import app.ads.AdManager;
import app.nativeads.NativeAdShower;

import java.util.ArrayList;
import java.util.Collections;

public class DatingWithGirlActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public ArrayList<Integer> imageIds = new ArrayList<>();
    public NativeAdAdapter adapter;

    /**
     * Works on a copy, so imageIds itself never holds nulls and can be shuffled and rebuilt any
     * number of times.
     */
    public final ArrayList<Integer> buildImageListWithAds(ArrayList<Integer> base) {
        ArrayList<Integer> newList = new ArrayList<>();
        newList.addAll(base);

        if (AdManager.listAdInterval== 0) {
            // no ad placeholders
            return newList;
        }
        int i = 0;

        // insert a null placeholder (ad slot) at every position divisible by listAdInterval + 1
        while (i < newList.size()) {
            // The size grows while looping, so the bound is re-read on each pass. Example:
            // listAdInterval 2 with 10 images puts nulls at 0, 3, 6, 9 and 12, giving 15 entries
            // with an ad before every two images.
            if (i % (AdManager.listAdInterval + 1) == 0) {
                newList.add(i, null);
            }
            i++;
        }
        return newList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dating_with_girl);
        NativeAdShower.showPreloadNativeTemplate(this);

        recyclerView = findViewById(R.id.recyclerView);
        findViewById(R.id.IV_Back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        imageIds = new ArrayList<>();
        imageIds.add(R.drawable.dating1);
        imageIds.add(R.drawable.dating2);
        imageIds.add(R.drawable.dating3);
        imageIds.add(R.drawable.dating4);
        imageIds.add(R.drawable.dating5);
        imageIds.add(R.drawable.dating6);
        imageIds.add(R.drawable.dating7);
        imageIds.add(R.drawable.dating8);
        imageIds.add(R.drawable.dating9);
        imageIds.add(R.drawable.dating10);

        adapter = new NativeAdAdapter(this, buildImageListWithAds(imageIds));
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void onResume() {
        // onResume also runs right after onCreate, so even the first display is shuffled; the
        // placeholders land on the same positions every time, and only the images move.
        Collections.shuffle(imageIds);
        adapter.imageIds = buildImageListWithAds(imageIds);
        adapter.notifyDataSetChanged();
        super.onResume();
    }
}
