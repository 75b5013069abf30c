/*
 * Shows a two-token DEX result built from a JSON DexResultModel in the launch bundle, together
 * with an integer result type that picks which model fields fill the rows. Types 1 and 2 take
 * symbols, amounts and icons from swap-specific model fields and put a fixed router drawable on
 * one side. Any other type uses the plain token A and B fields and icons. Each amount line is
 * built with dex_status_str from a formatted amount and a token name. Two labels and the details
 * container are clickable: the labels lead to asset details, the container to order details, and
 * each closes this page.
 */
package com.valnonix.chainge.android.activity;

import android.content.Intent;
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
 * Dex 交易 操作 结果页
 */

public class DexResultActivity extends FusionBaseActivity implements View.OnClickListener {

    // 结果类型
    private int resultType;
    /**
     * Sent to OrderDetailsActivity from the details container. It is 0 if no model was parsed.
     */
    private int orderId;

    /**
     * Copied from the model's A and B fields, then overwritten in initData for result types 1 and
     * 2.
     */
    private String iconA;
    private String amountA;
    private String tokenA;
    private String iconB;
    private String tokenB;
    private String amountB;
    private DexResultModel result;

    /**
     * amountBLabel and orderLabel are also the click targets for the tokenA and tokenB asset
     * pages.
     */
    private TextView orderLabel;
    private TextView amountALabel;
    private LinearLayout detailsContainer;
    private RelativeLayout backButton;
    private TextView tokenBLabel;
    private ImageView iconViewA;
    private TextView statusLabel;
    private ImageView iconViewB;
    private TextView amountBLabel;
    private TextView titleLabel;

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.white, true);

        // initData and onClick dereference these fields, so binding here must come first.
        // tokenBLabel is the first-row title and amountBLabel the second-row title.
        backButton = findViewById(R.id.back_layout);
        titleLabel = findViewById(R.id.dex_result_title_text);
        tokenBLabel = findViewById(R.id.dex_result_title_text_0);
        iconViewA = findViewById(R.id.dex_result_token_a_icon);
        statusLabel = findViewById(R.id.dex_result_subtitle_text_1);
        amountBLabel = findViewById(R.id.dex_result_title_text_1);
        iconViewB = findViewById(R.id.dex_result_token_b_icon);
        amountALabel = findViewById(R.id.dex_result_subtitle_text_0);
        orderLabel = findViewById(R.id.subtitle_text_2);
        detailsContainer = findViewById(R.id.details_container);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {

        // Four click targets, each matched by identity in onClick.
        backButton.setOnClickListener(this);
        amountBLabel.setOnClickListener(this);
        orderLabel.setOnClickListener(this);
        detailsContainer.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntentBundle();
        if (bundle != null) {
            // Defaults to -1 when the key is missing, and without a bundle the field keeps its
            // initial 0. Both values reach the plain branch below.
            resultType = bundle.getInt(AppStringDecoder.decode(-57288296383693L), -1);
            String result = bundle.getString(AppStringDecoder.decode(-57352720893133L));
            if (!TextUtils.isEmpty(result)) {
                // Parsed only for a non-empty JSON string.
                this.result = JsonUtils.fromJsonClass(result, DexResultModel.class);
                orderId = this.result.getOrderId();

                iconA = this.result.getIconA();
                amountA = this.result.getAmountA();
                tokenA = this.result.getTokenA();

                iconB = this.result.getIconB();
                amountB = this.result.getAmountB();
                tokenB = this.result.getTokenB();
            }
        }

        // The local JSON string is out of scope here, so result means the parsed model field. In
        // type 1 the second row's amount line shows the model's symbol and amount. The first row's
        // amount line shows a fixed decoded name with the getMinGlp value, and the router drawable
        // sits on iconViewB.
        if (resultType == 1) { // 代币换 GLP
            tokenBLabel.setText(getString(R.string.button_pbx_text));
            tokenA = this.result.getSymbol();
            amountA = result.getAmount();
            tokenB = AppStringDecoder.decode(-57399965533389L);
            amountB = result.getMinGlp();
            ImageLoadUtils.loadImageMedium(this, result.getSymbolIcon(), iconViewA, R.drawable.ic_default_coin);
            iconViewB.setImageResource(R.drawable.ic_router_pbx);
        } else if (resultType == 2) { // GLP 换代币
            tokenBLabel.setText(getString(R.string.button_pbx_text));
            tokenA = AppStringDecoder.decode(-57417145402573L);
            amountA = result.getGlpAmount();
            tokenB = result.getSymbolOut();
            amountB = result.getMinOut();

            ImageLoadUtils.loadImageMedium(this, result.getSymbolOutIcon(), iconViewB, R.drawable.ic_default_coin);
            iconViewA.setImageResource(R.drawable.ic_router_pbx);
        } else {
            ImageLoadUtils.loadImageMedium(this, iconA, iconViewA, R.drawable.ic_default_coin);
            ImageLoadUtils.loadImageMedium(this, iconB, iconViewB, R.drawable.ic_default_coin);
        }

        // statusLabel, in the second row, shows amountA with tokenA, while amountALabel, in the
        // first row, shows amountB with tokenB.
        statusLabel.setText(getString(R.string.dex_status_str, AppUtils.formatSmallPrice(amountA), tokenA));
        amountALabel.setText(getString(R.string.dex_status_str, AppUtils.formatSmallPrice(amountB), tokenB));
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            finish();
        } else if (v == amountBLabel) {
            // Tapping the second-row title sends tokenA to AssetsDetailActivity under the same
            // decoded key and extra as the other result pages, then closes this page.
            Bundle bundle = new Bundle();
            bundle.putString(AppStringDecoder.decode(-21837636322509L), tokenA);
            startActivity(new Intent(this, AssetsDetailActivity.class).putExtra(AppStringDecoder.decode(-116996931732685L), bundle));
            finish();
        } else if (v == orderLabel) {
            Bundle bundle = new Bundle();
            // The subtitle_text_2 label sends tokenB the same way.
            bundle.putString(AppStringDecoder.decode(-21837636322509L), tokenB);
            startActivity(new Intent(this, AssetsDetailActivity.class).putExtra(AppStringDecoder.decode(-116996931732685L), bundle));
            finish();
        } else if (v == detailsContainer) {
            Bundle bundle = new Bundle();
            // The details container opens OrderDetailsActivity with orderId and then closes this
            // page.
            bundle.putInt(AppStringDecoder.decode(-108192248775885L), orderId);
            openActivityWithBundle(OrderDetailsActivity.class, bundle);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_dex_exchange_simple);
    }
}
