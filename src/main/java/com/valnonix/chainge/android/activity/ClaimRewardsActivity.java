/*
 * Shows a pending reward and claims it through the backend. Tapping submit asks the server for
 * signing tasks. A password that comes back from another screen either signs those tasks locally
 * with the restored HD wallet or passes them to NFCActivity for card signing, and the signed task
 * list is then sent as an order. Solana nonce-account creation and refresh use the same
 * onActivityResult dispatcher, which picks a branch by request code. Every network call subscribes
 * on the RxJava io scheduler and hands its result to a callback object on the main thread.
 */
package com.valnonix.chainge.android.activity;

import strings.AppStringDecoder;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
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

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.wallet.WalletUtils;
import wallet.core.jni.HDWallet;
import app.util.TransactionSigner;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import app.callback2.ApiClient;
import com.valnonix.chainge.android.api.ApiService;
import app.callback2.ApiSubscriber;
import app.util.AppUtils;
import app.util.JsonUtils;
import app.util.ResourceHelper;

/**
 * @Description 领取奖励
 *
 */
public class ClaimRewardsActivity extends FusionBaseActivity implements View.OnClickListener {
    /**
     * Reward amount as a decimal string, read from the intent. It feeds the title, the zero check
     * and the claim request parameters.
     */
    String extras;
    /**
     * Holds the title text built by ResourceHelper from the chain id and symbol, not an address
     * read from the wallet.
     */
    String walletAddress;
    private int rewardType;
    private String symbol;
    /**
     * Stays 0 unless the intent bundle supplies a chain id, because initData passes the current
     * value as the default.
     */
    private int rewardChainId;
    private Bundle intentBundle;
    private TextView titleText;
    private LinearLayout submitButton;
    private LinearLayout closeLayout;
    /**
     * Current claim tasks. Both order builders and the NFC hand-off read this, so it must be set
     * before a password result arrives.
     */
    TransactionTaskVoList taskVoList;
    /**
     * Attached to every submitted order so the server can match it to the claim.
     */
    String tempOrderId;

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.white, true);
        closeLayout = findViewById(R.id.layout_close);
        titleText = findViewById(R.id.title);
        submitButton = findViewById(R.id.button);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        // Click handling depends on onCreate2 having already looked up both views, otherwise these
        // calls hit null fields.
        closeLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        intentBundle = getIntentBundle();
        if (null != intentBundle) {
            rewardType = intentBundle.getInt(AppStringDecoder.decode(-37991008322765L));
            extras = intentBundle.getString(AppStringDecoder.decode(-38953080997069L));
            symbol = intentBundle.getString(AppStringDecoder.decode(-39043275310285L));
            // Passing the field as the default keeps its previous value when the key is missing.
            rewardChainId = intentBundle.getInt(AppStringDecoder.decode(-38167101981901L), rewardChainId);
        }
        String addressShowTitle = ResourceHelper.getTitleText(this,
                rewardChainId,
                !TextUtils.isEmpty(symbol) ? symbol : AppStringDecoder.decode(-38218641589453L));
        walletAddress = addressShowTitle;

        titleText.setText(getString(R.string.format_two,
                AppUtils.formatSmallPrice(extras),
                walletAddress));

        // Parsing the amount decides whether a claim is possible. For example, "0" or "-1" hides
        // the submit button, while "0.5" shows it.
        BigDecimal decimal = new BigDecimal(extras);
        if (decimal.compareTo(BigDecimal.ZERO) <= 0) {
            submitButton.setVisibility(View.GONE);
        } else {
            submitButton.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or data-less results are ignored, so every branch below can assume a non-null
        // intent.
        if (null == data || resultCode != RESULT_OK) {
            return;
        }
        // Request 1006 returns the wallet password. User type 4 signs on a card through
        // NFCActivity; everyone else signs in this activity.
        if (requestCode == 1006) {
            String msgText = data.getStringExtra(AppStringDecoder.decode(-162858592519373L));
            if (!TextUtils.isEmpty(msgText)) {
                FusionApplication fusionApplication = FusionApplication.getInstance();
                if (fusionApplication.getUserType() == 4) {

                    Intent nfcIntent = new Intent();
                    nfcIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    nfcIntent.putExtra(AppStringDecoder.decode(-88731751957709L), CommandType.CMD_SIGN_HASH.ordinal());
                    // The password goes to the NFC screen as UTF-8 bytes, and the task list goes
                    // as JSON so the card flow can sign it. The reply arrives under request code
                    // 2023.
                    nfcIntent.putExtra(AppStringDecoder.decode(-88766111696077L), msgText.getBytes(StandardCharsets.UTF_8));
                    nfcIntent.putExtra(AppStringDecoder.decode(-88783291565261L), JsonUtils.toJsonString(taskVoList.getTaskVoList()));
                    nfcIntent.putExtra(AppStringDecoder.decode(-88864895943885L), false);
                    nfcIntent.setClass(this, NFCActivity.class);
                    this.startActivityForResult(nfcIntent, 2023);
                } else {
                    createClaimOrder(msgText);
                }
            }
        } else if (requestCode == 12506) { // 创建nonce account
            String msgText = data.getStringExtra(AppStringDecoder.decode(-162858592519373L));
            if (!TextUtils.isEmpty(msgText)) {
                requestSolanaNonceAccount(msgText, false);
            }
        } else if (requestCode == 2001) {
            requestDexClaimReward(extras, rewardType, true);
        } else if (requestCode == 2004) { // 更新 nonce
            String msgText = data.getStringExtra(AppStringDecoder.decode(-149969395664077L));
            if (!TextUtils.isEmpty(msgText)) {
                requestSolanaNonceAccount(msgText, true);
            }
        } else if (requestCode == 2023) {
            // Handles the NFC screen's reply: a JSON list of signed tasks that is turned into an
            // order.
            String msgText = data.getStringExtra(AppStringDecoder.decode(-88933615420621L));
            handleSignedOrder(msgText);
        }
    }

    /**
     * Posts amount, reward type and nonce-update flag as a map and shows a loading dialog first.
     * The task list comes back to ClaimRewardsOrderCallback on the main thread. Exceptions raised
     * while building the call are printed and not rethrown.
     */
    private void requestDexClaimReward(String extras, int rewardType, boolean updateNonceCount) {
        try {
            showLoadingDialogDefault(this);
            Map<String, Object> params = new HashMap<>();
            params.put(AppStringDecoder.decode(-38257296295117L), extras);
            params.put(AppStringDecoder.decode(-38287361066189L), rewardType);
            params.put(AppStringDecoder.decode(-38317425837261L), updateNonceCount);

            final ApiSubscriber<TransactionTaskVoList> subscriber = new ApiSubscriber<TransactionTaskVoList>(this);
            subscriber.setCallback(new ClaimRewardsOrderCallback(this));
            subscriber.setType(TransactionTaskVoList.class);
            ApiClient.getInstance(this)
                    .create(ApiService.class)
                    .getDexClaimRewardPath(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void createClaimOrder(String pwd) {
        // Disabling submit before the slow wallet restore and signing keeps repeat taps from
        // starting a second order. Every path that does not reach submitDexClaim turns it back on.
        setSubmitEnabled(false);
        HDWallet hdWallet = WalletUtils.restoreWallet(FusionApplication.getInstance().getWalletData(), pwd);

        OrderSubmitRequest submitRequest = new OrderSubmitRequest();

        String chainName = AppStringDecoder.decode(-38746922566861L);
        submitRequest.setChain(chainName);
        submitRequest.setSymbol(symbol);
        submitRequest.setOrderType(12);
        submitRequest.setTempOrderId(tempOrderId);
        // Signs each task with the restored wallet. A null result means signing gave nothing to
        // send, so the order is dropped and the button is re-enabled.
        List<OrderSubmitItemRequest> orderItemRequests =
                TransactionSigner.signTasksNoModel(this, hdWallet, taskVoList.getTaskVoList());
        if (orderItemRequests != null) {
            submitRequest.setTaskList(orderItemRequests);
            submitDexClaim(submitRequest);
        } else {
            setSubmitEnabled(true);
        }
    }

    /**
     * 提交在sol链上创建nonce account的请求
     *
     * @param submitRequest
     */
    final void submitSolanaNonceAccount(OrderSubmitRequest submitRequest) {
        // The payment result goes to ClaimRewardsPaymentCallback, which runs on the main thread.
        final ApiSubscriber<PaymentResultModel> subscriber = new ApiSubscriber<PaymentResultModel>(this);
        subscriber.setCallback(new ClaimRewardsPaymentCallback(this));
        subscriber.setType(PaymentResultModel.class);
        ApiClient.getInstance(this)
                .create(ApiService.class)
                .submitSolanaCreateNonceAccount(JsonUtils.toJsonRequestBody(submitRequest))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Sends the finished order as a JSON body behind a loading dialog. The outcome goes to
     * ClaimRewardsDexCallback.
     */
    private void submitDexClaim(OrderSubmitRequest orderSubmitRequest) {
        showLoadingDialogDefault(this);
        final ApiSubscriber<DexResultModel> subscriber = new ApiSubscriber<DexResultModel>(this);
        subscriber.setCallback(new ClaimRewardsDexCallback(this));
        subscriber.setType(DexResultModel.class);
        ApiClient.getInstance(this)
                .create(ApiService.class)
                .submitDexClaimReward(JsonUtils.toJsonRequestBody(orderSubmitRequest))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Builds the same kind of order as createClaimOrder but uses the task list already signed by
     * the NFC flow, taken from JSON, instead of signing here. It uses its own decoded chain name.
     */
    private void handleSignedOrder(String result) {
        OrderSubmitRequest submitRequest = new OrderSubmitRequest();
        String chainName = AppStringDecoder.decode(-38729742697677L);
        submitRequest.setChain(chainName);
        submitRequest.setSymbol(symbol);
        submitRequest.setOrderType(12);
        submitRequest.setTempOrderId(tempOrderId);

        // ClaimRewardsTaskListType provides the generic list type so the JSON becomes
        // OrderSubmitItemRequest items. If parsing yields null, no order is sent.
        List<OrderSubmitItemRequest> list = JsonUtils.fromJsonType(result, new ClaimRewardsTaskListType(this).getType());

        if (list != null) {
            submitRequest.setTaskList(list);
            submitDexClaim(submitRequest);
        } else {
            setSubmitEnabled(true);
        }
    }

    /**
     * Keeps clickability and background in step so a disabled button also looks disabled.
     */
    final void setSubmitEnabled(boolean enable) {
        submitButton.setClickable(enable);
        submitButton.setBackgroundResource(enable ? R.drawable.bg_button_enabled : R.drawable.bg_button_disabled);
    }

    /**
     * Derives a Solana account from the restored wallet and asks the server for the tasks that
     * create or refresh its nonce account. The password, wallet and account are passed to
     * ClaimRewardsTaskCallback with the response so it can continue without asking again.
     */
    public void requestSolanaNonceAccount(String pwd, boolean updateNonceCount) {
        HDWallet hdWallet = WalletUtils.restoreWallet(FusionApplication.getInstance().getWalletData(), pwd);
        SolanaAccountModel accountModel = TransactionSigner.createSolanaAccount(hdWallet);
        Map<String, Object> params = new HashMap<>();
        params.put(AppStringDecoder.decode(-38764102436045L), accountModel.getAddress());
        params.put(AppStringDecoder.decode(-38798462174413L), accountModel.getAddressList());
        params.put(AppStringDecoder.decode(-38884361520333L), updateNonceCount);

        final ApiSubscriber<TransactionTaskVoList> subscriberDappSignTaskVoListTwo =
                new ApiSubscriber<TransactionTaskVoList>(ClaimRewardsActivity.this);
        subscriberDappSignTaskVoListTwo.setCallback(new ClaimRewardsTaskCallback(this, pwd, hdWallet,
                accountModel));
        subscriberDappSignTaskVoListTwo.setType(
                TransactionTaskVoList.class);

        ApiClient.getInstance(this)
                .create(ApiService.class)
                .getSolanaCreateNonceAccountPath(JsonUtils.toJsonRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriberDappSignTaskVoListTwo);
    }

    @Override
    public void onClick(View v) {
        if (v == closeLayout) {
            finish();
        } else if (v == submitButton) {
            // A direct tap always starts with the nonce-update flag false. Request code 2001 is
            // the path that sends true.
            requestDexClaimReward(extras, rewardType, false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout whose ids onCreate2 looks up.
        setContentView(R.layout.activity_claim_rewards);
    }
}
