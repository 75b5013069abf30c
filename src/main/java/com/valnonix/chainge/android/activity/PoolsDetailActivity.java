/*
 * Loads one liquidity pool's details by id and lays them out: the pair name, a title chosen by
 * pool type, total and expected amounts for both tokens, the user's pool share as text and as a
 * bar, and a reward section. initData reads the pool id from the launching bundle, and
 * onLayoutReady passes it to loadDetails, which runs the request on the io scheduler and delivers
 * the result on the main thread. bindDetails keeps the details, the derived token labels, the
 * reward, the transfer type and the asset name in fields. onClick later forwards these to the
 * remove-liquidity and claim screens or returns them to the caller.
 */
package com.valnonix.chainge.android.activity;

import strings.AppStringDecoder;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.DexModel;
import com.valnonix.chainge.android.entity.DexPoolsDetails;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import app.callback2.ApiClient;
import com.valnonix.chainge.android.api.ApiService;
import app.callback2.ApiSubscriber;
import app.util.AppUtils;
import app.util.ResourceHelper;
import app.util.ImageLoadUtils;
import app.util.JsonUtils;
import app.util.LogUtils;

public class PoolsDetailActivity extends FusionBaseActivity implements View.OnClickListener {

    private LinearLayout backButton76;
    private RelativeLayout liquidityLayout;
    private RelativeLayout chngRewardLayout;
    private LinearLayout claimLayout;
    private LinearLayout confirmLayout;
    private TextView titleText;
    private TextView pairNameText;
    private TextView percentText;
    private TextView totalAText;
    private TextView totalAValueText;
    private TextView totalBText;
    private TextView totalBValueText;
    private TextView expectedAText;
    private TextView expectedAValueText;
    private TextView expectedBText;
    private TextView expectedBValueText;
    private TextView rewardText;
    private ImageView tokenAIcon;
    private ImageView tokenBIconView;
    private ImageView tokenAIconOverlay;
    private View rewardContainer;
    private int pairType;
    private String chngReward;
    private int walletType;
    private String assetName;
    private int poolId;
    private DexPoolsDetails poolDetails;
    private String tokenAText;
    private String tokenBText;

    /**
     * Only the width of the existing layout params changes, and the params are set back so the
     * view is laid out again with that width.
     */
    private void setViewWidth(final View v, final int width) {
        ViewGroup.LayoutParams params = v.getLayoutParams();
        params.width = width;
        v.setLayoutParams(params);
    }

    /**
     * Pair types 3 and 4 show the pool reversed: the A label is built from token B, the B label is
     * token A, and both the icons and the amount pairs swap. Type 2 keeps the labels in order but
     * wraps token B in the pair-token string, and it also swaps the amounts. Any other type shows
     * A and B as given. For example, type 3 with tokens X and Y gives the labels
     * wq_reverse_pool(Y) and X, and shows the B totals under the first label.
     */
    final void bindDetails(DexPoolsDetails details) {
        poolDetails = details;
        String tokenAIconUrl = details.getTokenAIcon();
        String tokenBIconUrl = details.getTokenBIcon();
        pairType = details.getPairType();
        tokenAText = pairType == 3 ? getString(R.string.wq_reverse_pool, details.getTokenB()) : pairType == 4 ? getString(R.string.wq_reverse_pool_2, details.getTokenB()) : details.getTokenA();
        String titleString = pairType == 2 ? getString(R.string.wq_pool_type_1) : (pairType == 3 || pairType == 4) ? getString(R.string.wq_pool_type_3) : getString(R.string.wq_regular_pool);
        titleText.setText(titleString);
        tokenBText = pairType == 2 ? getString(R.string.wq_pair_token, details.getTokenB()) : (pairType == 3 || pairType == 4) ? details.getTokenA() : details.getTokenB();
        ImageLoadUtils.loadImageMedium(this, pairType == 3 || pairType == 4 ? tokenBIconUrl : tokenAIconUrl, tokenAIcon, R.mipmap.bep_avatar);
        ImageLoadUtils.loadImageMedium(this, pairType == 3 || pairType == 4 ? tokenAIconUrl : tokenBIconUrl, tokenBIconView, R.mipmap.bep_avatar);
        String pairText = tokenAText + AppStringDecoder.decode(-136152485872845L) + tokenBText;
        // Types 2, 3 and 4 put token B's amounts under the first label, so the amount lines below
        // use these swapped values and not the raw getters.
        String totalAValue = pairType == 2 || pairType == 3 || pairType == 4 ? details.getAmountBTotal() : details.getAmountATotal();
        String totalBValue = pairType == 2 || pairType == 3 || pairType == 4 ? details.getAmountATotal() : details.getAmountBTotal();
        String expAValue = pairType == 2 || pairType == 3 || pairType == 4 ? details.getAmountBExpected() : details.getAmountAExpected();
        String expBValue = pairType == 2 || pairType == 3 || pairType == 4 ? details.getAmountAExpected() : details.getAmountBExpected();
        pairNameText.setText(pairText);
        chngReward = details.getChngReward();
        walletType = details.getTransferType();
        assetName = details.getAssetName();
        // An empty or null asset name is replaced by a decoded default before the reward message
        // is built for this transfer type.
        String assetText = ResourceHelper.getDetailMessage(this, walletType, !TextUtils.isEmpty(assetName) ? assetName : AppStringDecoder.decode(-136169665742029L));
        rewardText.setText(getString(R.string.wq_chng_reward_available, AppUtils.formatAmount(chngReward), assetText));
        totalAText.setText(getString(R.string.wq_total_amount, tokenAText));
        // Each amount is formatted with 4 decimals and shown beside the label it belongs to after
        // any swap.
        totalAValueText.setText(getString(R.string.wq_token_amount, AppUtils.formatDecimals(totalAValue, 4), tokenAText));
        totalBText.setText(getString(R.string.wq_total_amount, tokenBText));
        totalBValueText.setText(getString(R.string.wq_token_amount, AppUtils.formatDecimals(totalBValue, 4), tokenBText));
        expectedAText.setText(getString(R.string.wq_expected_amount, tokenAText));
        expectedAValueText.setText(getString(R.string.wq_token_amount, AppUtils.formatDecimals(expAValue, 4), tokenAText));
        expectedBText.setText(getString(R.string.wq_expected_amount, tokenBText));
        expectedBValueText.setText(getString(R.string.wq_token_amount, AppUtils.formatDecimals(expBValue, 4), tokenBText));
        ViewGroup.LayoutParams chngRewardParams = chngRewardLayout.getLayoutParams();
        // When the reward can be claimed, the claim button is shown and the card grows to 155dp.
        // Otherwise the button is gone and the card shrinks to 90dp, so height and visibility
        // change together.
        if (details.getIsChngReward() == 1) {
            claimLayout.setVisibility(View.VISIBLE);
            chngRewardParams.height = AppUtils.dpToPx(this, 155);
        } else {
            claimLayout.setVisibility(View.GONE);
            chngRewardParams.height = AppUtils.dpToPx(this, 90);
        }
        chngRewardLayout.setLayoutParams(chngRewardParams);
        String percent = details.getPercent();
        // The raw percent has its decimal point shifted up two places and is then limited to two
        // decimals for display, while the bar below uses the unshifted value.
        String shownPercent = AppUtils.truncateDecimals(AppUtils.shiftDecimalUp(percent, 2), 2);
        // new BigDecimal throws NumberFormatException if the formatted text is not a plain number.
        BigDecimal percent100 = new BigDecimal(shownPercent);
        // A compareTo result below 1 means the shown percent is at or under the decoded threshold.
        // In that case a fixed decoded text replaces the figure and the bar width is left
        // unchanged.
        if (percent100.compareTo(new BigDecimal(AppStringDecoder.decode(-136208320447693L))) < 1) {
            percentText.setText(AppStringDecoder.decode(-136238385218765L));
        } else {
            percentText.setText(getString(R.string.wq_percent_equals, shownPercent));
            if (!TextUtils.isEmpty(percent)) {
                // Bar width is the pool share of a 70dp track
                int maxWidth = AppUtils.dpToPx(this, 70);
                BigDecimal wBigDecimal = new BigDecimal(percent);
                BigDecimal allWidth = new BigDecimal(String.valueOf(maxWidth));
                // toBigInteger truncates the product toward zero. If dpToPx returns 140, a raw
                // percent of 0.25 gives a 35-pixel bar, and 0.2571 (35.994) also gives 35.
                int w = wBigDecimal.multiply(allWidth).stripTrailingZeros().toBigInteger().intValue();
                LogUtils.log(AppStringDecoder.decode(-136277039924429L) + w);
                setViewWidth(rewardContainer, w);
            }
        }
    }

    /**
     * Shows a loading dialog and sends the pool id as the only request parameter. The subscriber
     * has DexModel set as its type and hands the reply to a DexPoolsCallback bound to this
     * activity.
     */
    private void loadDetails(final int poolId) {
        showLoadingDialogDefault(this);
        Map<String, Object> map = new HashMap<>();
        map.put(AppStringDecoder.decode(-136122421101773L), poolId);
        ApiSubscriber subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new DexPoolsCallback(this));
        subscriber.setType(DexModel.class);
        // The request runs on the io scheduler, and the subscriber is called back on the main
        // thread, where views may be touched.
        ApiClient.getInstance(this).create(ApiService.class).getDexPoolsDetails(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pools_detail);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        // Only looks up views. onRestoreState attaches listeners to these fields, so it must run
        // after this method or it dereferences null.
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.theme_background_alter, true);
        backButton76 = findViewById(R.id.back_layout);
        titleText = findViewById(R.id.title);
        tokenAIcon = findViewById(R.id.token_a_icon);
        tokenBIconView = findViewById(R.id.token_b_icon);
        tokenAIconOverlay = findViewById(R.id.token_a_icon_overlay);
        pairNameText = findViewById(R.id.pair_name);
        percentText = findViewById(R.id.percent_text);
        confirmLayout = findViewById(R.id.add_liquidity_button);
        chngRewardLayout = findViewById(R.id.chng_reward_container);
        rewardContainer = findViewById(R.id.reward_container);
        totalAText = findViewById(R.id.total_amount);
        totalAValueText = findViewById(R.id.total_amount_value);
        totalBText = findViewById(R.id.total_amount_1);
        totalBValueText = findViewById(R.id.total_amount_value_1);
        expectedAText = findViewById(R.id.expected_amount);
        expectedAValueText = findViewById(R.id.expected_amount_value);
        expectedBText = findViewById(R.id.expected_amount_1);
        expectedBValueText = findViewById(R.id.expected_amount_value_1);
        claimLayout = findViewById(R.id.claim_button);
        rewardText = findViewById(R.id.reward);
        liquidityLayout = findViewById(R.id.liquidity_button);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        backButton76.setOnClickListener(this);
        liquidityLayout.setOnClickListener(this);
        claimLayout.setOnClickListener(this);
        confirmLayout.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntentBundle();
        if (bundle != null) {
            // Without a bundle, poolId stays 0, and loadDetails still sends that value.
            poolId = bundle.getInt(AppStringDecoder.decode(-135615614960845L));
        }
    }

    @Override
    public void onClick(View v) {
        if (v == backButton76) {
            finish();
        } else if (v == liquidityLayout) {
            Bundle bundle = new Bundle();
            // The whole bound details object is passed as one JSON string rather than as separate
            // fields.
            bundle.putString(AppStringDecoder.decode(-141091698263245L), JsonUtils.toJsonString(poolDetails));
            openActivityWithBundle(RemoveLiquidityActivity.class, bundle);
        } else if (v == claimLayout) {
            Bundle bundle = new Bundle();
            // The claim screen receives the reward, asset name, pool id and the transfer type that
            // bindDetails stored in walletType.
            bundle.putString(AppStringDecoder.decode(-38953080997069L), chngReward);
            bundle.putString(AppStringDecoder.decode(-39043275310285L), assetName);
            bundle.putInt(AppStringDecoder.decode(-37991008322765L), poolId);
            bundle.putInt(AppStringDecoder.decode(-38167101981901L), walletType);
            openActivityWithBundle(ClaimRewardsActivity.class, bundle);
        } else if (v == confirmLayout) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString(AppStringDecoder.decode(-135950622409933L), tokenAText);
            bundle.putString(AppStringDecoder.decode(-135980687181005L), tokenBText);
            // The caller receives the two display labels and a flag of 1, nested as a bundle
            // inside the result intent, and this screen then closes.
            bundle.putInt(AppStringDecoder.decode(-77208354702541L), 1);
            intent.putExtra(AppStringDecoder.decode(-77131045291213L), bundle);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onLayoutReady() {
        // The fetch starts once layout is ready, using the id read in initData.
        loadDetails(poolId);
    }
}
