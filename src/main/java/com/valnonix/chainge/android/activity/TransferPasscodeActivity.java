/*
 * Collects a six-digit passcode from an on-screen keypad and uses it to unlock the stored HD
 * wallet before a transfer order is sent. Each key press flows through onClick into onKeyPressed,
 * which edits passcodeInput and relights the six pin dots. At six digits the wallet file is
 * restored with that passcode; a null wallet shows the error hint, otherwise useNonceFlow picks
 * between requesting the Solana nonce-account path and signing and submitting the order directly.
 * Order data (chain, symbol, temp order id, the task list) comes from the intent bundle in
 * initData and is shared through fields. Network calls run on the io scheduler and report on the
 * main thread to separate callback classes.
 */
package com.valnonix.chainge.android.activity;

import app.util.TransactionSigner;
import app.ui.ViewInjectAnnotation;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valnonix.chainge.android.api.ApiService;
import app.callback2.ApiSubscriber;
import app.util.JsonUtils;
import app.wallet.WalletUtils;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import strings.AppStringDecoder;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;
import com.valnonix.chainge.android.entity.OrderSubmitRequest;
import com.valnonix.chainge.android.entity.PaymentResultModel;
import com.valnonix.chainge.android.entity.SolanaAccountModel;
import com.valnonix.chainge.android.entity.TransactionTaskVoList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import wallet.core.jni.HDWallet;
import app.callback2.ApiClient;
import app.util.AppUtils;

public class TransferPasscodeActivity extends FusionBaseActivity implements View.OnClickListener {

    private LinearLayout backButton102;
    private ImageView pinDot1, pinDot2, pinDot3, pinDot4, pinDot5, pinDot6;
    @ViewInjectAnnotation(R.id.btn9)
    private Button keyDigit2;
    @ViewInjectAnnotation(R.id.btn8)
    private Button keyDigit3;
    @ViewInjectAnnotation(R.id.btn7)
    private Button keyDigit4;
    @ViewInjectAnnotation(R.id.btn6)
    private Button keyDigit9;
    @ViewInjectAnnotation(R.id.btn5)
    private Button keyDigit5;
    @ViewInjectAnnotation(R.id.btn4)
    private Button keyDigit6;
    @ViewInjectAnnotation(R.id.btn3)
    private Button keyDigit7;
    @ViewInjectAnnotation(R.id.btn2)
    private Button keyDigit8;
    @ViewInjectAnnotation(R.id.btn1)
    private Button keyDigit1;
    @ViewInjectAnnotation(R.id.btn0)
    private Button keyDigit0;
    @ViewInjectAnnotation(R.id.btndel)
    private LinearLayout deleteLayout;
    @ViewInjectAnnotation(R.id.btn_decimal)
    private Button keyDelete;
    @ViewInjectAnnotation(R.id.lay_passscode_result)
    private LinearLayout errorHint;
    /**
     * Filled by onCreate2 in order from dot 1 to dot 6, so index i is lit once at least i+1 digits
     * are held.
     */
    private List<ImageView> pinDots = new ArrayList<>();
    /**
     * Holds zero to six digit characters; it is emptied after every six-digit attempt, whether it
     * succeeds or fails.
     */
    private StringBuilder passcodeInput = new StringBuilder();
    /**
     * Stays null when the bundle is missing or carries no task JSON, and it is read by
     * submitOrderWithWallet.
     */
    private TransactionTaskVoList taskVoList;
    private String chain;
    String symbol;
    private String tempOrderId;
    String accountLabel;
    /**
     * true: after the passcode is verified, request the Solana nonce-account creation path;
     * false: submit the order directly with the restored wallet.
     */
    private boolean useNonceFlow;
    String pendingOrderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_passcode);
    }


    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.color_334BD2, true);

        //初始化控件
        backButton102 = (LinearLayout) findViewById(R.id.back_button102);
        // Each dot is added right after lookup so the list order matches the on-screen
        // left-to-right order used by refreshPinDots.
        pinDot1 = findViewById(R.id.pin_dot_1);
        pinDots.add(pinDot1);
        pinDot2 = findViewById(R.id.pin_dot_2);
        pinDots.add(pinDot2);
        pinDot3 = findViewById(R.id.pin_dot_3);
        pinDots.add(pinDot3);
        pinDot4 = findViewById(R.id.pin_dot_4);
        pinDots.add(pinDot4);
        pinDot5 = findViewById(R.id.pin_dot_5);
        pinDots.add(pinDot5);
        pinDot6 = findViewById(R.id.pin_dot_6);
        pinDots.add(pinDot6);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        // Must run after onCreate2, because backButton102 is only assigned there; the other views
        // come from ViewInjectAnnotation fields.
        backButton102.setOnClickListener(this);
        keyDigit0.setOnClickListener(this);
        keyDigit1.setOnClickListener(this);
        keyDigit8.setOnClickListener(this);
        keyDigit7.setOnClickListener(this);
        keyDigit6.setOnClickListener(this);
        keyDigit5.setOnClickListener(this);
        keyDigit9.setOnClickListener(this);
        keyDigit4.setOnClickListener(this);
        keyDigit3.setOnClickListener(this);
        keyDigit2.setOnClickListener(this);
        keyDelete.setOnClickListener(this);
        deleteLayout.setOnClickListener(this);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // The button bound to btn_decimal acts as a second delete key alongside deleteLayout, and
        // gets its label here.
        keyDelete.setText(AppStringDecoder.decode(-164202917283021L));
        Bundle bundle = getIntentBundle();
        if (bundle != null) {
            // The bundle keys are decoded at run time by AppStringDecoder; the JSON is only parsed
            // below when it is non-empty.
            String transactionVoListJson = bundle.getString(AppStringDecoder.decode(-164211507217613L));
            tempOrderId = bundle.getString(AppStringDecoder.decode(-164305996498125L));
            chain = bundle.getString(AppStringDecoder.decode(-164344651203789L));
            symbol = bundle.getString(AppStringDecoder.decode(-164370421007565L));
            accountLabel = bundle.getString(AppStringDecoder.decode(-164400485778637L));
            // A missing flag falls back to false, which sends a correct passcode down the direct
            // order-submit path.
            useNonceFlow    = bundle.getBoolean(AppStringDecoder.decode(-164430550549709L), false);
            pendingOrderId  = bundle.getString(AppStringDecoder.decode(-164516449895629L));
            if(!TextUtils.isEmpty(transactionVoListJson)){
                taskVoList = JsonUtils.fromJsonClass(transactionVoListJson, TransactionTaskVoList.class);
            }
        }
    }


    private void onKeyPressed(String key) {
        // reset error state when user types
        if (errorHint.getVisibility() == View.VISIBLE) {
            errorHint.setVisibility(View.INVISIBLE);
        }

        // This decoded token is the same one onClick sends for both delete views, so it removes
        // the last digit; on empty input nothing changes.
        if (TextUtils.equals(AppStringDecoder.decode(-164572284470477L), key)) {
            if (passcodeInput.length() > 0) {
                passcodeInput.deleteCharAt(passcodeInput.length() - 1);
            }
        } else {
            passcodeInput.append(key);
        }
        refreshPinDots();

        // 6 digits entered — attempt to decrypt with this passcode
        if (passcodeInput.length() == 6) {
            // A null result is treated as a wrong passcode.
            HDWallet wallet = WalletUtils.restoreWallet(FusionApplication.getInstance().getWalletFile(), passcodeInput.toString());
            if (wallet != null) {
                // Passcode correct — proceed directly with decrypted wallet
                if (useNonceFlow) {
                    // Only the passcode string is handed on, so requestNoncePath restores the
                    // wallet a second time from the file.
                    this.requestNoncePath(passcodeInput.toString());
                } else {
                    submitOrderWithWallet(wallet);
                }
                // The passcode was already turned into a String by toString before this, so
                // clearing the builder does not change what the started request uses.
                passcodeInput.setLength(0);
                refreshPinDots();
            } else {
                // Passcode incorrect — reset and show error
                errorHint.setVisibility(View.VISIBLE);
                passcodeInput.setLength(0);
                refreshPinDots();
            }
        }
    }

    private void refreshPinDots() {
        // With three digits held, dots 0 to 2 show the filled image and dots 3 to 5 the empty one.
        for (int i = 0; i < pinDots.size(); i++) {
            ImageView dot = pinDots.get(i);
            dot.setImageResource(i < passcodeInput.length() ? R.drawable.pin_circle_filled : R.drawable.pin_circle_empty);
        }
    }

    /**
     * Posts the order body to submitSolanaCreateNonceAccount; the result reaches
     * TransferPasscodeNonceAccountCallback on the main thread.
     */
    final void submitCreateNonceAccount(OrderSubmitRequest orderSubmitRequest){
        ApiSubscriber<PaymentResultModel> apiSubscriber = new ApiSubscriber<>(this);
        TransferPasscodeNonceAccountCallback callback2 = new TransferPasscodeNonceAccountCallback(this);
        apiSubscriber.setCallback(callback2);
        apiSubscriber.setType(PaymentResultModel.class);
        ApiClient.getInstance(this).create(ApiService.class).submitSolanaCreateNonceAccount(JsonUtils.toJsonRequestBody(orderSubmitRequest))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiSubscriber);
    }

    private void submitOrder10(OrderSubmitRequest orderSubmitRequest){
        ApiSubscriber<PaymentResultModel> apiSubscriber = new ApiSubscriber<>(this);
        TransferPasscodeOrderResultCallback resultCallback = new TransferPasscodeOrderResultCallback(this);
        apiSubscriber.setCallback(resultCallback);
        apiSubscriber.setType(PaymentResultModel.class);
        // Same threading as the nonce-account request, but the result goes to
        // TransferPasscodeOrderResultCallback.
        ApiClient.getInstance(this).create(ApiService.class).submitOrder(JsonUtils.toJsonRequestBody(orderSubmitRequest))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiSubscriber);
    }

    /**
     * Restores the wallet with the given passcode and requests the Solana
     * nonce-account creation path for the wallet's Solana addresses.
     */
    public void requestNoncePath(String password){
        HDWallet wallet = WalletUtils.restoreWallet(FusionApplication.getInstance().getWalletFile(), password);
        // The derived Solana account supplies both the single address and the address list sent as
        // the two request parameters.
        SolanaAccountModel accountModel = TransactionSigner.createSolanaAccount(wallet);
        Map<String, Object> params = new HashMap<>();
        params.put(AppStringDecoder.decode(-164585169372365L), accountModel.getAddress());
        params.put(AppStringDecoder.decode(-164619529110733L), accountModel.getAddressList());
        ApiSubscriber<TransactionTaskVoList> apiSubscriber = new ApiSubscriber(this);
        // The callback is given the restored wallet and the account model so it can use them when
        // the path list returns.
        TransferNoncePathCallback orderSubmitCallback = new TransferNoncePathCallback(this, wallet, accountModel);
        apiSubscriber.setCallback(orderSubmitCallback);
        apiSubscriber.setType(TransactionTaskVoList.class);
        // The response is parsed as TransactionTaskVoList and handled on the main thread.
        ApiClient.getInstance(this).create(ApiService.class).getSolanaCreateNonceAccountPath(JsonUtils.toJsonRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiSubscriber);
    }

    public void submitOrderWithWallet(HDWallet wallet) {
        OrderSubmitRequest orderSubmitRequest = new OrderSubmitRequest();
        orderSubmitRequest.setChain(this.chain);
        orderSubmitRequest.setSymbol(this.symbol);
        orderSubmitRequest.setOrderType(1);
        orderSubmitRequest.setTempOrderId(this.tempOrderId);
        // Each task in the bundle's task list is signed with the unlocked wallet; when signing
        // yields null, no order is submitted and the screen stays open.
        List<OrderSubmitItemRequest> taskList = TransactionSigner.signTasksNoModel(this ,wallet, taskVoList.getTaskVoList());
        if(taskList!=null){
            orderSubmitRequest.setTaskList(taskList);
            submitOrder10(orderSubmitRequest);
        }
    }


    @Override
    public void onClick(View v) {
        // The back control closes the screen without submitting anything.
        if(v == backButton102){
            finish();
        } else if (v == deleteLayout || v == keyDelete) {
            // Both delete views send the same token that onKeyPressed compares against.
            onKeyPressed(AppStringDecoder.decode(-164572284470477L));
        } else if (v == keyDigit0 || v == keyDigit1 || v == keyDigit8
                || v == keyDigit7 || v == keyDigit6 || v == keyDigit5
                || v == keyDigit9 || v == keyDigit4 || v == keyDigit3
                || v == keyDigit2) {
            // Digit keys are ignored once six digits are held. After each check the input is
            // cleared again.
            if(passcodeInput.length()==6){
              return;
            }
           // The digit passed on is the button's own label text, so the value entered depends on
           // the layout label and not on which field was clicked.
           String strValue =  ((Button)v).getText().toString();
           onKeyPressed(strValue);
        }
    }
}
