/*
 * Shows an escrow's details and drives the release of its funds through the server. initData takes
 * the escrow id from the launch bundle and loadEscrowDetail fetches the details, while
 * bindEscrowDetail fills the views from a detail model. Tapping submit requests the release
 * transaction path through requestEscrowAcceptPath, and password results returned to
 * onActivityResult either sign taskVoList into an order for submitEscrowAccept2 or restore the
 * wallet to request a Solana nonce-account path. Each request runs on the IO scheduler and reports
 * to a callback object on the main thread; taskVoList and tempOrderId are read at signing time, so
 * they must already hold the current task list and order number.
 */
package com.valnonix.chainge.android.activity;

import app.util.TransactionSigner;
import strings.AppStringDecoder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.EscrowData;
import com.valnonix.chainge.android.entity.EscrowDetailModel;
import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;
import com.valnonix.chainge.android.entity.OrderSubmitRequest;
import com.valnonix.chainge.android.entity.PaymentResultModel;
import com.valnonix.chainge.android.entity.SolanaAccountModel;
import com.valnonix.chainge.android.entity.TransactionTaskVoList;
import com.valnonix.chainge.android.view.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.wallet.WalletUtils;
import wallet.core.jni.HDWallet;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import app.callback2.ApiClient;
import com.valnonix.chainge.android.api.ApiService;
import app.callback2.ApiSubscriber;
import app.util.AppUtils;
import app.util.ImageLoadUtils;
import app.util.JsonUtils;
import app.util.ResourceHelper;

// 托管放款页面：展示托管详情，并发起放款签名与提交流程。
public class EscrowReleaseFundsActivity extends FusionBaseActivity implements View.OnClickListener {

    // 页面返回按钮，点击后关闭页面。
    LinearLayout backButton;
    // 对手方头像。
    private CircleImageView counterpartIcon;
    // 随提交按钮可用状态切换文字颜色的文本。
    private TextView cancelButtonText;

    // 成交数量与币种。
    private TextView dealAmountText;

    // 成交币图标。
    private ImageView dealIcon;
    // Token B 图标。
    private ImageView dealTokenIcon;
    // Token B 数量与币种。
    private TextView dealTokenText;
    // 托管详情，加载完成后绑定到界面。
    EscrowDetailModel escrowDetail;
    // 托管 ID，从页面参数读取。
    private String escrowId;
    // 对手方名称。
    private TextView nameText;

    // 提交按钮，点击后请求放款交易路径。
    private LinearLayout submitButton;
    // 交易任务列表，签名时据此构建提交任务。
    TransactionTaskVoList taskVoList;
    // 临时订单号，提交订单时携带。
    String tempOrderId;
    // Token A 数量与币种。
    private TextView tokenAAmountText;

    // Token A 图标。
    private ImageView tokenAIcon;

    /**
     * 将托管详情绑定到界面：对手方信息、Token A、成交币与 Token B 的数量和图标。
     * 本地有对应图标资源时直接使用，否则加载网络图标。
     */
    final void bindEscrowDetail(EscrowDetailModel escrowDetail) {
        this.escrowDetail = escrowDetail;
        ImageLoadUtils.loadImageMedium(this, escrowDetail.getCounterpartIcon(), counterpartIcon, R.drawable.avatar_counterpart_default);
        nameText.setText(escrowDetail.getName());

        String token = escrowDetail.getTokenAAmount();
        // Passes the grouped amount and the symbol as the two format arguments of
        // R.string.format_two; the same pattern is repeated for the deal amount and Token B.
        tokenAAmountText.setText(this.getString(R.string.format_two,
                AppUtils.formatGroupedNumber(token), escrowDetail.getTokenA()));
        // A positive id means a bundled icon exists for the symbol. Zero or less falls back to
        // loading the model's icon URL with a placeholder; a returned 0, which is never a valid
        // resource id, takes the remote path.
        int iconRes = ResourceHelper.getSolidIconId(this, escrowDetail.getTokenA());
        if (iconRes > 0) {
            tokenAIcon.setImageResource(iconRes);
        } else {
            ImageLoadUtils.loadImageSmall(this, escrowDetail.getTokenAIcon(), tokenAIcon, R.drawable.ic_token_placeholder);
        }

        String amount = this.getString(R.string.format_two,
                AppUtils.formatGroupedNumber(escrowDetail.getDealAmount()), escrowDetail.getDealToken());
        dealAmountText.setText(amount);
        // The same int is reused for the deal token and then for Token B, so each block must
        // reassign it before testing it.
        iconRes = ResourceHelper.getSolidIconId(this, escrowDetail.getDealToken());
        if (iconRes > 0) {
            dealIcon.setImageResource(iconRes);
        } else {
            ImageLoadUtils.loadImageSmall(this, escrowDetail.getDealIcon(), dealIcon, R.drawable.ic_token_placeholder);
        }

        String token2 = escrowDetail.getTokenBAmount();
        dealTokenText.setText(this.getString(R.string.format_two,
                AppUtils.formatGroupedNumber(token2), escrowDetail.getTokenB()));
        iconRes = ResourceHelper.getSolidIconId(this, escrowDetail.getTokenB());
        if (iconRes > 0) {
            dealTokenIcon.setImageResource(iconRes);
        } else {
            ImageLoadUtils.loadImageSmall(this, escrowDetail.getTokenBIcon(), dealTokenIcon,
                    R.drawable.bg_confirm_inactive);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String orderId;
        Bundle bundle = getIntentBundle();
        if (bundle != null) {
            // Without a launch bundle, a fixed decoded default is used in place of the bundle
            // value.
            orderId = bundle.getString(AppStringDecoder.decode(-76010058826957L));
        } else {
            orderId = AppStringDecoder.decode(-76048713532621L);
        }

        this.escrowId = orderId;
        // A null or empty id skips the detail request and leaves the views unfilled. escrowId is
        // still stored, so a later submit tap sends that same value.
        if (!TextUtils.isEmpty(orderId)) {
            loadEscrowDetail(escrowId);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_funds);

    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        // Clears any progress indicator before the views are looked up.
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.white, true);

        // The views are looked up here, so onRestoreState, which registers listeners on backButton
        // and submitButton, would throw if it ran before this method.
        backButton = (LinearLayout) findViewById(R.id.section_1);
        nameText = (TextView) findViewById(R.id.name_text);
        counterpartIcon = (CircleImageView) findViewById(R.id.chain_icon);

        tokenAIcon = (ImageView) findViewById(R.id.token_a_icon);
        tokenAAmountText = (TextView) findViewById(R.id.token_a_amount);
        dealIcon = (ImageView) findViewById(R.id.deal_icon);
        dealAmountText = (TextView) findViewById(R.id.deal_amount);
        dealTokenIcon = (ImageView) findViewById(R.id.deal_token_icon);
        dealTokenText = (TextView) findViewById(R.id.deal_token_text);

        submitButton = (LinearLayout) findViewById(R.id.submit_button);
        cancelButtonText = (TextView) findViewById(R.id.cancel_button);

    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);

    }

    /**
     * 返回按钮关闭页面；提交按钮请求放款交易路径。
     */
    @Override
    public void onClick(View view) {
        // Views are matched by identity against the stored references. A first path request from
        // the button passes false, while the retry after request code 2001 passes true.
        if (view == backButton) {
            finish();
        } else if (view == submitButton) {
            requestEscrowAcceptPath(escrowId, false);
        }
    }

    /**
     * 处理验证页面返回的结果，按请求码继续签名提交、创建 nonce 账户或重新请求放款路径。
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are ignored unless the screen returned RESULT_OK with data, even for 2001, which
        // reads nothing from the intent; a cancelled verification leaves the screen unchanged.
        if (data != null && resultCode == Activity.RESULT_OK) {
            if (requestCode == 1006) {
                String password = data.getStringExtra(AppStringDecoder.decode(-162858592519373L));
                // An empty password ends the flow here without signing or any request.
                if (!TextUtils.isEmpty(password)) {
                    signAndSubmitOrder(password);
                }
            } else if (requestCode == 12506) {
                String password = data.getStringExtra(AppStringDecoder.decode(-162858592519373L));
                if (!TextUtils.isEmpty(password)) {
                    requestNonceAccountPath(password, false);
                }
            } else if (requestCode == 2001) {
                requestEscrowAcceptPath(escrowId, true);
            } else if (requestCode == 2004) {
                // Request code 2004 reads the password under a different extra key than 1006 and
                // 12506, and passes true for the nonce-path flag where 12506 passes false.
                String password = data.getStringExtra(AppStringDecoder.decode(-149969395664077L));
                if (!TextUtils.isEmpty(password)) {
                    requestNonceAccountPath(password, true);
                }
            }
        }
    }

    /**
     * 切换提交按钮的可点击状态、背景和文字颜色。
     */
    final void setSubmitEnabled(boolean enabled) {
        // setClickable(false) keeps taps from reaching onClick, so disabling also blocks
        // resubmission. The background and the text color of cancelButtonText switch together.
        submitButton.setClickable(enabled);
        submitButton.setBackgroundResource(enabled ? R.drawable.bg_confirm_enabled :
                R.drawable.bg_confirm_disabled);
        cancelButtonText.setTextColor(getColor(enabled ? R.color.white : R.color.text_disabled));
    }

    /**
     * 用密码恢复钱包，对任务列表签名后提交放款订单。
     */
    private void signAndSubmitOrder(String password) {
        // The wallet is rebuilt from the application's session key and the entered password on
        // every call; this class keeps no copy of it.
        HDWallet wallet = WalletUtils.restoreWallet(FusionApplication.getInstance().getSessionKey(),
                password);

        OrderSubmitRequest orderRequest;
        orderRequest = new OrderSubmitRequest();
        // Chain and symbol come from decoded constants, and the order type is fixed at 24.
        orderRequest.setChain(AppStringDecoder.decode(-76315001504973L));
        orderRequest.setSymbol(AppStringDecoder.decode(-76332181374157L));
        orderRequest.setOrderType(24);
        orderRequest.setTempOrderId(tempOrderId);
        // Signs the entries of taskVoList's task list with the restored wallet. taskVoList must
        // already be set, or this dereference fails.
        List<OrderSubmitItemRequest> taskList = TransactionSigner.signTasksNoModel(this,
                wallet, taskVoList.getTaskVoList());
        // A null list from the signer stops the flow without a request and without disabling the
        // button, so the user can tap submit again.
        if (taskList != null) {
            // The button is disabled before the request goes out, so a second submission cannot
            // start while this one is in flight.
            setSubmitEnabled(false);
            orderRequest.setTaskList(taskList);
            submitEscrowAccept2(orderRequest);
        }
    }

    /**
     * 显示加载框并提交托管放款订单。
     */
    private void submitEscrowAccept2(OrderSubmitRequest orderRequest) {
        ApiSubscriber<PaymentResultModel> subscriber;
        // The loading dialog is opened before the request, and this method does not close it.
        showLoadingDialogDefault(this);
        subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new EscrowReleaseSubmitCallback(this));
        subscriber.setType(PaymentResultModel.class);
        // The order is serialized to a JSON request body. The call runs on the IO scheduler and
        // delivers to the main thread, where the callback may update views.
        ApiClient.getInstance(this).create(ApiService.class)
                .submitEscrowAccept(JsonUtils.toJsonRequestBody(orderRequest))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    /**
     * 提交创建 Solana nonce 账户的订单。
     */
    final void submitCreateNonceAccount(OrderSubmitRequest orderRequest) {
        ApiSubscriber<PaymentResultModel> subscriber;
        // Unlike the other requests, this one opens no loading dialog of its own.
        subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new EscrowReleaseNonceCallback(this));
        subscriber.setType(PaymentResultModel.class);
        ApiClient.getInstance(this).create(ApiService.class)
                .submitSolanaCreateNonceAccount(JsonUtils.toJsonRequestBody(orderRequest))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    /**
     * 显示加载框并请求托管放款的交易任务路径。
     */
    public void requestEscrowAcceptPath(String escrowOrderId, boolean queryOnly) {
        showLoadingDialogDefault(this);
        Map<String, Object> paramMap = new HashMap<>();
        // The escrow id and the flag go into a plain map handed to getEscrowAcceptPath, not into a
        // JSON body.
        paramMap.put(AppStringDecoder.decode(-76091663205581L), escrowOrderId);
        paramMap.put(AppStringDecoder.decode(-76130317911245L), queryOnly);
        ApiSubscriber<TransactionTaskVoList> subscriber;
        subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new EscrowReleaseCallback(this));
        subscriber.setType(TransactionTaskVoList.class);
        ApiClient.getInstance(this).create(ApiService.class)
                .getEscrowAcceptPath(paramMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    /**
     * 显示加载框并加载托管详情。
     */
    public void loadEscrowDetail(String escrowId) {
        showLoadingDialogDefault(this);

        Map<String, String> paramMap;
        paramMap = new HashMap<>();
        // The id is the only parameter. The returned EscrowData goes to
        // EscrowReleaseDetailCallback, which is constructed with this activity.
        paramMap.put(AppStringDecoder.decode(-76053008499917L), escrowId);
        ApiSubscriber<EscrowData> subscriber;
        subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new EscrowReleaseDetailCallback(this));
        subscriber.setType(EscrowData.class);

        ApiClient.getInstance(this).create(ApiService.class)
                .getEscrowDetail(paramMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    /**
     * 用密码恢复钱包，取得 Solana 账户后请求创建 nonce 账户的交易任务路径。
     */
    public void requestNonceAccountPath(String password, boolean queryOnly) {
        HDWallet wallet = WalletUtils.restoreWallet(FusionApplication.getInstance().getSessionKey(),
                password);
        // The Solana account derived from the restored wallet supplies both the single address and
        // the address list sent to the server.
        SolanaAccountModel accountModel = TransactionSigner.createSolanaAccount(wallet);
        Map<String, Object> paramMap;
        paramMap = new HashMap<>();
        paramMap.put(AppStringDecoder.decode(-76353656210637L), accountModel.getAddress());
        paramMap.put(AppStringDecoder.decode(-76388015949005L), accountModel.getAddressList());
        paramMap.put(AppStringDecoder.decode(-76473915294925L), queryOnly);
        ApiSubscriber<TransactionTaskVoList> subscriber;
        subscriber = new ApiSubscriber<>(this);
        // The password, wallet and account are passed into the callback's constructor along with
        // the activity, so the wallet restored here is the one the callback holds.
        subscriber.setCallback(new EscrowSubmitCallback(this, password, wallet, accountModel));
        subscriber.setType(TransactionTaskVoList.class);
        // Unlike getEscrowAcceptPath, this path request sends its map as a JSON request body.
        ApiClient.getInstance(this).create(ApiService.class)
                .getSolanaCreateNonceAccountPath(JsonUtils.toJsonRequestBody(paramMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
