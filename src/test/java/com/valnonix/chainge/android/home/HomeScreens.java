package com.valnonix.chainge.android.home;

import static com.valnonix.chainge.android.Screens.await;
import static com.valnonix.chainge.android.Screens.follow;
import static com.valnonix.chainge.android.Screens.row;
import static com.valnonix.chainge.android.Screens.tap;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.Screens;
import com.valnonix.chainge.android.activity.ActiveAddressTransferActivity;
import com.valnonix.chainge.android.activity.AssetsDetailActivity;
import com.valnonix.chainge.android.activity.ContactChainActivity;
import com.valnonix.chainge.android.activity.MainActivity;
import com.valnonix.chainge.android.activity.OrderDetailsActivity;
import com.valnonix.chainge.android.activity.PaymentSendAddressActivity;
import com.valnonix.chainge.android.activity.PaymentsResultActivity;
import com.valnonix.chainge.android.payments.PaymentScreens;
import com.valnonix.chainge.android.widget.convenientbanner.ConvenientBanner;

import app.trade.HomeFragment;
import app.util.AppUtils;
import backend.PaymentEndpoints;

/** The home-tab steps and lists that the home, asset, inbox and order tests share. */
public final class HomeScreens {

    private HomeScreens() {
    }

    /**
     * MainActivity as Screens.main() opens it, for a user who then receives 2 ETH and 100 CHNG and
     * pulls the Home tab down to refresh it, so that it shows them.
     */
    public static MainActivity main() {
        MainActivity main = Screens.main();
        HomeFragment home = home(main);
        // The first load's total is in, so no answer to it can arrive after the refresh's.
        await(() -> "0.00".equals(FusionApplication.getInstance().getTotalBalance()));
        PaymentEndpoints.credit(token(), "ETH", "2");
        PaymentEndpoints.credit(token(), "CHNG", "100");
        pull(home);
        await(() -> "4010.00".equals(FusionApplication.getInstance().getTotalBalance()));
        return main;
    }

    /** The header token of the user that main() signed in. */
    public static String token() {
        return FusionApplication.getInstance().getHeaderToken();
    }

    /** The Home tab, MainActivity's first page. */
    public static HomeFragment home(MainActivity main) {
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof HomeFragment) {
                return (HomeFragment) page;
            }
        }
        throw new AssertionError("no Home tab");
    }

    /** The Home tab's asset list. */
    public static RecyclerView assets(HomeFragment home) {
        return home.getView().findViewById(R.id.recycle_token);
    }

    /** Pulls the Home tab down, as a user does to refresh it. */
    public static void pull(HomeFragment home) {
        Screens.pull(home.getView().findViewById(R.id.bga_refresh_layout));
    }

    /** The Home tab's total, once the banner has its pages. */
    static View totalPage(HomeFragment home) {
        RecyclerView pages = (RecyclerView) ((ConvenientBanner) home.getView().findViewById(R.id.convenient_banner_pulse)).getChildAt(0);
        await(() -> count(pages) > 0);
        return row(pages, count(pages) > 4 ? 4 : 0);
    }

    /** The rows of a list that has a pull-to-refresh header, headers and footers left out. */
    static int rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter == null ? 0 : adapter.getCount();
    }

    public static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** USDT's detail, as its card on Home opens it (the user swipes the cards along to USDT's). */
    static AssetsDetailActivity usdtDetail(MainActivity main) {
        RecyclerView assets = assets(home(main));
        await(() -> count(assets) > 1);
        assets.scrollToPosition(1);
        tap(row(assets, 1).findViewById(R.id.item_container));
        return follow(main, AssetsDetailActivity.class);
    }

    /** Opens the asset's receive popup and picks its second chain; returns the popup. */
    static View receiveOnSecondChain(AssetsDetailActivity detail) {
        tap(detail.findViewById(R.id.tv_receiving_address));
        View popup = Screens.popup();
        TextView chain = popup.findViewById(R.id.fullName_text);
        await(() -> "tap_button_below_activate Ethereum".equals(chain.getText().toString()));
        RecyclerView chains = popup.findViewById(R.id.recyclerView);
        assertEquals(2, count(chains));
        chains.scrollToPosition(1);
        tap(row(chains, 1).findViewById(R.id.item_chain_gas_container));
        assertEquals("send_to_user BNB Chain", chain.getText().toString());
        return popup;
    }

    /**
     * Sends the amount of ETH, the send screen's first asset, to the only contact that the choice of
     * recipient lists, signed with the passcode, up to the result screen.
     */
    static void sendToContact(MainActivity main, String amount) {
        PaymentSendAddressActivity recipients = PaymentScreens.recipientScreen(main, amount);
        RecyclerView contacts = recipients.findViewById(R.id.rv_contacts);
        await(() -> count(contacts) == 1);
        Screens.tapRow(contacts, 0, R.id.container);
        ContactChainActivity pay = follow(recipients, ContactChainActivity.class);
        tap(pay, R.id.btn_btn_send);
        PaymentScreens.sign(pay);
        follow(pay, PaymentsResultActivity.class);
    }

    /**
     * Activates USDT's address on BNB Chain as the user does: the receive popup of USDT's
     * detail, on its second chain, starts the activation transfer, signed with the passcode; the
     * order it opens, the popup and the detail are closed again, back on Home.
     */
    public static void activateUsdtOnBnbChain(MainActivity main) {
        AssetsDetailActivity usdt = usdtDetail(main);
        View popup = receiveOnSecondChain(usdt);
        tap(popup.findViewById(R.id.transfer_button));
        Intent started = Screens.next(usdt);
        ActiveAddressTransferActivity pin = Screens.open(ActiveAddressTransferActivity.class, started);
        for (int key : new int[]{R.id.digitButton1, R.id.digitButton2, R.id.digitButton3, R.id.digitButton4,
                R.id.digitButton5, R.id.digitButton6}) {
            tap(pin.findViewById(key));
        }
        await(pin::isFinishing);
        Screens.returnResult(usdt, started, pin);
        OrderDetailsActivity order = follow(usdt, OrderDetailsActivity.class);
        // the transfer went to my own address: its contact row names no user but shows the address
        await(() -> AppUtils.shortAddress(PaymentEndpoints.addressOf(PaymentEndpoints.uuidOf(token()))).equalsIgnoreCase(Screens.text(order, R.id.tv_user_name)));
        tap(order, R.id.lay_close);
        tap(popup.findViewById(R.id.close_layout));
        tap(usdt, R.id.btn_back);
    }
}
