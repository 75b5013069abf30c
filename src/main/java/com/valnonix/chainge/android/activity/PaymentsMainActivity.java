/*
 * Drives a send screen that requests asset data with getBalanceBySymbol, shows the asset, chain
 * and usable balance, takes an amount plus a second text field that is checked as an address, and
 * forwards all of it to a confirm or address screen. The response reaches PaymentsAssetsCallback,
 * and applyAssetDetail fills the asset views and picks a sub asset through applySubAsset, which
 * sets maxAmount, decimal and exchangeRate. onClick opens the asset picker, chain picker and
 * scanner with request codes 1003, 2255 and 1005, and onActivityResult routes each result back
 * into that state. The view lookups in onCreate2 must run before onRestoreState and initData,
 * which use those views.
 */
package com.valnonix.chainge.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.AssetsDetailModel;
import com.valnonix.chainge.android.entity.DexAssetsItem;
import com.valnonix.chainge.android.entity.SubAssetsVo;
import com.valnonix.chainge.android.entity.UserAssets;
import com.valnonix.chainge.android.view.EditTextView;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import strings.AppStringDecoder;
import app.util.AppUtils;
import app.util.ImageLoadUtils;
import app.util.JsonUtils;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import app.callback2.ApiClient;
import com.valnonix.chainge.android.api.ApiService;
import app.callback2.ApiSubscriber;

public class PaymentsMainActivity extends FusionBaseActivity implements View.OnClickListener {

    ImageView clearIconView, assetIconView, scanIconView;
    View scanDivider;
    TextView balanceLabel, rateLabel, assetNameLabel;
    EditTextView amountEditView;
    /**
     * Chains of the current asset, kept so the chain picker can be sent the whole list as JSON.
     */
    private List<SubAssetsVo> subAssetsList;
    /**
     * The chain in use. Confirming does nothing while this is null, which is the case until a sub
     * asset has been applied.
     */
    private SubAssetsVo selectedSubAsset;
    private EditText amountInput, memoInput;
    private Bundle extrasBundle;
    private TextView amountTabLabel, assetNameView, assetFullNameView, assetTabLabel, chainNameView, chainNameLabel;
    private LinearLayout backLayout, assetSelectLayout, amountTabLayout, assetTabLayout, confirmLayout, scanLayout;
    private RelativeLayout searchLayout;
    private String assetName, assetFullName, initialAmount, initialChain, convertedAmount;
    /**
     * inputAmount is the amount that confirm checks, and maxAmount is the usable balance from
     * applySubAsset. Both are package-private, so other code in this package can write them as
     * well.
     */
    String inputAmount, maxAmount;
    /**
     * Decimal places used to format the balance. It stays 6 until an asset detail supplies its own
     * value.
     */
    private int showDecimal = 6;
    /**
     * Decimal count of the selected chain, copied from the sub asset each time one is applied.
     */
    int decimal = 6;
    private ImageView assetIconImage, chainIconView;
    private String assetIconUrl, exchangeRate;
    private LinearLayout stepLayoutA, stepLayoutB;
    private ProgressBar balanceProgress, stepProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payments_main);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        // Binds every view once. Later lifecycle steps register listeners on these views and write
        // into them.
        dismissProgress();
        AppUtils.setStatusBarColor(PaymentsMainActivity.this, R.color.white, true);

        backLayout = findViewById(R.id.backLayout);
        amountTabLayout = findViewById(R.id.amountTabLayout);
        assetTabLayout = findViewById(R.id.assetSelectLayout);
        stepLayoutB = findViewById(R.id.stepLayoutB);
        chainIconView = findViewById(R.id.chainIconView);
        chainNameView = findViewById(R.id.chainNameView);
        stepProgress = findViewById(R.id.stepProgress);
        balanceProgress = findViewById(R.id.progressBar1);
        stepLayoutA = findViewById(R.id.stepLayoutA);
        amountEditView = findViewById(R.id.amountEditView);
        assetTabLabel = findViewById(R.id.assetTabLabel);
        searchLayout = findViewById(R.id.assetNameLayout);
        amountTabLabel = findViewById(R.id.amountTabLabel);
        clearIconView = findViewById(R.id.clearIconView);
        assetSelectLayout = findViewById(R.id.assetSelectLayout);
        assetIconImage = findViewById(R.id.assetIconImage);
        assetNameView = findViewById(R.id.assetNameView);
        assetFullNameView = findViewById(R.id.assetFullNameView);
        rateLabel = findViewById(R.id.rateLabel);
        balanceLabel = findViewById(R.id.balanceLabel);
        assetNameLabel = findViewById(R.id.assetNameLabel);
        amountInput = findViewById(R.id.amountInput);
        scanDivider = findViewById(R.id.scanBalanceDivider);
        scanIconView = findViewById(R.id.scanIconView);
        scanLayout = findViewById(R.id.scanLayout);
        assetIconView = findViewById(R.id.assetIconView);
        chainNameLabel = findViewById(R.id.chainNameLabel);
        memoInput = findViewById(R.id.memoInput);
        confirmLayout = findViewById(R.id.confirmLayout);
        // Selecting the full-name view is what lets a marquee-style TextView scroll text that is
        // too long for it.
        assetFullNameView.setSelected(true);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        // Listeners are registered here, after onCreate2 has found the views. The saved state
        // bundle is not read.
        backLayout.setOnClickListener(this);
        assetTabLabel.setOnClickListener(this);
        assetSelectLayout.setOnClickListener(this);
        confirmLayout.setOnClickListener(this);
        stepLayoutB.setOnClickListener(this);
        amountEditView.setOnFocusChangeListener((v, hasFocus) -> onAmountFocusChanged(v, hasFocus));
        amountEditView.setOnKeyBoardHideListener((keyCode, event) -> onKeyboardHide(keyCode, event));
        // Two separate watchers are used: one for the amount view and one for the text in
        // amountInput.
        amountEditView.addTextChangedListener(new PaymentAmountWatcher(this));
        scanLayout.setOnClickListener(this);
        amountInput.addTextChangedListener(new PaymentsSearchWatcher(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Reads the starting asset, the prefill for amountInput and the preferred chain from the
        // intent's nested bundle.
        Intent intent = getIntent();
        if (intent != null) {
            extrasBundle = intent.getBundleExtra(AppStringDecoder.decode(-116996931732685L));
            if (extrasBundle != null) {
                assetName = extrasBundle.getString(AppStringDecoder.decode(-125273333712077L));
                initialAmount = extrasBundle.getString(AppStringDecoder.decode(-125342053188813L));
                initialChain = extrasBundle.getString(AppStringDecoder.decode(-125393592796365L));
            }
        }
        // After this, extrasBundle is never null, because onClick writes into it without checking.
        if (extrasBundle == null) {
            extrasBundle = new Bundle();
        }
        // The balance is loaded even if no asset name arrived. loadBalance then sends a fallback
        // value instead of an empty one.
        loadBalance(assetName);
        if (!TextUtils.isEmpty(initialAmount)) {
            amountInput.setText(initialAmount);
        }
    }

    /**
     * Maps a step state to colours: 1 normal, 2 profit colour, 3 loss colour, and any other value
     * info blue. Only state 3 also highlights the row and moves focus back to the field. onClick
     * passes 2 when the address is valid and 3 when it is not.
     */
    final void updateStepState(int state) {
        amountInput.setTextColor(state == 1 ? getColor(R.color.text_normal) : (state == 2 ?
                getColor(R.color.text_profit) : (state == 3 ? getColor(R.color.text_loss) : getColor(R.color.text_info_blue))));
        stepLayoutA.setBackgroundResource(state == 3 ? R.drawable.bg_step_active : R.drawable.bg_input_row);
        if (state == 3) amountInput.requestFocus();
    }

    /**
     * Null input leaves the screen unchanged. Otherwise it replaces the asset name, icon and
     * showDecimal, then picks a chain. It applies the chain that matches initialChain if there is
     * one, or the first chain when no preference was given. If a preference was given and nothing
     * matches, no chain is applied, so selectedSubAsset stays as it was.
     */
    final void applyAssetDetail(AssetsDetailModel assetsModel) {
        if (assetsModel != null) {
            stepProgress.setVisibility(View.GONE);
            assetNameView.setVisibility(View.VISIBLE);
            assetIconUrl = assetsModel.getIcon();
            assetName = assetsModel.getName();
            assetFullName = assetsModel.getFullName();
            showDecimal = assetsModel.getShowDecimal();
            ImageLoadUtils.loadImageMedium(PaymentsMainActivity.this, assetIconUrl, assetIconImage, R.drawable.ic_asset_placeholder);
            assetNameView.setText(assetName);
            assetFullNameView.setText(assetFullName);
            assetNameLabel.setText(getString(R.string.send_symobl_address, assetName));
            amountInput.setHint(getString(R.string.send_symobl_address, assetName));
            subAssetsList = assetsModel.getSubAssetsVoList();
            if (subAssetsList != null && subAssetsList.size() > 0) {
                if (!TextUtils.isEmpty(initialChain)) {
                    for (SubAssetsVo assetsVo : subAssetsList) {
                        if (TextUtils.equals(assetsVo.getChain(), initialChain)) {
                            applySubAsset(assetsVo);
                            break;
                        }
                    }
                } else {
                    applySubAsset(subAssetsList.get(0));
                }
            }
        }
    }


    /**
     * Makes a sub asset current and resets the amount. The coin value may first be replaced from
     * AppUtils for particular asset and chain names. The usable balance is that value minus the
     * sub asset's subtract amount, and decoded fallbacks are used when either step gives an
     * invalid amount. The result becomes maxAmount, which the balance label shows after formatting
     * to showDecimal places.
     */
    private void applySubAsset(SubAssetsVo subAssetsVo) {
        String chainFullName = subAssetsVo.getChainFullName();
        if (AppUtils.isSameText(AppStringDecoder.decode(-126772277298381L), assetName)
                && AppUtils.isSameText(AppStringDecoder.decode(-126793752134861L), chainFullName)) {
            subAssetsVo.setCoinValue(AppUtils.getDefaultCoinValue());
        } else if (AppUtils.isSameText(AppStringDecoder.decode(-126815226971341L), chainFullName)) {
            subAssetsVo.setCoinValue(AppUtils.getCoinValue(assetName));
        }
        balanceProgress.setVisibility(View.GONE);
        // Clearing inputAmount forces the user to re-enter an amount after a chain change, so an
        // amount checked against the old chain's balance is not carried over.
        inputAmount = null;
        amountEditView.setText(AppStringDecoder.decode(-126845291742413L));
        chainNameView.setVisibility(View.VISIBLE);
        chainIconView.setVisibility(View.VISIBLE);
        selectedSubAsset = subAssetsVo;
        String coinValue = subAssetsVo.getCoinValue();
        String useBalance = AppUtils.isValidAmount(coinValue) ?
                AppUtils.subtract(coinValue, subAssetsVo.getSubtract()) : AppStringDecoder.decode(-126849586709709L);
        maxAmount = !AppUtils.isValidAmount(useBalance) ? AppStringDecoder.decode(-126858176644301L) : useBalance;
        decimal = subAssetsVo.getDecimal();
        // For one particular chain the rate comes from AppUtils by asset name. Every other chain
        // uses the rate stored on the sub asset. showConvertedAmount later multiplies by this
        // rate.
        exchangeRate = AppUtils.isSameText(chainFullName, AppStringDecoder.decode(-126866766578893L)) ? AppUtils.getRate(assetName) : subAssetsVo.getRate();
        chainNameView.setText(chainFullName);
        chainNameLabel.setText(getString(R.string.addressMandatorily, subAssetsVo.getChainFullName()));
        ImageLoadUtils.loadImageMedium(PaymentsMainActivity.this, subAssetsVo.getIconColor(), chainIconView, R.drawable.ic_asset_placeholder);
        String balanceAmount = AppUtils.isValidAmount(maxAmount) ? AppUtils.formatDecimal(maxAmount, showDecimal) : AppStringDecoder.decode(-126896831349965L);
        balanceLabel.setText(getString(R.string.format_two, balanceAmount, assetName));
        // The memo field is shown only for chains that AppUtils reports as needing one. onClick
        // sends memo text only while the field is visible.
        memoInput.setVisibility(AppUtils.isMemoChain(subAssetsVo.getChain()) ? View.VISIBLE : View.GONE);
    }

    /**
     * Dropping focus when the keyboard hides runs onAmountFocusChanged(false), which restores the
     * idle backgrounds.
     */
    private void onKeyboardHide(int keyCode, KeyEvent event) {
        amountEditView.clearFocus();
    }

    /**
     * Switches the rows between focused and idle backgrounds. On focus, the cursor moves to the
     * end only when an amount already exists, so typing continues after it.
     */
    private void onAmountFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            assetTabLayout.setBackgroundResource(R.drawable.bg_input_row);
            stepLayoutB.setBackgroundResource(R.drawable.bg_input_row);
            amountEditView.setTextColor(getColor(R.color.text_profit));
            amountTabLayout.setBackgroundResource(R.drawable.bg_amount_tab_focused);
            searchLayout.setBackgroundResource(R.drawable.bg_search_focused);
            if (!TextUtils.isEmpty(inputAmount)) {
                amountEditView.setSelection(amountEditView.getText().length());
            }
        } else {
            amountEditView.setTextColor(getColor(R.color.text_normal));
            amountTabLayout.setBackgroundResource(R.drawable.bg_input_row);
            assetTabLayout.setBackgroundResource(R.drawable.bg_tab_idle);
            stepLayoutB.setBackgroundResource(R.drawable.bg_tab_idle);
            searchLayout.setBackgroundResource(R.drawable.bg_search_normal);
        }
    }

    /**
     * Shows the balance spinner and hides the chain views until a sub asset is applied again. The
     * request runs on the io scheduler and is observed on the main thread, so the callback may
     * update views directly.
     */
    private void loadBalance(String assets) {
        balanceProgress.setVisibility(View.VISIBLE);
        chainNameView.setVisibility(View.GONE);
        chainIconView.setVisibility(View.GONE);
        final ApiSubscriber<UserAssets> subscriber = new ApiSubscriber(PaymentsMainActivity.this);
        Map<String, String> paramMap = new HashMap<>();
        // An empty or null asset name is replaced by a decoded fallback, so the request parameter
        // is never empty.
        paramMap.put(AppStringDecoder.decode(-126905421284557L), TextUtils.isEmpty(assets) ? AppStringDecoder.decode(-126935486055629L) : assets);
        subscriber.setCallback(new PaymentsAssetsCallback(PaymentsMainActivity.this));
        subscriber.setType(UserAssets.class);
        ApiClient.getInstance(PaymentsMainActivity.this)
                .create(ApiService.class)
                .getBalanceBySymbol(paramMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * Empty input resets the label to a fixed decoded text. Otherwise the label shows a decoded
     * prefix followed by the formatted product of the input and exchangeRate.
     */
    final void showConvertedAmount(String addon) {
        if (TextUtils.isEmpty(addon)) {
            amountTabLabel.setText(AppStringDecoder.decode(-126956960892109L));
            return;
        }
        convertedAmount = AppUtils.multiply(addon, exchangeRate);
        String valueTxt = AppStringDecoder.decode(-126969845793997L) + AppUtils.formatValue(convertedAmount);
        amountTabLabel.setText(valueTxt);
    }


    // Shrinks the amount text for long values
    final void adjustAmountTextSize(String amount) {
        // Shrinks the text by two units for every five characters. At 15 characters or fewer the
        // size stays 28. At 16 characters 16/5 = 3, giving 22. At 20 characters the size is 28 - 8
        // = 20.
        if (amount.length() > 15) {
            int i = amount.length() / 5;
            amountEditView.setTextSize(28 - i * 2);
        } else {
            amountEditView.setTextSize(28);
        }
    }

    /**
     * Callers must pass non-null text. Confirm checks for empty text before calling, because a
     * null here would throw an exception that is not NumberFormatException.
     */
    private static boolean isZeroOrInvalidAmount(String amount) {
        try {
            return new BigDecimal(amount).compareTo(BigDecimal.ZERO) == 0;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    @Override
    public void onClick(View v) {
        // Each branch compares the clicked view by identity against a field, so only the
        // registered views do anything.
        if (v == backLayout) {
            finish();
        } else if (v == assetTabLabel && maxAmount != null) {
            // Taps on this label fill in the full usable balance. Because inputAmount then equals
            // maxAmount exactly, confirm later sends true for the whole-balance flag.
            inputAmount = maxAmount;
            amountEditView.setText(inputAmount);
            clearIconView.setVisibility(View.GONE);
            rateLabel.setTextColor(getColor(R.color.text_label));
            balanceLabel.setTextColor(getColor(R.color.text_label));
            adjustAmountTextSize(inputAmount);
        } else if (v == assetSelectLayout) {
            Intent intent = new Intent();
            // The current asset name goes into the shared extras so the picker knows it. The
            // picker's reply comes back under request code 1003.
            extrasBundle.putString(AppStringDecoder.decode(-145652953531597L), assetName);
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), extrasBundle);
            intent.setClass(PaymentsMainActivity.this, SearchDexAssetActivity.class);
            startActivityForResult(intent, 1003);
        } else if (v == stepLayoutB) {
            Intent intent = new Intent();
            // The chain picker receives the full sub asset list as JSON, and its chosen
            // SubAssetsVo comes back under request code 2255.
            extrasBundle.putString(AppStringDecoder.decode(-145227751769293L), JsonUtils.toJsonString(subAssetsList));
            extrasBundle.putBoolean(AppStringDecoder.decode(-145317946082509L), true);
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), extrasBundle);
            intent.setClass(PaymentsMainActivity.this, SearchChainActivity.class);
            startActivityForResult(intent, 2255);
        } else if (v == this.scanLayout) {
            // When amountInput already has text, this tap resets it with a decoded constant and
            // re-enables it instead of scanning. The scanner opens only when the field is empty
            // and permission check 33 passes.
            if (!TextUtils.isEmpty(amountInput.getText())) {
                amountInput.setEnabled(true);
                amountInput.setText(AppStringDecoder.decode(-125711420376269L));
            } else {
                if (!AppUtils.checkPermission(PaymentsMainActivity.this, 33, AppStringDecoder.decode(-125715715343565L))) {
                    showToastById(R.string.toast_not_permission);
                    return;
                } else {
                    Intent intent = new Intent();
                    intent.setClass(PaymentsMainActivity.this, ScanActivity.class);
                    startActivityForResult(intent, 1005);
                }
            }
        } else if (v == confirmLayout) {
            // Confirming needs a non-empty, non-zero amount. compareTo is used rather than equals
            // so that "0.00" also counts as zero. Text that is not a number is treated like an
            // empty amount.
            if (TextUtils.isEmpty(inputAmount) || isZeroOrInvalidAmount(inputAmount)) {
                // Making the amount view focusable again before requesting focus lets focus land
                // there even if it was made unfocusable elsewhere.
                amountEditView.setFocusable(true);
                amountEditView.setFocusableInTouchMode(true);
                amountEditView.requestFocus();
                return;
            }
            if (selectedSubAsset == null) return;
            String addon = amountInput.getText().toString();
            // Text in amountInput is validated for the selected chain and goes straight to the
            // confirm screen. An empty field goes to the address-entry screen, using extrasBundle
            // so the earlier extras are carried along.
            if (!TextUtils.isEmpty(addon)) {
                boolean isBalanceValid = AppUtils.isValidAddress(selectedSubAsset.getChain(), addon);
                updateStepState(isBalanceValid ? 2 : 3);
                if (!isBalanceValid) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString(AppStringDecoder.decode(-161956649387213L), addon);
                bundle.putString(AppStringDecoder.decode(-161892224877773L), selectedSubAsset.getChain());
                bundle.putString(AppStringDecoder.decode(-161917994681549L), selectedSubAsset.getChainFullName());
                bundle.putInt(AppStringDecoder.decode(-162179987686605L), selectedSubAsset.getDecimal());
                bundle.putString(AppStringDecoder.decode(-162235822261453L), selectedSubAsset.getContactAddress());
                bundle.putString(AppStringDecoder.decode(-161999599060173L), assetName);
                bundle.putString(AppStringDecoder.decode(-162029663831245L), inputAmount);
                // The flag is a plain string comparison, so an amount typed as 1.50 against a
                // balance of 1.5 gives false.
                bundle.putBoolean(AppStringDecoder.decode(-162076908471501L), TextUtils.equals(inputAmount, maxAmount));
                bundle.putString(AppStringDecoder.decode(-162128448079053L), memoInput.getVisibility() == View.VISIBLE ?
                        memoInput.getText().toString() : AppStringDecoder.decode(-126261176190157L));
                openActivityWithBundle(TransferConfirmActivity.class, bundle);
            } else {
                extrasBundle.putString(AppStringDecoder.decode(-43333947638989L), selectedSubAsset.getChain());
                extrasBundle.putString(AppStringDecoder.decode(-43402667115725L), assetName);
                extrasBundle.putString(AppStringDecoder.decode(-126321305732301L), assetIconUrl);
                extrasBundle.putString(AppStringDecoder.decode(-43432731886797L), inputAmount);
                extrasBundle.putBoolean(AppStringDecoder.decode(-126432974881997L), TextUtils.equals(inputAmount, maxAmount));
                extrasBundle.putInt(AppStringDecoder.decode(-43999667569869L), selectedSubAsset.getDecimal());
                extrasBundle.putString(AppStringDecoder.decode(-44055502144717L), selectedSubAsset.getContactAddress());
                openActivityWithBundle(PaymentSendAddressActivity.class, extrasBundle);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denied permission always shows a toast, whatever the request code. Only code 33 then
        // opens the scanner, using the same 1005 code as the click path.
        if (!AppUtils.isAllGranted(grantResults)) {
            showToastById(R.string.toast_not_permission);
            return;
        }
        if (requestCode == 33) {
            startActivityForResult(new Intent(PaymentsMainActivity.this, ScanActivity.class), 1005);
        }
    }

    public void handleScanResult(String scanResult) {
        // A result with the decoded prefix is split on a decoded separator and needs at least four
        // parts. If the first part matches a decoded value, the second part goes into amountInput.
        // Other results are run through AppUtils.parseAddress.
        if (!TextUtils.isEmpty(scanResult) && scanResult.startsWith(AppStringDecoder.decode(-106109189637325L))) {
            String[] quoteParams = scanResult.substring(AppStringDecoder.decode(-106109189637325L).length())
                    .split(AppStringDecoder.decode(-96557182371021L));
            if (quoteParams == null || quoteParams.length < 4) return;
            if (TextUtils.equals(quoteParams[0], AppStringDecoder.decode(-96591542109389L))) {
                amountInput.setText(quoteParams[1]);
            }
        } else {
            amountInput.setText(AppUtils.parseAddress(scanResult));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored. Every accepted result carries
        // its JSON or text in the same decoded extra key, except scan results, which use their own
        // key.
        if (data != null && resultCode == RESULT_OK) {
            String bundleJson = data.getStringExtra(AppStringDecoder.decode(-126630543377613L));
            if (requestCode == 1003) {
                // The amount is cleared before the name check, so picking the same asset again
                // still resets the amount but skips reloading.
                this.inputAmount = null;
                amountEditView.setText(AppStringDecoder.decode(-126716442723533L));
                DexAssetsItem assetsItem = JsonUtils.fromJsonClass(bundleJson, DexAssetsItem.class);
                if (TextUtils.equals(assetsItem.getName(), assetName)) return;
                assetIconUrl = assetsItem.getIcon();
                assetName = assetsItem.getName();
                assetFullName = assetsItem.getFullName();
                ImageLoadUtils.loadImageMedium(PaymentsMainActivity.this, assetIconUrl, assetIconImage, R.drawable.ic_asset_placeholder);
                assetNameView.setText(assetName);
                assetFullNameView.setText(assetFullName);
                assetNameLabel.setText(getString(R.string.send_symobl_address, assetName));
                amountInput.setHint(getString(R.string.send_symobl_address, assetName));
                // The old balance is cleared right away, so it is not shown next to the new asset
                // while loadBalance is in flight.
                balanceLabel.setText(null);
                loadBalance(assetsItem.getName());
            } else if (requestCode == 2255) {
                SubAssetsVo subAssetsVo = JsonUtils.fromJsonClass(bundleJson, SubAssetsVo.class);
                // applySubAsset sets selectedSubAsset too, so this assignment repeats it; applying
                // also resets the amount and recomputes maxAmount for the new chain.
                selectedSubAsset = subAssetsVo;
                applySubAsset(subAssetsVo);
            } else if (requestCode == 1005) {
                handleScanResult(data.getStringExtra(AppStringDecoder.decode(-144106765305037L)));
            }
        }
    }
}
