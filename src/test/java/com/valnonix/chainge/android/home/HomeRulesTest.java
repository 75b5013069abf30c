package com.valnonix.chainge.android.home;

import static com.valnonix.chainge.android.Screens.await;
import static com.valnonix.chainge.android.Screens.follow;
import static com.valnonix.chainge.android.home.HomeScreens.count;
import static com.valnonix.chainge.android.home.HomeScreens.totalPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.activity.ManagerAssetActivity;
import com.valnonix.chainge.android.activity.MessageActivity;
import com.valnonix.chainge.android.activity.OrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.trade.HomeFragment;
import app.util.PrefsHelper;
import backend.PaymentEndpoints;

/**
 * The rules the home, asset, inbox and order jobs rest on: the asset search, the hidden total, the
 * unread count and an empty history.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeRulesTest {

    // The asset manager's search matches the start of a symbol or full name, ignoring case; no
    // match shows the empty view, and clearing the search brings every asset back.
    @Test
    public void job12_managerSearchFiltersByPrefix() {
        HomeScreens.signedIn();
        HomeFragment home = HomeScreens.home();
        home.getView().findViewById(R.id.img_asset_search).performClick();
        ManagerAssetActivity manager = follow(home.getActivity(), ManagerAssetActivity.class);
        RecyclerView list = manager.findViewById(R.id.recycler_manager_asset);
        await(() -> count(list) == 3);
        EditText search = manager.findViewById(R.id.et_search_asset);
        search.setText("teth");
        assertEquals(1, count(list));
        search.setText("zz");
        assertEquals(View.VISIBLE, manager.findViewById(R.id.empty_view).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        search.setText("");
        assertEquals(3, count(list));
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    // Tapping the total hides it, and the choice is kept: a Home tab opened later masks it too.
    @Test
    public void job11_hiddenTotalStaysHidden() {
        HomeScreens.signedIn();
        HomeFragment home = HomeScreens.home();
        await(() -> "4010.00".equals(FusionApplication.getInstance().getTotalBalance()));
        totalPage(home).findViewById(R.id.layout_balance_view).performClick();
        assertTrue(PrefsHelper.getInstance(home.getActivity()).getBoolean("hideUserAsset", false));
        assertEquals("* * * * *", ((TextView) totalPage(home).findViewById(R.id.text_balance_value)).getText().toString());

        HomeFragment later = HomeScreens.home();
        await(() -> "* * * * *".equals(((TextView) totalPage(later).findViewById(R.id.text_balance_value)).getText().toString()));
    }

    // The inbox shows how many entries are unread; marking all read clears the count here and on
    // the server.
    @Test
    public void job15_markAllReadClearsTheUnreadCount() {
        String token = HomeScreens.signedIn();
        String bob = PaymentEndpoints.addUser("bob");
        PaymentEndpoints.befriend(token, bob);
        PaymentEndpoints.requestMoney(bob, token, "1", "ETH");
        PaymentEndpoints.requestMoney(bob, token, "2", "ETH");
        HomeFragment home = HomeScreens.home();
        // every answer carries the unread count, which the app keeps
        await(() -> "2".equals(FusionApplication.getInstance().getUnreadCount()));
        home.getView().findViewById(R.id.img_notice_number).performClick();
        MessageActivity inbox = follow(home.getActivity(), MessageActivity.class);
        TextView markAll = inbox.findViewById(R.id.tv_mark_all);
        assertEquals(View.VISIBLE, markAll.getVisibility());
        markAll.performClick();
        assertEquals(View.GONE, markAll.getVisibility());
        assertEquals(View.GONE, inbox.findViewById(R.id.unreadcount).getVisibility());
        await(() -> PaymentEndpoints.inboxEntriesOf(token).stream().allMatch(e -> Integer.valueOf(1).equals(e.get("status"))));
        await(() -> "0".equals(FusionApplication.getInstance().getUnreadCount()));
    }

    // A first page with no orders shows the empty view instead of the list.
    @Test
    public void job16_emptyHistoryShowsTheEmptyView() {
        HomeScreens.signedIn();
        HomeFragment home = HomeScreens.home();
        home.getView().findViewById(R.id.tv_activity).performClick();
        OrderActivity orders = follow(home.getActivity(), OrderActivity.class);
        await(() -> orders.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        assertEquals(0, HomeScreens.rows(orders.findViewById(R.id.order_list)));
    }
}
