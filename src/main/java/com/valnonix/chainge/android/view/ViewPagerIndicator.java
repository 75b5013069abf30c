/*
 * A horizontally scrolling row of text tabs kept in step with a ViewPager. setViewPager registers
 * this view as the pager's page listener and builds one tab for each adapter page from its title.
 * Tapping a tab and selecting a page both go through highlightTab. It animates the chosen tab to
 * full size and opacity, shrinks and dims the others, and scrolls the chosen tab to the center.
 * Page events are also forwarded to an optional listener set with setPageChageListener.
 */
package com.valnonix.chainge.android.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

public class ViewPagerIndicator
        extends HorizontalScrollView
        implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * The scroll view's only child; it holds the tabs in page order, and each tab's tag is its
     * page index.
     */
    LinearLayout tabContainer;

    private ViewPager viewPager;

    private final int highlightColor = Color.RED;

    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public ViewPagerIndicator(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        init(context, attr);
    }

    private void highlightTab(int index) {
        int count = tabContainer.getChildCount();
        // An index past the last tab is ignored, so with no tabs yet, highlighting index 0 does
        // nothing.
        if (index > count - 1) {
            return;
        }
        for (int i = 0; i < count; i++) {
            View view = tabContainer.getChildAt(i);
            if (index == i) {
                animateTab(view, 1.0f, 1.0f);
                scrollToTab(index);
            } else {
                // Tabs that are not selected settle at 80% scale and half opacity.
                animateTab(view, 0.8f, 0.5f);
            }
        }
    }

    private void scrollToTab(int index) {
        View view = tabContainer.getChildAt(index);
        // Centers the tab: with a 400 px wide indicator and a tab at left 500 that is 100 wide, x
        // = 500 - 150 = 350, so the tab spans 150 to 250 on screen.
        int x = view.getLeft() - ((getWidth() - view.getWidth()) / 2);
        smoothScrollTo(x, 0);
    }

    private void animateTab(View view, float scale, float alpha) {
        // Each animator is given only an end value, so it animates from the view's current value,
        // and repeated highlights continue smoothly.
        ObjectAnimator animScaleX = ObjectAnimator.ofFloat(view, "scaleX", scale);
        ObjectAnimator animScaleY = ObjectAnimator.ofFloat(view, "scaleY", scale);
        ObjectAnimator animAlpha = ObjectAnimator.ofFloat(view, "alpha", alpha);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animScaleX).with(animScaleY).with(animAlpha);
        animatorSet.setDuration(200);
        animatorSet.start();

    }

    public void init(Context context, AttributeSet attrs) {
        setHorizontalScrollBarEnabled(false);
        // Stretches the container to at least the indicator's width when the tabs together are
        // narrower.
        setFillViewport(true);
        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        this.addView(tabContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public View createTab(int index, CharSequence t) {
        TextView tab = new TextView(getContext());

        tab.setText(t);
        // The page index stored here is read back as an Integer in onClick.
        tab.setTag(index);
        tab.setGravity(Gravity.CENTER);
        tab.setPadding(20, 0, 20, 0);
        tab.setOnClickListener(this);
        tab.setTextSize(20);
        tab.setTextColor(Color.RED); //text色
        ensureLayoutParams(tab);
        return tab;
    }

    private void ensureLayoutParams(TextView tab) {
        // A TextView created in code has no layout params yet, so the fallback makes it wrap its
        // width and fill the row's height.
        ViewGroup.LayoutParams param = tab.getLayoutParams();
        if (param == null) {
            param = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        tab.setLayoutParams(param);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
        if (pageListener != null) {
            pageListener.onPageScrollStateChanged(arg0);
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        if (pageListener != null) {
            pageListener.onPageScrolled(arg0, arg1, arg2);
        }
    }

    @Override
    public void onPageSelected(int index) {
        highlightTab(index);
        if (pageListener != null) {
            pageListener.onPageSelected(index);
        }
    }

    @Override
    public void onClick(View view) {
        // The cast relies on the clicked view being a tab made by createTab.
        int index = (Integer) view.getTag();
        highlightTab(index);
        if (viewPager != null) {
            // If the page actually changes, the pager also calls onPageSelected, which highlights
            // the tab again and notifies pageListener.
            viewPager.setCurrentItem(index);
        }
    }

    public void setViewPager(ViewPager viewPager) {
        setViewPager(viewPager, 0);
    }

    /**
     * This view is registered once as a page listener. Tabs are rebuilt only when the pager
     * already has an adapter.
     */
    public void setViewPager(ViewPager viewPager, int initPos) {
        if (viewPager == null) return;
        this.viewPager = viewPager;
        // Removing first keeps repeated calls from registering this view twice.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter != null) {
            // Old tabs are cleared only when there is an adapter; without one, any existing tabs
            // stay.
            tabContainer.removeAllViews();
            int count = adapter.getCount();
            for (int i = 0; i < count; i++) {
                CharSequence title = adapter.getPageTitle(i);
                View tab = createTab(i, title);
                tabContainer.addView(tab);
            }
        }
        highlightTab(initPos);
        requestLayout();
    }

    /**
     * Optional and null by default; each page callback checks it before forwarding.
     */
    OnPageChangeListener pageListener;

    public void setPageChageListener(OnPageChangeListener pageListener) {
        this.pageListener = pageListener;
    }
}
