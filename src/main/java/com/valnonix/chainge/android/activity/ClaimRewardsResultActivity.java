/*
 * Confirms a finished reward claim, showing the claimed amount, token symbol and chain logo from
 * the launching intent's bundle. The order-details row opens OrderDetailsActivity for the stored
 * order id and closes this screen. The close row simply finishes. The amount and symbol are read
 * with the same keys ClaimRewardsActivity uses.
 */
package com.valnonix.chainge.android.activity;

import strings.AppStringDecoder;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnonix.chainge.android.R;
import app.util.AppUtils;
import app.util.ImageLoadUtils;

/**
 * @Description 显示领取奖励结果
 *
 */
public class ClaimRewardsResultActivity extends FusionBaseActivity implements View.OnClickListener {
    private ImageView logoImage;
    private TextView messageText;
    private RelativeLayout closeLayout;
    private LinearLayout orderDetailsLayout;
    private TextView titleText;
    private TextView amountText;
    /**
     * Stays 0 when the bundle lacks an id, and that 0 is still what gets passed to order details.
     */
    private int orderId;
    private String chainName;
    /**
     * Kept as a string and formatted only for display.
     */
    private String rewardAmount;
    private String symbol;

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.white, true);
        closeLayout = findViewById(R.id.layout_close);
        titleText = findViewById(R.id.tv_claim_rewards_result);
        amountText = findViewById(R.id.text_amount);
        orderDetailsLayout = findViewById(R.id.layout_order_details);
        messageText = findViewById(R.id.text_message);
        logoImage = findViewById(R.id.img_logo);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        closeLayout.setOnClickListener(this);
        orderDetailsLayout.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The values sit in a nested bundle extra rather than in the top-level intent extras. If
        // it is missing, every field keeps its default and the texts below are built from nulls.
        Bundle intentBundle = getIntent().getBundleExtra(AppStringDecoder.decode(-116996931732685L));
        if (null != intentBundle) {
            rewardAmount = intentBundle.getString(AppStringDecoder.decode(-38953080997069L));
            orderId = intentBundle.getInt(AppStringDecoder.decode(-39004620604621L));
            symbol = intentBundle.getString(AppStringDecoder.decode(-39043275310285L));
            chainName = intentBundle.getString(AppStringDecoder.decode(-39099109885133L));
        }
        titleText.setText(getString(R.string.have_successfully_claim, symbol));
        amountText.setText(getString(R.string.format_two,
                AppUtils.formatDecimalsTruncated(rewardAmount, 4), symbol));
        messageText.setText(getString(R.string.chainge_claimed, symbol));
        ImageLoadUtils.loadImageSmall(this, chainName, logoImage,
                R.drawable.ic_chain_logo_default);
    }

    @Override
    public void onClick(View v) {
        if (v == closeLayout) {
            finish();
        } else if (v == orderDetailsLayout) {
            Bundle bundle = new Bundle();
            bundle.putInt(AppStringDecoder.decode(-108192248775885L), orderId);
            openActivityWithBundle(OrderDetailsActivity.class, bundle);
            // Finishing after opening details means Back from that screen skips this confirmation.
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_claim_rewards_result);
    }
}
