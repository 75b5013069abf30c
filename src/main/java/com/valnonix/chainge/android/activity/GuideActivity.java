/*
 * Builds a paged intro from three drawables, each paired by index with an entry from two string
 * arrays, and feeds them to a ViewPager through GuidePagerAdapter. onCreate2 finds the pager and
 * creates the adapter, onRestoreState registers this activity as the page listener, and initData
 * builds the list and attaches the adapter. The three page callbacks are empty.
 */
package com.valnonix.chainge.android.activity;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import app.adapter.GuidePagerAdapter;
import app.util.AppUtils;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.GuideData;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends FusionBaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * The length of this array sets the page count, so guide_head and guide_remark need at least
     * as many entries or createGuideData throws ArrayIndexOutOfBoundsException.
     */
    private static final int[] imageResIds = {
            R.drawable.guide_1,
            R.drawable.guide_2,
            R.drawable.guide_3
    };

    private ViewPager viewPager;
    private GuidePagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        viewPager = findViewById(R.id.view_pager);
        pagerAdapter = new GuidePagerAdapter(getSupportFragmentManager());
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.colorPrimary, true);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        List<GuideData> guideDataList = createGuideData();
        // The adapter receives the list and the pager before it is attached, so it already holds
        // its data when the pager first asks for pages.
        pagerAdapter.setGuides(guideDataList, viewPager);
        viewPager.setAdapter(pagerAdapter);
    }

    private List<GuideData> createGuideData() {
        List<GuideData> guideDataList = new ArrayList<>();
        String[] guideHeads = getResources().getStringArray(R.array.guide_head);
        String[] guideRemarks = getResources().getStringArray(R.array.guide_remark);
        for (int i = 0; i < imageResIds.length; i++) {
            GuideData data = new GuideData();
            data.setIndex(i);
            data.setImageSource(imageResIds[i]);
            data.setTitle(guideHeads[i]);
            data.setRemark(guideRemarks[i]);
            // With three images only index 2 is marked as the last page.
            data.setLast(i == imageResIds.length - 1);
            guideDataList.add(data);
        }
        return guideDataList;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
