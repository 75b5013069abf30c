/*
 * Drives a bill payment screen. It shows a header and bill period taken from the launching intent,
 * fetches a balance, then asks the server for a list of transaction tasks, has them signed and
 * submits them as an order. Every network call goes through ApiService on the io scheduler, and
 * its result is delivered on the main thread to a callback object made for that call. Signing
 * continues in onActivityResult: a returned credential either restores the HD wallet so the tasks
 * can be signed on the device, or, for user type 4, is sent with the task list to NFCActivity,
 * whose signed JSON comes back under REQUEST_ORDER_SUBMIT2. Both paths end in submitOrder6 and
 * read tempOrderId, and the task list is read from taskVoList, so these fields must be set before
 * a credential arrives.
 */
package com.valnonix.chainge.android.activity;

import app.util.TransactionSigner;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnonix.chainge.android.api.ApiService;
import rx.schedulers.Schedulers;
import app.wallet.WalletUtils;
import rx.android.schedulers.AndroidSchedulers;
import app.popup.HintPopup;
import strings.AppStringDecoder;
import app.callback2.ApiSubscriber;
import app.util.AppUtils;
import app.util.DateUtils;
import app.util.JsonUtils;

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

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import wallet.core.jni.HDWallet;
import app.callback2.ApiClient;

public class PayBillNowActivity extends FusionBaseActivity implements View.OnClickListener {

    /**
     * Request codes let onActivityResult tell apart the screens this activity waits on; the code
     * 2004 is matched there as a literal rather than through a constant.
     */
    private static final int REQUEST_ORDER_SUBMIT = 1006;
    private static final int REQUEST_BALANCE = 2001;
    private static final int REQUEST_ORDER_SUBMIT2 = 2023;
    private static final int REQUEST_SIGN_SOLANA = 12506;
    LinearLayout backLayout;
    private TextView captchaButton;
    TextView payButton;
    private TextView pinDot2;
    /**
     * Read from the intent bundle, then used as the header figure after two-decimal formatting, as
     * the amount sent for a top-up path and as the left side of the comparison in onClick.
     */
    String chainName;
    private HintPopup balanceHolder;
    String address;
    String tempOrderId;
    String pendingAddress;
    String pendingMemo;
    LinearLayout payContainer;
    LinearLayout balanceContainer;
    /**
     * Task list whose entries are signed by the wallet path or serialized to JSON for the NFC
     * path.
     */
    TransactionTaskVoList taskVoList;
    /**
     * Passed to DateUtils.getPreviousMonth to build the bill period line.
     */
    String amountText;
    String addressList;
    private RelativeLayout rootLayout;


    /**
     * Asks the server for a top-up task list; isApprove is true after a REQUEST_BALANCE result and
     * false when the root layout is tapped.
     */
    private void requestTopupPath(boolean isApprove, String amount) {
        showLoadingDialogDefault(this);
        ApiSubscriber<TransactionTaskVoList> subscriber = new ApiSubscriber<>(this);
        Map<String, Object> params = new HashMap<>();
        params.put(AppStringDecoder.decode(-117898874864845L), isApprove);
        params.put(AppStringDecoder.decode(-117967594341581L), amount);
        subscriber.setCallback(new PayBillNowCallback(this));
        subscriber.setType(TransactionTaskVoList.class);
        // subscribeOn(io) keeps the request off the UI thread, and observeOn(mainThread) lets the
        // callback update views directly.
        ApiClient.getInstance(this).create(ApiService.class).getTopupPath(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * The balance query uses fixed parameters only, so it does not depend on any field of this
     * screen.
     */
    private void requestBalance() {
        showLoadingDialogDefault(this);
        ApiSubscriber<UserAssets> subscriber = new ApiSubscriber<>(this);
        Map<String, String> params = new HashMap<>();
        params.put(AppStringDecoder.decode(-117847335257293L), AppStringDecoder.decode(-117877400028365L));
        subscriber.setCallback(new AssetsDetailCallback(this));
        subscriber.setType(UserAssets.class);
        ApiClient.getInstance(this).create(ApiService.class).getBalanceBySymbol(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * walletPassword is the credential returned by the credential screen; it is combined with the
     * application-level wallet password to restore the HD wallet.
     */
    private void submitOrderWithWallet(String walletPassword) {
        HDWallet wallet = WalletUtils.restoreWallet(FusionApplication.getInstance().getWalletPassword(), walletPassword);
        OrderSubmitRequest submitRequest = new OrderSubmitRequest();
        submitRequest.setChain(AppStringDecoder.decode(-118379911201997L));
        submitRequest.setSymbol(AppStringDecoder.decode(-118397091071181L));
        submitRequest.setOrderType(1);
        submitRequest.setTempOrderId(tempOrderId);
        // Signs every task on the device; a null result stops the flow here, so no order is sent
        // and this method shows nothing to the user.
        List<OrderSubmitItemRequest> taskList = TransactionSigner.signTasksNoModel(this, wallet, taskVoList.getTaskVoList());
        if (taskList != null) {
            submitRequest.setTaskList(taskList);
            submitOrder6(submitRequest);
        }
    }

    /**
     * Posts the request as a JSON body and routes the PaymentResultModel to
     * PayBillNonceAccountCallback; no loading dialog is opened here.
     */
    final void submitNonceAccount(OrderSubmitRequest request) {
        ApiSubscriber<PaymentResultModel> subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new PayBillNonceAccountCallback(this));
        subscriber.setType(PaymentResultModel.class);
        ApiClient.getInstance(this).create(ApiService.class).submitSolanaCreateNonceAccount(JsonUtils.toJsonRequestBody(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Single exit point for both signing paths; DexResultModel responses go to
     * PayBillResultListener.
     */
    private void submitOrder6(OrderSubmitRequest request) {
        showLoadingDialogDefault(this);
        ApiSubscriber<DexResultModel> subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new PayBillResultListener(this));
        subscriber.setType(DexResultModel.class);
        ApiClient.getInstance(this).create(ApiService.class).submitOrder(JsonUtils.toJsonRequestBody(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * json is the signed task data returned by NFCActivity; it is parsed with PayBillItemsType
     * into submit items instead of being signed here.
     */
    private void submitOrderFromTasks(String json) {
        OrderSubmitRequest submitRequest = new OrderSubmitRequest();
        submitRequest.setChain(AppStringDecoder.decode(-118341256496333L));
        submitRequest.setSymbol(AppStringDecoder.decode(-118358436365517L));
        submitRequest.setOrderType(1);
        submitRequest.setTempOrderId(tempOrderId);
        List<OrderSubmitItemRequest> requests = (List<OrderSubmitItemRequest>) JsonUtils.fromJsonType(json,
                new PayBillItemsType(this).getType());
        // If the JSON cannot be parsed into a list, nothing is submitted.
        if (requests != null) {
            submitRequest.setTaskList(requests);
            submitOrder6(submitRequest);
        }
    }

    /**
     * Restores the wallet, derives a Solana account from it and asks for the nonce-account task
     * path using that account's address and address list.
     */
    public void requestNonceAccountPath(String walletPassword, boolean isApprove) {
        HDWallet wallet = WalletUtils.restoreWallet(FusionApplication.getInstance().getWalletPassword(), walletPassword);
        SolanaAccountModel solanaAccount = TransactionSigner.createSolanaAccount(wallet);
        Map<String, Object> params = new HashMap<>();
        params.put(AppStringDecoder.decode(-118418565907661L), solanaAccount.getAddress());
        params.put(AppStringDecoder.decode(-118452925646029L), solanaAccount.getAddressList());
        params.put(AppStringDecoder.decode(-118538824991949L), isApprove);
        ApiSubscriber<TransactionTaskVoList> subscriber = new ApiSubscriber<>(this);
        // The callback receives the password, wallet and account so the returned tasks can be
        // handled with the same keys without restoring the wallet again.
        subscriber.setCallback(new TaskListCallback(this, walletPassword, wallet, solanaAccount));
        subscriber.setType(TransactionTaskVoList.class);
        ApiClient.getInstance(this).create(ApiService.class).getSolanaCreateNonceAccountPath(JsonUtils.toJsonRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Binds the views and creates the hint popup; no listeners are attached here.
     */
    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.bg_header, true);
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
        captchaButton = (TextView) findViewById(R.id.company_name);
        pinDot2 = (TextView) findViewById(R.id.pin_dot2);
        payButton = (TextView) findViewById(R.id.pay_btn);
        balanceContainer = (LinearLayout) findViewById(R.id.balance_container);
        payContainer = (LinearLayout) findViewById(R.id.pay_container);
        rootLayout = findViewById(R.id.root_layout);
        balanceHolder = new HintPopup(this);
    }

    /**
     * Click listeners are registered here, so taps on the back and root layouts reach onClick only
     * after this method has run.
     */
    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        backLayout.setOnClickListener(this);
        rootLayout.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntentBundle();
        // With no bundle, chainName and amountText stay null and are passed on as they are to the
        // formatting helpers below.
        if (bundle != null) {
            chainName = bundle.getString(AppStringDecoder.decode(-117744256042189L));
            amountText = bundle.getString(AppStringDecoder.decode(-117804385584333L));
        }
        captchaButton.setText(AppStringDecoder.decode(-117838745322701L) + AppUtils.formatTwoDecimals(chainName));
        pinDot2.setText(getString(R.string.repair_bill_bill_for, DateUtils.getPreviousMonth(amountText)));
        // Loading starts with the balance request as soon as the screen data is set.
        requestBalance();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored, so the flow simply stops.
        if (data != null && resultCode == RESULT_OK) {
            if (requestCode == REQUEST_ORDER_SUBMIT) {
                String credential = data.getStringExtra(AppStringDecoder.decode(-162858592519373L));
                if (!TextUtils.isEmpty(credential)) {
                    // User type 4 signs the tasks with an NFC card
                    if (FusionApplication.getInstance().getUserType() == 4) {
                        Intent intent = new Intent();
                        // SINGLE_TOP reuses an NFCActivity instance already on top instead of
                        // stacking a new one.
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra(AppStringDecoder.decode(-88731751957709L), CommandType.CMD_SIGN_HASH.ordinal());
                        // The credential is sent to the card as UTF-8 bytes together with the task
                        // list as JSON, and the command is passed as the CMD_SIGN_HASH ordinal.
                        intent.putExtra(AppStringDecoder.decode(-88766111696077L), credential.getBytes(StandardCharsets.UTF_8));
                        intent.putExtra(AppStringDecoder.decode(-88783291565261L), JsonUtils.toJsonString(taskVoList.getTaskVoList()));
                        intent.putExtra(AppStringDecoder.decode(-88864895943885L), false);
                        intent.setClass(this, NFCActivity.class);
                        startActivityForResult(intent, REQUEST_ORDER_SUBMIT2);
                    } else {
                        submitOrderWithWallet(credential);
                    }
                }
            } else if (requestCode == REQUEST_BALANCE) {
                // Returning from REQUEST_BALANCE requests the top-up path with approval set.
                requestTopupPath(true, chainName);
            } else if (requestCode == REQUEST_SIGN_SOLANA) {
                String credential = data.getStringExtra(AppStringDecoder.decode(-162858592519373L));
                if (!TextUtils.isEmpty(credential)) {
                    // REQUEST_SIGN_SOLANA and 2004 both lead to the nonce-account path and differ
                    // only in the approve flag, false here and true below.
                    requestNonceAccountPath(credential, false);
                }
            } else if (requestCode == 2004) {
                // This result reads its credential under a different extra key from the other
                // credential results.
                String credential = data.getStringExtra(AppStringDecoder.decode(-149969395664077L));
                if (!TextUtils.isEmpty(credential)) {
                    requestNonceAccountPath(credential, true);
                }
            } else if (requestCode == REQUEST_ORDER_SUBMIT2) {
                String transaction = data.getStringExtra(AppStringDecoder.decode(-88933615420621L));
                // The transaction extra is passed on without an empty check; submitOrderFromTasks
                // submits only when it parses into a list.
                submitOrderFromTasks(transaction);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == backLayout) {
            finish();
        } else if (v == rootLayout) {
            // A top-up path is requested only when AppUtils.isGreaterThan(chainName, address)
            // returns false; otherwise a tap on the root layout does nothing.
            boolean isGreater = AppUtils.isGreaterThan(chainName, address);
            if (!isGreater) {
                requestTopupPath(false, chainName);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the layout that the view lookups in onCreate2 depend on.
        setContentView(R.layout.fusion_activity_pay_now);
    }
}
