package com.valnonix.chainge.android.exchange;

import static com.valnonix.chainge.android.Screens.PASSCODE;
import static com.valnonix.chainge.android.Screens.assertOpens;
import static com.valnonix.chainge.android.Screens.await;
import static com.valnonix.chainge.android.Screens.follow;
import static com.valnonix.chainge.android.Screens.next;
import static com.valnonix.chainge.android.Screens.open;
import static com.valnonix.chainge.android.Screens.popup;
import static com.valnonix.chainge.android.Screens.row;
import static com.valnonix.chainge.android.Screens.settle;
import static com.valnonix.chainge.android.Screens.tapRow;
import static com.valnonix.chainge.android.Screens.returnResult;
import static com.valnonix.chainge.android.Screens.typeBoxes;
import static org.junit.Assert.assertTrue;

import com.valnonix.chainge.android.Screens;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.activity.AssetsDetailActivity;
import com.valnonix.chainge.android.activity.ExchangeActivity;
import com.valnonix.chainge.android.activity.InputPasscodeActivity;
import com.valnonix.chainge.android.activity.MainActivity;

import java.math.BigDecimal;

import app.trade.TransactionPresenter;

/** The exchange's ways in and its passcode step, which the exchange tests share. */
public final class ExchangeScreens {

    /** Home's Exchange shortcut. */
    static final int HOME_EXCHANGE = 2131362723;
    /** Home's pull-to-refresh layout. */
    static final int HOME_REFRESH = 2131361888;
    /** The Bank tab. */
    static final int BANK_TAB = 2131364112;

    private ExchangeScreens() {
    }

    /** The header token of the device that Screens.main() signed in. */
    static String device() {
        return FusionApplication.getInstance().getHeaderToken();
    }

    /**
     * Pulls Home down to refresh it, as a user does once money arrived, until the total that the
     * trading pages check is positive.
     */
    static void refreshHome(MainActivity main) {
        View layout = main.findViewById(HOME_REFRESH);
        float step = main.getResources().getDisplayMetrics().density * 400;
        long now = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 10, 10 + step / 2, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 10, 10 + step, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, 10, 10 + step, 0));
        await(() -> {
            String total = FusionApplication.getInstance().getTotalBalance();
            return total != null && new BigDecimal(total).signum() > 0;
        });
    }

    /** Home's first asset row, ETH, opens the asset's detail, whose first page lists its positions. */
    public static AssetsDetailActivity ethDetail(MainActivity main) {
        RecyclerView assets = main.findViewById(R.id.recycle_token);
        Screens.tap(row(assets, 0).findViewById(R.id.item_container));
        return follow(main, AssetsDetailActivity.class);
    }

    /** A position row of the asset's detail opens its menu; the menu's item at the position is tapped. */
    public static void menu(AssetsDetailActivity detail, int row, int position) {
        TransactionPresenter page = null;
        for (Fragment fragment : detail.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TransactionPresenter) page = (TransactionPresenter) fragment;
        }
        // The asset's balance and positions arrive.
        settle();
        View button = page.getView().findViewById(row);
        assertTrue(button.isShown());
        Screens.tap(button);
        tapRow(popup().findViewById(R.id.menu_list), position);
    }

    /** Home's Exchange shortcut opens the exchange on its swap and bridge tab. */
    static ExchangeActivity exchange(MainActivity main) {
        Screens.tap(main.findViewById(HOME_EXCHANGE));
        return follow(main, ExchangeActivity.class);
    }

    /** The exchange's page of the class, once it is on screen. */
    static <T extends Fragment> T page(ExchangeActivity exchange, Class<T> type) {
        await(() -> shown(exchange, type) != null && shown(exchange, type).getView() != null);
        return shown(exchange, type);
    }

    private static <T extends Fragment> T shown(ExchangeActivity exchange, Class<T> type) {
        for (Fragment fragment : exchange.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && !fragment.isHidden()) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    static void tap(Fragment page, int id) {
        View view = page.getView().findViewById(id);
        Screens.tap(view);
    }

    /**
     * The passcode screen that the screen opened: PASSCODE is typed on its keypad and its answer
     * handed back.
     */
    static void enterPasscode(Activity screen) {
        Intent asked = next(screen);
        assertOpens(asked, InputPasscodeActivity.class);
        InputPasscodeActivity passcode = open(InputPasscodeActivity.class, asked);
        typeBoxes(passcode.findViewById(R.id.pinview), PASSCODE);
        assertTrue(passcode.isFinishing());
        returnResult(screen, asked, passcode);
    }
}
