/*
 * Shows one leveraged position passed in as JSON arguments and lets the user add collateral to it
 * from a chosen asset. initData parses the position, fills the fixed views and requests the asset
 * list. The chosen asset and the entered amount feed refreshPositionInfo, which recomputes the
 * total, the leverage ratio and a liquidation figure through Sollator. Submitting asks the server
 * for an increase-position task list. Results arriving in onActivityResult then drive signing: a
 * PIN either restores the wallet and signs locally or, for user type 4, hands the tasks to
 * NFCActivity. Both signing paths end in submitOrder, which posts the signed tasks with order type
 * 41 on the FSN chain.
 */
package app.trade;

import app.ui.BaseFragment;
import app.callback2.ApiSubscriber;
import app.util.JsonUtils;
import app.util.ImageLoadUtils;
import app.util.TransactionSigner;
import app.wallet.WalletUtils;

import android.app.Activity;
import android.content.Intent;
import android.me.com.appbase.BaseActivity;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.activity.NFCActivity;
import com.valnonix.chainge.android.activity.SelectAnAssetActivity;
import com.valnonix.chainge.android.constants.CommandType;
import com.valnonix.chainge.android.entity.DataModel;
import com.valnonix.chainge.android.entity.DexResultModel;
import com.valnonix.chainge.android.entity.FundingRatesModel;
import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;
import com.valnonix.chainge.android.entity.OrderSubmitRequest;
import com.valnonix.chainge.android.entity.TaskVo;
import com.valnonix.chainge.android.entity.TotalAssetsVo;
import com.valnonix.chainge.android.entity.TransactionTaskVoList;
import com.valnonix.chainge.android.view.EditTextView;

import sollator.Sollator;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import wallet.core.jni.HDWallet;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import app.callback2.ApiClient;
import com.valnonix.chainge.android.api.ApiService;
import app.util.AppUtils;
import app.util.LogUtils;
import strings.AppStringDecoder;

/**
 * The fragment is its own OnClickListener, so the max button, asset selector, icon and submit
 * button share one onClick that dispatches on view identity.
 */
public class PositionDetailFragment extends BaseFragment implements View.OnClickListener {

    private ImageView assetIcon;
    private LinearLayout assetSelectLayout;
    private TextView assetNameText;
    private TextView assetFullNameText;
    private LinearLayout amountContainer;
    private TextView assetBalanceText;
    private TextView maxButton;
    private TextView sizeView;
    private TextView markPriceView;
    private TextView entryPriceView;
    private TextView collateralView;
    private TextView leverageView;
    private TextView liquidationView;
    private TextView ratioView;
    private TextView valueView;
    private TextView pnlView;
    private RelativeLayout submitButton;
    private TextView submitText;
    /**
     * Raw balance of the selected asset. The max button copies it unchanged into the amount box,
     * while the balance label shows it truncated to showDecimal places.
     */
    String coinValue;
    private String size;
    private String averagePrice;
    TextWatcher amountWatcher = new AddCollateralAmountTextWatcher(this);
    private FundingRatesModel positionModel;
    ImageView iconImage;
    /**
     * Collateral amount text read by refreshPositionInfo and sent as the amount on submit; when it
     * is empty or not positive, refreshPositionInfo shows N/A.
     */
    String amountText;
    /**
     * Display precision for the balance label; it stays 6 until an asset is chosen and
     * showAssetInfo replaces it with that asset's value.
     */
    int showDecimal = 6;
    /**
     * Copied into every OrderSubmitRequest built by both signing paths.
     */
    String tempOrderId;
    private String sellAmount;
    /**
     * Task list read by both the NFC path and the local signing path; it must be set before a PIN
     * result arrives, or getTaskVoList throws NullPointerException.
     */
    TransactionTaskVoList taskListVo;

    EditTextView amountBox;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_position_detail, container, false);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        // Wires listeners on views bound in onCreate2; running this before those lookups would
        // throw NullPointerException.
        iconImage.setOnClickListener(this);
        assetSelectLayout.setOnClickListener(this);
        maxButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        amountBox.setOnFocusChangeListener(this::onAmountFocusChange);
        amountBox.addTextChangedListener(amountWatcher);
        // Hiding the keyboard clears focus, which runs onAmountFocusChange with false, hiding the
        // keyboard and restoring the unfocused background.
        amountBox.setOnKeyBoardHideListener(this::onKeyboardHide);
    }

    /**
     * Display and calculation state copied from the position in initData. The comma-formatted
     * copies are for display, while size, currentMarketPrice and entryFundingRate stay raw as
     * Sollator inputs.
     */
    private String assetName;
    private String receiveAmount;
    private String liquidationPrice;
    private String openSymbol;
    private String leverage;
    private String collateralRaw;
    private String collateral;
    private String cumulativeRate;
    private String entryFundingRate;
    private String symbol;
    private String direction;
    private String currentMarketPrice;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The asset list request for type 1 starts before the arguments are read; its result
        // arrives later on the main thread through AddCollateralAssetCallback.
        loadGmxAssets(1);
        Bundle bundle = getArguments();
        if (bundle != null){
            // Arguments carry the position as a JSON string and the cumulative funding rate
            // separately; cumulativeRate later becomes the third field of the fee input.
            String positionsGmx = bundle.getString("positionsGmx");
            cumulativeRate = bundle.getString("cumulativeRate");

            if (!TextUtils.isEmpty(positionsGmx)){
                positionModel = JsonUtils.fromJsonClass(positionsGmx, FundingRatesModel.class);
            }
        }
        if (positionModel != null) {
            openSymbol = positionModel.getOpenSymbol();
            currentMarketPrice = positionModel.getCurrentMarketPrice();
            averagePrice = positionModel.getAveragePrice();
            averagePrice = AppUtils.formatWeiWithCommas(averagePrice);
            size = positionModel.getSize();
            // receiveAmount starts as the same raw size but is reformatted for the size view,
            // while size keeps the raw value for the ratio and the Sollator inputs.
            receiveAmount = positionModel.getSize();
            receiveAmount = AppUtils.formatWeiWithCommas(receiveAmount);
            collateralRaw = positionModel.getCollateral();
            // Both raw and formatted collateral are kept; refreshPositionInfo adds the entered
            // amount to the formatted value.
            collateral = AppUtils.formatWeiWithCommas(collateralRaw);
            leverage = positionModel.getLeverage();
            liquidationPrice = positionModel.getLiquidationPrice();
            entryFundingRate = positionModel.getEntryFundingRate();

            // type has the form prefix, symbol, side
            String type = positionModel.getType();
            // A type with fewer than two separators throws here, and so does a null type; the
            // symbol is always taken from index 1 and the direction from index 2.
            String[] split = type.split(AppStringDecoder.decode(-88087506863309L));
            symbol = split[1];
            direction = split[2];
        }
        sizeView.setText(getString(R.string.dollar_amount_text, "$", AppUtils.formatGroupedNumber(receiveAmount)));
        markPriceView.setText(getString(R.string.dollar_amount_text, "$", AppUtils.formatGroupedNumber(currentMarketPrice)));
        collateralView.setText(getString(R.string.dollar_amount_text, "$", collateral));
        leverageView.setText(leverage + "x");
        // Shows the position's stored liquidation price to two decimals. The figure recomputed for
        // a new amount goes to pnlView instead, and this view is not written again here.
        liquidationView.setText(getString(R.string.dollar_amount_text,"$", AppUtils.formatTwoDecimals(liquidationPrice)));
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {

        iconImage = findViewById(R.id.iv_position_detail_asset_icon);
        assetSelectLayout = findViewById(R.id.ll_position_detail_asset_container);
        assetNameText = findViewById(R.id.tv_position_detail_asset_name);
        assetFullNameText = findViewById(R.id.tv_position_detail_asset_full_name);
        amountContainer = findViewById(R.id.ll_position_detail_amount_container);
        amountBox = findViewById(R.id.etv_position_detail_amount_input);
        assetBalanceText = findViewById(R.id.tv_position_detail_balance_text);
        maxButton = findViewById(R.id.tv_position_detail_max_text);
        sizeView = findViewById(R.id.tv_position_detail_size_text);
        markPriceView = findViewById(R.id.tv_position_detail_mark_price_text);
        entryPriceView = findViewById(R.id.tv_position_detail_text1);
        collateralView = findViewById(R.id.tv_position_detail_collateral_text);
        // The id tv_position_detail_leverage_text is bound to valueView, which shows the
        // collateral total, while tv_position_detail_text2 is bound to leverageView, which shows
        // the position's leverage.
        valueView = findViewById(R.id.tv_position_detail_leverage_text);
        leverageView = findViewById(R.id.tv_position_detail_text2);
        ratioView = findViewById(R.id.tv_position_detail_ratio_text);
        liquidationView = findViewById(R.id.tv_position_detail_text3);
        pnlView = findViewById(R.id.tv_position_detail_pnl_text);
        submitButton = findViewById(R.id.rl_position_detail_submit_button);
        submitText = findViewById(R.id.tv_position_detail_submit_text);
        // An ImageView despite the tv_ id prefix; setSubmitEnabled swaps its arrow image.
        assetIcon = findViewById(R.id.tv_position_detail_asset_icon);
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden on every click before dispatch.
        hideKeyboard();
        if (v == maxButton) {
            // Max copies the raw balance, not the truncated text shown in the balance label.
            amountBox.setText(coinValue);
        } else if (v == assetSelectLayout || v == iconImage) {
            Intent intent = new Intent();
            // Request 1303 comes back to onActivityResult, which parses the chosen asset's JSON
            // and shows it.
            intent.putExtra(AppStringDecoder.decode(-147439659926733L), 1);
            intent.setClass(getActivity(), SelectAnAssetActivity.class);
            startActivityForResult(intent, 1303);
        } else if (v == submitButton) {

            // Submit sends the selected asset and amount as the source and the position's symbol
            // with a gmxAmount of "0", with useSgb false; result 2007 repeats the same call with
            // true.
            requestIncreasePosition(assetName,amountText,symbol,"0",sellAmount, false);
        }
    }

    private void onKeyboardHide(int keyCode, KeyEvent event) {
        amountBox.clearFocus();
    }

    private void onAmountFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            amountContainer.setBackgroundResource(R.drawable.rounded_container_bg_focused);
            if (!TextUtils.isEmpty(amountText)) {
                // Moves the cursor to the end of any existing text when the box gains focus.
                amountBox.setSelection(amountBox.getText().length());
            }
        } else {
            hideKeyboard();
            amountContainer.setBackgroundResource(R.drawable.rounded_container_bg);
        }
    }

    final void showAssetInfo(TotalAssetsVo asset) {
        // Balance and precision are stored first because the balance label below formats coinValue
        // with showDecimal.
        coinValue = asset.getCoinValue();
        showDecimal = asset.getShowDecimal();
        String name = asset.getName();
        assetName = name;
        assetNameText.setText(name);
        assetFullNameText.setText(asset.getFullName());
        assetBalanceText.setText(
                getString(R.string.asset_balance_text,
                        AppUtils.formatDecimalsTruncated(coinValue, showDecimal), assetName));
        // The icon is read from the assetVo field, which onActivityResult assigns just before
        // calling this method.
        ImageLoadUtils.loadImageMedium(
                (BaseActivity) getActivity(), assetVo.getIcon(), iconImage, R.drawable.rounded_btn_not_activated_bg);
    }


    /**
     * Recomputes the three derived views from the current amount: the collateral total, the ratio
     * of size to that total, and a signed liquidation figure from Sollator. Any exception in the
     * chain resets all three to N/A.
     */
    final void refreshPositionInfo() {
        try {
            // An empty or non-positive amount resets all three derived views to N/A without
            // calling into Sollator.
            if (TextUtils.isEmpty(amountText) || !AppUtils.isPositiveNumber(amountText)) {
                valueView.setText("N/A");
                ratioView.setText("N/A");
                pnlView.setText("N/A");
            } else {
                // sumAmount is the existing collateral plus the entered amount; for example, 100
                // and 50 give 150, shown as $150 after grouping.
                String sumAmount = AppUtils.addDecimal(collateral, amountText);
                valueView.setText(getString(R.string.dollar_amount_text, "$",
                        AppUtils.formatGroupedNumber(sumAmount)));

                // GMX calculations work on values scaled up by 30 decimals
                String defaultValue = AppUtils.shiftDecimalUp(sumAmount, 30);
                // Example: with sumAmount 150, defaultValue is 150 shifted up by 30 decimals. A
                // raw size of 1500 shifted the same way gives a ratio of 10 to two decimals,
                // displayed with an x suffix.
                String ratio = AppUtils.divideDecimal(size, defaultValue, 2);

                String averagePriceGmx = AppUtils.shiftDecimalUp(currentMarketPrice, 30);
                // Applies the same 30-decimal shift as defaultValue; this value feeds the
                // liquidation input.
                String defaultCollateralGmx = AppUtils.shiftDecimalUp(sumAmount, 30);
                ratioView.setText(ratio + "x");

                StringBuilder positionFeeSB = new StringBuilder();
                // The position fee input joins size, entry funding rate and cumulative rate with
                // the separator, in that order. size stays raw here because it is never reformatted
                // for display.
                positionFeeSB.append(size).append(AppStringDecoder.decode(-88087506863309L)).append(entryFundingRate).append(AppStringDecoder.decode(-88087506863309L)).append(cumulativeRate);
                LogUtils.log("positionFeeSB=======>" + positionFeeSB);
                // The fee result must parse as a BigDecimal below. toPlainString keeps exponent
                // notation out of the joined liquidation input.
                String positionFee = Sollator.gmxGetPositionFee(positionFeeSB.toString());
                LogUtils.log("positionFee===>" + positionFee);

                // A zero size, collateral or price shows a dash and skips the liquidation call.
                // These are string comparisons, so only the exact text "0" counts.
                if (TextUtils.equals(size, "0") || TextUtils.equals(defaultCollateralGmx, "0")
                        || TextUtils.equals(averagePriceGmx, "0")) {
                    pnlView.setText("-");
                } else {
                    StringBuilder liqPrice = new StringBuilder();
                    // Five separator-joined fields go in this order: size, collateral, price, fee
                    // and direction. Any direction other than the long side is sent as "Short".
                    liqPrice.append(size).append(AppStringDecoder.decode(-88087506863309L)).append(defaultCollateralGmx).append(AppStringDecoder.decode(-88087506863309L)).append(averagePriceGmx)
                            .append(AppStringDecoder.decode(-88087506863309L)).append(new BigDecimal(positionFee).toPlainString())
                            .append(AppStringDecoder.decode(-88087506863309L)).append(TextUtils.equals(direction, AppStringDecoder.decode(-88323730064589L)) ? "Long" : "Short");
                    LogUtils.log("liqPrice=======>" + liqPrice);
                    String gmxLiquidationPrice = Sollator.gmxGetLiquidationPrice(liqPrice.toString());
                    LogUtils.log("gmxLiquidationPrice===>" + gmxLiquidationPrice);

                    // A result that is not numeric throws NumberFormatException here. The outer
                    // catch then shows N/A in all three views.
                    String liquidationPrice = new BigDecimal(gmxLiquidationPrice).toPlainString();
                    String gmxLiqPrice = AppUtils.formatWeiWithCommas(liquidationPrice);
                    // Plus and minus signs are stripped before rounding to two decimals. The sign
                    // then comes back as a +$ or -$ prefix, chosen by isPositiveNumber on the
                    // unstripped value. An empty formatted result shows N/A.
                    String real = TextUtils.isEmpty(gmxLiqPrice) ? "N/A" : AppUtils.formatTwoDecimals(gmxLiqPrice.replaceAll("\\+", "").replaceAll("-", ""));
                    String entryPrice = TextUtils.isEmpty(gmxLiqPrice) ? "N/A" :
                            (AppUtils.isPositiveNumber(gmxLiqPrice) ? getString(R.string.dollar_amount_text, "+$", AppUtils.formatGroupedNumber(real)) :
                                    getString(R.string.dollar_amount_text, "-$", AppUtils.formatGroupedNumber(real)));
                    // pnlView receives this recomputed liquidation figure.
                    pnlView.setText(entryPrice);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            valueView.setText("N/A");
            ratioView.setText("N/A");
            pnlView.setText("N/A");
        }
    }

    /**
     * Requests the asset list for the given type on the IO scheduler and delivers it on the main
     * thread to an AddCollateralAssetCallback built with this fragment.
     */
    private void loadGmxAssets(int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);

        ApiSubscriber<DataModel> subscriber = new ApiSubscriber<>(getActivity());
        subscriber.setCallback(new AddCollateralAssetCallback(this));
        subscriber.setType(DataModel.class);

        ApiClient.getInstance(getActivity()).create(ApiService.class)
                .getGmxAssets(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * The source asset and amount go in as symbol and amount, and the target as gmxSymbol and
     * gmxAmount. fees is always "0", and isLong uses the same direction check as
     * refreshPositionInfo. The result reaches AddCollateralTaskCallback on the main thread.
     */
    private void requestIncreasePosition(String fromName, String fromAmount, String toSymbol, String toAmount, String positionAmount, boolean useSgb) {
        showLoading(getActivity());
        Map<String, Object> params = new HashMap<>();
        params.put("symbol", fromName);
        params.put("amount", fromAmount);

        params.put("gmxSymbol", toSymbol);
        params.put("gmxAmount", toAmount);

        //手续费
        params.put("fees", "0");
        //当前下单是否为多仓
        params.put("isLong", TextUtils.equals(direction, AppStringDecoder.decode(-88323730064589L)));
        params.put("isUseChngForGas", useSgb);
        ApiSubscriber<TransactionTaskVoList> subscriber = new ApiSubscriber<>(getActivity());
        subscriber.setCallback(new AddCollateralTaskCallback(this));
        subscriber.setType(TransactionTaskVoList.class);

        ApiClient.getInstance(getActivity()).create(ApiService.class)
                .getCreateIncreasePositionPath(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results that carry data are handled; a cancelled or empty result leaves
        // the fragment unchanged.
        if (data != null && resultCode == Activity.RESULT_OK) {
            if (requestCode == 1303) {
                String dataStr = data.getStringExtra(AppStringDecoder.decode(-147263566267597L));
                if (!TextUtils.isEmpty(dataStr)) {
                    assetVo = JsonUtils.fromJsonClass(dataStr, TotalAssetsVo.class);
                    showAssetInfo(assetVo);
                }
            } else if (requestCode == 2007) {
                requestIncreasePosition(assetName,amountText,symbol,"0",sellAmount,true);
            } else if (requestCode == 1006) {
                // For user type 4, signing goes to NFCActivity with the sign-hash command, the PIN
                // as UTF-8 bytes and the task list as JSON, and the result returns under 2023.
                // Every other user type signs in process.
                String pin = data.getStringExtra(AppStringDecoder.decode(-162858592519373L));
                if (!TextUtils.isEmpty(pin)) {
                    if (FusionApplication.getInstance().getUserType() == 4) {
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra(AppStringDecoder.decode(-88731751957709L), CommandType.CMD_SIGN_HASH.ordinal());
                        intent.putExtra(AppStringDecoder.decode(-88766111696077L), pin.getBytes(StandardCharsets.UTF_8));
                        intent.putExtra(AppStringDecoder.decode(-88783291565261L), JsonUtils.toJsonString(taskListVo.getTaskVoList()));
                        intent.putExtra(AppStringDecoder.decode(-88864895943885L), false);
                        intent.setClass(getActivity(), NFCActivity.class);
                        startActivityForResult(intent, 2023);
                    } else {
                        signOrderWithPin(pin);
                    }
                }
            } else if (requestCode == 2023) {
                // The NFC result is a JSON list of signed task items, parsed in submitSignedHash.
                submitSignedHash(data.getStringExtra(AppStringDecoder.decode(-88933615420621L)));
            }
        }
    }

    private void signOrderWithPin(String pin) {
        // The wallet is rebuilt from the stored wallet password and the entered PIN each time an
        // order is signed.
        HDWallet wallet = WalletUtils.restoreWallet(
                FusionApplication.getInstance().getWalletPassword(),
                pin);
        OrderSubmitRequest orderData = new OrderSubmitRequest();
        orderData.setChain("FSN");
        orderData.setSymbol(symbol);
        orderData.setOrderType(41);
        orderData.setTempOrderId(tempOrderId);
        List<TaskVo> taskVoList = taskListVo.getTaskVoList();
        // A null list means signing produced nothing to send, so the button is re-enabled for
        // another try. Otherwise the button is disabled before the order is posted.
        List<OrderSubmitItemRequest> requestList = TransactionSigner.signTasksNoModel(getActivity(), wallet, taskVoList);
        if (requestList != null) {
            setSubmitEnabled(false);
            orderData.setTaskList(requestList);
            submitOrder(orderData);
        } else {
            setSubmitEnabled(true);
        }
    }

    /**
     * Builds the same order fields as signOrderWithPin but takes items that are already signed.
     * The type token from AddCollateralItemListType lets JsonUtils build a List of
     * OrderSubmitItemRequest.
     */
    private void submitSignedHash(String signedHash) {
        OrderSubmitRequest orderData = new OrderSubmitRequest();
        orderData.setChain("FSN");
        orderData.setSymbol(symbol);
        orderData.setOrderType(41);
        orderData.setTempOrderId(tempOrderId);
        List<OrderSubmitItemRequest> signedTaskList =
                JsonUtils.fromJsonType(signedHash, new AddCollateralItemListType(this).getType());

        if (signedTaskList != null) {
            setSubmitEnabled(false);
            orderData.setTaskList(signedTaskList);
            submitOrder(orderData);
        } else {
            setSubmitEnabled(true);
        }
    }

    /**
     * Shows a loading indicator, posts the order as a JSON body and delivers the result on the
     * main thread to AddCollateralResultCallback.
     */
    private void submitOrder(OrderSubmitRequest order) {
        showLoading(getActivity());
        ApiSubscriber<DexResultModel> subscriber = new ApiSubscriber<>(getActivity());
        subscriber.setCallback(new AddCollateralResultCallback(this));
        subscriber.setType(DexResultModel.class);

        ApiClient.getInstance(getActivity()).create(ApiService.class)
                .submitGmx(JsonUtils.toJsonRequestBody(order))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Switches clickability together with the button background, text color and arrow image, so
     * the look always matches whether taps are accepted.
     */
    final void setSubmitEnabled(boolean enabled) {
        submitButton.setClickable(enabled);
        submitButton.setBackgroundResource(enabled ? R.drawable.rounded_btn_bg_red : R.drawable.rounded_btn_not_activated_bg);
        submitText.setTextColor(getActivity().getColor(enabled ? R.color.white : R.color.colorWhite40));
        assetIcon.setImageResource(enabled ? R.drawable.input_arrow_active : R.drawable.input_arrow);
    }

    /**
     * Last asset picked in the selector, parsed from its JSON result; showAssetInfo reads its icon
     * from here.
     */
    TotalAssetsVo assetVo;
}
