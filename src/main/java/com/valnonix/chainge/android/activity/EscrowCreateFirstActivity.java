/*
 * Shows the first escrow screen, with three actions: going back, opening escrow solution info, or
 * starting creation. Views are looked up in onCreate2 and wired to this listener in
 * onRestoreState, so onRestoreState relies on onCreate2 having run first. The info action sends
 * the escrow solution type to getChaingeSolutionsUrl and hands the BankFragmentModel result to
 * BankFragmentCallback. The start action clears the application's placeholder flag and passes this
 * screen's intent bundle on to EscrowCreateStep1.
 */
package com.valnonix.chainge.android.activity;

import com.valnonix.chainge.android.R;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.callback2.ApiClient;
import app.callback2.ApiSubscriber;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import strings.AppStringDecoder;
import app.util.AppUtils;
import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.constants.ChaingeConstants;
import com.valnonix.chainge.android.entity.BankFragmentModel;

import java.util.HashMap;
import java.util.Map;
import com.valnonix.chainge.android.api.ApiService;

public class EscrowCreateFirstActivity extends FusionBaseActivity implements View.OnClickListener {

    private LinearLayout backLayout;

    private RelativeLayout escrowSolutionLayout;

    private RelativeLayout createEscrowLayout;

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * Builds a one-entry parameter map that holds type under the decoded key, for example the
     * ESCROW type passed from onClick. setType tells the subscriber to parse the reply as
     * BankFragmentModel before BankFragmentCallback receives it.
     */
    public void openSolutionUrl(int type) {

        Map<String, Integer> paramsMap = new HashMap<>();

        paramsMap.put(AppStringDecoder.decode(-70031464350925L), type);

        ApiSubscriber<BankFragmentModel> subscriber =
                new ApiSubscriber<>(this);

        subscriber.setCallback(new BankFragmentCallback(this));

        subscriber.setType(BankFragmentModel.class);

        // The request runs on Schedulers.io, and results are observed on the main thread so the
        // callback can work with views.
        ApiClient.getInstance(this).create(ApiService.class)
                .getChaingeSolutionsUrl(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_escrow_first);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();

        AppUtils.setStatusBarColor(this, R.color.white, true);

        backLayout = (LinearLayout) findViewById(R.id.layout_back);
        escrowSolutionLayout = (RelativeLayout) findViewById(R.id.relative_learn_more);
        createEscrowLayout = (RelativeLayout) findViewById(R.id.btn_start);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        backLayout.setOnClickListener(this);
        escrowSolutionLayout.setOnClickListener(this);
        createEscrowLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == backLayout) {
            finish();
        } else if (v == escrowSolutionLayout) {
            openSolutionUrl(ChaingeConstants.Solutions.ESCROW.getType());
        } else if (v == createEscrowLayout) {
            // The placeholder flag is cleared before step 1 opens, and the same intent bundle is
            // forwarded unchanged.
            FusionApplication.getInstance().setPlaceholder(false);
            openActivityWithBundle(EscrowCreateStep1.class, getIntentBundle());
        }
    }
}
