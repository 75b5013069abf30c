/*
 * Shows the result of a futures liquidity addition, built from a JSON DexResultModel passed in the
 * intent bundle. onCreate2 binds the views, and onRestoreState attaches click handlers to them.
 * initData parses the model into per-token fields, then fills each token's icon, amount line and
 * label. Tapping a token label opens the asset detail for that token and tapping the order row
 * opens its order details. Each of these taps, like the back button, finishes this screen.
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

import strings.AppStringDecoder;
import app.util.AppUtils;
import app.util.ImageLoadUtils;
import app.util.JsonUtils;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.DexResultModel;

public class DexFuturesAddLiquidityResultActivity
        extends FusionBaseActivity
        implements View.OnClickListener {

    private DexResultModel dexResult;
    private int orderId;
    /**
     * Chooses the label format for token A: 3 and 4 have their own strings, and any other value,
     * including 0 when no JSON was parsed, uses tf_symbol.
     */
    private int pairType;

    private String iconA;
    private String tokenA;
    private String amountA;

    private String iconB;
    private String tokenB;
    private String amountB;

    private RelativeLayout backButton;

    private ImageView tokenAIcon;
    private TextView firstAmountText;
    private TextView tokenAAmountText;
    private TextView tokenAText;

    private ImageView tokenBIcon;
    private TextView secondAmountText;
    private TextView tokenBAmountText;
    private TextView tokenBText;

    private LinearLayout orderIdLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_futures_add_liquidity_result);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        // These views must already be bound by onCreate2; here the two token labels are clickable
        // as well as the back button and the order row.
        backButton.setOnClickListener(this);
        tokenAText.setOnClickListener(this);
        tokenBText.setOnClickListener(this);
        orderIdLayout.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntentBundle();
        if (bundle != null) {
            // The whole result arrives as one JSON string under a decoded key.
            String dexResultJson = bundle.getString(AppStringDecoder.decode(-56227439461581L));
            if (!TextUtils.isEmpty(dexResultJson)) {
                dexResult = JsonUtils.fromJsonClass(dexResultJson, DexResultModel.class);
                // The model's values are copied into fields so that onClick can still use orderId,
                // tokenA and tokenB after initData returns.
                orderId = dexResult.getOrderId();
                pairType = dexResult.getPairType();

                iconA = dexResult.getIconA();
                amountA = dexResult.getAmountA();
                tokenA = dexResult.getTokenA();

                iconB = dexResult.getIconB();
                amountB = dexResult.getAmountB();
                tokenB = dexResult.getTokenB();
            }
        }

        // Runs even when no JSON was found, in which case tokenA is null and pairType is 0.
        String nameA;
        // For example, pairType 3 formats tokenA through co_symbol, pairType 4 through po_symbol,
        // and pairType 0 or 5 falls through to tf_symbol.
        if (pairType == 3) {
            nameA = getString(R.string.co_symbol, tokenA);
        } else if (pairType == 4) {
            nameA = getString(R.string.po_symbol, tokenA);
        } else {
            nameA = getString(R.string.tf_symbol, tokenA);
        }
        ImageLoadUtils.loadImageSmall(this, iconA, tokenAIcon, R.drawable.ic_token_placeholder);
        // Token A's line pairs the shortened amount with the prefixed name chosen above, while
        // token B's line uses its bare token name.
        tokenAAmountText.setText(getString(R.string.format_two, AppUtils.formatSmallPrice(amountA), nameA));

        firstAmountText.setText(getString(R.string.user_format, nameA));


        ImageLoadUtils.loadImageSmall(this, iconB, tokenBIcon, R.drawable.ic_token_placeholder);
        tokenBAmountText.setText(getString(R.string.format_two, AppUtils.formatSmallPrice(amountB), tokenB));

        secondAmountText.setText(getString(R.string.user_format, tokenB));
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(DexFuturesAddLiquidityResultActivity.this, R.color.white, true);
        backButton = findViewById(R.id.back_button);
        tokenAIcon = findViewById(R.id.token_icon_one);
        firstAmountText = findViewById(R.id.first_amount_text);
        tokenAAmountText = findViewById(R.id.token_one_amount_text);
        tokenAText = findViewById(R.id.token_one_text);

        tokenBIcon = findViewById(R.id.token_icon_two);
        secondAmountText = findViewById(R.id.second_amount_text);
        tokenBAmountText = findViewById(R.id.token_two_amount_text);
        tokenBText = findViewById(R.id.token_two_text);

        orderIdLayout = findViewById(R.id.order_id_layout);
    }


    @Override
    public void onClick(View v) {
        if (v == backButton) {
            finish();
        } else if (v == tokenAText) {
            Bundle bundle = new Bundle();
            // Both token taps use the same decoded key with a different token and attach the
            // bundle as a single intent extra instead of calling openActivityWithBundle.
            bundle.putString(AppStringDecoder.decode(-21837636322509L), tokenA);
            startActivity(new Intent(this, AssetsDetailActivity.class).putExtra(AppStringDecoder.decode(-116996931732685L), bundle));
            finish();
        } else if (v == tokenBText) {
            Bundle bundle = new Bundle();
            bundle.putString(AppStringDecoder.decode(-21837636322509L), tokenB);
            startActivity(new Intent(this, AssetsDetailActivity.class).putExtra(AppStringDecoder.decode(-116996931732685L), bundle));
            finish();
        } else if (v == orderIdLayout) {
            Bundle bundle = new Bundle();
            bundle.putInt(AppStringDecoder.decode(-108192248775885L), orderId);
            // Passes the orderId parsed in initData, which is 0 if no JSON was supplied.
            openActivityWithBundle(OrderDetailsActivity.class, bundle);
            finish();
        }
    }
}
