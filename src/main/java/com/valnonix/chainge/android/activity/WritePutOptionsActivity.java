/*
 * Drives the screen for writing a put option. The user picks an option contract, enters an amount,
 * and sees the required collateral (strike price times amount) checked against the loaded balance
 * and the option's minimum before submitting. Submitting asks the server for a task list through
 * submitPutOption. Callback objects and onActivityResult, routed by request code, then pass
 * control either to NFC signing (user type 4) or to local wallet signing. Either path posts an
 * OrderSubmitRequest with order type 14. The steps share symbol, strikePrice, minAmount, balance,
 * inputAmount, tempOrderId and taskVoList as fields, so each step depends on the fields set by the
 * earlier ones.
 */
package com.valnonix.chainge.android.activity;

import strings.AppStringDecoder;

import app.util.AppUtils;
import app.util.DateUtils;
import app.util.ImageLoadUtils;
import app.util.JsonUtils;
import app.util.LogUtils;
import app.util.TransactionSigner;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.constants.CommandType;
import com.valnonix.chainge.android.entity.AllowOptionBalanceVo;
import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;
import com.valnonix.chainge.android.entity.OrderSubmitRequest;
import com.valnonix.chainge.android.entity.PaymentResultModel;
import com.valnonix.chainge.android.entity.SolanaAccountModel;
import com.valnonix.chainge.android.entity.TransactionTaskVoList;
import com.valnonix.chainge.android.entity.UserAssets;
import com.valnonix.chainge.android.view.EditTextView;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.schedulers.Schedulers;
import app.callback2.ApiClient;
import rx.android.schedulers.AndroidSchedulers;
import app.callback2.ApiSubscriber;
import app.wallet.WalletUtils;
import wallet.core.jni.HDWallet;
import com.valnonix.chainge.android.api.ApiService;

public class WritePutOptionsActivity extends FusionBaseActivity implements View.OnClickListener {
    /**
     * Collateral figure as a plain string, recomputed by updateBalanceUi on each validation with
     * trailing zeros stripped.
     */
    String totalAmount;
    /**
     * Raw amount the submit checks use; refreshSubmitState and onClick read this field rather than
     * the EditText, and choosing a new option resets it to null.
     */
    String inputAmount;
    /**
     * Smallest allowed amount for the chosen option; applySelectedOption falls back to a default
     * string when the option supplies none.
     */
    private String minAmount;
    /**
     * Per-unit collateral multiplier; while it is empty, updateBalanceUi takes its reset path and
     * skips all validation.
     */
    private String strikePrice;
    /**
     * Balance parsed as BigDecimal during validation; an empty value falls back to a default
     * string, so any non-empty value must be numeric.
     */
    String balance;
    String title;
    String iconUrl;
    private String symbol;
    Bundle extras;
    private RelativeLayout submitButton;
    private LinearLayout feeDetailLayout;
    private ImageView feeArrowDown;
    private ImageView feeArrowUp;
    private RelativeLayout feeToggleLayout;
    private TextView feeLabelBottom;
    private TextView feeLabelTop;
    private TextView hintText;
    private TextView errorText;
    private ImageView warningIcon;
    private LinearLayout exchangeLink;
    private LinearLayout warningLayout;
    TextView balanceValue;
    private TextView balanceLabel;
    private TextView collateralText;
    private TextView headerLabel;
    private TextView descriptionText;
    private TextView optionTitleText;
    EditTextView amountInput;
    private LinearLayout amountContainer;
    private TextView strikePriceText;
    private TextView endDateText;
    private TextView nameText;
    private ImageView iconImage;
    private LinearLayout iconLayout;
    private LinearLayout optionSelectLayout;
    private TextView titleText;
    private LinearLayout backButton;
    private ScrollView scrollView;
    private LinearLayout rootLayout;
    /**
     * Copied into every OrderSubmitRequest so the final submission refers to the server's pending
     * order.
     */
    String tempOrderId;
    /**
     * Tasks to be signed; the NFC path and submitWalletOrder both dereference it, so it must be
     * set before request code 1006 is handled.
     */
    TransactionTaskVoList taskVoList;
    /**
     * Contracts offered in the search screen; an empty list makes the option picker reload
     * balances instead of opening the search.
     */
    List<AllowOptionBalanceVo> options = new ArrayList<>();
    /**
     * Starts at 6 and is replaced by the selected option's decimal count.
     */
    int decimalPlaces = 6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the layout is set here; views are looked up in onCreate2, and the listeners in
        // onRestoreState assume those lookups already ran.
        setContentView(R.layout.fragment_put_options);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();

        AppUtils.setStatusBarColor(
                this,
                R.color.black900,
                true
        );

        rootLayout = findViewById(R.id.rootLayout);
        scrollView = findViewById(R.id.scrollView);
        backButton = findViewById(R.id.toolbar_sell);
        titleText = findViewById(R.id.txtToolbarTitle);
        // View ids do not match field names here and below (the picker uses warningLayout, the
        // warning row uses linkExchangeAddress, the submit button uses btnInactivate); the rest of
        // the class works through the field names.
        optionSelectLayout = findViewById(R.id.warningLayout);
        iconLayout = findViewById(R.id.iconLayout);
        iconImage = findViewById(R.id.imageIcon);
        nameText = findViewById(R.id.headerText);
        endDateText = findViewById(R.id.descText1);
        strikePriceText = findViewById(R.id.descText2);
        amountContainer = findViewById(R.id.inputContainer);
        amountInput = findViewById(R.id.inputAmount);
        descriptionText = findViewById(R.id.minAmountText);
        headerLabel = findViewById(R.id.feeText);
        collateralText = findViewById(R.id.feeBold);
        optionTitleText = findViewById(R.id.feeLabel);
        balanceLabel = findViewById(R.id.descText3);
        balanceValue = findViewById(R.id.txtBalanceValue);
        warningLayout = findViewById(R.id.linkExchangeAddress);
        exchangeLink = findViewById(R.id.infoLayout);
        warningIcon = findViewById(R.id.img_warning);
        errorText = findViewById(R.id.txtError);
        hintText = findViewById(R.id.textSymbol);
        feeToggleLayout = findViewById(R.id.feeToggleLayout);
        feeArrowUp = findViewById(R.id.feeArrowUp);
        feeArrowDown = findViewById(R.id.feeArrowDown);
        feeDetailLayout = findViewById(R.id.feeDetailLayout);
        submitButton = findViewById(R.id.btnInactivate);
        feeLabelTop = findViewById(R.id.feeLabelT);
        feeLabelBottom = findViewById(R.id.feeLabelB);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        // Establish listeners for user interactions across the screen
        rootLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        optionSelectLayout.setOnClickListener(this);
        feeToggleLayout.setOnClickListener(this);
        exchangeLink.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        // Focus changes restyle the input row, and hiding the keyboard drops focus, which triggers
        // the unfocused styling.
        amountInput.setOnFocusChangeListener((v, hasFocus) -> onInputFocusChanged(v, hasFocus));
        amountInput.setOnKeyBoardHideListener((keyCode, event) -> onKeyboardHide(keyCode, event));
        // The watcher receives this activity so it can call back into the amount handling methods.
        amountInput.addTextChangedListener(new PutOptionsTextWatcher(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // May be null; onClick creates an empty Bundle before anything writes into it.
        extras = getIntentBundle();

        titleText.setText(R.string.title_write_put_options);

        String text = getString(R.string.title_i_want_to_write_put_day_call_option,
                AppStringDecoder.decode(-177616100148429L));
        headerLabel.setText(getString(R.string.title_option_contract, text));

        balanceLabel.setText(getString(R.string.text_i_have_balance_capa,
                AppStringDecoder.decode(-177637574984909L)));
        hintText.setText(getString(R.string.hint_put_option_holder_have_right_to_sell,
                AppStringDecoder.decode(-177659049821389L)));

        // Starts the page at the top.
        scrollView.fullScroll(ScrollView.FOCUS_UP);

        // The false flag goes to the assets callback; the picker click passes true when no options
        // are loaded yet.
        loadPutOptionBalance(false);
    }

    @Override
    public void onClick(View v) {
        // The same Bundle is reused across clicks, so keys written for the exchange screen stay
        // present when the option search is opened later.
        if (extras == null) {
            extras = new Bundle();
        }
        if (v == backButton) {
            finish();
        } else if (v == rootLayout) {
            // Hides the keyboard and clears focus so a tap on the background ends editing.
            InputMethodManager imm = (InputMethodManager) getSystemService(
                    AppStringDecoder.decode(-177680524657869L));
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            amountInput.clearFocus();
        } else if (v == optionSelectLayout) {
            // The first tap with no options fetches them with refreshList set to true; later taps
            // go straight to the search screen.
            if (options == null || options.size() < 1) {
                loadPutOptionBalance(true);
            } else {
                openOptionSearch();
            }
        } else if (v == feeToggleLayout) {
            // Toggles the fee details and swaps between the plain and 24 chevron drawables, the
            // same pairing updateBalanceUi applies.
            if (feeDetailLayout.getVisibility() == View.VISIBLE) {
                feeDetailLayout.setVisibility(View.GONE);
                feeArrowUp.setImageResource(R.drawable.abf_chevron_up);
                feeArrowDown.setImageResource(R.drawable.abf_chevron_down);
            } else {
                feeDetailLayout.setVisibility(View.VISIBLE);
                feeArrowUp.setImageResource(R.drawable.abf_chevron_up24);
                feeArrowDown.setImageResource(R.drawable.abf_chevron_down24);
            }
        } else if (v == exchangeLink) {
            extras.putString(AppStringDecoder.decode(-135950622409933L),
                    AppStringDecoder.decode(-177766424003789L));
            // Opens ExchangeActivity with two string entries and the int 4 added to the shared
            // extras.
            extras.putInt(AppStringDecoder.decode(-77088095618253L), 4);
            openActivityWithBundle(ExchangeActivity.class, extras);
        } else if (v == submitButton) {
            // Submits only a non-empty, non-zero amount, with proceed set to false; a non-numeric
            // string would make the BigDecimal constructor throw NumberFormatException.
            if (!TextUtils.isEmpty(inputAmount) && new BigDecimal(inputAmount).compareTo(BigDecimal.ZERO) != 0) {
                submitPutOption(inputAmount, symbol, false);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.log(AppStringDecoder.decode(-178298999948493L));
        // Only successful results that carry data are handled, including code 2003, which reads
        // nothing from the Intent.
        if (data != null && resultCode == RESULT_OK) {
            // Code 1006 returns a value used either as NFC hash input or as the key for restoring
            // the local wallet.
            if (requestCode == 1006) {
                String result = data.getStringExtra(
                        AppStringDecoder.decode(-162858592519373L));
                if (!TextUtils.isEmpty(result)) {

                    // This account type signs through NFCActivity
                    if (FusionApplication.getInstance().getUserType() == 4) {
                        // NFC signing receives the sign-hash command ordinal, the result as UTF-8
                        // bytes and the task list as JSON; its answer arrives as request code
                        // 2023.
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra(AppStringDecoder.decode(-88731751957709L),
                                CommandType.CMD_SIGN_HASH.ordinal());
                        intent.putExtra(AppStringDecoder.decode(-88766111696077L),
                                result.getBytes(StandardCharsets.UTF_8));
                        intent.putExtra(AppStringDecoder.decode(-88783291565261L),
                                JsonUtils.toJsonString(taskVoList.getTaskVoList()));
                        intent.putExtra(AppStringDecoder.decode(-88864895943885L),
                                false);
                        intent.setClass(this, NFCActivity.class);
                        startActivityForResult(intent, 2023);
                    } else {
                        submitWalletOrder(result);
                    }
                }
            } else if (requestCode == 1003) {
                // Code 1003 is the option chosen in SearchWriteOptionsTLActivity, returned as
                // JSON.
                String jsonString = data.getStringExtra(
                        AppStringDecoder.decode(-178608237593805L));
                // The amount is cleared before the new option is applied, so the field starts
                // empty for the new contract's strike price and minimum.
                inputAmount = null;
                amountInput.setText(AppStringDecoder.decode(-178694136939725L));
                applySelectedOption(JsonUtils.fromJsonClass(jsonString, AllowOptionBalanceVo.class));
            } else if (requestCode == 12506) {
                String jsonString = data.getStringExtra(
                        AppStringDecoder.decode(-162858592519373L));
                if (!TextUtils.isEmpty(jsonString)) {
                    requestNonceAccount(jsonString, false);
                }
            } else if (requestCode == 2003) {
                submitPutOption(inputAmount, symbol, true);
            } else if (requestCode == 2004) {
                String jsonString = data.getStringExtra(
                        AppStringDecoder.decode(-149969395664077L));
                if (!TextUtils.isEmpty(jsonString)) {
                    requestNonceAccount(jsonString, true);
                }
            } else if (requestCode == 2023) {
                String signingResult = data.getStringExtra(
                        AppStringDecoder.decode(-178775741318349L));
                submitTaskList(signingResult);
            }
        }
    }

    /**
     * Reads the inputAmount field rather than the argument to decide clickability, so the field
     * has to be updated before this call.
     */
    final void onAmountTextChanged(String input) {
        refreshSubmitState();

        if (TextUtils.isEmpty(input)) {
            // With empty input the button is also forced off, whatever refreshSubmitState decided.
            updateSubmitButton(false);
        } else {
            // Shrink the text for long amounts
            if (input.length() > 15) {
                // Shrinks the text two sizes per five characters past 15. For example, 20
                // characters give 20 / 5 = 4 and a size of 28 - 8 = 20, while 16 characters give
                // size 22.
                int len = input.length() / 5;
                amountInput.setTextSize(28 - len * 2);
            } else {
                amountInput.setTextSize(28);
            }
        }
    }

    // Validates the entered amount against balance, required collateral and minimum amount
    final void updateBalanceUi(String input) {
        // With no amount or no option selected, colours are reset, the collateral text is reset
        // and the warning is hidden, but the submit button state is left as it was.
        if (TextUtils.isEmpty(input) || TextUtils.isEmpty(strikePrice)) {
            balanceLabel.setTextColor(getColor(R.color.black50));
            balanceValue.setTextColor(getColor(R.color.black20));
            collateralText.setText(AppStringDecoder.decode(-178131496223949L));
            warningLayout.setVisibility(View.GONE);
            return;
        }

        String amountValue = !TextUtils.isEmpty(input) ? input
                : AppStringDecoder.decode(-178148676093133L);
        String balanceAmount = !TextUtils.isEmpty(balance) ? balance
                : AppStringDecoder.decode(-178157266027725L);
        String minimumAmount = !TextUtils.isEmpty(minAmount) ? minAmount
                : AppStringDecoder.decode(-178165855962317L);

        // Collateral is strike times amount. For example, a strike of 1.5 and an amount of 4 give
        // 6.0, stored as "6".
        BigDecimal totalValue = new BigDecimal(strikePrice).multiply(new BigDecimal(input));
        totalAmount = totalValue.stripTrailingZeros().toPlainString();
        collateralText.setText(getString(R.string.coin_with_value, AppUtils.formatGroupedNumber(totalAmount)));

        // True when the balance is zero or negative (compareTo below 1), not when it is below the
        // amount.
        boolean exceedsBalance = new BigDecimal(balanceAmount).compareTo(BigDecimal.ZERO) < 1;
        // True when the balance cannot cover the collateral. For example, a balance of 5 against a
        // collateral of 6 gives true.
        boolean exceedsTotal = new BigDecimal(balanceAmount).compareTo(totalValue) < 0;
        // Flags only a positive amount below the minimum. For example, with a minimum of 10, an
        // amount of 4 is flagged and 0 is not.
        boolean belowMinimum = new BigDecimal(amountValue).compareTo(new BigDecimal(BigInteger.ZERO)) > 0 && new BigDecimal(amountValue).compareTo(new BigDecimal(minimumAmount)) < 0;

        // Any failed check shows the warning, disables submit, collapses the fee details and
        // restores the plain chevrons.
        warningLayout.setVisibility(exceedsBalance || exceedsTotal || belowMinimum ? View.VISIBLE : View.GONE);
        updateSubmitButton(!exceedsBalance && !exceedsTotal && !belowMinimum);
        feeDetailLayout.setVisibility(exceedsBalance || exceedsTotal || belowMinimum ? View.GONE : View.VISIBLE);
        feeArrowUp.setImageResource(exceedsBalance || exceedsTotal || belowMinimum ? R.drawable.abf_chevron_up : R.drawable.abf_chevron_up24);
        feeArrowDown.setImageResource(exceedsBalance || exceedsTotal || belowMinimum ? R.drawable.abf_chevron_down : R.drawable.abf_chevron_down24);

        String errorMessage;
        // Balance problems take priority for the message; the minimum-only case gets the
        // insufficient-collateral text.
        if (exceedsBalance || exceedsTotal) {
            balanceLabel.setTextColor(getColor(R.color.fusion_color));
            balanceValue.setTextColor(getColor(R.color.fusion_color));
            errorMessage = getString(R.string.title_required_amount_and_has_amount, symbol);
        } else {
            errorMessage = getString(R.string.title_required_collateral_insufficient);
            balanceLabel.setTextColor(getColor(R.color.black50));
            balanceValue.setTextColor(getColor(R.color.black20));
        }

        // The fee labels turn red only for the minimum rule, independent of the balance colouring
        // above.
        if (belowMinimum) {
            feeLabelTop.setTextColor(getColor(R.color.fusion_color));
            feeLabelBottom.setTextColor(getColor(R.color.fusion_color));
        } else {
            feeLabelTop.setTextColor(getColor(R.color.black50));
            feeLabelBottom.setTextColor(getColor(R.color.black20));
        }

        // The error text changes only when a check fails; otherwise the old text remains, hidden
        // along with warningLayout.
        if (exceedsBalance || exceedsTotal || belowMinimum) {
            errorText.setText(errorMessage);
        }
    }

    /**
     * Packs the options as JSON, a title and the int 14 into extras, nests that Bundle in the
     * Intent, and expects the choice back as request code 1003.
     */
    final void openOptionSearch() {
        Intent intent = new Intent();
        extras.putString(AppStringDecoder.decode(-146988688360653L),
                JsonUtils.toJsonString(options));
        extras.putString(AppStringDecoder.decode(-146851249407181L),
                getString(R.string.abf_and_highlights_option_contract));
        extras.putInt(AppStringDecoder.decode(-146932853785805L), 14);
        intent.putExtra(AppStringDecoder.decode(-116996931732685L), extras);
        intent.setClass(this, SearchWriteOptionsTLActivity.class);
        startActivityForResult(intent, 1003);
    }

    /**
     * Fetches on the IO scheduler and delivers to the main thread; the callback receives
     * refreshList to decide what to do with the result.
     */
    private void loadPutOptionBalance(boolean refreshList) {
        ApiSubscriber<UserAssets> subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new WritePutOptionsAssetsCallback(this, refreshList));
        subscriber.setType(UserAssets.class);
        ApiClient.getInstance(this).create(ApiService.class)
                .getPutOptionBalance()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

    }

    /**
     * Parses the NFC signing JSON into submit items through a type token; if parsing yields null,
     * nothing is sent and the button is left unchanged.
     */
    private void submitTaskList(String signingResult) {
        OrderSubmitRequest request = new OrderSubmitRequest();
        request.setChain(AppStringDecoder.decode(-178822985958605L));
        request.setSymbol(symbol);
        request.setOrderType(14);
        request.setTempOrderId(tempOrderId);
        final Type taskType = new OrderSubmitItemListToken(this).getType();
        List<OrderSubmitItemRequest> items = JsonUtils.fromJsonType(signingResult, taskType);
        if (items != null) {
            // The button is disabled before posting so it cannot be pressed again while the order
            // is in flight.
            setSubmitEnabled(false);
            request.setTaskList(items);
            submitOrderRequest(request);
        }
    }

    /**
     * Sends the request to the nonce-account creation endpoint, with the reply handled by
     * WritePutNonceAccountCallback; unlike submitOrderRequest, it shows no loading dialog.
     */
    final void submitSolanaOrder(OrderSubmitRequest request) {
        ApiSubscriber<PaymentResultModel> subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new WritePutNonceAccountCallback(this));
        subscriber.setType(PaymentResultModel.class);
        ApiClient.getInstance(this).create(ApiService.class)
                .submitSolanaCreateNonceAccount(JsonUtils.toJsonRequestBody(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Final order post after signing; shows the loading dialog and hands the PaymentResultModel to
     * the result callback.
     */
    private void submitOrderRequest(OrderSubmitRequest request) {
        showLoadingDialogDefault(this);
        ApiSubscriber<PaymentResultModel> subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new WritePutOptionsResultCallback(this));
        subscriber.setType(PaymentResultModel.class);
        ApiClient.getInstance(this).create(ApiService.class)
                .submitOption(JsonUtils.toJsonRequestBody(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Sends amount, symbol and the proceed flag; the returned task list goes to the task callback.
     * Proceed is false from the submit click and true after request code 2003.
     */
    private void submitPutOption(String amount, String symbol, boolean proceed) {
        showLoadingDialogDefault(this);
        Map<String, Object> params = new HashMap<>();
        params.put(AppStringDecoder.decode(-178174445896909L), amount);
        params.put(AppStringDecoder.decode(-178204510667981L), symbol);
        params.put(AppStringDecoder.decode(-178230280471757L), proceed);

        ApiSubscriber<TransactionTaskVoList> subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new WritePutOptionsTaskCallback(this));
        subscriber.setType(TransactionTaskVoList.class);

        ApiClient.getInstance(this).create(ApiService.class)
                .getPutOptionPath(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Copies icon, name, decimals, minimum and strike from the chosen option into fields that
     * later validation and submission read; it does not rerun validation itself.
     */
    private void applySelectedOption(AllowOptionBalanceVo option) {
        iconLayout.setVisibility(View.VISIBLE);
        iconUrl = option.getIcon();
        symbol = option.getName();
        title = getString(R.string.title_selected_write_option, symbol);
        decimalPlaces = option.getDecimal();
        minAmount = !TextUtils.isEmpty(option.getMinAmount()) ? option.getMinAmount()
                : AppStringDecoder.decode(-178075661649101L);
        strikePrice = option.getStrikePrice();


        ImageLoadUtils.loadImageSmall(this, iconUrl, iconImage, R.drawable.ic_nft_default);

        nameText.setText(title);
        optionTitleText.setText(title);
        endDateText.setText(DateUtils.trimToDate(option.getEndDate()));

        // Strike is shown truncated to the option's display decimals, and that same text is reused
        // in the description line.
        String strikeText = AppUtils.formatDecimalsTruncated(strikePrice, option.getShowDecimal());
        strikePriceText.setText(AppStringDecoder.decode(-178084251583693L)
                + strikeText);
        descriptionText.setText(getString(R.string.write_put_option_rate, symbol, strikeText,
                AppStringDecoder.decode(-178092841518285L)));
        // Resets the collateral text, since any previous figure belonged to the old option.
        collateralText.setText(AppStringDecoder.decode(-178114316354765L));
        // Shows the minimum amount, truncated to display decimals, next to the option title.
        feeLabelBottom.setText(getString(R.string.format_two, AppUtils.formatDecimalsTruncated(minAmount, option.getShowDecimal()), title));
    }

    /**
     * Only drops focus; the key code and event are not used.
     */
    private void onKeyboardHide(int keyCode, KeyEvent event) {
        amountInput.clearFocus();
    }

    /**
     * Focused, the row gets the valid background and profit colour; unfocused, it gets the plain
     * style.
     */
    private void onInputFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            amountContainer.setBackgroundResource(R.drawable.bg_input_row_valid);
            amountInput.setTextColor(getColor(R.color.text_profit));
            if (!TextUtils.isEmpty(inputAmount)) {
                // Keep the cursor at the end of the entered amount
                EditText text = amountInput;
                // Puts the cursor after the last character when a stored amount exists.
                text.setSelection(text.getText().length());
            }
        } else {
            amountContainer.setBackgroundResource(R.drawable.bg_input_row);
            amountInput.setTextColor(getColor(R.color.black20));
        }
    }

    /**
     * Same effect as updateSubmitButton, but visible to other classes in the package; used to
     * block resubmission before an order post.
     */
    final void setSubmitEnabled(boolean enabled) {
        submitButton.setClickable(enabled);
        submitButton.setBackgroundResource(enabled ? R.drawable.btn_style_abled : R.drawable.btn_style_unable);
    }

    private void updateSubmitButton(boolean enabled) {
        submitButton.setClickable(enabled);
        submitButton.setBackgroundResource(enabled ? R.drawable.btn_style_abled : R.drawable.btn_style_unable);
    }

    private void refreshSubmitState() {
        // Enabled only for a strictly positive amount; a non-numeric string would make the
        // BigDecimal constructor throw.
        boolean enabled = !TextUtils.isEmpty(inputAmount) && new BigDecimal(inputAmount).compareTo(BigDecimal.ZERO) > 0;
        submitButton.setClickable(enabled);
        submitButton.setBackgroundResource(enabled ? R.drawable.btn_style_abled : R.drawable.btn_style_unable);
    }

    /**
     * Restores the wallet from the application's handle plus the returned value, signs the stored
     * tasks locally, and posts the order only if signing returns a list.
     */
    public void submitWalletOrder(String value) {
        final HDWallet wallet = WalletUtils.restoreWallet(FusionApplication.getInstance().getWalletHandle(), value);
        OrderSubmitRequest request = new OrderSubmitRequest();
        request.setChain(AppStringDecoder.decode(-178840165827789L));
        request.setSymbol(symbol);
        request.setOrderType(14);
        request.setTempOrderId(tempOrderId);
        List<OrderSubmitItemRequest> items = TransactionSigner.signTasksNoModel(this, wallet, taskVoList.getTaskVoList());
        if (items != null) {
            setSubmitEnabled(false);
            request.setTaskList(items);
            submitOrderRequest(request);
        }
    }

    /**
     * Restores the wallet, derives a Solana account, and requests a nonce-account path with its
     * address, address list and the proceed flag; the callback receives the id, wallet and account
     * so it can continue the flow.
     */
    public void requestNonceAccount(String accountId, boolean proceed) {
        final HDWallet wallet = WalletUtils.restoreWallet(FusionApplication.getInstance().getWalletHandle(), accountId);
        SolanaAccountModel account = TransactionSigner.createSolanaAccount(wallet);
        Map<String, Object> params = new HashMap<>();
        params.put(AppStringDecoder.decode(-178857345696973L),
                account.getAddress());
        params.put(AppStringDecoder.decode(-178891705435341L),
                account.getAddressList());
        params.put(AppStringDecoder.decode(-178977604781261L), proceed);

        ApiSubscriber<TransactionTaskVoList> subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new WritePutNoncePathCallback(this, accountId, wallet, account));
        subscriber.setType(TransactionTaskVoList.class);

        ApiClient.getInstance(this).create(ApiService.class)
                .getSolanaCreateNonceAccountPath(JsonUtils.toJsonRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

    }
}
