/*
 * Hosts three filter pages (order type, status and time) next to a tab bar and returns the chosen
 * values to the screen that started it. onCreate2 creates the fragments and tabs, and initData
 * hands each fragment the incoming selection bundle and then shows the type page. showFragment
 * switches pages by adding each fragment once and hiding the previous one. Confirm collects each
 * fragment's selection into result extras, while reset returns an OK result with no extras, which
 * OrderActivity reads as cleared filters.
 */
package com.valnonix.chainge.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentTransaction;

import com.valnonix.chainge.android.R;
import com.google.android.material.tabs.TabLayout;

import strings.AppStringDecoder;
import app.trade.OrderStatusFilterFragment;
import app.trade.OrderTimeSelectFragment;
import app.trade.OrderTypeFragment;
import app.ui.BaseFragment;
import app.util.AppUtils;

import java.util.ArrayList;

public class OrderFiltersActivity extends FusionBaseActivity implements View.OnClickListener {

    /**
     * The fragment now on screen; showFragment compares against it to skip showing the same page
     * again, and hides it when switching.
     */
    private BaseFragment currentFragment;
    BaseFragment orderTypeFragment;
    BaseFragment orderStatusFragment;
    BaseFragment orderTimeFragment;
    Typeface typefaceNormal;
    Typeface typefaceSelected;

    private LinearLayout backLayout;
    private RelativeLayout confirmLayout;
    private RelativeLayout resetLayout;
    private TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_filters);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // This is the bundle built in OrderActivity.onClick. The fragments must already exist from
        // onCreate2, or these calls fail on null fields.
        Bundle bundle = getIntent().getBundleExtra(AppStringDecoder.decode(-116996931732685L));
        orderTypeFragment.applyArguments(bundle);
        orderStatusFragment.applyArguments(bundle);
        orderTimeFragment.applyArguments(bundle);

        showFragment(orderTypeFragment);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();

        // 设置状态栏颜色
        AppUtils.setStatusBarColor(this, R.color.main_text_bg_color, true);

        typefaceNormal = Typeface.createFromAsset(getAssets(), AppStringDecoder.decode(-109016882496717L));
        typefaceSelected = Typeface.createFromAsset(getAssets(), AppStringDecoder.decode(-109111371777229L));


        backLayout = findViewById(R.id.back_layout);
        tabLayout = findViewById(R.id.order_tab_layout);
        confirmLayout = findViewById(R.id.order_filter_confirm_layout);
        resetLayout = findViewById(R.id.order_filter_reset_layout);

        // The concrete types matter, because applyFilters casts each field back to these classes.
        orderTypeFragment = new OrderTypeFragment();
        orderStatusFragment = new OrderStatusFilterFragment();
        orderTimeFragment = new OrderTimeSelectFragment();


        // Only the first tab is added as selected, which matches the type page that initData shows
        // first.
        tabLayout.addTab(createTabFromRes(tabLayout, R.string.order_tab_order_type2, 0), true);
        tabLayout.addTab(createTabFromRes(tabLayout, R.string.order_tab_order_state, 0), false);
        tabLayout.addTab(createTabFromRes(tabLayout, R.string.order_tab_order_time, 0), false);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        backLayout.setOnClickListener(this);
        confirmLayout.setOnClickListener(this);
        resetLayout.setOnClickListener(this);
        tabLayout.addOnTabSelectedListener(new OrderFiltersTabListener(this));
    }


    final void showFragment(BaseFragment fragment) {
        hideKeyboard2();

        // A null or detached fragment, or the one already on screen, is ignored; the keyboard is
        // hidden even in that case.
        if (fragment == null || fragment.isDetached() || currentFragment == fragment) {
            return;
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // A fragment is added to the container only the first time it is shown, and after that it
        // is only shown or hidden, so each instance and its views survive tab switches.
        if (!fragment.isAdded()) {
            transaction.add(R.id.order_filters_container, fragment);
        }

        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }

        transaction.show(fragment).commit();

        currentFragment = fragment;
    }


    @Override
    public void onClick(View v) {
        if (v == backLayout) {
            finish();
        } else if (v == resetLayout) {
            resetFilters();
        } else if (v == confirmLayout) {
            applyFilters();
        }
    }


    /**
     * Returns RESULT_OK with an empty intent; OrderActivity then reads null lists and a time value
     * of 0, and clears its filters.
     */
    private void resetFilters() {
        Intent intent = new Intent();
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void applyFilters() {
        // 确认
        ArrayList<Integer> selectedStatuses = ((OrderStatusFilterFragment) orderStatusFragment).getSelectedStatuses();
        // The three extras use the same decoded keys that OrderActivity.onActivityResult reads,
        // and the time value becomes its filterCount.
        ArrayList<Integer> orderTypes = ((OrderTypeFragment) orderTypeFragment).getOrderTypes();
        int selectedTime = ((OrderTimeSelectFragment)orderTimeFragment).getSelectedTime();

        Intent intent = new Intent();
        intent.putIntegerArrayListExtra(AppStringDecoder.decode(-107590953354445L), orderTypes);
        intent.putIntegerArrayListExtra(AppStringDecoder.decode(-107638197994701L), selectedStatuses);
        intent.putExtra(AppStringDecoder.decode(-107694032569549L), selectedTime);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
