/*
 * Runs the option trading screen: it loads the user's option balances, binds one call or put
 * option to the header views, quotes the USDT output for the typed amount locally through
 * Sollator, and then moves a trade through server checks, signing and submission. Each server
 * request uses the same pattern: an ApiSubscriber whose callback object holds this fragment,
 * subscribed on the io scheduler and observed on the main thread. Fields such as amountText,
 * amountOut, totalBalance, tokenA/tokenB and transactionTasks carry state between the text
 * watcher, those callbacks and the submit path. Results from the picker, passcode and NFC screens
 * return through handleActivityResult by request code, which chooses between signing with a
 * restored HD wallet, signing on the NFC device, or requesting a Solana nonce account.
 */
package app.trade;

import app.util.TransactionSigner;
import app.callback2.ApiClient;

import app.callback2.ApiSubscriber;

import app.util.JsonUtils;
import app.util.DateUtils;
import app.util.ImageLoadUtils;

import app.popup.AddLiquidityPopup;
import app.popup.SendAddressPopup;

import app.wallet.WalletUtils;

import app.ui.BaseFragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.me.com.appbase.BaseActivity;
import android.os.Bundle;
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
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import com.valnonix.chainge.android.api.ApiService;
import app.util.AppUtils;
import strings.AppStringDecoder;

/**
 *    desc   : 期权
 */
public class OptionTradeFragment extends BaseFragment
        implements View.OnClickListener {

    /**
     * Root content container, shown only when the application reports a positive total balance;
     * tapping it hides the keyboard.
     */
    private LinearLayout backgroundLayout;

    /**
     * Measured in onCreate2 so that initData can subtract its height when sizing contentView.
     */
    private LinearLayout headerLayout;

    private LinearLayout assetSelectLayout;

    private LinearLayout amountContainer;

    private ImageView iconHolderText;

    private TextView descText;

    private TextView priceUsdText;

    private TextView strikeUsdText;

    private TextView endDateText;

    /**
     * Package-private so the amount text watcher and callbacks can reach it directly.
     */
    EditTextView amountInput;

    private TextView maxButton;

    private TextView helpButton;

    /**
     * Shows the USDT quote for the typed amount, or "N/A" whenever no valid quote exists.
     */
    TextView amountUsdtText;

    private RelativeLayout submitButton;

    private TextView totalText;
    private TextView totalUnitText;
    private TextView optionTitle;

    private String currentPrice;
    private String strikePrice;
    /**
     * Sum of the option's bought and written amounts, set in bindOption; the max button copies it
     * into the input, and amounts above it keep submit disabled.
     */
    private String totalBalance;

    /**
     * Current typed amount; the submit branch returns early while it is empty, and bindOption
     * resets it to null when another option is bound.
     */
    String amountText;
    /**
     * Quoted USDT output in display units, produced by applyAmountOut; null whenever the quote is
     * reset.
     */
    String amountOut;
    String optionName;
    String optionSymbol;
    String optionIcon;
    int optionDecimal;
    private int showDecimal;
    /**
     * Defaults to 1; a value of 2 makes bindOption build the symbol from the put string resource
     * and makes openExchangeOptions pass 14 instead of 13.
     */
    int optionsType = 1;

    private TextView secondaryText;
    private LinearLayout emptyStateLayout;

    /**
     * Sent as the temp order id in both the wallet-signed and the NFC-signed submit requests.
     */
    String tempOrderId;

    private LinearLayout chainSelectorLayout;

    /**
     * Tasks to be signed; submitWithWallet and the NFC intent both read its task list, so it must
     * be set before a passcode result arrives.
     */
    TransactionTaskVoList transactionTasks;

    /**
     * inputDecimal scales the typed amount before quoting, and outputDecimal scales the quote back
     * down in applyAmountOut.
     */
    int inputDecimal;
    int outputDecimal;

    /**
     * Both lists are serialized to JSON and handed to the asset picker started from onClick.
     */
    List<AllowOptionBalanceVo> callOptionList = new ArrayList<>();
    List<AllowOptionBalanceVo> optionsListPut = new ArrayList<>();

    /**
     * Joined as "tokenA,tokenB" to name the pair for Sollator.calBatchAmountOut.
     */
    String tokenA;
    String tokenB;

    String pendingOrderIdUnused;
    String usdtBalance;

    private View contentView;
    private int headerHeight;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // attachToRoot is false, so the inflated view is returned to BaseFragment unattached.
        return inflater.inflate(R.layout.fragment_options_trade, container, false);
    }

    @Override
    public void initData(Bundle bundle) {
        // Relies on onCreate2 having called measure on headerLayout; without that measure the
        // measured height stays 0.
        headerHeight = headerLayout.getMeasuredHeight();

        int screenHeight = AppUtils.getScreenHeight(getAttachActivity());

        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // Content height is screen height minus header height minus 300dp; for example, a 2000px
        // screen, a 200px header and 300dp converted to 900px give 900px.
        layoutParams.height = screenHeight - headerHeight - AppUtils.dpToPx(getAttachActivity(), 300);
        contentView.setLayoutParams(layoutParams);

        Bundle arguments = getBundle();
        if (arguments != null) {
            // The argument key is decoded at runtime; a missing bundle keeps optionName null and
            // optionsType at 1.
            optionName = arguments.getString(AppStringDecoder.decode(-135950622409933L));
            optionsType = arguments.getInt("options_type", 1);
        }
        String nexaBalance = FusionApplication.getInstance().getTotalBalance();
        // compareTo only returns -1, 0 or 1, so ">= 1" means strictly positive: "0" or an empty
        // string shows the empty state and skips the balance request.
        if (!TextUtils.isEmpty(nexaBalance) && new BigDecimal(nexaBalance).compareTo(BigDecimal.ZERO) >= 1) {
            backgroundLayout.setVisibility(View.VISIBLE);
            emptyStateLayout.setVisibility(View.GONE);

            loadOptionBalance();
        } else {
            emptyStateLayout.setVisibility(View.VISIBLE);
            backgroundLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate2(Bundle bundle) {
        this.backgroundLayout = (LinearLayout) findViewById(R.id.layout_background);
        this.headerLayout = (LinearLayout) findViewById(R.id.layout_header);
        // Passing 0 for both specs measures the header unconstrained, so its measured height is
        // available in initData before any layout pass has run.
        headerLayout.measure(0, 0);

        contentView = findViewById(R.id.layout_import_wallet_randomkey_search_token);

        this.assetSelectLayout = (LinearLayout) findViewById(R.id.layout_asset_select);
        this.iconHolderText = (ImageView) findViewById(R.id.item_icon_holder);
        this.descText = (TextView) findViewById(R.id.asset_index_text_view);
        this.priceUsdText = (TextView) findViewById(R.id.price_usd_text);
        this.endDateText = (TextView) findViewById(R.id.end_date_text);
        this.strikeUsdText = (TextView) findViewById(R.id.strike_usd_text);

        this.amountContainer = (LinearLayout) findViewById(R.id.amount_layout);
        this.amountInput = (EditTextView) findViewById(R.id.send_nexa_amount_input);

        this.optionTitle = (TextView) findViewById(R.id.tv_balance_title);
        this.totalUnitText = (TextView) findViewById(R.id.total_unit_text);
        this.totalText = (TextView) findViewById(R.id.total_text);
        this.maxButton = (TextView) findViewById(R.id.max_button);
        this.helpButton = (TextView) findViewById(R.id.help_button);
        this.secondaryText = (TextView) findViewById(R.id.secondary_text);

        this.amountUsdtText = (TextView) findViewById(R.id.amount_usdt_text);

        this.submitButton = (RelativeLayout) findViewById(R.id.sign_button);

        this.emptyStateLayout = (LinearLayout) findViewById(R.id.layout_empty);

        this.chainSelectorLayout = (LinearLayout) findViewById(R.id.chain_selector_layout);
    }

    @Override
    public void onRestoreState(Bundle bundle) {
        // All clickable views share this fragment's onClick, which identifies the source by
        // reference comparison.
        this.backgroundLayout.setOnClickListener(this);
        this.assetSelectLayout.setOnClickListener(this);
        this.submitButton.setOnClickListener(this);
        this.maxButton.setOnClickListener(this);
        this.chainSelectorLayout.setOnClickListener(this);
        this.helpButton.setOnClickListener(this);

        amountInput.addTextChangedListener(amountWatcher);
        // Focus changes only restyle the input box; they do not recompute the quote.
        amountInput.setOnFocusChangeListener((v, hasFocus) -> {
            onAmountFocusChange(v, hasFocus);
        });
        // Hiding the keyboard clears focus, which triggers onAmountFocusChange to restore the
        // unfocused style.
        amountInput.setOnKeyBoardHideListener((keyCode, event) -> {
            onKeyboardHide(keyCode, event);
        });
    }

    private void onKeyboardHide(int keyCode, KeyEvent event) {
        amountInput.clearFocus();
    }

    private TextWatcher amountWatcher = new OptionTradeAmountTextWatcher(this);

    /**
     * Validates the amount, colours the balance line, then quotes the output: a non-positive or
     * empty text resets the quote and returns, otherwise the scaled amount is quoted against the
     * token pair and handed to applyAmountOut. Any exception, including from a null or unparsable
     * amountText, lands in the catch and resets the quote.
     */
    final void updateAmountOut(String symbol, String text) {
        try {
            if (!TextUtils.isEmpty(text) && new BigDecimal(text).compareTo(BigDecimal.ZERO) >= 1) {
                boolean isEnabled = true;
                // Compares amountText, not the text argument, with totalBalance; an empty
                // totalBalance counts as zero. Example: amountText "5" and totalBalance "3" give
                // compareTo 1, so submit is disabled and both balance texts turn to the error
                // colour.
                if (new BigDecimal(amountText).compareTo(TextUtils.isEmpty(totalBalance) ? BigDecimal.ZERO : new BigDecimal(totalBalance)) >= 1) {
                    isEnabled = false;
                }
                setSubmitEnabled(isEnabled);
                totalText.setTextColor(isEnabled ? getAttachActivity().getColor(R.color.color_total_text) : getAttachActivity().getColor(R.color.color_error_text));
                totalUnitText.setTextColor(isEnabled ? getAttachActivity().getColor(R.color.color_text_leading) : getAttachActivity().getColor(R.color.color_error_text));
            } else {
                totalText.setTextColor(getAttachActivity().getColor(R.color.color_total_text));
                totalUnitText.setTextColor(getAttachActivity().getColor(R.color.color_text_leading));

                this.resetAmountOut();
                return;
            }
            // Converts the display amount with inputDecimal before it is passed to Sollator, whose
            // result applyAmountOut scales back with outputDecimal.
            text = AppUtils.shiftDecimalUp(text, this.inputDecimal);
            String result = Sollator.calBatchAmountOut(this.tokenA + "," + this.tokenB, text, 995);
            applyAmountOut(result, this.outputDecimal);
        } catch (Exception e) {
            e.printStackTrace();
            resetAmountOut();
        }
    }

    /**
     * Clearing amountOut along with the label keeps the submit path from reusing a stale quote.
     */
    private void resetAmountOut() {
        amountUsdtText.setText("N/A");
        amountOut = null;
        setSubmitEnabled(false);
    }


    public void onViewDestroyed() {
    }

    @Override
    public void onClick(View v) {
        if (v == backgroundLayout) {
            // Tapping the background dismisses the soft keyboard and drops focus from the amount
            // input.
            InputMethodManager imm
                    = (InputMethodManager) getAttachActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            amountInput.clearFocus();
        } else if (v == assetSelectLayout) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The bundle keys are decoded at runtime; the picker returns its choice with request
            // code 28, which handleActivityResult binds.
            bundle.putString(AppStringDecoder.decode(-146073860326605L), JsonUtils.toJsonString(callOptionList));
            bundle.putString(AppStringDecoder.decode(-146125399934157L), JsonUtils.toJsonString(optionsListPut));
            bundle.putBoolean(AppStringDecoder.decode(-146172644574413L), true);
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            intent.setClass(getAttachActivity(), SearchDexOptionsAssetActivity.class);
            startActivityForResult(intent, 28);
        } else if (v == maxButton) {
            // Setting the text fires the attached amount watcher, so the quote is recomputed for
            // the full balance.
            amountInput.setText(totalBalance);
        } else if (v == submitButton) {
            if (TextUtils.isEmpty(amountText)) {
                return;
            }
            // Submission starts with a server check of the symbol, amount, USDT and the current
            // quote; the result is handled by DexTradeParamsCallback.
            checkTradeParams(optionSymbol, amountText, "USDT", amountOut);
        } else if (v == chainSelectorLayout) {
            SendAddressPopup sendAddressPopup = new SendAddressPopup(getAttachActivity());
            sendAddressPopup.onOutsideClick(v);
            sendAddressPopup.showSymbol("FSN");
        } else if (v == helpButton) {
            AddLiquidityPopup actionPopup = new AddLiquidityPopup(getAttachActivity());
            actionPopup.showAt(v);
            // The popup's action switches the hosting activity to the exchange options tab.
            actionPopup.setOnActionListener(this::openExchangeOptionsAction);
        }
    }

    private void openExchangeOptionsAction() {
        openExchangeOptions();
    }


    /**
     * Moving the cursor to the end only when amountText is non-empty avoids a selection call on an
     * empty field.
     */
    private void onAmountFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            amountContainer.setBackgroundResource(R.drawable.bg_amount_input_focused);
            amountInput.setTextColor(getAttachActivity().getColor(R.color.color_amount_input_text_focused));
            if (!TextUtils.isEmpty(amountText)) {
                amountInput.setSelection(amountInput.getText().length());
            }
        } else {
            amountContainer.setBackgroundResource(R.drawable.bg_amount_input_normal);
            amountInput.setTextColor(getAttachActivity().getColor(R.color.color_text_leading));
        }
    }

    /**
     * Disabling both blocks clicks and swaps the background, so the button's look always matches
     * whether it responds.
     */
    final void setSubmitEnabled(boolean enabled) {
        submitButton.setClickable(enabled);
        submitButton.setBackgroundResource(enabled ? R.drawable.bg_sign_button_normal : R.drawable.bg_sign_button_disabled);
    }

    /**
     * Casts the host to ExchangeActivity, so this fragment must be attached to that activity or a
     * ClassCastException is thrown.
     */
    private void openExchangeOptions() {
        Bundle bundle = new Bundle();
        bundle.putString("payments_wealth", optionName);
        // optionsType 2 maps to 14; any other value maps to 13.
        bundle.putInt("options_type", optionsType == 2 ? 14 : 13);
        ((ExchangeActivity) getAttachActivity()).restoreTabState(bundle);
    }

    /**
     * Shows the loading dialog and requests option balances; OptionTradeBalanceCallback receives
     * the UserAssets result on the main thread.
     */
    private void loadOptionBalance() {
        showLoadingDialogDefault(getAttachActivity());
        ApiSubscriber<UserAssets> subscriber = new ApiSubscriber<>(getAttachActivity());
        subscriber.setCallback(new OptionTradeBalanceCallback(this));
        subscriber.setType(UserAssets.class);
        ApiClient.getInstance(getAttachActivity()).create(ApiService.class).getOptionBalance()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Copies the option's fields into the fragment, refreshes the header and balance texts, clears
     * any typed amount and quote, and then requests pool liquidity for the new symbol.
     */
    private void bindOption(AllowOptionBalanceVo assetVo, int type) {
        this.optionIcon = assetVo.getIcon();
        this.optionName = assetVo.getName();
        this.optionDecimal = assetVo.getDecimal();
        this.showDecimal = assetVo.getShowDecimal();
        this.strikePrice = assetVo.getStrikePrice();
        this.currentPrice = assetVo.getCurrentPrice();

        // type 2 builds the symbol from the put resource; every other value uses the call
        // resource.
        this.optionSymbol = type == 2 ? getResString(R.string.symbol_put, optionName) : getResString(R.string.symbol_call, optionName);

        String endDateText = DateUtils.trimToDate(assetVo.getEndDate());

        // A showDecimal of 0 or below falls back to 4 places for both prices.
        String priceText = "$" + AppUtils.formatDecimalsTruncated(currentPrice, showDecimal > 0 ? showDecimal : 4);
        String strikePriceText = "$" + AppUtils.formatDecimalsTruncated(strikePrice, showDecimal > 0 ? showDecimal : 4);

        ImageLoadUtils.loadImageMedium((BaseActivity) getAttachActivity(), this.optionIcon, iconHolderText, R.drawable.icon_default_token);
        descText.setText(this.optionSymbol);
        priceUsdText.setText(priceText);
        this.endDateText.setText(endDateText);
        strikeUsdText.setText(strikePriceText);

        // Missing bought or written amounts count as "0". Example: bought "1.50" and written null
        // sum to 1.50, which stripTrailingZeros and toPlainString turn into "1.5".
        String bought = TextUtils.isEmpty(assetVo.getBought()) ? "0" : assetVo.getBought();
        String written = TextUtils.isEmpty(assetVo.getWritten()) ? "0" : assetVo.getWritten();
        BigDecimal balanceDecimal = new BigDecimal(bought).add(new BigDecimal(written));
        totalBalance = balanceDecimal.stripTrailingZeros().toPlainString();
        String balanceText = AppUtils.formatDecimalsTruncated(totalBalance, showDecimal > 0 ? showDecimal : 4);
        totalText.setText(getResString(R.string.text_amount_with_symbol, balanceText, optionSymbol));
        optionTitle.setText(optionSymbol);

        totalText.setTextColor(getAttachActivity().getColor(R.color.color_total_text));
        totalUnitText.setTextColor(getAttachActivity().getColor(R.color.color_text_leading));

        // The watcher is detached while the input is cleared so that setText("") does not start a
        // quote for the old state; it is reattached once the fields are reset.
        amountInput.removeTextChangedListener(amountWatcher);
        amountText = null;
        amountInput.setText("");
        amountUsdtText.setText("N/A");
        amountOut = null;
        amountInput.addTextChangedListener(amountWatcher);
        // Submit stays disabled until a new amount produces a valid quote.
        setSubmitEnabled(false);

        // The liquidity request runs after every bind, and DexModelCallback receives its result.
        loadDexLiquidity(optionSymbol);
    }

    /**
     * With no optionName the first entry is bound; otherwise the first entry with a matching name
     * is bound, and if none matches nothing changes. A null or empty list only resets the icon and
     * description.
     */
    final void bindOptionList(List<AllowOptionBalanceVo> optionVoList, int optionsType) {
        if (optionVoList != null && optionVoList.size() > 0) {
            if (TextUtils.isEmpty(optionName)) {
                bindOption(optionVoList.get(0), optionsType);
            } else {
                for (AllowOptionBalanceVo vo : optionVoList) {
                    if (TextUtils.equals(vo.getName(), optionName)) {
                        bindOption(vo, optionsType);
                        break;
                    }
                }
            }
        } else {
            ImageLoadUtils.loadImageMedium((BaseActivity) getAttachActivity(), null, iconHolderText, R.drawable.icon_default_token);
            descText.setText(null);
        }
    }

    /**
     * Requests liquidity info for the option symbol paired with USDT.
     */
    private void loadDexLiquidity(String symbol) {
        showLoadingDialogDefault(getAttachActivity());
        Map<String, String> params = new HashMap<>();
        params.put("tokenA", symbol);
        params.put("tokenB", "USDT");
        ApiSubscriber<DexModel> subscriber = new ApiSubscriber<>(getAttachActivity());
        subscriber.setCallback(new DexModelCallback(this));
        subscriber.setType(DexModel.class);
        ApiClient.getInstance(getAttachActivity()).create(ApiService.class).getDexAddLiquidityInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * The quote string must split on commas into more than two parts; only the first, trimmed and
     * scaled down by outputDecimal, is kept. Example: "1500, a, b" yields "1500" before scaling,
     * while "1500,200" splits into two parts and resets the quote.
     */
    private void applyAmountOut(String result, int outputDecimal) {
        if (!TextUtils.isEmpty(result)) {
            String[] split = result.split(",");
            if (split.length > 2) {
                result = split[0].trim();
                result = AppUtils.scaleDownByPower(result, outputDecimal);
                amountOut = result;
                amountUsdtText.setText(getResString(R.string.text_amount_with_symbol, AppUtils.formatGroupedNumber(result), "USDT"));
                // Enables submit only when amountText is positive and not above totalBalance.
                // Example: amountText "3" with totalBalance "2.5" compares as 1, which is not
                // below 1, so submit stays disabled.
                setSubmitEnabled(!TextUtils.isEmpty(amountText) && new BigDecimal(amountText).compareTo(BigDecimal.ZERO) > 0 && !TextUtils.isEmpty(totalBalance) && new BigDecimal(amountText).compareTo(new BigDecimal(totalBalance)) < 1);
            } else {
                resetAmountOut();
            }
        } else {
            resetAmountOut();
        }
    }

    /**
     * Shows the loading dialog and asks the server to check the trade; DexTradeParamsCallback is
     * built with the same four values.
     */
    private void checkTradeParams(String tokenA, String amountA, String tokenB, String amountOut) {
        showLoadingDialogDefault(getAttachActivity());
        Map<String, String> params = new HashMap<>();
        params.put("tokenA", tokenA);
        params.put("amountA", amountA);
        params.put("tokenB", tokenB);
        params.put("expectedAmountOut", amountOut);
        ApiSubscriber<TransactionTaskVoList> subscriber = new ApiSubscriber<>(getAttachActivity());
        subscriber.setCallback(new DexTradeParamsCallback(this, tokenA, amountA, tokenB, amountOut));
        subscriber.setType(TransactionTaskVoList.class);
        ApiClient.getInstance(getAttachActivity()).create(ApiService.class).checkDexTradeParams(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Unlike checkTradeParams, this shows no loading dialog itself; the params map holds Objects
     * so the boolean gas flag can be sent as-is.
     */
    final void loadDexTradePath(String tokenA, String amountA, String tokenB, String amountOut, boolean isUseChngForGas) {
        Map<String, Object> params = new HashMap<>();
        params.put("tokenA", tokenA);
        params.put("amountA", amountA);
        params.put("tokenB", tokenB);
        params.put("expectedAmountOut", amountOut);
        params.put("isUseChngForGas", isUseChngForGas);
        ApiSubscriber<TransactionTaskVoList> subscriber = new ApiSubscriber<>(getAttachActivity());
        subscriber.setCallback(new OptionTradeTaskCallback(this));
        subscriber.setType(TransactionTaskVoList.class);
        ApiClient.getInstance(getAttachActivity()).create(ApiService.class).getDexTradePath(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Restores the HD wallet from the stored mnemonic and the passcode, derives a Solana account,
     * and requests a nonce-account path for its address list; AssetSelectListener receives the
     * passcode, wallet and account for later steps.
     */
    public void createNonceAccount(String passcode, boolean isUseChngForGas) {
        HDWallet wallet = WalletUtils.restoreWallet(FusionApplication.getInstance().getWalletMnemonic(), passcode);
        SolanaAccountModel solanaAccountModel = TransactionSigner.createSolanaAccount(wallet);

        Map<String, Object> params = new HashMap<>();
        params.put("address", solanaAccountModel.getAddress());
        params.put("solNonceAccountList", solanaAccountModel.getAddressList());
        params.put("isUseChngForGas", isUseChngForGas);

        ApiSubscriber<TransactionTaskVoList> subscriber = new ApiSubscriber<>(getAttachActivity());
        subscriber.setCallback(new AssetSelectListener(this, passcode, wallet, solanaAccountModel));
        subscriber.setType(TransactionTaskVoList.class);
        ApiClient.getInstance(getAttachActivity()).create(ApiService.class).getSolanaCreateNonceAccountPath(JsonUtils.toJsonRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Sends the given request as a JSON body; OptionTradeNonceAccountCallback receives the
     * PaymentResultModel.
     */
    final void submitNonceAccount(OrderSubmitRequest createOrderRequest) {
        ApiSubscriber<PaymentResultModel> subscriber = new ApiSubscriber<>(getAttachActivity());
        subscriber.setCallback(new OptionTradeNonceAccountCallback(this));
        subscriber.setType(PaymentResultModel.class);
        ApiClient.getInstance(getAttachActivity()).create(ApiService.class).submitSolanaCreateNonceAccount(JsonUtils.toJsonRequestBody(createOrderRequest))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Signs every task in transactionTasks with a wallet restored from the stored mnemonic and the
     * given passcode. A null signing result re-enables submit; otherwise submit is disabled and
     * the signed tasks are sent by submitSwap.
     */
    public void submitWithWallet(String seed) {
        HDWallet wallet = WalletUtils.restoreWallet(FusionApplication.getInstance().getWalletMnemonic(), seed);
        OrderSubmitRequest orderItemRequest = new OrderSubmitRequest();
        orderItemRequest.setChain("FSN");
        orderItemRequest.setSymbol(optionName);
        orderItemRequest.setOrderType(11);
        orderItemRequest.setTempOrderId(tempOrderId);
        List<TaskVo> taskVoList = this.transactionTasks.getTaskVoList();
        List<OrderSubmitItemRequest> taskModels = TransactionSigner.signTasksNoModel(getAttachActivity(), wallet, taskVoList);
        if (taskModels != null) {
            setSubmitEnabled(false);
            orderItemRequest.setTaskList(taskModels);
            submitSwap(orderItemRequest);
        } else {
            setSubmitEnabled(true);
        }
    }

    /**
     * Shows the loading dialog and posts the order as JSON; DexSwapResultCallback receives the
     * DexResultModel.
     */
    private void submitSwap(OrderSubmitRequest createOrderRequest) {
        showLoadingDialogDefault(getAttachActivity());
        ApiSubscriber<DexResultModel> subscriber = new ApiSubscriber<>(getAttachActivity());
        subscriber.setCallback(new DexSwapResultCallback(this));
        subscriber.setType(DexResultModel.class);
        ApiClient.getInstance(getAttachActivity()).create(ApiService.class).submitDexSwapToken(JsonUtils.toJsonRequestBody(createOrderRequest))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 处理硬件钱包交易
     *
     * @param signList
     */
    private void submitSignedTasks(String signList) {
        // Builds the same order fields as submitWithWallet, but takes the signed task list from
        // the JSON the NFC screen returned.
        OrderSubmitRequest orderItemRequest = new OrderSubmitRequest();
        orderItemRequest.setChain("FSN");
        orderItemRequest.setSymbol(optionName);
        orderItemRequest.setOrderType(11);
        orderItemRequest.setTempOrderId(tempOrderId);
        // The raw List type comes from the TypeToken subclass passed to the JSON parser; a null
        // parse result re-enables submit instead of submitting.
        List taskList = (List) JsonUtils.fromJsonType(signList, new AggregateOrderListToken(this).getType());
        if (taskList != null) {
            setSubmitEnabled(false);
            orderItemRequest.setTaskList(taskList);
            submitSwap(orderItemRequest);
        } else {
            setSubmitEnabled(true);
        }
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        super.handleActivityResult(requestCode, resultCode, data);
        // Cancelled results or results without data are ignored for every request code.
        if (data != null && resultCode == Activity.RESULT_OK) {
            if (requestCode == 1006) {
                String passcode = data.getStringExtra(AppStringDecoder.decode(-162858592519373L));
                if (!TextUtils.isEmpty(passcode)) {
                    // user type 4 signs the tasks on the NFC hardware wallet
                    if (FusionApplication.getInstance().getUserType() == 4) {
                        // SINGLE_TOP reuses an existing NFC activity on top of the stack; the
                        // passcode is sent as UTF-8 bytes together with the task list as JSON, and
                        // the signed result comes back with request code 2023.
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra(AppStringDecoder.decode(-88731751957709L), CommandType.CMD_SIGN_HASH.ordinal());
                        intent.putExtra(AppStringDecoder.decode(-88766111696077L), passcode.getBytes(StandardCharsets.UTF_8));
                        intent.putExtra(AppStringDecoder.decode(-88783291565261L), JsonUtils.toJsonString(transactionTasks.getTaskVoList()));
                        intent.putExtra(AppStringDecoder.decode(-88864895943885L), false);
                        intent.setClass(getAttachActivity(), NFCActivity.class);
                        startActivityForResult(intent, 2023);
                    } else {
                        // Any other user type signs locally with the restored wallet.
                        submitWithWallet(passcode);
                    }
                }
            } else if (requestCode == 28) {
                String option = data.getStringExtra(AppStringDecoder.decode(-146224184181965L));
                // The picker also returns the option type, defaulting to 1, which decides put or
                // call when binding.
                optionsType = data.getIntExtra(AppStringDecoder.decode(-146310083527885L), 1);
                bindOption(JsonUtils.fromJsonClass(option, AllowOptionBalanceVo.class), optionsType);
            } else if (requestCode == 12506) {
                String passcode = data.getStringExtra(AppStringDecoder.decode(-162858592519373L));
                if (!TextUtils.isEmpty(passcode)) {
                    // Both this branch and 2004 request a nonce account; they differ only in the
                    // gas flag, false here and true there.
                    createNonceAccount(passcode, false);
                }
            } else if (requestCode == 2003) {
                // Rebuilds the trade path from the current symbol, amount and quote with the gas
                // flag set to true.
                loadDexTradePath(optionSymbol, amountText, "USDT", amountOut, true);
            } else if (requestCode == 2004) {
                String passcode = data.getStringExtra(AppStringDecoder.decode(-149969395664077L));
                if (!TextUtils.isEmpty(passcode)) {
                    createNonceAccount(passcode, true);
                }
            } else if (requestCode == 2023) {
                String signList = data.getStringExtra(AppStringDecoder.decode(-88933615420621L));
                // The returned string is passed on unchecked; submitSignedTasks handles a null
                // parse.
                submitSignedTasks(signList);
            }
        }
    }
}
