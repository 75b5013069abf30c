/*
 * Drives an escrow confirmation screen: it shows a user name and avatar passed in the launch
 * bundle, loads a temporary escrow from the server, and turns a confirm tap into a create-deal
 * request. Every network call follows the same pattern: an ApiSubscriber gets a callback object,
 * and an ApiService call runs on the io scheduler and is observed on the main thread. Wallet steps
 * come back through onActivityResult. There, a returned wallet identifier either restores an HD
 * wallet and signs the stored transaction tasks for submitDeal, or derives a Solana account for a
 * nonce-account request. Role, deal and order fields are state shared by onClick, onActivityResult
 * and the request builders.
 */
package com.valnonix.chainge.android.activity;

import app.util.TransactionSigner;
import strings.AppStringDecoder;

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
import com.valnonix.chainge.android.entity.EscrowModel;
import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;
import com.valnonix.chainge.android.entity.OrderSubmitRequest;
import com.valnonix.chainge.android.entity.PaymentResultModel;
import com.valnonix.chainge.android.entity.SolanaAccountModel;
import com.valnonix.chainge.android.entity.TransactionTaskVoList;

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
import app.util.ImageLoadUtils;
import app.util.JsonUtils;
import app.util.LogUtils;

public class EscrowConfirmActivity extends FusionBaseActivity implements View.OnClickListener {

    /**
     * Toggled by setConfirmEnabled; onClick also compares the clicked view against this exact
     * instance.
     */
    private RelativeLayout confirmButton;
    private TextView confirmText;
    LinearLayout backButton46;

    /**
     * Role values sent by requestCreateDeal. They start from decoded defaults, and the confirm
     * handler replaces them, depending on escrowType, with the primary or secondary pairs.
     */
    String firstRoleA = AppStringDecoder.decode(-68553995601101L);
    String firstRoleB = AppStringDecoder.decode(-68575470437581L);
    String secondRoleA = AppStringDecoder.decode(-68584060372173L);
    String secondRoleB = AppStringDecoder.decode(-68605535208653L);
    private ImageView walletAvatarView;
    private ImageView avatarView;
    private TextView userNameView;
    LinearLayout hintLayout;
    private TextView stepOneTitle;
    TextView stepTwoTitle;
    TextView stepThreeTitle;
    private TextView stepFourTitle;
    private ImageView confirmIcon;
    TextView stepOneHint;
    TextView stepOneValue;
    TextView stepTwoValue;
    private TextView stepThreeValue;
    private TextView stepFourHint;
    private TextView stepTwoHint;
    TextView stepThreeHint;

    LinearLayout stepOneLayout;
    LinearLayout stepTwoLayout;
    LinearLayout stepThreeLayout;
    LinearLayout stepFourLayout;
    LinearLayout stepFourValue;

    TextView stepTwoLabel;
    TextView stepThreeLabel;
    TextView stepFourLabel;

    /**
     * Deal fields sent unchanged by the confirm handler and the 2001 result branch; a field that
     * was never set goes into the request map as null.
     */
    String quantity;
    String chainId;
    String price;
    String tokenSymbol;

    String primaryFirst;
    String primarySecond;
    String secondaryFirst;
    String secondarySecond;

    private String userName;
    private String remark;
    private String avatarUrl;
    /**
     * Chooses which role pairs replace the defaults on confirm, and is sent as the deal unit
     * through String.valueOf, so 4 becomes "4".
     */
    int escrowType;

    /**
     * tempOrderId is copied into the order request. transactionTask's task list is what
     * submitOrderForWallet signs, so it must be non-null before a 1006 result arrives.
     */
    String tempOrderId;
    TransactionTaskVoList transactionTask;

    /**
     * Submits the request that creates the Solana nonce account.
     */
    final void createNonceAccount(OrderSubmitRequest request){
        // Posts the request as a JSON body, and PaymentSuccessCallback receives the
        // PaymentResultModel on the main thread; unlike submitDeal, no progress indicator is
        // shown.
        ApiSubscriber<PaymentResultModel> subscriber =
                new ApiSubscriber<>(this);
        subscriber.setCallback(new PaymentSuccessCallback(this));
        subscriber.setType(PaymentResultModel.class);
        ApiClient.getInstance(this)
                .create(ApiService.class)
                .submitSolanaCreateNonceAccount(JsonUtils.toJsonRequestBody(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * Sends the signed order built by submitOrderForWallet, and OrderResultCallback handles the
     * reply on the main thread.
     */
    private void submitDeal(OrderSubmitRequest orderSubmitRequest) {

        showProgress(this);

        ApiSubscriber<PaymentResultModel> subscriber =
                new ApiSubscriber<>(this);
        subscriber.setCallback(new OrderResultCallback(this));
        subscriber.setType(PaymentResultModel.class);

        ApiClient.getInstance(this)
                .create(ApiService.class)
                .submitCreateDeal(JsonUtils.toJsonRequestBody(orderSubmitRequest))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

    }

    /**
     * Clickability, background, text colour and arrow icon change together, so a disabled button
     * also looks disabled. Once the listener is attached, setClickable(false) stops taps from
     * reaching onClick.
     */
    final void setConfirmEnabled(boolean enabled) {

        confirmButton.setClickable(enabled);

        int colorString = enabled
                ? R.color.colorWhite
                : R.color.colorSlate4;

        int iconResource = enabled ?
                R.drawable.chain_right_icon
                : R.drawable.chain_right_icon_disable;

        int backgroundResource = enabled ?
                R.drawable.chain_button_bg
                : R.drawable.chain_button_disable;

        confirmButton.setBackgroundResource(backgroundResource);
        confirmText.setTextColor(getColor(colorString));
        confirmIcon.setImageResource(iconResource);

    }


    /**
     * Called at the end of initData and again when a step screen returns RESULT_OK under request
     * code 9542; EscrowConfirmCallback handles the EscrowModel.
     */
    public void loadTempEscrow() {
        ApiSubscriber<EscrowModel> subscriber =
                new ApiSubscriber<>(this);
        subscriber.setCallback(new EscrowConfirmCallback(this));

        subscriber.setType(EscrowModel.class);
        ApiClient.getInstance(this)
                .create(ApiService.class)
                .getTempEscrow()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * Requests the transaction tasks for creating a Solana nonce account for the given wallet.
     * @param walletAddress Identifier of the wallet the account is derived from
     * @param takerTrade Flag sent along with the request
     */
    public void createNonceForWallet(String walletAddress, boolean takerTrade) {

        // Rebuilds the HD wallet from the app-wide seed and the given address, the same way
        // submitOrderForWallet does.
        HDWallet wallet = app.wallet.WalletUtils.restoreWallet(
                FusionApplication.getInstance().getWalletSeed(),
                walletAddress);

        // The derived account's address and address list, together with the flag, form the JSON
        // request body.
        SolanaAccountModel solanaAccountModel = TransactionSigner.createSolanaAccount(wallet);

        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put(AppStringDecoder.decode(-69709341803725L), solanaAccountModel.getAddress());
        requestMap.put(AppStringDecoder.decode(-69743701542093L), solanaAccountModel.getAddressList());
        requestMap.put(AppStringDecoder.decode(-69829600888013L), takerTrade);

        ApiSubscriber<TransactionTaskVoList> subscriber =
                new ApiSubscriber<>(this);
        // The callback receives the same wallet address, wallet and account that produced this
        // request, so the response handler works with matching keys.
        subscriber.setCallback(new OrderSubmitCallback(this, walletAddress, wallet, solanaAccountModel));

        subscriber.setType(TransactionTaskVoList.class);

        ApiClient.getInstance(this)
                .create(ApiService.class)
                .getSolanaCreateNonceAccountPath(JsonUtils.toJsonRequestBody(requestMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Packs the eleven deal fields into a map that is passed directly rather than through
     * toJsonRequestBody; TransactionTaskCallback receives the returned task list. merchantOrder is
     * false from the confirm button and true from the 2001 result.
     */
    public void requestCreateDeal(String chainId,
                                  String tokenSymbol,
                                  String price,
                                  String quantity,
                                  String dealUnit,
                                  String firstRoleA,
                                  String firstRoleB,
                                  String secondRoleA,
                                  String secondRoleB,
                                  String tempDealId,
                                  boolean merchantOrder) {

        showProgress(this);

        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put(AppStringDecoder.decode(-68970607428813L), chainId);
        requestMap.put(AppStringDecoder.decode(-68992082265293L), tokenSymbol);
        requestMap.put(AppStringDecoder.decode(-69043621872845L), price);
        requestMap.put(AppStringDecoder.decode(-69086571545805L), quantity);
        requestMap.put(AppStringDecoder.decode(-69133816186061L), dealUnit);
        requestMap.put(AppStringDecoder.decode(-69155291022541L), firstRoleA);
        requestMap.put(AppStringDecoder.decode(-69185355793613L), firstRoleB);
        requestMap.put(AppStringDecoder.decode(-69241190368461L), secondRoleA);
        requestMap.put(AppStringDecoder.decode(-69271255139533L),secondRoleB);
        requestMap.put(AppStringDecoder.decode(-69327089714381L), tempDealId);
        requestMap.put(AppStringDecoder.decode(-69395809191117L), merchantOrder);

        ApiSubscriber<TransactionTaskVoList> subscriber =
                new ApiSubscriber<>(this);
        subscriber.setCallback(new TransactionTaskCallback(this));

        subscriber.setType(TransactionTaskVoList.class);

        ApiClient.getInstance(this)
                .create(ApiService.class)
                .getCreateDealPath(requestMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_escrow_confirm);
    }

    @Override
    public void onLayoutReady() {

    }

    @Override
    public void onCreate2(Bundle bundle) {
        dismissProgress();

        AppUtils.setStatusBarColor(this, R.color.colorWhite, true);

        // onRestoreState and initData dereference these fields, so they rely on this binding
        // having run first; an unbound view would cause a NullPointerException there.
        backButton46 = findViewById(R.id.backButton46);

        walletAvatarView = findViewById(R.id.walletAvatarView);
        avatarView = findViewById(R.id.avatarView);
        stepTwoHint = findViewById(R.id.stepTwoHint);
        stepFourHint = findViewById(R.id.stepFourHint);
        stepThreeHint = findViewById(R.id.stepThreeHint);
        stepOneHint = findViewById(R.id.stepOneHint);
        stepFourValue = findViewById(R.id.stepFourValue);
        stepThreeValue = findViewById(R.id.stepThreeValue);
        stepTwoValue = findViewById(R.id.stepTwoValue);
        stepOneValue = findViewById(R.id.stepOneValue);

        stepOneLayout = findViewById(R.id.stepOneLayout);
        stepOneTitle = findViewById(R.id.stepOneTitle);
        stepTwoLabel = findViewById(R.id.stepTwoLabel);
        stepTwoLayout = findViewById(R.id.stepTwoLayout);
        stepTwoTitle = findViewById(R.id.stepTwoTitle);
        stepThreeLabel = findViewById(R.id.stepThreeLabel);
        stepThreeLayout = findViewById(R.id.stepThreeLayout);
        stepThreeTitle = findViewById(R.id.stepThreeTitle);
        stepFourLabel = findViewById(R.id.stepFourLabel);
        stepFourLayout = findViewById(R.id.stepFourLayout);
        stepFourTitle = findViewById(R.id.stepFourTitle);

        userNameView = findViewById(R.id.userNameView);
        hintLayout = findViewById(R.id.hintLayout);
        confirmButton = findViewById(R.id.confirmButton);
        confirmText = findViewById(R.id.confirmText);
        confirmIcon = findViewById(R.id.confirmIcon);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {

        // Only these six views get the listener, and onClick tells them apart by reference
        // equality.
        backButton46.setOnClickListener(this);
        stepFourHint.setOnClickListener(this);
        stepThreeValue.setOnClickListener(this);
        stepOneTitle.setOnClickListener(this);
        stepFourTitle.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // With no bundle, remark, userName and avatarUrl stay null. TextUtils.isEmpty treats null
        // as empty, so the fallback name is shown and hintLayout becomes visible.
        Bundle bundle = getIntentBundle();

        if (bundle != null) {

            remark = bundle.getString(AppStringDecoder.decode(-68614125143245L));
            userName = bundle.getString(AppStringDecoder.decode(-68682844619981L));
            avatarUrl = bundle.getString(AppStringDecoder.decode(-68751564096717L));

        }

        // The second avatar comes from the image URL stored on the application, and both images
        // fall back to default_avatar.
        String walletAvatarUrl = FusionApplication.getInstance().getImageUrl();

        stepTwoHint.setText(getString(R.string.escrow_step1_hint, userName));
        ImageLoadUtils.loadImageSmall(this,avatarUrl,avatarView, R.drawable.default_avatar);
        ImageLoadUtils.loadImageSmall(this,walletAvatarUrl,walletAvatarView, R.drawable.default_avatar);

        userNameView.setText(TextUtils.isEmpty(userName) ? AppStringDecoder.decode(-68846053377229L) : userName);
        hintLayout.setVisibility(TextUtils.isEmpty(userName) ? View.VISIBLE : View.GONE);

        // Runs last, so the views and bundle fields are ready when the escrow response is handled.
        loadTempEscrow();
    }

    @Override
    public void onClick(View v) {

        // The result bundle is built on every click but is passed on only by the four step
        // branches.
        Intent resultIntent = new Intent();
        Bundle resultBundle = new Bundle();
        resultBundle.putBoolean(AppStringDecoder.decode(-68863233246413L), true);
        resultIntent.putExtra(AppStringDecoder.decode(-68910477886669L), resultBundle);

        if (v == backButton46) finish();
        else if (v == stepFourHint) {
            finishEscrowStep1();
            // All four step screens share request code 9542, so a single branch in
            // onActivityResult reloads the temporary escrow whichever step was edited. Note the
            // mapping: stepFourHint opens step 1, stepThreeValue step 2, stepOneTitle step 3 and
            // stepFourTitle step 4.
            openActivityWithBundleForResult(EscrowCreateStep1.class,resultBundle, 9542);
        }
        else if (v == stepThreeValue) {
            finishEscrowStep2();
            openActivityWithBundleForResult(EscrowCreateStep2.class,resultBundle, 9542);
        }
        else if (v == stepOneTitle) {
            finishEscrowStep3();
            openActivityWithBundleForResult(EscrowCreateStep3.class,resultBundle, 9542);
        }
        else if (v == stepFourTitle) {
            finishEscrowStep4();
            openActivityWithBundleForResult(EscrowCreateStep4.class,resultBundle, 9542);
        }

        else if(v == confirmButton) {

            // Types 2 and 4 take the primary roles, types 3 and 4 the secondary ones
            if(escrowType==2) {
                firstRoleA = primaryFirst;
                firstRoleB = primarySecond;
            } else if(escrowType==3) {
                secondRoleA = secondaryFirst;
                secondRoleB = secondarySecond;
            } else if(escrowType==4) {

                firstRoleA = primaryFirst;
                firstRoleB = primarySecond;

                secondRoleA = secondaryFirst;
                secondRoleB = secondarySecond;
            }

            // With escrowType 2, the first roles take primaryFirst and primarySecond while the
            // second roles keep their current values. The deal unit is then "2", remark fills the
            // tempDealId slot, and merchantOrder is false. Any type other than 2, 3 or 4 sends the
            // roles unchanged.
            requestCreateDeal(chainId,tokenSymbol,quantity,price,String.valueOf(escrowType),firstRoleA,firstRoleB,secondRoleA,secondRoleB,remark,false);

        }

    }

    /**
     * Builds an order of type 22 for the stored tempOrderId and signs every task in
     * transactionTask with the restored wallet. If signing returns null, nothing is submitted and
     * the button is left as it was.
     */
    public void submitOrderForWallet(String walletAddress) {

        HDWallet wallet = app.wallet.WalletUtils.restoreWallet(
                FusionApplication.getInstance().getWalletSeed(),
                walletAddress);

        OrderSubmitRequest orderSubmitRequest = new OrderSubmitRequest();
        orderSubmitRequest.setChain(AppStringDecoder.decode(-69670687098061L));
        orderSubmitRequest.setSymbol(AppStringDecoder.decode(-69687866967245L));
        orderSubmitRequest.setOrderType(22);
        orderSubmitRequest.setTempOrderId(tempOrderId);

        List<OrderSubmitItemRequest> orderSubmitItem = TransactionSigner.signTasksNoModel(
                EscrowConfirmActivity.this,
                wallet,
                transactionTask.getTaskVoList());

        if(orderSubmitItem!=null){
            // Disable the confirm button while submitting
            setConfirmEnabled(false);
            orderSubmitRequest.setTaskList(orderSubmitItem);
            submitDeal(orderSubmitRequest);
        }

    }

    /**
     * The branches form one else-if chain, so their order decides the outcome. Whenever data is
     * non-null and the result is OK, only 1006 and 12506 are handled, and every later branch is
     * skipped. For example, request 2001 with RESULT_CANCELED and no data still reaches its branch
     * and resends the deal with merchantOrder true.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.log(AppStringDecoder.decode(-69464528667853L));

        if (data != null && resultCode == Activity.RESULT_OK) {

            if (requestCode == 1006) {

                // A missing or empty wallet identifier ends handling here without any request.
                String walletHash = data.getStringExtra(AppStringDecoder.decode(-162858592519373L));

                if(!TextUtils.isEmpty(walletHash))
                    submitOrderForWallet(walletHash);

            } else if(requestCode == 12506){

                String walletHash = data.getStringExtra(AppStringDecoder.decode(-162858592519373L));

                if(!TextUtils.isEmpty(walletHash))
                    createNonceForWallet(walletHash, false);

            }

        } else if (resultCode == Activity.RESULT_OK && requestCode == 9542) {

            // Reached only when the first branch did not apply, meaning data is null or the result
            // was not OK.
            loadTempEscrow();

        } else if(requestCode == 2001) {

            requestCreateDeal(chainId,tokenSymbol,quantity,price,String.valueOf(escrowType),firstRoleA,firstRoleB,secondRoleA,secondRoleB,remark,true);

        } else if(requestCode == 2004 && data != null) {

            // This branch reads a different extra key from the 1006 and 12506 branches, and it
            // runs whatever the result code is, provided data is non-null and the first branch was
            // not taken.
            String walletHash = data.getStringExtra(AppStringDecoder.decode(-149969395664077L));

            if(!TextUtils.isEmpty(walletHash))
                createNonceForWallet(walletHash, true);

        }
    }
}
