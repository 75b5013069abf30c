/*
 * Shows a bottom popup for one asset and its action rows. bindAssets fills the header and total
 * value from a WealthAssets, then requests that symbol's balance on the io scheduler and delivers
 * the result on the main thread to an AssetDetailUpdater built around this popup. bindSubAsset,
 * bindOptionsA and bindOptionsB fill the sub-asset and option rows, and each option row is shown
 * only when its amount is above zero. Action-row clicks go through onClick to openPage, which
 * starts another activity with the stored symbol and then dismisses the popup. bindAssets sets the
 * symbol that openPage reads, so it has to run before any action is clicked.
 */
package app.popup;

import strings.AppStringDecoder;
import app.callback2.ApiSubscriber;
import app.util.LogUtils;
import app.util.ImageLoadUtils;
import app.util.JsonUtils;

import rx.schedulers.Schedulers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.me.com.appbase.BaseActivity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.activity.EscrowCreateFirstActivity;
import com.valnonix.chainge.android.activity.ExchangeActivity;
import com.valnonix.chainge.android.activity.PaymentsMainActivity;
import com.valnonix.chainge.android.entity.OptionsVo;
import com.valnonix.chainge.android.entity.SubAssetsVo;
import com.valnonix.chainge.android.entity.UserAssets;
import com.valnonix.chainge.android.entity.WealthAssets;

import rx.android.schedulers.AndroidSchedulers;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import app.callback2.ApiClient;
import com.valnonix.chainge.android.api.ApiService;
import app.util.AppUtils;

/**
 * 资产操作弹窗
 * 用于显示单个资产的详细信息，包括余额、期权信息，以及提供支付、兑换、托管等操作入口
 */
public class AssetActionPopup extends BasePopupWindow implements View.OnClickListener {
    LinearLayout optionABoughtLayout, optionBBoughtLayout, optionAWrittenLayout, optionBWrittenLayout, subAssetsLayout;
    private LinearLayout dismissLayout;
    TextView optionABoughtLabel, optionBBoughtLabel, optionAWrittenLabel, optionBWrittenLabel;
    private TextView valueText, symbolText, fullNameText, symbolTagText, subAssetLabel, subAssetValue;
    private TextView optionABoughtText, optionBBoughtText, optionAWrittenText, optionBWrittenText;
    private RelativeLayout exchangeAction, escrowAction, thirdAction, paymentsAction;
    private ImageView iconView;
    /**
     * Set by bindAssets and put into each page's bundle by openPage, so it stays null until an
     * asset has been bound.
     */
    private String symbol;

    public AssetActionPopup(Context context) {
        this.context = context;
        initViews(context);
    }

    /**
     * 绑定子资产信息
     */
    final void bindSubAsset(SubAssetsVo subAssetsVo, int decimal, String symbol) {
        // The balance is formatted to decimal places, and the label uses the symbol argument,
        // which does not have to match the bound asset's symbol.
        String balance = subAssetsVo.getCoinValue();
        subAssetValue.setText(AppUtils.formatDecimalsTruncated(balance, decimal));
        subAssetLabel.setText(context.getString(R.string.case_unit_colon, symbol));
    }

    /**
     * 绑定 A 期权持仓信息
     */
    final void bindOptionsA(OptionsVo optionsVo, int decimal) {
        String optionAWritten = optionsVo.getWritten();
        // A null or empty amount hides the row. A non-empty value that is not a number makes new
        // BigDecimal throw NumberFormatException, which nothing here catches. For example, "0.00"
        // compares equal to zero and hides the row, while "2.5" shows it.
        if (!TextUtils.isEmpty(optionAWritten) && new BigDecimal(optionAWritten).compareTo(BigDecimal.ZERO) > 0) {
            optionAWrittenLayout.setVisibility(View.VISIBLE);

            optionAWrittenText.setText(
                AppUtils.formatDecimalsTruncated(optionAWritten, decimal));
        } else {
            optionAWrittenLayout.setVisibility(View.GONE);
            // The hidden row's text is reset to "0" so that a later binding with no amount does
            // not leave the previous amount behind.
            optionAWrittenText.setText("0");
        }
        String optionABought = optionsVo.getBought();
        if (!TextUtils.isEmpty(optionABought) && new BigDecimal(optionABought).compareTo(BigDecimal.ZERO) > 0) {
            optionABoughtLayout.setVisibility(View.VISIBLE);
            optionABoughtText.setText(
                    AppUtils.formatDecimalsTruncated(optionABought, decimal));
        } else {
            optionABoughtLayout.setVisibility(View.GONE);
            optionABoughtText.setText("0");
        }
    }

    /**
     * 绑定 B 期权持仓信息
     */
    final void bindOptionsB(OptionsVo optionsVo, int decimal) {
        // Uses the same rules as bindOptionsA, applied to the B rows. Both methods read the
        // written and bought amounts from the single OptionsVo they are given.
        String optionBWritten = optionsVo.getWritten();
        if (!TextUtils.isEmpty(optionBWritten) && new BigDecimal(optionBWritten).compareTo(BigDecimal.ZERO) > 0) {
            optionBWrittenLayout.setVisibility(View.VISIBLE);
            optionBWrittenText.setText(
                AppUtils.formatDecimalsTruncated(optionBWritten, decimal));
        } else {
            optionBWrittenText.setText("0");
            optionBWrittenLayout.setVisibility(View.GONE);
        }

        String optionBBought = optionsVo.getBought();
        if (!TextUtils.isEmpty(optionBBought) && new BigDecimal(optionBBought).compareTo(BigDecimal.ZERO) > 0) {
            optionBBoughtLayout.setVisibility(View.VISIBLE);
            optionBBoughtText.setText(
                    AppUtils.formatDecimalsTruncated(optionBBought, decimal));
        } else {
            optionBBoughtLayout.setVisibility(View.GONE);
            optionBBoughtText.setText("0");
        }
    }

    private View contentView;

    private void initViews(Context context) {
        // Because it is inflated with a null parent, the root's layout attributes are ignored, and
        // the width and height set below decide the size.
        contentView = LayoutInflater.from(context).inflate(R.layout.asset_action_popup, null);
        iconView = contentView.findViewById(R.id.iv_token_icon);
        dismissLayout = contentView.findViewById(R.id.layout_dismiss);
        fullNameText = contentView.findViewById(R.id.asset_tv_full_name);
        symbolText = contentView.findViewById(R.id.asset_tv_symbol);
        symbolTagText = contentView.findViewById(R.id.asset_tv_symbol_tag);

        valueText = contentView.findViewById(R.id.asset_tv_value);
        subAssetsLayout = contentView.findViewById(R.id.layout_sub_asset);
        subAssetLabel = contentView.findViewById(R.id.portfolio_tv_sub_asset_label);
        subAssetValue = contentView.findViewById(R.id.portfolio_tv_sub_asset_value);
        optionBWrittenLayout = contentView.findViewById(R.id.layout_option_b_write);
        optionBWrittenLabel = contentView.findViewById(R.id.portfolio_tv_option_b_write_label);
        optionBWrittenText = contentView.findViewById(R.id.portfolio_tv_option_b_write_value);
        optionAWrittenLayout = contentView.findViewById(R.id.layout_option_a_write);
        optionAWrittenLabel = contentView.findViewById(R.id.portfolio_tv_option_a_write_label);
        optionAWrittenText = contentView.findViewById(R.id.portfolio_tv_option_a_write_value);
        optionBBoughtLayout = contentView.findViewById(R.id.layout_option_b_buy);
        optionBBoughtLabel = contentView.findViewById(R.id.portfolio_tv_option_b_buy_label);
        optionBBoughtText = contentView.findViewById(R.id.portfolio_tv_option_b_buy_value);
        optionABoughtLayout = contentView.findViewById(R.id.layout_option_a_buy);
        optionABoughtLabel = contentView.findViewById(R.id.portfolio_tv_option_a_buy_label);
        optionABoughtText = contentView.findViewById(R.id.portfolio_tv_option_a_buy_value);
        paymentsAction = contentView.findViewById(R.id.action_payments);
        exchangeAction = contentView.findViewById(R.id.action_exchange);
        thirdAction = contentView.findViewById(R.id.action_third);
        escrowAction = contentView.findViewById(R.id.action_escrow);
        // INVISIBLE hides the escrow row but keeps its space in the layout.
        escrowAction.setVisibility(View.INVISIBLE);
        bindListeners();

        // The window is full width and as tall as its content, with no background drawable, and it
        // is focusable so it receives key input.
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(null);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.fade_popup_anim);

        initDragLayout(contentView);
    }


    @SuppressLint("ClickableViewAccessibility")
    private void bindListeners() {
        // All four views report to this class's onClick, which tells them apart by reference.
        dismissLayout.setOnClickListener(this);
        paymentsAction.setOnClickListener(this);
        exchangeAction.setOnClickListener(this);
        thirdAction.setOnClickListener(this);
    }

    private void loadBalance(String symbolStr) {
        // The subscriber is typed to decode the response as UserAssets and is handed an
        // AssetDetailUpdater that holds this popup.
        ApiSubscriber<UserAssets> responseBodyApiSubscriber = new ApiSubscriber<>(context);
        Map<String, String> params = new HashMap<>();
        params.put("symbol", symbolStr);
        responseBodyApiSubscriber.setCallback(new AssetDetailUpdater(this));
        responseBodyApiSubscriber.setType(UserAssets.class);
        // The request runs on the io scheduler and is observed on the main thread, so the callback
        // can touch views.
        ApiClient.getInstance(context).create(ApiService.class)
                .getBalanceBySymbol(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseBodyApiSubscriber);
    }


    /**
     * Fills the header straight from assets, then starts the balance request. The cast means the
     * popup's context has to be a BaseActivity, or this throws ClassCastException.
     */
    public void bindAssets(WealthAssets assets) {
        symbol = assets.getName();
        String fullName = assets.getFullName();
        String tokenIcon = assets.getIcon();
        fullNameText.setText(fullName);
        symbolText.setText(symbol);
        symbolTagText.setText(symbol);
        ImageLoadUtils.loadImageSmall((BaseActivity) context, tokenIcon, iconView, R.mipmap.com_default_token);
        // The coin value is formatted to the asset's own getShowDecimal places.
        String value = AppUtils.formatDecimalsTruncated(assets.getCoinValue(), assets.getShowDecimal());
        valueText.setText(value);
        loadBalance(symbol);
    }

    /**
     * Hides the sub-asset row and all four option rows together. onOutsideClick calls it right
     * after showing the window.
     */
    public void hideOptions() {
        subAssetsLayout.setVisibility(View.GONE);
        optionBWrittenLayout.setVisibility(View.GONE);
        optionAWrittenLayout.setVisibility(View.GONE);
        optionBBoughtLayout.setVisibility(View.GONE);
        optionABoughtLayout.setVisibility(View.GONE);
    }


    /**
     * 打开不同页面
     */
    public void openPage(int type) {
        // Type 1 opens payments and type 2 opens the exchange with dexType 0. Type 4 opens escrow
        // creation. Each page gets its extras in a Bundle under the key it reads. Type 3 and any
        // other value start nothing, and the popup is dismissed in every case.
        Intent intent = new Intent();
        // A new bundle is built on each call and wrapped into the intent under one extra key,
        // which the three started pages share.
        Bundle bundle = new Bundle();
        if (type == 1) {
            bundle.putString(AppStringDecoder.decode(-125273333712077L), symbol);
            // Payments also receive fixed lock_send_type and transactionAssetsType values of 1.
            bundle.putInt("lock_send_type", 1);
            bundle.putInt("transactionAssetsType", 1);
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            intent.setClass(context, PaymentsMainActivity.class);
            context.startActivity(intent);
        } else if (type == 2) {
            bundle.putString(AppStringDecoder.decode(-135950622409933L), symbol);
            bundle.putInt(AppStringDecoder.decode(-77088095618253L), 0);
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            intent.setClass(context, ExchangeActivity.class);
            context.startActivity(intent);
        } else if (type == 3) {

        } else if (type == 4) {
            bundle.putString("symbol", symbol);
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            intent.setClass(context, EscrowCreateFirstActivity.class);
            context.startActivity(intent);
        }
        dismiss();
    }

    @Override
    public void onOutsideClick(View v) {
        // Anchors the popup at the bottom of v's window, clears the option rows, and schedules
        // hideDetails. The base class's handler runs last.
        showAtLocation(v, Gravity.BOTTOM, 0, 0);
        hideOptions();

        // new Handler() binds to the calling thread's Looper, so this has to run on a thread that
        // has one, such as the main thread. hideDetails then runs 200 ms later.
        new Handler().postDelayed(() -> {
            hideDetails();
        }, 200);

        LogUtils.log("showPopup======>");

        super.onOutsideClick(v);
    }

    @Override
    public void onClick(View view) {
        // thirdAction maps to type 3, for which openPage starts nothing and only dismisses.
        if (view == dismissLayout) {
            dismiss();
        } else if (view == paymentsAction) {
            openPage(1);
        } else if (view == exchangeAction) {
            openPage(2);
        } else if (view == thirdAction) {
            openPage(3);
        } else if (view == escrowAction) {
            openPage(4); // tripartite escrow
        }
    }

    /**
     * Only calls the base class's dimBackground, 200 ms after onOutsideClick shows the popup.
     */
    private void hideDetails() {
        dimBackground();
    }
}
