/*
 * Drives a payment to someone found by Twitter name, from reading the search screen's extras to
 * submitting the signed order. initData fills the fields and, for a found user, starts a lookup of
 * that user's wallet. A submit tap then picks one of four task requests; each one stamps
 * transferMode and starts from the shared fields in transferParams. A reply callback such as
 * PaymentTwitterOptionTaskCallback stores taskVoList and tempOrderId and opens the passcode screen
 * (1006), the gas screen or the no-task screen. onActivityResult routes each return code to
 * signing, a verified replay or the Solana nonce-account path, so signing has to come after a
 * stored reply.
 */
package com.valnonix.chainge.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.api.ApiService;
import com.valnonix.chainge.android.constants.CommandType;
import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;
import com.valnonix.chainge.android.entity.OrderSubmitRequest;
import com.valnonix.chainge.android.entity.PaymentResultModel;
import com.valnonix.chainge.android.entity.SolanaAccountModel;
import com.valnonix.chainge.android.entity.TransactionTaskVoList;
import com.valnonix.chainge.android.entity.Wallet;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.callback2.ApiClient;
import app.callback2.ApiSubscriber;
import app.popup.HintPopup;
import app.util.AppUtils;
import app.util.ImageLoadUtils;
import app.util.JsonUtils;
import app.util.TransactionSigner;
import app.wallet.WalletUtils;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import wallet.core.jni.HDWallet;
import strings.AppStringDecoder;

/**
 * Confirms a payment found through a Twitter name: to the user who owns it (paymentType 1, paid at
 * that friend's address) or to the Twitter account itself (any other type). Each transfer request
 * is first sent with verified false; onActivityResult repeats it with verified true.
 */
public class PaymentTwitterActivity extends FusionBaseActivity implements View.OnClickListener {
    /**
     * Package-visible because PaymentTwitterOptionTaskCallback anchors hintPopup to this view.
     */
    TextView titleText;
    String symbol;
    String amount;
    /**
     * Set by the task callback from the server reply. submitTasks sends it back with the order.
     */
    String tempOrderId;
    /**
     * walletAddress and walletChain are read by the transfer requests and by submitTasks. onClick
     * ignores friend payments while either one is empty.
     */
    String walletAddress;
    String walletChain;
    String orderTitle;
    String payTitle;
    String receiveTitle;
    /** 1 transfer list, 2 time lock, 3 option, 4 Twitter account: the request that was sent. */
    int transferMode;
    /** The paymentType that the search screen passed: 1 for a found user. */
    int orderType;
    /**
     * Set from the reply's isMax() by the task callback.
     */
    boolean isPaid;
    Bundle extras;
    /**
     * Holds the last task reply. signAndSubmit and the NFC branch read its tasks, so it must be
     * set before a passcode result comes back.
     */
    TransactionTaskVoList taskVoList;
    /**
     * Created in onCreate2. The option callback creates it again only if it is null.
     */
    HintPopup hintPopup;
    private String leaveNote;
    private String startTime;
    private String optionPairKey;
    private boolean timeFramed;
    private LinearLayout backLayout;
    private ImageView avatarImage;
    private TextView receiverText;
    private TextView receiveLabel;
    private TextView statusText;
    private RelativeLayout submitLayout;
    private ImageView statusImage;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only the layout is set here; the views are looked up in onCreate2.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_phone);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.white, true);
        backLayout = findViewById(R.id.ll_back);
        titleText = findViewById(R.id.tv_title);
        avatarImage = findViewById(R.id.iv_back);
        receiverText = findViewById(R.id.tv_creation_fee);
        receiveLabel = findViewById(R.id.tv_receive_label);
        statusText = findViewById(R.id.tv_status_text);
        submitLayout = findViewById(R.id.rl_submit);
        statusImage = findViewById(R.id.iv_status_image);
        progressBar = findViewById(R.id.pb_progress);
        hintPopup = new HintPopup(this);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        // onClick tells these two views apart by reference.
        backLayout.setOnClickListener(this);
        submitLayout.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The keys are the ones the Twitter search screen writes.
        extras = getIntentBundle();
        // A missing bundle becomes an empty one, so the reads below give null, false or 0 instead
        // of failing. A paymentType of 0 then takes the Twitter-account path.
        if (extras == null) {
            extras = new Bundle();
        }
        symbol = extras.getString("symbol");
        amount = extras.getString("sendAmount");
        timeFramed = extras.getBoolean("time_framed", false);
        startTime = extras.getString("start_time");
        optionPairKey = extras.getString("optionPairKey");
        leaveNote = extras.getString("leaveNote");
        orderType = extras.getInt("paymentType");
        // Example: a symbol "usdt" shows as USDT in the title and amount line; a null or empty
        // symbol shows as an empty string.
        String upperSymbol = !TextUtils.isEmpty(symbol) ? symbol.toUpperCase() : "";
        orderTitle = getString(R.string.send_symbol_to, upperSymbol);
        payTitle = extras.getString("userExtendName");
        receiveTitle = extras.getString("mobile_format");
        // Only a found user gets an avatar and a wallet lookup. A Twitter-account payment sends
        // the name instead and needs no address.
        if (orderType == 1) {
            ImageLoadUtils.loadImageMedium(this, extras.getString("userAvatar"), avatarImage, R.drawable.avatar_payment_default);
            fetchFriendAddress(extras.getString("uuid"));
        }
        titleText.setText(orderTitle);
        // Example: orderType 1 shows the user's extended name. Any other value shows
        // mobile_format, which transferByTwitter also sends as twitterName.
        receiverText.setText(orderType == 1 ? payTitle : receiveTitle);
        receiveLabel.setText(getString(orderType == 1 ? R.string.your_contact : R.string.twitter_account));
        // The amount goes through AppUtils.formatPrice before it is shown next to the uppercased
        // symbol.
        statusText.setText(getString(R.string.format_two, AppUtils.formatPrice(amount), upperSymbol));
    }

    /**
     * false blocks further taps and shows the progress bar, so an order in flight is not sent twice.
     */
    final void setSubmitEnabled(boolean enabled) {
        submitLayout.setClickable(enabled);
        submitLayout.setBackgroundResource(enabled ? R.drawable.bg_button_enabled : R.drawable.bg_button_idle);
        // The progress bar and status image get opposite visibilities, so exactly one of them is
        // shown.
        progressBar.setVisibility(enabled ? View.GONE : View.VISIBLE);
        statusImage.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v == backLayout) {
            finish();
        } else if (v == submitLayout) {
            // Any orderType other than 1 goes straight to the Twitter-name request, which does not
            // wait for a wallet address.
            if (orderType != 1) {
                transferByTwitter(false);
            } else if (!TextUtils.isEmpty(walletAddress) && !TextUtils.isEmpty(walletChain)) {
                // Taps are ignored until the friend's address has arrived.
                if (!TextUtils.isEmpty(optionPairKey)) {
                    transferByOption(false);
                } else if (timeFramed) {
                    transferTimeLock(false);
                } else {
                    transferList(false);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen or a missing intent drops the result, and the flow stays where it
        // stopped.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // Codes 2001 to 2003 and 2006 replay the matching request with verified true once the gas
        // has been bought.
        if (requestCode == 1006) {
            // The PIN comes back from InputPasscodeActivity. An empty PIN ends the handling with
            // nothing signed.
            String pinCode = data.getStringExtra(AppStringDecoder.decode(-162858592519373L));
            if (TextUtils.isEmpty(pinCode)) {
                return;
            }
            if (FusionApplication.getInstance().getUserType() == 4) {
                // Hardware wallet: the tasks are signed over NFC and come back under 2023.
                Intent intent = new Intent();
                // With SINGLE_TOP, an NFCActivity already on top of the stack receives this intent
                // instead of a second copy being started.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra(AppStringDecoder.decode(-88731751957709L), CommandType.CMD_SIGN_HASH.ordinal());
                // The PIN is sent as UTF-8 bytes and the unsigned tasks as JSON taken from
                // taskVoList.
                intent.putExtra(AppStringDecoder.decode(-88766111696077L), pinCode.getBytes(StandardCharsets.UTF_8));
                intent.putExtra(AppStringDecoder.decode(-88783291565261L), JsonUtils.toJsonString(taskVoList.getTaskVoList()));
                intent.setClass(this, NFCActivity.class);
                startActivityForResult(intent, 2023);
            } else {
                signAndSubmit(pinCode);
            }
        } else if (requestCode == 12506 || requestCode == 2004) {
            // The extra key depends on the code: a 2004 return reads a different key from a 12506
            // passcode return. Only 2004 asks with verified true.
            String pinCode = data.getStringExtra(AppStringDecoder.decode(requestCode == 2004 ? -149969395664077L : -162858592519373L));
            if (!TextUtils.isEmpty(pinCode)) {
                loadSolanaNonce(pinCode, requestCode == 2004);
            }
        } else if (requestCode == 2001) {
            transferList(true);
        } else if (requestCode == 2002) {
            transferTimeLock(true);
        } else if (requestCode == 2003) {
            transferByOption(true);
        } else if (requestCode == 2006) {
            transferByTwitter(true);
        } else if (requestCode == 2023) {
            // The NFC screen returns the signed items as JSON. They are parsed back with the
            // generic list type from PaymentTwitterOrderItemListToken.
            List<OrderSubmitItemRequest> taskList = (List<OrderSubmitItemRequest>) JsonUtils.fromJsonType(
                    data.getStringExtra(AppStringDecoder.decode(-88933615420621L)), new PaymentTwitterOrderItemListToken(this).getType());
            submitTasks(taskList);
        }
    }

    /**
     * The request runs on the io scheduler, and PaymentTwitterWalletCallback receives the reply on
     * the main thread.
     */
    private void fetchFriendAddress(String uuid) {
        Map<String, Object> map = new HashMap<>();
        map.put("uuid", uuid);
        ApiSubscriber<Wallet> subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new PaymentTwitterWalletCallback(this));
        subscriber.setType(Wallet.class);
        ApiClient.getInstance(this).create(ApiService.class).getUserFriendAddress(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /** The transfer fields that every path sends, and the notes when there are any. */
    private Map<String, Object> transferParams(boolean verified) {
        Map<String, Object> map = new HashMap<>();
        map.put("symbol", symbol);
        map.put("amount", amount);
        map.put("verified", verified);
        // Example: a null or empty leaveNote leaves the notes key out of the map altogether.
        if (!TextUtils.isEmpty(leaveNote)) {
            map.put("notes", leaveNote);
        }
        return map;
    }

    private void transferList(boolean verified) {
        // transferMode records which of the four requests was sent last. A verified replay from
        // onActivityResult sets it again.
        transferMode = 1;
        Map<String, Object> map = transferParams(verified);
        map.put("chain", walletChain);
        map.put("toAddress", walletAddress);
        // The loading dialog stays until the callback hides it, as
        // PaymentTwitterOptionTaskCallback does on both outcomes.
        showLoadingDialogDefault(this);
        ApiSubscriber<TransactionTaskVoList> subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new PaymentTwitterCallback(this));
        subscriber.setType(TransactionTaskVoList.class);
        ApiClient.getInstance(this).create(ApiService.class).getTransferList(JsonUtils.toJsonRequestBody(map)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    private void transferTimeLock(boolean verified) {
        transferMode = 2;
        Map<String, Object> map = transferParams(verified);
        map.put("chain", walletChain);
        map.put("toAddress", walletAddress);
        // The time-lock request is the plain transfer fields plus start_time from the extras.
        map.put("startTime", startTime);
        showLoadingDialogDefault(this);
        ApiSubscriber<TransactionTaskVoList> subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new PaymentTwitterTimeLockCallback(this));
        subscriber.setType(TransactionTaskVoList.class);
        ApiClient.getInstance(this).create(ApiService.class).getTimeLockTransferList(JsonUtils.toJsonRequestBody(map)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    private void transferByOption(boolean verified) {
        transferMode = 3;
        Map<String, Object> map = transferParams(verified);
        // Unlike the other three requests, this one sends no chain and passes the map itself
        // instead of a JSON request body.
        map.put("optionPairKey", optionPairKey);
        map.put("toAddress", walletAddress);
        showLoadingDialogDefault(this);
        ApiSubscriber<TransactionTaskVoList> subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new PaymentTwitterOptionTaskCallback(this));
        subscriber.setType(TransactionTaskVoList.class);
        ApiClient.getInstance(this).create(ApiService.class).getTransferOptionPath(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    private void transferByTwitter(boolean verified) {
        transferMode = 4;
        Map<String, Object> map = transferParams(verified);
        // receiveTitle holds mobile_format from the extras, the same text shown as the receiver
        // for a Twitter-account payment.
        map.put("twitterName", receiveTitle);
        showLoadingDialogDefault(this);
        ApiSubscriber<TransactionTaskVoList> subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new TwitterNameTransferCallback(this));
        subscriber.setType(TransactionTaskVoList.class);
        ApiClient.getInstance(this).create(ApiService.class).getTransferTwitterPath(JsonUtils.toJsonRequestBody(map)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * The software wallet path: the wallet is restored with the PIN and signs the server's tasks.
     */
    public void signAndSubmit(String pinCode) {
        // The wallet is rebuilt from the stored wallet name and the PIN just entered.
        HDWallet wallet = WalletUtils.restoreWallet(FusionApplication.getInstance().getWalletName(), pinCode);
        // The tasks are signed without a Solana account model. The result goes straight to
        // submitTasks, so a null list sends nothing.
        submitTasks(TransactionSigner.signTasksNoModel(this, wallet, taskVoList.getTaskVoList()));
    }

    /** A null task list sends nothing and leaves the button enabled, so the user can retry. */
    private void submitTasks(List<OrderSubmitItemRequest> taskList) {
        if (taskList == null) {
            return;
        }
        OrderSubmitRequest request = new OrderSubmitRequest();
        request.setChain(walletChain);
        request.setSymbol(symbol);
        // Order type 1 pays a friend; 34 is a payment to a Twitter account.
        request.setOrderType(orderType == 1 ? 1 : 34);
        // tempOrderId links this order to the task reply that produced the signed list.
        request.setTempOrderId(tempOrderId);
        request.setNotes(leaveNote);
        request.setTaskList(taskList);
        // Submit is disabled only once a request has been built. PaymentTwitterOrderResultCallback
        // handles the reply.
        setSubmitEnabled(false);
        ApiSubscriber<PaymentResultModel> subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new PaymentTwitterOrderResultCallback(this));
        subscriber.setType(PaymentResultModel.class);
        ApiClient.getInstance(this).create(ApiService.class).submitOrder(JsonUtils.toJsonRequestBody(request)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Restores the wallet with the PIN and asks for the tasks that create its Solana nonce account.
     */
    public void loadSolanaNonce(String pinCode, boolean verified) {
        HDWallet wallet = WalletUtils.restoreWallet(FusionApplication.getInstance().getWalletName(), pinCode);
        // The Solana address and address list that are sent come from this account, which is
        // derived from the restored wallet.
        SolanaAccountModel account = TransactionSigner.createSolanaAccount(wallet);
        Map<String, Object> map = new HashMap<>();
        map.put("address", account.getAddress());
        map.put("addressList", account.getAddressList());
        map.put("verified", verified);
        ApiSubscriber<TransactionTaskVoList> subscriber = new ApiSubscriber<>(this);
        // The PIN, wallet and account are carried into PaymentTwitterOrderCallback together with
        // the reply.
        subscriber.setCallback(new PaymentTwitterOrderCallback(this, pinCode, wallet, account));
        subscriber.setType(TransactionTaskVoList.class);
        ApiClient.getInstance(this).create(ApiService.class).getSolanaCreateNonceAccountPath(JsonUtils.toJsonRequestBody(map)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Sends a nonce-account order. PaymentTwitterNonceAccountCallback calls setSubmitEnabled(true)
     * on both outcomes and shows a toast on each.
     */
    final void submitNonceAccount(OrderSubmitRequest request) {
        ApiSubscriber<PaymentResultModel> subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new PaymentTwitterNonceAccountCallback(this));
        subscriber.setType(PaymentResultModel.class);
        ApiClient.getInstance(this).create(ApiService.class).submitSolanaCreateNonceAccount(JsonUtils.toJsonRequestBody(request)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
}
