/*
 * Shows the two tokens and amounts of a liquidity result parsed from a JSON DexResultModel in the
 * intent bundle, with back and order-detail navigation. onCreate2 binds the views, and
 * onRestoreState hooks clicks onto them. initData parses the model and fills each token's icon and
 * amount line. Token names are shown without a prefix, and only the back button and the order row
 * respond to taps.
 */
package com.valnonix.chainge.android.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import strings.AppStringDecoder;
import app.util.AppUtils;
import app.util.ImageLoadUtils;
import app.util.JsonUtils;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.DexResultModel;

public class DexLiquidityResultActivity
        extends FusionBaseActivity
        implements View.OnClickListener {

    private DexResultModel dexResult;
    private int orderId;
    private String tokenA;
    private String tokenB;

    private RelativeLayout backButton;
    private ImageView tokenAIcon;
    private TextView tokenAAmountText;

    private ImageView tokenBIcon;
    private TextView tokenBAmountText;


    private String iconA;
    private String amountA;
    private String iconB;
    private String amountB;

    private LinearLayout orderIdLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dex_liquidity_result);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        // Needs the views bound by onCreate2; only back and the order row react to taps.
        backButton.setOnClickListener(this);
        orderIdLayout.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntentBundle();
        if (bundle != null) {
            // The result arrives as one JSON string under a decoded key.
            String dexResultJson = bundle.getString(AppStringDecoder.decode(-56399238153421L));
            if (!TextUtils.isEmpty(dexResultJson)) {
                dexResult = JsonUtils.fromJsonClass(dexResultJson, DexResultModel.class);
                // orderId stays 0 when no JSON was supplied, and the order row then passes 0 to
                // the details screen.
                orderId = dexResult.getOrderId();


                iconA = dexResult.getIconA();
                amountA = dexResult.getAmountA();
                tokenA = dexResult.getTokenA();

                iconB = dexResult.getIconB();
                amountB = dexResult.getAmountB();
                tokenB = dexResult.getTokenB();
            }
        }

        // Runs even when parsing was skipped, so the helpers then receive null icon, amount and
        // token values.
        ImageLoadUtils.loadImageSmall(this, iconA, tokenAIcon, R.drawable.ic_token_placeholder);
        // format_two joins the shortened amount with the bare token symbol, and the same pattern
        // is used for token B.
        tokenAAmountText.setText(getString(R.string.format_two, AppUtils.formatSmallPrice(amountA), tokenA));

        ImageLoadUtils.loadImageSmall(this, iconB, tokenBIcon, R.drawable.ic_token_placeholder);
        tokenBAmountText.setText(getString(R.string.format_two, AppUtils.formatSmallPrice(amountB), tokenB));
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(DexLiquidityResultActivity.this, R.color.white, true);
        backButton = findViewById(R.id.back_button);
        tokenAIcon = findViewById(R.id.img_token_a);
        tokenAAmountText = findViewById(R.id.txt_token_a_amount);
        tokenBIcon = findViewById(R.id.img_token_b);
        tokenBAmountText = findViewById(R.id.txt_token_b_amount);

        orderIdLayout = findViewById(R.id.order_id_layout);
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            finish();
        } else if (v == orderIdLayout) {
            Bundle bundle = new Bundle();
            bundle.putInt(AppStringDecoder.decode(-108192248775885L), orderId);
            openActivityWithBundle(OrderDetailsActivity.class, bundle);
            // Finishing after the launch keeps this result screen out of the back stack behind the
            // order details.
            finish();
        }
    }
}
