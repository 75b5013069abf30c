/*
 * Drives a screen for redeeming put or call options. A productType of 14 selects the put path, its
 * labels and order type 20; any other value selects the call path and order type 19. initData
 * reads the option name, product type and symbol from the intent, then loads the matching
 * balances, and applyOptionBalance fills fields and labels from the chosen balance. The confirm
 * button asks the server for a redeem path, and later steps come back through onActivityResult by
 * request code: the stored transactionTaskList is either signed with a restored HD wallet or
 * handed to NFCActivity, and the signed task list is then posted by submitRedeem. Shared fields
 * such as amount, optionName, tempOrderId and transactionTaskList link these steps and are read by
 * the submit methods.
 */
package com.valnonix.chainge.android.activity;

import com.valnonix.chainge.android.api.ApiService;
import app.callback2.ApiSubscriber;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import strings.AppStringDecoder;
import app.util.AppUtils;
import app.util.DateUtils;
import app.util.ImageLoadUtils;
import app.util.JsonUtils;
import app.util.TransactionSigner;
import app.wallet.WalletUtils;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.constants.CommandType;
import com.valnonix.chainge.android.entity.AllowOptionBalanceVo;
import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;
import com.valnonix.chainge.android.entity.OrderSubmitRequest;
import com.valnonix.chainge.android.entity.PaymentResultModel;
import com.valnonix.chainge.android.entity.SolanaAccountModel;
import com.valnonix.chainge.android.entity.TransactionTaskVoList;
import com.valnonix.chainge.android.entity.UserAssets;
import com.valnonix.chainge.android.view.EditTextView;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import wallet.core.jni.HDWallet;
import app.callback2.ApiClient;

/**
 * Listens for clicks itself, and onClick tells the back, keyboard, option-select and confirm views
 * apart by identity.
 */
public class RedeemOptionsActivity extends FusionBaseActivity implements View.OnClickListener {
  private String optionSymbol;
  String optionName;
  private String strikePrice;
  /**
   * Redeemable balance of the chosen option, copied from its balance record; set to null when no
   * balances load.
   */
  String redeemable;
  /**
   * 14 selects put-option behavior throughout; any other value selects call-option behavior,
   * including the default of 0 when the extra is absent.
   */
  int productType;

  private TextView titleView;
  private TextView actionLabel;
  private TextView actionText;
  private LinearLayout keyboardLayout;
  private LinearLayout backLayout;
  private LinearLayout optionSelectLayout;
  private ImageView iconImage;
  private TextView titleText;
  private TextView endDateText;
  private TextView strikePriceText;

  private LinearLayout amountLayout;
  EditTextView amountInput;
  /**
   * Pixel size captured on the first amount change, used to reset the input before any shrinking.
   */
  private float defaultAmountTextSize;
  private TextView subtitleText;
  private TextView decimalText;

  private RelativeLayout confirmButton;

  List<AllowOptionBalanceVo> optionBalances = new ArrayList<>();
  /**
   * Balances from the latest load; they are sent as JSON to the option search screen, which is
   * opened only when this list is non-empty.
   */
  private List<AllowOptionBalanceVo> balanceList = new ArrayList<>();
  /**
   * Both default to 6 until applyOptionBalance copies the chosen option's values; showDecimal is
   * passed to the formatting of the strike price and redeemable labels.
   */
  int decimal = 6;
  private int showDecimal = 6;
  String icon;
  /**
   * Amount read by the confirm checks; when non-empty it must parse as a decimal, as BigDecimal's
   * constructor throws otherwise.
   */
  String amount;
  String tempOrderId;
  /**
   * Tasks for the current redeem; they are signed in submitRedeemWithWallet or sent as JSON to
   * NFCActivity, so this must be non-null before either runs.
   */
  TransactionTaskVoList transactionTaskList;
  /**
   * The intent's bundle, or a new one made on the first click; option-search extras are added into
   * it, so they travel with whatever it already held.
   */
  Bundle extrasBundle;

  /**
   * Reads the amount field rather than any argument; an empty, zero or negative amount keeps the
   * button unclickable with the disabled background.
   */
  private void updateConfirmButton() {
    if (TextUtils.isEmpty(amount) || new BigDecimal(amount).compareTo(BigDecimal.ZERO) <= 0) {
      confirmButton.setClickable(false);
      confirmButton.setBackgroundResource(R.drawable.bg_get_otp_stroke_disable);
    } else {
      confirmButton.setClickable(true);
      confirmButton.setBackgroundResource(R.drawable.bg_get_otp_stroke);
    }
  }

  /**
   * Dropping focus when the keyboard hides lets onAmountFocusChanged restore the unselected
   * styling.
   */
  private void onKeyboardHide(int keyCode, KeyEvent event) {
    amountInput.clearFocus();
  }

  /**
   * With text present, the caret moves to the end on focus so that typing appends.
   */
  private void onAmountFocusChanged(View view, boolean hasFocus) {
    if (hasFocus) {
      amountLayout.setBackgroundResource(R.drawable.bg_swap_amount_selected);
      amountInput.setTextColor(getColor(R.color.edtTextColor));
      if (!TextUtils.isEmpty(amount)) {
        amountInput.setSelection(amountInput.getText().length());
      }
    } else {
      amountLayout.setBackgroundResource(R.drawable.bg_swap_amount_edit);
      amountInput.setTextColor(getColor(R.color.textColor));
    }
  }

  /**
   * hasPassword is false when called from the confirm button and true after request 2003 returns;
   * RedeemOptionPathCallback receives the resulting task list.
   */
  private void queryRedeemOptions(String redeemableAmount, String optionSymbol, boolean hasPassword) {
    showLoadingDialogDefault(this);
    Map<String, Object> stringObjectMap = new HashMap<>();
    stringObjectMap.put(AppStringDecoder.decode(-138729466250445L), redeemableAmount);
    stringObjectMap.put(AppStringDecoder.decode(-138759531021517L), optionSymbol);
    stringObjectMap.put(AppStringDecoder.decode(-138789595792589L), hasPassword);
    ApiSubscriber<TransactionTaskVoList> subscriber = new ApiSubscriber<>(this);
    subscriber.setCallback(new RedeemOptionPathCallback(this));
    subscriber.setType(TransactionTaskVoList.class);
    // The request runs on the IO scheduler and its result is delivered on the Android main thread,
    // so the callback can update views.
    ApiClient.getInstance(this).create(ApiService.class).getRedeemOptionPath(stringObjectMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
  }

  /**
   * Put and call balance loads differ only in endpoint and callback class; initData picks one by
   * productType.
   */
  private void queryPutOptionBalance() {
    showLoadingDialogDefault(this);
    ApiSubscriber<UserAssets> subscriber = new ApiSubscriber<>(this);
    subscriber.setCallback(new PutOptionBalanceCallback(this));
    subscriber.setType(UserAssets.class);
    ApiClient.getInstance(this).create(ApiService.class).getPutOptionBalance().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
  }

  /**
   * Query the call option balance.
   */
  private void queryCallOptionBalance() {
    showLoadingDialogDefault(this);
    ApiSubscriber<UserAssets> subscriber = new ApiSubscriber<>(this);
    subscriber.setCallback(new RedeemOptionsCallback(this));
    subscriber.setType(UserAssets.class);
    ApiClient.getInstance(this).create(ApiService.class).getCallOptionBalance().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
  }

  /**
   * With an option name, only a balance whose name equals it is applied, and if none matches
   * nothing changes; without a name the first balance is used. A null or empty list clears
   * redeemable and the title and shows the default icon.
   */
  final void onOptionBalancesLoaded(List<AllowOptionBalanceVo> balances) {
    this.balanceList = balances;
    if (balanceList != null && balanceList.size() > 0) {
      if (!TextUtils.isEmpty(optionName)) {
        for (AllowOptionBalanceVo optionBalance : balanceList) {
          if (TextUtils.equals(optionBalance.getName(), optionName)) {
            applyOptionBalance(optionBalance);
            break;
          }
        }
      } else {
        applyOptionBalance(balanceList.get(0));
      }
    } else {
      redeemable = null;
      ImageLoadUtils.loadImageSmall(this, null, iconImage, R.drawable.icon_eth);
      titleText.setText(null);
    }
  }

  /**
   * The parameter only gates the shrinking; updateConfirmButton reads the amount field, so that
   * field must already hold the new text for the button state to match.
   */
  final void onAmountChanged(String amount) {
    // Captured only while still 0, so a shrunken size is never taken as the default.
    if (defaultAmountTextSize == 0) {
      defaultAmountTextSize = amountInput.getTextSize();
    }
    // getTextSize reports pixels, hence the pixel unit when restoring.
    amountInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultAmountTextSize);
    updateConfirmButton();
    if (TextUtils.isEmpty(amount)) {
      confirmButton.setClickable(false);
    } else {
      if (amount.length() > 15) {
        // Above 15 characters the text size drops by 2 for every 5 characters, using integer
        // division: 16 characters gives 28 - 3 * 2 = 22, and 20 characters gives 20. At 15 or
        // fewer the field keeps its default size, set back above.
        int textSize = 28 - amount.length() / 5 * 2;
        // This overload uses scaled-pixel units, unlike the restore above.
        amountInput.setTextSize(textSize);
      }
      updateConfirmButton();
    }
  }

  /**
   * Unlike submitRedeem, this shows no loading dialog; RedeemNonceAccountCallback receives the
   * payment result.
   */
  final void submitSolanaNonce(OrderSubmitRequest submitRequest) {
    ApiSubscriber<PaymentResultModel> subscriber = new ApiSubscriber<>(this);
    subscriber.setCallback(new RedeemNonceAccountCallback(this));
    subscriber.setType(PaymentResultModel.class);
    ApiClient.getInstance(this).create(ApiService.class).submitSolanaCreateNonceAccount(JsonUtils.toJsonRequestBody(submitRequest)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
  }

  /**
   * Final submission of the signed task list; RedeemOrderResultCallback receives the payment
   * result.
   */
  private void submitRedeem(OrderSubmitRequest orderSubmitRequest) {
    showLoadingDialogDefault(this);
    ApiSubscriber<PaymentResultModel> subscriber = new ApiSubscriber<>(this);
    subscriber.setCallback(new RedeemOrderResultCallback(this));
    subscriber.setType(PaymentResultModel.class);
    ApiClient.getInstance(this).create(ApiService.class).submitRedeemOption(JsonUtils.toJsonRequestBody(orderSubmitRequest)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
  }

  /**
   * The NFC screen returns the signed items as a JSON array, which is parsed here into
   * OrderSubmitItemRequest entries; if parsing yields null, nothing is sent and the button is left
   * as it was.
   */
  private void submitRedeemFromNfc(String signature) {
    OrderSubmitRequest submitRequest = new OrderSubmitRequest();
    submitRequest.setChain(AppStringDecoder.decode(-139382301279437L));
    submitRequest.setSymbol(optionName);
    // 14 gives order type 20 and any other product type gives 19, the same rule
    // submitRedeemWithWallet uses.
    submitRequest.setOrderType(productType == 14 ? 20 : 19);
    submitRequest.setTempOrderId(tempOrderId);
    List<OrderSubmitItemRequest> orderSubmitItemRequestList = JsonUtils.fromJsonType(signature, new RedeemItemListToken(this).getType());
    if (orderSubmitItemRequestList != null) {
      // Disabling the button before sending stops a second tap from submitting the same order
      // again.
      setConfirmEnabled(false);
      submitRequest.setTaskList(orderSubmitItemRequestList);
      submitRedeem(submitRequest);
    }
  }

  /**
   * Expects a non-null record; later submits use its name as the symbol, and the labels are
   * refilled from it.
   */
  private void applyOptionBalance(AllowOptionBalanceVo symbol) {
    this.icon = symbol.getIcon();
    this.optionName = symbol.getName();
    decimal = symbol.getDecimal();
    showDecimal = symbol.getShowDecimal();
    strikePrice = symbol.getStrikePrice();
    ImageLoadUtils.loadImageSmall(this, icon, iconImage, R.drawable.icon_eth);
    // Title and subtitle show the same text: the redeem wording for put options and the execute
    // wording otherwise, each formatted with the option name.
    String title = productType == 14 ? getString(R.string.redeembody, optionName) : getString(R.string.excut_desc, optionName);
    titleText.setText(title);
    subtitleText.setText(title);
    redeemable = symbol.getRedeemable();
    String maturity = DateUtils.trimToDate(symbol.getEndDate());
    endDateText.setText(maturity);
    strikePriceText.setText(AppStringDecoder.decode(-138712286381261L) + AppUtils.formatDecimalsTruncated(strikePrice, showDecimal));
    String formattedRedeemable = AppUtils.formatDecimalsTruncated(redeemable, showDecimal);
    decimalText.setText(AppStringDecoder.decode(-138720876315853L) + formattedRedeemable);
  }

  /**
   * Sets clickability and the matching background together, without checking the amount.
   */
  final void setConfirmEnabled(boolean enabled) {
    confirmButton.setClickable(enabled);
    confirmButton.setBackgroundResource(enabled ? R.drawable.bg_get_otp_stroke : R.drawable.bg_get_otp_stroke_disable);
  }

  /**
   * Rebuilds the HD wallet from the app's wallet password and the given mnemonic, derives a Solana
   * account and asks for the nonce-account creation path. useNfc is true after request 2004 and
   * false after 12506, and the callback gets the mnemonic, wallet and account for later signing.
   */
  public void createSolanaNonceAccount(String decodedWalletMnemonic, boolean useNfc) {
    HDWallet localWallet = WalletUtils.restoreWallet(FusionApplication.getInstance().getWalletPassword(), decodedWalletMnemonic);
    SolanaAccountModel accountModel = TransactionSigner.createSolanaAccount(localWallet);
    Map<String, Object> nonceRequest = new HashMap<>();
    nonceRequest.put(AppStringDecoder.decode(-139416661017805L), accountModel.getAddress());
    nonceRequest.put(AppStringDecoder.decode(-139451020756173L), accountModel.getAddressList());
    nonceRequest.put(AppStringDecoder.decode(-139536920102093L), useNfc);
    ApiSubscriber<TransactionTaskVoList> subscriber = new ApiSubscriber<>(this);
    subscriber.setCallback(new RedeemOptionsOrderCallback(this, decodedWalletMnemonic, localWallet, accountModel));
    subscriber.setType(TransactionTaskVoList.class);
    ApiClient.getInstance(this).create(ApiService.class).getSolanaCreateNonceAccountPath(JsonUtils.toJsonRequestBody(nonceRequest)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
  }

  public void submitRedeemWithWallet(String decodedWalletMnemonic) {
    HDWallet localWallet = WalletUtils.restoreWallet(FusionApplication.getInstance().getWalletPassword(), decodedWalletMnemonic);
    OrderSubmitRequest submitRequest = new OrderSubmitRequest();
    submitRequest.setChain(AppStringDecoder.decode(-139399481148621L));
    submitRequest.setSymbol(optionName);
    submitRequest.setOrderType(productType == 14 ? 20 : 19);
    submitRequest.setTempOrderId(tempOrderId);

    // Signs every task in transactionTaskList locally with the restored wallet; a null result
    // means nothing is submitted.
    List<OrderSubmitItemRequest> orderSubmitItemRequestList = TransactionSigner.signTasksNoModel(this, localWallet, transactionTaskList.getTaskVoList());
    if (orderSubmitItemRequestList != null) {
      setConfirmEnabled(false);
      submitRequest.setTaskList(orderSubmitItemRequestList);
      submitRedeem(submitRequest);
    }
  }

  @Override
  public void onCreate2(Bundle state) {
    // Views are only looked up here; onRestoreState attaches their listeners and needs these
    // fields to be non-null.
    dismissProgress();
    AppUtils.setStatusBarColor(this, R.color.white, true);
    keyboardLayout = findViewById(R.id.redeem_keyboard);
    backLayout = findViewById(R.id.layout_back);
    titleView = findViewById(R.id.tv_view_title);
    actionLabel = findViewById(R.id.tv_action_label);
    optionSelectLayout = findViewById(R.id.layout_option_select);
    iconImage = findViewById(R.id.img_option_icon);
    titleText = findViewById(R.id.tv_option);
    endDateText = findViewById(R.id.tv_end_date);
    strikePriceText = findViewById(R.id.tv_strike_price);
    amountLayout = findViewById(R.id.layout_amount_input);
    amountInput = findViewById(R.id.edt_amount_input);
    subtitleText = findViewById(R.id.tv_content);
    decimalText = findViewById(R.id.tv_decimal);
    confirmButton = findViewById(R.id.layout_confirm);
    actionText = findViewById(R.id.tv_action);
  }

  @Override
  public void onRestoreState(Bundle savedInstanceState) {
    keyboardLayout.setOnClickListener(this);
    backLayout.setOnClickListener(this);
    optionSelectLayout.setOnClickListener(this);
    confirmButton.setOnClickListener(this);
    amountInput.setOnFocusChangeListener(this::onAmountFocusChanged);
    amountInput.setOnKeyBoardHideListener(this::onKeyboardHide);
    amountInput.addTextChangedListener(new RedeemAmountTextWatcher(this));
  }

  @Override
  public void initData(Bundle state) {
    // Missing extras leave optionName null and productType 0, so the call-option path and the
    // first loaded balance are used.
    extrasBundle = getIntentBundle();
    if (extrasBundle != null) {
      optionName = extrasBundle.getString(AppStringDecoder.decode(-138218365142221L));
      productType = extrasBundle.getInt(AppStringDecoder.decode(-138287084618957L));
      optionSymbol = extrasBundle.getString(AppStringDecoder.decode(-138342919193805L));
    }
    // The titles and labels follow the same productType test as the rest of the screen.
    titleView.setText(productType == 14 ? R.string.title_redeem_put_options : R.string.title_redeem_call_options);
    actionLabel.setText(productType == 14 ? R.string.hint_redeem_put_option : R.string.hint_redeem_call_option);
    actionText.setText(productType != 14 ? R.string.title_redeem_call_options : R.string.title_redeem_put_options);
    if (productType == 14) {
      queryPutOptionBalance();
    } else {
      queryCallOptionBalance();
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    JsonUtils.parseJsonObject(AppStringDecoder.decode(-138858315269325L));
    // Cancelled results, or results without data, are ignored for every request code.
    if (data == null || resultCode != RESULT_OK) {
      return;
    }
    // The returned string goes to NFCActivity for type-4 users, who answer under request 2023; for
    // other users it is used as the mnemonic in submitRedeemWithWallet.
    if (requestCode == 1006) {
      String signature = data.getStringExtra(AppStringDecoder.decode(-162858592519373L));
      if (!TextUtils.isEmpty(signature)) {
        // Users of user type 4 sign the hash through the NFC screen.
        if (FusionApplication.getInstance().getUserType() == 4) {
          Intent nfcIntent = new Intent();
          nfcIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
          nfcIntent.putExtra(AppStringDecoder.decode(-88731751957709L), CommandType.CMD_SIGN_HASH.ordinal());
          nfcIntent.putExtra(AppStringDecoder.decode(-88766111696077L), signature.getBytes(StandardCharsets.UTF_8));
          nfcIntent.putExtra(AppStringDecoder.decode(-88783291565261L), JsonUtils.toJsonString(transactionTaskList.getTaskVoList()));
          nfcIntent.putExtra(AppStringDecoder.decode(-88864895943885L), false);
          nfcIntent.setClass(this, NFCActivity.class);
          startActivityForResult(nfcIntent, 2023);
        } else {
          submitRedeemWithWallet(signature);
        }
      }
    } else if (requestCode == 1003) {
      String result = data.getStringExtra(AppStringDecoder.decode(-178608237593805L));
      // Choosing another option clears the amount before its balance is applied.
      amount = null;
      amountInput.setText(AppStringDecoder.decode(-139253452260557L));
      AllowOptionBalanceVo balance = JsonUtils.fromJsonClass(result, AllowOptionBalanceVo.class);
      applyOptionBalance(balance);
    } else if (requestCode == 12506) {
      String nonce = data.getStringExtra(AppStringDecoder.decode(-162858592519373L));
      if (!TextUtils.isEmpty(nonce)) {
        createSolanaNonceAccount(nonce, false);
      }
    } else if (requestCode == 2003) {
      // Repeats the redeem path query with hasPassword true, reusing the current amount.
      queryRedeemOptions(amount, optionSymbol, true);
    } else if (requestCode == 2004) {
      String nonce = data.getStringExtra(AppStringDecoder.decode(-149969395664077L));
      if (!TextUtils.isEmpty(nonce)) {
        createSolanaNonceAccount(nonce, true);
      }
    } else if (requestCode == 2023) {
      String signature = data.getStringExtra(AppStringDecoder.decode(-88933615420621L));
      submitRedeemFromNfc(signature);
    }
  }

  @Override
  public void onClick(View v) {
    // Created on demand so that the option-search extras have a bundle to go into.
    if (extrasBundle == null) {
      extrasBundle = new Bundle();
    }
    if (v == backLayout) {
      finish();
    } else if (v == keyboardLayout) {
      InputMethodManager imm = (InputMethodManager)getSystemService(InputMethodManager.class);
      // Tapping the keyboard layout hides the soft keyboard and takes focus off the amount input.
      imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
      amountInput.clearFocus();
    } else if (v == optionSelectLayout) {
      // With no balances there is nothing to choose, so a toast is shown and no screen opens.
      if (balanceList == null || balanceList.size() < 1) {
        showToastById(R.string.no_option_match);
        return;
      }
      String title = getString(productType == 14 ? R.string.hint_redeem_put_option : R.string.hint_redeem_call_option);
      Intent itemIntent = new Intent();
      extrasBundle.putString(AppStringDecoder.decode(-146988688360653L), JsonUtils.toJsonString(balanceList));
      extrasBundle.putString(AppStringDecoder.decode(-146851249407181L), title);
      extrasBundle.putInt(AppStringDecoder.decode(-146932853785805L), productType);
      itemIntent.putExtra(AppStringDecoder.decode(-116996931732685L), extrasBundle);
      itemIntent.setClass(this, SearchWriteOptionsTLActivity.class);
      // The selected balance comes back as a JSON record under request 1003.
      startActivityForResult(itemIntent, 1003);
    } else if (v == confirmButton) {
      // An empty or zero amount does nothing here; any other amount reaches the path query with
      // hasPassword false.
      if (TextUtils.isEmpty(amount) || new BigDecimal(amount).compareTo(BigDecimal.ZERO) == 0) {
        return;
      }
      queryRedeemOptions(amount, optionSymbol, false);
    }
  }

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // Inflates the layout whose views onCreate2 looks up.
    setContentView(R.layout.activity_redeem_options);
  }
}
