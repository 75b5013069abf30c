package com.valnonix.chainge.android.home;

import static com.valnonix.chainge.android.Screens.await;
import static com.valnonix.chainge.android.Screens.host;
import static com.valnonix.chainge.android.Screens.row;

import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.Screens;
import com.valnonix.chainge.android.widget.convenientbanner.ConvenientBanner;

import app.trade.HomeFragment;
import backend.PaymentEndpoints;
import backend.ProfileEndpoints;

/** The home-tab steps and lists that the home, asset, inbox and order tests share. */
final class HomeScreens {

    private HomeScreens() {
    }

    /** A signed-in device holding 2 ETH and 100 CHNG at its one wallet address; returns its header token. */
    static String signedIn() {
        String token = Screens.signedIn();
        PaymentEndpoints.credit(token, "ETH", "2");
        PaymentEndpoints.credit(token, "CHNG", "100");
        ProfileEndpoints.addAddress(token, PaymentEndpoints.addressOf(PaymentEndpoints.uuidOf(token)), 1, null);
        return token;
    }

    /** The Home tab as MainActivity makes it: page 1, with the intent's bundle as arguments. */
    static HomeFragment home() {
        HomeFragment home = new HomeFragment();
        home.setPageId(1);
        host(home, null);
        return home;
    }

    /**
     * The Home tab's total, once this tab's banner has its pages (the app-wide total can come from
     * an earlier test's tab, whose answers still arrive).
     */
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

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }
}
