/*
 * Runs a screen for adding liquidity for one selected asset, from picking the asset to submitting
 * the signed order. Picks come back from two search screens (request codes 2335 and 3335) and fill
 * the shared balance, price and amount fields. The seek bar and the two input fields then set
 * amountA and amountB, which gate the confirm button. Confirming asks the server for a task path;
 * a PIN result (1006) then signs those tasks on the device or through NFCActivity (2023), and
 * submitAddLiquidity posts the order. The nonce-account path (12506, 2004) restores the wallet and
 * hands it to GasCheckCallback.
 */
package app.trade;

import com.valnonix.chainge.android.api.ApiService;
import app.ui.BaseFragment;
import app.callback2.ApiSubscriber;
import app.popup.SendAddressPopup;
import app.util.DecimalUtils;
import app.util.JsonUtils;
import app.util.ImageLoadUtils;
import app.util.ResourceHelper;
import app.util.TransactionSigner;
import app.wallet.WalletUtils;

import android.app.Activity;
import android.content.Context;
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
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.activity.NFCActivity;
import com.valnonix.chainge.android.activity.SearchDexAssetActivity;
import com.valnonix.chainge.android.activity.SearchDexTLAssetActivity;
import com.valnonix.chainge.android.constants.CommandType;
import com.valnonix.chainge.android.entity.DexAssetsItem;
import com.valnonix.chainge.android.entity.DexModel;
import com.valnonix.chainge.android.entity.DexResultModel;
import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;
import com.valnonix.chainge.android.entity.OrderSubmitRequest;
import com.valnonix.chainge.android.entity.PaymentResultModel;
import com.valnonix.chainge.android.entity.SolanaAccountModel;
import com.valnonix.chainge.android.entity.TaskVo;
import com.valnonix.chainge.android.entity.TransactionTaskVoList;
import com.valnonix.chainge.android.view.EditTextView;
import com.valnonix.chainge.android.widget.seekbar.IndicatorSeekBar;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import wallet.core.jni.HDWallet;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import app.callback2.ApiClient;
import app.util.AppUtils;
import strings.AppStringDecoder;

/**
 * The callback, watcher and listener objects built in this class are each given this fragment, so
 * they can call its package-visible methods such as onSeekProgress, applyAssetFromSearch and
 * submitSolanaNonce.
 */
public class DexAddLiquidityFragment extends BaseFragment implements View.OnClickListener {
    LinearLayout contentLayout;
    private LinearLayout dexLayout;
    ImageView tokenAIcon;
    private TextView symbolText;
    private LinearLayout tokenASelectRow;
    private TextView tokenAValueText;
    private LinearLayout balanceRow;
    ImageView tokenBIcon;
    private TextView amountInput;
    private TextView extras;
    private LinearLayout maxRow;
    LinearLayout password;
    LinearLayout balanceText;
    IndicatorSeekBar isFromRestore;
    private TextView noBalanceLayout;
    private TextView pendingAction;
    private TextView receiveAmountText;
    private TextView popup;
    ImageView submitButton;
    ImageView writeOptionLayout;
    private TextView swapLayout;
    TextView infoLayout;
    private TextView assetSelectLayout;
    TextView BaseUtils;
    private LinearLayout assetIcon;
    private TextView importMnemonicWallet;
    private TextView exchangeLayout;
    LinearLayout callOptionBalances;
    LinearLayout putOptionBalances;
    private LinearLayout optionSymbol;
    private TextView optionTitle;
    EditTextView receiveAmount;
    private TextView tokenBDisplay;
    private TextView maxReceiveAmount;
    private TextView sellAmount;
    private LinearLayout tokenIconUrl;
    private TextView currentPrice;
    EditTextView createHdWallet;
    private TextView onPasswordVerified;
    private TextView optionDecimal;
    private RelativeLayout loadCoinTypes;
    private LinearLayout addCoinAddresses;
    private LinearLayout chainAddressA;
    private TextView assetOption1;
    /**
     * Searched by name in applyAssetFromSearch to find the coinValueA balance that goes with the
     * asset picked from SearchDexAssetActivity. While it is empty, coinValueA stays null.
     */
    List<DexAssetsItem> copyText = new ArrayList<>();
    /**
     * Searched by name in applyAssetFromTimeLock to find the coinValue balance that goes with the
     * asset picked from SearchDexTLAssetActivity. While it is empty, coinValue stays null.
     */
    List<DexAssetsItem> amountWatcher = new ArrayList<>();
    /**
     * Raw name of the selected asset, used as tokenB and as the order symbol. Formatting it with
     * R.string.trade_amount gives the tokenA name. onClick on exchangeLayout does nothing while it
     * is empty.
     */
    String fontFamily_tag;
    /**
     * Holds the fragment arguments bundle. onClick fills it with a "time_framed" flag and passes
     * it to whichever asset search screen it opens.
     */
    private Bundle clearPinInput;
    private String iconUrl;
    /**
     * Number of decimals shown for amounts and balances. It is replaced by the picked asset's
     * getShowDecimal value and is 6 until a pick arrives.
     */
    int decimals = 6;
    /**
     * Balance paired with the raw asset name. onSeekProgress uses it as the maximum for amountB,
     * and optionDecimal copies it into createHdWallet.
     */
    String coinValue;
    /**
     * Balance paired with the formatted tokenA name. onSeekProgress uses it as the maximum for
     * amountA, and sellAmount copies it into receiveAmount.
     */
    String coinValueA;
    /**
     * Price linking the two amounts: onSeekProgress multiplies amountA by it or divides amountB by
     * it. It must be set before the seek bar moves.
     */
    String priceA;
    /**
     * Amount sent as amountA. It is reset to null on every asset pick, so the confirm button stays
     * disabled until an amount is chosen again.
     */
    String amountA;
    String amountB;
    /**
     * Last seek bar progress, handed to DecimalUtils.percentageOf as a string.
     */
    int vibrateKey;
    String openPhraseSee;
    /**
     * Task path from the server. It must be filled before request code 1006 arrives, because both
     * the NFC branch and signAndSubmitOrder read getTaskVoList from it.
     */
    TransactionTaskVoList taskVoList;
    /**
     * Temporary order id copied into each OrderSubmitRequest built in signAndSubmitOrder and
     * submitSignedHash.
     */
    String tempOrderId;

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        // Binds every view field. onRestoreState and the other methods dereference these fields,
        // so this must run first.
        contentLayout = findViewById(R.id.content_layout);
        dexLayout = findViewById(R.id.dex_layout);
        tokenAIcon = findViewById(R.id.token_a_icon);
        symbolText = findViewById(R.id.symbol_text);
        tokenASelectRow = findViewById(R.id.token_a_select_row);
        tokenAValueText = findViewById(R.id.token_a_value_text);
        balanceRow = findViewById(R.id.balance_row);
        tokenBIcon = findViewById(R.id.xt_level);
        amountInput = findViewById(R.id.amount_input);
        extras = findViewById(R.id.xs);
        maxRow = findViewById(R.id.max_row);
        password = findViewById(R.id.backup_phrase_layout);
        balanceText = findViewById(R.id.balance_model);
        isFromRestore = findViewById(R.id.wallet_phrase);
        noBalanceLayout = findViewById(R.id.no_balance_layout);
        pendingAction = findViewById(R.id.pending_action);
        receiveAmountText = findViewById(R.id.receive_amount_text);
        popup = findViewById(R.id.pop_up);
        submitButton = findViewById(R.id.submit_button);
        swapLayout = findViewById(R.id.swap_layout);
        infoLayout = findViewById(R.id.info_layout);
        writeOptionLayout = findViewById(R.id.write_option_layout);
        assetSelectLayout = findViewById(R.id.asset_select_layout);
        BaseUtils = findViewById(R.id.BaseUtils);
        assetIcon = findViewById(R.id.no_backup_asset_icon);
        importMnemonicWallet = findViewById(R.id.import_mnemonic_wallet);
        exchangeLayout = findViewById(R.id.exchange_layout);
        callOptionBalances = findViewById(R.id.call_option_balances);
        putOptionBalances = findViewById(R.id.put_option_balances);
        optionSymbol = findViewById(R.id.option_symbol);
        optionTitle = findViewById(R.id.option_title);
        receiveAmount = findViewById(R.id.receive_amount);
        tokenBDisplay = findViewById(R.id.token_b_display);
        maxReceiveAmount = findViewById(R.id.max_receive_amount);
        sellAmount = findViewById(R.id.sell_amount);
        tokenIconUrl = findViewById(R.id.token_icon_url);
        currentPrice = findViewById(R.id.current_price);
        createHdWallet = findViewById(R.id.create_hd_wallet);
        assetOption1 = findViewById(R.id.asset_option1);
        onPasswordVerified = findViewById(R.id.on_password_verified);
        optionDecimal = findViewById(R.id.option_decimal);
        loadCoinTypes = findViewById(R.id.load_coin_types);
        addCoinAddresses = findViewById(R.id.add_coin_addresses);
        chainAddressA = findViewById(R.id.chain_address_a);
    }


    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        // Clicks on all eight views go to onClick, which tells them apart by identity.
        contentLayout.setOnClickListener(this);
        dexLayout.setOnClickListener(this);
        balanceRow.setOnClickListener(this);
        exchangeLayout.setOnClickListener(this);
        loadCoinTypes.setOnClickListener(this);
        sellAmount.setOnClickListener(this);
        optionDecimal.setOnClickListener(this);
        chainAddressA.setOnClickListener(this);
        // Seek bar changes go to a listener holding this fragment; onSeekProgress is the method
        // here that turns progress into amounts.
        isFromRestore.setOnSeekChangeListener(new SeekBarListener(this));
        receiveAmount.addTextChangedListener(new SecondaryAmountWatcher(this));
        // Restyles the input's border and text colour as it gains or loses focus.
        receiveAmount.setOnFocusChangeListener((v, hasFocus) -> {
            setReceiveFocusStyle(v, hasFocus);
        });
        // Hiding the keyboard drops focus from the field, and the focus listener then switches it
        // back to the unfocused style.
        receiveAmount.setOnKeyBoardHideListener((keyCode, event) -> tooYoung(keyCode, event));

        // The second input gets its own watcher and the same focus styling and keyboard-hide
        // handling as receiveAmount, applied to tokenIconUrl's border.
        createHdWallet.addTextChangedListener(new MaxAmountWatcher(this));
        createHdWallet.setOnFocusChangeListener((v, hasFocus) -> {
            tooSimple(v, hasFocus);
        });
        createHdWallet.setOnKeyBoardHideListener((keyCode, event) -> sometimesNaive(keyCode, event));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = getFragmentArguments();
        this.clearPinInput = bundle;
        if (bundle != null) {
            // The bundle is read only when it is present; with no arguments, openPhraseSee stays
            // as it was.
            openPhraseSee = bundle.getString(AppStringDecoder.decode(-135950622409933L));
        }
        String appLogin = FusionApplication.getInstance().getRefreshToken();
        // The refresh token is parsed as a number. BigDecimal.compareTo returns only -1, 0 or 1,
        // so ">= 1" means strictly greater than zero: a value of "0" or an empty token shows
        // addCoinAddresses instead of the content and loads nothing.
        if (!TextUtils.isEmpty(appLogin) && new BigDecimal(appLogin).compareTo(BigDecimal.ZERO) >= 1) {
            contentLayout.setVisibility(View.VISIBLE);
            addCoinAddresses.setVisibility(View.GONE);
            loadDexAssets();
            loadTimeLockBalance();
        } else {
            addCoinAddresses.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public void loadArguments() {
        Bundle bundle = getFragmentArguments();
        this.clearPinInput = bundle;
        if (bundle != null) {
            openPhraseSee = bundle.getString(AppStringDecoder.decode(-135950622409933L));
            // A missing key reads as 0, so only an explicit value of 2 triggers the reload.
            int dexType = clearPinInput.getInt(AppStringDecoder.decode(-77088095618253L), 0);
            if (dexType == 2) {
                // The keys are removed from the bundle before reloading, so a later loadArguments
                // call on the same bundle finds no value 2 and does not reload the lists again.
                clearPinInput.remove(AppStringDecoder.decode(-77088095618253L));
                clearPinInput.remove(AppStringDecoder.decode(-135950622409933L));
                clearPinInput.remove(AppStringDecoder.decode(-135980687181005L));
                loadDexAssets();
                loadTimeLockBalance();
            }
        }
    }


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without being attached, since the fragment host adds it to the
        // container itself.
        return inflater.inflate(R.layout.fragment_dex_add_liquidity, container, false);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {

    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        // The bundle is created on demand because both picker branches write into it. The same
        // instance is then reused and mutated on each later click.
        if (clearPinInput == null) {
            clearPinInput = new Bundle();
        }

        if (view == contentLayout) {
            // Tapping the background hides the soft keyboard and clears focus from both inputs,
            // which also resets their border style through the focus listeners.
            InputMethodManager imm = (InputMethodManager) getHostActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            receiveAmount.clearFocus();
            createHdWallet.clearFocus();
        }else if (view == exchangeLayout) {
            // No asset has been picked yet, so there is no name to show in the popup.
            if (TextUtils.isEmpty(fontFamily_tag)) {
                return;
            }
            // The popup is created once and then reused for every later tap on exchangeLayout.
            if (optionType == null) {
                optionType = new SendAddressPopup(getHostActivity());
            }
            optionType.onOutsideClick(view);
            optionType.setPaymentInfo(fontFamily_tag, iconUrl, "0");
        } else if (view == dexLayout) {
            // The flag is overwritten on every pick, so the search screen always sees the value
            // for the button that was tapped. Time-lock picks return under 2335 and deposit picks
            // under 3335.
            clearPinInput.putBoolean("time_framed", true);
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), clearPinInput);
            intent.setClass(getHostActivity(), SearchDexTLAssetActivity.class);
            startActivityForResult(intent, 2335);
        } else if (view == balanceRow) {
            clearPinInput.putBoolean("time_framed", false);
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), clearPinInput);
            intent.setClass(getHostActivity(), SearchDexAssetActivity.class);
            startActivityForResult(intent, 3335);
        } else if (view == sellAmount) {
            // Fills the field with the full coinValueA balance, then rechecks whether the confirm
            // button may be enabled.
            receiveAmount.setText(coinValueA);
            refreshConfirmState();
        } else if (view == optionDecimal) {
            createHdWallet.setText(coinValue);
            refreshConfirmState();
        } else if (view == loadCoinTypes) {
            // Asks for the task path with isUseChngForGas false. Request code 2002 repeats the
            // same request with true.
            requestAddLiquidityPath(getResString(R.string.trade_amount, fontFamily_tag), amountA, fontFamily_tag, amountB, false);
        } else if (view == chainAddressA) {
            // Unlike the exchangeLayout popup, a new popup is built on each tap here.
            SendAddressPopup popup = new SendAddressPopup(getHostActivity());
            popup.onOutsideClick(view);
            popup.showSymbol("FSN");
        }
    }

    private SendAddressPopup optionType;

    private void setReceiveFocusStyle(View v, boolean hasFocus) {
        if (hasFocus) {
            optionSymbol.setBackgroundResource(R.drawable.bg_input_border);
            receiveAmount.setTextColor(this.getHostActivity().getColor(R.color.white));
        } else {
            optionSymbol.setBackgroundResource(R.drawable.bg_input_border_f4f4f4);
            receiveAmount.setTextColor(this.getHostActivity().getColor(R.color.black));
        }
    }

    private void tooSimple(View v, boolean hasFocus) {
        if (hasFocus) {
            tokenIconUrl.setBackgroundResource(R.drawable.bg_input_border);
            createHdWallet.setTextColor(this.getHostActivity().getColor(R.color.white));
        } else {
            tokenIconUrl.setBackgroundResource(R.drawable.bg_input_border_f4f4f4);
            createHdWallet.setTextColor(this.getHostActivity().getColor(R.color.black));
        }
    }

    private void tooYoung(int keyCode, KeyEvent event) {
        receiveAmount.clearFocus();
    }

    private void sometimesNaive(int keyCode, KeyEvent event) {
        createHdWallet.clearFocus();
    }

    /**
     * Turning clickability off blocks further taps while a request runs. The background shows the
     * state: bg_order_option_sell when enabled, icon_button_disabled when not.
     */
    final void setConfirmEnabled(boolean enabled) {
        loadCoinTypes.setClickable(enabled);
        loadCoinTypes.setBackgroundResource(enabled ? R.drawable.bg_order_option_sell : R.drawable.icon_button_disabled);
    }

    final void refreshConfirmState() {
        // Enabled only when both amounts are non-empty and strictly positive. For example, amountA
        // "0.5" with amountB "0" disables it. Any non-empty value must be numeric, or BigDecimal
        // throws NumberFormatException.
        if (!TextUtils.isEmpty(amountA) && new BigDecimal(amountA).compareTo(BigDecimal.ZERO) > 0 &&
                !TextUtils.isEmpty(amountB) && new BigDecimal(amountB).compareTo(BigDecimal.ZERO) > 0) {
            setConfirmEnabled(true);
        } else {
            setConfirmEnabled(false);
        }
    }

    final void onSeekProgress(int progress) {
        vibrateKey = progress;
        // Keeps the bar in step when progress is set from code rather than dragged.
        isFromRestore.setProgress(progress);

        // isWithinLimit picks which side drives the pair. In the first branch amountA is the
        // progress share of coinValueA and amountB is amountA times priceA; otherwise amountB is
        // the share of coinValue and amountA is amountB divided by priceA. If percentageOf gives a
        // plain percentage, progress 50 with coinValueA "10" and priceA "2" gives amountA 5 and
        // amountB 10.
        if (DecimalUtils.isWithinLimit(priceA, coinValueA, coinValue)) {
            amountA = DecimalUtils.percentageOf(String.valueOf(vibrateKey), coinValueA);
            amountB = DecimalUtils.multiply2(priceA, amountA);
        } else {
            amountB = DecimalUtils.percentageOf(String.valueOf(vibrateKey), coinValue);
            amountA = AppUtils.divide(amountB, priceA);
        }
        // Both labels are truncated to the asset's decimals. The send values themselves stay at
        // full precision.
        pendingAction.setText(getResString(R.string.amount_unit, AppUtils.formatDecimalsTruncated(amountA, decimals),
                getResString(R.string.trade_amount, fontFamily_tag)));
        popup.setText(getResString(R.string.amount_unit, AppUtils.formatDecimalsTruncated(amountB, decimals), fontFamily_tag));
    }


    final void applyAssetFromSearch(DexAssetsItem dexAssetsItem) {
        // Cleared first so a balance from the previously picked asset is not shown when copyText
        // has no entry with this name.
        coinValueA = null;
        iconUrl = dexAssetsItem.getIcon();
        decimals = dexAssetsItem.getShowDecimal();
        fontFamily_tag = dexAssetsItem.getName();
        coinValue = dexAssetsItem.getCoinValue();

        // Formatted tokenA name, shown next to coinValueA and amountA. The raw fontFamily_tag is
        // shown next to coinValue and amountB.
        String fontFamily = getResString(R.string.trade_amount, fontFamily_tag);

        symbolText.setText(fontFamily);
        ImageLoadUtils.loadImageMedium((BaseActivity) getHostActivity(), iconUrl, tokenAIcon, R.drawable.icon_secondary);
        ImageLoadUtils.loadImageMedium((BaseActivity) getHostActivity(), iconUrl, tokenBIcon, R.drawable.icon_secondary);
        amountInput.setText(fontFamily_tag);

        extras.setText(getResString(R.string.amount_unit, AppUtils.formatDecimalsTruncated(coinValue, decimals), fontFamily_tag));
        isFromRestore.setProgress(0);
        noBalanceLayout.setText(getResString(R.string.trade_amount1, fontFamily));
        pendingAction.setText(getResString(R.string.amount_unit, "0", fontFamily));
        receiveAmountText.setText(getResString(R.string.trade_amount1, fontFamily_tag));
        popup.setText(getResString(R.string.amount_unit, "0", fontFamily_tag));

        swapLayout.setText(fontFamily);
        assetSelectLayout.setText(fontFamily_tag);
        infoLayout.setText(getResString(R.string.amount_unit, "0", fontFamily));
        BaseUtils.setText(getResString(R.string.amount_unit, "0", fontFamily_tag));
        // A positive id means a bundled icon exists for this name and is used directly; otherwise
        // both image views load the remote icon URL, with icon_secondary as the fallback.
        int solidIconId = ResourceHelper.getSolidIconId(getHostActivity(), fontFamily_tag);
        if (solidIconId > 0) {
            submitButton.setImageResource(solidIconId);
            writeOptionLayout.setImageResource(solidIconId);
        } else {
            ImageLoadUtils.loadImageSmall((BaseActivity) getHostActivity(), iconUrl, submitButton, R.drawable.icon_secondary);
            ImageLoadUtils.loadImageSmall((BaseActivity) getHostActivity(), iconUrl, writeOptionLayout, R.drawable.icon_secondary);
        }
        // Stops at the first entry whose name matches exactly. With no match, coinValueA stays
        // null and the labels below format a null balance.
        if (copyText.size() > 0) {
            for (DexAssetsItem coinsItem : copyText) {
                if (TextUtils.equals(fontFamily_tag, coinsItem.getName())) {
                    coinValueA = coinsItem.getCoinValue();
                    break;
                }
            }
        }
        tokenAValueText.setText(getResString(R.string.amount_unit, AppUtils.formatDecimalsTruncated(coinValueA, decimals), fontFamily));
        optionTitle.setText(getResString(R.string.tip_coin_value, fontFamily));

        tokenBDisplay.setText(fontFamily);
        maxReceiveAmount.setText(getResString(R.string.amount_unit, AppUtils.formatSmallPrice(coinValueA), fontFamily));
        currentPrice.setText(getResString(R.string.tip_coin_value, fontFamily_tag));
        assetOption1.setText(fontFamily_tag);
        onPasswordVerified.setText(getResString(R.string.amount_unit, AppUtils.formatSmallPrice(coinValue), fontFamily_tag));

        amountA = null;
        amountB = null;
        // amountB was just set to null, so both input fields are cleared and the confirm button is
        // disabled.
        receiveAmount.setText(amountB);
        createHdWallet.setText(amountB);
        refreshConfirmState();
        importMnemonicWallet.setText(getResString(R.string.sub_field_coin_balance, fontFamily_tag));

        // compareTo < 1 means zero or negative. For example, coinValue "0" or null shows the
        // no-balance icon and hides the three balance layouts. Only a positive balance fetches the
        // pair info, with the formatted name as tokenA.
        if (TextUtils.isEmpty(coinValue) || new BigDecimal(coinValue).compareTo(BigDecimal.ZERO) < 1) {
            assetIcon.setVisibility(View.VISIBLE);
            password.setVisibility(View.GONE);
            balanceText.setVisibility(View.GONE);
            callOptionBalances.setVisibility(View.GONE);
        } else {
            assetIcon.setVisibility(View.GONE);
            loadDexAddLiquidityInfo(fontFamily, fontFamily_tag);
        }
    }

    /**
     * Mirrors applyAssetFromSearch with the two balances swapped: the picked item supplies
     * coinValueA, and coinValue is looked up by name in amountWatcher.
     */
    final void applyAssetFromTimeLock(DexAssetsItem dexAssetsItem) {
        // Cleared first so a balance from the previously picked asset is not shown when
        // amountWatcher has no entry with this name.
        coinValue = null;
        iconUrl = dexAssetsItem.getIcon();
        decimals = dexAssetsItem.getShowDecimal();
        fontFamily_tag = dexAssetsItem.getName();
        coinValueA = dexAssetsItem.getCoinValue();

        String fontFamily = getResString(R.string.trade_amount, fontFamily_tag);

        symbolText.setText(fontFamily);
        ImageLoadUtils.loadImageMedium((BaseActivity) getHostActivity(), iconUrl, tokenAIcon, R.drawable.icon_secondary);
        ImageLoadUtils.loadImageMedium((BaseActivity) getHostActivity(), iconUrl, tokenBIcon, R.drawable.icon_secondary);
        amountInput.setText(fontFamily_tag);
        // coinValueA comes straight from the picked item here, so this label is set before the
        // lookup below runs.
        tokenAValueText.setText(getResString(R.string.amount_unit, AppUtils.formatDecimalsTruncated(coinValueA, decimals), fontFamily));
        isFromRestore.setProgress(0);
        swapLayout.setText(fontFamily);
        noBalanceLayout.setText(getResString(R.string.trade_amount1, fontFamily));
        pendingAction.setText(getResString(R.string.amount_unit, "0", fontFamily));
        receiveAmountText.setText(getResString(R.string.trade_amount1, fontFamily_tag));
        popup.setText(getResString(R.string.amount_unit, "0", fontFamily_tag));
        assetSelectLayout.setText(fontFamily_tag);
        infoLayout.setText(getResString(R.string.amount_unit, "0", fontFamily));
        BaseUtils.setText(getResString(R.string.amount_unit, "0", fontFamily_tag));
        int solidIconId = ResourceHelper.getSolidIconId(getHostActivity(), fontFamily_tag);
        if (solidIconId > 0) {
            submitButton.setImageResource(solidIconId);
            writeOptionLayout.setImageResource(solidIconId);
        } else {
            ImageLoadUtils.loadImageSmall((BaseActivity) getHostActivity(), iconUrl, submitButton, R.drawable.icon_secondary);
            ImageLoadUtils.loadImageSmall((BaseActivity) getHostActivity(), iconUrl, writeOptionLayout, R.drawable.icon_secondary);
        }
        if (amountWatcher.size() > 0) {
            for (DexAssetsItem coinsItem : amountWatcher) {
                if (TextUtils.equals(fontFamily_tag, coinsItem.getName())) {
                    coinValue = coinsItem.getCoinValue();
                    break;
                }
            }
        }
        // Written only after the amountWatcher lookup, so it shows either the matched balance or a
        // null one.
        extras.setText(getResString(R.string.amount_unit, AppUtils.formatDecimalsTruncated(coinValue, decimals), fontFamily_tag));
        optionTitle.setText(getResString(R.string.tip_coin_value, fontFamily));

        tokenBDisplay.setText(fontFamily);
        maxReceiveAmount.setText(getResString(R.string.amount_unit, AppUtils.formatSmallPrice(coinValueA), fontFamily));
        currentPrice.setText(getResString(R.string.tip_coin_value, fontFamily_tag));
        assetOption1.setText(fontFamily_tag);
        onPasswordVerified.setText(getResString(R.string.amount_unit, AppUtils.formatSmallPrice(coinValue), fontFamily_tag));

        amountA = null;
        amountB = null;
        receiveAmount.setText(amountB);
        createHdWallet.setText(amountB);
        refreshConfirmState();
        importMnemonicWallet.setText(getResString(R.string.sub_field_coin_balance, fontFamily_tag));

        // Same gate as for search picks. Here coinValue comes from the lookup, so a time-lock
        // asset with no deposit entry always lands in the no-balance state.
        if (TextUtils.isEmpty(coinValue) || new BigDecimal(coinValue).compareTo(BigDecimal.ZERO) < 1) {
            assetIcon.setVisibility(View.VISIBLE);
            password.setVisibility(View.GONE);
            balanceText.setVisibility(View.GONE);
            callOptionBalances.setVisibility(View.GONE);
        } else {
            assetIcon.setVisibility(View.GONE);
            loadDexAddLiquidityInfo(fontFamily, fontFamily_tag);
        }
    }


    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first so the base class sees every result before the branches below.
        super.handleActivityResult(requestCode, resultCode, data);

        // Only successful results carrying data are handled. Asset picks arrive as JSON under
        // the key each picker writes.
        if (data != null && resultCode == Activity.RESULT_OK) {
            // The extra key depends on the request code: 2335 uses its own key, and every other
            // code reads the other key, though only the 3335 branch uses that value.
            String intent_bundle = data.getStringExtra(requestCode == 2335 ? AppStringDecoder.decode(-146623616140493L) : AppStringDecoder.decode(-145721673008333L));
            if (requestCode == 2335) {
                DexAssetsItem coinsItem = JsonUtils.fromJsonClass(intent_bundle, DexAssetsItem.class);
                applyAssetFromTimeLock(coinsItem);
            } else if (requestCode == 3335) {
                DexAssetsItem dexAssetsItem = JsonUtils.fromJsonClass(intent_bundle, DexAssetsItem.class);
                applyAssetFromSearch(dexAssetsItem);
            } else if (requestCode == 1006) {
                String PIN = data.getStringExtra(AppStringDecoder.decode(-162858592519373L));
                if (!TextUtils.isEmpty(PIN)) {
                    int userType = FusionApplication.getInstance().getUserType();
                    // hardware card users sign the tasks over NFC
                    if (userType == 4) {
                        // SINGLE_TOP reuses an NFCActivity already on top of the stack. The card
                        // receives the sign-hash command, the PIN as UTF-8 bytes and the task list
                        // as JSON, and its result comes back as request code 2023.
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra(AppStringDecoder.decode(-88731751957709L), CommandType.CMD_SIGN_HASH.ordinal());
                        intent.putExtra(AppStringDecoder.decode(-88766111696077L), PIN.getBytes(StandardCharsets.UTF_8));
                        intent.putExtra(AppStringDecoder.decode(-88783291565261L), JsonUtils.toJsonString(taskVoList.getTaskVoList()));
                        intent.putExtra(AppStringDecoder.decode(-88864895943885L), false);
                        intent.setClass(getHostActivity(), NFCActivity.class);
                        startActivityForResult(intent, 2023);
                    } else {
                        // Any other user type signs the tasks on the device with the wallet
                        // restored from the PIN.
                        signAndSubmitOrder(PIN);
                    }
                }
            } else if (requestCode == 12506) {
                // 12506 and 2004 both start the nonce-account request. 12506 passes
                // isUseChngForGas false and 2004 passes true, and each reads its secret from a
                // different extra key.
                String secret = data.getStringExtra(AppStringDecoder.decode(-162858592519373L));
                if (!TextUtils.isEmpty(secret)) {
                    submitSolanaNonceAccount(secret, false);
                }
            } else if (requestCode == 2002) {
                // Repeats the path request with isUseChngForGas true, using the amounts kept from
                // the first attempt.
                requestAddLiquidityPath(getResString(R.string.trade_amount, fontFamily_tag), amountA, fontFamily_tag, amountB, true);

            } else if (requestCode == 2004) {
                String passcode = data.getStringExtra(AppStringDecoder.decode(-149969395664077L));
                if (!TextUtils.isEmpty(passcode)) {
                    submitSolanaNonceAccount(passcode, true);
                }
            } else if (requestCode == 2023) {//NFC SignedHash
                String signedHash = data.getStringExtra(AppStringDecoder.decode(-88933615420621L));
                // The signed result is passed on without an empty check; submitSignedHash
                // re-enables confirm if it does not parse into a list.
                submitSignedHash(signedHash);
            }
        }
    }

    /**
     * Both names travel as request parameters and are also handed to DexInfoCallback, so the
     * response can be matched to the pair that asked for it.
     */
    private void loadDexAddLiquidityInfo(String tokenA, String tokenB) {
        Map<String, String> params = new HashMap<>();
        params.put("tokenA", tokenA);
        params.put("tokenB", tokenB);

        ApiSubscriber<DexModel> apiSubscriber = new ApiSubscriber<DexModel>((BaseActivity) this.getHostActivity());
        apiSubscriber.setCallback(new DexInfoCallback(this, tokenA, tokenB));
        apiSubscriber.setType(DexModel.class);
        // Work runs on the io scheduler and results come back on the main thread, so the callbacks
        // can touch views. The other requests below use the same pattern.
        ApiClient.getInstance((BaseActivity) this.getHostActivity()).create(ApiService.class)
                .getDexAddLiquidityInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiSubscriber);
    }

    private void loadDexAssets() {
        Map<String, Object> params = new HashMap<>();
        // Asks only for deposit assets; the result goes to DexAssetsCallback.
        params.put("isDepositAssets", 1);

        ApiSubscriber<DexModel> apiSubscriber = new ApiSubscriber<DexModel>(this.getHostActivity());
        apiSubscriber.setCallback(new DexAssetsCallback(this));
        apiSubscriber.setType(DexModel.class);
        ApiClient.getInstance(this.getHostActivity()).create(ApiService.class)
                .getDexAssets(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiSubscriber);
    }

    private void loadTimeLockBalance() {
        ApiSubscriber<DexModel> apiSubscriber = new ApiSubscriber<DexModel>(this.getHostActivity());
        apiSubscriber.setCallback(new TimeLockBalanceCallback(this));
        apiSubscriber.setType(DexModel.class);
        ApiClient.getInstance(this.getHostActivity()).create(ApiService.class)
                .getTimeLockBalance()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiSubscriber);
    }

    /**
     * Confirm is disabled and a loading dialog shown before the request, so a second tap cannot
     * start another one. TransactionTaskCallback receives the path.
     */
    private void requestAddLiquidityPath(String tokenA, String amountA, String tokenB, String amountB, boolean useChng) {
        setConfirmEnabled(false);
        showLoadingDialogDefault(getHostActivity());
        Map<String, Object> params = new HashMap<>();
        params.put("tokenA", tokenA);
        params.put("amountA", amountA);
        params.put("tokenB", tokenB);
        params.put("amountB", amountB);
        params.put("isUseChngForGas", useChng);

        ApiSubscriber<TransactionTaskVoList> apiSubscriber = new ApiSubscriber<TransactionTaskVoList>((BaseActivity) this.getHostActivity());
        apiSubscriber.setCallback(new TransactionTaskCallback(this));
        apiSubscriber.setType(TransactionTaskVoList.class);
        ApiClient.getInstance((BaseActivity) this.getHostActivity()).create(ApiService.class)
                .getDexAddLiquidityPath(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiSubscriber);
    }

    private void signAndSubmitOrder(String PIN) {
        setConfirmEnabled( false);
        // The wallet is restored from the stored wallet password together with the PIN the user
        // just entered.
        HDWallet mWallet = WalletUtils.restoreWallet(FusionApplication.getInstance().getWalletPassword(), PIN);
        OrderSubmitRequest orderSubmitRequest = new OrderSubmitRequest();
        orderSubmitRequest.setChain("FSN");
        orderSubmitRequest.setSymbol(fontFamily_tag);
        // Order type 4 on chain "FSN" is also used by submitSignedHash, so both signing routes
        // produce the same kind of order.
        orderSubmitRequest.setOrderType(4);
        orderSubmitRequest.setTempOrderId(tempOrderId);

        List<TaskVo> tasks = taskVoList.getTaskVoList();
        List<OrderSubmitItemRequest> orderItems = TransactionSigner.signTasksNoModel(getHostActivity(), mWallet, tasks);
        // A null list means signing produced nothing; confirm is re-enabled so the user can try
        // again.
        if (orderItems != null) {
            orderSubmitRequest.setTaskList(orderItems);
            submitAddLiquidity(orderSubmitRequest);
        } else {
            setConfirmEnabled( true);
        }
    }

    /**
     * Builds the same order as signAndSubmitOrder, but takes its task list from the JSON returned
     * by NFCActivity instead of signing on the device.
     */
    private void submitSignedHash(String SignedHash) {
        OrderSubmitRequest orderSubmitRequest = new OrderSubmitRequest();
        orderSubmitRequest.setChain("FSN");
        orderSubmitRequest.setSymbol(fontFamily_tag);
        orderSubmitRequest.setOrderType(4);
        orderSubmitRequest.setTempOrderId(tempOrderId);

        // DexAddLiquidityItemListType is used here only for getType(), which gives the parser the target
        // type of the list.
        List<OrderSubmitItemRequest> signItems = (List<OrderSubmitItemRequest>) JsonUtils.fromJsonType(SignedHash,
                new DexAddLiquidityItemListType(this).getType());
        // A result that does not parse into a list leaves the order unsent and re-enables confirm.
        if (signItems != null) {
            orderSubmitRequest.setTaskList(signItems);
            submitAddLiquidity(orderSubmitRequest);
        }else {
            setConfirmEnabled( true);
        }
    }

    private void submitAddLiquidity(OrderSubmitRequest orderSubmitRequest) {
        // The body is the whole request serialized as JSON; DexAddLiquidityCallback handles the
        // result.
        showLoadingDialogDefault(getHostActivity());
        ApiSubscriber<DexResultModel> apiSubscriber = new ApiSubscriber<DexResultModel>(this.getHostActivity());
        apiSubscriber.setCallback(new DexAddLiquidityCallback(this));
        apiSubscriber.setType(DexResultModel.class);
        ApiClient.getInstance(this.getHostActivity()).create(ApiService.class)
                .submitDexAddLiquidity(JsonUtils.toJsonRequestBody(orderSubmitRequest))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiSubscriber);
    }

    public void submitSolanaNonceAccount(String PIN, boolean useChng) {
        // The PIN, the restored wallet and the account model are all handed to GasCheckCallback,
        // so the path returned by this request can be signed without asking for the PIN again.
        HDWallet mWallet = WalletUtils.restoreWallet(FusionApplication.getInstance().getWalletPassword(), PIN);
        SolanaAccountModel accountModel = TransactionSigner.createSolanaAccount(mWallet);

        Map<String, Object> params = new HashMap<>();
        // The request carries the account's address, its nonce address list and the gas choice
        // that request codes 12506 and 2004 differ on.
        params.put("address", accountModel.getAddress());
        params.put("solNonceAccountList", accountModel.getAddressList());
        params.put("isUseChngForGas", useChng);

        ApiSubscriber<TransactionTaskVoList> apiSubscriber = new ApiSubscriber<TransactionTaskVoList>(this.getHostActivity());
        apiSubscriber.setCallback(new GasCheckCallback(this, PIN, mWallet, accountModel));
        apiSubscriber.setType(TransactionTaskVoList.class);
        ApiClient.getInstance(this.getHostActivity()).create(ApiService.class)
                .getSolanaCreateNonceAccountPath(JsonUtils.toJsonRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiSubscriber);
    }

    /**
     * Submits the signed nonce-account order; DexAddLiquidityNonceAccountCallback handles the response.
     */
    final void submitSolanaNonce(OrderSubmitRequest orderSubmitRequest) {
        // Unlike submitAddLiquidity, this method shows no loading dialog of its own before posting
        // the JSON body.
        ApiSubscriber<PaymentResultModel> apiSubscriber = new ApiSubscriber<PaymentResultModel>(this.getHostActivity());
        apiSubscriber.setCallback(new DexAddLiquidityNonceAccountCallback(this));
        apiSubscriber.setType(PaymentResultModel.class);
        ApiClient.getInstance(this.getHostActivity()).create(ApiService.class)
                .submitSolanaCreateNonceAccount(JsonUtils.toJsonRequestBody(orderSubmitRequest))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiSubscriber);
    }
}
