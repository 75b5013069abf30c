package app.trade;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.callback2.ApiClient;
import app.callback2.ApiSubscriber;
import app.callback2.ResultCallback;
import app.ui.BaseFragment;
import app.util.AppUtils;
import app.util.JsonUtils;
import app.util.LogUtils;
import app.util.TransactionSigner;
import app.wallet.WalletUtils;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.activity.NFCActivity;
import com.valnonix.chainge.android.api.ApiService;
import com.valnonix.chainge.android.constants.CommandType;
import com.valnonix.chainge.android.entity.AggregateQuoteModel;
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

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import wallet.core.jni.HDWallet;
import strings.AppStringDecoder;

/**
 * The swap and bridge tab: quotes the amount typed for the from token, then fetches the order's
 * tasks, signs them after the passcode and submits the order. Tokens on one chain are quoted by
 * the aggregator and submitted as a same-chain order; tokens on two chains go through the bridge.
 */
public class SwapFragment extends BaseFragment implements View.OnClickListener {

    LinearLayout routeLayout;
    LinearLayout priceImpactLayout;
    LinearLayout quoteLayout;
    LinearLayout feeRow;
    LinearLayout detailRow;
    View loadingView;
    View quoteLoadingView;
    TextView errorView;
    TextView outputAmountText;
    TextView rateText;
    TextView minReceivedView;
    TextView fromRateView;
    TextView exchangeRateText;
    TextView inverseRateText;
    TextView priceView;
    TextView toRateView;
    TextView minimumReceivedText;
    TextView gasFeeText;
    TextView outAmountView;
    TextView feeView;
    TextView feeValueView;
    TextView receiveAmountText;
    EditText fromAmountInput;
    View digitButton7;
    private TextView fromChainText;
    private TextView toChainText;
    private TextView fromSymbolText;
    private TextView toSymbolText;
    private TextView toAmountText;
    private TextView minReceiveText;
    private View switchButton;
    private RelativeLayout submitButton;

    String fromTokenSymbol = "USDT";
    String toTokenSymbol = "FSN";
    String fromChain = "FSN";
    String toChain = "FSN";
    int fromDecimal = 6;
    int toDecimal = 18;
    boolean allSameChain = true;
    String nickName;
    String slippager;
    String slippage;
    String target;
    String callData;
    private String receiveAmount;
    private String minReceiveAmount;
    boolean quoteInProgress;
    boolean fragmentPaused;
    final Handler uiHandler = new Handler();
    final Runnable quoteRefreshTask = new TextSubmitRunnable(this);
    TransactionTaskVoList taskVoList;
    String tempOrderId;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_trade, container, false);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        fromChainText = (TextView) findViewById(R.id.tv_from_chain);
        toChainText = (TextView) findViewById(R.id.tv_to_chain);
        fromSymbolText = (TextView) findViewById(R.id.tv_input_asset_a_symbol);
        toSymbolText = (TextView) findViewById(R.id.tv_input_asset_b_symbol);
        fromAmountInput = (EditText) findViewById(R.id.tv_dex_from_amount);
        toAmountText = (TextView) findViewById(R.id.tv_dex_into_amount);
        switchButton = findViewById(R.id.img_swap);
        quoteLayout = (LinearLayout) findViewById(R.id.lay_swap);
        routeLayout = (LinearLayout) findViewById(R.id.layout_reverse_rate);
        priceImpactLayout = (LinearLayout) findViewById(R.id.layout_impact_line);
        feeRow = (LinearLayout) findViewById(R.id.lay_swap_fee);
        detailRow = (LinearLayout) findViewById(R.id.layout_your_impact);
        loadingView = quoteLoadingView = findViewById(R.id.progress_bar);
        errorView = (TextView) findViewById(R.id.tv_enough_msg);
        outputAmountText = rateText = minReceivedView = fromRateView = (TextView) findViewById(R.id.tv_rate);
        exchangeRateText = inverseRateText = priceView = toRateView = (TextView) findViewById(R.id.tv_rate_reverse);
        minimumReceivedText = gasFeeText = outAmountView = feeView = (TextView) findViewById(R.id.tv_fee);
        feeValueView = receiveAmountText = (TextView) findViewById(R.id.tv_impact);
        minReceiveText = (TextView) findViewById(R.id.tv_min_receive);
        submitButton = (RelativeLayout) findViewById(R.id.btn_exchange);
        digitButton7 = submitButton;
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        switchButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        fromAmountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A new amount replaces any pending quote; the quote is asked for once typing
                // pauses for half a second.
                uiHandler.removeCallbacks(quoteRefreshTask);
                uiHandler.postDelayed(quoteRefreshTask, 500);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = getFragmentArguments();
        if (bundle != null && !TextUtils.isEmpty(bundle.getString("symbol"))) {
            fromTokenSymbol = bundle.getString("symbol");
        }
        showTokens();
        setSubmitEnabled(false);
    }

    private void showTokens() {
        fromChainText.setText(fromChain);
        toChainText.setText(toChain);
        fromSymbolText.setText(fromTokenSymbol);
        toSymbolText.setText(toTokenSymbol);
    }

    final String formatString(int id, Object... args) {
        return getString(id, args);
    }

    final void showMessage(String message) {
        errorView.setVisibility(View.VISIBLE);
        errorView.setText(message);
    }

    final void showError(String message) {
        showMessage(message);
    }

    final void updateFeeDisplay(String impact) {
        feeValueView.setText(getString(R.string.input_swap_impact, impact));
        quoteLayout.setVisibility(View.VISIBLE);
        routeLayout.setVisibility(View.VISIBLE);
        priceImpactLayout.setVisibility(View.VISIBLE);
        feeRow.setVisibility(View.VISIBLE);
        detailRow.setVisibility(View.VISIBLE);
    }

    /**
     * Null values clear the quote. The amounts are kept as plain decimals for the order.
     */
    final void setBalanceDisplay(String amount, String minAmount) {
        receiveAmount = amount;
        minReceiveAmount = minAmount;
        toAmountText.setText(TextUtils.isEmpty(amount) ? "" : AppUtils.formatDecimalsTruncated(amount, 6));
        minReceiveText.setText(TextUtils.isEmpty(minAmount) ? "N/A" : minAmount);
    }

    final void updateSubmitEnabled() {
        setSubmitEnabled(isPositive(getFromAmount()) && isPositive(receiveAmount));
    }

    final void setSubmitEnabled(boolean enabled) {
        submitButton.setClickable(enabled);
        submitButton.setBackgroundResource(enabled ? R.drawable.bg_submit : R.drawable.shape_50edd2);
    }

    final void resetSubmitState() {
        fromAmountInput.setText(null);
        setBalanceDisplay(null, null);
        setSubmitEnabled(false);
    }

    public final void setFragmentPaused(boolean paused) {
        fragmentPaused = paused;
        if (paused) {
            uiHandler.removeCallbacks(quoteRefreshTask);
        }
    }

    /**
     * The passcode is asked for only while this tab is still on its screen.
     */
    final boolean checkSwapCondition(int type, String from, String to) {
        return isAdded() && !fragmentPaused;
    }

    private static boolean isPositive(String value) {
        try {
            return !TextUtils.isEmpty(value) && new BigDecimal(value).compareTo(BigDecimal.ZERO) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private String getFromAmount() {
        return AppUtils.removeCommas(fromAmountInput.getText().toString());
    }

    /**
     * Asks for a quote for the amount in the from token's units. An empty or zero amount clears
     * the quote instead.
     */
    final void scheduleQuoteRefresh(String from, String to, String amount) {
        uiHandler.removeCallbacks(quoteRefreshTask);
        if (!isPositive(amount)) {
            setBalanceDisplay(null, null);
            updateSubmitEnabled();
            return;
        }
        if (quoteInProgress) {
            return;
        }
        quoteInProgress = true;
        errorView.setVisibility(View.GONE);
        Map<String, Object> params = new HashMap<>();
        params.put("fromToken", from);
        params.put("fromChain", fromChain);
        params.put("toToken", to);
        params.put("toChain", toChain);
        params.put("fromAmount", AppUtils.shiftDecimalUp(amount, fromDecimal));
        ApiSubscriber<AggregateQuoteModel> subscriber = new ApiSubscriber<>(getActivity());
        subscriber.setType(AggregateQuoteModel.class);
        ApiService service = ApiClient.getInstance(getActivity()).create(ApiService.class);
        if (TextUtils.equals(fromChain, toChain)) {
            subscriber.setCallback(new AggregateQuoteCallback(this, amount));
            service.getAggregateQuote(params).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
        } else {
            subscriber.setCallback(new QuoteCallback(this, toDecimal));
            service.getBridgeQuoteIn(params).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
        }
    }

    private void requestSwapPath(boolean useChng) {
        showLoading(getActivity());
        Map<String, Object> params = new HashMap<>();
        params.put("fromToken", fromTokenSymbol);
        params.put("fromChain", fromChain);
        params.put("toToken", toTokenSymbol);
        params.put("toChain", toChain);
        params.put("fromAmount", getFromAmount());
        params.put("minOutAmount", minReceiveAmount);
        params.put("slippage", TextUtils.isEmpty(slippager) ? slippage : slippager);
        params.put("target", target);
        params.put("callData", callData);
        params.put("isUseChngForGas", useChng);
        ApiSubscriber<TransactionTaskVoList> subscriber = new ApiSubscriber<>(getActivity());
        subscriber.setCallback(new TransactionTaskCallback12(this, fromTokenSymbol, toTokenSymbol));
        subscriber.setType(TransactionTaskVoList.class);
        ApiService service = ApiClient.getInstance(getActivity()).create(ApiService.class);
        (allSameChain ? service.getSameChainPath(params) : service.getDifferentChainPath(params))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    private OrderSubmitRequest newOrder() {
        OrderSubmitRequest request = new OrderSubmitRequest();
        request.setChain(fromChain);
        request.setSymbol(fromTokenSymbol);
        request.setOrderType(allSameChain ? 1 : 2);
        request.setTempOrderId(tempOrderId);
        return request;
    }

    private void signAndSubmit(String passCode) {
        HDWallet wallet = WalletUtils.restoreWallet(FusionApplication.getInstance().getWallet(), passCode);
        List<OrderSubmitItemRequest> items = TransactionSigner.signTasksNoModel(getActivity(), wallet, taskVoList.getTaskVoList());
        submitSigned(items);
    }

    private void submitSigned(List<OrderSubmitItemRequest> items) {
        if (items == null) {
            setSubmitEnabled(true);
            return;
        }
        setSubmitEnabled(false);
        OrderSubmitRequest request = newOrder();
        request.setTaskList(items);
        showLoading(getActivity());
        ApiSubscriber<DexResultModel> subscriber = new ApiSubscriber<>(getActivity());
        subscriber.setCallback(new DexResultCallback8(this));
        subscriber.setType(DexResultModel.class);
        ApiService service = ApiClient.getInstance(getActivity()).create(ApiService.class);
        (allSameChain ? service.submitSameChain(JsonUtils.toJsonRequestBody(request))
                : service.submitDifferentChain(JsonUtils.toJsonRequestBody(request)))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * The server asked for a Solana nonce account (12506): its tasks are signed with the wallet
     * that the passcode opens, and the account is created before the swap is tried again.
     */
    private void createNonceAccount(String passCode, boolean useChng) {
        HDWallet wallet = WalletUtils.restoreWallet(FusionApplication.getInstance().getWallet(), passCode);
        SolanaAccountModel account = TransactionSigner.createSolanaAccount(wallet);
        Map<String, Object> params = new HashMap<>();
        params.put("address", account.getAddress());
        params.put("solNonceAccountList", account.getAddressList());
        params.put("isUseChngForGas", useChng);
        ApiSubscriber<TransactionTaskVoList> subscriber = new ApiSubscriber<>(getActivity());
        subscriber.setType(TransactionTaskVoList.class);
        subscriber.setCallback(new ResultCallback<TransactionTaskVoList>() {
            @Override
            public void onSuccess(TransactionTaskVoList tasks) {
                OrderSubmitRequest request = new OrderSubmitRequest();
                request.setChain("SOL");
                request.setSymbol("SOL");
                request.setOrderType(28);
                request.setTempOrderId(tasks.getTempOrderId());
                List<OrderSubmitItemRequest> items = TransactionSigner.signTasks(getActivity(), wallet, tasks.getTaskVoList(), account);
                if (items != null) {
                    setSubmitEnabled(false);
                    request.setTaskList(items);
                    ApiSubscriber<PaymentResultModel> submitSubscriber = new ApiSubscriber<>(getActivity());
                    submitSubscriber.setCallback(new CreateNonceAccountCallback2(SwapFragment.this));
                    submitSubscriber.setType(PaymentResultModel.class);
                    ApiClient.getInstance(getActivity()).create(ApiService.class)
                            .submitSolanaCreateNonceAccount(JsonUtils.toJsonRequestBody(request))
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(submitSubscriber);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                LogUtils.log("getSolanaCreateNonceAccountPath===>" + message);
            }
        });
        ApiClient.getInstance(getActivity()).create(ApiService.class)
                .getSolanaCreateNonceAccountPath(JsonUtils.toJsonRequestBody(params))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null || resultCode != Activity.RESULT_OK) {
            return;
        }
        String passCode = data.getStringExtra(AppStringDecoder.decode(-162858592519373L));
        if (requestCode == 1006 && !TextUtils.isEmpty(passCode)) {
            // Hardware users sign on the card; the signed tasks come back under 2023.
            if (FusionApplication.getInstance().getUserType() == 4) {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra(AppStringDecoder.decode(-88731751957709L), CommandType.CMD_SIGN_HASH.ordinal());
                intent.putExtra(AppStringDecoder.decode(-88766111696077L), passCode.getBytes(StandardCharsets.UTF_8));
                intent.putExtra(AppStringDecoder.decode(-88783291565261L), JsonUtils.toJsonString(taskVoList.getTaskVoList()));
                intent.putExtra(AppStringDecoder.decode(-88864895943885L), false);
                intent.setClass(getActivity(), NFCActivity.class);
                startActivityForResult(intent, 2023);
            } else {
                signAndSubmit(passCode);
            }
        } else if (requestCode == 2023) {
            List<OrderSubmitItemRequest> items = JsonUtils.fromJsonType(data.getStringExtra(AppStringDecoder.decode(-88933615420621L)), new SubmitOrderListToken(this).getType());
            submitSigned(items);
        } else if (requestCode == 12506 && !TextUtils.isEmpty(passCode)) {
            createNonceAccount(passCode, false);
        } else if (requestCode == 2001) {
            // Back from the gas screen: the path is asked for again with CHNG paying the gas.
            requestSwapPath(true);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == switchButton) {
            String symbol = fromTokenSymbol;
            fromTokenSymbol = toTokenSymbol;
            toTokenSymbol = symbol;
            String chain = fromChain;
            fromChain = toChain;
            toChain = chain;
            int decimal = fromDecimal;
            fromDecimal = toDecimal;
            toDecimal = decimal;
            showTokens();
            scheduleQuoteRefresh(fromTokenSymbol, toTokenSymbol, getFromAmount());
        } else if (v == submitButton) {
            requestSwapPath(false);
        }
    }

    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {
        super.onVisibilityChanged(isVisibleToUser);
        setFragmentPaused(!isVisibleToUser);
    }
}
