package com.valnonix.chainge.android.home;

import static com.valnonix.chainge.android.Screens.assertStopsAtTheHiddenKeyboardService;
import static com.valnonix.chainge.android.Screens.assertOpens;
import static com.valnonix.chainge.android.Screens.assertStopsAtTheHiddenFont;
import static com.valnonix.chainge.android.Screens.await;
import static com.valnonix.chainge.android.Screens.follow;
import static com.valnonix.chainge.android.Screens.next;
import static com.valnonix.chainge.android.Screens.open;
import static com.valnonix.chainge.android.Screens.row;
import static com.valnonix.chainge.android.Screens.text;
import static com.valnonix.chainge.android.home.HomeScreens.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.Screens;
import com.valnonix.chainge.android.activity.AssetsDetailActivity;
import com.valnonix.chainge.android.activity.ContactChainActivity;
import com.valnonix.chainge.android.activity.ManagerAssetActivity;
import com.valnonix.chainge.android.activity.MessageActivity;
import com.valnonix.chainge.android.activity.OrderActivity;
import com.valnonix.chainge.android.activity.OrderDetailsActivity;
import com.valnonix.chainge.android.activity.ShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.popup.SendAddressPopup;
import app.trade.HomeFragment;
import backend.HomeEndpoints;
import backend.PaymentEndpoints;

/**
 * One test a job, each started as the app starts it. The Home tab lives in MainActivity, which
 * can't be created here (its initParams loads a font from a hidden path), so the tab is hosted as
 * MainActivity hosts it; the screens it opens are built from the intents it starts. Where a hidden
 * string stops a job, the test ends at that point and says so.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    static RecyclerView assets(HomeFragment home) {
        return home.getView().findViewById(R.id.recycle_token);
    }

    // Job 11: the total of what the wallet holds heads the Home tab, the assets are listed under
    // it, and the header opens the address switcher.
    @Test
    public void job11_homeShowsTotalAndAssetList() {
        String token = HomeScreens.signedIn();
        HomeFragment home = HomeScreens.home();
        await(() -> count(assets(home)) == 3);
        await(() -> "4010.00".equals(FusionApplication.getInstance().getTotalBalance()));
        View total = HomeScreens.totalPage(home);
        assertTrue(((TextView) total.findViewById(R.id.text_balance_value)).getText().toString().replace(",", "").contains("4010"));

        home.getView().findViewById(R.id.layout_user_name).performClick();
        PopupWindow popup = shadowOf(FusionApplication.getInstance()).getLatestPopupWindow();
        RecyclerView addresses = popup.getContentView().findViewById(R.id.addresses_recycler_view);
        await(() -> count(addresses) == 1);
        assertTrue(popup.isShowing());
        assertEquals(1, count(addresses));
        assertEquals(PaymentEndpoints.addressOf(PaymentEndpoints.uuidOf(token)),
                ((TextView) row(addresses, 0).findViewById(R.id.subtitle_text)).getText().toString());
    }

    // Job 12: the asset manager, opened from the Home tab, hides an asset; the Home list drops it.
    @Test
    public void job12_managerHidesAnAssetFromHome() {
        String token = HomeScreens.signedIn();
        HomeFragment home = HomeScreens.home();
        await(() -> count(assets(home)) == 3);
        home.getView().findViewById(R.id.img_asset_search).performClick();
        ManagerAssetActivity manager = follow(home.getActivity(), ManagerAssetActivity.class);
        RecyclerView list = manager.findViewById(R.id.recycler_manager_asset);
        await(() -> count(list) == 3);
        row(list, 0).findViewById(R.id.layout_second_function).performClick();
        await(() -> !HomeEndpoints.shown(token, "ETH"));

        HomeFragment again = HomeScreens.home();
        await(() -> count(assets(again)) == 2);
    }

    // Jobs 13 and 39: tapping an asset on the Home tab opens its detail screen for that symbol (where
    // a matured time-locked futures position is redeemed, job 39), which stops at its hidden font path.
    @Test
    public void job13and39_assetTapOpensItsDetailUpToTheHiddenFont() {
        HomeScreens.signedIn();
        HomeFragment home = HomeScreens.home();
        await(() -> count(assets(home)) == 3);
        row(assets(home), 0).findViewById(R.id.item_container).performClick();
        Intent detail = next(home.getActivity());
        assertOpens(detail, AssetsDetailActivity.class);
        assertEquals("ETH", detail.getBundleExtra("intent_bundle").getString("symbol"));
        // Stop: AssetsDetailActivity.java:93 loads a font from the hidden asset path decode(-21584233252045L).
        assertStopsAtTheHiddenFont(AssetsDetailActivity.class, detail);
    }

    // Job 14: the receive popup shows my address on the asset's chain, copies it and shares it.
    // Its opener, the asset detail page, stops at the font above; the popup is opened with the two
    // calls that page makes.
    @Test
    public void job14_receiveShowsCopiesAndSharesMyAddress() {
        String token = HomeScreens.signedIn();
        String bob = PaymentEndpoints.addUser("bob");
        PaymentEndpoints.befriend(token, bob);
        Screens.Host host = Screens.host(null, null);
        SendAddressPopup receive = new SendAddressPopup(host);
        receive.onOutsideClick(host.getWindow().getDecorView());
        receive.setPaymentInfo("ETH", null, "0");
        String mine = PaymentEndpoints.addressOf(PaymentEndpoints.uuidOf(token));
        TextView address = receive.getContentView().findViewById(R.id.address_textView);
        await(() -> mine.equals(address.getText().toString()));

        receive.getContentView().findViewById(R.id.copy_button).performClick();
        ClipboardManager clipboard = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(mine, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        receive.getContentView().findViewById(R.id.share_button).performClick();
        ShareActivity share = follow(host, ShareActivity.class);
        assertEquals(mine, share.getIntent().getBundleExtra("intent_bundle").getString("userAddress"));
        RecyclerView friends = share.findViewById(R.id.recyclerView);
        await(() -> count(friends) == 1);
    }

    // Jobs 15 and 22: the inbox, opened from the Home tab's message icon, lists a money request;
    // opening it leads to paying the requester on their chain, with the friend's address and the
    // amount. It stops there: the payment screen reads them under other hidden keys
    // (ContactChainActivity.java:517-519) than the ones written (MessageAddressCallback.java:45-47),
    // so it shows what it shows with none.
    @Test
    public void job15and22_inboxOpensAMoneyRequestToPay() {
        String token = HomeScreens.signedIn();
        String bob = PaymentEndpoints.addUser("bob");
        PaymentEndpoints.befriend(token, bob);
        PaymentEndpoints.requestMoney(bob, token, "0.5", "ETH");
        HomeFragment home = HomeScreens.home();
        home.getView().findViewById(R.id.img_notice_normal).performClick();
        MessageActivity inbox = follow(home.getActivity(), MessageActivity.class);
        ListView list = inbox.findViewById(R.id.lv_pull_refresh_list);
        await(() -> HomeScreens.rows(list) == 1);
        // position 0 is the list's pull-to-refresh header
        list.performItemClick(null, 1, 0);
        Intent pay = next(inbox);
        assertOpens(pay, ContactChainActivity.class);
        assertTrue(Screens.valuesOf(pay).contains(PaymentEndpoints.addressOf(bob)));
        assertTrue(Screens.valuesOf(pay).contains("0.5"));
        assertEquals(text(open(ContactChainActivity.class, new Bundle()), R.id.tv_send_amount),
                text(open(ContactChainActivity.class, pay), R.id.tv_send_amount));
    }

    // Job 16: order history, opened from the Home tab, lists my order and opens it; the detail
    // screen stops at a hidden service name as it is created.
    @Test
    public void job16_orderHistoryListsAndOpensMyOrderUpToTheHiddenServiceName() {
        String token = HomeScreens.signedIn();
        int id = HomeEndpoints.addOrder(token, 1, "ETH", "0.25");
        HomeFragment home = HomeScreens.home();
        home.getView().findViewById(R.id.tv_activity).performClick();
        OrderActivity orders = follow(home.getActivity(), OrderActivity.class);
        ListView list = orders.findViewById(R.id.order_list);
        await(() -> HomeScreens.rows(list) == 1);
        assertEquals(View.GONE, orders.findViewById(R.id.empty_layout).getVisibility());
        list.performItemClick(null, 1, 0);
        Intent detail = next(orders);
        assertOpens(detail, OrderDetailsActivity.class);
        assertTrue(Screens.valuesOf(detail).contains(id));
        // Stop: OrderDetailsActivity.onCreate2 calls hideKeyboard2 (OrderDetailsActivity.java:1478), which
        // gets the input-method service by the hidden name decode(-84453964530893L) (FusionBaseActivity.java:73).
        assertStopsAtTheHiddenKeyboardService(() -> Robolectric.buildActivity(OrderDetailsActivity.class, detail).setup());
    }
}
