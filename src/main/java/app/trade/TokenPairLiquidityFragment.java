/*
 * Runs the add-liquidity screen for a token pair. The user picks two assets through a search
 * activity, sets the amounts by typing, with max buttons or with a percentage slider, and submits.
 * loadDexAssets and loadAddLiquidityInfo fetch the asset list and pool data, and their callback
 * classes get this fragment passed in. bindTokenA and bindTokenB store each chosen asset's symbol,
 * balance and decimals, and every later step reads those shared fields. On submit,
 * requestAddLiquidityPath asks the server for a task list. A password result then leads to signing
 * with the local HD wallet or through NFCActivity, and both paths post the signed tasks with
 * submitDexAddLiquidity2.
 */
package app.trade;

import app.util.TransactionSigner;
import app.util.DecimalUtils;
import app.util.ImageLoadUtils;
import app.util.JsonUtils;
import app.util.RefreshHandler;
import app.util.LogUtils;

import app.wallet.WalletUtils;

import app.ui.BaseFragment;
import app.ui.LoadingDialog;

import app.popup.SendAddressPopup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.me.com.appbase.BaseActivity;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.valnonix.chainge.android.activity.SearchDexAssetActivity;
import com.valnonix.chainge.android.constants.CommandType;
import com.valnonix.chainge.android.entity.DexAssetsItem;
import com.valnonix.chainge.android.entity.DexModel;
import com.valnonix.chainge.android.entity.DexResultModel;
import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;
import com.valnonix.chainge.android.entity.OrderSubmitRequest;
import com.valnonix.chainge.android.entity.PaymentResultModel;
import com.valnonix.chainge.android.entity.SolanaAccountModel;
import com.valnonix.chainge.android.entity.TaskVo;
import com.valnonix.chainge.android.entity.TransactionTaskVoList;
import com.valnonix.chainge.android.entity.UserInfoModel;
import com.valnonix.chainge.android.view.EditTextView;
import com.valnonix.chainge.android.widget.seekbar.IndicatorSeekBar;

import sollator.Sollator;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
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
 * 添加流动性
 */
public class TokenPairLiquidityFragment extends BaseFragment implements
        View.OnClickListener {
    /**
     * Read from the fragment arguments under the same key in both loadArguments and initData.
     */
    String argSymbol;
    private String argTokenB;
    List<DexAssetsItem> assetList = new ArrayList<>();
    private Bundle fragmentArgs;
    private String tokenAIconUrl;
    private String tokenASymbol;
    private String tokenBIconUrl;
    /**
     * Pool ratio used by onRatioProgress: multiply2 turns a token A amount into token B, and
     * divide2 turns a token B amount into token A.
     */
    String liquidityRatio;
    private String tokenBSymbol;
    private TextView exchangeLayout;
    private String userAddress;
    /**
     * Task list that gets signed. isTaskListValid, signAndSubmitLiquidity and the NFC intent all
     * read it, so it must be set before a password result with code 1006 arrives.
     */
    TransactionTaskVoList taskVoListModel;
    LinearLayout callOptionLayout;
    LinearLayout digitButton8;
    LinearLayout contentLayout;
    LinearLayout iconHolderText;
    private LinearLayout actionButton;
    private LinearLayout importMnemonicWallet;
    private RelativeLayout submitButton;
    private LinearLayout selectAssetButton;
    /**
     * Amounts to submit, kept as decimal strings. bindTokenA and bindTokenB reset them to null,
     * and refreshSubmitState needs both to be positive.
     */
    String tokenAAmount;
    String tokenBAmount;
    /**
     * Balances of the chosen assets. They are shown as balances, used as the maximum by the max
     * buttons and used as the base for slider percentages.
     */
    String tokenAFsnValue;
    String tokenBFsnValue;
    int ratioProgress;
    /**
     * Sent unchanged as the temp order id on every liquidity submit request.
     */
    String tempOrderId;
    private List<DexAssetsItem> filteredAssetList = new ArrayList<>();
    private TextView tokenIconUrl;
    EditTextView tokenAInput;
    private TextView assetNameText;
    private TextView assetBalanceText;
    private TextView password;
    private TextView optionTitle;
    private TextView tokenBSymbolText;
    EditTextView tokenBInput;
    private TextView tokenBDisplay;
    private TextView tokenBPriceText;
    private TextView tokenBAmountText;
    private TextView tokenBBalanceText;
    private TextView maxReceiveAmount;
    private TextView amountInput;
    private TextView callOptionBalances;
    private LinearLayout tokenBContainer;
    TextView tokenAPriceText;
    TextView tokenAAmountText;
    TextView tokenASymbolText;
    TextView tokenANameSmallText;
    TextView tokenANameText;
    ImageView tokenAIconView;
    ImageView tokenAIconSmallView;
    ImageView tokenBIconSmallView;
    private ImageView tokenBIconView;
    LinearLayout tokenAContainer;
    private LinearLayout tokenAContainer2;
    /**
     * Display decimals used by formatPrice until a bound asset supplies its own showDecimal.
     */
    int tokenADecimalsValue = 4;
    int tokenBDecimalsValue = 4;
    private IndicatorSeekBar ratioSeekBar;
    LinearLayout ratioContainer;
    private TextView extras;

    /**
     * 加载AddLiquidity资产信息
     */
    private void loadDexAssets(String token) {
        // The request map is sent empty. The token goes only to the callback, not into the
        // request.
        Map map = new HashMap();

        ApiSubscriber apiSubscriber = new ApiSubscriber<DexModel>(this.getActivity());
        TokenPairAssetsCallback noticeTypeCallback = new TokenPairAssetsCallback(this, token);
        apiSubscriber.setCallback(noticeTypeCallback);
        apiSubscriber.setType(DexModel.class);
        // The request runs on the IO scheduler and the result is observed on the main thread, so
        // the callback may update views.
        ApiClient.getInstance(this.getActivity()).create(ApiService.class).getDexAssets(map).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiSubscriber);
    }


    /**
     * 加载AddLiquidity信息
     *
     * @param sym    tokenA
     * @param symTwo tokenB
     */
    private void loadAddLiquidityInfo(String sym, String symTwo) {
        Map<String, String> map = new HashMap<>();
        map.put("tokenA", sym);
        map.put("tokenB", symTwo);
        ApiSubscriber<DexModel> apiSubscriber = new ApiSubscriber<DexModel>((BaseActivity) this.getActivity());
        // The callback is built with both requested symbols along with the fragment.
        TokenPairPoolInfoCallback callback = new TokenPairPoolInfoCallback(this, sym, symTwo);
        apiSubscriber.setCallback(callback);
        apiSubscriber.setType(DexModel.class);
        ApiClient.getInstance((BaseActivity) this.getActivity()).create(ApiService.class).getDexAddLiquidityInfo(map).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiSubscriber);
    }


    /**
     * 校验签名路径
     */
    final boolean isTaskListValid() {
        // Each path is read as from and to, split on the separator Sollator joins them by. An empty list, or a single empty entry,
        // fails the check.
        List<String> addressList = TransactionSigner.parseUnsignedTasks(getActivity(),taskVoListModel.getTaskVoList());

        if (addressList.size() > 1) {//存在多跳
            for (int i = 0; i < addressList.size() - 1; i++) {//前面各条的目标地址须为固定地址
                // Index 1 is the hop's destination, so each hop string is expected to contain the
                // separator.
                String toAddress= addressList.get(i).split(AppStringDecoder.decode(-162755513304269L))[1];

                // The comparison ignores case, so hex addresses that differ only in letter case
                // still match.
                if(!AppUtils.equalsIgnoreCaseNullSafe(toAddress,"0x62bc5327868a998e1b3d9fe6037273e642a137ae")){
                    return false;
                }
            }
            // The last hop is checked on its own because it must return to the user, not to the
            // fixed address.
            String address2 = addressList.get(addressList.size() - 1);//最后一条单独校验
            return isValidPath( address2);

        } else if (addressList.size() == 1) {//单跳
            String address2 = addressList.get(0);
            // A single empty entry falls through to the final false.
            if (!TextUtils.isEmpty(address2)) {

                return isValidPath( address2);
            }
        }
        // Also reached when the list is empty.
        return false;
    }


    /**
     * 签名并提交添加流动性
     *
     * @param passCode 密码
     */
    private void signAndSubmitLiquidity(String passCode) {
        // Submit is disabled before signing so that a second tap cannot start a parallel
        // submission. Every failure branch below enables it again.
        this.setSubmitEnabled(false);
        // The HD wallet is rebuilt from the stored wallet password and the passCode the user just
        // entered. This is the non-NFC signing path.
        HDWallet hdWallet = WalletUtils.restoreWallet(FusionApplication.getInstance().getWalletPassword(),passCode);
        OrderSubmitRequest orderSubmitRequest = new OrderSubmitRequest();
        orderSubmitRequest.setChain("FSN");
        orderSubmitRequest.setSymbol(this.tokenASymbol);
        // The chain, symbol, order type and temp order id match the request built in
        // submitSignedHash, so both signing paths submit the same shape.
        orderSubmitRequest.setOrderType(4);
        orderSubmitRequest.setTempOrderId(tempOrderId);
        List<TaskVo> taskVoList = taskVoListModel.getTaskVoList();


        // A null result means signing failed. The request is then dropped and the button is
        // enabled again.
        List<OrderSubmitItemRequest> requests = TransactionSigner.signTasksNoModel(getActivity(),hdWallet, taskVoList);

        if (requests != null) {
            orderSubmitRequest.setTaskList(requests);
            submitDexAddLiquidity2(orderSubmitRequest);
        } else {
            this.setSubmitEnabled(true);
        }
    }


    /**
     * 设置TokenB框选中样式
     *
     * @param view
     * @param hasFocus 是否获得焦点
     */
    private void setTokenBFocusStyle(View view, boolean hasFocus) {
        // The focus style switches the token B input frame and text colour. It is called from the
        // focus listener set in onRestoreState.
        if (hasFocus){
            tokenBContainer.setBackgroundResource(R.drawable.bg_input_focused);
            tokenBInput.setTextColor(getActivity().getColor(R.color.title_color));

        }
        else{
            tokenBContainer.setBackgroundResource(R.drawable.bg_input_normal);
            tokenBInput.setTextColor(getActivity().getColor(R.color.default_text_color));
        }
    }
    /**
     * 设置提交按钮状态
     *
     * @param enabled 可用
     */
    final String showSymbol(int id, Object... args) {
        // Thin wrapper over getString with format arguments, used for every balance and label
        // string in this fragment.
        return getString(id, args);
    }

    final LoadingDialog showProgress(Context context) {
        // Shows the base class loading dialog. The error path in requestAddLiquidityPath closes it
        // with hideLoading.
        return showLoadingDialog(context);
    }

    final void setSubmitEnabled(boolean enabled) {
        // Disabling changes only clickability and background. The button stays visible.
        submitButton.setClickable(enabled);
        submitButton.setBackgroundResource(enabled ? R.drawable.bg_submit_btn : R.drawable.bg_submit_btn2);
    }

    /**
     * 检查提交按钮
     */
    final void refreshSubmitState() {
        // Submit is enabled only when both amounts are non-empty and greater than zero. For
        // example, token A "0.5" with token B "0" disables it, and so does any null amount after a
        // rebind.
        boolean enabled= true;
        if(TextUtils.isEmpty(tokenAAmount)||new BigDecimal(tokenAAmount).compareTo(BigDecimal.ZERO) <=0||TextUtils.isEmpty(tokenBAmount)||new BigDecimal(tokenBAmount).compareTo(BigDecimal.ZERO) <=0){
            enabled=false;
        }

        this.setSubmitEnabled(enabled);
    }



    /**
     * Stores the picked asset as token A, refreshes every token A label, then clears both amounts
     * and inputs so that amounts computed for the previous asset are not submitted.
     */
    final void bindTokenA(DexAssetsItem data) {
        this.tokenAIconUrl = data.getIcon();
        this.tokenASymbol = data.getName();
        this.tokenADecimalsValue = data.getShowDecimal();
        this.tokenAFsnValue = data.getFsnCoinValue();
        ImageLoadUtils.loadImageMedium((BaseActivity) getActivity(), tokenAIconUrl, this.tokenAIconView, R.drawable.icon_img_default);


        this.tokenANameText.setText(this.tokenASymbol);
        this.amountInput.setText(this.showSymbol(R.string.balance_msg, AppUtils.formatPrice(this.tokenAFsnValue, this.tokenADecimalsValue), this.tokenASymbol));
        this.password.setText(this.showSymbol(R.string.wealth_balance_label_fsn, this.tokenASymbol));
        this.extras.setText(this.showSymbol(R.string.balance_msg, "0", this.tokenASymbol));
        // The slider is reset as well, because its percentage was relative to the old token A
        // balance.
        this.ratioSeekBar.setProgress(0.0F);
        this.assetBalanceText.setText(this.showSymbol(R.string.amount_dwn, this.tokenASymbol));
        this.assetNameText.setText(this.tokenASymbol);
        this.exchangeLayout.setText(this.showSymbol(R.string.balance_msg, AppUtils.formatPrice(this.tokenAFsnValue, this.tokenADecimalsValue), this.tokenASymbol));
        this.tokenAAmount = null;
        this.tokenBAmount = null;
        this.tokenAInput.setText(null);
        this.tokenBInput.setText(null);
        this.refreshSubmitState();
        // Pool info is reloaded only when token B is already chosen, since both symbols are
        // needed.
        if (TextUtils.isEmpty(this.tokenBSymbol)) ;
        else {
            this.loadAddLiquidityInfo(this.tokenASymbol, this.tokenBSymbol);
        }
    }

    /**
     * Mirror of bindTokenA for token B. It also makes tokenAContainer visible, and it always
     * reloads pool info with the current token A symbol, which is null if token A was never
     * chosen.
     */
    final void bindTokenB(DexAssetsItem data) {
        this.tokenBIconUrl = data.getIcon();
        this.tokenBDecimalsValue = data.getShowDecimal();
        this.tokenBSymbol = data.getName();
        this.tokenBFsnValue = data.getFsnCoinValue();
        ImageLoadUtils.loadImageMedium((BaseActivity) getActivity(), tokenBIconUrl, this.tokenBIconView, R.drawable.icon_img_default);
        this.tokenBSymbolText.setText(this.tokenBSymbol);
        this.tokenBAmountText.setText(this.showSymbol(R.string.balance_msg, AppUtils.formatPrice(this.tokenBFsnValue, this.tokenBDecimalsValue), this.tokenBSymbol));
        this.tokenBPriceText.setText(this.showSymbol(R.string.wealth_balance_label_fsn, this.tokenBSymbol));
        this.tokenBBalanceText.setText(this.showSymbol(R.string.balance_msg, "0", this.tokenBSymbol));
        this.tokenAContainer.setVisibility(View.VISIBLE);
        this.tokenIconUrl.setText(this.showSymbol(R.string.amount_dwn, this.tokenBSymbol));
        this.optionTitle.setText(this.tokenBSymbol);
        this.tokenBDisplay.setText(this.showSymbol(R.string.balance_msg, AppUtils.formatPrice(this.tokenBFsnValue, this.tokenBDecimalsValue), this.tokenBSymbol));
        this.tokenAAmount = null;
        this.tokenBAmount = null;
        this.tokenAInput.setText(null);
        this.tokenBInput.setText(null);

        // The amounts were just cleared, so this disables submit until new amounts are entered.
        this.refreshSubmitState();
        this.loadAddLiquidityInfo(this.tokenASymbol, this.tokenBSymbol);
    }


    /**
     * 滑动条
     *
     * @param progress 百分比
     */
    final void onRatioProgress(int progress) {
        // Branch choice: when the ratio and both balances all pass isPositiveNumber, token A is
        // taken as the slider share of its balance and token B follows through multiply2. If any
        // of them fails, for example ratio "2", A balance "0" and B balance "10", token B is taken
        // from its own balance and token A follows through divide2.
        ratioProgress = progress;
        ratioSeekBar.setProgress(progress);
        if (AppUtils.isPositiveNumber(liquidityRatio,tokenAFsnValue,tokenBFsnValue)) {//用TokenA算tokenB
            tokenAAmount = DecimalUtils.percentageOf(String.valueOf(ratioProgress), tokenAFsnValue);
            tokenBAmount = DecimalUtils.multiply2(liquidityRatio,tokenAAmount);


        } else {//用tokenB算TokenA
            tokenBAmount = DecimalUtils.percentageOf(String.valueOf(ratioProgress), tokenBFsnValue);
            tokenAAmount = DecimalUtils.divide2(liquidityRatio,tokenBAmount);
        }



        // Only the two amount labels change here. The input fields are not rewritten and
        // refreshSubmitState is not called.
        extras.setText(this.showSymbol(R.string.balance_msg, AppUtils.formatPrice(tokenAAmount, tokenADecimalsValue), tokenASymbol));
        tokenBBalanceText.setText(this.showSymbol(R.string.balance_msg, AppUtils.formatPrice(tokenBAmount, tokenBDecimalsValue), tokenBSymbol));
    }

    /**
     * 校验单条签名路径
     */
    private boolean isValidPath(String address2) {
        // Checks one path entry. It is split on the same separator as in isTaskListValid, the
        // first segment must equal the fixed address and the last must equal the logged-in user's
        // address, both ignoring case. An empty entry or one without the separator fails.
        if (!TextUtils.isEmpty(address2)) {

            String[] split = address2.split(AppStringDecoder.decode(-162755513304269L));

            if(split.length<2){
                return false;
            }
            // The user address is read from the application model at call time, not from the
            // userAddress field.
            String address = FusionApplication.getInstance().getUserInfoModel().getUserAddress().getAddress();
            return AppUtils.equalsIgnoreCaseNullSafe(split[0], "0x62bc5327868a998e1b3d9FE6037273E642A137AE")&&
                    AppUtils.equalsIgnoreCaseNullSafe(split[split.length-1],address);
        } else {

            return false;

        }
    }

    /**
     * 签名hash上传
     *
     * @param paramHash 签名结果
     */
    private void submitSignedHash(String paramHash) {
        // Builds the same submit request as signAndSubmitLiquidity, but the task list comes from
        // the JSON that NFCActivity returns for request code 2023.
        OrderSubmitRequest request = new OrderSubmitRequest();
        request.setChain("FSN");
        request.setSymbol(this.tokenASymbol);
        request.setOrderType(4);
        request.setTempOrderId(this.tempOrderId);
        // OrderSubmitItemListType provides the generic list type for JSON parsing. A null parse
        // result enables submit again and sends nothing.
        List<OrderSubmitItemRequest> taskList = (List<OrderSubmitItemRequest>) JsonUtils.fromJsonType(paramHash, new OrderSubmitItemListType(this).getType());
        if (taskList != null) {
            request.setTaskList(taskList);
            submitDexAddLiquidity2(request);
        } else {
            this.setSubmitEnabled(true);
        }
    }


    /**
     * 提交DEX流动性添加订单
     *
     * @param request 包含订单所有信息的请求对象
     */
    private void submitDexAddLiquidity2(OrderSubmitRequest request) {
        // A progress dialog is shown before the request. The request object goes out as a JSON
        // body, and TokenPairLiquidityResultCallback handles the response.
        this.showProgress(this.getActivity());
        ApiSubscriber<DexResultModel> apiSubscriber = new ApiSubscriber<DexResultModel>(this.getActivity());
        TokenPairLiquidityResultCallback callback = new TokenPairLiquidityResultCallback(this);
        apiSubscriber.setCallback(callback);
        apiSubscriber.setType(DexResultModel.class);
        ApiClient.getInstance(this.getActivity()).create(ApiService.class).submitDexAddLiquidity(JsonUtils.toJsonRequestBody(request)).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(apiSubscriber);
    }

    /**
     * 提交创建Solana nonce账户请求
     *
     * @param request 请求对象
     */
    final void submitSolanaNonceRequest(OrderSubmitRequest request) {


        // Posts the nonce-account request as a JSON body and hands the PaymentResultModel reply to
        // TokenPairNonceAccountCallback. No progress dialog is shown here.
        ApiSubscriber<PaymentResultModel> apiSubscriber = new ApiSubscriber<PaymentResultModel>(this.getActivity());
        TokenPairNonceAccountCallback callback = new TokenPairNonceAccountCallback(this);
        apiSubscriber.setCallback(callback);
        apiSubscriber.setType(PaymentResultModel.class);
        ApiClient.getInstance(this.getActivity()).create(ApiService.class).submitSolanaCreateNonceAccount(JsonUtils.toJsonRequestBody(request)).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(apiSubscriber);
    }


    /**
     * 设置TokenA框选中样式
     *
     * @param view
     * @param hasFocus 是否获得焦点
     */
    private void setTokenAFocusStyle(View view, boolean hasFocus) {
        if (hasFocus){
            tokenAContainer2.setBackgroundResource(R.drawable.bg_input_focused);
            tokenAInput.setTextColor(getActivity().getColor(R.color.title_color));
        }
        else{
            tokenAContainer2.setBackgroundResource(R.drawable.bg_input_normal);
            tokenAInput.setTextColor(getActivity().getColor(R.color.default_text_color));
        }
    }

    /**
     * 请求添加流动性路径
     */
    private void requestAddLiquidityPath(String tokenA, String amountA, String tokenB, String amountB, boolean isUseChngForGas) {
        // Asks the server for the transaction path of the chosen pair and amounts. isUseChngForGas
        // is false from the submit button and true when retried through request code 2001.
        try {

            // The validation string is tokenA_tokenB_userAddress. It is encrypted with the public
            // key from Sollator before it is sent.
            String validation = tokenA + "_" + tokenB + "_" + this.userAddress;
            LogUtils.log("getDexSpotAddLiquidityPath validation==>" +validation);
            // Submit is disabled and the dialog shown before the request. The catch block reverses
            // both, so an exception while encrypting the validation string leaves the screen
            // usable.
            this.setSubmitEnabled(false);
            this.showProgress(this.getActivity());

            Map<String, Object> map = new HashMap<>();
            map.put("tokenA", tokenA);

            map.put("amountA", amountA);

            map.put("tokenB", tokenB);

            map.put("amountB", amountB);


            map.put("isUseChngForGas", isUseChngForGas);

            //加密validation
            map.put("validation", Sollator.pubKeyEncrypt(validation, Sollator.getRsaPublicKeyStr()));
            ApiSubscriber<TransactionTaskVoList> apiSubscriber = new ApiSubscriber<TransactionTaskVoList>((BaseActivity) this.getActivity());
            // TransactionTaskHandler receives the resulting TransactionTaskVoList.
            TransactionTaskHandler callback = new TransactionTaskHandler(this);
            apiSubscriber.setCallback(callback);
            apiSubscriber.setType(TransactionTaskVoList.class);
            ApiClient.getInstance((BaseActivity) this.getActivity()).create(ApiService.class).getDexAddLiquidityPath(map).
                    subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(apiSubscriber);
        } catch (Exception e) {
            e.printStackTrace();
            this.hideLoading();
            this.setSubmitEnabled(true);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are handled only when the called activity returned RESULT_OK with data.
        // Cancelled pickers or password screens leave the state unchanged.
        if (data != null && resultCode == Activity.RESULT_OK) {

            // This extra holds a DexAssetsItem as JSON and is used only by the two picker codes.
            // 2235 and 3235 are the request codes onClick uses for token A and token B.
            String stringExtra = data.getStringExtra(AppStringDecoder.decode(-145721673008333L));
            if (requestCode == 2235) {
                DexAssetsItem item = JsonUtils.fromJsonClass(stringExtra, DexAssetsItem.class);
                this.bindTokenA(item);
            } else if (requestCode == 3235) {
                DexAssetsItem item = JsonUtils.fromJsonClass(stringExtra, DexAssetsItem.class);

                this.bindTokenB(item);
            } else if (requestCode == 1006) {
                // Request code 1006 carries the password for signing the liquidity tasks.
                String passCode = data.getStringExtra(AppStringDecoder.decode(-162858592519373L));
                if (!TextUtils.isEmpty(passCode)) {
                    // A user of type 4 signs on the card through NFCActivity. Its signed result
                    // returns under request code 2023 and goes to submitSignedHash. Other users
                    // sign locally.
                    if (FusionApplication.getInstance().getUserType() == 4) {

                        Intent nfcIntent = new Intent();
                        nfcIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        nfcIntent.putExtra(AppStringDecoder.decode(-88731751957709L), CommandType.CMD_SIGN_HASH.ordinal());
                        // The password is passed as UTF-8 bytes, and the task list is serialized
                        // to JSON so that it fits in an intent extra.
                        nfcIntent.putExtra(AppStringDecoder.decode(-88766111696077L), passCode.getBytes(StandardCharsets.UTF_8));
                        nfcIntent.putExtra(AppStringDecoder.decode(-88783291565261L), JsonUtils.toJsonString(taskVoListModel.getTaskVoList()));
                        nfcIntent.putExtra(AppStringDecoder.decode(-88864895943885L), false);
                        nfcIntent.setClass(this.getActivity(), NFCActivity.class);
                        this.startActivityForResult(nfcIntent,2023);
                    } else {
                        this.signAndSubmitLiquidity(passCode);
                    }

                }
            } else if (requestCode == 12506) {
                String passCode = data.getStringExtra(AppStringDecoder.decode(-162858592519373L));
                if (!TextUtils.isEmpty(passCode)) {

                    // Codes 12506 and 2004 both start the Solana nonce-account flow. They differ
                    // only in the gas flag and in the extra key the password is read from.
                    this.requestSolanaNonceAccountPath(passCode,false);
                }
            }else if (requestCode == 2001) {

                // Code 2001 repeats the path request with the same pair and amounts, but with
                // isUseChngForGas set to true.
                this.requestAddLiquidityPath(this.tokenASymbol,this.tokenAAmount,this.tokenBSymbol,this.tokenBAmount,true);

            } else if (requestCode == 2004) {
                String passCode = data.getStringExtra(AppStringDecoder.decode(-149969395664077L));
                if (!TextUtils.isEmpty(passCode)) {

                    this.requestSolanaNonceAccountPath(passCode,true);
                }
            }else if (requestCode == 2023) {
                // The signed result is handed over as it is. submitSignedHash handles a null or
                // unparsable value by enabling submit again.
                String signedHash = data.getStringExtra(AppStringDecoder.decode(-88933615420621L));
                this.submitSignedHash(signedHash);

            }
        }
    }


    @Override
    public void loadArguments() {
        // Reads the symbol arguments. When the int flag equals 1, the flag and both symbol keys
        // are removed before the asset list loads, so a later call of loadArguments does not
        // repeat this one-time load.
        this.fragmentArgs = this.getArguments();
        if (this.fragmentArgs != null) {
            this.argSymbol = this.fragmentArgs.getString(AppStringDecoder.decode(-135950622409933L));
            String tokenB = this.fragmentArgs.getString(AppStringDecoder.decode(-135980687181005L));

            // A missing flag defaults to 0 and skips the load.
            if (this.fragmentArgs.getInt(AppStringDecoder.decode(-77208354702541L), 0) == 1) {
                this.fragmentArgs.remove(AppStringDecoder.decode(-77208354702541L));
                this.fragmentArgs.remove(AppStringDecoder.decode(-135950622409933L));
                this.fragmentArgs.remove(AppStringDecoder.decode(-135980687181005L));
                this.loadDexAssets(tokenB);
            }


        }
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        // Binds every view to its field. The rest of the fragment writes through these fields, so
        // which view a field shows is fixed here, whatever the field is called.
        this.contentLayout = findViewById(R.id.digit_button_7);
        this.digitButton8 = findViewById(R.id.digit_button_8);
        this.callOptionLayout = findViewById(R.id.call_option_layout);
        this.tokenAIconView = findViewById(R.id.token_icon);
        this.tokenANameText = findViewById(R.id.token_name);
        this.amountInput = findViewById(R.id.token_symbol);
        this.selectAssetButton = findViewById(R.id.select_asset_button);
        this.iconHolderText = findViewById(R.id.action_button);
        this.tokenBIconView = findViewById(R.id.token_b_icon);
        this.tokenBSymbolText = findViewById(R.id.token_symbol2);
        this.tokenBAmountText = findViewById(R.id.extras);
        this.ratioContainer = findViewById(R.id.ratio_container);
        this.ratioSeekBar = findViewById(R.id.ratio_seekbar);
        this.password = findViewById(R.id.token_price_text);
        this.extras = findViewById(R.id.amount);
        this.tokenBPriceText = findViewById(R.id.token_symbol3);
        this.tokenBBalanceText = findViewById(R.id.token_balance_text);
        this.tokenAIconSmallView = findViewById(R.id.token_icon_small);
        this.tokenASymbolText = findViewById(R.id.token_symbol4);
        this.tokenANameSmallText = findViewById(R.id.token_name2);
        this.tokenBIconSmallView = findViewById(R.id.token_icon2);
        this.tokenAAmountText = findViewById(R.id.amount2);
        this.tokenAPriceText = findViewById(R.id.token_price_text2);
        this.tokenAContainer = findViewById(R.id.token_container);
        this.assetBalanceText = findViewById(R.id.asset_balance_text);
        this.tokenAContainer2 = findViewById(R.id.token_container2);
        this.tokenAInput = findViewById(R.id.amount_input);
        this.assetNameText = findViewById(R.id.asset_name_text);
        this.exchangeLayout = findViewById(R.id.exchange_layout);
        this.callOptionBalances = findViewById(R.id.call_option_balances);
        this.tokenIconUrl = findViewById(R.id.token_icon_url);
        this.tokenBContainer = findViewById(R.id.token_container3);
        this.tokenBInput = findViewById(R.id.amount_input2);
        this.optionTitle = findViewById(R.id.option_title);
        this.tokenBDisplay = findViewById(R.id.token_display);
        this.maxReceiveAmount = findViewById(R.id.max_receive_amount);
        this.submitButton = findViewById(R.id.submit_button);
        this.importMnemonicWallet = findViewById(R.id.import_mnemonic_wallet);
        this.actionButton = findViewById(R.id.filtered_asset_list);

    }

    private void clearTokenAFocus(int text, KeyEvent event) {
        // Runs when the keyboard hides. Clearing focus fires the focus listener, which restores
        // the normal input style.
        this.tokenAInput.clearFocus();
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        // Wires the click, slider, text-watcher, focus and keyboard-hide listeners. It starts with
        // submit disabled until valid amounts exist.
        this.contentLayout.setOnClickListener(this);
        this.digitButton8.setOnClickListener(this);
        this.selectAssetButton.setOnClickListener(this);
        this.submitButton.setOnClickListener(this);
        this.callOptionBalances.setOnClickListener(this);
        this.maxReceiveAmount.setOnClickListener(this);
        this.actionButton.setOnClickListener(this);
        this.setSubmitEnabled(false);
        // SeekProgressListener and the two amount watchers are given this fragment, so they can
        // update the shared amount fields.
        ratioSeekBar.setOnSeekChangeListener(new SeekProgressListener(this));
        this.tokenAInput.addTextChangedListener(new TokenAAmountWatcher(this));
        tokenAInput.setOnFocusChangeListener((view, hasFocus) -> {
            this.setTokenAFocusStyle(view, hasFocus);
        });
        tokenAInput.setOnKeyBoardHideListener((text, event) -> {
            clearTokenAFocus(text, event);
        });
        tokenBInput.addTextChangedListener(new TokenBAmountWatcher(this));
        tokenBInput.setOnFocusChangeListener((view, hasFocus) -> {
            this.setTokenBFocusStyle(view, hasFocus);
        });
        tokenBInput.setOnKeyBoardHideListener((text, event) -> {
            clearTokenBFocus(text, event);
        });
    }

    private void clearTokenBFocus(int text, KeyEvent event) {
        this.tokenBInput.clearFocus();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The symbol arguments are read again here, and the second symbol is kept in argTokenB for
        // the asset load below.
        Bundle bundle=getArguments();
        this.fragmentArgs =bundle;
        if(bundle!=null){
            this.argSymbol = this.fragmentArgs.getString(AppStringDecoder.decode(-135950622409933L));
            this.argTokenB = this.fragmentArgs.getString(AppStringDecoder.decode(-135980687181005L));
        }
        String usableBalance = FusionApplication.getInstance().getUsableBalance();

        // compareTo returns -1, 0 or 1, so ">= 1" means strictly positive. A usable balance of "0"
        // or an empty one shows the import-wallet view instead of the form.
        if (!TextUtils.isEmpty(usableBalance) && new BigDecimal(usableBalance).compareTo(BigDecimal.ZERO) >= 1) {
            this.contentLayout.setVisibility(View.VISIBLE);
            this.importMnemonicWallet.setVisibility(View.GONE);
            // Token B handed in with the arguments is bound once the asset list loads, as on the
            // dexType path in loadArguments.
            this.loadDexAssets(this.argTokenB);
        } else {
            this.importMnemonicWallet.setVisibility(View.VISIBLE);
            this.contentLayout.setVisibility(View.GONE);
        }
        UserInfoModel userInfo = FusionApplication.getInstance().getUserInfoModel();
        if (userInfo != null) {
            // userAddress becomes part of the validation string in requestAddLiquidityPath.
            this.userAddress = userInfo.getUserAddress().getAddress();
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // The argument bundle is created on demand, because both picker branches write into it and
        // pass it along.
        if (this.fragmentArgs == null) {
            this.fragmentArgs = new Bundle();
        }

        if (v == this.contentLayout) {//点击空白处收起键盘
            InputMethodManager current = (InputMethodManager) this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            current.hideSoftInputFromWindow(v.getWindowToken(), 0);
            this.tokenAInput.clearFocus();
            this.tokenBInput.clearFocus();

        } else if (v == this.digitButton8) {//选择a
            // The picker for token A receives the current token B symbol, and the picker for token
            // B receives token A. Because the same bundle is reused, the key holds whichever
            // symbol was written last.
            this.fragmentArgs.putString(AppStringDecoder.decode(-145652953531597L), this.tokenBSymbol);
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), this.fragmentArgs);
            intent.setClass(this.getActivity(), SearchDexAssetActivity.class);
            this.startActivityForResult(intent, 2235);
        } else if (v == selectAssetButton) {//选择b
            this.fragmentArgs.putString(AppStringDecoder.decode(-145652953531597L), this.tokenASymbol);
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), this.fragmentArgs);
            intent.setClass(this.getActivity(), SearchDexAssetActivity.class);
            this.startActivityForResult(intent, 3235);
        } else if (v == submitButton) {

            // Submitting first requests the transaction path. Signing happens later, once the task
            // list and a password result are available.
            this.requestAddLiquidityPath(this.tokenASymbol,this.tokenAAmount,this.tokenBSymbol,this.tokenBAmount,false);
        }else if (v == callOptionBalances) {//设置a最大值

            // Filling the input with the full balance fires TokenAAmountWatcher. The submit state
            // is then checked again right away.
            tokenAInput.setText(tokenAFsnValue);
            this.refreshSubmitState();
        }
        else if (v == maxReceiveAmount) {//设置b最大值

            tokenBInput.setText(tokenBFsnValue);
            this.refreshSubmitState();
        } else if (v == actionButton) {
            // Opens the address popup for the FSN chain, anchored through the clicked view.
            SendAddressPopup popup = new SendAddressPopup(this.getActivity());
            popup.onOutsideClick(v);
            popup.showSymbol("FSN");
        }
    }

    /**
     * 请求创建Solana nonce账户路径
     *
     * @param passCode 密码
     */
    public void requestSolanaNonceAccountPath(String passCode,boolean isUseChngForGas) {
        // Rebuilds the HD wallet from the password, derives the Solana account and posts its
        // address and nonce-account list. SolanaNonceCallback keeps the password, wallet and
        // account for the steps that follow the reply.
        HDWallet hdWallet = WalletUtils.restoreWallet( FusionApplication.getInstance().getWalletPassword(), passCode);

        SolanaAccountModel solanaAccount = TransactionSigner.createSolanaAccount(hdWallet);

        Map<String, Object> map = new HashMap<>();
        map.put("address",solanaAccount.getAddress());
        map.put("solNonceAccountList",solanaAccount.getAddressList());
        map.put("isUseChngForGas",isUseChngForGas);

        ApiSubscriber<TransactionTaskVoList> apiSubscriber = new ApiSubscriber<TransactionTaskVoList>(this.getActivity());
        SolanaNonceCallback apiCallback = new SolanaNonceCallback(this,passCode,hdWallet,solanaAccount);
        apiSubscriber.setCallback(apiCallback);
        apiSubscriber.setType(TransactionTaskVoList.class);
        ApiClient.getInstance(this.getActivity()).create(ApiService.class).getSolanaCreateNonceAccountPath(JsonUtils.toJsonRequestBody(map)).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiSubscriber);
    }


    @Override
    public void onVisibilityChanged(boolean visible) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated with attachToRoot set to false, since the fragment manager
        // attaches the returned view.
        View root = inflater.inflate(R.layout.dex_add_liquidity,
                container, false);
        return root;
    }

}
