/*
 * Lets the user choose a holding and an amount to pay in one of three modes: plain assets,
 * time-locked balances, or call/put option balances. The choice is then handed to the next payment
 * screen. The launch bundle sets the starting tab, asset and wallet. initData checks the matching
 * tab, then fetches balances from ApiService on an io thread and delivers them on the main thread
 * through PaymentsMainAssetsCallback. selectAsset copies the balance, decimals and rates for the
 * checked tab into fields that updateSubmitButton, updateReceiveAmount and the click handlers read
 * later. The picker screen returns a new asset through onActivityResult.
 */
package com.valnonix.chainge.android.activity;

import app.util.AppUtils;
import app.util.DateUtils;
import app.util.ImageLoadUtils;
import app.util.JsonUtils;
import app.util.LogUtils;
import strings.AppStringDecoder;
import app.callback2.ApiSubscriber;
import com.valnonix.chainge.android.api.ApiService;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.SubAssetsVo;
import com.valnonix.chainge.android.entity.UserAssets;
import com.valnonix.chainge.android.entity.WealthAssets;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import app.callback2.ApiClient;

/**
 * The activity is its own click listener, so one onClick handles every control by comparing the
 * tapped view against the stored view references.
 */
public class PaymentsMainActivityOld extends FusionBaseActivity implements View.OnClickListener {

    /**
     * The amount that submit forwards. The max button sets it to the balance, and tab switches or
     * a new asset pick clear it. updateSubmitButton's validity test reads this field.
     */
    String inputAmount;
    /**
     * Mirrors coinValue for the selected holding. It is the upper bound for a valid amount and the
     * value the max button fills in.
     */
    String balance;
    private Bundle extras;
    /**
     * Precision passed on at submit. It comes from the asset for send and time lock, and is fixed
     * at 18 on the options tab.
     */
    int decimals = 6;
    /**
     * isReadOnly hides the arrow and disables the asset row. isContactFlow sends submit to the
     * contact screen instead of the address screen.
     */
    private boolean isReadOnly, isContactFlow;
    private String walletId;
    private String lockStartTime;
    private String icon;
    private String name;
    private String fullName;
    private String chain;
    private TextView primaryAmountText;
    private TextView secondaryAmountText;
    private String rate;
    TextView maxLabelStart, maxLabelEnd;
    /**
     * The list last given to applyAssets. The asset picker receives it as JSON, and an empty list
     * blocks the picker.
     */
    private List<WealthAssets> assetList = new ArrayList<>();
    private int currentTab = 1; // 1 assets tab, 2 time lock tab, 3 or 4 options tab
    private String coinValue;
    private String walletAddress;
    private String savedAssetName;
    private TextView receiveAmountText;
    private String receiveAmount;
    private TextView maxButton;
    private LinearLayout assetSelectLayout;
    private ImageView arrowIcon;
    private EditText memoInput;
    EditText amountInput;
    ImageView clearIcon;
    private LinearLayout backLayout, submitButton;
    private ImageView assetIconView;
    private CheckedTextView tabOne, tabTwo, tabThree;
    /**
     * Read from the launch bundle and from the picker result. Tapping the options tab resets it to
     * 3.
     */
    private int optionType = 3; // 3 call, 4 put
    private String callOptionRate, putOptionRate;
    private String optionPairKey;
    private String toAddress;
    List<WealthAssets> allAssets = new ArrayList<>();
    /**
     * Stays 0 when the launch bundle lacks it. In that case the tabs keep their layout state and
     * currentTab stays 1.
     */
    private int selectType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_main_new);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.white, true);
        backLayout = findViewById(R.id.backBtnLayout);
        tabOne = findViewById(R.id.tabOne);
        tabTwo = findViewById(R.id.tabTwo);
        tabThree = findViewById(R.id.tabThree);
        amountInput = findViewById(R.id.inputAmountView);
        maxButton = findViewById(R.id.maxButton);
        receiveAmountText = findViewById(R.id.receiveAmountText);
        memoInput = findViewById(R.id.memoInputText);
        clearIcon = findViewById(R.id.clearIcon);
        assetSelectLayout = findViewById(R.id.assetSelectLayout);
        arrowIcon = findViewById(R.id.arrowIcon);
        assetIconView = findViewById(R.id.assetIcon);
        primaryAmountText = findViewById(R.id.fullNameText);
        secondaryAmountText = findViewById(R.id.nameText);
        maxLabelStart = findViewById(R.id.maxLabelStart);
        maxLabelEnd = findViewById(R.id.maxLabelEnd);
        submitButton = findViewById(R.id.submitButton);
        // Gives the amount field focus at start so typing goes straight into it.
        amountInput.setFocusable(true);
        amountInput.setFocusableInTouchMode(true);
        amountInput.requestFocus();
    }


    @Override
    public void initListener(Bundle savedInstanceState) {
        backLayout.setOnClickListener(this);
        tabOne.setOnClickListener(this);
        tabTwo.setOnClickListener(this);
        tabThree.setOnClickListener(this);
        maxButton.setOnClickListener(this);
        assetSelectLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        amountInput.addTextChangedListener(new PaymentsAmountTextWatcher(this));
        assetSelectLayout.setClickable(!isReadOnly);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            // This nested bundle object is kept and mutated later. The picker and submit paths put
            // values into it and pass it on, so entries accumulate across clicks.
            extras = intent.getBundleExtra(AppStringDecoder.decode(-116996931732685L));
            if (extras != null) {
                savedAssetName = extras.getString(AppStringDecoder.decode(-125273333712077L));
                walletId = extras.getString(AppStringDecoder.decode(-127515306640589L));
                walletAddress = extras.getString(AppStringDecoder.decode(-127541076444365L));
                isContactFlow = extras.getBoolean(AppStringDecoder.decode(-127592616051917L), false);
                isReadOnly = extras.getBoolean(AppStringDecoder.decode(-127661335528653L), false);
                selectType = extras.getInt(AppStringDecoder.decode(-127742939907277L), 0);
                // Defaults to 3, call. For the currentTab line below: selectType 3 with optionType
                // 4 gives currentTab 4, and selectType 0 leaves it at 1.
                optionType = extras.getInt(AppStringDecoder.decode(-127807364416717L), 3);
                // currentTab follows the select type for send and time lock, and the option type on the options tab.
                currentTab = (selectType == 1 || selectType == 2) ? selectType : (selectType > 0 ? optionType : currentTab);
            }
        }
        arrowIcon.setVisibility(isReadOnly ? View.GONE : View.VISIBLE);

        // With selectType 0 no tab is changed here, so the layout's checked state decides which
        // branch selectAsset takes.
        if (selectType > 0) {
            tabOne.setChecked(selectType == 1);
            tabOne.setTextColor((selectType == 1) ? getColor(R.color.white) : getColor(R.color.color_AAAAAA));
            tabTwo.setChecked(selectType == 2);
            tabTwo.setTextColor((selectType == 2) ? getColor(R.color.white) : getColor(R.color.color_AAAAAA));
            // Select types 3 and 4 both check the options tab, with the call/put choice carried in
            // optionType.
            tabThree.setChecked(selectType == 3 || selectType == 4);
            tabThree.setTextColor((selectType == 3 || selectType == 4) ? getColor(R.color.white) : getColor(R.color.color_AAAAAA));
        }

        // Runs after the tab states are set, because selectAsset, reached through the callback,
        // branches on which tab is checked.
        loadUserAssets();
    }

    /**
     * The request subscribes on the io scheduler and observes on the main thread, so the callback
     * can update views directly.
     */
    private void loadUserAssets() {
        ApiSubscriber<UserAssets> apiSubscriber = new ApiSubscriber<>(this);
        apiSubscriber.setCallback(new PaymentsMainAssetsCallback(this));
        apiSubscriber.setType(UserAssets.class);
        ApiClient.getInstance(this).create(ApiService.class).getBalance().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(apiSubscriber);

    }

    /**
     * Stores the list and selects one entry: the asset named savedAssetName if present, otherwise
     * the first.
     */
    final void applyAssets(List<WealthAssets> assetList) {
        this.assetList = assetList;
        // A null or empty list clears balance, so updateSubmitButton cannot mark any amount valid
        // until assets arrive.
        if (assetList == null || assetList.size() <= 0) {
            coinValue = null;
            balance = null;
            lockStartTime = null;
            ImageLoadUtils.loadImageSmall(this, null, assetIconView, R.drawable.icon_default_asset);
            primaryAmountText.setText(null);
            secondaryAmountText.setText(null);
            maxLabelEnd.setText(null);
            return;
        }
        String savedAsset = null;
        if (!TextUtils.isEmpty(savedAssetName)) {
            for (WealthAssets assetVo : assetList) {
                if (TextUtils.equals(assetVo.getName(), savedAssetName)) {
                    savedAsset = savedAssetName;
                    selectAsset(assetVo);
                    break;
                }
            }
            // When the saved name matches no entry, savedAsset stays null and the first asset is
            // selected instead.
            if (TextUtils.isEmpty(savedAsset)) {
                selectAsset(assetList.get(0));
            }
        } else {
            selectAsset(assetList.get(0));
        }
    }

    /**
     * Fills the per-asset fields for the checked tab. Time lock uses the first time-lock
     * sub-balance, options use the first put or call balance, and send uses the plain coin value.
     * Labels, icon and max label are then redrawn.
     */
    private void selectAsset(WealthAssets assetVo) {
        icon = assetVo.getIcon();
        name = assetVo.getName();
        fullName = assetVo.getFullName();
        if (tabTwo.isChecked()) {
            decimals = assetVo.getDecimal();
            List<SubAssetsVo> timeLockList = assetVo.getSubAssetsVoTimeLockList();
            // Only the first time-lock entry is used. Its chain, value and start time become the
            // ones sent at submit.
            if (timeLockList != null && timeLockList.size() > 0) {
                SubAssetsVo timeLockBalance = timeLockList.get(0);
                chain = timeLockBalance.getChain();
                coinValue = timeLockBalance.getCoinValue();
                lockStartTime = String.valueOf(timeLockBalance.getTlStartTime());
                // The start time is multiplied by 1000 before DateUtils.getDateParts, treating it
                // as seconds and passing milliseconds.
                List<Integer> times = DateUtils.getDateParts(timeLockBalance.getTlStartTime() * 1000L);
                int monthIndex = times.get(1);
                DateUtils.getWeekName(this, monthIndex);

                String day = String.valueOf(times.get(2));
            } else {
                // With no time-lock entries, both fields become null, so balance is null and no
                // amount is valid.
                lockStartTime = null;
                coinValue = null;
            }
        } else {
            lockStartTime = null;
            if (tabThree.isChecked()) {
                List<SubAssetsVo> optionBalanceList;
                if (optionType == 4) {
                    optionBalanceList = assetVo.getPutOptionBalance();
                } else {
                    optionBalanceList = assetVo.getCallOptionBalance();
                }
                if (optionBalanceList != null && optionBalanceList.size() > 0) {
                    SubAssetsVo option = optionBalanceList.get(0);
                    optionPairKey = option.getOptionPairKey();
                    chain = option.getChain();
                    // Empty strings count as zero. For example, written "1.50" plus bought "0.50"
                    // gives 2.00, which stripTrailingZeros and toPlainString turn into "2".
                    BigDecimal written = TextUtils.isEmpty(option.getWritten()) ? BigDecimal.ZERO : new BigDecimal(option.getWritten());
                    BigDecimal bought = TextUtils.isEmpty(option.getBought()) ? BigDecimal.ZERO : new BigDecimal(option.getBought());
                    coinValue = written.add(bought).stripTrailingZeros().toPlainString();
                } else {
                    coinValue = null;
                }
                // Options always use 18 decimals, whatever the asset's own decimal value is.
                decimals = 18;
            } else {
                decimals = assetVo.getDecimal();
                coinValue = assetVo.getCoinValue();
            }
        }
        // balance is null whenever the chosen branch found no sub-balance.
        balance = coinValue;
        rate = assetVo.getRate();
        // Both option rates are kept so updateReceiveAmount can choose between them without
        // another lookup.
        callOptionRate = assetVo.getCallOptionRate();
        putOptionRate = assetVo.getPutOptionRate();
        ImageLoadUtils.loadImageSmall(this, icon, assetIconView, R.drawable.icon_default_asset);
        String primary = name, secondary = fullName;
        if (tabTwo.isChecked()) {
            primary = getString(R.string.time_lock_asset, name);
            secondary = getString(R.string.time_lock_asset, fullName);
        } else if (tabThree.isChecked()) {
            // The options tab sets currentTab to optionType here, so a put chosen in the picker
            // reaches submit as 4 rather than 3.
            currentTab = optionType;
            primary = optionType == 4 ? getString(R.string.options_asset_put, name) : getString(R.string.options_asset_call, name);
            secondary = optionType == 4 ? getString(R.string.options_asset_put, fullName) : getString(R.string.options_asset_call, fullName);
        }
        primaryAmountText.setText(primary);
        secondaryAmountText.setText(secondary);

        // The balance is cut, not rounded, to the asset's display decimals. An empty result falls
        // back to a decoded placeholder.
        String truncatedBal = AppUtils.formatDecimalsTruncated(coinValue, assetVo.getShowDecimal());
        if (TextUtils.isEmpty(truncatedBal))
            truncatedBal = AppStringDecoder.decode(-128812386763981L);
        // The max label pairs the truncated balance with the mode-specific asset label built
        // above.
        maxLabelEnd.setText(getString(R.string.amount_max_c, truncatedBal, primary));
    }

    /**
     * Sets the amount text size and decides whether submit is clickable. Empty input turns submit
     * off and leaves the text size unchanged.
     */
    final void updateSubmitButton(String inputAmount) {
        if (TextUtils.isEmpty(inputAmount)) {
            submitButton.setClickable(false);
            submitButton.setBackgroundResource(R.drawable.round_button_inactive);
            return;
        }
        // Text shrinks past 15 characters, two points per five characters. For example, 16
        // characters gives 16 / 5 = 3 and 28 - 6 = 22, and 20 characters gives 4 and 28 - 8 = 20.
        // Shorter input gets 28 back.
        if (inputAmount.length() > 15) {
            int size = inputAmount.length() / 5;
            amountInput.setTextSize(28 - size * 2);
        } else {
            amountInput.setTextSize(28);
        }
        // compareTo below 1 means less than or equal. Against balance 5, an amount of 5 is valid
        // and 5.01 is not. Both strings must parse as decimals here.
        boolean valid = !TextUtils.isEmpty(this.inputAmount) && !TextUtils.isEmpty(balance) && new BigDecimal(this.inputAmount).compareTo(new BigDecimal(balance)) < 1;
        submitButton.setClickable(valid);
        submitButton.setBackgroundResource(valid ? R.drawable.round_button : R.drawable.round_button_inactive);
    }

    /**
     * An empty amount shows a decoded default text instead of a computed value.
     */
    final void updateReceiveAmount(String inputAmount) {
        if (TextUtils.isEmpty(inputAmount)) {
            receiveAmountText.setText(AppStringDecoder.decode(-129057199899853L));
            return;
        }
        // The rate depends on the tab: the put rate for options with type 4, the call rate for
        // other options, and the asset rate otherwise. For example, amount 2 at rate 1.5 gives 3,
        // shown with two decimals after a decoded prefix.
        receiveAmount = AppUtils.multiplyDecimal(inputAmount, tabThree.isChecked() ? (optionType == 4 ? putOptionRate : callOptionRate) : rate);
        String receive = AppStringDecoder.decode(-129070084801741L) + AppUtils.formatTwoDecimals(receiveAmount);
        receiveAmountText.setText(receive);
    }


    @Override
    public void onClick(View v) {
        // Each tab branch first returns if its tab is already checked, so tapping the active tab
        // keeps the typed amount.
        if (v == backLayout) {
            finish();
        } else if (v == tabOne) {
            if (tabOne.isChecked())
                return;
            tabOne.setChecked(true);
            tabOne.setTextColor(getColor(R.color.white));
            tabTwo.setChecked(false);
            tabTwo.setTextColor(getColor(R.color.color_AAAAAA));
            tabThree.setChecked(false);
            tabThree.setTextColor(getColor(R.color.color_AAAAAA));
            // The amount is cleared before reapplying assets because balance and decimals change
            // with the tab, and an old amount could exceed the new balance.
            inputAmount = null;
            amountInput.setText(null);
            currentTab = 1;
            // Reapplying runs selectAsset again under the newly checked tab, so balance and labels
            // follow the mode.
            applyAssets(allAssets);
        } else if (v == tabTwo) {
            if (tabTwo.isChecked())
                return;
            tabTwo.setChecked(true);
            tabTwo.setTextColor(getColor(R.color.white));
            tabOne.setChecked(false);
            tabOne.setTextColor(getColor(R.color.color_AAAAAA));
            tabThree.setChecked(false);
            tabThree.setTextColor(getColor(R.color.color_AAAAAA));
            inputAmount = null;
            amountInput.setText(null);
            currentTab = 2;
            applyAssets(allAssets);
        } else if (v == tabThree) {
            if (tabThree.isChecked())
                return;
            tabThree.setChecked(true);
            tabThree.setTextColor(getColor(R.color.white));
            tabTwo.setChecked(false);
            tabTwo.setTextColor(getColor(R.color.color_AAAAAA));
            tabOne.setChecked(false);
            tabOne.setTextColor(getColor(R.color.color_AAAAAA));
            inputAmount = null;
            amountInput.setText(null);
            // Entering the options tab always starts at call (3). Put comes only from the launch
            // bundle or the picker.
            optionType = 3;
            currentTab = 3;
            applyAssets(allAssets);
        } else if (v == maxButton) {
            // The max button copies balance exactly, so the full-balance flag at submit compares
            // equal. It also hides the clear icon and highlights both max labels.
            inputAmount = balance;
            amountInput.setText(inputAmount);
            clearIcon.setVisibility(View.GONE);
            maxLabelStart.setTextColor(getColor(R.color.color_70E9BE));
            maxLabelEnd.setTextColor(getColor(R.color.color_70E9BE));
            updateSubmitButton(inputAmount);
        } else if (v == assetSelectLayout) {
            // With no loaded assets, a toast is shown instead of opening an empty picker.
            if (assetList == null || assetList.size() < 1) {
                showToastById(R.string.empty_data);
                return;
            }
            Intent intent = new Intent();
            String modeName = tabTwo.isChecked() ? getString(R.string.time_lock) :
                    (tabThree.isChecked() ? getString(R.string.options) : getString(R.string.send));
            extras.putString(AppStringDecoder.decode(-144952873862349L), JsonUtils.toJsonString(assetList));
            extras.putString(AppStringDecoder.decode(-144871269483725L), modeName);
            // The tab number is 2 for time lock, 3 for options and 1 otherwise. Request code 1003
            // is what onActivityResult checks for.
            extras.putInt(AppStringDecoder.decode(-145008708437197L), tabTwo.isChecked() ? 2 : (tabThree.isChecked() ? 3 : 1));
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), extras);
            intent.setClass(this, SearchAssetPaymentActivity.class);
            startActivityForResult(intent, 1003);
        } else if (v == submitButton) {
            // An empty or zero amount does nothing. A value such as "0.00" also counts as zero,
            // because compareTo ignores scale.
            if (TextUtils.isEmpty(inputAmount) || new BigDecimal(inputAmount).compareTo(BigDecimal.ZERO) == 0)
                return;
            extras.putString(AppStringDecoder.decode(-128176731604173L), walletId);
            extras.putString(AppStringDecoder.decode(-43402667115725L), name);
            extras.putString(AppStringDecoder.decode(-128232566179021L), icon);
            extras.putString(AppStringDecoder.decode(-43432731886797L), inputAmount);
            extras.putInt(AppStringDecoder.decode(-43999667569869L), decimals);
            extras.putBoolean(AppStringDecoder.decode(-128344235328717L), tabTwo.isChecked());
            extras.putString(AppStringDecoder.decode(-128395774936269L), lockStartTime);
            // True only when the amount string equals the balance string exactly. For example, "5"
            // against "5.0" gives false.
            extras.putBoolean(AppStringDecoder.decode(-128443019576525L), TextUtils.equals(inputAmount, balance));
            extras.putInt(AppStringDecoder.decode(-128494559184077L), currentTab);
            extras.putString(AppStringDecoder.decode(-128589048464589L), optionPairKey);
            // the holding's chain, on which the contact page asks for the friend's address
            extras.putString(AppStringDecoder.decode(-43333947638989L), chain);
            // The contact flow adds the wallet address and an int 1 and opens
            // ContactChainActivity. Otherwise the toAddress field goes to
            // PaymentSendAddressActivity.
            if (isContactFlow) {
                extras.putString(AppStringDecoder.decode(-128649178006733L), walletAddress);
                extras.putInt(AppStringDecoder.decode(-128692127679693L), 1);
                openActivityWithBundle(ContactChainActivity.class, extras);
            } else {
                extras.putString(AppStringDecoder.decode(-128760847156429L), toAddress);
                openActivityWithBundle(PaymentSendAddressActivity.class, extras);
            }
        }
    }

    @Override
    public void onLayoutReady() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.log(AppStringDecoder.decode(-128820976698573L));
        // Only a result for request 1003 with RESULT_OK and data is handled. Anything else leaves
        // the current selection as it is.
        if (data != null && resultCode == RESULT_OK && requestCode == 1003) {
            String assets = data.getStringExtra(AppStringDecoder.decode(-145086017848525L));
            // The picker's call/put choice is read before selectAsset, which uses optionType to
            // choose the option balance and labels.
            optionType = data.getIntExtra(AppStringDecoder.decode(-145171917194445L), 3);
            // savedAssetName is cleared so later applyAssets calls, for example on a tab switch,
            // pick the first asset rather than the name from launch.
            savedAssetName = null;
            inputAmount = null;
            amountInput.setText(AppStringDecoder.decode(-129052904932557L));
            WealthAssets asset = JsonUtils.fromJsonClass(assets, WealthAssets.class);
            // The returned asset is selected directly from its JSON. assetList is not replaced, so
            // the picker still opens with the earlier list.
            selectAsset(asset);
        }
    }
}
