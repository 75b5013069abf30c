/*
 * Lets the user withdraw a chosen percentage of their liquidity from a DEX pool whose details
 * arrive as JSON in the launching bundle. The seek bar rescales the expected token amounts and the
 * liquidity figure. The submit button asks the server for a removal path of unsigned tasks.
 * onActivityResult then routes the results of other screens: recovery words are either sent to
 * NFCActivity for hardware signing (user type 4) or used to restore an HD wallet and sign locally,
 * and the signed tasks are posted as an order of type 5. The signing paths read the shared
 * taskVoList and tempOrderId, so both must be filled before a 1006 or 2023 result arrives.
 */
package com.valnonix.chainge.android.activity;

import strings.AppStringDecoder;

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
import com.valnonix.chainge.android.entity.DexPoolsDetails;
import com.valnonix.chainge.android.entity.DexResultModel;
import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;
import com.valnonix.chainge.android.entity.OrderSubmitRequest;
import com.valnonix.chainge.android.entity.PaymentResultModel;
import com.valnonix.chainge.android.entity.SolanaAccountModel;
import com.valnonix.chainge.android.entity.TransactionTaskVoList;
import com.valnonix.chainge.android.entity.UserInfoModel;
import com.valnonix.chainge.android.widget.seekbar.IndicatorSeekBar;
import com.valnonix.chainge.android.widget.seekbar.SeekChangeListener;
import com.valnonix.chainge.android.widget.seekbar.SeekParams;

import com.valnonix.chainge.android.api.ApiService;
import app.wallet.WalletUtils;
import app.util.TransactionSigner;
import sollator.Sollator;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import wallet.core.jni.HDWallet;
import app.callback2.ApiClient;
import app.callback2.ApiSubscriber;
import app.util.AppUtils;
import app.util.DecimalUtils;
import app.util.ImageLoadUtils;
import app.util.JsonUtils;

/**
 * 移除流动性
 */
public class RemoveLiquidityActivity extends FusionBaseActivity implements View.OnClickListener {
    /**
     * Bundle from getIntentBundle(); when it is null, no pool data is read and the screen keeps
     * its layout defaults.
     */
    private Bundle bundleArgs;
    /**
     * Stays null when the bundle holds no JSON, and then initData skips all labels, icons and
     * amounts.
     */
    private DexPoolsDetails dexPoolsDetails;

    /**
     * tokenBName may be a formatted label (stable, wrapped or pegged) rather than the raw symbol,
     * and it is sent as-is in the path request.
     */
    private String tokenAName;
    private String tokenBName;

    private LinearLayout backButton77;
    private ImageView tokenAIconImage;
    private ImageView tokenBIconView;
    private TextView summaryTextView;
    private TextView pairTypeTextView;
    /**
     * 2, 3 and 4 select the stable, wrapped and pegged labels; every other value is treated as a
     * general pair.
     */
    int pairType;
    private IndicatorSeekBar percentSeekBar;
    private TextView liquidityTextView;
    private TextView tokenATextView;
    private TextView amountATextView;
    private TextView amountBTextView;
    /**
     * The amounts at 100%: they are set once in initData and then only read, so each slider move
     * scales from the full value and not from the last one.
     */
    private String amountBExpected;
    private String amountAExpected;
    /**
     * Full pool liquidity; liquidity below holds the share that is sent to the server.
     */
    private String liquidityText;
    private String amountBText;
    private String amountAText;
    /**
     * Starts as the full liquidity and is replaced with the rounded percentage on each slider
     * move.
     */
    private String liquidity;
    private ImageView tokenAIconView;
    private RelativeLayout submitButtonLayout;
    /**
     * Copied into every submitted order; nothing in this activity assigns it.
     */
    String tempOrderId;
    //兑换路由返回的任务列表
    TransactionTaskVoList taskVoList;
    /**
     * Stays null when no user info is loaded, and it becomes part of the encrypted key string in
     * requestRemoveLiquidityPath.
     */
    private String userAddress;


    /**
     * Starts at 0, so the seek bar opens at 0% and submitting stays disabled until the user moves
     * it.
     */
    int sliderPercent = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remove_liquidity);
    }

    /**
     * Binds the views only; onRestoreState and initData use them, so this has to run first.
     */
    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.white, true);
        backButton77 = findViewById(R.id.backButton77);
        tokenAIconImage = findViewById(R.id.tokenAIconImage);
        tokenBIconView = findViewById(R.id.tokenBIconView);
        tokenAIconView =  findViewById(R.id.tokenAIconView);
        summaryTextView = findViewById(R.id.summaryTextView);
        pairTypeTextView = findViewById(R.id.pairTypeTextView);
        percentSeekBar = findViewById(R.id.percentSeekBar);
        liquidityTextView = findViewById(R.id.liquidityTextView);
        tokenATextView = findViewById(R.id.tokenATextView);
        amountATextView = findViewById(R.id.amountATextView);
        amountBTextView = findViewById(R.id.amountBTextView);
        submitButtonLayout = findViewById(R.id.submitButtonLayout);
    }

    /**
     * Wires the listeners and disables submit, so the user cannot request a path before choosing a
     * percentage.
     */
    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        backButton77.setOnClickListener(this);
        submitButtonLayout.setOnClickListener(this);
        setSubmitEnabled(false);

        percentSeekBar.setOnSeekChangeListener(new SeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                // Each seek step recomputes every amount from the full expected values, and the
                // submit state is set inside updateAmounts.
                sliderPercent = seekParams.progress;
                updateAmounts(sliderPercent);

            }
            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
            }
        });
    }

    /**
     * Parses the pool JSON, picks the token labels by pair type, and fills the icons, summary and
     * amount labels.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        bundleArgs = getIntentBundle();
        if (bundleArgs != null) {
            // A missing or empty value leaves dexPoolsDetails null, and the block below is
            // skipped.
            String sDexPoolsDetail= bundleArgs.getString(AppStringDecoder.decode(-141091698263245L));
            if (!TextUtils.isEmpty(sDexPoolsDetail)){
                dexPoolsDetails=JsonUtils.fromJsonClass(sDexPoolsDetail,DexPoolsDetails.class);
            }

            if (dexPoolsDetails!=null) {
                String tokenAIcon = dexPoolsDetails.getTokenAIcon();
                String tokenBIcon = dexPoolsDetails.getTokenBIcon();

                pairType = dexPoolsDetails.getPairType();
                tokenAName = dexPoolsDetails.getTokenA();
                if (pairType==2) {
                    tokenBName = getString(R.string.stable_pair, dexPoolsDetails.getTokenB());
                }else if (pairType==3){
                    tokenBName = getString(R.string.wrapped_pair, dexPoolsDetails.getTokenB());
                }else if (pairType==4){
                    tokenBName = getString(R.string.pegged_pair, dexPoolsDetails.getTokenB());
                }else {
                    tokenBName = dexPoolsDetails.getTokenB();
                }

                // For a stable pair (2) each field keeps its own side; for other types the pool's
                // A and B expected amounts are swapped, so amountBText holds the pool's A amount,
                // which updateAmounts shows next to tokenAName.
                amountBText = pairType == 2? dexPoolsDetails.getAmountBExpected():dexPoolsDetails.getAmountAExpected();
                amountBExpected = amountBText;
                //交换
                amountAText = pairType == 2? dexPoolsDetails.getAmountAExpected():dexPoolsDetails.getAmountBExpected();
                amountAExpected = amountAText;


                // Both fields start equal; only liquidity is later scaled by the slider.
                liquidityText = dexPoolsDetails.getLiquidity();
                liquidity = liquidityText;

                //展示图片
                ImageLoadUtils.loadImageSmall(this, tokenAIcon, tokenAIconImage, R.drawable.fusion_cyo_no);
                ImageLoadUtils.loadImageSmall(this, tokenBIcon, tokenBIconView, R.drawable.fusion_cyo_no);

                String sSummary = getString(R.string.you_are_trading) + AppStringDecoder.decode(-141160417739981L)
                        + tokenAName + AppStringDecoder.decode(-141169007674573L) + tokenBName;
                summaryTextView.setText(sSummary);

                // Type 2 shows the stable label, 3 and 4 share the wrapped/pegged label, and any
                // other value falls back to general.
                String sPairType = pairType == 2? getString(R.string.pair_type_stable) :(pairType == 3 || pairType == 4) ?getString(R.string.wrapped_pegged_pair):
                        getString(R.string.pair_type_general);
                pairTypeTextView.setText(sPairType);
                liquidityTextView.setText(getString(R.string.label_trx_amount, tokenAName));
                tokenATextView.setText(AppStringDecoder.decode(-141186187543757L));
                amountATextView.setText(getString(R.string.label_trx_amount, tokenBName));
                amountBTextView.setText(AppStringDecoder.decode(-141203367412941L));
            }
        }
        // Sets the bar to the current sliderPercent, which is 0 on first load.
        percentSeekBar.setProgress(sliderPercent);

        //获得用户地址
        UserInfoModel userInfoModel= FusionApplication.getInstance().getUserInfoModel();
        // Without user info, userAddress stays null.
        if (userInfoModel!=null){
            userAddress=userInfoModel.getUserAddress().getAddress();
        }

    }



    /**
     * Ignores results that are cancelled or carry no data, then dispatches on the request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(data == null || resultCode != RESULT_OK){
            return;
        }
        if(requestCode == 1006){
            String words = data.getStringExtra(AppStringDecoder.decode(-162858592519373L));
            if (!TextUtils.isEmpty(words)) {
                // User type 4 signs on a card through NFCActivity, and the signed JSON comes back
                // as request 2023; every other type signs locally from the words.
                if(FusionApplication.getInstance().getUserType() == 4){
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra(AppStringDecoder.decode(-88731751957709L), CommandType.CMD_SIGN_HASH.ordinal());
                    // The words are passed as UTF-8 bytes together with the unsigned task list as
                    // JSON, so taskVoList must be non-null here.
                    intent.putExtra(AppStringDecoder.decode(-88766111696077L), words.getBytes(StandardCharsets.UTF_8));
                    intent.putExtra(AppStringDecoder.decode(-88783291565261L), JsonUtils.toJsonString(taskVoList.getTaskVoList()));
                    intent.putExtra(AppStringDecoder.decode(-88864895943885L),false);
                    intent.setClass(this, NFCActivity.class);
                    this.startActivityForResult(intent, 2023);
                }else{
                    submitWithWallet(words);
                }
            }
        }else if (requestCode == 2023){//hardware
            // The hardware result is a JSON list of signed task items, which submitWithTaskString
            // parses and posts.
            String txHex = data.getStringExtra(AppStringDecoder.decode(-88933615420621L));
            submitWithTaskString(txHex);
        }else if(requestCode == 2001){
            //创建交易路径，返回任务列表
            //移除流动性

            if (pairType == 2||pairType == 3||pairType == 4) {

                // Same argument order as onClick: types 2 to 4 put tokenBName first, and the other
                // types put tokenAName first, each with the matching scaled amounts.
                requestRemoveLiquidityPath(tokenBName,amountAText, liquidity, tokenAName, amountBText,false);
            }else {
                requestRemoveLiquidityPath(tokenAName, amountBText, liquidity, tokenBName, amountAText, false);
            }

        }else if(requestCode == 2004){
            // 2004 requests a nonce account with isManual true, while 12506 reads the same extra
            // key as 1006 and passes false.
            String words = data.getStringExtra(AppStringDecoder.decode(-149969395664077L));
            if (!TextUtils.isEmpty(words)) {
                requestSolanaNonceAccount(words, true);
            }
        }else if(requestCode == 12506){
            String words = data.getStringExtra(AppStringDecoder.decode(-162858592519373L));
            if (!TextUtils.isEmpty(words)) {
                requestSolanaNonceAccount(words, false);
            }
        }
    }

    /**
     * Shows the loading dialog, then posts the signed order. DexResultModel is handled by
     * RemoveLiquidityResultCallback.
     */
    private void submitRemoveLiquidity(OrderSubmitRequest submitRequest) {
        // The loading dialog stays up until the result callback handles DexResultModel.
        showLoadingDialogDefault(this);
        ApiSubscriber<DexResultModel> subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new RemoveLiquidityResultCallback(this));
        subscriber.setType(DexResultModel.class);
        ApiClient.getInstance(this).create(ApiService.class)
                .submitDexRemoveLiquidity(JsonUtils.toJsonRequestBody(submitRequest))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Back closes the screen; submit builds the removal path request with the currently scaled
     * amounts.
     */
    @Override
    public void onClick(View view) {

        if (view == backButton77) {
            finish();

        } else if (view == submitButtonLayout) {

            //创建交易路径，返回任务列表
            //移除流动性

            if (pairType == 2||pairType == 3||pairType == 4) {

                requestRemoveLiquidityPath(tokenBName, amountAText, liquidity, tokenAName,amountBText,false);
            }else {
                requestRemoveLiquidityPath(tokenAName, amountBText, liquidity, tokenBName, amountAText, false);
            }
        }
    }

    /**
     * Builds the order from the hardware-signed JSON; the chain value, the symbol tokenAName and
     * order type 5 match submitWithWallet.
     */
    private void submitWithTaskString(String txHex) {
        OrderSubmitRequest submitRequest = new OrderSubmitRequest();
        submitRequest.setChain(AppStringDecoder.decode(-142448907928781L));
        //主代币
        String fromTokenSymbol = tokenAName;
        submitRequest.setSymbol(fromTokenSymbol);
        submitRequest.setOrderType(5);
        submitRequest.setTempOrderId(tempOrderId);

        // 这里给定了json的类型
        Type type = new RemoveLiquiditySubscriber(this).getType();
        // The Type from RemoveLiquiditySubscriber tells the JSON parser to build a list of
        // OrderSubmitItemRequest.
        List<OrderSubmitItemRequest> requests = JsonUtils.fromJsonType(txHex, type);

        // A null parse result posts nothing and only re-enables submit, so the user can try again.
        if (requests != null){
            submitRequest.setTaskList(requests);
            submitRemoveLiquidity(submitRequest);
        }else {
            setSubmitEnabled(true);
        }

    }
    /**
     * Only changes clickability and the background; the view itself stays enabled.
     */
    final void setSubmitEnabled(boolean isEnabled) {
        submitButtonLayout.setClickable(isEnabled);
        submitButtonLayout.setBackgroundResource(isEnabled ? R.drawable.fusion_xch_dex_btn_yes :
                R.drawable.fusion_dex_cyak_btn__no);
    }





    /**
     * 选择按照比例移除流动性返回回来的数据
     */

    private void requestRemoveLiquidityPath(String assetA,String assetB ,
                                            String liquidity,String assetLp,String expectAmount,boolean hdUser) {


        // Any exception while building or encrypting the request hides the progress and re-enables
        // submit, so the screen does not stay locked.
        try {

            String aesKey ;
                // The key string joins the first asset, the LP asset and the user address with
                // fixed separators; it is sent only in encrypted form.
                aesKey = assetA + AppStringDecoder.decode(-141220547282125L) + assetLp + AppStringDecoder.decode(-141229137216717L) + userAddress;

            // Submit is disabled before the call, which blocks a second request while the first is
            // pending.
            setSubmitEnabled(false);
            showLoadingDialogDefault(this);


            Map<String, Object> postParams = new HashMap<>();
            postParams.put(AppStringDecoder.decode(-141237727151309L), assetA);
            postParams.put(AppStringDecoder.decode(-141267791922381L), assetB);
            postParams.put(AppStringDecoder.decode(-141302151660749L), liquidity);
            postParams.put(AppStringDecoder.decode(-141345101333709L), assetLp);
            postParams.put(AppStringDecoder.decode(-141375166104781L), expectAmount);
            // hdUser is false at every call site in this activity.
            postParams.put(AppStringDecoder.decode(-141409525843149L), hdUser);

            //rsa 公钥加密
            String encryptValue = Sollator.pubKeyEncrypt(aesKey, Sollator.getRsaPublicKeyStr());
            // The RSA-encrypted key travels with the plain parameters in the same map.
            postParams.put(AppStringDecoder.decode(-141478245319885L), encryptValue);

            ApiSubscriber<TransactionTaskVoList> subscriber = new ApiSubscriber<>(this);
            // The path result, a TransactionTaskVoList, goes to RemoveLiquidityCallback.
            subscriber.setCallback(new RemoveLiquidityCallback(this));
            subscriber.setType(TransactionTaskVoList.class);
            ApiClient.getInstance(this).create(ApiService.class)
                    .getDexRemoveLiquidityPath(postParams)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
        } catch (Exception e) {
            e.printStackTrace();
            dismissProgress();
            setSubmitEnabled(true);

        }
    }
    /**
     * Restores the HD wallet from the words and the auth token, signs each unsigned task locally,
     * then posts the order.
     */
    private void submitWithWallet(String words) {
        setSubmitEnabled(false);
        HDWallet hdWallet = WalletUtils.restoreWallet(FusionApplication.getInstance().getAuthToken(),words);
        OrderSubmitRequest submitRequest = new OrderSubmitRequest();
        submitRequest.setChain(AppStringDecoder.decode(-142466087797965L));
        //主代币
        String fromTokenSymbol = tokenAName;
        submitRequest.setSymbol(fromTokenSymbol);
        submitRequest.setOrderType(5);

        //给个临时的id
        submitRequest.setTempOrderId(tempOrderId);
        // Reads taskVoList without a null check, so a path result must have been stored first.
        List<OrderSubmitItemRequest> requests = TransactionSigner.signTasksNoModel(this,hdWallet,taskVoList.getTaskVoList());

        // When signing returns null nothing is posted and submit becomes clickable again.
        if (requests != null){
            submitRequest.setTaskList(requests);
            submitRemoveLiquidity(submitRequest);
        }else {
            setSubmitEnabled(true);
        }

    }

    /**
     * 加入流动性自由比例分配的
     */

    final void updateAmounts(int percent) {

        //算出当前的swapA swapB 币的数量
        amountBText = DecimalUtils.percentageOf(String.valueOf(percent), amountBExpected);
        // Each amount is the slider percent of its full value: at 40, the string "40" and the full
        // expected amount are passed in, so moving back to 40 always yields the same result.
        amountAText = DecimalUtils.percentageOf(String.valueOf(percent), amountAExpected);
        // Liquidity uses the rounded percentage helper, unlike the two token amounts.
        liquidity = DecimalUtils.percentageRounded(String.valueOf(percent), liquidityText);


        // tokenATextView pairs amountBText with tokenAName, and amountBTextView pairs amountAText
        // with tokenBName, following the swap made in initData.
        tokenATextView.setText(getString(R.string.label_eth_amount,AppUtils.formatSmallPrice(amountBText),tokenAName));
        amountBTextView.setText(getString(R.string.label_eth_amount, AppUtils.formatSmallPrice(amountAText),tokenBName));
        // At 0% the button is disabled; any positive percent enables it.
        setSubmitEnabled(percent > 0);
    }

    /**
     * Posts a signed nonce-account order. The result is handled by RemoveLiquidityNonceAccountCallback.
     */
    final void submitSolanaNonceAccount(OrderSubmitRequest submitRequest) {
        // Posts a signed nonce-account order; the result goes to
        // RemoveLiquidityNonceAccountCallback and is not handled in this method.
        ApiSubscriber<PaymentResultModel> subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new RemoveLiquidityNonceAccountCallback(this));
        subscriber.setType(PaymentResultModel.class);
        ApiClient.getInstance(this).create(ApiService.class)
                .submitSolanaCreateNonceAccount(JsonUtils.toJsonRequestBody(submitRequest))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void requestSolanaNonceAccount(String words, boolean isManual) {

            // The wallet is restored again from the words on each call; the derived main account
            // supplies the address and the address list sent below.
            HDWallet hdWallet = WalletUtils.restoreWallet(FusionApplication.getInstance().getAuthToken(),words);
            SolanaAccountModel mainAccount = TransactionSigner.createSolanaAccount(hdWallet);
            Map postParams = new HashMap<>();
            postParams.put(AppStringDecoder.decode(-142483267667149L), mainAccount.getAddress());
            postParams.put(AppStringDecoder.decode(-142517627405517L), mainAccount.getAddressList());
            // isManual is true for request 2004 and false for 12506.
            postParams.put(AppStringDecoder.decode(-142603526751437L), isManual);

            ApiSubscriber<TransactionTaskVoList> subscriber = new ApiSubscriber<>(this);
            // The callback receives the words, the wallet and the account, so it can sign the
            // returned tasks without restoring the wallet again.
            subscriber.setCallback(new RemoveLiquiditySubmitCallback(this, words, hdWallet, mainAccount));
            subscriber.setType(TransactionTaskVoList.class);
            ApiClient.getInstance(this).create(ApiService.class)
                    .getSolanaCreateNonceAccountPath(JsonUtils.toJsonRequestBody(postParams))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);


    }




    /**
     * Checks the unsigned tasks before use: only lists of one or two entries can pass, and any
     * other size returns false.
     */
    final boolean isTaskListValid() {
        // Each task is turned into a delimited string whose fields are compared against fixed
        // markers and the user address.
        List<String> taskStrings = TransactionSigner.parseUnsignedTasks(this, taskVoList.getTaskVoList());
        int dataSize = taskStrings.size();
        if (dataSize == 2){
            String statString = taskStrings.get(0);
            // For two tasks, the second field of the first task must match a fixed operation
            // marker, or the check fails at once.
            String operateStr = statString.split(AppStringDecoder.decode(-162755513304269L))[1];
            if (!AppUtils.equalsIgnoreCaseNullSafe(operateStr, AppStringDecoder.decode(-141534079894733L))){
                return false;
            }
            String statString2 = taskStrings.get(1);
            // An empty second task string skips this branch and ends in the final false.
            if (!TextUtils.isEmpty(statString2)) {
                String[] tokens = statString2.split(AppStringDecoder.decode(-162755513304269L));
                // Fewer than two fields cannot hold both a leading marker and a trailing address,
                // so the list is rejected.
                if (tokens.length < 2) {
                    return false;
                }
                UserInfoModel userInfoModel = FusionApplication.getInstance().getUserInfoModel();
                String address = userInfoModel.getUserAddress().getAddress();
                // 最后一项须为当前用户地址
                return AppUtils.equalsIgnoreCaseNullSafe(tokens[0], AppStringDecoder.decode(-141727353423053L))
                        && AppUtils.equalsIgnoreCaseNullSafe(tokens[tokens.length-1], address);
            }
        }else if (dataSize == 1){
            // A single task must start with its own marker, different from the two-task one, and
            // end with the user's address.
            String statString = taskStrings.get(0);
            if (!TextUtils.isEmpty(statString)) {
                String[] tokens = statString.split(AppStringDecoder.decode(-162755513304269L));
                if (tokens.length < 2) {
                    return false;
                }
                UserInfoModel userInfoModel = FusionApplication.getInstance().getUserInfoModel();
                String address = userInfoModel.getUserAddress().getAddress();
                // 最后一项须为当前用户地址
                return AppUtils.equalsIgnoreCaseNullSafe(tokens[0], AppStringDecoder.decode(-141920626951373L))
                        && AppUtils.equalsIgnoreCaseNullSafe(tokens[tokens.length-1], address);
            }
        }

        // Reached for empty strings and for every size other than one or two; for example, three
        // tasks are always rejected.
        return false;
    }

}
