/*
 * Confirmation screen for a token transfer. It reads the transfer details from the bundle returned
 * by getIntentBundle, shows the amount, recipient and chain, and lets the user attach notes
 * through an input popup. Pressing send asks the server for a list of transaction tasks, sending
 * the plain fields together with an RSA-encrypted coin, amount and recipient string. When a
 * password comes back through onActivityResult, the tasks are either signed locally with an HD
 * wallet restored from the keystore or handed to NFCActivity, and the signed list is posted as an
 * order. Each network call runs on the io scheduler and reports to an ApiSubscriber callback on
 * the main thread.
 */
package com.valnonix.chainge.android.activity;

import com.valnonix.chainge.android.R;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valnonix.chainge.android.api.ApiService;
import app.callback2.ApiSubscriber;
import rx.schedulers.Schedulers;
import strings.AppStringDecoder;
import rx.android.schedulers.AndroidSchedulers;
import app.popup.HintPopup;
import app.popup.InputConfirmListener;
import app.popup.InputPopup;
import app.util.AppUtils;
import app.util.ChainAddressHelper;
import app.util.ClipboardUtils;
import app.util.JsonUtils;
import app.util.TransactionSigner;
import app.wallet.WalletUtils;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.constants.CommandType;
import com.valnonix.chainge.android.entity.ChainSymbolGas;
import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;
import com.valnonix.chainge.android.entity.OrderSubmitRequest;
import com.valnonix.chainge.android.entity.PaymentResultModel;
import com.valnonix.chainge.android.entity.SolanaAccountModel;
import com.valnonix.chainge.android.entity.TransactionTaskVoList;

import sollator.Sollator;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import wallet.core.jni.HDWallet;
import app.callback2.ApiClient;

/**
 * Implements OnClickListener so the back button, send button and notes row all share the single
 * onClick below, which tells them apart by reference.
 */
public class TransferConfirmActivity extends FusionBaseActivity implements View.OnClickListener {

    private InputPopup inputPopup;
    Bundle bundleExtras;
    private ImageView iconView;
    private ProgressBar progressBar;
    private TextView titleText;
    private TextView feeText;
    LinearLayout layoutGas;
    TextView gasText;
    private LinearLayout memoLayout;
    private LinearLayout submitButtonLayout;
    private TextView addressText;
    private TextView feeHint;
    LinearLayout closeButton;
    HintPopup helper;

    String toAddress, amount, symbol, tempOrderId;
    private String chainName, chainType, memo, fromAddress;
    /**
     * Read from the extras with a default of false and passed unchanged into every transfer-task
     * request.
     */
    boolean confirmed;
    /**
     * Bundle.getInt returns 0 when the extra is absent; the value is the second argument to
     * shiftDecimalUp in requestTransfer.
     */
    private int sourceType;
    /**
     * Stays null until the notes popup confirms text. The transfer request sends it only when it
     * is non-empty, while both order builders always set it, even when null.
     */
    private String notes = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate2 looks up its views in this layout, so those lookups only work after
        // setContentView has run.
        setContentView(R.layout.activity_transfer_confirm);
    }

    @Override
    public void onCreate2(Bundle instance) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.white, true);

        closeButton = findViewById(R.id.btn_back);
        titleText = findViewById(R.id.tv_send_amount);
        feeText = findViewById(R.id.tv_send_address);

        layoutGas = findViewById(R.id.layout_smart_contract_address);
        gasText = findViewById(R.id.tv_smart_contract);
        memoLayout = findViewById(R.id.layout_add_notes);

        submitButtonLayout = findViewById(R.id.btn_btn_send);
        iconView = findViewById(R.id.pay_arrow);
        progressBar = findViewById(R.id.pay_loading);
        addressText = findViewById(R.id.tv_notes_content);
        feeHint = findViewById(R.id.tv_chain);

        inputPopup = new InputPopup(this);
        helper = new HintPopup(this);
    }

    @Override
    public void onRestoreState(Bundle instance) {
        // Uses views found in onCreate2; if that lookup has not happened yet these fields are null
        // and the calls throw.
        closeButton.setOnClickListener(this);
        submitButtonLayout.setOnClickListener(this);
        memoLayout.setOnClickListener(this);

        // Confirmed popup text reaches setSubmitHash through noticeCallback, so it updates both
        // notes and the visible notes text.
        inputPopup.setOnInputListener(noticeCallback);
    }

    /**
     * Built during construction as a method reference, so it exists before onRestoreState hands it
     * to the popup.
     */
    private InputConfirmListener noticeCallback = this::setSubmitHash;

    @Override
    public void initData(Bundle extra) {
        // When no bundle is returned every transfer field keeps its default, and the code below
        // still runs with a null amount and the fallback symbol text.
        bundleExtras = getIntentBundle();
        if (bundleExtras != null) {
            chainName = bundleExtras.getString(AppStringDecoder.decode(-161892224877773L));
            chainType = bundleExtras.getString(AppStringDecoder.decode(-161917994681549L));
            toAddress = bundleExtras.getString(AppStringDecoder.decode(-161956649387213L));
            symbol = bundleExtras.getString(AppStringDecoder.decode(-161999599060173L));
            amount = bundleExtras.getString(AppStringDecoder.decode(-162029663831245L));

            confirmed = bundleExtras.getBoolean(AppStringDecoder.decode(-162076908471501L), false);
            memo = bundleExtras.getString(AppStringDecoder.decode(-162128448079053L));

            sourceType = bundleExtras.getInt(AppStringDecoder.decode(-162179987686605L));
            fromAddress = bundleExtras.getString(AppStringDecoder.decode(-162235822261453L));
        }

        // The title is the grouped amount followed by the upper-cased symbol, or by a fixed
        // decoded text when the symbol is empty.
        String gas = getString(R.string.format_two, AppUtils.formatGroupedNumber(amount), !TextUtils.isEmpty(symbol) ? symbol.toUpperCase() : AppStringDecoder.decode(-162326016574669L));
        titleText.setText(gas);
        // Despite its name, feeText shows the recipient address.
        feeText.setText(toAddress);

        // Only a chainType equal to this one decoded constant shows the notes row and the notes
        // text; for any other type both are hidden.
        boolean isValidChain = TextUtils.equals(chainType, AppStringDecoder.decode(-162330311541965L));
        feeHint.setText(getString(R.string.mandatorilySend, chainType));
        memoLayout.setVisibility(isValidChain ? View.VISIBLE : View.GONE);
        addressText.setVisibility(isValidChain ? View.VISIBLE : View.GONE);

        // The memo is copied only when there is one.
        if (!TextUtils.isEmpty(memo))
            ClipboardUtils.copyToClipboard(this, AppStringDecoder.decode(-162360376313037L) + memo);
        // The symbol becomes the lookup value sent to the server, and chainType is handed to the
        // gas callback.
        queryChainAddress(symbol, chainType);
    }

    /**
     * Accepts a transfer only when the unsigned tasks parse to exactly one string whose separated
     * parts match the screen's addresses and end with filter. For example, a three-part target
     * "A", "B", "C" on an ordinary chain passes only if A matches fromAddress, B matches toAddress
     * and C equals filter. Any other shape, such as an empty target or a single part, returns
     * false.
     */
    final boolean isValidTransferTarget(String filter) {
        List<String> addressList = TransactionSigner.parseUnsignedTasks(this, taskList.getTaskVoList());
        // Zero tasks or more than one task fall through to false.
        if (addressList.size() == 1) {
            String target = addressList.get(0);
            if (!TextUtils.isEmpty(target)) {
                String[] addressArray = target.split(AppStringDecoder.decode(-162755513304269L));
                if (addressArray.length == 2) {
                    // Two parts on any chain except one decoded name: the first part is the
                    // recipient and the second part must equal filter.
                    if (!AppUtils.isSame(chainName, AppStringDecoder.decode(-162764103238861L))) {
                        return AppUtils.isSame(addressArray[0], toAddress) && TextUtils.equals(addressArray[1], filter);
                    } else if (!TextUtils.isEmpty(addressArray[0]) && addressArray[0].length() > 2) {
                        // compare without the two-character prefix
                        String bech32 = addressArray[0].substring(2);
                        // For that named chain, the recipient only needs to contain the stripped
                        // first part; a first part of two characters or fewer skips this branch
                        // and ends in false.
                        return toAddress.contains(bech32) && TextUtils.equals(addressArray[1], filter);
                    }
                } else if (addressArray.length > 2) {
                    // On this chain only the last two parts count, so any number of leading parts
                    // is ignored.
                    if (AppUtils.isSame(chainName, AppStringDecoder.decode(-162802757944525L))) {
                        return AppUtils.isSame(addressArray[addressArray.length - 2], toAddress) && TextUtils.equals(addressArray[addressArray.length - 1], filter);
                    } else if (ChainAddressHelper.isSameChain(chainName, symbol)) {
                        // When ChainAddressHelper reports that chain and symbol belong together,
                        // the order is recipient first and filter second, and the parts after
                        // these two are not checked.
                        return AppUtils.isSame(addressArray[1], filter) && AppUtils.isSame(addressArray[0], toAddress);
                    } else {
                        String item1 = addressArray[0];
                        String item2 = addressArray[1];
                        String item3 = addressArray[2];
                        if (AppUtils.isSame(chainName, AppStringDecoder.decode(-162819937813709L))) {
                            // On this chain the sender and recipient are matched by containment
                            // after dropping two leading characters from each part.
                            return fromAddress.contains(item1.substring(0x2)) && toAddress.contains(item2.substring(0x2)) && TextUtils.equals(item3, filter);
                        } else {
                            return AppUtils.isSame(item1, fromAddress) && AppUtils.isSame(item2, toAddress) && TextUtils.equals(item3, filter);
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * 创建solana链对应的nonce账户
     */
    final void createSolanaNonceAccount(OrderSubmitRequest submitRequest) {
        // Posts the request and parses the reply as PaymentResultModel;
        // TransferNonceAccountCallback handles the result on the main thread.
        ApiSubscriber<PaymentResultModel> subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new TransferNonceAccountCallback(this));
        subscriber.setType(PaymentResultModel.class);
        ApiClient.getInstance(this).create(ApiService.class)
                .submitSolanaCreateNonceAccount(JsonUtils.toJsonRequestBody(submitRequest))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Shared final step for both signing paths; the reply is parsed as PaymentResultModel and
     * handled by TransferConfirmCallback.
     */
    private void submitOrder9(OrderSubmitRequest request) {
        ApiSubscriber<PaymentResultModel> subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new TransferConfirmCallback(this));
        subscriber.setType(PaymentResultModel.class);
        ApiClient.getInstance(this).create(ApiService.class)
                .submitOrder(JsonUtils.toJsonRequestBody(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Builds the same order as signAndSubmitOrder, but takes the signed tasks from the JSON string
     * that the NFC signing screen returned.
     */
    private void submitSignedOrder(String tasksString) {
        OrderSubmitRequest request = new OrderSubmitRequest();
        request.setChain(chainName);
        request.setSymbol(symbol);
        // Both order builders use order type 1, together with the tempOrderId field.
        request.setOrderType(0x1);
        request.setTempOrderId(tempOrderId);

        request.setNotes(notes);

        OrderSubmitItemListType callback = new OrderSubmitItemListType(this);
        // The element type comes from OrderSubmitItemListType. If parsing gives null, nothing
        // is sent and the button keeps its state.
        List<OrderSubmitItemRequest> signedTasks = (List<OrderSubmitItemRequest>) JsonUtils.fromJsonType(tasksString, callback.getType());
        if (signedTasks != null) {
            setSubmitting(false);
            request.setTaskList(signedTasks);
            submitOrder9(request);
        }
    }

    /**
     * Passing true makes the button clickable, shows the enabled background and the arrow, and
     * hides the spinner. Passing false does the reverse, which both order paths do just before
     * sending.
     */
    final void setSubmitting(boolean submitting) {
        submitButtonLayout.setClickable(submitting);
        submitButtonLayout.setBackgroundResource(submitting ? R.drawable.bg_button_enabled : R.drawable.bg_button_idle);

        progressBar.setVisibility(submitting ? View.GONE : View.VISIBLE);
        iconView.setVisibility(submitting ? View.VISIBLE : View.GONE);
    }

    /**
     * Keeps the typed text as notes and shows it in addressText, so a later send can include it.
     */
    private void setSubmitHash(String submitText) {
        notes = submitText;
        addressText.setText(submitText);
    }

    /**
     * The local amount produced by shiftDecimalUp shadows the field of the same name; the raw
     * count is still sent as its own parameter.
     */
    private void requestTransfer(String chain, String coin, String to, String count, boolean confirmed, boolean gasEdit) {
        try {
            String amount = AppUtils.shiftDecimalUp(count, sourceType);
            // The plaintext joins coin, shifted amount and recipient with two decoded separators
            // before it is encrypted.
            String hexRequest = coin + AppStringDecoder.decode(-162424800822477L) + amount + AppStringDecoder.decode(-162433390757069L) + to;
            // The loading dialog is shown before the parameters are built, so a failure during
            // encryption reaches the catch block, which dismisses it.
            showLoadingDialogDefault(this);

            ApiSubscriber<TransactionTaskVoList> subscriber = new ApiSubscriber<>(this);
            Map<String, Object> params = new HashMap<>();
            params.put(AppStringDecoder.decode(-162441980691661L), chain);
            params.put(AppStringDecoder.decode(-162467750495437L), coin);
            params.put(AppStringDecoder.decode(-162497815266509L), to);
            params.put(AppStringDecoder.decode(-162540764939469L), count);
            params.put(AppStringDecoder.decode(-162566534743245L), Sollator.pubKeyEncrypt(hexRequest, Sollator.getRsaPublicKeyStr()));
            params.put(AppStringDecoder.decode(-162613779383501L), confirmed);
            // The memo is always put, even when it is null; notes are added only when non-empty.
            params.put(AppStringDecoder.decode(-162639549187277L), memo);
            params.put(AppStringDecoder.decode(-162661024023757L), gasEdit);
            if (!TextUtils.isEmpty(notes))
                params.put(AppStringDecoder.decode(-162729743500493L), notes);

            // The callback is given the shifted amount, not the raw count.
            TransferTaskCallback callback = new TransferTaskCallback(this, amount);
            subscriber.setCallback(callback);
            subscriber.setType(TransactionTaskVoList.class);
            ApiClient.getInstance(this).create(ApiService.class)
                    .getTransferList(JsonUtils.toJsonRequestBody(params))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
        } catch (Exception e) {
            // Any exception ends the attempt without a request; the only visible effect is that
            // the progress dialog is dismissed.
            e.printStackTrace();
            dismissProgress();
        }
    }

    /**
     * Read by isValidTransferTarget, signAndSubmitOrder and the NFC signing branch, all of which
     * call getTaskVoList on it, so it must be non-null before any of them run.
     */
    TransactionTaskVoList taskList;

    private void queryChainAddress(String chainModel, String item) {
        ApiSubscriber<ChainSymbolGas> subscriber = new ApiSubscriber<>(this);
        Map<String, String> stringObjectMap = new HashMap<>();
        // The map carries a single entry, the value given as chainModel, which initData fills with
        // the symbol.
        stringObjectMap.put(AppStringDecoder.decode(-162394736051405L), chainModel);
        TransferConfirmGasCallback callback = new TransferConfirmGasCallback(this, item);
        subscriber.setCallback(callback);
        subscriber.setType(ChainSymbolGas.class);
        ApiClient.getInstance(this).create(ApiService.class).getChainAddressBySymbol(stringObjectMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Restores the HD wallet from the application keystore with the given password and signs the
     * task list on this device. If signing returns null, nothing is sent and the button keeps its
     * state.
     */
    public void signAndSubmitOrder(String walletPassword) {
        HDWallet hdWallet = WalletUtils.restoreWallet(FusionApplication.getInstance().getWalletKeystore(), walletPassword);
        OrderSubmitRequest request = new OrderSubmitRequest();
        request.setChain(chainName);
        request.setSymbol(symbol);
        request.setOrderType(0x1);
        request.setTempOrderId(tempOrderId);

        request.setNotes(notes);

        List<OrderSubmitItemRequest> signedTasks = TransactionSigner.signTasksNoModel(this, hdWallet, taskList.getTaskVoList());
        if (signedTasks != null) {
            setSubmitting(false);
            request.setTaskList(signedTasks);
            submitOrder9(request);
        }
    }

    public void setSubmitHash2(String reqKey, boolean confirm) {
        HDWallet hdWallet = WalletUtils.restoreWallet(FusionApplication.getInstance().getWalletKeystore(), reqKey);
        // The Solana account model supplies both the address and the address list sent below.
        SolanaAccountModel model = TransactionSigner.createSolanaAccount(hdWallet);

        Map<String, Object> params = new HashMap<>();
        params.put(AppStringDecoder.decode(-163202189903053L), model.getAddress());
        params.put(AppStringDecoder.decode(-163236549641421L), model.getAddressList());
        params.put(AppStringDecoder.decode(-163322448987341L), confirm);

        ApiSubscriber<TransactionTaskVoList> subscriber = new ApiSubscriber<>(this);
        // The callback receives the key, the restored wallet and the account model, so it can
        // continue without restoring the wallet again.
        subscriber.setCallback(new TransferConfirmNoncePathCallback(this, reqKey, hdWallet, model));
        subscriber.setType(TransactionTaskVoList.class);
        ApiClient.getInstance(this).create(ApiService.class)
                .getSolanaCreateNonceAccountPath(JsonUtils.toJsonRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is handled only when it is OK and carries data. For example, request 2023
        // with RESULT_OK but null data matches neither branch and is silently ignored.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 1006) {
                String password = data.getStringExtra(AppStringDecoder.decode(-162858592519373L));
                if (!TextUtils.isEmpty(password)) {
                    // User type 4 sends the password and tasks to NFCActivity, whose reply returns
                    // here as request 2023; every other user type signs in place.
                    if (FusionApplication.getInstance().getUserType() == 4) {
                        // user type 4 signs through NFCActivity
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra(AppStringDecoder.decode(-88731751957709L), CommandType.CMD_SIGN_HASH.ordinal());
                        // The password travels as UTF-8 bytes, and the task list travels as a JSON
                        // string.
                        intent.putExtra(AppStringDecoder.decode(-88766111696077L), password.getBytes(StandardCharsets.UTF_8));
                        intent.putExtra(AppStringDecoder.decode(-88783291565261L), JsonUtils.toJsonString(taskList.getTaskVoList()));

                        intent.putExtra(AppStringDecoder.decode(-88864895943885L), false);

                        intent.setClass(TransferConfirmActivity.this, NFCActivity.class);
                        startActivityForResult(intent, 2023);
                    } else {
                        signAndSubmitOrder(password);
                    }
                }
            } else if (requestCode == 12506) {
                // The same extra key as request 1006, but here the value goes to the Solana nonce
                // path with confirm set to false.
                String reqKey = data.getStringExtra(AppStringDecoder.decode(-162858592519373L));
                if (!TextUtils.isEmpty(reqKey)) {
                    setSubmitHash2(reqKey, false);
                }
            } else if (requestCode == 2001) {
                // Repeats the transfer request with gasEdit true, unlike the send button, which
                // passes false.
                requestTransfer(chainName, symbol, toAddress, amount, confirmed, true);
            } else if (requestCode == 2004) {
                // Unlike 12506, this reads a different extra key and calls the nonce path with
                // confirm set to true.
                String reqKey = data.getStringExtra(AppStringDecoder.decode(-149969395664077L));
                if (!TextUtils.isEmpty(reqKey)) {
                    setSubmitHash2(reqKey, true);
                }
            } else if (requestCode == 2023) {
                String tasksString = data.getStringExtra(AppStringDecoder.decode(-88933615420621L));
                submitSignedOrder(tasksString);
            }
        } else if (resultCode != RESULT_OK && requestCode == 2023) {
            // Only request 2023 reports a non-OK result; any other cancelled request does nothing.
            showToastById(R.string.password_not_match);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == closeButton) {
            finish();
        } else if (v == submitButtonLayout) {
            // Every press sends a new task request with gasEdit false, using the values read in
            // initData.
            requestTransfer(chainName, symbol, toAddress, amount, confirmed, false);
        } else if (v == memoLayout) {
            if (inputPopup == null) {
                inputPopup = new InputPopup(this);
            }
            inputPopup.showAt(v);
            // The text is set after showing the popup so it opens prefilled with the current
            // notes, which may be null.
            inputPopup.setInputText(notes);
        }
    }
}
