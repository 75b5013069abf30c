package com.valnonix.chainge.android.home;

import static com.valnonix.chainge.android.Screens.await;
import static com.valnonix.chainge.android.Screens.follow;
import static com.valnonix.chainge.android.Screens.returnResult;
import static com.valnonix.chainge.android.Screens.tap;
import static com.valnonix.chainge.android.Screens.type;
import static com.valnonix.chainge.android.home.HomeScreens.count;
import static com.valnonix.chainge.android.home.HomeScreens.home;
import static com.valnonix.chainge.android.home.HomeScreens.token;
import static com.valnonix.chainge.android.home.HomeScreens.totalPage;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.Screens;
import com.valnonix.chainge.android.activity.MainActivity;
import com.valnonix.chainge.android.activity.ManagerAssetActivity;
import com.valnonix.chainge.android.activity.MessageActivity;
import com.valnonix.chainge.android.activity.OrderActivity;
import com.valnonix.chainge.android.activity.OrderFiltersActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.trade.HomeFragment;
import backend.HomeEndpoints;
import backend.PaymentEndpoints;

/**
 * The rules the home, asset, inbox and order jobs rest on: the asset search, the hidden total, the
 * unread count, an empty history and the filter reset.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeRulesTest {

    // The asset manager's search matches the start of a symbol or full name, ignoring case; no
    // match shows the empty view, and clearing the search brings every asset back.
    @Test
    public void managerSearchFiltersByPrefix() {
        MainActivity main = HomeScreens.main();
        tap(main, R.id.img_asset_search);
        ManagerAssetActivity manager = follow(main, ManagerAssetActivity.class);
        RecyclerView list = manager.findViewById(R.id.recycler_manager_asset);
        await(() -> count(list) == 3);
        EditText search = manager.findViewById(R.id.et_search_asset);
        type(search, "teth");
        assertEquals(1, count(list));
        type(search, "zz");
        assertEquals(View.VISIBLE, manager.findViewById(R.id.empty_view).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        type(search, "");
        assertEquals(3, count(list));
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    // Tapping the total hides it, and the choice is kept: the next start of the app masks it too.
    @Test
    public void hiddenTotalStaysHidden() {
        HomeFragment home = home(HomeScreens.main());
        tap(totalPage(home).findViewById(R.id.layout_balance_view));
        assertEquals("* * * * *", ((TextView) totalPage(home).findViewById(R.id.text_balance_value)).getText().toString());

        HomeFragment later = home(Screens.main());
        await(() -> "* * * * *".equals(((TextView) totalPage(later).findViewById(R.id.text_balance_value)).getText().toString()));
    }

    // The inbox shows how many entries are unread; marking all read clears the count here and on
    // the server.
    @Test
    public void markAllReadClearsTheUnreadCount() {
        MainActivity main = HomeScreens.main();
        String bob = PaymentEndpoints.addUser("bob");
        PaymentEndpoints.befriend(token(), bob);
        PaymentEndpoints.requestMoney(bob, token(), "1", "ETH");
        PaymentEndpoints.requestMoney(bob, token(), "2", "ETH");
        HomeScreens.pull(home(main));
        // every answer carries the unread count, which the app keeps
        await(() -> "2".equals(FusionApplication.getInstance().getUnreadCount()));
        await(() -> "2".equals(Screens.text(main, R.id.tv_notice_size)));
        tap(main, R.id.img_notice_number);
        MessageActivity inbox = follow(main, MessageActivity.class);
        TextView markAll = inbox.findViewById(R.id.tv_mark_all);
        assertEquals(View.VISIBLE, markAll.getVisibility());
        tap(markAll);
        assertEquals(View.GONE, markAll.getVisibility());
        assertEquals(View.GONE, inbox.findViewById(R.id.unreadcount).getVisibility());
        await(() -> PaymentEndpoints.inboxEntriesOf(token()).stream().allMatch(e -> Integer.valueOf(1).equals(e.get("status"))));
        await(() -> "0".equals(FusionApplication.getInstance().getUnreadCount()));
    }

    // A first page with no orders shows the empty view instead of the list.
    @Test
    public void emptyHistoryShowsTheEmptyView() {
        MainActivity main = HomeScreens.main();
        tap(main, R.id.tv_activity);
        OrderActivity orders = follow(main, OrderActivity.class);
        await(() -> orders.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        assertEquals(0, HomeScreens.rows(orders.findViewById(R.id.order_list)));
    }

    // The filter screen starts from the filters in force, and its reset button clears them all.
    @Test
    public void resetClearsTheFilters() {
        MainActivity main = HomeScreens.main();
        HomeEndpoints.addOrder(token(), 1, "ETH", "0.25", 0, 2);
        HomeEndpoints.addOrder(token(), 6, "CHNG", "10", 0, 2);
        tap(main, R.id.tv_activity);
        OrderActivity orders = follow(main, OrderActivity.class);
        ListView list = orders.findViewById(R.id.order_list);
        await(() -> HomeScreens.rows(list) == 2);
        tap(orders, R.id.order_filter_layout);
        Intent opened = shadowOf(orders).peekNextStartedActivity();
        OrderFiltersActivity filters = follow(orders, OrderFiltersActivity.class);
        tap(filters, R.id.toggle_1003);
        tap(filters, R.id.order_filter_confirm_layout);
        returnResult(orders, opened, filters);
        await(() -> HomeScreens.rows(list) == 1);

        tap(orders, R.id.order_filter_layout);
        opened = shadowOf(orders).peekNextStartedActivity();
        OrderFiltersActivity again = follow(orders, OrderFiltersActivity.class);
        assertEquals(true, ((android.widget.CompoundButton) again.findViewById(R.id.toggle_1003)).isChecked());
        // the button labelled Reset
        tap(again, R.id.order_filter_reset_layout);
        returnResult(orders, opened, again);
        await(() -> HomeScreens.rows(list) == 2);
        assertEquals(View.GONE, orders.findViewById(R.id.filter_window_group).getVisibility());
    }
}
