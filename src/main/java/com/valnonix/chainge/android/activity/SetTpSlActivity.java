/*
 * Lets the user set a take-profit or stop-loss on one open position. initData reads the position
 * JSON and a type flag from the launching intent and fills the header rows. refreshPreview turns
 * the trigger price and close amount held in fields into an estimated PnL and the confirm button's
 * state, using Sollator.gmxContractPositionToInterface fed with separator-joined position values
 * and with inputs scaled up by 30 decimal places. onRestoreState wires listeners onto views that
 * onCreate2 looks up, so onCreate2 must run first, and the confirm click forwards the position,
 * inputs and preview results to ConfirmTpSlOrderActivity.
 */
package com.valnonix.chainge.android.activity;

import com.valnonix.chainge.android.R;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnonix.chainge.android.entity.FundingRatesModel;
import com.valnonix.chainge.android.view.EditTextView;

import sollator.Sollator;

import java.math.BigDecimal;

import strings.AppStringDecoder;
import app.util.AppUtils;
import app.util.JsonUtils;
import app.util.LogUtils;

public class SetTpSlActivity extends FusionBaseActivity implements View.OnClickListener {
    /**
     * Set only by refreshPreview from comparing the trigger with the entry price; it picks the PnL
     * prefix and colour and is sent with the confirm intent.
     */
    private boolean isProfit;
    private String expectedPnl;
    /**
     * 1 selects the take-profit title, hint and confirm rule; any other value, including the
     * default 0 when the extra is missing, takes the stop-loss path.
     */
    private int tpSlType;
    private String collateralAmount;
    /**
     * Not assigned in this class; refreshPreview runs the leftover checks only when it holds a
     * positive value.
     */
    String collateralDelta;
    String leverage;
    /**
     * positionSize and averagePrice hold comma-grouped text from formatWeiWithCommas, so numeric
     * uses strip the commas first.
     */
    String positionSize;
    private String averagePrice;
    private String marketPrice;
    private String direction;
    private String symbol;
    private FundingRatesModel position;
    private String positionJson;
    /**
     * closeAmount and triggerPrice hold the raw input text that refreshPreview reads; within this
     * class they are only cleared, by resetInputs.
     */
    String closeAmount;
    String triggerPrice;
    private ImageView confirmIcon;
    private TextView confirmText;
    private RelativeLayout confirmButton;
    private TextView expectedPnlView;
    private TextView triggerHintView;
    private TextView maxView;
    private TextView sizeView;
    private CheckedTextView currencyCheckView;
    private CheckedTextView symbolCheckView;
    EditTextView amountEdit;
    EditTextView priceEdit;
    private LinearLayout amountGroup;
    private LinearLayout priceGroup;
    private TextView marketPriceView;
    private TextView averagePriceView;
    private TextView pairView;
    private LinearLayout backLayout;
    private TextView titleView;
    int decimalPlaces = 6;
    /**
     * Both watchers are built at field initialisation with this activity, before any view exists,
     * and are attached to the edits in onRestoreState.
     */
    TextWatcher priceWatcher = new TriggerPriceTextWatcher(this);
    TextWatcher amountWatcher = new TpSlTextWatcher(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only inflates the layout; the view lookups happen in onCreate2.
        setContentView(R.layout.activity_set_tpsl);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();

        AppUtils.setStatusBarColor(this, R.color.white, true);

        titleView = findViewById(R.id.tv_title);
        backLayout = findViewById(R.id.img_asset_close);
        pairView = findViewById(R.id.tv_tpsl_symbol);
        averagePriceView = findViewById(R.id.tv_tpsl_entry_price);
        marketPriceView = findViewById(R.id.tv_tpsl_mark_price);
        priceGroup = findViewById(R.id.layout_sell_price);
        priceEdit = findViewById(R.id.et_sell_price);
        amountGroup = findViewById(R.id.lay_sell_count);
        symbolCheckView = findViewById(R.id.ctv_open_symbol);
        currencyCheckView = findViewById(R.id.ctv_usd);
        amountEdit = findViewById(R.id.et_sell_count);
        sizeView = findViewById(R.id.tv_position_size_amount);
        maxView = findViewById(R.id.tv_max_amount);
        triggerHintView = findViewById(R.id.tv_tpsl_note);
        expectedPnlView = findViewById(R.id.tv_estimated_pnl);
        confirmButton = findViewById(R.id.relative_confirm);
        confirmText = findViewById(R.id.tv_confirm_label);
        confirmIcon = findViewById(R.id.img_confirm);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        // Uses views found in onCreate2. The confirm button starts unclickable until
        // refreshPreview enables it.
        backLayout.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        confirmButton.setClickable(false);

        maxView.setOnClickListener(this);

        priceEdit.setOnFocusChangeListener((v, hasFocus) -> onPriceFocusChanged(v, hasFocus));
        priceEdit.addTextChangedListener(priceWatcher);
        // Clearing focus when the keyboard hides fires the focus listener, which hides the
        // keyboard and restores the row background.
        priceEdit.setOnKeyBoardHideListener((keyCode, event) -> onPriceKeyboardHidden(keyCode, event));

        amountEdit.setOnFocusChangeListener((v, hasFocus) -> onAmountFocusChanged(v, hasFocus));
        amountEdit.addTextChangedListener(amountWatcher);
        amountEdit.setOnKeyBoardHideListener((keyCode, event) -> onAmountKeyboardHidden(keyCode, event));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing type extra yields 0, the stop-loss path; a missing or empty position JSON
            // leaves position null, so the header fields stay null.
            tpSlType = intent.getIntExtra(AppStringDecoder.decode(-150536331347149L), 0);
            positionJson = intent.getStringExtra(AppStringDecoder.decode(-150566396118221L));
            if (!TextUtils.isEmpty(positionJson)) {
                position = JsonUtils.fromJsonClass(positionJson, FundingRatesModel.class);
            }
        }

        if (position != null) {
            symbol = position.getOpenSymbol();
            marketPrice = position.getCurrentMarketPrice();
            averagePrice = AppUtils.formatWeiWithCommas(position.getAveragePrice());
            positionSize = AppUtils.formatWeiWithCommas(position.getSize());
            collateralAmount = position.getCollateralAmount();
            leverage = position.getLeverage();
            // The position type is a separator-joined string whose third part is taken as the
            // direction; with fewer than three parts this index throws.
            direction = position.getType().split(AppStringDecoder.decode(-88087506863309L))[2];
        }

        titleView.setText(getString(tpSlType == 1 ? R.string.setTP : R.string.setSL));
        // An empty symbol shows a fixed placeholder instead of the symbol with its suffix.
        pairView.setText(TextUtils.isEmpty(symbol) ? AppStringDecoder.decode(-150630820627661L) : (symbol + AppStringDecoder.decode(-150648000496845L)));
        averagePriceView.setText(getString(R.string.format_two_unspace, AppStringDecoder.decode(-150665180366029L), averagePrice));
        marketPriceView.setText(getString(R.string.format_two_unspace, AppStringDecoder.decode(-150673770300621L), marketPrice));
        sizeView.setText(getString(R.string.format_two_unspace, AppStringDecoder.decode(-150682360235213L), AppUtils.formatGroupedNumber(positionSize)));

        symbolCheckView.setText(symbol);

        // Clears both inputs and shows the empty-state hint for the chosen type.
        resetInputs(tpSlType == 1);
    }

    @Override
    public void onClick(View v) {
        // Clearing both edits' focus first runs their focus listeners, so the row backgrounds
        // reset before any navigation.
        hideKeyboard2();
        priceEdit.clearFocus();
        amountEdit.clearFocus();

        if (v == backLayout) {
            finish();
        } else if (v == maxView) {
            // Fills the whole position size, as comma-grouped text, into the amount edit, which
            // the amount watcher then receives.
            amountEdit.setText(positionSize);
        } else if (v == confirmButton) {
            Intent intent = new Intent();
            intent.putExtra(AppStringDecoder.decode(-40310290662605L), positionJson);
            // This flag is true only when tpSlType is 0.
            intent.putExtra(AppStringDecoder.decode(-39949513409741L), (tpSlType == 0));
            intent.putExtra(AppStringDecoder.decode(-39996758049997L), triggerPrice);
            intent.putExtra(AppStringDecoder.decode(-40052592624845L), collateralDelta);
            intent.putExtra(AppStringDecoder.decode(-40121312101581L), closeAmount);
            intent.putExtra(AppStringDecoder.decode(-40185736611021L), expectedPnl);
            intent.putExtra(AppStringDecoder.decode(-40267340989645L), isProfit);

            intent.setClass(this, ConfirmTpSlOrderActivity.class);
            startActivity(intent);
        }
    }

    private void onPriceFocusChanged(View view, boolean isFocus) {
        if (isFocus) {
            priceGroup.setBackgroundResource(R.drawable.bg_input_row_valid);
            // Moves the cursor to the end only when a value is already entered.
            if (!TextUtils.isEmpty(triggerPrice)) {
                priceEdit.setSelection(priceEdit.getText().length());
            }
        } else {
            hideKeyboard2();
            priceGroup.setBackgroundResource(R.drawable.bg_input_row);
        }
    }

    private void onPriceKeyboardHidden(int keyCode, KeyEvent event) {
        priceEdit.clearFocus();
    }

    private void onAmountFocusChanged(View view, boolean isFocus) {
        if (isFocus) {
            amountGroup.setBackgroundResource(R.drawable.bg_gmx_input_focused);
            if (!TextUtils.isEmpty(closeAmount)) {
                amountEdit.setSelection(amountEdit.getText().length());
            }
        } else {
            hideKeyboard2();
            amountGroup.setBackgroundResource(R.drawable.bg_gmx_input_normal);
        }
    }

    private void onAmountKeyboardHidden(int keyCode, KeyEvent event) {
        amountEdit.clearFocus();
    }

    // Recomputes the expected PnL and the confirm button state from the current inputs.
    final void refreshPreview() {
        String triggerText;
        // The hint shows the grouped trigger price only when it parses as positive, otherwise a
        // fixed placeholder.
        if (AppUtils.isPositiveNumber(triggerPrice)) {
            triggerText = getString(R.string.format_two_unspace, AppStringDecoder.decode(-150690950169805L), AppUtils.formatGroupedNumber(triggerPrice));
        } else {
            triggerText = AppStringDecoder.decode(-150699540104397L);
        }
        triggerHintView.setText(tpSlType == 1 ? getString(R.string.triggeredTakeProfit, triggerText) : getString(R.string.triggeredStopLoss, triggerText));

        // Without a positive trigger price nothing else can be computed, so the PnL shows a
        // placeholder and confirm is disabled.
        if (!AppUtils.isPositiveNumber(triggerPrice)) {
            expectedPnlView.setText(AppStringDecoder.decode(-150716719973581L));
            expectedPnlView.setTextColor(getColor(R.color.text_normal));
            setConfirmEnabled(false, null);
            return;
        }

        if (!TextUtils.isEmpty(closeAmount) && AppUtils.isPositiveNumber(closeAmount)) {
            // averagePrice is comma-grouped from initData, so the commas go before any numeric
            // comparison.
            String entryPrice = AppUtils.removeCommas(averagePrice);
            try {
                if (!AppUtils.isPositiveNumber(triggerPrice)) {
                    expectedPnlView.setText(AppStringDecoder.decode(-150751079711949L));
                    expectedPnlView.setTextColor(getColor(R.color.text_normal));
                } else {
                    // When the direction equals this constant, profit means the trigger is below
                    // entry: entry 2,000 and trigger 1,800 give isProfit true. Other directions
                    // need the trigger above entry.
                    if (TextUtils.equals(AppStringDecoder.decode(-88246420653261L), direction)) {
                        isProfit = AppUtils.isGreaterThan(entryPrice, triggerPrice);
                    } else {
                        isProfit = AppUtils.isGreaterThan(triggerPrice, entryPrice);
                    }

                    // Both inputs to the Sollator call are ordered lists joined with the same
                    // separator used to split the type and the result, so the order of values
                    // built here matters.
                    String positionStr = position.getFundingRate() + AppStringDecoder.decode(-88087506863309L) + position.getCurrentCumulativeFundingRates();
                    // The close amount and trigger price are scaled up by 30 decimal places, so a
                    // close of 1.5 is passed as 1.5×10^30.
                    String positionInfoStr = position.getType() + AppStringDecoder.decode(-88087506863309L) + AppUtils.shiftDecimalUp(closeAmount, 30)
                            + AppStringDecoder.decode(-88087506863309L) + position.getCollateral() + AppStringDecoder.decode(-88087506863309L)
                            + position.getAveragePrice() + AppStringDecoder.decode(-88087506863309L) + position.getEntryFundingRate()
                            + AppStringDecoder.decode(-88087506863309L) + position.getHasRealisedProfit() + AppStringDecoder.decode(-88087506863309L)
                            + position.getRealisedPnl() + AppStringDecoder.decode(-88087506863309L) + position.getLastIncreasedTime()
                            + AppStringDecoder.decode(-88087506863309L) + position.getHasProfit() + AppStringDecoder.decode(-88087506863309L)
                            + position.getDelta() + AppStringDecoder.decode(-88087506863309L) + AppUtils.shiftDecimalUp(triggerPrice, 30);

                    LogUtils.log(AppStringDecoder.decode(-150888518665421L) + positionInfoStr);

                    String rs = Sollator.gmxContractPositionToInterface(positionStr, positionInfoStr);
                    LogUtils.log(positionStr + AppStringDecoder.decode(-150918583436493L) + rs);
                    // Field 9 of the split result is taken as the PnL amount; fewer than ten
                    // fields or a non-numeric value throws and is caught below.
                    String[] splits = rs.split(AppStringDecoder.decode(-88087506863309L));
                    String delta = AppUtils.formatWeiWithCommas(new BigDecimal(splits[9]).toPlainString());

                    String expectPl;
                    // An empty formatted amount shows a placeholder; otherwise a prefix constant
                    // chosen by isProfit is joined to the grouped amount and kept in expectedPnl
                    // for the confirm intent.
                    if (TextUtils.isEmpty(delta)) {
                        expectPl = AppStringDecoder.decode(-151008777749709L);
                    } else if (isProfit) {
                        expectPl = getString(R.string.format_two_unspace, AppStringDecoder.decode(-151025957618893L), AppUtils.formatGroupedNumber(delta));
                    } else {
                        expectPl = getString(R.string.format_two_unspace, AppStringDecoder.decode(-151038842520781L), AppUtils.formatGroupedNumber(delta));
                    }
                    expectedPnl = expectPl;
                    expectedPnlView.setText(expectPl);
                    expectedPnlView.setTextColor(isProfit ? getColor(R.color.text_profit) : getColor(R.color.text_loss));
                }
            } catch (Exception e) {
                e.printStackTrace();
                setConfirmEnabled(false, null);
                return;
            }

            // The leftover checks apply only when collateralDelta is positive and differs from a
            // fixed constant. collateralAmount is parsed as stored, while positionSize needs its
            // commas removed.
            if (AppUtils.isPositiveNumber(collateralDelta) && !TextUtils.equals(collateralDelta, AppStringDecoder.decode(-40774147130573L))) {
                // The collateral left must stay above collateralDelta, and the position size above
                // the close amount plus 10; a close of 90 needs a size of at least 100.
                BigDecimal minCollateral = new BigDecimal(collateralDelta);
                BigDecimal minSize = new BigDecimal(closeAmount).add(BigDecimal.TEN);
                // Each failed check shows its own reason on the confirm button and a placeholder
                // PnL, then returns before the direction rule.
                if (new BigDecimal(collateralAmount).compareTo(minCollateral) < 0) {
                    setConfirmEnabled(false, getString(R.string.leftoverCollateralUSD));
                    expectedPnlView.setText(AppStringDecoder.decode(-151060317357261L));
                    expectedPnlView.setTextColor(getColor(R.color.text_normal));
                    return;
                } else if (new BigDecimal(AppUtils.removeCommas(positionSize)).compareTo(minSize) < 0) {
                    setConfirmEnabled(false, getString(R.string.leftvoerPosition));
                    expectedPnlView.setText(AppStringDecoder.decode(-151077497226445L));
                    expectedPnlView.setTextColor(getColor(R.color.text_normal));
                    return;
                }
            }

            // With the matching direction and entry 2,000, a take-profit at 1,800 enables confirm,
            // while one at 2,100 leaves it disabled and shows the below-entry message. Stop-loss
            // uses the reverse comparison.
            if (tpSlType == 1) {
                if (TextUtils.equals(AppStringDecoder.decode(-88246420653261L), direction)) {
                    setConfirmEnabled(AppUtils.isGreaterThan(entryPrice, triggerPrice), getString(R.string.PriceBelowEntryPrice));
                } else {
                    setConfirmEnabled(AppUtils.isGreaterThan(triggerPrice, entryPrice), getString(R.string.PriceAboveEntryPrice));
                }
            } else {
                if (TextUtils.equals(AppStringDecoder.decode(-88246420653261L), direction)) {
                    setConfirmEnabled(AppUtils.isGreaterThan(triggerPrice, entryPrice), getString(R.string.PriceAboveEntryPrice));
                } else {
                    setConfirmEnabled(AppUtils.isGreaterThan(entryPrice, triggerPrice), getString(R.string.PriceBelowEntryPrice));
                }
            }
        } else {
            // A missing or non-positive close amount leaves a placeholder PnL and confirm
            // disabled.
            expectedPnlView.setText(AppStringDecoder.decode(-150733899842765L));
            expectedPnlView.setTextColor(getColor(R.color.text_normal));
            setConfirmEnabled(false, null);
        }
    }

    /**
     * Clickable state, background, label colour and icon change together. An enabled button, or a
     * disabled one with no reason, shows the standard confirm label; a disabled one with a reason
     * shows that reason.
     */
    private void setConfirmEnabled(boolean canClick, String desc) {
        confirmButton.setClickable(canClick);
        confirmButton.setBackgroundResource(canClick ? R.drawable.bg_confirm_enabled : R.drawable.bg_confirm_inactive);
        confirmText.setTextColor(getColor(canClick ? R.color.white : R.color.text_disabled));
        confirmIcon.setImageResource(canClick ? R.drawable.ic_confirm_arrow_enabled : R.drawable.ic_confirm_arrow_disabled);
        confirmText.setText(canClick || TextUtils.isEmpty(desc) ? getString(R.string.confirmTpSl) : desc);
    }

    /**
     * Clears the fields before the edits, so any watcher or later refreshPreview sees no inputs.
     * Passing true shows the take-profit hint with a placeholder price, false the stop-loss one.
     */
    private void resetInputs(boolean isStopLoss) {
        closeAmount = null;
        triggerPrice = null;

        expectedPnlView.setText(AppStringDecoder.decode(-151562828530893L));
        priceEdit.setText(triggerPrice);
        amountEdit.setText(closeAmount);
        triggerHintView.setText(isStopLoss
                ? getString(R.string.triggeredTakeProfit, AppStringDecoder.decode(-151580008400077L))
                : getString(R.string.triggeredStopLoss, AppStringDecoder.decode(-151597188269261L)));
    }
}
