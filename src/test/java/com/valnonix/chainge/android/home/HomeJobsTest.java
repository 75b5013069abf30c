package com.valnonix.chainge.android.home;

import static com.valnonix.chainge.android.Screens.await;
import static com.valnonix.chainge.android.Screens.follow;
import static com.valnonix.chainge.android.Screens.next;
import static com.valnonix.chainge.android.Screens.returnResult;
import static com.valnonix.chainge.android.Screens.row;
import static com.valnonix.chainge.android.Screens.tap;
import static com.valnonix.chainge.android.Screens.text;
import static com.valnonix.chainge.android.Screens.tapItem;
import static com.valnonix.chainge.android.home.HomeScreens.assets;
import static com.valnonix.chainge.android.home.HomeScreens.count;
import static com.valnonix.chainge.android.home.HomeScreens.home;
import static com.valnonix.chainge.android.home.HomeScreens.token;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.Screens;
import com.valnonix.chainge.android.activity.AssetsDetailActivity;
import com.valnonix.chainge.android.activity.HardwareShippingActivity;
import com.valnonix.chainge.android.activity.InputPasscodeActivity;
import com.valnonix.chainge.android.activity.ContactChainActivity;
import com.valnonix.chainge.android.activity.ContactsDetailActivity;
import com.valnonix.chainge.android.activity.EscrowDetailActivity;
import com.valnonix.chainge.android.activity.MainActivity;
import com.valnonix.chainge.android.activity.ManagerAssetActivity;
import com.valnonix.chainge.android.activity.MessageActivity;
import com.valnonix.chainge.android.activity.OrderActivity;
import com.valnonix.chainge.android.activity.OrderDetailsActivity;
import com.valnonix.chainge.android.activity.OrderFiltersActivity;
import com.valnonix.chainge.android.activity.PaymentRequestResultActivity;
import com.valnonix.chainge.android.activity.PaymentsMainActivity;
import com.valnonix.chainge.android.activity.PaymentsMainBeforeActivity;
import com.valnonix.chainge.android.activity.SearchChainActivity;
import com.valnonix.chainge.android.activity.SearchDexAssetActivity;
import com.valnonix.chainge.android.activity.ShareActivity;
import com.valnonix.chainge.android.bank.BankScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.popup.DimPopup;
import app.popup.OrderStatusPopup;
import app.trade.HomeFragment;
import backend.BankEndpoints;
import backend.CardEndpoints;
import backend.HomeEndpoints;
import backend.PaymentEndpoints;
import backend.SignInEndpoints;
import strings.AppStringDecoder;
import widget.HardwareShippingPopup;

/** One test a job, each started from MainActivity, whose first tab is Home. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    // The Home tab heads with the total of what the wallet holds, in USD, and lists each
    // asset with its amount and its value; a holder of the deal's asset signs the deal from Home.
    @Test
    public void homeShowsTotalAndEachAssetWithItsValue() {
        MainActivity main = HomeScreens.main();
        HomeFragment home = home(main);
        assertTrue(((TextView) HomeScreens.totalPage(home).findViewById(R.id.text_balance_value)).getText().toString()
                .replace(",", "").contains("4010"));
        RecyclerView assets = assets(home);
        await(() -> count(assets) == 3);
        View eth = row(assets, 0);
        assertEquals("ETH", ((TextView) eth.findViewById(R.id.name_txt)).getText().toString());
        assertEquals("2", ((TextView) eth.findViewById(R.id.amount_txt)).getText().toString());
        assertEquals("$4,000", ((TextView) eth.findViewById(R.id.usd_amount_text)).getText().toString());
        // the user swipes the cards along to the last one
        assets.scrollToPosition(2);
        View chng = row(assets, 2);
        assertEquals("CHNG", ((TextView) chng.findViewById(R.id.name_txt)).getText().toString());
        assertEquals("100", ((TextView) chng.findViewById(R.id.amount_txt)).getText().toString());
        assertEquals("$10", ((TextView) chng.findViewById(R.id.usd_amount_text)).getText().toString());

        PaymentEndpoints.credit(token(), "XCHNG", "37.5");
        HomeScreens.pull(home);
        await(() -> shadowOf(FusionApplication.getInstance()).getLatestPopupWindow() instanceof DimPopup);
        tap(Screens.popup().findViewById(R.id.rv_container));
        Intent ask = next(main);
        InputPasscodeActivity passcode = Screens.open(InputPasscodeActivity.class, ask);
        Screens.typeBoxes(passcode.findViewById(R.id.pinview), Screens.PASSCODE);
        returnResult(main, ask, passcode);
        await(() -> shadowOf(FusionApplication.getInstance()).getLatestPopupWindow() instanceof OrderStatusPopup);
        // the selector shows no asset or amount of its own: the order names the deal's asset
        Map<?, ?> deal = (Map<?, ?>) HomeEndpoints.dealOf(token()).get("data");
        assertEquals("XCHNG FSN", deal.get("symbol") + " " + deal.get("chain"));
        // the status popup reads the order done and closes
        PopupWindow status = shadowOf(FusionApplication.getInstance()).getLatestPopupWindow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        await(() -> !status.isShowing());
    }

    // The asset manager, opened from the Home tab, hides an asset, which Home then drops;
    // tapping an asset in the manager takes the user back to Home, scrolled to that asset.
    @Test
    public void managerHidesAnAssetAndPicksOneToScrollTo() {
        MainActivity main = HomeScreens.main();
        HomeFragment home = home(main);
        RecyclerView assets = assets(home);
        await(() -> count(assets) == 3);
        tap(main, R.id.img_asset_search);
        Intent opened = shadowOf(main).peekNextStartedActivity();
        ManagerAssetActivity manager = follow(main, ManagerAssetActivity.class);
        RecyclerView list = manager.findViewById(R.id.recycler_manager_asset);
        await(() -> count(list) == 3);
        tap(row(list, 0).findViewById(R.id.layout_second_function));
        await(() -> !HomeEndpoints.shown(token(), "ETH"));

        tap(row(list, 2).findViewById(R.id.layout_row));
        assertTrue(manager.isFinishing());
        returnResult(main, opened, manager);
        HomeScreens.pull(home);
        await(() -> count(assets) == 2);
        // one card fills the screen's width: the one scrolled to
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, ((LinearLayoutManager) assets.getLayoutManager()).findFirstCompletelyVisibleItemPosition());
        assertEquals("CHNG", ((TextView) assets.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.name_txt)).getText().toString());
    }

    // Tapping an asset on the Home tab opens its detail: the balance on its tab, and the
    // price chart on the other, whose time range picks the stretch of price history shown.
    @Test
    public void assetDetailShowsBalanceHistoryAndChart() {
        MainActivity main = HomeScreens.main();
        HomeFragment home = home(main);
        PaymentEndpoints.credit(token(), "ETH", "0.0037");
        tap(row(assets(home), 0).findViewById(R.id.item_container));
        AssetsDetailActivity detail = follow(main, AssetsDetailActivity.class);
        await(() -> "2.0037".equals(text(detail, R.id.tv_current_balance)));
        assertEquals("$4007.4", text(detail, R.id.tv_usd_value));
        assertEquals("banxian_aqnman_1017 Ethereum ETH", text(detail, R.id.titleName));
        // plain ETH holds no option: neither option section shows
        assertEquals(View.GONE, detail.findViewById(R.id.layout_detail_call_option).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.layout_detail_put_option).getVisibility());
        assertEquals(1, count(detail.findViewById(R.id.recyclerview)));
        // the spot balance's title opens its info page, which closes
        tap(detail, R.id.spot_balance_title);
        PopupWindow info = shadowOf(FusionApplication.getInstance()).getLatestPopupWindow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(info.getContentView().findViewById(R.id.option_layout_0).getHeight() > 0);
        assertEquals(detail.getString(R.string.history), ((TextView) info.getContentView().findViewById(R.id.option_title)).getText().toString());
        tap(info.getContentView().findViewById(R.id.area_dismiss));
        assertTrue(!info.isShowing());

        tap(((TabLayout) detail.findViewById(R.id.tab_layout_detail)).getTabAt(1).view);
        await(() -> detail.findViewById(R.id.tv_current_price) != null && "$2000".equals(text(detail, R.id.tv_current_price)));
        assertEquals("ETH/USDT", text(detail, R.id.tv_asset_chart_symbol));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.view_chart_line).getVisibility());
        tap(detail, R.id.layout_market_time);
        tap(Screens.popup().findViewById(R.id.imgcode_item_4));
        await(() -> text(detail, R.id.tv_market_time).equals(detail.getString(R.string.time_1d)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.view_chart_line).getVisibility());
    }

    // The asset's receive popup shows my wallet's address on the asset's chain, copies it
    // and shares it to a friend, whose inbox gets it; USDT's address on its second chain, inactive,
    // is activated from the popup and then shown active.
    @Test
    public void receiveShowsCopiesAndSharesMyAddress() {
        MainActivity main = HomeScreens.main();
        String bob = PaymentEndpoints.addUser("bob");
        PaymentEndpoints.befriend(token(), bob);
        tap(row(assets(home(main)), 0).findViewById(R.id.item_container));
        AssetsDetailActivity detail = follow(main, AssetsDetailActivity.class);
        await(() -> "2".equals(text(detail, R.id.tv_current_balance)));
        tap(detail, R.id.tv_receiving_address);
        View receive = Screens.popup();
        String mine = String.valueOf(SignInEndpoints.addressesOf(Screens.ACCOUNT).get(0).get("address"));
        TextView address = receive.findViewById(R.id.address_textView);
        await(() -> mine.equals(address.getText().toString()));

        tap(receive.findViewById(R.id.copy_button));
        ClipboardManager clipboard = detail.getSystemService(ClipboardManager.class);
        assertEquals(mine, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        tap(receive.findViewById(R.id.share_button));
        ShareActivity share = follow(detail, ShareActivity.class);
        assertEquals(mine, share.getIntent().getBundleExtra(AppStringDecoder.decode(-116996931732685L)).getString("userAddress"));
        RecyclerView friends = share.findViewById(R.id.recyclerView);
        await(() -> count(friends) == 1);
        Screens.tapRow(friends, 0);
        await(() -> PaymentEndpoints.inboxOfUser(bob).size() == 1);
        Map<String, Object> shared = PaymentEndpoints.inboxOfUser(bob).get(0);
        assertEquals(mine, PaymentEndpoints.addressOf((String) shared.get("friendUuid")));
        assertEquals("ETH", shared.get("title"));
        PaymentRequestResultActivity result = follow(share, PaymentRequestResultActivity.class);
        // back on Home (the result, the share screen and the detail closed; sharing closed the
        // popup), the send screen's chain picker offers USDT on Ethereum alone: its BNB Chain
        // address is inactive
        tap(result, R.id.btn_back_id);
        tap(share, R.id.backButton);
        tap(detail, R.id.btn_back);
        assertEquals(Collections.singletonList("Ethereum"), sendChainsOfUsdt(main));

        // USDT's address on BNB Chain is activated from its receive popup, by a transfer of 0 to itself
        HomeScreens.activateUsdtOnBnbChain(main);
        Map<String, Object> sent = PaymentEndpoints.transfersOf(token()).get(0);
        assertEquals(mine + " 0 USDT", sent.get("to") + " " + sent.get("amount") + " " + sent.get("symbol"));
        // opened again, the popup shows the address on BNB Chain active
        AssetsDetailActivity usdt = HomeScreens.usdtDetail(main);
        View again = HomeScreens.receiveOnSecondChain(usdt);
        assertEquals(View.GONE, again.findViewById(R.id.transfer_button).getVisibility());
        // and the send screen's chain picker now offers BNB Chain too
        tap(again.findViewById(R.id.close_layout));
        tap(usdt, R.id.btn_back);
        assertEquals(Arrays.asList("Ethereum", "BNB Chain"), sendChainsOfUsdt(main));
    }

    /**
     * Opens Home's send screen, picks USDT and opens the chain picker; returns the chains it
     * offers, and goes back to Home.
     */
    private static List<String> sendChainsOfUsdt(MainActivity main) {
        tap(main, R.id.lay_transaction);
        PaymentsMainBeforeActivity start = follow(main, PaymentsMainBeforeActivity.class);
        tap(start, R.id.sendPayment);
        PaymentsMainActivity send = follow(start, PaymentsMainActivity.class);
        await(() -> send.findViewById(R.id.chainNameView).getVisibility() == View.VISIBLE);
        tap(send, R.id.assetSelectLayout);
        Intent pick = next(send);
        SearchDexAssetActivity assets = Screens.open(SearchDexAssetActivity.class, pick);
        Screens.type(assets, R.id.search_edit_text, "usdt");
        Screens.tapRow(assets.findViewById(R.id.recycler_assets_view), 0);
        returnResult(send, pick, assets);
        await(() -> "USDT".equals(text(send, R.id.assetNameView)) && send.findViewById(R.id.chainNameView).getVisibility() == View.VISIBLE);
        tap(send, R.id.stepLayoutB);
        SearchChainActivity picker = follow(send, SearchChainActivity.class);
        RecyclerView list = picker.findViewById(R.id.recycler_view);
        List<String> chains = new ArrayList<>();
        for (int i = 0; i < count(list); i++) {
            chains.add(((TextView) row(list, i).findViewById(R.id.chain_full_name)).getText().toString());
        }
        tap(picker, R.id.back_btn);
        tap(send, R.id.backLayout);
        tap(start, R.id.backButton);
        return chains;
    }

    // The inbox, opened from the Home tab, lists a friend's money request; opening it marks
    // it read and leads to paying the friend on their chain, with the amount asked for.
    @Test
    public void inboxListsMarksReadAndOpensAMoneyRequest() {
        MainActivity main = HomeScreens.main();
        String bob = PaymentEndpoints.addUser("bob");
        PaymentEndpoints.befriend(token(), bob);
        PaymentEndpoints.requestMoney(bob, token(), "0.5", "ETH");
        HomeFragment home = home(main);
        HomeScreens.pull(home);
        await(() -> home.getView().findViewById(R.id.img_notice_number).getVisibility() == View.VISIBLE);
        tap(main, R.id.img_notice_number);
        MessageActivity inbox = follow(main, MessageActivity.class);
        ListView list = inbox.findViewById(R.id.lv_pull_refresh_list);
        await(() -> HomeScreens.rows(list) == 1);
        assertEquals(View.VISIBLE, inbox.findViewById(R.id.unreadcount).getVisibility());
        // position 0 is the list's pull-to-refresh header
        tapItem(list, 1);
        assertEquals(View.GONE, inbox.findViewById(R.id.unreadcount).getVisibility());
        Intent pay = next(inbox);
        assertEquals(ContactChainActivity.class.getName(), pay.getComponent().getClassName());
        assertTrue(Screens.valuesOf(pay).contains(PaymentEndpoints.addressOf(bob)));
        assertTrue(Screens.valuesOf(pay).contains("0.5"));
        assertEquals(1, PaymentEndpoints.inboxEntriesOf(token()).get(0).get("status"));
    }

    // Order history, opened from the Home tab, lists my orders, each row with its figures
    // and only its type's sections as the list scrolls (a deposit's and its interest, a stake's and
    // its votes, an escrow's, an escrow accepted and one released), filters them by type, status
    // and time, and opens one's detail (its amount, the balance after it), whose asset and contact
    // open; the detail of an escrow I created opens its deal.
    @Test
    public void orderHistoryListsFiltersAndOpensAnOrder() {
        MainActivity main = HomeScreens.main();
        PaymentEndpoints.credit(token(), "ETH", "0.37");
        String dave = PaymentEndpoints.addUser("dave");
        PaymentEndpoints.befriend(token(), dave);
        HomeScreens.sendToContact(main, "0.43");
        HomeEndpoints.addOrder(token(), 1, "ETH", "0.5", 0, 3);
        HomeEndpoints.addOrder(token(), 6, "CHNG", "10", 0, 2);
        HomeEndpoints.addOrder(token(), 1, "ETH", "1", 40, 2);
        String xchng = AppStringDecoder.decode(-51769263408333L);
        PaymentEndpoints.credit(token(), xchng, "500");
        PaymentEndpoints.credit(token(), "USDT", "20");
        main = BankScreens.deposit("0.7319");
        BankScreens.stake(main, "123.45");
        int lamp = BankScreens.escrow(main, "lamp", "7.35");
        // a deal that another user offers me, which I accept, and mine, which dave accepts and I release
        int offered = BankEndpoints.openEscrow(Screens.otherDevice(), PaymentEndpoints.uuidOf(token()), "bike", "USDT", "0.62", 1);
        tap(main, BankScreens.HOME_TAB);
        BankScreens.accept(main, offered);
        BankEndpoints.accept(lamp);
        BankScreens.release(main, lamp);
        tap(main, R.id.tv_activity);
        OrderActivity orders = follow(main, OrderActivity.class);
        ListView list = orders.findViewById(R.id.order_list);
        await(() -> HomeScreens.rows(list) == 9);
        // newest first below the list's header, scrolled down to the deposit and back up: each row's
        // first, second and circle sections' figures, null where hidden. The deposit and its total
        // at the end of its term (its type shows no circle section, so its reward stays hidden); the
        // stake and its votes; the escrow; the deal I accepted, which asked nothing of me; the one I
        // released, its amount only
        assertEquals(Arrays.asList("format_amount_out 0.7319", "format_amount_in 0.7349", null), rowTexts(list, 5));
        assertEquals(Arrays.asList("-123.45", "format_amount_in 30.8625", null), rowTexts(list, 4));
        assertEquals(Arrays.asList("format_amount_out 7.35", null, null), rowTexts(list, 3));
        assertEquals(Arrays.asList("format_amount_out 0", null, null), rowTexts(list, 2));
        assertEquals(Arrays.asList(null, "format_amount_in 7.35", null), rowTexts(list, 1));
        // the deal I created: its order's escrow row opens the deal
        tapItem(list, 3);
        OrderDetailsActivity created = follow(orders, OrderDetailsActivity.class);
        await(() -> "lamp".equals(text(created, R.id.tv_escrow_name)));
        tap(created, R.id.layout_escrow_detail);
        EscrowDetailActivity deal = follow(created, EscrowDetailActivity.class);
        await(() -> "lamp".equals(text(deal, 2131363910)));
        assertTrue(text(deal, 2131363791), text(deal, 2131363791).contains("7.35 USDT"));
        assertEquals(Integer.valueOf(8), BankEndpoints.escrowStatus(lamp));
        tap(deal, 2131362777);
        tap(created, 2131362579);
        assertTrue(created.isFinishing());

        tap(orders, R.id.order_filter_layout);
        Intent opened = shadowOf(orders).peekNextStartedActivity();
        OrderFiltersActivity filters = follow(orders, OrderFiltersActivity.class);
        tap(filters, R.id.toggle_1001);
        TabLayout tabs = filters.findViewById(R.id.order_tab_layout);
        tap(tabs.getTabAt(1).view);
        tap(filters, R.id.toggle_completed_orders);
        tap(tabs.getTabAt(2).view);
        tap(filters, R.id.view_order_time_option_four);
        // the button labelled Confirm
        tap(filters, R.id.order_filter_confirm_layout);
        returnResult(orders, opened, filters);
        await(() -> HomeScreens.rows(list) == 1);
        assertEquals(View.VISIBLE, orders.findViewById(R.id.filter_window_group).getVisibility());

        tapItem(list, 1);
        OrderDetailsActivity detail = follow(orders, OrderDetailsActivity.class);
        await(() -> detail.getString(R.string.label_sent_to).equals(text(detail, R.id.tv_order_type)));
        assertEquals("format_amount_out 0.43", text(detail, 2131364168));
        // the balance after the order
        assertEquals("1.94", text(detail, 2131363846));
        Map<String, Object> sent = PaymentEndpoints.transfersOf(token()).get(0);
        assertEquals(Arrays.asList(PaymentEndpoints.addressOf(dave), "0.43"), Arrays.asList(sent.get("to"), sent.get("amount")));
        // its contact row opens the friend it was sent to
        assertEquals("dave", text(detail, R.id.tv_user_name));
        tap(detail, R.id.layout_user_avatar);
        ContactsDetailActivity friend = follow(detail, ContactsDetailActivity.class);
        assertEquals("dave", text(friend, R.id.tv_name));
        // the friend's orders, asked for by the uuid, arrive: the send to them
        ListView withFriend = friend.findViewById(R.id.lv_content);
        await(() -> withFriend.getCount() == 1 && friend.findViewById(R.id.layout_empty).getVisibility() == View.GONE);
        assertEquals("-0.43", ((TextView) Screens.listRow(withFriend, 0).findViewById(R.id.value_text)).getText().toString());
        tap(friend, R.id.layout_back);
        assertTrue(friend.isFinishing());
        // its asset row opens the asset
        tap(detail, 2131362847);
        AssetsDetailActivity asset = follow(detail, AssetsDetailActivity.class);
        tap(((TabLayout) asset.findViewById(R.id.tab_layout_detail)).getTabAt(1).view);
        await(() -> asset.findViewById(R.id.tv_asset_chart_symbol) != null && "ETH/USDT".equals(text(asset, R.id.tv_asset_chart_symbol)));
    }

    /**
     * The figures of the order list's row at the position, once Orders' page is scrolled (as a
     * finger does) to bring the row's top up: its first section's amount, its second section's and
     * its circle section's, null where not shown.
     */
    private static List<String> rowTexts(ListView list, int position) {
        await(() -> !list.isLayoutRequested());
        ScrollView page = (ScrollView) list.getParent().getParent();
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        int top = ((View) list.getParent()).getTop() + list.getTop() + row.getTop();
        for (int i = 0; i < 100 && Math.abs(top - page.getScrollY()) > 40; i++) {
            page.scrollBy(0, top > page.getScrollY() ? 40 : -40);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<String> texts = new ArrayList<>();
        for (int id : new int[]{R.id.pair_begin_time, R.id.remark, R.id.action2}) {
            TextView view = row.findViewById(id);
            texts.add(view.isShown() ? view.getText().toString() : null);
        }
        return texts;
    }

    // From the Home tab: a card holder whose hardware card waits for its shipping email is
    // asked for it on Home, and confirming opens the shipping form with the card's address.
    @Test
    public void homeAsksACardHolderForTheShippingEmail() {
        MainActivity main = HomeScreens.main();
        CardEndpoints.issue(token(), Collections.singletonMap("city", "London"), "0");
        HomeScreens.pull(home(main));
        await(() -> shadowOf(FusionApplication.getInstance()).getLatestPopupWindow() instanceof HardwareShippingPopup);
        tap(Screens.popup().findViewById(R.id.btn_confirm));
        HardwareShippingActivity ship = follow(main, HardwareShippingActivity.class);
        await(() -> "London".equals(text(ship, R.id.address_field)));
    }
}
