package com.valnonix.chainge.android.payments;

import static com.valnonix.chainge.android.Screens.await;
import static com.valnonix.chainge.android.Screens.follow;
import static com.valnonix.chainge.android.Screens.popup;
import static com.valnonix.chainge.android.Screens.listRow;
import static com.valnonix.chainge.android.Screens.tapRow;
import static com.valnonix.chainge.android.Screens.text;
import static com.valnonix.chainge.android.Screens.type;
import static com.valnonix.chainge.android.Screens.tap;
import static com.valnonix.chainge.android.Screens.tapItem;
import static com.valnonix.chainge.android.payments.PaymentScreens.amountScreen;
import static com.valnonix.chainge.android.payments.PaymentScreens.backendCode;
import static com.valnonix.chainge.android.payments.PaymentScreens.main;
import static com.valnonix.chainge.android.payments.PaymentScreens.paymentsStart;
import static com.valnonix.chainge.android.payments.PaymentScreens.pick;
import static com.valnonix.chainge.android.payments.PaymentScreens.pickSource;
import static com.valnonix.chainge.android.payments.PaymentScreens.qrText;
import static com.valnonix.chainge.android.payments.PaymentScreens.recipientScreen;
import static com.valnonix.chainge.android.payments.PaymentScreens.scan;
import static com.valnonix.chainge.android.payments.PaymentScreens.sign;
import static com.valnonix.chainge.android.payments.PaymentScreens.token;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.bank.BankScreens;
import com.valnonix.chainge.android.exchange.ExchangeScreens;
import com.valnonix.chainge.android.Screens;
import com.valnonix.chainge.android.activity.AddContactActivity;
import com.valnonix.chainge.android.activity.AssetsDetailActivity;
import com.valnonix.chainge.android.activity.ClaimTipActivity;
import com.valnonix.chainge.android.activity.ContactChainActivity;
import com.valnonix.chainge.android.activity.ContactRequestActivity;
import com.valnonix.chainge.android.activity.ContactScanResultActivity;
import com.valnonix.chainge.android.activity.ContactsDetailActivity;
import com.valnonix.chainge.android.activity.DecryptPhraseActivity;
import com.valnonix.chainge.android.activity.EscrowConfirmActivity;
import com.valnonix.chainge.android.activity.EscrowCreateFirstActivity;
import com.valnonix.chainge.android.activity.InputPhraseActivity;
import com.valnonix.chainge.android.activity.MainActivity;
import com.valnonix.chainge.android.activity.MessageActivity;
import com.valnonix.chainge.android.activity.MultiDecodeKeyStoreActivity;
import com.valnonix.chainge.android.activity.MyQrCodeActivity;
import com.valnonix.chainge.android.activity.OrderDetailsActivity;
import com.valnonix.chainge.android.activity.PaymentPhoneNoActivity;
import com.valnonix.chainge.android.activity.PaymentRequestActivity;
import com.valnonix.chainge.android.activity.PaymentRequestResultActivity;
import com.valnonix.chainge.android.activity.PaymentSendAddressActivity;
import com.valnonix.chainge.android.activity.PaymentTwitterActivity;
import com.valnonix.chainge.android.activity.PaymentsMainActivity;
import com.valnonix.chainge.android.activity.PaymentsMainActivityOld;
import com.valnonix.chainge.android.activity.PaymentsMainBeforeActivity;
import com.valnonix.chainge.android.activity.PaymentsResultActivity;
import com.valnonix.chainge.android.activity.RecoverSplashActivity;
import com.valnonix.chainge.android.activity.SearchAssetActivity;
import com.valnonix.chainge.android.activity.SearchAssetPaymentActivity;
import com.valnonix.chainge.android.activity.SearchChainActivity;
import com.valnonix.chainge.android.activity.SearchDexAssetActivity;
import com.valnonix.chainge.android.activity.TransactionResultActivity;
import com.valnonix.chainge.android.activity.ShareActivity;
import com.valnonix.chainge.android.activity.SwitchAddressActivity;
import com.valnonix.chainge.android.activity.TransferConfirmActivity;
import com.valnonix.chainge.android.countrypicker.PickActivity;
import com.valnonix.chainge.android.entity.ContactModel;
import com.valnonix.chainge.android.home.HomeScreens;
import com.valnonix.chainge.android.profile.ProfileScreens;
import com.valnonix.chainge.android.signin.SignInScreens;
import com.twitter.sdk.android.core.TwitterCore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import app.trade.HomeFragment;
import backend.ExchangeEndpoints;
import backend.PaymentEndpoints;
import backend.ProfileEndpoints;
import strings.AppStringDecoder;
import widget.PendingTaskPopup;

/** One test a job, each started from MainActivity as the user reaches it. */
@RunWith(RobolectricTestRunner.class)
public class PaymentJobsTest {

    private static final String ADDRESS = "0x52908400098527886e0f7030069857d2e4169ee7";

    // USDT, picked on the send screen, on BNB Chain, picked there too: 12.37 to a typed
    // address is confirmed, signed with the passcode and submitted; the balance drops, the result
    // screen opens on the order, and the order's detail opens.
    @Test
    public void sendATokenToAnAddress() {
        MainActivity main = main();
        PaymentEndpoints.credit(token(), "USDT", "20.45");
        // the user activates USDT's address on BNB Chain, so the chain picker offers it
        HomeScreens.activateUsdtOnBnbChain(main);
        PaymentsMainActivity amount = amountScreen(main);
        pick(amount, R.id.assetSelectLayout, SearchDexAssetActivity.class, R.id.search_edit_text, "usdt", R.id.recycler_assets_view);
        await(() -> "USDT".equals(text(amount, R.id.assetNameView)) && amount.findViewById(R.id.chainNameView).getVisibility() == View.VISIBLE);
        pick(amount, R.id.stepLayoutB, SearchChainActivity.class, R.id.txt_search, "bnb", R.id.recycler_view);
        assertEquals("BNB Chain", text(amount, R.id.chainNameView));
        type(amount, R.id.amountEditView, "12.37");
        type(amount, R.id.amountInput, ADDRESS);
        tap(amount.findViewById(R.id.confirmLayout));
        TransferConfirmActivity confirm = follow(amount, TransferConfirmActivity.class);
        assertEquals(ADDRESS, text(confirm, R.id.tv_send_address));
        assertTrue(text(confirm, 2131364327).endsWith("12.37 USDT"));
        assertTrue(text(confirm, 2131363740).endsWith("BNB Chain"));
        tap(confirm.findViewById(R.id.btn_btn_send));
        sign(confirm);
        PaymentsResultActivity result = follow(confirm, PaymentsResultActivity.class);
        List<Map<String, Object>> sent = PaymentEndpoints.transfersOf(token());
        assertEquals(Arrays.asList(ADDRESS, "USDT", "12.37"), Arrays.asList(sent.get(1).get("to"), sent.get(1).get("symbol"), sent.get(1).get("amount")));
        assertEquals(0, PaymentEndpoints.balanceOf(token(), "USDT").compareTo(new BigDecimal("8.08")));
        assertOrderOpens(result, R.id.orderHeader);
    }

    // From an asset's page: ETH's futures, time-locked until their pair matures, show on
    // ETH's page as its time-framed balance with that day; the row's menu opens the send on its
    // time lock tab, which offers the time-locked holding (not the 2.5 ETH) as the most to send,
    // and 0.4375 of it goes to a contact: the futures move, the ETH stays.
    @Test
    public void sendFromTheTimeLockedRow() {
        MainActivity main = main();
        ExchangeEndpoints.credit(token(), "F-ETH", "1.2345");
        LocalDate day = LocalDate.now(ZoneOffset.UTC).plusDays(41);
        ExchangeEndpoints.matures("F-ETH", day.atTime(0, 30).toInstant(ZoneOffset.UTC).toEpochMilli());
        AssetsDetailActivity detail = ExchangeScreens.ethDetail(main);
        ExchangeScreens.menu(detail, R.id.time_framed_more, 0);
        assertEquals("1.2345", text(detail, R.id.tv_time_framed_balance));
        assertEquals("tf_symbol ETH", text(detail, R.id.tv_time_framed_symbol));
        assertEquals("maturity_date_on " + day, text(detail, R.id.tv_time_framed_date));
        assertFalse(detail.findViewById(R.id.layout_redeem_futures).isShown());
        sendHolding(follow(detail, PaymentsMainActivityOld.class), "time_lock_asset ETH", "1.2345", "0.4375", "F-ETH", "0.797");
    }

    // From an option row: ETH's bought calls show on ETH's page; the row's menu opens the
    // send on its options tab, which offers the calls (not the puts) as the most to send, and
    // 1.375 of them go to a contact.
    @Test
    public void sendBoughtCallsFromTheirRow() {
        MainActivity main = main();
        ExchangeEndpoints.credit(token(), "ETH-C", "3.25");
        ExchangeEndpoints.credit(token(), "ETH-P", "0.75");
        AssetsDetailActivity detail = ExchangeScreens.ethDetail(main);
        ExchangeScreens.menu(detail, CALL_BOUGHT, 0);
        sendHolding(follow(detail, PaymentsMainActivityOld.class), "options_asset_call ETH", "3.25", "1.375", "ETH-C", "1.875");
    }

    // Through the send screen's asset chooser: opened from ETH's written puts, its put side
    // picks ETH again; the most to send is the written and bought puts, the amount's value is at
    // the puts' price, and 1.5625 go to a contact, the written ones first, then bought ones.
    @Test
    public void sendWrittenPutsThroughTheChooser() {
        MainActivity main = main();
        ExchangeEndpoints.wrote(token(), "ETH-P", "1.2345", "0");
        ExchangeEndpoints.credit(token(), "ETH-P", "0.75");
        AssetsDetailActivity detail = ExchangeScreens.ethDetail(main);
        ExchangeScreens.menu(detail, PUT_WRITTEN, 0);
        PaymentsMainActivityOld amount = follow(detail, PaymentsMainActivityOld.class);
        await(() -> "options_asset_put ETH".equals(text(amount, R.id.fullNameText)));
        tap(amount.findViewById(R.id.assetSelectLayout));
        Intent started = Screens.next(amount);
        SearchAssetPaymentActivity chooser = Screens.open(SearchAssetPaymentActivity.class, started);
        assertEquals("options", text(chooser, R.id.title_view));
        tap(chooser.findViewById(R.id.tab_second));
        tapRow(chooser.findViewById(R.id.recycler_view), 0);
        Screens.returnResult(amount, started, chooser);
        sendHolding(amount, "options_asset_put ETH", "1.9845", "1.5625", "ETH-P", "0.422");
        assertEquals(AppStringDecoder.decode(-129070084801741L) + "46.88", text(amount, R.id.receiveAmountText));
        assertEquals(0, ExchangeEndpoints.writtenOf(token(), "ETH-P").signum());
    }

    // A plain token through the chooser: opened from ETH's bought calls, the send tab's
    // chooser picks USDT, and 12.5 of it go to a contact at USDT's own decimals.
    @Test
    public void sendAPlainTokenPickedFromAnOptionRow() {
        MainActivity main = main();
        ExchangeEndpoints.credit(token(), "ETH-C", "3.25");
        PaymentEndpoints.credit(token(), "USDT", "20.45");
        AssetsDetailActivity detail = ExchangeScreens.ethDetail(main);
        ExchangeScreens.menu(detail, CALL_BOUGHT, 0);
        PaymentsMainActivityOld amount = follow(detail, PaymentsMainActivityOld.class);
        await(() -> "options_asset_call ETH".equals(text(amount, R.id.fullNameText)));
        tap(amount.findViewById(R.id.tabOne));
        pick(amount, R.id.assetSelectLayout, SearchAssetPaymentActivity.class, R.id.txt_search, "usdt", R.id.recycler_view);
        sendHolding(amount, "USDT", "20.45", "12.5", "USDT", "7.95");
        assertEquals(AppStringDecoder.decode(-129070084801741L) + "12.50", text(amount, R.id.receiveAmountText));
        assertEquals(0, ExchangeEndpoints.balanceOf(token(), "ETH-C").compareTo(new BigDecimal("3.25")));
    }

    /** The asset detail's bought-calls and written-puts rows. */
    private static final int CALL_BOUGHT = 2131362685, PUT_WRITTEN = 2131362575;

    /**
     * The send screen of a time-locked or option row, once it names the holding and shows its
     * balance as the most to send: the amount typed goes to the contact bob, signed, and the token
     * moves from the caller (left) to bob while the caller's ETH stays.
     */
    private static void sendHolding(PaymentsMainActivityOld amount, String holding, String most, String send, String token, String left) {
        String bob = PaymentEndpoints.addUser("bob");
        PaymentEndpoints.befriend(token(), bob);
        await(() -> holding.equals(text(amount, R.id.fullNameText)));
        assertEquals("amount_max_c " + most + " " + holding, text(amount, R.id.maxLabelEnd));
        type(amount, R.id.inputAmountView, send);
        tap(amount.findViewById(R.id.submitButton));
        payBob(follow(amount, PaymentSendAddressActivity.class));
        assertEquals(0, ExchangeEndpoints.balanceOf(token(), token).compareTo(new BigDecimal(left)));
        assertEquals(0, PaymentEndpoints.balanceOfUser(bob, token).compareTo(new BigDecimal(send)));
        assertEquals(0, PaymentEndpoints.balanceOf(token(), "ETH").compareTo(new BigDecimal("2.5")));
    }

    // The contact page lists the friend; tapping the friend fetches the friend's address,
    // and the payment to it is signed and lands at the friend.
    @Test
    public void sendToAContact() {
        MainActivity main = main();
        String bob = PaymentEndpoints.addUser("bob");
        PaymentEndpoints.befriend(token(), bob);
        PaymentsResultActivity result = payBob(recipientScreen(main, "1"));
        assertTransferred(PaymentEndpoints.addressOf(bob), "1", "1.5");
        assertEquals(0, PaymentEndpoints.balanceOfUser(bob, "ETH").compareTo(BigDecimal.ONE));
        assertOrderOpens(result, R.id.orderHeader);
    }

    // With second thoughts: the amount begun with its point shows as "0." and confirm is
    // refused there; with 0.73 the phone page is looked at and left for the contacts again, whose
    // friend is paid.
    @Test
    public void sendToAContactAfterSecondThoughts() {
        MainActivity main = main();
        String bob = PaymentEndpoints.addUser("bob");
        PaymentEndpoints.befriend(token(), bob);
        PaymentsMainActivity amount = amountScreen(main);
        type(amount, R.id.amountEditView, ".");
        assertEquals("0.", text(amount, R.id.amountEditView));
        tap(amount.findViewById(R.id.confirmLayout));
        assertEquals(null, shadowOf(amount).peekNextStartedActivity());
        type(amount, R.id.amountEditView, "0.73");
        tap(amount.findViewById(R.id.confirmLayout));
        PaymentSendAddressActivity recipients = follow(amount, PaymentSendAddressActivity.class);
        pickSource(recipients, R.id.thirdOption);
        pickSource(recipients, R.id.firstOption);
        payBob(recipients);
        assertTransferred(PaymentEndpoints.addressOf(bob), "0.73", "1.77");
    }

    /** The contact page's one friend, bob, is tapped; the payment to him is signed: its result. */
    private static PaymentsResultActivity payBob(PaymentSendAddressActivity recipients) {
        RecyclerView contacts = recipients.findViewById(R.id.rv_contacts);
        await(() -> contacts.getAdapter() != null && contacts.getAdapter().getItemCount() == 1);
        tapRow(contacts, 0, R.id.container);
        ContactChainActivity pay = follow(recipients, ContactChainActivity.class);
        assertEquals("bob", text(pay, 2131364545));
        tap(pay.findViewById(R.id.btn_btn_send));
        sign(pay);
        return follow(pay, PaymentsResultActivity.class);
    }

    // A phone number that no user has is paid as such, held for the whole number: the
    // same digits under two other calling codes are two numbers, each payment held for its own,
    // the UK one typed with its trunk 0. The UK number's owner, signing in on another phone, is
    // told of the payment on Home and receives it once; an e-mail user who binds the first number
    // on Profile receives that one; the US number's payment stays held.
    @Test
    public void sendToAPhoneNumber() {
        MainActivity main = main();
        PaymentSendAddressActivity recipients = recipientScreen(main, "0.37");
        pickSource(recipients, R.id.thirdOption);
        type(recipients, R.id.et_phone_number, "13800138000");
        tap(recipients.findViewById(R.id.btn_btn_send));
        PaymentPhoneNoActivity pay = follow(recipients, PaymentPhoneNoActivity.class);
        assertEquals("+86 138 0013 8000", text(pay, R.id.tv_creation_fee));
        tap(pay.findViewById(R.id.rl_submit));
        sign(pay);
        TransactionResultActivity result = follow(pay, TransactionResultActivity.class);
        assertTransferred("+8613800138000", "0.37", "2.13");
        assertEquals("0.37", text(result, R.id.transaction_result_amount_text));
        assertTrue(text(result, R.id.transaction_result_status_text).endsWith("13800138000"));
        // the user closes the order and the result, whose close opens Home anew
        tap(assertOrderOpens(result, R.id.transaction_result_order_details).findViewById(2131362579));

        TransactionResultActivity us = sendToPhone(backHome(result), "United States", "7123456789", "+1 (712) 345-6789");
        sendToPhone(backHome(us), "United Kingdom", "07123456789", "+44 07123 456789");
        assertTransferred("+4407123456789", "0.25", "1.63");
        List<Map<String, Object>> sent = PaymentEndpoints.transfersOf(token());
        assertEquals("+17123456789", sent.get(1).get("to"));

        MainActivity owner = SignInScreens.phoneUser("United Kingdom", "7123456789", "+447123456789", 19);
        HomeFragment home = HomeScreens.home(owner);
        PopupWindow prompt = receiveOnHome(home, "0.25");
        // pulled again, Home shows it and prompts no more: it was received once
        HomeScreens.pull(home);
        await(() -> "0.25".equals(((TextView) Screens.row(HomeScreens.assets(home), 0).findViewById(R.id.amount_txt)).getText().toString()));
        Screens.settle();
        assertFalse(prompt.isShowing());
        assertEquals(0, PaymentEndpoints.balanceOf(token(), "ETH").compareTo(new BigDecimal("0.25")));

        // an e-mail user binds the first number on Profile
        MainActivity bound = Screens.main();
        ProfileScreens.bindPhone(bound, "China", "13800138000");
        receiveOnHome(HomeScreens.home(bound), "0.37");
        assertEquals(Arrays.asList(false, true, false), Arrays.asList(sent.get(0).get("held"), sent.get(1).get("held"), sent.get(2).get("held")));
    }

    /** Sends 0.25 ETH to the number in the country picked on the phone page, which the pay page shows as given; returns the result screen. */
    private static TransactionResultActivity sendToPhone(MainActivity main, String country, String number, String shown) {
        PaymentSendAddressActivity recipients = recipientScreen(main, "0.25");
        pickSource(recipients, R.id.thirdOption);
        Screens.tap(recipients.findViewById(R.id.relative_country));
        Intent pick = Screens.next(recipients);
        PickActivity picker = Screens.open(PickActivity.class, pick);
        RecyclerView countries = picker.findViewById(R.id.recyclerView);
        await(() -> countries.getAdapter().getItemCount() > 0);
        type(picker, R.id.searchEditText, country);
        tapRow(countries, 0);
        Screens.returnResult(recipients, pick, picker);
        type(recipients, R.id.et_phone_number, number);
        Screens.tap(recipients.findViewById(R.id.btn_btn_send));
        PaymentPhoneNoActivity pay = follow(recipients, PaymentPhoneNoActivity.class);
        Screens.tap(pay.findViewById(R.id.rl_submit));
        sign(pay);
        TransactionResultActivity result = follow(pay, TransactionResultActivity.class);
        assertEquals(shown, text(pay, R.id.tv_creation_fee));
        return result;
    }

    /** The result's close opens Home anew (the pay page, which the app leaves open, stays under it). */
    private static MainActivity backHome(TransactionResultActivity result) {
        tap(result.findViewById(R.id.card_balance_close_icon));
        return follow(result, MainActivity.class);
    }

    // A Twitter name that no user has connected is paid as such, held for the name; its
    // owner, once they connect that Twitter account on Profile, is told of it on Home and receives it.
    @Test
    public void sendToATwitterUser() {
        MainActivity main = main();
        // the name of the Twitter account that the Twitter stand-in signs in, as its owner knows it
        String name = TwitterCore.getInstance().accountName();
        PaymentSendAddressActivity recipients = recipientScreen(main, "1");
        pickSource(recipients, R.id.fourthOption);
        type(recipients, R.id.et_keyword, name);
        tap(recipients.findViewById(R.id.rl_next));
        PaymentTwitterActivity twitter = follow(recipients, PaymentTwitterActivity.class);
        assertEquals(name, text(twitter, R.id.tv_creation_fee));
        assertEquals("twitter_account", text(twitter, R.id.tv_receive_label));
        tap(twitter.findViewById(R.id.rl_submit));
        sign(twitter);
        TransactionResultActivity result = follow(twitter, TransactionResultActivity.class);
        assertTransferred(name, "1", "1.5");
        assertEquals("1", text(result, R.id.transaction_result_amount_text));
        assertTrue(text(result, R.id.transaction_result_status_text).endsWith(name));
        assertOrderOpens(result, R.id.transaction_result_order_details);
        Map<String, Object> sent = PaymentEndpoints.transfersOf(token()).get(0);

        // its owner, on another phone, connects it on Profile
        MainActivity owner = Screens.main();
        ProfileScreens.connectTwitter(owner);
        receiveOnHome(HomeScreens.home(owner), "1");
        assertEquals(false, sent.get("held"));
    }

    /**
     * The owner pulls Home down: its prompt tells of one payment held for them, and confirming it
     * credits the amount of ETH; returns the prompt.
     */
    private static PopupWindow receiveOnHome(HomeFragment home, String eth) {
        HomeScreens.pull(home);
        await(() -> shadowOf(FusionApplication.getInstance()).getLatestPopupWindow() instanceof PendingTaskPopup
                && shadowOf(FusionApplication.getInstance()).getLatestPopupWindow().isShowing());
        // the pull's other answers, which tell of the same payment, arrive before the user taps
        Screens.settle();
        PopupWindow prompt = shadowOf(FusionApplication.getInstance()).getLatestPopupWindow();
        assertEquals("1", ((TextView) prompt.getContentView().findViewById(R.id.tv_count)).getText().toString());
        tap(prompt.getContentView().findViewById(R.id.btn_confirm));
        await(() -> PaymentEndpoints.balanceOf(token(), "ETH").compareTo(new BigDecimal(eth)) == 0);
        return prompt;
    }

    // 5.25 USDT, the asset picked on the request screen, are requested; the request sheet
    // shows the code to pay it, and sharing it with a friend puts the request in the friend's
    // inbox and shows it sent.
    @Test
    public void requestMoneyAndShareIt() {
        MainActivity main = main();
        String bob = PaymentEndpoints.addUser("bob");
        PaymentEndpoints.befriend(token(), bob);
        PaymentRequestActivity request = requestScreen(main, "USDT", "5.25");
        View sheet = popup();
        await(() -> !((TextView) sheet.findViewById(R.id.address_textView)).getText().toString().isEmpty());
        tap(sheet.findViewById(R.id.share_button));
        ShareActivity share = follow(request, ShareActivity.class);
        RecyclerView friends = share.findViewById(R.id.recyclerView);
        await(() -> friends.getAdapter().getItemCount() == 1);
        tapRow(friends, 0, R.id.container);
        PaymentRequestResultActivity sent = follow(share, PaymentRequestResultActivity.class);
        assertEquals("bob", text(sent, R.id.txt_address_id));
        assertEquals("5.25", text(sent, R.id.txt_amount_id));
        assertTrue(text(sent, R.id.txt_currency_id).endsWith("USDT"));
        Map<String, Object> received = PaymentEndpoints.inboxOfUser(bob).get(0);
        assertEquals("5.25", received.get("content"));
        assertEquals("USDT", received.get("title"));
        assertEquals(PaymentEndpoints.uuidOf(token()), received.get("friendUuid"));
    }

    // The request's share screen offers, on its social tab, the apps to share it on.
    @Test
    public void requestMoneyAndShareItOnTheSocialTab() {
        PaymentRequestActivity request = requestScreen(main(), "USDT", "5.25");
        View sheet = popup();
        await(() -> !((TextView) sheet.findViewById(R.id.address_textView)).getText().toString().isEmpty());
        tap(sheet.findViewById(R.id.share_button));
        ShareActivity share = follow(request, ShareActivity.class);
        tap(share.findViewById(R.id.socialTab));
        assertFalse(share.findViewById(R.id.socialTabLayout).isShown());
        View first = ((android.view.ViewGroup) share.findViewById(R.id.socialLayout)).getChildAt(0);
        assertTrue(first.isShown());
        assertEquals("social_share_1", ((TextView) first.findViewById(R.id.tvSocial)).getText().toString());
    }

    // A friend's request for 1 ETH is opened from the Home tab's inbox and paid.
    @Test
    public void payAReceivedRequestFromTheInbox() {
        MainActivity main = main();
        String bob = PaymentEndpoints.addUser("bob");
        PaymentEndpoints.befriend(token(), bob);
        PaymentEndpoints.requestMoney(bob, token(), "1", "ETH");
        ContactChainActivity pay = firstInboxEntry(main, ContactChainActivity.class);
        assertEquals("bob", text(pay, 2131364545));
        await(() -> pay.findViewById(R.id.btn_btn_send).isClickable());
        tap(pay.findViewById(R.id.btn_btn_send));
        sign(pay);
        follow(pay, PaymentsResultActivity.class);
        assertTransferred(PaymentEndpoints.addressOf(bob), "1", "1.5");
    }

    // A tip's code, scanned with the scan button, opens the claim, and claiming it adds the
    // tip to the balance and shows the tip's asset.
    @Test
    public void claimATip() {
        MainActivity main = main();
        String tip = PaymentEndpoints.tip("ETH", "5");
        scan(main, backendCode(-96969499231437L, tip, "5"));
        ClaimTipActivity claim = follow(main, ClaimTipActivity.class);
        tap(claim.findViewById(R.id.claimButton));
        await(claim::isFinishing);
        assertEquals(0, PaymentEndpoints.balanceOf(token(), "ETH").compareTo(new BigDecimal("7.5")));
        AssetsDetailActivity asset = follow(claim, AssetsDetailActivity.class);
        tap(((TabLayout) asset.findViewById(R.id.tab_layout_detail)).getTabAt(1).view);
        await(() -> asset.findViewById(R.id.tv_asset_chart_symbol) != null
                && (AppStringDecoder.decode(-39258023675085L) + "/USDT").equals(text(asset, R.id.tv_asset_chart_symbol)));
    }

    // The scan button's pay action: the code of another user's request opens the
    // send screen to the requester's address on the requested asset and chain.
    @Test
    public void scanARequestToPayIt() {
        MainActivity requester = main();
        String address = PaymentEndpoints.addressOf(PaymentEndpoints.uuidOf(token()));
        requestScreen(requester, null, "5");
        String code = qrText(popup().findViewById(R.id.symbol_image));
        MainActivity payer = main();
        scan(payer, code);
        PaymentsMainActivity send = follow(payer, PaymentsMainActivity.class);
        assertEquals(address, text(send, R.id.amountInput));
        await(() -> send.findViewById(R.id.chainNameView).getVisibility() == View.VISIBLE);
        assertEquals("ETH", text(send, R.id.assetNameView));
    }

    // The web app's sign-in: its code, scanned, signs the web app in as the user.
    @Test
    public void scanTheWebAppsSignInCode() {
        MainActivity main = main();
        String id = PaymentEndpoints.appCode();
        scan(main, backendCode(-97214312367309L, id));
        await(() -> PaymentEndpoints.uuidOf(token()).equals(PaymentEndpoints.appCodeScannedBy(id)));
    }

    // The encrypted phrase: the code that the phrase backup popup makes (opened, for an
    // account of type 2, by Home's address list, the switch screen's wallet option and the
    // passcode), scanned, asks for its password and hands the decrypted phrase on to the phrase
    // import, which takes it.
    @Test
    public void scanAnEncryptedPhrase() {
        // MainActivity of an account of type 2 (a wallet restored from its phrase, as the app's
        // sign-up makes one) that also has another address
        MainActivity main = SignInScreens.restoredUser("vera@example.com", 65);
        ProfileEndpoints.addAddress(token(), ADDRESS, 2, null);
        // the other address in Home's list opens the switch screen
        tap(main.findViewById(R.id.layout_user_name));
        RecyclerView addresses = popup().findViewById(R.id.addresses_recycler_view);
        await(() -> addresses.getAdapter().getItemCount() == 2);
        int other = ADDRESS.equalsIgnoreCase(((TextView) Screens.row(addresses, 0).findViewById(R.id.subtitle_text)).getText().toString()) ? 0 : 1;
        tapRow(addresses, other, R.id.address_container);
        SwitchAddressActivity switchScreen = follow(main, SwitchAddressActivity.class);
        tap(switchScreen.findViewById(R.id.switchAddressOptionWallet));
        Intent ask = Screens.next(switchScreen);
        MultiDecodeKeyStoreActivity pin = Screens.open(MultiDecodeKeyStoreActivity.class, ask);
        // the passcode's keys, 1 to 6
        for (int key : new int[]{R.id.d1, R.id.d2, R.id.d3, R.id.d4, R.id.d5, R.id.d6}) {
            tap(pin.findViewById(key));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Screens.returnResult(switchScreen, ask, pin);
        View form = popup();
        type(form.findViewById(R.id.et_set_password), "Secret#123");
        tap(form.findViewById(R.id.ll_create));
        type(form.findViewById(R.id.et_set_confirm_password), "Secret#123");
        tap(form.findViewById(R.id.ll_create));
        View qr = popup();
        String code = qrText(qr.findViewById(R.id.iv_qr_code));
        // back on Home: the code and the switch screen closed
        tap(qr.findViewById(R.id.qr_background_layout));
        tap(switchScreen.findViewById(R.id.switchAddressClose));
        scan(main, code);
        DecryptPhraseActivity decrypt = follow(main, DecryptPhraseActivity.class);
        assertFalse(decrypt.findViewById(R.id.next_password).isShown());
        assertFalse(decrypt.findViewById(R.id.password_tips).isShown());
        // a wrong password is refused, and the screen says so
        type(decrypt, R.id.input_password, "Secret#124");
        tap(decrypt.findViewById(R.id.button4));
        assertTrue(decrypt.findViewById(R.id.next_password).isShown());
        assertEquals("incorrectPwd", text(decrypt, R.id.next_password));
        type(decrypt, R.id.input_password, "Secret#123");
        tap(decrypt.findViewById(R.id.button4));
        InputPhraseActivity phrase = follow(decrypt, InputPhraseActivity.class);
        tap(phrase.findViewById(R.id.btn_validate));
        follow(phrase, RecoverSplashActivity.class);
    }

    // A friend request that arrived in the Home tab's inbox is accepted, which leads to the
    // Contacts tab; there the friends are listed, a user found by name is asked, and a friend is
    // renamed, opened and removed.
    @Test
    public void manageContacts() {
        MainActivity home = main();
        String bob = PaymentEndpoints.addUser("bob");
        PaymentEndpoints.befriend(token(), bob);
        String carol = PaymentEndpoints.addUser("carol");
        String dave = PaymentEndpoints.addUser("dave");
        PaymentEndpoints.askFriendship(dave, token());

        ContactRequestActivity asked = firstInboxEntry(home, ContactRequestActivity.class);
        closeTheOfferToPay(() -> tap(asked.findViewById(R.id.acceptLayout)));
        assertEquals(Integer.valueOf(1), PaymentEndpoints.friendStatus(token(), dave));

        MainActivity main = follow(asked, MainActivity.class);
        ListView list = main.findViewById(R.id.list_view);
        await(() -> list.getCount() == list.getHeaderViewsCount() + 2 + list.getFooterViewsCount());
        assertEquals("bob", ((ContactModel) list.getItemAtPosition(list.getHeaderViewsCount())).getUserName());
        assertEquals("dave", ((ContactModel) list.getItemAtPosition(list.getHeaderViewsCount() + 1)).getUserName());

        tap(main.findViewById(R.id.image_add));
        AddContactActivity add = follow(main, AddContactActivity.class);
        type(add, R.id.search_edit, "carol");
        ((TextView) add.findViewById(R.id.search_edit)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        closeTheOfferToPay(() -> tapRow(add.findViewById(R.id.search_result_list), 0, R.id.type_icon));
        assertEquals(Integer.valueOf(0), PaymentEndpoints.friendStatus(token(), carol));
        tap(add.findViewById(R.id.back_layout));

        tap(listRow(list, list.getHeaderViewsCount()).findViewById(R.id.contact_header_layout));
        tap(popup().findViewById(R.id.menu_add_alias));
        View alias = popup();
        type(alias.findViewById(R.id.aliasInput), "Bobby");
        tap(alias.findViewById(R.id.confirmButton));
        await(() -> "Bobby".equals(PaymentEndpoints.aliasOf(token(), bob)));

        tapItem(list, list.getHeaderViewsCount());
        ContactsDetailActivity detail = follow(main, ContactsDetailActivity.class);
        assertEquals("bob", text(detail, R.id.tv_name));
        tap(detail.findViewById(R.id.layout_delete));
        await(() -> PaymentEndpoints.friendStatus(token(), bob) == null);
    }

    // A contact's detail: requesting puts the request in the contact's inbox, and paying
    // opens the send screen to the contact's address; of the contact's two requests, the newer was
    // paid from the inbox first; the contact's page, opened again, lists the payments and the
    // requests not paid, newest first, each with its amount, direction and state.
    @Test
    public void payAndRequestFromAContactsDetail() {
        MainActivity start = main();
        String bob = PaymentEndpoints.addUser("bob");
        PaymentEndpoints.befriend(token(), bob);
        PaymentEndpoints.requestMoney(bob, token(), "0.21", "ETH");
        PaymentEndpoints.requestMoney(bob, token(), "0.46", "ETH");
        ContactChainActivity pay = firstInboxEntry(start, ContactChainActivity.class);
        await(() -> pay.findViewById(R.id.btn_btn_send).isClickable());
        tap(pay.findViewById(R.id.btn_btn_send));
        sign(pay);
        PaymentsResultActivity paid = follow(pay, PaymentsResultActivity.class);
        assertTransferred(PaymentEndpoints.addressOf(bob), "0.46", "2.04");
        tap(paid.findViewById(R.id.backButton));
        MainActivity main = follow(paid, MainActivity.class);
        ListView list = BankScreens.contacts(main);
        tapItem(list, 1);
        ContactsDetailActivity detail = follow(main, ContactsDetailActivity.class);
        tap(detail.findViewById(R.id.layout_name));
        PaymentRequestActivity request = follow(detail, PaymentRequestActivity.class);
        await(() -> "ETH".equals(text(request, R.id.txt_symbol_shortName_id)));
        type(request, R.id.edt_payment_id, "1.23");
        tap(request.findViewById(R.id.send_btn_id));
        tap(follow(request, PaymentRequestResultActivity.class).findViewById(R.id.btn_back_id));
        assertEquals("1.23", PaymentEndpoints.inboxOfUser(bob).get(0).get("content"));
        tap(detail.findViewById(R.id.layout_transfer));
        PaymentsMainActivity send = follow(detail, PaymentsMainActivity.class);
        assertEquals(PaymentEndpoints.addressOf(bob), text(send, R.id.amountInput));
        await(() -> send.findViewById(R.id.chainNameView).getVisibility() == View.VISIBLE);
        type(send, R.id.amountEditView, "0.37");
        tap(send.findViewById(R.id.confirmLayout));
        TransferConfirmActivity confirm = follow(send, TransferConfirmActivity.class);
        tap(confirm.findViewById(R.id.btn_btn_send));
        sign(confirm);
        PaymentsResultActivity result = follow(confirm, PaymentsResultActivity.class);
        tap(result.findViewById(R.id.backButton));
        MainActivity home = follow(result, MainActivity.class);
        tapItem(BankScreens.contacts(home), 1);
        ListView orders = follow(home, ContactsDetailActivity.class).findViewById(R.id.lv_content);
        await(() -> orders.getCount() == 4);
        assertEquals(Arrays.asList("label_sent_to", "bob", "-0.37", "label_completed"), rowTexts(orders, 0));
        assertEquals(Arrays.asList("received_from", "bob", "+1.23", "label_padding"), rowTexts(orders, 1));
        assertEquals(Arrays.asList("label_sent_to", "bob", "-0.46", "label_completed"), rowTexts(orders, 2));
        assertEquals(Arrays.asList("label_sent_to", "bob", "-0.21", "label_padding"), rowTexts(orders, 3));
    }

    /** The row's direction, contact, amount and state, as shown. */
    private static List<String> rowTexts(ListView list, int position) {
        View row = listRow(list, position);
        return Arrays.asList(((TextView) row.findViewById(R.id.title_text)).getText().toString(),
                ((TextView) row.findViewById(R.id.title)).getText().toString(),
                ((TextView) row.findViewById(R.id.value_text)).getText().toString(),
                ((TextView) row.findViewById(R.id.sub_label_text)).getText().toString());
    }

    // The contact offers: accepting a friend request offers to pay the new contact, and a
    // contact's menu offers to request from them or start an escrow with them; each opens its
    // screen for that contact.
    @Test
    public void payOrRequestFromTheContactOffers() {
        MainActivity home = main();
        String dave = PaymentEndpoints.addUser("dave");
        PaymentEndpoints.askFriendship(dave, token());
        ContactRequestActivity asked = firstInboxEntry(home, ContactRequestActivity.class);
        tap(asked.findViewById(R.id.acceptLayout));
        await(() -> shadowOf(FusionApplication.getInstance()).getLatestPopupWindow() != null
                && popup().findViewById(R.id.payments_layout) != null);
        tap(popup().findViewById(R.id.payments_layout));
        PaymentsMainActivity send = follow(asked, PaymentsMainActivity.class);
        assertEquals(PaymentEndpoints.addressOf(dave), text(send, R.id.amountInput));
        // back on the offer, the user cancels it, and the app opens Home anew
        tap(send.findViewById(R.id.backLayout));
        tap(popup().findViewById(R.id.tv_cancel));
        home = follow(asked, MainActivity.class);

        ListView list = BankScreens.contacts(home);
        tap(listRow(list, 1).findViewById(R.id.contact_header_layout));
        tap(popup().findViewById(R.id.menu_request));
        PaymentRequestActivity request = follow(home, PaymentRequestActivity.class);
        await(() -> "ETH".equals(text(request, R.id.txt_symbol_shortName_id)));
        type(request, R.id.edt_payment_id, "2");
        tap(request.findViewById(R.id.send_btn_id));
        tap(follow(request, PaymentRequestResultActivity.class).findViewById(R.id.btn_back_id));
        assertEquals("2", PaymentEndpoints.inboxOfUser(dave).get(0).get("content"));

        // the menu's escrow hands the contact on to the deal, up to its confirmation
        tap(listRow(list, 1).findViewById(R.id.contact_header_layout));
        tap(popup().findViewById(R.id.menu_escrow));
        PaymentEndpoints.credit(token(), "USDT", "9");
        EscrowConfirmActivity confirm = BankScreens.escrowDraft(follow(home, EscrowCreateFirstActivity.class), "lamp", "7");
        assertEquals("dave", text(confirm, R.id.userNameView));
    }

    // A request sent from a contact's menu succeeds, and its result screen shows it sent.
    @Test
    public void aRequestFromTheContactMenuShowsItSent() {
        MainActivity home = main();
        String dave = PaymentEndpoints.addUser("dave");
        PaymentEndpoints.befriend(token(), dave);
        tap(listRow(BankScreens.contacts(home), 1).findViewById(R.id.contact_header_layout));
        tap(popup().findViewById(R.id.menu_request));
        PaymentRequestActivity request = follow(home, PaymentRequestActivity.class);
        await(() -> "ETH".equals(text(request, R.id.txt_symbol_shortName_id)));
        type(request, R.id.edt_payment_id, "2");
        tap(request.findViewById(R.id.send_btn_id));
        PaymentRequestResultActivity sent = follow(request, PaymentRequestResultActivity.class);
        assertEquals("send_request", text(sent, R.id.txt_title_id));
    }

    // From the Profile tab: my QR code shows, and another user's scan button, reading it,
    // asks me for friendship; paying me from the scan result opens the send screen to my address.
    @Test
    public void showMyQrCodeAndScanIt() {
        MainActivity mine = main();
        String me = PaymentEndpoints.uuidOf(token());
        tap(mine.findViewById(2131364111));
        tap(mine.findViewById(R.id.privacyPolicyRow));
        MyQrCodeActivity qr = follow(mine, MyQrCodeActivity.class);
        String code = qrText(qr.findViewById(R.id.qr_image));
        MainActivity other = main();
        scan(other, code);
        ContactScanResultActivity found = follow(other, ContactScanResultActivity.class);
        assertTrue(text(found, R.id.nameView).endsWith(PaymentEndpoints.nameOf(me)));
        assertEquals(Integer.valueOf(0), PaymentEndpoints.friendStatus(token(), me));
        // the first MainActivity, still open, took the scan as well: its screen is not followed
        Screens.settle();
        shadowOf(found).clearNextStartedActivities();
        tap(found.findViewById(R.id.secondaryAction));
        PaymentsMainActivity send = follow(found, PaymentsMainActivity.class);
        assertEquals(PaymentEndpoints.addressOf(me), text(send, R.id.amountInput));
    }

    // The scanner's album button asks for the photo permission; once the user grants it, the
    // image chooser opens to read a code from a picture.
    @Test
    public void scanFromTheAlbumOnceThePhotoPermissionIsGranted() {
        MainActivity main = main();
        shadowOf(FusionApplication.getInstance()).grantPermissions(AppStringDecoder.decode(-95985951720653L));
        tap(main.findViewById(PaymentScreens.SCAN));
        com.valnonix.chainge.android.activity.ScanActivity scanner = follow(main, com.valnonix.chainge.android.activity.ScanActivity.class);
        tap(scanner.findViewById(R.id.rlAlabulosdkorrb));
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(scanner).getLastRequestedPermission();
        shadowOf(FusionApplication.getInstance()).grantPermissions(asked.requestedPermissions);
        scanner.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0});
        Intent picking = Screens.next(scanner);
        assertEquals(Intent.ACTION_GET_CONTENT + " image/*", picking.getAction() + " " + picking.getType());
    }

    /**
     * The request screen, as the payments start screen opens it, with the asset (searched for and
     * picked, unless null) and the amount asked for.
     */
    private static PaymentRequestActivity requestScreen(MainActivity main, String asset, String amount) {
        PaymentsMainBeforeActivity start = paymentsStart(main);
        tap(start.findViewById(R.id.receivePayment));
        PaymentRequestActivity request = follow(start, PaymentRequestActivity.class);
        await(() -> "ETH".equals(text(request, R.id.txt_symbol_shortName_id)));
        if (asset != null) {
            pick(request, R.id.layout_symbol_back_id, SearchAssetActivity.class, R.id.txt_search, asset.toLowerCase(), R.id.recycler_view);
            assertEquals(asset, text(request, R.id.txt_symbol_shortName_id));
        }
        type(request, R.id.edt_payment_id, amount);
        tap(request.findViewById(R.id.send_btn_id));
        return request;
    }

    /** Once a new contact is asked or accepted, the app offers to request from or pay them: cancels that. */
    private static void closeTheOfferToPay(Runnable askOrAccept) {
        PopupWindow before = shadowOf(FusionApplication.getInstance()).getLatestPopupWindow();
        askOrAccept.run();
        await(() -> shadowOf(FusionApplication.getInstance()).getLatestPopupWindow() != before
                && popup().findViewById(R.id.tv_cancel) != null);
        tap(popup().findViewById(R.id.tv_cancel));
    }

    /** The inbox, as the Home tab's message icon opens it: its first entry, once listed, opens the screen. */
    private static <T extends Activity> T firstInboxEntry(MainActivity main, Class<T> screen) {
        tap(main.findViewById(2131362398));
        MessageActivity inbox = follow(main, MessageActivity.class);
        ListView entries = inbox.findViewById(R.id.lv_pull_refresh_list);
        await(() -> entries.getCount() > entries.getHeaderViewsCount() + entries.getFooterViewsCount());
        tapItem(entries, entries.getHeaderViewsCount());
        return follow(inbox, screen);
    }

    /** The result screen's order opens the order's detail, which shows it as a transfer; returns the detail. */
    private static OrderDetailsActivity assertOrderOpens(Activity result, int order) {
        tap(result.findViewById(order));
        OrderDetailsActivity detail = follow(result, OrderDetailsActivity.class);
        await(() -> detail.findViewById(2131362714).getVisibility() == View.VISIBLE);
        return detail;
    }

    /** The last transfer went to the recipient with the amount, and the ETH balance is left. */
    private static void assertTransferred(String to, String amount, String left) {
        List<Map<String, Object>> sent = PaymentEndpoints.transfersOf(token());
        Map<String, Object> last = sent.get(sent.size() - 1);
        assertEquals(to, last.get("to"));
        assertEquals(amount, last.get("amount"));
        assertEquals(0, PaymentEndpoints.balanceOf(token(), "ETH").compareTo(new BigDecimal(left)));
    }
}
