/*
 * Shows two leaderboard fragments in one content area, switched by two checkable tabs, with a back
 * view that closes the screen. onCreate2 finds the views and builds both fragments, onRestoreState
 * wires this activity as their click listener, and initData gives both fragments the intent bundle
 * and shows the first. showFragment keeps each fragment alive once added and hides the visible one
 * instead of replacing it, so switching tabs keeps each fragment's state.
 */
package com.valnonix.chainge.android.activity;

import app.trade.LeaderboardFragment;
import app.trade.TraderLeaderboardFragment;
import app.ui.BaseFragment;
import app.util.AppUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;

import com.valnonix.chainge.android.R;

public class GmxLeaderboardActivity extends FusionBaseActivity implements View.OnClickListener {

    private LinearLayout backButton58;
    private CheckedTextView firstTab, secondTab;
    /**
     * currentFragment stays null until the first showFragment call and afterwards names the
     * fragment that is visible.
     */
    private BaseFragment firstFragment, secondFragment, currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart58);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.white, true);

        backButton58 = findViewById(R.id.back_view);
        firstTab = findViewById(R.id.chart00);
        secondTab = findViewById(R.id.chart01);

        firstFragment = new TraderLeaderboardFragment();
        secondFragment = new LeaderboardFragment();
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        // Relies on the views found in onCreate2, so it has to run after that method.
        backButton58.setOnClickListener(this);
        firstTab.setOnClickListener(this);
        secondTab.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntentBundle();
        // Both fragments get the same bundle before either is added to the fragment manager.
        firstFragment.applyArguments(bundle);
        secondFragment.applyArguments(bundle);

        showFragment(firstFragment);
    }

    // Adds the fragment on first use, hides the current one and shows the new one.
    private void showFragment(BaseFragment fragment) {
        hideKeyboard2();
        // Asking for the fragment that is already visible does nothing, so no empty transaction is
        // committed.
        if (fragment == null || fragment.isDetached() || currentFragment == fragment) return;

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // A fragment is added only on its first show, because adding the same instance twice makes
        // the fragment manager throw IllegalStateException.
        if (!fragment.isAdded()) transaction.add(R.id.content_view, fragment);
        if (currentFragment != null)
            transaction.hide(currentFragment);
        transaction
                .show(fragment)
                .commit();
        currentFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (v == backButton58) finish();
        else if (v == firstTab) {
            // Tapping the tab that is already checked does nothing, so the checked state and the
            // visible fragment stay in step.
            if (!firstTab.isChecked()) {
                firstTab.setChecked(true);
                secondTab.setChecked(false);

                showFragment(firstFragment);
            }
        } else if (v == secondTab) {
            if (!secondTab.isChecked()) {
                secondTab.setChecked(true);
                firstTab.setChecked(false);

                showFragment(secondFragment);
            }
        }
    }
}
