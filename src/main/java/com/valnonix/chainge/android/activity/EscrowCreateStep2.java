/*
 * Second escrow-creation screen, where the user picks a token and enters an amount. initData reads
 * token, seller, buyer and memo from the incoming bundle, then requests the saved draft escrow and
 * the DEX asset list; both responses go to callback objects that receive this activity. A token
 * chosen on the search screen comes back through onActivityResult and is shown by showAsset, which
 * sets decimals, balance and labels. On next, the draft is saved only when token or amount differ
 * from savedTokenName and savedAmount; the screen then either returns RESULT_OK or opens step 3
 * with the carried values.
 */
package com.valnonix.chainge.android.activity;

import strings.AppStringDecoder;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.DexAssetsItem;
import com.valnonix.chainge.android.entity.DexModel;
import com.valnonix.chainge.android.entity.EscrowModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import app.callback2.ApiClient;
import com.valnonix.chainge.android.api.ApiService;
import app.callback2.ApiSubscriber;
import app.util.AppUtils;
import app.util.ImageLoadUtils;
import app.util.JsonUtils;

/**
 * A single onClick serves every clickable row, telling them apart by comparing the clicked view
 * with the stored fields.
 */
public class EscrowCreateStep2 extends FusionBaseActivity implements View.OnClickListener {

    private LinearLayout backRow;
    private LinearLayout pickerRow;
    private LinearLayout searchRow;
    private ImageView headerIcon;
    private TextView titleLabel;
    private LinearLayout maxRow;
    /**
     * Package-private, unlike most views, so other classes in this package can reach it.
     */
    EditText amountInput;
    private TextView feeLabel;
    private TextView balanceLabel;
    private TextView maxAmountLabel;
    private RelativeLayout assetRow;
    private TextView assetNameLabel;
    private RelativeLayout nextButton;
    private TextView nextLabelView;
    private ImageView nextIconView;

    private String tokenIcon;
    private String tokenName;
    /**
     * Starts equal to tokenName in initData; onClick compares the two to decide whether the draft
     * must be saved.
     */
    String savedTokenName;
    private String sellerAddress;
    private String buyerAddress;
    private String escrowMemo;
    /**
     * Compared with dealAmount on next; a difference triggers saveTempEscrow.
     */
    String savedAmount;
    String dealAmount;
    String coinValue;
    /**
     * Falls back to 18 when the asset reports zero or a negative decimal count.
     */
    int decimals;
    private DexAssetsItem selectedAsset;
    /**
     * Starts empty, and the search row ignores clicks while it is empty.
     */
    List<DexAssetsItem> assetList = new ArrayList<>();
    /**
     * Bundle.getBoolean returns false when the key is absent, so the screen opens step 3 by
     * default.
     */
    private boolean resultMode;

    /**
     * Receives this activity and is attached to amountInput in onRestoreState.
     */
    TextWatcher amountWatcher = new EscrowAmountTextWatcher(this);
    private app.popup.SendAddressPopup sendAddressPopup;
    private app.popup.ActionMenuPopup assetPickerMenu;
    /**
     * Forwards the picked index to navigateToStep.
     */
    app.popup.ActionMenuListener tokenSelectListener = i -> navigateToStep(i);

    /**
     * Changes clickability, background, text colour and arrow icon together, so the button's look
     * always matches whether it responds.
     */
    final void setNextEnabled(boolean isEnabled) {
        nextButton.setClickable(isEnabled);
        nextButton.setBackgroundResource(isEnabled ? R.drawable.shape_rect_green_gradient_12dp : R.drawable.shape_rect_grey_bg_12dp);
        nextLabelView.setTextColor(getColor(isEnabled ? R.color.white : R.color.text_primary_btn));
        nextIconView.setImageResource(isEnabled ? R.mipmap.icon_white_arrow : R.mipmap.icon_next_arrow_grey);
    }

    // Jumps to the escrow step chosen in the step picker
    private void navigateToStep(int indx) {
        // Reuses the incoming bundle so keys from earlier steps go along, adding the current
        // token, addresses and memo.
        Bundle extras = getIntentBundle() != null ? getIntentBundle() : new Bundle();
        extras.putString(AppStringDecoder.decode(-72209012769997L), tokenName);
        extras.putString(AppStringDecoder.decode(-72239077541069L), sellerAddress);
        extras.putString(AppStringDecoder.decode(-72307797017805L), buyerAddress);
        extras.putString(AppStringDecoder.decode(-72376516494541L), escrowMemo);
        // Only 1, 3 and 4 are handled; any other index, including this screen's own step 2, does
        // nothing.
        switch (indx) {
            case 1:
                finishEscrowStep1();
                openActivityWithBundle(EscrowCreateStep1.class, extras);
                break;
            case 3:
                finishEscrowStep3();
                openActivityWithBundle(EscrowCreateStep3.class, extras);
                break;
            case 4:
                finishEscrowStep4();
                openActivityWithBundle(EscrowCreateStep4.class, extras);
                break;
        }
    }

    /**
     * Sends an empty parameter map; the response goes to EscrowStep2AssetsCallback.
     */
    private void loadDexAssets() {
        HashMap<String, Object> params = new HashMap<>();
        ApiSubscriber<DexModel> dexAssetsSubscriber = new ApiSubscriber<>(this);
        dexAssetsSubscriber.setCallback(new EscrowStep2AssetsCallback(this));
        dexAssetsSubscriber.setType(DexModel.class);
        // The request runs on the io scheduler and results arrive on the main thread, so the
        // callback can update views.
        ApiClient.getInstance(this).create(ApiService.class)
                .getDexAssets(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dexAssetsSubscriber);
    }

    final void showAsset(DexAssetsItem dexAssetsItem) {
        this.selectedAsset = dexAssetsItem;
        // For example, an asset with decimal 6 gives 6, while one with 0 gives 18.
        decimals = dexAssetsItem.getDecimal() > 0 ? dexAssetsItem.getDecimal() : 18;
        tokenIcon = dexAssetsItem.getIcon();
        tokenName = dexAssetsItem.getName();
        // When the asset reports no coin value, a fixed decoded default is used so the balance
        // label and Max still have text.
        coinValue = TextUtils.isEmpty(dexAssetsItem.getCoinValue()) ? AppStringDecoder.decode(-72114523489485L) : dexAssetsItem.getCoinValue();
        ImageLoadUtils.loadImageSmall(this, tokenIcon, headerIcon, R.drawable.token_placeholder);
        titleLabel.setText(tokenName);
        feeLabel.setText(tokenName);
        // Shows the grouped balance with the token name; tapping maxAmountLabel copies this same
        // coinValue into the amount.
        balanceLabel.setText(getString(R.string.n_symbol_max, AppUtils.formatGroupedNumber(coinValue), tokenName));
        assetNameLabel.setText(getString(R.string.balance_symbol, tokenName));
    }

    /**
     * Fetches the stored draft escrow; EscrowDetailCallback handles the reply.
     */
    public void loadTempEscrow() {
        ApiSubscriber<EscrowModel> orderSubscriber = new ApiSubscriber<>(this);
        orderSubscriber.setCallback(new EscrowDetailCallback(this));
        orderSubscriber.setType(EscrowModel.class);
        ApiClient.getInstance(this).create(ApiService.class)
                .getTempEscrow()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(orderSubscriber);
    }

    /**
     * Only token and amount are set on the model before it is sent as a JSON body; EscrowCallback
     * handles the reply.
     */
    public void saveTempEscrow(final String dealToken, final String dealAmount) {
        EscrowModel tempEscrowModel = new EscrowModel();
        tempEscrowModel.setDealToken(dealToken);
        tempEscrowModel.setDealAmount(dealAmount);

        ApiSubscriber<EscrowModel> tokenResponseSubscriber = new ApiSubscriber<>(this);
        tokenResponseSubscriber.setCallback(new EscrowCallback(this));
        tokenResponseSubscriber.setType(EscrowModel.class);
        ApiClient.getInstance(this).create(ApiService.class).updateTempEscrow(JsonUtils.toJsonRequestBody(tempEscrowModel))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tokenResponseSubscriber);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout that onCreate2 searches for views.
        setContentView(R.layout.activity_create_escrow_2);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        // Clears any progress indicator before the views are bound.
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.white, true);
        backRow = findViewById(R.id.linear_back);
        pickerRow = findViewById(R.id.layout_asset_picker);
        searchRow = findViewById(R.id.linear_search);
        headerIcon = findViewById(R.id.image_icon);
        titleLabel = findViewById(R.id.asset_symbol);
        maxRow = findViewById(R.id.linear_max);
        amountInput = findViewById(R.id.edit_amount);
        feeLabel = findViewById(R.id.asset_text);
        balanceLabel = findViewById(R.id.label_bal);
        maxAmountLabel = findViewById(R.id.max_amount);
        assetRow = findViewById(R.id.asset_layout);
        assetNameLabel = findViewById(R.id.asset_name);
        nextButton = findViewById(R.id.next_button);
        nextLabelView = findViewById(R.id.next_text);
        nextIconView = findViewById(R.id.next_icon);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        // Uses the view fields set in onCreate2, so that method must run first or these calls fail
        // on null.
        backRow.setOnClickListener(this);
        pickerRow.setOnClickListener(this);
        searchRow.setOnClickListener(this);
        assetRow.setOnClickListener(this);
        maxAmountLabel.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        // Only clickability is turned off here; setNextEnabled is what also switches the visuals.
        nextButton.setClickable(false);
        amountInput.addTextChangedListener(amountWatcher);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Without a bundle, all these fields stay null and resultMode stays false.
        Bundle extras = getIntentBundle();
        if (extras != null) {
            resultMode = extras.getBoolean(AppStringDecoder.decode(-71453098525901L));
            // Both fields get the same value, so an untouched token never counts as a change on
            // next.
            tokenName = savedTokenName = extras.getString(AppStringDecoder.decode(-71500343166157L));
            sellerAddress = extras.getString(AppStringDecoder.decode(-71530407937229L));
            buyerAddress = extras.getString(AppStringDecoder.decode(-71599127413965L));
            escrowMemo = extras.getString(AppStringDecoder.decode(-71667846890701L));
        }
        // The two requests are independent; nothing here orders their replies.
        loadTempEscrow();
        loadDexAssets();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results are ignored.
        if (data != null && resultCode == RESULT_OK) {
            String resultValue = data.getStringExtra(AppStringDecoder.decode(-145721673008333L));
            if (requestCode == 2568) {
                DexAssetsItem dexAssetsItem = JsonUtils.fromJsonClass(resultValue, DexAssetsItem.class);
                // Choosing the token already shown leaves decimals, balance and labels as they
                // are.
                if (TextUtils.equals(dexAssetsItem.getName(), tokenName)) return;
                showAsset(dexAssetsItem);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == backRow) {
            finish();
        } else if (v == searchRow) {
            // Search opens only once the asset list has entries.
            if (assetList == null || assetList.size() <= 0) return;
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // An empty bundle is attached as an extra for the search screen.
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            intent.setClass(this, SearchDexAssetActivity.class);
            startActivityForResult(intent, 2568);
        } else if (v == maxAmountLabel) {
            // Setting the text also fires amountWatcher, just like typing would.
            dealAmount = coinValue;
            amountInput.setText(dealAmount);
        } else if (v == assetRow) {
            if (TextUtils.isEmpty(tokenName)) return;
            // Created on first use, then reused for later taps.
            if (sendAddressPopup == null) sendAddressPopup = new app.popup.SendAddressPopup(this);
            sendAddressPopup.onOutsideClick(v);
            sendAddressPopup.showSymbol(tokenName);
        } else if (v == pickerRow) {
            if (assetPickerMenu == null) assetPickerMenu = new app.popup.ActionMenuPopup(this);
            assetPickerMenu.setActionListener(tokenSelectListener);
            assetPickerMenu.onOutsideClick(v);
        } else if (v == nextButton) {
            // For example, saved token "A" with amount "1" against current "A" and "2" sends a
            // save; when both match, no request is made. TextUtils.equals treats two nulls as
            // equal.
            if (!TextUtils.equals(savedTokenName, tokenName) || !TextUtils.equals(savedAmount, dealAmount))
                saveTempEscrow(tokenName, dealAmount);
            // The save runs asynchronously; the screen finishes or moves on without waiting for
            // its reply.
            if (resultMode) {
                setResult(RESULT_OK);
                finish();
            } else {
                // Passes on the incoming bundle with the current values, just as navigateToStep
                // does.
                Bundle extras = getIntentBundle() != null ? getIntentBundle() : new Bundle();
                extras.putString(AppStringDecoder.decode(-71822465713357L), tokenName);
                extras.putString(AppStringDecoder.decode(-71852530484429L), tokenName);
                extras.putString(AppStringDecoder.decode(-72810308191437L), sellerAddress);
                extras.putString(AppStringDecoder.decode(-72879027668173L), buyerAddress);
                extras.putString(AppStringDecoder.decode(-72947747144909L), escrowMemo);
                openActivityWithBundle(EscrowCreateStep3.class, extras);
            }
        }
    }
}
