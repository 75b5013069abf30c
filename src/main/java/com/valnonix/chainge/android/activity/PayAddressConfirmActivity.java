/*
 * Shows a confirmation screen for sending a token amount to a recipient address, then builds and
 * submits the signed order. initData reads the transfer details from the intent bundle and fills
 * the title, amount, address and note views. The confirm button picks one of three server requests
 * from transactionType and isSolanaMode, and a callback object that receives this activity handles
 * each reply. Results from other screens come back through onActivityResult by request code: they
 * re-issue a request with the verification flag set, restore a wallet to sign tasks, or send the
 * tasks to the NFC screen. Signed tasks go to submitOrderRequest, which reads the shared notes,
 * tempOrderId and taskVo.
 */
package com.valnonix.chainge.android.activity;

import com.valnonix.chainge.android.R;
import strings.AppStringDecoder;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.constants.CommandType;
import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;
import com.valnonix.chainge.android.entity.OrderSubmitRequest;
import com.valnonix.chainge.android.entity.PaymentResultModel;
import com.valnonix.chainge.android.entity.SolanaAccountModel;
import com.valnonix.chainge.android.entity.TransactionTaskVoList;

import app.callback2.ApiSubscriber;
import app.wallet.WalletUtils;
import app.popup.HintPopup;
import app.popup.InputConfirmListener;
import app.popup.InputPopup;
import app.util.AppUtils;
import app.util.JsonUtils;
import app.util.TransactionSigner;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import wallet.core.jni.HDWallet;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import app.callback2.ApiClient;
import com.valnonix.chainge.android.api.ApiService;

/**
 * Payment to address confirmation
 */
public class PayAddressConfirmActivity extends FusionBaseActivity implements View.OnClickListener {

    /**
     * Types 3 and 4 are sent through the transfer option path.
     */
    private int transactionType = 1;

    /**
     * Note entered through the input popup, sent with the order.
     */
    private String notes = null;

    /**
     * Raw amount string from the bundle, sent unformatted in every request; only the amount label
     * shows it grouped.
     */
    String amount;
    String tokenSymbol;
    /**
     * Copied into each OrderSubmitRequest built here; it is package-private and this class never
     * writes it.
     */
    String tempOrderId;
    String orderState;

    /**
     * Passed unchanged to the three transfer-list requests; requestSolanaNonceAccount takes its
     * own flag instead.
     */
    boolean useNonceAccount;
    /**
     * Chooses the time-lock request and the tf_symbol title, but only when transactionType is
     * neither 3 nor 4, which take precedence.
     */
    boolean isSolanaMode;
    private String transferOptionId;
    private String timeLockParam;
    private String chainName;
    private String transferAddress;
    private String recipientAddress;
    private String chainId;

    private LinearLayout backButton68;
    TextView titleText;
    private TextView amountText;
    private TextView addressText;
    private LinearLayout confirmButton;
    private ImageView confirmIcon;
    private ProgressBar progressBar;
    private TextView addressLabelText;
    private TextView noteValueText;
    private TextView notesText;

    /**
     * Note-entry popup whose text arrives through notesCallback; onClick re-creates it if it is
     * null.
     */
    private InputPopup captcha;
    HintPopup walletHelper;

    /**
     * Task list that is signed locally or serialized for the NFC screen; both paths dereference it
     * without a null check, so it must be set before request codes 1006 or 2023 are handled.
     */
    TransactionTaskVoList taskVo;
    Bundle bundleArgs;

    @Override
    public void initView(Bundle savedState) {
        // Clears any progress left showing before the views are looked up and the popups created.
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.white, true);

        backButton68 = findViewById(R.id.btn_back);
        titleText = findViewById(R.id.tv_title);
        amountText = findViewById(R.id.tv_send_amount);
        addressText = findViewById(R.id.tv_user_name);
        confirmButton = findViewById(R.id.btn_btn_send);
        confirmIcon = findViewById(R.id.pay_arrow);
        progressBar = findViewById(R.id.pay_loading);
        addressLabelText = findViewById(R.id.tv_notes_style);
        noteValueText = findViewById(R.id.tv_notes_content);
        notesText = findViewById(R.id.tv_send_chain);

        captcha = new InputPopup(this);
        walletHelper = new HintPopup(this);
    }

    /**
     * Sets the layout whose view ids initView looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_address_confirm);
    }

    @Override
    public void initListener(Bundle savedState) {
        backButton68.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        addressLabelText.setOnClickListener(this);
        // notesCallback is a field initializer, so it already exists when it is registered here.
        captcha.setOnInputListener(notesCallback);
    }

    /**
     * With no bundle, every field keeps its initial value, including transactionType 1. With a
     * bundle that lacks the type key, transactionType becomes 0. Both values fall through to the
     * isSolanaMode or plain-symbol branches below.
     */
    @Override
    public void initData(Bundle savedState) {
        bundleArgs = getIntentBundle();
        if (bundleArgs != null) {
            chainName = bundleArgs.getString(AppStringDecoder.decode(-114836563182797L));
            transferAddress = bundleArgs.getString(AppStringDecoder.decode(-114862332986573L));
            recipientAddress = bundleArgs.getString(AppStringDecoder.decode(-114900987692237L));
            tokenSymbol = bundleArgs.getString(AppStringDecoder.decode(-43402667115725L));
            amount = bundleArgs.getString(AppStringDecoder.decode(-43432731886797L));
            isSolanaMode = bundleArgs.getBoolean(AppStringDecoder.decode(-128344235328717L),
                    false);
            timeLockParam = bundleArgs.getString(AppStringDecoder.decode(-128395774936269L));
            useNonceAccount = bundleArgs.getBoolean(AppStringDecoder.decode(-115120031024333L),
                    false);
            transactionType = bundleArgs.getInt(AppStringDecoder.decode(-128494559184077L),
                    0);
            transferOptionId = bundleArgs.getString(AppStringDecoder.decode(-128589048464589L));
            chainId = bundleArgs.getString(AppStringDecoder.decode(-115326189454541L));
        }
        // Order matters: type 4 gives po_symbol, then type 3 gives co_symbol, and only then does
        // isSolanaMode give tf_symbol. For example, type 3 with isSolanaMode true still shows
        // co_symbol.
        String symbol;
        if (transactionType == 4) {
            symbol = getString(R.string.po_symbol, tokenSymbol);
        } else if (transactionType == 3) {
            symbol = getString(R.string.co_symbol, tokenSymbol);
        } else if (isSolanaMode) {
            symbol = getString(R.string.tf_symbol, tokenSymbol);
        } else {
            symbol = tokenSymbol;
        }
        // The chosen label is upper-cased; when it is empty, a decoded fallback string is shown
        // instead.
        titleText.setText(getString(R.string.send_symbol,
                !TextUtils.isEmpty(symbol) ? symbol.toUpperCase()
                    : AppStringDecoder.decode(-115377729062093L)));

        // This local shadows the field; this.amount is the raw value passed to
        // formatGroupedNumber.
        String amount = getString(R.string.format_two, AppUtils.formatGroupedNumber(this.amount),
                !TextUtils.isEmpty(symbol) ? symbol.toUpperCase()
                    : AppStringDecoder.decode(-115382024029389L));
        amountText.setText(amount);

        addressText.setText(recipientAddress);

        // True only when transferAddress equals the decoded constant and this is a plain,
        // non-Solana transfer of type other than 3 or 4; the note label and note value are shown
        // or hidden together.
        boolean showVerifyAddress = TextUtils.equals(transferAddress,
                AppStringDecoder.decode(-115386318996685L))
                && !isSolanaMode && transactionType != 3
                && transactionType != 4;
        notesText.setText(getString(R.string.transaction_will_executed, transferAddress));
        addressLabelText.setVisibility(showVerifyAddress ? View.VISIBLE : View.GONE);
        noteValueText.setVisibility(!showVerifyAddress ? View.GONE : View.VISIBLE);
    }

    private InputConfirmListener notesCallback = s -> setAddressText(s);

    /**
     * Stores the entered text as the order note. An empty string switches the label back to
     * add_a_note, and the empty note is then left out of later requests.
     */
    private void setAddressText(String address) {
        notes = address;
        addressLabelText.setText(getString(!TextUtils.isEmpty(address)
                ? R.string.edit_note : R.string.add_a_note));
        noteValueText.setText(notes);
    }

    /**
     * Only RESULT_OK with non-null data is acted on, even for codes 2001 to 2003 whose data is not
     * read. A failed result for code 2023 shows a toast; any other failure is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 1006) {
                String message = data.getStringExtra(AppStringDecoder.decode(-162858592519373L));
                if (!TextUtils.isEmpty(message)) {
                    // For user type 4, the task list is signed on the NFC screen instead of with a
                    // restored wallet, and its result comes back under request code 2023.
                    if (FusionApplication.getInstance().getUserType() == 4) {
                        // Sign on the NFC device
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        // Sends the command ordinal, the returned string as UTF-8 bytes, the task
                        // list as JSON, and a false flag.
                        intent.putExtra(AppStringDecoder.decode(-88731751957709L),
                                CommandType.CMD_SIGN_HASH.ordinal());
                        intent.putExtra(AppStringDecoder.decode(-88766111696077L),
                                message.getBytes(StandardCharsets.UTF_8));
                        intent.putExtra(AppStringDecoder.decode(-88783291565261L),
                                JsonUtils.toJsonString(taskVo.getTaskVoList()));
                        intent.putExtra(AppStringDecoder.decode(-88864895943885L), false);
                        intent.setClass(this, NFCActivity.class);
                        startActivityForResult(intent, 2023);
                    } else {
                        submitOrderWithWallet(message);
                    }
                }
            } else if (requestCode == 12506) {
                String address = data.getStringExtra(AppStringDecoder.decode(-162858592519373L));
                if (!TextUtils.isEmpty(address)) {
                    // Both nonce-account paths call the same method; this one reads the shared
                    // extra key and passes false, while code 2004 reads a different key and passes
                    // true.
                    requestSolanaNonceAccount(address, false);
                }
            } else if (requestCode == 2003) {
                // Codes 2001 to 2003 repeat the request that onClick made for the same mode, now
                // with the last argument true, using the current field values.
                requestTransferOptionPath(transferOptionId, recipientAddress, this.amount, useNonceAccount, true);
            } else if (requestCode == 2002) {
                requestTimeLockTransferList(chainName, timeLockParam, tokenSymbol, recipientAddress, this.amount,
                        useNonceAccount, true);
            } else if (requestCode == 2001) {
                requestTransferList(chainName, tokenSymbol, recipientAddress, this.amount, useNonceAccount, true);
            } else if (requestCode == 2004) {
                String address = data.getStringExtra(AppStringDecoder.decode(-149969395664077L));
                if (!TextUtils.isEmpty(address)) {
                    requestSolanaNonceAccount(address, true);
                }
            } else if (requestCode == 2023) {
                String orderTaskList = data.getStringExtra(AppStringDecoder.decode(-88933615420621L));
                submitOrderFromTaskList(orderTaskList);
            }
        } else if (resultCode != RESULT_OK && requestCode == 2023) {
            showToastById(R.string.password_not_match);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == backButton68) {
            finish();
        } else if (view == confirmButton) {
            // Types 3 and 4 ignore isSolanaMode; every other type, including 0 and 1, picks
            // between the time-lock and plain requests by isSolanaMode.
            if (transactionType == 3 || transactionType == 4) {
                requestTransferOptionPath(transferOptionId, recipientAddress, amount, useNonceAccount, false);
            } else {
                if (isSolanaMode) {
                    requestTimeLockTransferList(chainName, timeLockParam, tokenSymbol, recipientAddress, amount,
                            useNonceAccount, false);
                } else {
                    requestTransferList(chainName, tokenSymbol, recipientAddress, amount, useNonceAccount,
                            false);
                }
            }
        } else if (view == addressLabelText) {
            if (captcha == null) {
                captcha = new InputPopup(this);
            }
            // The popup is shown first and then pre-filled with the current note, so reopening it
            // edits the existing text.
            captcha.showAt(view);
            captcha.setInputText(notes);
        }
    }

    /**
     * Posts a JSON body for a plain transfer; the reply is parsed as TransactionTaskVoList and
     * given to TransactionListCallback. Unlike the other two request methods, it catches and
     * prints any exception thrown while building or subscribing.
     */
    private void requestTransferList(String chainName, String tokenSymbol, String recipientAddress, String amount,
            boolean useNonceAccount, boolean isVerifyAddress) {
        try {
            showLoadingDialogDefault(this);
            ApiSubscriber subscriber = new ApiSubscriber(this);    //接口回调
            Map<String, Object> params = new HashMap<>();
            params.put(AppStringDecoder.decode(-115416383767757L), chainName);
            params.put(AppStringDecoder.decode(-115442153571533L), tokenSymbol);
            params.put(AppStringDecoder.decode(-115472218342605L), recipientAddress);
            params.put(AppStringDecoder.decode(-115515168015565L), amount);
            params.put(AppStringDecoder.decode(-115540937819341L), useNonceAccount);
            // All three request builders send the chainId field, since chainId is not one of their
            // parameters.
            params.put(AppStringDecoder.decode(-115566707623117L),
                    chainId);
            params.put(AppStringDecoder.decode(-115588182459597L), isVerifyAddress);
            // The note key is added only for a non-empty note, so a cleared note sends no note
            // field at all.
            if (!TextUtils.isEmpty(notes)) {
                params.put(AppStringDecoder.decode(-115656901936333L),
                        notes);
            }
            subscriber.setCallback(new TransactionListCallback(this));     //设置回调
            subscriber.setType(TransactionTaskVoList.class);
            // Network work runs on the io scheduler, and the subscriber is called back on the main
            // thread so callbacks can touch views.
            ApiClient.getInstance(this).create(ApiService.class).getTransferList(
                    JsonUtils.toJsonRequestBody(params))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Same shape as requestTransferList, plus the time-lock parameter; the reply goes to
     * PayAddressCallback.
     */
    private void requestTimeLockTransferList(String chainName, String timeLockParam, String tokenSymbol,
            String recipientAddress, String amount, boolean useNonceAccount, boolean isVerifyAddress) {
        showLoadingDialogDefault(this);
        ApiSubscriber subscriber = new ApiSubscriber(this);    //接口回调
        Map<String, Object> params = new HashMap<>();
        params.put(AppStringDecoder.decode(-115927484875981L), chainName);
        params.put(AppStringDecoder.decode(-115953254679757L), timeLockParam);
        params.put(AppStringDecoder.decode(-115996204352717L), tokenSymbol);
        params.put(AppStringDecoder.decode(-116026269123789L), recipientAddress);
        params.put(AppStringDecoder.decode(-116069218796749L), amount);
        params.put(AppStringDecoder.decode(-116094988600525L), useNonceAccount);
        params.put(AppStringDecoder.decode(-116120758404301L),
                chainId);
        params.put(AppStringDecoder.decode(-116142233240781L), isVerifyAddress);
        if (!TextUtils.isEmpty(notes)) {
            params.put(AppStringDecoder.decode(-116210952717517L),
                    notes);
        }
        subscriber.setCallback(new PayAddressCallback(this));     //设置回调
        subscriber.setType(TransactionTaskVoList.class);
        ApiClient.getInstance(this).create(ApiService.class).getTimeLockTransferList(
                JsonUtils.toJsonRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Request for transfer types 3 and 4, keyed by transferOptionId rather than chain and symbol;
     * the reply goes to PayAddressConfirmCallback.
     */
    private void requestTransferOptionPath(String transferOptionId, String recipientAddress, String amount,
            boolean useNonceAccount, boolean isAddress) {
        showLoadingDialogDefault(this);
        ApiSubscriber subscriber = new ApiSubscriber(this);    //接口回调
        Map<String, Object> params = new HashMap<>();
        params.put(AppStringDecoder.decode(-115682671740109L), transferOptionId);
        params.put(AppStringDecoder.decode(-115712736511181L), recipientAddress);
        params.put(AppStringDecoder.decode(-115755686184141L), amount);
        params.put(AppStringDecoder.decode(-115785750955213L), useNonceAccount);
        params.put(AppStringDecoder.decode(-115811520758989L),
                chainId);
        params.put(AppStringDecoder.decode(-115832995595469L), isAddress);
        if (!TextUtils.isEmpty(notes)) {
            params.put(AppStringDecoder.decode(-115901715072205L),
                    notes);
        }
        subscriber.setCallback(new PayAddressConfirmCallback(this));     //设置回调
        subscriber.setType(TransactionTaskVoList.class);
        // Unlike the other requests, the map is passed as it is rather than turned into a JSON
        // body with JsonUtils.toJsonRequestBody.
        ApiClient.getInstance(this).create(ApiService.class).getTransferOptionPath(
                params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Restores an HDWallet from the stored wallet data and the string returned by the other
     * screen, then derives a Solana account from it. It posts that account's address, its address
     * list and the flag. The callback keeps the wallet string, wallet and account for the next
     * step. No loading dialog is shown here, unlike the three transfer-list requests.
     */
    public void requestSolanaNonceAccount(String walletJson, boolean useNonceAccount) {
        HDWallet wallet = WalletUtils.restoreWallet(FusionApplication.getInstance()
                .getWalletData(), walletJson);
        SolanaAccountModel account = TransactionSigner.createSolanaAccount(wallet);
        Map<String, Object> params = new HashMap<>();
        params.put(AppStringDecoder.decode(-116580319904973L), account.getAddress());
        params.put(AppStringDecoder.decode(-116614679643341L), account.getAddressList());
        params.put(AppStringDecoder.decode(-116700578989261L), useNonceAccount);
        ApiSubscriber subscriber = new ApiSubscriber(this);
        subscriber.setCallback(new PayAddressNoncePathCallback(this, walletJson, wallet, account));
        subscriber.setType(TransactionTaskVoList.class);
        ApiClient.getInstance(this).create(ApiService.class).getSolanaCreateNonceAccountPath(
                JsonUtils.toJsonRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Signs every task in taskVo locally with the restored wallet and submits them as an order of
     * type 1. A null signing result means nothing is submitted and the confirm button stays
     * enabled.
     */
    public void submitOrderWithWallet(String walletJson) {
        HDWallet wallet = WalletUtils.restoreWallet(FusionApplication.getInstance()
                .getWalletData(), walletJson);
        OrderSubmitRequest submitRequest = new OrderSubmitRequest();
        submitRequest.setChain(chainName);
        submitRequest.setSymbol(tokenSymbol);
        submitRequest.setOrderType(1);
        submitRequest.setTempOrderId(tempOrderId);
        submitRequest.setNotes(notes);
        List<OrderSubmitItemRequest> criptoTransferList = TransactionSigner.signTasksNoModel(this, wallet,
                taskVo.getTaskVoList());
        if (criptoTransferList != null) {
            // Disabling the button before submitting blocks a second tap from sending the same
            // order again while the request is pending.
            setConfirmEnabled(false);
            submitRequest.setTaskList(criptoTransferList);
            submitOrderRequest(submitRequest);
        }
    }

    /**
     * NFC counterpart of submitOrderWithWallet; it fills the same chain, symbol, type, temp order
     * id and note fields, so the two submissions differ only in where the signed items come from.
     */
    private void submitOrderFromTaskList(String orderTaskList) {
        OrderSubmitRequest submitRequest = new OrderSubmitRequest();
        submitRequest.setChain(chainName);
        submitRequest.setSymbol(tokenSymbol);
        submitRequest.setOrderType(1);
        submitRequest.setTempOrderId(tempOrderId);
        submitRequest.setNotes(notes);
        // The NFC screen returns already-signed items as JSON. The element type comes from
        // PayAddressSubmitItemsCallback, and a null parse result skips the submission.
        List<OrderSubmitItemRequest> criptoTransferList = (List<OrderSubmitItemRequest>) JsonUtils.fromJsonType(orderTaskList,
                new PayAddressSubmitItemsCallback(this).getType());
        if (criptoTransferList != null) {
            setConfirmEnabled(false);
            submitRequest.setTaskList(criptoTransferList);
            submitOrderRequest(submitRequest);
        }
    }

    /**
     * Posts the order as a JSON body; the reply is parsed as PaymentResultModel and handled by
     * PayAddressOrderResultCallback. The button is not re-enabled here.
     */
    private void submitOrderRequest(OrderSubmitRequest submitRequest) {
        ApiSubscriber spreadConverter = new ApiSubscriber(this);
        spreadConverter.setCallback(new PayAddressOrderResultCallback(this));
        spreadConverter.setType(PaymentResultModel.class);
        ApiClient.getInstance(this).create(ApiService.class).submitOrder(
                JsonUtils.toJsonRequestBody(submitRequest))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(spreadConverter);
    }

    /**
     * Same flow as submitOrderRequest but for the Solana nonce-account endpoint, with
     * PayAddressNonceAccountCallback handling the reply; it is package-private final, so other
     * classes in this package can call it.
     */
    final void submitNonceAccountRequest(OrderSubmitRequest submitRequest) {
        ApiSubscriber subscriber = new ApiSubscriber(this);
        subscriber.setCallback(new PayAddressNonceAccountCallback(this));
        subscriber.setType(PaymentResultModel.class);
        ApiClient.getInstance(this).create(ApiService.class).submitSolanaCreateNonceAccount(
                JsonUtils.toJsonRequestBody(submitRequest))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Enables the confirm button; when disabled the progress bar is shown instead of the icon.
     */
    final void setConfirmEnabled(boolean enabled) {
        // While not clickable, taps on the button do not reach onClick, so no new request can
        // start until it is enabled again.
        confirmButton.setClickable(enabled);
        confirmButton.setBackgroundResource(enabled ? R.drawable.bg_button_enabled
                : R.drawable.bg_button_idle);
        progressBar.setVisibility(enabled ? View.GONE
                : View.VISIBLE);
        confirmIcon.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }
}
