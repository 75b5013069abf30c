/*
 * Lets the user exercise option holdings. It loads the options the user may exercise, binds one of
 * them to the screen, and turns a seek-bar percentage into a quantity and a cost that includes the
 * exercising fee. Submitting fetches a transaction task list from the server. Later activity
 * results then either sign those tasks with a restored HD wallet or an NFC card, or first set up a
 * nonce account, before the signed tasks are sent as an order. The task list, the temporary order
 * id and the bound option's fields are kept on the instance between these asynchronous steps.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ApiSubscriber;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import com.valnonix.chainge.android.api.ApiService;
import app.popup.SendAddressPopup;
import strings.AppStringDecoder;
import app.util.AppUtils;
import app.util.DateUtils;
import app.util.DecimalUtils;
import app.util.ImageLoadUtils;
import app.util.JsonUtils;
import app.util.TransactionSigner;
import app.wallet.WalletUtils;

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

/**
 * ================================================
 *
 * @Description: 行权期权
 * <p>
 */
public class ExerciseOptionsActivity extends FusionBaseActivity implements View.OnClickListener {
    LinearLayout backLayout;
    private LinearLayout chooseLayout;
    Bundle extras;
    String balance;
    private String bought;
    private String strikePrice;
    private String exercisingFee;

    List<AllowOptionBalanceVo> optionList = new ArrayList<>();
    private List<AllowOptionBalanceVo> allowOptions = new ArrayList<>();
    /**
     * Digits used to truncate displayed amounts; it stays at 6 until bindOption copies the bound
     * option's own decimal.
     */
    private int decimal = 6;
    private ImageView iconImage;
    private TextView optionNameText;
    private TextView endDateText;
    private TextView sizeText;
    private TextView optionTitle;
    private TextView priceText;
    /**
     * Stays null until an option is bound, so the labels built from it are only set by bindOption.
     */
    private String optionTitleText = null;
    TextView balanceLabel;
    private TextView boughtText;
    private LinearLayout rulesLayout;
    private TextView quantityLabel;
    private TextView maxLabel;
    private ImageView iconView;
    private TextView descText;

    private IndicatorSeekBar quantitySeekBar;
    private TextView totalText;
    private TextView availableText;
    private TextView sellText;
    private LinearLayout helpLayout;
    /**
     * Created on first tap of the help layout and reused after that.
     */
    private SendAddressPopup optionPopup;

    String optionName;
    private String optionPairKey;
    private TextView feeText;

    private RelativeLayout submitButton;
    /**
     * Copied into every submitted order request; nothing in this class assigns it.
     */
    String tempOrderId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exercise_options);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        // Views are looked up here; onRestoreState attaches listeners to them, so it needs these
        // lookups to have run first or it would dereference null fields.
        showTitleView();
        AppUtils.setStatusBarColor(this, R.color.white, true);
        backLayout = findViewById(R.id.activity_back);
        chooseLayout = findViewById(R.id.choose_option_layout);
        iconImage = findViewById(R.id.option_icon);
        optionNameText = findViewById(R.id.option_name_text);
        endDateText = findViewById(R.id.end_date_text);
        sizeText = findViewById(R.id.size_text);
        quantitySeekBar = findViewById(R.id.seek_indicator);
        boughtText = findViewById(R.id.bought_text);
        iconView = findViewById(R.id.lock_icon);
        descText = findViewById(R.id.desc_text);
        optionTitle = findViewById(R.id.option_title);
        priceText = findViewById(R.id.price_text);
        totalText = findViewById(R.id.total_text);
        availableText = findViewById(R.id.available_text);
        balanceLabel = findViewById(R.id.lable_available);
        maxLabel = findViewById(R.id.max_button);
        quantityLabel = findViewById(R.id.lable_quantity);
        rulesLayout = findViewById(R.id.rules_layout);
        helpLayout = findViewById(R.id.help_layout);
        sellText = findViewById(R.id.sell_more);
        feeText = findViewById(R.id.descTv);
        submitButton = findViewById(R.id.submit_button);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        backLayout.setOnClickListener(this);
        chooseLayout.setOnClickListener(this);
        helpLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // Seek changes reach updateQuantity through this listener, which keeps quantity, cost and
        // submit state in step with the bar.
        quantitySeekBar.setOnSeekChangeListener(new ExerciseSeekBarListener(this));
    }

    @Override
    public void initData(Bundle bundle) {
        // The four hint labels are filled before the intent is read, so they show even when no
        // options load.
        boughtText .setText(getString(R.string.bought_hint_label, AppStringDecoder.decode(-79102435280077L)));
        availableText .setText(getString(R.string.available_amount_label, AppStringDecoder.decode(-79123910116557L)));
        sellText .setText(getString(R.string.amount_unit_hint, AppStringDecoder.decode(-79145384953037L)));
        feeText .setText(getString(R.string.sell_selectedcontracts_hint, AppStringDecoder.decode(-79166859789517L)));
        extras = getIntentBundle();
        // Without a bundle, optionName stays null, and setOptionList then falls back to binding
        // the first option.
        if (extras != null) {
            optionName = extras.getString(AppStringDecoder.decode(-79188334625997L));
            optionPairKey = extras.getString(AppStringDecoder.decode(-79257054102733L));
        }
        // The screen stays empty until this request's callback hands the list to setOptionList.
        loadCallOptionBalance();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data or without RESULT_OK are ignored for every request code, so a
        // cancelled picker or signer leaves the state unchanged.
        if (data == null) {
            return;
        }
        if (resultCode != RESULT_OK) {
            return;
        }
        // The returned string is handled in one of two ways: for user type 4 it is sent on as a
        // hash for the NFC card to sign, and the card's answer comes back under request code 2023;
        // otherwise it is used as the wallet name for local signing.
        if (requestCode == 1006) {
            String msgCode = data.getStringExtra(AppStringDecoder.decode(-162858592519373L));
            if (!TextUtils.isEmpty(msgCode)) {
                if (FusionApplication.getInstance().getUserType() == 4) {
                    // sign through the NFC card
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra(AppStringDecoder.decode(-88731751957709L), CommandType.CMD_SIGN_HASH.ordinal());
                    intent.putExtra(AppStringDecoder.decode(-88766111696077L), msgCode.getBytes(StandardCharsets.UTF_8));
                    // The card activity receives the task list from the last exercise fetch as
                    // JSON, so transactionTaskList must already be set.
                    intent.putExtra(AppStringDecoder.decode(-88783291565261L), JsonUtils.toJsonString(transactionTaskList.getTaskVoList()));
                    intent.putExtra(AppStringDecoder.decode(-88864895943885L), false);
                    intent.setClass(this, NFCActivity.class);
                    startActivityForResult(intent, 2023);
                } else {
                    signAndSubmitExercise(msgCode);
                }
            }
        } else if (requestCode == 1003) {
            // Result of the option picker opened from onClick; the chosen option arrives as JSON
            // and replaces the bound one.
            AllowOptionBalanceVo allowOptionBalanceVo = JsonUtils.fromJsonClass(data.getStringExtra(AppStringDecoder.decode(-178608237593805L)), AllowOptionBalanceVo.class);
            bindOption(allowOptionBalanceVo);
        } else if (requestCode == 12506) {
            String sn = data.getStringExtra(AppStringDecoder.decode(-162858592519373L));
            if (!TextUtils.isEmpty(sn)) {
                // false marks this nonce-account request as not being for the exercise flow; code
                // 2004 below passes true.
                requestSolanaNonceAccount(sn, false);
            }
        } else if (requestCode == 2003) {
            // Repeats the task fetch with the retry flag set to true and the same quantity and
            // pair key as the first try.
            fetchExerciseOption(quantityValue, optionPairKey, true);
        } else if (requestCode == 2004) {
            String sn = data.getStringExtra(AppStringDecoder.decode(-149969395664077L));
            if (!TextUtils.isEmpty(sn)) {
                requestSolanaNonceAccount(sn, true);
            }
        } else if (requestCode == 2023) {
            String msgCode = data.getStringExtra(AppStringDecoder.decode(-88933615420621L));
            // The NFC card returns the signed task list as JSON, which is parsed and submitted
            // without local signing.
            buildAndSubmitOrder(msgCode);
        }
    }


    @Override
    public void onClick(View view) {
        // Created on demand because initData leaves extras null when the intent carries no bundle,
        // and the picker branch writes into it.
        if (extras == null) {
            extras = new Bundle();
        }
        if (view == backLayout) {
            finish();
        } else if (view == chooseLayout) {
            // Opening the picker with no options would show an empty list, so a toast is shown in
            // its place.
            if (allowOptions == null || allowOptions.size() < 1) {
                showToastById(R.string.sysabnormal_hint);
                return;
            }

            Intent intent = new Intent();
            extras.putString(AppStringDecoder.decode(-146988688360653L), JsonUtils.toJsonString(allowOptions));
            extras.putString(AppStringDecoder.decode(-146851249407181L), getString(R.string.balances_tip));
            // The picker receives the option list as JSON, a tip text and a mode value of 13; its
            // choice comes back under request code 1003.
            extras.putInt(AppStringDecoder.decode(-146932853785805L), 13);
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), extras);
            intent.setClass(this, SearchWriteOptionsTLActivity.class);
            startActivityForResult(intent, 1003);
        } else if (view == helpLayout) {
            if (optionPopup == null) {
                optionPopup = new SendAddressPopup(this);
            }
            optionPopup.onOutsideClick(view);
            optionPopup.showSymbol(AppStringDecoder.decode(-79592061551821L));
        } else if (view == submitButton) {
            // Submitting does nothing while maxQuantity is zero.
            if (maxQuantity == 0) {
                return;
            }
            // Sends the current quantity and pair key with the retry flag false.
            fetchExerciseOption(quantityValue, optionPairKey, false);
        }
    }

    /**
     * Copies the option's fields into the instance state that updateQuantity and the order
     * builders read later, then refreshes every label that depends on them.
     */
    private void bindOption(AllowOptionBalanceVo optionBalanceVo) {
        icon = optionBalanceVo.getIcon();
        optionName = optionBalanceVo.getName();
        decimal = optionBalanceVo.getDecimal();
        strikePrice = optionBalanceVo.getStrikePrice();
        optionPairKey = optionBalanceVo.getOptionPairKey();
        optionTitleText = getString(R.string.options_symbol_optimize, optionName);
        ImageLoadUtils.loadImageMedium(this, icon, iconImage, R.drawable.loaddefault2);
        optionNameText.setText(optionTitleText);
        bought = optionBalanceVo.getBought();
        endDateText.setText(DateUtils.formatDateWithOffset(optionBalanceVo.getEndDate()));
        sizeText.setText(AppStringDecoder.decode(-79613536388301L) + AppUtils.formatDecimalsTruncated(strikePrice, decimal));
        optionTitle.setText(getString(R.string.exercise_option_layout_title, optionTitleText));
        maxLabel.setText(getString(R.string.available_amount_label, optionTitleText));
        exercisingFee = optionBalanceVo.getExercisingFee();
        // The fee rate is scaled by a constant for display, and trailing zeros are stripped so
        // that toPlainString gives a short decimal with no exponent.
        BigDecimal feeBigDecimal = new BigDecimal(exercisingFee).multiply(new BigDecimal(AppStringDecoder.decode(-79622126322893L)))
                .stripTrailingZeros();
        totalText.setText(getString(R.string.exercise_fee_amount_hint, feeBigDecimal.toPlainString()));

        String boughtWithUnit = getString(R.string.bought_amount_label, AppUtils.formatDecimalsTruncated(bought, decimal),
                optionTitleText);
        balanceLabel.setText(boughtWithUnit);

        // Sets the bar back to zero for the new option.
        quantitySeekBar.setProgress(0.0F);
    }

    /**
     * Derives the quantity from the percentage and the bought amount, then the total cost, and
     * decides from that cost whether submitting is allowed.
     */
    final void updateQuantity(int percent) {
        quantityValue = DecimalUtils.percentageOf(String.valueOf(percent), bought);
        String quantityWithUnit = getString(R.string.bought_amount_label, AppUtils.formatDecimalsTruncated(quantityValue, decimal),
                optionTitleText);
        priceText.setText(quantityWithUnit);

        // The cost factor is one plus the fee rate. For example, a fee of "0.0100" gives 1.0100,
        // which stripTrailingZeros turns into 1.01.
        BigDecimal percentageBigDecimal = new BigDecimal(exercisingFee).add(BigDecimal.ONE).stripTrailingZeros();
        // The cost is quantity times strike price times that factor, kept as a string in
        // newBalance.
        newBalance = AppUtils.multiply(AppUtils.multiply(quantityValue, strikePrice), percentageBigDecimal.toPlainString());
        String amountWithUnit = getString(R.string.bought_amount_label, AppUtils.formatGroupedNumber(newBalance), AppStringDecoder.decode(-79317183644877L));
        descText.setText(amountWithUnit);

        // Despite its name, the flag is true when the cost is greater than the available balance;
        // it then shows the rules and lock icon and greys out the bought and cost text.
        boolean canSellMore = new BigDecimal(newBalance).compareTo(new BigDecimal(balance)) > 0;
        rulesLayout.setVisibility(canSellMore ? View.VISIBLE : View.GONE);
        iconView.setVisibility(canSellMore ? View.VISIBLE : View.GONE);
        boughtText.setTextColor(canSellMore ? getColor(R.color.disable) : getColor(R.color.textcolor));
        descText.setTextColor(getColor(canSellMore ? R.color.disable : R.color.textcolor_dark));

        // Submit is enabled only when the bar is above zero, the cost fits within the balance and
        // the derived quantity is positive. For example, a percent of 0 always disables it.
        applySubmitState(percent > 0 && !canSellMore && new BigDecimal(quantityValue).compareTo(BigDecimal.ZERO) > 0);
    }

    final void setSubmitEnabled(boolean enabled) {
        submitButton.setClickable(enabled);
        submitButton.setBackgroundResource(enabled ? R.drawable.selector_show_1 : R.drawable.selector_show_3);
    }

    private void applySubmitState(boolean enabled) {
        submitButton.setClickable(enabled);
        submitButton.setBackgroundResource(enabled ? R.drawable.selector_show_1 : R.drawable.selector_show_3);
    }

    /**
     * The parameters are sent as they are: the callers pass the quantity as the first value and
     * the pair key as the second. The loading dialog shown here is not dismissed in this method.
     */
    private void fetchExerciseOption(String balance, String bought, boolean isRetry) {
        showLoadingDialogDefault(this);
        Map<String, Object> params = new HashMap<>();
        params.put(AppStringDecoder.decode(-79639306192077L), balance);
        params.put(AppStringDecoder.decode(-79669370963149L), bought);
        params.put(AppStringDecoder.decode(-79699435734221L), isRetry);
        ApiSubscriber<TransactionTaskVoList> apiSubscriberExercise = new ApiSubscriber<>(this);
        apiSubscriberExercise.setCallback(new ExerciseTransactionCallback(this));
        apiSubscriberExercise.setType(TransactionTaskVoList.class);
        // The request runs on the io scheduler and its result is delivered on the main thread, so
        // the callback can touch views.
        ApiClient.getInstance(this).create(ApiService.class).getExerciseOptionPath(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiSubscriberExercise);
    }

    private void loadCallOptionBalance() {
        showLoadingDialogDefault(this);
        ApiSubscriber<UserAssets> apiSubscriber = new ApiSubscriber<>(this);
        apiSubscriber.setCallback(new ExerciseOptionsAssetsCallback(this));
        apiSubscriber.setType(UserAssets.class);
        ApiClient.getInstance(this).create(ApiService.class).getCallOptionBalance()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiSubscriber);
    }

    /**
     * An empty or null list clears bought and the icon and name views, and returns before any
     * option is bound.
     */
    final void setOptionList(List<AllowOptionBalanceVo> balances) {
        allowOptions = balances;
        if (allowOptions == null || allowOptions.size() <= 0) {
            bought = null;
            ImageLoadUtils.loadImageMedium(this, null, iconImage, R.drawable.loaddefault2);
            optionNameText.setText(null);
            return;
        }

        // When a name came from the intent or an earlier choice, only the first option with an
        // equal name is bound; if none matches, nothing is bound.
        if (!TextUtils.isEmpty(optionName)) {
            for (AllowOptionBalanceVo optionBalanceVo : allowOptions) {
                if (TextUtils.equals(optionBalanceVo.getName(), optionName)) {
                    bindOption(optionBalanceVo);
                    break;
                }
            }
        } else {
            bindOption(allowOptions.get(0));
        }
    }

    /**
     * Sends an already built request to the create-nonce-account endpoint; unlike the other
     * requests, it shows no loading dialog.
     */
    final void submitCreateNonceAccount(OrderSubmitRequest submitRequest) {
        ApiSubscriber<PaymentResultModel> apiSubscriber = new ApiSubscriber<>(this);
        apiSubscriber.setCallback(new ExerciseOptionsPaymentCallback(this));
        apiSubscriber.setType(PaymentResultModel.class);
        ApiClient.getInstance(this).create(ApiService.class).submitSolanaCreateNonceAccount(JsonUtils.toJsonRequestBody(submitRequest))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiSubscriber);
    }

    private void submitExercise(OrderSubmitRequest submitRequest) {
        showLoadingDialogDefault(this);
        ApiSubscriber<PaymentResultModel> apiSubscriberCreateOrder = new ApiSubscriber<>(this);
        apiSubscriberCreateOrder.setCallback(new ExerciseOptionsResultCallback(this));
        apiSubscriberCreateOrder.setType(PaymentResultModel.class);
        ApiClient.getInstance(this).create(ApiService.class).submitExerciseOption(JsonUtils.toJsonRequestBody(submitRequest))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiSubscriberCreateOrder);
    }

    /**
     * Builds the order from the card-signed tasks. The chain, order type 15, symbol and temp order
     * id match what signAndSubmitExercise sets.
     */
    private void buildAndSubmitOrder(String msgCode) {
        OrderSubmitRequest submitRequest = new OrderSubmitRequest();
        submitRequest.setChain(AppStringDecoder.decode(-80197651940557L));
        submitRequest.setSymbol(optionName);
        submitRequest.setOrderType(15);
        submitRequest.setTempOrderId(tempOrderId);
        // The type for the JSON list comes from OrderSubmitItemListCallback; a null result means
        // nothing is submitted and the button keeps its state.
        List<OrderSubmitItemRequest> takerOrders = (List<OrderSubmitItemRequest>) JsonUtils.fromJsonType(msgCode, new OrderSubmitItemListCallback(this).getType());
        if (takerOrders != null) {
            // Disabled before the request starts so that repeated taps cannot submit the same
            // order twice.
            setSubmitEnabled(false);
            submitRequest.setTaskList(takerOrders);
            submitExercise(submitRequest);
        }
    }

    /**
     * Written by callbacks between steps: the task list from the last fetch, the computed cost,
     * the quantity limit, the option icon and the current quantity.
     */
    TransactionTaskVoList transactionTaskList;
    String newBalance;
    int maxQuantity;
    String icon;
    String quantityValue;

    /**
     * Restores the named wallet, derives an account from it and asks the server for the
     * nonce-account tasks. The wallet, its name and the account model are passed to the callback
     * so it can continue signing without restoring the wallet again.
     */
    public void requestSolanaNonceAccount(String walletName, boolean isExercise) {
        HDWallet wallet = WalletUtils.restoreWallet(FusionApplication.getInstance().getSymbolList(), walletName);
        SolanaAccountModel model = TransactionSigner.createSolanaAccount(wallet);
        Map<String, Object> params = new HashMap<>();
        params.put(AppStringDecoder.decode(-80232011678925L), model.getAddress());
        params.put(AppStringDecoder.decode(-80266371417293L), model.getAddressList());
        params.put(AppStringDecoder.decode(-80352270763213L), isExercise);
        ApiSubscriber<TransactionTaskVoList> apiSubscriberExercise = new ApiSubscriber<>(this);
        apiSubscriberExercise.setCallback(new ExerciseSubmitCallback(this, walletName, wallet, model));
        apiSubscriberExercise.setType(TransactionTaskVoList.class);

        ApiClient.getInstance(this).create(ApiService.class).getSolanaCreateNonceAccountPath(JsonUtils.toJsonRequestBody(params))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiSubscriberExercise);
    }

    /**
     * Signs the tasks from the last exercise fetch locally with the wallet restored under the
     * given name. This is the branch used for every user type except 4.
     */
    public void signAndSubmitExercise(String sn) {
        HDWallet wallet = WalletUtils.restoreWallet(FusionApplication.getInstance().getSymbolList(), sn);
        OrderSubmitRequest submitRequest = new OrderSubmitRequest();
        submitRequest.setChain(AppStringDecoder.decode(-80214831809741L));
        submitRequest.setSymbol(optionName);
        submitRequest.setOrderType(15);
        submitRequest.setTempOrderId(tempOrderId);
        List<OrderSubmitItemRequest> requestList = TransactionSigner.signTasksNoModel(this, wallet, transactionTaskList.getTaskVoList());
        // A null signing result stops the flow here, and the submit button keeps its state.
        if (requestList != null) {
            setSubmitEnabled(false);
            submitRequest.setTaskList(requestList);
            submitExercise(submitRequest);
        }
    }
}
