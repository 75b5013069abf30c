/*
 * Shows an escrow invitation or cancellation request to the counterparty, then drives the
 * wallet-signed transaction that accepts it. Loading runs in order: initData reads the escrow id,
 * loadEscrowDetail fetches the record, and bindEscrowDetail fills the screen and decides whether
 * the submit button is shown and enabled. A tap on submit asks the server for a cancel route
 * (status 4) or a deposit route (any other status). onActivityResult reacts to results coming back
 * from other screens: with a password it signs the tasks held in taskVoList and submits them
 * (submitOrderRequest), or it starts a Solana nonce-account route (requestNonceAccountPath).
 * escrowStatus, taskVoList and tempOrderId are shared state that these steps read.
 */
package com.valnonix.chainge.android.activity;

import com.valnonix.chainge.android.R;
import app.wallet.WalletUtils;
import app.util.TransactionSigner;
import strings.AppStringDecoder;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.entity.EscrowData;
import com.valnonix.chainge.android.entity.EscrowDetailModel;
import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;
import com.valnonix.chainge.android.entity.OrderSubmitRequest;
import com.valnonix.chainge.android.entity.PaymentResultModel;
import com.valnonix.chainge.android.entity.SolanaAccountModel;
import com.valnonix.chainge.android.entity.TransactionTaskVoList;
import com.valnonix.chainge.android.entity.UserAssets;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import wallet.core.jni.HDWallet;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import app.callback2.ApiClient;
import com.valnonix.chainge.android.api.ApiService;
import app.callback2.ApiSubscriber;
import app.util.AppUtils;
import app.util.ImageLoadUtils;
import app.util.JsonUtils;

public class EscrowAcceptOrCancelActivity
        extends FusionBaseActivity
        implements View.OnClickListener {

    LinearLayout backButton44;
    private RelativeLayout detailLayout;
    private LinearLayout submitButton;
    private ImageView counterpartIcon;
    private TextView statusText, counterpartName, counterpartDesc;
    private TextView summaryText, hintText, actionLabel, labelText;
    private TextView tokenBText, dealText, tokenAText;
    private ImageView tokenBIcon, dealIcon, tokenAIcon, submitIcon;
    private LinearLayout tokenBRow, tokenARow;
    private TextView submitText;
    LinearLayout addressRow;
    private LinearLayout tokenBPendingLayout, noTokenBLayout;

    private RelativeLayout copyLayout;
    ImageView copyIcon;
    TextView addressText, copyButton;

    app.popup.HintPopup progressHelper;
    /**
     * Route tasks that submitOrderRequest signs. Nothing in this class assigns it, so it must be
     * set before that method runs, or the call on it throws a NullPointerException.
     */
    TransactionTaskVoList taskVoList;
    /**
     * copyAddress must be non-empty for the copy tap to act. tempOrderId is passed unchanged into
     * the submit request, even when it is null.
     */
    String escrowId, copyAddress, tempOrderId;
    private TextView titleText;
    /**
     * Set by bindEscrowDetail to 1 while the escrow is pending (status 0 or 1) and to 2 otherwise;
     * loadEscrowDetail takes its own role parameter instead of this field.
     */
    int role;
    /**
     * escrowStatus chooses the flow everywhere: 4 leads to the cancel route, cancel submit and
     * order type 27; every other value leads to the deposit route, deposit submit and order type
     * 23.
     */
    private int escrowStatus, sourceType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_accept_cancel_escrow);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        // Views are looked up here, and onRestoreState then attaches listeners to them, so
        // onRestoreState must run after this method or it dereferences null fields.
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.white, true);
        this.backButton44 = this.findViewById(R.id.btn_back);
        this.counterpartIcon = this.findViewById(R.id.img_user_avatar);
        this.titleText = this.findViewById(R.id.tv_escrow_name);
        this.statusText = this.findViewById(R.id.tv_title);
        this.counterpartName = this.findViewById(R.id.tv_user_name);
        this.counterpartDesc = this.findViewById(R.id.tv_escrow_user_name_note);
        this.summaryText = this.findViewById(R.id.tv_cancel_escrow_one_note);
        this.hintText = this.findViewById(R.id.tv_cancel_escrow_two_note);
        this.detailLayout = this.findViewById(R.id.relative_payment_service);
        this.tokenBIcon = this.findViewById(R.id.img_receive);
        this.tokenBText = this.findViewById(R.id.tv_receive);
        this.tokenBRow = this.findViewById(R.id.layout_collateral);
        this.tokenAIcon = this.findViewById(R.id.img_performance_bond);
        this.dealText = this.findViewById(R.id.tv_collateral);
        this.tokenARow = this.findViewById(R.id.layout_performance_bond);
        this.dealIcon = this.findViewById(R.id.img_collateral);
        this.tokenAText = this.findViewById(R.id.tv_performance_bond);
        this.submitButton = this.findViewById(R.id.lay_view_confirm);
        this.submitText = this.findViewById(R.id.tv_accept_cancel);
        this.submitIcon = this.findViewById(R.id.img_right_arrow);
        this.labelText = this.findViewById(R.id.tv_you_will_have);
        this.actionLabel = this.findViewById(R.id.tv_counterpart_will);
        this.addressRow = this.findViewById(R.id.layout_currently_not_enough);
        this.copyIcon = this.findViewById(R.id.img_symbol);
        this.addressText = this.findViewById(R.id.tv_need_amount);
        this.copyLayout = this.findViewById(R.id.relative_copy_address);
        this.copyButton = this.findViewById(R.id.tv_wallet_address);
        this.tokenBPendingLayout = this.findViewById(R.id.layout_token_counterpart);
        this.noTokenBLayout = this.findViewById(R.id.layout_token_counterpart_zero);
        progressHelper = new app.popup.HintPopup(this);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        this.backButton44.setOnClickListener(this);
        this.detailLayout.setOnClickListener(this);
        this.submitButton.setOnClickListener(this);
        this.copyLayout.setOnClickListener(this);
        // Submit stays unclickable until setActionEnabled(true) runs, which happens in
        // bindEscrowDetail when no balance check is needed.
        this.submitButton.setClickable(false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntentBundle();
        // Without a bundle, a decoded default id is used. If that id is empty, initData makes no
        // request and the screen stays unbound.
        this.escrowId = bundle != null
                ? bundle.getString(AppStringDecoder.decode(-64757244511437L))
                : AppStringDecoder.decode(-64795899217101L);
        // sourceType defaults to 0. loadEscrowDetail sends it as a role parameter only when it is
        // positive, so 0 omits that parameter.
        this.sourceType = bundle != null
                ? bundle.getInt(AppStringDecoder.decode(-64800194184397L), 0)
                : 0;
        if (!TextUtils.isEmpty(escrowId)) {
            loadEscrowDetail(escrowId, sourceType);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, or results with no Intent data, are ignored. So are unknown request
        // codes.
        if (data != null && resultCode == RESULT_OK) {
            // Codes 1006 and 12506 read their password under the same decoded key, while 2004 uses
            // a different one. An empty password stops the flow without feedback.
            if (requestCode == 1006) {
                String password = data.getStringExtra(AppStringDecoder.decode(-162858592519373L));
                if (!TextUtils.isEmpty(password)) {
                    submitOrderRequest(password);
                }
            } else if (requestCode == 12506) {
                String password2 = data.getStringExtra(AppStringDecoder.decode(-162858592519373L));
                if (!TextUtils.isEmpty(password2)) {
                    requestNonceAccountPath(password2, false);
                }
            } else if (requestCode == 2001) {
                requestCancelPath(this.escrowId, true);
            } else if (requestCode == 2002) {
                requestDepositPath(this.escrowId, true);
            } else if (requestCode == 2004) {
                String password3 = data.getStringExtra(AppStringDecoder.decode(-149969395664077L));
                if (!TextUtils.isEmpty(password3)) {
                    requestNonceAccountPath(password3, true);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view == this.backButton44) {
            this.finish();
        } else if (view == this.detailLayout) {
            Bundle bundle = new Bundle();
            bundle.putString(AppStringDecoder.decode(-74395151123661L), escrowId);
            openActivityWithBundle(EscrowDetailActivity.class, bundle);
        } else if (view == this.submitButton) {
            // Same branch rule as submitOrderRequest: status 4 requests the cancel route, and
            // anything else (for example 1) requests the deposit route. The first request always
            // sends isOrder false.
            if (this.escrowStatus == 4) {
                requestCancelPath(this.escrowId, false);
            } else {
                requestDepositPath(this.escrowId, false);
            }
        } else if (view == this.copyLayout && !TextUtils.isEmpty(this.copyAddress)) {
            app.util.ClipboardUtils.copyToClipboard(this, this.copyAddress);
            showToastById(R.string.copied_success);
        }
    }

    /**
     * Shows the loading dialog and queries the escrow detail on the IO scheduler.
     * EscrowDataCallback receives the EscrowData on the main thread. Example: role 0 sends only
     * the id, and role 2 adds "2" under the second key.
     */
    public void loadEscrowDetail(String escrowId, int role) {
        showLoadingDialogDefault(this);
        Map<String, String> map = new HashMap<>();
        map.put(AppStringDecoder.decode(-64894683464909L), escrowId);
        if (role > 0) {
            map.put(AppStringDecoder.decode(-64933338170573L), String.valueOf(role));
        }

        ApiSubscriber<EscrowData> subscriber =
                new ApiSubscriber<>(this);
        subscriber.setCallback(new EscrowDataCallback(this));
        subscriber.setType(EscrowData.class);
        ApiClient.getInstance(this).create(ApiService.class)
                .getEscrowDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Asks for the deposit transaction route. The result is typed as TransactionTaskVoList and
     * handed to GasTransactionRouteCallback on the main thread. isOrder is sent as a boolean value
     * in the request map.
     */
    public void requestDepositPath(String escrowId, boolean isOrder) {
        showLoadingDialogDefault(this);
        Map<String, Object> map = new HashMap<>();
        map.put(AppStringDecoder.decode(-64997762680013L), escrowId);
        map.put(AppStringDecoder.decode(-65036417385677L), isOrder);

        ApiSubscriber<TransactionTaskVoList> subscriber =
                new ApiSubscriber<>(this);
        subscriber.setCallback(new GasTransactionRouteCallback(this));
        subscriber.setType(TransactionTaskVoList.class);
        ApiClient.getInstance(this).create(ApiService.class)
                .getEscrowDepositPath(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Same as requestDepositPath but calls the cancel-route endpoint and uses
     * TransactionRouteCallback.
     */
    public void requestCancelPath(String escrowId, boolean isOrder) {
        showLoadingDialogDefault(this);
        Map<String, Object> map = new HashMap<>();
        map.put(AppStringDecoder.decode(-65105136862413L), escrowId);
        map.put(AppStringDecoder.decode(-65143791568077L), isOrder);

        ApiSubscriber<TransactionTaskVoList> subscriber =
                new ApiSubscriber<>(this);
        subscriber.setCallback(new TransactionRouteCallback(this));
        subscriber.setType(TransactionTaskVoList.class);
        ApiClient.getInstance(this).create(ApiService.class)
                .getEscrowCancelPath(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Fills every view from one detail record. The amount getters must return numeric strings: new
     * BigDecimal throws on null or non-numeric text.
     */
    final void bindEscrowDetail(EscrowDetailModel detail) {
        this.escrowStatus = detail.getEscrowStatus();
        String counterpartName = detail.getCounterpartName();
        String name = detail.getName();
        String tokenBAmount = detail.getTokenBAmount();

        this.titleText.setText(detail.getName());
        // Statuses 0 and 1 count as pending (invitation wording, outgoing amounts), and every
        // other status shows cancellation wording with incoming amounts.
        boolean isPending = this.escrowStatus == 0 || this.escrowStatus == 1;
        this.role = isPending ? 1 : 2;

        this.statusText.setText(this.getString(isPending ? R.string.escrow_invitation : R.string.cancellation_request));

        ImageLoadUtils.loadAvatar(
                this, detail.getCounterpartIcon(), this.counterpartIcon, R.drawable.avatar_counterpart_default);

        this.counterpartName.setText(counterpartName);
        this.counterpartDesc.setText(isPending
                ? this.getString(R.string.escrow_invitation_name, counterpartName)
                : this.getString(R.string.wants_cancel_your_escrow));

        // compareTo(ZERO) < 1 means the amount is zero or less. With tokenBAmount "0" a pending
        // escrow shows the no-performance hint, and "5" shows the performance hint. A non-pending
        // escrow shows the cancellation text built from the counterpart and escrow names.
        String hintText = isPending
                ? (new BigDecimal(tokenBAmount).compareTo(BigDecimal.ZERO) < 1
                ? this.getString(R.string.accepting_escrow_not_performance)
                : this.getString(R.string.accepting_escrow_performance))
                : this.getString(R.string.initiated_escrow_cancellation, counterpartName, name);

        this.summaryText.setText(hintText);
        this.hintText.setVisibility(isPending ? View.GONE : View.VISIBLE);

        this.labelText.setText(this.getString(isPending ? R.string.you_will_have_to_pay : R.string.part_will_receive));
        ImageLoadUtils.loadImageMedium(this, detail.getTokenBIcon(), this.tokenBIcon, R.drawable.ic_token_placeholder);

        String tokenBAmountText = this.getString(
                isPending ? R.string.format_amount_out : R.string.format_amount_in,
                AppUtils.formatAmount(tokenBAmount));
        this.tokenBText.setText(this.getString(R.string.format_two, tokenBAmountText, detail.getTokenB()));

        this.actionLabel.setText(this.getString(isPending ? R.string.your_counterparty_already_paid : R.string.your_counterparty));
        ImageLoadUtils.loadImageMedium(this, detail.getDealIcon(), this.dealIcon, R.drawable.ic_token_placeholder);

        String dealAmountText = this.getString(
                isPending ? R.string.format_amount_out : R.string.format_amount_in,
                AppUtils.formatAmount(detail.getDealAmount()));
        this.dealText.setText(this.getString(R.string.format_two, dealAmountText, detail.getDealToken()));

        ImageLoadUtils.loadImageMedium(this, detail.getDealIcon(), this.tokenAIcon, R.drawable.ic_token_placeholder);
        String tokenAAmount = detail.getTokenAAmount();
        // The tokenA row appears only for a strictly positive amount: "0" hides it and "0.1" shows
        // it.
        if (new BigDecimal(tokenAAmount).compareTo(BigDecimal.ZERO) > 0) {
            this.tokenARow.setVisibility(View.VISIBLE);
            String tokenAAmountText = this.getString(
                    isPending ? R.string.format_amount_out : R.string.format_amount_in,
                    AppUtils.formatAmount(tokenAAmount));
            this.tokenAText.setText(this.getString(R.string.format_two, tokenAAmountText, detail.getTokenA()));
            this.submitText.setText(this.getString(isPending ? R.string.accept_the_escrow_invitation : R.string.accept_cancellation));
        } else {
            this.tokenARow.setVisibility(View.GONE);
        }

        // Only statuses 1 and 4 offer the submit button. Status 0 is pending but still hides it,
        // as do other statuses.
        if (this.escrowStatus == 1 || this.escrowStatus == 4) {
            this.submitButton.setVisibility(View.VISIBLE);
            // A pending escrow with no tokenB amount to pay swaps the counterpart token layout for
            // its zero variant.
            if (isPending && new BigDecimal(tokenBAmount).compareTo(BigDecimal.ZERO) < 1) {
                this.tokenBPendingLayout.setVisibility(View.GONE);
                this.noTokenBLayout.setVisibility(View.VISIBLE);
            }

            // A positive tokenB amount needs a balance lookup before submit can be enabled.
            // Otherwise submit is enabled right away.
            if (new BigDecimal(tokenBAmount).compareTo(BigDecimal.ZERO) > 0) {
                loadBalance(detail.getTokenB(), tokenBAmount);
            } else {
                setActionEnabled(true);
            }
        } else {
            this.submitButton.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps clickability, background, text colour and arrow icon in step, so the button never
     * looks enabled while ignoring taps, or the reverse.
     */
    final void setActionEnabled(boolean enabled) {
        this.submitButton.setClickable(enabled);
        this.submitButton.setBackgroundResource(
                enabled ? R.drawable.bg_confirm_enabled : R.drawable.bg_confirm_disabled);
        this.submitText.setTextColor(this.getColor(
                enabled ? R.color.white : R.color.text_disabled));
        this.submitIcon.setImageResource(
                enabled ? R.drawable.ic_next_arrow_enabled : R.drawable.ic_next_arrow_disabled);
    }

    /**
     * Queries the user's balance for one token symbol. EscrowAssetsCallback receives the required
     * amount and the symbol along with the result.
     */
    private void loadBalance(String token, String amount) {
        showLoadingDialogDefault(this);
        ApiSubscriber<UserAssets> subscriber =
                new ApiSubscriber<>(this);
        Map<String, String> map = new HashMap<>();
        map.put(AppStringDecoder.decode(-64967697908941L), token);
        subscriber.setCallback(new EscrowAssetsCallback(this, amount, token));
        subscriber.setType(UserAssets.class);
        ApiClient.getInstance(this).create(ApiService.class)
                .getBalanceBySymbol(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Restores the current wallet with the given password and signs the tasks held in taskVoList.
     * The order type is 27 when escrowStatus is 4 and 23 otherwise.
     */
    private void submitOrderRequest(String password) {
        HDWallet ethWallet = WalletUtils.restoreWallet(
                FusionApplication.getInstance().getCurrentWallet(),
                password);

        OrderSubmitRequest request = new OrderSubmitRequest();
        request.setChain(AppStringDecoder.decode(-65328475161805L));
        request.setSymbol(AppStringDecoder.decode(-65345655030989L));
        request.setOrderType(this.escrowStatus == 4 ? 27 : 23);
        request.setTempOrderId(this.tempOrderId);

        List<OrderSubmitItemRequest> tasks = TransactionSigner.signTasksNoModel(
                this, ethWallet, taskVoList.getTaskVoList());
        // A null task list stops here and nothing is sent. Otherwise submit is disabled before the
        // request goes out, which blocks a second tap from sending it twice.
        if (tasks != null) {
            setActionEnabled(false);
            request.setTaskList(tasks);
            if (this.escrowStatus == 4) {
                cancelEscrow(request);
            } else {
                depositEscrow(request);
            }
        }
    }

    /**
     * Posts the signed cancel request as a JSON body and passes the PaymentResultModel to
     * EscrowAcceptResultCallback.
     */
    private void cancelEscrow(OrderSubmitRequest request) {
        showLoadingDialogDefault(this);
        ApiSubscriber<PaymentResultModel> subscriber =
                new ApiSubscriber<>(this);
        subscriber.setCallback(new EscrowAcceptResultCallback(this));
        subscriber.setType(PaymentResultModel.class);
        ApiClient.getInstance(this).create(ApiService.class)
                .submitEscrowCancel(JsonUtils.toJsonRequestBody(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Posts the signed deposit request as a JSON body and passes the PaymentResultModel to
     * EscrowResultCallback.
     */
    private void depositEscrow(OrderSubmitRequest request) {
        showLoadingDialogDefault(this);
        ApiSubscriber<PaymentResultModel> subscriber =
                new ApiSubscriber<>(this);
        subscriber.setCallback(new EscrowResultCallback(this));
        subscriber.setType(PaymentResultModel.class);
        ApiClient.getInstance(this).create(ApiService.class)
                .submitEscrowDeposit(JsonUtils.toJsonRequestBody(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Submits a signed nonce-account request. Unlike the other submit methods, it opens no loading
     * dialog of its own.
     */
    final void createNonceAccount(OrderSubmitRequest request) {
        ApiSubscriber<PaymentResultModel> subscriber =
                new ApiSubscriber<>(this);
        subscriber.setCallback(new CancelOrderCallback(this));
        subscriber.setType(PaymentResultModel.class);
        ApiClient.getInstance(this)
                .create(ApiService.class)
                .submitSolanaCreateNonceAccount(JsonUtils.toJsonRequestBody(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Restores the wallet with the password and derives a Solana account from it. It then sends
     * that account's address, its address list and the isSubmit flag. SubmitOrderCallback receives
     * the password, the wallet and the account, so the route can be signed without asking for the
     * password again.
     */
    public void requestNonceAccountPath(String password, boolean isSubmit) {
        HDWallet ethWallet = WalletUtils.restoreWallet(
                FusionApplication.getInstance().getCurrentWallet(),
                password);
        SolanaAccountModel solanaAccount = TransactionSigner.createSolanaAccount(ethWallet);

        Map<String, Object> map = new HashMap<>();
        map.put(AppStringDecoder.decode(-65367129867469L), solanaAccount.getAddress());
        map.put(AppStringDecoder.decode(-65401489605837L), solanaAccount.getAddressList());
        map.put(AppStringDecoder.decode(-65487388951757L), isSubmit);

        ApiSubscriber<TransactionTaskVoList> subscriber =
                new ApiSubscriber<>(this);
        subscriber.setCallback(new SubmitOrderCallback(this, password, ethWallet, solanaAccount));
        subscriber.setType(TransactionTaskVoList.class);
        ApiClient.getInstance(this).create(ApiService.class)
                .getSolanaCreateNonceAccountPath(JsonUtils.toJsonRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
