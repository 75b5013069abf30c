/*
 * Drives a home screen that shows wallet figures, a card status panel, news slides and a
 * horizontal asset list, and launches the app's other screens. Each load method builds an
 * ApiSubscriber, gives it a typed callback object holding this fragment, and runs the
 * Retrofit-style call on the Rx io scheduler with results delivered on the Android main thread.
 * Three tab buttons switch which header underline and content section is visible, and the asset
 * adapter is re-fed after each switch because its mode depends on that visibility. Order
 * submission builds an OrderSubmitRequest from tempOrderId and taskVoListHolder and signs the
 * tasks in one of two ways. A passcode result either goes to NFCActivity for hardware signing,
 * whose JSON reply is parsed and submitted, or is used to restore an HD wallet and sign locally.
 */
package app.trade;

import com.valnonix.chainge.android.R;
import app.util.AppUtils;
import app.util.DateUtils;
import app.util.ImageLoadUtils;
import app.util.JsonUtils;
import app.util.PrefsHelper;
import app.util.TransactionSigner;

import app.popup.MultiAddressPopup;
import app.popup.AssetActionPopup;
import app.popup.DimPopup;
import widget.HardwareShippingPopup;
import app.popup.OrderStatusPopup;
import widget.PendingTaskPopup;
import app.popup.DividerDecoration;
import app.popup.StatisticsPopup;
import app.popup.MessageInputPopup;
import app.popup.HintPopup;

import app.callback2.ApiClient;
import app.api.ChainApiServiceFactory;

import app.callback2.ApiSubscriber;

import listener.FragmentListener;

import app.ui.BaseFragment;

import com.valnonix.chainge.android.refreshlayout.BGARefreshLayoutDelegate;
import com.valnonix.chainge.android.refreshlayout.RefreshViewHolder;

import app.wallet.WalletUtils;

import android.app.Activity;
import android.content.Intent;
import android.me.com.appbase.BaseActivity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.activity.BLPackageActivity;
import com.valnonix.chainge.android.activity.CardManagementActivity;
import com.valnonix.chainge.android.activity.ClaimActivity;
import com.valnonix.chainge.android.activity.DaoDashboardActivity;
import com.valnonix.chainge.android.activity.ExchangeActivity;
import com.valnonix.chainge.android.activity.HardwareShippingActivity;
import com.valnonix.chainge.android.activity.InputPasscodeActivity;
import com.valnonix.chainge.android.activity.ManagerAssetActivity;
import com.valnonix.chainge.android.activity.MessageActivity;
import com.valnonix.chainge.android.activity.NFCActivity;
import com.valnonix.chainge.android.activity.OrderActivity;
import com.valnonix.chainge.android.activity.PayBillNowActivity;
import com.valnonix.chainge.android.activity.PaymentsMainBeforeActivity;
import com.valnonix.chainge.android.activity.PerpetualsActivity;
import com.valnonix.chainge.android.activity.UpdateProfileActivity;
import com.valnonix.chainge.android.activity.VirtualKYCActivity;
import com.valnonix.chainge.android.adapter.AssetListAdapter;
import com.valnonix.chainge.android.constants.CommandType;
import com.valnonix.chainge.android.entity.AppWarningsModel;
import com.valnonix.chainge.android.entity.BaseDataModel;
import com.valnonix.chainge.android.entity.ChainAssetModel;
import com.valnonix.chainge.android.entity.CreditCardDataModel;
import com.valnonix.chainge.android.entity.CreditCardModel;
import com.valnonix.chainge.android.entity.DataModel;
import com.valnonix.chainge.android.entity.DexModel;
import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;
import com.valnonix.chainge.android.entity.OrderSubmitRequest;
import com.valnonix.chainge.android.entity.PaymentResultModel;
import com.valnonix.chainge.android.entity.SlideDataModel;
import com.valnonix.chainge.android.entity.SlideItemModel;
import com.valnonix.chainge.android.entity.SymbolPriceModel;
import com.valnonix.chainge.android.entity.TaskVo;
import com.valnonix.chainge.android.entity.TotalWealthModel;
import com.valnonix.chainge.android.entity.TransactionTaskVoList;
import com.valnonix.chainge.android.entity.UserAssets;
import com.valnonix.chainge.android.entity.VaultModel;
import com.valnonix.chainge.android.entity.WealthAssets;
import com.valnonix.chainge.android.refreshlayout.BGARefreshLayout;
import com.valnonix.chainge.android.view.CircleImageView;
import com.valnonix.chainge.android.view.switchCustom.SwitchView;
import com.valnonix.chainge.android.widget.convenientbanner.ConvenientBanner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import wallet.core.jni.HDWallet;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import com.valnonix.chainge.android.api.ApiService;
import strings.AppStringDecoder;

/**
 * Acts as both the click listener for every tappable view it binds and the delegate of the
 * pull-to-refresh layout, so one onClick and one refresh callback serve the whole screen.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener, BGARefreshLayoutDelegate {

    private TextView daysLeftText;
    private RelativeLayout status9Layout;
    private TextView balanceLabel;
    private TextView statusText;
    private RelativeLayout status3Layout;
    private LinearLayout status8Layout;
    private LinearLayout railoneLayout;
    private LinearLayout status7Layout;
    private RelativeLayout status2Layout;
    private RelativeLayout status1Layout;
    private LinearLayout assetListLayout;
    private ConvenientBanner bannerView;
    /**
     * Package-private so other classes in app.trade can reach it; its delegate is set to this
     * fragment in initRefreshLayout.
     */
    BGARefreshLayout refreshLayout;
    private View section2View;
    private View collapsedView;
    private View section1View;
    private LinearLayout tabAllButton;
    private LinearLayout tabDexButton;
    private LinearLayout tabAssetsButton;
    private TextView unreadBadgeText;
    private LinearLayout messageBadgeLayout;
    private ImageView messageIcon;
    private TextView emptyStateText;
    private TextView totalValueText;
    private LinearLayout headerLayout;
    /**
     * Anchor view for every popup this fragment shows, so popups cannot appear before onCreate2
     * has bound it.
     */
    CircleImageView avatarView;
    /**
     * Copied as is into each OrderSubmitRequest built by submitWithTaskList and sometimesNaive.
     */
    String tempOrderId;
    /**
     * Read by sometimesNaive and by the NFC branch of handleActivityResult without a null check,
     * so it must hold a task list before a 1006 result arrives.
     */
    TransactionTaskVoList taskVoListHolder;
    TextView subtitleText;
    TextView titleText;
    private LinearLayout optionLayoutA;
    private TextView unlockText;
    private RelativeLayout status11Layout;
    private LinearLayout dueLayout;
    private TextView dueBillText;
    private TextView switchAddressText;
    private RelativeLayout status10Layout;
    private TextView payBillText;
    private ImageView manageAssetIcon;
    private TextView orderText;
    private SwitchView assetSwitch;
    private LinearLayout daoLayout;
    private LinearLayout paymentsLayout;
    private LinearLayout claimLayout;
    private LinearLayout perpetualsLayout;
    private LinearLayout exchangeLayout;
    /**
     * Holds the slideList pages for the third tab, while bannerView holds the wealthList pages for
     * the first tab.
     */
    ConvenientBanner convenientBanner;
    /**
     * Sent to PayBillNowActivity together with dueBillValue, but only when dueBillValue passes
     * AppUtils.isValidAmount.
     */
    String dueDateValue;
    String dueBillValue;
    CreditCardModel creditCard;
    /**
     * Read from the host bundle in initData and passed to loadAssets once in onFirstVisible, then
     * reset to false.
     */
    private boolean switchAddress;
    /**
     * Shared across clicks: the perpetuals branch puts dexType 9 into this same Bundle, so that
     * key stays set when the payments or claim branches later attach the bundle.
     */
    private Bundle intentBundle;
    String selectedSymbol;
    private HardwareShippingPopup confirmPasscodeSubmit;
    private OrderStatusPopup showOrderFailedLayout;
    DimPopup dimBackground;
    List<BaseDataModel> slideList;
    /**
     * Created once in initData and handed to bannerView.setPages; buildWealthList clears and
     * refills this same instance, so assigning a new list would leave the banner showing the old
     * one.
     */
    private List<TotalWealthModel> wealthList;
    /**
     * Its order is the order of the adapter rows, which lets scrollToSymbol use a list index as a
     * scroll position.
     */
    List<WealthAssets> assetList;
    /**
     * Loaded from preferences key hideUserAsset with default false; passed to the adapter and to
     * the first wealth entry only.
     */
    boolean hideUserAsset;
    /**
     * When null, buildWealthList uses "0" for all four figures.
     */
    SlideItemModel slideItem;
    private AssetListAdapter assetAdapter;
    private RecyclerView assetRecyclerView;
    AssetActionPopup assetActionPopup;
    private MultiAddressPopup multiAddressPopup;
    StatisticsPopup statisticsPopup;
    boolean signedFlag;
    private MessageInputPopup messageInputPopup;
    /**
     * Set to true when showErrorDialog actually shows its popup.
     */
    boolean dialogShownFlag;
    private HintPopup hintPopup;
    /**
     * Set by both showPromptDialog and showConfirmDialog, so it cannot tell which of the two
     * popups was shown.
     */
    boolean dialogFlag;
    private PendingTaskPopup pendingPopup;
    boolean dialogFlag2;
    /**
     * Last status applied by showRailoneStatus; 0 when it was given a null model.
     */
    private int railoneStatus = 0;

    FragmentListener fragmentListener;
    /**
     * Created at construction with a reference to this fragment, like fragmentListener in the
     * constructor.
     */
    HideAssetCallback hideAssetCallback = new HideAssetCallback(this);

    public HomeFragment() {
        fragmentListener = new TradeFragmentListener(this);
    }

    /**
     * Takes the JSON string returned by NFCActivity under request 2023, parses it into submit
     * items through the type token from OrderSubmitListHolder, and sends the order; if parsing
     * yields null, no request is made and no loading is shown.
     */
    private void submitWithTaskList(String signedRawHash) {
        OrderSubmitRequest orderSubmitRequest = new OrderSubmitRequest();
        // Chain, symbol and order type 31 are the same literals used in sometimesNaive, so both
        // signing paths submit identical order headers.
        orderSubmitRequest.setChain("FSN");
        orderSubmitRequest.setSymbol("XCHNG");
        orderSubmitRequest.setOrderType(31);
        orderSubmitRequest.setTempOrderId(tempOrderId);
        List<OrderSubmitItemRequest> orderItems = (List) JsonUtils.fromJsonType(signedRawHash, new OrderSubmitListHolder(this).getType());

        if (null != orderItems) {
            orderSubmitRequest.setTaskList(orderItems);
            submitOrder(orderSubmitRequest);
        }
    }

    /**
     * Shows the host activity's loading view, then posts the request body built by JsonUtils;
     * SubmitDealCallback receives the response decoded as PaymentResultModel.
     */
    private void submitOrder(OrderSubmitRequest orderSubmitRequest) {
        ((BaseActivity) getHostActivity()).showLoading(getHostActivity());
        ApiSubscriber submitHandler = new ApiSubscriber(getHostActivity());
        submitHandler.setCallback(new SubmitDealCallback(this));
        submitHandler.setType(PaymentResultModel.class);

        // subscribeOn(io) keeps the network call off the main thread and observeOn(mainThread)
        // lets the callback touch views; every load method in this class uses the same pair.
        ApiClient.getInstance(getHostActivity()).create(ApiService.class)
                .submit2021Deal(JsonUtils.toJsonRequestBody(orderSubmitRequest))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(submitHandler);
    }

    /**
     * Runs after a RESULT_OK reply to request 1007 from InputPasscodeActivity; the String response
     * goes to RefreshCallback.
     */
    private void unlockWallet() {
        showLoading(getHostActivity());
        ApiSubscriber unlockHandler = new ApiSubscriber(getHostActivity());
        unlockHandler.setCallback(new RefreshCallback(this));
        unlockHandler.setType(String.class);

        ApiClient.getInstance(getHostActivity()).create(ApiService.class)
                .unlock()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(unlockHandler);
    }

    /**
     * Called with false from initData and true from pull-to-refresh; the flag travels to
     * WarningCheckCallback, and setToastEnabled(true) is also used by loadAssets.
     */
    private void checkBalance(boolean switchAddress) {
        ApiSubscriber checkHandler = new ApiSubscriber(getHostActivity());
        checkHandler.setCallback(new WarningCheckCallback(this, switchAddress));
        checkHandler.setToastEnabled(true);
        checkHandler.setType(AppWarningsModel.class);
        ApiClient.getInstance(getHostActivity()).create(ApiService.class)
                .checkBalance()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(checkHandler);
    }

    /**
     * Package-private so other classes in app.trade can call it. Statuses 0 to 11 each show
     * exactly one layout, with 1, 2, 4, 5 and 6 sharing status2Layout; any other value hides all
     * of them. For example, status 5 shows only status2Layout and status 3 shows only
     * status3Layout.
     */
    final void showRailoneStatus(CreditCardModel creditCardModel) {
        // A null model is treated as status 0, which shows status1Layout.
        railoneStatus = (null != creditCardModel ? creditCardModel.getRailoneStatus() : 0);
        status1Layout.setVisibility(railoneStatus == 0 ? View.VISIBLE : View.GONE);
        status2Layout.setVisibility((railoneStatus == 1 || railoneStatus == 2 || railoneStatus == 4 || railoneStatus == 5 || railoneStatus == 6) ? View.VISIBLE : View.GONE);
        status7Layout.setVisibility(railoneStatus == 7 ? View.VISIBLE : View.GONE);
        status8Layout.setVisibility(railoneStatus == 8 ? View.VISIBLE : View.GONE);
        status9Layout.setVisibility(railoneStatus == 9 ? View.VISIBLE : View.GONE);
        status10Layout.setVisibility(railoneStatus == 10 ? View.VISIBLE : View.GONE);
        status11Layout.setVisibility(railoneStatus == 11 ? View.VISIBLE : View.GONE);
        status3Layout.setVisibility(railoneStatus == 3 ? View.VISIBLE : View.GONE);
        // Set on every call whatever the status, so the text is ready if status3Layout becomes
        // visible.
        statusText.setText(getStringRes(R.string.kycWasFailed));
        String deadlineTime = null != creditCardModel ? creditCardModel.getDueDate() : null;
        // A null or unparseable due date leaves daysLeftText and dueBillText holding whatever an
        // earlier call put there.
        if (null != DateUtils.parseDate(deadlineTime)) {
            if (railoneStatus == 9) {
                // The day count comes from DateUtils.daysBetween over the due date and the current
                // time string and is formatted into cardTerminateDay; only status 9 shows it.
                int days = DateUtils.daysBetween(deadlineTime, DateUtils.getNowString());
                daysLeftText.setText(getResString(R.string.cardTerminateDay, String.valueOf(days)));
            } else if (railoneStatus == 10) {
                // For status 10 the due date is cut to its date part by DateUtils.trimToDate.
                dueBillText.setText(DateUtils.trimToDate(deadlineTime));
            }
        }

    }

    /**
     * The force flag is sent in the request as "force" and also given to AssetBalanceCallback;
     * onFirstVisible passes switchAddress and pull-to-refresh passes true.
     */
    private void loadAssets(boolean force) {
        Map<String, Object> params = new HashMap<>();
        params.put("force", force);

        ApiSubscriber priceHandler = new ApiSubscriber(getHostActivity());
        priceHandler.setCallback(new AssetBalanceCallback(this, force));
        priceHandler.setToastEnabled(true);
        priceHandler.setType(UserAssets.class);
        ApiClient.getInstance(getHostActivity()).create(ApiService.class)
                .getBalance(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(priceHandler);
    }

    /**
     * Sends an empty parameter map; the DexModel response goes to DexAssetsCacheCallback.
     */
    private void loadDexAssets() {
        HashMap<String, Object> params = new HashMap<>();

        ApiSubscriber priceHandler = new ApiSubscriber(getHostActivity());
        priceHandler.setCallback(new DexAssetsCacheCallback(this));
        priceHandler.setType(DexModel.class);
        ApiClient.getInstance(getHostActivity()).create(ApiService.class).getDexAssets(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(priceHandler);
    }

    /**
     * Called from initData and from each pull-to-refresh; NewsListCallback receives a DataModel.
     */
    private void loadNews() {
        ApiSubscriber blockchainHandler = new ApiSubscriber(getHostActivity());
        blockchainHandler.setCallback(new NewsListCallback(this));
        blockchainHandler.setType(DataModel.class);

        ApiClient.getInstance(getHostActivity()).create(ApiService.class)
                .getNews()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(blockchainHandler);
    }

    /**
     * Reached only through onPendingConfirmed when pendingPopup is confirmed; ToastMessageCallback
     * receives the raw String.
     */
    private void loadPhoneAndTwitterAssets() {
        ApiSubscriber blockchainHandler = new ApiSubscriber(getHostActivity());
        blockchainHandler.setCallback(new ToastMessageCallback(this));
        blockchainHandler.setType(String.class);

        ApiClient.getInstance(getHostActivity()).create(ApiService.class)
                .getPhoneAndTwitterAssets()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(blockchainHandler);
    }

    /**
     * Uses ChainApiServiceFactory's default service instead of ApiClient, so it may target a
     * different service from most loads here; initData requests "NEXA".
     */
    private void loadPrice(String symbol) {
        Map<String, Object> params = new HashMap<>();
        params.put("symbol", symbol);

        ApiSubscriber blockchainHandler = new ApiSubscriber(getHostActivity());
        blockchainHandler.setCallback(new SymbolPriceCallback(this));
        blockchainHandler.setType(SymbolPriceModel.class);

        ChainApiServiceFactory.getInstance(getHostActivity()).createDefaultService()
                .getPrice(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(blockchainHandler);
    }

    /**
     * Package-private so other classes in app.trade can trigger it; the SlideDataModel result goes
     * to SlideDataCallback.
     */
    final void loadSlideData() {
        ApiSubscriber blockchainHandler = new ApiSubscriber(getHostActivity());
        blockchainHandler.setCallback(new SlideDataCallback(this));
        blockchainHandler.setType(SlideDataModel.class);

        ApiClient.getInstance(getHostActivity()).create(ApiService.class)
                .getSlideData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(blockchainHandler);
    }

    /**
     * Called on first visibility, on every Dex tab click and on every pull-to-refresh, so the card
     * panel is re-fetched each time.
     */
    final void loadCreditCardStatus() {
        ApiSubscriber blockchainHandler = new ApiSubscriber(getHostActivity());
        blockchainHandler.setCallback(new CreditCardStatusCallback(this));
        blockchainHandler.setType(CreditCardDataModel.class);

        ApiClient.getInstance(getHostActivity()).create(ApiService.class)
                .getStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(blockchainHandler);
    }

    /**
     * Runs once from initData; ChainAssetCallback receives a ChainAssetModel.
     */
    private void loadChain() {
        ApiSubscriber blockchainHandler = new ApiSubscriber(getHostActivity());
        blockchainHandler.setCallback(new ChainAssetCallback(this));
        blockchainHandler.setType(ChainAssetModel.class);

        ApiClient.getInstance(getHostActivity())
                .create(ApiService.class)
                .getChain()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(blockchainHandler);
    }

    /**
     * Like loadPrice, goes through ChainApiServiceFactory's default service; VaultCallback
     * receives a VaultModel.
     */
    private void loadVaultAddress() {
        ApiSubscriber blockchainHandler = new ApiSubscriber(getHostActivity());
        blockchainHandler.setCallback(new VaultCallback(this));
        blockchainHandler.setType(VaultModel.class);
        ChainApiServiceFactory.getInstance(getHostActivity()).createDefaultService()
                .getVaultAddress()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(blockchainHandler);
    }

    /**
     * Compares each asset name with TextUtils.equals, so a null symbol matches a null name. For
     * names [A, B, C] and symbol B it scrolls to position 1; a null or empty assetList does
     * nothing.
     */
    final void scrollToSymbol(String select_symbol) {
        if (null != assetList && assetList.size() > 0) {
            for (int i = 0; i < assetList.size(); i++) {
                if (TextUtils.equals(assetList.get(i).getName(), select_symbol)) {
                    assetRecyclerView.smoothScrollToPosition(i);
                }
            }
        }
    }

    /**
     * Must run after refreshLayout is bound in onCreate2; pull-down then calls
     * onBGARefreshLayoutBeginRefreshing on this fragment.
     */
    private void initRefreshLayout() {
        refreshLayout.setDelegate(this);
        RefreshViewHolder refreshViewHolder = new RefreshViewHolder(getHostActivity(), false);
        refreshViewHolder.setBackgroundColorRes(R.color.refresh_background);
        refreshViewHolder.setLoadingTextRes(R.mipmap.bga_refresh_stickiness);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    /**
     * Public entry that fetches the deal path task list; the flag is sent as isUseChngForGas. A
     * 2001 result passes true and refreshAfterSubmit passes false, and TaskListCallback receives
     * the TransactionTaskVoList.
     */
    public void onRefreshRequest(boolean useChngForGas) {
        Map<String, Object> params = new HashMap<>();
        params.put("isUseChngForGas", useChngForGas);

        ApiSubscriber callback = new ApiSubscriber(getHostActivity());
        callback.setCallback(new TaskListCallback(this));
        callback.setType(TransactionTaskVoList.class);

        ApiClient.getInstance(getHostActivity()).create(ApiService.class).get2021DealPath(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Dispatches on view identity in one else-if chain, so each click runs at most one branch; a
     * view not listed falls through with no action.
     */
    @Override
    public void onClick(View v) {
        Intent openIntent = new Intent();
        // initData stores whatever getIntentBundle returns, which may be null, so the bundle is
        // created here before any branch puts it into an Intent.
        if (null == intentBundle) intentBundle = new Bundle();

        if (v == avatarView) {
            openIntent.setClass(getHostActivity(), UpdateProfileActivity.class);
            launchActivity(openIntent);
        } else if (v == headerLayout) {
            if (null == multiAddressPopup) multiAddressPopup = new MultiAddressPopup(getHostActivity());
            multiAddressPopup.showPopup(headerLayout);
        } else if (v == messageIcon || v == messageBadgeLayout) {
            openIntent.setClass(getHostActivity(), MessageActivity.class);
            launchActivity(openIntent);
        } else if (v == tabAssetsButton) {
            section1View.setVisibility(View.VISIBLE);
            collapsedView.setVisibility(View.GONE);
            section2View.setVisibility(View.GONE);
            bannerView.setVisibility(View.VISIBLE);
            assetListLayout.setVisibility(View.GONE);
            convenientBanner.setVisibility(View.GONE);
            // Must come after the visibility changes, because refreshAssetAdapter picks its mode
            // from collapsedView's visibility.
            refreshAssetAdapter();
        } else if (v == tabDexButton) {
            section1View.setVisibility(View.GONE);
            collapsedView.setVisibility(View.VISIBLE);
            section2View.setVisibility(View.GONE);
            bannerView.setVisibility(View.GONE);
            assetListLayout.setVisibility(View.VISIBLE);
            convenientBanner.setVisibility(View.GONE);
            // Only the Dex tab re-fetches the card status when selected.
            loadCreditCardStatus();
            refreshAssetAdapter();
        } else if (v == tabAllButton) {
            section1View.setVisibility(View.GONE);
            collapsedView.setVisibility(View.GONE);
            section2View.setVisibility(View.VISIBLE);
            bannerView.setVisibility(View.GONE);
            assetListLayout.setVisibility(View.GONE);
            convenientBanner.setVisibility(View.VISIBLE);
            refreshAssetAdapter();
        } else if (v == status1Layout) {
            openIntent.setClass(getHostActivity(), BLPackageActivity.class);
            launchActivity(openIntent);
        } else if (v == balanceLabel || v == payBillText || v == switchAddressText) {
            if (AppUtils.isValidAmount(dueBillValue)) {
                Bundle bundle = new Bundle();
                bundle.putString(AppStringDecoder.decode(-117744256042189L),dueBillValue);
                bundle.putString(AppStringDecoder.decode(-117804385584333L),dueDateValue);
                openIntent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
                openIntent.setClass(getHostActivity(), PayBillNowActivity.class);
                launchActivity(openIntent);
            }
        } else if (v == railoneLayout || v == optionLayoutA || v == dueLayout) {
            openIntent.setClass(getHostActivity(), CardManagementActivity.class);
            launchActivity(openIntent);
        } else if (v == unlockText) {
            Intent inputPasscodeIntent = new Intent();
            inputPasscodeIntent.setClass(getHostActivity(), InputPasscodeActivity.class);
            // The RESULT_OK reply is handled under 1007 in handleActivityResult and starts
            // unlockWallet.
            startActivityForResult(inputPasscodeIntent, 1007);
        } else if (v == status3Layout) {
            openIntent.setClass(getHostActivity(), VirtualKYCActivity.class);
            launchActivity(openIntent);
        } else if (v == exchangeLayout) {
            openIntent.setClass(getHostActivity(), ExchangeActivity.class);
            launchActivity(openIntent);
        } else if (v == perpetualsLayout) {
            // Puts dexType 9 into the shared intentBundle before attaching it.
            intentBundle.putInt("dexType", 9);
            openIntent.putExtra(AppStringDecoder.decode(-116996931732685L), intentBundle);
            openIntent.setClass(getHostActivity(), PerpetualsActivity.class);
            launchActivity(openIntent);
        } else if (v == paymentsLayout) {
            openIntent.putExtra(AppStringDecoder.decode(-116996931732685L), intentBundle);
            openIntent.setClass(getHostActivity(), PaymentsMainBeforeActivity.class);
            launchActivity(openIntent);
        } else if (v == claimLayout) {
            openIntent.putExtra(AppStringDecoder.decode(-116996931732685L), intentBundle);
            openIntent.setClass(getHostActivity(), ClaimActivity.class);
            launchActivity(openIntent);
        } else if (v == daoLayout) {
            openIntent.setClass(getHostActivity(), DaoDashboardActivity.class);
            launchActivity(openIntent);
        } else if (v == manageAssetIcon) {
            Intent intent = new Intent();
            intent.setClass(getHostActivity(), ManagerAssetActivity.class);
            // A RESULT_OK answer under 1004 carries the selected symbol, which is stored and
            // scrolled to.
            startActivityForResult(intent, 1004);
        } else if (v == orderText) {
            openIntent.setClass(getHostActivity(), OrderActivity.class);
            launchActivity(openIntent);
        }
    }

    /**
     * Restores an HDWallet from the stored wallet data with the given password and signs the held
     * tasks through TransactionSigner.signTasksNoModel. The order header matches
     * submitWithTaskList, and a null signing result sends nothing. Used for every wallet type
     * except 4 after a 1006 passcode result.
     */
    public void sometimesNaive(String password) {
        HDWallet hdWallet = WalletUtils.restoreWallet(FusionApplication.getInstance().getWalletData(), password);

        OrderSubmitRequest orderSubmitRequest = new OrderSubmitRequest();
        orderSubmitRequest.setChain("FSN");
        orderSubmitRequest.setSymbol("XCHNG");
        orderSubmitRequest.setOrderType(31);
        orderSubmitRequest.setTempOrderId(tempOrderId);

        List<TaskVo> taskVoList = taskVoListHolder.getTaskVoList();
        List<OrderSubmitItemRequest> orderItems = TransactionSigner.signTasksNoModel(getHostActivity(), hdWallet, taskVoList);

        if (null != orderItems) {
            orderSubmitRequest.setTaskList(orderItems);
            submitOrder(orderSubmitRequest);
        }
    }

    /**
     * Package-private; mode 1 is passed only while the Dex tab's collapsedView is visible,
     * otherwise 0, along with the current assetList and hide flag.
     */
    final void refreshAssetAdapter() {
        assetAdapter.setData(assetList, collapsedView.getVisibility() == View.VISIBLE ? 1 : 0, hideUserAsset);
    }

    /**
     * Confirm action wired to pendingPopup in initListeners.
     */
    private void onPendingConfirmed() {
        loadPhoneAndTwitterAssets();
    }

    /**
     * Package-private; refills the banner list with four entries indexed 1 to 4: wallet balance,
     * aggregated liquidity, total value locked and daily trading volume. Only the first entry
     * carries the hide flag, and its total is also stored in FusionApplication. With slideItem
     * null, all four values are "0".
     */
    final void buildWealthList(boolean hideUserAsset) {
        if (null != wealthList) wealthList.clear();

        String totalAssets = null != slideItem ? slideItem.getTotalBalance() : "0";
        FusionApplication.getInstance().setTotalBalance(totalAssets);
        TotalWealthModel totalWealthModel1 = new TotalWealthModel();
        totalWealthModel1.setIndex(1);
        totalWealthModel1.setTitle(getStringRes(R.string.walletBalance));
        totalWealthModel1.setUsdValue(totalAssets);
        totalWealthModel1.setHideAsset(hideUserAsset);
        // wealthList is created in initData, so this method relies on initData having run first.
        wealthList.add(totalWealthModel1);

        String aggregatedAssets = null != slideItem ? slideItem.getAggregatedLiquidity() : "0";
        TotalWealthModel wealthModel2 = new TotalWealthModel();
        wealthModel2.setIndex(2);
        wealthModel2.setTitle(getStringRes(R.string.aggregatedLiquiditya));
        wealthModel2.setUsdValue(aggregatedAssets);
        wealthList.add(wealthModel2);

        String permabondRemainder = null != slideItem ? slideItem.getTotalValueLocked() : "0";
        TotalWealthModel usdtModel = new TotalWealthModel();
        usdtModel.setIndex(3);
        usdtModel.setTitle(getStringRes(R.string.cumulativeTradingVolume));
        usdtModel.setUsdValue(permabondRemainder);
        wealthList.add(usdtModel);

        String change24H = null != slideItem ? slideItem.getTradingVolumeDaily() : "0";
        TotalWealthModel wealthModel = new TotalWealthModel();
        wealthModel.setIndex(4);
        wealthModel.setTitle(getStringRes(R.string.tradingVolume));
        wealthModel.setUsdValue(change24H);
        wealthList.add(wealthModel);

        // Tells the banner that the list it already holds has changed, since no new list is passed
        // to it.
        bannerView.notifyDataSetChanged();
    }

    /**
     * Package-private; reads the unread count string from FusionApplication. For "7" the badge
     * shows 7, for "150" it shows 99+, and for an empty string or "0" the plain icon shows
     * instead.
     */
    final void updateMessageBadge() {
        String unreadCount = FusionApplication.getInstance().getUnreadCount();
        if (!TextUtils.isEmpty(unreadCount) && Integer.parseInt(unreadCount) > 0) {
            messageIcon.setVisibility(View.GONE);
            messageBadgeLayout.setVisibility(View.VISIBLE);
            unreadBadgeText.setText(Integer.parseInt(unreadCount) > 99 ? "99+" : unreadCount);
        } else {
            messageBadgeLayout.setVisibility(View.GONE);
            messageIcon.setVisibility(View.VISIBLE);
        }
    }

    private View findViewRes(int id) {
        return findViewById(id);
    }

    /**
     * Fragment.isVisible is true only while the fragment is added, not hidden and its view is
     * shown, so every popup helper below does nothing while the screen is off view.
     */
    private boolean isFromResumeCheck() {
        return isVisible();
    }

    /**
     * Does nothing if the popup is already showing, so repeated errors neither stack nor overwrite
     * the message.
     */
    final void showErrorDialog(int messageId, String title) {
        if (isFromResumeCheck()) {
            if (null == hintPopup) hintPopup = new HintPopup(getHostActivity());
            if (!hintPopup.isShowing()) {
                hintPopup.setMessage(messageId, title);
                hintPopup.showAtBottom(avatarView);
                dialogShownFlag = true;
            }
        }
    }

    /**
     * Sets signedFlag only when the popup was actually shown.
     */
    final void showTip(String title) {
        if (isFromResumeCheck()) {
            if (null == messageInputPopup)
                messageInputPopup = new MessageInputPopup(getHostActivity());
            if (!messageInputPopup.isShowing()) {
                messageInputPopup.setText(title);
                messageInputPopup.show(avatarView);
                signedFlag = true;
            }
        }
    }

    /**
     * Shown from onFirstVisible for wallet type 1, with the plsCreateExpert hint.
     */
    final void showDefaultTip() {
        if (isFromResumeCheck()) {
            if (null == messageInputPopup)
                messageInputPopup = new MessageInputPopup(getHostActivity());
            if (!messageInputPopup.isShowing()) {
                messageInputPopup.setHint(getStringRes(R.string.plsCreateExpert));
                messageInputPopup.show(avatarView);
            }
        }
    }

    /**
     * The index is handed to the popup as its type before showing.
     */
    final void showPromptDialog(int index) {
        if (isFromResumeCheck()) {
            if (null == pendingPopup)
                pendingPopup = new PendingTaskPopup(getHostActivity());
            if (!pendingPopup.isShowing()) {
                pendingPopup.setType(index);
                pendingPopup.show(avatarView);
                dialogFlag = true;
            }
        }
    }

    /**
     * Has no isShowing check, so each call updates the order id and shows again.
     */
    final void showPopup(int orderId) {
        if (isFromResumeCheck()) {
            if (null == showOrderFailedLayout)
                showOrderFailedLayout = new OrderStatusPopup(getHostActivity());
            showOrderFailedLayout.setOrderId(orderId);
            showOrderFailedLayout.show(avatarView);
        }
    }

    /**
     * Like showPopup, shows without an isShowing check.
     */
    final void showSelector() {
        if (isFromResumeCheck()) {
            if (null == dimBackground)
                dimBackground = new DimPopup(getHostActivity());
            dimBackground.show(avatarView);
        }
    }

    /**
     * Its confirm button leads to showHardwareShipping through the listener set in initListeners.
     */
    final void showConfirmDialog() {
        if (isFromResumeCheck()) {
            if (null == confirmPasscodeSubmit)
                confirmPasscodeSubmit = new HardwareShippingPopup(getHostActivity());
            if (!confirmPasscodeSubmit.isShowing()) {
                confirmPasscodeSubmit.show(avatarView);
                dialogFlag = true;
            }
        }
    }

    /**
     * Listener action of dimBackground: shows loading and refetches the task list with
     * isUseChngForGas false.
     */
    private void refreshAfterSubmit() {
        ((BaseActivity) getHostActivity()).showLoading(getHostActivity());
        onRefreshRequest(false);
    }

    private void showHardwareShipping() {
        Intent intent = new Intent();
        // Passes a single boolean extra set to true to HardwareShippingActivity.
        intent.putExtra(AppStringDecoder.decode(-90058896852173L), true);
        intent.setClass(getHostActivity(), HardwareShippingActivity.class);
        launchActivity(intent);
    }

    /**
     * Handles results only when data is non-null and the result is RESULT_OK, so cancelled or
     * empty replies are ignored for every request code. The 1006 passcode reply leads either to
     * NFC signing under 2023 or to local signing, and 2023 then submits the signed list.
     */
    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        super.handleActivityResult(requestCode, resultCode, data);

        if (null != data && resultCode == Activity.RESULT_OK) {
            if (requestCode == 1006) {
                String passCode = data.getStringExtra(AppStringDecoder.decode(-162858592519373L));
                // An empty passcode stops the flow silently.
                if (!TextUtils.isEmpty(passCode)) {
                    int walletSource = FusionApplication.getInstance().getWalletType();
                    // Wallet type 4 signs the tasks through NFCActivity
                    if (walletSource == 4) {
                        Intent intent = new Intent();
                        // SINGLE_TOP lets an NFCActivity already at the top receive this intent
                        // rather than stacking a new one.
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra(AppStringDecoder.decode(-88731751957709L), CommandType.CMD_SIGN_HASH.ordinal());
                        // The passcode goes to NFCActivity as UTF-8 bytes and the tasks as a JSON
                        // string, alongside the CMD_SIGN_HASH ordinal.
                        intent.putExtra(AppStringDecoder.decode(-88766111696077L), passCode.getBytes(StandardCharsets.UTF_8));
                        intent.putExtra(AppStringDecoder.decode(-88783291565261L), JsonUtils.toJsonString(taskVoListHolder.getTaskVoList()));
                        intent.putExtra(AppStringDecoder.decode(-88864895943885L), false);
                        intent.setClass(getHostActivity(), NFCActivity.class);
                        startActivityForResult(intent, 2023);
                    } else {
                        sometimesNaive(passCode);
                    }
                }
            } else if (requestCode == 2001) {
                // A 2001 reply refetches the task list with isUseChngForGas true.
                onRefreshRequest(true);
            } else if (requestCode == 1004) {
                selectedSymbol = data.getStringExtra(AppStringDecoder.decode(-97540729881805L));
                scrollToSymbol(selectedSymbol);
            } else if (requestCode == 1007) {
                unlockWallet();
            } else if (requestCode == 2023) {
                String signedRawHash = data.getStringExtra(AppStringDecoder.decode(-88933615420621L));
                submitWithTaskList(signedRawHash);
            }
        }
    }

    /**
     * Loads the avatar and display name, labels the wallet mode, fetches assets and the badge.
     * Wallet type 2 is labelled expert, 4 hardware, and any other value, type 1 included,
     * beginner.
     */
    @Override
    public void onFirstVisible() {
        loadCreditCardStatus();

        ImageLoadUtils.loadImageMedium((BaseActivity) getHostActivity(), FusionApplication.getInstance().getAvatarUrl(), avatarView, R.drawable.avatar_placeholder);
        totalValueText.setText(FusionApplication.getInstance().getDisplayName());

        int walletSource = FusionApplication.getInstance().getWalletType();
        String labelText = getStringRes(
                walletSource == 2 ? R.string.expert_mode : (walletSource == 4 ? R.string.hardware_mode : R.string.beginner_mode)
        );
        emptyStateText.setText(labelText);

        loadAssets(switchAddress);
        // Reset after use so any later call loads assets without the switch flag.
        switchAddress = false;

        updateMessageBadge();

        // Only wallet type 1 gets the default tip popup.
        if (walletSource == 1) showDefaultTip();
    }

    /**
     * Binds every view from the inflated home_fragment layout and builds the adapter and all
     * popups; initListeners and initData dereference these fields, so this must run before them.
     */
    @Override
    public void onCreate2(Bundle savedInstanceState) {
        avatarView = (CircleImageView) findViewRes(R.id.img_user_avatar);
        headerLayout = (LinearLayout) findViewRes(R.id.layout_user_name);
        totalValueText = (TextView) findViewRes(R.id.tv_user_name);
        emptyStateText = (TextView) findViewRes(R.id.tv_user_wallet_mode);
        messageIcon = (ImageView) findViewRes(R.id.img_notice_normal);
        messageBadgeLayout = (LinearLayout) findViewRes(R.id.img_notice_number);
        unreadBadgeText = (TextView) findViewRes(R.id.tv_notice_size);
        tabAssetsButton = (LinearLayout) findViewRes(R.id.tab_pulse);
        section1View = findViewRes(R.id.layout_pulse_line);
        tabDexButton = (LinearLayout) findViewRes(R.id.tab_credit_card);
        collapsedView = findViewRes(R.id.layout_credit_card_line);
        tabAllButton = (LinearLayout) findViewRes(R.id.tab_news);
        section2View = findViewRes(R.id.layout_new_line);
        refreshLayout = (BGARefreshLayout) findViewRes(R.id.bga_refresh_layout);
        bannerView = (ConvenientBanner) findViewRes(R.id.convenient_banner_pulse);
        assetListLayout = (LinearLayout) findViewRes(R.id.layout_credit_card);
        status1Layout = (RelativeLayout) findViewRes(R.id.layout_no_credit_card);
        status2Layout = (RelativeLayout) findViewRes(R.id.layout_credit_card_pending);
        status7Layout = (LinearLayout) findViewRes(R.id.layout_open_credit_card);
        railoneLayout = (LinearLayout) findViewRes(R.id.layout_card_manage);
        status8Layout = (LinearLayout) findViewRes(R.id.layout_credit_card_terminated);
        statusText = (TextView) findViewRes(R.id.tv_rejected_cause);
        status3Layout = (RelativeLayout) findViewRes(R.id.layout_credit_card_rejected);
        balanceLabel = (TextView) findViewRes(R.id.tv_pay_now);
        status9Layout = (RelativeLayout) findViewRes(R.id.layout_credit_card_week_terminate);
        daysLeftText = (TextView) findViewRes(R.id.tv_terminate_card_day);
        payBillText = (TextView) findViewRes(R.id.tv_pay_the_bill);
        optionLayoutA = (LinearLayout) findViewRes(R.id.layout_card_manage_terminate);
        status10Layout = (RelativeLayout) findViewRes(R.id.layout_credit_card_unpaid_bill);
        switchAddressText = (TextView) findViewRes(R.id.tv_unpaid_bill);
        dueBillText = (TextView) findViewRes(R.id.tv_due_date);
        dueLayout = (LinearLayout) findViewRes(R.id.layout_card_manage_unpaid_bill);
        status11Layout = (RelativeLayout) findViewRes(R.id.relative_card_freeze);
        unlockText = (TextView) findViewRes(R.id.tv_unfreeze);
        titleText = (TextView) findViewRes(R.id.tv_visa_balance);
        subtitleText = (TextView) findViewRes(R.id.tv_visa_end_no);
        convenientBanner = (ConvenientBanner) findViewRes(R.id.convenient_banner_news);
        exchangeLayout = (LinearLayout) findViewRes(R.id.lay_swap);
        perpetualsLayout = (LinearLayout) findViewRes(R.id.lay_perpetuals);
        paymentsLayout = (LinearLayout) findViewRes(R.id.lay_transaction);
        claimLayout = (LinearLayout) findViewRes(R.id.lay_earn);
        daoLayout = (LinearLayout) findViewRes(R.id.lay_dao);
        assetSwitch = (SwitchView) findViewRes(R.id.switch_asset_order);
        orderText = (TextView) findViewRes(R.id.tv_activity);
        manageAssetIcon = (ImageView) findViewRes(R.id.img_asset_search);
        assetRecyclerView = (RecyclerView) findViewRes(R.id.recycle_token);
        assetAdapter = new AssetListAdapter(getHostActivity());
        // A horizontal LinearLayoutManager makes the token list scroll sideways.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getHostActivity(), RecyclerView.HORIZONTAL, false);
        assetRecyclerView.setLayoutManager(layoutManager);
        assetRecyclerView.setItemAnimator(new DefaultItemAnimator());
        assetRecyclerView.addItemDecoration(new DividerDecoration(getHostActivity(), 0, 5,
                ContextCompat.getColor(getHostActivity(), R.color.bar_light)));
        assetRecyclerView.setAdapter(assetAdapter);
        // Popups are built here eagerly, so the null checks in the show helpers only matter if
        // those helpers run before this method.
        dimBackground = new DimPopup(getHostActivity());
        showOrderFailedLayout = new OrderStatusPopup(getHostActivity());
        pendingPopup = new PendingTaskPopup(getHostActivity());
        confirmPasscodeSubmit = new HardwareShippingPopup(getHostActivity());
        messageInputPopup = new MessageInputPopup(getHostActivity());
        hintPopup = new HintPopup(getHostActivity());
        statisticsPopup = new StatisticsPopup(getHostActivity());
        assetActionPopup = new AssetActionPopup(getHostActivity());
        multiAddressPopup = new MultiAddressPopup(getHostActivity());

        // Called last, after refreshLayout has been bound above.
        initRefreshLayout();
    }

    /**
     * Starts four independent requests at once with no ordering between them: forced assets,
     * balance check with the switch flag true, card status and news.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        loadAssets(true);
        checkBalance(true);
        loadCreditCardStatus();
        loadNews();
    }

    /**
     * Wires every clickable view to onClick and connects popup actions; it needs the views and
     * popups created in onCreate2.
     */
    @Override
    public void initListeners(Bundle savedInstanceState) {
        avatarView.setOnClickListener(this);
        headerLayout.setOnClickListener(this);
        messageIcon.setOnClickListener(this);
        messageBadgeLayout.setOnClickListener(this);
        tabAssetsButton.setOnClickListener(this);
        tabDexButton.setOnClickListener(this);
        tabAllButton.setOnClickListener(this);
        exchangeLayout.setOnClickListener(this);
        perpetualsLayout.setOnClickListener(this);
        paymentsLayout.setOnClickListener(this);
        claimLayout.setOnClickListener(this);
        daoLayout.setOnClickListener(this);
        status1Layout.setOnClickListener(this);
        balanceLabel.setOnClickListener(this);
        payBillText.setOnClickListener(this);
        switchAddressText.setOnClickListener(this);
        railoneLayout.setOnClickListener(this);
        optionLayoutA.setOnClickListener(this);
        dueLayout.setOnClickListener(this);
        status3Layout.setOnClickListener(this);
        unlockText.setOnClickListener(this);
        manageAssetIcon.setOnClickListener(this);
        orderText.setOnClickListener(this);
        assetAdapter.setListener(new HomeAssetListCallback(this));
        // The lambdas capture this local reference to call the private handlers
        // refreshAfterSubmit, onPendingConfirmed and showHardwareShipping.
        HomeFragment fragment = this;
        dimBackground.setListener(() -> fragment.refreshAfterSubmit());

        pendingPopup.setOnConfirmListener(() -> fragment.onPendingConfirmed());

        confirmPasscodeSubmit.setOnConfirmListener(() -> fragment.showHardwareShipping());

        messageInputPopup.setCallback(new ExpertReadyCallback(this));
    }

    /**
     * Creates wealthList and slideList before passing them to the banners, which keep these exact
     * instances, then starts six startup requests.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        hideUserAsset = PrefsHelper.getInstance(getHostActivity()).getBoolean("hideUserAsset", false);
        intentBundle = getIntentBundle();

        // Without a host bundle the switch flag stays false.
        if (null != intentBundle) switchAddress = intentBundle.getBoolean(AppStringDecoder.decode(-104288123503821L), false);

        wealthList = new ArrayList<>();
        slideList = new ArrayList<>();
        bannerView.setPages(new AssetItemViewHolderFactory(this), wealthList)
                .setPageIndicator(new int[]{R.drawable.ic_banner_dot_selected, R.drawable.ic_banner_dot_normal});
        convenientBanner.setPages(new AssetViewHolderFactory(this), slideList)
                .setPageIndicator(new int[]{R.drawable.ic_banner_dot_selected, R.drawable.ic_banner_dot_normal});

        // Startup price request for the literal symbol NEXA.
        loadPrice("NEXA");
        checkBalance(false);
        loadNews();
        loadDexAssets();
        loadChain();
        loadVaultAddress();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
    }

    /**
     * Inflates without attaching to the container; onCreate2 then looks up its views in this
     * layout.
     */
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.home_fragment, container, false);
    }

    /**
     * Returning false declines load-more, so only pull-down refresh triggers requests.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        return false;
    }
}
