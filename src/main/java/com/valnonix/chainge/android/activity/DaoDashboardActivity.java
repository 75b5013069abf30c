/*
 * Shows a DAO staking dashboard with three tabs, two paging banners and the user's stake figures.
 * Setup is split across base-class hooks: onCreate inflates the layout, onCreate2 looks up the
 * views, onRestoreState makes this activity the click listener, and initData builds the banner
 * lists and starts both network loads, which onLayoutReady starts again. Each load runs on an IO
 * thread and hands its result, on the main thread, to a callback object built with this activity.
 * The package-private updateStakeInfo, setFirstBannerItems and setSecondBannerItems methods redraw
 * the views from loaded data, and clicks switch tabs or open the staking, rewards or participate
 * screens.
 */
package com.valnonix.chainge.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.callback2.ApiSubscriber;
import rx.schedulers.Schedulers;
import com.valnonix.chainge.android.api.ApiService;
import strings.AppStringDecoder;
import rx.android.schedulers.AndroidSchedulers;
import app.util.AppUtils;
import app.util.JsonUtils;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.DaoDashboardModel;
import com.valnonix.chainge.android.entity.UserStakeInfoModel;
import com.valnonix.chainge.android.widget.convenientbanner.ConvenientBanner;

import java.util.ArrayList;
import java.util.List;
import app.callback2.ApiClient;

public class DaoDashboardActivity extends FusionBaseActivity implements View.OnClickListener {

    private LinearLayout backButton30, rewardsTabLayout, participateTabLayout, stakingTabLayout;
    private LinearLayout rewardsButton, stakingButton;
    private LinearLayout rewardsLayout, stakingLayout, participateLayout;
    private TextView firstTabText, secondTabText, thirdTabText;
    private View firstTabDivider, secondTabDivider, stakingTabDivider;
    private TextView stakingAmountText, estimatedRewardText;
    private LinearLayout bannerContentLayout;
    private ConvenientBanner firstBanner, secondBanner;
    /**
     * Backing lists for the two banners. They are created in initData and passed to setPages, so
     * the setters clear and refill them in place rather than replacing them, which keeps each
     * banner tied to its list.
     */
    private List<DaoDashboardModel> firstBannerItems, secondBannerItems;

    private TextView userBalanceText, totalVxchngStakedText, userXchngStakesText, totalXchngStakedText;

    /**
     * Last value given to updateStakeInfo, which may be null. onClick serialises it to JSON when
     * opening the staking screen.
     */
    private UserStakeInfoModel stakeInfo;

    /**
     * Amounts cached from the last non-null stake info, so a null update redraws the previous
     * values instead of blanking them.
     */
    private String userVxchngBalance, totalVxchngStaked, totalXchngStaked, userVxchngStakes;

    /**
     * Stores the given info and, only when it is non-null, copies its four amounts into the cached
     * strings. The texts are then redrawn from the cache either way. Each amount uses the same
     * CHNG format string, cut to two decimals, with its own decoded suffix argument. The text
     * views must already have been found by onCreate2.
     */
    final void updateStakeInfo(UserStakeInfoModel stakeInfo) {
        this.stakeInfo = stakeInfo;
        if (stakeInfo != null) {
            userVxchngStakes = stakeInfo.getUserVXCHNGStakes();
            userVxchngBalance = stakeInfo.getUserVXCHNGBalance();
            totalXchngStaked = stakeInfo.getTotalXCHNGStaked();
            totalVxchngStaked = stakeInfo.getTotalVXCHNGStaked();
        }
        totalXchngStakedText.setText(getString(R.string.CHNG, AppUtils.formatTwoDecimals(totalXchngStaked),
                AppStringDecoder.decode(-52993329087693L)));
        userXchngStakesText.setText(getString(R.string.CHNG, AppUtils.formatTwoDecimals(userVxchngStakes),
                AppStringDecoder.decode(-53019098891469L)));
        totalVxchngStakedText.setText(getString(R.string.CHNG, AppUtils.formatTwoDecimals(totalVxchngStaked), AppStringDecoder.decode(-53044868695245L)));
        userBalanceText.setText(getString(R.string.CHNG, AppUtils.formatTwoDecimals(userVxchngBalance), AppStringDecoder.decode(-53074933466317L)));
        // User's share of the total vXCHNG stake, scaled by a fixed factor
        String value = AppUtils.divideWithSixDecimals(userVxchngBalance, totalVxchngStaked);
        // The ratio from the line above is multiplied by a decoded constant and then cut to two
        // decimals before it fills the daily_max string.
        value = AppUtils.multiplyDecimal(value, AppStringDecoder.decode(-53104998237389L));
        value = AppUtils.formatTwoDecimals(value);
        estimatedRewardText.setText(getString(R.string.daily_max, value));
    }

    /**
     * Rebuilds the first banner's three pages in a fixed order: yesterday's rewards, average
     * rewards, then minimum staking. Each page gets a fixed title and remark, and the passed
     * string as its shown value. initData must already have created the list and the banner.
     * notifyDataSetChanged at the end makes the banner redraw from the refilled list.
     */
    final void setFirstBannerItems(String yesterdayRewards, String averageRewards, String minStaking) {
        if (firstBannerItems != null) {
            firstBannerItems.clear();
        }

        DaoDashboardModel lastDayRewards = new DaoDashboardModel();
        // Page indexes run from 1 to 3 in the order the pages are added.
        lastDayRewards.setIndex(1);
        lastDayRewards.setTitle(getString(R.string.DASHBOARD52));
        lastDayRewards.setShowVal(yesterdayRewards);
        lastDayRewards.setRemark(getString(R.string.DASHBOARD03));
        firstBannerItems.add(lastDayRewards);

        DaoDashboardModel averageDayRewards = new DaoDashboardModel();
        averageDayRewards.setIndex(2);
        averageDayRewards.setTitle(getString(R.string.DASHBOARD56));
        averageDayRewards.setShowVal(averageRewards);
        averageDayRewards.setRemark(getString(R.string.DASHBOARD57));
        firstBannerItems.add(averageDayRewards);

        DaoDashboardModel minStakingAmount = new DaoDashboardModel();
        minStakingAmount.setIndex(3);
        minStakingAmount.setTitle(getString(R.string.DASHBOARD22));
        minStakingAmount.setShowVal(minStaking);
        minStakingAmount.setRemark(getString(R.string.DASHBOARD58));
        firstBannerItems.add(minStakingAmount);

        firstBanner.notifyDataSetChanged();
    }

    /**
     * Follows the same pattern as setFirstBannerItems for the second banner: price, then total
     * participants, then next staking goal.
     */
    final void setSecondBannerItems(String changPrice, String totalParticipants, String stakingGoals) {
        if (secondBannerItems != null) {
            secondBannerItems.clear();
        }

        DaoDashboardModel chngPrice = new DaoDashboardModel();
        chngPrice.setIndex(1);
        chngPrice.setTitle(getString(R.string.DASHBOARD51));
        chngPrice.setShowVal(changPrice);
        chngPrice.setRemark(getString(R.string.DASHBOARD01));
        secondBannerItems.add(chngPrice);

        DaoDashboardModel participants = new DaoDashboardModel();
        participants.setIndex(2);
        participants.setTitle(getString(R.string.DASHBOARD55));
        participants.setShowVal(totalParticipants);
        // This remark reuses DASHBOARD57, the same string as the average-rewards page in the first
        // banner.
        participants.setRemark(getString(R.string.DASHBOARD57));
        secondBannerItems.add(participants);

        DaoDashboardModel nextStakingGoal = new DaoDashboardModel();
        nextStakingGoal.setIndex(3);
        nextStakingGoal.setTitle(getString(R.string.DASHBOARD23));
        nextStakingGoal.setShowVal(stakingGoals);
        nextStakingGoal.setRemark(getString(R.string.DASHBOARD53));
        secondBannerItems.add(nextStakingGoal);

        secondBanner.notifyDataSetChanged();
    }

    /**
     * Requests the user's stake info. The subscriber is given UserStakeInfoModel as its type and a
     * UserStakeInfoCallback built with this activity. The request is subscribed on an IO thread
     * and observed on the main thread, so the result arrives on the UI thread.
     */
    private void loadUserDaoInfo() {
        ApiSubscriber<UserStakeInfoModel> apiSubscriber = new ApiSubscriber<>(this);
        apiSubscriber.setCallback(new UserStakeInfoCallback(this));
        apiSubscriber.setType(UserStakeInfoModel.class);
        ApiClient.getInstance(this).create(ApiService.class)
                .getUserDaoInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiSubscriber);
    }

    /**
     * Uses the same request pattern as loadUserDaoInfo, for the dashboard data, typed as
     * DaoDashboardModel and handled by a DaoDashboardModelCallback.
     */
    private void loadDashboardInfo() {
        ApiSubscriber<DaoDashboardModel> apiSubscriber = new ApiSubscriber<>(this);
        apiSubscriber.setCallback(new DaoDashboardModelCallback(this));
        apiSubscriber.setType(DaoDashboardModel.class);
        ApiClient.getInstance(this).create(ApiService.class)
                .getDashboardInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiSubscriber);
    }

    // Highlights the chosen tab and shows only its content
    private void selectTab(int tab) {
        // Example: tab 2 paints only the second divider blue and the second label colorBlue3, and
        // gives that label the ic_tab_participate1 icon. The other two tabs are grey with their
        // "2" icons. A value outside 1 to 3 greys all three tabs and hides all three content
        // views.
        firstTabDivider.setBackgroundColor(tab == 1 ? getColor(R.color.colorBlue) : getColor(R.color.colorLightBackground));
        secondTabDivider.setBackgroundColor(tab == 2 ? getColor(R.color.colorBlue) : getColor(R.color.colorLightBackground));
        stakingTabDivider.setBackgroundColor(tab == 3 ? getColor(R.color.colorBlue) : getColor(R.color.colorLightBackground));
        firstTabText.setTextColor(tab == 1 ? getColor(R.color.colorBlue3) : getColor(R.color.colorGray));
        secondTabText.setTextColor(tab == 2 ? getColor(R.color.colorBlue3) : getColor(R.color.colorGray));
        thirdTabText.setTextColor(tab == 3 ? getColor(R.color.colorBlue3) : getColor(R.color.colorGray));
        firstTabText.setCompoundDrawablesWithIntrinsicBounds(getDrawable(tab == 1 ? R.drawable.ic_tab_rewards1 : R.drawable.ic_tab_rewards2),
                null, null, null);
        secondTabText.setCompoundDrawablesWithIntrinsicBounds(getDrawable(tab == 2 ? R.drawable.ic_tab_participate1 : R.drawable.ic_tab_participate2),
                null, null, null);
        thirdTabText.setCompoundDrawablesWithIntrinsicBounds(getDrawable(tab == 3 ? R.drawable.ic_tab_staking1 : R.drawable.ic_tab_staking2),
                null, null, null);
        // Tab 1 shows secondBanner and tab 2 shows firstBanner. The staking tab shows
        // bannerContentLayout instead of either banner.
        secondBanner.setVisibility(tab == 1 ? View.VISIBLE : View.GONE);
        firstBanner.setVisibility(tab == 2 ? View.VISIBLE : View.GONE);
        bannerContentLayout.setVisibility(tab == 3 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The findViewById calls in onCreate2 only return views once this layout has been set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dao_dashboard);
    }

    @Override
    public void onLayoutReady() {
        // Runs both loads again, so the figures are fetched each time this hook fires, on top of
        // the loads started in initData.
        loadUserDaoInfo();
        loadDashboardInfo();
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.colorWhite, true);

        // Every view field later used by updateStakeInfo, selectTab, the banner setters and
        // onClick is looked up here. Calling any of those before this runs would hit null fields.
        backButton30 = findViewById(R.id.backButton30);
        secondBanner = findViewById(R.id.secondBanner);
        firstBanner = findViewById(R.id.firstBanner);
        bannerContentLayout = findViewById(R.id.bannerContentLayout);
        rewardsTabLayout = findViewById(R.id.rewardsTabLayout);
        firstTabText = findViewById(R.id.firstTabText);
        firstTabDivider = findViewById(R.id.firstTabDivider);
        participateTabLayout = findViewById(R.id.participateTabLayout);
        secondTabText = findViewById(R.id.secondTabText);
        secondTabDivider = findViewById(R.id.secondTabDivider);
        stakingTabLayout = findViewById(R.id.stakingTabLayout);
        thirdTabText = findViewById(R.id.thirdTabText);
        stakingAmountText = findViewById(R.id.stakingAmountText);
        estimatedRewardText = findViewById(R.id.estimatedRewardText);
        stakingTabDivider = findViewById(R.id.stakingTabDivider);
        stakingButton = findViewById(R.id.stakingButton);
        rewardsButton = findViewById(R.id.rewardsButton);
        participateLayout = findViewById(R.id.participateLayout);
        stakingLayout = findViewById(R.id.stakingLayout);
        rewardsLayout = findViewById(R.id.rewardsLayout);

        totalXchngStakedText = findViewById(R.id.totalXchngStakedText);
        userXchngStakesText = findViewById(R.id.userXchngStakesText);
        totalVxchngStakedText = findViewById(R.id.totalVxchngStakedText);
        userBalanceText = findViewById(R.id.userBalanceText);

    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        // All clickable views share this activity's onClick, which tells them apart by reference.
        backButton30.setOnClickListener(this);
        rewardsTabLayout.setOnClickListener(this);
        participateTabLayout.setOnClickListener(this);
        stakingTabLayout.setOnClickListener(this);
        stakingButton.setOnClickListener(this);
        rewardsButton.setOnClickListener(this);
        participateLayout.setOnClickListener(this);
        stakingAmountText.setOnClickListener(this);
        stakingLayout.setOnClickListener(this);
        rewardsLayout.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The lists must exist before setPages is called. They remain the same objects for the
        // activity's life, because the setters only clear and refill them.
        secondBannerItems = new ArrayList<>();
        firstBannerItems = new ArrayList<>();

        // The second banner uses the alternate view holder factory. Both banners use the same
        // selected and unselected indicator pair.
        secondBanner.setPages(new DaoDashboardAltViewHolderFactory(this), secondBannerItems)
                .setPageIndicator(new int[]{R.drawable.ic_banner_indicator_selector, R.drawable.ic_banner_indicator_non_selector});

        firstBanner.setPages(new DaoDashboardViewHolderFactory(this), firstBannerItems)
                .setPageIndicator(new int[]{R.drawable.ic_banner_indicator_selector, R.drawable.ic_banner_indicator_non_selector});

        // The loads start only after the lists and banners exist, so setFirstBannerItems and
        // setSecondBannerItems have something to fill when they are called.
        loadUserDaoInfo();
        loadDashboardInfo();
    }

    @Override
    public void onClick(View view) {
        if (view == backButton30) {
            finish();
        } else if (view == rewardsTabLayout) {
            selectTab(1);
        } else if (view == participateTabLayout) {
            selectTab(2);
        } else if (view == stakingTabLayout) {
            selectTab(3);
        } else if (view == stakingButton || view == stakingAmountText || view == stakingLayout) {
            Intent intent = new Intent();
            // stakeInfo goes as a JSON string under a decoded key. It holds the last value given
            // to updateStakeInfo, which may still be unset if the stake load has not finished.
            intent.putExtra(AppStringDecoder.decode(-54208804832461L), JsonUtils.toJsonString(stakeInfo));
            intent.setClass(this, DaoStakingActivity.class);
            startActivity(intent);
        } else if (view == rewardsButton || view == rewardsLayout) {
            startActivity(new Intent().setClass(this, DaoRewardsActivity.class));
        } else if (view == participateLayout) {
            startActivity(new Intent().setClass(this, DaoParticipateActivity.class));
        }
    }
}
