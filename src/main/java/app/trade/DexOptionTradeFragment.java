/*
 * Drives a screen for buying a chosen DEX option with a typed amount, from a local quote to a
 * signed, checked submission. Starting the screen fetches the option list; picking an option
 * fetches or reuses balances, and calcBatchAmountOut prices the amount through Sollator and gates
 * the submit button. Submit asks the server for a trade path, and the tasks are then signed either
 * by a wallet restored from a PIN or by an NFC hardware signer. Both signing routes end in
 * checkTradeParams, whose callback receives the built OrderSubmitRequest. Network callbacks are
 * handed this fragment and share state through package-visible fields such as tradeTasks,
 * tempOrderId, assetItems and optionList, which this class reads but never assigns.
 */
package app.trade;

import app.util.TransactionSigner;
import app.util.JsonUtils;
import app.util.DateUtils;
import app.util.ImageLoadUtils;

import app.wallet.WalletUtils;

import app.ui.BaseFragment;

import app.callback2.ApiSubscriber;

import app.popup.SendAddressPopup;

import com.valnonix.chainge.android.api.ApiService;

import rx.schedulers.Schedulers;

import rx.android.schedulers.AndroidSchedulers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.me.com.appbase.BaseActivity;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.activity.NFCActivity;
import com.valnonix.chainge.android.activity.SearchDexFuturesAssetActivity;
import com.valnonix.chainge.android.constants.CommandType;
import com.valnonix.chainge.android.entity.DexAssetsItem;
import com.valnonix.chainge.android.entity.DexModel;
import com.valnonix.chainge.android.entity.DexOptionModel;
import com.valnonix.chainge.android.entity.DexResultModel;
import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;
import com.valnonix.chainge.android.entity.OrderSubmitRequest;
import com.valnonix.chainge.android.entity.PaymentResultModel;
import com.valnonix.chainge.android.entity.SolanaAccountModel;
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
import app.callback2.ApiClient;
import app.util.AppUtils;
import app.util.LogUtils;
import strings.AppStringDecoder;

/**
 * Implements OnClickListener so that one onClick serves every clickable view registered in
 * onRestoreState, telling them apart by object identity.
 */
public class DexOptionTradeFragment extends BaseFragment implements View.OnClickListener {

    LinearLayout rootLayout;
    private LinearLayout assetSelectLayout;
    private ImageView tokenIconImage;
    private TextView sizeText;
    private TextView endDateText;
    private LinearLayout balanceLayout;
    private ImageView optionIconImage;
    private TextView optionNameText;
    private TextView summaryText;
    private TextView optionTitleText;
    private LinearLayout amountLayout;
    EditTextView amountInput;
    private TextView balanceInfoText;
    private TextView balanceText;
    private TextView tokenAText;
    private TextView maxButton;
    private TextView receiveAmountText;
    private TextView minReceiveText;
    private RelativeLayout submitButton;
    private LinearLayout emptyStateLayout;
    private LinearLayout infoLayout;
    private Bundle searchBundle;
    String optionName;
    String optionIcon;
    /**
     * Built once at field initialisation with this fragment; setAmountValue removes and re-adds
     * this same instance, so reassigning the field after it is attached would leave the old
     * watcher registered.
     */
    private TextWatcher amountWatcher = new DexOptionTradeAmountTextWatcher(this);

    /**
     * Copied into every OrderSubmitRequest built by the two signing routes.
     */
    String tempOrderId;
    /**
     * Signing input for both routes; submitWithPin and the NFC branch read its task list without a
     * null check, so a trade path must already be stored here.
     */
    TransactionTaskVoList tradeTasks;
    /**
     * Decides bindOption's branch: null or empty means balances are fetched, otherwise the balance
     * is looked up locally in onTokenSelected.
     */
    List<DexAssetsItem> assetItems;
    /**
     * The picker on assetSelectLayout opens only when this list holds at least one option; it is
     * passed to the search screen as JSON.
     */
    List<DexOptionModel> optionList;
    /**
     * Upper bound for a valid amount, first taken from the option's coin value and then
     * overwritten by a matching asset balance; an empty value counts as zero in
     * updateReceiveAmount, which makes every positive amount invalid.
     */
    private String maxAmount;
    /**
     * Unrounded expected output from the latest quote, sent as expectedAmountOut to the trade path
     * and check requests; bindOption sets it to null when the option changes.
     */
    private String receiveAmountRaw;
    /**
     * The submit click does nothing while this is empty; bindOption and finishSubmit clear it
     * through setAmountValue.
     */
    String amountValue;
    /**
     * Set by bindOption from the option's showDecimal, falling back to 6 when that is zero or
     * negative.
     */
    int decimalPlaces = 6;
    /**
     * tokenAddressA and tokenAddressB, joined with a comma, form the route passed to Sollator.
     */
    String tokenAddressA;
    String tokenAddressB;
    /**
     * Scale applied to the typed amount before quoting and removed from the quote afterwards; it
     * is never assigned in this class, so it stays 0 unless set from outside.
     */
    int tokenDecimals;

    /**
     * Switches to the bg_input2 background and 4be594 text while focused and back to bg_input and
     * white otherwise; onKeyboardHide clears focus, which lands here with hasFocus false.
     */
    private void onAmountFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            amountLayout.setBackgroundResource(R.drawable.bg_input2);
            amountInput.setTextColor(getActivity().getColor(R.color.color_4be594));
        } else {
            amountLayout.setBackgroundResource(R.drawable.bg_input);
            amountInput.setTextColor(getActivity().getColor(R.color.color_ffffff));
        }
    }

    /**
     * Runs on the io scheduler and delivers to DexPairCallback on the main thread, so the callback
     * can touch views.
     */
    private void fetchDexInfo(String tokenA, String tokenB, String amountB) {
        Map<String, String> params = new HashMap<>();
        params.put("tokenA", tokenA);
        params.put("tokenB", tokenB);
        params.put("amountB", amountB);
        ApiSubscriber<DexModel> apiSubscriber = new ApiSubscriber<>(getActivity());
        apiSubscriber.setCallback(new DexPairCallback(this));
        apiSubscriber.setType(DexModel.class);
        ApiClient.getInstance(getActivity()).create(ApiService.class)
                .getDexInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiSubscriber);
    }

    /**
     * Shows a loading dialog that this method never dismisses, then requests the task list for the
     * trade; isUseChng is sent as isUseChngForGas, false from the submit click and true after a
     * 2002 result.
     */
    private void fetchTradePath(String tokenA, String expectedAmountOut, String tokenB, String amountB, boolean isUseChng) {
        showLoadingDialog(getActivity());
        Map<String, Object> params = new HashMap<>();
        params.put("tokenA", tokenA);
        params.put("expectedAmountOut", expectedAmountOut);
        params.put("tokenB", tokenB);
        params.put("amountB", amountB);
        params.put("isUseChngForGas", isUseChng);
        ApiSubscriber<TransactionTaskVoList> apiSubscriber = new ApiSubscriber<>(getActivity());
        apiSubscriber.setCallback(new TradeTaskCallback(this));
        apiSubscriber.setType(TransactionTaskVoList.class);
        ApiClient.getInstance(getActivity()).create(ApiService.class)
                .getDexTradePath(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiSubscriber);
    }

    /**
     * Local quote: scales the typed amount up by tokenDecimals, asks Sollator for the batch output
     * along the comma-joined A,B route with the constant 995, and renders the result through
     * updateReceiveAmount. An empty or non-positive amount only resets the balance colours and
     * does not return, so the calculation still runs; any exception, such as a parse failure, is
     * caught and ends in resetAmountDisplay, which shows N/A and disables submit.
     */
    final void calcBatchAmountOut(String tokenA, String tokenB, String amountB) {
        try {
            if (TextUtils.isEmpty(amountB) || new BigDecimal(amountB).compareTo(BigDecimal.ZERO) < 1) {
                balanceText.setTextColor(getActivity().getColor(R.color.color_ffffff));
                balanceInfoText.setTextColor(getActivity().getColor(R.color.color_A9C7B4));
            }
            String shiftedAmount = AppUtils.shiftDecimalUp(amountB, tokenDecimals);
            String batchIn = Sollator.calBatchAmountOut(tokenAddressA + "," + tokenAddressB, shiftedAmount, 995L);
            LogUtils.log("calBatchIn***===>" + batchIn);
            updateReceiveAmount(batchIn, tokenDecimals, amountB);
        } catch (Exception e) {
            e.printStackTrace();
            resetAmountDisplay();
        }
    }

    // 获取Dex期货列表
    private void fetchDexFutures() {
        // Sends no parameters; the response goes to DexFuturesCallback.
        ApiSubscriber<DexModel> apiSubscriber = new ApiSubscriber<>(getActivity());
        apiSubscriber.setCallback(new DexFuturesCallback(this));
        apiSubscriber.setType(DexModel.class);
        ApiClient.getInstance(getActivity()).create(ApiService.class)
                .getDexFutures()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiSubscriber);
    }

    // 获取资产列表
    private void fetchDexAssets(String tokenName) {
        // The server receives an empty parameter map; tokenName is handed only to the callback.
        HashMap<String, Object> params = new HashMap<>();
        ApiSubscriber<DexModel> apiSubscriber = new ApiSubscriber<>(getActivity());
        apiSubscriber.setCallback(new DexOptionTradeAssetsCallback(this, tokenName));
        apiSubscriber.setType(DexModel.class);
        ApiClient.getInstance(getActivity()).create(ApiService.class)
                .getDexAssets(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiSubscriber);
    }

    // 交易前的参数验证接口
    private void checkTradeParams(String tokenA, String expectedAmountOut, String tokenB, String amountB, OrderSubmitRequest submitRequest) {
        // Shows a loading dialog and sends the same token pair and amounts as the trade path
        // request; the already signed submitRequest is not sent here but passed to
        // DexTradeCheckCallback.
        showLoadingDialog(getActivity());
        Map<String, String> params = new HashMap<>();
        params.put("tokenA", tokenA);
        params.put("expectedAmountOut", expectedAmountOut);
        params.put("tokenB", tokenB);
        params.put("amountB", amountB);
        ApiSubscriber<TransactionTaskVoList> apiSubscriber = new ApiSubscriber<>(getActivity());
        apiSubscriber.setCallback(new DexTradeCheckCallback(this, submitRequest));
        apiSubscriber.setType(TransactionTaskVoList.class);
        ApiClient.getInstance(getActivity()).create(ApiService.class)
                .checkDexTradeParams(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiSubscriber);
    }

    /**
     * Common fallback for failed or unusable quotes and for finishSubmit: both quote labels read
     * N/A and the submit button is disabled.
     */
    private void resetAmountDisplay() {
        summaryText.setText("N/A");
        minReceiveText.setText("N/A");
        setSubmitEnabled(false);
    }

    // 根据选中的期货更新界面
    final void bindOption(DexOptionModel dexOptionModel) {
        // A null model, for example from an unparsable picker result, leaves the screen as it was.
        if (dexOptionModel == null) return;
        // Copies the option's name, icon and coin value, then clears the previous quote and typed
        // amount so no receive figure from the old option survives the change.
        optionName = dexOptionModel.getName();
        optionIcon = dexOptionModel.getIcon();
        maxAmount = dexOptionModel.getCoinValue();
        // Example: a showDecimal of 4 keeps 4, while 0 or -1 gives 6.
        decimalPlaces = (dexOptionModel.getShowDecimal() > 0 ? dexOptionModel.getShowDecimal() : 6);
        // sizeGig is the G4 string formatted with optionName; the same formatted string is used as
        // tokenA in every trade request.
        String sizeGig = getString(R.string.G4, optionName);
        ImageLoadUtils.loadImageMedium(((BaseActivity) getActivity()), optionIcon, this.tokenIconImage, R.drawable.avatar_default_small);
        sizeText.setText(sizeGig);
        endDateText.setText(DateUtils.formatDateWithOffset(dexOptionModel.getDeadline()));
        ImageLoadUtils.loadImageMedium(((BaseActivity) getActivity()), optionIcon, this.optionIconImage, R.drawable.avatar_default_small);
        optionNameText.setText(optionName);
        optionTitleText.setText(getString(R.string.Y7, optionName));
        tokenAText.setText(optionName);
        receiveAmountText.setText(getString(R.string.Q5, sizeGig));
        minReceiveText.setText("N/A");
        receiveAmountRaw = null;
        summaryText.setText(null);
        // Clears the input field without triggering the amount watcher.
        setAmountValue(null);
        // Balances are fetched only while assetItems is null or empty; when it already holds
        // entries, the balance is looked up locally instead.
        if (assetItems == null || assetItems.size() == 0) {
            fetchDexAssets(optionName);
        } else {
            onTokenSelected(optionName);
        }
    }

    // 提交创建Solana Nonce账户
    final void submitCreateNonceAccount(OrderSubmitRequest submitRequest) {
        // The request is sent as a JSON body, and the result goes to NonceAccountCallback.
        ApiSubscriber<PaymentResultModel> apiSubscriber = new ApiSubscriber<>(getActivity());
        apiSubscriber.setCallback(new NonceAccountCallback(this));
        apiSubscriber.setType(PaymentResultModel.class);
        ApiClient.getInstance(getActivity()).create(ApiService.class)
                .submitSolanaCreateNonceAccount(JsonUtils.toJsonRequestBody(submitRequest))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiSubscriber);
    }

    // 提交Dex兑币交易
    final void submitDexSwap(OrderSubmitRequest submitRequest) {
        // Last step of a trade: the request is sent as a JSON body, and the result goes to
        // SubmitDexCallback.
        ApiSubscriber<DexResultModel> apiSubscriber = new ApiSubscriber<>(getActivity());
        apiSubscriber.setCallback(new SubmitDexCallback(this));
        apiSubscriber.setType(DexResultModel.class);
        ApiClient.getInstance(getActivity()).create(ApiService.class)
                .submitDexSwapToken(JsonUtils.toJsonRequestBody(submitRequest))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiSubscriber);
    }

    /**
     * Ends the hardware route: the NFC screen returns the signed tasks as JSON, parsed into
     * OrderSubmitItemRequest items with the type token from OrderItemsRequestHolder. The request
     * is built just as in submitWithPin: chain FSN, order type 8, the option as symbol and
     * tempOrderId.
     */
    private void onSignedHash(String signedHash) {
        OrderSubmitRequest submitRequest = new OrderSubmitRequest();
        submitRequest.setChain("FSN");
        submitRequest.setSymbol(optionName);
        submitRequest.setOrderType(8);
        submitRequest.setTempOrderId(tempOrderId);
        List<OrderSubmitItemRequest> requests = (List<OrderSubmitItemRequest>) JsonUtils.fromJsonType(signedHash, new OrderItemsRequestHolder(this).getType());
        // With a parsed list, submit is disabled while the check runs so the same order cannot be
        // sent twice; a null result re-enables it so the user can retry.
        if (requests != null) {
            setSubmitEnabled(false);
            submitRequest.setTaskList(requests);
            checkTradeParams(getString(R.string.G4, optionName), receiveAmountRaw, optionName, amountValue, submitRequest);
        } else {
            setSubmitEnabled(true);
        }
    }

    /**
     * Records the value but always empties the visible field; the watcher is detached around
     * setText(null) so that clearing does not feed back into the quote logic.
     */
    private void setAmountValue(String value) {
        amountValue = value;
        amountInput.removeTextChangedListener(amountWatcher); // 暂停监听，清空输入框
        amountInput.setText(null);
        amountInput.addTextChangedListener(amountWatcher); // 恢复监听器
    }

    /**
     * amountOut is a comma-separated result; only when it has more than two fields is the first
     * one used, and anything shorter or empty resets the display.
     */
    private void updateReceiveAmount(String amountOut, int showDecimal, String amount) {
        boolean valid = true;
        if (!TextUtils.isEmpty(amountOut)) {
            String[] results = amountOut.split(",");
            if (results.length > 2) {
                // Scaled down by showDecimal and kept unrounded for the later requests; the
                // summary shows a truncated copy.
                receiveAmountRaw = AppUtils.scaleDownByPower(results[0].trim(), showDecimal);
                String formattedAmount2 = AppUtils.formatDecimalsTruncated(receiveAmountRaw, showDecimal);
                summaryText.setText(getString(R.string.Y6, optionName, formattedAmount2, getString(R.string.G4, optionName)));
                minReceiveText.setText(getString(R.string.X4, AppUtils.formatGroupedNumber(receiveAmountRaw), getString(R.string.G4, optionName)));
            } else {
                resetAmountDisplay();
            }
        } else {
            // 得到计算结果为空时需要重置UI
            resetAmountDisplay();
        }

        // 需要根据输入数值判断按钮的可点击状态：输入金额为空、不大于0或大于余额时不可点击
        if (TextUtils.isEmpty(amountValue) || new BigDecimal(amountValue).compareTo(BigDecimal.ZERO) <= 0
                || new BigDecimal(amountValue).compareTo(TextUtils.isEmpty(maxAmount) ? BigDecimal.ZERO : new BigDecimal(maxAmount)) >= 1) {
            valid = false;
        }
        // Example with maxAmount 10: an amount of 10 passes because compareTo returns 0, while
        // 10.5 and 0 fail; with an empty maxAmount the bound is zero, so every amount fails. A
        // failing amount colours both balance labels 50EDD2 and disables submit, and a non-empty
        // amountValue must parse as a decimal.
        balanceText.setTextColor(valid ? getActivity().getColor(R.color.color_ffffff) : getActivity().getColor(R.color.color_50EDD2));
        balanceInfoText.setTextColor(valid ? getActivity().getColor(R.color.color_A9C7B4) : getActivity().getColor(R.color.color_50EDD2));
        setSubmitEnabled(valid);
    }

    // 从余额列表中取数据
    final void onTokenSelected(String tokenName) {
        // Only the first asset whose name matches is used, because of the break; if none matches,
        // maxAmount keeps the option's coin value and no pair info is requested.
        if (!TextUtils.isEmpty(tokenName) && assetItems != null && assetItems.size() > 0) {
            for (DexAssetsItem assetsItem : assetItems) {
                if (TextUtils.equals(tokenName, assetsItem.getName())) {
                    // The matching balance becomes the cap for the amount check, and pair info is
                    // then refreshed with a fixed amountB of 1.
                    maxAmount = assetsItem.getCoinValue();
                    balanceInfoText.setText(getString(R.string.X4, AppUtils.formatAmount(maxAmount, assetsItem.getShowDecimal()), tokenName));
                    // 更新DexInfo数据
                    fetchDexInfo(getString(R.string.G4, optionName), optionName, "1");
                    break;
                }
            }
        }
        // The normal colours are restored whether or not a match was found.
        balanceText.setTextColor(getActivity().getColor(R.color.color_ffffff));
        balanceInfoText.setTextColor(getActivity().getColor(R.color.color_A9C7B4));
    }

    /**
     * Reset after a submission: the typed amount is cleared without firing the watcher, and the
     * quote returns to N/A with submit disabled.
     */
    final void finishSubmit() {
        setAmountValue(null);
        resetAmountDisplay();
    }

    /**
     * Clickability and background change together; while clickable is false the button ignores
     * taps, so the submit branch of onClick cannot run.
     */
    final void setSubmitEnabled(boolean enabled) {
        submitButton.setClickable(enabled);
        submitButton.setBackgroundResource(enabled ? R.drawable.bg_submit : R.drawable.shape_50edd2);
    }

    /**
     * Restores the HD wallet from stored wallet data with the pass code, creates the Solana
     * account model, and posts its address and address list with the gas flag. The restored
     * wallet, pass code and account are passed to SolanaNonceTaskCallback.
     */
    public void requestNonceAccount(String passCode, boolean isUseChng) {
        HDWallet wallet = WalletUtils.restoreWallet(FusionApplication.getInstance().getWalletData(), passCode);
        SolanaAccountModel accountModel = TransactionSigner.createSolanaAccount(wallet);
        Map<String, Object> localMap = new HashMap();
        localMap.put("address", accountModel.getAddress());
        localMap.put("solNonceAccountList", accountModel.getAddressList());
        localMap.put("isUseChngForGas", isUseChng);
        ApiSubscriber<TransactionTaskVoList> apiSubscriber = new ApiSubscriber<>(getActivity());
        apiSubscriber.setCallback(new SolanaNonceTaskCallback(this, passCode, wallet, accountModel));
        apiSubscriber.setType(TransactionTaskVoList.class);
        ApiClient.getInstance(getActivity()).create(ApiService.class)
                .getSolanaCreateNonceAccountPath(JsonUtils.toJsonRequestBody(localMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiSubscriber);
    }

    // 用密码恢复钱包并对交易任务签名后提交
    public void submitWithPin(String passCode) {
        // PIN route: restores the wallet and signs the stored task list locally; a null result
        // from signTasksNoModel re-enables submit, and otherwise submit is disabled while
        // checkTradeParams runs.
        HDWallet wallet = WalletUtils.restoreWallet(FusionApplication.getInstance().getWalletData(), passCode);
        OrderSubmitRequest submitRequest = new OrderSubmitRequest();
        submitRequest.setChain("FSN");
        submitRequest.setSymbol(optionName);
        submitRequest.setOrderType(8);
        submitRequest.setTempOrderId(tempOrderId);
        List<TaskVo> taskVoList = tradeTasks.getTaskVoList();
        List<OrderSubmitItemRequest> requests = TransactionSigner.signTasksNoModel(getActivity(), wallet, taskVoList);
        if (requests != null) {
            setSubmitEnabled(false);
            submitRequest.setTaskList(requests);
            checkTradeParams(getString(R.string.G4, optionName), receiveAmountRaw, optionName, amountValue, submitRequest);
        } else {
            setSubmitEnabled(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && resultCode == Activity.RESULT_OK) {
            if (requestCode == 1006) {
                String passCode = data.getStringExtra(AppStringDecoder.decode(-162858592519373L));
                if (!TextUtils.isEmpty(passCode)) {
                    // User type 4 is signed on hardware through NFCActivity under request code
                    // 2023; any other type signs locally with the pass code.
                    if (FusionApplication.getInstance().getUserType() == 4) {    // 4-硬件
                        Intent nfcIntent = new Intent();
                        // SINGLE_TOP reuses an NFCActivity already on top of the stack instead of
                        // stacking a new one.
                        nfcIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        nfcIntent.putExtra(AppStringDecoder.decode(-88731751957709L), CommandType.CMD_SIGN_HASH.ordinal());
                        // The pass code travels as UTF-8 bytes together with the task list
                        // serialised as JSON.
                        nfcIntent.putExtra(AppStringDecoder.decode(-88766111696077L), passCode.getBytes(StandardCharsets.UTF_8));
                        nfcIntent.putExtra(AppStringDecoder.decode(-88783291565261L), JsonUtils.toJsonString(tradeTasks.getTaskVoList()));
                        nfcIntent.putExtra(AppStringDecoder.decode(-88864895943885L), false);
                        nfcIntent.setClass(getActivity(), NFCActivity.class);
                        startActivityForResult(nfcIntent, 2023);
                    } else {
                        submitWithPin(passCode);
                    }
                }
            } else if (requestCode == 23) {
                // Result of the picker opened with request code 23: an option serialised as JSON,
                // bound to the screen.
                DexOptionModel optionModel = JsonUtils.fromJsonClass(data.getStringExtra(AppStringDecoder.decode(-145987960980685L)), DexOptionModel.class);
                bindOption(optionModel);
            } else if (requestCode == 12506) {
                // Both nonce-account results restore the wallet from a pass code; 12506 sends the
                // gas flag as false, and 2004, which reads a different extra, sends it as true.
                String passCode = data.getStringExtra(AppStringDecoder.decode(-162858592519373L));
                if (!TextUtils.isEmpty(passCode)) {
                    requestNonceAccount(passCode, false);
                }
            } else if (requestCode == 2002) {
                // Repeats the trade path request with the gas flag set to true.
                fetchTradePath(getString(R.string.G4, optionName), receiveAmountRaw, optionName, amountValue, true);
            } else if (requestCode == 2004) {
                String passCode = data.getStringExtra(AppStringDecoder.decode(-149969395664077L));
                if (!TextUtils.isEmpty(passCode)) {
                    requestNonceAccount(passCode, true);
                }
            } else if (requestCode == 2023) {
                // Signed tasks returned by NFCActivity for request code 2023.
                String signedHash = data.getStringExtra(AppStringDecoder.decode(-88933615420621L));
                onSignedHash(signedHash);
            }
        }
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        // Binds every view field; onRestoreState and every other method dereference these fields,
        // so this must run first.
        rootLayout = findViewById(R.id.wm);
        assetSelectLayout = findViewById(R.id.eec);
        tokenIconImage = findViewById(R.id.avatar);
        sizeText = findViewById(R.id.bfx);
        endDateText = findViewById(R.id.c9c);
        balanceLayout = findViewById(R.id.eeb);
        optionIconImage = findViewById(R.id.a5c);
        optionNameText = findViewById(R.id.bef);
        summaryText = findViewById(R.id.cp4);
        optionTitleText = findViewById(R.id.dno);
        amountLayout = findViewById(R.id.e5l);
        amountInput = findViewById(R.id.a7g);
        balanceInfoText = findViewById(R.id.atr);
        balanceText = findViewById(R.id.atu);
        tokenAText = findViewById(R.id.cj9);
        maxButton = findViewById(R.id.bt7);
        receiveAmountText = findViewById(R.id.cka);
        minReceiveText = findViewById(R.id.ck8);
        submitButton = findViewById(R.id.a2u);
        emptyStateLayout = findViewById(R.id.d21);
        infoLayout = findViewById(R.id.ana);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        // Registers this fragment as the click listener; onClick tells the views apart by
        // identity.
        rootLayout.setOnClickListener(this);
        assetSelectLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // The watcher is attached here; after this, setAmountValue only detaches it for the moment
        // it clears the field.
        amountInput.addTextChangedListener(amountWatcher);
        maxButton.setOnClickListener(this);
        infoLayout.setOnClickListener(this);
        // 设置EditText的焦点变化监听器
        amountInput.setOnFocusChangeListener((v, hasFocus) -> {
            onAmountFocusChanged(v, hasFocus);
        });
        // 设置键盘隐藏监听器
        amountInput.setOnKeyBoardHideListener((keyCode, event) -> onKeyboardHide(keyCode, event));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The optionName passed in the arguments is only a starting value that bindOption later
        // replaces.
        Bundle bundle = getArguments();
        if (bundle != null) {
            String optionName = bundle.getString(AppStringDecoder.decode(-135950622409933L));
            this.optionName = optionName;
        }
        String refreshToken = FusionApplication.getInstance().getRefreshToken();
        // The trade layout and the futures fetch depend on the refresh token value parsing to a
        // number strictly greater than zero; otherwise only the empty state is shown and nothing
        // is fetched.
        if (!TextUtils.isEmpty(refreshToken) && new BigDecimal(refreshToken).compareTo(BigDecimal.ZERO) >= 1) {
            rootLayout.setVisibility(View.VISIBLE);
            emptyStateLayout.setVisibility(View.GONE);
            fetchDexFutures();
        } else {
            emptyStateLayout.setVisibility(View.VISIBLE);
            rootLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // A tap on the background hides the keyboard and clears focus, which restores the
        // unfocused input style.
        if (v == rootLayout) {
            // 隐藏键盘并清除输入框的焦点
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            amountInput.clearFocus();
        } else if (v == assetSelectLayout) {
            Intent intentAsset = new Intent();
            // The bundle is created on the first tap and reused, so keys written earlier stay in
            // it on later opens.
            if (searchBundle == null) {
                searchBundle = new Bundle();
            }
            // With a null or empty optionList the tap does nothing.
            if (optionList != null && optionList.size() > 0) {
                searchBundle.putString("title_tex", getString(R.string.V1));
                searchBundle.putString(AppStringDecoder.decode(-145884881765581L), getString(R.string.V1));
                searchBundle.putInt(AppStringDecoder.decode(-145807572354253L), 1);
                searchBundle.putString(AppStringDecoder.decode(-145932126405837L), JsonUtils.toJsonString(optionList));
                intentAsset.putExtra(AppStringDecoder.decode(-116996931732685L), searchBundle);
                intentAsset.setClass(getActivity(), SearchDexFuturesAssetActivity.class);
                startActivityForResult(intentAsset, 23);
            }
        } else if (v == maxButton) {
            // Setting the text fires the attached amountWatcher, just as typing would.
            amountInput.setText(maxAmount);
        } else if (v == submitButton) {
            // Without a recorded amount the click is ignored; otherwise the trade path is
            // requested with the gas flag false.
            if (TextUtils.isEmpty(amountValue)) return;
            fetchTradePath(getString(R.string.G4, optionName), receiveAmountRaw, optionName, amountValue, false);
        } else if (v == infoLayout) {
            // Shows the FSN popup anchored to the tapped view.
            SendAddressPopup popup = new SendAddressPopup(getActivity());
            popup.onOutsideClick(v);
            popup.showSymbol("FSN");
        }
    }

    /**
     * Clearing focus triggers onAmountFocusChanged, which restores the unfocused style.
     */
    private void onKeyboardHide(int keyCode, KeyEvent event) {
        amountInput.clearFocus();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.vl, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
