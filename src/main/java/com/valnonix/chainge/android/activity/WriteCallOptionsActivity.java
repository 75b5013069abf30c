/*
 * Drives a screen for writing call options: it loads the options the user may write against, lets
 * the user pick one and enter an amount, checks the amount against the option's balance and
 * minimum, then requests a task list and submits a signed order. Network calls run on the io
 * scheduler and reach callback objects on the main thread. Signing either restores an HD wallet
 * from the stored mnemonic and a returned password or passes the tasks to NFCActivity, and both
 * paths end in submitOrder with order type 13. The fields symbol, coinValue, minAmount,
 * inputAmount, taskVoList and tempOrderId carry state between these steps.
 */
package com.valnonix.chainge.android.activity;

import com.valnonix.chainge.android.R;
import app.util.TransactionSigner;
import app.util.AppUtils;
import app.util.DateUtils;
import app.util.ImageLoadUtils;
import app.util.JsonUtils;
import app.util.LogUtils;
import app.util.ResourceHelper;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.constants.CommandType;
import com.valnonix.chainge.android.entity.AllowOptionBalanceVo;
import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;
import com.valnonix.chainge.android.entity.OrderSubmitRequest;
import com.valnonix.chainge.android.entity.PaymentResultModel;
import com.valnonix.chainge.android.entity.SolanaAccountModel;
import com.valnonix.chainge.android.entity.TransactionTaskVoList;
import com.valnonix.chainge.android.entity.UserAssets;
import com.valnonix.chainge.android.view.EditTextView;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import wallet.core.jni.HDWallet;

import com.valnonix.chainge.android.api.ApiService;
import app.callback2.ApiSubscriber;
import rx.schedulers.Schedulers;
import strings.AppStringDecoder;
import rx.android.schedulers.AndroidSchedulers;
import app.wallet.WalletUtils;
import app.callback2.ApiClient;

public class WriteCallOptionsActivity extends FusionBaseActivity implements View.OnClickListener {

    private RelativeLayout submitButton;
    private LinearLayout expandLayout;
    private ImageView arrowSmallIcon;
    private ImageView arrowIcon;
    private RelativeLayout expandToggle;
    private TextView highRangeValue;
    private TextView highRangeLabel;
    private TextView hintLabel;
    private TextView totalValue;
    private TextView totalLabel;
    private ImageView coinIcon;
    private LinearLayout exchangeLink;
    private LinearLayout feeContainer;
    private TextView rangeHighLabel;
    private TextView rangeLowLabel;
    private RelativeLayout rangeContainer;
    private TextView quickFillLow;
    TextView quickFillHigh;
    private TextView maxButton;
    private TextView minAmountLabel;
    EditTextView amountInput;
    private LinearLayout amountContainer;
    private TextView balanceValue;
    private TextView balanceLabel;
    private TextView pickerLabel;
    private ImageView pickerIcon;
    private LinearLayout pickerLayout;
    private TextView titleText;
    LinearLayout backButton106;
    private LinearLayout searchContainer;

    /**
     * Starts as the intent bundle and is reused by onClick, which adds keys to it on each tap.
     * Keys put for the option picker are therefore still present when the same bundle is passed to
     * ExchangeActivity, and the reverse.
     */
    Bundle extras;
    List<AllowOptionBalanceVo> balanceOptions = new ArrayList<>();
    /**
     * Both signing paths read these tasks, so they must already be present when a 1006 result
     * arrives: the NFC branch serialises them and submitWithWallet signs them.
     */
    TransactionTaskVoList taskVoList;
    /**
     * Holds the options from the latest load; onOptionsLoaded may set it to null, which is why the
     * picker click checks for null before reading its size.
     */
    private List<AllowOptionBalanceVo> optionList = new ArrayList<>();
    private String sourceTag;
    private String fullName;
    String symbol;
    /**
     * Minimum write amount of the bound option as a decimal string; bindOption replaces an empty
     * value with a fixed default, and refreshAmountState does the same when it is still empty.
     */
    private String minAmount;
    String iconUrl;
    String unitLabel;
    String amountLabel;

    int decimalPlaces = 6;
    /**
     * Pixel size of the amount text, captured on the first change; 0 means it has not been
     * captured yet.
     */
    private float defaultAmountTextSize;
    /**
     * Copied into every submitted request by parseTaskList and submitWithWallet.
     */
    String tempOrderId;
    /**
     * Read by the submit click, the 2003 result, updateSubmitButton and the focus handler; when
     * non-empty it is parsed with BigDecimal. The 1003 result resets it to null.
     */
    String inputAmount;
    /**
     * Available balance of the bound option as a decimal string; it is null after an empty option
     * load, and refreshAmountState then falls back to a default.
     */
    String coinValue;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Only the layout is set here; views are looked up in onCreate2, so any step that touches
        // a view depends on onCreate2 having run first.
        setContentView(R.layout.activity_write_call_options);
    }

    @Override
    public void onCreate2(Bundle bundle) {
        // Clears any progress dialog before the views are bound.
        this.dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.white, true);
        this.searchContainer = (LinearLayout) this.findViewById(R.id.layout_options_root);
        this.backButton106 = (LinearLayout) this.findViewById(R.id.btn_back);
        this.titleText = (TextView) this.findViewById(R.id.tv_write_options_title);
        this.pickerLayout = (LinearLayout) this.findViewById(R.id.lay_select_symbol);
        this.pickerIcon = (ImageView) this.findViewById(R.id.img_payment_symbol);
        this.pickerLabel = (TextView) this.findViewById(R.id.tv_symbol_name);
        this.balanceLabel = (TextView) this.findViewById(R.id.tv_exercising_date);
        this.balanceValue = (TextView) this.findViewById(R.id.tv_exercising_price);
        this.amountContainer = (LinearLayout) this.findViewById(R.id.layout_et);
        this.amountInput = (EditTextView) this.findViewById(R.id.et_option_amount);
        this.maxButton = (TextView) this.findViewById(R.id.tv_rate);
        this.quickFillLow = (TextView) this.findViewById(R.id.tv_used_balance);
        this.quickFillHigh = (TextView) this.findViewById(R.id.tv_used_balance_amount);
        this.minAmountLabel = (TextView) this.findViewById(R.id.tv_symbol);
        this.rangeContainer = (RelativeLayout) this.findViewById(R.id.relative_tf_balance);
        this.rangeLowLabel = (TextView) this.findViewById(R.id.tv_symbol_balance);
        this.rangeHighLabel = (TextView) this.findViewById(R.id.tv_tf_balance);
        this.feeContainer = (LinearLayout) this.findViewById(R.id.layout_tf_zero);
        this.exchangeLink = (LinearLayout) this.findViewById(R.id.layout_buy_in_dex);
        this.coinIcon = (ImageView) this.findViewById(R.id.img_symbol_black);
        this.totalLabel = (TextView) this.findViewById(R.id.tv_in_order_write_title);
        this.totalValue = (TextView) this.findViewById(R.id.tv_in_order_write);
        this.hintLabel = (TextView) this.findViewById(R.id.tv_buy_tf_dex);
        this.expandToggle = (RelativeLayout) this.findViewById(R.id.relative_information);
        this.arrowIcon = (ImageView) this.findViewById(R.id.img_information_left);
        this.arrowSmallIcon = (ImageView) this.findViewById(R.id.img_information_right);
        this.expandLayout = (LinearLayout) this.findViewById(R.id.layout_information);
        this.submitButton = (RelativeLayout) this.findViewById(R.id.lay_write_option);
        this.highRangeLabel = (TextView) this.findViewById(R.id.tv_minimum_to_write_label);
        this.highRangeValue = (TextView) this.findViewById(R.id.tv_minimum_to_write);
    }

    @Override
    public void onRestoreState(Bundle bundle) {
        // Registers this activity as the single click listener; onClick tells the sources apart by
        // reference comparison.
        this.searchContainer.setOnClickListener(this);
        this.backButton106.setOnClickListener(this);
        this.pickerLayout.setOnClickListener(this);
        this.expandToggle.setOnClickListener(this);
        this.exchangeLink.setOnClickListener(this);
        this.submitButton.setOnClickListener(this);
        WriteCallOptionsActivity activity = this;
        // Focus changes restyle the amount row; a keyboard hide drops focus so that the unfocused
        // style returns.
        this.amountInput.setOnFocusChangeListener((view, hasFocus) -> {
            activity.onAmountFocusChanged(view, hasFocus);
        });
        this.amountInput.setOnKeyBoardHideListener((keyCode, event) -> {
            activity.onKeyboardHide(keyCode, event);
        });
        // Text edits go to a watcher built with this activity.
        this.amountInput.addTextChangedListener(new WriteCallAmountTextWatcher(this));
    }

    @Override
    public void initData(Bundle bundle) {
        // Reads the preselected symbol and source tag; when there is no bundle, symbol stays null
        // and onOptionsLoaded later binds the first option.
        this.extras = this.getIntentBundle();
        if (this.extras != null) {
            this.symbol = this.extras.getString(AppStringDecoder.decode(-174674047550669L));
            this.sourceTag = this.extras.getString(AppStringDecoder.decode(-174742767027405L));
        }

        this.titleText.setText(R.string.write_call_options);
        // Relies on titleText from onCreate2; the option load is asynchronous, so the picker stays
        // empty until its callback runs.
        this.loadAllowOptionBalance();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.log(AppStringDecoder.decode(-175378422187213L));
        // Only successful results that carry data are handled; a cancelled or empty result leaves
        // the screen unchanged.
        if (data != null && resultCode == RESULT_OK) {
            // 1006 returns a string that, for user type 4, goes as a hash together with the
            // serialised tasks to NFCActivity, whose answer comes back as 2023; for other user
            // types the same string is used as the wallet password.
            if (requestCode == 1006) {
                String signHash = data.getStringExtra(AppStringDecoder.decode(-162858592519373L));
                if (!TextUtils.isEmpty(signHash)) {
                    if (FusionApplication.getInstance().getUserType() == 4) {
                        Intent nfcIntent = new Intent();
                        nfcIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        nfcIntent.putExtra(AppStringDecoder.decode(-88731751957709L), CommandType.CMD_SIGN_HASH.ordinal());
                        // The hash is sent as its UTF-8 bytes.
                        nfcIntent.putExtra(AppStringDecoder.decode(-88766111696077L), signHash.getBytes(StandardCharsets.UTF_8));
                        nfcIntent.putExtra(AppStringDecoder.decode(-88783291565261L), JsonUtils.toJsonString(this.taskVoList.getTaskVoList()));
                        nfcIntent.putExtra(AppStringDecoder.decode(-88864895943885L), false);
                        nfcIntent.setClass(this, NFCActivity.class);
                        this.startActivityForResult(nfcIntent, 2023);
                    } else {
                        this.submitWithWallet(signHash);
                    }
                }
            } else if (requestCode == 1003) {
                String itemJson = data.getStringExtra(AppStringDecoder.decode(-178608237593805L));
                this.inputAmount = null;
                this.amountInput.setText(AppStringDecoder.decode(-175773559178445L));
                this.bindOption(JsonUtils.fromJsonClass(itemJson, AllowOptionBalanceVo.class));
            } else if (requestCode == 12506) {
                String password = data.getStringExtra(AppStringDecoder.decode(-162858592519373L));
                if (!TextUtils.isEmpty(password)) {
                    this.requestSolanaNonceAccount(password, false);
                }
            } else if (requestCode == 2003) {
                this.requestCallOption(this.inputAmount, this.symbol, true);
            } else if (requestCode == 2004) {
                String password = data.getStringExtra(AppStringDecoder.decode(-149969395664077L));
                if (!TextUtils.isEmpty(password)) {
                    this.requestSolanaNonceAccount(password, true);
                }
            } else if (requestCode == 2023) {
                String taskListJson = data.getStringExtra(AppStringDecoder.decode(-88933615420621L));
                this.parseTaskList(taskListJson);
            }

        }
    }

    @Override
    public void onClick(View view) {
        // Creating the bundle here keeps the put calls below from failing when the intent carried
        // none.
        if (this.extras == null) {
            this.extras = new Bundle();
        }

        if (view == this.backButton106) {
            this.finish();
        } else if (view == this.searchContainer) {
            ((InputMethodManager)this.getSystemService(InputMethodManager.class)).hideSoftInputFromWindow(view.getWindowToken(), 0);
            // A tap on the root hides the keyboard and drops focus, which also restores the
            // unfocused amount style.
            this.amountInput.clearFocus();
        } else if (view == this.pickerLayout) {
            // The picker opens only when at least one option is loaded; the list travels as JSON
            // together with type 13, and the choice returns as 1003.
            if (this.optionList != null && this.optionList.size() >= 1) {
                Intent intent = new Intent();
                this.extras.putString(AppStringDecoder.decode(-146988688360653L), JsonUtils.toJsonString(this.optionList));
                this.extras.putString(AppStringDecoder.decode(-146851249407181L), this.getString(R.string.select_option_write));
                this.extras.putInt(AppStringDecoder.decode(-146932853785805L), 13);
                intent.putExtra(AppStringDecoder.decode(-116996931732685L), this.extras);
                intent.setClass(this, SearchWriteOptionsTLActivity.class);
                this.startActivityForResult(intent, 1003);
            } else {
                this.showToastById(R.string.no_data);
            }
        } else if (view == this.expandToggle) {
            // Toggling the details panel swaps both arrows between the normal and error icons, the
            // same pair that refreshAmountState sets from its checks.
            if (this.expandLayout.getVisibility() == View.VISIBLE) {
                this.expandLayout.setVisibility(View.GONE);
                this.arrowIcon.setImageResource(R.drawable.ic_arrow_error);
                this.arrowSmallIcon.setImageResource(R.drawable.ic_arrow_small_error);
            } else {
                this.expandLayout.setVisibility(View.VISIBLE);
                this.arrowIcon.setImageResource(R.drawable.ic_arrow_normal);
                this.arrowSmallIcon.setImageResource(R.drawable.ic_arrow_small_normal);
            }
        } else if (view == this.exchangeLink) {
            // Passes the current symbol and type 4 to ExchangeActivity.
            this.extras.putString(AppStringDecoder.decode(-135950622409933L), this.symbol);
            this.extras.putInt(AppStringDecoder.decode(-77088095618253L), 4);
            this.openActivityWithBundle(ExchangeActivity.class, this.extras);
        } else if (view == this.submitButton && !TextUtils.isEmpty(this.inputAmount) && (new BigDecimal(this.inputAmount)).compareTo(BigDecimal.ZERO) != 0) {
            this.requestCallOption(this.inputAmount, this.symbol, false);
        }

    }


    /**
     * Shows the loading dialog and does not close it itself; the response is parsed as a
     * TransactionTaskVoList.
     */
    private void requestCallOption(String amount, String token, boolean confirmed) {
        this.showLoadingDialogDefault(this);
        Map<String, Object> params = new HashMap<>();
        params.put(AppStringDecoder.decode(-175253868135629L), amount);
        params.put(AppStringDecoder.decode(-175283932906701L), token);
        params.put(AppStringDecoder.decode(-175309702710477L), confirmed);
        ApiSubscriber subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new WriteCallOptionTaskCallback(this));
        subscriber.setType(TransactionTaskVoList.class);
        ApiClient.getInstance(this).create(ApiService.class).getCallOptionPath(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }


    /**
     * Fetches the options the user may write against; the response is parsed as UserAssets and
     * handled by the asset callback.
     */
    private void loadAllowOptionBalance() {
        ApiSubscriber subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new WriteCallOptionsAssetCallback(this));
        subscriber.setType(UserAssets.class);
        ApiClient.getInstance(this).create(ApiService.class).getAllowOptionBalance().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Not called within this class; its package visibility lets other classes in the package
     * deliver the loaded list. It binds the option whose name equals symbol, or the first one when
     * symbol is empty. Example: symbol ABC with no matching name binds nothing, so any earlier
     * binding stays.
     */
    final void onOptionsLoaded(List<AllowOptionBalanceVo> options) {
        this.optionList = options;
        if (options != null && options.size() > 0) {
            if (!TextUtils.isEmpty(this.symbol)) {
                for (AllowOptionBalanceVo option : this.optionList) {
                    if (TextUtils.equals(option.getName(), this.symbol)) {
                        this.bindOption(option);
                        return;
                    }
                }
            } else {
                this.bindOption(this.optionList.get(0));
            }
        } else {
            this.coinValue = null;
            ImageLoadUtils.loadImageMedium(this, null, this.pickerIcon, R.drawable.ic_asset_placeholder);
            this.pickerLabel.setText(null);
        }

    }

    // Checks the entered amount against the available balance and the minimum amount.
    final void refreshAmountState(String amount) {
        // Clearing the amount resets the quick-fill text; an empty amount, balance or minimum is
        // then replaced by a fixed default so that each BigDecimal below gets a string.
        if (TextUtils.isEmpty(amount)) {
            this.quickFillHigh.setText(AppStringDecoder.decode(-175210918462669L));
        }

        String value = amount;
        if (TextUtils.isEmpty(amount)) {
            value = AppStringDecoder.decode(-175228098331853L);
        }
        String balance;
        if (!TextUtils.isEmpty(this.coinValue)) {
            balance = this.coinValue;
        } else {
            balance = AppStringDecoder.decode(-175236688266445L);
        }
        String minimum;
        if (!TextUtils.isEmpty(this.minAmount)) {
            minimum = this.minAmount;
        } else {
            minimum = AppStringDecoder.decode(-175245278201037L);
        }

        boolean noBalance;
        // A comparison result below 1 means the balance is zero or negative.
        if ((new BigDecimal(balance)).compareTo(BigDecimal.ZERO) < 1) {
            noBalance = true;
        } else {
            noBalance = false;
        }

        boolean exceedsBalance;
        // Example: a balance of 10 and an amount of 12 set exceedsBalance, so the message names
        // the symbol twice and both range labels take the loss colour.
        if ((new BigDecimal(value)).compareTo(new BigDecimal(balance)) > 0) {
            exceedsBalance = true;
        } else {
            exceedsBalance = false;
        }

        boolean belowMinimum;
        // An amount of zero or less is never below the minimum. Example: a minimum of 1 and an
        // amount of 0.5 set belowMinimum, so with a balance of 10 the minimum labels turn to the
        // loss colour and the message reports an amount below the minimum.
        if ((new BigDecimal(value)).compareTo(new BigDecimal(BigInteger.ZERO)) > 0 && (new BigDecimal(value)).compareTo(new BigDecimal(minimum)) < 0) {
            belowMinimum = true;
        } else {
            belowMinimum = false;
        }

        boolean hasError;
        // Any one check failing shows the fee container and hides the details panel; passing all
        // three does the reverse.
        if (!noBalance && !exceedsBalance && !belowMinimum) {
            hasError = false;
        } else {
            hasError = true;
        }

        this.feeContainer.setVisibility(hasError ? View.VISIBLE : View.GONE);
        this.expandLayout.setVisibility(hasError ? View.GONE : View.VISIBLE);
        this.arrowIcon.setImageResource(hasError ? R.drawable.ic_arrow_error : R.drawable.ic_arrow_normal);
        this.arrowSmallIcon.setImageResource(hasError ? R.drawable.ic_arrow_small_error : R.drawable.ic_arrow_small_normal);
        String message;
        String actionText;
        // A balance problem decides the message even when the amount is also below the minimum,
        // because this branch is tested first.
        if (noBalance || exceedsBalance) {
            message = this.getString(R.string.in_order_write, symbol, symbol);
            actionText = this.getString(R.string.you_can_write_option);
            this.rangeLowLabel.setTextColor(this.getColor(R.color.text_loss));
            this.rangeHighLabel.setTextColor(this.getColor(R.color.text_loss));
        } else {
            message = this.getString(R.string.inputted_less_minimum);
            actionText = this.getString(R.string.you_can_write_option);
            this.rangeLowLabel.setTextColor(this.getColor(R.color.text_disabled));
            this.rangeHighLabel.setTextColor(this.getColor(R.color.text_normal));
        }

        if (belowMinimum) {
            this.highRangeLabel.setTextColor(this.getColor(R.color.text_loss));
            this.highRangeValue.setTextColor(this.getColor(R.color.text_loss));
        } else {
            this.highRangeLabel.setTextColor(this.getColor(R.color.text_disabled));
            this.highRangeValue.setTextColor(this.getColor(R.color.text_normal));
        }

        // These texts are rewritten only on error; on success they keep their earlier values, but
        // their container is hidden.
        if (hasError) {
            // A bundled solid icon for the symbol is used when one exists; otherwise the icon is
            // loaded from iconUrl.
            int iconId = ResourceHelper.getSolidIconId(this, this.symbol);
            if (iconId > 0) {
                this.coinIcon.setImageResource(iconId);
            } else {
                ImageLoadUtils.loadImageSmall(this, this.iconUrl, this.coinIcon, R.drawable.bg_input_row);
            }

            this.hintLabel.setText(this.getString(R.string.buy_tf_in_dex, this.symbol));
            this.totalLabel.setText(actionText);
            this.totalValue.setText(message);
        }

    }

    /**
     * Not called within this class. The captured size is restored first, so a shorter amount grows
     * back after an earlier shrink.
     */
    final void onAmountChanged(String amount) {
        if (this.defaultAmountTextSize == 0) {
            this.defaultAmountTextSize = this.amountInput.getTextSize();
        }
        this.amountInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.defaultAmountTextSize);
        // updateSubmitButton reads the inputAmount field, not this argument, so the field must be
        // updated before this call for the button to match the text.
        this.updateSubmitButton();
        if (TextUtils.isEmpty(amount)) {
            this.submitButton.setClickable(false);
        } else {
            int length;
            if (amount.length() > 15) {
                // Example: 20 characters give 28 minus 20/5*2, that is 20, and 16 characters give
                // 22; integer division steps the size down every five characters. This overload
                // uses scaled pixels, unlike the pixel size restored above.
                length = amount.length();
                // Shrink the text as the entered amount gets longer
                this.amountInput.setTextSize(28 - length / 5 * 2);
            }

        }
    }

    /**
     * Posts the nonce account request; unlike submitOrder it shows no loading dialog itself, and
     * the result is parsed as a PaymentResultModel.
     */
    final void submitSolanaNonce(OrderSubmitRequest request) {
        ApiSubscriber subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new WriteCallOptionsCallback(this));
        subscriber.setType(PaymentResultModel.class);
        ApiClient.getInstance(this).create(ApiService.class).submitSolanaCreateNonceAccount(JsonUtils.toJsonRequestBody(request)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Shows the loading dialog, posts the signed order and parses the result as a
     * PaymentResultModel.
     */
    private void submitOrder(OrderSubmitRequest request) {
        this.showLoadingDialogDefault(this);
        ApiSubscriber subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new WriteCallOptionsResultCallback(this));
        subscriber.setType(PaymentResultModel.class);
        ApiClient.getInstance(this).create(ApiService.class).submitOption(JsonUtils.toJsonRequestBody(request)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Builds the order from the NFC result with the same chain, symbol, order type 13 and
     * tempOrderId as submitWithWallet; only the source of the task list differs.
     */
    private void parseTaskList(String taskListJson) {
        OrderSubmitRequest request = new OrderSubmitRequest();
        request.setChain(AppStringDecoder.decode(-175902408197325L));
        request.setSymbol(this.symbol);
        request.setOrderType(13);
        request.setTempOrderId(this.tempOrderId);
        // The JSON is read with the list type from WriteCallSubmitItemListToken; if that yields
        // null, nothing is submitted and the button keeps its state.
        List taskList = (List) JsonUtils.fromJsonType(taskListJson, new WriteCallSubmitItemListToken(this).getType());
        if (taskList != null) {
            // Disabling first stops a second tap from sending the same order while this one is in
            // flight.
            this.setSubmitEnabled(false);
            request.setTaskList(taskList);
            this.submitOrder(request);
        }

    }

    /**
     * Copies the option into the screen's fields and labels; an empty minimum or balance falls
     * back to a fixed default.
     */
    private void bindOption(AllowOptionBalanceVo option) {
        this.iconUrl = option.getIcon();
        this.symbol = option.getName();
        this.fullName = option.getFullName();
        this.decimalPlaces = option.getDecimal();
        if (!TextUtils.isEmpty(option.getMinAmount())) {
            this.minAmount = option.getMinAmount();
        } else {
            this.minAmount = AppStringDecoder.decode(-175176558724301L);
        }

        ImageLoadUtils.loadImageMedium(this, this.iconUrl, this.pickerIcon, R.drawable.ic_asset_placeholder);
        this.amountLabel = this.getString(R.string.co_symbol, this.symbol);
        this.unitLabel = this.getString(R.string.tf_symbol, this.symbol);
        this.pickerLabel.setText(this.amountLabel);
        this.minAmountLabel.setText(this.amountLabel);
        this.rangeLowLabel.setText(this.getString(R.string.tf_balance, this.symbol));
        if (!TextUtils.isEmpty(option.getCoinValue())) {
            this.coinValue = option.getCoinValue();
        } else {
            this.coinValue = AppStringDecoder.decode(-175185148658893L);
        }

        this.balanceLabel.setText(DateUtils.trimToDate(option.getEndDate()));
        // The strike price, balance and minimum are truncated to the option's display decimals.
        this.balanceValue.setText(AppStringDecoder.decode(-175193738593485L) + AppUtils.formatDecimalsTruncated(option.getStrikePrice(), option.getShowDecimal()));
        String formattedBalance = AppUtils.formatDecimalsTruncated(this.coinValue, option.getShowDecimal());
        this.rangeHighLabel.setText(this.getString(R.string.format_two, formattedBalance, this.unitLabel));
        this.quickFillLow.setText(this.getString(R.string.to_be_used, this.unitLabel));
        this.maxButton.setText(this.getString(R.string.write_rate, this.symbol, AppStringDecoder.decode(-175202328528077L), this.symbol));
        this.highRangeValue.setText(this.getString(R.string.format_two, AppUtils.formatDecimalsTruncated(this.minAmount, option.getShowDecimal()), this.amountLabel));
        // Clearing the text drops any amount typed for the previous option.
        this.amountInput.setText(null);
    }

    /**
     * Used around submission; unlike updateSubmitButton it ignores the amount.
     */
    final void setSubmitEnabled(boolean enabled) {
        this.submitButton.setClickable(enabled);
        int background;
        if (enabled) {
            background = R.drawable.bg_button_enabled;
        } else {
            background = R.drawable.bg_button_disabled;
        }

        this.submitButton.setBackgroundResource(background);
    }

    private void updateSubmitButton() {
        // The button is enabled only for an amount strictly above zero; an empty, zero or negative
        // amount disables it.
        if (!TextUtils.isEmpty(this.inputAmount) && (new BigDecimal(this.inputAmount)).compareTo(BigDecimal.ZERO) > 0) {
            this.submitButton.setClickable(true);
            this.submitButton.setBackgroundResource(R.drawable.bg_button_enabled);
        } else {
            this.submitButton.setClickable(false);
            this.submitButton.setBackgroundResource(R.drawable.bg_button_disabled);
        }

    }

    /**
     * Any keyboard hide event simply drops focus.
     */
    private void onKeyboardHide(int keyCode, KeyEvent event) {
        this.amountInput.clearFocus();
    }

    /**
     * Focus gives the row the valid background and the profit colour; with a saved amount, the
     * cursor moves to the end of the text.
     */
    private void onAmountFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            this.amountContainer.setBackgroundResource(R.drawable.bg_input_row_valid);
            this.amountInput.setTextColor(this.getColor(R.color.text_profit));
            if (!TextUtils.isEmpty(this.inputAmount)) {
                this.amountInput.setSelection(this.amountInput.getText().length());
            }
        } else {
            this.amountContainer.setBackgroundResource(R.drawable.bg_input_row);
            this.amountInput.setTextColor(this.getColor(R.color.text_normal));
        }

    }


    /**
     * Takes the password from the 1006 result, restores the wallet from the stored mnemonic and
     * signs the tasks in taskVoList locally. A null result from the signer means nothing is sent
     * and the button stays as it was.
     */
    public void submitWithWallet(String password) {
        HDWallet wallet = WalletUtils.restoreWallet(FusionApplication.getInstance().getMnemonic(), password);
        OrderSubmitRequest request = new OrderSubmitRequest();
        request.setChain(AppStringDecoder.decode(-175919588066509L));
        request.setSymbol(this.symbol);
        request.setOrderType(13);
        request.setTempOrderId(this.tempOrderId);
        List<OrderSubmitItemRequest> taskList = TransactionSigner.signTasksNoModel(this, wallet, this.taskVoList.getTaskVoList());
        if (taskList != null) {
            this.setSubmitEnabled(false);
            request.setTaskList(taskList);
            this.submitOrder(request);
        }

    }

    /**
     * Restores the wallet, derives a Solana account from it and asks the server for the nonce
     * account path with the account's address, its address list and the confirmed flag. The
     * password, wallet and account are passed into the callback along with the request.
     */
    public void requestSolanaNonceAccount(String password, boolean confirmed) {
        HDWallet wallet = WalletUtils.restoreWallet(FusionApplication.getInstance().getMnemonic(), password);
        SolanaAccountModel account = TransactionSigner.createSolanaAccount(wallet);
        Map params = new HashMap<>();
        params.put(AppStringDecoder.decode(-175936767935693L), account.getAddress());
        params.put(AppStringDecoder.decode(-175971127674061L), account.getAddressList());
        params.put(AppStringDecoder.decode(-176057027019981L), confirmed);
        ApiSubscriber subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new WriteCallNoncePathCallback(this, password, wallet, account));
        subscriber.setType(TransactionTaskVoList.class);
        ApiClient.getInstance(this).create(ApiService.class).getSolanaCreateNonceAccountPath(JsonUtils.toJsonRequestBody(params)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

}
