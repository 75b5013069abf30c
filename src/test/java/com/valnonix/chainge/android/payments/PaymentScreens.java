package com.valnonix.chainge.android.payments;

import static com.valnonix.chainge.android.Screens.await;
import static com.valnonix.chainge.android.Screens.follow;
import static com.valnonix.chainge.android.Screens.open;
import static com.valnonix.chainge.android.Screens.popup;
import static com.valnonix.chainge.android.Screens.type;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.Screens;
import com.valnonix.chainge.android.activity.PaymentSendAddressActivity;
import com.valnonix.chainge.android.activity.PaymentsMainActivity;
import com.valnonix.chainge.android.activity.PaymentsMainBeforeActivity;

import backend.PaymentEndpoints;

/** The payment steps that several payment tests take, from the payments start screen on. */
final class PaymentScreens {

    private PaymentScreens() {
    }

    /** A signed-in device with a balance of 2.5 ETH; returns its header token. */
    static String signedIn() {
        String token = Screens.signedIn();
        PaymentEndpoints.credit(token, "ETH", "2.5");
        return token;
    }

    /** The payments start screen as the Bank tab's payments card opens it. */
    static PaymentsMainBeforeActivity paymentsStart() {
        return open(PaymentsMainBeforeActivity.class, new Bundle());
    }

    /** Send: the amount screen, once the balance of the default asset has arrived. */
    static PaymentsMainActivity amountScreen() {
        PaymentsMainBeforeActivity start = paymentsStart();
        start.findViewById(R.id.sendPayment).performClick();
        PaymentsMainActivity main = follow(start, PaymentsMainActivity.class);
        await(() -> main.findViewById(R.id.chainNameView).getVisibility() == View.VISIBLE);
        return main;
    }

    /** An amount and no address: the confirm button leads to the choice of recipient. */
    static PaymentSendAddressActivity recipientScreen(String amount) {
        PaymentsMainActivity main = amountScreen();
        type(main, R.id.amountEditView, amount);
        main.findViewById(R.id.confirmLayout).performClick();
        return follow(main, PaymentSendAddressActivity.class);
    }

    /** Taps the address-source card and picks the option with the id from its popup. */
    static void pickSource(PaymentSendAddressActivity screen, int optionId) {
        screen.findViewById(R.id.walletInfo).performClick();
        popup().findViewById(optionId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
