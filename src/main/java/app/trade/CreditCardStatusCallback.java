/*
 * Applies a credit-card status response to the home screen. It stores the card and derives the
 * due-bill and due-date values, then passes the card, possibly null, to showRailoneStatus. Only
 * when a card exists and its railone status is not 8 does it write the available amount and a
 * shortened card number into the title and subtitle. Failure only logs.
 */
package app.trade;

import app.callback2.ResultCallback;

import app.util.LogUtils;
import app.util.JsonUtils;

import android.text.TextUtils;

import com.valnonix.chainge.android.entity.CreditCardDataModel;
import app.util.AppUtils;

class CreditCardStatusCallback implements ResultCallback<CreditCardDataModel> {
    final HomeFragment owner;
    CreditCardStatusCallback(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(CreditCardDataModel cardData) {
        this.owner.creditCard = cardData.getCreditCard();
        // With no card, both the due bill and the due date fall back to the string "0".
        this.owner.dueBillValue = this.owner.creditCard != null ? this.owner.creditCard.getDueBills() : "0";
        this.owner.dueDateValue = this.owner.creditCard != null ? this.owner.creditCard.getDueDate() : "0";
        this.owner.showRailoneStatus(this.owner.creditCard);
        // With no card or status 8, the title and subtitle keep whatever they showed before.
        if (this.owner.creditCard != null && this.owner.creditCard.getRailoneStatus() != 8) {
            this.owner.titleText.setText("$" + AppUtils.formatMoney(this.owner.creditCard.getAvailableAmount()));
            // A null, empty or eight-or-fewer-character number is shown unchanged; a 16-character
            // number shows only its first 8.
            String cardNumber = this.owner.creditCard.getCardNumber();
            // Show at most the first eight characters of the card number
            this.owner.subtitleText.setText((TextUtils.isEmpty(cardNumber) || cardNumber.length() <= 8) ? cardNumber : cardNumber.substring(0, 8));
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        LogUtils.log(code + "<===getStatus===>" + msg);
    }
}
