/*
 * Drives a screen for adding liquidity to a pool that pairs a chosen call or put option token with
 * the quote token in quoteTokenSymbol ("USDT" unless changed). initData loads option balances when
 * the stored asset balance is positive. applyOption, run for the first list entry or for a picker
 * result, sets pairSymbol, tokenBMaxAmount and the decimal counts, then loads pool info. The
 * slider and the two inputs set tokenAAmount and tokenBAmount, and those decide whether the submit
 * button is clickable. Submitting asks the server for a task list, request code 1006 returns a
 * passcode, and the tasks are then signed locally or over NFC (request code 2023) and posted with
 * tempOrderId. A Solana nonce-account path runs on request codes 12506 and 2004.
 */
package app.trade;

import com.valnonix.chainge.android.R;
import app.util.TransactionSigner;
import app.util.DecimalUtils;
import app.util.ImageLoadUtils;
import app.util.AppUtils;
import app.util.JsonUtils;
import app.util.ResourceHelper;

import app.wallet.WalletUtils;

import app.ui.BaseFragment;

import android.app.Activity;
import android.content.Intent;
import android.me.com.appbase.BaseActivity;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.valnonix.chainge.android.widget.seekbar.IndicatorSeekBar;

import app.popup.SendAddressPopup;

import app.callback2.ApiSubscriber;

import app.callback2.ApiClient;

import rx.schedulers.Schedulers;

import rx.android.schedulers.AndroidSchedulers;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import wallet.core.jni.HDWallet;
import com.valnonix.chainge.android.api.ApiService;
import strings.AppStringDecoder;

/**
 * Fields hold the current selection, amounts and server results. The callback objects receive this
 * fragment, so they share that state with the methods here.
 */
public class AddLiquidityFragment extends BaseFragment implements View.OnClickListener {
    private TextView symbolLabel;
    TextView tokenBInputLabel;
    TextView tokenAmountLabel;
    ImageView tokenIconBadge;
    private ImageView tokenIcon;
    LinearLayout tokenARow;
    private TextView maxAmountButton;
    private TextView priceTitleLabel;
    LinearLayout percentRow;
    private TextView percentTokenBLabel;
    private TextView percentTokenALabel;
    private TextView percentTokenBValue;
    private TextView sliderMinLabel;
    private IndicatorSeekBar percentSeekBar;
    LinearLayout liquidityLayout;
    TextView balanceTitleLabel;
    private TextView optionSymbolLabel;
    private TextView optionBalanceLabel;
    private TextView optionNameLabel;
    ImageView optionIndicatorIcon;
    private ImageView tokenImage;
    LinearLayout sliderLayout;
    LinearLayout amountRow;
    private LinearLayout optionRow;
    private LinearLayout callOptionLayout;
    LinearLayout outsideArea;
    EditTextView tokenAInput;
    private LinearLayout tokenARowBackground;
    EditTextView tokenBInput;
    private TextView tokenBMaxButton;
    private TextView totalAmountLabel;
    private TextView tokenASymbolLabel;
    private TextView tokenBDisplay2;
    private LinearLayout tokenBRowBackground;
    LinearLayout tokenBRowLayout;
    TextView tokenBSymbolLabel2;
    private LinearLayout tokenAPriceRow;
    private LinearLayout emptyLayout;
    private SendAddressPopup sendAddressPopup;
    RelativeLayout submitButton;
    private TextView tokenAMaxButton;
    TextView descLabel;
    private TextView tokenBSymbolLabel;
    private TextView tokenAPriceLabel;
    /**
     * Passed to the payment popup with the quote symbol when maxAmountButton is tapped.
     */
    String tokenContract;
    /**
     * Ceiling that applyPercent compares tokenBAmount against. An empty value counts as zero.
     */
    String tokenAMaxAmount;
    /**
     * Holdings of the selected option, set in applyOption as bought plus written, stripped of
     * trailing zeros.
     */
    String tokenBMaxAmount;
    String tokenIconUrl;
    private String pairSymbol;
    private String selectedTokenName;
    /**
     * Sent unchanged with every add-liquidity submit request, so it must be set before signing
     * starts.
     */
    String tempOrderId;
    /**
     * Tasks to sign. Both local signing and the NFC path read it, so it must be filled before a
     * passcode result arrives.
     */
    TransactionTaskVoList taskVoListHolder;
    String tokenBAmount;
    String tokenAAmount;
    /**
     * Passed with tokenAAmount to DecimalUtils.percentageOf to get tokenBAmount.
     */
    String exchangeRate;
    int sliderPercent = 0;
    /**
     * Call and put lists, each serialized to JSON and handed to the option picker.
     */
    List<AllowOptionBalanceVo> callOptionList = new ArrayList<>();
    List<AllowOptionBalanceVo> putOptionList = new ArrayList<>();
    String quoteTokenSymbol = "USDT";
    /**
     * Both counts are replaced by the selected option's values. A showDecimalCount of zero or less
     * falls back to 4 in most formatted labels.
     */
    int showDecimalCount = 4;
    int decimalCount = 6;

    /**
     * Restores the wallet from the stored seed and the passcode, signs every task in
     * taskVoListHolder, and posts the signed list with the same chain, symbol, order type and
     * tempOrderId used by submitSignedHash. The button is disabled first so it stays unclickable
     * while signing and the request run.
     */
    private void signAndSubmit(String passCode) {
        setSubmitEnabled(false);
        HDWallet unlock = WalletUtils.restoreWallet(FusionApplication.getInstance().getWalletSeed(), passCode);
        OrderSubmitRequest submitRequest = new OrderSubmitRequest();
        submitRequest.setChain("FSN");
        submitRequest.setSymbol(pairSymbol);
        submitRequest.setOrderType(4);
        submitRequest.setTempOrderId(tempOrderId);
        List<TaskVo> taskVoList = taskVoListHolder.getTaskVoList();
        List<OrderSubmitItemRequest> signedItems = TransactionSigner.signTasksNoModel(getHostActivity(), unlock, taskVoList);
        // A null result from the signer means nothing is posted, so the button is re-enabled to
        // let the user try again.
        if (signedItems != null) {
            submitRequest.setTaskList(signedItems);
            submitAddLiquidity(submitRequest);
        } else {
            setSubmitEnabled(true);
        }
    }

    /**
     * Focus styling for tokenBInput: the valid background and profit colour while focused, the
     * plain style otherwise.
     */
    private void highlightTokenBInput(View view, boolean hasFocus) {
        if (hasFocus) {
            tokenBRowBackground.setBackgroundResource(R.drawable.bg_input_row_valid);
            tokenBInput.setTextColor(getHostActivity().getColor(R.color.text_profit));
        } else {
            tokenBRowBackground.setBackgroundResource(R.drawable.bg_input_row);
            tokenBInput.setTextColor(getHostActivity().getColor(R.color.text_normal));
        }
    }

    /**
     * Same focus styling as highlightTokenBInput, applied to tokenAInput and its row.
     */
    private void highlightTokenAInput(View view, boolean hasFocus) {
        if (hasFocus) {
            tokenARowBackground.setBackgroundResource(R.drawable.bg_input_row_valid);
            tokenAInput.setTextColor(getHostActivity().getColor(R.color.text_profit));
        } else {
            tokenARowBackground.setBackgroundResource(R.drawable.bg_input_row);
            tokenAInput.setTextColor(getHostActivity().getColor(R.color.text_normal));
        }
    }

    /**
     * Only clickability and the background change, so the button looks and acts disabled at the
     * same time.
     */
    final void setSubmitEnabled(boolean enabled) {
        submitButton.setClickable(enabled);
        submitButton.setBackgroundResource(enabled ? R.drawable.bg_button_enabled : R.drawable.bg_button_disabled);
    }

    /**
     * Enables submit only when both amounts are non-empty and greater than zero. For example,
     * tokenAAmount "1.5" with tokenBAmount "3" enables it, while "0" or an empty value on either
     * side disables it. Non-empty values must be strings BigDecimal can parse.
     */
    final void updateSubmitState() {
        if (TextUtils.isEmpty(tokenAAmount) || new BigDecimal(tokenAAmount).compareTo(BigDecimal.ZERO) <= 0) {
            setSubmitEnabled(false);
        } else if (!TextUtils.isEmpty(tokenBAmount) && new BigDecimal(tokenBAmount).compareTo(BigDecimal.ZERO) > 0) {
            setSubmitEnabled(true);
        } else {
            setSubmitEnabled(false);
        }
    }

    /**
     * Makes the given option the current selection. It resets tokenAAmount and clears tokenBInput,
     * sets the icon, decimal counts and pairSymbol, computes tokenBMaxAmount, refreshes every
     * label that shows the symbol or the maximum, then loads pool info for the new pair.
     */
    private void applyOption(AllowOptionBalanceVo option, int optionType) {
        tokenAAmount = null;
        selectedTokenName = option.getName();
        tokenIconUrl = option.getIcon();
        decimalCount = option.getDecimal();
        showDecimalCount = option.getShowDecimal();
        // An optionType of 2 uses the put-style symbol format. Any other value, including the
        // picker's default of 1, uses the call-style format.
        pairSymbol = optionType == 2 ? getFormattedString(R.string.po_symbol, selectedTokenName) : getFormattedString(R.string.co_symbol, selectedTokenName);
        ImageLoadUtils.loadImageMedium((BaseActivity) getHostActivity(), tokenIconUrl, tokenImage, R.drawable.ic_asset_placeholder);
        optionNameLabel.setText(pairSymbol);
        sliderMinLabel.setText(getFormattedString(R.string.to_be_used, pairSymbol));
        // Missing bought or written values are read as "0", so the sum never parses an empty
        // string. For example, bought "1.50" and written empty give 1.50, stored as "1.5".
        String bought = TextUtils.isEmpty(option.getBought()) ? "0" : option.getBought();
        String written = TextUtils.isEmpty(option.getWritten()) ? "0" : option.getWritten();
        BigDecimal bdBought = new BigDecimal(bought);
        BigDecimal bdWritten = new BigDecimal(written);
        BigDecimal total = bdBought.add(bdWritten);
        tokenBMaxAmount = total.stripTrailingZeros().toPlainString();
        TextView textView = optionBalanceLabel;
        Object[] objArr = {AppUtils.formatDecimalsTruncated(tokenBMaxAmount, showDecimalCount <= 0 ? 4 : showDecimalCount), pairSymbol};
        textView.setText(getFormattedString(R.string.format_two, objArr));
        tokenBDisplay2.setText(getFormattedString(R.string.input_asset_amount, pairSymbol));
        totalAmountLabel.setText(getFormattedString(R.string.format_two, AppUtils.formatDecimalsTruncated(tokenBMaxAmount, showDecimalCount), pairSymbol));
        tokenASymbolLabel.setText(pairSymbol);
        // tokenAAmount was set to null above, so this empties the input for the new option.
        tokenBInput.setText(tokenAAmount);
        // A bundled solid icon is used when one exists for the name (id above zero). Otherwise the
        // icon URL is loaded.
        int tokenIconId = ResourceHelper.getSolidIconId(getHostActivity(), selectedTokenName);
        if (tokenIconId > 0) {
            tokenIcon.setImageResource(tokenIconId);
        } else {
            ImageLoadUtils.loadImageSmall((BaseActivity) getHostActivity(), tokenIconUrl, tokenIcon, R.drawable.ic_asset_placeholder);
        }
        tokenAmountLabel.setText(pairSymbol);
        // A zero or empty maximum forces submit off. A non-zero maximum leaves the current button
        // state as it is.
        if (TextUtils.isEmpty(tokenBMaxAmount) || new BigDecimal(tokenBMaxAmount).compareTo(BigDecimal.ZERO) == 0) {
            setSubmitEnabled(false);
        }
        loadPoolInfo(pairSymbol, quoteTokenSymbol);
    }

    /**
     * Moves the slider to the given percent and derives both amounts from it. tokenAAmount comes
     * from the percent and tokenBMaxAmount, and tokenBAmount comes from exchangeRate and
     * tokenAAmount. Both are shown truncated to showDecimalCount places, or 4 places when that
     * count is not positive.
     */
    final void applyPercent(int percent) {
        sliderPercent = percent;
        percentSeekBar.setProgress(percent);
        tokenAAmount = DecimalUtils.multiply2(String.valueOf(sliderPercent), tokenBMaxAmount);
        tokenBAmount = DecimalUtils.percentageOf(exchangeRate, tokenAAmount);
        TextView textView = percentTokenBValue;
        Object[] objArr = {AppUtils.formatDecimalsTruncated(tokenAAmount, showDecimalCount <= 0 ? 4 : showDecimalCount), pairSymbol};
        textView.setText(getFormattedString(R.string.format_two, objArr));
        TextView textView2 = percentTokenBLabel;
        Object[] objArr2 = {AppUtils.formatDecimalsTruncated(tokenBAmount, showDecimalCount <= 0 ? 4 : showDecimalCount), quoteTokenSymbol};
        textView2.setText(getFormattedString(R.string.format_two, objArr2));
        BigDecimal maxBigDecimal = TextUtils.isEmpty(tokenAMaxAmount) ? new BigDecimal(BigInteger.ZERO) : new BigDecimal(tokenAMaxAmount);
        BigDecimal bigDecimal = TextUtils.isEmpty(tokenBAmount) ? new BigDecimal(BigInteger.ZERO) : new BigDecimal(tokenBAmount);
        // tokenBAmount above tokenAMaxAmount counts as exceeding. For example, a maximum of "100"
        // and an amount of "120" disable submit and show the warning row. With an empty maximum,
        // any positive amount exceeds.
        boolean exceedsBalance = bigDecimal.compareTo(maxBigDecimal) > 0;
        // A zero percent also keeps submit off, even within the balance.
        setSubmitEnabled(percent > 0 && !exceedsBalance);
        percentRow.setVisibility(exceedsBalance ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds the same request as signAndSubmit, but the signed items come from the JSON string
     * returned by the NFC screen. The element type comes from the type token of
     * OrderItemsCallback.
     */
    private void submitSignedHash(String signedHash) {
        OrderSubmitRequest submitRequest = new OrderSubmitRequest();
        submitRequest.setChain("FSN");
        submitRequest.setSymbol(pairSymbol);
        submitRequest.setOrderType(4);
        submitRequest.setTempOrderId(tempOrderId);
        List<OrderSubmitItemRequest> taskList = JsonUtils.fromJsonType(signedHash, new OrderItemsCallback(this).getType());
        // Unparseable or absent JSON yields null, so nothing is sent and the button is re-enabled.
        if (taskList != null) {
            submitRequest.setTaskList(taskList);
            submitAddLiquidity(submitRequest);
        } else {
            setSubmitEnabled(true);
        }
    }

    /**
     * Shows loading, posts the request as a JSON body on the io scheduler, and delivers the
     * DexResultModel to DexResultCallback on the main thread.
     */
    private void submitAddLiquidity(OrderSubmitRequest request) {
        showLoading(getHostActivity());
        ApiSubscriber<DexResultModel> subscriber = new ApiSubscriber<>(getHostActivity());
        subscriber.setCallback(new DexResultCallback(this));
        subscriber.setType(DexResultModel.class);
        ApiClient.getInstance(getHostActivity()).create(ApiService.class).submitDexAddLiquidity(JsonUtils.toJsonRequestBody(request)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Posts the signed Solana nonce-account request the same way as submitAddLiquidity but shows
     * no loading indicator. Its PaymentResultModel goes to CreateNonceAccountCallback.
     */
    final void submitSolanaNonceAccount(OrderSubmitRequest request) {
        ApiSubscriber<PaymentResultModel> subscriber = new ApiSubscriber<>(getHostActivity());
        subscriber.setCallback(new CreateNonceAccountCallback(this));
        subscriber.setType(PaymentResultModel.class);
        ApiClient.getInstance(getHostActivity()).create(ApiService.class).submitSolanaCreateNonceAccount(JsonUtils.toJsonRequestBody(request)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * With a null or empty list, the option image falls back to the placeholder and the name is
     * cleared. Otherwise the first option is selected automatically through applyOption.
     */
    final void bindOptions(List<AllowOptionBalanceVo> options, int optionType) {
        if (options == null || options.size() <= 0) {
            ImageLoadUtils.loadImageMedium((BaseActivity) getHostActivity(), null, tokenImage, R.drawable.ic_asset_placeholder);
            optionNameLabel.setText(null);
        } else {
            applyOption(options.get(0), optionType);
        }
    }

    /**
     * Fetches pool data for the token pair. DexLiquidityCallback is built with both symbols, so
     * the response can be matched to the pair it was asked for.
     */
    private void loadPoolInfo(String tokenA, String tokenB) {
        showLoading(getHostActivity());
        Map<String, String> params = new HashMap<>();
        params.put("tokenA", tokenA);
        params.put("tokenB", tokenB);
        ApiSubscriber<DexModel> subscriber = new ApiSubscriber<>((BaseActivity) getHostActivity());
        subscriber.setCallback(new DexLiquidityCallback(this, tokenA, tokenB));
        subscriber.setType(DexModel.class);
        ApiClient.getInstance((BaseActivity) getHostActivity()).create(ApiService.class).getDexAddLiquidityInfo(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Fetches the user's option holdings with no loading indicator. The UserAssets result goes to
     * OptionBalanceCallback.
     */
    private void loadOptionBalance() {
        ApiSubscriber<UserAssets> subscriber = new ApiSubscriber<>(getHostActivity());
        subscriber.setCallback(new OptionBalanceCallback(this));
        subscriber.setType(UserAssets.class);
        ApiClient.getInstance(getHostActivity()).create(ApiService.class).getOptionBalance().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Asks the server for the tasks needed to add the given amounts. chainForGas is false from the
     * submit button and true on the retry from request code 2003. Submit is disabled until a
     * callback changes it.
     */
    private void requestAddLiquidityPath(String tokenA, String amountA, String tokenB, String amountB, boolean chainForGas) {
        setSubmitEnabled(false);
        showLoading(getHostActivity());
        Map<String, Object> params = new HashMap<>();
        params.put("tokenA", tokenA);
        params.put("amountA", amountA);
        params.put("tokenB", tokenB);
        params.put("amountB", amountB);
        params.put("isUseChngForGas", chainForGas);
        ApiSubscriber<TransactionTaskVoList> subscriber = new ApiSubscriber<>((BaseActivity) getHostActivity());
        subscriber.setCallback(new OptionLiquidityTaskCallback(this));
        subscriber.setType(TransactionTaskVoList.class);
        ApiClient.getInstance((BaseActivity) getHostActivity()).create(ApiService.class).getDexAddLiquidityPath(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Dispatches results from the passcode, picker, NFC and Solana screens by request code. A
     * cancelled result or missing data does nothing, and a result with an empty passcode is also
     * ignored.
     */
    @Override
    public void handleActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.handleActivityResult(requestCode, resultCode, data);

        if (data == null || resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == 1006) {
            String passCode = data.getStringExtra(AppStringDecoder.decode(-162858592519373L));
            if (!TextUtils.isEmpty(passCode)) {
                // User type 4 signs the tasks on a hardware device over NFC
                if (FusionApplication.getInstance().getUserType() == 4) {
                    // SINGLE_TOP reuses an NFC screen that is already on top instead of stacking a
                    // second one.
                    Intent nfcIntent = new Intent();
                    nfcIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    nfcIntent.putExtra(AppStringDecoder.decode(-88731751957709L), CommandType.CMD_SIGN_HASH.ordinal());
                    nfcIntent.putExtra(AppStringDecoder.decode(-88766111696077L), passCode.getBytes(StandardCharsets.UTF_8));
                    // The hardware device signs the same task list that local signing would use,
                    // sent as JSON.
                    String hardwareTaskJson = JsonUtils.toJsonString(taskVoListHolder.getTaskVoList());
                    nfcIntent.putExtra(AppStringDecoder.decode(-88783291565261L), hardwareTaskJson);
                    nfcIntent.putExtra(AppStringDecoder.decode(-88864895943885L), false);
                    nfcIntent.setClass(getHostActivity(), NFCActivity.class);
                    // The signed result comes back under request code 2023 and is handled by
                    // submitSignedHash.
                    startActivityForResult(nfcIntent, 2023);
                } else {
                    signAndSubmit(passCode);
                }
            }
        } else if (requestCode == 27) {
            String wealthAsset = data.getStringExtra(AppStringDecoder.decode(-146224184181965L));
            int optionsType = data.getIntExtra(AppStringDecoder.decode(-146310083527885L), 1);
            AllowOptionBalanceVo option = JsonUtils.fromJsonClass(wealthAsset, AllowOptionBalanceVo.class);
            applyOption(option, optionsType);
        } else if (requestCode == 12506) {
            String passCode = data.getStringExtra(AppStringDecoder.decode(-162858592519373L));
            if (!TextUtils.isEmpty(passCode)) {
                requestSolanaNonceAccountPath(passCode, false);
            }
        } else if (requestCode == 2003) {
            requestAddLiquidityPath(pairSymbol, tokenAAmount, quoteTokenSymbol, tokenBAmount, true);
        } else if (requestCode == 2004) {
            String passCode = data.getStringExtra(AppStringDecoder.decode(-149969395664077L));
            if (!TextUtils.isEmpty(passCode)) {
                requestSolanaNonceAccountPath(passCode, true);
            }
        } else if (requestCode == 2023) {
            String signedHash = data.getStringExtra(AppStringDecoder.decode(-88933615420621L));
            submitSignedHash(signedHash);
        }
    }

    /**
     * Binds every view field. onRestoreState and initData dereference these fields, so this has to
     * run before them.
     */
    @Override
    public void onCreate2(Bundle savedState) {
        outsideArea = (LinearLayout) findView(R.id.layout_options_add_liquidity_root);
        callOptionLayout = (LinearLayout) findView(R.id.lay_corresponding_options);
        tokenImage = (ImageView) findView(R.id.img_corresponding_option);
        optionNameLabel = (TextView) findView(R.id.tv_corresponding_option);
        amountRow = (LinearLayout) findView(R.id.layout_first_balance);
        optionBalanceLabel = (TextView) findView(R.id.tv_available_corresponding_options);
        optionRow = (LinearLayout) findView(R.id.lay_second_corresponding_options);
        optionIndicatorIcon = (ImageView) findView(R.id.img_second_corresponding_option);
        optionSymbolLabel = (TextView) findView(R.id.tv_corresponding_option_name);
        sliderLayout = (LinearLayout) findView(R.id.layout_second_option_asset);
        balanceTitleLabel = (TextView) findView(R.id.tv_available_corresponding_asset);
        liquidityLayout = (LinearLayout) findView(R.id.layout_options_how_much_liquidity);
        percentSeekBar = (IndicatorSeekBar) findView(R.id.seek_bar);
        sliderMinLabel = (TextView) findView(R.id.tv_option_usde);
        percentTokenBValue = (TextView) findView(R.id.tv_option_usde_amount);
        percentTokenALabel = (TextView) findView(R.id.tv_asset_option_used);
        percentTokenBLabel = (TextView) findView(R.id.tv_asset_option_used_amount);
        percentRow = (LinearLayout) findView(R.id.layout_warn);
        priceTitleLabel = (TextView) findView(R.id.tv_warning);
        maxAmountButton = (TextView) findView(R.id.tv_deposit);
        tokenARow = (LinearLayout) findView(R.id.layout_current_liquidity_pool);
        tokenIcon = (ImageView) findView(R.id.img_pool_asset);
        tokenAmountLabel = (TextView) findView(R.id.tv_pool_left);
        tokenBInputLabel = (TextView) findView(R.id.tv_pool_left_count);
        tokenIconBadge = (ImageView) findView(R.id.img_pool_asset_second);
        symbolLabel = (TextView) findView(R.id.tv_pool_asset_left);
        tokenBSymbolLabel2 = (TextView) findView(R.id.tv_pool_left_asset_count);
        tokenBRowLayout = (LinearLayout) findView(R.id.layout_first_spot_add_liquidity);
        tokenBRowBackground = (LinearLayout) findView(R.id.layout_assetA_bg);
        tokenBDisplay2 = (TextView) findView(R.id.tv_input_asset_a);
        tokenASymbolLabel = (TextView) findView(R.id.tv_input_asset_a_symbol);
        tokenBInput = (EditTextView) findView(R.id.et_input_asset_a_amount);
        totalAmountLabel = (TextView) findView(R.id.tv_available_amount_first);
        tokenBMaxButton = (TextView) findView(R.id.tv_max_amount_first);
        tokenARowBackground = (LinearLayout) findView(R.id.layout_assetB_bg);
        tokenAPriceLabel = (TextView) findView(R.id.tv_input_asset_b);
        tokenBSymbolLabel = (TextView) findView(R.id.tv_input_asset_b_symbol);
        tokenAInput = (EditTextView) findView(R.id.et_input_asset_b_amount);
        descLabel = (TextView) findView(R.id.tv_available_amount_second);
        tokenAMaxButton = (TextView) findView(R.id.tv_max_amount_second);
        submitButton = (RelativeLayout) findView(R.id.btn_add_options_liquidity);
        emptyLayout = (LinearLayout) findView(R.id.layout_un_asset);
        tokenAPriceRow = (LinearLayout) findView(R.id.lay_deposit_assets);
    }

    /**
     * Wires the click, seek, text, focus and keyboard-hide listeners, and starts with submit
     * disabled until amounts are entered.
     */
    @Override
    public void onRestoreState(Bundle savedState) {
        outsideArea.setOnClickListener(this);
        callOptionLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        maxAmountButton.setOnClickListener(this);
        tokenBMaxButton.setOnClickListener(this);
        tokenAMaxButton.setOnClickListener(this);
        tokenAPriceRow.setOnClickListener(this);
        setSubmitEnabled(false);
        percentSeekBar.setOnSeekChangeListener(new SlippageSeekListener(this));
        tokenBInput.addTextChangedListener(new ToAmountWatcher(this));
        tokenBInput.setOnFocusChangeListener((view, hasFocus) -> highlightTokenBInput(view, hasFocus));
        // When the keyboard hides, focus is cleared, and the focus listener then restores the
        // normal input style.
        tokenBInput.setOnKeyBoardHideListener((keyCode, event) -> onTokenBKeyboardHide(keyCode, event));
        tokenAInput.addTextChangedListener(new FromAmountWatcher(this));
        tokenAInput.setOnFocusChangeListener((view, hasFocus) -> highlightTokenAInput(view, hasFocus));
        tokenAInput.setOnKeyBoardHideListener((keyCode, event) -> onTokenAKeyboardHide(keyCode, event));
    }

    /**
     * Fills in the quote-token labels and icon, then decides between the liquidity form and the
     * empty layout from the stored asset balance.
     */
    @Override
    public void initData(Bundle savedState) {
        percentTokenALabel.setText(getFormattedString(R.string.to_be_used, quoteTokenSymbol));
        priceTitleLabel.setText(getFormattedString(R.string.warning_enough_balance, quoteTokenSymbol));
        tokenAPriceLabel.setText(getFormattedString(R.string.input_asset_amount, quoteTokenSymbol));
        tokenBSymbolLabel.setText(quoteTokenSymbol);
        int quoteIconId = ResourceHelper.getSolidIconId(getHostActivity(), quoteTokenSymbol);
        // The icon is set only when a bundled resource is found. Otherwise the layout's own
        // background stays.
        if (quoteIconId > 0) {
            tokenIconBadge.setBackgroundResource(quoteIconId);
        }
        symbolLabel.setText(quoteTokenSymbol);
        String assetBalance = FusionApplication.getInstance().getAssetBalance();
        // compareTo returns -1, 0 or 1, so ">= 1" means strictly positive. A balance of "0" or an
        // empty one shows the empty layout, and option balances are not loaded.
        if (!TextUtils.isEmpty(assetBalance) && new BigDecimal(assetBalance).compareTo(BigDecimal.ZERO) >= 1) {
            outsideArea.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            loadOptionBalance();
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            outsideArea.setVisibility(View.GONE);
        }
    }

    /**
     * Restores the wallet, derives a Solana account from it, and requests the task path for
     * creating nonce accounts. SolanaTaskCallback receives the passcode, wallet and account model
     * along with the response.
     */
    public void requestSolanaNonceAccountPath(String passward, boolean isUseChngForGas) {
        HDWallet hdWallet = WalletUtils.restoreWallet(FusionApplication.getInstance().getWalletSeed(), passward);
        SolanaAccountModel accountModel = TransactionSigner.createSolanaAccount(hdWallet);

        Map<String, Object> params = new HashMap<>();
        params.put("address", accountModel.getAddress());
        params.put("solNonceAccountList", accountModel.getAddressList());
        params.put("isUseChngForGas", isUseChngForGas);

        ApiSubscriber<TransactionTaskVoList> subscriber = new ApiSubscriber<>(getHostActivity());
        subscriber.setCallback(new SolanaTaskCallback(this, passward, hdWallet, accountModel));
        subscriber.setType(TransactionTaskVoList.class);
        ApiClient.getInstance(getHostActivity()).create(ApiService.class).getSolanaCreateNonceAccountPath(JsonUtils.toJsonRequestBody(params)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    @Override
    public void onClick(View view) {
        // A tap outside the inputs hides the keyboard and clears focus from both fields, which
        // resets their styling.
        if (view == outsideArea) {
            ((InputMethodManager) getHostActivity().getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
            tokenBInput.clearFocus();
            tokenAInput.clearFocus();
        } else if (view == maxAmountButton) {
            // The popup is created on first use and reused after that. The amount passed is always
            // "0".
            SendAddressPopup popup = sendAddressPopup == null ? (sendAddressPopup = new SendAddressPopup(getHostActivity())) : sendAddressPopup;
            popup.onOutsideClick(view);
            popup.setPaymentInfo(quoteTokenSymbol, tokenContract, "0");
        } else if (view == callOptionLayout) {
            Intent optionSelectIntent = new Intent();
            Bundle optionBundle = new Bundle();
            optionBundle.putString(AppStringDecoder.decode(-146073860326605L), JsonUtils.toJsonString(callOptionList));
            optionBundle.putString(AppStringDecoder.decode(-146125399934157L), JsonUtils.toJsonString(putOptionList));
            optionBundle.putBoolean(AppStringDecoder.decode(-146172644574413L), true);
            optionSelectIntent.putExtra(AppStringDecoder.decode(-116996931732685L), optionBundle);
            optionSelectIntent.setClass(getHostActivity(), SearchDexOptionsAssetActivity.class);
            startActivityForResult(optionSelectIntent, 27);
        } else if (view == tokenBMaxButton) {
            tokenBInput.setText(tokenBMaxAmount);
        } else if (view == tokenAMaxButton) {
            tokenAInput.setText(tokenAMaxAmount);
        } else if (view == submitButton) {
            requestAddLiquidityPath(pairSymbol, tokenAAmount, quoteTokenSymbol, tokenBAmount, false);
        } else if (view == tokenAPriceRow) {
            SendAddressPopup addressPopup = new SendAddressPopup(getHostActivity());
            addressPopup.onOutsideClick(view);
            addressPopup.showSymbol("FSN");
        }
    }

    private void onTokenBKeyboardHide(int keyCode, KeyEvent event) {
        tokenBInput.clearFocus();
    }

    private void onTokenAKeyboardHide(int keyCode, KeyEvent event) {
        tokenAInput.clearFocus();
    }

    /**
     * Inflates the layout that onCreate2 looks up its views in.
     */
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_option_add_liquidity, container, false);
    }

    public void onRelease() {
    }
}
