package com.valnonix.chainge.android.payments;

import static com.valnonix.chainge.android.Screens.assertStopsAtTheHiddenKeyboardService;
import static com.valnonix.chainge.android.Screens.PASSCODE;
import static com.valnonix.chainge.android.Screens.assertOpens;
import static com.valnonix.chainge.android.Screens.await;
import static com.valnonix.chainge.android.Screens.bundleValues;
import static com.valnonix.chainge.android.Screens.follow;
import static com.valnonix.chainge.android.Screens.next;
import static com.valnonix.chainge.android.Screens.open;
import static com.valnonix.chainge.android.Screens.returnResult;
import static com.valnonix.chainge.android.Screens.tapRow;
import static com.valnonix.chainge.android.Screens.type;
import static com.valnonix.chainge.android.Screens.typeBoxes;
import static com.valnonix.chainge.android.Screens.walletWithPasscode;
import static com.valnonix.chainge.android.payments.PaymentScreens.amountScreen;
import static com.valnonix.chainge.android.payments.PaymentScreens.paymentsStart;
import static com.valnonix.chainge.android.payments.PaymentScreens.pickSource;
import static com.valnonix.chainge.android.payments.PaymentScreens.recipientScreen;
import static com.valnonix.chainge.android.payments.PaymentScreens.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.activity.AddContactActivity;
import com.valnonix.chainge.android.activity.ClaimTipActivity;
import com.valnonix.chainge.android.activity.ContactsDetailActivity;
import com.valnonix.chainge.android.activity.InputPasscodeActivity;
import com.valnonix.chainge.android.activity.MyQrCodeActivity;
import com.valnonix.chainge.android.activity.PaymentPhoneNoActivity;
import com.valnonix.chainge.android.activity.PaymentRequestActivity;
import com.valnonix.chainge.android.activity.PaymentSendAddressActivity;
import com.valnonix.chainge.android.activity.PaymentTwitterActivity;
import com.valnonix.chainge.android.activity.PaymentsMainActivity;
import com.valnonix.chainge.android.activity.PaymentsMainBeforeActivity;
import com.valnonix.chainge.android.activity.TransactionResultActivity;
import com.valnonix.chainge.android.activity.TransferConfirmActivity;
import com.valnonix.chainge.android.entity.ContactModel;
import com.valnonix.chainge.android.entity.User;
import com.valnonix.chainge.android.entity.UserInfoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import app.trade.ContactListFragment;
import backend.PaymentEndpoints;
import strings.AppStringDecoder;

/**
 * One test a job, each started as the app starts it. A job behind MainActivity (which can't be
 * created here: its font asset is a hidden path) starts at the screen its tab or button opens,
 * built with the intent the code there builds. Where a hidden string stops a job, the test ends at
 * that point and says so.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentJobsTest {

    private static final String ADDRESS = "0x52908400098527886e0f7030069857d2e4169ee7";

    // Job 17, from the Bank tab's payments card: the typed address and amount reach the transfer
    // confirmation. It stops there: the screen reads the address under another hidden key
    // (TransferConfirmActivity.java:121, decode(-161956649387213L)) than the one written
    // (PaymentsMainActivity.java:353, decode(-125827384493261L)), so it shows none.
    @Test
    public void sendATokenToAnAddress() {
        signedIn();
        PaymentsMainActivity main = amountScreen();
        type(main, R.id.amountEditView, "1");
        type(main, R.id.amountInput, ADDRESS);
        main.findViewById(R.id.confirmLayout).performClick();
        Intent confirm = next(main);
        assertOpens(confirm, TransferConfirmActivity.class);
        assertTrue(bundleValues(confirm).contains(ADDRESS));
        assertTrue(bundleValues(confirm).contains("1"));
        TransferConfirmActivity screen = open(TransferConfirmActivity.class, confirm);
        assertEquals("", ((TextView) screen.findViewById(R.id.tv_send_address)).getText().toString());
    }

    // Job 18: the contact page lists the friend the backend holds, and tapping the friend asks for
    // the friend's address. It stops there: the page reads the chain under "chain"
    // (ContactPickerFragment.java:177), which the amount screen wrote under a hidden key
    // (PaymentsMainActivity.java:367, decode(-126265471157453L)); the lookup's query map then
    // holds a null chain, which Retrofit refuses, and no screen follows.
    @Test
    public void sendToAContact() {
        String token = signedIn();
        String bob = PaymentEndpoints.addUser("bob");
        PaymentEndpoints.befriend(token, bob);
        PaymentSendAddressActivity recipients = recipientScreen("1");
        RecyclerView contacts = recipients.findViewById(R.id.rv_contacts);
        await(() -> contacts.getAdapter() != null && contacts.getAdapter().getItemCount() == 1);
        tapRow(contacts, 0, R.id.container);
        assertTrue(recipients.getLoadingDialog().isShowing());
        await(() -> !recipients.getLoadingDialog().isShowing());
        assertNull(shadowOf(recipients).getNextStartedActivity());
    }

    // Job 19: the phone page finds no user with the number and opens the payment to the number.
    // It stops there: PaymentPhoneNoActivity reads the number under a hidden key
    // (PaymentPhoneNoActivity.java:154, decode(-121081445631181L)), not under "mobile"
    // (PaymentPhoneCallback.java:56), so it doesn't show it.
    @Test
    public void sendToAPhoneNumber() {
        signedIn();
        PaymentSendAddressActivity recipients = recipientScreen("1");
        pickSource(recipients, R.id.thirdOption);
        type(recipients, R.id.et_phone_number, "13800138000");
        recipients.findViewById(R.id.btn_btn_send).performClick();
        Intent phone = next(recipients);
        assertOpens(phone, PaymentPhoneNoActivity.class);
        Bundle bundle = phone.getBundleExtra("intent_bundle");
        assertEquals(2, bundle.getInt("paymentType"));
        assertEquals("13800138000", bundle.getString("mobile"));
        PaymentPhoneNoActivity pay = open(PaymentPhoneNoActivity.class, phone);
        assertFalse(((TextView) pay.findViewById(R.id.tv_creation_fee)).getText().toString().contains("13800138000"));
    }

    // Job 20: a Twitter name that no user has is paid as such; the passcode signs the backend's
    // tasks and the submitted order opens the result screen.
    @Test
    public void sendToATwitterUser() {
        signedIn();
        walletWithPasscode(PASSCODE);
        PaymentSendAddressActivity recipients = recipientScreen("1");
        pickSource(recipients, R.id.fourthOption);
        type(recipients, R.id.et_keyword, "alice");
        recipients.findViewById(R.id.rl_next).performClick();
        PaymentTwitterActivity twitter = follow(recipients, PaymentTwitterActivity.class);
        assertEquals("alice", ((TextView) twitter.findViewById(R.id.tv_creation_fee)).getText().toString());
        twitter.findViewById(R.id.rl_submit).performClick();
        Intent ask = next(twitter);
        InputPasscodeActivity passcode = open(InputPasscodeActivity.class, ask);
        typeBoxes(passcode.findViewById(R.id.pinview), PASSCODE);
        assertTrue(passcode.isFinishing());
        returnResult(twitter, ask, passcode);
        assertOpens(next(twitter), TransactionResultActivity.class);
    }

    // Job 21, from the payments card's request button: the balance of the asset arrives and the
    // amount is typed. It stops at the request: the tap first hides the keyboard through
    // hideKeyboard2 (PaymentRequestActivity.java:89), which asks for the input-method service by a
    // hidden name (FusionBaseActivity.java:73, decode(-84453964530893L)) and gets none.
    @Test
    public void requestMoney() {
        signedIn();
        PaymentsMainBeforeActivity start = paymentsStart();
        start.findViewById(R.id.receivePayment).performClick();
        PaymentRequestActivity request = follow(start, PaymentRequestActivity.class);
        await(() -> "ETH".equals(((TextView) request.findViewById(R.id.txt_symbol_shortName_id)).getText().toString()));
        type(request, R.id.edt_payment_id, "5");
        assertStopsAtTheHiddenKeyboardService(() -> request.findViewById(R.id.send_btn_id).performClick());
    }

    // Job 22 (paying a request from the inbox) takes job 15's path: HomeJobsTest.job15and22_inboxOpensAMoneyRequestToPay.

    // Job 23, as MainActivity opens the claim screen for a scanned tip. It stops there: the tip's
    // id is written under one hidden key (MainActivity.java:118, decode(-97033923740877L)) and read
    // under another (ClaimTipActivity.java:87, decode(-39434117334221L)), so claiming sends nothing.
    @Test
    public void claimATip() {
        signedIn();
        String tip = PaymentEndpoints.tip("ETH", "5");
        Bundle bundle = new Bundle();
        bundle.putString(AppStringDecoder.decode(-96990974067917L), AppStringDecoder.decode(-96969499231437L));
        bundle.putString(AppStringDecoder.decode(-97033923740877L), tip);
        bundle.putString(AppStringDecoder.decode(-97102643217613L), "5");
        Intent intent = new Intent().putExtra(AppStringDecoder.decode(-97154182825165L), bundle);
        intent.setClass(FusionApplication.getInstance(), ClaimTipActivity.class);
        ClaimTipActivity claim = open(ClaimTipActivity.class, intent);
        claim.findViewById(R.id.claimButton).performClick();
        assertNull(claim.getLoadingDialog());
    }

    // Job 24 (the main scan button's scanner) stops in ScanActivity.onScanResult as job 5's scanner
    // does: SignInJobsTest.job5and24_easyBoardingOpensTheScanner.

    // Job 25, the Contacts tab: the list shows the friends the backend holds, a user found by name
    // gets a friend request, and a friend opens the friend's details.
    @Test
    public void manageContacts() {
        String token = signedIn();
        String bob = PaymentEndpoints.addUser("bob");
        PaymentEndpoints.befriend(token, bob);
        String carol = PaymentEndpoints.addUser("carol");
        Activity host = Robolectric.buildActivity(PaymentsMainBeforeActivity.class).setup().get();
        ContactListFragment tab = new ContactListFragment();
        ((PaymentsMainBeforeActivity) host).getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, tab).commitNow();
        ListView list = tab.getView().findViewById(R.id.list_view);
        await(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        assertEquals("bob", ((ContactModel) list.getItemAtPosition(list.getHeaderViewsCount())).getUserName());

        tab.getView().findViewById(R.id.image_add).performClick();
        AddContactActivity add = follow(host, AddContactActivity.class);
        type(add, R.id.search_edit, "carol");
        ((TextView) add.findViewById(R.id.search_edit)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        tapRow(add.findViewById(R.id.search_result_list), 0, R.id.type_icon);
        await(() -> Integer.valueOf(0).equals(PaymentEndpoints.friendStatus(token, carol)));

        list.performItemClick(null, 1, 0);
        Intent details = next(host);
        assertOpens(details, ContactsDetailActivity.class);
        assertEquals(bob, details.getBundleExtra("intent_bundle").getString("uuid"));
    }

    // Job 26, from the Profile tab: the screen for the user's own code. It stops at drawing the
    // code: its colour is a hidden string that parses to no colour (QrCodeBitmapTask.java:38,
    // decode(-106074829898957L)); the drawing task runs inline here so its failure shows.
    @Test
    public void showMyQrCode() {
        signedIn();
        User user = new User();
        user.setUuid("6f1c2b9a");
        UserInfoModel model = new UserInfoModel();
        model.setUser(user);
        FusionApplication.getInstance().setUserInfoModel(model);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        RuntimeException stop = assertThrows(RuntimeException.class,
                () -> Robolectric.buildActivity(MyQrCodeActivity.class).setup());
        assertTrue(stop.getCause() instanceof IllegalArgumentException);
        assertEquals("parseColor", stop.getCause().getStackTrace()[0].getMethodName());
    }
}
