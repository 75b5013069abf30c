/*
 * Lets the user pay an amount of a chosen asset to a gas manager address in exchange for gas on a
 * chosen chain, then sign and submit the resulting order. Choosing a payment token loads balances;
 * the held assets are filtered into assetList. The chosen chain coin sets the seek bar's gas
 * range, and each gas value is turned into a cost in the asset, a button state and a notes string.
 * On submit, an encrypted transfer description requests transfer tasks. Those tasks are signed
 * either by NFCActivity or locally with a password, then posted as an order. Everything flows
 * through shared fields, so selectCoin must run before updateSelectedAsset, and taskVoList and
 * tempOrderId must be set before either signing path.
 */
package com.valnonix.chainge.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.callback2.ApiClient;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.constants.CommandType;
import com.valnonix.chainge.android.entity.AddGasParamsModel;
import com.valnonix.chainge.android.entity.CoinModel;
import com.valnonix.chainge.android.entity.DexAssetsItem;
import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;
import com.valnonix.chainge.android.entity.OrderSubmitRequest;
import com.valnonix.chainge.android.entity.PaymentResultModel;
import com.valnonix.chainge.android.entity.SubAssetsVo;
import com.valnonix.chainge.android.entity.TransactionTaskVoList;
import com.valnonix.chainge.android.entity.UserAssets;
import com.valnonix.chainge.android.widget.seekbar.IndicatorSeekBar;

import sollator.Sollator;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import strings.AppStringDecoder;
import app.callback2.ApiSubscriber;
import app.util.AppUtils;
import app.util.ImageLoadUtils;
import app.util.JsonUtils;
import app.util.LogUtils;
import app.util.TransactionSigner;
import wallet.core.jni.HDWallet;
import app.wallet.WalletUtils;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import com.valnonix.chainge.android.api.ApiService;

/**
 * Gas Station
 */
public class GasStationActivity extends FusionBaseActivity implements View.OnClickListener {
    private RelativeLayout backLayout;
    private TextView gasOrderText;

    private LinearLayout symbolSelectLayout;
    private ImageView assetIcon;
    private TextView assetNameTextView;

    private TextView chainNameTextView;
    private LinearLayout chainSelectLayout;
    private ImageView selectedIcon;
    private TextView chainFullNameTextView;
    ProgressBar progressBar;

    private ImageView chainIcon;
    private TextView gasLabelTextView;
    private IndicatorSeekBar gasSeekBar;

    private TextView maxTextView;
    private TextView errorTextView;
    private TextView balanceTextView;
    private TextView fiatTextView;
    private RelativeLayout submitLayout;
    private LinearLayout gasOrderLayout;

    /**
     * Chain coin parsed from the launching intent; stays null when the extra is missing or empty.
     */
    private CoinModel selectedCoin;
    /**
     * Holds the three fixed payment tokens; the symbol picker returns an index into this list, so
     * its order matters.
     */
    private List<DexAssetsItem> dexAssetList;
    private DexAssetsItem selectedDex;
    /**
     * Null until filterAssets first runs, which also keeps the chain picker from opening.
     */
    private List<SubAssetsVo> assetList;
    private SubAssetsVo selectedAsset;
    private CoinModel chainCoin;
    /**
     * Balance of the selected asset as a decimal string; null when no asset is selected, which
     * blocks submit in onClick.
     */
    private String coinValue;
    /**
     * Cost of the chosen gas in units of the selected asset, recomputed on every gas change and
     * sent with the transfer.
     */
    private String amountText;
    /**
     * Asset units per unit of gas coin, derived from fiatValueText in updateSelectedAsset.
     */
    private String priceText;
    private String fiatValueText;
    /**
     * Default gas amount from the chain coin, converted from raw units with the coin's decimals;
     * when above zero it overrides minGas as the starting seek position.
     */
    private String gasAmountText;
    /**
     * Bounds of the gas seek bar as decimal strings, parsed with Float.parseFloat, so both must
     * hold numeric text once selectCoin runs.
     */
    private String minGas;
    private String maxGas;
    private String rate;
    private String gasRate;
    private String chainName;
    private String gasManagerAmplifier;
    private String gasManagerAddress;
    /**
     * Description of the gas request sent with the transfer and the order; rebuilt on each gas
     * change and cleared when no asset is selected.
     */
    private String notes = null;
    /**
     * Package-visible and only read here when an order is built or tasks are checked, so it must
     * be assigned before signing.
     */
    String tempOrderId;
    TransactionTaskVoList taskVoList;
    /**
     * Gas chain list; the chain picker refuses to open while it is null.
     */
    List<CoinModel> chainList;
    /**
     * Request codes that tell onActivityResult which picker returned.
     */
    private static int REQUEST_CODE_SYMBOL_ASSET = 0x2BD7;
    private static int REQUEST_CODE_SEARCH_CHAIN = 0x2BD9;
    private static int REQUEST_CODE_CHAIN = 0x2BDA;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the layout is inflated here; the views are looked up in onCreate2 and listeners
        // attached in onRestoreState, so those steps depend on this content view.
        setContentView(R.layout.activity_gas_station);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.white, true);
        backLayout = findViewById(R.id.backToMainButton);
        gasOrderText = findViewById(R.id.gasorder_Text);
        symbolSelectLayout = findViewById(R.id.rightSymbolLayout);

        assetIcon = findViewById(R.id.inputSymbolIcon);
        assetNameTextView = findViewById(R.id.inputSymbolTextView);

        chainNameTextView = findViewById(R.id.remitFiatChainTextView);
        chainSelectLayout = findViewById(R.id.leftChainLayout);
        selectedIcon = findViewById(R.id.chainSelectedIcon);
        chainFullNameTextView = findViewById(R.id.dexNameRightTxt);
        progressBar = findViewById(R.id.gasProgressBar);

        chainIcon = findViewById(R.id.chainIcon);
        gasLabelTextView = findViewById(R.id.txtChain);
        gasSeekBar = findViewById(R.id.gasSeekBar);

        maxTextView = findViewById(R.id.gasMaxTextView);
        errorTextView = findViewById(R.id.gasTokenTextView);

        balanceTextView = findViewById(R.id.gasSymbolTextView);
        fiatTextView = findViewById(R.id.gasDexNameTextView);
        submitLayout = findViewById(R.id.gasTransferButton);
        gasOrderLayout = findViewById(R.id.gasOrderLayout);
        // The selected state is what lets a TextView scroll as a marquee when its layout asks for
        // one.
        chainNameTextView.setSelected(true);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        backLayout.setOnClickListener(this);
        symbolSelectLayout.setOnClickListener(this);
        chainSelectLayout.setOnClickListener(this);
        submitLayout.setOnClickListener(this);
        gasOrderText.setOnClickListener(this);
        gasOrderLayout.setOnClickListener(this);
        // Seek changes go to a listener object that holds this activity, so gas updates reach back
        // into the shared fields.
        gasSeekBar.setOnSeekChangeListener(new GasStationSeekListener(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The list is created once and reused; initDexAssets clears it, so repeated calls do not
        // duplicate entries.
        if (dexAssetList == null) {
            dexAssetList = new ArrayList<>();
        }
        Intent intent = getIntent();
        if (intent != null) {
            String coinParam = intent.getStringExtra(AppStringDecoder.decode(-85270008317133L));
            if (!TextUtils.isEmpty(coinParam)) {
                selectedCoin = JsonUtils.fromJsonClass(coinParam, CoinModel.class);
            }
        }
        initDexAssets();
        // The chain coin is applied first so the gas range, rate and amplifier exist before any
        // asset is shown; update is false because no asset has been chosen yet.
        selectCoin(selectedCoin, false);
        // The first payment token is the default and starts the first balance request.
        selectDexAsset(dexAssetList.get(0));
        loadAddGasParams();
    }

    /**
     * Rebuilds the fixed three-entry token list, each entry holding a name, full name and flag
     * drawable.
     */
    private void initDexAssets() {
        dexAssetList.clear();
        DexAssetsItem firstItem = new DexAssetsItem();
        firstItem.setName(AppStringDecoder.decode(-86129001776333L));
        firstItem.setFullName(AppStringDecoder.decode(-86154771580109L));
        firstItem.setFlag(R.drawable.ic_gas_flag_first);
        dexAssetList.add(firstItem);

        DexAssetsItem secondItem = new DexAssetsItem();
        secondItem.setName(AppStringDecoder.decode(-86223491056845L));
        secondItem.setFullName(AppStringDecoder.decode(-86240670926029L));
        secondItem.setFlag(R.drawable.ic_gas_flag_second);
        dexAssetList.add(secondItem);

        DexAssetsItem thirdItem = new DexAssetsItem();
        thirdItem.setName(AppStringDecoder.decode(-86279325631693L));
        thirdItem.setFullName(AppStringDecoder.decode(-86296505500877L));
        thirdItem.setFlag(R.drawable.ic_gas_flag_third);
        dexAssetList.add(thirdItem);
    }

    private void selectDexAsset(DexAssetsItem selectedItem) {
        selectedDex = selectedItem;
        assetIcon.setImageResource(selectedItem.getFlag());
        assetNameTextView.setText(selectedItem.getName());
        chainNameTextView.setText(selectedItem.getFullName());
        // The asset icon and chain name are hidden and the spinner shown until updateSelectedAsset
        // reverses these three views.
        selectedIcon.setVisibility(View.GONE);
        chainFullNameTextView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        loadBalance(selectedItem.getName());
    }

    /**
     * Requests the user's balances for one token name on the I/O scheduler and delivers the result
     * on the main thread as a UserAssets to the assets callback.
     */
    private void loadBalance(String coinName) {
        ApiSubscriber observer = new ApiSubscriber<>(this);
        Map<String, String> params = new HashMap<>();
        params.put(AppStringDecoder.decode(-86330865239245L), coinName);
        observer.setCallback(new GasStationAssetsCallback(this));
        observer.setType(UserAssets.class);
        ApiClient.getInstance(this).create(ApiService.class).getBalanceBySymbol(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Fetches the gas parameter list the same way, handing an AddGasParamsModel to its own
     * callback.
     */
    private void loadAddGasParams() {
        ApiSubscriber observer = new ApiSubscriber<>(this);
        observer.setCallback(new AddGasParamsCallback(this));
        observer.setType(AddGasParamsModel.class);
        ApiClient.getInstance(this).create(ApiService.class).getAddGasParamsList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Rebuilds assetList from the balance response and selects its first entry, or clears the
     * selection when nothing qualifies.
     */
    final void filterAssets(List<SubAssetsVo> tempList) {
        if (assetList == null) {
            assetList = new ArrayList<>();
        }
        assetList.clear();
        if (tempList != null) {
            for (SubAssetsVo subAssetsVo : tempList) {
                // The chain under comparison is normalized only when chainName has text; otherwise
                // the raw empty or null value is compared.
                String tempName = TextUtils.isEmpty(chainName) ? chainName : AppUtils.normalizeChain(chainName);
                String name = AppUtils.normalizeChain(subAssetsVo.getChain());
                String currentSymbol = subAssetsVo.getName();
                // Assets with no positive balance are never offered.
                if (!AppUtils.isGreaterThanZero(subAssetsVo.getCoinValue())) {
                    continue;
                }
                // An asset already on the gas chain is skipped, so paying from the target chain
                // itself is not listed.
                if (TextUtils.equals(tempName, name)) {
                    continue;
                }
                // For the two special symbols, at most one matching asset is added, and break
                // stops the scan there, so later assets in tempList are not examined at all.
                if (TextUtils.equals(currentSymbol, AppStringDecoder.decode(-86360930010317L))) {
                    if (TextUtils.equals(subAssetsVo.getChain(), AppStringDecoder.decode(-86386699814093L))
                            && AppUtils.isGreaterThan(subAssetsVo.getBaseCoinValue(), AppStringDecoder.decode(-86403879683277L))) {
                        assetList.add(subAssetsVo);
                        break;

                    }
                } else if (TextUtils.equals(currentSymbol, AppStringDecoder.decode(-86429649487053L))) {
                    if (TextUtils.equals(subAssetsVo.getChain(), AppStringDecoder.decode(-86446829356237L))
                            || TextUtils.equals(subAssetsVo.getChain(), AppStringDecoder.decode(-86464009225421L))) {
                        assetList.add(subAssetsVo);
                        break;
                    }
                } else {
                    // Any other symbol is kept when its normalized chain is one of the fixed
                    // supported chains, and the scan continues.
                    if (isSupportedChain(subAssetsVo.getChain())) {
                        assetList.add(subAssetsVo);
                    }
                }
            }
        }
        // Selecting index 0 means list order from the server decides the default asset.
        if (assetList.size() > 0) {
            updateSelectedAsset(assetList.get(0));
        } else {
            updateSelectedAsset(null);
        }
    }

    /**
     * Normalizes the chain name, then compares it with a fixed set of nine chain names.
     */
    private boolean isSupportedChain(String currentName) {
        String normalizedChain = AppUtils.normalizeChain(currentName);
        return normalizedChain.equals(AppStringDecoder.decode(-86601448178893L))
                || normalizedChain.equals(AppStringDecoder.decode(-86618628048077L))
                || normalizedChain.equals(AppStringDecoder.decode(-86635807917261L))
                || normalizedChain.equals(AppStringDecoder.decode(-86648692819149L))
                || normalizedChain.equals(AppStringDecoder.decode(-86678757590221L))
                || normalizedChain.equals(AppStringDecoder.decode(-86708822361293L))
                || normalizedChain.equals(AppStringDecoder.decode(-86734592165069L))
                || normalizedChain.equals(AppStringDecoder.decode(-86764656936141L))
                || normalizedChain.equals(AppStringDecoder.decode(-86786131772621L));
    }

    /**
     * Applies a chain coin's gas limits and rate to the seek bar; when update is true it also
     * re-prices the current asset against the new chain.
     */
    private void selectCoin(CoinModel coinModel, boolean update) {
        chainCoin = coinModel;
        if (chainCoin != null) {
            ImageLoadUtils.loadImageSmall(this, chainCoin.getSymbolIconColor(), chainIcon, R.drawable.ic_token_placeholder);
            gasLabelTextView.setText(this.chainCoin.getChainFullName());
            minGas = chainCoin.getSwapGasMin();
            maxGas = chainCoin.getSwapGasMax();
            gasRate = chainCoin.getRate();
            chainName = chainCoin.getChain();
            gasManagerAmplifier = chainCoin.getGasManagerAmplifier();
            gasManagerAddress = chainCoin.getGasManagerAddress();
            // When coinModel is null, minGas, maxGas and the other values keep whatever an earlier
            // call stored, and the tick labels below are built from them.
            gasAmountText = AppUtils.fromRawAmount(chainCoin.getGas(), chainCoin.getDecimal());
        }
        // The step is the gas range divided by a fixed divisor at scale 4. The five labels are
        // min, min plus one, two and three multiples of that step, and max, so the ends always
        // match the seek bar's limits.
        String steps = AppUtils.divideWithScale(AppUtils.subtract(maxGas, minGas),
                AppStringDecoder.decode(-86086052103373L), 4);
        String[] tickTexts = new String[5];
        tickTexts[0] = minGas;
        tickTexts[1] = AppUtils.add(minGas, steps);
        tickTexts[2] = AppUtils.add(minGas, AppUtils.multiply(steps,
                AppStringDecoder.decode(-86094642037965L)));
        tickTexts[3] = AppUtils.add(minGas, AppUtils.multiply(steps,
                AppStringDecoder.decode(-86103231972557L)));
        tickTexts[4] = maxGas;
        gasSeekBar.customTickTexts(tickTexts);
        gasSeekBar.setDecimalScale(4);
        // The seek bar range is the parsed minGas and maxGas, so progress values passed later must
        // fall inside it.
        gasSeekBar.setMin(Float.parseFloat(minGas));
        gasSeekBar.setMax(Float.parseFloat(maxGas));
        // The selected asset is re-applied so the price, cost and notes use the new chain's rate,
        // amplifier, decimals and address.
        if (update) {
            updateSelectedAsset(selectedAsset);
        }
    }

    /**
     * Shows an asset and prices gas in it, or resets the form when asset is null. It reads
     * chainCoin, gasRate and gasManagerAmplifier, so selectCoin must have run first.
     */
    private void updateSelectedAsset(SubAssetsVo asset) {
        selectedIcon.setVisibility(View.VISIBLE);
        chainFullNameTextView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        selectedAsset = asset;
        if (asset != null) {
            rate = asset.getRate();
            // An empty balance falls back to a fixed decoded value so the later comparisons get a
            // number.
            coinValue = TextUtils.isEmpty(selectedAsset.getCoinValue()) ? AppStringDecoder.decode(-86481189094605L) : selectedAsset.getCoinValue();
            chainFullNameTextView.setText(selectedAsset.getChainFullName());
            maxTextView.setText(getString(R.string.format_two, AppUtils.formatBalance(coinValue), selectedDex.getName()));
            ImageLoadUtils.loadImageSmall(this, selectedAsset.getIconColor(), selectedIcon, R.drawable.ic_asset_placeholder);
            // The asset rate is divided by gasRate times the amplifier. With rate 2, gasRate 4 and
            // amplifier 1.25, fiatValueText is 2 / 5 = 0.4, shown with the asset name and the
            // chain coin symbol.
            fiatValueText = AppUtils.divide(rate, AppUtils.multiply(gasRate, gasManagerAmplifier));
            priceText = AppUtils.divide(AppStringDecoder.decode(-86489779029197L), fiatValueText);
            balanceTextView.setText(getString(R.string.format_rate, asset.getName(), AppUtils.formatNumber(fiatValueText), chainCoin.getSymbol()));
            fiatTextView.setText(getString(R.string.format_two, AppUtils.formatNumber(minGas), chainCoin.getSymbol()));
            // The first estimate uses minGas, then is replaced below by either the coin's default
            // gas or a fresh estimate at minGas.
            amountText = AppUtils.multiply(minGas, priceText);
            errorTextView.setText(getString(R.string.format_two, AppUtils.formatNumber(amountText), asset.getName()));
            // Notes join the normalized chain, the gas converted to raw units with the chain
            // coin's decimals, and the chain coin address, using fixed separators.
            notes = AppUtils.normalizeChain(this.chainCoin.getChain())
                    + AppStringDecoder.decode(-86498368963789L) + AppUtils.toRawAmount(minGas, this.chainCoin.getDecimal()) + AppStringDecoder.decode(-86506958898381L) + chainCoin.getAddress();
            // A positive default gas on the chain coin starts the seek bar there; otherwise the
            // bar is moved to minGas and re-estimated.
            if (AppUtils.isGreaterThanZero(gasAmountText)) {
                applyCoinGas();
            } else {
                gasSeekBar.setProgress(Float.parseFloat(minGas));
                updateEstimate(minGas);
            }
        } else {
            // With no asset, all labels get fixed texts, notes and balance are cleared and submit
            // is disabled, so an empty selection cannot be sent.
            maxTextView.setText(AppStringDecoder.decode(-86515548832973L));
            maxTextView.setTextColor(getColor(R.color.text_normal));
            balanceTextView.setText(AppStringDecoder.decode(-86532728702157L));
            fiatTextView.setText(AppStringDecoder.decode(-86549908571341L));
            errorTextView.setText(AppStringDecoder.decode(-86567088440525L));
            notes = null;
            coinValue = null;
            chainFullNameTextView.setText(null);
            selectedIcon.setImageResource(R.drawable.ic_asset_placeholder);
            setSubmitEnabled(false);
        }
    }


    /**
     * Re-prices a chosen gas amount. The cost is gasPrice times priceText; with priceText 2.5 and
     * gas 0.1, amountText is 0.25 of the asset. Any exception stops the update partway and is only
     * printed.
     */
    final void updateEstimate(String gasPrice) {
        try {
            String gasAmount = AppUtils.formatNumber(gasPrice);
            fiatTextView.setText(getString(R.string.format_two, gasAmount, chainCoin.getSymbol()));
            amountText = AppUtils.multiply(gasPrice, priceText);
            errorTextView.setText(getString(R.string.format_two, AppUtils.formatNumber(amountText), selectedAsset.getName()));
            notes = AppUtils.normalizeChain(this.chainCoin.getChain())
                    + AppStringDecoder.decode(-86111821907149L) + AppUtils.toRawAmount(gasPrice, this.chainCoin.getDecimal()) + AppStringDecoder.decode(-86120411841741L) + chainCoin.getAddress();
            // Submit is enabled only when the cost does not exceed the balance.
            boolean isEnabled = !AppUtils.isGreaterThan(amountText, coinValue);
            setSubmitEnabled(isEnabled);
            // The balance label turns to the over-limit color under the same comparison that
            // disables submit.
            maxTextView.setTextColor(AppUtils.isGreaterThan(amountText, coinValue) ? getColor(R.color.text_over_limit) : getColor(R.color.text_normal));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Clickability and background change together, so a disabled button both looks idle and
     * ignores taps.
     */
    final void setSubmitEnabled(boolean enabled) {
        submitLayout.setClickable(enabled);
        submitLayout.setBackgroundResource(enabled ? R.drawable.bg_button_enabled : R.drawable.bg_button_idle);
    }

    // Starts from the gas amount configured on the chain coin
    private void applyCoinGas() {
        gasSeekBar.setProgress(Float.parseFloat(gasAmountText));
        fiatTextView.setText(getString(R.string.format_two, AppUtils.formatNumber(gasAmountText), chainCoin.getSymbol()));
        amountText = AppUtils.multiply(gasAmountText, priceText);
        errorTextView.setText(getString(R.string.format_two, AppUtils.formatNumber(amountText), selectedAsset.getName()));
        notes = AppUtils.normalizeChain(chainCoin.getChain())
                + AppStringDecoder.decode(-86584268309709L) + AppUtils.toRawAmount(gasAmountText, chainCoin.getDecimal()) + AppStringDecoder.decode(-86592858244301L) + chainCoin.getAddress();
        // As in updateEstimate, a cost equal to the balance still allows submit; only a strictly
        // greater cost blocks it.
        maxTextView.setTextColor(getColor(AppUtils.isGreaterThan(amountText, coinValue) ? R.color.text_over_limit : R.color.text_normal));
        setSubmitEnabled(!AppUtils.isGreaterThan(amountText, coinValue));
    }

    /**
     * Handles results only when data is present and the result is OK; the one other case handled
     * is a non-OK result from the NFC signing request.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_SYMBOL_ASSET) {
                // The returned index defaults to 0 and picks a token from dexAssetList, which
                // reloads its balances.
                int position = data.getIntExtra(AppStringDecoder.decode(-85596425831629L), 0);
                selectDexAsset(dexAssetList.get(position));
            } else if (requestCode == REQUEST_CODE_SEARCH_CHAIN) {
                String assetJson = data.getStringExtra(AppStringDecoder.decode(-85647965439181L));
                SubAssetsVo asset = JsonUtils.fromJsonClass(assetJson, SubAssetsVo.class);
                updateSelectedAsset(asset);
            } else if (requestCode == REQUEST_CODE_CHAIN) {
                String coinJson = data.getStringExtra(AppStringDecoder.decode(-85733864785101L));
                CoinModel coin = JsonUtils.fromJsonClass(coinJson, CoinModel.class);
                // A new chain coin is applied with update true so the current asset is re-priced.
                selectCoin(coin, true);
            } else if (requestCode == 0x3EE) {
                String message = data.getStringExtra(AppStringDecoder.decode(-162858592519373L));
                if (!TextUtils.isEmpty(message)) {
                    int userType = FusionApplication.getInstance().getUserType();
                    // User type 4 signs through NFCActivity, which is started with a sign-hash
                    // command, the text as UTF-8 bytes and the task list as JSON, and replies
                    // under 0x7E7.
                    if (userType == 4) {
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra(AppStringDecoder.decode(-88731751957709L), CommandType.CMD_SIGN_HASH.ordinal());
                        intent.putExtra(AppStringDecoder.decode(-88766111696077L), message.getBytes(StandardCharsets.UTF_8));
                        intent.putExtra(AppStringDecoder.decode(-88783291565261L), JsonUtils.toJsonString(taskVoList.getTaskVoList()));
                        intent.putExtra(AppStringDecoder.decode(-88864895943885L), false);
                        intent.setClass(this, NFCActivity.class);
                        startActivityForResult(intent, 0x7E7);
                    } else {
                        // Other user types sign locally with the text as the password.
                        signAndSubmit(message);
                    }
                }

            } else if (requestCode == 0x7E7) {
                // The NFC result carries the signed task list as JSON, which becomes the order.
                String signature = data.getStringExtra(AppStringDecoder.decode(-88933615420621L));
                submitSignedOrder(signature);
            }
        } else {
            // A failed or cancelled NFC signing is reported as a password mismatch.
            if (resultCode != Activity.RESULT_OK && requestCode == 0x7E7)
                showToastById(R.string.password_not_match);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == backLayout) {
            finish();
        } else if (v == symbolSelectLayout) {
            Intent intent = new Intent();
            intent.setClass(this, GasSymbolAssetActivity.class);
            startActivityForResult(intent, REQUEST_CODE_SYMBOL_ASSET);
        } else if (v == chainSelectLayout) {
            //Chain Select
            if (assetList == null) {
                // Nothing opens before balances have been filtered at least once.
                return;
            }
            // The filtered assets travel as JSON inside a nested bundle along with a true flag;
            // the picked asset comes back under REQUEST_CODE_SEARCH_CHAIN.
            Intent intent = new Intent();
            Bundle data = new Bundle();
            data.putString(AppStringDecoder.decode(-145227751769293L), JsonUtils.toJsonString(assetList));
            data.putBoolean(AppStringDecoder.decode(-145270701442253L), true);
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), data);
            intent.setClass(this, SearchChainActivity.class);
            startActivityForResult(intent, REQUEST_CODE_SEARCH_CHAIN);
        } else if (v == gasOrderLayout) {
            // Opening the chain list needs chainList to be set first.
            if (chainList == null) {
                return;
            }
            Intent intent = new Intent();
            Bundle data = new Bundle();
            data.putString(AppStringDecoder.decode(-87580700722381L), JsonUtils.toJsonString(chainList));
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), data);
            intent.setClass(this, GasStationChainActivity.class);
            startActivityForResult(intent, REQUEST_CODE_CHAIN);
        } else if (v == gasOrderText) {
            Intent intent = new Intent().setClass(this, GasOrderActivity.class);
            startActivity(intent);
        } else if (v == submitLayout) {
            // Submit only proceeds with a positive balance; the cost check is enforced earlier by
            // disabling the button.
            boolean hasBalance = AppUtils.isGreaterThanZero(coinValue);
            if (hasBalance) {
                submitTransfer(selectedAsset.getChain(), selectedAsset.getName(), gasManagerAddress, amountText);
            }
        }
    }

    /**
     * Asks the server for transfer tasks that pay amount of fromName on chain abbr to toAddr. The
     * raw amount uses the asset's decimals and goes into the encrypted text, while the plain
     * parameter keeps the decimal amount.
     */
    private void submitTransfer(String abbr, String fromName, String toAddr, String amount) {
        try {
            String sendAmount = AppUtils.toRawAmount(amountText, selectedAsset.getDecimal());
            String cont = fromName + AppStringDecoder.decode(-86811901576397L) + sendAmount + AppStringDecoder.decode(-86820491510989L) + toAddr;
            LogUtils.log(AppStringDecoder.decode(-86829081445581L) + cont);
            // The name, raw amount and address string is encrypted with the RSA public key, and
            // only the ciphertext is sent alongside the plain fields.
            String contString2 = Sollator.pubKeyEncrypt(cont, Sollator.getRsaPublicKeyStr());
            showLoadingDialogDefault(this);
            ApiSubscriber observer = new ApiSubscriber<>(this);
            HashMap<String, Object> params = new HashMap<>();
            params.put(AppStringDecoder.decode(-86889210987725L), abbr);
            params.put(AppStringDecoder.decode(-86914980791501L), fromName);
            params.put(AppStringDecoder.decode(-86945045562573L), toAddr);
            params.put(AppStringDecoder.decode(-86987995235533L), amount);
            params.put(AppStringDecoder.decode(-87013765039309L), contString2);
            params.put(AppStringDecoder.decode(-87061009679565L), false);
            params.put(AppStringDecoder.decode(-87086779483341L), null);
            params.put(AppStringDecoder.decode(-87108254319821L), false);
            // The current notes, which reflect the last gas value chosen, go with the transfer.
            params.put(AppStringDecoder.decode(-87176973796557L), notes);
            // The callback keeps the raw send amount and receives the response as a
            // TransactionTaskVoList.
            observer.setCallback(new GasListCallback(this, sendAmount));
            observer.setType(TransactionTaskVoList.class);
            ApiClient.getInstance(this).create(ApiService.class).getTransferList(JsonUtils.toJsonRequestBody(params))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns true only when the unsigned tasks parse to exactly one entry whose separated parts
     * end in tmpOrderId and whose leading parts match the expected fixed names or the asset's
     * contract address; any other shape gives false. It reads taskVoList, which must be set.
     */
    final boolean isSingleTaskMatch(String tmpOrderId) {
        boolean match = false;
        List<String> subWallets = TransactionSigner.parseUnsignedTasks(this, taskVoList.getTaskVoList());
        if (subWallets.size() == 1) {
            String address = subWallets.get(0);
            if (!TextUtils.isEmpty(address)) {
                String[] addressArray = address.split(AppStringDecoder.decode(-162755513304269L));
                // Two parts: a fixed name compared without case, then the order id.
                if (addressArray.length == 2) {
                    match = AppUtils.equalsIgnoreCase(addressArray[0], AppStringDecoder.decode(-87211333534925L)) && TextUtils.equals(addressArray[1], tmpOrderId);
                } else if (addressArray.length > 2) {
                    String amliFile = addressArray[0];
                    String dexName = addressArray[1];
                    String toAddress = addressArray[2];
                    match = AppUtils.equalsIgnoreCase(amliFile, selectedAsset.getContactAddress()) && AppUtils.equalsIgnoreCase(dexName, AppStringDecoder.decode(-87396017128653L)) && TextUtils.equals(toAddress, tmpOrderId);
                }
            }
        }
        return match;
    }

    /**
     * Posts the signed order with a loading dialog; the payment result goes to the payment
     * callback on the main thread.
     */
    private void submitOrder5(OrderSubmitRequest orderSubmitRequest) {
        showLoadingDialogDefault(this);
        ApiSubscriber observer = new ApiSubscriber<>(this);
        observer.setCallback(new GasStationPaymentCallback(this));
        observer.setType(PaymentResultModel.class);
        ApiClient.getInstance(this).create(ApiService.class).submitOrder(JsonUtils.toJsonRequestBody(orderSubmitRequest))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Builds an order from the selected asset, tempOrderId and notes, with the task list parsed
     * from the NFC signature JSON; if parsing gives null nothing is sent and the button is left as
     * it was.
     */
    private void submitSignedOrder(String mpcSignature) {
        OrderSubmitRequest orderSubmitRequest = new OrderSubmitRequest();
        orderSubmitRequest.setChain(selectedAsset.getChain());
        orderSubmitRequest.setSymbol(selectedAsset.getName());
        orderSubmitRequest.setOrderType(1);
        orderSubmitRequest.setTempOrderId(tempOrderId);
        orderSubmitRequest.setNotes(notes);

        List<OrderSubmitItemRequest> itemList = (List<OrderSubmitItemRequest>) JsonUtils.fromJsonType(mpcSignature,
                new GasStationOrderItemListToken(this).getType());
        if (itemList != null) {
            // Submit is disabled before sending so another tap cannot post the same order again
            // while it is pending.
            setSubmitEnabled(false);
            orderSubmitRequest.setTaskList(itemList);
            submitOrder5(orderSubmitRequest);
        }
    }

    /**
     * Restores the HD wallet from the session key and the given password, signs the transfer tasks
     * locally and submits them as an order of type 1.
     */
    public void signAndSubmit(String passwordText) {
        HDWallet wallet = WalletUtils.restoreWallet(FusionApplication.getInstance().getSessionKey(), passwordText);

        OrderSubmitRequest orderSubmitRequest = new OrderSubmitRequest();
        orderSubmitRequest.setChain(selectedAsset.getChain());
        orderSubmitRequest.setSymbol(selectedAsset.getName());
        orderSubmitRequest.setOrderType(1);
        orderSubmitRequest.setTempOrderId(tempOrderId);
        orderSubmitRequest.setNotes(notes);
        // A null result from signing means no order is sent and the submit button stays as it was.
        List<OrderSubmitItemRequest> itemList = TransactionSigner.signTasksNoModel(this, wallet, taskVoList.getTaskVoList());
        if (itemList != null) {
            setSubmitEnabled(false);
            orderSubmitRequest.setTaskList(itemList);
            submitOrder5(orderSubmitRequest);
        }
    }
}
