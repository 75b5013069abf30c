/*
 * Transfer amount popup. The max button fills the input with maxAmount. A submit tap or
 * submitWithGas reads the input and, if it is a non-zero decimal, posts a transfer request with an
 * encrypted validation string; the two paths differ only in the isUseChngForGas flag. A
 * TransferRouteCallback handles the response using this popup's context.
 */
package app.popup;

import com.valnonix.chainge.android.api.ApiService;
import app.callback2.ApiSubscriber;
import app.util.LogUtils;
import app.util.JsonUtils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valnonix.chainge.android.entity.TransactionTaskVoList;

import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

import sollator.Sollator;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import app.callback2.ApiClient;
import app.util.AppUtils;

public class TransferAmountPopup extends PopupWindow implements View.OnClickListener {

    /**
     * Package-visible because TransferRouteCallback starts activities from it.
     */
    Context context;

    private EditText amountInput;
    private TextView maxButton;
    private LinearLayout submitButton;
    private ImageView closeButton;

    private String chain;
    private String symbol;
    private String maxAmount;
    private String toAddress;
    private int decimals;

    /**
     * Set by the max button and by a submit tap; submitWithGas reads the input instead.
     */
    private String amount;

    /**
     * Shrinks the input font for long amounts. Above 15 characters the size is 28 - 2 * (length /
     * 5). For example, 20 characters give 28 - 8 = 20 and 27 characters give 18. Fifteen or fewer
     * get 28 back.
     */
    private void adjustTextSize(String amount) {
        if (amount.length() > 15) {
            int amountSize = amount.length() / 5;
            int textSize = 28 - amountSize * 2;
            amountInput.setTextSize(textSize);
        } else {
            amountInput.setTextSize(28);
        }
    }

    /**
     * Validation joins the symbol, the amount shifted by decimals and the recipient with
     * underscores before encryption, while value keeps the typed amount. Subscribing on io and
     * observing on the main thread lets the callback start activities. Any exception while
     * building the request is printed and nothing is sent.
     */
    private void submitTransfer(String chain, String symbol, String toAddress, String amount, boolean isUseChngForGas) {
        try {
            String validationStr = symbol + "_" + AppUtils.shiftDecimalUp(amount, decimals) + "_" + toAddress;
            ApiSubscriber<TransactionTaskVoList> rxSubscriber = new ApiSubscriber<TransactionTaskVoList>(context);
            Map<String, Object> map = new HashMap<>();
            map.put("chain", chain);
            map.put("symbol", symbol);
            map.put("toAddress", toAddress);
            map.put("value", amount);
            map.put("isUseChngForGas", isUseChngForGas);
            map.put("validation", Sollator.pubKeyEncrypt(validationStr, Sollator.getRsaPublicKeyStr()));
            rxSubscriber.setCallback(new TransferRouteCallback(this, chain, symbol, amount, toAddress));
            rxSubscriber.setType(TransactionTaskVoList.class);
            ApiClient.getInstance(context).create(ApiService.class).getWrapList(JsonUtils.toJsonRequestBody(map))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(rxSubscriber);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void submitWithGas() {
        LogUtils.log("onActivityResult=========>");
        String amount = this.amountInput.getText().toString();
        // Empty input sends nothing, and the text must parse as a decimal for the BigDecimal
        // constructor.
        if (!TextUtils.isEmpty(amount)) {
            BigDecimal value = new BigDecimal(amount);
            // compareTo ignores scale, so "0" and "0.00" both count as zero and send nothing.
            if (value.compareTo(BigDecimal.ZERO) != 0) {
                submitTransfer(chain, symbol, toAddress, amount, true);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == closeButton) { // 关闭弹窗
            dismiss();
        } else if (v == maxButton) {
            amount = maxAmount;
            amountInput.setText(amount);
            adjustTextSize(amount);
        } else if (v == this.submitButton && !TextUtils.isEmpty(this.amount = this.amountInput.getText().toString())) {
            BigDecimal value = new BigDecimal(this.amount);
            if (value.compareTo(BigDecimal.ZERO) != 0) {
                submitTransfer(chain, symbol, toAddress, amount, false);
            }
        }
    }
}
