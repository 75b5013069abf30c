/*
 * Lists the user's earn assets and runs a staking reward claim for the one the user picks. Picking
 * an asset with a positive claimable amount asks the server for a claim path. The password and
 * signing steps then come back through onActivityResult. Type-4 users sign on a card through
 * NFCActivity, and other users sign with a soft wallet restored from the stored keystore. Both
 * paths build the same order request and submit it. The asset fields set on selection, and the
 * task list and temporary order id, are shared state that later steps read.
 */
package com.valnonix.chainge.android.activity;

import app.adapter.EarnAssetsAdapter;
import com.valnonix.chainge.android.api.ApiService;
import rx.schedulers.Schedulers;
import app.camera.SpaceItemDecoration;
import rx.android.schedulers.AndroidSchedulers;
import app.callback2.ApiSubscriber;
import strings.AppStringDecoder;
import app.util.AppUtils;
import app.util.JsonUtils;
import app.util.TransactionSigner;
import app.wallet.WalletUtils;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.constants.CommandType;
import com.valnonix.chainge.android.entity.DexResultModel;
import com.valnonix.chainge.android.entity.EarnAssetsVo;
import com.valnonix.chainge.android.entity.EarnClaimModel;
import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;
import com.valnonix.chainge.android.entity.OrderSubmitRequest;
import com.valnonix.chainge.android.entity.TransactionTaskVoList;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import wallet.core.jni.HDWallet;
import app.callback2.ApiClient;

public class ClaimActivity extends FusionBaseActivity implements View.OnClickListener {

    LinearLayout backButton;
    private RecyclerView recyclerView;
    private int decimal;
    String symbol;
    String icon;
    String claimNow;
    EarnAssetsAdapter adapter;
    /**
     * Read by both signing paths when they build the submit request. Neither field is assigned in
     * these methods, so both must already be filled when a password or signing result arrives.
     */
    String tempOrderId;
    TransactionTaskVoList taskVoList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_claim);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        loadEarnAssets();
    }

    /**
     * Builds the vertical asset list. It must run before onRestoreState, which puts listeners on
     * the back button and adapter created here.
     */
    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.colorPrimaryDark, true);
        backButton = findViewById(R.id.end2);
        recyclerView = findViewById(R.id.id_recycleview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Adds spacing between rows; the 6 and the context are passed straight to
        // SpaceItemDecoration.
        recyclerView.addItemDecoration(new SpaceItemDecoration(6, this));
        adapter = new EarnAssetsAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        backButton.setOnClickListener(this);
        // A tap on a row gives its EarnAssetsVo to onAssetSelected.
        adapter.setListener(evo -> onAssetSelected(evo));
    }

    /**
     * Stores the chosen asset's amount, decimals, name and icon so later claim and submit steps
     * can read them. A null selection changes nothing.
     */
    private void onAssetSelected(EarnAssetsVo evo) {
        if (evo != null) {
            claimNow = evo.getClaimNow();
            decimal = evo.getDecimal();
            symbol = evo.getName();
            icon = evo.getIcon();
            // Only an amount that AppUtils.isPositiveNumber accepts starts a claim; any other
            // value leaves the screen unchanged.
            if (AppUtils.isPositiveNumber(claimNow)) {
                // The first request always sends the flag as false; a 2007 result sends the same
                // amount again with true.
                requestClaimPath(claimNow, false);
            }
        }
    }

    /**
     * Fetches the asset list on an IO thread; EarnClaimCallback handles the response on the main
     * thread.
     */
    private void loadEarnAssets() {
        ApiSubscriber<EarnClaimModel> subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new EarnClaimCallback(this));
        subscriber.setType(EarnClaimModel.class);
        ApiClient.getInstance(this)
                .create(ApiService.class)
                .getEarnAssets()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Shows progress and posts symbol, amount and the flag to the server; the response is handled
     * on the main thread by ClaimRewardTaskCallback.
     */
    private void requestClaimPath(String value, boolean isStringPassword) {
        showProgress(this);
        Map<String, Object> params = new HashMap<>();
        // Parameter keys come from AppStringDecoder at runtime rather than being written out here.
        params.put(AppStringDecoder.decode(-36522129507533L), symbol);
        params.put(AppStringDecoder.decode(-36552194278605L), value);
        params.put(AppStringDecoder.decode(-36582259049677L), isStringPassword);
        ApiSubscriber<TransactionTaskVoList> subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new ClaimRewardTaskCallback(this));
        subscriber.setType(TransactionTaskVoList.class);
        ApiClient.getInstance(this)
                .create(ApiService.class)
                .getStakingRewardClaimPath(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or one without data is ignored for every request code.
        if (data != null && resultCode == RESULT_OK) {
            if (requestCode == 1006) {
                String password = data.getStringExtra(AppStringDecoder.decode(-162858592519373L));
                if (!TextUtils.isEmpty(password)) {
                    // User type 4 is sent to NFCActivity to sign hashes. Every other user type
                    // signs in software below.
                    if (FusionApplication.getInstance().getUserType() == 4) {
                        Intent transactionIntent = new Intent();
                        transactionIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        transactionIntent.putExtra(AppStringDecoder.decode(-88731751957709L), CommandType.CMD_SIGN_HASH.ordinal());
                        // The password goes to NFCActivity as UTF-8 bytes and the task list as a
                        // JSON string. This reads taskVoList, so a missing task list throws here.
                        transactionIntent.putExtra(AppStringDecoder.decode(-88766111696077L), password.getBytes(StandardCharsets.UTF_8));
                        transactionIntent.putExtra(AppStringDecoder.decode(-88783291565261L), JsonUtils.toJsonString(taskVoList.getTaskVoList()));
                        transactionIntent.putExtra(AppStringDecoder.decode(-88864895943885L), false);
                        transactionIntent.setClass(this, NFCActivity.class);
                        // The signed result comes back under request code 2023 and is handled
                        // further down.
                        startActivityForResult(transactionIntent, 2023);
                    } else {
                        signByWalletPwd(password);//软钱包签名
                    }
                }
            } else if (requestCode == 2007) {
                requestClaimPath(claimNow, true);
            } else if (requestCode == 2023) {
                String result = data.getStringExtra(AppStringDecoder.decode(-88933615420621L));
                refreshSigned(result);//硬件钱包签名
            }
        }
    }

    private void signByWalletPwd(String password) {
        // Rebuilds the HD wallet from the application's keystore with the entered password and
        // signs the claim's tasks locally.
        HDWallet hdWallet = WalletUtils.restoreWallet(FusionApplication.getInstance().getKeystore(), password);
        OrderSubmitRequest request = new OrderSubmitRequest();
        request.setChain(AppStringDecoder.decode(-36934446367949L));
        request.setSymbol(symbol);
        // Order type 54 is also set by refreshSigned, so both signing paths submit the same kind
        // of order.
        request.setOrderType(54);
        request.setTempOrderId(tempOrderId);
        List<OrderSubmitItemRequest> signList = TransactionSigner.signTasksNoModel(this, hdWallet, taskVoList.getTaskVoList());
        // If signing returns null, nothing is submitted.
        if (signList != null) {
            request.setTaskList(signList);
            submitRequestMethod(request);
        }
    }

    private void refreshSigned(String result) {
        OrderSubmitRequest request = new OrderSubmitRequest();
        request.setChain(AppStringDecoder.decode(-36917266498765L));
        request.setSymbol(symbol);
        request.setOrderType(54);
        request.setTempOrderId(tempOrderId);
        // The anonymous TypeToken subclass keeps the generic list type so the signed JSON parses
        // into OrderSubmitItemRequest items.
        Type listType = new TypeToken<List<OrderSubmitItemRequest>>() {
        }.getType();
        List<OrderSubmitItemRequest> list = JsonUtils.fromJsonType(result, listType);
        // If parsing returns null, nothing is submitted.
        if (list != null) {
            request.setTaskList(list);
            submitRequestMethod(request);
        }
    }

    /**
     * Sends the signed order as a JSON request body; ClaimDexCallback handles the response on the
     * main thread.
     */
    private void submitRequestMethod(OrderSubmitRequest request) {
        showProgress(this);
        ApiSubscriber<DexResultModel> subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new ClaimDexCallback(this));
        subscriber.setType(DexResultModel.class);
        ApiClient.getInstance(this)
                .create(ApiService.class)
                .submitStakingRewardClaim(JsonUtils.toJsonRequestBody(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    public void onClick(View v) {
        // The back button is the only view this listener handles; it closes the screen.
        if (v == backButton) {
            finish();
        }
    }
}
