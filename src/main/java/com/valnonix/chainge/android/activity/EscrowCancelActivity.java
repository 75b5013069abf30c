/*
 * Displays one escrow's counterpart and token amounts and drives its cancellation through a series
 * of server requests and result screens. initData takes the escrow id from the intent bundle and
 * loads the escrow detail. showEscrowDetail renders that detail and records the escrow status in
 * orderType, which later decides what is shown and which order type is submitted. Tapping the
 * cancel button requests a cancel path, and later steps arrive through onActivityResult, keyed by
 * request code. There, a wallet password either signs and submits the cancel tasks or first
 * requests a Solana nonce account path. Each network call runs on the io scheduler and delivers
 * its result on the main thread to a callback object that holds this activity.
 */
package com.valnonix.chainge.android.activity;

import app.util.TransactionSigner;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnonix.chainge.android.api.ApiService;
import app.callback2.ApiSubscriber;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import strings.AppStringDecoder;
import app.util.AppUtils;
import app.util.ImageLoadUtils;
import app.util.JsonUtils;
import app.util.ResourceHelper;
import app.wallet.WalletUtils;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.entity.EscrowData;
import com.valnonix.chainge.android.entity.EscrowDetailModel;
import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;
import com.valnonix.chainge.android.entity.OrderSubmitRequest;
import com.valnonix.chainge.android.entity.PaymentResultModel;
import com.valnonix.chainge.android.entity.SolanaAccountModel;
import com.valnonix.chainge.android.entity.TransactionTaskVoList;
import com.valnonix.chainge.android.pro.R;
import com.valnonix.chainge.android.view.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import wallet.core.jni.HDWallet;
import app.callback2.ApiClient;

/**
 * Both the back and cancel views are handled in onClick, because initListener registers this
 * activity as the listener for each of them.
 */
public class EscrowCancelActivity extends FusionBaseActivity implements View.OnClickListener{

    LinearLayout backButton45;
    private TextView counterpartName;
    private CircleImageView counterpartAvatar;
    private ImageView tokenAIcon;
    private TextView tokenAAmountText;
    private ImageView dealIcon;
    private TextView dealAmountText;
    private ImageView tokenBIcon;
    private TextView tokenBAmountText;
    private LinearLayout cancelButton;
    private TextView actionText;
    private LinearLayout tokenBRow;
    private TextView tokenBTitle;
    /**
     * The id read in initData; it is reused by loadEscrowCancelPath on every cancel tap and on the
     * 2001 result, so it must stay set for the activity's lifetime.
     */
    private String escrowId;

    /**
     * Holds the escrow status copied in showEscrowDetail and stays 0 until the detail arrives; it
     * controls token B visibility and the order type that submitOrder sends.
     */
    private int orderType;

    EscrowDetailModel escrowDetail;
    /**
     * submitOrder reads this task list and tempOrderId. No method in this class assigns either
     * field, so both must be filled through package access before the 1006 password result
     * arrives.
     */
    TransactionTaskVoList transactionTask;
    String tempOrderId;
    /**
     * Restores the HD wallet from the stored key with the password, builds the request and signs
     * every task in transactionTask. Only when signing returns a list does it grey out the cancel
     * button and post the cancel; a null result leaves the button enabled and sends nothing.
     */
    private void submitOrder(String walletPassword){
        HDWallet srcWallet = WalletUtils.restoreWallet(FusionApplication.getInstance().getWalletKey(), walletPassword);
        OrderSubmitRequest request = new OrderSubmitRequest();
        request.setChain(AppStringDecoder.decode(-67239735608525L));
        request.setSymbol(AppStringDecoder.decode(-67256915477709L));
        // Maps the escrow status to the submitted order type: status 2 gives 26, and any other
        // status, such as 0, 1 or 3, gives 25. The local variable shadows the field.
        int orderType = this.orderType == 2 ? 26 : 25;
        request.setOrderType(orderType);
        request.setTempOrderId(tempOrderId);

        List<OrderSubmitItemRequest> receiveJson = TransactionSigner.signTasksNoModel(this,srcWallet,transactionTask.getTaskVoList());
        if(receiveJson != null){
            // Disabling the button before submitting stops a second tap from starting another
            // cancel path request while this submission is pending.
            setActionEnabled(false);
            request.setTaskList(receiveJson);
            submitEscrowCancel2(request);
        }

    }



    /**
     * Stores the escrow and its status, then fills the counterpart, token A and deal rows. Token B
     * is filled only for statuses other than 0 and 1.
     */
    final void showEscrowDetail(EscrowDetailModel escrow) {
        escrowDetail = escrow;
        orderType = escrow.getEscrowStatus();
        ImageLoadUtils.loadImageMedium(this, escrow.getCounterpartIcon(),
                counterpartAvatar, R.drawable.ic_default_avatar);
        counterpartName.setText(escrow.getName());

        String tokenAAmount = escrow.getTokenAAmount();
        tokenAAmountText.setText(getString(R.string.holding_value,
                AppUtils.formatGroupedNumber(tokenAAmount), escrow.getTokenA()));
        // A bundled icon is used when the token symbol resolves to a resource id above 0.
        // Otherwise the icon URL is loaded, with a default image as placeholder.
        int escrowTokenAIcon = ResourceHelper.getSolidIconId(this, escrow.getTokenA());
        if (escrowTokenAIcon > 0) {
            tokenAIcon.setImageResource(escrowTokenAIcon);
        } else {
            ImageLoadUtils.loadImageSmall(this, escrow.getTokenAIcon(),
                    tokenAIcon, R.drawable.ic_default_icon);
        }

        String dealAmount = escrow.getDealAmount();
        dealAmountText.setText(getString(R.string.holding_value,
                AppUtils.formatGroupedNumber(dealAmount), escrow.getDealToken()));

        int escrowDealIcon = ResourceHelper.getSolidIconId(this, escrow.getDealToken());
        if (escrowDealIcon > 0) {
            dealIcon.setImageResource(escrowDealIcon);
        } else {
            ImageLoadUtils.loadImageSmall(this, escrow.getDealIcon(),
                    dealIcon, R.drawable.ic_default_icon);
        }

        // Statuses 0 and 1 hide both the token B title and its row. For example, status 1 shows
        // only token A and the deal, while status 2 shows all three rows.
        if (orderType != 0 && orderType != 1) {

            String tokenBAmount = escrow.getTokenBAmount();
            tokenBAmountText.setText(getString(R.string.holding_value,
                    AppUtils.formatGroupedNumber(tokenBAmount), escrow.getTokenB()));
            int escrowTokenBIcon = ResourceHelper.getSolidIconId(this, escrow.getTokenB());
            if (escrowTokenBIcon > 0) {
                tokenBIcon.setImageResource(escrowTokenBIcon);
            } else {
                ImageLoadUtils.loadImageSmall(this, escrow.getTokenBIcon(),
                        tokenBIcon, com.valnonix.chainge.android.pro.R.drawable.ic_coin_small);
            }
        } else {
            tokenBTitle.setVisibility(View.GONE);
            tokenBRow.setVisibility(View.GONE);
        }

    }

    /**
     * Changes clickability together with the background (green or grey) and the text colour (white
     * or grey), so the button's look always matches whether it responds.
     */
    final void setActionEnabled(boolean isEnable) {
        cancelButton.setClickable(isEnable);
        cancelButton.setBackgroundResource(isEnable ?
                com.valnonix.chainge.android.pro.R.drawable.bg_rect_btn_green_corner100 : com.valnonix.chainge.android.pro.R.drawable.bg_rect_btn_grey_corner100);
        actionText.setTextColor(getColor(isEnable ? R.color.white : R.color.grey_f6f5));
    }

    /**
     * Restores the wallet, derives a Solana account from it, and posts the account's address, its
     * address list and the devWithdraw flag to fetch the nonce account creation path. The callback
     * is given the password, the restored wallet and the derived account along with the response.
     */
    public void requestNonceAccountPath(String walletPassword, boolean devWithdraw){
        HDWallet srcWallet = WalletUtils.restoreWallet(FusionApplication.getInstance().getWalletKey(), walletPassword);
        SolanaAccountModel solanaAccountModel = TransactionSigner.createSolanaAccount(srcWallet);

        Map<String,Object> params = new HashMap<>();
        params.put(AppStringDecoder.decode(-67278390314189L),solanaAccountModel.getAddress());
        params.put(AppStringDecoder.decode(-67312750052557L),solanaAccountModel.getAddressList());
        params.put(AppStringDecoder.decode(-67398649398477L), devWithdraw);
        ApiSubscriber<TransactionTaskVoList> subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new EscrowCancelNoncePathCallback(this,walletPassword,srcWallet,solanaAccountModel));
        subscriber.setType(TransactionTaskVoList.class);
        ApiClient.getInstance(this)
                .create(ApiService.class)
                .getSolanaCreateNonceAccountPath(JsonUtils.toJsonRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Shows the loading dialog, then queries the escrow detail by id. The response goes to
     * EscrowCancelDetailCallback on the main thread.
     */
    public void loadEscrowDetail(String escrowId) {
        showLoadingDialogDefault(this);
        Map<String, String> query = new HashMap<>();
        query.put(AppStringDecoder.decode(-66977742603469L), escrowId);
        ApiSubscriber<EscrowData> subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new EscrowCancelDetailCallback(this));
        subscriber.setType(EscrowData.class);

        ApiClient.getInstance(this)
                .create(ApiService.class).getEscrowDetail(query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //获取路径
    public void loadEscrowCancelPath(String escrowId, boolean solanaNonceCheck) {
        // solanaNonceCheck is false when the cancel button is tapped and true when the request is
        // retried after the 2001 result. The response goes to EscrowGasCheckCallback.
        showLoadingDialogDefault(this);
        Map<String, Object> postData = new HashMap<>();
        postData.put(AppStringDecoder.decode(-67016397309133L), escrowId);
        postData.put(AppStringDecoder.decode(-67055052014797L), solanaNonceCheck);
        ApiSubscriber<TransactionTaskVoList> subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new EscrowGasCheckCallback(this));
        subscriber.setType(TransactionTaskVoList.class);

        ApiClient.getInstance(this)
                .create(ApiService.class).getEscrowCancelPath(postData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //提交创建 Solana nonce 账户
    final void createSolanaNonceAccount(OrderSubmitRequest orderSubmitRequest) {
        // Unlike the other requests, this one shows no loading dialog before posting. Its payment
        // result goes to EscrowCancelCallback.
        ApiSubscriber<PaymentResultModel> subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new EscrowCancelCallback(this));
        subscriber.setType(PaymentResultModel.class);
        ApiClient.getInstance(this)
                .create(ApiService.class)
                .submitSolanaCreateNonceAccount(JsonUtils.toJsonRequestBody(orderSubmitRequest))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

    }

    /**
     * Last step of the cancel flow: posts the signed task list, and ReleaseFundsCallback receives
     * the payment result.
     */
    private void submitEscrowCancel2(OrderSubmitRequest orderSubmitRequest) {
        showLoadingDialogDefault(this);
        ApiSubscriber<PaymentResultModel> subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new ReleaseFundsCallback(this));
        subscriber.setType(PaymentResultModel.class);
        ApiClient.getInstance(this)
                .create(ApiService.class)
                .submitEscrowCancel(JsonUtils.toJsonRequestBody(orderSubmitRequest))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the layout is set here. initListener depends on initView having run first, because
        // it uses the backButton45 and cancelButton views that initView looks up.
        setContentView(R.layout.activity_escrow_cancel);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.white, true);

        backButton45 = (LinearLayout) findViewById(R.id.back_button45);
        counterpartName = (TextView) findViewById(R.id.counterpart_name);
        counterpartAvatar = (CircleImageView) findViewById(R.id.counterpart_avatar);
        dealIcon = (ImageView) findViewById(R.id.deal_icon);
        dealAmountText = (TextView) findViewById(R.id.deal_amount_text);
        tokenAIcon = (ImageView) findViewById(R.id.token_a_icon);
        tokenAAmountText = (TextView) findViewById(R.id.token_a_amount_text);
        tokenBIcon = (ImageView) findViewById(R.id.token_b_icon);
        tokenBAmountText = (TextView) findViewById(R.id.token_b_amount_text);
        cancelButton = (LinearLayout) findViewById(R.id.cancel_button);
        actionText = (TextView) findViewById(R.id.action_text);
        tokenBRow = (LinearLayout) findViewById(R.id.token_b_row);
        tokenBTitle = (TextView) findViewById(R.id.token_b_title);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {

        backButton45.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntentBundle();
        if (bundle != null) {
            // When the activity starts without a bundle, a fixed decoded fallback id is used
            // instead.
            escrowId = bundle.getString(AppStringDecoder.decode(-66934792930509L));
        } else {
            escrowId = AppStringDecoder.decode(-66973447636173L);
        }
        // An empty id skips the detail request, which leaves every row of the screen unfilled.
        if (!TextUtils.isEmpty(escrowId)) {
            loadEscrowDetail(escrowId);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and null data are ignored for every request code, including 2001,
        // which reads nothing from data.
        if (data == null || resultCode != RESULT_OK) {
            return;
        }
        // 1006 carries the password used to sign the cancel tasks and submit them.
        if(requestCode == 1006){
            String password = data.getStringExtra(AppStringDecoder.decode(-162858592519373L));
            if(!TextUtils.isEmpty(password)){
                submitOrder(password);
            }
        }else if(requestCode == 12506) {
            String walletPassword = data.getStringExtra(AppStringDecoder.decode(-162858592519373L));
            if (!TextUtils.isEmpty(walletPassword)) {
                requestNonceAccountPath(walletPassword,false);
            }
        }else if(requestCode == 2001){
            // Requests the cancel path again, this time with the Solana nonce check turned on.
            loadEscrowCancelPath(escrowId, true);
        }else if(requestCode == 2004) {
            String walletPassword = data.getStringExtra(AppStringDecoder.decode(-149969395664077L));
            if(!TextUtils.isEmpty(walletPassword)) {
                requestNonceAccountPath(walletPassword, true);
            }
        }
    }

    @Override
    public void onClick(View view){
        // Views are compared by identity because both views share this one listener.
        if (view == backButton45) {
            finish();
        }else if (view == cancelButton) {
            loadEscrowCancelPath(escrowId, false);
        }
    }

}
