package com.valnonix.chainge.android.card;

import static com.valnonix.chainge.android.Screens.await;
import static com.valnonix.chainge.android.Screens.follow;
import static com.valnonix.chainge.android.Screens.open;
import static com.valnonix.chainge.android.Screens.row;
import static com.valnonix.chainge.android.Screens.settle;
import static com.valnonix.chainge.android.Screens.tap;
import static com.valnonix.chainge.android.Screens.text;
import static com.valnonix.chainge.android.Screens.type;
import static com.valnonix.chainge.android.Screens.typeBoxes;
import static com.valnonix.chainge.android.card.CardScreens.cardTile;
import static com.valnonix.chainge.android.card.CardScreens.earlierKyc;
import static com.valnonix.chainge.android.card.CardScreens.fillShipping;
import static com.valnonix.chainge.android.card.CardScreens.token;
import static com.valnonix.chainge.android.home.HomeScreens.assets;
import static com.valnonix.chainge.android.home.HomeScreens.home;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.Screens;
import com.valnonix.chainge.android.activity.AssetsDetailActivity;
import com.valnonix.chainge.android.activity.BLPCompletedActivity;
import com.valnonix.chainge.android.activity.BLPPayNowActivity;
import com.valnonix.chainge.android.activity.CardManagementActivity;
import com.valnonix.chainge.android.activity.CreditsAvailableActivity;
import com.valnonix.chainge.android.activity.GasStationActivity;
import com.valnonix.chainge.android.activity.HardwareShippingActivity;
import com.valnonix.chainge.android.activity.MainActivity;
import com.valnonix.chainge.android.activity.PayBillNowActivity;
import com.valnonix.chainge.android.activity.SendGasNeededActivityOLD;
import com.valnonix.chainge.android.activity.TopUpActivity;
import com.valnonix.chainge.android.activity.VerifyEmailCodeActivity;
import com.valnonix.chainge.android.activity.VirtualKYCActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.time.Duration;

import app.util.AppUtils;
import backend.CardEndpoints;
import backend.PaymentEndpoints;

/**
 * The rules the card and gas jobs rest on: what the forms check before they send, what a wrong
 * code or too little in the wallet leads to, and which addresses a chain takes.
 */
@RunWith(RobolectricTestRunner.class)
public class CardRulesTest {

    // The KYC form asks for the emailed code only with a day of 1-31 and a real email address, and
    // a code other than the one emailed issues no card and shows the code screen's error; the code
    // emailed again after the countdown, typed from the first box, issues it.
    @Test
    public void kycNeedsAValidFormAndTheEmailedCode() {
        Screens.main();
        String token = token();
        CardEndpoints.keepKyc(token, earlierKyc());
        VirtualKYCActivity kyc = open(VirtualKYCActivity.class);
        await(() -> "Ada".equals(text(kyc, R.id.et_first_name)));
        type(kyc, R.id.et_birthday_day, "32");
        type(kyc, R.id.et_birthday_month, "3");
        type(kyc, R.id.et_birthday_year, "1990");
        type(kyc, R.id.et_email, "ada@example");
        tap(kyc, R.id.relative_continue);
        type(kyc, R.id.et_birthday_day, "7");
        tap(kyc, R.id.relative_continue);
        settle();
        assertNull(shadowOf(kyc).getNextStartedActivity());
        assertNull(CardEndpoints.emailCodeOf(token));

        type(kyc, R.id.et_email, "ada@example.com");
        tap(kyc, R.id.relative_continue);
        VerifyEmailCodeActivity verify = follow(kyc, VerifyEmailCodeActivity.class);
        String code = CardEndpoints.emailCodeOf(token);
        typeBoxes(verify.findViewById(R.id.codeInput), code.equals("000000") ? "000001" : "000000");
        tap(verify, R.id.submitButton);
        await(() -> verify.findViewById(R.id.tv_input_error).getVisibility() == View.VISIBLE);
        assertEquals(0, CardEndpoints.statusOf(token));

        // after the countdown a new code is emailed; the keyboard types it from the first box
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(300));
        tap(verify, R.id.captchaButton);
        await(() -> !verify.findViewById(R.id.captchaButton).isClickable());
        ViewGroup boxes = verify.findViewById(R.id.codeInput);
        for (char digit : CardEndpoints.emailCodeOf(token).toCharArray()) type(boxes.findFocus(), String.valueOf(digit));
        tap(verify, R.id.submitButton);
        follow(verify, BLPCompletedActivity.class);
        assertEquals(7, CardEndpoints.statusOf(token));
    }

    // The shipping form submits only with every field filled, and checks the email's form on submit.
    @Test
    public void shippingFormNeedsEveryFieldAndARealEmail() {
        Screens.main();
        String token = token();
        HardwareShippingActivity ship = open(HardwareShippingActivity.class);
        fillShipping(ship);
        type(ship, R.id.zip_field, "");
        assertFalse(ship.findViewById(R.id.submit_button).isClickable());
        type(ship, R.id.zip_field, "73301");
        type(ship, R.id.email_field, "ada@");
        tap(ship, R.id.submit_button);
        settle();
        assertNull(shadowOf(ship).getNextStartedActivity());
        assertTrue(CardEndpoints.hardwareOf(token).isEmpty());
    }

    // A hardware fee the wallet can't pay is refused, and the order stays unpaid (CardJobsTest shows the
    // terms leading to the insufficient-funds screen).
    @Test
    public void tooLittleUsdtForTheHardwareCard() {
        Screens.main();
        String token = token();
        PaymentEndpoints.credit(token, "USDT", "20");
        CardEndpoints.issue(token, earlierKyc(), "0");
        PaymentEndpoints.credit(token, "ETH", "0.01");
        BLPPayNowActivity pay = open(BLPPayNowActivity.class);
        await(() -> text(pay, R.id.title_tv).length() > 0);
        tap(pay, R.id.confirm_rl);
        settle();
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertEquals(1, CardEndpoints.hardwareOf(token).get(0).get("status"));
        assertEquals(0, new BigDecimal("20").compareTo(PaymentEndpoints.balanceOf(token, "USDT")));
    }

    // With too little CHNG for the missing gas, the gas screen's CHNG tab offers no purchase: its
    // hint shows and its button takes no tap.
    @Test
    public void tooLittleChngBuysNoGas() {
        MainActivity main = Screens.main();
        String token = token();
        CardEndpoints.issue(token, earlierKyc(), "0");
        CardEndpoints.bill(token, "30", "2099-01-10 00:00:00");
        PaymentEndpoints.credit(token, "USDT", "45");
        PaymentEndpoints.credit(token, "CHNG", "0.1");
        cardTile(main, R.id.layout_credit_card_unpaid_bill);
        tap(main, R.id.tv_pay_the_bill);
        PayBillNowActivity pay = follow(main, PayBillNowActivity.class);
        await(() -> text(pay, R.id.pay_btn).length() > 0);
        tap(pay, R.id.root_layout);
        SendGasNeededActivityOLD gas = follow(pay, SendGasNeededActivityOLD.class);
        tap(((TabLayout) gas.findViewById(R.id.table_gas)).getTabAt(1).view);
        await(() -> text(gas, R.id.tv_chng_amount_label).length() > 0);
        assertEquals(View.VISIBLE, gas.findViewById(R.id.layout_chng_un_enough).getVisibility());
        assertFalse(gas.findViewById(R.id.btn_sent_gas).isClickable());
        assertEquals(0, PaymentEndpoints.balanceOf(token, "ETH").signum());
        assertEquals(0, new BigDecimal("0.1").compareTo(PaymentEndpoints.balanceOf(token, "CHNG")));
    }

    // A top-up is refused while the wallet's USDT and the amount come to more than the credits the
    // card holds beyond its bills due: no task is asked for, and the credits stay.
    @Test
    public void topUpBeyondTheCreditsIsRefused() {
        MainActivity main = Screens.main();
        String token = token();
        CardEndpoints.issue(token, earlierKyc(), "40");
        PaymentEndpoints.credit(token, "USDT", "50");
        PaymentEndpoints.credit(token, "ETH", "0.01");
        cardTile(main, R.id.layout_open_credit_card);
        tap(main, R.id.layout_card_manage);
        CardManagementActivity card = follow(main, CardManagementActivity.class);
        await(() -> text(card, R.id.labelTop).contains("40.00"));
        tap(card, R.id.sendLayout);
        CreditsAvailableActivity credits = follow(card, CreditsAvailableActivity.class);
        tap(credits, R.id.layout_top_up);
        TopUpActivity topUp = follow(credits, TopUpActivity.class);
        await(() -> text(topUp, R.id.hintText).length() > 0);
        type(topUp, R.id.toInput, "10");
        tap(topUp, R.id.submitButton);
        settle();
        assertNull(shadowOf(topUp).getNextStartedActivity());
        assertEquals(0, new BigDecimal("40").compareTo(CardEndpoints.creditsOf(token)));
        assertEquals(0, new BigDecimal("50").compareTo(PaymentEndpoints.balanceOf(token, "USDT")));
    }

    // With less of the station's asset than the gas costs, the gas station offers no purchase.
    @Test
    public void tooLittleToBuyGasAtTheStation() {
        MainActivity main = Screens.main();
        String token = token();
        PaymentEndpoints.credit(token, "USDT", "1000");
        tap(row(assets(home(main)), 0).findViewById(R.id.item_container));
        AssetsDetailActivity detail = follow(main, AssetsDetailActivity.class);
        tap(row(detail.findViewById(R.id.recyclerview), 0).findViewById(R.id.badge));
        GasStationActivity station = follow(detail, GasStationActivity.class);
        await(() -> text(station, R.id.dexNameRightTxt).length() > 0);
        assertFalse(station.findViewById(R.id.gasTransferButton).isClickable());
        assertEquals(0, PaymentEndpoints.balanceOf(token, "ETH").signum());
    }

    // An address is checked in the named chain's own form; no address is valid for a chain not known.
    @Test
    public void addressesAreCheckedForTheirChain() {
        assertTrue(AppUtils.isValidAddress("ETH", "0x9858EfFD232B4033E47d90003D41EC34EcaEda94"));
        assertFalse(AppUtils.isValidAddress("ETH", "0x9858EfFD232B4033E47d90003D41EC34EcaEda9"));
        assertTrue(AppUtils.isValidAddress("BTC", "bc1qw508d6qejxtdg4y5r3zarvary0c5xw7kv8f3t4"));
        assertTrue(AppUtils.isValidAddress("BTC", "1BvBMSEYstWetqTFn5Au4m4GFg7xJaNVN2"));
        assertFalse(AppUtils.isValidAddress("BTC", "0x9858EfFD232B4033E47d90003D41EC34EcaEda94"));
        assertTrue(AppUtils.isValidAddress("TRX", "TR7NHqjeKQxGTCi8q8ZY4pL8otSzgjLj6t"));
        assertFalse(AppUtils.isValidAddress("TRX", "1BvBMSEYstWetqTFn5Au4m4GFg7xJaNVN2"));
        assertTrue(AppUtils.isValidAddress("SOL", "9WzDXwBbmkg8ZTbNMqUxvQRAyrZzDsGYdLVL9zYtAWWM"));
        assertTrue(AppUtils.isValidAddress("ATOM", "cosmos1pvc9275lcn5suv6c0k3v0mq3xedcpfw282gvdm"));
        assertFalse(AppUtils.isValidAddress("ATOM", "0x9858EfFD232B4033E47d90003D41EC34EcaEda94"));
        assertFalse(AppUtils.isValidAddress("ETH", "Tether USD"));
        assertFalse(AppUtils.isValidAddress("NOCHAIN", "0x9858EfFD232B4033E47d90003D41EC34EcaEda94"));
    }
}
