/*
 * Shows one asset's details as a header line, an info row and two tabs whose fragments share a
 * single content container. The intent's bundle supplies the title and type for the header and is
 * passed unchanged as arguments to both fragments. replaceContent switches the visible fragment by
 * hiding the previous one, and pendingFragment records the one now shown. Views are looked up in
 * onCreate2, so it must run before onRestoreState and initData, which use them.
 */
package com.valnonix.chainge.android.activity;

import strings.AppStringDecoder;

import app.trade.KLineDetailFragment;
import app.trade.TransactionPresenter;
import app.ui.BaseFragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.valnonix.chainge.android.R;
import com.google.android.material.tabs.TabLayout;
import app.util.AppUtils;

/**
 * Activity showing the details of an asset in two tabs.
 */
public class AssetsDetailActivity extends FusionBaseActivity implements View.OnClickListener {

    /**
     * Title read from the intent bundle; it stays null when there is no bundle, and initData
     * compares it to decide whether the info row is shown.
     */
    private String detailTitle;

    private String detailType;

    /**
     * Bundle from the intent, given as arguments to both fragments; it may be null.
     */
    private Bundle detailBundle;
    
    private LinearLayout backButton10;

    private TextView titleView2;
    
    Typeface regularTypeface;
    
    Typeface boldTypeface;
    
    BaseFragment balanceFragment;
    
    BaseFragment transactionFragment;
    
    private LinearLayout infoLayout;
    
    private TabLayout tabLayout;

    /**
     * Fragment currently shown in the content container, or null before the first replaceContent
     * call; getCurrentFragment returns it.
     */
    private BaseFragment pendingFragment;
    
    /**
     * Each fragment is added to the container once and then only hidden or shown, so it keeps its
     * views across tab switches; returning early when the fragment is already current skips a
     * redundant transaction.
     */
    final void replaceContent(BaseFragment fragment) {
        hideKeyboard2();
        if(fragment == null || fragment.isDetached() || (pendingFragment == fragment)) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // isAdded guards against adding the same instance twice, which FragmentTransaction rejects
        // with an exception.
        if(!fragment.isAdded()) {
            transaction.add(R.id.main_content, fragment);
        }
        BaseFragment pageFragment = pendingFragment;
        // Hiding the previous fragment keeps only one fragment visible in the shared container.
        if(null != pageFragment) transaction.hide(pageFragment);
        transaction.show(fragment).commit();
        pendingFragment = fragment;
    }

    /**
     * Updates the detail title text.
     *
     * @param title New title
     * @param type  Asset type
     */
    public void setDetailText(String title, String type) {
        // A null or empty type is replaced by a fixed fallback string; the format resource then
        // receives the type first and the title second.
        if (TextUtils.isEmpty(type)) type = AppStringDecoder.decode(-21927830635725L);
        titleView2.setText(getString(R.string.banxian_aqnman_1017,type,title));
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.colorPrimaryDark, true);
        backButton10 = (LinearLayout) findViewById(R.id.btn_back);
        titleView2 = (TextView) findViewById(R.id.titleName);
        infoLayout = (LinearLayout) findViewById(R.id.info_menu_layout);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout_detail);
        regularTypeface = Typeface.createFromAsset(getAssets(), AppStringDecoder.decode(-21584233252045L));
        boldTypeface = Typeface.createFromAsset(getAssets(), AppStringDecoder.decode(-21678722532557L));
        transactionFragment = new TransactionPresenter();
        balanceFragment = new KLineDetailFragment();
        // The first tab is added already selected and the second unselected; both pass 0 as the
        // last argument.
        tabLayout.addTab(createTabFromRes(tabLayout,R.string.jyong_amraq_1014,0),true);
        tabLayout.addTab(createTabFromRes(tabLayout,R.string.banxian_amran_1011,0),false);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        backButton10.setOnClickListener(this);
        // Tab changes are handled by a separate listener object that is given this activity.
        tabLayout.addOnTabSelectedListener(new AssetsDetailTabListener(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Extract bundle and set detail text to details from bundle.
        Intent intent = getIntent();
        if (intent != null) {
            // Title and type are read only when this bundle exists; otherwise both stay null and
            // setDetailText shows the fallback type.
            detailBundle = intent.getBundleExtra(AppStringDecoder.decode(-116996931732685L));
            if (detailBundle != null) {
                detailTitle = detailBundle.getString(AppStringDecoder.decode(-21837636322509L));
                detailType = detailBundle.getString(AppStringDecoder.decode(-21867701093581L));
            }
            setDetailText(detailTitle, detailType);
        }
        // Arguments are set before replaceContent adds the first fragment, so it has the bundle
        // when it is attached; both fragments receive the same bundle reference.
        transactionFragment.setArguments(detailBundle);
        balanceFragment.setArguments(detailBundle);
        replaceContent(transactionFragment);
        // TextUtils.equals accepts null, so a missing title does not throw here; the info row is
        // hidden only when the title matches the decoded constant.
        infoLayout.setVisibility(TextUtils.equals(detailTitle, AppStringDecoder.decode(-21906355799245L))?View.GONE:View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v == backButton10) finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assets_detail);
    }

    /**
     * Returns the fragment last shown by replaceContent, or null if none has been shown yet.
     */
    public BaseFragment getCurrentFragment() {
        return pendingFragment;
    }
}
