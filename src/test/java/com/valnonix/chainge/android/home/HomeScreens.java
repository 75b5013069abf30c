package com.valnonix.chainge.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.activity.FusionBaseActivity;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import app.trade.HomeFragment;
import app.ui.BaseFragment;
import app.ui.FragmentSwitchKt;
import backend.BackendServer;
import backend.BackendStandIn;
import backend.PaymentEndpoints;
import backend.ProfileEndpoints;

/**
 * Drives the home, asset, inbox and order screens as a user does, against the backend stand-in:
 * each step builds the next screen from the intent the app itself started.
 */
final class HomeScreens {

    private HomeScreens() {
    }

    /** MainActivity's container for its tab pages. */
    static final int PAGES = 2131362207;

    /**
     * Hosts one page the way MainActivity hosts its tabs (switchFragment into its container).
     * MainActivity itself can't be created here: its initParams loads a font from a hidden path.
     */
    public static class Host extends FusionBaseActivity {
        static BaseFragment page;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout pages = new FrameLayout(this);
            pages.setId(PAGES);
            setContentView(pages);
        }

        @Override
        public void initData(Bundle savedInstanceState) {
            if (page != null) {
                FragmentSwitchKt.switchFragment(this, PAGES, 0, page);
            }
        }
    }

    /** A signed-in device holding 2 ETH and 100 CHNG at its one wallet address; returns its header token. */
    static String signedIn() {
        try {
            BackendStandIn.ensureRunning();
            String token = UUID.randomUUID().toString();
            BackendServer.start().getState().openSession(token);
            FusionApplication.getInstance().setHeaderToken(token);
            PaymentEndpoints.credit(token, "ETH", "2");
            PaymentEndpoints.credit(token, "CHNG", "100");
            ProfileEndpoints.addAddress(token, PaymentEndpoints.addressOf(PaymentEndpoints.uuidOf(token)), 1, null);
            return token;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (the backend answers on its own threads). */
    static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Hosts the page, if any, and waits until it is on screen. */
    static Host host(BaseFragment page, Bundle arguments) {
        Host.page = page;
        if (page != null) {
            page.setArguments(arguments);
        }
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        await(() -> page == null || page.getView() != null);
        return host;
    }

    /** The Home tab as MainActivity makes it: page 1, with the intent's bundle as arguments. */
    static HomeFragment home() {
        HomeFragment home = new HomeFragment();
        home.setPageId(1);
        host(home, null);
        return home;
    }

    static Intent next(Activity activity) {
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Waits for the next screen, checks that it is the expected one, and opens it. */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent intent = next(from);
        assertNotNull(intent.getComponent());
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Lays the list out and returns the row at the position, once it exists. */
    static View row(RecyclerView list, int position) {
        await(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The rows of a list that has a pull-to-refresh header, headers and footers left out. */
    static int rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter == null ? 0 : adapter.getCount();
    }

    /** Every value the intent carries, those in nested bundles included, whatever the keys. */
    static List<Object> valuesOf(Intent intent) {
        List<Object> values = new ArrayList<>();
        if (intent.getExtras() != null) {
            collect(intent.getExtras(), values);
        }
        return values;
    }

    private static void collect(Bundle bundle, List<Object> values) {
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof Bundle) {
                collect((Bundle) value, values);
            } else {
                values.add(value);
            }
        }
    }

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }
}
