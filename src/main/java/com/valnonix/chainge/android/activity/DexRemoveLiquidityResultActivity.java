/*
 * Shows the two token amounts of a remove-liquidity result. initData reads an integer order type
 * and a JSON string from the launch bundle and parses the JSON into DexResultModel. It then fills
 * two rows, each with a token icon, a tip line naming the token and an amount line. Order type 2
 * swaps which model amount appears on each row and wraps the second token name in
 * fundwithdraw_title. Tapping the details container opens OrderDetailsActivity for the parsed
 * order id and closes this page.
 */
package com.valnonix.chainge.android.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.DexResultModel;

import strings.AppStringDecoder;
import app.util.AppUtils;
import app.util.ImageLoadUtils;
import app.util.JsonUtils;

/**
 * 移除流动性 结果页
 */

public class DexRemoveLiquidityResultActivity extends FusionBaseActivity implements View.OnClickListener{

    /**
     * Stays 0 unless the bundle supplies a value. Only the value 2 changes how the model is
     * mapped.
     */
    private int orderType = 0;
    private String iconA;
    private String iconB;
    private String tokenA;
    private String amountA;
    private String tokenB;
    private String amountB;

    private RelativeLayout backButton;
    private ImageView iconView;
    private ImageView iconViewA;
    private TextView tokenBLabel;
    private TextView amountALabel;
    private TextView amountBLabel;
    private TextView subtitleLabel;
    private LinearLayout detailsContainer;
    private ImageView iconViewB;

    /**
     * Stays null when the JSON string is empty or absent, which leaves every display field null
     * and orderId at 0.
     */
    private DexResultModel result;
    private int orderId;

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.white, true);

        backButton = findViewById(R.id.back_layout);
        iconView = findViewById(R.id.liquidity_icon);
        iconViewA = findViewById(R.id.swap_exchange_dex_history_token_a_icon);
        tokenBLabel = findViewById(R.id.title_text_0);
        amountALabel = findViewById(R.id.subtitle_text_0);
        iconViewB = findViewById(R.id.swap_exchange_dex_history_token_b_icon);
        amountBLabel = findViewById(R.id.title_text_1);
        subtitleLabel = findViewById(R.id.subtitle_text_1);
        detailsContainer = findViewById(R.id.details_container);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        backButton.setOnClickListener(this);
        detailsContainer.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntentBundle();
        if (bundle != null) {
            // Bundle.getInt returns 0 for a missing key, so the default mapping applies.
            orderType = bundle.getInt(AppStringDecoder.decode(-57142267495629L));
            String result = bundle.getString(AppStringDecoder.decode(-57176627233997L));
            if (!TextUtils.isEmpty(result)) {
                // orderId and all display fields below are read from this parsed model.
                this.result = JsonUtils.fromJsonClass(result, DexResultModel.class);
                orderId = this.result.getOrderId();

                iconA = this.result.getIconA();
                // The field names cross over: amountB is shown beside tokenA and amountA beside
                // tokenB. With the default type, row one shows the model's amountA and row two its
                // amountB. With type 2, row one shows the model's amountB and row two its amountA.
                amountB = orderType == 2 ? this.result.getAmountB() : this.result.getAmountA();
                tokenA = this.result.getTokenA();

                iconB = this.result.getIconB();
                amountA = orderType == 2 ? this.result.getAmountA() : this.result.getAmountB();
                tokenB = orderType == 2 ? getString(R.string.fundwithdraw_title, this.result.getTokenB()) : this.result.getTokenB();
            }
        }

        // Row one takes iconA, with ic_default_coin as the placeholder, a tip naming tokenA, and
        // the amount held in amountB.
        ImageLoadUtils.loadImageMedium(this, iconA, iconViewA, R.drawable.ic_default_coin);
        tokenBLabel.setText(getString(R.string.swap_exchange_dex_history_tip, tokenA));
        amountALabel.setText(getString(R.string.dex_status_str, AppUtils.formatSmallPrice(amountB), tokenA));

        // Row two mirrors row one with iconB, tokenB (wrapped for type 2) and amountA.
        ImageLoadUtils.loadImageMedium(this, iconB, iconViewB, R.drawable.ic_default_coin);
        amountBLabel.setText(getString(R.string.swap_exchange_dex_history_tip, tokenB));
        subtitleLabel.setText(getString(R.string.dex_status_str, AppUtils.formatSmallPrice(amountA), tokenB));
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            finish();
        } else if (v == detailsContainer) {
            // Sends the parsed orderId, or 0 without a model, under the same decoded key the other
            // result pages use, then closes this page.
            Bundle bundle = new Bundle();
            bundle.putInt(AppStringDecoder.decode(-108192248775885L), orderId);
            openActivityWithBundle(OrderDetailsActivity.class, bundle);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_dex_remove_liquidity);
    }
}
