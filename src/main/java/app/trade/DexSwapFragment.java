/*
 * A tap on submit requests a trade path, and DexSwapTaskCallback stores the tasks and opens a gas,
 * passcode or notice screen, whose results return through onActivityResult under request codes
 * 2002, 1006, 12506 and 2023. Passcode results are signed locally with the restored wallet or, for
 * user type 4, through NFCActivity, and the signed items go to checkTrade. The amount watcher
 * writes amountA and calls calculateBatchOut on each edit, which writes amountNext, and both are
 * sent with the path and check requests. setAsset asks for the pair, whose response fills tokenA,
 * tokenB and decimals for calculateBatchOut.
 */
package app.trade;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.callback2.ApiClient;
import app.callback2.ApiSubscriber;
import app.ui.BaseFragment;
import app.util.AppUtils;
import app.util.ImageLoadUtils;
import app.util.JsonUtils;
import app.util.LogUtils;
import app.util.TransactionSigner;
import app.wallet.WalletUtils;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.activity.NFCActivity;
import com.valnonix.chainge.android.api.ApiService;
import com.valnonix.chainge.android.constants.CommandType;
import com.valnonix.chainge.android.entity.DexAssetsItem;
import com.valnonix.chainge.android.entity.DexModel;
import com.valnonix.chainge.android.entity.DexResultModel;
import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;
import com.valnonix.chainge.android.entity.OrderSubmitRequest;
import com.valnonix.chainge.android.entity.PaymentResultModel;
import com.valnonix.chainge.android.entity.SolanaAccountModel;
import com.valnonix.chainge.android.entity.TransactionTaskVoList;
import com.valnonix.chainge.android.view.EditTextView;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import sollator.Sollator;
import wallet.core.jni.HDWallet;
import strings.AppStringDecoder;

/**
 * The futures liquidate tab: sells a time-locked futures token back for its underlying token.
 * The time-lock balances are listed, the amount out is worked out from the pair's reserves, and
 * the signed swap goes through the trade-parameter check before it is submitted.
 */
public class DexSwapFragment extends BaseFragment implements View.OnClickListener {

    /**
     * The time-lock balance callback shows this layout or the button container, never both: the
     * balance area when assets exist, the buttons otherwise.
     */
    LinearLayout balanceLayout;
    LinearLayout buttonContainer;
    /**
     * Shows the number with grouping commas; the plain value lives in amountA.
     */
    EditTextView amountInput;
    private ImageView assetIcon;
    private TextView symbolText;
    private TextView balanceText;
    private TextView receiveText;
    private RelativeLayout submitButton;

    /**
     * Replaced by each time-lock balance response and may be null.
     */
    List<DexAssetsItem> assetItems;
    /**
     * Read from the fragment arguments; when set, only an asset with exactly this name is
     * selected.
     */
    String initialSymbol;
    String symbol;
    String iconUrl;
    /**
     * The ungrouped, decimal-limited amount written by the watcher, sent as amountA in the path
     * and check requests.
     */
    String amountA;
    /**
     * The computed amount out, null whenever N/A is shown; a submit tap does nothing while it is
     * empty.
     */
    String amountNext;
    /**
     * The selected asset's balance, which caps the amount that enables submit.
     */
    private String maxAmount;
    /**
     * Limits the digits typed after the point; 6 until an asset gives its own value.
     */
    int showDecimal = 6;
    /**
     * Set first from the asset in setAsset, then overwritten by the pair response with the first
     * pair token's decimals.
     */
    int decimals;
    /**
     * Hold the pair's reserve values in the order chosen by DexSwapPairCallback and are joined as
     * "tokenA,tokenB" for the calculation; both are null before the pair response arrives.
     */
    String tokenA;
    String tokenB;
    /**
     * Written by DexSwapTaskCallback before any follow-up screen opens and read when that screen
     * returns.
     */
    String tempOrderId;
    TransactionTaskVoList transactionTasks;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_futures_liquidate, container, false);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        balanceLayout = (LinearLayout) findViewById(R.id.balance_layout);
        buttonContainer = (LinearLayout) findViewById(R.id.no_balance_layout);
        assetIcon = (ImageView) findViewById(R.id.asset_icon);
        symbolText = (TextView) findViewById(R.id.token_name);
        balanceText = (TextView) findViewById(R.id.balance_text);
        amountInput = (EditTextView) findViewById(R.id.amount_input);
        receiveText = (TextView) findViewById(R.id.receive_amount);
        submitButton = (RelativeLayout) findViewById(R.id.submit_button);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        // Needs the views bound in onCreate2; without them these calls would hit null fields.
        submitButton.setOnClickListener(this);
        amountInput.addTextChangedListener(new DexSwapAmountTextWatcher(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Arguments may be absent, in which case the first time-lock asset is picked later.
        Bundle bundle = getFragmentArguments();
        if (bundle != null) {
            initialSymbol = bundle.getString(AppStringDecoder.decode(-135950622409933L));
        }
        // Submit stays disabled until calculateBatchOut prices a valid amount.
        setSubmitEnabled(false);
        ApiSubscriber<DexModel> subscriber = new ApiSubscriber<>(getActivity());
        subscriber.setCallback(new DexSwapTimeLockBalanceCallback(this));
        subscriber.setType(DexModel.class);
        ApiClient.getInstance(getActivity()).create(ApiService.class).getTimeLockBalance()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Formats the string resource with name as its argument; with R.string.Uniswap this builds the
     * futures token name sent as tokenA.
     */
    final String getTitle(int id, String name) {
        return getString(id, name);
    }

    final void showToast(int id) {
        showToastById(id);
    }

    final void startActivityByClass(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    final void startResultActivity(Intent intent) {
        startActivity(intent);
    }

    /**
     * The sale is done: the amount is cleared so the same order is not sent twice.
     */
    final void finishLoading() {
        // With the amount watcher attached, setText fires it: the empty text sets amountA to null
        // and calculateBatchOut shows N/A and disables submit, so the two assignments below repeat
        // that state.
        amountInput.setText(null);
        amountA = null;
        amountNext = null;
    }

    final void setSubmitEnabled(boolean enabled) {
        submitButton.setClickable(enabled);
        // A disabled button is made unclickable and also gets the other background.
        submitButton.setBackgroundResource(enabled ? R.drawable.bg_submit : R.drawable.shape_50edd2);
    }

    final void showNoPrice() {
        receiveText.setText("N/A");
        // Clearing amountNext makes onClick ignore taps even if the button were still clickable.
        amountNext = null;
        setSubmitEnabled(false);
    }

    /**
     * Shows the picked time-lock token and asks for its pair, whose reserves price the sale.
     */
    final void setAsset(DexAssetsItem item) {
        symbol = item.getName();
        iconUrl = item.getIcon();
        maxAmount = item.getCoinValue();
        // A non-positive value from the asset falls back to 6, e.g. 0 becomes 6 while 8 stays 8.
        showDecimal = item.getShowDecimal() > 0 ? item.getShowDecimal() : 6;
        decimals = item.getDecimal();
        symbolText.setText(symbol);
        balanceText.setText(AppUtils.formatDecimalsTruncated(maxAmount, showDecimal));
        ImageLoadUtils.loadImageMedium(getBaseActivity(), iconUrl, assetIcon, R.drawable.avatar_default_small);
        Map<String, String> params = new HashMap<>();
        // tokenA is the futures name formatted from symbol and tokenB the plain symbol; the path
        // and check requests send the same pair.
        params.put("tokenA", getTitle(R.string.Uniswap, symbol));
        params.put("tokenB", symbol);
        ApiSubscriber<DexModel> subscriber = new ApiSubscriber<>(getActivity());
        subscriber.setCallback(new DexSwapPairCallback(this));
        subscriber.setType(DexModel.class);
        ApiClient.getInstance(getActivity()).create(ApiService.class).getDexInfo(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * The amount out for selling amount of the futures token, after the pair's 0.5% fee. Submit
     * is allowed for a positive amount up to the balance.
     */
    final void calculateBatchOut(String from, String to, String amount) {
        try {
            // Empty, zero or negative amounts such as "0" or "-1" show N/A; a non-numeric amount
            // throws from BigDecimal and lands in the catch, which also shows N/A.
            if (TextUtils.isEmpty(amount) || new BigDecimal(amount).compareTo(BigDecimal.ZERO) <= 0) {
                showNoPrice();
                return;
            }
            // The amount goes through shiftDecimalUp with decimals, and the first part of the
            // result comes back through shiftDecimalDown with the same decimals.
            String result = Sollator.calBatchAmountOut(tokenA + "," + tokenB, AppUtils.shiftDecimalUp(amount, decimals), 995L);
            String[] parts = TextUtils.isEmpty(result) ? new String[0] : result.split(",");
            // At least three comma-separated parts are required, though only the first is read.
            if (parts.length > 2) {
                amountNext = AppUtils.shiftDecimalDown(parts[0].trim(), decimals);
                receiveText.setText(getString(R.string.amount_with_symbol, AppUtils.formatAmount(amountNext), symbol));
                // Enabled only when the amount is at most the balance: with maxAmount "1.5", "1.5"
                // enables and "2" disables; an empty balance counts as 0, so any positive amount
                // disables.
                setSubmitEnabled(new BigDecimal(amount).compareTo(new BigDecimal(TextUtils.isEmpty(maxAmount) ? "0" : maxAmount)) <= 0);
            } else {
                showNoPrice();
            }
        } catch (Exception e) {
            LogUtils.log("calBatchOut===>" + e.getMessage());
            showNoPrice();
        }
    }

    /**
     * useChng is false from a submit tap and true after the gas screen returns under 2002; it is
     * sent as isUseChngForGas.
     */
    private void requestTradePath(boolean useChng) {
        showLoading(getActivity());
        Map<String, Object> params = new HashMap<>();
        params.put("tokenA", getTitle(R.string.Uniswap, symbol));
        params.put("amountA", amountA);
        params.put("tokenB", symbol);
        params.put("expectedAmountOut", amountNext);
        params.put("isUseChngForGas", useChng);
        ApiSubscriber<TransactionTaskVoList> subscriber = new ApiSubscriber<>(getActivity());
        subscriber.setCallback(new DexSwapTaskCallback(this));
        subscriber.setType(TransactionTaskVoList.class);
        ApiClient.getInstance(getActivity()).create(ApiService.class).getDexTradePath(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    private void checkTrade(List<OrderSubmitItemRequest> items) {
        // A null list, from local signing or the NFC result, re-enables submit so the user can
        // retry without a request.
        if (items == null) {
            setSubmitEnabled(true);
            return;
        }
        setSubmitEnabled(false);
        // Carries the temp order id of the last task response and is handed to DexSubmitCallback
        // along with the check call rather than sent here.
        OrderSubmitRequest request = new OrderSubmitRequest();
        request.setChain("FSN");
        request.setSymbol(symbol);
        request.setOrderType(9);
        request.setTempOrderId(tempOrderId);
        request.setTaskList(items);
        showLoading(getActivity());
        Map<String, String> params = new HashMap<>();
        params.put("tokenA", getTitle(R.string.Uniswap, symbol));
        params.put("expectedAmountOut", amountNext);
        params.put("tokenB", symbol);
        params.put("amountA", amountA);
        ApiSubscriber<TransactionTaskVoList> subscriber = new ApiSubscriber<>(getActivity());
        subscriber.setCallback(new DexSubmitCallback(this, request));
        subscriber.setType(TransactionTaskVoList.class);
        ApiClient.getInstance(getActivity()).create(ApiService.class).checkDexTradeParams(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Sends the order as a JSON body; DexSwapOrderResultCallback opens the result screen and
     * clears the amount on success.
     */
    final void submitSwap(OrderSubmitRequest request) {
        ApiSubscriber<DexResultModel> subscriber = new ApiSubscriber<>(getActivity());
        subscriber.setCallback(new DexSwapOrderResultCallback(this));
        subscriber.setType(DexResultModel.class);
        ApiClient.getInstance(getActivity()).create(ApiService.class).submitDexSwapToken(JsonUtils.toJsonRequestBody(request))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Submits the signed tasks that create the Solana nonce account the server asked for.
     */
    final void submitDexSwap(OrderSubmitRequest request) {
        ApiSubscriber<PaymentResultModel> subscriber = new ApiSubscriber<>(getActivity());
        subscriber.setCallback(new FinishingCallback(this));
        subscriber.setType(PaymentResultModel.class);
        ApiClient.getInstance(getActivity()).create(ApiService.class).submitSolanaCreateNonceAccount(JsonUtils.toJsonRequestBody(request))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    private void requestNonceAccount(String passCode, boolean useChng) {
        // Restores the wallet with the passcode and derives the Solana account whose address and
        // nonce account list go to the server; passcode, wallet and account are handed on to
        // SolanaTaskListCallback.
        HDWallet wallet = WalletUtils.restoreWallet(FusionApplication.getInstance().getWallet(), passCode);
        SolanaAccountModel account = TransactionSigner.createSolanaAccount(wallet);
        Map<String, Object> params = new HashMap<>();
        params.put("address", account.getAddress());
        params.put("solNonceAccountList", account.getAddressList());
        params.put("isUseChngForGas", useChng);
        ApiSubscriber<TransactionTaskVoList> subscriber = new ApiSubscriber<>(getActivity());
        subscriber.setCallback(new SolanaTaskListCallback(this, passCode, wallet, account));
        subscriber.setType(TransactionTaskVoList.class);
        ApiClient.getInstance(getActivity()).create(ApiService.class).getSolanaCreateNonceAccountPath(JsonUtils.toJsonRequestBody(params))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen or one returning no intent is ignored, including the gas screen under
        // 2002, so the path is then not requested again.
        if (data == null || resultCode != Activity.RESULT_OK) {
            return;
        }
        // Only 1006 and 12506 use the passcode; for them an empty passcode skips the branch.
        String passCode = data.getStringExtra(AppStringDecoder.decode(-162858592519373L));
        if (requestCode == 1006 && !TextUtils.isEmpty(passCode)) {
            // The NFC screen gets the sign-hash command, the passcode as UTF-8 bytes and the task
            // list as JSON; its signed items come back under 2023.
            if (FusionApplication.getInstance().getUserType() == 4) {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra(AppStringDecoder.decode(-88731751957709L), CommandType.CMD_SIGN_HASH.ordinal());
                intent.putExtra(AppStringDecoder.decode(-88766111696077L), passCode.getBytes(StandardCharsets.UTF_8));
                intent.putExtra(AppStringDecoder.decode(-88783291565261L), JsonUtils.toJsonString(transactionTasks.getTaskVoList()));
                intent.putExtra(AppStringDecoder.decode(-88864895943885L), false);
                intent.setClass(getActivity(), NFCActivity.class);
                startActivityForResult(intent, 2023);
            } else {
                HDWallet wallet = WalletUtils.restoreWallet(FusionApplication.getInstance().getWallet(), passCode);
                // Signs the tasks of the response stored by DexSwapTaskCallback; a null signed
                // list is handled by checkTrade.
                checkTrade(TransactionSigner.signTasksNoModel(getActivity(), wallet, transactionTasks.getTaskVoList()));
            }
        } else if (requestCode == 2023) {
            // The NFC result is parsed from JSON as a list of order submit items, using the type
            // from OrderItemListType.
            checkTrade(JsonUtils.fromJsonType(data.getStringExtra(AppStringDecoder.decode(-88933615420621L)), new OrderItemListType(this).getType()));
        } else if (requestCode == 12506 && !TextUtils.isEmpty(passCode)) {
            // 12506 is opened by the task callback's failure branch; the nonce account path is
            // requested with isUseChngForGas false.
            requestNonceAccount(passCode, false);
        } else if (requestCode == 2002) {
            requestTradePath(true);
        }
    }

    @Override
    public void onClick(View v) {
        // Needs a computed amount out; while N/A is shown amountNext is null and the tap is
        // ignored.
        if (v == submitButton && !TextUtils.isEmpty(amountNext)) {
            requestTradePath(false);
        }
    }
}
