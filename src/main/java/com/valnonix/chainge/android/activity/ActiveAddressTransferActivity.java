/*
 * Collects a six-digit PIN on an on-screen keypad and uses it to sign and submit a pending
 * transfer order. Order details and a JSON task list arrive in the intent bundle. Each key press
 * updates pinInput and redraws the PIN dots. When the sixth digit arrives, the PIN and the stored
 * encrypted mnemonic are used to restore an HD wallet. A restored wallet signs the tasks, and the
 * signed order is posted to one of two endpoints chosen by orderType. A failed restore shows the
 * error layout and clears the PIN.
 */
package com.valnonix.chainge.android.activity;

import app.ui.ViewInjectAnnotation;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import rx.schedulers.Schedulers;
import app.wallet.WalletUtils;
import rx.android.schedulers.AndroidSchedulers;
import app.callback2.ApiClient;
import strings.AppStringDecoder;
import app.callback2.ApiSubscriber;
import app.util.JsonUtils;
import app.util.AppUtils;
import app.util.TransactionSigner;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;
import com.valnonix.chainge.android.entity.OrderSubmitRequest;
import com.valnonix.chainge.android.entity.PaymentResultModel;
import com.valnonix.chainge.android.entity.TransactionTaskVoList;

import java.util.ArrayList;
import java.util.List;

import wallet.core.jni.HDWallet;
import com.valnonix.chainge.android.api.ApiService;

public class ActiveAddressTransferActivity extends FusionBaseActivity
    implements View.OnClickListener {
  @ViewInjectAnnotation(R.id.digitButton1)
  private Button digitButton1;

  @ViewInjectAnnotation(R.id.digitButton2)
  private Button digitButton2;

  @ViewInjectAnnotation(R.id.digitButton3)
  private Button digitButton3;

  @ViewInjectAnnotation(R.id.digitButton4)
  private Button digitButton4;

  @ViewInjectAnnotation(R.id.digitButton5)
  private Button digitButton5;

  @ViewInjectAnnotation(R.id.digitButton6)
  private Button digitButton6;

  @ViewInjectAnnotation(R.id.digitButton7)
  private Button digitButton7;

  @ViewInjectAnnotation(R.id.digitButton8)
  private Button digitButton8;

  @ViewInjectAnnotation(R.id.digitButton9)
  private Button digitButton9;

  @ViewInjectAnnotation(R.id.hintButton)
  private LinearLayout hintButton;

  @ViewInjectAnnotation(R.id.deleteButton)
  private Button deleteButton;

  @ViewInjectAnnotation(R.id.digitButton10)
  private Button digitButton10;
  /**
   * Not injected by annotation; onCreate2 assigns it, so onCreate2 must run before onRestoreState
   * registers its click listener.
   */
  private LinearLayout backLayout;

  private ImageView pinDot1;
  private ImageView pinDot2;
  private ImageView pinDot3;
  private ImageView pinDot4;
  private ImageView pinDot5;
  private ImageView pinDot6;

  /**
   * The order matters: onCreate2 adds dots 1 to 6 in sequence, and refreshPinDots lights dot i
   * when i is less than the PIN length.
   */
  private List<ImageView> pinDots = new ArrayList<ImageView>();
  /**
   * Holds at most six characters, because onClick stops appending digits at six and a failed
   * restore empties it.
   */
  private StringBuilder pinInput = new StringBuilder();

  @ViewInjectAnnotation(R.id.errorLayout)
  private LinearLayout errorLayout;
  /**
   * These are filled from the intent bundle in initData and stay null if no bundle was passed.
   */
  private String tempOrderId;
  /**
   * Defaults to 0 when absent; a value of 1 sends the signed order to the Aptos token endpoint
   * instead of the generic one.
   */
  private int orderType;
  private String chain;
  private String symbol;
  /**
   * Parsed only when the bundle carries a non-empty task string; submitWithWallet reads it, so it
   * must be set before a full PIN is entered.
   */
  private TransactionTaskVoList taskVoList;

  /**
   * Serializes the request to a JSON body, runs the network call on the IO scheduler and delivers
   * the result on the main thread to TransferResultCallback.
   */
  private void submitOrder2(OrderSubmitRequest orderSubmitRequest) {
    ApiSubscriber<PaymentResultModel> submitSubscriber =
            new ApiSubscriber<>(ActiveAddressTransferActivity.this);
    submitSubscriber.setCallback(new TransferResultCallback(ActiveAddressTransferActivity.this));
    submitSubscriber.setType(PaymentResultModel.class);
    ApiClient.getInstance(ActiveAddressTransferActivity.this).create(ApiService.class)
            .submitOrder(JsonUtils.toJsonRequestBody(orderSubmitRequest))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(submitSubscriber);
  }

  /**
   * Handles one keypad event: the delete token drops the last character, and any other key is
   * appended. For example, "12345" plus "6" reaches length 6 and triggers the wallet restore.
   */
  private void onPinKey(String key) {
    if (errorLayout.getVisibility() == View.VISIBLE) {
      errorLayout.setVisibility(View.INVISIBLE);
    }
    if (TextUtils.equals(AppStringDecoder.decode(-18693720261837L), key)) {
      // Deleting on an empty PIN does nothing, so repeated presses cannot underflow.
      if (pinInput.length() > 0) {
        pinInput.deleteCharAt(pinInput.length() - 1);
      }
    } else {
      pinInput.append(key);
    }
    refreshPinDots();
    // The restore runs only at exactly six digits, once per completed PIN.
    if (pinInput.length() == 6) {
      HDWallet wallet = WalletUtils.restoreWallet(
              FusionApplication.getInstance().getEncryptMnemonic(),
              pinInput.toString());
      // A null wallet is treated as a wrong PIN: the error shows and the PIN is reset, so the user
      // starts over.
      if (wallet != null) {
        submitWithWallet(wallet);
      } else {
        errorLayout.setVisibility(View.VISIBLE);
        pinInput.setLength(0);
        refreshPinDots();
      }
    }
  }

  /**
   * Redraws all six dots from the current PIN length; with two digits entered, dots 0 and 1 show
   * as inputted and dots 2 to 5 as empty.
   */
  private void refreshPinDots() {
    for (int i = 0; i < pinDots.size(); i++) {
      ImageView iv = pinDots.get(i);
      iv.setImageResource(i < pinInput.length() ? R.drawable.shape_dot_inputted :
              R.drawable.shape_dot_normal);
    }
  }

  /**
   * Uses the same pipeline as submitOrder2, but posts to the Aptos activation endpoint and reports
   * to TransferFinishCallback.
   */
  public void submitAptosTokenOrder(OrderSubmitRequest orderSubmitRequest) {
    ApiSubscriber<PaymentResultModel> submitSubscriber =
            new ApiSubscriber<>(this);
    submitSubscriber.setCallback(new TransferFinishCallback(this));
    submitSubscriber.setType(PaymentResultModel.class);
    ApiClient.getInstance(this).create(ApiService.class)
            .submitAptosTokenActive(JsonUtils.toJsonRequestBody(orderSubmitRequest))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(submitSubscriber);
  }

  /**
   * Builds the order from the intent fields and signs every task with the restored wallet before
   * choosing the endpoint.
   */
  public void submitWithWallet(HDWallet wallet) {
    OrderSubmitRequest request = new OrderSubmitRequest();
    request.setChain(chain);
    request.setSymbol(symbol);
    request.setOrderType(orderType == 1 ? '1' : 1);
    request.setTempOrderId(tempOrderId);
    List<OrderSubmitItemRequest> items =
            TransactionSigner.signTasksNoModel(this, wallet,
                    taskVoList.getTaskVoList());
    // When signing yields null nothing is sent, and the PIN stays at six characters, so digits are
    // ignored until the delete key is pressed.
    if (items != null) {
      request.setTaskList(items);
      if (orderType == 1) {
        submitAptosTokenOrder(request);
      } else {
        submitOrder2(request);
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_active_address);
  }

  @Override
  public void onCreate2(Bundle savedInstanceState) {
    dismissProgress();
    AppUtils.setStatusBarColor(this, R.color.background_default_color, true);
    backLayout = (LinearLayout) findViewById(R.id.backLayout);
    pinDot1 = (ImageView) findViewById(R.id.pinDot1);
    pinDots.add(pinDot1);
    pinDot2 = (ImageView) findViewById(R.id.pinDot2);
    pinDots.add(pinDot2);
    pinDot3 = (ImageView) findViewById(R.id.pinDot3);
    pinDots.add(pinDot3);
    pinDot4 = (ImageView) findViewById(R.id.pinDot4);
    pinDots.add(pinDot4);
    pinDot5 = (ImageView) findViewById(R.id.pinDot5);
    pinDots.add(pinDot5);
    pinDot6 = (ImageView) findViewById(R.id.pinDot6);
    pinDots.add(pinDot6);
  }

  @Override
  public void onRestoreState(Bundle savedInstanceState) {
    backLayout.setOnClickListener(this);
    digitButton10.setOnClickListener(this);
    digitButton9.setOnClickListener(this);
    digitButton8.setOnClickListener(this);
    digitButton7.setOnClickListener(this);
    digitButton6.setOnClickListener(this);
    digitButton5.setOnClickListener(this);
    digitButton4.setOnClickListener(this);
    digitButton3.setOnClickListener(this);
    digitButton2.setOnClickListener(this);
    digitButton1.setOnClickListener(this);
    deleteButton.setOnClickListener(this);
    hintButton.setOnClickListener(this);
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    // The delete button is hidden; hintButton plays the delete role instead.
    deleteButton.setText(AppStringDecoder.decode(-18436022224077L));
    deleteButton.setVisibility(View.INVISIBLE);
    Bundle bundle = getIntentBundle();
    if (bundle != null) {
      String taskVo = bundle.getString(AppStringDecoder.decode(-18444612158669L));
      tempOrderId = bundle.getString(AppStringDecoder.decode(-18539101439181L));
      chain = bundle.getString(AppStringDecoder.decode(-18577756144845L));
      symbol = bundle.getString(AppStringDecoder.decode(-18603525948621L));
      orderType = bundle.getInt(AppStringDecoder.decode(-18633590719693L), 0);
      if (!TextUtils.isEmpty(taskVo)) {
        taskVoList = JsonUtils.fromJsonClass(
                taskVo, TransactionTaskVoList.class);
      }
    }
  }

  @Override
  public void onClick(View v) {
    if (v == backLayout) {
      finish();
    } else if (v == hintButton) {
      // This layout acts as the delete key of the PIN pad
      onPinKey(AppStringDecoder.decode(-18693720261837L));
    } else if (v == digitButton10
            || v == digitButton9
            || v == digitButton8
            || v == digitButton7
            || v == digitButton6
            || v == digitButton5
            || v == digitButton4
            || v == digitButton3
            || v == digitButton2
            || v == digitButton1) {
      // Extra digits are ignored once six are entered, for example while a submission is in
      // flight. The delete branch above is not blocked.
      if (pinInput.length() == 6) return;
      // The digit value comes from the button's label text, so the layout labels define what is
      // appended.
      onPinKey(((Button) v).getText().toString());
    }
  }
}
