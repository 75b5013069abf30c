package com.valnonix.chainge.android.payments;

import static com.valnonix.chainge.android.Screens.await;
import static com.valnonix.chainge.android.Screens.follow;
import static com.valnonix.chainge.android.Screens.tapRow;
import static com.valnonix.chainge.android.Screens.text;
import static com.valnonix.chainge.android.Screens.type;
import static com.valnonix.chainge.android.payments.PaymentScreens.amountScreen;
import static com.valnonix.chainge.android.payments.PaymentScreens.main;
import static com.valnonix.chainge.android.payments.PaymentScreens.pickSource;
import static com.valnonix.chainge.android.payments.PaymentScreens.recipientScreen;
import static com.valnonix.chainge.android.payments.PaymentScreens.sign;
import static com.valnonix.chainge.android.payments.PaymentScreens.token;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.activity.ContactChainActivity;
import com.valnonix.chainge.android.activity.MainActivity;
import com.valnonix.chainge.android.activity.OrderDetailsActivity;
import com.valnonix.chainge.android.activity.PaymentPhoneNoActivity;
import com.valnonix.chainge.android.activity.PaymentSendAddressActivity;
import com.valnonix.chainge.android.activity.PaymentTwitterActivity;
import com.valnonix.chainge.android.activity.PaymentsMainActivity;
import com.valnonix.chainge.android.activity.PaymentsResultActivity;
import com.valnonix.chainge.android.activity.TransactionResultActivity;
import com.valnonix.chainge.android.activity.TransferConfirmActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import backend.PaymentEndpoints;

/** One test a job, each started from MainActivity as the user reaches it. */
@RunWith(RobolectricTestRunner.class)
public class PaymentJobsTest {

    private static final String ADDRESS = "0x52908400098527886e0f7030069857d2e4169ee7";

    // Job 17: 1 ETH to a typed address is confirmed, signed with the passcode and submitted; the
    // balance drops, the result screen opens on the order, and the order's detail opens.
    @Test
    public void sendATokenToAnAddress() {
        MainActivity main = main();
        PaymentsMainActivity amount = amountScreen(main);
        type(amount, R.id.amountEditView, "1");
        type(amount, R.id.amountInput, ADDRESS);
        amount.findViewById(R.id.confirmLayout).performClick();
        TransferConfirmActivity confirm = follow(amount, TransferConfirmActivity.class);
        assertEquals(ADDRESS, text(confirm, R.id.tv_send_address));
        confirm.findViewById(R.id.btn_btn_send).performClick();
        sign(confirm);
        PaymentsResultActivity result = follow(confirm, PaymentsResultActivity.class);
        assertTransferred(ADDRESS, "1", "1.5");
        result.findViewById(R.id.orderHeader).performClick();
        OrderDetailsActivity detail = follow(result, OrderDetailsActivity.class);
        await(() -> detail.findViewById(2131362714).getVisibility() == View.VISIBLE);
    }

    // Job 18: the contact page lists the friend; tapping the friend fetches the friend's address,
    // and the payment to it is signed and lands at the friend.
    @Test
    public void sendToAContact() {
        MainActivity main = main();
        String bob = PaymentEndpoints.addUser("bob");
        PaymentEndpoints.befriend(token(), bob);
        PaymentSendAddressActivity recipients = recipientScreen(main, "1");
        RecyclerView contacts = recipients.findViewById(R.id.rv_contacts);
        await(() -> contacts.getAdapter() != null && contacts.getAdapter().getItemCount() == 1);
        tapRow(contacts, 0, R.id.container);
        ContactChainActivity pay = follow(recipients, ContactChainActivity.class);
        assertEquals("bob", text(pay, 2131364545));
        pay.findViewById(R.id.btn_btn_send).performClick();
        sign(pay);
        follow(pay, PaymentsResultActivity.class);
        assertTransferred(PaymentEndpoints.addressOf(bob), "1", "1.5");
        assertEquals(0, PaymentEndpoints.balanceOfUser(bob, "ETH").compareTo(java.math.BigDecimal.ONE));
    }

    // Job 19: a phone number that no user has is paid as such.
    @Test
    public void sendToAPhoneNumber() {
        MainActivity main = main();
        PaymentSendAddressActivity recipients = recipientScreen(main, "1");
        pickSource(recipients, R.id.thirdOption);
        type(recipients, R.id.et_phone_number, "13800138000");
        recipients.findViewById(R.id.btn_btn_send).performClick();
        PaymentPhoneNoActivity pay = follow(recipients, PaymentPhoneNoActivity.class);
        assertEquals(true, text(pay, R.id.tv_creation_fee).contains("13800138000"));
        pay.findViewById(R.id.rl_submit).performClick();
        sign(pay);
        follow(pay, TransactionResultActivity.class);
        assertTransferred("13800138000", "1", "1.5");
    }

    // Job 20: a Twitter name that no user has is paid as such.
    @Test
    public void sendToATwitterUser() {
        MainActivity main = main();
        PaymentSendAddressActivity recipients = recipientScreen(main, "1");
        pickSource(recipients, R.id.fourthOption);
        type(recipients, R.id.et_keyword, "alice");
        recipients.findViewById(R.id.rl_next).performClick();
        PaymentTwitterActivity twitter = follow(recipients, PaymentTwitterActivity.class);
        assertEquals("alice", text(twitter, R.id.tv_creation_fee));
        twitter.findViewById(R.id.rl_submit).performClick();
        sign(twitter);
        follow(twitter, TransactionResultActivity.class);
        assertTransferred("alice", "1", "1.5");
    }

    /** The last transfer went to the recipient with the amount, and the ETH balance is left. */
    private static void assertTransferred(String to, String amount, String left) {
        List<Map<String, Object>> sent = PaymentEndpoints.transfersOf(token());
        Map<String, Object> last = sent.get(sent.size() - 1);
        assertEquals(to, last.get("to"));
        assertEquals(amount, last.get("amount"));
        assertEquals(0, PaymentEndpoints.balanceOf(token(), "ETH").compareTo(new java.math.BigDecimal(left)));
    }
}
