/*
 * Shows the holdings of one asset symbol and starts actions on them. The symbol comes from the
 * fragment arguments. Its balance request is answered on the main thread, and the apply methods
 * fill the time-framed, redeem, call option and put option rows, keeping the coin value and both
 * option pair keys for later actions. Taps open a shared type picker, a send popup, or an asset
 * menu whose item launches a send, exchange, redeem, cancel or exercise screen with those values.
 * The redeem button fetches a task list, and a passcode result signs it in the app or over NFC
 * before the order is submitted.
 */
package app.trade;

import com.valnonix.chainge.android.R;
import app.ui.BaseFragment;

import app.adapter.SubAssetAdapter;

import app.callback2.ApiClient;

import app.popup.AssetMenuListener;

import app.popup.AssetMenuPopup;

import app.popup.SendAddressPopup;

import app.popup.TypePickerPopup;


import app.util.DateUtils;

import app.util.JsonUtils;

import app.util.RefreshHandler;

import app.util.TransactionSigner;

import app.wallet.WalletUtils;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.activity.CancelOptionsActivity;
import com.valnonix.chainge.android.activity.EscrowCreateFirstActivity;
import com.valnonix.chainge.android.activity.ExerciseOptionsActivity;
import com.valnonix.chainge.android.activity.ExercisePutOptionsActivity;
import com.valnonix.chainge.android.activity.ExchangeActivity;
import com.valnonix.chainge.android.activity.NFCActivity;
import com.valnonix.chainge.android.activity.PaymentsMainActivity;
import com.valnonix.chainge.android.activity.PaymentsMainActivityOld;
import com.valnonix.chainge.android.activity.RedeemOptionsActivity;
import com.valnonix.chainge.android.constants.CommandType;
import com.valnonix.chainge.android.entity.AddGasParamsModel;
import com.valnonix.chainge.android.entity.AssetMenuModel;
import com.valnonix.chainge.android.entity.OptionsVo;
import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;
import com.valnonix.chainge.android.entity.OrderSubmitRequest;
import com.valnonix.chainge.android.entity.PaymentResultModel;
import com.valnonix.chainge.android.entity.SubAssetsVo;
import com.valnonix.chainge.android.entity.TaskVo;
import com.valnonix.chainge.android.entity.TransactionTaskVoList;
import com.valnonix.chainge.android.entity.UserAssets;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import wallet.core.jni.HDWallet;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import com.valnonix.chainge.android.api.ApiService;
import app.callback2.ApiSubscriber;
import app.util.AppUtils;
import strings.AppStringDecoder;

/**
 * Acts as the click listener for its rows and as the listener for asset menu picks, so both paths
 * end in this class.
 */
public class TransactionPresenter extends BaseFragment implements View.OnClickListener, AssetMenuListener {
    /**
     * symbol and fullName are read from the arguments in initData. symbol keys every balance, menu
     * and redeem request, and it stays null when there were no arguments.
     */
    String symbol, fullName;
    /**
     * Image address passed to the send popup together with the symbol.
     */
    String symbolImageUrl;

    SwipeRefreshLayout refreshLayout;
    /**
     * Holds the fragment's own argument bundle, or a new one made by onMenuItemSelected. Each menu
     * pick writes its extras into this same bundle before opening a screen, so keys from an
     * earlier pick are still present in later launches.
     */
    private Bundle args;

    SubAssetAdapter subAssetAdapter;
    RelativeLayout digitButton8;

    /**
     * Holds the redeem tasks to sign. signAndSubmit and the NFC branch of onActivityResult read
     * this field, and tempOrderId below goes into both order builders, so both must be set before
     * a passcode or NFC result arrives.
     */
    TransactionTaskVoList taskVoList;
    String tempOrderId;

    TextView actionButton, callOptionLayout, iconHolderText, footerText;
    private TextView helpText, primaryAmountText, balanceText, receiveAmountText, sellAmount, popup, submitButton;
    private TextView putPriceText, putEndDateText, putStrikeText, putWrittenAmountText, putWrittenSymbolText,
            putBoughtAmountText, putBoughtSymbolText, putRedeemableAmountText, putRedeemableSymbolText;
    private TextView callPriceText, callEndDateText, callStrikeText, callWrittenAmountText, callWrittenSymbolText,
            callBoughtAmountText, callBoughtSymbolText, callRedeemableAmountText, callRedeemableSymbolText;

    /**
     * Created on the first tap of the receiving address and then kept. onActivityResult forwards
     * some results to it only while it is showing.
     */
    private SendAddressPopup sendPopup;
    /**
     * A single picker shared by the four section headers; each header passes its own option index.
     */
    private TypePickerPopup typePicker;

    /**
     * Holds every menu entry, indexed by position. getMenuItemsForType picks entries from this
     * list by index.
     */
    private List<AssetMenuModel> assetMenuItems;
    private AssetMenuPopup assetMenuPopup;

    /**
     * applyCallOption sets optionPairKey and applyPutOption sets putPairKey, and each stays null
     * until its method runs. coinValue holds the unformatted amount from the last non-null redeem
     * data and is what the redeem button sends.
     */
    private String optionPairKey, putPairKey, coinValue;
    private ImageView symbolIcon, putRedeemArrow, callRedeemArrow;
    private RecyclerView fileText;

    private RelativeLayout infoLayout, putInfoLayout, callInfoLayout;
    LinearLayout password, vibrateKey, pendingAction, swapLayout, callLayout, footerLayout;
    private LinearLayout descText, extras, putWrittenLayout, putWrittenButton, putBoughtLayout, putBoughtButton,
            putRedeemableLayout, putRedeemableButton, callWrittenLayout, callWrittenButton, callBoughtLayout,
            callBoughtButton, callRedeemableLayout, callRedeemableButton;

    /**
     * Binds the views and configures the list and refresh spinner. onRestoreState dereferences
     * these fields, so it relies on this method having run first.
     */
    @Override
    public void onCreate2(Bundle savedInstanceState) {
        refreshLayout = (SwipeRefreshLayout) findView(R.id.refresh_layout);
        digitButton8 = (RelativeLayout) findView(R.id.spot_balance_title);
        actionButton = (TextView) findView(R.id.tv_current_balance);
        callOptionLayout = (TextView) findView(R.id.tv_current_symbol);
        iconHolderText = (TextView) findView(R.id.tv_usd_value);
        fileText = (RecyclerView) findView(R.id.recyclerview);
        symbolIcon = (ImageView) findView(R.id.img_receiving_address);
        helpText = (TextView) findView(R.id.tv_receiving_address);
        // Builds a vertical list measured by its content. It takes no part in nested scrolling and
        // is not focusable; its selection listener is added in onRestoreState.
        subAssetAdapter = new SubAssetAdapter(getActivityContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivityContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setAutoMeasureEnabled(true);
        fileText.setLayoutManager(layoutManager);
        fileText.setNestedScrollingEnabled(false);
        fileText.setHasFixedSize(true);
        fileText.setFocusable(false);
        fileText.setAdapter(subAssetAdapter);
        descText = (LinearLayout) findView(R.id.spot_balance_more);
        password = (LinearLayout) findView(R.id.include_view_time_framed);
        infoLayout = (RelativeLayout) findView(R.id.time_framed_title);
        vibrateKey = (LinearLayout) findView(R.id.layout_time_futures);
        extras = (LinearLayout) findView(R.id.time_framed_more);
        primaryAmountText = (TextView) findView(R.id.tv_time_framed_balance);
        balanceText = (TextView) findView(R.id.tv_time_framed_symbol);
        receiveAmountText = (TextView) findView(R.id.tv_time_framed_date);
        pendingAction = (LinearLayout) findView(R.id.layout_redeem_futures);
        sellAmount = (TextView) findView(R.id.tv_redeem_futures_balance);
        popup = (TextView) findView(R.id.tv_redeem_futures_symbol);
        submitButton = (TextView) findView(R.id.tv_redeem_now);
        swapLayout = (LinearLayout) findView(R.id.layout_detail_call_option);
        putInfoLayout = (RelativeLayout) findView(R.id.call_option_title);
        putPriceText = (TextView) findView(R.id.tv_call_option_current_price);
        putEndDateText = (TextView) findView(R.id.tv_call_option_exercising_date);
        putStrikeText = (TextView) findView(R.id.tv_call_option_exercising_price);
        putWrittenLayout = (LinearLayout) findView(R.id.lay_call_option_written);
        putWrittenButton = (LinearLayout) findView(R.id.lay_call_option_written_co);
        putWrittenAmountText = (TextView) findView(R.id.tv_call_option_written_amount);
        putWrittenSymbolText = (TextView) findView(R.id.tv_call_option_written_symbol);
        putBoughtLayout = (LinearLayout) findView(R.id.lay_call_option_bought);
        putBoughtButton = (LinearLayout) findView(R.id.lay_call_option_bought_co);
        putBoughtAmountText = (TextView) findView(R.id.tv_call_option_bought_amount);
        putBoughtSymbolText = (TextView) findView(R.id.tv_call_option_bought_symbol);
        putRedeemableLayout = (LinearLayout) findView(R.id.lay_call_option_redeemable);
        putRedeemableButton = (LinearLayout) findView(R.id.lay_call_option_redeemable_co);
        putRedeemableAmountText = (TextView) findView(R.id.tv_call_option_redeemable_amount);
        putRedeemableSymbolText = (TextView) findView(R.id.tv_call_option_redeemable_symbol);
        putRedeemArrow = (ImageView) findView(R.id.img_call_option_redeem);
        callLayout = (LinearLayout) findView(R.id.layout_detail_put_option);
        callInfoLayout = (RelativeLayout) findView(R.id.put_option_title);
        callPriceText = (TextView) findView(R.id.tv_put_option_current_price);
        callEndDateText = (TextView) findView(R.id.tv_put_option_exercising_date);
        callStrikeText = (TextView) findView(R.id.tv_put_option_exercising_price);
        callWrittenLayout = (LinearLayout) findView(R.id.lay_put_option_written);
        callWrittenButton = (LinearLayout) findView(R.id.lay_put_option_written_co);
        callWrittenAmountText = (TextView) findView(R.id.tv_put_option_written_amount);
        callWrittenSymbolText = (TextView) findView(R.id.tv_put_option_written_symbol);
        callBoughtLayout = (LinearLayout) findView(R.id.lay_put_option_bought);
        callBoughtButton = (LinearLayout) findView(R.id.lay_put_option_bought_co);
        callBoughtAmountText = (TextView) findView(R.id.tv_put_option_bought_amount);
        callBoughtSymbolText = (TextView) findView(R.id.tv_put_option_bought_symbol);
        callRedeemableLayout = (LinearLayout) findView(R.id.lay_put_option_redeemable);
        callRedeemableButton = (LinearLayout) findView(R.id.lay_put_option_redeemable_co);
        callRedeemableAmountText = (TextView) findView(R.id.tv_put_option_redeemable_amount);
        callRedeemableSymbolText = (TextView) findView(R.id.tv_put_option_redeemable_symbol);
        callRedeemArrow = (ImageView) findView(R.id.img_put_option_redeem);
        footerLayout = (LinearLayout) findView(R.id.layout_fusion_earn);
        footerText = (TextView) findView(R.id.tv_earn_apy);
        // Sets a white spinner background and three colours for the refresh indicator to cycle
        // through.
        refreshLayout.setProgressBackgroundColorSchemeResource(R.color.white);
        refreshLayout.setColorSchemeResources(R.color.status_bar_main, R.color.refresh_scheme_green, R.color.refresh_scheme_yellow);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        // The rows listed here route to onClick, which tells them apart by identity.
        // Pull-to-refresh reloads the balance, and picking a sub-asset fetches gas parameters for
        // its chain.
        helpText.setOnClickListener(this);
        digitButton8.setOnClickListener(this);
        descText.setOnClickListener(this);
        infoLayout.setOnClickListener(this);
        extras.setOnClickListener(this);
        putInfoLayout.setOnClickListener(this);
        putWrittenButton.setOnClickListener(this);
        putBoughtButton.setOnClickListener(this);
        putRedeemableButton.setOnClickListener(this);
        callInfoLayout.setOnClickListener(this);
        callWrittenButton.setOnClickListener(this);
        callBoughtButton.setOnClickListener(this);
        callRedeemableButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this::refreshData);
        subAssetAdapter.setListener(this::onSubAssetSelected);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Reads the symbol, full name and image address. With no arguments all three stay null,
        // and loadBalance then sends a null symbol. The menu list is built here so that menus
        // opened later have their entries.
        args = getArguments();
        if (args != null) {
            symbol = args.getString(AppStringDecoder.decode(-21837636322509L));
            fullName = args.getString(AppStringDecoder.decode(-21867701093581L));
            symbolImageUrl = args.getString("symbol_img_url");
        }
        loadAssetMenuItems();
        showLoading(getActivityContext());
        loadBalance(symbol);
    }

    private void refreshData() {
        // Turns the spinner on explicitly, then repeats the same balance request that initData
        // makes.
        refreshLayout.setRefreshing(true);
        loadBalance(symbol);
    }

    final void loadBalance(String symbol) {
        // The request runs on an IO thread and its result is delivered on the main thread. The
        // callback, built with this fragment and the symbol, can therefore update views directly.
        ApiSubscriber<UserAssets> subscriber = new ApiSubscriber<>(getActivityContext());
        Map<String, String> params = new HashMap<>();
        params.put("symbol", symbol);
        subscriber.setCallback(new UserAssetsCallback(this, symbol));
        subscriber.setType(UserAssets.class);
        ApiClient.getInstance(getActivityContext()).create(ApiService.class)
                .getBalanceBySymbol(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Fills the time-framed row from activeSubAsset and the redeem row from data. Each part is
     * skipped when its object is null. In that case the views keep their old text, and for data,
     * coinValue keeps its earlier value.
     */
    final void applySubAssets(SubAssetsVo activeSubAsset, SubAssetsVo data, int chainDecimal, String symbol) {
        if (activeSubAsset != null) {
            primaryAmountText.setText(AppUtils.formatDecimalsTruncated(activeSubAsset.getCoinValue(), chainDecimal));
            balanceText.setText(getString(R.string.tf_symbol, symbol));
            // 1000L keeps the product in long arithmetic, so a start time of 1,700,000,000 becomes
            // 1,700,000,000,000 without int overflow.
            receiveAmountText.setText(getString(R.string.maturity_date_on,
                    DateUtils.formatDateWithOffset(activeSubAsset.getTlStartTime() * 1000L)));
        }
        if (data != null) {
            // Kept unformatted so that the redeem request sends the raw amount rather than the
            // truncated display text.
            coinValue = data.getCoinValue();
            sellAmount.setText(AppUtils.formatDecimalsTruncated(coinValue, chainDecimal));
            popup.setText(getString(R.string.tf_symbol, symbol));
        }
    }

    /**
     * Fills the call option section and needs a non-null optionsVo. An empty price or strike shows
     * "$0"; otherwise a dollar sign precedes the truncated amount. The written, bought and
     * redeemable rows each show only when their value parses as a BigDecimal greater than zero:
     * "0" or "0.000" hides the row and "0.5" shows it. A non-numeric value throws
     * NumberFormatException.
     */
    final void applyCallOption(OptionsVo optionsVo, int chainDecimal, String symbol) {
        String price = TextUtils.isEmpty(optionsVo.getCurrentPrice()) ? "$0"
                : "$" + AppUtils.formatDecimalsTruncated(optionsVo.getCurrentPrice(), chainDecimal);
        String strike = TextUtils.isEmpty(optionsVo.getStrikePrice()) ? "$0"
                : "$" + AppUtils.formatDecimalsTruncated(optionsVo.getStrikePrice(), chainDecimal);
        String written = optionsVo.getWritten();
        String bought = optionsVo.getBought();
        String redeemable = optionsVo.getRedeemable();
        int isRedeemable = optionsVo.getIsRedeemable();
        // Kept for the redeem, cancel and exercise actions that use the call pair key.
        optionPairKey = optionsVo.getOptionPairKey();
        callPriceText.setText(price);
        callEndDateText.setText(DateUtils.trimToDate(optionsVo.getEndDate()));
        callStrikeText.setText(strike);
        if (!TextUtils.isEmpty(written) && new BigDecimal(written).compareTo(BigDecimal.ZERO) > 0) {
            callWrittenLayout.setVisibility(View.VISIBLE);
            callWrittenAmountText.setText(AppUtils.formatDecimalsTruncated(written, chainDecimal));
            callWrittenSymbolText.setText(getString(R.string.po_symbol, symbol));
        } else {
            callWrittenLayout.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(bought) && new BigDecimal(bought).compareTo(BigDecimal.ZERO) > 0) {
            callBoughtLayout.setVisibility(View.VISIBLE);
            callBoughtAmountText.setText(AppUtils.formatDecimalsTruncated(bought, chainDecimal));
            callBoughtSymbolText.setText(getString(R.string.po_symbol, symbol));
        } else {
            callBoughtLayout.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(redeemable) && new BigDecimal(redeemable).compareTo(BigDecimal.ZERO) > 0) {
            callRedeemableLayout.setVisibility(View.VISIBLE);
            callRedeemableAmountText.setText(AppUtils.formatDecimalsTruncated(redeemable, chainDecimal));
            callRedeemableSymbolText.setText(getString(R.string.po_symbol, symbol));
            // The arrow appears only when something is redeemable and the flag equals 1. onClick
            // opens the redeem menu only while this arrow is visible, so the flag gates the action
            // as well as the icon.
            callRedeemArrow.setVisibility(isRedeemable == 1 ? View.VISIBLE : View.GONE);
        } else {
            callRedeemableLayout.setVisibility(View.GONE);
            callRedeemArrow.setVisibility(View.GONE);
        }
    }

    /**
     * Applies the same rules as applyCallOption to the put section, with the co_symbol label, and
     * keeps the pair key in putPairKey.
     */
    final void applyPutOption(OptionsVo optionsVo, int chainDecimal, String symbol) {
        String price = TextUtils.isEmpty(optionsVo.getCurrentPrice()) ? "$0"
                : "$" + AppUtils.formatDecimalsTruncated(optionsVo.getCurrentPrice(), chainDecimal);
        String strike = TextUtils.isEmpty(optionsVo.getStrikePrice()) ? "$0"
                : "$" + AppUtils.formatDecimalsTruncated(optionsVo.getStrikePrice(), chainDecimal);
        String written = optionsVo.getWritten();
        String bought = optionsVo.getBought();
        String redeemable = optionsVo.getRedeemable();
        int isRedeemable = optionsVo.getIsRedeemable();
        putPairKey = optionsVo.getOptionPairKey();
        putPriceText.setText(price);
        putEndDateText.setText(DateUtils.trimToDate(optionsVo.getEndDate()));
        putStrikeText.setText(strike);
        if (!TextUtils.isEmpty(written) && new BigDecimal(written).compareTo(BigDecimal.ZERO) > 0) {
            putWrittenLayout.setVisibility(View.VISIBLE);
            putWrittenAmountText.setText(AppUtils.formatDecimalsTruncated(written, chainDecimal));
            putWrittenSymbolText.setText(getString(R.string.co_symbol, symbol));
        } else {
            putWrittenLayout.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(bought) && new BigDecimal(bought).compareTo(BigDecimal.ZERO) > 0) {
            putBoughtLayout.setVisibility(View.VISIBLE);
            putBoughtAmountText.setText(AppUtils.formatDecimalsTruncated(bought, chainDecimal));
            putBoughtSymbolText.setText(getString(R.string.co_symbol, symbol));
        } else {
            putBoughtLayout.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(redeemable) && new BigDecimal(redeemable).compareTo(BigDecimal.ZERO) > 0) {
            putRedeemableLayout.setVisibility(View.VISIBLE);
            putRedeemableAmountText.setText(AppUtils.formatDecimalsTruncated(redeemable, chainDecimal));
            putRedeemableSymbolText.setText(getString(R.string.co_symbol, symbol));
            // The same flag gate as the call side applies here: onClick opens menu 5 only while
            // this arrow shows.
            putRedeemArrow.setVisibility(isRedeemable == 1 ? View.VISIBLE : View.GONE);
        } else {
            putRedeemableLayout.setVisibility(View.GONE);
            putRedeemArrow.setVisibility(View.GONE);
        }
    }

    /**
     * Creates one entry per icon, with its id equal to its index; the eighth entry, for example,
     * gets id 7. The label array must be at least as long as the icon array, or labels[i] throws.
     * The TypedArray is recycled once read.
     */
    private void loadAssetMenuItems() {
        assetMenuItems = new ArrayList<>();
        String[] labels = getResources().getStringArray(R.array.asset_menu_labels);
        TypedArray icons = getResources().obtainTypedArray(R.array.asset_menu_icons);
        for (int i = 0; i < icons.length(); i++) {
            AssetMenuModel item = new AssetMenuModel();
            item.setId(i);
            // -1 is the fallback returned when the icon entry is not a resource.
            item.setImgRes(icons.getResourceId(i, -1));
            item.setName(labels[i]);
            assetMenuItems.add(item);
        }
        icons.recycle();
    }

    /**
     * Maps a row's action type to list indexes. For example, 3 gives entries 0, 5 and 6; 7 gives
     * 0, 5 and 10; 5 and 8 both give only 11. An unknown type gives an empty list. The indexes
     * require at least twelve entries in assetMenuItems.
     */
    private List<AssetMenuModel> getMenuItemsForType(int type) {
        List<AssetMenuModel> items = new ArrayList<>();
        switch (type) {
            case 1:
                items.add(assetMenuItems.get(0));
                items.add(assetMenuItems.get(2));
                break;
            case 2:
                items.add(assetMenuItems.get(0));
                break;
            case 3:
                items.add(assetMenuItems.get(0));
                items.add(assetMenuItems.get(5));
                items.add(assetMenuItems.get(6));
                break;
            case 4:
                items.add(assetMenuItems.get(0));
                items.add(assetMenuItems.get(5));
                items.add(assetMenuItems.get(7));
                break;
            case 5:
            case 8:
                items.add(assetMenuItems.get(11));
                break;
            case 6:
                items.add(assetMenuItems.get(0));
                items.add(assetMenuItems.get(5));
                items.add(assetMenuItems.get(9));
                break;
            case 7:
                items.add(assetMenuItems.get(0));
                items.add(assetMenuItems.get(5));
                items.add(assetMenuItems.get(10));
                break;
        }
        return items;
    }

    @Override
    public void onMenuItemSelected(AssetMenuModel item, int actionType) {
        if (args == null) args = new Bundle();
        switch (item.getId()) {
            case 0:
                int transferType = actionType;
                // Actions 3 or 4 (put written, put bought) and 6 or 7 (call written, call bought)
                // are sent with the option kind the send screens read: 3 or 4 become 4 (put), and
                // 6 or 7 become 3 (call). Actions 1 and 2 pass through unchanged. The lock type and
                // the transaction type always get the same value. Only the spot row (1) opens the
                // plain send; the time-locked and option rows open the send with their kind's tab.
                if (actionType == 3 || actionType == 4) transferType = 4;
                else if (actionType == 6 || actionType == 7) transferType = 3;
                // Example: action 7 gives transferType 3, so both integers are 3 and
                // PaymentsMainActivityOld opens. Action 1 stays 1 and opens PaymentsMainActivity.
                args.putString(AppStringDecoder.decode(-125273333712077L), symbol);
                args.putInt(AppStringDecoder.decode(-127742939907277L), transferType);
                args.putInt(AppStringDecoder.decode(-127807364416717L), transferType);
                openActivity(transferType == 1 ? PaymentsMainActivity.class : PaymentsMainActivityOld.class, args);
                break;
            case 1:
                // Only stores the symbol; no screen is opened for this item.
                args.putString("payments_wealth", symbol);
                break;
            case 2:
                args.putString(AppStringDecoder.decode(-135950622409933L), symbol);
                // The integer extra is fixed at 0 for this launch.
                args.putInt(AppStringDecoder.decode(-77088095618253L), 0);
                openActivity(ExchangeActivity.class, args);
                break;
            case 11:
                args.putString(AppStringDecoder.decode(-138218365142221L), symbol);
                // Both redeem menus share item 11. Action 8 comes from the call redeemable row and
                // sends options type 13 with the call pair key. Any other action (5, the put
                // redeemable row) sends 14 (put, as the redeem screen reads it) with the put pair key.
                args.putInt(AppStringDecoder.decode(-138287084618957L), actionType == 8 ? 13 : 14);
                args.putString(AppStringDecoder.decode(-138342919193805L), actionType == 8 ? optionPairKey : putPairKey);
                openActivity(RedeemOptionsActivity.class, args);
                break;
            case 6:
            case 9:
                // The written rows offer to cancel: item 6 on the put row, item 9 on the call row.
                args.putString(AppStringDecoder.decode(-30109743334605L), symbol);
                args.putInt(AppStringDecoder.decode(-30178462811341L), actionType == 3 ? 14 : 13);
                args.putString(AppStringDecoder.decode(-30234297386189L), actionType == 3 ? putPairKey : optionPairKey);
                openActivity(CancelOptionsActivity.class, args);
                break;
            case 7:
                // Item 7 is offered only in action 4's menu, and it passes the put pair key.
                args.putString(AppStringDecoder.decode(-81881279120589L), symbol);
                args.putString(AppStringDecoder.decode(-81949998597325L), putPairKey);
                openActivity(ExercisePutOptionsActivity.class, args);
                break;
            case 10:
                // Item 10 is offered only in action 7's menu, and it passes the call pair key.
                args.putString(AppStringDecoder.decode(-79188334625997L), symbol);
                args.putString(AppStringDecoder.decode(-79257054102733L), optionPairKey);
                openActivity(ExerciseOptionsActivity.class, args);
                break;
            case 13:
                args.putString("symbol", symbol);
                openActivity(EscrowCreateFirstActivity.class, args);
                break;
        }
    }

    /**
     * The popup is created on first use and reused afterwards. Each call shows it at the tapped
     * row, then replaces its entries with that row's list and passes the row's action type along.
     */
    private void showAssetMenu(View anchor, int actionType) {
        if (assetMenuPopup == null) {
            assetMenuPopup = new AssetMenuPopup(getActivityContext());
            assetMenuPopup.setListener(this);
        }
        assetMenuPopup.show(anchor);
        assetMenuPopup.setData(getMenuItemsForType(actionType), actionType);
    }

    @Override
    public void onClick(View view) {
        // The send popup is created lazily. Payment info is set only when symbol is non-empty, so
        // without a symbol the popup opens without it.
        if (view == helpText) {
            if (sendPopup == null) sendPopup = new SendAddressPopup(getActivityContext());
            sendPopup.onOutsideClick(view);
            if (!TextUtils.isEmpty(symbol))
                sendPopup.setPaymentInfo(symbol, symbolImageUrl, "0");
        } else if (view == digitButton8) {
            // The four header branches differ only in the option index: 0 for digitButton8, 1 for
            // infoLayout, 2 for putInfoLayout and 3 for callInfoLayout.
            if (typePicker == null) typePicker = new TypePickerPopup(getActivityContext());
            typePicker.onOutsideClick(view);
            typePicker.setOption(0);
        } else if (view == infoLayout) {
            if (typePicker == null) typePicker = new TypePickerPopup(getActivityContext());
            typePicker.onOutsideClick(view);
            typePicker.setOption(1);
        } else if (view == putInfoLayout) {
            if (typePicker == null) typePicker = new TypePickerPopup(getActivityContext());
            typePicker.onOutsideClick(view);
            typePicker.setOption(2);
        } else if (view == callInfoLayout) {
            if (typePicker == null) typePicker = new TypePickerPopup(getActivityContext());
            typePicker.onOutsideClick(view);
            typePicker.setOption(3);
        } else if (view == descText) {
            // Row taps open the asset menu with their action type: 1 and 2 for descText and
            // extras, 3 and 4 for put written and bought, and 6 and 7 for call written and bought.
            showAssetMenu(view, 1);
        } else if (view == extras) {
            showAssetMenu(view, 2);
        } else if (view == putWrittenButton) {
            showAssetMenu(view, 3);
        } else if (view == callWrittenButton) {
            showAssetMenu(view, 6);
        } else if (view == putBoughtButton) {
            showAssetMenu(view, 4);
        } else if (view == callBoughtButton) {
            showAssetMenu(view, 7);
        } else if (view == putRedeemableButton && putRedeemArrow.getVisibility() == View.VISIBLE) {
            showAssetMenu(view, 5);
        } else if (view == callRedeemableButton && callRedeemArrow.getVisibility() == View.VISIBLE) {
            showAssetMenu(view, 8);
        } else if (view == submitButton) {
            // Asks for redeem tasks with coinValue as the amount and the gas flag off. An OK
            // result for request 2003 repeats the request with the flag on.
            requestFuturesRedeemPath(symbol, coinValue, false);
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_assets_detail, container, false);
    }

    /**
     * Returns the host activity, used as context for requests, the adapter and popups.
     */
    private android.me.com.appbase.FusionActivity getActivityContext() {
        return getHostActivity();
    }

    /**
     * Signing failed, which a wrong passcode causes: the loading indicator goes and the passcode
     * error is shown.
     */
    private void showError() {
        hideLoading();
        showToastById(com.valnonix.chainge.android.R.string.passcode_error);
    }

    /**
     * Ignores a null selection; otherwise it fetches gas parameters for the chosen sub-asset's
     * chain.
     */
    private void onSubAssetSelected(SubAssetsVo subAsset) {
        if (subAsset != null) {
            loadAddGasParams(subAsset.getChain());
        }
    }

    /**
     * Shows loading first, then requests on an IO thread; the callback runs on the main thread.
     */
    private void loadAddGasParams(String chain) {
        Map<String, Object> params = new HashMap<>();
        params.put("chain", chain);
        showLoading(getActivityContext());
        ApiSubscriber<AddGasParamsModel> subscriber = new ApiSubscriber<>(getActivityContext());
        subscriber.setCallback(new AddGasParamsCallback(this));
        subscriber.setType(AddGasParamsModel.class);
        ApiClient.getInstance(getActivityContext()).create(ApiService.class)
                .getAddGasParams(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Sends symbol, amount and the boolean gas flag. A null coinValue goes out as a null amount.
     * The callback runs on the main thread.
     */
    private void requestFuturesRedeemPath(String symbol, String coinValue, boolean includeGas) {
        showLoading(getActivityContext());
        ApiSubscriber<TransactionTaskVoList> subscriber = new ApiSubscriber<>(getActivityContext());
        Map<String, Object> params = new HashMap<>();
        params.put("symbol", symbol);
        params.put("amount", coinValue);
        params.put("isUseChngForGas", includeGas);
        subscriber.setCallback(new FuturesRedeemTaskCallback(this));
        subscriber.setType(TransactionTaskVoList.class);
        ApiClient.getInstance(getActivityContext()).create(ApiService.class)
                .getFuturesRedeemPath(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Restores the HD wallet from the app's stored wallet password and the given passcode, then
     * signs the tasks in taskVoList, which must be non-null. A null list from the signer ends in
     * showError; otherwise the order is submitted.
     */
    public void signAndSubmit(String password) {
        showLoading(getActivityContext());
        HDWallet wallet = WalletUtils.restoreWallet(FusionApplication.getInstance().getWalletPassword(), password);
        OrderSubmitRequest request = new OrderSubmitRequest();
        // These header fields match the ones onSignedHash sets, so change both together.
        request.setChain("FSN");
        request.setSymbol(symbol);
        request.setOrderType(50);
        request.setTempOrderId(tempOrderId);
        List<TaskVo> taskVoList = this.taskVoList.getTaskVoList();
        List<OrderSubmitItemRequest> signedTasks = TransactionSigner.signTasksNoModel(getActivityContext(), wallet, taskVoList);
        if (signedTasks != null) {
            request.setTaskList(signedTasks);
            submitRedeem(request);
        } else {
            showError();
        }
    }

    private void submitRedeem(OrderSubmitRequest request) {
        // Serializes the order to a JSON body and posts it; the result callback runs on the main
        // thread.
        ApiSubscriber<PaymentResultModel> subscriber = new ApiSubscriber<>(getActivityContext());
        subscriber.setCallback(new FuturesRedeemResultCallback(this));
        subscriber.setType(PaymentResultModel.class);
        ApiClient.getInstance(getActivityContext()).create(ApiService.class)
                .submitFuturesRedeem(JsonUtils.toJsonRequestBody(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        RefreshHandler.logInfo("onActivityResult=========>");
        // After the super call, branches are tested in order. The three send popup branches match
        // on request code and a showing popup, whatever the result code.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1345 && null != sendPopup && sendPopup.isShowing()) {
            // With no data, -1 is the id passed to the popup.
            int id = data != null ? data.getIntExtra(AppStringDecoder.decode(-18264223532237L), -1) : -1;
            sendPopup.openOrderDetails(id);
        } else if (requestCode == 1346 && null != sendPopup && sendPopup.isShowing()) {
            sendPopup.sendAptosUsingChng();
        } else if (requestCode == 1349 && null != sendPopup && sendPopup.isShowing()) {
            sendPopup.sendUsingChng();
        } else if (resultCode == Activity.RESULT_OK && requestCode == 2001) {
            // Request 2001 with an OK result flags the adapter for a restart request.
            if (null != subAssetAdapter) {
                subAssetAdapter.setRestartRequest();
            }
        } else if (Activity.RESULT_OK == resultCode && requestCode == 1006) {
            // Request 1006 with an OK result carries the passcode. An empty passcode leads to no
            // signing.
            String passCode = data.getStringExtra(AppStringDecoder.decode(-162858592519373L));
            if (!TextUtils.isEmpty(passCode)) {
                // hardware wallet: the tasks are signed over NFC
                if (FusionApplication.getInstance().getWalletType() == 4) {
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // Sends the sign-hash command by its ordinal, the passcode as UTF-8 bytes and
                    // the task list as JSON. The reply returns as request 2023, and single-top
                    // reuses an NFCActivity already on top.
                    intent.putExtra(AppStringDecoder.decode(-88731751957709L), CommandType.CMD_SIGN_HASH.ordinal());
                    intent.putExtra(AppStringDecoder.decode(-88766111696077L), passCode.getBytes(StandardCharsets.UTF_8));
                    intent.putExtra(AppStringDecoder.decode(-88783291565261L), JsonUtils.toJsonString(taskVoList.getTaskVoList()));
                    intent.putExtra(AppStringDecoder.decode(-88864895943885L), false);
                    intent.setClass(getActivityContext(), NFCActivity.class);
                    startActivityForResult(intent, 2023);
                } else {
                    signAndSubmit(passCode);
                }
            }
        } else if (Activity.RESULT_OK == resultCode && requestCode == 2003) {
            requestFuturesRedeemPath(symbol, coinValue, true);
        } else if (requestCode == 2023 && data != null) {
            String signedHash = data.getStringExtra(AppStringDecoder.decode(-88933615420621L));
            onSignedHash(signedHash);
        }
    }

    @SuppressWarnings("unchecked")
    private void onSignedHash(String signedHash) {
        OrderSubmitRequest request = new OrderSubmitRequest();
        request.setChain("FSN");
        request.setSymbol(symbol);
        request.setOrderType(50);
        request.setTempOrderId(tempOrderId);
        List<OrderSubmitItemRequest> signedTasks = (List<OrderSubmitItemRequest>) JsonUtils.fromJsonType(signedHash,
                new FuturesRedeemItemListType(this).getType());
        if (signedTasks != null) {
            request.setTaskList(signedTasks);
            submitRedeem(request);
        } else {
            showError();
        }
    }
}
