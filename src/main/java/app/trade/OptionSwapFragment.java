/*
 * Lets the user pick a call or put option token and swap an amount of it for USDT through DEX
 * endpoints, quoting the USDT amount locally before anything is sent. initData checks the
 * account's total balance and, if it is positive, tooYoung loads the option balances, and
 * bindOptionList and bindOption fill the screen for one option. calcReceiveAmount computes the
 * quote with Sollator and decides whether submitting is allowed. Pressing submit calls
 * checkDexTrade, and password or NFC results in onActivityResult lead to signing the stored
 * taskVoList and calling submitOrder. Fields such as sellAmount, receiveAmount, taskVoList and
 * tempOrderId are shared between these steps and the separate callback classes that receive this
 * fragment.
 */
package app.trade;

import app.util.TransactionSigner;
import com.valnonix.chainge.android.api.ApiService;
import app.callback2.ApiSubscriber;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import app.util.DateUtils;
import app.util.ImageLoadUtils;
import app.util.JsonUtils;
import app.util.AppUtils;
import app.util.ResourceHelper;
import app.popup.AddLiquidityPopup;
import app.popup.SendAddressPopup;
import app.wallet.WalletUtils;
import app.ui.BaseFragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.me.com.appbase.BaseActivity;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.activity.ExchangeActivity;
import com.valnonix.chainge.android.activity.NFCActivity;
import com.valnonix.chainge.android.activity.SearchDexOptionsAssetActivity;
import com.valnonix.chainge.android.activity.WriteCallOptionsActivity;
import com.valnonix.chainge.android.activity.WritePutOptionsActivity;
import com.valnonix.chainge.android.constants.CommandType;
import com.valnonix.chainge.android.entity.AllowOptionBalanceVo;
import com.valnonix.chainge.android.entity.DexModel;
import com.valnonix.chainge.android.entity.DexResultModel;
import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;
import com.valnonix.chainge.android.entity.OrderSubmitRequest;
import com.valnonix.chainge.android.entity.PaymentResultModel;
import com.valnonix.chainge.android.entity.SolanaAccountModel;
import com.valnonix.chainge.android.entity.TaskVo;
import com.valnonix.chainge.android.entity.TransactionTaskVoList;
import com.valnonix.chainge.android.entity.UserAssets;
import com.valnonix.chainge.android.view.EditTextView;

import sollator.Sollator;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import wallet.core.jni.HDWallet;
import app.callback2.ApiClient;
import app.util.LogUtils;
import strings.AppStringDecoder;

/**
 * Also acts as its own click listener, and onClick tells the sources apart by comparing view
 * identity.
 */
public class OptionSwapFragment extends BaseFragment implements View.OnClickListener {
    LinearLayout infoLayout;
    LinearLayout swapLayout;
    private TextView actionText;
    private TextView tokenNameText;
    private TextView optionTitleText;
    /**
     * Set by bindOption and shown with a dollar sign, truncated to showDecimal digits.
     */
    private String currentPrice;
    private String strikePrice;
    private LinearLayout noBalanceLayout;
    LinearLayout balanceLayout;
    private ImageView assetIcon;
    RelativeLayout submitButton;
    private LinearLayout writeOptionLayout;
    private LinearLayout assetSelectLayout;
    EditTextView amountInput;

    /**
     * Icon URL of the bound option, used for coinIcon and as a fallback for assetIcon.
     */
    String tokenIconUrl;
    /**
     * 2 selects the put title, the sell label and WritePutOptionsActivity; any other value is
     * treated as a call option.
     */
    private int optionType;
    String optionSymbol;
    /**
     * Copied into every OrderSubmitRequest built here, for both local and NFC signing.
     */
    String tempOrderId;
    private TextView assetSelector;
    private ImageView tokenIcon;
    private LinearLayout amountContainer;
    TextView pendingAction;
    TextView primaryAmountText;
    private TextView receiveAmountText;
    TextView balanceText;
    private LinearLayout dismissLayout;
    private LinearLayout assetPickerLayout;
    private TextView volumeText;
    private TextView dateText;
    /**
     * Shown in balanceText by bindOption, using the same truncation as the prices.
     */
    String tokenBDisplay;
    private TextView priceText;
    private ImageView coinIcon;
    private TextView popup;
    /**
     * Display precision of the bound option; bindOption falls back to 4 digits when this is 0 or
     * negative.
     */
    private int showDecimal;
    /**
     * Decimal count applied to the typed amount before it goes to Sollator.
     */
    int sellDecimals;
    /**
     * Decimal count applied to Sollator's raw result to get the displayed USDT amount.
     */
    int receiveDecimals;
    int optionDecimal;
    /**
     * Serialized to JSON with putOptionBalances and sent to the option picker screen.
     */
    List<AllowOptionBalanceVo> callOptionBalances = new ArrayList<>();
    List<AllowOptionBalanceVo> putOptionBalances = new ArrayList<>();
    /**
     * Signing tasks read by signAndSubmitOrder and by the NFC path; it must be set before either
     * runs, because both dereference it directly.
     */
    TransactionTaskVoList taskVoList;
    /**
     * Kept in a field so bindOption can remove and re-add this exact instance around clearing the
     * input.
     */
    private TextWatcher amountWatcher = new AmountTextWatcher(this);
    String optionTitle;
    /**
     * Joined after addCoinAddresses to form the comma-separated token path given to
     * Sollator.calBatchAmountIn.
     */
    String chainAddressA;
    String addCoinAddresses;
    /**
     * Amount the user typed; submit does nothing while it is empty.
     */
    String sellAmount;
    /**
     * Quoted USDT amount, or null after resetReceiveAmount or bindOption; sent as
     * expectedAmountIn.
     */
    String receiveAmount;
    /**
     * Upper limit for receiveAmount: a larger quote colours the amounts red and keeps submit
     * disabled.
     */
    String maxReceiveAmount;
    private LinearLayout exchangeLayout;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // attachToRoot is false, so the caller attaches the view.
        return inflater.inflate(R.layout.activity_add_liquidity1, parent, false);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        // Needs the views looked up in onCreate2 to be assigned already, otherwise these listener
        // calls fail on null fields.
        dismissLayout.setOnClickListener(this);
        assetPickerLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        writeOptionLayout.setOnClickListener(this);
        assetSelectLayout.setOnClickListener(this);
        assetSelector.setOnClickListener(this);
        tokenIcon.setOnClickListener(this);
        exchangeLayout.setOnClickListener(this);
        amountInput.addTextChangedListener(amountWatcher);
        amountInput.setOnFocusChangeListener((v, focus) -> onAmountFocusChanged(v, focus));
        // Hiding the keyboard only clears focus, which runs onAmountFocusChanged and switches the
        // field back to its unfocused style.
        amountInput.setOnKeyBoardHideListener((keyCode, event) -> onKeyboardHidden(keyCode, event));

    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        // Looks up every view once; later methods use these fields without checking them for null.
        balanceLayout = (LinearLayout) findViewById(R.id.balance_layout);
        dismissLayout = (LinearLayout) findViewById(R.id.dismiss_layout);

        assetPickerLayout = (LinearLayout) findViewById(R.id.asset_picker_layout);
        coinIcon = (ImageView) findViewById(R.id.coin_icon);
        optionTitleText = (TextView) findViewById(R.id.option_title);
        volumeText = (TextView) findViewById(R.id.option_volume);
        dateText = (TextView) findViewById(R.id.option_date);
        priceText = (TextView) findViewById(R.id.option_price);
        amountContainer = (LinearLayout) findViewById(R.id.amount_container);
        amountInput = (EditTextView) findViewById(R.id.amount_input);
        tokenNameText = (TextView) findViewById(R.id.token_name);
        assetSelector = (TextView) findViewById(R.id.asset_selector);
        balanceText = (TextView) findViewById(R.id.balance_text);
        tokenIcon = (ImageView) findViewById(R.id.token_icon);
        pendingAction = (TextView) findViewById(R.id.pending_action);
        receiveAmountText = (TextView) findViewById(R.id.receive_amount);
        primaryAmountText = (TextView) findViewById(R.id.primary_amount);
        popup = (TextView) findViewById(R.id.pop_detail);

        submitButton = (RelativeLayout) findViewById(R.id.submit_button);
        swapLayout = (LinearLayout) findViewById(R.id.swap_layout);
        infoLayout = (LinearLayout) findViewById(R.id.info_layout);
        writeOptionLayout = (LinearLayout) findViewById(R.id.write_option_layout);
        assetSelectLayout = (LinearLayout) findViewById(R.id.asset_select_layout);
        actionText = (TextView) findViewById(R.id.title_action);
        assetIcon = (ImageView) findViewById(R.id.asset_icon);
        noBalanceLayout = (LinearLayout) findViewById(R.id.no_balance_layout);
        exchangeLayout = (LinearLayout) findViewById(R.id.exchange_layout);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle args = getIntentBundle();
        if (args != null) {
            // An option symbol passed in here makes bindOptionList bind that option instead of the
            // first one in the list.
            optionSymbol = args.getString(AppStringDecoder.decode(-135950622409933L));
        }
        String balance = FusionApplication.getInstance().getTotalBalance();
        // Options are only loaded when the account holds a positive balance
        if (!TextUtils.isEmpty(balance) && new BigDecimal(balance).compareTo(BigDecimal.ZERO) >= 1) {
            // With a positive balance the option screen is shown and option balances are
            // requested; otherwise only the no-balance layout is visible and nothing is loaded.
            balanceLayout.setVisibility(View.VISIBLE);
            noBalanceLayout.setVisibility(View.GONE);
            tooYoung();
        } else {
            noBalanceLayout.setVisibility(View.VISIBLE);
            balanceLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Switches the background and text colour with focus, and on focus moves the caret to the end
     * when an amount has been entered.
     */
    private void onAmountFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            amountContainer.setBackgroundResource(R.drawable.shape_corner_2734c3);
            amountInput.setTextColor(getActivity().getColor(R.color.color_input_focus));
            if (!TextUtils.isEmpty(sellAmount)) {
                amountInput.setSelection(amountInput.getText().length());
            }
        } else {
            amountContainer.setBackgroundResource(R.drawable.shape_corner_3c2c5a);
            amountInput.setTextColor(getActivity().getColor(R.color.color_ff_9B9EAB));
        }
    }

    /**
     * Keeps clickability and background in step, so a disabled button both ignores taps and looks
     * inactive.
     */
    final void setSubmitEnabled(boolean enabled) {
        submitButton.setClickable(enabled);
        submitButton.setBackgroundResource((enabled ? R.drawable.shape_corner_27c3ae : R.drawable.shape_corner_4a4f5e));
    }

    /**
     * Quotes how much USDT the typed amount yields; empty, zero or negative input resets the quote
     * to N/A instead of calling Sollator.
     */
    final void calcReceiveAmount(String fromToken, String amount) {
        try {
            // compareTo returns -1, 0 or 1, so ">= 1" accepts only strictly positive amounts.
            if (!TextUtils.isEmpty(amount) && new BigDecimal(amount).compareTo(BigDecimal.ZERO) >= 1) {
                String rawAmount = AppUtils.shiftDecimalUp(amount, sellDecimals);
                // For example, addCoinAddresses "a,b" and chainAddressA "c" give the path "a,b,c".
                String amountTokens = addCoinAddresses + "," + chainAddressA;
                String result = Sollator.calBatchAmountIn(amountTokens, rawAmount, 995L);
                LogUtils.log("calBatchIn***===>" + result);
                applyReceiveAmount(result, receiveDecimals);
            } else {
                resetReceiveAmount();
            }
        } catch (Exception e) {
            e.printStackTrace();
            resetReceiveAmount();
        }


    }

    /**
     * Expects a comma-separated result with more than two fields and uses only the first, scaled
     * down by decimals; anything shorter or empty is treated as no quote.
     */
    private void applyReceiveAmount(String result, int decimals) {
        if (!TextUtils.isEmpty(result)) {
            String[] parts = result.split(",");
            if (parts.length > 2) {
                // Assigns the scaled value to both the field and the local; for example, a result
                // of " 123 ,x,y" uses "123" after trimming.
                String amount = receiveAmount = AppUtils.shiftDecimalDown(parts[0].trim(), decimals);
                receiveAmountText.setText(getString(R.string.amount_with_symbol, AppUtils.formatAmount(amount), "USDT"));
                updateAmountColors();
                // Submit is enabled only when sellAmount is positive and the quote is at most
                // maxReceiveAmount (compareTo below 1 means less than or equal).
                setSubmitEnabled(!TextUtils.isEmpty(sellAmount) && new BigDecimal(sellAmount).compareTo(BigDecimal.ZERO) > 0
                        && !TextUtils.isEmpty(receiveAmount) && new BigDecimal(receiveAmount).compareTo(new BigDecimal(maxReceiveAmount)) < 1);
            } else {
                resetReceiveAmount();
            }
        } else {
            resetReceiveAmount();
        }
    }

    /**
     * Clears the quote and disables submit, then recolours, which always gives the normal colours
     * because receiveAmount is now null.
     */
    private void resetReceiveAmount() {
        receiveAmountText.setText("N/A");
        receiveAmount = null;
        setSubmitEnabled(false);
        updateAmountColors();
    }

    /**
     * Red marks a quote above maxReceiveAmount; if either value is empty the normal white and grey
     * colours are used.
     */
    private void updateAmountColors() {
        if (!TextUtils.isEmpty(maxReceiveAmount) && !TextUtils.isEmpty(receiveAmount) && new BigDecimal(receiveAmount).compareTo(new BigDecimal(maxReceiveAmount)) > 0) {
            primaryAmountText.setTextColor(getActivity().getColor(R.color.color_ff_f6465d));
            pendingAction.setTextColor(getActivity().getColor(R.color.color_ff_f6465d));
        } else {
            primaryAmountText.setTextColor(getActivity().getColor(R.color.white));
            pendingAction.setTextColor(getActivity().getColor(R.color.color_ff_9B9EAB));
        }
    }

    /**
     * Requests the trade path for a swap of amount of fromToken into toToken; the returned
     * TransactionTaskVoList goes to OptionSwapTaskCallback. Called with useGasChng set to true
     * after request code 2003.
     */
    final void loadDexTradePath(String fromToken, String amount, String toToken, String expectedAmountIn, boolean useGasChng) {
        Map<String, Object> params = new HashMap<>();
        params.put("tokenA", fromToken);
        params.put("amountB", amount);
        params.put("tokenB", toToken);
        params.put("expectedAmountIn", expectedAmountIn);
        params.put("isUseChngForGas", useGasChng);

        ApiSubscriber<TransactionTaskVoList> subscriber = new ApiSubscriber<>(getActivity());
        subscriber.setCallback(new OptionSwapTaskCallback(this));
        subscriber.setType(TransactionTaskVoList.class);
        ApiClient.getInstance(getActivity()).create(ApiService.class).getDexTradePath(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Only successful results that carry data are handled; a cancelled screen leaves all state
     * untouched.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null && resultCode == Activity.RESULT_OK) {
            // A password from request 1006 is used either to sign locally or to hand the tasks to
            // the NFC screen.
            if (requestCode == 1006) {
                String password = data.getStringExtra(AppStringDecoder.decode(-162858592519373L));
                if (!TextUtils.isEmpty(password)) {
                    int walletType = FusionApplication.getInstance().getUserType();
                    // Hardware wallet users sign the tasks over NFC
                    if (walletType == 4) {
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra(AppStringDecoder.decode(-88731751957709L), CommandType.CMD_SIGN_HASH.ordinal());
                        intent.putExtra(AppStringDecoder.decode(-88766111696077L), password.getBytes(StandardCharsets.UTF_8));
                        // The tasks are sent as JSON; the signed result comes back as request code
                        // 2023 and goes to submitSignedHash.
                        intent.putExtra(AppStringDecoder.decode(-88783291565261L), JsonUtils.toJsonString(taskVoList.getTaskVoList()));
                        intent.putExtra(AppStringDecoder.decode(-88864895943885L), false);
                        intent.setClass(getActivity(), NFCActivity.class);
                        startActivityForResult(intent, 2023);
                    } else {
                        signAndSubmitOrder(password);
                    }
                }
            } else if (requestCode == 27) {
                // Result of the option picker started from onClick; if the type extra is missing
                // it defaults to 1, which bindOption treats as a call option.
                String resultStr = data.getStringExtra(AppStringDecoder.decode(-146224184181965L));
                int optionType = data.getIntExtra(AppStringDecoder.decode(-146310083527885L), 1);
                AllowOptionBalanceVo optionBalanceVo = JsonUtils.fromJsonClass(resultStr, AllowOptionBalanceVo.class);
                bindOption(optionBalanceVo, optionType);
            } else if (requestCode == 12506) {
                String password = data.getStringExtra(AppStringDecoder.decode(-162858592519373L));
                if (!TextUtils.isEmpty(password)) {
                    sometimesNaive(password, false);
                }
            } else if (requestCode == 2004) {
                String password = data.getStringExtra(AppStringDecoder.decode(-149969395664077L));
                if (!TextUtils.isEmpty(password)) {
                    sometimesNaive(password, true);
                }
            } else if (requestCode == 2003) {
                // Requests the trade path again with the current amounts and the gas flag set.
                loadDexTradePath(optionTitle, sellAmount, "USDT", receiveAmount, true);
            } else {
                if (requestCode == 2023) {
                    String signedHash = data.getStringExtra(AppStringDecoder.decode(-88933615420621L));
                    submitSignedHash(signedHash);
                }
            }
        }
    }

    /**
     * Restores the HD wallet with the password, derives a Solana account from it and asks for the
     * nonce-account creation path; the callback receives the password, wallet and account so it
     * can continue the flow.
     */
    public void sometimesNaive(String psd, boolean useChng) {
        HDWallet existWallet= WalletUtils.restoreWallet(FusionApplication.getInstance().getWallet(), psd);
        SolanaAccountModel model = TransactionSigner.createSolanaAccount(existWallet);
        Map<String, Object> params = new HashMap<>();
        params.put("address", model.getAddress());
        params.put("solNonceAccountList", model.getAddressList());
        params.put("isUseChngForGas", useChng);
        ApiSubscriber<TransactionTaskVoList> subscriber = new ApiSubscriber<>(getActivity());
        subscriber.setCallback(new SolanaTransactionCallback(this, psd, existWallet, model));
        subscriber.setType(TransactionTaskVoList.class);
        ApiClient.getInstance(getActivity()).create(ApiService.class).getSolanaCreateNonceAccountPath(JsonUtils.toJsonRequestBody(params)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Signs every task in taskVoList with the restored wallet and submits them as an order of type
     * 10 on chain FSN. A null result from the signer re-enables submit so the user can retry;
     * success disables it before submitting.
     */
    public void signAndSubmitOrder(String password) {
        HDWallet wallet = WalletUtils.restoreWallet(FusionApplication.getInstance().getWallet(), password);

        OrderSubmitRequest request = new OrderSubmitRequest();
        request.setChain("FSN");
        request.setSymbol(optionSymbol);
        request.setOrderType(10);
        request.setTempOrderId(tempOrderId);
        List<TaskVo> items = taskVoList.getTaskVoList();
        List<OrderSubmitItemRequest> signedItems = TransactionSigner.signTasksNoModel(getActivity(), wallet, items);
        if (signedItems != null) {
            setSubmitEnabled(false);
            request.setTaskList(signedItems);
            submitOrder(request);
        } else {
            setSubmitEnabled(true);
        }
    }

    /**
     * Makes one option current: copies its fields, refreshes every label, clears the typed amount
     * and the quote, and then loads that option's pair info.
     */
    private void bindOption(AllowOptionBalanceVo option, int type) {
        optionType = type;
        tokenIconUrl = option.getIcon();
        optionSymbol = option.getName();
        optionDecimal = option.getDecimal();
        showDecimal = option.getShowDecimal();
        strikePrice = option.getStrikePrice();
        currentPrice = option.getCurrentPrice();
        // Type 2 uses the put title and any other type the call title, both formatted with the
        // option symbol.
        optionTitle = type == 2 ? getString(R.string.put_option_title, optionSymbol) : getString(R.string.call_option_title, optionSymbol);

        String endDate = DateUtils.trimToDate(option.getEndDate());
        // For example, showDecimal 0 falls back to 4 digits, so both prices are truncated to four
        // decimals.
        String currentPriceText = "$" + AppUtils.formatDecimalsTruncated(currentPrice, showDecimal > 0 ? showDecimal : 4);
        String strikePriceText = AppUtils.formatDecimalsTruncated(strikePrice, showDecimal > 0 ? showDecimal : 4);

        ImageLoadUtils.loadImageMedium((BaseActivity) getActivity(), tokenIconUrl, coinIcon, R.drawable.icon_placeholder);
        optionTitleText.setText(optionTitle);
        volumeText.setText(currentPriceText);
        dateText.setText(endDate);
        priceText.setText("$" + strikePriceText);

        String actionLabel = getString(type == 2 ? R.string.sell : R.string.buy);
        String instruction = getActivity().getString(R.string.swap_instruction, optionSymbol, endDate, strikePriceText, actionLabel);
        // The instruction string is parsed as HTML so its markup shows as styled text.
        SpannedString helpText = new SpannedString(Html.fromHtml(instruction));
        popup.setText(helpText);

        tokenNameText.setText(optionTitle);

        // Removing the watcher first means that clearing the text does not start a recalculation
        // for the old option; it is added back once the fields are reset.
        amountInput.removeTextChangedListener(amountWatcher);
        sellAmount = null;
        amountInput.setText("");

        receiveAmountText.setText("N/A");
        receiveAmount = null;

        amountInput.addTextChangedListener(amountWatcher);
        setSubmitEnabled(false);

        primaryAmountText.setTextColor(getActivity().getColor(R.color.white));
        pendingAction.setTextColor(getActivity().getColor(R.color.color_ff_9B9EAB));
        actionText.setText(getString(R.string.title_swap, optionTitle));

        // A bundled icon resource is used when one exists (an id above 0); otherwise the icon is
        // loaded from tokenIconUrl.
        int iconRes = ResourceHelper.getSolidIconId(getActivity(), optionSymbol);
        if (iconRes > 0) {
            assetIcon.setImageResource(iconRes);
        } else {
            ImageLoadUtils.loadImageMedium((BaseActivity) getActivity(), tokenIconUrl, assetIcon, R.drawable.shape_corner_3c2c5a);
        }

        balanceText.setText(getString(R.string.amount_with_symbol, AppUtils.formatDecimalsTruncated(tokenBDisplay, showDecimal > 0 ? showDecimal : 4), optionTitle));
        // bindOption passes optionTitle, not optionSymbol, so the pair is requested under the
        // title.
        tooSimple(optionTitle);
    }

    private void onKeyboardHidden(int keyCode, KeyEvent event) {
        amountInput.clearFocus();
    }

    /**
     * The parameter named optionSymbol shadows the field; only the value passed in is sent as
     * tokenA, with USDT as tokenB, and the result goes to DexPairLoadCallback.
     */
    private void tooSimple(String optionSymbol) {
        showLoading(getActivity());
        Map<String, String> params = new HashMap<>();
        params.put("tokenA", optionSymbol);
        params.put("tokenB", "USDT");

        ApiSubscriber<DexModel> subscriber = new ApiSubscriber<>(getActivity());
        subscriber.setCallback(new DexPairLoadCallback(this, optionSymbol));
        subscriber.setType(DexModel.class);

        ApiClient.getInstance(getActivity()).create(ApiService.class).getDexAddLiquidityInfo(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }


    /**
     * Validates the trade with the server before any signing; the callback gets the same four
     * values so it can continue with them.
     */
    private void checkDexTrade(String fromToken, String amount, String toToken, String tokenBAmount) {
        showLoading(getActivity());
        Map<String, String> params = new HashMap<>();
        params.put("tokenA", fromToken);
        params.put("amountB", amount);
        params.put("tokenB", toToken);
        params.put("expectedAmountIn", tokenBAmount);

        ApiSubscriber<TransactionTaskVoList> subscriber = new ApiSubscriber<>(getActivity());
        subscriber.setCallback(new CheckDexTradeCallback(this, fromToken, amount, toToken, tokenBAmount));
        subscriber.setType(TransactionTaskVoList.class);

        ApiClient.getInstance(getActivity()).create(ApiService.class).checkDexTradeParams(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Shows loading and fetches the user's option balances; AssetsCallback receives the UserAssets
     * result.
     */
    private void tooYoung() {
        showLoading(getActivity());
        ApiSubscriber<UserAssets> subscriber = new ApiSubscriber<>(getActivity());
        subscriber.setCallback(new AssetsCallback(this));
        subscriber.setType(UserAssets.class);

        ApiClient.getInstance(getActivity()).create(ApiService.class).getOptionBalance().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * An empty or null list shows the placeholder and a blank title. With a preselected symbol
     * only an entry of that exact name is bound, so if none matches the screen stays unchanged;
     * without one, the first entry is bound.
     */
    final void bindOptionList(List<AllowOptionBalanceVo> optionBalanceVoList, int type) {
        if (optionBalanceVoList == null || optionBalanceVoList.size() <= 0) {
            ImageLoadUtils.loadImageMedium((BaseActivity) getActivity(), null, coinIcon, R.drawable.icon_placeholder);
            optionTitleText.setText(null);
        } else if (!TextUtils.isEmpty(optionSymbol)) {
            for (AllowOptionBalanceVo vo : optionBalanceVoList) {
                if (android.text.TextUtils.equals(vo.getName(), optionSymbol)) {
                    bindOption(vo, type);
                    return;
                }
            }
        } else {
            bindOption(optionBalanceVoList.get(0), type);
        }
    }

    /**
     * Submits a signed nonce-account request to the Solana endpoint;
     * OptionSwapNonceAccountCallback handles the PaymentResultModel.
     */
    final void submitNonceAccount(OrderSubmitRequest request) {
        ApiSubscriber<PaymentResultModel> subscriber = new ApiSubscriber<>(getActivity());
        subscriber.setCallback(new OptionSwapNonceAccountCallback(this));
        subscriber.setType(PaymentResultModel.class);
        ApiClient.getInstance(getActivity()).create(ApiService.class).submitSolanaCreateNonceAccount(JsonUtils.toJsonRequestBody(request)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Shows loading and submits the signed swap order; OptionSwapResultCallback handles the
     * DexResultModel.
     */
    void submitOrder(OrderSubmitRequest request) {
        showLoading(getActivity());

        ApiSubscriber<DexResultModel> subscriber = new ApiSubscriber<>(getActivity());
        subscriber.setCallback(new OptionSwapResultCallback(this));
        subscriber.setType(DexResultModel.class);

        ApiClient.getInstance(getActivity()).create(ApiService.class).submitDexSwapToken(JsonUtils.toJsonRequestBody(request)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Builds the same order as signAndSubmitOrder but takes the signed items from the NFC screen's
     * JSON, using the list Type provided by OrderSubmitItemsCallback.
     */
    private void submitSignedHash(String signedHash) {
        OrderSubmitRequest request = new OrderSubmitRequest();
        request.setChain("FSN");
        request.setSymbol(optionSymbol);
        request.setOrderType(10);
        request.setTempOrderId(tempOrderId);
        List<OrderSubmitItemRequest> signedItems = JsonUtils.fromJsonType(signedHash, new OrderSubmitItemsCallback(this).getType());

        if (signedItems != null) {
            setSubmitEnabled(false);
            request.setTaskList(signedItems);
            submitOrder(request);
        } else {
            setSubmitEnabled(true);
        }
    }

    public void startAutoRefresh() {

    }

    @Override
    public void onClick(View view) {
        if (view == dismissLayout) {
            // Tapping the dismiss area hides the soft keyboard and clears focus, which restyles
            // the amount field.
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            amountInput.clearFocus();
        } else if (view == assetPickerLayout) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // Both option lists go to the picker as JSON, and the choice comes back to
            // onActivityResult as request code 27.
            bundle.putString(AppStringDecoder.decode(-146073860326605L), JsonUtils.toJsonString(callOptionBalances));
            bundle.putString(AppStringDecoder.decode(-146125399934157L), JsonUtils.toJsonString(putOptionBalances));
            bundle.putBoolean(AppStringDecoder.decode(-146172644574413L), false);
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            intent.setClass(getActivity(), SearchDexOptionsAssetActivity.class);
            startActivityForResult(intent, 27);
        } else if (view == submitButton) {

            // Submit runs only after an amount has been typed; the quote check happens on the
            // server through checkDexTrade.
            if (TextUtils.isEmpty(sellAmount)) {
                return;
            }
            checkDexTrade(optionTitle, sellAmount, "USDT", receiveAmount);

        } else if (view == writeOptionLayout) {
            Bundle bundle = new Bundle();
            bundle.putString(AppStringDecoder.decode(-174674047550669L), optionSymbol);
            // Type 2 maps to 14 and any other type to 13; the same mapping is used in
            // openExchangeTab.
            int optionType1 = optionType == 2 ? 14 : 13;
            bundle.putInt("options_type", optionType1);
            openActivityWithBundle(optionType == 2 ? WritePutOptionsActivity.class
                    : WriteCallOptionsActivity.class, bundle);

        } else if (view == assetSelectLayout) {
            openExchangeTab();
        } else if (view == assetSelector || view == tokenIcon) {
            // The popup's action opens the exchange tab through onPopupAction.
            AddLiquidityPopup popup = new AddLiquidityPopup(getActivity());
            popup.showAt(view);
            popup.setOnActionListener(this::onPopupAction);
        } else if (view == exchangeLayout) {
            // Shows the address popup for chain FSN.
            SendAddressPopup popup = new SendAddressPopup(getActivity());
            popup.onOutsideClick(view);
            popup.showSymbol("FSN");
        }
    }

    /**
     * Casts the host to ExchangeActivity, so this fragment must be hosted by that activity; it
     * passes the option symbol and mapped option type so the tab's state can be restored.
     */
    private void openExchangeTab() {
        Bundle kLineBundle = new Bundle();
        kLineBundle.putString("payments_wealth", optionSymbol);
        int optionType1 = optionType == 2 ? 14 : 13;
        kLineBundle.putInt("options_type", optionType1);
        ExchangeActivity activity = ((ExchangeActivity) getActivity());
        activity.restoreTabState(kLineBundle);
    }

    private void onPopupAction() {
        openExchangeTab();
    }
}
