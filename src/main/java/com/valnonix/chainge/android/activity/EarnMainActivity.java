/*
 * Shows one deposit asset for an earn product and lets the user enter an amount to deposit or,
 * when the balance is not positive, see a deposit address with a QR code. initData reads the
 * launch bundle and starts two server requests whose replies go to callback objects holding this
 * activity. bindAssets fills the screen for a chosen asset, and bindGas fills the address and QR
 * image. Choosing another asset goes through a search screen started with request code 1003, and
 * onActivityResult binds its reply. The views found in onCreate2 are shared by the listeners and
 * binders, so they must be assigned before any of those run.
 */
package com.valnonix.chainge.android.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.ChainGas;
import com.valnonix.chainge.android.entity.ChainSymbolGas;
import com.valnonix.chainge.android.entity.DepositAssets;
import com.valnonix.chainge.android.entity.RewardsModel;
import com.valnonix.chainge.android.entity.WealthAssets;

import app.adapter.ChainGasAdapter;
import app.adapter.RewardsAdapter;
import com.valnonix.chainge.android.api.ApiService;
import app.callback2.ApiSubscriber;
import rx.schedulers.Schedulers;
import app.camera.SpaceItemDecoration;
import rx.android.schedulers.AndroidSchedulers;
import strings.AppStringDecoder;
import app.util.AppUtils;
import app.util.ClipboardUtils;
import app.util.ImageLoadUtils;
import app.util.JsonUtils;
import app.util.LogUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import app.callback2.ApiClient;

/**
 * The activity is its own click listener, so one onClick method tells the taps apart by comparing
 * the clicked view with the stored view fields.
 */
public class EarnMainActivity extends FusionBaseActivity implements View.OnClickListener {

    private LinearLayout backLayout, depositLayout, transferLayout;
    private ImageView helpIcon, coinIcon;
    private RecyclerView assetListView;
    private TextView coinNameView, coinFullNameView, interestView, balanceView, maxLayout, addressView, copyAddressView,
            rewardTitleView, sharePriceView, qrTitleView;
    private RelativeLayout confirmButton;
    EditText amountInput;
    private ImageView qrImageView;
    private LinearLayout coinLayout, rewardInfoLayout, amountLayout;
    private RecyclerView rewardContainer;
    RewardsAdapter rewardAdapter;

    ChainGasAdapter assetAdapter;
    /**
     * Balance text of the bound asset. bindAssets parses it with BigDecimal, so it must be a plain
     * numeric string by then.
     */
    private String coinBalance;
    private String icon, fullName, chainName;
    String name;

    String tokenName;
    String chainAddress;
    String rewardSymbol;
    String inputAmount;
    String orderId;
    int rewardType;
    TextView totalEarnView, totalAssetView;
    /**
     * Bundle received at launch. It is kept so the transfer branch of onClick can extend it and
     * send it on.
     */
    private Bundle extras;
    List<RewardsModel> rewardList;
    /**
     * Sent as JSON to the asset search screen when the transfer area is tapped.
     */
    List<WealthAssets> assetList = new ArrayList<>();

    /**
     * Text the max button puts into the amount field. bindAssets replaces this starting value with
     * the bound asset's full balance.
     */
    String defaultAmountValue = AppStringDecoder.decode(-58190239515853L);
    /**
     * Decimal count of the bound asset. It is 18 until bindAssets replaces it with
     * WealthAssets.getDecimal.
     */
    int decimalPlaces = 18;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the layout is set here. View lookups and adapters are set up in onCreate2.
        setContentView(R.layout.activity_earn_main);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.white, true);
        backLayout = findViewById(R.id.layout_back);
        depositLayout = findViewById(R.id.layout_deposit_main);
        transferLayout = findViewById(R.id.layout_transfer);
        helpIcon = findViewById(R.id.icon_help);
        coinNameView = findViewById(R.id.tv_asset_name);
        coinFullNameView = findViewById(R.id.tv_asset_fullname);
        interestView = findViewById(R.id.tv_interest);
        coinIcon = findViewById(R.id.icon_interest);
        rewardTitleView = findViewById(R.id.tv_rewards_symbol);
        amountLayout = findViewById(R.id.layout_input);
        amountInput = findViewById(R.id.input_amount);
        balanceView = findViewById(R.id.tv_asset_balance);
        maxLayout = findViewById(R.id.layout_hundred);
        totalAssetView = findViewById(R.id.tv_asset_balance_wealth);
        totalEarnView = findViewById(R.id.tv_est_month_earn);
        rewardInfoLayout = findViewById(R.id.layout_reward_info);
        rewardContainer = findViewById(R.id.layout_rewards);
        confirmButton = findViewById(R.id.button_deposit);
        coinLayout = findViewById(R.id.layout_coin);
        qrImageView = findViewById(R.id.image_qr);
        qrTitleView = findViewById(R.id.tv_deposit_tips);
        sharePriceView = findViewById(R.id.tv_share_price);
        addressView = findViewById(R.id.tv_address_qr);
        copyAddressView = findViewById(R.id.tv_copy_address);
        assetListView = findViewById(R.id.list_asset);
        assetAdapter = new ChainGasAdapter(this);
        // Lays the asset row out horizontally. A tap on one of its items reaches bindGas through
        // the listener set in onRestoreState.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        assetListView.setLayoutManager(layoutManager);
        assetListView.addItemDecoration(new SpaceItemDecoration(5, this));
        assetListView.setAdapter(assetAdapter);

        rewardAdapter = new RewardsAdapter(this);
        LinearLayoutManager rewardLayoutManager = new LinearLayoutManager(this);
        rewardContainer.setLayoutManager(rewardLayoutManager);
        rewardContainer.setItemAnimator(new DefaultItemAnimator());
        rewardContainer.setAdapter(rewardAdapter);
        // Gives the amount field focus so typing can start at once.
        amountInput.setFocusable(true);
        amountInput.setFocusableInTouchMode(true);
        amountInput.requestFocus();
    }

    @Override
    public void onRestoreState(Bundle savedState) {
        // Every view field used here comes from onCreate2. Called before those are assigned, these
        // calls would throw NullPointerException.
        backLayout.setOnClickListener(this);
        depositLayout.setOnClickListener(this);
        maxLayout.setOnClickListener(this);
        transferLayout.setOnClickListener(this);
        copyAddressView.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        amountInput.addTextChangedListener(new EarnAmountTextWatcher(this));
        // A tapped item supplies a ChainGas, which updates the chain name, the address text and
        // the QR image.
        assetAdapter.setClickListener(gas -> onGasReceived(gas));
    }

    @Override
    public void initData(Bundle savedState) {
        Intent intent = getIntent();
        // Without a launch bundle, name stays null until an asset is bound.
        if (intent != null) {
            extras = intent.getBundleExtra(AppStringDecoder.decode(-116996931732685L));
            if (extras != null) {
                name = extras.getString(AppStringDecoder.decode(-58258958992589L));
            }
        }
        // Both requests run on the io scheduler at the same time, so neither callback can count on
        // the other reply having arrived first.
        loadDepositAssets();
        loadDepositTime();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.log(AppStringDecoder.decode(-59062117876941L));
        // Only a successful reply to the request with code 1003, which the transfer branch of
        // onClick starts, is handled. Cancelled or unrelated results are ignored.
        if (data != null && resultCode == EarnMainActivity.RESULT_OK && requestCode == 1003) {
            // The search screen returns the picked asset as a JSON string. It is turned back into
            // WealthAssets and bound, which also clears the typed amount.
            WealthAssets item = JsonUtils.fromJsonClass(data.getStringExtra(AppStringDecoder.decode(-59152312190157L)), WealthAssets.class);
            bindAssets(item);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == backLayout) {
            finish();
        } else if (view == depositLayout) {
            // This local bundle hides the field of the same name, so the launch extras are not
            // passed to EarnFirstActivity.
            Bundle extras = new Bundle();
            extras.putBoolean(AppStringDecoder.decode(-57627598800077L), true);
            openActivityWithBundle(EarnFirstActivity.class, extras);
        } else if (view == maxLayout) {
            // Fills in the bound asset's full balance, or the starting default if no asset has
            // been bound yet. The button state is refreshed directly as well, not only through the
            // text watcher.
            inputAmount = defaultAmountValue;
            amountInput.setText(inputAmount);
            refreshConfirmButton(inputAmount);
        } else if (view == copyAddressView) {
            ClipboardUtils.copyToClipboard(this, addressView.getText().toString());
            Toast.makeText(this, R.string.copied_success, Toast.LENGTH_SHORT).show();
        } else if (view == transferLayout) {
            Intent intent = new Intent();
            // This writes the current asset list into the bundle received at launch (or a new one
            // if none came) and forwards that same bundle, so its earlier entries go along too.
            if (extras == null) {
                extras = new Bundle();
            }
            extras.putString(AppStringDecoder.decode(-146709515486413L), JsonUtils.toJsonString(assetList));
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), extras);
            intent.setClass(this, SearchEranAssetActivity.class);
            startActivityForResult(intent, 1003);
        } else if (view == confirmButton) {
            // A fresh bundle carries the current field values to the preview screen. Any field not
            // yet assigned goes as null, and rewardType goes as 0.
            Bundle extras = new Bundle();
            extras.putString(AppStringDecoder.decode(-60462277215437L), name);
            extras.putString(AppStringDecoder.decode(-60530996692173L), icon);
            extras.putString(AppStringDecoder.decode(-60595421201613L), inputAmount);
            extras.putString(AppStringDecoder.decode(-60642665841869L), chainAddress);
            extras.putString(AppStringDecoder.decode(-60810169566413L), orderId);
            extras.putString(AppStringDecoder.decode(-60702795384013L), rewardSymbol);
            extras.putString(AppStringDecoder.decode(-60762924926157L), tokenName);
            extras.putInt(AppStringDecoder.decode(-60866004141261L), rewardType);
            extras.putString(AppStringDecoder.decode(-60917543748813L), JsonUtils.toJsonString(rewardList));
            openActivityWithBundle(EarnOrderPreviewActivity.class, extras);
        }
    }

    private void onGasReceived(ChainGas gas) {
        bindGas(gas);
    }

    /**
     * Makes the confirm button clickable only when the input has text. An empty input disables the
     * button but leaves the last text size as it was.
     */
    final void refreshConfirmButton(String input) {
        if (TextUtils.isEmpty(input)) {
            confirmButton.setClickable(false);
            confirmButton.setBackgroundResource(R.drawable.bg_button_disabled);
        } else {
            // Shrink the font as the amount gets longer
            if (input.length() > 15) {
                // Above 15 characters the text size shrinks by 2 for every 5 characters, e.g. 16
                // characters give 28 - 3*2 = 22 and 20 characters give 20. Shorter input gets 28
                // back.
                int decrement = input.length() / 5;
                amountInput.setTextSize(28 - (decrement * 2));
            } else {
                amountInput.setTextSize(28);
            }
            confirmButton.setBackgroundResource(R.drawable.bg_button_enabled);
            confirmButton.setClickable(true);
        }
    }

    /**
     * Records the chosen chain and shows its address as text and as a QR image built for that same
     * address.
     */
    final void bindGas(ChainGas gas) {
        chainName = gas.getChain();
        String address = gas.getAddress();
        addressView.setText(address);
        loadQrCode(qrImageView, address);
    }

    final void bindAssets(WealthAssets item) {
        icon = item.getIcon();
        name = item.getName();
        fullName = item.getFullName();
        coinBalance = item.getCoinValue();
        // The max button then fills in this asset's whole balance.
        defaultAmountValue = coinBalance;
        decimalPlaces = item.getDecimal();
        ImageLoadUtils.loadImageSmall(this, icon, helpIcon, R.drawable.ic_asset_placeholder);
        coinNameView.setText(name);
        coinFullNameView.setText(fullName);
        // Clears the amount from the previous asset so it is not carried over to the new one.
        inputAmount = null;
        amountInput.setText(null);
        // 显示币种的年化信息
        if (!item.isHasInterest()) {
            // An asset without interest shows the APY string with a fixed value, a disabled colour
            // and the no-interest icon.
            interestView.setTextColor(getColor(R.color.text_disabled));
            interestView.setText(getString(R.string.apy, AppStringDecoder.decode(-59019168203981L)));
            coinIcon.setImageResource(R.drawable.ic_earn_no_interest);
        } else {
            interestView.setTextColor(getColor(R.color.text_normal));
            coinIcon.setImageResource(R.drawable.ic_earn_interest);
            // When the rate is empty, interestView keeps whatever text it showed before.
            if (!TextUtils.isEmpty(item.getCompoundYearRate())) {
                // The rate is scaled by a fixed factor, then trailing zeros are stripped.
                // toPlainString avoids exponent notation, so a product of 12.50 shows as "12.5"
                // and not in scientific form.
                String show = new BigDecimal(item.getCompoundYearRate()).multiply(new BigDecimal(AppStringDecoder.decode(-59027758138573L))).stripTrailingZeros().toPlainString();
                String format = getString(R.string.apy, show);
                interestView.setText(format);
            }
        }

        rewardType = item.getRewardType();
        // Type 2 shows the list of several rewards and hides the single-reward block. Every other
        // type does the reverse and fills in the single reward's symbol and a fixed earnings text.
        rewardContainer.setVisibility(rewardType == 2 ? View.VISIBLE : View.GONE);
        rewardInfoLayout.setVisibility(rewardType == 2 ? View.GONE : View.VISIBLE);
        if (rewardType == 2) {
            List<RewardsModel> rewardList1 = item.getRewardList();
            rewardAdapter.setRewards(rewardList1);
        } else {
            rewardTitleView.setText(getString(R.string.rewards, item.getRewardSymbol()));
            totalEarnView.setText(AppStringDecoder.decode(-59044938007757L));
        }

        // new BigDecimal throws NullPointerException on a null balance and NumberFormatException
        // on text that is not a number, so the asset must carry a numeric coin value.
        BigDecimal balance = new BigDecimal(coinBalance);
        int comparison = balance.compareTo(BigDecimal.ZERO);
        // Only a balance above zero shows the amount input and the confirm button. A zero or
        // negative balance switches to the deposit-address layout.
        if (comparison > 0) {
            amountLayout.setVisibility(View.VISIBLE);
            confirmButton.setVisibility(View.VISIBLE);
            // The balance is cut, not rounded, to the asset's display decimals before it goes into
            // the "balance / max" text.
            String balanceString = AppUtils.formatDecimalsTruncated(coinBalance, item.getShowDecimal());
            balanceView.setText(getString(R.string.balance_max, balanceString, name));
            coinLayout.setVisibility(View.GONE);
            copyAddressView.setVisibility(View.GONE);
        } else {
            // With nothing to deposit, the keyboard is closed and the deposit address for this
            // symbol is requested. Its reply goes to ChainAddressCallback.
            hideKeyboard2();
            coinLayout.setVisibility(View.VISIBLE);
            copyAddressView.setVisibility(View.VISIBLE);
            amountLayout.setVisibility(View.GONE);
            confirmButton.setVisibility(View.GONE);
            qrTitleView.setText(getString(R.string.deposit_balance_zero, name, name));
            loadChainAddress(name);
        }
    }

    private void loadDepositTime() {
        // Asks the server for deposit time data. The reply is parsed as DepositAssets and handed
        // to MaturityDateCallback.
        ApiSubscriber<DepositAssets> subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new MaturityDateCallback(this));
        subscriber.setType(DepositAssets.class);
        // The request runs on the io scheduler and its result is delivered on the main thread, so
        // the callback can touch views.
        ApiClient.getInstance(this).create(ApiService.class)
                .getDepositTime()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Requests the estimated earnings for an amount of a symbol, or shows placeholder texts when
     * there is nothing to estimate.
     */
    final void loadDepositEarn(String amount, String symbol) {
        // An empty amount, or one that parses to zero such as "0.000", shows the placeholders
        // without a request. Text that is not a number makes Double.parseDouble throw
        // NumberFormatException.
        if (TextUtils.isEmpty(amount) || Double.parseDouble(amount) == 0) {
            totalAssetView.setText(AppStringDecoder.decode(-59238211536077L));
            totalEarnView.setText(AppStringDecoder.decode(-59255391405261L));
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put(AppStringDecoder.decode(-59272571274445L), amount);
            params.put(AppStringDecoder.decode(-59302636045517L), symbol);
            ApiSubscriber<DepositAssets> subscriber = new ApiSubscriber<>(this);
            // The symbol is passed to the callback as well, so the reply can be handled for the
            // asset it was asked about.
            subscriber.setCallback(new DepositAssetsCallback(this, symbol));
            subscriber.setType(DepositAssets.class);
            ApiClient.getInstance(this).create(ApiService.class)
                    .getDepositEarn(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
        }
    }

    /**
     * Loads the list of assets that can be deposited. The reply goes to WealthAssetsCallback with
     * this activity.
     */
    private void loadDepositAssets() {
        ApiSubscriber<DepositAssets> subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new WealthAssetsCallback(this));
        subscriber.setType(DepositAssets.class);
        ApiClient.getInstance(this).create(ApiService.class)
                .getDepositAssets()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Asks for the deposit address of a symbol. bindAssets calls this only when the balance is not
     * positive.
     */
    private void loadChainAddress(String symbol) {
        ApiSubscriber<ChainSymbolGas> subscriber = new ApiSubscriber<>(this);
        Map<String, String> params = new HashMap<>();
        params.put(AppStringDecoder.decode(-59332700816589L), symbol);
        subscriber.setCallback(new ChainAddressCallback(this));
        subscriber.setType(ChainSymbolGas.class);
        ApiClient.getInstance(this).create(ApiService.class)
                .getChainAddressBySymbol(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Builds the QR image for the address in a separate EarnQrBitmapTask and shows it in the given
     * view. A new task is created on every call.
     */
    @SuppressLint("StaticFieldLeak")
    private void loadQrCode(ImageView imageView, String address) {
        EarnQrBitmapTask qrBitmapTask = new EarnQrBitmapTask(this, address, imageView);
        qrBitmapTask.execute();
    }
}
