/*
 * Hosts the app's four-tab main screen plus a centre scan button, and turns scan results into
 * follow-up actions. Tab clicks, including the initial one made from initData, go through onClick,
 * which marks the tab selected, sets its font and shows the matching fragment via switchPage. Scan
 * results arrive as EventBus events between onStart and onDestroy. They are stripped of a prefix
 * and passed to dispatchScanResult, which either opens another activity with a Bundle or starts a
 * network request whose result goes to a callback on the main thread.
 */
package com.valnonix.chainge.android.activity;

import com.valnonix.chainge.android.R;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.entity.EventBusModel;
import com.valnonix.chainge.android.entity.InboxModel;
import com.valnonix.chainge.android.entity.UserInfoModel;

import rx.schedulers.Schedulers;
import app.callback2.ApiSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import com.valnonix.chainge.android.api.ApiService;
import strings.AppStringDecoder;
import app.tracking.Tracker;
import app.tracking.EventBuilder;
import app.ui.ChainConfig;
import app.ui.FragmentSwitchKt;
import app.util.JsonUtils;
import app.trade.BankFragment;
import app.trade.ContactListFragment;
import app.trade.HomeFragment;
import app.trade.ProfileFragment;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import app.callback2.ApiClient;
import app.util.AppUtils;

public class MainActivity
  extends FusionBaseActivity
  implements View.OnClickListener
{
  /**
   * Starts at -1, which matches none of the ids 1 to 4 set in initData, so the first switchPage
   * call always shows its fragment.
   */
  private int currentPageId = -1;
  private RelativeLayout scanButton;
  private boolean startOnScanTab = false;
  private boolean pendingFlag;
  private TextView firstTab;
  private TextView secondTab;
  private TextView thirdTab;
  private TextView fourthTab;
  private Tracker router;
  private Typeface selectedTypeface;
  private Typeface unselectedTypeface;
  private ChainConfig homePage;
  private ChainConfig secondPage;
  private ChainConfig thirdPage;
  private ChainConfig firstPage;
  private View selectedTabView;
  
  // The scanned payload is split into an action followed by its arguments.
  private void dispatchScanResult(String scanResult)
  {
    // Null or empty results are dropped before splitting.
    if (TextUtils.isEmpty(scanResult)) {
      return;
    }
    String[] parts = scanResult.split(AppStringDecoder.decode(-96557182371021L));
    // Every action reads parts[1], so at least two fields are required; an unrecognised action
    // falls through all branches and does nothing.
    if (parts.length < 2) {
      return;
    }
    String action = parts[0];
    Intent intent = new Intent();
    Bundle bundle = new Bundle();
    if (TextUtils.equals(action, AppStringDecoder.decode(-96570067272909L))) {
      addFriendFromQrCode(parts[1]);
    } else if (TextUtils.equals(action, AppStringDecoder.decode(-96591542109389L))) {
      // This branch reads parts[1] to parts[3], so it needs four fields; the intent built above is
      // used only here.
      if (parts.length < 4) {
        return;
      }
      bundle.putString(AppStringDecoder.decode(-125393592796365L), parts[2]);
      bundle.putBoolean(AppStringDecoder.decode(-96638786749645L), true);
      bundle.putBoolean(AppStringDecoder.decode(-96707506226381L), true);
      bundle.putString(AppStringDecoder.decode(-125273333712077L), parts[

        3]);
      bundle.putString(AppStringDecoder.decode(-125342053188813L), parts[1]);
      intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
      intent.setClass(this, PaymentsMainActivity.class);
      startActivity(intent);
    } else if (TextUtils.equals(action, AppStringDecoder.decode(-96969499231437L))) {
      // The amount in parts[2] must be non-empty and strictly positive: "0" or "-1" are ignored,
      // while "1.5" opens ClaimTipActivity with the action, parts[1] and the original amount text.
      if (parts.length < 3) {
        return;
      }
      String amountText = parts[2];
      if (!TextUtils.isEmpty(amountText)) {
        BigDecimal amount = new BigDecimal(amountText);
        if (amount.compareTo(BigDecimal.ZERO) > 0)
        {


          bundle.putString(AppStringDecoder.decode(-39391167661261L), action);
          bundle.putString(AppStringDecoder.decode(-39434117334221L), parts[1]);
          bundle.putString(AppStringDecoder.decode(-39502836810957L), amountText);
          openActivityWithBundle(ClaimTipActivity.class, bundle);
        }
      }
    } else if (TextUtils.equals(action, AppStringDecoder.decode(-97214312367309L))) {

      String id = parts[1];
      requestAppInfo(id);
    } else if (TextUtils.equals(action, AppStringDecoder.decode(-97235787203789L))) {
      String codeID = parts[1];
      bundle.putString(AppStringDecoder.decode(-54290409211085L), codeID);
      bundle.putBoolean(AppStringDecoder.decode(-54346243785933L), true);
      openActivityWithBundle(DecryptPhraseActivity.class, bundle);
    }
  }
  
  /**
   * Clears the previous tab's selected state so at most one tab is selected at a time.
   */
  private void selectTab(View view)
  {
    if (selectedTabView != null) {
      selectedTabView.setSelected(false);
    }
    view.setSelected(true);
    selectedTabView = view;
  }
  
  private void switchPage(ChainConfig fragment)
  {
    // Showing is skipped when the fragment reports trading enabled or is already current, so
    // clicking the active tab again does not re-show it.
    if ((!fragment.isTradingEnabled()) && (currentPageId != fragment.getPageId()))
    {
      FragmentSwitchKt.showFragment(this, fragment);
      currentPageId = fragment.getPageId();
    }
  }
  
  /**
   * Gives the clicked tab the selected typeface and every other tab the unselected one; both
   * typefaces must already be loaded by initParams.
   */
  private void updateTabFonts(View clicked)
  {
    firstTab.setTypeface(clicked.getId() == R.id.tv_navbar_first ? selectedTypeface :
    

      unselectedTypeface);
    secondTab.setTypeface(clicked.getId() == R.id.tv_navbar_second ? selectedTypeface :
    

      unselectedTypeface);
    thirdTab.setTypeface(clicked.getId() == R.id.tv_navbar_threed ? selectedTypeface :
    

      unselectedTypeface);
    fourthTab.setTypeface(clicked.getId() == R.id.tv_navbar_four ? selectedTypeface :
    

      unselectedTypeface);
  }
  
  private void openScanPage()
  {
    Bundle bundle = new Bundle();
    bundle.putInt(AppStringDecoder.decode(-143956441449677L), 1);
    bundle.putBoolean(AppStringDecoder.decode(-143999391122637L), true);
    openActivityWithBundle(ScanActivity.class, bundle);
  }
  
  /**
   * Shows the loading dialog, then posts the key as a JSON request body on the IO scheduler;
   * MainUserInfoCallback receives the UserInfoModel on the main thread.
   */
  private void requestAppInfo(String key)
  {
    showLoadingDialogDefault(this);
    ApiSubscriber<UserInfoModel> subscriber = new ApiSubscriber<>(this);
    Map<String, Object> requestMap = new HashMap<>();
    requestMap.put(AppStringDecoder.decode(-97497780208845L), key);
    subscriber.setCallback(new MainUserInfoCallback(this));
    subscriber.setType(UserInfoModel.class);
    ApiClient.getInstance(this).create(ApiService.class).checkInitAppInfo(JsonUtils.toJsonRequestBody(requestMap))

      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(subscriber);
  }
  

  /**
   * Works like requestAppInfo, but the map is passed to the service as-is rather than wrapped in a
   * JSON body, and InboxResultCallback handles the InboxModel result.
   */
  private void addFriendFromQrCode(String dataString)
  {
    showLoadingDialogDefault(this);
    Map<String, Object> requestMap = new HashMap<>();
    requestMap.put(AppStringDecoder.decode(-97450535568589L), dataString);
    ApiSubscriber<InboxModel> subscriber = new ApiSubscriber<>(this);
    subscriber.setCallback(new InboxResultCallback(this));
    subscriber.setType(InboxModel.class);
    ApiClient.getInstance(this)

      .create(ApiService.class).addUserFriendByQrCode(requestMap).subscribeOn(Schedulers.io())

      .observeOn(AndroidSchedulers.mainThread())

      .subscribe(subscriber);
  }
  
  @Override
  public void initParams(Bundle bundle)
  {
    firstTab = ((TextView)findViewById(R.id.tv_navbar_first));
    secondTab = ((TextView)findViewById(R.id.tv_navbar_second));
    thirdTab = ((TextView)findViewById(R.id.tv_navbar_threed));
    fourthTab = ((TextView)findViewById(R.id.tv_navbar_four));
    scanButton = ((RelativeLayout)findViewById(R.id.rela_navbar_middle));
    // All four tabs and the scan button share this activity as click listener, and onClick tells
    // them apart by identity.
    for (View tab : new View[] { firstTab, secondTab, thirdTab, fourthTab, scanButton }) {
      tab.setOnClickListener(this);
    }
    hideBackButton();
    selectedTypeface = Typeface.createFromAsset(getAssets(), AppStringDecoder.decode(-95470555645133L));
    unselectedTypeface = Typeface.createFromAsset(getAssets(), AppStringDecoder.decode(-95565044925645L));
    router = FusionApplication.getInstance().getTracker();
    homePage = new HomeFragment();
    secondPage = new BankFragment();
    thirdPage = new ContactListFragment();
    // The fragments are only created here, so initData, which assigns their page ids, depends on
    // this method having run first.
    firstPage = new ProfileFragment();
  }
  
  @Override
  public void initData(Bundle bundle)
  {
    // Page ids 1 to 4 are what switchPage compares with currentPageId to detect a repeat click.
    FusionApplication.getInstance().setDataLoaded(true);
    homePage.setPageId(1);
    homePage.setSignedFlag(getIntentBundle());
    secondPage.setPageId(2);
    thirdPage.setPageId(3);
    firstPage.setPageId(4);
    Bundle intentBundle = getIntentBundle();
    if (intentBundle != null) {
      startOnScanTab = intentBundle.getBoolean(AppStringDecoder.decode(-95663829173453L), false);

      pendingFlag = intentBundle.getBoolean(AppStringDecoder.decode(-95728253682893L), false);
    }
    // All four fragments are handed to the container before a tab is clicked, so the click below
    // only has to show one of them.
    FragmentSwitchKt.switchFragment(this, R.id.fl_container, 0, homePage, secondPage, thirdPage, firstPage);
    // pendingFlag takes priority: with both extras true, the third tab opens. Otherwise
    // startOnScanTab picks the fourth tab, and the default is the first tab.
    if (pendingFlag) {
      onClick(thirdTab);
    } else {
      onClick(startOnScanTab ? fourthTab : firstTab);
    }
  }
  
  @Override
  public void onClick(View v)
  {
    if (v == firstTab) {
      AppUtils.setStatusBarColor(this, R.color.status_bar_main, true);

      selectTab(v);
      updateTabFonts(v);
      switchPage(homePage);
    } else if (v == secondTab) {
      AppUtils.setStatusBarColor(this, R.color.white, true);

      selectTab(v);
      updateTabFonts(v);
      switchPage(secondPage);
      ((BankFragment)secondPage).refreshChart();
    } else if (v == thirdTab) {
      AppUtils.setStatusBarColor(this, R.color.white, true);

      selectTab(v);
      updateTabFonts(v);
      switchPage(thirdPage);
    } else if (v == fourthTab) {
      AppUtils.setStatusBarColor(this, R.color.status_bar_main, true);

      selectTab(v);
      updateTabFonts(v);
      switchPage(firstPage);
    } else if (v == scanButton) {
      // The scan click is logged both to the app tracker and to StatService before any permission
      // check, so it is counted even when permission is then refused.
      router.send(new EventBuilder()
        .setCategory(AppStringDecoder.decode(-95766908388557L))

        .setAction(AppStringDecoder.decode(-95805563094221L))

        .setLabel(AppStringDecoder.decode(-95831332897997L))

        .setNonInteraction(true).build());

      StatService.onEvent(this, AppStringDecoder.decode(-95882872505549L), AppStringDecoder.decode(-95934412113101L));
      String[] permissions = { AppStringDecoder.decode(-95985951720653L) };
      // If permission is not yet held, the scan page opens later from onRequestPermissionsResult,
      // which checks request code 33.
      if (!AppUtils.requestPermissions(this, 33, permissions)) {
        return;
      }
      openScanPage();
    }
  }
  

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // The tab views looked up in initParams come from this layout.
    setContentView(R.layout.activity_main);
    dismissProgress();
  }
  
  @Override
  protected void onDestroy()
  {
    // This pairs with the registration in onStart; the isRegistered check avoids unregistering an
    // activity that was never registered.
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
    super.onDestroy();
  }
  
  @Subscribe(threadMode=ThreadMode.MAIN)
  public void onMessageEvent(EventBusModel eventBusModel)
  {
    if (eventBusModel == null) {
      return;
    }
    String scanResult = eventBusModel.getScanResult();
    // Only scan type 1 results starting with the expected prefix are handled, and the prefix
    // length is removed before dispatching.
    if ((eventBusModel.getScanType() == 1) && (!TextUtils.isEmpty(scanResult)) && (

      (scanResult.startsWith(AppStringDecoder.decode(-106109189637325L)))))
    {

      int prefixLength = AppStringDecoder.decode(-106109189637325L).length();
      dispatchScanResult(scanResult.substring(prefixLength));
    } else {
      eventBusModel.getSourceFlag();
    }
  }
  
  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
  {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    
    // Android reports a granted permission as 0, so any non-zero entry means at least one refusal;
    // a toast is shown and neither request code is processed.
    if (!AppUtils.isAllZero(grantResults)) {
      showToastById(R.string.toast_not_permission);
      return;
    }
    if (requestCode == 33) {
      openScanPage();
    } else if ((requestCode == 32) && (firstPage != null)) {
      firstPage.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }
  
  @Override
  protected void onStart()
  {
    super.onStart();
    // onStart can run many times over the activity's life, and the guard keeps EventBus from
    // registering it twice.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }
  
  @Override
  public void onBackPressed()
  {
    // The back button exits the app instead of using the default back behaviour.
    exitApp();
  }
}
