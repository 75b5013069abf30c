/*
 * Lets the user close part or all of a leveraged position that arrives as JSON in the launching
 * intent. initData parses the position and fills the labels. The amount comes from typing, the
 * percent steps or the max button. updateSubmitState gates the confirm button, and
 * refreshPositionInfo shows an estimated profit or loss computed by Sollator. Confirming calls
 * submitDecreasePosition, which asks the server for transaction tasks. After the password screen
 * returns with request code 1006, the tasks read from taskVoList are signed with the local wallet
 * or through NFCActivity (code 2023), and submitGmxRequest posts the signed list.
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

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.constants.CommandType;
import com.valnonix.chainge.android.entity.DexResultModel;
import com.valnonix.chainge.android.entity.FundingRatesModel;
import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;
import com.valnonix.chainge.android.entity.OrderSubmitRequest;
import com.valnonix.chainge.android.entity.TransactionTaskVoList;
import com.valnonix.chainge.android.view.EditTextView;

import com.valnonix.chainge.android.api.ApiService;
import strings.AppStringDecoder;
import sollator.Sollator;
import app.callback2.ApiSubscriber;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import app.util.AppUtils;
import app.util.JsonUtils;
import app.util.LogUtils;
import app.util.TransactionSigner;
import app.wallet.WalletUtils;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import wallet.core.jni.HDWallet;
import app.callback2.ApiClient;

public class GmxCloseActivity extends FusionBaseActivity implements View.OnClickListener {

    LinearLayout closeButton;

    private String openSymbol;
    private TextView titleText;
    private TextView subtitleText;
    private TextView symbolText;
    private CheckedTextView maxCheck;
    private LinearLayout inputLayout;
    EditTextView amountInput;
    private TextView sizeLabel;
    private TextView maxButton;
    private TextView priceLabel;
    private LinearLayout pct25Layout;
    private CheckedTextView pct25Check;
    private LinearLayout pct50Layout;
    private CheckedTextView pct50Check;
    private LinearLayout pct75Layout;
    private CheckedTextView pct75Check;
    private LinearLayout pct100Layout;
    private CheckedTextView pct100Check;
    private String markPriceText;
    private RelativeLayout submitButton;
    private TextView statusText;
    private ImageView statusIcon;
    private String averagePriceText;
    private String chainType;
    private String orderSide;
    private String orderTypeText;
    String leverage;
    /**
     * Closable size converted from wei. It is the base for the percent steps and the max button,
     * and the upper bound checked in updateSubmitState.
     */
    String sizeLimit;
    /**
     * Taken from getCollateralAmount and compared against hasMaxCloseFlag when that flag holds a
     * number rather than the full-close marker.
     */
    private String minCollateral;
    private FundingRatesModel fundingRates;

    /**
     * Sent unchanged in both order requests, so whatever it holds at submit time ties the signed
     * tasks to an order.
     */
    String tempOrderId;
    int percentSelected = 6;
    String hasMaxCloseFlag;
    TextWatcher amountWatcher = new GmxAmountTextWatcher(this);
    TransactionTaskVoList taskVoList;
    String inputAmount;
    /**
     * Pending-close snapshot, created lazily on the first confirm and then reused and overwritten
     * on each later confirm.
     */
    FundingRatesModel tempPosition;
    private String profitText;

    /**
     * The password restores the HD wallet, and every task in taskVoList is signed with it, so
     * taskVoList must already be filled. A null signing result re-enables the button so the user
     * can retry. Otherwise the button stays disabled while the request is in flight.
     */
    private void submitWithWallet(String password) {
        HDWallet wallet = WalletUtils.restoreWallet(FusionApplication.getInstance().getHdWallet(), password);
        OrderSubmitRequest orderSubmitRequest = new OrderSubmitRequest();
        orderSubmitRequest.setChain(AppStringDecoder.decode(-89393176921293L));
        orderSubmitRequest.setSymbol(this.chainType);
        // Order type 42 is the same value submitCachedTasks uses, so both signing paths produce
        // the same kind of order.
        orderSubmitRequest.setOrderType(42);
        orderSubmitRequest.setTempOrderId(this.tempOrderId);
        List<OrderSubmitItemRequest> list = TransactionSigner.signTasksNoModel(this, wallet, this.taskVoList.getTaskVoList());
        if (list != null) {
            setSubmitState(false, null);
            orderSubmitRequest.setTaskList(list);
            submitGmxRequest(orderSubmitRequest);
        } else {
            setSubmitState(true, null);
        }
    }

    /**
     * The call runs on the io scheduler, and its DexResultModel result is delivered on the main
     * thread to GmxCloseCallback. That lets the callback touch views after the loading dialog
     * shown here.
     */
    private void submitGmxRequest(OrderSubmitRequest request) {
        showLoadingDialogDefault(this);
        ApiSubscriber apiSubscriber = new ApiSubscriber<>(this);
        apiSubscriber.setCallback(new GmxCloseCallback(this));
        apiSubscriber.setType(DexResultModel.class);
        ApiClient.getInstance(this).create(ApiService.class).submitGmx(JsonUtils.toJsonRequestBody(request)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(apiSubscriber);
    }

    /**
     * Handles the NFC signing path: the JSON returned under request code 2023 is parsed with the
     * type token from OrderSubmitItemsLoader into the same item list that local signing would
     * build. Unparseable or empty JSON gives a null list, which only re-enables the button.
     */
    private void submitCachedTasks(String json) {
        OrderSubmitRequest orderSubmitRequest = new OrderSubmitRequest();
        orderSubmitRequest.setChain(AppStringDecoder.decode(-89375997052109L));
        orderSubmitRequest.setSymbol(this.chainType);
        orderSubmitRequest.setOrderType(42);
        orderSubmitRequest.setTempOrderId(this.tempOrderId);
        List<OrderSubmitItemRequest> list = (List<OrderSubmitItemRequest>) JsonUtils.fromJsonType(json, (new OrderSubmitItemsLoader(this)).getType());
        if (list != null) {
            setSubmitState(false, null);
            orderSubmitRequest.setTaskList(list);
            submitGmxRequest(orderSubmitRequest);
        } else {
            setSubmitState(true, null);
        }
    }

    /**
     * Any failure is caught and leaves profitText and the label as they were. Examples are
     * fundingRates being null, a result with fewer than ten parts, or a non-numeric part 9.
     */
    final void refreshPositionInfo() {
        try {
            // The rate pair and the position are each joined with the same decoded separator that
            // later splits the result. Fields are therefore positional: reordering or dropping one
            // shifts every later index.
            String rates = this.fundingRates.getFundingRate() + AppStringDecoder.decode(-88087506863309L) + this.fundingRates.getCurrentCumulativeFundingRates();
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(this.fundingRates.getType());
            stringBuilder.append(AppStringDecoder.decode(-88087506863309L));
            // Only the amount comes from the user's input. Every other field is read from the
            // parsed position, so the estimate follows the amount being closed.
            stringBuilder.append(AppUtils.shiftDecimalUp(this.inputAmount, 30));
            stringBuilder.append(AppStringDecoder.decode(-88087506863309L));
            stringBuilder.append(this.fundingRates.getCollateral());
            stringBuilder.append(AppStringDecoder.decode(-88087506863309L));
            stringBuilder.append(this.fundingRates.getAveragePrice());
            stringBuilder.append(AppStringDecoder.decode(-88087506863309L));
            stringBuilder.append(this.fundingRates.getEntryFundingRate());
            stringBuilder.append(AppStringDecoder.decode(-88087506863309L));
            stringBuilder.append(this.fundingRates.getHasRealisedProfit());
            stringBuilder.append(AppStringDecoder.decode(-88087506863309L));
            stringBuilder.append(this.fundingRates.getRealisedPnl());
            stringBuilder.append(AppStringDecoder.decode(-88087506863309L));
            stringBuilder.append(this.fundingRates.getLastIncreasedTime());
            stringBuilder.append(AppStringDecoder.decode(-88087506863309L));
            stringBuilder.append(this.fundingRates.getHasProfit());
            stringBuilder.append(AppStringDecoder.decode(-88087506863309L));
            stringBuilder.append(this.fundingRates.getDelta());
            stringBuilder.append(AppStringDecoder.decode(-88087506863309L));
            stringBuilder.append(this.fundingRates.getMarketPriceSize());
            LogUtils.log(AppStringDecoder.decode(-88448284116173L) + stringBuilder);
            String result = Sollator.gmxContractPositionToInterface(rates, stringBuilder.toString());
            LogUtils.log(rates + AppStringDecoder.decode(-88478348887245L) + result);
            String[] parts = result.split(AppStringDecoder.decode(-88087506863309L));
            // Index 9 of the split result is read as a wei amount and formatted. Its sign is not
            // used; the displayed sign comes from hasProfit.
            String profit = AppUtils.formatFromWei((new BigDecimal(parts[9])).toPlainString());
            String hasProfit = this.fundingRates.getHasProfit();
            // An empty formatted profit gives a decoded placeholder. When hasProfit matches the
            // decoded marker, the plain value is kept; otherwise a decoded prefix is added.
            // profitText is later sent with the decrease request.
            if (TextUtils.isEmpty(profit)) {
                this.profitText = AppStringDecoder.decode(-88568543200461L);
            } else if (TextUtils.equals(AppStringDecoder.decode(-88577133135053L), hasProfit)) {
                this.profitText = profit;
            } else {
                this.profitText = AppStringDecoder.decode(-88598607971533L) + profit;
            }
            String profitLabel;
            if (TextUtils.isEmpty(profit)) {
                profitLabel = AppStringDecoder.decode(-88607197906125L);
            } else if (TextUtils.equals(AppStringDecoder.decode(-88577133135053L), hasProfit)) {
                profitLabel = getString(R.string.format_two_unspace, new Object[]{AppStringDecoder.decode(-88645852611789L), AppUtils.formatGroupedNumber(profit)});
            } else {
                profitLabel = getString(R.string.format_two_unspace, new Object[]{AppStringDecoder.decode(-88658737513677L), AppUtils.formatGroupedNumber(profit)});
            }
            this.priceLabel.setText(profitLabel);
            // Colour follows only hasProfit, so the placeholder case is still tinted as profit or
            // loss.
            this.priceLabel.setTextColor(TextUtils.equals(AppStringDecoder.decode(-88577133135053L), hasProfit) ? getColor(R.color.text_profit) : getColor(R.color.text_loss));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Drives the button's clickability, background, label colour and arrow icon together so they
     * never disagree. A null or empty message restores the default close-position label, which is
     * why callers pass null when no limit message applies.
     */
    private void setSubmitState(boolean enabled, String message) {
        this.submitButton.setClickable(enabled);
        int resId = R.drawable.bg_confirm_enabled;
        if (!enabled)
            resId = R.drawable.bg_confirm_inactive;
        this.submitButton.setBackgroundResource(resId);
        resId = R.color.text_disabled;
        if (enabled)
            resId = R.color.white;
        this.statusText.setTextColor(getColor(resId));
        resId = R.drawable.ic_confirm_arrow_enabled;
        if (!enabled)
            resId = R.drawable.ic_confirm_arrow_disabled;
        this.statusIcon.setImageResource(resId);
        if (TextUtils.isEmpty(message))
            message = getString(R.string.closePosition);
        this.statusText.setText(message);
    }

    /**
     * Returns early for empty input so the BigDecimal parsing below never sees an empty string.
     */
    final void updateSubmitState() {
        if (TextUtils.isEmpty(this.inputAmount)) {
            setSubmitState(false, null);
            return;
        }
        boolean enabled = !TextUtils.isEmpty(this.inputAmount);
        if (enabled && AppUtils.isPositiveNumber(this.inputAmount)) {
            enabled = true;
        } else {
            enabled = false;
        }
        // The extra limits apply only when hasMaxCloseFlag is a collateral amount, not the
        // full-close marker. The collateral check runs first, so its message wins when both fail.
        // For example, with an input of 5, sizeLimit must be at least 15 or the button is disabled
        // with the size message.
        if (enabled && AppUtils.isPositiveNumber(this.hasMaxCloseFlag) && !TextUtils.equals(this.hasMaxCloseFlag, AppStringDecoder.decode(-89126888948941L))) {
            BigDecimal requiredCollateral = new BigDecimal(this.hasMaxCloseFlag);
            BigDecimal requiredSize = (new BigDecimal(this.inputAmount)).add(BigDecimal.TEN);
            if ((new BigDecimal(this.minCollateral)).compareTo(requiredCollateral) < 0) {
                setSubmitState(false, getString(R.string.leftoverCollateralUSD));
            } else if ((new BigDecimal(this.sizeLimit)).compareTo(requiredSize) < 0) {
                setSubmitState(false, getString(R.string.leftvoerPosition));
            } else {
                setSubmitState(enabled, null);
            }
        } else {
            setSubmitState(enabled, null);
        }
    }

    /**
     * Checks are cumulative: 50 checks the 25 and 50 steps, and 0 clears all four. The amount is
     * that percentage of sizeLimit. setText fires amountWatcher just as typing does, so the
     * input-driven updates run here too.
     */
    private void setPercentSelection(int percent) {
        this.pct25Check.setChecked(percent > 0);
        this.pct50Check.setChecked(percent > 25);
        this.pct75Check.setChecked(percent > 50);
        this.pct100Check.setChecked(percent > 75);
        String amount = AppUtils.multiplyPercent(this.sizeLimit, String.valueOf(percent));
        this.amountInput.setText(amount);
    }

    /**
     * On focus, the cursor moves to the end only when inputAmount is non-empty. On blur, the
     * keyboard is hidden and the normal background restored, so onKeyboardHide reaches this branch
     * through clearFocus.
     */
    private void onAmountFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            this.inputLayout.setBackgroundResource(R.drawable.bg_gmx_input_focused);
            if (!TextUtils.isEmpty(this.inputAmount))
                this.amountInput.setSelection(this.amountInput.getText().length());
        } else {
            hideKeyboard2();
            this.inputLayout.setBackgroundResource(R.drawable.bg_gmx_input_normal);
        }
    }

    /**
     * Builds the query for the server-side decrease-position tasks. The TransactionTaskVoList
     * result goes to ClosePositionTaskCallback on the main thread. fromActivityResult is false
     * from the confirm button and true when the request is repeated after request code 2007.
     */
    private void submitDecreasePosition(String symbol, String maxCloseFlag, String positionSymbol, String amount, String orderType, String profit, boolean sideMatches, boolean fromActivityResult) {
        showLoadingDialogDefault(this);
        Map<String, Object> params = new HashMap<>();
        params.put(AppStringDecoder.decode(-88980860060877L), symbol);
        params.put(AppStringDecoder.decode(-89010924831949L), maxCloseFlag);
        params.put(AppStringDecoder.decode(-89040989603021L), positionSymbol);
        // On a full close, the raw size from the position replaces the typed amount. That value
        // has not been through formatFromWei, unlike sizeLimit.
        if (TextUtils.equals(AppStringDecoder.decode(-89126888948941L), maxCloseFlag))
            amount = this.fundingRates.getSize();
        params.put(AppStringDecoder.decode(-89083939275981L), amount);
        params.put(AppStringDecoder.decode(-89135478883533L), Boolean.valueOf(sideMatches));
        params.put(AppStringDecoder.decode(-89165543654605L), Boolean.valueOf(fromActivityResult));
        params.put(AppStringDecoder.decode(-89234263131341L), orderType);
        params.put(AppStringDecoder.decode(-89281507771597L), profit);
        params.put(AppStringDecoder.decode(-89337342346445L), Boolean.valueOf(true));
        ApiSubscriber apiSubscriber = new ApiSubscriber<>(this);
        apiSubscriber.setCallback(new ClosePositionTaskCallback(this));
        apiSubscriber.setType(TransactionTaskVoList.class);
        ApiClient.getInstance(this).create(ApiService.class).getCreateDecreasePositionPath(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(apiSubscriber);
    }

    /**
     * Must run after onCreate has set the layout, since every lookup here resolves against
     * activity_close_positions.
     */
    @Override
    public void onCreate2(Bundle bundle) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.white, true);
        this.closeButton = (LinearLayout)findViewById(R.id.img_asset_close);
        this.titleText = (TextView)findViewById(R.id.tv_position_symbol);
        this.subtitleText = (TextView)findViewById(R.id.tv_entry_price);
        this.symbolText = (TextView)findViewById(R.id.tv_mark_price);
        this.maxCheck = (CheckedTextView)findViewById(R.id.ctv_open_symbol);
        this.inputLayout = (LinearLayout)findViewById(R.id.lay_close_position_size);
        this.amountInput = (EditTextView)findViewById(R.id.et_position_size);
        this.sizeLabel = (TextView)findViewById(R.id.tv_position_size);
        this.maxButton = (TextView)findViewById(R.id.tv_max_amount);
        this.priceLabel = (TextView)findViewById(R.id.tv_estimated_pnl);
        this.pct25Layout = (LinearLayout)findViewById(R.id.layout_close_25);
        this.pct25Check = (CheckedTextView)findViewById(R.id.ctv_close_25);
        this.pct50Layout = (LinearLayout)findViewById(R.id.layout_close_50);
        this.pct50Check = (CheckedTextView)findViewById(R.id.ctv_close_50);
        this.pct75Layout = (LinearLayout)findViewById(R.id.layout_close_75);
        this.pct75Check = (CheckedTextView)findViewById(R.id.ctv_close_75);
        this.pct100Layout = (LinearLayout)findViewById(R.id.layout_close_100);
        this.pct100Check = (CheckedTextView)findViewById(R.id.ctv_close_100);
        this.submitButton = (RelativeLayout)findViewById(R.id.relative_confirm);
        this.statusText = (TextView)findViewById(R.id.tv_confirm_label);
        this.statusIcon = (ImageView)findViewById(R.id.img_confirm);
    }

    /**
     * Registers listeners on the views bound in onCreate2, so it depends on that method having run
     * first; otherwise each call dereferences a null field.
     */
    @Override
    public void onRestoreState(Bundle bundle) {
        this.closeButton.setOnClickListener(this);
        this.submitButton.setOnClickListener(this);
        this.pct25Layout.setOnClickListener(this);
        this.pct50Layout.setOnClickListener(this);
        this.pct75Layout.setOnClickListener(this);
        this.pct100Layout.setOnClickListener(this);
        this.amountInput.setOnFocusChangeListener((view, hasFocus) -> onAmountFocusChange(view, hasFocus));
        this.amountInput.addTextChangedListener(this.amountWatcher);
        this.amountInput.setOnKeyBoardHideListener((keyCode, keyEvent) -> onKeyboardHide(keyCode, keyEvent));
        this.maxButton.setOnClickListener(this);
    }

    /**
     * A missing or empty JSON extra leaves fundingRates null. The labels are then built from null
     * fields, and the title falls back to a decoded default.
     */
    @Override
    public void initData(Bundle bundle) {
        Intent intent = getIntent();
        if (intent != null) {
            String json = intent.getStringExtra(AppStringDecoder.decode(-88031672288461L));
            if (!TextUtils.isEmpty(json))
                this.fundingRates = JsonUtils.fromJsonClass(json, FundingRatesModel.class);
        }
        if (this.fundingRates != null) {
            this.openSymbol = this.fundingRates.getOpenSymbol();
            this.markPriceText = this.fundingRates.getCurrentMarketPrice();
            this.averagePriceText = AppUtils.formatFromWei(this.fundingRates.getAveragePrice());
            this.sizeLimit = AppUtils.formatFromWei(this.fundingRates.getSize());
            this.minCollateral = this.fundingRates.getCollateralAmount();
            this.leverage = this.fundingRates.getLeverage();
            String type = this.fundingRates.getType();
            // The position type is split on the shared separator. Part 0 becomes the symbol used
            // in orders and part 2 the side compared in onClick, so the type needs at least three
            // parts.
            this.chainType = type.split(AppStringDecoder.decode(-88087506863309L))[0];
            this.orderSide = type.split(AppStringDecoder.decode(-88087506863309L))[2];
        }
        this.maxCheck.setText(this.openSymbol);
        this.titleText.setText(TextUtils.isEmpty(this.openSymbol) ? AppStringDecoder.decode(-88104686732493L) : (this.openSymbol + AppStringDecoder.decode(-88121866601677L)));
        this.subtitleText.setText(getString(R.string.format_two_unspace, new Object[] { AppStringDecoder.decode(-88139046470861L), AppUtils.formatGroupedNumber(this.averagePriceText) }));
        this.symbolText.setText(getString(R.string.format_two_unspace, new Object[] { AppStringDecoder.decode(-88147636405453L), this.markPriceText }));
        this.sizeLabel.setText(getString(R.string.format_two_unspace, new Object[] { AppStringDecoder.decode(-88156226340045L), AppUtils.formatGroupedNumber(this.sizeLimit) }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled screens and results without data are ignored, leaving the button in whatever
        // state it already had.
        if (data == null || resultCode != RESULT_OK)
            return;
        // Code 1006 returns the password string. An empty one does nothing. For NFC signing the
        // same string is sent as UTF-8 bytes along with the task list, and the signed result comes
        // back under code 2023.
        if (requestCode == 1006) {
            String extra = data.getStringExtra(AppStringDecoder.decode(-162858592519373L));
            if (!TextUtils.isEmpty(extra))
                // User type 4 signs through NFCActivity instead of the local wallet
                if (FusionApplication.getInstance().getUserType() == 4) {
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra(AppStringDecoder.decode(-88731751957709L), CommandType.CMD_SIGN_HASH.ordinal());
                    intent.putExtra(AppStringDecoder.decode(-88766111696077L), extra.getBytes(
                                StandardCharsets.UTF_8));
                    intent.putExtra(AppStringDecoder.decode(-88783291565261L), JsonUtils.toJsonString(this.taskVoList.getTaskVoList()));
                    intent.putExtra(AppStringDecoder.decode(-88864895943885L), false);
                    intent.setClass(this, NFCActivity.class);
                    startActivityForResult(intent, 2023);
                } else {
                    submitWithWallet(extra);
                }
        } else if (requestCode == 2007) {
            // Repeats the decrease-position request with the values saved at the last confirm,
            // including orderTypeText and profitText. fromActivityResult is set to true here.
            submitDecreasePosition(this.chainType, this.hasMaxCloseFlag, this.openSymbol, this.inputAmount, this.orderTypeText, this.profitText, TextUtils.equals(this.orderSide, AppStringDecoder.decode(-88323730064589L)), true);
        } else if (requestCode == 2023) {
            submitCachedTasks(data.getStringExtra(AppStringDecoder.decode(-88933615420621L)));
        }
    }

    @Override
    public void onClick(View view) {
        // The keyboard is hidden before any branch, so even the step buttons end input editing.
        hideKeyboard2();
        if (view == this.closeButton) {
            finish();
        } else if (view == this.pct25Layout) {
            // Tapping the highest selected step again steps back to the one below
            setPercentSelection(this.pct50Check.isChecked() || !this.pct25Check.isChecked() ? 25 : 0);
        } else if (view == this.pct50Layout) {
            // Same rule as the 25 step: with 50 the highest checked, tapping it drops to 25;
            // otherwise it selects 50.
            setPercentSelection(this.pct75Check.isChecked() || !this.pct50Check.isChecked() ? 50 : 25);
        } else if (view == this.pct75Layout) {
            setPercentSelection(this.pct100Check.isChecked() || !this.pct75Check.isChecked() ? 75 : 50);
        } else if (view == this.pct100Layout) {
            // The 100 step toggles between the full size and nothing rather than stepping down.
            setPercentSelection(!this.pct100Check.isChecked() ? 100 : 0);
        } else if (view == this.maxButton) {
            // Fills the raw sizeLimit text; like the percent steps, this passes through
            // amountWatcher.
            this.amountInput.setText(this.sizeLimit);
        } else if (view == this.submitButton) {
            LogUtils.log(AppStringDecoder.decode(-88164816274637L) + this.hasMaxCloseFlag);
            if (this.tempPosition == null)
                this.tempPosition = new FundingRatesModel();
            this.tempPosition.setTempOpenType(TextUtils.equals(this.orderSide, AppStringDecoder.decode(-88246420653261L)) ? 1 : 0);
            this.tempPosition.setOpenSymbol(this.openSymbol);
            this.tempPosition.setTempLeverage(this.leverage);
            this.tempPosition.setHasMaxClose(TextUtils.equals(this.hasMaxCloseFlag, AppStringDecoder.decode(-89126888948941L)));
            // The snapshot carries an expiry two minutes ahead: 120000 ms added to the current
            // time in milliseconds.
            this.tempPosition.setMaxShowTime((new Date()).getTime() + 120000L);
            // A full close sends a decoded constant as the order type. A partial close sends the
            // input's share of sizeLimit, computed to scale 2, then passed through divideDecimal
            // with a decoded constant.
            if (TextUtils.equals(this.hasMaxCloseFlag, AppStringDecoder.decode(-89126888948941L))) {
                this.orderTypeText = AppStringDecoder.decode(-88289370326221L);
            } else {
                this.orderTypeText = AppUtils.divideDecimal(AppUtils.divideWithScale(this.inputAmount, this.sizeLimit, 2), AppStringDecoder.decode(-88306550195405L));
            }
            // The typed amount is passed even on a full close, since submitDecreasePosition swaps
            // in the full position size in that case.
            submitDecreasePosition(this.chainType, this.hasMaxCloseFlag, this.openSymbol, this.inputAmount, this.orderTypeText, this.profitText, TextUtils.equals(this.orderSide,
                        AppStringDecoder.decode(-88323730064589L)), false);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Sets the layout that the view lookups in onCreate2 rely on.
        setContentView(R.layout.activity_close_positions);
    }

    /**
     * Clearing focus lets the blur branch of onAmountFocusChange restore the input's normal
     * background when the keyboard closes.
     */
    private void onKeyboardHide(int keyCode, KeyEvent keyEvent) {
        this.amountInput.clearFocus();
    }
}
