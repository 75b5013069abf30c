/*
 * Drives a send-payment screen that pays either a contact (orderMode 1) or a phone number (any
 * other orderMode), from reading the launch extras through the server calls to final order
 * submission. A submit click asks the server for a list of transaction tasks through one of four
 * transfer requests. The reply goes to a callback object built with this activity, and later steps
 * come back through onActivityResult. Those steps re-send a transfer with verified set to true,
 * sign the tasks locally with a restored HD wallet or on an NFC device, or start the Solana
 * nonce-account flow. Signed tasks are wrapped in an OrderSubmitRequest and posted by submitOrder.
 * The fields without the private modifier are package-visible, so callback classes in the same
 * package can read and set the addresses, tempOrderId and taskVoList this flow relies on.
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
import com.valnonix.chainge.android.constants.CommandType;
import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;
import com.valnonix.chainge.android.entity.OrderSubmitRequest;
import com.valnonix.chainge.android.entity.PaymentResultModel;
import com.valnonix.chainge.android.entity.SolanaAccountModel;
import com.valnonix.chainge.android.entity.TransactionTaskVoList;
import com.valnonix.chainge.android.entity.Wallet;

import app.callback2.ApiClient;
import app.wallet.WalletUtils;
import rx.schedulers.Schedulers;
import app.callback2.ApiSubscriber;
import app.popup.HintPopup;
import rx.android.schedulers.AndroidSchedulers;
import strings.AppStringDecoder;
import app.util.AppUtils;
import app.util.ImageLoadUtils;
import app.util.JsonUtils;
import app.util.LogUtils;
import app.util.TransactionSigner;

import sollator.Sollator;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import wallet.core.jni.HDWallet;
import com.valnonix.chainge.android.api.ApiService;

public class PaymentPhoneNoActivity extends FusionBaseActivity implements View.OnClickListener {
    TextView titleText;
    String symbol;
    private String notes = null;
    private String friendAccount;
    String toAddress;
    String fromAddress;
    private String phonePrefix;
    String phoneNumber;
    private String phoneDisplayText;
    String avatarUrl;
    String receiverName;
    private String lockTime;
    /**
     * 1 selects the contact flow; a missing extra reads as 0, which selects the phone-number flow.
     */
    int orderMode;
    String amount;
    String tempOrderId;
    /**
     * Passed unchanged to every transfer request.
     */
    boolean isFastTransfer;
    boolean isTimeLock;
    /**
     * Number of decimals used to scale the amount in the encrypted transaction summaries; it reads
     * as 0 when the extra is absent.
     */
    int decimalPlaces;
    /**
     * 3 and 4 route contact payments through transferByOption and pick a special title format; the
     * extra also defaults to 1 when absent.
     */
    int addressType = 1;
    /**
     * Only ever sent as the action parameter of transferByOption; a missing extra keeps the
     * current value, which starts as null.
     */
    private String pendingAction;
    /**
     * Must be set before a 1006 result arrives, because both the NFC branch and signAndSubmit read
     * its task list without a null check.
     */
    TransactionTaskVoList taskVoList;
    HintPopup hintPopup;
    private LinearLayout backLayout;
    private ImageView avatarImage;
    private TextView amountLabel, feeLabel, hintText, statusText;
    private TextView receiveLabel;
    private ProgressBar progressBar;
    private ImageView statusImage;
    private RelativeLayout submitLayout;
    Bundle extras;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_phone);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        // Hides any progress dialog still showing, so the screen starts idle.
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.white, true);
        backLayout = findViewById(R.id.ll_back);
        titleText = findViewById(R.id.tv_title);
        avatarImage = findViewById(R.id.iv_back);
        feeLabel = findViewById(R.id.tv_creation_fee);
        receiveLabel = findViewById(R.id.tv_receive_label);
        hintText = findViewById(R.id.tv_hint_text);
        amountLabel = findViewById(R.id.tv_amount_label);
        statusText = findViewById(R.id.tv_status_text);
        submitLayout = findViewById(R.id.rl_submit);
        statusImage = findViewById(R.id.iv_status_image);
        progressBar = findViewById(R.id.pb_progress);
        // Created here so it exists before any later step can use it.
        hintPopup = new HintPopup(this);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        // Relies on the views bound in onCreate2; running this first would throw a
        // NullPointerException on the null fields.
        backLayout.setOnClickListener(this);
        submitLayout.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        extras = getIntentBundle();
        // With no bundle, every field keeps its default, orderMode is 0, and the phone-number
        // labels are used with null texts.
        if (extras != null) {
            symbol = extras.getString(AppStringDecoder.decode(-120355596158157L));
            amount = extras.getString(AppStringDecoder.decode(-120385660929229L));
            isTimeLock = extras.getBoolean(AppStringDecoder.decode(-120432905569485L), false);
            lockTime = extras.getString(AppStringDecoder.decode(-120484445177037L));
            isFastTransfer = extras.getBoolean(AppStringDecoder.decode(-120531689817293L), false);

            addressType = extras.getInt(AppStringDecoder.decode(-120583229424845L), 1);
            // The current field value is the fallback, so a missing extra leaves pendingAction
            // unchanged instead of clearing it.
            pendingAction = extras.getString(AppStringDecoder.decode(-120677718705357L), pendingAction);
            notes = extras.getString(AppStringDecoder.decode(-120737848247501L));
            orderMode = extras.getInt(AppStringDecoder.decode(-120780797920461L));
            decimalPlaces = extras.getInt(AppStringDecoder.decode(-43999667569869L));

            // In contact mode the avatar is loaded from the URL and the receiving wallet is
            // fetched, because submit needs toAddress and fromAddress. In phone mode, fixed
            // fallbacks cover missing prefix, number and display text.
            if (orderMode == 1) {
                friendAccount = extras.getString(AppStringDecoder.decode(-120888172102861L));
                avatarUrl = extras.getString(AppStringDecoder.decode(-120909646939341L));
                receiverName = extras.getString(AppStringDecoder.decode(-120956891579597L));
                ImageLoadUtils.loadImageMedium(this, avatarUrl, this.avatarImage, R.drawable.avatar_payment_default);
                fetchFriendAddress(friendAccount);
            } else {
                phonePrefix = extras.getString(AppStringDecoder.decode(-121021316089037L), AppStringDecoder.decode(-121077150663885L));
                phoneNumber = extras.getString(AppStringDecoder.decode(-121081445631181L), AppStringDecoder.decode(-121111510402253L));
                phoneDisplayText = extras.getString(AppStringDecoder.decode(-121115805369549L), AppStringDecoder.decode(-121175934911693L));
                avatarImage.setImageResource(R.drawable.avatar_phone_default);
            }
        }

        // Title symbol depends on the address type and on whether the transfer is time-locked
        String tokenSymbol = symbol;
        // The address-type checks come before the time-lock check. With addressType 3 and
        // isTimeLock true, the co_symbol format wins and the time-lock format is never used.
        if (addressType == 4) {
            tokenSymbol = getString(R.string.po_symbol, this.symbol);
        } else if (addressType == 3) {
            tokenSymbol = getString(R.string.co_symbol, this.symbol);
        } else if (isTimeLock) {
            tokenSymbol = getString(R.string.tf_symbol, this.symbol);
        }
        // The symbol is upper-cased when present; the fixed fallback text is used for an empty or
        // null symbol.
        titleText.setText(getString(R.string.send_symbol_to, !TextUtils.isEmpty(tokenSymbol) ? tokenSymbol.toUpperCase() : AppStringDecoder.decode(-121180229878989L)));
        // The same label shows the contact name or the phone display text, depending on orderMode.
        feeLabel.setText(orderMode == 1 ? receiverName : phoneDisplayText);
        receiveLabel.setText(getString(orderMode == 1 ? R.string.your_contact : R.string.phone_number));
        hintText.setText(getString(orderMode == 1 ? R.string.we_have_identified : R.string.once_receiving_counterparty));
        // The summary line joins the formatted amount with the upper-cased symbol. The raw amount
        // string is what the transfer requests later send.
        String text = getString(R.string.format_two, AppUtils.formatPrice(amount), !TextUtils.isEmpty(tokenSymbol) ? tokenSymbol.toUpperCase() : AppStringDecoder.decode(-121184524846285L));
        statusText.setText(text);
        amountLabel.setText(getString(R.string.transaction_will_executed, AppStringDecoder.decode(-121188819813581L)));
    }

    /**
     * Toggles the submit button between ready and busy. Enabled makes it clickable with the
     * enabled background and status icon; disabled makes it unclickable and shows the progress bar
     * instead.
     */
    final void setSubmitEnabled(boolean enabled) {
        submitLayout.setClickable(enabled);
        submitLayout.setBackgroundResource(enabled ? R.drawable.bg_button_enabled : R.drawable.bg_button_idle);
        progressBar.setVisibility(enabled ? View.GONE : View.VISIBLE);
        statusImage.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored, so the flow simply stops at that
        // step.
        if (resultCode == RESULT_OK && data != null) {
            // 1006 returns a PIN. An empty PIN ends the flow here, and the user type decides
            // between device signing and local signing.
            if (requestCode == 1006) {
                String pinCode = data.getStringExtra(AppStringDecoder.decode(-162858592519373L));
                if (!TextUtils.isEmpty(pinCode)) {
                    // For user type 4, the PIN bytes and the task list as JSON go to NFCActivity
                    // with the sign-hash command. Its reply comes back as request 2023.
                    if (FusionApplication.getInstance().getUserType() == 4) {
                        // Hardware wallet: the tasks are signed over NFC
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra(AppStringDecoder.decode(-88731751957709L), CommandType.CMD_SIGN_HASH.ordinal());
                        intent.putExtra(AppStringDecoder.decode(-88766111696077L), pinCode.getBytes(StandardCharsets.UTF_8));
                        intent.putExtra(AppStringDecoder.decode(-88783291565261L), JsonUtils.toJsonString(taskVoList.getTaskVoList()));
                        intent.putExtra(AppStringDecoder.decode(-88864895943885L), false);
                        intent.setClass(this, NFCActivity.class);
                        startActivityForResult(intent, 2023);
                    } else {
                        signAndSubmit(pinCode);
                    }
                }
            } else if (requestCode == 12506) {
                String pinCode = data.getStringExtra(AppStringDecoder.decode(-162858592519373L));
                if (!TextUtils.isEmpty(pinCode)) {
                    loadSolanaNonce(pinCode, false);
                }
            } else if (requestCode == 2003) {
                transferByOption(pendingAction, toAddress, amount, isFastTransfer, true);
            } else if (requestCode == 2002) {
                transferTimeLock(fromAddress, lockTime, symbol, toAddress, amount, isFastTransfer, true);
            } else if (requestCode == 2001) {
                transferList(fromAddress, symbol, toAddress, amount, isFastTransfer, true);
            } else if (requestCode == 2004) {
                String pinCode = data.getStringExtra(AppStringDecoder.decode(-149969395664077L));
                if (!TextUtils.isEmpty(pinCode)) {
                    loadSolanaNonce(pinCode, true);
                }
            } else if (requestCode == 2005) {
                transferByPhone(symbol, amount, phonePrefix, phoneNumber, true);
            } else if (requestCode == 2023) {
                // The NFC reply carries the signed tasks as JSON, which submitWithTaskList parses
                // and submits.
                String tx = data.getStringExtra(AppStringDecoder.decode(-88933615420621L));
                submitWithTaskList(tx);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == backLayout) {
            finish();
        } else if (v == submitLayout) {
            // In contact mode, a click is ignored until both addresses are known. Address types 3
            // and 4 use the option transfer; the rest use the time-lock or plain list transfer, as
            // isTimeLock decides.
            if (orderMode == 1) {
                if (!TextUtils.isEmpty(toAddress) && !TextUtils.isEmpty(fromAddress)) {
                    if (addressType != 3 && addressType != 4) {
                        if (isTimeLock) {
                            transferTimeLock(fromAddress, lockTime, symbol, toAddress, amount, isFastTransfer, false);
                        } else {
                            transferList(fromAddress, symbol, toAddress, amount, isFastTransfer, false);
                        }
                    } else {
                        transferByOption(pendingAction, toAddress, amount, isFastTransfer, false);
                    }
                }
            } else {
                // Phone mode needs no address check; the prefix and number go straight to the
                // server.
                transferByPhone(symbol, amount, phonePrefix, phoneNumber, false);
            }
        }
    }

    /**
     * Looks up the wallet for the contact account asynchronously: the call runs on the io
     * scheduler and PaymentWalletCallback gets the Wallet on the main thread.
     */
    private void fetchFriendAddress(String account) {
        Map<String, Object> map = new HashMap<>();
        map.put(AppStringDecoder.decode(-121218884584653L), account);
        ApiSubscriber<Wallet> subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new PaymentWalletCallback(this));
        subscriber.setType(Wallet.class);
        ApiClient.getInstance(this).create(ApiService.class).getUserFriendAddress(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Asks the server for the task list of a transfer to a phone number. Any exception in building
     * the summary, encrypting it or sending the request is caught and only logged, and the
     * progress dialog is dismissed so the screen does not stay blocked.
     */
    private void transferByPhone(String currencySymbol, String amount, String phonePrefix, String phoneNumber, boolean verified) {
        try {
            // Transaction summary, sent RSA-encrypted with the request
            String baseTx = currencySymbol + AppStringDecoder.decode(-122713533203661L) + AppUtils.shiftDecimalUp(amount, decimalPlaces) + AppStringDecoder.decode(-122722123138253L) + phoneNumber;
            LogUtils.logInfo(AppStringDecoder.decode(-122730713072845L) + baseTx);

            showLoadingDialogDefault(this);
            ApiSubscriber<TransactionTaskVoList> subscriber = new ApiSubscriber<>(this);
            Map<String, Object> map = new HashMap<>();
            map.put(AppStringDecoder.decode(-122790842614989L), currencySymbol);
            map.put(AppStringDecoder.decode(-122820907386061L), amount);
            map.put(AppStringDecoder.decode(-122846677189837L), phonePrefix);
            map.put(AppStringDecoder.decode(-122889626862797L), phoneNumber);
            // The server's type code is one more than addressType, so the default addressType 1 is
            // sent as 2.
            map.put(AppStringDecoder.decode(-122915396666573L), addressType + 1);
            // False on the first click and true when the request is repeated after a 2005 result.
            map.put(AppStringDecoder.decode(-122971231241421L), verified);
            // Encrypted with the RSA public key that Sollator provides; a failure here lands in
            // the catch block.
            map.put(AppStringDecoder.decode(-123039950718157L), Sollator.pubKeyEncrypt(baseTx, Sollator.getRsaPublicKeyStr()));
            subscriber.setCallback(new PhoneTransferTaskCallback(this));
            subscriber.setType(TransactionTaskVoList.class);
            ApiClient.getInstance(this).create(ApiService.class).getTransferPhonePath(JsonUtils.toJsonRequestBody(map)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
        } catch (Exception e) {
            e.printStackTrace();
            dismissProgress();
        }
    }

    /**
     * Unlike the other transfers, this one sends its parameters as a map passed directly to the
     * API method, not as a JSON body. It has no encrypted summary and no exception handler.
     */
    private void transferByOption(String action, String toAddress, String amount, boolean isFastTransfer, boolean verified) {
        showLoadingDialogDefault(this);
        ApiSubscriber<TransactionTaskVoList> subscriber = new ApiSubscriber<>(this);
        Map<String, Object> map = new HashMap<>();
        map.put(AppStringDecoder.decode(-121635496412365L), action);
        map.put(AppStringDecoder.decode(-121665561183437L), toAddress);
        map.put(AppStringDecoder.decode(-121708510856397L), amount);
        map.put(AppStringDecoder.decode(-121738575627469L), isFastTransfer);
        map.put(AppStringDecoder.decode(-121764345431245L), verified);
        // Notes are left out entirely when empty or null, not sent as an empty value.
        if (!TextUtils.isEmpty(notes)) {
            map.put(AppStringDecoder.decode(-121833064907981L), notes);
        }
        subscriber.setCallback(new PaymentTaskCallback(this));
        subscriber.setType(TransactionTaskVoList.class);
        ApiClient.getInstance(this).create(ApiService.class).getTransferOptionPath(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Builds the plain contact transfer: the same encrypted-summary scheme as transferByPhone,
     * keyed by the sending and receiving addresses. Exceptions are handled the same way.
     */
    private void transferList(String fromAddress, String symbol, String toAddress, String amount, boolean isFastTransfer, boolean verified) {
        try {
            // Transaction summary, sent RSA-encrypted with the request
            String baseTx = symbol + AppStringDecoder.decode(-121266129224909L) + AppUtils.shiftDecimalUp(amount, decimalPlaces) + AppStringDecoder.decode(-121274719159501L) + toAddress;
            LogUtils.logInfo(AppStringDecoder.decode(-121283309094093L) + baseTx);

            showLoadingDialogDefault(this);
            ApiSubscriber<TransactionTaskVoList> subscriber = new ApiSubscriber<>(this);
            Map<String, Object> map = new HashMap<>();
            map.put(AppStringDecoder.decode(-121343438636237L), fromAddress);
            map.put(AppStringDecoder.decode(-121369208440013L), symbol);
            map.put(AppStringDecoder.decode(-121399273211085L), toAddress);
            map.put(AppStringDecoder.decode(-121442222884045L), amount);
            map.put(AppStringDecoder.decode(-121467992687821L), isFastTransfer);
            map.put(AppStringDecoder.decode(-121493762491597L), verified);
            map.put(AppStringDecoder.decode(-121562481968333L), Sollator.pubKeyEncrypt(baseTx, Sollator.getRsaPublicKeyStr()));
            if (!TextUtils.isEmpty(notes)) {
                map.put(AppStringDecoder.decode(-121609726608589L), notes);
            }
            // The task-list reply is handled by PaymentTransactionCallback, which differs from the
            // callbacks of the phone, option and time-lock requests.
            subscriber.setCallback(new PaymentTransactionCallback(this));
            subscriber.setType(TransactionTaskVoList.class);
            ApiClient.getInstance(this).create(ApiService.class).getTransferList(JsonUtils.toJsonRequestBody(map)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
        } catch (Exception e) {
            e.printStackTrace();
            dismissProgress();
        }
    }

    /**
     * The time-lock request adds lockTime and sends no encrypted summary. It shows the loading
     * dialog without an exception handler, so nothing dismisses it if building the request throws.
     */
    private void transferTimeLock(String fromAddress, String lockTime, String symbol, String toAddress, String amount, boolean isFastTransfer, boolean verified) {
        showLoadingDialogDefault(this);
        ApiSubscriber<TransactionTaskVoList> subscriber = new ApiSubscriber<>(this);
        Map<String, Object> map = new HashMap<>();
        map.put(AppStringDecoder.decode(-121858834711757L), fromAddress);
        map.put(AppStringDecoder.decode(-121884604515533L), lockTime);
        map.put(AppStringDecoder.decode(-121927554188493L), symbol);
        map.put(AppStringDecoder.decode(-121957618959565L), toAddress);
        map.put(AppStringDecoder.decode(-122000568632525L), amount);
        map.put(AppStringDecoder.decode(-122026338436301L), isFastTransfer);
        map.put(AppStringDecoder.decode(-122052108240077L), verified);
        if (!TextUtils.isEmpty(notes)) {
            map.put(AppStringDecoder.decode(-122120827716813L), notes);
        }
        subscriber.setCallback(new PaymentPhoneNoCallback(this));
        subscriber.setType(TransactionTaskVoList.class);
        ApiClient.getInstance(this).create(ApiService.class).getTimeLockTransferList(JsonUtils.toJsonRequestBody(map)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Posts a prepared request to the Solana create-nonce-account endpoint, with
     * PaymentPhoneCallback handling the PaymentResultModel reply.
     */
    final void submitCreateNonce(OrderSubmitRequest request) {
        ApiSubscriber<PaymentResultModel> subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new PaymentPhoneCallback(this));
        subscriber.setType(PaymentResultModel.class);
        ApiClient.getInstance(this).create(ApiService.class).submitSolanaCreateNonceAccount(JsonUtils.toJsonRequestBody(request)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Final step for both signing paths: it posts the signed order, and
     * PaymentPhoneOrderResultCallback handles the result.
     */
    private void submitOrder(OrderSubmitRequest request) {
        ApiSubscriber<PaymentResultModel> subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new PaymentPhoneOrderResultCallback(this));
        subscriber.setType(PaymentResultModel.class);
        ApiClient.getInstance(this).create(ApiService.class).submitOrder(JsonUtils.toJsonRequestBody(request)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Submits tasks signed on the NFC device. Phone orders use order type 32 and contact orders
     * type 1, matching signAndSubmit.
     */
    private void submitWithTaskList(String tx) {
        OrderSubmitRequest request = new OrderSubmitRequest();
        request.setChain(AppStringDecoder.decode(-122490194904269L));
        request.setSymbol(symbol);
        request.setOrderType(orderMode != 1 ? 32 : 1);
        request.setTempOrderId(this.tempOrderId);
        request.setNotes(this.notes);

        // If the JSON does not parse to a list, nothing is submitted and the submit button is left
        // as it was.
        List<OrderSubmitItemRequest> taskList = (List<OrderSubmitItemRequest>) JsonUtils.fromJsonType(tx, new PaymentPhoneOrderItemListToken(this).getType());

        if (taskList != null) {
            // Submit is disabled before the request goes out, so the same order cannot be posted
            // twice while the call is in flight.
            setSubmitEnabled(false);
            request.setTaskList(taskList);
            submitOrder(request);
        }
    }

    /**
     * Local signing path: the wallet named by the application is restored with the PIN, and each
     * task from the server is signed with it. Submission happens only if signing returns a list; a
     * null list leaves the button enabled and sends nothing.
     */
    public void signAndSubmit(String pinCode) {
        HDWallet wallet = WalletUtils.restoreWallet(FusionApplication.getInstance().getWalletName(), pinCode);
        OrderSubmitRequest request = new OrderSubmitRequest();
        request.setChain(AppStringDecoder.decode(-122507374773453L));
        request.setSymbol(symbol);
        request.setOrderType(orderMode != 1 ? 32 : 1);
        request.setTempOrderId(this.tempOrderId);
        request.setNotes(this.notes);

        List<OrderSubmitItemRequest> taskList = TransactionSigner.signTasksNoModel(this, wallet, taskVoList.getTaskVoList());

        if (taskList != null) {
            setSubmitEnabled(false);
            request.setTaskList(taskList);
            submitOrder(request);
        }
    }

    /**
     * Starts the Solana nonce-account flow. It restores the wallet with the PIN, derives an
     * account model, and sends its address and address list with the verified flag.
     * GasCheckCallback receives the PIN, wallet and account model so the next step can reuse them
     * without asking again.
     */
    public void loadSolanaNonce(String pinCode, boolean verified) {
        HDWallet wallet = WalletUtils.restoreWallet(FusionApplication.getInstance().getWalletName(), pinCode);
        SolanaAccountModel accountModel = TransactionSigner.createSolanaAccount(wallet);
        Map<String, Object> map = new HashMap<>();
        map.put(AppStringDecoder.decode(-122524554642637L), accountModel.getAddress());
        map.put(AppStringDecoder.decode(-122558914381005L), accountModel.getAddressList());
        map.put(AppStringDecoder.decode(-122644813726925L), verified);
        ApiSubscriber<TransactionTaskVoList> subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new GasCheckCallback(this, pinCode, wallet, accountModel));
        subscriber.setType(TransactionTaskVoList.class);
        ApiClient.getInstance(this).create(ApiService.class).getSolanaCreateNonceAccountPath(JsonUtils.toJsonRequestBody(map)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
}
