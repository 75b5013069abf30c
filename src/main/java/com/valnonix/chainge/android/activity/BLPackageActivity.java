/*
 * Landing screen for a hardware package: a two-page banner with a dot indicator, a back row that
 * closes the screen, and a cost row that opens BLPackageCostActivity. Views are found in
 * onCreate2, listeners are set in onRestoreState, and the banner is filled in initData.
 */
package com.valnonix.chainge.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.TotalWealthModel;
import com.valnonix.chainge.android.widget.convenientbanner.ConvenientBanner;

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;

public class BLPackageActivity extends FusionBaseActivity implements View.OnClickListener {
    private RelativeLayout costLayout;
    private ConvenientBanner banner;
    private LinearLayout backLayout;

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.holdStatusBarColor(this, R.color.hardware_back_color, true);
        backLayout = this.findViewById(R.id.back_layout);
        banner = this.findViewById(R.id.conveniennt_banner_system);
        costLayout = this.findViewById(R.id.layout_cost);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        //点击事件
        backLayout.setOnClickListener(this);
        costLayout.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The indicator array gives the unselected dot first and the selected dot second.
        this.banner.setPages(new BLPackageHolderFactory(this), buildWealthModels())
                .setPageIndicator(new int[]{R.drawable.dot_normal, R.drawable.dot_selected});
    }

    @Override
    public void onClick(View v) {
        if (v == backLayout) finish();
        else if (v == costLayout) openActivity(BLPackageCostActivity.class);
    }

    /**
     * Each model stores a drawable resource id in its index field rather than a position. The list
     * has a fixed order: the hardware page first, then the setup guide.
     */
    private List<TotalWealthModel> buildWealthModels() {
        List<TotalWealthModel> wealthModels = new ArrayList<>();
        TotalWealthModel wealthModel = new TotalWealthModel();
        wealthModel.setTitle(getString(R.string.app_hardware));
        wealthModel.setIndex(R.drawable.video_chainge);
        wealthModels.add(wealthModel);

        TotalWealthModel wealthModel1 = new TotalWealthModel();
        wealthModel1.setTitle(getString(R.string.app_setup_guide));
        wealthModel1.setIndex(R.drawable.ic_image_mlp);
        wealthModels.add(wealthModel1);
        return wealthModels;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bl_package);
    }
}
