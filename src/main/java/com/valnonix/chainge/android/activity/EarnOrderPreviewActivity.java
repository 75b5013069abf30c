/*
 * Shows a preview of an earn order built from Intent extras and drives its submission: a confirm
 * tap asks the server for deposit tasks, and results returned to onActivityResult decide how those
 * tasks are signed and sent. Signing happens either locally, by restoring the HD wallet with a
 * password, or on the NFC screen, which returns already signed items as JSON. Both paths fill the
 * same order request of type 3 and post it through submitDepositRequest. A separate path restores
 * the wallet, derives an account and posts its addresses to a nonce-account endpoint. The signing
 * methods read the package-private fields taskVo and tempOrderId, so these must hold the current
 * task list and order id before a signature result arrives.
 */
package com.valnonix.chainge.android.activity;

import app.util.TransactionSigner;
import strings.AppStringDecoder;

import android.app.Activity;
import android.content.Context;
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
import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;
import com.valnonix.chainge.android.entity.OrderSubmitRequest;
import com.valnonix.chainge.android.entity.PaymentResultModel;
import com.valnonix.chainge.android.entity.RewardsModel;
import com.valnonix.chainge.android.entity.SolanaAccountModel;
import com.valnonix.chainge.android.entity.TransactionTaskVoList;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.wallet.WalletUtils;
import wallet.core.jni.HDWallet;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import app.callback2.ApiClient;
import com.valnonix.chainge.android.api.ApiService;
import app.callback2.ApiSubscriber;
import app.util.AppUtils;
import app.util.ImageLoadUtils;
import app.util.JsonUtils;

/**
 * 理财订单预览页面
 */
public class EarnOrderPreviewActivity extends FusionBaseActivity implements View.OnClickListener {
    LinearLayout backButton43;
    private ImageView iconView;
    private TextView titleView6;
    private TextView amountView;
    private TextView assetNameView;
    private LinearLayout rewardsContainer;
    private RelativeLayout confirmButton;
    /**
     * Bundle taken from the launching Intent in initData; when it is null, every field below keeps
     * its default and the views are filled with null text.
     */
    private Bundle arguments;
    private String orderSource;
    String symbol;
    private String address;
    String targetName;
    String targetSymbol;
    String coinName;
    String coinSymbol;
    int assetType;
    /**
     * Stays null when no rewards JSON was passed, in which case renderRewards only clears the
     * container.
     */
    private List<RewardsModel> rewards;
    String rewardsJson;

    /**
     * Task list whose entries are signed or sent to the NFC screen; the 1006 branch and the
     * one-argument submitWalletTaskOrder dereference it without a null check.
     */
    TransactionTaskVoList taskVo;
    /**
     * Copied into every OrderSubmitRequest built here.
     */
    String tempOrderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earn_order_preview);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        // Runs before onRestoreState, which adds click listeners to views found here, so those
        // views must be assigned first.
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.color_F6F7FA, true);
        backButton43 = findViewById(R.id.ivBackAc);
        iconView = findViewById(R.id.ivSavingIcon);
        titleView6 = findViewById(R.id.tvSavingTitle);
        amountView = findViewById(R.id.tvSavingAmount);
        assetNameView = findViewById(R.id.tvCoinName);
        rewardsContainer = findViewById(R.id.llRewardsList);
        confirmButton = findViewById(R.id.rlBtn);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        // Both buttons route to onClick, which tells them apart by reference.
        backButton43.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        arguments = getIntentBundle();
        if (arguments != null) {
            symbol = arguments.getString(AppStringDecoder.decode(-60462277215437L));
            orderSource = arguments.getString(AppStringDecoder.decode(-60530996692173L));
            address = arguments.getString(AppStringDecoder.decode(-60595421201613L));
            targetName = arguments.getString(AppStringDecoder.decode(-60642665841869L));
            targetSymbol = arguments.getString(AppStringDecoder.decode(-60702795384013L));
            coinName = arguments.getString(AppStringDecoder.decode(-60762924926157L));
            coinSymbol = arguments.getString(AppStringDecoder.decode(-60810169566413L));
            assetType = arguments.getInt(AppStringDecoder.decode(-60866004141261L));
            rewardsJson = arguments.getString(AppStringDecoder.decode(-60917543748813L));
            if (!TextUtils.isEmpty(rewardsJson)) {
                // The anonymous-type helper supplies the generic List<RewardsModel> type, so
                // Gson-style parsing yields RewardsModel items rather than untyped maps.
                rewards = (List<RewardsModel>) JsonUtils.fromJsonType(rewardsJson, new RewardsCallback(this).getType());
            }
        }

        ImageLoadUtils.loadImageSmall(this, orderSource, iconView, R.mipmap.logo10);

        // The address and target symbol are shortened with a limit of 4 before they are formatted
        // into the two summary lines.
        String addressShow = AppUtils.formatDecimalsTruncated(address, 4);
        String symbolShow = AppUtils.formatDecimalsTruncated(targetSymbol, 4);
        String coinShow = getString(R.string.asset_type_2_s, symbol);

        titleView6.setText(getString(R.string.target_coin_address_s, addressShow, symbol));
        // Uses the same format resource as the title, but with the shortened target symbol and the
        // symbol wrapped by asset_type_2_s.
        String summaryText = getString(R.string.target_coin_address_s, symbolShow, coinShow);
        amountView.setText(getString(R.string.s_s, summaryText));
        assetNameView.setText(targetName);

        renderRewards(this, rewards, rewardsContainer);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or missing data ends handling here, so no branch below has to check
        // for null data.
        if (data == null || resultCode != Activity.RESULT_OK) {
            return;
        }

        // Password result for the direct deposit: user type 4 signs on the NFC screen, and any
        // other user type signs locally with the restored wallet.
        if (requestCode == 1006) {
            String pwd = data.getStringExtra(AppStringDecoder.decode(-162858592519373L));
            if (!TextUtils.isEmpty(pwd)) {
                if (FusionApplication.getInstance().getUserType() == 4) {
                    // 用户类型为4时转到NFC界面签名
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra(AppStringDecoder.decode(-88731751957709L), CommandType.CMD_SIGN_HASH.ordinal());
                    // The password goes to the NFC screen as UTF-8 bytes together with the task
                    // list as JSON, and its reply comes back under request code 2023.
                    intent.putExtra(AppStringDecoder.decode(-88766111696077L), pwd.getBytes(StandardCharsets.UTF_8));
                    intent.putExtra(AppStringDecoder.decode(-88783291565261L), JsonUtils.toJsonString(taskVo.getTaskVoList()));
                    intent.putExtra(AppStringDecoder.decode(-88864895943885L), false);
                    intent.setClass(this, NFCActivity.class);
                    startActivityForResult(intent, 2023);
                } else {
                    submitWalletTaskOrder(pwd);
                }
            }
        } else if (requestCode == 12506) {
            // The 12506 and 2004 branches both lead into the nonce-account path; they differ in
            // the extra key the password is read from and in the hasBeenCreated flag, false and
            // true.
            String pwd = data.getStringExtra(AppStringDecoder.decode(-162858592519373L));
            if (!TextUtils.isEmpty(pwd)) {
                submitWalletTaskOrder(pwd, false);
            }
        } else if (requestCode == 2002) {
            // Asks for the deposit path again, with hasBeenCreated set to true in place of the
            // false sent by the confirm tap.
            requestDepositPath(symbol, address, true);
        } else if (requestCode == 2004) {
            String pwd = data.getStringExtra(AppStringDecoder.decode(-149969395664077L));
            if (!TextUtils.isEmpty(pwd)) {
                submitWalletTaskOrder(pwd, true);
            }
        } else if (requestCode == 2023) {
            String json = data.getStringExtra(AppStringDecoder.decode(-88933615420621L));
            // The NFC screen returns signed items as JSON; if parsing gives null,
            // submitTaskListOrder shows the system error instead.
            submitTaskListOrder(json);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == backButton43) {
            finish();
        } else if (view == confirmButton) {
            requestDepositPath(symbol, address, false);
        }
    }

    // 按资产类型填充奖励列表
    private void renderRewards(Context context, List<RewardsModel> list, LinearLayout layout) {
        // Clearing first keeps rows from piling up if the method runs more than once.
        layout.removeAllViews();
        if (list != null && list.size() > 0) {
            boolean singleReward = list.size() == 1;
            for (RewardsModel model : list) {
                View view = View.inflate(context, R.layout.item_earn_reward, null);
                TextView nameView = (TextView) view.findViewById(R.id.tvRewardName);
                TextView rewardAmountView = (TextView) view.findViewById(R.id.tvRewardAmount);
                int assetsType = model.getAssetsType();
                String fullName = assetsType == 2 ? getString(R.string.asset_type_2_s, model.getFullName())
                        : assetsType == 3 ? getString(R.string.asset_type_3_s, model.getFullName())
                        : assetsType == 4 ? getString(R.string.asset_type_4_s, model.getFullName()) : model.getFullName();
                String name;
                if (assetsType == 2) {
                    name = getString(R.string.asset_type_2_s, model.getName());
                } else if (assetsType == 3) {
                    name = getString(R.string.asset_type_3_s, model.getName());
                } else if (assetsType == 4) {
                    name = getString(R.string.asset_type_4_s, model.getName());
                } else {
                    name = model.getName();
                }
                if (singleReward) {
                    // With exactly one reward, the label becomes single_reward_s with the short
                    // name, replacing the full name.
                    fullName = getString(R.string.single_reward_s, name);
                }
                nameView.setText(fullName);
                String amount = model.getAmount();
                // Only a positive amount is shown with the short name; "0", a negative value or an
                // empty string falls back to the fixed decoded text. A non-numeric string makes
                // the BigDecimal constructor throw NumberFormatException.
                if (!TextUtils.isEmpty(amount) && new BigDecimal(amount).compareTo(BigDecimal.ZERO) > 0) {
                    rewardAmountView.setText(getString(R.string.reward_amount_s_s,
                            AppUtils.formatAmount(amount), name));
                } else {
                    rewardAmountView.setText(AppStringDecoder.decode(-60977673290957L));
                }
                layout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    /**
     * Posts symbol, address and the created flag, shows the loading dialog, and hands the parsed
     * TransactionTaskVoList to GasCheckTaskCallback on the main thread.
     */
    private void requestDepositPath(String symbol, String address, boolean hasBeenCreated) {
        showLoadingDialogDefault(this);
        ApiSubscriber subscriber = new ApiSubscriber(this);
        Map<String, Object> params = new HashMap<>();
        params.put(AppStringDecoder.decode(-60994853160141L), symbol);
        params.put(AppStringDecoder.decode(-61024917931213L), address);
        params.put(AppStringDecoder.decode(-61054982702285L), hasBeenCreated);
        subscriber.setCallback(new GasCheckTaskCallback(this));
        subscriber.setType(TransactionTaskVoList.class);
        ApiClient.getInstance(this)
                .create(ApiService.class)
                .getDepositPath(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void submitWalletTaskOrder(String pwd) {
        showLoadingDialogDefault(this);
        // Restores the signing wallet from the stored HD wallet using the password the user
        // entered.
        HDWallet keyStoreWallet = WalletUtils.restoreWallet(FusionApplication.getInstance().getHdWallet(), pwd);
        OrderSubmitRequest request = new OrderSubmitRequest();
        request.setChain(AppStringDecoder.decode(-61484479431885L));
        request.setSymbol(symbol);
        request.setOrderType(3);
        request.setTempOrderId(tempOrderId);

        // Signs every task locally; a null result means signing failed, so the loading dialog is
        // dismissed and a system error is shown instead of posting.
        List<OrderSubmitItemRequest> list = TransactionSigner.signTasksNoModel(this, keyStoreWallet, taskVo.getTaskVoList());
        if (list != null) {
            request.setTaskList(list);
            // 将交易任务提交到后台进行处理
            submitDepositRequest(request);
        } else {
            showTaskListError();
        }
    }

    /**
     * Restores the wallet, derives an account from it, and posts that account's address, its
     * address list and the created flag as a JSON body.
     */
    public void submitWalletTaskOrder(String pwd, boolean hasBeenCreated) {
        // 钱包
        HDWallet hdWallet = WalletUtils.restoreWallet(FusionApplication.getInstance().getHdWallet(), pwd);
        // Solana账户
        SolanaAccountModel solanaAccount = TransactionSigner.createSolanaAccount(hdWallet);
        //  创建nonce 账户
        Map<String, Object> request = new HashMap<>();
        request.put(AppStringDecoder.decode(-61501659301069L), solanaAccount.getAddress());
        request.put(AppStringDecoder.decode(-61536019039437L), solanaAccount.getAddressList());
        request.put(AppStringDecoder.decode(-61621918385357L), hasBeenCreated);
        ApiSubscriber subscriber = new ApiSubscriber(this);
        // The callback receives the password, the restored wallet and the derived account along
        // with the parsed TransactionTaskVoList.
        subscriber.setCallback(new EarnTransactionCallback(this, pwd, hdWallet, solanaAccount));
        subscriber.setType(TransactionTaskVoList.class);
        ApiClient.getInstance(this)
                .create(ApiService.class)
                .getSolanaCreateNonceAccountPath(JsonUtils.toJsonRequestBody(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * NFC counterpart of the local signing path: it fills the same request fields, but the task
     * items come already signed as JSON, and only the chain value is read from a different
     * constant.
     */
    private void submitTaskListOrder(String json) {
        OrderSubmitRequest request = new OrderSubmitRequest();
        request.setChain(AppStringDecoder.decode(-61467299562701L));
        request.setSymbol(symbol);
        request.setOrderType(3);
        request.setTempOrderId(tempOrderId);
        List<OrderSubmitItemRequest> list = (List<OrderSubmitItemRequest>) JsonUtils.fromJsonType(json, new OrderItemListCallback(this).getType());
        if (list != null) {
            request.setTaskList(list);
            submitDepositRequest(request);
        } else {
            showTaskListError();
        }
    }

    /**
     * Final step shared by the local and NFC signing paths; the PaymentResultModel reply is
     * handled by EarnOrderPaymentCallback.
     */
    private void submitDepositRequest(OrderSubmitRequest request) {
        ApiSubscriber subscriber = new ApiSubscriber(this);
        subscriber.setCallback(new EarnOrderPaymentCallback(this));
        subscriber.setType(PaymentResultModel.class);
        ApiClient.getInstance(this)
                .create(ApiService.class)
                .submitDeposit(JsonUtils.toJsonRequestBody(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Dismisses the loading dialog before the toast, so a failed signature or parse does not leave
     * the spinner showing.
     */
    final void showTaskListError() {
        dismissLoading();
        showToastById(R.string.system_error);
    }

    /**
     * Posts an already built request to the nonce-account submit endpoint and hands the
     * PaymentResultModel reply to EarnOrderPreviewCallback.
     */
    final void submitCreateNonceAccount(OrderSubmitRequest request) {
        ApiSubscriber subscriber = new ApiSubscriber(this);
        subscriber.setCallback(new EarnOrderPreviewCallback(this));
        subscriber.setType(PaymentResultModel.class);
        ApiClient.getInstance(this)
                .create(ApiService.class)
                .submitSolanaCreateNonceAccount(JsonUtils.toJsonRequestBody(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
