/*
 * Runs each shared widget inside a bare Robolectric Activity, drives it with text changes, key
 * events, touch events, taps or setters, and checks its views and what its listener recorded.
 * Listeners write into local lists or an int array that the assertions read afterwards. Work the
 * widgets post to the main looper runs only when idle() drains it, so the tests call idle() after
 * steps whose effect may be posted, before they assert. host() gives a view a fixed 400 by 800
 * size inside its activity.
 */
package com.valnonix.chainge.android.common;

import static com.valnonix.chainge.android.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.refreshlayout.BGARefreshLayout;
import com.valnonix.chainge.android.refreshlayout.BGARefreshLayoutDelegate;
import com.valnonix.chainge.android.refreshlayout.RefreshViewHolder;
import com.valnonix.chainge.android.widget.seekbar.IndicatorSeekBar;
import com.valnonix.chainge.android.widget.seekbar.SeekChangeListener;
import com.valnonix.chainge.android.widget.seekbar.SeekParams;
import com.valnonix.chainge.android.widget.convenientbanner.ConvenientBanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ui.holder.BaseItemHolder;
import app.ui.holder.ItemFactory;

import recycler.RecyclerAdapter;
import recycler.RecyclerHolder;

/**
 * Rules of the shared views that screens rest on: the passcode boxes, pull to refresh, the seek
 * bar's range, list click routing and the looping banner.
 */
@RunWith(RobolectricTestRunner.class)
public class UiKitRulesTest {

    /**
     * Builds and starts a plain Activity with Robolectric's setup(), then makes the view its whole
     * content at a fixed 400 by 800, so the view is attached and has a size to lay out against.
     */
    private Activity host(View content) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(content, new ViewGroup.LayoutParams(400, 800));
        return activity;
    }

    /**
     * Runs every task queued on the main looper whose time has come, without moving the clock
     * forward.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void passcodeBoxesMoveForwardBackAndReportTheFullCode() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PasscodePinview pin = new PasscodePinview(activity, null);
        activity.setContentView(pin);
        List<String> entered = new ArrayList<>();
        pin.setEditAfterListener(entered::add);

        // Six boxes, with only the first one enabled at the start, so digits can go in only box by
        // box.
        assertEquals(6, pin.editTexts.size());
        assertTrue(pin.editTexts.get(0).isEnabled());
        assertFalse(pin.editTexts.get(1).isEnabled());

        // A digit in the first box enables the second box and moves focus to it; idle() lets any
        // posted work from the text change run before the checks.
        pin.editTexts.get(0).setText("1");
        idle();
        assertTrue(pin.editTexts.get(1).isEnabled());
        assertTrue(pin.editTexts.get(1).hasFocus());

        // Delete on the empty second box clears the first and goes back to it.
        pin.editTexts.get(1).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        assertEquals("", pin.editTexts.get(0).getText().toString());
        assertTrue(pin.editTexts.get(0).hasFocus());

        // Fills all six boxes in order and drains the looper after each, so each digit enables the
        // next box before that box is typed into; the listener then gets the joined code once.
        for (int i = 0; i < 6; i++) {
            pin.editTexts.get(i).setText(String.valueOf(i + 1));
            idle();
        }
        assertEquals(Arrays.asList("123456"), entered);
        // Boxes show the mask, not the digits.
        assertEquals('\u2022', pin.editTexts.get(0).getLayout().getText().charAt(0));

        // Clearing empties the value and disables the last box again, and it does not call the
        // listener, so entered still holds only the one code.
        pin.clearInput();
        assertEquals("", pin.getValue());
        assertFalse(pin.editTexts.get(5).isEnabled());
        assertEquals(1, entered.size());
    }

    /**
     * A touch at x 10 with its down time and event time both now and no meta state; only the
     * action and the y change between the steps of a gesture.
     */
    private static MotionEvent touch(int action, float y) {
        return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10, y, 0);
    }

    @Test
    public void pullingPastTheHeaderRefreshesUntilFinished() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BGARefreshLayout layout = new BGARefreshLayout(activity);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        layout.addView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 600));
        // calls[0] counts refresh starts and calls[1] counts load-more requests; an array lets the
        // anonymous delegate change them.
        int[] calls = new int[2];
        layout.setDelegate(new BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                calls[0]++;
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                calls[1]++;
                return false;
            }
        });
        RefreshViewHolder holder = new RefreshViewHolder(activity, true);
        holder.setBackgroundColorRes(android.R.color.white);
        layout.setRefreshViewHolder(holder);
        host(layout);
        idle();
        // The header is the layout's first child; its negative top margin is how far it sits above
        // the top, and that value is the resting place finishRefresh must restore.
        View header = layout.getChildAt(0);
        int hidden = ((ViewGroup.MarginLayoutParams) header.getLayoutParams()).topMargin;
        assertTrue(hidden < 0);

        // A short pull springs back without refreshing.
        layout.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100));
        layout.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 140));
        layout.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 140));
        assertEquals(0, calls[0]);

        // The long pull ends 10 px past twice the header's hidden height below the down point.
        // With a hidden margin of -60, pull is 100 + 120 + 10 = 230, a move of 130 px, against the
        // 40 px move of the short pull.
        float pull = 100 - hidden * 2 + 10;
        layout.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100));
        layout.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 120));
        layout.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, pull));
        layout.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, pull));
        // A release past the threshold starts exactly one refresh and leaves the header fully
        // shown, at top margin 0, while the refresh runs.
        assertEquals(1, calls[0]);
        assertEquals(0, ((ViewGroup.MarginLayoutParams) header.getLayoutParams()).topMargin);

        // finishRefresh puts the margin back to its hidden value at once, since the check follows
        // without idle().
        layout.finishRefresh();
        assertEquals(hidden, ((ViewGroup.MarginLayoutParams) header.getLayoutParams()).topMargin);

        // Pulling up at the end of the list asks once a gesture to load more.
        layout.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 300));
        layout.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 250));
        layout.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 200));
        assertEquals(1, calls[1]);
    }

    @Test
    public void seekBarKeepsProgressInRangeAndReportsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IndicatorSeekBar bar = new IndicatorSeekBar(activity, null);
        List<SeekParams> seen = new ArrayList<>();
        bar.setOnSeekChangeListener(new SeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                seen.add(seekParams);
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
            }
        });
        bar.setDecimalScale(4);
        bar.setMin(0.5f);
        bar.setMax(2f);
        bar.setProgress(1.23456f);
        // With four decimals, 1.23456 rounds to 1.2346 as the float progress, while getProgress
        // gives only the whole part, 1.
        assertEquals(1, bar.getProgress());
        assertEquals(1.2346f, bar.getProgressFloat(), 0.00001f);
        // seen keeps every onSeeking call; its last entry belongs to this set, and its value is
        // the rounded text.
        assertEquals("1.2346", seen.get(seen.size() - 1).value);
        // 9 is above the max and becomes exactly 2; -3 is below the min and becomes exactly 0.5,
        // hence the zero deltas.
        bar.setProgress(9f);
        assertEquals(2f, bar.getProgressFloat(), 0f);
        bar.setProgress(-3f);
        assertEquals(0.5f, bar.getProgressFloat(), 0f);
    }

    @Test
    public void listRowsReportTheirPositionWhenTapped() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // bindData puts each item's string into the text1 view of the stock one-line layout.
        RecyclerAdapter<String> adapter = new RecyclerAdapter<String>(list, android.R.layout.simple_list_item_1) {
            @Override
            protected void bindData(RecyclerHolder holder, int position, String item) {
                holder.setText(android.R.id.text1, item);
            }
        };
        List<Integer> taps = new ArrayList<>();
        // The listener receives the tapped row's adapter position, counted from zero.
        adapter.setOnItemClickListener((parent, itemView, position) -> taps.add(position));
        list.setAdapter(adapter);
        adapter.setData(new ArrayList<>(Arrays.asList("a", "b", "c")));
        host(list);
        // The list is measured and laid out by hand at the host's size, so the rows exist as
        // children before they are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 800);
        // Children follow the data order, so child 1 shows b.
        assertEquals("b", ((TextView) list.getChildAt(1).findViewById(android.R.id.text1)).getText().toString());
        // Tapping the third row reports position 2.
        tap(list.getChildAt(2));
        assertEquals(Arrays.asList(2), taps);
    }

    /**
     * Page holder for the banner: initViews looks up the stock layout's text1 view and bind writes
     * the page's string into it.
     */
    private static class TextHolder extends BaseItemHolder<String> {
        TextView text;

        TextHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void initViews(View itemView) {
            text = itemView.findViewById(android.R.id.text1);
        }

        @Override
        public void bind(String data) {
            text.setText(data);
        }
    }

    @Test
    public void bannerLoopsItsPagesAndReportsTheRealIndex() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConvenientBanner banner = new ConvenientBanner(activity, null);
        List<Integer> taps = new ArrayList<>();
        // The click listener takes the page's real index, which taps records.
        banner.setOnItemClickListener(taps::add);
        banner.setPages(new ItemFactory() {
            @Override
            public int getLayoutId() {
                return android.R.layout.simple_list_item_1;
            }

            @Override
            public BaseItemHolder createViewHolder(View itemView) {
                return new TextHolder(itemView);
            }
        }, new ArrayList<>(Arrays.asList("a", "b", "c"))).setPageIndicator(new int[]{android.R.drawable.star_off, android.R.drawable.star_on});
        host(banner);
        idle();
        // The banner's first child is the paging RecyclerView and its second is the row of dots,
        // one dot for each real page.
        RecyclerView pager = (RecyclerView) banner.getChildAt(0);
        ViewGroup dots = (ViewGroup) banner.getChildAt(1);
        // Three pages in loop mode make nine rows; the banner starts on the middle copy.
        assertEquals(9, pager.getAdapter().getItemCount());
        assertEquals(3, dots.getChildCount());
        // Row 3 is the first row of the middle copy, so it shows the first page, a.
        View first = pager.getLayoutManager().findViewByPosition(3);
        assertEquals("a", ((TextView) first.findViewById(android.R.id.text1)).getText().toString());
        // Row 4 is the middle copy's second page, so its tap reports 4 mod 3 = 1 and not the row
        // number.
        pager.scrollToPosition(4);
        idle();
        tap(pager.getLayoutManager().findViewByPosition(4));
        assertEquals(Arrays.asList(1), taps);
    }
}
