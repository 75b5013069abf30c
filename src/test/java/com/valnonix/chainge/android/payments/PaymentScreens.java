package com.valnonix.chainge.android.payments;

import static com.valnonix.chainge.android.Screens.PASSCODE;
import static com.valnonix.chainge.android.Screens.await;
import static com.valnonix.chainge.android.Screens.follow;
import static com.valnonix.chainge.android.Screens.next;
import static com.valnonix.chainge.android.Screens.open;
import static com.valnonix.chainge.android.Screens.popup;
import static com.valnonix.chainge.android.Screens.returnResult;
import static com.valnonix.chainge.android.Screens.type;
import static com.valnonix.chainge.android.Screens.typeBoxes;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.Screens;
import com.valnonix.chainge.android.activity.InputPasscodeActivity;
import com.valnonix.chainge.android.activity.MainActivity;
import com.valnonix.chainge.android.activity.PaymentSendAddressActivity;
import com.valnonix.chainge.android.activity.PaymentsMainActivity;
import com.valnonix.chainge.android.activity.PaymentsMainBeforeActivity;

import backend.PaymentEndpoints;

/** The payment steps that several payment tests take, from MainActivity on. */
final class PaymentScreens {

    private PaymentScreens() {
    }

    /** MainActivity as the returning user reaches it, holding 2.5 ETH. */
    static MainActivity main() {
        MainActivity main = Screens.main();
        PaymentEndpoints.credit(token(), "ETH", "2.5");
        return main;
    }

    /** The header token of the device the app runs as. */
    static String token() {
        return FusionApplication.getInstance().getHeaderToken();
    }

    /** The payments start screen, as the Home tab's payments entry opens it. */
    static PaymentsMainBeforeActivity paymentsStart(MainActivity main) {
        main.findViewById(R.id.lay_transaction).performClick();
        return follow(main, PaymentsMainBeforeActivity.class);
    }

    /** Send: the amount screen, once the balance of the default asset has arrived. */
    static PaymentsMainActivity amountScreen(MainActivity main) {
        PaymentsMainBeforeActivity start = paymentsStart(main);
        start.findViewById(R.id.sendPayment).performClick();
        PaymentsMainActivity amount = follow(start, PaymentsMainActivity.class);
        await(() -> amount.findViewById(R.id.chainNameView).getVisibility() == View.VISIBLE);
        return amount;
    }

    /** An amount and no address: the confirm button leads to the choice of recipient. */
    static PaymentSendAddressActivity recipientScreen(MainActivity main, String amount) {
        PaymentsMainActivity screen = amountScreen(main);
        type(screen, R.id.amountEditView, amount);
        screen.findViewById(R.id.confirmLayout).performClick();
        return follow(screen, PaymentSendAddressActivity.class);
    }

    /** Taps the address-source card and picks the option with the id from its popup. */
    static void pickSource(PaymentSendAddressActivity screen, int optionId) {
        screen.findViewById(R.id.walletInfo).performClick();
        popup().findViewById(optionId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The passcode screen that the activity asked for, answered with PASSCODE. */
    static void sign(Activity asking) {
        Intent ask = next(asking);
        InputPasscodeActivity passcode = open(InputPasscodeActivity.class, ask);
        typeBoxes(passcode.findViewById(R.id.pinview), PASSCODE);
        returnResult(asking, ask, passcode);
    }
}
