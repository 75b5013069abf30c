/*
 * Shows a user's staking summary, passed in as JSON in the launch intent. initData binds a banner
 * to a list of summary items and, when the extra is present, parses it into a UserStakeInfoModel.
 * showStakeInfo fills four banner cards and hands the stake list to the adapter, switching between
 * the content and empty containers depending on whether that list has entries. The views must be
 * bound in onCreate2 before onRestoreState and initData use them.
 */
package com.valnonix.chainge.android.activity;

import strings.AppStringDecoder;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.StakeAdapter;
import app.util.AppUtils;
import app.util.JsonUtils;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.DaoStakingModel;
import com.valnonix.chainge.android.entity.StakeItemModel;
import com.valnonix.chainge.android.entity.UserStakeInfoModel;
import com.valnonix.chainge.android.widget.convenientbanner.ConvenientBanner;

import java.util.ArrayList;
import java.util.List;

public class DaoStakingActivity extends FusionBaseActivity implements View.OnClickListener {
    private ConvenientBanner stakingBanner;
    private RecyclerView stakeListView;
    private LinearLayout backButton33;
    private StakeAdapter stakingAdapter;
    private RelativeLayout stakeButton;
    private TextView addStakingLink;
    /**
     * Backing list for the banner's pages. It is created and handed to the banner in initData,
     * then refilled in place by showSummaryItems.
     */
    private List<DaoStakingModel> stakingItems;
    private LinearLayout contentContainer;
    private LinearLayout emptyContainer;

    /**
     * Content is shown only for a non-null, non-empty list; a null or empty list shows the empty
     * container. The adapter still receives the list as given.
     */
    private void updateStakeList(List<StakeItemModel> stakeList) {
        setEmptyState(stakeList != null && stakeList.size() > 0);
        stakingAdapter.setData(stakeList);
    }

    /**
     * A null model leaves the banner and the stake list untouched.
     */
    private void showStakeInfo(UserStakeInfoModel userStakeInfo) {
        if (userStakeInfo != null) {
            showSummaryItems(userStakeInfo.getTotalXCHNGStaked(),
                    userStakeInfo.getUserVXCHNGStakes(),
                    userStakeInfo.getTotalVXCHNGStaked(),
                    userStakeInfo.getUserVXCHNGBalance());
            updateStakeList(userStakeInfo.getStakeList());
        }
    }

    /**
     * Rebuilds the four banner cards in a fixed order, with indexes 1 to 4 and one card per
     * argument; for example, the second card shows the user's VXCHNG stakes. stakingItems must
     * already exist, because it is added to with no check after the guarded clear. It is refilled
     * rather than replaced because the banner was given this same list, and notifyDataSetChanged
     * redraws the pages.
     */
    private void showSummaryItems(String totalSxc, String userVxc, String totalVxc, String xc) {
        if (stakingItems != null) {
            stakingItems.clear();
        }
        DaoStakingModel model1 = new DaoStakingModel();
        model1.setIndex(1);
        model1.setIconID(R.drawable.ic_chainge);
        model1.setTitle(getString(R.string.title_total_staked_sxc));
        model1.setAmount(totalSxc);
        stakingItems.add(model1);

        DaoStakingModel model2 = new DaoStakingModel();
        model2.setIndex(2);
        model2.setIconID(R.drawable.ic_staking2);
        model2.setTitle(getString(R.string.title_your_vxc));
        model2.setAmount(userVxc);
        stakingItems.add(model2);

        DaoStakingModel model3 = new DaoStakingModel();
        model3.setIndex(3);
        model3.setIconID(R.drawable.ic_chainge);
        model3.setTitle(getString(R.string.title_total_staked_vxc));
        model3.setAmount(totalVxc);
        stakingItems.add(model3);

        DaoStakingModel model4 = new DaoStakingModel();
        model4.setIndex(4);
        model4.setIconID(R.drawable.ic_staking1);
        model4.setTitle(getString(R.string.title_vxc));
        model4.setAmount(xc);
        stakingItems.add(model4);
        stakingBanner.notifyDataSetChanged();
    }

    /**
     * After each call exactly one of the two containers is visible: true shows the content, false
     * shows the empty state.
     */
    public void setEmptyState(boolean showData) {
        emptyContainer.setVisibility(showData ? View.GONE : View.VISIBLE);
        contentContainer.setVisibility(showData ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.common_bg_color_white, true);
        backButton33 = findViewById(R.id.ll_back);
        stakingBanner = findViewById(R.id.stakingBanner);
        addStakingLink = findViewById(R.id.tv_add_staking);
        contentContainer = findViewById(R.id.ll_content);
        stakeListView = findViewById(R.id.rv_staking_list);
        emptyContainer = findViewById(R.id.ll_empty);
        stakeButton = findViewById(R.id.rl_add_staking);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setAutoMeasureEnabled(true);
        stakeListView.setLayoutManager(layoutManager);
        stakeListView.setHasFixedSize(true);
        stakeListView.setItemAnimator(new DefaultItemAnimator());
        stakeListView.setNestedScrollingEnabled(false);
        stakingAdapter = new StakeAdapter(this);
        stakeListView.setAdapter(stakingAdapter);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        backButton33.setOnClickListener(this);
        stakeButton.setOnClickListener(this);
        addStakingLink.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The list is created before setPages, so the banner and showSummaryItems share one
        // instance.
        stakingItems = new ArrayList<>();
        stakingBanner.setPages(new StakingViewHolderFactory(this), stakingItems)
                .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused});
        Intent intent = getIntent();
        if (intent != null) {
            String userStakeInfo = intent.getStringExtra(AppStringDecoder.decode(-54208804832461L));
            // A missing or empty extra skips showStakeInfo. The banner then has no pages, and the
            // containers keep their layout visibility.
            if (!TextUtils.isEmpty(userStakeInfo)) {
                showStakeInfo(JsonUtils.fromJsonClass(userStakeInfo, UserStakeInfoModel.class));
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == backButton33) {
            finish();
        } else if (v == stakeButton || v == addStakingLink) {
            Intent intent = new Intent()
                    .setClass(this, DaoAddStakingActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only inflates the layout; the views are looked up in onCreate2.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_dao_staking);
    }
}
