/*
 * Android payment screen that loads a balance when it opens and, on confirm, either opens
 * InsufficientFundsActivity or asks the server for a task path. Password screens report back
 * through onActivityResult, which routes by request code. The password is then used to sign tasks
 * locally, to send them to NFCActivity for hardware signing, or to request a Solana nonce-account
 * path. Locally or NFC-signed tasks end in submitOrder3. The symbol, amount, fee, walletAddress,
 * tempOrderId and taskInfo fields carry the state that the confirm and signing steps read.
 */
package com.valnonix.chainge.android.activity;

import app.util.TransactionSigner;
import strings.AppStringDecoder;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.callback2.ApiClient;
import app.callback2.ApiSubscriber;
import app.popup.HintPopup;
import app.util.JsonUtils;
import app.wallet.WalletUtils;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.constants.CommandType;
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
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import com.valnonix.chainge.android.api.ApiService;
import app.util.AppUtils;

public class BLPPayNowActivity extends FusionBaseActivity implements View.OnClickListener {

    LinearLayout backLayout;
    TextView titleView3;
    private RelativeLayout confirmLayout;
    HintPopup balanceLoader;

    /**
     * The confirm and signing paths read these fields as they are, and this class never assigns
     * them; a null taskInfo throws when the task list is read during signing.
     */
    String symbol;
    String amount;
    String fee;
    String walletAddress;
    String tempOrderId;
    TransactionTaskVoList taskInfo;

    /**
     * Base-class setup hook: it closes any open progress dialog, tints the status bar and binds
     * the views that onClick compares against.
     */
    @Override
    public void onCreate2(Bundle bundle) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.colorBlack50, true);
        backLayout = findViewById(R.id.layout_back);
        titleView3 = findViewById(R.id.title_tv);
        confirmLayout = findViewById(R.id.confirm_rl);
        balanceLoader = new HintPopup(this);
    }

    /**
     * Click listeners are attached here rather than in onCreate2, so back and confirm only respond
     * once this hook has run.
     */
    @Override
    public void onRestoreState(Bundle bundle) {
        backLayout.setOnClickListener(this);
        confirmLayout.setOnClickListener(this);
    }

    /**
     * Runs after a password or NFC screen returns; cancelled results and results without data are
     * ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null || resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 1006) {
            String password = data.getStringExtra(AppStringDecoder.decode(-162858592519373L));
            if (!TextUtils.isEmpty(password)) {
                // Hardware wallet users sign through NFC
                if (FusionApplication.getInstance().getUserType() == 4) {
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // The command is sent as its enum ordinal, and the password is sent as UTF-8
                    // bytes rather than as a string.
                    intent.putExtra(AppStringDecoder.decode(-88731751957709L), CommandType.CMD_SIGN_HASH.ordinal());
                    intent.putExtra(AppStringDecoder.decode(-88766111696077L), password.getBytes(StandardCharsets.UTF_8));
                    intent.putExtra(AppStringDecoder.decode(-88783291565261L), JsonUtils.toJsonString(taskInfo.getTaskVoList()));
                    intent.putExtra(AppStringDecoder.decode(-88864895943885L), false);
                    intent.setClass(BLPPayNowActivity.this, NFCActivity.class);
                    startActivityForResult(intent, 2023);
                } else {
                    signAndSubmitOrder(password);
                }
            }
        } else if (requestCode == 12506) {
            String password = data.getStringExtra(AppStringDecoder.decode(-162858592519373L));
            if (!TextUtils.isEmpty(password)) {
                queryNonceAccountPath(password, false);
            }
        } else if (requestCode == 2004) {
            String password = data.getStringExtra(AppStringDecoder.decode(-149969395664077L));
            if (!TextUtils.isEmpty(password)) {
                queryNonceAccountPath(password, true);
            }
        } else if (requestCode == 2023) { //NFC request result
            String signedTasks = data.getStringExtra(AppStringDecoder.decode(-88933615420621L));
            submitSignedTasks(signedTasks);
        }
    }

    /**
     * Builds the same order as signAndSubmitOrder, with order type 1 and the current tempOrderId,
     * but takes tasks that are already signed instead of signing them here.
     */
    private void submitSignedTasks(String signedTasks) {
        OrderSubmitRequest request = new OrderSubmitRequest();
        request.setChain(AppStringDecoder.decode(-26454726165709L));
        request.setSymbol(AppStringDecoder.decode(-26471906034893L));
        request.setOrderType(1);
        request.setTempOrderId(tempOrderId);

        // The JSON is parsed into a raw List through OrderItemListToken; if parsing yields null,
        // nothing is submitted and no loading dialog appears.
        List taskList = (List) JsonUtils.fromJsonType(signedTasks, new OrderItemListToken(this).getType());
        if (taskList != null) {
            request.setTaskList(taskList);
            submitOrder3(request);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == backLayout) {
            finish();
        } else if (v == confirmLayout) {
            // A true address check sends fee, symbol, amount and address to
            // InsufficientFundsActivity without any network call; a false check starts the path
            // query instead.
            if (AppUtils.isValidAddress(AppStringDecoder.decode(-25840545842381L), walletAddress)) {
                Intent intent = new Intent();
                intent.putExtra(AppStringDecoder.decode(-94723231335629L), walletAddress);
                intent.putExtra(AppStringDecoder.decode(-94628742055117L), fee);
                intent.putExtra(AppStringDecoder.decode(-94658806826189L), symbol);
                intent.putExtra(AppStringDecoder.decode(-94568612512973L), amount);
                intent.setClass(BLPPayNowActivity.this, InsufficientFundsActivity.class);
                startActivity(intent);
            } else {
                queryRailonePath();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blp_paynow);
    }

    @Override
    public void initData(Bundle bundle) {
        loadBalance();
    }

    /**
     * The loading dialog appears before the request. The network call runs on the IO scheduler,
     * and the response is parsed as a TransactionTaskVoList and delivered on the main thread to
     * BLPPayNowTaskCallback.
     */
    private void queryRailonePath() {
        showLoadingDialogDefault(this);
        ApiSubscriber subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new BLPPayNowTaskCallback(this));
        subscriber.setType(TransactionTaskVoList.class);
        ApiClient.getInstance(this)
                .create(ApiService.class)
                .getRailonePath()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Runs once from initData when the screen opens. It sends a one-entry query map and parses the
     * reply as UserAssets; unlike the submit paths, it shows no loading dialog.
     */
    private void loadBalance() {
        ApiSubscriber subscriber = new ApiSubscriber<>(this);
        Map<String, String> map = new HashMap<>();
        map.put(AppStringDecoder.decode(-26055294207181L), AppStringDecoder.decode(-26085358978253L));
        subscriber.setCallback(new AssetsTextCallback(this));
        subscriber.setType(UserAssets.class);
        ApiClient.getInstance(this)
                .create(ApiService.class)
                .getBalanceBySymbol(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * The HD wallet is rebuilt from the application's stored wallet password together with the
     * password just entered, so both must match the saved wallet.
     */
    private void signAndSubmitOrder(String password) {
        HDWallet wallet = WalletUtils.restoreWallet(
                FusionApplication.getInstance().getWalletPassword(), password);
        OrderSubmitRequest request = new OrderSubmitRequest();
        request.setChain(AppStringDecoder.decode(-26497675838669L));
        request.setSymbol(AppStringDecoder.decode(-26514855707853L));
        request.setOrderType(1);
        request.setTempOrderId(tempOrderId);

        // Every task in taskInfo is signed with that wallet; a null result stops the flow before
        // any request or loading dialog.
        List<OrderSubmitItemRequest> taskList = TransactionSigner.signTasksNoModel(this, wallet,
                taskInfo.getTaskVoList());
        if (taskList != null) {
            request.setTaskList(taskList);
            submitOrder3(request);
        }
    }

    /**
     * Posts a nonce-account creation order as JSON and hands the PaymentResultModel reply to
     * PaymentCallback; unlike submitOrder3, it does not show the loading dialog itself.
     */
    final void submitNonceAccountOrder(OrderSubmitRequest request) {
        ApiSubscriber subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new PaymentCallback(this));
        subscriber.setType(PaymentResultModel.class);
        ApiClient.getInstance(this)
                .create(ApiService.class)
                .submitSolanaCreateNonceAccount(JsonUtils.toJsonRequestBody(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Common final step for the local and NFC paths. It shows the loading dialog, posts the order
     * as a JSON body and delivers the PaymentResultModel reply to HardwareCompletedCallback on the
     * main thread.
     */
    private void submitOrder3(OrderSubmitRequest request) {
        showLoadingDialogDefault(this);
        ApiSubscriber subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new HardwareCompletedCallback(this));
        subscriber.setType(PaymentResultModel.class);
        ApiClient.getInstance(this)
                .create(ApiService.class)
                .submitOrder(JsonUtils.toJsonRequestBody(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Rebuilds the wallet and derives a Solana account from it. The account's address, its address
     * list and the max flag form the request body.
     */
    public void queryNonceAccountPath(String password, boolean max) {
        HDWallet wallet = WalletUtils.restoreWallet(
                FusionApplication.getInstance().getWalletPassword(), password);
        SolanaAccountModel account = TransactionSigner.createSolanaAccount(wallet);

        Map map = new HashMap();
        map.put(AppStringDecoder.decode(-26540625511629L), account.getAddress());
        map.put(AppStringDecoder.decode(-26574985249997L), account.getAddressList());
        map.put(AppStringDecoder.decode(-26660884595917L), max);

        ApiSubscriber subscriber = new ApiSubscriber<>(this);
        // The password, the restored wallet and the derived account go to
        // TransactionSubmitCallback along with the reply, so the callback receives the same wallet
        // and account this query was built from.
        subscriber.setCallback(new TransactionSubmitCallback(this, password, wallet, account));
        subscriber.setType(TransactionTaskVoList.class);
        ApiClient.getInstance(this)
                .create(ApiService.class)
                .getSolanaCreateNonceAccountPath(JsonUtils.toJsonRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
