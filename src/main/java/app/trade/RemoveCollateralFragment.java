/*
 * Shows an open position's figures and lets the user enter an amount of collateral to remove,
 * previews the result, then builds, signs and submits a decrease-position order. initData parses
 * the position passed in the fragment arguments. refreshPositionInfo turns inputAmount into the
 * remaining collateral, new leverage, a liquidation figure, the removed percentage (kept in
 * tempOrderId) and estimatedPnl. refreshButtonState then gates the submit button on those same
 * fields, so it must run after refreshPositionInfo for each input. Submitting first requests a
 * task list through submitDecreasePosition. After a password comes back in onActivityResult, the
 * tasks are signed either locally or through NFCActivity, and the signed items are posted by
 * submitOrder.
 */
package app.trade;

import app.util.TransactionSigner;
import app.util.JsonUtils;
import app.util.LogUtils;

import app.wallet.WalletUtils;

import app.ui.BaseFragment;

import android.app.Activity;
import android.content.Intent;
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
import com.valnonix.chainge.android.constants.CommandType;
import com.valnonix.chainge.android.entity.DexResultModel;
import com.valnonix.chainge.android.entity.FundingRatesModel;
import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;
import com.valnonix.chainge.android.entity.OrderSubmitRequest;
import com.valnonix.chainge.android.entity.TaskVo;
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
import app.callback2.ApiSubscriber;
import app.util.AppUtils;
import strings.AppStringDecoder;

/**
 * Collateral-removal screen. The input handlers, server callbacks and activity results all
 * communicate through the mutable fields below, so they must be read and written in the order
 * described on each method.
 */
public class RemoveCollateralFragment extends BaseFragment implements View.OnClickListener {
    private TextView titleText;

    private TextView liquidationPriceText;
    private TextView entryPriceText;
    private TextView pnlText;
    private TextView collateralText;
    private TextView markPriceText;
    private TextView positionValueText;
    private TextView leverageText;
    private TextView sizeText;
    private TextView entryLeverageText;
    private TextView maxButton;
    TextView confirmText;
    EditTextView amountInput;
    private TextView statusText;
    private ImageView statusIcon;
    private RelativeLayout submitButton;
    private LinearLayout inputContainer;
    /**
     * Position parsed from the "positionsGmx" argument. It stays null when that argument is absent
     * or empty.
     */
    private FundingRatesModel positionModel;
    private String symbol;
    String orderTempId;
    private String baseToken;
    private String collateral;
    String amount;
    private String entryFundingRate;
    int decimalScale = 6;
    private String side;
    private String cumulativeRate;
    /**
     * Task list returned for the decrease path. Both signing branches read it, so it has to be
     * filled in before a password result with request code 1006 is handled.
     */
    TransactionTaskVoList transactionTaskVoList;
    /**
     * Collateral in display units with grouping commas. refreshButtonState strips the commas
     * before building a BigDecimal, and refreshPositionInfo subtracts the input from it.
     */
    String formattedCollateral;
    /**
     * Amount the user typed, in display units. Both refresh methods read it.
     */
    String inputAmount;
    /**
     * Raw position size in the 10^30-scaled form used by the leverage and native fee arithmetic.
     * formattedSize is its display form.
     */
    private String size;
    private String leverage;
    private String estimatedPnl;
    /**
     * New leverage to two decimals from the last refreshPositionInfo run. Values above 50 block
     * submission.
     */
    private String computedLeverage;
    /**
     * Despite its name, this holds the fraction of collateral being removed, to two decimals, and
     * is sent as "percentage". It is null after a failed calculation.
     */
    private String tempOrderId;
    private String currentMarketPrice;
    private String formattedSize;
    private String averagePrice;
    private String liquidationPrice;

    /**
     * Built with this fragment and attached to amountInput in onRestoreState.
     */
    TextWatcher inputWatcher = new DecimalTextWatcher(this);

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        confirmText = findViewById(R.id.confirmText);
        inputContainer = findViewById(R.id.inputContainer);
        amountInput = findViewById(R.id.etValue);
        titleText = findViewById(R.id.titleText);
        maxButton = findViewById(R.id.maxButton);
        sizeText = findViewById(R.id.sizeText);
        markPriceText = findViewById(R.id.markPriceText);
        entryPriceText = findViewById(R.id.entryPriceText);
        collateralText = findViewById(R.id.collateralText);
        positionValueText = findViewById(R.id.positionValueText);
        entryLeverageText = findViewById(R.id.entryLeverageText);
        leverageText = findViewById(R.id.leverageText);
        liquidationPriceText = findViewById(R.id.liquidationPriceText);
        pnlText = findViewById(R.id.pnlText);

        submitButton = findViewById(R.id.submitButton);
        statusText = findViewById(R.id.submitButtonText);
        statusIcon = findViewById(R.id.submitButtonIcon);

    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        maxButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        amountInput.setOnFocusChangeListener((v, hasFocus) -> {
            onInputFocusChanged(v, hasFocus);
        });
        amountInput.addTextChangedListener(inputWatcher);
        amountInput.setOnKeyBoardHideListener((i,keyEvent) -> {
            onKeyboardHidden(i, keyEvent);
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //资产信息model
        Bundle arguments = getArguments();
        if(arguments != null){
            // cumulativeRate is only used later, as the third part of the native fee input.
            cumulativeRate = arguments.getString("cumulativeRate");
            String positionsModelStr = arguments.getString("positionsGmx");
            if(!TextUtils.isEmpty(positionsModelStr)){
                positionModel = JsonUtils.fromJsonClass(positionsModelStr, FundingRatesModel.class);
            }
        }
        if(positionModel != null){
            currentMarketPrice = positionModel.getCurrentMarketPrice();
            averagePrice = AppUtils.formatWeiWithCommas(positionModel.getAveragePrice());
            size = positionModel.getSize();
            formattedSize = AppUtils.formatWeiWithCommas(positionModel.getSize());
            collateral = positionModel.getCollateral();
            formattedCollateral = AppUtils.formatWeiWithCommas(collateral);
            leverage = positionModel.getLeverage();
            liquidationPrice = positionModel.getLiquidationPrice();
            entryFundingRate = positionModel.getEntryFundingRate();

            String type = positionModel.getType();

            // type must have at least three separated parts, as base token, symbol and side.
            // Fewer parts throw ArrayIndexOutOfBoundsException.
            baseToken = type.split(AppStringDecoder.decode(-88087506863309L))[0];
            symbol = type.split(AppStringDecoder.decode(-88087506863309L))[1];
            side = type.split(AppStringDecoder.decode(-88087506863309L))[2];

        }

        // The remaining rows (position value, new leverage, liquidation estimate) depend on the
        // typed amount and are filled by refreshPositionInfo.
        sizeText.setText(getString(R.string.dollar_value, "$", AppUtils.formatGroupedNumber(formattedSize)));
        markPriceText.setText(getString(R.string.dollar_value, "$",currentMarketPrice));
        String collateralStr = getString(R.string.dollar_value, "$", AppUtils.formatThousands(formattedCollateral));
        collateralText.setText(collateralStr);
        titleText.setText(collateralStr);
        entryLeverageText.setText(leverage + "x");
        liquidationPriceText.setText(getString(R.string.dollar_value, "$",AppUtils.formatTwoDecimals(liquidationPrice)));
    }

    @Override
    public void onClick(View v) {
        if(v == maxButton){
            //点击 Max 按钮 输入框显示 formattedSize
            String maxSize = formattedSize;
            amountInput.setText(maxSize);
        }else if(v == submitButton){
            // estimateSize is "0" here. submitDecreasePosition therefore sends size as gmxAmount
            // only when amount is also "0", and otherwise sends "0". isLong is true when side
            // equals the string decoded from -88323730064589L.
            submitDecreasePosition(baseToken,amount, symbol, "0",tempOrderId,estimatedPnl,TextUtils.equals(side,AppStringDecoder.decode(-88323730064589L)),false);
        }
    }


    /**
     * Checks run in order: an empty input disables the button, leverage above 50 disables it, and
     * then the minimum-collateral rule decides. No label is shown in the first two cases, so the
     * button keeps its default text.
     */
    final void refreshButtonState(){
        if(TextUtils.isEmpty(inputAmount)){
            setSubmitState(false, null);
            return;
        }

        if(AppUtils.isGreaterThan(computedLeverage,"50")){
            // 不能超过50倍
            setSubmitState(false, null);
            return;
        }

        // tempOrderId is null after a failed refreshPositionInfo run, which leaves no figures to submit.
        boolean enableConfirm = !TextUtils.isEmpty(inputAmount) && AppUtils.isPositiveNumber(inputAmount) && tempOrderId != null;

        if(AppUtils.isPositiveNumber(formattedCollateral)){
            //剩余保证金最少 10
            BigDecimal add = new BigDecimal(AppUtils.addDecimal(inputAmount, "10"));
            BigDecimal bigDecimal = new BigDecimal(AppUtils.removeCommas(formattedCollateral));
            // compareTo below 1 means input + 10 <= collateral. With collateral 1,000, an input of
            // 990 gives 1000 and enables the button, while 995 gives 1005 and shows the
            // min_size_10 label.
            if(add.compareTo(bigDecimal) < 1){
                setSubmitState(enableConfirm, null);

            }else{
                setSubmitState(false, getString(R.string.min_size_10));

            }
        }else{
            // Without positive collateral the 10-unit floor cannot be checked, so only
            // enableConfirm decides.
            setSubmitState(enableConfirm, null);

        }
    }

    /**
     * The enabled flag drives clickability and the colours together, so a disabled button also
     * ignores taps. An empty or null label falls back to the confirm string.
     */
    final void setSubmitState(boolean enabled, String label) {
        submitButton.setClickable(enabled);
        submitButton.setBackgroundResource(enabled
                ? R.drawable.button_input_fe0000
                : R.drawable.button_dcdcdc_disabled);
        statusText.setTextColor(getActivity().getColor(enabled ? R.color.txt_white : R.color.text_gray));
        statusIcon.setImageResource(enabled ? R.drawable.ic_retry : R.drawable.ic_bag);
        statusText.setText(TextUtils.isEmpty(label) ? getString(R.string.confirm) : label);
    }

    /**
     * On gaining focus with text present, the cursor moves to the end. Losing focus hides the
     * keyboard and restores the default outline.
     */
    private void onInputFocusChanged(View v, boolean hasFocus) {
        if(hasFocus){
            inputContainer.setBackgroundResource(R.drawable.stroke_blue);
            if(!TextUtils.isEmpty(inputAmount)){
                amountInput.setSelection(amountInput.getText().length());
            }
        }else{
            hideKeyboard();
            inputContainer.setBackgroundResource(R.drawable.stroke_default);
        }
    }

    /**
     * Clearing focus sends control into onInputFocusChanged's losing-focus branch, which resets
     * the outline.
     */
    private void onKeyboardHidden(int keycode, KeyEvent keyEvent) {
        amountInput.clearFocus();
    }

    /**
     * Example: with collateral 1000 and an input of 200, the remaining collateral is 800. With
     * size equal to 4000 scaled by 10^30, leverage is 4000e30 / 800e30 = 5.00. With raw collateral
     * of 1000e30, the fraction is 200e30 / 1000e30 = 0.20.
     */
    final void refreshPositionInfo() {
        try {
            if(!TextUtils.isEmpty(inputAmount) && AppUtils.isPositiveNumber(inputAmount)){
                String  inputAmount18 = AppUtils.subtractDecimal(formattedCollateral, inputAmount);
                positionValueText.setText(getString(R.string.dollar_value, "$",AppUtils.formatGroupedNumber(inputAmount18)));

                //计算本次仓位的杠杆
                if(AppUtils.isPositiveNumber(inputAmount18)){
                    //乘以 10^30
                    String gmxCurrentMarketPrice = AppUtils.shiftDecimalUp(currentMarketPrice, 30);
                    // Both values are scaled by 10^30 so they match the raw scale of size before
                    // dividing and before going to the native calls.
                    String gmxAmount18 = AppUtils.shiftDecimalUp(inputAmount18, 30);


                    computedLeverage = AppUtils.divideDecimal(size,gmxAmount18,2);
                    leverageText.setText(computedLeverage + "x");

                    //计算手续费
                    StringBuilder positionFeeSB = new StringBuilder();
                    positionFeeSB.append(size);
                    positionFeeSB.append(AppStringDecoder.decode(-88087506863309L));
                    positionFeeSB.append(entryFundingRate);
                    positionFeeSB.append(AppStringDecoder.decode(-88087506863309L));
                    positionFeeSB.append(cumulativeRate);
                    LogUtils.log("positionFeeSB=======>" + positionFeeSB);

                    // The native fee call takes one string joined by the separator in the order size,
                    // entryFundingRate, cumulativeRate. Reordering the parts changes the result.
                    String positionFee = Sollator.gmxGetPositionFee(positionFeeSB.toString());
                    LogUtils.log("positionFee===>" + positionFee);

                    // Only exact "0" strings are caught here. Any of them skips the liquidation
                    // call and shows "-".
                    if(TextUtils.equals(size, "0") || TextUtils.equals(gmxAmount18, "0") || TextUtils.equals(gmxCurrentMarketPrice, "0") ){
                        pnlText.setText("-");
                    }else{
                        StringBuilder liqPriceSB = new StringBuilder();
                        liqPriceSB.append(size);
                        liqPriceSB.append(AppStringDecoder.decode(-88087506863309L));
                        liqPriceSB.append(gmxAmount18);
                        liqPriceSB.append(AppStringDecoder.decode(-88087506863309L));
                        liqPriceSB.append(gmxCurrentMarketPrice);
                        liqPriceSB.append(AppStringDecoder.decode(-88087506863309L));
                        // toPlainString keeps the fee out of exponent notation inside the joined
                        // string.
                        liqPriceSB.append(new BigDecimal(positionFee).toPlainString());
                        liqPriceSB.append(AppStringDecoder.decode(-88087506863309L));
                        // The last part is the literal "Long" or "Short", taken from the same side
                        // comparison used for isLong.
                        liqPriceSB.append(TextUtils.equals(side, AppStringDecoder.decode(-88323730064589L))? "Long" : "Short");

                        LogUtils.log("liqPrice=======>" + liqPriceSB);

                        String liquidationPrice = Sollator.gmxGetLiquidationPrice(liqPriceSB.toString());

                        LogUtils.log("gmxLiquidationPrice===>" + liquidationPrice);

                        // The native result is unscaled with commas, then its sign is stripped and
                        // shown again as a "+$" or "-$" prefix. An empty result shows "N/A".
                        String pnlStr = AppUtils.formatWeiWithCommas(new BigDecimal(liquidationPrice).toPlainString());
                        String newPnlStr =  TextUtils.isEmpty(pnlStr)? "N/A" : AppUtils.formatTwoDecimals(pnlStr.replaceAll("\\+","").replaceAll("-",""));
                        // This local shadows the pnlText field, which is why the view is reached
                        // through this.pnlText below.
                        String pnlText = "N/A";
                        if(!TextUtils.isEmpty(pnlStr)){
                            if(AppUtils.isPositiveNumber(pnlStr)){
                                pnlText = getString(R.string.dollar_value, "+$", AppUtils.formatGroupedNumber(newPnlStr));
                            }else{
                                pnlText = getString(R.string.dollar_value, "-$", AppUtils.formatGroupedNumber(newPnlStr));
                            }
                        }
                        this.pnlText.setText(pnlText);
                    }

                }else{
                    // A remaining collateral of zero or less has no defined leverage, so both rows
                    // show N/A.
                    leverageText.setText("N/A");
                    pnlText.setText("N/A");
                }
                //计算减仓比例 amount * 10^30 / collateral
                String amount18 = AppUtils.shiftDecimalUp(inputAmount, 30);
                tempOrderId = AppUtils.divideDecimal(amount18, collateral, 2);

                String gmxAverageUnitPrice = AppUtils.removeCommas(currentMarketPrice);

                // For side equal to the decoded -88246420653261L string, priceDiff is (average -
                // mark) / average, and otherwise (mark - average) / average. With an average of
                // 2000 and a mark of 2100 the second form gives 0.05.
                String priceDiff = TextUtils.equals(side, AppStringDecoder.decode(-88246420653261L)) ?
                        AppUtils.divideWithSixDecimals(AppUtils.subtractDecimal(averagePrice, gmxAverageUnitPrice),averagePrice):
                        AppUtils.divideWithSixDecimals(AppUtils.subtractDecimal(gmxAverageUnitPrice,averagePrice),averagePrice);

                // Continuing the example, with formattedSize 4000 and tempOrderId 0.20,
                // estimatedPnl = 0.05 × 4000 × 0.20 = 40.
                String pnl = AppUtils.multiplyDecimal(priceDiff,AppUtils.multiplyDecimal(formattedSize, tempOrderId));
                estimatedPnl = pnl;
            }else{
                positionValueText.setText("N/A");
                leverageText.setText("N/A");
                pnlText.setText("N/A");
            }
        }catch (Exception e){
            // Any failure, such as a native result that BigDecimal cannot parse, clears the
            // figures that would be submitted and disables the button at once.
            e.printStackTrace();
            tempOrderId = null;
            estimatedPnl = null;
            pnlText.setText("N/A");
            setSubmitState(false, null);
        }
    }



    /**
     * Posts the signed order as a JSON body. The request runs on the IO scheduler and
     * GmxSubmitCallback gets the result on the main thread. The loading indicator is shown before
     * subscribing.
     */
    private void submitOrder(OrderSubmitRequest requestModel) {
        showLoading(getActivity());

        ApiSubscriber<DexResultModel> apiSubscriber =
                new ApiSubscriber<>(getActivity());
        apiSubscriber.setCallback(new GmxSubmitCallback(RemoveCollateralFragment.this));
        apiSubscriber.setType(DexResultModel.class);
        ApiClient.getInstance(getActivity())
                .create(ApiService.class).submitGmx(JsonUtils.toJsonRequestBody(requestModel))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiSubscriber);
    }

    /**
     * Asks the server for the transaction path of a partial close (isCreate false). Parameter
     * names differ from request keys: borrowToken goes under "symbol", longToken under "gmxSymbol"
     * and tempOrderId under "percentage".
     */
    private void submitDecreasePosition(String borrowToken,String amount , String longToken,String estimateSize,String tempOrderId,String estimatePnl,boolean isLong,boolean isUseChngForGas) {
        showLoading(getActivity());

        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("symbol", borrowToken);
        requestParams.put("amount", amount);
        requestParams.put("gmxSymbol", longToken);
        // For example, an amount of "0" sends the full raw size, while any other amount sends
        // estimateSize.
        String gmxAmount18 = TextUtils.equals("0", amount)? size : estimateSize;
        requestParams.put("gmxAmount", gmxAmount18);
        requestParams.put("isLong", isLong);
        requestParams.put("isUseChngForGas", isUseChngForGas);
        requestParams.put("percentage", tempOrderId);
        requestParams.put("estimatedPnl", estimatePnl);
        requestParams.put("isCreate",false); // true 为新建仓位  false 为 减仓


        ApiSubscriber<TransactionTaskVoList> apiSubscriber =
                new ApiSubscriber<>(getActivity());
        // The path response is handled by ResultCallback. transactionTaskVoList must be set
        // before either signing branch runs, because both dereference it.
        apiSubscriber.setCallback(new GasTaskListCallback(RemoveCollateralFragment.this));
        apiSubscriber.setType(TransactionTaskVoList.class);
        ApiClient.getInstance(getActivity())
                .create(ApiService.class).getCreateDecreasePositionPath(requestParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiSubscriber);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && resultCode == Activity.RESULT_OK) {
            if (requestCode == 1006) {
                //输入密码成功
                String password = data.getStringExtra(AppStringDecoder.decode(-162858592519373L));
                if (!TextUtils.isEmpty(password)) {
                    // User type 4 signs on an external card. The hash-sign command, the password
                    // bytes and the task list as JSON go to NFCActivity, and its answer returns
                    // under request code 2023.
                    if (FusionApplication.getInstance().getUserType() == 4) {
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra(AppStringDecoder.decode(-88731751957709L), CommandType.CMD_SIGN_HASH.ordinal());
                        intent.putExtra(AppStringDecoder.decode(-88766111696077L), password.getBytes(StandardCharsets.UTF_8));
                        intent.putExtra(AppStringDecoder.decode(-88783291565261L), JsonUtils.toJsonString(transactionTaskVoList.getTaskVoList()));

                        intent.putExtra(AppStringDecoder.decode(-88864895943885L), false);
                        intent.setClass(getActivity(), NFCActivity.class);
                        startActivityForResult(intent, 2023);

                    } else {
                        signAndSubmit(password);
                    }
                }
            }else  if (requestCode == 2007) {
                // Same request as the submit click, except the gas flag is true.
                submitDecreasePosition(baseToken, amount, symbol, "0",tempOrderId,estimatedPnl,TextUtils.equals(side, AppStringDecoder.decode(-88323730064589L)) ,true);
            }else if(requestCode == 2023){
                String signResult = data.getStringExtra(AppStringDecoder.decode(-88933615420621L));
                submitSignedHash(signResult);
            }
        }
    }

    /**
     * Restores the wallet from the stored value and the entered password, then signs each task
     * locally. A null signing result re-enables the button so the user can retry.
     */
    private void signAndSubmit(String password) {
        String pwd = FusionApplication.getInstance().getPassword();
        HDWallet wallet = WalletUtils.restoreWallet(pwd, password);

        OrderSubmitRequest requestModel = new OrderSubmitRequest();
        requestModel.setChain("FSN");
        requestModel.setSymbol(symbol);
        requestModel.setOrderType(42);
        requestModel.setTempOrderId(orderTempId);

        List<TaskVo> taskVoList = transactionTaskVoList.getTaskVoList();

        List<OrderSubmitItemRequest> submitItemList = TransactionSigner.signTasksNoModel(getActivity(), wallet, taskVoList);
        if(submitItemList != null){
            // The button stays disabled while the order request is in flight.
            setSubmitState(false, null);
            requestModel.setTaskList(submitItemList);
            submitOrder(requestModel);
        }else{
            setSubmitState(true, null);
        }
    }

    /**
     * Parses the JSON signature list returned by NFCActivity into submit items, using a type token
     * for the generic list. If parsing yields null, the button is re-enabled instead of
     * submitting.
     */
    private void submitSignedHash(String signedHashStr) {
        OrderSubmitRequest requestModel = new OrderSubmitRequest();

        requestModel.setChain("FSN");
        requestModel.setSymbol(symbol);
        requestModel.setOrderType(42);
        requestModel.setTempOrderId(orderTempId);
        List<OrderSubmitItemRequest> orderSubmitItemRequests = (List<OrderSubmitItemRequest>) JsonUtils.fromJsonType(signedHashStr,
                new OrderSubmitItemListToken(RemoveCollateralFragment.this).getType());

        if(orderSubmitItemRequests != null){
            setSubmitState(false, null);
            requestModel.setTaskList(orderSubmitItemRequests);
            submitOrder(requestModel);
        }else{
            setSubmitState(true, null);
        }

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_position_detail, container, false);
    }
}
