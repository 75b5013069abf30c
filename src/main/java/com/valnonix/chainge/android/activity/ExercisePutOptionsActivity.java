/*
 * Lets the user exercise a put option: it loads the put option balances, shows one option, and
 * turns a slider position into an amount to exercise and the balance that amount will use.
 * bindOption fills the shared fields (name, bought, exercisingFee, fullCoinValue, optionPairKey),
 * and updateAmount reads them, so an option must be bound before the slider is used. The submit
 * button asks the server for an exercise path, and the screens it opens answer through
 * onActivityResult by request code. Those answers lead to signing with a wallet restored from the
 * password, signing on an NFC card, or a Solana nonce-account request, and then to an
 * OrderSubmitRequest with order type 17.
 */
package com.valnonix.chainge.android.activity;

import app.util.TransactionSigner;
import app.callback2.ApiSubscriber;
import rx.schedulers.Schedulers;
import app.wallet.WalletUtils;
import rx.android.schedulers.AndroidSchedulers;
import com.valnonix.chainge.android.api.ApiService;
import app.popup.SendAddressPopup;
import strings.AppStringDecoder;
import app.util.AppUtils;
import app.util.DateUtils;
import app.util.DecimalUtils;
import app.util.ImageLoadUtils;
import app.util.JsonUtils;
import app.util.LogUtils;
import app.util.ResourceHelper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.constants.CommandType;
import com.valnonix.chainge.android.entity.AllowOptionBalanceVo;
import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;
import com.valnonix.chainge.android.entity.OrderSubmitRequest;
import com.valnonix.chainge.android.entity.PaymentResultModel;
import com.valnonix.chainge.android.entity.SolanaAccountModel;
import com.valnonix.chainge.android.entity.TransactionTaskVoList;
import com.valnonix.chainge.android.entity.UserAssets;
import com.valnonix.chainge.android.widget.seekbar.IndicatorSeekBar;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import wallet.core.jni.HDWallet;
import app.callback2.ApiClient;

public class ExercisePutOptionsActivity extends FusionBaseActivity implements View.OnClickListener {

    LinearLayout back;
    private LinearLayout chooseOptionLayout;

    Bundle bundle;

    /**
     * Filled nowhere in the shown code; the selectable options are kept in itemList.
     */
    List<AllowOptionBalanceVo> list = new ArrayList<AllowOptionBalanceVo>();
    /**
     * Set by onOptionsLoaded and sent as JSON to the option picker. It may be null after an empty
     * reply, which is why onClick checks for null before using it.
     */
    private List<AllowOptionBalanceVo> itemList = new ArrayList<AllowOptionBalanceVo>();
    private ImageView iconImage;
    private ImageView insufficientIcon;
    private TextView optionSymbolText;
    private TextView tvChooseOption;
    private RelativeLayout buyNowLayout;
    private TextView titleText;
    private ImageView iconView;
    private TextView descText;
    private TextView exerciseStyleText;
    private TextView optionMintText;
    private TextView strikeText;
    private TextView latestPriceText;
    private IndicatorSeekBar seekBar;
    private TextView dateText;
    private TextView amountText;
    private TextView balanceText;
    private TextView feeText;
    private TextView optionUnitText;
    private TextView mintText;
    private TextView boughtText;
    private LinearLayout iconLayout;
    private LinearLayout insufficientLayout;
    private SendAddressPopup addressPopup;
    String icon;
    String name;
    /**
     * Balance of the underlying asset for the bound option. updateAmount compares the required
     * balance against it to decide whether to show the insufficient-balance warning.
     */
    private String fullCoinValue;
    private String strikePrice;
    /**
     * Not assigned in the shown code, so it stays 0 unless something else in the package sets it;
     * onClick stops the exercise request while it is 0.
     */
    int boughtCount;
    /**
     * Starts at 6 and is replaced by the bound option's own decimal count in bindOption. It
     * controls how amounts, the strike price and the bought count are truncated for display.
     */
    private int decimalPlaces = 6;
    /**
     * Quantity of the bound option that the user holds, as a decimal string. updateAmount takes
     * its slider percentage of this value; it is set to null when the reply lists no options.
     */
    private String bought;
    private String optionPairKey;

    /**
     * Task list the server sends back. It is read when signing locally and when building the NFC
     * intent, so it must be set before either of those paths runs.
     */
    TransactionTaskVoList transactionTaskVo;
    String tempOrderId;
    private String optionName;
    private String exercisingFee;
    /**
     * Both strings are written by updateAmount. amount is the quantity sent to
     * fetchExerciseOptionPath, and balanceAfter is amount multiplied by the fee factor.
     */
    String balanceAfter;
    String amount;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exercise_put);

    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        // Views are looked up here rather than in onCreate. initData and onRestoreState use these
        // references, so this method must run before them.
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.bg_dark_0B0521, true);

        back = findViewById(R.id.btn_back);
        chooseOptionLayout = findViewById(R.id.lay_select_symbol);
        iconView = findViewById(R.id.img_payment_symbol);
        tvChooseOption = findViewById(R.id.tv_choose_option);
        dateText = findViewById(R.id.tv_exercising_date);
        strikeText = findViewById(R.id.tv_exercising_price);
        seekBar = findViewById(R.id.seek_bar);
        latestPriceText = findViewById(R.id.tv_used_balance);
        insufficientIcon = findViewById(R.id.img_balance_enough_error);
        titleText = findViewById(R.id.tv_used_balance_amount);
        optionUnitText = findViewById(R.id.tv_to_be_exercise);
        amountText = findViewById(R.id.tv_balance_amount);
        feeText = findViewById(R.id.tv_exercise_fee);
        mintText = findViewById(R.id.tv_balance_symbol);
        balanceText = findViewById(R.id.tv_balance);
        optionMintText = findViewById(R.id.tv_options_symbol_balance);
        boughtText = findViewById(R.id.tv_to_be_exercise_amount);
        insufficientLayout = findViewById(R.id.layout_balance_un_enough);
        iconLayout = findViewById(R.id.layout_deposit);
        optionSymbolText = findViewById(R.id.tv_need_more_symbol);
        exerciseStyleText = findViewById(R.id.tv_enough_msg);
        descText = findViewById(R.id.tv_enough_deposit_symbol);
        iconImage = findViewById(R.id.img_enough_symbol);
        buyNowLayout = findViewById(R.id.lay_exercise_option);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // The bundle can be null. In that case name and optionPairKey stay null until an option is
        // bound, and onClick creates a bundle later.
        bundle = getIntentBundle();
        if (bundle != null) {
            name = bundle.getString(AppStringDecoder.decode(-81881279120589L));
            optionPairKey = bundle.getString(AppStringDecoder.decode(-81949998597325L));
        }

        // These labels show the name passed in the intent before the balance reply arrives.
        // bindOption sets the same five labels again with the option's own name.
        optionSymbolText.setText(getString(R.string.You_need_more, name));
        descText.setText(getString(R.string.deposit_usdt, name));
        exerciseStyleText.setText(getString(R.string.exercise_entire_amount_put_option, name));
        latestPriceText.setText(getString(R.string.to_be_used, name));
        mintText.setText(getString(R.string.symbol_balance, name));

        loadPutOptionBalance();
    }


    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        back.setOnClickListener(this);
        chooseOptionLayout.setOnClickListener(this);
        iconLayout.setOnClickListener(this);
        buyNowLayout.setOnClickListener(this);

        // The listener is given the activity itself; moving the slider is what drives
        // updateAmount.
        seekBar.setOnSeekChangeListener(new ExercisePutSeekBarListener(this));
    }


    /**
     * Shows the loading dialog and requests the put option balances on the IO scheduler. The reply
     * is delivered on the main thread to ExercisePutOptionsCallback, typed as UserAssets.
     */
    private void loadPutOptionBalance() {
        showLoadingDialogDefault(this);
        ApiSubscriber<UserAssets> subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new ExercisePutOptionsCallback(this));
        subscriber.setType(UserAssets.class);
        ApiClient.getInstance(this).create(ApiService.class).getPutOptionBalance()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    final void updateAmount(int progress) {
        // amount is the slider percentage of bought, so it needs an option bound first; with
        // bought null it depends on how DecimalUtils handles null.
        amount = DecimalUtils.percentageOf(String.valueOf(progress), bought);
        String formattedAmount = AppUtils.formatDecimalsTruncated(amount, decimalPlaces);
        amountText.setText(getString(R.string.format_two, formattedAmount, optionName));

        // The fee factor is the fee rate plus one; for example an exercisingFee of "0.003" gives
        // "1.003". Multiplied by an amount of 10, that makes a required balance of 10.03.
        String fee = new BigDecimal(exercisingFee).add(BigDecimal.ONE).stripTrailingZeros().toPlainString();
        balanceAfter = AppUtils.multiply(amount, fee);
        String afterBalance = AppUtils.formatGroupedNumber(balanceAfter);
        titleText.setText(getString(R.string.format_two, afterBalance, name));

        // The total exceeds the available coin value
        boolean max = new BigDecimal(balanceAfter).compareTo(new BigDecimal(fullCoinValue)) > 0;
        insufficientLayout.setVisibility(max ? View.VISIBLE : View.GONE);
        insufficientIcon.setVisibility(max ? View.VISIBLE : View.GONE);
        latestPriceText.setTextColor(max ? getColor(R.color.text_loss) : getColor(R.color.text_disabled));
        titleText.setTextColor(getColor(max ? R.color.text_loss : R.color.text_normal));
        // Submitting needs all three checks to pass: a nonzero slider position, enough balance,
        // and an amount greater than zero after the percentage is applied. Progress 0 therefore
        // always disables the button.
        boolean valid = progress > 0 && !max && new BigDecimal(amount).compareTo(BigDecimal.ZERO) > 0;
        setSubmitEnabled(valid);
    }


    /**
     * Picks the option to show from the reply. If a name was passed in, only the item with that
     * exact name is bound. If nothing matches, nothing is bound and the earlier fields and labels
     * stay as they were. With no name, the first item is bound.
     */
    final void onOptionsLoaded(List<AllowOptionBalanceVo> list) {
        this.itemList = list;
        if (list != null && list.size() > 0) {
            if (!TextUtils.isEmpty(name)) {
                for (AllowOptionBalanceVo allowOptionBalanceVo : itemList) {
                    if (TextUtils.equals(allowOptionBalanceVo.getName(), name)) {
                        bindOption(allowOptionBalanceVo);
                        break;
                    }
                }

            } else {
                AllowOptionBalanceVo allowOptionBalanceVo = itemList.get(0);
                bindOption(allowOptionBalanceVo);
            }
        } else {
            // With no options, bought is cleared and the icon and picker text are reset. The
            // strike, date and balance labels keep their earlier contents.
            bought = null;
            ImageLoadUtils.loadImageSmall(this, null, iconView, R.drawable.ic_asset_placeholder);
            tvChooseOption.setText(null);
        }
    }

    /**
     * Copies one option into the shared fields and fills every label from them. It is used both
     * for the option picked from the balance reply and for the one returned by the picker with
     * request code 1003. The option's exercisingFee must be a valid decimal string, because it is
     * parsed with new BigDecimal here.
     */
    private void bindOption(AllowOptionBalanceVo allowOptionBalanceVo) {
        icon = allowOptionBalanceVo.getIcon();
        name = allowOptionBalanceVo.getName();
        decimalPlaces = allowOptionBalanceVo.getDecimal();
        strikePrice = allowOptionBalanceVo.getStrikePrice();
        fullCoinValue = allowOptionBalanceVo.getFullCoinValue();
        optionPairKey = allowOptionBalanceVo.getOptionPairKey();
        // optionName is the put-option label built from the asset name. It is used in the picker
        // text, the to-be-exercised amount, and the option balance lines.
        optionName = getString(R.string.po_symbol, name);

        optionSymbolText.setText(getString(R.string.You_need_more, name));
        descText.setText(getString(R.string.deposit_usdt, name));
        exerciseStyleText.setText(getString(R.string.exercise_entire_amount_put_option, name));
        latestPriceText.setText(getString(R.string.to_be_used, name));
        mintText.setText(getString(R.string.symbol_balance, name));

        ImageLoadUtils.loadImageSmall(this, icon, iconView, R.drawable.ic_asset_placeholder);

        tvChooseOption.setText(optionName);
        bought = allowOptionBalanceVo.getBought();

        dateText.setText(DateUtils.trimToDate(allowOptionBalanceVo.getEndDate()));
        // The strike text is a decoded prefix followed by the strike price truncated to the
        // option's decimal places.
        strikeText.setText(AppStringDecoder.decode(-82263531209933L) +
                AppUtils.formatDecimalsTruncated(strikePrice, decimalPlaces));
        optionUnitText.setText(getString(R.string.to_be_exercise, optionName));
        optionMintText.setText(getString(R.string.symbol_balance, optionName));
        balanceText.setText(getString(R.string.format_two, AppUtils.formatGroupedNumber(fullCoinValue), name));

        String putOptionsBought = AppUtils.formatDecimalsTruncated(bought, decimalPlaces);
        boughtText.setText(getString(R.string.format_two, putOptionsBought, optionName));
        exercisingFee = allowOptionBalanceVo.getExercisingFee();
        // The fee rate is multiplied by a decoded factor and printed as plain text with trailing
        // zeros stripped, so values with no fraction show without decimals.
        String exerciseFeeCal = new BigDecimal(exercisingFee).multiply(new BigDecimal(AppStringDecoder.decode(-82272121144525L))).stripTrailingZeros().toPlainString();
        feeText.setText(getString(R.string.format_slippage, exerciseFeeCal));

        // A bundled icon is used when ResourceHelper returns a positive resource id. Otherwise the
        // remote icon is loaded, with a token placeholder.
        int resId = ResourceHelper.getSolidIconId(this, name);
        if (resId > 0) {
            iconImage.setImageResource(resId);
        } else {
            ImageLoadUtils.loadImageSmall(this, icon, iconImage, R.drawable.ic_token_placeholder);
        }
        // Resetting the slider to 0 means each newly bound option starts with no amount selected.
        seekBar.setProgress(0.0F);
    }


    /**
     * Package-private version of the button toggle; both submit paths call it before sending.
     * Making the view unclickable is what blocks repeated presses; the background only shows the
     * state.
     */
    final void setButtonEnabled(boolean enabled) {
        buyNowLayout.setClickable(enabled);
        buyNowLayout.setBackgroundResource(enabled ? R.drawable.bg_button_enabled : R.drawable.bg_button_disabled);
    }

    private void setSubmitEnabled(boolean enabled) {
        buyNowLayout.setClickable(enabled);
        buyNowLayout.setBackgroundResource(enabled ? R.drawable.bg_button_enabled : R.drawable.bg_button_disabled);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.log(AppStringDecoder.decode(-82418150032589L));
        // A result without an Intent is ignored whatever its code, so even a RESULT_OK result does
        // nothing unless it carries data.
        if (data == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            // 1003 is the option picker started from onClick; its JSON result is parsed and bound
            // as the current option.
            if (requestCode == 1003) {
                String optionSymbol = data.getStringExtra(AppStringDecoder.decode(-178608237593805L));
                AllowOptionBalanceVo allowOption = JsonUtils.fromJsonClass(optionSymbol, AllowOptionBalanceVo.class);
                bindOption(allowOption);

            } else if (requestCode == 1006) {
                // 1006 carries a password. For user type 4 the tasks go to NFCActivity with
                // request code 2023. For any other user type they are signed locally by
                // submitWithWallet. An empty password does nothing.
                String pass = data.getStringExtra(AppStringDecoder.decode(-162858592519373L));

                if (!TextUtils.isEmpty(pass)) {
                    int userType = FusionApplication.getInstance().getUserType();
                    if (userType == 4) {
                        // Sign the tasks through the NFC card
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra(AppStringDecoder.decode(-88731751957709L), CommandType.CMD_SIGN_HASH.ordinal());
                        // The password is sent to the card screen as UTF-8 bytes, and the server
                        // tasks are sent as a JSON string.
                        intent.putExtra(AppStringDecoder.decode(-88766111696077L), pass.getBytes(StandardCharsets.UTF_8));
                        intent.putExtra(AppStringDecoder.decode(-88783291565261L), JsonUtils.toJsonString(transactionTaskVo.getTaskVoList()));
                        intent.putExtra(AppStringDecoder.decode(-88864895943885L), false);
                        intent.setClass(ExercisePutOptionsActivity.this, NFCActivity.class);
                        startActivityForResult(intent, 2023);
                    } else {
                        submitWithWallet(pass);
                    }
                }

            } else if (requestCode == 2004) {
                // Codes 2004 and 12506 both start the nonce-account request with the returned
                // password. They differ only in the parse flag: true for 2004, false for 12506.
                String pass = data.getStringExtra(AppStringDecoder.decode(-149969395664077L));

                if (!TextUtils.isEmpty(pass)) {
                    loadSolanaNonceAccount(pass, true);
                }
            } else if (requestCode == 2023) {
                // The NFC screen returns the signed items as a JSON string, which
                // submitWithTaskList parses.
                String resultString = data.getStringExtra(AppStringDecoder.decode(-88933615420621L));
                submitWithTaskList(resultString);
            } else if (requestCode == 2003) {
                // 2003 asks for the exercise path again, using the current amount and option key,
                // with parse set to true.
                fetchExerciseOptionPath(amount, optionPairKey, true);
            } else if (requestCode == 12506) {
                String pass = data.getStringExtra(AppStringDecoder.decode(-162858592519373L));

                if (!TextUtils.isEmpty(pass)) {
                    loadSolanaNonceAccount(pass, false);
                }
            }
        }
    }

    /**
     * Restores the HD wallet from the app's symbol list and the password, then signs the stored
     * server tasks. The request uses a decoded chain name, the bound asset name, order type 17 and
     * tempOrderId. If signing returns null, nothing is sent and the button stays as it was.
     */
    public void submitWithWallet(String password) {
        HDWallet curWallet = WalletUtils.restoreWallet(FusionApplication.getInstance().getSymbolList(), password);

        OrderSubmitRequest request = new OrderSubmitRequest();
        request.setChain(AppStringDecoder.decode(-82955020944589L));
        request.setSymbol(name);
        request.setOrderType(17);
        request.setTempOrderId(tempOrderId);

        List<OrderSubmitItemRequest> list = TransactionSigner.signTasksNoModel(
                this, curWallet, transactionTaskVo.getTaskVoList());
        if (list != null) {
            setButtonEnabled(false);

            request.setTaskList(list);
            submitExerciseOption2(request);
        }
    }

    @Override
    public void onClick(View v) {
        // The bundle may be null when the activity started without one. It is created here so the
        // picker branch can fill it; otherwise the intent's own bundle is reused and changed.
        if (bundle == null) {
            bundle = new Bundle();
        }
        if (v == back) {
            finish();
        } else if (v == chooseOptionLayout) {
            // The picker opens only when at least one option is loaded; otherwise a toast is
            // shown.
            if (itemList==null || itemList.size()<1) {
                showToastById(R.string.no_options_data);
                return;
            }

            Intent intent = new Intent();
            bundle.putString(AppStringDecoder.decode(-146988688360653L), JsonUtils.toJsonString(itemList));
            bundle.putString(AppStringDecoder.decode(-146851249407181L), getString(R.string.call_option_to_exercise));
            // The picker gets the options as JSON, a title string and the type value 14, all
            // wrapped in one bundle extra. Its answer comes back as request code 1003.
            bundle.putInt(AppStringDecoder.decode(-146932853785805L), 14);
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            intent.setClass(this, SearchWriteOptionsTLActivity.class);
            startActivityForResult(intent, 1003);
        } else if (v == iconLayout) {
            // The popup is created on first use and reused after that; each click shows it for the
            // current asset name.
            if (addressPopup == null) {
                addressPopup = new SendAddressPopup(this);
            }
            addressPopup.onOutsideClick(v);
            addressPopup.showSymbol(name);

        } else if (v == buyNowLayout) {
            // Returns without any request while boughtCount is 0.
            if(boughtCount==0){
                return;
            }

            fetchExerciseOptionPath(amount, optionPairKey, false);
        }
    }

    /**
     * The server works out the exercise transactions for an amount. The button sends parse as
     * false; the 2003 result sends it as true. The reply is handled by
     * ExercisePutPathCallback.
     */
    private void fetchExerciseOptionPath(String exerciseAmount, String chain, boolean parse) {
        showLoadingDialogDefault(this);

        // The map carries the amount, the key, and the parse flag under decoded keys. Both callers
        // pass optionPairKey as the chain argument.
        Map<String, Object> map = new HashMap<>();
        map.put(AppStringDecoder.decode(-82289301013709L), exerciseAmount);
        map.put(AppStringDecoder.decode(-82319365784781L), chain);
        map.put(AppStringDecoder.decode(-82349430555853L), parse);

        ApiSubscriber<TransactionTaskVoList> subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new ExercisePutPathCallback(this));
        subscriber.setType(TransactionTaskVoList.class);
        ApiClient.getInstance(this).create(ApiService.class).getExerciseOptionPath(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * Restores the wallet from the password and derives a Solana account from it. The account's
     * address, its address list and the parse flag are then posted as a JSON body. The reply,
     * typed as TransactionTaskVoList, goes to OrderSubmitResultListener, which is given the
     * password, wallet and account along with the activity.
     */
    public void loadSolanaNonceAccount(String password, boolean parse) {
        HDWallet curWallet = WalletUtils.restoreWallet(FusionApplication.getInstance().getSymbolList(), password);
        SolanaAccountModel solanaAccount = TransactionSigner.createSolanaAccount(curWallet);

        Map<String, Object> map = new HashMap<>();
        map.put(AppStringDecoder.decode(-82972200813773L), solanaAccount.getAddress());
        map.put(AppStringDecoder.decode(-83006560552141L), solanaAccount.getAddressList());
        map.put(AppStringDecoder.decode(-83092459898061L), parse);

        ApiSubscriber<TransactionTaskVoList> subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new OrderSubmitResultListener(this, password, curWallet, solanaAccount));
        subscriber.setType(TransactionTaskVoList.class);
        ApiClient.getInstance(this).create(ApiService.class)
                .getSolanaCreateNonceAccountPath(JsonUtils.toJsonRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Posts an already built request to the nonce-account submit endpoint and hands the
     * PaymentResultModel reply to ExercisePutNonceAccountCallback. Unlike the other requests, it
     * does not show a loading dialog first.
     */
    final void submitNonceAccount(OrderSubmitRequest request) {

        ApiSubscriber<PaymentResultModel> subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new ExercisePutNonceAccountCallback(this));
        subscriber.setType(PaymentResultModel.class);
        ApiClient.getInstance(this).create(ApiService.class)
                .submitSolanaCreateNonceAccount(JsonUtils.toJsonRequestBody(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Shared final step for both signing paths. It shows the loading dialog and posts the request
     * as JSON; the PaymentResultModel reply goes to ExercisePutSubmitCallback.
     */
    private void submitExerciseOption2(OrderSubmitRequest request) {
        showLoadingDialogDefault(this);
        ApiSubscriber<PaymentResultModel> subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new ExercisePutSubmitCallback(this));
        subscriber.setType(PaymentResultModel.class);
        ApiClient.getInstance(this).create(ApiService.class)
                .submitExerciseOption(JsonUtils.toJsonRequestBody(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Builds the same request as submitWithWallet, but the items come from JSON returned by the
     * NFC screen instead of local signing. If the JSON cannot be parsed into a list, nothing is
     * sent.
     */
    private void submitWithTaskList(String transactionList) {
        OrderSubmitRequest request = new OrderSubmitRequest();
        request.setChain(AppStringDecoder.decode(-82937841075405L));
        request.setSymbol(name);
        request.setOrderType(17);
        request.setTempOrderId(tempOrderId);

        List<OrderSubmitItemRequest> list = JsonUtils.fromJsonType(
                transactionList, new ExercisePutOptionsItemsType(this).getType());
        if (list != null) {
            setButtonEnabled(false);

            request.setTaskList(list);
            submitExerciseOption2(request);
        }
    }
}
