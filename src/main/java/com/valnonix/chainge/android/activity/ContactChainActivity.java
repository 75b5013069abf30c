package com.valnonix.chainge.android.activity;

import com.valnonix.chainge.android.R;
import app.util.TransactionSigner;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnonix.chainge.android.api.ApiService;
import app.callback2.ApiSubscriber;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.constants.CommandType;
import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;
import com.valnonix.chainge.android.entity.OrderSubmitRequest;
import com.valnonix.chainge.android.entity.PaymentResultModel;
import com.valnonix.chainge.android.entity.SolanaAccountModel;
import com.valnonix.chainge.android.entity.TransactionTaskVoList;
import com.valnonix.chainge.android.entity.UserAssets;

import sollator.Sollator;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.popup.HintPopup;
import app.popup.InputPopup;
import app.popup.InputConfirmListener;
import rx.schedulers.Schedulers;
import strings.AppStringDecoder;
import rx.android.schedulers.AndroidSchedulers;
import app.util.AppUtils;
import app.util.ClipboardUtils;
import app.util.ChainAddressHelper;
import app.util.ImageLoadUtils;
import app.util.JsonUtils;
import app.util.LogUtils;
import wallet.core.jni.HDWallet;
import app.wallet.WalletUtils;
import app.callback2.ApiClient;

/**
 * Shows the details of a transfer and loads, signs and submits its transaction tasks.
 */
public class ContactChainActivity extends FusionBaseActivity implements View.OnClickListener {
    /**
     * Passed along with the amount when it is converted for the transfer list request.
     */
    int keyIndex;
    /**
     * Text copied to the clipboard when the copy layout is clicked.
     */
    String copyText;
    /**
     * When true, the balance of the symbol is loaded on start.
     */
    private boolean isDone;
    private String orderId;
    private String lockTime;
    boolean isNative;
    /**
     * When true, the transfer goes through the time lock transfer list.
     */
    boolean isContract;
    String tempOrderId;
    String extraText;
    TransactionTaskVoList taskVoList;
    String iconUrl;
    String tokenName;
    String amount;
    String fromAddress;
    String symbol;
    String toAddress;
    String chain;
    Bundle extras;
    HintPopup hintPopup;
    TextView labelText;
    private RelativeLayout copyLayout;
    TextView noticeText;
    ImageView noticeIcon;
    LinearLayout notesLayout;
    /**
     * Popup used to enter the notes of the transfer.
     */
    private InputPopup inputPopup;
    private TextView hintText;
    private TextView hintButton;
    private TextView detailText;
    private ProgressBar progressBar;
    ImageView submitProgressIcon;
    LinearLayout submitLayout;
    private TextView nameText;
    private ImageView avatarView;
    private TextView balanceView;
    TextView statusView;
    private LinearLayout backLayout;
    private int orderStatus;
    private String notes;
    /**
     * Receives the notes entered in the input popup.
     */
    private InputConfirmListener submitListener;

    public ContactChainActivity() {
        // This default only holds when the intent has no extras; initData otherwise replaces it,
        // falling back to 0 when the status key is absent.
        orderStatus = 1;
        notes = null;
        // Text confirmed in the notes popup goes to showNotes, so later load requests include it.
        submitListener = s1 -> showNotes(s1);
    }

    /**
     * Submits the request that creates a Solana nonce account.
     *
     * @param  submitRequest the order carrying the signed tasks
     */
    final void submitNonceAccount(OrderSubmitRequest submitRequest) {
        ApiSubscriber<PaymentResultModel> subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new ContactChainNonceAccountCallback(this));
        subscriber.setType(PaymentResultModel.class);
        // Network work runs on the IO scheduler and the callback runs on the main scheduler, where
        // views may be updated.
        ApiClient.getInstance(this).create(ApiService.class)
                .submitSolanaCreateNonceAccount(JsonUtils.toJsonRequestBody(submitRequest))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Submits an order and handles the result with a callback.
     *
     * @param  submitRequest the order carrying the signed tasks
     */
    private void submitOrder(OrderSubmitRequest submitRequest) {
        ApiSubscriber<PaymentResultModel> subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new ContactChainOrderResultCallback(this));
        subscriber.setType(PaymentResultModel.class);
        ApiClient.getInstance(this).create(ApiService.class)
                .submitOrder(JsonUtils.toJsonRequestBody(submitRequest))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Builds an order from the task list JSON returned by the NFC screen and submits it.
     *
     * @param  todoDataJson the JSON string containing the signed tasks
     */
    private void buildAndSubmitOrder(String todoDataJson) {
        OrderSubmitRequest orderSubmitRequest = new OrderSubmitRequest();
        orderSubmitRequest.setChain(chain);
        orderSubmitRequest.setSymbol(symbol);
        // Order type 1 is the same value signAndSubmit uses, so both signing paths submit the same
        // kind of order.
        orderSubmitRequest.setOrderType(1);
        orderSubmitRequest.setTempOrderId(tempOrderId);
        orderSubmitRequest.setNotes(notes);
        // The type token supplies the element type of the list; a null result skips the submit and
        // leaves the submit button as it was.
        List objectList = (List) JsonUtils.fromJsonType(todoDataJson, new SubmitItemsCallback(this).getType());
        if (objectList != null) {
            // Disabling the button before the request stops a second tap from submitting the same
            // order again while it is in flight.
            setLoading(false);
            orderSubmitRequest.setTaskList(objectList);
            submitOrder(orderSubmitRequest);
        }
    }

    /**
     * Enables or disables the submit button. While it is disabled the progress bar shows instead of the arrow icon.
     *
     * @param  isLoading true to enable the submit button, false to disable it and show the progress bar
     */
    final void setLoading(boolean isLoading) {
        submitLayout.setClickable(isLoading);
        // Background and icon swap together with clickability, so the button's look always matches
        // whether it accepts taps.
        submitLayout.setBackgroundResource(isLoading ? R.drawable.bg_button_enabled : R.drawable.bg_button_idle);
        progressBar.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        submitProgressIcon.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    /**
     * Stores the entered note and shows it below the hint button.
     *
     * @param note the note entered by the user
     */
    private void showNotes(String note) {
        notes = note;
        // The label changes once a non-empty note exists. An empty note switches it back, and
        // because it is empty it is left out of later requests.
        hintButton.setText(getString(!TextUtils.isEmpty(note) ? R.string.edit_note : R.string.add_a_note));
        hintText.setText(notes);
    }

    /**
     * Loads the transfer option path of an order.
     *
     * @param  orderId     the order identifier
     * @param  address     the recipient address
     * @param  amount      the transfer amount
     * @param  isNative    whether the transferred token is native
     * @param  afterVerify true when called after returning from another screen, false on a click
     */
    private void loadTransferOptions(String orderId, String address, String amount, boolean isNative, boolean afterVerify) {
        showLoadingDialogDefault(this);
        ApiSubscriber<TransactionTaskVoList> subscriber = new ApiSubscriber<>(this);
        Map<String, Object> variables = new HashMap<>();
        // The order is identified by its id here, not by chain and symbol as in the other load
        // requests.
        variables.put(AppStringDecoder.decode(-44673977435341L), orderId);
        variables.put(AppStringDecoder.decode(-44704042206413L), address);
        variables.put(AppStringDecoder.decode(-44746991879373L), amount);
        variables.put(AppStringDecoder.decode(-44777056650445L), isNative);
        variables.put(AppStringDecoder.decode(-44802826454221L), afterVerify);
        // Notes are sent only when non-empty, matching the other load requests.
        if (!TextUtils.isEmpty(notes)) {
            variables.put(AppStringDecoder.decode(-44871545930957L), notes);
        }
        subscriber.setCallback(new MaxTransactionTaskCallback(this));
        subscriber.setType(TransactionTaskVoList.class);
        ApiClient.getInstance(this).create(ApiService.class).getTransferOptionPath(variables)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Loads the transaction tasks of a transfer. The symbol, converted amount and recipient are sent
     * encrypted with the wallet's RSA public key.
     *
     * @param  chain       the blockchain identifier
     * @param  symbol      the symbol of the transferred asset
     * @param  address     the recipient address
     * @param  amount      the transfer amount
     * @param  isNative    whether the transferred token is native
     * @param  afterVerify true when called after returning from another screen, false on a click
     */
    private void loadTransferList(String chain, String symbol, String address, String amount, boolean isNative, boolean afterVerify) {
        try {
            // The amount converted with keyIndex goes into the encrypted payload and to the
            // callback, while the unconverted amount is still sent as its own field.
            String convertedAmount = AppUtils.toRawAmount(amount, keyIndex);
            // The three values are joined in the fixed order symbol, converted amount, address,
            // each pair split by its own separator.
            String payload = symbol + AppStringDecoder.decode(-44201531032781L)
                    + convertedAmount + AppStringDecoder.decode(-44210120967373L)
                    + address;
            LogUtils.log(AppStringDecoder.decode(-44218710901965L) + payload);
            showLoadingDialogDefault(this);
            ApiSubscriber<TransactionTaskVoList> subscriber = new ApiSubscriber<>(this);
            Map<String, Object> variables = new HashMap<>();
            variables.put(AppStringDecoder.decode(-44278840444109L), chain);
            variables.put(AppStringDecoder.decode(-44304610247885L), symbol);
            variables.put(AppStringDecoder.decode(-44334675018957L), address);
            variables.put(AppStringDecoder.decode(-44377624691917L), amount);
            variables.put(AppStringDecoder.decode(-44403394495693L), isNative);
            variables.put(AppStringDecoder.decode(-44429164299469L), afterVerify);
            // The encrypted copy of the payload is sent alongside the same values in plain fields.
            variables.put(AppStringDecoder.decode(-44497883776205L),
                    Sollator.pubKeyEncrypt(payload, Sollator.getRsaPublicKeyStr()));
            // Notes are sent only when non-empty; a null or empty note leaves the key out rather
            // than sending an empty value.
            if (!TextUtils.isEmpty(notes)) {
                variables.put(AppStringDecoder.decode(-44545128416461L), notes);
            }
            subscriber.setCallback(new ContactChainTransferTaskCallback(this, convertedAmount));
            subscriber.setType(TransactionTaskVoList.class);
            ApiClient.getInstance(this).create(ApiService.class)
                    .getTransferList(JsonUtils.toJsonRequestBody(variables))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
        } catch (Exception ex) {
            ex.printStackTrace();
            dismissProgress();
        }
    }

    /**
     * Loads the transaction tasks of a time lock transfer.
     *
     * @param  chain       the blockchain identifier
     * @param  lockTime    the time lock value of the transfer
     * @param  symbol      the symbol of the transferred asset
     * @param  address     the recipient address
     * @param  amount      the transfer amount
     * @param  isNative    whether the transferred token is native
     * @param  afterVerify true when called after returning from another screen, false on a click
     */
    private void loadTimeLockTransfers(String chain, String lockTime, String symbol, String address, String amount,
                                       boolean isNative, boolean afterVerify) {

        showLoadingDialogDefault(this);
        ApiSubscriber<TransactionTaskVoList> subscriber = new ApiSubscriber<>(this);
        Map<String, Object> variables = new HashMap<>();
        variables.put(AppStringDecoder.decode(-44897315734733L), chain);
        variables.put(AppStringDecoder.decode(-44923085538509L), lockTime);
        variables.put(AppStringDecoder.decode(-44966035211469L), symbol);
        variables.put(AppStringDecoder.decode(-44996099982541L), address);
        variables.put(AppStringDecoder.decode(-45039049655501L), amount);
        variables.put(AppStringDecoder.decode(-45064819459277L), isNative);
        variables.put(AppStringDecoder.decode(-45090589263053L), afterVerify);
        // Notes are sent only when non-empty, matching the other load requests.
        if (!TextUtils.isEmpty(notes)) {
            variables.put(AppStringDecoder.decode(-45159308739789L), notes);
        }

        subscriber.setCallback(new GasTransactionTaskCallback(this));
        subscriber.setType(TransactionTaskVoList.class);
        ApiClient.getInstance(this).create(ApiService.class)
                .getTimeLockTransferList(JsonUtils.toJsonRequestBody(variables))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * Loads the user's balance of the given symbol.
     *
     * @param  symbol the symbol whose balance is loaded
     */
    private void loadNonceAccount(String symbol) {
        showLoadingDialogDefault(this);
        ApiSubscriber<UserAssets> subscriber = new ApiSubscriber<>(this);
        Map<String, String> variables = new HashMap<>();
        variables.put(AppStringDecoder.decode(-44171466261709L), symbol);
        subscriber.setCallback(new AssetsLoadCallback(this, symbol));
        subscriber.setType(UserAssets.class);
        ApiClient.getInstance(this).create(ApiService.class).getBalanceBySymbol(variables)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Checks whether the single task of the current task list goes to the expected addresses
     * and carries the given value. The task key is split into its parts, whose layout depends on the chain.
     *
     * @param  accountId the value expected in the last part of the task key
     * @return true if the task matches, false otherwise
     */
    final boolean isCurrentTaskMatch(String accountId) {
        // Only a task list that yields exactly one address can match; zero or several addresses
        // return false.
        List<String> addresses = TransactionSigner.parseUnsignedTasks(this, taskVoList.getTaskVoList());
        if (addresses.size() == 1) {
            String taskAccount = addresses.get(0);
            if (!TextUtils.isEmpty(taskAccount)) {
                // String.split takes a regular expression, so the separator is matched as a
                // pattern, and trailing empty parts are dropped before the part count is checked
                // below.
                String[] parts = taskAccount.split(AppStringDecoder.decode(-162755513304269L));
                // Two parts are read as recipient, then value.
                if (parts.length == 2) {
                    // For every chain but one, the recipient is compared ignoring case and the
                    // value exactly.
                    if (!AppUtils.equalsIgnoreCaseNullSafe(chain, AppStringDecoder.decode(-44579488154829L))) {
                        return AppUtils.equalsIgnoreCaseNullSafe(parts[0], toAddress)
                                && TextUtils.equals(parts[1], accountId);
                    }
                    // For that one chain, the first two characters of the recipient part are
                    // dropped and the rest only has to occur inside toAddress; a part of two
                    // characters or fewer falls through to false.
                    if (!TextUtils.isEmpty(parts[0]) && parts[0].length() > 2) {
                        String recipientTail = parts[0].substring(2);
                        return toAddress.contains(recipientTail) && TextUtils.equals(parts[1], accountId);
                    }
                } else if (parts.length > 2) {
                    // With three or more parts, this chain reads the last two as recipient and
                    // value, so leading parts are ignored; four parts give recipient parts[2] and
                    // value parts[3].
                    if (AppUtils.equalsIgnoreCaseNullSafe(chain, AppStringDecoder.decode(-44618142860493L))) {
                        return AppUtils.equalsIgnoreCaseNullSafe(parts[parts.length - 2], toAddress)
                                && TextUtils.equals(parts[parts.length - 1], accountId);
                    }
                    // When chain and symbol belong to the same chain, the layout is recipient,
                    // value, and any further parts are ignored.
                    if (ChainAddressHelper.isSameChain(chain, symbol)) {
                        return AppUtils.equalsIgnoreCaseNullSafe(parts[1], accountId)
                                && AppUtils.equalsIgnoreCaseNullSafe(parts[0], toAddress);
                    }
                    // For this chain, both address parts lose their first two characters before
                    // the contains checks, so each must be at least two characters long for
                    // substring to succeed.
                    if (AppUtils.equalsIgnoreCaseNullSafe(chain, AppStringDecoder.decode(-44635322729677L))) {
                        return fromAddress.contains(parts[0].substring(2)) && toAddress.contains(parts[1].substring(2))
                                && TextUtils.equals(parts[2], accountId);
                    }
                    // Default layout is sender, recipient, value; the sender and recipient are
                    // compared ignoring case and parts after the third are ignored.
                    return AppUtils.equalsIgnoreCaseNullSafe(parts[0], fromAddress)
                            && AppUtils.equalsIgnoreCaseNullSafe(parts[1], toAddress)
                            && TextUtils.equals(parts[2], accountId);
                }
            }
        }
        return false;
    }

    /**
     * Restores the wallet with the given input, signs the current tasks and submits the order.
     *
     * @param  msgHash the value returned by the verification screen
     */
    public void signAndSubmit(String msgHash) {
        // The tasks are signed with the wallet rebuilt from the current wallet and the value
        // returned by the verification screen.
        HDWallet wallet = WalletUtils.restoreWallet(FusionApplication.getInstance().getCurrentWallet(), msgHash);
        OrderSubmitRequest submitRequest = new OrderSubmitRequest();
        submitRequest.setChain(chain);
        submitRequest.setSymbol(symbol);
        submitRequest.setOrderType(1);
        submitRequest.setTempOrderId(tempOrderId);
        submitRequest.setNotes(notes);
        List<OrderSubmitItemRequest> todoList = TransactionSigner.signTasksNoModel(this, wallet,
                taskVoList.getTaskVoList());
        // A null list sends nothing and leaves the submit button as it was.
        if (todoList != null) {
            // Disabling the button before the request stops a second tap from submitting the same
            // order again while it is in flight.
            setLoading(false);
            submitRequest.setTaskList(todoList);
            submitOrder(submitRequest);
        }
    }

    /**
     * Restores the wallet and loads the tasks that create a Solana nonce account for it.
     *
     * @param  credentials the value returned by the verification screen
     * @param  createNew   flag sent with the request
     */
    public void loadBalance(String credentials, boolean createNew) {
        HDWallet wallet = WalletUtils.restoreWallet(FusionApplication.getInstance().getCurrentWallet(), credentials);
        SolanaAccountModel accountModels = TransactionSigner.createSolanaAccount(wallet);
        Map<String, Object> variables = new HashMap<>();
        // The address and address list sent here are derived from the restored wallet.
        variables.put(AppStringDecoder.decode(-45528675927245L), accountModels.getAddress());
        variables.put(AppStringDecoder.decode(-45563035665613L), accountModels.getAddressList());
        variables.put(AppStringDecoder.decode(-45648935011533L), createNew);
        ApiSubscriber<TransactionTaskVoList> subscriber = new ApiSubscriber<>(this);
        // The credentials, wallet and derived accounts are handed to the callback together with
        // the response.
        subscriber.setCallback(new ContactChainNoncePathCallback(this, credentials, wallet, accountModels));
        subscriber.setType(TransactionTaskVoList.class);
        ApiClient.getInstance(this).create(ApiService.class)
                .getSolanaCreateNonceAccountPath(JsonUtils.toJsonRequestBody(variables))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_contact_chain);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.white, true);
        backLayout = (LinearLayout) findViewById(R.id.btn_back);
        statusView = (TextView) findViewById(R.id.tv_title);
        balanceView = (TextView) findViewById(R.id.tv_send_amount);
        avatarView = (ImageView) findViewById(R.id.img_user_avatar);
        nameText = (TextView) findViewById(R.id.tv_user_name);
        submitLayout = (LinearLayout) findViewById(R.id.btn_btn_send);
        submitProgressIcon = (ImageView) findViewById(R.id.pay_arrow);
        progressBar = (ProgressBar) findViewById(R.id.pay_loading);

        notesLayout = (LinearLayout) findViewById(R.id.layout_currently_not_enough);
        noticeIcon = (ImageView) findViewById(R.id.img_symbol);
        noticeText = (TextView) findViewById(R.id.tv_need_amount);
        copyLayout = (RelativeLayout) findViewById(R.id.relative_copy_address);
        labelText = (TextView) findViewById(R.id.tv_wallet_address);
        detailText = (TextView) findViewById(R.id.tv_send_chain);
        hintButton = (TextView) findViewById(R.id.tv_notes_style);
        hintText = (TextView) findViewById(R.id.tv_notes_content);
        inputPopup = new InputPopup(this);
        hintPopup = new HintPopup(this);
    }

    @Override
    public void onRestoreState(Bundle b) {
        // These views are bound in onCreate2, so this must run after it.
        backLayout.setOnClickListener(this);
        submitLayout.setOnClickListener(this);
        copyLayout.setOnClickListener(this);
        hintButton.setOnClickListener(this);
        inputPopup.setOnInputListener(submitListener);
    }

    /**
     * Reads the transfer details from the intent bundle and fills the views. If 'isDone' is true,
     * loads the balance of the symbol.
     */
    @Override
    public void initData(Bundle bundle) {
        extras = getIntentBundle();
        // Without extras every field keeps its default: orderStatus stays 1, and a null symbol
        // makes the status and amount texts use the fallback text.
        if (extras != null) {
            this.chain = extras.getString(AppStringDecoder.decode(-43333947638989L));
            this.toAddress = extras.getString(AppStringDecoder.decode(-43359717442765L));
            this.symbol = extras.getString(AppStringDecoder.decode(-43402667115725L));
            this.amount = extras.getString(AppStringDecoder.decode(-43432731886797L));
            this.iconUrl = extras.getString(AppStringDecoder.decode(-43479976527053L));
            this.tokenName = extras.getString(AppStringDecoder.decode(-43527221167309L));
            this.isContract = extras.getBoolean(AppStringDecoder.decode(-128344235328717L), false);
            this.lockTime = extras.getString(AppStringDecoder.decode(-128395774936269L));
            this.isNative = extras.getBoolean(AppStringDecoder.decode(-43690429924557L), false);
            // A missing status gives 0, which is neither 3 nor 4, so a submit click builds a new
            // transfer.
            this.orderStatus = extras.getInt(AppStringDecoder.decode(-128494559184077L), 0);
            // The current orderId is the default, so an intent without an order id leaves it
            // unchanged.
            orderId = extras.getString(AppStringDecoder.decode(-128589048464589L), orderId);
            this.isDone = extras.getBoolean(AppStringDecoder.decode(-43896588354765L));
            this.keyIndex = extras.getInt(AppStringDecoder.decode(-43999667569869L));
            this.fromAddress = extras.getString(AppStringDecoder.decode(-44055502144717L));
        }
        if (isDone) {
            loadNonceAccount(this.symbol);
        }
        String message;
        // Statuses 4 and 3 take precedence over isContract when choosing the message.
        if (orderStatus == 4) {
            message = getString(R.string.po_symbol, symbol);
        } else if (orderStatus == 3) {
            message = getString(R.string.co_symbol, symbol);
        } else if (isContract) {
            message = getString(R.string.tf_symbol, symbol);
        } else {
            message = symbol;
        }
        // When isDone is set, the status text ignores the message; the amount text below still
        // uses it.
        statusView.setText(isDone ? getString(R.string.contact_request)
                : getString(R.string.send_symbol,
                !TextUtils.isEmpty(message) ? message.toUpperCase() : AppStringDecoder.decode(-44145696457933L)));
        String formattedString = getString(R.string.format_two, AppUtils.formatGroupedNumber(amount),
                !TextUtils.isEmpty(message) ? message.toUpperCase() : AppStringDecoder.decode(-44149991425229L));
        balanceView.setText(formattedString);
        ImageLoadUtils.loadImageSmall(this, iconUrl, avatarView, R.drawable.avatar_contact_default);
        nameText.setText(tokenName);
        detailText.setText(getString(R.string.transaction_will_executed, chain));
        // The notes button and text show only for one chain, for transfers that are not contracts,
        // and when the status is neither 3 nor 4.
        boolean isVisible = TextUtils.equals(AppStringDecoder.decode(-44154286392525L), this.chain) && !isContract
                && !(orderStatus == 3 || orderStatus == 4);
        hintButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        hintText.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Handles the results of the verification, signing and NFC screens.
     *
     * @param  requestCode the request that was started
     * @param  resultCode  the result of the started screen
     * @param  data        the Intent containing the returned data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK or carry no data are ignored, except request 2023, which
        // shows a toast when not OK; an OK 2023 result with null data does nothing.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 1006) {
                String msg = data.getStringExtra(AppStringDecoder.decode(-162858592519373L));
                if (!TextUtils.isEmpty(msg)) {
                    // User type 4 signs through NFCActivity. The message goes as UTF-8 bytes with
                    // the task list as JSON, and the signed tasks come back under request 2023;
                    // other users sign locally.
                    if (FusionApplication.getInstance().getUserType() == 4) {
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra(AppStringDecoder.decode(-88731751957709L), CommandType.CMD_SIGN_HASH.ordinal());
                        intent.putExtra(AppStringDecoder.decode(-88766111696077L), msg.getBytes(StandardCharsets.UTF_8));
                        intent.putExtra(AppStringDecoder.decode(-88783291565261L),
                                JsonUtils.toJsonString(taskVoList.getTaskVoList()));
                        intent.putExtra(AppStringDecoder.decode(-88864895943885L), false);
                        intent.setClass(this, NFCActivity.class);
                        startActivityForResult(intent, 2023);
                    } else {
                        signAndSubmit(msg);
                    }
                }
            } else if (requestCode == 12506) {
                String account = data.getStringExtra(AppStringDecoder.decode(-162858592519373L));
                if (!TextUtils.isEmpty(account)) {
                    // Requests 12506 and 2004 both load the nonce account tasks and differ only in
                    // the createNew flag: false here, true below.
                    loadBalance(account, false);
                }
            } else if (requestCode == 2003) {
                // Requests 2001 to 2003 repeat the load that the submit click started, now with
                // afterVerify true.
                loadTransferOptions(orderId, toAddress, amount, isNative, true);
            } else if (requestCode == 2002) {
                loadTimeLockTransfers(chain, lockTime, symbol, toAddress, amount, isNative, true);
            } else if (requestCode == 2001) {
                loadTransferList(chain, symbol, toAddress, amount, isNative, true);
            } else if (requestCode == 2004) {
                String account = data.getStringExtra(AppStringDecoder.decode(-149969395664077L));
                if (!TextUtils.isEmpty(account)) {
                    loadBalance(account, true);
                }
            } else if (requestCode == 2023) {
                String responseValue = data.getStringExtra(AppStringDecoder.decode(-88933615420621L));
                // buildAndSubmitOrder submits only when this JSON parses to a non-null list.
                buildAndSubmitOrder(responseValue);
            }
        } else if (requestCode == 2023 && resultCode != RESULT_OK) {
            showToastById(R.string.password_not_match);
        }
    }

    /**
     * Back finishes the screen, submit loads the tasks of the transfer, the copy layout copies the
     * copy text to the clipboard and the hint button opens the notes input popup.
     */
    @Override
    public void onClick(View view) {
        if (view == backLayout) {
            finish();
        } else if (view == submitLayout) {
            // Status 3 or 4 loads by orderId through the transfer options path. Any other status
            // builds a new transfer, using the time lock list when isContract is set.
            if (orderStatus != 3 && orderStatus != 4) {
                if (isContract) {
                    loadTimeLockTransfers(chain, lockTime, symbol, toAddress, amount, isNative, false);
                } else {
                    loadTransferList(chain, symbol, toAddress, amount, isNative, false);
                }
            } else {
                loadTransferOptions(orderId, toAddress, amount, isNative, false);
            }
        } else if (view == copyLayout) {
            if (!TextUtils.isEmpty(copyText)) {
                ClipboardUtils.copyToClipboard(this, copyText);
                showToastById(R.string.copied_success);
            }
        } else if (view == hintButton) {
            if (inputPopup == null) {
                inputPopup = new InputPopup(this);
            }
            inputPopup.showAt(view);
            inputPopup.setInputText(notes);
        }
    }

}
