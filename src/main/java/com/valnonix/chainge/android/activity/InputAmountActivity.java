/*
 * Collects an amount for one token and hands it back to the activity that launched it, in a buy
 * mode or a non-buy mode. onCreate2 looks up the views that initData and onRestoreState then use.
 * initData reads a JSON-encoded TotalAssetsVo and other extras from the Intent, fills in the
 * labels and sets up the InputNumberView. onRestoreState registers the click listeners and
 * pendingAction as the input listener. The switch text copies coinValue into the amount, and the
 * action button returns defAmount with RESULT_OK. updateViewState sets the button's look and
 * whether it can be clicked.
 */
package com.valnonix.chainge.android.activity;

import strings.AppStringDecoder;

import app.camera.TextCallback;
import app.util.AppUtils;
import app.util.ImageLoadUtils;
import app.util.JsonUtils;

import android.app.Activity;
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
import com.valnonix.chainge.android.entity.TotalAssetsVo;
import com.valnonix.chainge.android.view.InputNumberView;

public class InputAmountActivity extends FusionBaseActivity implements View.OnClickListener {
    String coinValue;
    boolean isBuy;
    ImageView leftIcon;
    String defAmount;
    String fsnCoinValue;
    LinearLayout summaryLayout;

    private String coinName;
    private String amountValue;
    private String coinIcon;
    private String fullName;
    private TotalAssetsVo totalAssets;
    private RelativeLayout actionButton;
    private TextView actionText;
    private ImageView actionIcon;
    private ImageView iconView;
    private TextView nameText;
    private TextView fullNameText;
    private TextView amountText;
    private TextView headerText;
    private TextView descriptionText;
    private TextView switchText;
    private ImageView infoIcon;
    TextView balanceText;
    private InputNumberView amountInput;
    /**
     * Stays 6 unless a token extra is present, in which case the token's decimal replaces it
     * before it is passed to amountInput.setDecimal.
     */
    private int decimalPlaces = 6;
    LinearLayout feeLayout;
    private TextView titleText;
    private View underlineView;
    private LinearLayout backLayout;
    private TextView subtitleText;
    /**
     * Built while the fields are set up, with this activity, and registered on amountInput in
     * onRestoreState.
     */
    TextCallback pendingAction = new AmountInputListener(this);

    // Shows the amount and sizes the underline to its width.
    final void adjustWidthToText(String amount) {
        // The text is run through addDecimal and formatGroupedNumber first, so the width measured
        // next is that of the formatted string.
        amountText.setText(AppUtils.formatGroupedNumber(AppUtils.addDecimal(amount)));
        // An UNSPECIFIED spec of size 0 makes the TextView report its natural width, free of any
        // limit from its parent.
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        amountText.measure(unspecified, unspecified);
        int width = amountText.getMeasuredWidth();
        ViewGroup.LayoutParams params = underlineView.getLayoutParams();
        // The underline is 20 pixels wider than the text: a measured width of 180 gives 200.
        params.width = width + 20;
        underlineView.setLayoutParams(params);
    }

    /**
     * Only state 1 makes the button clickable, with the blue background, the confirm label and
     * white text. State 2 shows cancel, greys the amount and underline, and shows infoIcon. Any
     * other value shows wallet_share in buy mode and use-all otherwise, the same label initData
     * sets.
     */
    final void updateViewState(int state) {
        actionButton.setClickable(state == 1);
        actionButton.setBackgroundResource(state == 1 ? R.drawable.vector_sou_blue_r : R.drawable.vector_sou_gray_r);
        actionText.setText(state == 1 ? R.string.button_confirm : state == 2 ? R.string.cancel : isBuy ? R.string.wallet_share : R.string.button_use_all);
        actionText.setTextColor(getColor(state == 1 ? R.color.white : R.color.text_black));
        actionIcon.setImageResource(state == 1 ? R.drawable.vector_hui_caxk : R.drawable.vector_page_back);
        amountText.setTextColor(getColor(state == 2 ? R.color.text_brownish_grey : R.color.text_dark));
        underlineView.setBackgroundResource(state == 2 ? R.drawable.shape_brownish_grey : R.drawable.shape_pinkish_t);
        infoIcon.setVisibility(state != 2 ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the layout is inflated here; the views are looked up later in onCreate2.
        setContentView(R.layout.activity_input_amount);
    }

    @Override
    public void onCreate2(Bundle bundle) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.white, true);
        titleText = findViewById(R.id.fail_title);
        backLayout = findViewById(R.id.back_layout);
        iconView = findViewById(R.id.icon);
        nameText = findViewById(R.id.my_assets);
        fullNameText = findViewById(R.id.my_order_two);
        amountText = findViewById(R.id.tipStr);
        underlineView = findViewById(R.id.c_underline);
        headerText = findViewById(R.id.order_th);
        descriptionText = findViewById(R.id.order_outhi);
        switchText = findViewById(R.id.order_bula);
        infoIcon = findViewById(R.id.arrow_o);
        feeLayout = findViewById(R.id.greenBar);
        balanceText = findViewById(R.id.pause);
        leftIcon = findViewById(R.id.arrow_back);
        summaryLayout = findViewById(R.id.info_layout);
        actionButton = findViewById(R.id.tab_trade_buy);
        actionText = findViewById(R.id.open_throug);
        actionIcon = findViewById(R.id.close_icon);
        amountInput = findViewById(R.id.ll_next);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        backLayout.setOnClickListener(this);
        actionButton.setOnClickListener(this);
        // The button stays unclickable until updateViewState(1) runs, for example after the switch
        // text is tapped.
        actionButton.setClickable(false);
        amountInput.setInputContentListener(pendingAction);
        switchText.setOnClickListener(this);
    }

    public void onLayoutReady() {

    }

    @Override
    public void initData(Bundle bundle) {
        Intent intent = getIntent();
        // With no Intent, the defaults remain: isBuy false, decimalPlaces 6, and null token
        // fields. The layout below is then set up for the non-buy mode.
        if (intent != null) {
            String tokenJson = intent.getStringExtra(AppStringDecoder.decode(-92373884224717L));
            // A missing or empty JSON extra leaves totalAssets null, so the token fields below are
            // skipped and their null values fall back to decoded defaults in the labels.
            totalAssets = !TextUtils.isEmpty(tokenJson) ? JsonUtils.fromJsonClass(tokenJson, TotalAssetsVo.class) : null;
            defAmount = intent.getStringExtra(AppStringDecoder.decode(-92416833897677L));
            isBuy = intent.getBooleanExtra(AppStringDecoder.decode(-92481258407117L), false);
            amountValue = intent.getStringExtra(AppStringDecoder.decode(-92537092981965L));
            TotalAssetsVo vo = totalAssets;
            if (vo != null) {
                coinName = vo.getName();
                coinValue = totalAssets.getCoinValue();
                coinIcon = totalAssets.getIcon();
                fullName = totalAssets.getFullName();
                decimalPlaces = totalAssets.getDecimal();
                fsnCoinValue = totalAssets.getFsnCoinValue();
            }
            // The underline is sized only when a default amount arrived; otherwise it keeps its
            // layout width.
            if (!TextUtils.isEmpty(defAmount)) {
                adjustWidthToText(defAmount);
            }
        }
        // Buy mode hides the fee layout and the switch text, so the coinValue shortcut is offered
        // only in the non-buy mode.
        feeLayout.setVisibility(isBuy ? View.GONE : View.VISIBLE);
        titleText.setText(isBuy ? R.string.wallet_share : R.string.orderlist_open);
        headerText.setText(getString(isBuy ? R.string.trade_payment_amount : R.string.valuation_difference));
        switchText.setVisibility(isBuy ? View.GONE : View.VISIBLE);
        actionText.setText(isBuy ? R.string.wallet_share : R.string.button_use_all);
        // Buy mode formats amountValue. The non-buy mode formats coinValue and appends coinName,
        // or a decoded fallback when the name is empty.
        descriptionText.setText(isBuy ? getString(R.string.my_assets_two, AppStringDecoder.decode(-92580042654925L), AppUtils.formatGroupedNumber(amountValue)) : getString(R.string.my_assets, AppUtils.formatGroupedNumber(coinValue), TextUtils.isEmpty(coinName) ? AppStringDecoder.decode(-92588632589517L) : coinName));
        nameText.setText(TextUtils.isEmpty(coinName) ? AppStringDecoder.decode(-92592927556813L) : coinName);
        fullNameText.setText(TextUtils.isEmpty(fullName) ? AppStringDecoder.decode(-92597222524109L) : fullName);
        ImageLoadUtils.loadImageSmall(this, coinIcon, iconView, R.drawable.icon_orange);
        amountInput.setDecimal(decimalPlaces);
        amountInput.setDefAmount(defAmount);
        // Outside buy mode this line shows fsnCoinValue in the same format as the description.
        balanceText.setText(isBuy ? AppStringDecoder.decode(-92601517491405L) : getString(R.string.my_assets, AppUtils.formatGroupedNumber(fsnCoinValue), TextUtils.isEmpty(coinName) ? AppStringDecoder.decode(-92605812458701L) : coinName));
    }

    @Override
    public void onClick(View view) {
        if (view == backLayout) {
            // Finishing without setResult gives the caller RESULT_CANCELED and no amount.
            finish();
        } else if (view == actionButton) {
            Intent intent = new Intent();
            // Sends back whatever defAmount holds now, whether it came from the Intent or was set
            // by the switch text.
            intent.putExtra(AppStringDecoder.decode(-92610107425997L), defAmount);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else if (view == switchText) {
            // Uses the whole coinValue as the amount: it is pushed into the input, the underline
            // is resized, and state 1 makes confirm clickable.
            defAmount = coinValue;
            amountInput.setDefAmount(defAmount);
            adjustWidthToText(coinValue);
            updateViewState(1);
        }
    }
}
