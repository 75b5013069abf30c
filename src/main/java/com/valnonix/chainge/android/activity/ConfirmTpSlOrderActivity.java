/*
 * Shows a confirmation screen for a trigger order that reduces an open position, and then drives
 * that order through request, signing and submission. initData reads intent extras and a JSON
 * FundingRatesModel, derives the symbol, side and amounts, and fills the labels. The confirm click
 * calls requestCreateDecreaseOrder, which asks the API for transaction tasks. Later activity
 * results either sign taskVoList with an HD wallet restored from the returned data or hand it to
 * NFCActivity, and both paths end in submitGmxOrder. Fields filled in initData (symbol,
 * openSymbol, entryPrice, positionSide, size, marketPrice) feed every later request, so the
 * request methods depend on initData having run first.
 */
package com.valnonix.chainge.android.activity;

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
import com.valnonix.chainge.android.entity.DexResultModel;
import com.valnonix.chainge.android.entity.FundingRatesModel;
import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;
import com.valnonix.chainge.android.entity.OrderSubmitRequest;
import com.valnonix.chainge.android.entity.TransactionTaskVoList;

import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.callback2.ApiClient;
import app.wallet.WalletUtils;
import app.callback2.ApiSubscriber;
import strings.AppStringDecoder;
import app.util.AppUtils;
import app.util.JsonUtils;
import app.util.TransactionSigner;
import wallet.core.jni.HDWallet;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import com.valnonix.chainge.android.api.ApiService;

public class ConfirmTpSlOrderActivity extends FusionBaseActivity implements View.OnClickListener {

    /**
     * Assigned in initParams and compared by identity in onClick to tell the back tap apart from
     * the confirm tap.
     */
    LinearLayout backButton25;
    private LinearLayout headerLayout;
    private TextView titleText, avgPriceText, marketPriceText, sizeText, entryPriceText, liqPriceText, takeProfitText, stopLossText, extraLabelText, pnlText, tipText;
    private RelativeLayout confirmButton;
    private ImageView confirmButtonIcon;
    private TextView confirmButtonText;
    /**
     * Read from the intent. It decides whether pnlText or tipText is visible, which trigger value
     * tpSlModel gets, and the 1/0 integer sent to the decrease-order API.
     */
    private boolean isAboveThreshold;
    private String avgPrice;
    private String extraType;
    private String extraPrice;
    private String extraLabel;
    private boolean isTpSlFlag;
    /**
     * Snapshot of the pending order, rebuilt from scratch on every confirm tap so that no values
     * carry over from an earlier attempt.
     */
    FundingRatesModel tpSlModel;
    /**
     * Copied into both OrderSubmitRequest builders. Both submit paths send the same id.
     */
    String tempOrderId;
    /**
     * Task list that is signed locally in signAndSubmitOrder or serialized for NFCActivity. Both
     * uses dereference it, so it must be set before a 1006 result arrives.
     */
    TransactionTaskVoList taskVoList;
    private FundingRatesModel fundingModel;
    private String symbol, openSymbol, entryPrice, marketPrice, positionSide, pnlAmount;
    private String collateral, leverage, size;
    /**
     * Computed once at the end of initData from size, newPriceStr and marketPrice, and used only
     * as tpSlModel's size delta.
     */
    private String formattedSizeDelta;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only the layout is set here. View lookup happens in initParams, so views are null until
        // that runs.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_tpsl_order);
    }

    /**
     * Keeps clickability and all three visual cues in step. The submit paths pass false before
     * sending to block a second tap, and pass true when signing or parsing yields no item list so
     * the user can try again.
     */
    final void setConfirmButtonState(boolean enabled) {
        confirmButton.setClickable(enabled);
        confirmButton.setBackgroundResource(enabled ? R.drawable.bg_confirm_enabled : R.drawable.bg_confirm_inactive);
        confirmButtonText.setTextColor(getColor(enabled ? R.color.white : R.color.text_disabled));
        confirmButtonIcon.setImageResource(enabled ? R.drawable.ic_confirm_arrow_enabled : R.drawable.ic_confirm_arrow_disabled);
    }

    @Override
    public void initParams(Bundle savedInstanceState) {
        // Dismisses any progress indicator that may still be showing before this screen starts its
        // own requests.
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.white, true);
        backButton25 = findViewById(R.id.bt_back_25);
        headerLayout = findViewById(R.id.headerLayout_20);
        titleText = findViewById(R.id.titleText_39);
        avgPriceText = findViewById(R.id.avgPriceText_32);
        marketPriceText = findViewById(R.id.marketPriceText_37);
        sizeText = findViewById(R.id.sizeText_35);
        entryPriceText = findViewById(R.id.entryPriceText_41);
        liqPriceText = findViewById(R.id.liqPriceText_33);
        takeProfitText = findViewById(R.id.takeProfitText_39);
        stopLossText = findViewById(R.id.stopLossText_34);
        extraLabelText = findViewById(R.id.extraLabelText_40);
        pnlText = findViewById(R.id.pnlText_36);
        tipText = findViewById(R.id.tipText_84);
        confirmButton = findViewById(R.id.confirmButton_07);
        confirmButtonText = findViewById(R.id.confirmButtonText_53);
        confirmButtonIcon = findViewById(R.id.confirmButtonIcon_97);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        // Dereferences views assigned in initParams, so this must run after it or it throws a
        // NullPointerException.
        backButton25.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // If there is no intent, every extra keeps its default (false or null) and fundingModel
        // stays null. Only the label texts are then built from nulls.
        if (intent != null) {
            isAboveThreshold = intent.getBooleanExtra(AppStringDecoder.decode(-39949513409741L), false);
            entryPrice = intent.getStringExtra(AppStringDecoder.decode(-39996758049997L));
            extraType = intent.getStringExtra(AppStringDecoder.decode(-40052592624845L));
            extraPrice = intent.getStringExtra(AppStringDecoder.decode(-40121312101581L));
            extraLabel = intent.getStringExtra(AppStringDecoder.decode(-40185736611021L));
            isTpSlFlag = intent.getBooleanExtra(AppStringDecoder.decode(-40267340989645L), false);
            String pStr = intent.getStringExtra(AppStringDecoder.decode(-40310290662605L));
            // A null or empty JSON extra skips parsing. fundingModel then stays null and the whole
            // derived-field block below is skipped.
            if (!TextUtils.isEmpty(pStr)) {
                fundingModel = JsonUtils.fromJsonClass(pStr, FundingRatesModel.class);
            }
        }
        if (fundingModel != null) {
            openSymbol = fundingModel.getOpenSymbol();
            marketPrice = fundingModel.getCurrentMarketPrice();
            avgPrice = AppUtils.formatWeiWithCommas(fundingModel.getAveragePrice());
            size = AppUtils.formatWeiWithCommas(fundingModel.getSize());
            leverage = fundingModel.getLeverage();
            collateral = fundingModel.getCollateral();
            // The type string must split into at least three parts on the separator. The first
            // part becomes symbol, the third becomes positionSide and the middle one is ignored.
            // Fewer parts throw an ArrayIndexOutOfBoundsException, and a null type throws a
            // NullPointerException.
            String type = fundingModel.getType();
            symbol = type.split(AppStringDecoder.decode(-88087506863309L))[0];
            positionSide = type.split(AppStringDecoder.decode(-88087506863309L))[2];
            pnlAmount = fundingModel.getPnlAmount();
        }
        String entryPriceStr = AppUtils.formatNumber(entryPrice);
        titleText.setText(getString(R.string.ifReaches, entryPriceStr));
        avgPriceText.setText(getString(R.string.format_two_unspace, AppStringDecoder.decode(-40383305106637L), AppUtils.formatNumber(avgPrice)));
        marketPriceText.setText(getString(R.string.format_two_unspace, AppStringDecoder.decode(-40391895041229L), AppUtils.formatNumber(marketPrice)));
        sizeText.setText(getString(R.string.format_two_unspace, AppStringDecoder.decode(-40400484975821L), AppUtils.formatNumber(size)));
        // Exactly one of pnlText and tipText is visible: the tip when the trigger is above the
        // threshold, the PnL line otherwise.
        pnlText.setVisibility(isAboveThreshold ? View.GONE : View.VISIBLE);
        tipText.setVisibility(isAboveThreshold ? View.VISIBLE : View.GONE);
        // When extraType equals the marker value, that marker string itself passes through as
        // newPriceStr. Otherwise newPriceStr is AppUtils.multiply of size and extraPrice. The line
        // below and the size-delta computation both reuse this value.
        String newPriceStr = TextUtils.equals(extraType, AppStringDecoder.decode(-40774147130573L)) ? extraType : AppUtils.multiply(size, extraPrice);
        entryPriceText.setText(getString(R.string.format_two_unspace, AppStringDecoder.decode(-40417664845005L), AppUtils.formatNumber(newPriceStr)));
        liqPriceText.setText((getString(R.string.format_two_unspace, AppStringDecoder.decode(-40426254779597L), AppUtils.formatNumber(AppUtils.formatWeiWithCommas(collateral)))));
        // Uses the same marker check as newPriceStr. Otherwise it calls AppUtils.calcAmount with
        // the formatted collateral and the per-unit price from newPriceStr divided by size.
        String x = TextUtils.equals(extraType, AppStringDecoder.decode(-40774147130573L)) ? extraType : AppUtils.calcAmount(AppUtils.formatWeiWithCommas(collateral), AppUtils.divide(newPriceStr, size));
        takeProfitText.setText(getString(R.string.format_two_unspace, AppStringDecoder.decode(-40443434648781L), AppUtils.formatAmount(x)));
        // Positive only if pnlAmount is non-empty and contains the marker substring. An empty or
        // null pnlAmount counts as not positive and falls back to fixed default texts for both the
        // value and the display.
        boolean isPositive = !TextUtils.isEmpty(pnlAmount) && pnlAmount.contains(AppStringDecoder.decode(-40452024583373L));
        String pnlValue = TextUtils.isEmpty(pnlAmount) ? AppStringDecoder.decode(-40460614517965L) : AppUtils.formatAmount(pnlAmount.replaceAll(AppStringDecoder.decode(-40477794387149L), AppStringDecoder.decode(-40490679289037L)).replaceAll(AppStringDecoder.decode(-40494974256333L), AppStringDecoder.decode(-40503564190925L)));
        String percentageDisplay = TextUtils.isEmpty(pnlAmount) ? AppStringDecoder.decode(-40507859158221L) : getString(R.string.format_two_unspace, AppStringDecoder.decode(-40525039027405L), AppUtils.formatAmount(pnlValue));
        // The colour and the format string switch together on isPositive. A match gives the loss
        // colour with the "out" format, and no match gives the profit colour with the "in" format.
        stopLossText.setTextColor(isPositive ? getColor(R.color.text_loss) : getColor(R.color.text_profit));
        stopLossText.setText(isPositive ? getString(R.string.format_amount_out, percentageDisplay) : getString(R.string.format_amount_in, percentageDisplay));
        extraLabelText.setText(extraLabel);
        // The label colour follows isTpSlFlag: profit colour when it is true, loss colour when it
        // is false.
        extraLabelText.setTextColor(isTpSlFlag ? getColor(R.color.text_profit) : getColor(R.color.text_loss));
        // Runs AppUtils.multiply of size and newPriceStr, then AppUtils.divide of that result by
        // marketPrice. The result is stored for onClick.
        formattedSizeDelta = AppUtils.divide(AppUtils.multiply(size, newPriceStr), marketPrice);
    }

    private void signAndSubmitOrder(String data) {
        // Restores an HD wallet from the app's stored keystore and the data string returned to
        // onActivityResult. That wallet then signs every task in taskVoList.
        HDWallet wallet = WalletUtils.restoreWallet(FusionApplication.getInstance().getWalletKeystore() ,data);
        OrderSubmitRequest orderSubmitRequest = new OrderSubmitRequest();
        orderSubmitRequest.setChain(AppStringDecoder.decode(-41268068369613L));
        orderSubmitRequest.setSymbol(symbol);
        // Uses the same fixed order type and tempOrderId as submitSignedOrder, so the two submit
        // paths differ only in where the signed items come from.
        orderSubmitRequest.setOrderType(46);
        orderSubmitRequest.setTempOrderId(tempOrderId);

        List<OrderSubmitItemRequest> itemRequestList = TransactionSigner.signTasksNoModel(ConfirmTpSlOrderActivity.this, wallet, taskVoList.getTaskVoList());
        // A null result from the signer stops the submission and re-enables the button. A non-null
        // list disables the button before the network call.
        if (itemRequestList != null) {
            setConfirmButtonState(false);
            orderSubmitRequest.setTaskList(itemRequestList);
            submitGmxOrder(orderSubmitRequest);
        } else {
            setConfirmButtonState(true);
        }
    }

    /**
     * Used after an NFCActivity result. The signed task items arrive as JSON in the intent extra,
     * are parsed into a list, and no local wallet is involved.
     */
    private void submitSignedOrder(String data) {
        OrderSubmitRequest orderSubmitRequest = new OrderSubmitRequest();
        orderSubmitRequest.setChain(AppStringDecoder.decode(-41250888500429L));
        orderSubmitRequest.setSymbol(symbol);
        orderSubmitRequest.setOrderType(46);
        orderSubmitRequest.setTempOrderId(tempOrderId);

        // The Type comes from OrderSubmitItemsCallback's getType. If parsing yields null, the
        // button is re-enabled and nothing is sent.
        List<OrderSubmitItemRequest> itemRequestList = (List<OrderSubmitItemRequest>) JsonUtils.fromJsonType(data, new OrderSubmitItemsCallback(ConfirmTpSlOrderActivity.this).getType());
        if (itemRequestList != null) {
            setConfirmButtonState(false);
            orderSubmitRequest.setTaskList(itemRequestList);
            submitGmxOrder(orderSubmitRequest);
        } else {
            setConfirmButtonState(true);
        }
    }

    private void submitGmxOrder(OrderSubmitRequest orderSubmitRequest) {
        // Shows the loading dialog before subscribing. The request body is built on the caller's
        // thread, the call runs on the io scheduler, and DexResultCallback receives the result on
        // the main thread.
        showLoadingDialogDefault(this);
        ApiSubscriber<DexResultModel> downloadSubscriber = new ApiSubscriber<>(this);
        downloadSubscriber.setCallback(new DexResultCallback(ConfirmTpSlOrderActivity.this));
        downloadSubscriber.setType(DexResultModel.class);
        ApiClient.getInstance(ConfirmTpSlOrderActivity.this)
                .create(ApiService.class).submitGmx(JsonUtils.toJsonRequestBody(orderSubmitRequest))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(downloadSubscriber);
    }

    /**
     * needSign is false on the first confirm tap and true when called again after a 2007 result.
     * Otherwise the same stored fields are sent both times.
     */
    private void requestCreateDecreaseOrder(String symbol, String priceType, String openSymbol, String triggerPrice, String entryPrice, boolean needSign) {
        showLoadingDialogDefault(this);
        Map<String, Object> params = new HashMap<>();
        params.put(AppStringDecoder.decode(-40628118242509L), symbol);
        params.put(AppStringDecoder.decode(-40658183013581L), priceType);
        params.put(AppStringDecoder.decode(-40688247784653L), openSymbol);
        // When priceType equals the marker value, the position size from fundingModel is sent
        // instead of triggerPrice. In that case fundingModel must be non-null or this throws.
        params.put(AppStringDecoder.decode(-40731197457613L), TextUtils.equals(AppStringDecoder.decode(-40774147130573L), priceType) ? fundingModel.getSize() : triggerPrice);
        // True for any positionSide other than the matched constant, including a null side.
        params.put(AppStringDecoder.decode(-40782737065165L), !TextUtils.equals(AppStringDecoder.decode(-88246420653261L), positionSide));
        // Sends 1 when the trigger is not above the threshold and 0 when it is.
        params.put(AppStringDecoder.decode(-40838571640013L), !isAboveThreshold ? 1 : 0);
        params.put(AppStringDecoder.decode(-40868636411085L), entryPrice);
        params.put(AppStringDecoder.decode(-40915881051341L), needSign);
        ApiSubscriber<TransactionTaskVoList> downloadSubscriber = new ApiSubscriber<>(this);
        // TpSlOrderTaskCallback receives the parsed TransactionTaskVoList on the main thread.
        downloadSubscriber.setCallback(new TpSlOrderTaskCallback(ConfirmTpSlOrderActivity.this));
        downloadSubscriber.setType(TransactionTaskVoList.class);
        ApiClient.getInstance(ConfirmTpSlOrderActivity.this)
                .create(ApiService.class).getCreateDecreaseOrderPath(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(downloadSubscriber);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored. The screen then stays as it was,
        // including a disabled confirm button.
        if (data != null && resultCode == RESULT_OK) {
            if (requestCode == 1006) {
                String hash = data.getStringExtra(AppStringDecoder.decode(-162858592519373L));
                // An empty returned string does nothing. Otherwise user type 4 routes signing
                // through NFCActivity, and every other type signs locally with signAndSubmitOrder.
                if (!TextUtils.isEmpty(hash)) {
                    if (FusionApplication.getInstance().getUserType() == 4) {
                        Intent intent = new Intent();
                        // The intent carries the sign-hash command ordinal, the returned string as
                        // UTF-8 bytes, the task list as JSON and a false flag. It opens
                        // NFCActivity for request 2023, whose result is handled in the last branch
                        // below.
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra(AppStringDecoder.decode(-88731751957709L), CommandType.CMD_SIGN_HASH.ordinal());
                        intent.putExtra(AppStringDecoder.decode(-88766111696077L), hash.getBytes(StandardCharsets.UTF_8));
                        intent.putExtra(AppStringDecoder.decode(-88783291565261L), JsonUtils.toJsonString(taskVoList.getTaskVoList()));
                        intent.putExtra(AppStringDecoder.decode(-88864895943885L), false);
                        intent.setClass(ConfirmTpSlOrderActivity.this, NFCActivity.class);
                        startActivityForResult(intent, 2023);
                    } else {
                        signAndSubmitOrder(hash);
                    }
                }
            } else if (requestCode == 2007) {
                // Repeats the decrease-order request with the same stored fields, but with
                // needSign set to true.
                requestCreateDecreaseOrder(symbol, extraType, openSymbol, extraPrice, entryPrice, true);
            } else if (requestCode == 2023) {
                // NFCActivity's result extra is parsed as signed task items and submitted without
                // a local wallet.
                submitSignedOrder(data.getStringExtra(AppStringDecoder.decode(-88933615420621L)));
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == backButton25) {
            finish();
        } else if (v == confirmButton) {
            // Builds a new model from the current screen state. The long/short value depends on
            // whether positionSide equals the compared constant, and the trigger value follows
            // isAboveThreshold.
            tpSlModel = new FundingRatesModel();
            tpSlModel.setHasTempTrading(true);
            tpSlModel.setType(AppStringDecoder.decode(-40533628961997L));
            tpSlModel.setIsLong(AppStringDecoder.decode(TextUtils.equals(AppStringDecoder.decode(-40567988700365L), positionSide) ? -40593758504141L : -40602348438733L));
            tpSlModel.setTriggerAboveThreshold(AppStringDecoder.decode(isAboveThreshold ? -40610938373325L : -40619528307917L));
            tpSlModel.setTempEntryPrice(entryPrice);
            // One timestamp feeds both times. For example, a currentTime of 1,000,000 ms gives
            // lastIncreasedTime "1000000" and maxShowTime 1,060,000, which is 60 seconds later.
            long currentTime = new Date().getTime();
            tpSlModel.setLastIncreasedTime(String.valueOf(currentTime));
            tpSlModel.setOpenSymbol(openSymbol);
            tpSlModel.setSizeDelta(formattedSizeDelta);
            tpSlModel.setCurrentMarketPrice(marketPrice);
            tpSlModel.setMaxShowTime(currentTime + 60 * 1000L);
            // Disables the button before the request so that repeated taps cannot send several
            // decrease-order requests.
            setConfirmButtonState(false);
            requestCreateDecreaseOrder(symbol, extraType, openSymbol, extraPrice, entryPrice, false);
        }
    }
}
