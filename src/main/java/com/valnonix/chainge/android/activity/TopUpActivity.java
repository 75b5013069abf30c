/*
 * Runs a top-up screen: it shows the balance passed in the launching Intent, requests the current
 * balance, and restyles the submit button according to refreshSubmitState. Pressing submit asks
 * the server for a top-up path of transaction tasks. Signing results come back through
 * onActivityResult, keyed by request code: either signed locally from a restored HD wallet, or
 * forwarded to NFCActivity for user type 4. Both routes end in submitOrder8. A separate branch
 * builds a Solana nonce account request through requestNonceAccount. Every network call subscribes
 * on the IO scheduler and delivers to a callback object on the main thread, while
 * recipientAddress, taskVoList and tempOrderId are read across these steps.
 */
package com.valnonix.chainge.android.activity;

import app.util.TransactionSigner;
import strings.AppStringDecoder;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.constants.CommandType;
import com.valnonix.chainge.android.entity.DexResultModel;
import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;
import com.valnonix.chainge.android.entity.OrderSubmitRequest;
import com.valnonix.chainge.android.entity.PaymentResultModel;
import com.valnonix.chainge.android.entity.SolanaAccountModel;
import com.valnonix.chainge.android.entity.TransactionTaskVoList;
import com.valnonix.chainge.android.entity.UserAssets;
import com.valnonix.chainge.android.view.EditTextView;

import app.callback2.ApiSubscriber;
import app.util.JsonUtils;
import app.wallet.WalletUtils;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import wallet.core.jni.HDWallet;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import app.callback2.ApiClient;
import com.valnonix.chainge.android.api.ApiService;
import app.util.AppUtils;

/**
 * Handles its own clicks, and onClick tells the three clickable views apart by reference.
 */
public class TopUpActivity extends FusionBaseActivity implements View.OnClickListener {
    LinearLayout backButton101;
    private LinearLayout rootLayout, inputContainer, tipLayout;
    EditTextView amountInput;
    TextView balanceText, hintText, submitText;
    TextView amountTitle;
    private RelativeLayout submitButton;
    private ImageView submitIcon;
    /**
     * Both values are read from the launching Intent in initData and stay null when the Intent is
     * absent.
     */
    String coinSymbol, balanceAmount;
    String recipientAddress, walletAddress;
    /**
     * Read by isTransferTaskValid, signAndSubmitOrder and the NFC hand-off, which all call
     * getTaskVoList on it, so it must be non-null before any of them runs.
     */
    TransactionTaskVoList taskVoList;
    /**
     * Copied into every OrderSubmitRequest this activity builds, so orders are tied to whatever
     * value it holds at submit time.
     */
    String tempOrderId;


    /**
     * Only inflates the layout; view lookup and wiring happen in the separate hooks below.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_up);
    }

    /**
     * Looks up every view that the other hooks use, so it has to run before onRestoreState and
     * initData touch them.
     */
    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();

        // Set the status bar color and text appearance
        AppUtils.setStatusBarColor(this, R.color.white, true);

        backButton101 = findViewById(R.id.backButton101);
        rootLayout = findViewById(R.id.rootLayout);
        balanceText = findViewById(R.id.balanceText);
        amountTitle = findViewById(R.id.enterRecipientTitle);
        inputContainer = findViewById(R.id.inputContainer);
        hintText = findViewById(R.id.hintText);
        amountInput = findViewById(R.id.toInput);
        tipLayout = findViewById(R.id.tipLayout);
        submitButton = findViewById(R.id.submitButton);
        submitText = findViewById(R.id.submitText);
        submitIcon = findViewById(R.id.submitIcon);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        // Set click listeners
        backButton101.setOnClickListener(this);
        // Tapping the background is treated as a request to dismiss the keyboard (see onClick).
        rootLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        // Set up the EditText focus change listener
        amountInput.setOnFocusChangeListener((v, hasFocus) -> onAmountFocusChange(v, hasFocus));
        // When the keyboard is hidden, focus is cleared, so the focus listener above restores the
        // unfocused styling.
        amountInput.setOnKeyBoardHideListener((keyCode, event) -> onKeyboardHide(keyCode, event));
        amountInput.addTextChangedListener(this.amountWatcher);
    }

    /**
     * Instance field initializers run during construction, so the watcher exists before
     * onRestoreState registers it.
     */
    TextWatcher amountWatcher = new TopUpAmountTextWatcher(this);

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            // Each extra is read with its own decoded key; a missing extra leaves the field null.
            balanceAmount = intent.getStringExtra(AppStringDecoder.decode(-157756171371725L));
            coinSymbol = intent.getStringExtra(AppStringDecoder.decode(-157824890848461L));
        }

        // Set the initial balance
        balanceText.setText(AppStringDecoder.decode(-157906495227085L) + AppUtils.formatTwoDecimals(balanceAmount));
        fetchBalance();
    }

    /**
     * Swaps the box background and both text colours between a focused and a normal look; it is
     * driven by the input's focus listener.
     */
    private void onAmountFocusChange(View v, boolean hasFocus) {
        inputContainer.setBackgroundResource(hasFocus ? R.drawable.bg_input_box_focused : R.drawable.bg_input_box_normal);
        hintText.setTextColor(hasFocus ? getColor(R.color.text_strong) : getColor(R.color.text_hint_grey));
        amountInput.setTextColor(hasFocus ? getColor(R.color.text_input_focused) : getColor(R.color.text_strong));
    }

    /**
     * The coinSymbol parameter shadows the field of the same name, and both callers pass
     * recipientAddress. needNonce is false from the submit button and true after request code 2001
     * returns.
     */
    private void fetchTopUpPath(boolean needNonce, String coinSymbol) {
        try {
            // The loading dialog is shown before the request is built; an exception while building
            // the request is only printed, not rethrown.
            showLoadingDialogDefault(this);

            ApiSubscriber<TransactionTaskVoList> subscriber = new ApiSubscriber<>(this);
            Map<String, Object> map = new HashMap<>();
            map.put(AppStringDecoder.decode(-158366056727757L), needNonce);
            map.put(AppStringDecoder.decode(-158434776204493L), coinSymbol);
            subscriber.setCallback(new TopUpTransactionCallback(this, coinSymbol));
            subscriber.setType(TransactionTaskVoList.class);

            // subscribeOn(io) keeps the HTTP call off the UI thread, and observeOn(mainThread)
            // lets TopUpTransactionCallback touch views.
            ApiClient.getInstance(TopUpActivity.this)
                    .create(ApiService.class)
                    .getTopupPath(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onKeyboardHide(int keyCode, KeyEvent event) {
        amountInput.clearFocus();
    }


    /**
     * Same request pattern as fetchTopUpPath, but with a fixed one-entry query and
     * TopUpAssetsCallback handling the UserAssets result.
     */
    private void fetchBalance() {
        showLoadingDialogDefault(this);

        ApiSubscriber<UserAssets> subscriber = new ApiSubscriber<>(this);
        Map<String, String> params = new HashMap<>();
        params.put(AppStringDecoder.decode(-158314517120205L), AppStringDecoder.decode(-158344581891277L));
        subscriber.setCallback(new TopUpAssetsCallback(this));
        subscriber.setType(UserAssets.class);

        ApiClient.getInstance(TopUpActivity.this)
                .create(ApiService.class)
                .getBalanceBySymbol(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * Enables and styles the submit button and hides the tip only when recipientAddress is
     * non-empty and AppUtils.isLessThan(recipientAddress, walletAddress) is false. Otherwise the
     * button is greyed, made unclickable and the tip is shown.
     */
    void refreshSubmitState() {
        // 检查 toInput 的内容是否合法
        String toInputText = recipientAddress;
        boolean isToInputValid = !TextUtils.isEmpty(toInputText) && !AppUtils.isLessThan(toInputText, walletAddress);

        // 根据 toInput 的状态设置 submitButton 的样式和状态
        if (isToInputValid) {
            // toInput 合法，启用 submitButton
            submitButton.setBackgroundResource(R.drawable.bg_submit_enabled);
            submitText.setTextColor(getColor(R.color.white));
            submitIcon.setImageResource(R.drawable.ic_top_up_submit_enabled);
            submitButton.setClickable(true); // 启用按钮
        } else {
            // toInput 不合法，禁用 submitButton
            submitButton.setBackgroundResource(R.drawable.bg_submit_disabled);
            submitText.setTextColor(getColor(R.color.text_hint_grey));
            submitIcon.setImageResource(R.drawable.ic_top_up_submit_disabled);
            submitButton.setClickable(false); // 禁用按钮
        }

        // 设置 tipLayout 的显示状态
        tipLayout.setVisibility(isToInputValid ? View.GONE : View.VISIBLE);
    }


    /**
     * Restores the HD wallet from the stored wallet key plus keyData, derives a Solana account
     * from it, and posts its address, address list and isKey as a JSON body. keyData, the wallet
     * and the account are handed to TopUpNoncePathCallback for the next step.
     */
    public void requestNonceAccount(String keyData, boolean isKey) {
        HDWallet restoreWallet = WalletUtils.restoreWallet(FusionApplication.getInstance().getWalletKey(), keyData);
        SolanaAccountModel solanaAccount = TransactionSigner.createSolanaAccount(restoreWallet);

        // A raw Map is used because the values mix a String, a list and a boolean.
        Map map = new HashMap();
        map.put(AppStringDecoder.decode(-158542150386893L), solanaAccount.getAddress());
        map.put(AppStringDecoder.decode(-158576510125261L), solanaAccount.getAddressList());
        map.put(AppStringDecoder.decode(-158662409471181L), isKey);
        ApiSubscriber<TransactionTaskVoList> subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new TopUpNoncePathCallback(this, keyData, restoreWallet, solanaAccount));
        subscriber.setType(TransactionTaskVoList.class);

        ApiClient.getInstance(TopUpActivity.this)
                .create(ApiService.class)
                .getSolanaCreateNonceAccountPath(JsonUtils.toJsonRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results that were cancelled or that came back without data are ignored for every request
        // code.
        if (data != null && resultCode == RESULT_OK) {
            if (requestCode == 1006) {
                String signHash = data.getStringExtra(AppStringDecoder.decode(-162858592519373L));
                if (!TextUtils.isEmpty(signHash)) {
                    // 用户类型 4 通过 NFCActivity 签名
                    if (FusionApplication.getInstance().getUserType() == 4) {
                        // User type 4 signs on an NFC device: the hash bytes and the task list as
                        // JSON go to NFCActivity, and its result returns as request code 2023.
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP); //如果Intent对象中包含了此标志，并且Intent的启动模式为默认方式("standard")的话，下次启动此Intent时不会生成新的实例。
                        intent.putExtra(AppStringDecoder.decode(-88731751957709L), CommandType.CMD_SIGN_HASH.ordinal()); // 调用命令
                        // The hash is sent as UTF-8 bytes of the string, not as decoded hex.
                        intent.putExtra(AppStringDecoder.decode(-88766111696077L), signHash.getBytes(StandardCharsets.UTF_8));
                        intent.putExtra(AppStringDecoder.decode(-88783291565261L), JsonUtils.toJsonString(taskVoList.getTaskVoList()));
                        intent.putExtra(AppStringDecoder.decode(-88864895943885L), false);
                        intent.setClass(TopUpActivity.this, NFCActivity.class);
                        startActivityForResult(intent, 2023);
                    } else {
                        signAndSubmitOrder(signHash);
                    }

                }
            } else if (requestCode == 12506) {
                // 12506 and 2004 both lead to requestNonceAccount; they differ only in the isKey
                // flag, false here and true for 2004.
                String keyData = data.getStringExtra(AppStringDecoder.decode(-162858592519373L));
                if (!TextUtils.isEmpty(keyData)) {
                    requestNonceAccount(keyData, false);
                }
            } else if (requestCode == 2004) {
                String addressList = data.getStringExtra(AppStringDecoder.decode(-149969395664077L));
                if (!TextUtils.isEmpty(addressList)) {
                    requestNonceAccount(addressList, true);
                }
            } else if (requestCode == 2023) {
                // Unlike the other branches, this one has no empty check; the string goes straight
                // to submitOrderFromTasks for JSON parsing.
                String taskItemList = data.getStringExtra(AppStringDecoder.decode(-88933615420621L));
                submitOrderFromTasks(taskItemList);
            } else if (requestCode == 2001) {
                // Re-requests the top-up path with needNonce true.
                fetchTopUpPath(true, recipientAddress);
            }
        }
    }


    /**
     * Returns true only when the unsigned tasks parse to exactly one string. That string, split on
     * a decoded separator, must yield at least three parts: the first two must match fixed names
     * ignoring case, and the third must equal receiveAddress exactly. For example, two tasks or a
     * two-part split both return false.
     */
    final boolean isTransferTaskValid(String receiveAddress) {
        List<String> taskStrings = TransactionSigner.parseUnsignedTasks(this, taskVoList.getTaskVoList());
        if (taskStrings.size() == 1) {
            String taskData = taskStrings.get(0);
            if (!TextUtils.isEmpty(taskData)) {
                String[] taskArray = taskData.split(AppStringDecoder.decode(-162755513304269L));
                if (taskArray.length > 2) {
                    String taskName = taskArray[0];
                    String taskType = taskArray[1];
                    String address = taskArray[2];
                    return AppUtils.equalsIgnoreCaseNullSafe(taskName, AppStringDecoder.decode(-158739718882509L))
                            && AppUtils.equalsIgnoreCaseNullSafe(taskType, AppStringDecoder.decode(-158924402476237L))
                            && TextUtils.equals(address, receiveAddress);
                }
            }
        }
        return false;
    }

    /**
     * Local signing path: the wallet is restored from the stored key plus the returned hash, and
     * each task in taskVoList is signed by TransactionSigner.
     */
    private void signAndSubmitOrder(String hash) {
        HDWallet restoreWallet = WalletUtils.restoreWallet(FusionApplication.getInstance().getWalletKey(), hash);
        OrderSubmitRequest order = new OrderSubmitRequest();
        order.setChain(AppStringDecoder.decode(-158503495681229L));
        order.setSymbol(AppStringDecoder.decode(-158520675550413L));
        order.setOrderType(1);
        order.setTempOrderId(tempOrderId);
        List<OrderSubmitItemRequest> taskItems = TransactionSigner.signTasksNoModel(TopUpActivity.this, restoreWallet, taskVoList.getTaskVoList());
        // A null signing result drops the order silently, with no request and no loading dialog.
        if (taskItems != null) {
            order.setTaskList(taskItems);
            submitOrder8(order);
        }
    }

    /**
     * Posts a prepared nonce-account order; unlike submitOrder8 it shows no loading dialog, and it
     * hands the PaymentResultModel to TopUpPaymentCallback.
     */
    final void submitNonceAccount(OrderSubmitRequest order) {
        ApiSubscriber<PaymentResultModel> subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new TopUpPaymentCallback(this));
        subscriber.setType(PaymentResultModel.class);
        ApiClient.getInstance(this)
                .create(ApiService.class)
                .submitSolanaCreateNonceAccount(JsonUtils.toJsonRequestBody(order))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    /**
     * Final step for both signing routes: it shows the loading dialog, posts the order as JSON and
     * lets TopUpResultCallback handle the DexResultModel.
     */
    private void submitOrder8(OrderSubmitRequest orderRequest) {
        showLoadingDialogDefault(this);
        ApiSubscriber<DexResultModel> subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new TopUpResultCallback(this));
        subscriber.setType(DexResultModel.class);

        ApiClient.getInstance(TopUpActivity.this).create(ApiService.class).submitOrder(JsonUtils.toJsonRequestBody(orderRequest))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * Builds the same fixed order header as signAndSubmitOrder, but takes the already-signed task
     * items from NFCActivity's JSON instead of signing here.
     */
    private void submitOrderFromTasks(String orderJson) {
        OrderSubmitRequest order = new OrderSubmitRequest();
        order.setChain(AppStringDecoder.decode(-158464840975565L));
        order.setSymbol(AppStringDecoder.decode(-158482020844749L));
        order.setOrderType(1);
        order.setTempOrderId(tempOrderId);
        // The type token supplies the generic List element type that Java erasure would otherwise
        // lose.
        List<OrderSubmitItemRequest> orderList = JsonUtils.fromJsonType(orderJson, new TopUpOrderItemListToken(this).getType());
        // If the JSON does not parse to a list, nothing is submitted.
        if (orderList != null) {
            order.setTaskList(orderList);
            submitOrder8(order);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == backButton101) {
            finish();
        } else if (v == rootLayout) {
            // Hides the keyboard using the tapped view's window token, then clears focus so the
            // input drops its focused styling.
            InputMethodManager imm = (InputMethodManager)getSystemService(InputMethodManager.class);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            amountInput.clearFocus();
        } else if (v == submitButton) {
            // 判断输入总和是否 > 当前币种的余额
            if (AppUtils.isLessThan(coinSymbol, AppUtils.addDecimal(balanceAmount, recipientAddress))) {
                // Taken when AppUtils.isLessThan(coinSymbol, balanceAmount plus recipientAddress)
                // holds; it shows the minimumCredit message and stops without a request.
                showToast(getString(R.string.minimumCredit, coinSymbol));
                return;
            }
            // Starts the flow without a nonce; the signing screens launched after this report back
            // through onActivityResult.
            fetchTopUpPath(false, recipientAddress);
        }
    }

}
