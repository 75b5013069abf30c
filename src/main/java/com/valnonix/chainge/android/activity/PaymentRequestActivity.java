/*
 * Lets the user build a request for money by picking an asset and typing an amount, then submits
 * it either to the server's inbox endpoint or through an address popup. onCreate sets the layout,
 * onCreate2 finds the views, onRestoreState attaches the click listeners and a text watcher, and
 * initData reads the launching bundle and starts a balance fetch. The listeners use the views, so
 * onCreate2 has to run before onRestoreState. The chosen asset's rate, name and icon are stored by
 * applyAsset and read by updateConvertedAmount and the submit path. Picking a different asset goes
 * through SearchAssetActivity and comes back through onActivityResult.
 */
package com.valnonix.chainge.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnonix.chainge.android.api.ApiService;
import app.callback2.ApiSubscriber;
import app.popup.SendAddressPopup;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import strings.AppStringDecoder;
import app.util.ImageLoadUtils;
import app.util.JsonUtils;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.UserAssets;
import com.valnonix.chainge.android.entity.WealthAssets;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import app.callback2.ApiClient;
import app.util.AppUtils;
import app.util.LogUtils;

public class PaymentRequestActivity extends FusionBaseActivity
        implements View.OnClickListener {
    /**
     * The bundle that came with the launching intent; onClick reuses it, creating one if it is
     * absent, to pass the selected assets to the search screen.
     */
    Bundle extras;
    String assetIcon, assetName;
    String assetFullName, coinValue;
    String amount;
    String extras2;
    String requestAddress;
    private String requestNote;
    String defaultCurrency;
    /**
     * Read from the launching bundle and false when the key is missing; when true, submit posts to
     * the inbox endpoint with requestNote instead of showing the address popup.
     */
    private boolean inboxMode;
    private LinearLayout backButton;
    EditText amountInput;
    private TextView amountLabel;
    private LinearLayout assetLayout;
    private ImageView assetIconView;
    private TextView nameText;
    private TextView fullNameText;
    private TextView coinValueText;
    private TextView symbolText;
    private LinearLayout submitButton;
    private ImageView submitIcon;
    private TextView submitText;
    /**
     * Set from the chosen asset's rate in applyAsset and null until then, in which case
     * updateConvertedAmount multiplies by zero.
     */
    private BigDecimal exchangeRate;
    private BigDecimal convertedAmount;
    private SendAddressPopup sendAddressPopup;
    /**
     * Stays 18 until applyAsset copies the chosen asset's decimal count.
     */
    int decimalDigits = 18;
    /**
     * Serialized to JSON and handed to the search screen each time the asset row is tapped.
     */
    List<WealthAssets> selectedAssets = new ArrayList<>();

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            finish();
        } else {
            if (v == assetLayout) {
                Intent intentSearch = new Intent();
                // The selected assets are written into the bundle read in initData, and that same
                // bundle is forwarded to the search screen; an empty bundle is used when none came in.
                if (extras == null) {
                    extras = new Bundle();
                }
                extras.putString(AppStringDecoder.decode(-144574916740301L), JsonUtils.toJsonString(selectedAssets));
                intentSearch.putExtra(AppStringDecoder.decode(-116996931732685L), extras);
                intentSearch.setClass(this, SearchAssetActivity.class);
                // Request code 1003 is the one onActivityResult checks before applying the
                // returned asset.
                startActivityForResult(intentSearch, 1003);
            } else {
                if (v == submitButton) {
                    LogUtils.log(AppStringDecoder.decode(-123929008948429L) + amount);

                    // The amount is compared numerically, so "0.00" counts as zero just like "0".
                    if (TextUtils.isEmpty(amount) || new BigDecimal(amount).compareTo(BigDecimal.ZERO) == 0) {
                        // Nothing is requested without a non-zero amount
                    } else {
                        hideKeyboard2();
                        if (inboxMode) {
                            sendInboxRequest(requestNote);
                        } else {
                            // The popup is created on the first submit and reused after that.
                            if (sendAddressPopup == null) {
                                sendAddressPopup = new SendAddressPopup(PaymentRequestActivity.this);
                            }
                            sendAddressPopup.onOutsideClick(v);

                            // Payment info is set only once an asset has been applied, because
                            // assetName stays null until applyAsset runs.
                            if (!TextUtils.isEmpty(assetName)) {
                                sendAddressPopup.setPaymentInfo(assetName, assetIcon, amount);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends the amount, the given note and the asset name as one JSON body. The call runs on the
     * io scheduler, and PaymentRequestCallback receives the reply on the main thread.
     */
    private void sendInboxRequest(String message) {
        Map<String, String> params = new HashMap<>();
        params.put(AppStringDecoder.decode(-124178117051597L), amount);
        params.put(AppStringDecoder.decode(-124208181822669L), message);
        params.put(AppStringDecoder.decode(-124255426462925L), assetName);

        ApiSubscriber<String> subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new PaymentRequestCallback(this));
        subscriber.setType(String.class);

        ApiClient.getInstance(this)
                .create(ApiService.class)
                .sendInboxForRequestMoney(JsonUtils.toJsonRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Fetches the user's assets. PaymentAssetsCallback receives the UserAssets reply on the main
     * thread.
     */
    private void loadBalance() {
        ApiSubscriber<UserAssets> subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new PaymentAssetsCallback(this));
        subscriber.setType(UserAssets.class);
        ApiClient.getInstance(this)
                .create(ApiService.class)
                .getBalance()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Copies the chosen asset into the fields that the amount conversion and the submit path read.
     * It then shows the asset's icon, its names and a balance cut to the asset's display decimals.
     */
    final void applyAsset(WealthAssets assets) {
        assetIcon = assets.getIcon();
        assetName = assets.getName();
        assetFullName = assets.getFullName();
        coinValue = assets.getCoinValue();
        decimalDigits = assets.getDecimal();
        exchangeRate = new BigDecimal(assets.getRate());
        ImageLoadUtils.loadImageSmall(this, assetIcon, assetIconView, R.drawable.ic_default_icon_);
        nameText.setText(assetName);
        fullNameText.setText(assetFullName);
        coinValueText.setText(AppUtils.formatDecimalsTruncated(coinValue, assets.getShowDecimal()));
        symbolText.setText(assetName);
    }

    /**
     * Turns the typed amount into the converted value: amount times exchangeRate, with trailing
     * zeros stripped, then grouped and shown after a decoded prefix. For input 2 and a rate of
     * 1.50 the product is 3.00, which is stripped to 3. Empty input resets the value to zero and
     * clears the label.
     */
    final void updateConvertedAmount(String number) {
        if (TextUtils.isEmpty(number)) {
            convertedAmount = BigDecimal.ZERO;
            amountLabel.setText(null);
        } else {
            BigDecimal bigDecimal = new BigDecimal(number);
            convertedAmount = bigDecimal.multiply(exchangeRate != null ? exchangeRate : BigDecimal.ZERO);
            String format = String.valueOf(convertedAmount);
            if (!TextUtils.isEmpty(format)) {
                convertedAmount = convertedAmount.stripTrailingZeros();
            }
            String text = AppStringDecoder.decode(-124169527117005L)
                    + AppUtils.formatWithGrouping(String.valueOf(convertedAmount));
            amountLabel.setText(text);
        }
    }

    /**
     * With input present, the submit button is enabled and switched to the white styling. With
     * empty input it is not clickable and uses the grey styling.
     */
    final void updateSubmitState(String content) {
        if (TextUtils.isEmpty(content)) {
            submitButton.setClickable(false);
            submitIcon.setImageResource(R.drawable.ic_request_btn_bgcol);
            submitText.setTextColor(getResources().getColor(R.color.colorFontWhite2, null));
        } else {
            // Shrink the input text as the amount gets longer
            if (content.length() > 15) {
                // Only for more than 15 characters: 16 chars gives 28 - 3*2 = 22, 20 chars gives
                // 28 - 4*2 = 20. Shorter input gets 28 back.
                int sum = content.length() / 5;
                int i = 28 - sum * 2;
                amountInput.setTextSize(i);
            } else {
                amountInput.setTextSize(28);
            }
            submitButton.setClickable(true);
            submitIcon.setImageResource(R.drawable.ic_request_btn_bgwht);
            submitText.setTextColor(getResources().getColor(R.color.colorFontBlack, null));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_request);
    }

    @Override
    public void onLayoutReady() {

    }

    /**
     * Finds every view that the other callbacks use, then focuses the amount field so typing can
     * start at once.
     */
    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.colorBg, true);
        backButton = (LinearLayout) findViewById(R.id.btn_back_id);
        amountInput = (EditText) findViewById(R.id.edt_payment_id);
        amountLabel = (TextView) findViewById(R.id.txt_amount_convert_id);
        assetLayout = (LinearLayout) findViewById(R.id.layout_symbol_back_id);
        assetIconView = (ImageView) findViewById(R.id.img_location_id);
        nameText = (TextView) findViewById(R.id.txt_symbol_shortName_id);
        fullNameText = (TextView) findViewById(R.id.txt_symbol_longName_id);
        coinValueText = (TextView) findViewById(R.id.txt_symbol_amount_id);
        symbolText = (TextView) findViewById(R.id.txt_symbol_id);
        submitButton = (LinearLayout) findViewById(R.id.send_btn_id);
        submitIcon = (ImageView) findViewById(R.id.send_btn_icon_id);
        submitText = (TextView) findViewById(R.id.send_btn_txt_id);

        amountInput.setFocusable(true);
        amountInput.setFocusableInTouchMode(true);
        amountInput.requestFocus();
    }

    /**
     * Relies on the views found in onCreate2, so it must run after that method.
     */
    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        backButton.setOnClickListener(this);
        assetLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        amountInput.addTextChangedListener(new PaymentRequestTextWatcher(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent2 = getIntent();
        if (intent2 != null) {
            // Missing keys leave the fields as they were: the strings stay null, inboxMode becomes
            // false, and defaultCurrency keeps its current value as the fallback.
            extras = intent2.getBundleExtra(AppStringDecoder.decode(-116996931732685L));
            if (extras != null) {
                extras2 = extras.getString(AppStringDecoder.decode(-123576821630157L));
                requestAddress = extras.getString(AppStringDecoder.decode(-123645541106893L));
                defaultCurrency = extras.getString(AppStringDecoder.decode(-123671310910669L), defaultCurrency);
                inboxMode = extras.getBoolean(AppStringDecoder.decode(-123722850518221L), false);
                requestNote = extras.getString(AppStringDecoder.decode(-123791569994957L));
            }
        }
        // The balance fetch starts whether or not a bundle was present.
        loadBalance();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.log(AppStringDecoder.decode(-123993433457869L));
        // Only a RESULT_OK reply to request 1003 that carries data changes anything; the result
        // extra is parsed from JSON into the chosen WealthAssets.
        if (data != null) {
            if (resultCode == RESULT_OK) {
                String result = data.getStringExtra(AppStringDecoder.decode(-124083627771085L));
                if (requestCode == 1003) {
                    // The value from the launching bundle is dropped once the user has picked an
                    // asset.
                    extras2 = null;
                    applyAsset(JsonUtils.fromJsonClass(result, WealthAssets.class));
                }
            }
        }
    }
}
