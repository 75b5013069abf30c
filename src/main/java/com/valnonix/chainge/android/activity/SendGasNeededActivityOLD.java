/*
 * Shows the chains that lack gas for a send, lets the user copy each coin's address, and can buy
 * the missing gas with CHNG. initData turns the coin JSON in the launch bundle into needGasList
 * and fills the list. Pressing the send button returns the selected address once the buy-gas panel
 * is visible; otherwise, when CHNG covers the gas, it asks the server for the purchase tasks.
 * Those tasks, with their tempOrderId, are kept until a passcode is entered. Then they are signed
 * either locally or through the NFC activity, and submitted as an order of type 21.
 */
package com.valnonix.chainge.android.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.me.com.appbase.BaseActivity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CoinGasAdapter;
import app.callback2.ApiClient;
import com.valnonix.chainge.android.api.ApiService;
import app.wallet.WalletUtils;
import rx.schedulers.Schedulers;
import app.callback2.ApiSubscriber;
import strings.AppStringDecoder;
import app.util.AppUtils;
import app.util.ClipboardUtils;
import app.util.ImageLoadUtils;
import app.util.JsonUtils;
import app.util.TransactionSigner;
import rx.android.schedulers.AndroidSchedulers;
import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.constants.CommandType;
import com.valnonix.chainge.android.entity.CoinModel;
import com.valnonix.chainge.android.entity.NeedGasVo;
import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;
import com.valnonix.chainge.android.entity.OrderSubmitRequest;
import com.valnonix.chainge.android.entity.PaymentResultModel;
import com.valnonix.chainge.android.entity.SolanaAccountModel;
import com.valnonix.chainge.android.entity.TransactionTaskVoList;
import com.valnonix.chainge.android.entity.UseChngForGas;
import com.google.android.material.tabs.TabLayout;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import wallet.core.jni.HDWallet;

public class SendGasNeededActivityOLD extends FusionBaseActivity implements View.OnClickListener {
    /**
     * Package-visible purchase quote that onClick reads through isChngEnough and
     * fetchUseChngForGasPath sends as its request body; onClick treats null as CHNG that does not
     * cover the gas.
     */
    UseChngForGas useChngForGas;

    /**
     * Tasks stored by onUseChngForGasPath and read after the passcode returns, both for local
     * signing and as the JSON handed to the NFC activity, so the passcode branches depend on that
     * call having run first.
     */
    private TransactionTaskVoList taskVoList;
    /**
     * Built in initData with one entry per coin, holding its chain and formatted gas;
     * fetchUseChngForGas sends it.
     */
    private List<NeedGasVo> needGasList;
    private RelativeLayout backButton2;
    RelativeLayout backButton92;
    private TextView toolbarTitle;

    private ImageView iconImage;
    private ProgressBar progressBar;
    Typeface regularTypeface;
    Typeface boldTypeface;
    LinearLayout contentLayout;
    TextView headerText;
    LinearLayout loadingLayout;
    private TabLayout tabLayout;
    LinearLayout gasOptionLayout;
    /** Shows while the CHNG held is short of the gas; the gas option shows once the gas is bought. */
    LinearLayout insufficientHint;
    TextView valueText;
    TextView titleText;
    /**
     * Copied from the task list so that every submit request refers back to the path the server
     * issued.
     */
    private String tempOrderId;
    /**
     * Read from the launch bundle and handed back to the caller with RESULT_OK from onClick.
     */
    private String selectedAddress;
    private CoinGasAdapter coinAdapter;


    RecyclerView coinList;

    /**
     * Posts the request on the io scheduler; SendGasCallback gets the PaymentResultModel on the
     * main thread.
     */
    final void submitSolanaNonceAccount(OrderSubmitRequest orderSubmitRequest) {
        ApiSubscriber apiSubscriber = new ApiSubscriber<>(this);
        apiSubscriber.setCallback(new SendGasCallback(this));
        apiSubscriber.setType(PaymentResultModel.class);
        ((ApiClient.getInstance(this).create(ApiService.class)).submitSolanaCreateNonceAccount(JsonUtils.toJsonRequestBody(orderSubmitRequest))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(apiSubscriber);
    }

    /**
     * Builds the same order as submitTasksForWallet, but from the task list that the NFC activity
     * signed and returned as JSON.
     */
    private void submitTaskListFromJson(String taskListJson) {
        OrderSubmitRequest orderSubmitRequest = new OrderSubmitRequest();
        orderSubmitRequest.setChain(AppStringDecoder.decode(-150330172916941L));
        orderSubmitRequest.setSymbol(AppStringDecoder.decode(-150347352786125L));
        orderSubmitRequest.setOrderType(21);
        orderSubmitRequest.setTempOrderId(tempOrderId);
        List list = (List) JsonUtils.fromJsonType(taskListJson, new GasOrderItemListToken(this).getType());
        // When parsing yields no list, nothing is sent and the button keeps its current state.
        if (list != null) {
            // The button is disabled before the request so it cannot be tapped again while the
            // submission runs.
            setSubmitEnabled(false);
            orderSubmitRequest.setTaskList(list);
            submitUseChngForGas2(orderSubmitRequest);
        }
    }

    // While a submission is running the button is disabled and shows a progress bar instead of its icon
    final void setSubmitEnabled(boolean enabled) {
        backButton92.setClickable(enabled);
        backButton92.setBackgroundResource(enabled ? R.drawable.bg_button_enabled : R.drawable.bg_button_disabled);
        progressBar.setVisibility(enabled ? View.GONE : View.VISIBLE);
        iconImage.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    private void copyCoinAddress(CoinModel coinModel) {
        ClipboardUtils.copyToClipboard(this, coinModel.getAddress());
        showToastById(R.string.copied_success);
    }

    /**
     * Clears the container first, so a repeated call replaces the rows instead of adding to them;
     * context must be a BaseActivity because of the cast used for image loading.
     */
    final void renderNeedGasList(Context context, UseChngForGas useChngForGas, LinearLayout linearLayout) {
        linearLayout.removeAllViews();
        List<NeedGasVo> needGasList = useChngForGas.getNeedGasList();
        if (needGasList != null && needGasList.size() > 0) {
            for (NeedGasVo needGasVo : needGasList) {
                View inflate = View.inflate(context, R.layout.layout_gas_chng, null);
                TextView textView = (TextView) inflate.findViewById(R.id.tv_amount);
                ImageView imageView = (ImageView) inflate.findViewById(R.id.img_symbol);
                String value = needGasVo.getValue();
                // Only a non-empty value above zero is shown as the grouped amount followed by its
                // symbol; an empty, zero or negative value shows the fixed placeholder text.
                if (!TextUtils.isEmpty(value) && new BigDecimal(value).compareTo(BigDecimal.ZERO) > 0) {
                    textView.setText(getString(R.string.format_two, new Object[]{AppUtils.formatGroupedNumber(value), needGasVo.getSymbol()}));
                } else {
                    textView.setText(AppStringDecoder.decode(-150008050369741L));
                }
                ImageLoadUtils.loadImageSmall((BaseActivity) context, needGasVo.getIcon(), imageView, R.drawable.bg_confirm_inactive);
                linearLayout.addView(inflate, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    /**
     * Wraps needGasList in a new UseChngForGas and lets SendGasNeededCallback handle the reply,
     * which is parsed as UseChngForGas.
     */
    final void fetchUseChngForGas() {
        UseChngForGas useChngForGas = new UseChngForGas();
        useChngForGas.setNeedGasList(needGasList);
        ApiSubscriber apiSubscriber = new ApiSubscriber<>(this);
        apiSubscriber.setCallback(new SendGasNeededCallback(this));
        apiSubscriber.setType(UseChngForGas.class);
        ((ApiClient.getInstance(this).create(ApiService.class)).useChngForGas(JsonUtils.toJsonRequestBody(useChngForGas))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(apiSubscriber);
    }

    /** The tasks that buy the listed gas with CHNG; the passcode then signs them. */
    final void fetchUseChngForGasPath() {
        setSubmitEnabled(false);
        ApiSubscriber apiSubscriber = new ApiSubscriber<>(this);
        apiSubscriber.setCallback(new UseChngForGasPathCallback(this));
        apiSubscriber.setType(TransactionTaskVoList.class);
        ((ApiClient.getInstance(this).create(ApiService.class)).getUseChngForGasPath(JsonUtils.toJsonRequestBody(useChngForGas))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(apiSubscriber);
    }

    /**
     * Request code 1006 tells onActivityResult that the passcode is for these tasks.
     */
    final void onUseChngForGasPath(TransactionTaskVoList tasks) {
        taskVoList = tasks;
        tempOrderId = tasks.getTempOrderId();
        Intent intent = new Intent();
        intent.setClass(this, InputPasscodeActivity.class);
        startActivityForResult(intent, 1006);
    }

    /**
     * Shared final step of both signing paths; SendGasResultCallback gets the PaymentResultModel.
     */
    private void submitUseChngForGas2(OrderSubmitRequest orderSubmitRequest) {
        ApiSubscriber apiSubscriber = new ApiSubscriber<>(this);
        apiSubscriber.setCallback(new SendGasResultCallback(this));
        apiSubscriber.setType(PaymentResultModel.class);
        ((ApiClient.getInstance(this).create(ApiService.class)).submitUseChngForGas(JsonUtils.toJsonRequestBody(orderSubmitRequest))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(apiSubscriber);
    }

    /**
     * Restores the session wallet with the password and derives a Solana account, then posts its
     * address and address list. The callback receives the wallet and account, so the password does
     * not have to be asked for again.
     */
    public void fetchNonceAccountPath(String password) {
        HDWallet restoreWallet = WalletUtils.restoreWallet(FusionApplication.getInstance().getSessionWalletId(), password);
        SolanaAccountModel solanaAccount = TransactionSigner.createSolanaAccount(restoreWallet);
        Map hashMap = new HashMap<>();
        hashMap.put(AppStringDecoder.decode(-150407482328269L), solanaAccount.getAddress());
        hashMap.put(AppStringDecoder.decode(-150441842066637L), solanaAccount.getAddressList());
        ApiSubscriber apiSubscriber = new ApiSubscriber<>(this);
        apiSubscriber.setCallback(new SendGasNoncePathCallback(this, restoreWallet, solanaAccount));
        apiSubscriber.setType(TransactionTaskVoList.class);
        ((ApiClient.getInstance(this).create(ApiService.class)).getSolanaCreateNonceAccountPath(JsonUtils.toJsonRequestBody(hashMap))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(apiSubscriber);
    }

    /**
     * Signs every stored task with the wallet restored from the passcode, then submits the order.
     */
    public void submitTasksForWallet(String password) {
        OrderSubmitRequest orderSubmitRequest;
        List<OrderSubmitItemRequest> buildNonceAccountItems;
        HDWallet restoreWallet = WalletUtils.restoreWallet(FusionApplication.getInstance().getSessionWalletId(), password);
        orderSubmitRequest = new OrderSubmitRequest();
        orderSubmitRequest.setChain(AppStringDecoder.decode(-150368827622605L));
        orderSubmitRequest.setSymbol(AppStringDecoder.decode(-150386007491789L));
        orderSubmitRequest.setOrderType(21);
        orderSubmitRequest.setTempOrderId(tempOrderId);
        // If signing returns null, nothing is sent and the button stays enabled.
        buildNonceAccountItems = TransactionSigner.signTasksNoModel(this, restoreWallet, taskVoList.getTaskVoList());
        if (buildNonceAccountItems != null) {
            setSubmitEnabled(false);
            orderSubmitRequest.setTaskList(buildNonceAccountItems);
            submitUseChngForGas2(orderSubmitRequest);
        }

    }

    @Override
    public void onCreate2(Bundle bundle) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.white, true);
        // Both typefaces are loaded from asset paths kept as encoded strings.
        boldTypeface = Typeface.createFromAsset(getAssets(), AppStringDecoder.decode(-149625798280397L));
        regularTypeface = Typeface.createFromAsset(getAssets(), AppStringDecoder.decode(-149720287560909L));

        backButton2 = (RelativeLayout) findViewById(R.id.img_close);
        toolbarTitle = (TextView) findViewById(R.id.tv_gass_need_note);

        tabLayout = (TabLayout) findViewById(R.id.table_gas);
        // The first tab is added already selected; the second buys the gas with CHNG.
        tabLayout.addTab(createTabFromRes(tabLayout, R.string.send_gas_address, 0), true);
        tabLayout.addTab(createTabFromRes(tabLayout, R.string.use_chng_gas, 0));
        coinList = (RecyclerView) findViewById(R.id.recycler_gas);

        valueText = (TextView) findViewById(R.id.tv_chng_amount_label);
        titleText = (TextView) findViewById(R.id.tv_chng_amount);
        gasOptionLayout = (LinearLayout) findViewById(R.id.layout_buy_gas);
        insufficientHint = findViewById(R.id.layout_chng_un_enough);
        loadingLayout = (LinearLayout) findViewById(R.id.layout_gas_chng);
        contentLayout = (LinearLayout) findViewById(R.id.layout_chng_need);
        backButton92 = (RelativeLayout) findViewById(R.id.btn_sent_gas);
        iconImage = (ImageView) findViewById(R.id.pay_confirm_check);
        progressBar = (ProgressBar) findViewById(R.id.pay_loading);
        headerText = (TextView) findViewById(R.id.tv_confirm);
        coinAdapter = new CoinGasAdapter(this);
        LinearLayoutManager verticalLayoutManager = new LinearLayoutManager(this);
        coinList.setLayoutManager(verticalLayoutManager);
        coinList.setItemAnimator(new DefaultItemAnimator());
        coinList.setAdapter(coinAdapter);
        // The listener stays registered, so the list height is refitted on each layout pass,
        // including after coinAdapter.setCoins changes its rows.
        coinList.getViewTreeObserver().addOnGlobalLayoutListener(this::onGlobalLayout);
    }

    @Override
    public void onRestoreState(Bundle bundle) {
        // Listeners are attached here, so the views and adapter found in onCreate2 must already be
        // set.
        backButton2.setOnClickListener(this);
        backButton92.setOnClickListener(this);
        coinAdapter.setListener(this::copyCoinAddress);
        // SendGasTabListener handles switching between the address tab and the CHNG tab.
        tabLayout.addOnTabSelectedListener(new SendGasTabListener(this));
    }

    @Override
    public void initData(Bundle bundle) {
        // Without this bundle the list and title stay empty and needGasList stays empty.
        Bundle bundle2 = getIntent().getBundleExtra(AppStringDecoder.decode(-116996931732685L));
        // Created before the bundle check, so fetchUseChngForGas sends an empty list rather than
        // null when nothing was passed.
        needGasList = new ArrayList();
        if (bundle2 != null) {

            String string = bundle2.getString(AppStringDecoder.decode(-149819071808717L));
            selectedAddress = bundle2.getString(AppStringDecoder.decode(-149913561089229L));
            if (!TextUtils.isEmpty(string)) {
                List<CoinModel> fromJson = (List) JsonUtils.fromJsonType(string, new SendGasCoinSubscriber(this).getType());
                for (CoinModel model : fromJson) {
                    NeedGasVo vo = new NeedGasVo();
                    // The raw gas is formatted with the coin's own decimal count before it is
                    // stored as the value.
                    String gas = AppUtils.formatFixedDecimals(model.getGas(), model.getDecimal());
                    vo.setChain(model.getChain());
                    vo.setValue(gas);
                    needGasList.add(vo);
                }
                coinAdapter.setCoins(fromJson);
                // The title carries the coin count, so three coins in the JSON give "3" in the
                // some_gas_chains text.
                toolbarTitle.setText(getString(R.string.some_gas_chains, new Object[]{String.valueOf(fromJson.size())}));
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results that are cancelled or come without data are ignored for every request code.
        if (resultCode == RESULT_OK && intent != null) {
            if (requestCode == 1006) {
                // Passcode returned for the purchase tasks stored by onUseChngForGasPath.
                String stringExtra = intent.getStringExtra(AppStringDecoder.decode(-162858592519373L));
                if (!TextUtils.isEmpty(stringExtra)) {
                    // User type 4 signs the hash through the NFC activity
                    if (FusionApplication.getInstance().getUserType() == 4) {
                        Intent intent2 = new Intent();
                        intent2.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent2.putExtra(AppStringDecoder.decode(-88731751957709L), CommandType.CMD_SIGN_HASH.ordinal());
                        // The passcode travels as UTF-8 bytes together with the unsigned tasks as
                        // JSON, so the NFC activity can sign them itself.
                        intent2.putExtra(AppStringDecoder.decode(-88766111696077L), stringExtra.getBytes(StandardCharsets.UTF_8));
                        intent2.putExtra(AppStringDecoder.decode(-88783291565261L), JsonUtils.toJsonString(taskVoList.getTaskVoList()));
                        intent2.putExtra(AppStringDecoder.decode(-88864895943885L), false);
                        intent2.setClass(this, NFCActivity.class);
                        // Its result comes back under 2023 and goes to submitTaskListFromJson.
                        startActivityForResult(intent2, 2023);
                    } else {
                        submitTasksForWallet(stringExtra);
                    }
                }
            } else if (requestCode == 12506) {
                // Passcode for the Solana nonce account path; an empty result does nothing.
                String stringExtra2 = intent.getStringExtra(AppStringDecoder.decode(-162858592519373L));
                if (!TextUtils.isEmpty(stringExtra2)) {
                    fetchNonceAccountPath(stringExtra2);
                }
            } else if (requestCode == 2023) {
                submitTaskListFromJson(intent.getStringExtra(AppStringDecoder.decode(-88933615420621L)));
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Closing returns no result, so the caller sees RESULT_CANCELED.
        if (view == backButton2) {
            finish();
        } else if (view == backButton92) {
            // A result is returned only while the gas option panel is visible, once the gas is
            // bought. Before, CHNG that pays for the gas buys it; otherwise finish() leaves
            // RESULT_CANCELED.
            if (gasOptionLayout.getVisibility() == View.VISIBLE) {
                Intent intent = new Intent();
                intent.putExtra(AppStringDecoder.decode(-149969395664077L), selectedAddress);
                setResult(RESULT_OK, intent);
            } else if (useChngForGas != null && useChngForGas.isChngEnough()) {
                // The CHNG held pays for the gas: the purchase goes on behind the passcode.
                fetchUseChngForGasPath();
                return;
            }
            finish();
        }
    }
    /**
     * Method reference target for the global layout listener registered in onCreate2.
     */
    private void onGlobalLayout() {
        AppUtils.fitRecyclerViewHeight(coinList);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set here, and the view lookups in onCreate2 depend on it.
        setContentView(R.layout.activity_gas_needed_old);
    }
}
