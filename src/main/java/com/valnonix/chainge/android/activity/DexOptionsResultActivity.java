/*
 * Shows the outcome of a DEX action whose kind arrives as an integer status in the launch bundle,
 * along with an order id, an icon URL and several token and amount strings. Views are bound in
 * onCreate2 and listeners in onRestoreState. initData then reads the bundle, passes status through
 * getTitle, getSubtitle and getDescription to pick localized texts, and fills the labels. The back
 * control closes the page. Each of the other two buttons opens a details screen and then calls
 * finish, so this result page leaves the back stack. Statuses 0 to 9 have their own texts, and
 * other values fall back to default strings.
 */
package com.valnonix.chainge.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnonix.chainge.android.R;

import strings.AppStringDecoder;
import app.util.AppUtils;
import app.util.ImageLoadUtils;

/**
 * Dex 交易 操作 结果页
 */
public class DexOptionsResultActivity extends FusionBaseActivity implements View.OnClickListener {

    // 结果类型, 决定页面的标题和文案
    private int status;
    /**
     * Passed to OrderDetailsActivity when assetsButton is clicked. It stays 0 when no bundle
     * arrives.
     */
    private int orderId;

    /**
     * Bundle strings, each null when its key is absent. amountA is formatted beside tokenA, tokenB
     * is formatted as an amount before a status-dependent symbol, and amountB serves as symbol
     * text and as the value sent to AssetsDetailActivity.
     */
    private String iconA;
    private String amountA;
    private String tokenA;
    private String tokenB;
    private String amountB;

    /**
     * Bound in onCreate2; initData and onClick dereference these fields, so binding must happen
     * first. tokenBLabel holds the token_a view and tokenALabel the token_b view.
     */
    private TextView statusLabel;
    private TextView amountLabel;
    private LinearLayout detailsContainer;
    private TextView tokenALabel;
    private TextView tokenBLabel;
    private TextView descriptionLabel;
    private ImageView iconView;
    private TextView titleView;
    private ImageButton backButton;
    private TextView orderButton;
    private TextView assetsButton;

    // 挂单
    private static final int SALE_ORDER = 0;
    /**
     * Named codes cover statuses 0 to 3; statuses 4 to 9 are matched by literal number in the
     * switches below.
     */
    private static final int BUY_ORDER = 1;
    private static final int SALE_CANCEL_ORDER = 2;
    private static final int BUY_CANCEL_ORDER = 3;

    /**
     * Maps status to a title string. A status with no matching case, e.g. -1 or 12, leaves the
     * switch and gets router_result_title.
     */
    private String getTitle(int status) {
        switch (status) {
            case SALE_ORDER: // 卖出挂单
                return getString(R.string.sale_result_title);
            case BUY_ORDER: // 买入挂单
                return getString(R.string.buy_result_title);
            case SALE_CANCEL_ORDER:
                return getString(R.string.sale_cancel_result_title);
            case BUY_CANCEL_ORDER:
                return getString(R.string.buy_cancel_result_title);
            case 4:
                return getString(R.string.staking_result_title);
            case 5: return getString(R.string.fundwithdraw_result_title);
            case 6:
                return getString(R.string.unstaking_result_title);
            case 7: return getString(R.string.raseFund_result_title);
            case 8: return getString(R.string.swap_result_title);
            case 9: return getString(R.string.claim_result);
        }
        return getString(R.string.router_result_title);
    }

    /**
     * Text for descriptionLabel. Statuses 4 and 6, 5 and 7, and 8 and 9 share a text each.
     * Statuses 0 and 2 and any unlisted value, e.g. 10, reach default and get sale_result_str.
     */
    private String getSubtitle(int status) {
        switch (status) {
            case BUY_ORDER: // 买入挂单
                return getString(R.string.buy_result_str);
            case BUY_CANCEL_ORDER:
                return getString(R.string.buy_cancel_result_str);
            case 4:
            case 6:
                return getString(R.string.staking_result_str);
            case 5: case 7: return getString(R.string.fundwithdraw_result_str);
            case 8: case 9: return getString(R.string.swap_result_str);
            default: return getString(R.string.sale_result_str);
        }
    }

    /**
     * glpA is used only as the format argument for statuses 5 and 7, and the caller passes null
     * for every other status. Statuses 1 and 3 and unlisted values get buy_remaining_desc.
     */
    private String getDescription(int status, String glpA) {
        switch (status) {
            case SALE_ORDER: // 卖出挂单
            case SALE_CANCEL_ORDER:
                return getString(R.string.sale_remaining_desc);
            case 4:
                return getString(R.string.extract_title);
            case 5:case 7: return getString(R.string.fundwithdraw_desc, glpA);
            case 6:
                return getString(R.string.unstaking_desc);
            case 9:
            case 8: return getString(R.string.swapping_desc);
            default: return getString(R.string.buy_remaining_desc);
        }
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.white, true);

        backButton = findViewById(R.id.back_layout);
        titleView = findViewById(R.id.title_text);
        iconView = findViewById(R.id.icon);
        descriptionLabel = findViewById(R.id.description_textview);
        tokenBLabel = findViewById(R.id.token_a_val_textview);
        tokenALabel = findViewById(R.id.token_b_val_textview);
        orderButton = findViewById(R.id.order_details_button);
        assetsButton = findViewById(R.id.assets_details_button);
        detailsContainer = findViewById(R.id.options_details_container);
        amountLabel = findViewById(R.id.amount_textview);
        statusLabel = findViewById(R.id.status_textview);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {

        // These three are exactly the views that onClick compares against.
        backButton.setOnClickListener(this);
        orderButton.setOnClickListener(this);
        assetsButton.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Without a bundle, status and orderId keep 0 and the strings stay null, so the page uses
        // the status-0 texts.
        Bundle bundle = getIntentBundle();
        if (bundle != null) {
            // Keys come from AppStringDecoder.decode. Bundle.getInt returns 0 for a missing key.
            status = bundle.getInt(AppStringDecoder.decode(-56510907303117L));
            orderId = bundle.getInt(AppStringDecoder.decode(-56579626779853L));

            iconA = bundle.getString(AppStringDecoder.decode(-56618281485517L));
            amountA = bundle.getString(AppStringDecoder.decode(-56682705994957L));
            tokenA = bundle.getString(AppStringDecoder.decode(-56751425471693L));
            tokenB = bundle.getString(AppStringDecoder.decode(-56828734883021L));
            amountB = bundle.getString(AppStringDecoder.decode(-56927519130829L));
        }

        titleView.setText(getTitle(status));
        descriptionLabel.setText(getSubtitle(status));
        // R.drawable.ic_empty is the placeholder handed to the image loader.
        ImageLoadUtils.loadImageSmall(this, iconA, iconView, R.drawable.ic_empty);

        tokenBLabel.setText(AppUtils.formatSmallPrice(amountA));
        tokenALabel.setText(tokenA);

        // The details container shows for status values below 10, e.g. 4, and is hidden for 10 or
        // more, e.g. 12. Negative values also show it.
        detailsContainer.setVisibility(status < 10 ? View.VISIBLE : View.GONE);
        // For statuses 5 and 7 the description embeds amountB wrapped in fundwithdraw_title. For
        // every other status null is passed, and getDescription ignores it.
        amountLabel.setText(getDescription(status, (status != 5 && status != 7) ? null : getString(R.string.fundwithdraw_title, amountB)));

        // Chooses the symbol after the formatted tokenB amount. Statuses 0 and 1 use a fixed
        // decoded string, and 4 to 7 wrap amountB in fundwithdraw_title. All others, e.g. 8, use
        // amountB unchanged.
        String symbol = status == 0 || status == 1 ?  AppStringDecoder.decode(-57026303378637L)
                : (status == 4 || status == 5 || status == 6 || status == 7) ? getString(R.string.fundwithdraw_title, amountB)
                : amountB;

        statusLabel.setText(getString(R.string.dex_status_str, AppUtils.formatSmallPrice(tokenB), symbol));
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity, and a click from any other view does nothing.
        if (v == backButton) {
            finish();
        } else if (v == orderButton) {
            // orderButton sends amountB under a decoded key, nested as a Bundle extra, to
            // AssetsDetailActivity and then closes this page.
            Bundle bundle = new Bundle();
            bundle.putString(AppStringDecoder.decode(-21837636322509L), amountB);
            startActivity(new Intent(this, AssetsDetailActivity.class).putExtra(AppStringDecoder.decode(-116996931732685L), bundle));
            finish();
        } else if (v == assetsButton) {
            // assetsButton sends orderId to OrderDetailsActivity through the base helper and then
            // closes this page.
            Bundle bundle = new Bundle();
            bundle.putInt(AppStringDecoder.decode(-108192248775885L), orderId);
            openActivityWithBundle(OrderDetailsActivity.class, bundle);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The ids looked up in onCreate2 resolve against this layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_dex_exchange_options);
    }
}
