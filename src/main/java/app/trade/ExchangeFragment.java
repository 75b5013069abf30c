/*
 * Runs the exchange tab from token choice to a submitted order. The asset list, chain list and
 * vault chains load first, and each chosen token's balance supplies its chain through
 * updateSubAsset. A typed amount reaches refreshQuote, and the quote fills the receive amounts
 * that updateSubmitEnabled checks. The submit button calls requestPath, and the passcode screen
 * result signs the tasks held in taskVoList, either locally or on the card under 2023. The tasks
 * go to submitSigned, or to submitDifferentChain once depositHash marks a bridge deposit as sent.
 * Quoting and submitting both need fromSubAsset and toSubAsset set, and allSameChain chooses
 * between the same-chain and bridge endpoints at every step.
 */
package app.trade;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.api.ChainApiServiceFactory;
import app.callback2.ApiClient;
import app.callback2.ApiSubscriber;
import app.ui.BaseFragment;
import app.util.AppUtils;
import app.util.JsonUtils;
import app.util.TransactionSigner;
import app.wallet.WalletUtils;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.activity.NFCActivity;
import com.valnonix.chainge.android.activity.SearchChainActivity;
import com.valnonix.chainge.android.activity.SearchDexAssetActivity;
import com.valnonix.chainge.android.api.ApiService;
import com.valnonix.chainge.android.api.ChainApiManager;
import com.valnonix.chainge.android.constants.CommandType;
import com.valnonix.chainge.android.entity.AggregateQuoteModel;
import com.valnonix.chainge.android.entity.ChainAssetModel;
import com.valnonix.chainge.android.entity.DexAssetsItem;
import com.valnonix.chainge.android.entity.DexModel;
import com.valnonix.chainge.android.entity.DexResultModel;
import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;
import com.valnonix.chainge.android.entity.OrderSubmitRequest;
import com.valnonix.chainge.android.entity.PaymentResultModel;
import com.valnonix.chainge.android.entity.SolanaAccountModel;
import com.valnonix.chainge.android.entity.SubAssetsVo;
import com.valnonix.chainge.android.entity.TransactionTaskVoList;
import com.valnonix.chainge.android.entity.UserAssets;
import com.valnonix.chainge.android.entity.VaultModel;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import strings.AppStringDecoder;
import wallet.core.jni.HDWallet;

/**
 * The exchange's swap and bridge tab. The from and to tokens come from the dex asset list (token
 * picker), each on one of the chains that its balance lists (chain picker). The amount typed is
 * quoted by the aggregator when both sides are on one chain and by the bridge otherwise. A swap is
 * signed after the passcode and submitted as an aggregation order (through the dex pools) or as a
 * same-chain order (through the outside aggregator that the quote names). A bridge sends the from
 * token to the vault as an order of its own, once the address the bridge holds for the receiving
 * chain is the user's, and then submits the cross-chain order on that deposit.
 */
public class ExchangeFragment extends BaseFragment implements View.OnClickListener {

    LinearLayout routeLayout;
    LinearLayout priceImpactLayout;
    LinearLayout quoteLayout;
    LinearLayout feeRow;
    LinearLayout detailRow;
    View loadingView;
    View quoteLoadingView;
    View fromProgressBar;
    View toProgressBar;
    View fromInputBg;
    View fromTokenBg;
    View toInputBg;
    View toTokenBg;
    View noQuoteView;
    View quoteDetailsView;
    View placeholder;
    View clearIcon;
    View rootView;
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
    TextView priceText;
    EditText fromAmountInput;
    View digitButton7;
    private TextView fromChainText;
    private TextView toChainText;
    private TextView fromSymbolText;
    private TextView toSymbolText;
    private TextView fromBalanceText;
    private TextView toAmountText;
    private TextView minReceiveText;
    private View switchButton;
    private RelativeLayout submitButton;

    String fromTokenSymbol;
    String toTokenSymbol;
    /** The to token, which the amount typed is quoted in. */
    String quoteSide;
    String fromTokenAddress;
    String fromChain;
    String toChain;
    /**
     * The decimals default to 18 until a token or chain supplies its own; quoteParams shifts the
     * typed amount by fromDecimal, and toDecimal goes to the bridge quote callbacks.
     */
    int fromDecimal = 18;
    int toDecimal = 18;
    SubAssetsVo fromSubAsset;
    SubAssetsVo toSubAsset;
    List<SubAssetsVo> fromChainList;
    List<SubAssetsVo> toChainList;
    final List<DexAssetsItem> dexAssetList = new ArrayList<>();
    /** The asset handed in as "symbol", chosen as the from token once the asset list loads. */
    String pendingAssetName;
    /** The to token chosen once the asset list loads. */
    String defaultAssetName;
    String pendingAmountText;
    String fromAmount;
    String toAmount;
    /**
     * Used as the balance whenever the chosen chain reports no coin value.
     */
    final String zeroAmount = "0";
    /**
     * The from side's coin value on its chosen chain, shown as the balance; it is updated only in
     * updateSubAsset for the from side.
     */
    String maxAmountText = "0";
    /**
     * Starts true and is recomputed in updateSubAsset; two null chains compare equal, so it stays
     * true until both sides differ.
     */
    boolean allSameChain = true;
    String nickName;
    /**
     * requestPath sends slippager when it is non-empty and falls back to slippage otherwise.
     */
    String slippager;
    String slippage;
    /**
     * An empty target sends a same-chain swap through the dex pools; a non-empty one sends it to
     * the same-chain path with callData.
     */
    String target;
    String callData;
    private String receiveAmount;
    private String minReceiveAmount;
    /**
     * scheduleQuoteRefresh does nothing while this is true; refreshQuote sets it without checking
     * it and clears it only when the amount cannot be quoted.
     */
    boolean quoteInProgress;
    /**
     * Set only through setFragmentPaused; while true, checkSwapCondition refuses every order.
     */
    boolean fragmentPaused;
    /**
     * Carries quoteRefreshTask; refreshQuote and pausing remove any pending run, so at most one
     * delayed refresh stays queued.
     */
    final Handler uiHandler = new Handler();
    final Runnable quoteRefreshTask = new TextSubmitRunnable(this);
    final TextWatcher amountWatcher = new SwapAmountTextWatcher(this);
    /**
     * The tasks that the passcode result (1006) signs or sends to the card; whatever it holds when
     * that result arrives is signed.
     */
    TransactionTaskVoList taskVoList;
    /**
     * Copied into every order request built by newOrder and submitDifferentChain, so it must match
     * the tasks being signed.
     */
    String tempOrderId;
    /** The signed deposit of a bridge, kept while the receiving address is checked. */
    private OrderSubmitRequest depositRequest;
    /** The first task hash of the bridge's deposit, once it is taken: the next tasks are the cross-chain order's. */
    private String depositHash;

    /**
     * Inflated without attaching to the container; the returned view is attached by the fragment
     * machinery.
     */
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_trade, container, false);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        rootView = getView();
        fromChainText = (TextView) findViewById(R.id.tv_from_chain);
        toChainText = (TextView) findViewById(R.id.tv_to_chain);
        fromSymbolText = (TextView) findViewById(R.id.tv_input_asset_a_symbol);
        toSymbolText = (TextView) findViewById(R.id.tv_input_asset_b_symbol);
        fromTokenBg = findViewById(R.id.lay_from_token);
        toTokenBg = findViewById(R.id.lay_to_token);
        fromInputBg = findViewById(R.id.lay_from_input);
        toInputBg = findViewById(R.id.lay_to_input);
        fromProgressBar = findViewById(R.id.pb_from_chain);
        toProgressBar = findViewById(R.id.pb_to_chain);
        fromBalanceText = (TextView) findViewById(R.id.tv_from_balance);
        fromAmountInput = (EditText) findViewById(R.id.tv_dex_from_amount);
        placeholder = findViewById(R.id.tv_amount_hint);
        clearIcon = findViewById(R.id.img_amount_clear);
        toAmountText = (TextView) findViewById(R.id.tv_dex_into_amount);
        switchButton = findViewById(R.id.img_swap);
        quoteLayout = (LinearLayout) findViewById(R.id.lay_swap);
        routeLayout = (LinearLayout) findViewById(R.id.layout_reverse_rate);
        priceImpactLayout = (LinearLayout) findViewById(R.id.layout_impact_line);
        feeRow = (LinearLayout) findViewById(R.id.lay_swap_fee);
        detailRow = (LinearLayout) findViewById(R.id.layout_your_impact);
        noQuoteView = findViewById(R.id.lay_no_quote);
        quoteDetailsView = findViewById(R.id.lay_quote_details);
        // Both names refer to the same progress view.
        loadingView = quoteLoadingView = findViewById(R.id.progress_bar);
        errorView = (TextView) findViewById(R.id.tv_enough_msg);
        priceText = (TextView) findViewById(R.id.tv_price);
        // These four fields all alias the one rate TextView, so a write through any of them
        // replaces the text shown by the others.
        outputAmountText = rateText = minReceivedView = fromRateView = (TextView) findViewById(R.id.tv_rate);
        // These four fields all alias the reverse-rate view in the same way.
        exchangeRateText = inverseRateText = priceView = toRateView = (TextView) findViewById(R.id.tv_rate_reverse);
        // These four fields all alias the fee view, so the last write through any of them is what
        // shows.
        minimumReceivedText = gasFeeText = outAmountView = feeView = (TextView) findViewById(R.id.tv_fee);
        // feeValueView and receiveAmountText alias the impact view; updateFeeDisplay writes the
        // impact there.
        feeValueView = receiveAmountText = (TextView) findViewById(R.id.tv_impact);
        minReceiveText = (TextView) findViewById(R.id.tv_min_receive);
        submitButton = (RelativeLayout) findViewById(R.id.btn_exchange);
        // Another name for the submit button.
        digitButton7 = submitButton;
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        switchButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        fromTokenBg.setOnClickListener(this);
        toTokenBg.setOnClickListener(this);
        fromChainText.setOnClickListener(this);
        toChainText.setOnClickListener(this);
        clearIcon.setOnClickListener(this);
        fromAmountInput.addTextChangedListener(amountWatcher);
        fromAmountInput.addTextChangedListener(new InputEmptyWatcher(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        readSymbol();
        setSubmitEnabled(false);
        loadChains();
        loadVaultChains();
        loadDexAssets(true);
    }

    /** Arguments handed in while the tab is on screen choose the from token again. */
    @Override
    public void loadArguments() {
        // Only the from token is re-chosen here; chains and vault chains are not reloaded.
        readSymbol();
        loadDexAssets(true);
    }

    /**
     * An earlier pendingAssetName survives when the arguments are missing or the value is empty.
     */
    private void readSymbol() {
        Bundle bundle = getFragmentArguments();
        if (bundle != null && !TextUtils.isEmpty(bundle.getString(AppStringDecoder.decode(-135950622409933L)))) {
            pendingAssetName = bundle.getString(AppStringDecoder.decode(-135950622409933L));
        }
    }

    /**
     * Builds an ApiSubscriber bound to the activity that hands the response, parsed as type, to
     * callback.
     */
    private <T> ApiSubscriber<T> subscriber(app.callback2.ResultCallback<T> callback, Class<?> type) {
        ApiSubscriber<T> subscriber = new ApiSubscriber<>(getActivity());
        subscriber.setCallback(callback);
        subscriber.setType(type);
        return subscriber;
    }

    /**
     * Gets a fresh ApiService from the client instance on each call.
     */
    private ApiService api() {
        return ApiClient.getInstance(getActivity()).create(ApiService.class);
    }

    /**
     * ChainListCallback receives the chain list as a ChainAssetModel.
     */
    private void loadChains() {
        api().getChain().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber(new ChainListCallback(this), ChainAssetModel.class));
    }

    /**
     * The vault chains come from the chain service, not from ApiService, and are read by
     * VaultChainLoader.
     */
    private void loadVaultChains() {
        ChainApiServiceFactory.getInstance(getActivity()).createDefaultService().getVaultAddress()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber(new VaultChainLoader(this), VaultModel.class));
    }

    /**
     * selectByName is passed on to the asset callback, which decides whether a pending name picks
     * a token.
     */
    private void loadDexAssets(boolean selectByName) {
        api().getDexAssets(new HashMap<>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber(new SwapDexAssetsCallback(this, selectByName), DexModel.class));
    }

    /** chainType 2 is the from side, any other the to side. */
    private void loadBalance(String symbol, int chainType) {
        (chainType == 2 ? fromProgressBar : toProgressBar).setVisibility(View.VISIBLE);
        // Only the symbol is sent; the response lists every chain that holds the token, and the
        // side's chain is taken from it.
        Map<String, String> params = new HashMap<>();
        params.put("symbol", symbol);
        api().getBalanceBySymbol(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber(new app.callback2.ResultCallback<UserAssets>() {
                    // The balance goes to the side that holds its token when it arrives: a switch may have moved it.
                    @Override
                    public void onSuccess(UserAssets assets) {
                        new SwapSideBalanceCallback(ExchangeFragment.this, TextUtils.equals(symbol, fromTokenSymbol) ? 2 : 1).onSuccess(assets);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        new SwapSideBalanceCallback(ExchangeFragment.this, TextUtils.equals(symbol, fromTokenSymbol) ? 2 : 1).onFailure(code, message);
                    }
                }, UserAssets.class));
    }

    /** A token from the asset list, on the from side or the to side; its chain comes with its balance. */
    final void selectDexAsset(DexAssetsItem item, boolean fromSide) {
        if (fromSide) {
            fromTokenSymbol = item.getName();
            fromDecimal = item.getDecimal();
            // Clearing the chain keeps quotes and submit off until the new balance reports a chain
            // through updateSubAsset.
            fromSubAsset = null;
            fromSymbolText.setText(fromTokenSymbol);
            // A new from token drops the quote and disables submit, because the amount is now in
            // different units.
            resetSubmitState();
            loadBalance(fromTokenSymbol, 2);
        } else {
            toTokenSymbol = item.getName();
            toDecimal = item.getDecimal();
            toSubAsset = null;
            // The quote target follows the to token, so later quotes ask for the new token.
            quoteSide = toTokenSymbol;
            toSymbolText.setText(toTokenSymbol);
            // A new to token clears only the shown receive amounts; submit is left as it was, but
            // updateSubmitEnabled will fail on the empty receiveAmount.
            setBalanceDisplay(null, null);
            loadBalance(toTokenSymbol, 1);
        }
    }

    /** The to token: the asset of that name, or else the first asset that is not the from token. */
    final void selectTopAsset(String symbol) {
        // An exact name match that is not the from token wins and ends the loop. Until then, the
        // first item that is not the from token is kept as the fallback. Example: list [ETH, USDT,
        // BTC], from ETH, symbol BTC; USDT is kept first, then BTC matches and is chosen. If the
        // symbol were ETH, USDT would be chosen. An empty list chooses nothing.
        DexAssetsItem chosen = null;
        for (DexAssetsItem item : dexAssetList) {
            if (TextUtils.equals(symbol, item.getName()) && !TextUtils.equals(fromTokenSymbol, item.getName())) {
                chosen = item;
                break;
            }
            if (chosen == null && !TextUtils.equals(fromTokenSymbol, item.getName())) {
                chosen = item;
            }
        }
        if (chosen != null) {
            selectDexAsset(chosen, false);
        }
    }

    /** The chain of one side, from its balance or the chain picker; a new chain asks for a new quote. */
    final void updateSubAsset(int chainType, SubAssetsVo subAssetsVo) {
        // chainType 2 takes the from side and anything else the to side, the same convention
        // loadBalance uses.
        if (chainType == 2) {
            fromSubAsset = subAssetsVo;
            fromChain = subAssetsVo.getChain();
            fromDecimal = subAssetsVo.getDecimal();
            fromTokenAddress = subAssetsVo.getContactAddress();
            // An empty coin value is treated as "0" so the balance text never shows blank.
            maxAmountText = TextUtils.isEmpty(subAssetsVo.getCoinValue()) ? zeroAmount : subAssetsVo.getCoinValue();
            fromChainText.setText(fromChain);
            // The balance is shown truncated to 6 decimals; maxAmountText keeps the full value.
            fromBalanceText.setText(getString(R.string.balance_msg, AppUtils.formatDecimalsTruncated(maxAmountText, 6), fromTokenSymbol));
        } else {
            toSubAsset = subAssetsVo;
            toChain = subAssetsVo.getChain();
            toDecimal = subAssetsVo.getDecimal();
            toChainText.setText(toChain);
        }
        // Recomputed after either side changes, so the next quote and order pick the aggregator or
        // the bridge correctly.
        allSameChain = TextUtils.equals(fromChain, toChain);
        // A quote is asked for only when a positive amount has already been typed; it carries no
        // slippage limit and is not a poll.
        if (!TextUtils.isEmpty(fromAmount) && AppUtils.isPositiveNumber(fromAmount)) {
            refreshQuote(fromTokenSymbol, quoteSide, fromAmount, null, false);
        }
    }

    final void resetAssetSelection(int chainType) {
        // Clears only the chain of one side; allSameChain is not recomputed here, but submit is
        // turned off.
        if (chainType == 2) {
            fromSubAsset = null;
            fromChain = null;
            fromChainText.setText(null);
        } else {
            toSubAsset = null;
            toChain = null;
            toChainText.setText(null);
        }
        setSubmitEnabled(false);
    }

    /**
     * 1 means the field holds text (white); any other value greys it.
     */
    final void setAmountTextColor(int hasText) {
        fromAmountInput.setTextColor(getActivity().getColor(hasText == 1 ? R.color.white : R.color.grey));
    }

    /**
     * Lets helper classes format resource strings through the fragment.
     */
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
        // The impact is formatted into the impact view, and every quote row is shown while the
        // no-quote view is hidden.
        feeValueView.setText(getString(R.string.input_swap_impact, impact));
        quoteLayout.setVisibility(View.VISIBLE);
        routeLayout.setVisibility(View.VISIBLE);
        priceImpactLayout.setVisibility(View.VISIBLE);
        feeRow.setVisibility(View.VISIBLE);
        detailRow.setVisibility(View.VISIBLE);
        quoteDetailsView.setVisibility(View.VISIBLE);
        noQuoteView.setVisibility(View.GONE);
    }

    /**
     * Null values clear the quote. The amounts are kept as plain decimals for the order.
     */
    final void setBalanceDisplay(String amount, String minAmount) {
        receiveAmount = amount;
        minReceiveAmount = minAmount;
        // The shown receive amount is truncated to 6 decimals, while receiveAmount keeps the full
        // value for the order. An empty minimum shows "N/A".
        toAmountText.setText(TextUtils.isEmpty(amount) ? "" : AppUtils.formatDecimalsTruncated(amount, 6));
        minReceiveText.setText(TextUtils.isEmpty(minAmount) ? "N/A" : minAmount);
    }

    final void updateSubmitEnabled() {
        // All four must hold. For example, fromAmount "1.5" with receiveAmount "0" stays disabled
        // because zero is not positive, and so does any case where either chain is still null.
        setSubmitEnabled(isPositive(fromAmount) && isPositive(receiveAmount) && fromSubAsset != null && toSubAsset != null);
    }

    final void setSubmitEnabled(boolean enabled) {
        // The button is only made unclickable, so onClick never sees it while it is disabled; the
        // background shows the state.
        submitButton.setClickable(enabled);
        submitButton.setBackgroundResource(enabled ? R.drawable.bg_submit : R.drawable.shape_50edd2);
    }

    /** Drops the quote and the order of an earlier amount. */
    final void resetSubmitState() {
        setBalanceDisplay(null, null);
        setSubmitEnabled(false);
    }

    public final void setFragmentPaused(boolean paused) {
        fragmentPaused = paused;
        if (paused) {
            // Pausing drops a queued refresh; resuming does not queue a new one, so polling
            // restarts only with the next quote.
            uiHandler.removeCallbacks(quoteRefreshTask);
        }
    }

    /**
     * The passcode is asked for only while this tab is still on its screen and the order's tokens
     * are the ones chosen (136, the orders after a deposit already sent, names no tokens).
     */
    final boolean checkSwapCondition(int type, String from, String to) {
        // && binds tighter than ||, so type 136 skips only the token comparison; the added,
        // visible and both-chain checks still apply.
        return isAdded() && !fragmentPaused && fromSubAsset != null && toSubAsset != null
                && (type == 136 || TextUtils.equals(from, fromTokenSymbol) && TextUtils.equals(to, toTokenSymbol));
    }

    /** After an aggregation order: its result screen is open; the tab starts over. */
    final void closeFragment() {
        // Clearing the field goes through both amount watchers before the quote and submit state
        // are dropped.
        fromAmountInput.setText(null);
        resetSubmitState();
    }

    private static boolean isPositive(String value) {
        // Null, empty and zero values such as "0.00" give false, and "1e-3" parses as positive.
        try {
            return !TextUtils.isEmpty(value) && new BigDecimal(value).compareTo(BigDecimal.ZERO) > 0;
        } catch (NumberFormatException e) {
            // Any text BigDecimal cannot parse counts as not positive instead of throwing.
            return false;
        }
    }

    private Map<String, Object> quoteParams(String from, String to, String amount) {
        Map<String, Object> params = new HashMap<>();
        params.put("fromToken", from);
        // The chains come from the fields, not the arguments, so the side fields must be current
        // before a quote is built.
        params.put("fromChain", fromChain);
        params.put("toToken", to);
        params.put("toChain", toChain);
        // The typed decimal amount is shifted by fromDecimal before it is sent.
        params.put("fromAmount", AppUtils.shiftDecimalUp(amount, fromDecimal));
        return params;
    }

    /**
     * Quotes the amount typed (SwapAmountTextWatcher), in the from token's units: the aggregator
     * quotes it on one chain, the bridge across two.
     */
    final void refreshQuote(String from, String to, String amount, String slippageLimit, boolean polling) {
        // Cancels a queued refresh so that only the newest amount is quoted and polled.
        uiHandler.removeCallbacks(quoteRefreshTask);
        // An unquotable amount or a missing chain just clears the in-progress flag; the old quote
        // on screen is left untouched.
        if (!isPositive(amount) || fromSubAsset == null || toSubAsset == null) {
            quoteInProgress = false;
            return;
        }
        quoteInProgress = true;
        // A stale error from an earlier amount is hidden before the new request.
        errorView.setVisibility(View.GONE);
        Map<String, Object> params = quoteParams(from, to, amount);
        // The slippage limit is sent only when the caller gives one.
        if (!TextUtils.isEmpty(slippageLimit)) {
            params.put("slippage", slippageLimit);
        }
        if (allSameChain) {
            // The same-chain callback gets the typed amount, while the bridge callback gets
            // toDecimal to scale its output.
            api().getAggregateQuote(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber(new AggregateQuoteCallback(this, amount), AggregateQuoteModel.class));
        } else {
            api().getBridgeQuoteIn(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber(new BridgeQuoteCallback(this, toDecimal), AggregateQuoteModel.class));
        }
    }

    /** The quote asked for again a minute after the last one (TextSubmitRunnable). */
    final void scheduleQuoteRefresh(String from, String to, String amount) {
        // Skips the refresh while another quote is out, so a poll never overlaps a typed quote.
        // Unlike refreshQuote, it sends no slippage and does not hide the error.
        if (!isPositive(amount) || quoteInProgress || fromSubAsset == null || toSubAsset == null) {
            return;
        }
        quoteInProgress = true;
        Map<String, Object> params = quoteParams(from, to, amount);
        if (allSameChain) {
            // Refresh results go to separate callbacks from the typed quote's.
            api().getAggregateQuote(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber(new AggregateQuoteRefreshCallback(this, amount), AggregateQuoteModel.class));
        } else {
            api().getBridgeQuoteIn(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber(new QuoteCallback(this, toDecimal), AggregateQuoteModel.class));
        }
    }

    /**
     * Asks for the order's tasks: a swap through the dex pools (the quote names no outside
     * aggregator), a swap through the aggregator the quote names, or the bridge's deposit.
     */
    private void requestPath(boolean useChng) {
        // Submit is disabled before the request so a second tap cannot ask for a second path.
        showLoading(getActivity());
        setSubmitEnabled(false);
        ApiSubscriber<TransactionTaskVoList> subscriber;
        Map<String, Object> params = new HashMap<>();
        // The dex-pool path takes the typed decimal amount unshifted, with the minimum receive as
        // the expected output.
        if (allSameChain && TextUtils.isEmpty(target)) {
            params.put("tokenA", fromTokenSymbol);
            params.put("amountA", fromAmount);
            params.put("tokenB", toTokenSymbol);
            params.put("expectedAmountOut", minReceiveAmount);
            params.put("isUseChngForGas", useChng);
            api().getAggregationDexTradePath(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber(new SameChainSwapTaskCallback(this, fromTokenSymbol, toTokenSymbol), TransactionTaskVoList.class));
            return;
        }
        params.put("fromToken", fromTokenSymbol);
        params.put("fromChain", fromChain);
        params.put("toToken", toTokenSymbol);
        params.put("toChain", toChain);
        params.put("fromAmount", fromAmount);
        params.put("minOutAmount", minReceiveAmount);
        // The slippage sent is slippager when it is set, and slippage otherwise.
        params.put("slippage", TextUtils.isEmpty(slippager) ? slippage : slippager);
        params.put("isUseChngForGas", useChng);
        if (allSameChain) {
            // The outside aggregator and its call data are the ones the latest quote returned.
            params.put("target", target);
            params.put("callData", callData);
            api().getSameChainPath(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber(new SameChainSwapTaskCallback(this, fromTokenSymbol, toTokenSymbol), TransactionTaskVoList.class));
        } else {
            // Across chains, the path asked for here is the bridge deposit; the cross-chain order
            // follows in submitHardwareOrder or submitHardwareOrderEth.
            api().getDifferentChainPath(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber(new CrossChainSwapTaskCallback(this, fromTokenSymbol, toTokenSymbol), TransactionTaskVoList.class));
        }
    }

    private OrderSubmitRequest newOrder(List<OrderSubmitItemRequest> items) {
        OrderSubmitRequest request = new OrderSubmitRequest();
        // The order is on the from side's chain and token, with type 36, and uses the tempOrderId
        // from the path response.
        request.setChain(fromChain);
        request.setSymbol(fromTokenSymbol);
        request.setOrderType(36);
        request.setTempOrderId(tempOrderId);
        request.setTaskList(items);
        return request;
    }

    /** The signed tasks of the order: a swap is submitted, a bridge's deposit waits for the address check. */
    private void submitSigned(HDWallet wallet, List<OrderSubmitItemRequest> items) {
        // Null items mean signing gave no result; submit is re-enabled so the user can try again.
        if (items == null) {
            setSubmitEnabled(true);
            return;
        }
        OrderSubmitRequest request = newOrder(items);
        // A bridge does not submit yet. A null wallet means the card signed, which is passed on as
        // the hardware flag.
        if (!allSameChain) {
            checkReceivingAddress(wallet == null, wallet, request);
            return;
        }
        setSubmitEnabled(false);
        showLoading(getActivity());
        // The same empty-target test as requestPath sends the order to the endpoint that built its
        // path.
        if (TextUtils.isEmpty(target)) {
            api().submitAggregation(JsonUtils.toJsonRequestBody(request)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber(new AggregationSwapResultCallback(this), DexResultModel.class));
        } else {
            api().submitSameChain(JsonUtils.toJsonRequestBody(request)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber(new SameChainSwapResultCallback(this), DexResultModel.class));
        }
    }

    /** The bridge pays out on the receiving chain to the address it holds for the user there. */
    private void checkReceivingAddress(boolean hardware, HDWallet wallet, OrderSubmitRequest request) {
        // The deposit is kept so that submitTaskListOrder can send it after the address check.
        depositRequest = request;
        Map<String, Object> params = new HashMap<>();
        params.put("chain", toChain);
        params.put("symbol", toTokenSymbol);
        ChainApiManager.ApiService chainApi = ChainApiServiceFactory.getInstance(getActivity()).createDefaultService();
        // The address call runs synchronously inside fromCallable on the io scheduler, and the
        // from address goes to the callback for comparison.
        Observable.fromCallable(() -> chainApi.getAddressByChain(params).execute().body())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber(new AddressByChainCallback(this, hardware, fromSubAsset.getAddress(), wallet, request), AggregateQuoteModel.class));
    }

    /** The deposit that the card signed, after the address check. */
    final void submitTaskListOrder(String address) {
        // Sent with no wallet and in gas mode, the same as the card path of submitOrder.
        submitOrder(null, depositRequest, true);
    }

    /** Sends the bridge's deposit; its first task's hash names it in the cross-chain order. */
    final void submitOrder(HDWallet wallet, OrderSubmitRequest request, boolean isGasMode) {
        // Submit stays disabled and loading shows until BridgeDepositCallback reports, carrying
        // the wallet on so the cross-chain order can be signed with it.
        setSubmitEnabled(false);
        showLoading(getActivity());
        api().submitOrder(JsonUtils.toJsonRequestBody(request)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber(new BridgeDepositCallback(this, isGasMode, wallet), PaymentResultModel.class));
    }

    /** The cross-chain order on a deposit: the tasks it asks for are signed on the card. */
    final void submitHardwareOrder(String firstTaskHash, String orderId) {
        // Set before the request, so the signed tasks that come back under 2023 or 1006 go to
        // submitDifferentChain instead of submitSigned.
        depositHash = firstTaskHash;
        showLoading(getActivity());
        Map<String, Object> params = bridgeParams(firstTaskHash, orderId);
        api().getDifferentChainPath(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber(new CardCrossChainTaskListCallback(this, firstTaskHash, orderId), TransactionTaskVoList.class));
    }

    /** The cross-chain order on a deposit, signed with the wallet that signed the deposit. */
    final void submitHardwareOrderEth(HDWallet wallet, String firstTaskHash, String orderId) {
        // Set before the request for the same routing reason as in submitHardwareOrder.
        depositHash = firstTaskHash;
        showLoading(getActivity());
        Map<String, Object> params = bridgeParams(firstTaskHash, orderId);
        api().getDifferentChainPath(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber(new app.callback2.ResultCallback<TransactionTaskVoList>() {
                    @Override
                    public void onSuccess(TransactionTaskVoList tasks) {
                        // The deposit's tasks and temp id are replaced by the cross-chain order's,
                        // and these are signed at once without asking for the passcode again.
                        taskVoList = tasks;
                        tempOrderId = tasks.getTempOrderId();
                        submitDifferentChain(TransactionSigner.signTasksNoModel(getActivity(), wallet, tasks.getTaskVoList()));
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        // On failure, loading is hidden and submit re-enabled so the order can be
                        // tried again.
                        hideLoading();
                        setSubmitEnabled(true);
                    }
                }, TransactionTaskVoList.class));
    }

    private Map<String, Object> bridgeParams(String firstTaskHash, String orderId) {
        // Sends no slippage or gas choice; the deposit's first task hash and order id tie the
        // cross-chain order to it.
        Map<String, Object> params = new HashMap<>();
        params.put("fromToken", fromTokenSymbol);
        params.put("fromChain", fromChain);
        params.put("toToken", toTokenSymbol);
        params.put("toChain", toChain);
        params.put("fromAmount", fromAmount);
        params.put("minOutAmount", minReceiveAmount);
        params.put("firstTaskHash", firstTaskHash);
        params.put("orderId", orderId);
        return params;
    }

    private void submitDifferentChain(List<OrderSubmitItemRequest> items) {
        // Null items mean signing gave no result; loading is hidden and submit re-enabled.
        if (items == null) {
            hideLoading();
            setSubmitEnabled(true);
            return;
        }
        OrderSubmitRequest request = new OrderSubmitRequest();
        // Unlike newOrder, this order names the to side's chain and token.
        request.setChain(toChain);
        request.setSymbol(toTokenSymbol);
        request.setOrderType(36);
        request.setTempOrderId(tempOrderId);
        request.setTaskList(items);
        api().submitDifferentChain(JsonUtils.toJsonRequestBody(request)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber(new CrossChainSwapResultCallback(this), DexResultModel.class));
    }

    /**
     * The server asked for a Solana nonce account (12506): its tasks are signed with the wallet
     * that the passcode opens, and the account is created before the swap is tried again.
     */
    private void createNonceAccount(String passCode, boolean useChng) {
        // The stored wallet is reopened with the passcode from the 12506 screen.
        HDWallet wallet = WalletUtils.restoreWallet(FusionApplication.getInstance().getWallet(), passCode);
        // The account's address and its address list both go to the server, which builds the
        // creation tasks.
        SolanaAccountModel account = TransactionSigner.createSolanaAccount(wallet);
        Map<String, Object> params = new HashMap<>();
        params.put("address", account.getAddress());
        params.put("solNonceAccountList", account.getAddressList());
        params.put("isUseChngForGas", useChng);
        api().getSolanaCreateNonceAccountPath(JsonUtils.toJsonRequestBody(params))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber(new app.callback2.ResultCallback<TransactionTaskVoList>() {
                    @Override
                    public void onSuccess(TransactionTaskVoList tasks) {
                        OrderSubmitRequest request = new OrderSubmitRequest();
                        request.setChain("SOL");
                        request.setSymbol("SOL");
                        // Type 28 marks the nonce account order, which is always on SOL.
                        request.setOrderType(28);
                        request.setTempOrderId(tasks.getTempOrderId());
                        List<OrderSubmitItemRequest> items = TransactionSigner.signTasks(getActivity(), wallet, tasks.getTaskVoList(), account);
                        // When signing gives no items, nothing is submitted.
                        if (items != null) {
                            setSubmitEnabled(false);
                            request.setTaskList(items);
                            api().submitSolanaCreateNonceAccount(JsonUtils.toJsonRequestBody(request))
                                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(subscriber(new SwapNonceAccountCallback(ExchangeFragment.this), PaymentResultModel.class));
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        // The server message is shown, and submit is re-enabled only if the swap
                        // could still go ahead.
                        showError(message);
                        updateSubmitEnabled();
                    }
                }, TransactionTaskVoList.class));
    }

    private void openChainPicker(List<SubAssetsVo> chains, int requestCode) {
        Bundle bundle = new Bundle();
        // The chain list travels as JSON in a bundle inside the intent; the request code says
        // which side the answer belongs to.
        bundle.putString(AppStringDecoder.decode(-145227751769293L), JsonUtils.toJsonString(chains));
        Intent intent = new Intent(getActivity(), SearchChainActivity.class);
        intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
        startActivityForResult(intent, requestCode);
    }

    private void openTokenPicker(String excluded, int requestCode) {
        Bundle bundle = new Bundle();
        // The other side's token is passed as the excluded symbol, so both sides cannot pick the
        // same token.
        bundle.putString(AppStringDecoder.decode(-145652953531597L), excluded);
        Intent intent = new Intent(getActivity(), SearchDexAssetActivity.class);
        intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or one with no data is ignored for every request code.
        if (data == null || resultCode != Activity.RESULT_OK) {
            return;
        }
        // The passcode is read for every result, but only 1006 and 12506 use it, and both require
        // it to be non-empty.
        String passCode = data.getStringExtra(AppStringDecoder.decode(-162858592519373L));
        // 1001 answers for the from side and 1002 for the to side.
        if (requestCode == 1001 || requestCode == 1002) {
            DexAssetsItem item = JsonUtils.fromJsonClass(data.getStringExtra(AppStringDecoder.decode(-145721673008333L)), DexAssetsItem.class);
            if (item != null) {
                selectDexAsset(item, requestCode == 1001);
            }
        } else if (requestCode == 1003 || requestCode == 1004) {
            SubAssetsVo chain = JsonUtils.fromJsonClass(data.getStringExtra(AppStringDecoder.decode(-145378075624653L)), SubAssetsVo.class);
            if (chain != null) {
                updateSubAsset(requestCode == 1003 ? 2 : 1, chain);
            }
        } else if (requestCode == 1006 && !TextUtils.isEmpty(passCode)) {
            // Hardware users sign on the card; the signed tasks come back under 2023.
            if (FusionApplication.getInstance().getUserType() == 4) {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra(AppStringDecoder.decode(-88731751957709L), CommandType.CMD_SIGN_HASH.ordinal());
                // The passcode goes to the card as UTF-8 bytes, with the tasks as JSON.
                intent.putExtra(AppStringDecoder.decode(-88766111696077L), passCode.getBytes(StandardCharsets.UTF_8));
                intent.putExtra(AppStringDecoder.decode(-88783291565261L), JsonUtils.toJsonString(taskVoList.getTaskVoList()));
                intent.putExtra(AppStringDecoder.decode(-88864895943885L), false);
                intent.setClass(getActivity(), NFCActivity.class);
                startActivityForResult(intent, 2023);
            } else {
                HDWallet wallet = WalletUtils.restoreWallet(FusionApplication.getInstance().getWallet(), passCode);
                List<OrderSubmitItemRequest> items = TransactionSigner.signTasksNoModel(getActivity(), wallet, taskVoList.getTaskVoList());
                // A set depositHash means these tasks are the cross-chain order after the deposit;
                // otherwise they are the first order.
                if (depositHash != null) {
                    submitDifferentChain(items);
                } else {
                    submitSigned(wallet, items);
                }
            }
        } else if (requestCode == 2023) {
            // The card returns the signed items as JSON, which are parsed back into a list through
            // the type token.
            List<OrderSubmitItemRequest> items = JsonUtils.fromJsonType(data.getStringExtra(AppStringDecoder.decode(-88933615420621L)), new SwapItemListType(this).getType());
            if (depositHash != null) {
                submitDifferentChain(items);
            } else {
                submitSigned(null, items);
            }
        } else if (requestCode == 12506 && !TextUtils.isEmpty(passCode)) {
            // The nonce account is created without CHNG paying the gas.
            createNonceAccount(passCode, false);
        } else if (requestCode == 2001) {
            // Back from the gas screen: the path is asked for again with CHNG paying the gas.
            requestPath(true);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == switchButton) {
            String symbol = fromTokenSymbol;
            fromTokenSymbol = toTokenSymbol;
            toTokenSymbol = symbol;
            quoteSide = toTokenSymbol;
            String chain = fromChain;
            fromChain = toChain;
            toChain = chain;
            int decimal = fromDecimal;
            fromDecimal = toDecimal;
            toDecimal = decimal;
            SubAssetsVo subAsset = fromSubAsset;
            fromSubAsset = toSubAsset;
            toSubAsset = subAsset;
            List<SubAssetsVo> chains = fromChainList;
            fromChainList = toChainList;
            toChainList = chains;
            fromSymbolText.setText(fromTokenSymbol);
            toSymbolText.setText(toTokenSymbol);
            fromChainText.setText(fromChain);
            toChainText.setText(toChain);
            // The balance spinners swap too, since a balance still loading now belongs to the
            // other side.
            int loading = fromProgressBar.getVisibility();
            fromProgressBar.setVisibility(toProgressBar.getVisibility());
            toProgressBar.setVisibility(loading);
            // The old quote is dropped because its units are now reversed.
            resetSubmitState();
            // Re-applying the new from chain refreshes the balance, recomputes allSameChain and
            // re-quotes a typed amount.
            if (fromSubAsset != null) {
                updateSubAsset(2, fromSubAsset);
            }
        } else if (v == submitButton) {
            // Clearing the bridge state makes a new submit start again from the deposit path.
            depositRequest = null;
            depositHash = null;
            requestPath(false);
        } else if (v == fromTokenBg) {
            // Each token picker excludes the token on the other side.
            openTokenPicker(toTokenSymbol, 1001);
        } else if (v == toTokenBg) {
            openTokenPicker(fromTokenSymbol, 1002);
        } else if (v == fromChainText && fromChainList != null) {
            openChainPicker(fromChainList, 1003);
        } else if (v == toChainText && toChainList != null) {
            openChainPicker(toChainList, 1004);
        } else if (v == clearIcon) {
            // Clearing the field sends an empty amount through the watchers.
            fromAmountInput.setText(null);
        }
    }

    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {
        // A hidden tab pauses, which drops a queued refresh and makes checkSwapCondition refuse
        // orders.
        super.onVisibilityChanged(isVisibleToUser);
        setFragmentPaused(!isVisibleToUser);
    }
}
