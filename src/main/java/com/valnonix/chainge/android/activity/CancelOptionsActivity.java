/*
 * Runs a screen for cancelling a written put or call option, picked by the integer type in the
 * intent bundle. The screen loads the matching option balances, binds one option to the views and
 * gates the confirm button on the entered amount. Confirming asks the server for a cancel path.
 * onActivityResult then steers the flow: it restores a wallet from a returned message, signs the
 * path tasks here or sends them to NFCActivity, and submits the cancel order. The fields
 * optionName, optionType, writtenAmount, tempOrderId and taskVoList are shared across these steps.
 * onCreate2 must run before onRestoreState and initData, because both use the views it assigns.
 */
package com.valnonix.chainge.android.activity;

import com.valnonix.chainge.android.R;
import app.util.TransactionSigner;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.constants.CommandType;
import com.valnonix.chainge.android.entity.AllowOptionBalanceVo;
import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;
import com.valnonix.chainge.android.entity.OrderSubmitRequest;
import com.valnonix.chainge.android.entity.PaymentResultModel;
import com.valnonix.chainge.android.entity.SolanaAccountModel;
import com.valnonix.chainge.android.entity.TransactionTaskVoList;
import com.valnonix.chainge.android.entity.UserAssets;
import com.valnonix.chainge.android.view.EditTextView;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.schedulers.Schedulers;
import strings.AppStringDecoder;
import rx.android.schedulers.AndroidSchedulers;
import app.wallet.WalletUtils;
import app.callback2.ApiClient;
import app.callback2.ApiSubscriber;
import app.util.AppUtils;
import app.util.DateUtils;
import app.util.ImageLoadUtils;
import app.util.JsonUtils;
import app.util.LogUtils;
import wallet.core.jni.HDWallet;
import com.valnonix.chainge.android.api.ApiService;

public class CancelOptionsActivity extends FusionBaseActivity implements View.OnClickListener {
    private LinearLayout hideKeyboardArea;
    private LinearLayout backButton;
    TextView titleView;
    private LinearLayout optionLayout;
    private ImageView iconView;
    private TextView optionNameText;
    private TextView endDateText;
    private TextView strikePriceText;
    private LinearLayout amountLayout;
    EditTextView amountInput;
    private TextView captionView;
    private TextView writtenText;
    private RelativeLayout confirmLayout;
    private TextView headerTitleView;
    private TextView descView;
    private TextView totalText;
    /**
     * Type read from the intent bundle. The value 14 selects the put flow: put balance request,
     * put titles and order type 18. Any other value, including the default 0 when the key or
     * bundle is missing, takes the call flow with order type 16.
     */
    int optionType;
    /**
     * Written balance of the bound option, shown truncated to showDecimals. It is set to null when
     * the loaded balance list is null or empty.
     */
    String writtenValue;
    List<AllowOptionBalanceVo> balanceList = new ArrayList<>();
    TransactionTaskVoList taskVoList;
    /**
     * Last list given to onBalanceListLoaded, kept as given even when null. onClick serializes it
     * to JSON for the option picker.
     */
    private List<AllowOptionBalanceVo> optionBalances = new ArrayList<>();
    Bundle extras;
    /**
     * Copied into every OrderSubmitRequest built in this screen, by both signAndSubmit and
     * buildRequestFromJson.
     */
    String tempOrderId;
    /**
     * Amount the user entered, as decimal text. It decides whether confirm is enabled and is sent
     * as the cancel-path amount. Picking a new option resets it to null.
     */
    String writtenAmount;
    /**
     * Result of strike price times entered amount, set only on the put path of updateTotalText.
     */
    String totalAmount;
    String optionName;
    String iconUrl;
    private String strikePrice;
    private String optionSymbol;
    /**
     * Starts at 6 and is overwritten by each bindOption call.
     */
    int decimals = 6;
    private int showDecimals = 6;

    /**
     * Shows the loading dialog, runs the put-balance request on an IO thread and parses the
     * response as UserAssets. The response is delivered on the main thread to a UserAssetsCallback
     * tied to this screen.
     */
    private void loadPutOptionBalance() {
        showLoadingDialogDefault(this);
        ApiSubscriber subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new UserAssetsCallback(this));
        subscriber.setType(UserAssets.class);
        ApiClient.getInstance(this).create(ApiService.class).getPutOptionBalance()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Replaces optionBalances with the given list. If optionName is already set, the entry with
     * the same name is bound; when no entry matches, nothing is bound and the views keep their
     * previous content. Without a name, the first entry is bound. A null or empty list clears the
     * written value and name and resets the icon to its placeholder.
     */
    final void onBalanceListLoaded(List<AllowOptionBalanceVo> balanceList) {
        this.optionBalances = balanceList;
        if (balanceList != null && balanceList.size() > 0) {
            if (!TextUtils.isEmpty(optionName)) {
                for (AllowOptionBalanceVo item : optionBalances) {
                    if (TextUtils.equals(item.getName(), optionName)) {
                        bindOption(item);
                        return;
                    }
                }
            } else {
                bindOption(optionBalances.get(0));
            }
        } else {
            writtenValue = null;
            ImageLoadUtils.loadImageSmall(this, null, iconView, R.drawable.ic_asset_placeholder);
            optionNameText.setText(null);
        }
    }

    /**
     * Sends amount, symbol and the account-active flag as the request map. The result is parsed as
     * TransactionTaskVoList for CancelOptionsTaskCallback. The confirm button passes false here;
     * request code 2003 repeats the call with true.
     */
    private void loadCancelOptionPath(String amount, String optionSymbol, boolean isAccountActive) {
        showLoadingDialogDefault(this);
        Map<String, Object> map = new HashMap<>();
        map.put(AppStringDecoder.decode(-30663794115789L), amount);
        map.put(AppStringDecoder.decode(-30693858886861L), optionSymbol);
        map.put(AppStringDecoder.decode(-30723923657933L), isAccountActive);

        ApiSubscriber subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new CancelOptionsTaskCallback(this));
        subscriber.setType(TransactionTaskVoList.class);
        ApiClient.getInstance(this).create(ApiService.class).getCancelOptionPath(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    private void loadCallOptionBalance() {
        showLoadingDialogDefault(this);
        ApiSubscriber subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new UserAssetsRefreshCallback(this));
        subscriber.setType(UserAssets.class);
        ApiClient.getInstance(this).create(ApiService.class).getCallOptionBalance()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Fills the receive line, using the parameter as the entered amount. Either part empty gives a
     * fixed placeholder value. Otherwise the put path shows strike price times amount, and the
     * call path shows the amount unchanged, both grouped. Example: strike "2.5" and amount "4"
     * give "10" on the put path. The amount must parse as a BigDecimal, or the constructor throws
     * NumberFormatException.
     */
    final void updateTotalText(String totalText) {
        // Suffix label: the put path uses a fixed decoded string, the call path uses the bound
        // option name.
        String optionType = getString(R.string.tf_symbol, this.optionType == 14
                ? AppStringDecoder.decode(-30294426928333L)
                : optionName);

        if (TextUtils.isEmpty(totalText) || TextUtils.isEmpty(strikePrice)) {
            this.totalText.setText(getString(R.string.format_two, AppStringDecoder.decode(-30315901764813L), optionType));
        } else {
            if (this.optionType == 14) {
                // The total is the entered amount multiplied by the strike price
                totalAmount = new BigDecimal(strikePrice).multiply(new BigDecimal(totalText)).stripTrailingZeros().toPlainString();
                this.totalText.setText(getString(R.string.format_two, AppUtils.formatGroupedNumber(totalAmount), optionType));
            } else {
                this.totalText.setText(getString(R.string.format_two, AppUtils.formatGroupedNumber(totalText), optionType));
            }
        }
    }

    /**
     * updateConfirmButton sets both background and clickability from writtenAmount.
     */
    final void onAmountChanged(String text) {
        updateConfirmButton();
        // The empty-text check runs after updateConfirmButton, so empty input leaves confirm
        // unclickable whatever writtenAmount holds. Its background is not changed here.
        if (TextUtils.isEmpty(text)) confirmLayout.setClickable(false);
        else {
            // Longer inputs get a smaller font of 28 minus twice length/5. Example: 16 characters
            // gives 28 - 2*3 = 22, and 20 characters gives 28 - 2*4 = 20. Fifteen characters or
            // fewer stay at 28.
            if (text.length() > 15) {
                int size = 28;
                int mod = text.length() / 5;
                size = size - 2 * mod;
                amountInput.setTextSize(size);
            } else {
                amountInput.setTextSize(28);
            }
            updateConfirmButton();
        }
    }

    /**
     * The result goes to PaymentResultCallback. No loading dialog is shown here, unlike the other
     * requests.
     */
    final void submitSolanaCreateNonceAccount2(OrderSubmitRequest request) {
        PaymentResultCallback callback = new PaymentResultCallback(this);
        ApiSubscriber subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(callback);
        subscriber.setType(PaymentResultModel.class);
        ApiClient.getInstance(this).create(ApiService.class)
                .submitSolanaCreateNonceAccount(JsonUtils.toJsonRequestBody(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_options);
    }

    /**
     * Serializes the request to a JSON body and shows the loading dialog. The response is parsed
     * as PaymentResultModel for CancelOptionsResultCallback.
     */
    private void submitCancelOption2(OrderSubmitRequest request) {
        showLoadingDialogDefault(this);
        ApiSubscriber subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new CancelOptionsResultCallback(this));
        subscriber.setType(PaymentResultModel.class);
        ApiClient.getInstance(this).create(ApiService.class)
                .submitCancelOption(JsonUtils.toJsonRequestBody(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Handles tasks signed in NFCActivity, which come back under request code 2023. The request is
     * built like signAndSubmit's, with a fixed chain, the option name, order type 18 for put or 16
     * for call, and tempOrderId. The JSON is parsed with the generic type from
     * CancelOptionsSubmitItemsCallback. A null parse result submits nothing and leaves the confirm
     * button unchanged.
     */
    private void buildRequestFromJson(final String json) {
        OrderSubmitRequest request = new OrderSubmitRequest();
        request.setChain(AppStringDecoder.decode(-31316629144781L));
        request.setSymbol(optionName);
        request.setOrderType(optionType == 14 ? 18 : 16);
        request.setTempOrderId(tempOrderId);
        CancelOptionsSubmitItemsCallback callback = new CancelOptionsSubmitItemsCallback(this);
        List items = (List) JsonUtils.fromJsonType(json, callback.getType());
        if (items != null) {
            // Confirm is disabled before submitting so further taps cannot trigger a second
            // submission.
            setConfirmEnabled(false);
            request.setTaskList(items);
            submitCancelOption2(request);
        }
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        // Dismisses any progress display first, then looks up every view field used by the later
        // lifecycle methods.
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.white, true);
        hideKeyboardArea = findViewById(R.id.layout_options_root);
        backButton = findViewById(R.id.btn_back);
        titleView = findViewById(R.id.tv_cancel_options_title);
        optionLayout = findViewById(R.id.lay_select_symbol);
        iconView = findViewById(R.id.img_payment_symbol);
        optionNameText = findViewById(R.id.tv_symbol_name);
        endDateText = findViewById(R.id.tv_exercising_date);
        strikePriceText = findViewById(R.id.tv_exercising_price);
        amountLayout = findViewById(R.id.layout_et);
        amountInput = findViewById(R.id.et_option_amount);
        captionView = findViewById(R.id.tv_symbol);
        writtenText = findViewById(R.id.tv_balance);
        confirmLayout = findViewById(R.id.lay_cancel_option);
        headerTitleView = findViewById(R.id.tv_button_txt);
        descView = findViewById(R.id.tv_receive_symbol);
        totalText = findViewById(R.id.tv_receive_amount);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        // Needs the views assigned in onCreate2. A null view here would throw on the listener
        // calls.
        hideKeyboardArea.setOnClickListener(this);
        backButton.setOnClickListener(this);
        optionLayout.setOnClickListener(this);
        confirmLayout.setOnClickListener(this);
        amountInput.setOnFocusChangeListener((v, hasFocus) -> onAmountFocusChanged(v, hasFocus));
        amountInput.setOnKeyBoardHideListener((keyCode, event) -> onKeyBoardHide(keyCode, event));
        amountInput.addTextChangedListener(new CancelOptionsAmountTextWatcher(this));
    }

    /**
     * Clearing focus fires onAmountFocusChanged with false, which restores the unfocused row
     * styling.
     */
    private void onKeyBoardHide(int keyCode, KeyEvent event) {
        amountInput.clearFocus();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // With no bundle, optionName and optionSymbol stay null and optionType stays 0, so the
        // call flow runs.
        extras = getIntentBundle();
        if (extras != null) {
            optionName = extras.getString(AppStringDecoder.decode(-30109743334605L));
            optionType = extras.getInt(AppStringDecoder.decode(-30178462811341L));
            optionSymbol = extras.getString(AppStringDecoder.decode(-30234297386189L));
        }

        // The title and button text both choose the put string for type 14. Their conditions are
        // written in opposite order but select the same string.
        titleView.setText(optionType == 14
                ? R.string.cancel_put_options
                : R.string.cancel_call_options);
        headerTitleView.setText(optionType != 14
                ? R.string.cancel_call_options
                : R.string.cancel_put_options);

        if (optionType == 14) loadPutOptionBalance();
        else loadCallOptionBalance();
    }

    /**
     * Routes each returned result by request code, and returns early on a missing intent or a
     * result other than RESULT_OK. Code 1006 carries a message used for signing, 1003 a picked
     * option, 12506 and 2004 data for a Solana nonce account, 2003 a retry of the cancel path, and
     * 2023 tasks already signed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.log(AppStringDecoder.decode(-30792643134669L));
        if (data == null || RESULT_OK != resultCode) return;
        if (1006 == requestCode) {
            String message = data.getStringExtra(AppStringDecoder.decode(-162858592519373L));
            if (TextUtils.isEmpty(message)) ;
            else if (FusionApplication.getInstance().getUserType() == 4) {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra(AppStringDecoder.decode(-88731751957709L), CommandType.CMD_SIGN_HASH.ordinal());
                intent.putExtra(AppStringDecoder.decode(-88766111696077L), message.getBytes(StandardCharsets.UTF_8));
                String json = JsonUtils.toJsonString(taskVoList.getTaskVoList());
                intent.putExtra(AppStringDecoder.decode(-88783291565261L), json);
                intent.putExtra(AppStringDecoder.decode(-88864895943885L), false);
                intent.setClass(this, NFCActivity.class);
                startActivityForResult(intent, 2023);
            } else signAndSubmit(message);
        } else if (1003 == requestCode) {
            String jsonData = data.getStringExtra(AppStringDecoder.decode(-178608237593805L));
            // The amount is cleared before binding so that no amount from the previous option
            // stays with the new one.
            writtenAmount = null;
            amountInput.setText(AppStringDecoder.decode(-31187780125901L));
            AllowOptionBalanceVo callOption = JsonUtils.fromJsonClass(jsonData, AllowOptionBalanceVo.class);
            bindOption(callOption);
        } else if (12506 == requestCode) {
            String message = data.getStringExtra(AppStringDecoder.decode(-162858592519373L));
            if (!TextUtils.isEmpty(message))
                loadSolanaCreateNonceAccount(message, false);
        } else if (2003 == requestCode) {
            // Repeats the cancel-path request for the last entered amount, this time with
            // isAccountActive set to true.
            loadCancelOptionPath(writtenAmount, optionSymbol, true);
        } else if (2004 == requestCode) {
            String nonceAccount = data.getStringExtra(AppStringDecoder.decode(-149969395664077L));
            if (!TextUtils.isEmpty(nonceAccount)) loadSolanaCreateNonceAccount(nonceAccount, true);
        } else if (2023 == requestCode) {
            String jsonRequests = data.getStringExtra(AppStringDecoder.decode(-88933615420621L));
            buildRequestFromJson(jsonRequests);
        }
    }

    @Override
    public void onClick(View v) {
        // A bundle is created here when the intent had none. When the intent had one, that same
        // bundle is reused, so the picker also receives the original intent extras.
        if (extras == null) extras = new Bundle();
        if (v == backButton) finish();
        else if (v == hideKeyboardArea) {
            InputMethodManager imm = getSystemService(InputMethodManager.class);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            amountInput.clearFocus();
        } else if (v == optionLayout) {
            if (optionBalances == null || optionBalances.size() < 1) showToastById(R.string.no_data);
            else {
                String optionType = getString(this.optionType == 14
                        ? R.string.select_put_option_cancel
                        : R.string.select_option_cancel);

                Intent intent = new Intent();
                // The picker receives the balance list as JSON, a title chosen by type and the
                // type itself. Its choice comes back under request code 1003.
                extras.putString(AppStringDecoder.decode(-146988688360653L), JsonUtils.toJsonString(optionBalances));
                extras.putString(AppStringDecoder.decode(-146851249407181L), optionType);
                extras.putInt(AppStringDecoder.decode(-146932853785805L), this.optionType);
                intent.putExtra(AppStringDecoder.decode(-116996931732685L), extras);
                intent.setClass(this, SearchWriteOptionsTLActivity.class);
                startActivityForResult(intent, 1003);
            }
        } else if (v == confirmLayout) {
            // Confirm does nothing for an empty amount or one equal to zero. compareTo ignores
            // scale, so "0.00" also counts as zero.
            if (TextUtils.isEmpty(writtenAmount)) ;
            else if (new BigDecimal(writtenAmount).compareTo(BigDecimal.ZERO) == 0) ;
            else {
                loadCancelOptionPath(writtenAmount, optionSymbol, false);
            }
        }
    }

    /**
     * Sets clickability and background together. Submission paths use it to block repeat taps.
     */
    void setConfirmEnabled(boolean enable) {
        confirmLayout.setClickable(enable);
        confirmLayout.setBackgroundResource(enable ? R.drawable.bg_button_enabled : R.drawable.bg_button_disabled);
    }

    /**
     * Enabled only when writtenAmount parses to a value above zero. Empty text, "0" or "-1"
     * disable the button.
     */
    private void updateConfirmButton() {
        if (TextUtils.isEmpty(writtenAmount) || new BigDecimal(writtenAmount).compareTo(BigDecimal.ZERO) <= 0) {
            confirmLayout.setClickable(false);
            confirmLayout.setBackgroundResource(R.drawable.bg_button_disabled);
        } else {
            confirmLayout.setClickable(true);
            confirmLayout.setBackgroundResource(R.drawable.bg_button_enabled);
        }
    }

    /**
     * Styles the row when it gains focus and moves the cursor to the end when an amount exists.
     * Losing focus restores the normal styles.
     */
    private void onAmountFocusChanged(View v, boolean focus) {
        if (focus) {
            amountLayout.setBackgroundResource(R.drawable.bg_input_row_valid);
            amountInput.setTextColor(getColor(R.color.text_profit));
            if (!TextUtils.isEmpty(writtenAmount)) {
                amountInput.setSelection(amountInput.getText().length());
            }
        } else {
            amountLayout.setBackgroundResource(R.drawable.bg_input_row);
            amountInput.setTextColor(getColor(R.color.text_normal));
        }
    }

    /**
     * Restores the HD wallet from the stored password and the returned message. Every task in
     * taskVoList is signed through TransactionSigner. A null signed list submits nothing and
     * leaves confirm unchanged.
     */
    public void signAndSubmit(final String nfcMessage) {
        final String pwd = FusionApplication.getInstance().getPassword();
        HDWallet wallet = WalletUtils.restoreWallet(pwd, nfcMessage);
        OrderSubmitRequest request = new OrderSubmitRequest();
        request.setChain(AppStringDecoder.decode(-31333809013965L));
        request.setSymbol(optionName);
        request.setOrderType(optionType == 14 ? 18 : 16);
        request.setTempOrderId(tempOrderId);

        List<OrderSubmitItemRequest> items = TransactionSigner.signTasksNoModel(this, wallet, taskVoList.getTaskVoList());
        if (items != null) {
            setConfirmEnabled(false);
            request.setTaskList(items);
            submitCancelOption2(request);
        }
    }

    /**
     * Restores the wallet in the same way as signAndSubmit and derives a Solana account model from
     * it. Its address, address list and the active flag are posted. The message, wallet and model
     * all go to CancelOptionsNoncePathCallback so it can continue the flow. Unlike the other
     * requests, no loading dialog is shown.
     */
    public void loadSolanaCreateNonceAccount(String nfcMessage, boolean isAccountActive) {
        String pwd = FusionApplication.getInstance().getPassword();
        HDWallet wallet = WalletUtils.restoreWallet(pwd, nfcMessage);
        SolanaAccountModel solanaAccountModel = TransactionSigner.createSolanaAccount(wallet);

        Map<String, Object> map = new HashMap<>();
        map.put(AppStringDecoder.decode(-31350988883149L), solanaAccountModel.getAddress());
        map.put(AppStringDecoder.decode(-31385348621517L), solanaAccountModel.getAddressList());
        map.put(AppStringDecoder.decode(-31471247967437L), isAccountActive);

        ApiSubscriber subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new CancelOptionsNoncePathCallback(this, nfcMessage, wallet, solanaAccountModel));
        subscriber.setType(TransactionTaskVoList.class);
        ApiClient.getInstance(this).create(ApiService.class)
                .getSolanaCreateNonceAccountPath(JsonUtils.toJsonRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Copies the icon, name, decimals, display decimals and strike price into fields, so later
     * totals and requests use the chosen option. Overwriting optionName also changes which entry a
     * later onBalanceListLoaded matches. The strike price and written balance are both truncated
     * to showDecimals.
     */
    private void bindOption(AllowOptionBalanceVo itemVo) {
        this.iconUrl = itemVo.getIcon();
        this.optionName = itemVo.getName();
        this.decimals = itemVo.getDecimal();
        this.showDecimals = itemVo.getShowDecimal();
        this.strikePrice = itemVo.getStrikePrice();
        ImageLoadUtils.loadImageSmall(this, iconUrl, iconView, R.drawable.ic_asset_placeholder);

        String symbolLabel = optionType == 14 ? getString(R.string.po_symbol, optionName) : getString(R.string.co_symbol, optionName);
        optionNameText.setText(symbolLabel);
        captionView.setText(symbolLabel);

        // The receive label uses a fixed decoded string on the put path and the option name on the
        // call path.
        String optionType = this.optionType == 14
                ? getString(R.string.tf_symbol, AppStringDecoder.decode(-30633729344717L))
                : getString(R.string.tf_symbol, optionName);

        descView.setText(getString(R.string.cancel_to_receive, optionType));

        writtenValue = itemVo.getWritten();
        endDateText.setText(DateUtils.trimToDate(itemVo.getEndDate()));
        String strikePriceFormat = AppUtils.formatDecimalsTruncated(strikePrice, showDecimals);
        strikePriceText.setText(getString(R.string.format_two, AppStringDecoder.decode(-30655204181197L), strikePriceFormat));
        String writtenBalance = AppUtils.formatDecimalsTruncated(writtenValue, showDecimals);
        writtenText.setText(getString(R.string.format_two, writtenBalance, symbolLabel));
    }
}
