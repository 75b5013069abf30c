/*
 * Result screen shown after accepting an escrow, with links to order details and escrow details.
 * initData reads the order type and id from the intent bundle. onClick passes the type to
 * OrderDetailsActivity or the id to EscrowDetailActivity. Every exit path calls
 * finishPaymentActivities, and going back, by the button or by the system, also finishes this
 * screen.
 */
package com.valnonix.chainge.android.activity;

import strings.AppStringDecoder;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valnonix.chainge.android.R;
import app.util.AppUtils;


public class EscrowAcceptResultActivity extends FusionBaseActivity implements View.OnClickListener {
    private LinearLayout backLayout;
    private RelativeLayout detailLayout;
    private String orderId;
    private int orderType;
    private RelativeLayout orderLayout;

    @Override
    public void initData(Bundle bundle) {
        Bundle intentBundle = getIntentBundle();
        // Without an intent bundle, orderType stays 0 and orderId stays null, and they are passed
        // on that way.
        if (intentBundle != null) {
            this.orderType = intentBundle.getInt(AppStringDecoder.decode(-65556108428493L));
            this.orderId = intentBundle.getString(AppStringDecoder.decode(-65620532937933L));
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.fusion_activity_escrow_accept_result);
    }

    @Override
    public void onCreate2(Bundle bundle) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.app_sent_bar_bg_2, true);
        this.backLayout = (LinearLayout) findViewById(R.id.app_back_image);
        this.orderLayout = (RelativeLayout) findViewById(R.id.fusion_escrow_accept_result_order_layout);
        this.detailLayout = (RelativeLayout) findViewById(R.id.fusion_escrow_accept_result_details_layout);
    }

    @Override
    public void onRestoreState(Bundle bundle) {
        this.backLayout.setOnClickListener(this);
        this.orderLayout.setOnClickListener(this);
        this.detailLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The back button is handled after these branches; any other view that reaches here does
        // nothing.
        if (view != this.backLayout) {
            if (view == this.orderLayout) {
                Bundle bundle = new Bundle();
                bundle.putInt(AppStringDecoder.decode(-108192248775885L), this.orderType);
                openActivityWithBundle(OrderDetailsActivity.class, bundle);
                // The next screen opens first and finishPaymentActivities runs after it; unlike
                // the back path, this branch never calls finish() directly.
                finishPaymentActivities();
                return;
            }
            if (view == this.detailLayout) {
                Bundle bundle2 = new Bundle();
                bundle2.putString(AppStringDecoder.decode(-74395151123661L), this.orderId);
                openActivityWithBundle(EscrowDetailActivity.class, bundle2);
                finishPaymentActivities();
                return;
            }
            return;
        }
        finishPaymentActivities();
        finish();
    }

    @Override
    public void onBackPressed() {
        finishPaymentActivities();
        finish();
    }
}
