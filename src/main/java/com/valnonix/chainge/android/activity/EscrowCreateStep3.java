/*
 * Runs the third step of creating an escrow. The user picks one of four escrow types, and for
 * types 2 to 4 also picks token A, token B or both from a DEX asset list and enters amounts.
 * initData reads the ids from the launch bundle and starts two async requests: one for the saved
 * temp escrow and one for the asset list. selectEscrowType fills the token rows from assetList,
 * preferring the names held in pendingTokenA and savedTokenBName over the first entry. Submitting
 * sends the type, tokens and amounts to updateTempEscrow, then either finishes with RESULT_OK or
 * moves on to the confirm page or step 4.
 */
package com.valnonix.chainge.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnonix.chainge.android.api.ApiService;
import app.callback2.ApiSubscriber;
import app.util.AppUtils;
import app.util.ImageLoadUtils;
import app.util.JsonUtils;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.DexAssetsItem;
import com.valnonix.chainge.android.entity.DexModel;
import com.valnonix.chainge.android.entity.EscrowModel;
import strings.AppStringDecoder;
import rx.schedulers.Schedulers;
import app.popup.SendAddressPopup;
import app.popup.ActionMenuListener;
import app.popup.ActionMenuPopup;
import rx.android.schedulers.AndroidSchedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import app.callback2.ApiClient;

/**
 * 创建合约步骤 3 — 选择币种
 * 包含4种合约类型选择，根据类型显示 Token A/B 配置区
 */
public class EscrowCreateStep3 extends FusionBaseActivity implements View.OnClickListener
{
    // 合约类型 1-4
    int escrowType;
    private CheckedTextView checkOne, checkTwo, checkThree, checkFour;
    private RelativeLayout typeOneLayout, typeTwoLayout, typeThreeLayout, typeFourLayout;

    // 合约ID
    private String escrowId;
    private String partnerId;
    private String description;

    /**
     * Comes from the launch bundle. When true, submit ends this screen with RESULT_OK instead of
     * opening the next page.
     */
    private boolean finishOnSave;

    // 顶部步骤选择器与返回
    private LinearLayout stepPickerRow;
    private LinearLayout backButton;

    // 代币A/B选择
    private LinearLayout assetRow, assetBRow;
    private LinearLayout tokenAPicker, tokenBPicker;
    private TextView tokenANameText, tokenALabel;
    private TextView tokenBNameText, tokenBLabel;
    private ImageView tokenAIconView, tokenBIconView;
    private TextView tokenAHint, balanceText, maxButton;
    private RelativeLayout symbolRow;

    // 金额输入
    private LinearLayout amountRow;
    EditText amountInputA, amountInputB;

    // 底部
    private RelativeLayout submitButton;
    private TextView submitText;
    private ImageView submitIcon;

    private ActionMenuPopup stepPicker;
    private SendAddressPopup sendAddressPopup;

    /**
     * selectEscrowType matches pendingTokenA and savedTokenBName against asset names before it
     * falls back to the first asset.
     */
    String pendingTokenA, pendingTokenB;
    String savedTokenAName, savedTokenBName;

    // Token A 数据
    private DexAssetsItem tokenItem;
    /**
     * Set to 18 when the asset reports no positive decimal count.
     */
    int tokenDecimal;
    private String tokenIcon;
    private String tokenName;
    /**
     * Balance shown beside token A and copied into the amount by the max button.
     */
    String tokenABalance;
    /**
     * Amount kept as text. updateSubmitState treats null or empty as not filled and otherwise
     * parses it with BigDecimal.
     */
    String tokenAAmount;

    // Token B 数据
    private DexAssetsItem tokenBItem;
    int tokenBDecimal;
    private String tokenBIcon;
    private String tokenBName;
    String tokenBAmount;

    /**
     * Starts empty. Until it has entries, selectEscrowType applies no token and both token pickers
     * refuse to open.
     */
    List<DexAssetsItem> assetList = new ArrayList<>();

    /**
     * onActivityResult detaches watcher A around its own setText, so clearing the field does not
     * reach it.
     */
    TextWatcher amountWatcherA = new LimitAmountWatcher(this);
    TextWatcher amountWatcherB = new FormatAmountWatcher(this);

    // ==================== 提交按钮状态 ====================

    private void setSubmitEnabled(boolean enabled) {
        // Clickability, background, text colour and arrow icon all change together from one flag.
        submitButton.setClickable(enabled);
        submitButton.setBackgroundResource(enabled ? R.drawable.bg_confirm_enabled : R.drawable.bg_confirm_disabled);
        submitText.setTextColor(getColor(enabled ? R.color.white : R.color.text_disabled));
        submitIcon.setImageResource(enabled ? R.drawable.ic_next_arrow_enabled : R.drawable.ic_next_arrow_disabled);
    }

    // ==================== 步骤跳转 ====================

    ActionMenuListener stepListener = step -> EscrowCreateStep3.this.goToStep(step);

    private void goToStep(int step) {
        // Reuses the launch bundle when there is one, so its other extras travel on with the three
        // ids written below.
        Bundle params = getIntentBundle() != null ? getIntentBundle() : new Bundle();
        params.putString(AppStringDecoder.decode(-73609172108493L), escrowId);
        params.putString(AppStringDecoder.decode(-73677891585229L), partnerId);
        params.putString(AppStringDecoder.decode(-73746611061965L), description);
        // There is no case for 3, so picking the current step does nothing. Each case first calls
        // the matching inherited finishEscrowStepN and then opens that step.
        switch (step) {
            case 1:
                finishEscrowStep1();
                openActivityWithBundle(EscrowCreateStep1.class, params); break;
            case 2:
                finishEscrowStep2();
                openActivityWithBundle(EscrowCreateStep2.class, params); break;
            case 4:
                finishEscrowStep4();
                openActivityWithBundle(EscrowCreateStep4.class, params); break;
        }
    }

    // ==================== 加载代币列表 ====================

    private void loadDexAssets() {
        // No request parameters are set.
        HashMap<String, Object> params = new HashMap<>();
        ApiSubscriber<DexModel> subscriber =
            new ApiSubscriber<DexModel>(this);
        subscriber.setCallback(new DexAssetsCallback(this));
        subscriber.setType(DexModel.class);
        // The request runs on the io scheduler and the callback on the main thread, so the
        // callback may update views.
        ApiClient.getInstance(this).create(ApiService.class)
            .getDexAssets(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
    }

    // ==================== 更新提交状态 ====================

    final void updateSubmitState(int type) {
        // Example: a tokenAAmount of "0.5" is above zero and enables type 2, while "0" or empty
        // disables it. Text that is not a decimal number makes the BigDecimal constructor throw.
        // Any type outside 1 to 4 leaves the button as it is.
        if (type == 1) {
            // Type 1: 无需选币，直接可提交
            setSubmitEnabled(true);
        } else if (type == 2) {
            // Type 2: 只需A数量大于0
            setSubmitEnabled(!TextUtils.isEmpty(tokenAAmount) && new BigDecimal(tokenAAmount).compareTo(BigDecimal.ZERO) > 0);
        } else if (type == 3) {
            // Type 3: 只需B数量大于0
            setSubmitEnabled(!TextUtils.isEmpty(tokenBAmount) && new BigDecimal(tokenBAmount).compareTo(BigDecimal.ZERO) > 0);
        } else if (type == 4) {
            // Type 4: A和B数量都大于0才可提交
            boolean aFilled = !TextUtils.isEmpty(tokenAAmount) && new BigDecimal(tokenAAmount).compareTo(BigDecimal.ZERO) > 0;
            // Because of the && order, B is never parsed when A has already failed.
            boolean bFilled = aFilled && !TextUtils.isEmpty(tokenBAmount) && new BigDecimal(tokenBAmount).compareTo(BigDecimal.ZERO) > 0;
            setSubmitEnabled(aFilled && bFilled);
        }
    }

    // ==================== 合约类型切换 ====================

    final void selectEscrowType(int type, boolean isInit) {
        // Each branch ticks exactly one of the four boxes and shows only the token rows that type
        // uses.
        if (type == 1) {
            checkOne.setChecked(true); checkTwo.setChecked(false);
            checkThree.setChecked(false); checkFour.setChecked(false);
            // 第一种类型不显示币种配置
            assetRow.setVisibility(View.GONE);
            assetBRow.setVisibility(View.GONE);
        } else if (type == 2) {
            checkOne.setChecked(false); checkTwo.setChecked(true);
            checkThree.setChecked(false); checkFour.setChecked(false);
            assetRow.setVisibility(View.VISIBLE);
            assetBRow.setVisibility(View.GONE);
            // With an empty list the rows still become visible, but no token is applied and the
            // fields keep their earlier values.
            if (assetList.size() > 0) {
                if (!TextUtils.isEmpty(pendingTokenA)) {
                    for (DexAssetsItem item : assetList) {
                        // Every item whose name matches is applied, so with duplicate names the
                        // last one wins. If nothing matches, token A stays as it was.
                        if (TextUtils.equals(pendingTokenA, item.getName())) applyTokenA(item);
                    }
                } else {
                    applyTokenA(assetList.get(0));
                }
            }
        } else if (type == 3) {
            checkOne.setChecked(false); checkTwo.setChecked(false);
            checkThree.setChecked(true); checkFour.setChecked(false);
            assetRow.setVisibility(View.GONE);
            assetBRow.setVisibility(View.VISIBLE);
            if (assetList.size() > 0) {
                if (!TextUtils.isEmpty(savedTokenBName)) {
                    for (DexAssetsItem item : assetList) {
                        // Same lookup for B: the last matching name wins, and with no match token
                        // B stays as it was.
                        if (TextUtils.equals(savedTokenBName, item.getName())) applyTokenB(item);
                    }
                } else {
                    applyTokenB(assetList.get(0));
                }
            }
        } else if (type == 4) {
            checkOne.setChecked(false); checkTwo.setChecked(false);
            checkThree.setChecked(false); checkFour.setChecked(true);
            // 第四种类型双币种都显示
            assetRow.setVisibility(View.VISIBLE);
            assetBRow.setVisibility(View.VISIBLE);
            if (assetList.size() > 0) {
                // 未指定时A、B都默认取列表第一个
                if (!TextUtils.isEmpty(pendingTokenA)) {
                    for (DexAssetsItem item : assetList) {
                        if (TextUtils.equals(pendingTokenA, item.getName())) applyTokenA(item);
                    }
                } else {
                    applyTokenA(assetList.get(0));
                }
                if (!TextUtils.isEmpty(savedTokenBName)) {
                    for (DexAssetsItem item : assetList) {
                        if (TextUtils.equals(savedTokenBName, item.getName())) applyTokenB(item);
                    }
                } else {
                    applyTokenB(assetList.get(0));
                }
            }
        }
        // Runs for every type, so a type switch re-checks the submit button against the amounts
        // already held.
        updateSubmitState(type);
    }

    // ==================== Token A 应用 ====================

    private void applyTokenA(DexAssetsItem item) {
        tokenItem = item;
        // Example: a decimal of 6 stays 6, while 0 or a negative value becomes 18.
        tokenDecimal = item.getDecimal() > 0 ? item.getDecimal() : 18;
        tokenIcon = item.getIcon();
        tokenName = item.getName();
        // An empty coin value is replaced by a fixed decoded string, so the balance text and the
        // max button always have something to use.
        tokenABalance = TextUtils.isEmpty(item.getCoinValue()) ? AppStringDecoder.decode(-73394423743693L) : item.getCoinValue();

        ImageLoadUtils.loadImageSmall(this, tokenIcon, tokenAIconView, R.drawable.ic_asset_placeholder);
        tokenANameText.setText(tokenName);
        tokenALabel.setText(tokenName);
        // Grouping is for display only, so tokenABalance itself stays unformatted for the max
        // button.
        balanceText.setText(getString(R.string.format_two,
            AppUtils.formatGroupedNumber(tokenABalance), tokenName));
        tokenAHint.setText(getString(R.string.deposit_more_you_wallet, tokenName));
    }

    // ==================== Token B 应用 ====================

    private void applyTokenB(DexAssetsItem item) {
        // Unlike applyTokenA, no balance is stored or shown for token B.
        tokenBItem = item;
        tokenBDecimal = item.getDecimal() > 0 ? item.getDecimal() : 18;
        tokenBIcon = item.getIcon();
        tokenBName = item.getName();

        ImageLoadUtils.loadImageSmall(this, tokenBIcon, tokenBIconView, R.drawable.ic_asset_placeholder);
        tokenBNameText.setText(tokenBName);
        tokenBLabel.setText(tokenBName);
    }

    // ==================== 临时合约加载与保存 ====================

    public void loadTempEscrow() {
        ApiSubscriber<EscrowModel> apiSubscriber =
            new ApiSubscriber<>(this);
        // The reply is handled by a callback built around this activity.
        apiSubscriber.setCallback(new TempEscrowAmountsCallback(this));
        apiSubscriber.setType(EscrowModel.class);
        ApiClient.getInstance(this).create(ApiService.class)
            .getTempEscrow()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(apiSubscriber);
    }

    public void saveTempEscrow() {
        EscrowModel item = new EscrowModel();
        item.setType(escrowType);

        // Only the chosen type's own token fields come from the screen. The other side gets fixed
        // decoded strings.
        if (escrowType == 1) {
            // Type 1 carries no tokens, so all four fields get fixed decoded values.
            item.setTokenA(AppStringDecoder.decode(-73488913024205L));
            item.setTokenAAmount(AppStringDecoder.decode(-73510387860685L));
            item.setTokenB(AppStringDecoder.decode(-73518977795277L));
            item.setTokenBAmount(AppStringDecoder.decode(-73540452631757L));
        } else if (escrowType == 2) {
            item.setTokenA(tokenName);
            item.setTokenAAmount(tokenAAmount);
            item.setTokenB(AppStringDecoder.decode(-73549042566349L));
            item.setTokenBAmount(AppStringDecoder.decode(-73570517402829L));
        } else if (escrowType == 3) {
            item.setTokenA(AppStringDecoder.decode(-73579107337421L));
            item.setTokenAAmount(AppStringDecoder.decode(-73600582173901L));
            item.setTokenB(tokenBName);
            item.setTokenBAmount(tokenBAmount);
        } else if (escrowType == 4) {
            // Both tokens are sent, and the amounts go out as held, with no check in this method.
            item.setTokenA(tokenName);
            item.setTokenAAmount(tokenAAmount);
            item.setTokenB(tokenBName);
            item.setTokenBAmount(tokenBAmount);
        }

        ApiSubscriber<EscrowModel> apiSubscriber =
            new ApiSubscriber<>(this);
        apiSubscriber.setCallback(new EscrowStep3Callback(this));
        apiSubscriber.setType(EscrowModel.class);
        // The model is serialised into a JSON request body, and the reply goes to an
        // EscrowStep3Callback bound to this activity.
        ApiClient.getInstance(this).create(ApiService.class)
            .updateTempEscrow(JsonUtils.toJsonRequestBody(item))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(apiSubscriber);
    }

    // ==================== FusionBaseActivity 接口 ====================

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_escrow_create_three);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        cancelProgress();
        AppUtils.setStatusBarColor(this, R.color.white, true);

        // This only looks up views. onRestoreState attaches listeners to these fields, so it needs
        // them set first.
        backButton       = findViewById(R.id.ll_return);
        stepPickerRow    = findViewById(R.id.layout_select_step);

        // 类型选择
        typeOneLayout    = findViewById(R.id.select_address_type_layout);
        checkOne         = findViewById(R.id.select_address_type_check_one);
        typeTwoLayout    = findViewById(R.id.select_address_type_layout2);
        checkTwo         = findViewById(R.id.select_address_type_check_two);
        typeThreeLayout  = findViewById(R.id.select_address_type_layout3);
        checkThree       = findViewById(R.id.select_address_type_check_three);
        typeFourLayout   = findViewById(R.id.select_address_type_layout4);
        checkFour        = findViewById(R.id.select_address_type_check_four);

        // Token A 选择
        assetRow         = findViewById(R.id.layout_cc_address_asset);
        tokenAPicker     = findViewById(R.id.single_coin_asset_layout);
        tokenANameText   = findViewById(R.id.single_coin_asset_tv);
        tokenAIconView   = findViewById(R.id.single_coin_asset_iv);
        amountRow        = findViewById(R.id.escrow_amount_edit_layout);
        amountInputA     = findViewById(R.id.et_contract_currency_amount);
        tokenALabel      = findViewById(R.id.tv_contract_currency);
        balanceText      = findViewById(R.id.tv_using_postage);
        maxButton        = findViewById(R.id.tv_using_postage_bt);
        symbolRow        = findViewById(R.id.layout_asset_logo);
        tokenAHint       = findViewById(R.id.asset_groud_name_tv);

        // Token B 选择
        assetBRow        = findViewById(R.id.layout_cc_address_assetB);
        tokenBPicker     = findViewById(R.id.single_coin_asset_layout_b);
        tokenBIconView   = findViewById(R.id.single_coin_asset_iv_b);
        tokenBNameText   = findViewById(R.id.single_coin_asset_tv_b);
        amountInputB     = findViewById(R.id.et_contract_currency_amount_b);
        tokenBLabel      = findViewById(R.id.tv_contract_currency_b);

        // 底部
        submitButton     = findViewById(R.id.main_btn_submit);
        submitText       = findViewById(R.id.main_btn_submit_text);
        submitIcon       = findViewById(R.id.main_btn_submit_icon);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        backButton.setOnClickListener(this);
        stepPickerRow.setOnClickListener(this);

        typeOneLayout.setOnClickListener(this);
        typeTwoLayout.setOnClickListener(this);
        typeThreeLayout.setOnClickListener(this);
        typeFourLayout.setOnClickListener(this);

        tokenAPicker.setOnClickListener(this);
        symbolRow.setOnClickListener(this);
        maxButton.setOnClickListener(this);

        tokenBPicker.setOnClickListener(this);

        amountInputA.addTextChangedListener(amountWatcherA);
        amountInputB.addTextChangedListener(amountWatcherB);

        submitButton.setOnClickListener(this);
        // Only clickability is turned off here, not the visuals. setSubmitEnabled turns it back on
        // once updateSubmitState finds the chosen type satisfied.
        submitButton.setClickable(false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // With no bundle, finishOnSave stays false and the three ids stay null, so submit later
        // opens step 4.
        Bundle bundle = getIntentBundle();
        if (bundle != null) {
            finishOnSave = bundle.getBoolean(AppStringDecoder.decode(-72763063551181L));
            escrowId = bundle.getString(AppStringDecoder.decode(-72810308191437L));
            partnerId = bundle.getString(AppStringDecoder.decode(-72879027668173L));
            description = bundle.getString(AppStringDecoder.decode(-72947747144909L));
        }
        // Both requests start at once, and the order of their replies is not fixed.
        loadTempEscrow();
        loadDexAssets();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or one without data leaves both tokens unchanged.
        if (data == null || resultCode != RESULT_OK) return;

        String json = data.getStringExtra(AppStringDecoder.decode(-145721673008333L));
        // 2568 is the request code of token A's picker and 2739 that of token B's, both set in
        // onClick.
        if (requestCode == 2568) {
            DexAssetsItem item = JsonUtils.fromJsonClass(json, DexAssetsItem.class);
            // Picking the same token again keeps the amount already typed.
            if (TextUtils.equals(item.getName(), tokenName)) return;
            applyTokenA(item);
            // A new token A clears its amount, with the watcher detached during the clear. Submit
            // is then forced off until an amount is entered again.
            tokenAAmount = null;
            amountInputA.removeTextChangedListener(amountWatcherA);
            amountInputA.setText(tokenAAmount);
            amountInputA.addTextChangedListener(amountWatcherA);
            setSubmitEnabled(false);
        } else if (requestCode == 2739) {
            DexAssetsItem item = JsonUtils.fromJsonClass(json, DexAssetsItem.class);
            if (TextUtils.equals(item.getName(), tokenBName)) return;
            // Changing token B keeps tokenBAmount and leaves the submit state as it is.
            applyTokenB(item);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            finish();

        } else if (v == typeOneLayout) {
            // escrowType is set before selectEscrowType runs, because saveTempEscrow reads this
            // field and not the check boxes.
            escrowType = 1;
            selectEscrowType(1, false);

        } else if (v == typeTwoLayout) {
            escrowType = 2;
            selectEscrowType(2, false);

        } else if (v == typeThreeLayout) {
            escrowType = 3;
            selectEscrowType(3, false);

        } else if (v == typeFourLayout) {
            escrowType = 4;
            selectEscrowType(4, false);

        } else if (v == tokenAPicker) {
            // The picker opens only once assets have loaded. Its choice returns through
            // onActivityResult under code 2568.
            if (assetList == null || assetList.size() <= 0) return;
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // An empty bundle is passed under the decoded extra key.
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            intent.setClass(this, SearchDexAssetActivity.class);
            startActivityForResult(intent, 2568);

        } else if (v == maxButton) {
            // Copies the full stored balance. Watcher A stays attached, so it also sees this
            // change.
            tokenAAmount = tokenABalance;
            amountInputA.setText(tokenAAmount);

        } else if (v == symbolRow) {
            // No symbol popup is shown until token A is known.
            if (TextUtils.isEmpty(tokenName)) return;
            if (sendAddressPopup == null) sendAddressPopup = new SendAddressPopup(this);
            sendAddressPopup.onOutsideClick(v);
            sendAddressPopup.showSymbol(tokenName);

        } else if (v == tokenBPicker) {
            if (assetList == null || assetList.size() <= 0) return;
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            intent.setClass(this, SearchDexAssetActivity.class);
            startActivityForResult(intent, 2739);

        } else if (v == stepPickerRow) {
            // The popup is created once and reused, and the listener is set again on each open.
            if (stepPicker == null) stepPicker = new ActionMenuPopup(this);
            stepPicker.setActionListener(stepListener);
            stepPicker.onOutsideClick(v);

        } else if (v == submitButton) {
            // This only starts the save request. The navigation below runs straight away and does
            // not wait for the reply.
            saveTempEscrow();
            if (finishOnSave) {
                setResult(RESULT_OK);
                finish();
            } else {
                // 已有合约ID时进入确认页，否则进入第四步
                if (!TextUtils.isEmpty(escrowId)) {
                    Bundle params = new Bundle();
                    params.putString(AppStringDecoder.decode(-68614125143245L), escrowId);
                    params.putString(AppStringDecoder.decode(-68682844619981L), partnerId);
                    params.putString(AppStringDecoder.decode(-68751564096717L), description);
                    openActivityWithBundle(EscrowConfirmActivity.class, params);
                } else {
                    openActivity(EscrowCreateStep4.class);
                }
            }
        }
    }
}
