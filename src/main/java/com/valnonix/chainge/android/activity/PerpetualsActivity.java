/*
 * Hosts two trade fragments under a tab bar and shows one at a time in a single container. Views
 * are bound and both fragments are created together. initData hands the launch bundle to the first
 * fragment and shows it. Tab changes go to a separate listener that is given this activity.
 * showFragment keeps the one piece of shared state, the fragment now visible: each fragment is
 * added once and after that is only hidden or shown.
 */
package com.valnonix.chainge.android.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.valnonix.chainge.android.R;
import com.google.android.material.tabs.TabLayout;

import app.ui.BaseFragment;
import strings.AppStringDecoder;
import app.trade.GmxTradeFragment;
import app.trade.SolanaCreateFragment;
import app.util.AppUtils;

public class PerpetualsActivity extends FusionBaseActivity implements View.OnClickListener {
    Typeface regularTypeface,boldTypeface;
    private RelativeLayout rootLayout;
    private View divider;
    private ImageView backButton, helpButton;
    private TextView titleText;
    private TabLayout tabLayout;

    private Bundle extras;
    /**
     * Fragment most recently made visible by showFragment; it is null until the first call and is
     * hidden when another fragment replaces it.
     */
    private BaseFragment currentRequest;
    BaseFragment listAdapter;
    BaseFragment pagerAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout_35);
        setSwipeBackEnabled(false);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.backgroundDark, true);
        regularTypeface = Typeface.createFromAsset(getAssets(), AppStringDecoder.decode(-133764484056269L));
        boldTypeface = Typeface.createFromAsset(getAssets(), AppStringDecoder.decode(-133858973336781L));

        rootLayout = findViewById(R.id.layout_SwipeBackLayout);
        divider = findViewById(R.id.spacing_bar6);

        backButton = findViewById(R.id.button_Scanner21);
        titleText = findViewById(R.id.text_TitleItem2);
        tabLayout = findViewById(R.id.tabLayout);

        helpButton = findViewById(R.id.button_InformationCircle);


        // Both fragments are created up front but not attached; pagerAdapter is the one initData
        // shows first.
        pagerAdapter = new GmxTradeFragment();
        listAdapter = new SolanaCreateFragment();

        tabLayout.addTab(createTabFromRes(tabLayout, R.string.fragment_layout_88, 0), true);
        tabLayout.addTab(createTabFromRes(tabLayout, R.string.fragment_layout_72, 0), false);

    }




    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        backButton.setOnClickListener(this);
        titleText.setOnClickListener(this);
        helpButton.setOnClickListener(this);
        // Tab selection is handled by a listener built with this activity, which from the same
        // package can call the package-private showFragment.
        tabLayout.addOnTabSelectedListener(new PerpetualsTabListener(this));


    }



    @Override
    public void initData(Bundle savedInstanceState) {

        extras = getIntentBundle();
        // Relies on onCreate2 having created pagerAdapter; the bundle is set as its arguments
        // before showFragment adds it.
        pagerAdapter.setArguments(extras);
        showFragment(pagerAdapter);
    }



    @Override
    public void onClick(View v) {
        if (v == backButton) {
            finish();
        } else if (v == helpButton) {
            openActivity(GmxLeaderboardActivity.class);
        }

    }


    /**
     * Shows the given fragment in the container unless it is already the current one.
     * @param fragment
     */
    final void showFragment(BaseFragment fragment) {
        hideKeyboard2();
        // Nothing happens for null, for a detached fragment, or for the fragment
        // that is already current. This keeps repeated taps from rebuilding the transaction.
        if (fragment == null || fragment.isDetached() || currentRequest == fragment) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // A fragment is added to the container only on its first display; later switches only
        // toggle visibility, so its view state survives.
        if (!fragment.isAdded()) {
            transaction.add(R.id.container_TypeFrame, fragment);
        }
        if (currentRequest != null) {
            transaction.hide(currentRequest);
        }
        // commit is asynchronous, but currentRequest is updated at once, so a second call for the
        // same fragment returns early even before the transaction runs.
        transaction.show(fragment).commit();
        currentRequest = fragment;
    }
}
