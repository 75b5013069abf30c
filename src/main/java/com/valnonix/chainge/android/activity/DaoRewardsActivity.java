/*
 * Runs the claim of DAO staking rewards. It fetches the claimable dashboard into a list, and when
 * the list's adapter reports an entry it keeps that entry's period and requests the claim path for
 * it. A password returned for request 1006 starts the signing. For user type 4 the tasks are
 * signed on an NFC card through NFCActivity, and the signed list comes back under request 2023.
 * For other users the HD wallet is restored and the tasks are signed locally. Both routes end in
 * submitOrder, which posts an order of type 56 with chain, symbol, tempOrderId and the signed
 * tasks.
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

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ClaimableAdapter;
import app.wallet.WalletUtils;
import app.popup.HintPopup;
import app.util.AppUtils;
import app.util.JsonUtils;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.constants.CommandType;
import com.valnonix.chainge.android.entity.DaoClaimableModel;
import com.valnonix.chainge.android.entity.DaoDashboardModel;
import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;
import com.valnonix.chainge.android.entity.OrderSubmitRequest;
import com.valnonix.chainge.android.entity.PaymentResultModel;
import com.valnonix.chainge.android.entity.TransactionTaskVoList;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import wallet.core.jni.HDWallet;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import app.callback2.ApiClient;
import com.valnonix.chainge.android.api.ApiService;
import app.callback2.ApiSubscriber;

public class DaoRewardsActivity extends FusionBaseActivity implements View.OnClickListener {
    private RecyclerView recyclerView;
    private LinearLayout emptyView;
    private LinearLayout progressView;
    LinearLayout backButton32;
    private RelativeLayout addStakingButton;
    ClaimableAdapter taskAdapter;
    private String period;
    /**
     * Chain and symbol stay fixed for this screen and are copied into the order by both submit
     * paths.
     */
    private String chain = AppStringDecoder.decode(-53869502416077L);
    private String symbol = AppStringDecoder.decode(-53886682285261L);
    /**
     * Package-visible and sent unchanged as the order's temp id by both submit paths, neither of
     * which checks it.
     */
    String tempOrderId;
    /**
     * Read by signAndSubmit and by the NFC request, both without a null check, so it must be set
     * before a password result arrives.
     */
    TransactionTaskVoList taskList;

    HintPopup claimLoader;

    /**
     * Adapter listener registered in onRestoreState. A null model is ignored; otherwise the period
     * is kept so that a 2001 result can re-request the same claim path.
     */
    private void onClaimableLoaded(DaoClaimableModel daoClaimableModel) {
        if (daoClaimableModel != null) {
            period = daoClaimableModel.getPeriod();
            loadClaimPath(period);
        }
    }

    /**
     * Requests the claimable dashboard on the io scheduler and hands it to
     * RewardsDashboardCallback on the main thread. It is called once, from initData.
     */
    final void loadDashboard() {
        ApiSubscriber<DaoDashboardModel> apiSubscriber = new ApiSubscriber<>(this);
        apiSubscriber.setCallback(new RewardsDashboardCallback(this));
        apiSubscriber.setType(DaoDashboardModel.class);
        ApiClient.getInstance(this)
                .create(ApiService.class)
                .getVShareClaimable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiSubscriber);
    }

    /**
     * Shows the loading dialog, then posts the period as the only parameter to the claim path
     * endpoint, with RewardsTransactionCallback receiving the TransactionTaskVoList. A null period
     * is sent as is, for example when a 2001 result arrives before any adapter callback.
     */
    private void loadClaimPath(String period) {
        // An exception while the request is being built is only printed, and nothing else is done.
        try {
            showLoadingDialogDefault(this);
            ApiSubscriber<TransactionTaskVoList> apiSubscriber = new ApiSubscriber<>(this);
            Map<String, Object> parameters = new HashMap<>();
            parameters.put(AppStringDecoder.decode(-53912452089037L), period);
            apiSubscriber.setCallback(new RewardsTransactionCallback(this));
            apiSubscriber.setType(TransactionTaskVoList.class);
            ApiClient.getInstance(this)
                    .create(ApiService.class)
                    .getDAOClaimPath(parameters)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(apiSubscriber);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finishes the NFC route. signList is the JSON from the 2023 result, parsed into submit items
     * using the list type that RewardsOrderListCallback exposes. If parsing gives null, nothing is
     * submitted. The other fields match signAndSubmit, so both routes send the same order shape.
     */
    private void submitTaskList(String signList) {
        OrderSubmitRequest orderSubmitRequest = new OrderSubmitRequest();
        orderSubmitRequest.setChain(chain);
        orderSubmitRequest.setSymbol(symbol);
        orderSubmitRequest.setOrderType(56);
        orderSubmitRequest.setTempOrderId(tempOrderId);
        orderSubmitRequest.setNotes(null);
        List<OrderSubmitItemRequest> taskItems = JsonUtils.fromJsonType(signList, new RewardsOrderListCallback(this).getType());
        if (taskItems != null) {
            orderSubmitRequest.setTaskList(taskItems);
            submitOrder(orderSubmitRequest);
        }
    }

    /**
     * Final step shared by both routes: it shows the loading dialog, turns the request into a JSON
     * body and posts it to the DAO claim endpoint, with RewardsPaymentCallback receiving the
     * PaymentResultModel on the main thread.
     */
    private void submitOrder(OrderSubmitRequest orderSubmitRequest) {
        showLoadingDialogDefault(this);
        ApiSubscriber<PaymentResultModel> apiSubscriber = new ApiSubscriber<>(this);
        apiSubscriber.setCallback(new RewardsPaymentCallback(this));
        apiSubscriber.setType(PaymentResultModel.class);
        ApiClient.getInstance(this)
                .create(ApiService.class)
                .submitDAOClaim(JsonUtils.toJsonRequestBody(orderSubmitRequest))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiSubscriber);
    }

    /**
     * Local route: it restores the HD wallet from the application's stored wallet with the
     * password and signs every task in taskList. The order is submitted only when the signer
     * returns a non-null list.
     */
    public void signAndSubmit(String password) {
        HDWallet wallet = WalletUtils.restoreWallet(FusionApplication.getInstance().getHdWallet(), password);
        OrderSubmitRequest orderSubmitRequest = new OrderSubmitRequest();
        orderSubmitRequest.setChain(chain);
        orderSubmitRequest.setSymbol(symbol);
        orderSubmitRequest.setOrderType(56);
        orderSubmitRequest.setTempOrderId(tempOrderId);
        orderSubmitRequest.setNotes(null);
        List<OrderSubmitItemRequest> taskItems = TransactionSigner.signTasksNoModel(this, wallet, taskList.getTaskVoList());
        if (taskItems != null) {
            orderSubmitRequest.setTaskList(taskItems);
            submitOrder(orderSubmitRequest);
        }
    }

    /**
     * Acts only on RESULT_OK with data. 1006 delivers a password, 2023 delivers the NFC-signed
     * list, and 2001 reloads the claim path for the stored period. An OK result without data is
     * ignored, and a non-OK result for 2023 shows the NFC tip toast.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 1006:
                    String password = data.getStringExtra(AppStringDecoder.decode(-162858592519373L));
                    // An empty or missing password ends the claim here with no feedback.
                    if (!TextUtils.isEmpty(password)) {
                        // User type 4 signs the claim on the NFC card
                        if (FusionApplication.getInstance().getUserType() == 4) {
                            Intent intent = new Intent();
                            // SINGLE_TOP lets an NFCActivity already on top take this intent
                            // instead of a second instance being started.
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            // The extras carry the sign-hash command as its enum ordinal, the
                            // password as UTF-8 bytes, the unsigned tasks as JSON and a false
                            // flag.
                            intent.putExtra(AppStringDecoder.decode(-88731751957709L), CommandType.CMD_SIGN_HASH.ordinal());
                            intent.putExtra(AppStringDecoder.decode(-88766111696077L), password.getBytes(StandardCharsets.UTF_8));
                            intent.putExtra(AppStringDecoder.decode(-88783291565261L), JsonUtils.toJsonString(taskList.getTaskVoList()));
                            intent.putExtra(AppStringDecoder.decode(-88864895943885L), false);
                            intent.setClass(this, NFCActivity.class);
                            startActivityForResult(intent, 2023);
                        } else {
                            signAndSubmit(password);
                        }
                    }
                    break;
                case 2001:
                    loadClaimPath(period);
                    break;
                case 2023:
                    String signList = data.getStringExtra(AppStringDecoder.decode(-88933615420621L));
                    submitTaskList(signList);
                    break;
            }
        } else if (resultCode != RESULT_OK) {
            if (requestCode == 2023) {
                showToastById(R.string.tip_nfc_mnemonic_empty);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == backButton32) {
            finish();
        } else if (v == addStakingButton) {
            Intent intent = new Intent()
                    .setClass(this, DaoAddStakingActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_dao_rewards);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.common_bg_color_white, true);
        backButton32 = findViewById(R.id.ll_back);
        addStakingButton = findViewById(R.id.rl_add_staking);
        progressView = findViewById(R.id.progress_bar);
        recyclerView = findViewById(R.id.rv_command_list);
        emptyView = findViewById(R.id.empty_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);
        taskAdapter = new ClaimableAdapter(this);
        recyclerView.setAdapter(taskAdapter);
        claimLoader = new HintPopup(this);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        backButton32.setOnClickListener(this);
        addStakingButton.setOnClickListener(this);
        // The adapter reports an entry through onClaimableLoaded, and that starts the claim path
        // request.
        taskAdapter.setListener(this::onClaimableLoaded);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Only the dashboard is fetched at start; the claim path waits for the adapter callback.
        loadDashboard();
    }
}
