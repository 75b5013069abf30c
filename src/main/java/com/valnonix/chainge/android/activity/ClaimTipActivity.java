/*
 * Shows an amount passed in through the launching intent and, on request, submits a claim for it.
 * initData reads an id, the amount and one more value from the intent bundle, then prints the
 * amount with thousands grouping. A tap on the claim button sends the id to the server, and
 * ClaimTipCallback handles the reply. onCreate2 must run before onRestoreState and initData,
 * because both use the views it looks up.
 */
package com.valnonix.chainge.android.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnonix.chainge.android.api.ApiService;
import rx.schedulers.Schedulers;
import app.callback2.ApiSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import strings.AppStringDecoder;
import app.util.AppUtils;
import app.util.JsonUtils;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.UserInfoModel;

import java.util.HashMap;
import java.util.Map;
import app.callback2.ApiClient;

/**
 * 领取小费
 */
public class ClaimTipActivity extends FusionBaseActivity implements View.OnClickListener {

    private LinearLayout backButton22, claimButton;
    private TextView amountText;

    private String amount, claimId, extraValue;

    /**
     * Shows the loading dialog, then sends the id as the single field of a JSON body. The request
     * runs on the IO scheduler, and the subscriber parses the reply as UserInfoModel and is called
     * back on the main thread.
     */
    private void submitClaim(String id) {
        showLoadingDialogDefault(this);

        ApiSubscriber<UserInfoModel> subscriber = new ApiSubscriber<>(this);
        Map<String, String> param = new HashMap<>();
        param.put(AppStringDecoder.decode(-39554376418509L), id);
        subscriber.setCallback(new ClaimTipCallback(this));
        subscriber.setType(UserInfoModel.class);

        ApiClient.getInstance(this).create(ApiService.class)
                .checkScanToClaim(JsonUtils.toJsonRequestBody(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.claim_tip_activity);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        this.dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.color_EB6402);

        backButton22 = findViewById(R.id.backButton22);
        amountText = findViewById(R.id.amountText);
        claimButton = findViewById(R.id.claimButton);
    }


    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        backButton22.setOnClickListener(this);
        claimButton.setOnClickListener(this);
    }

    Bundle extras;

    @Override
    public void initData(Bundle savedInstanceState) {
        // If the bundle is missing, all three values stay null, so the amount text is built from a
        // null amount and the claim button does nothing.
        extras = getIntentBundle();
        if (extras != null) {
            extraValue = extras.getString(AppStringDecoder.decode(-39391167661261L));
            claimId = extras.getString(AppStringDecoder.decode(-39434117334221L));
            amount = extras.getString(AppStringDecoder.decode(-39502836810957L));
        }

        amountText.setText(getString(R.string.scan_to_claim, AppUtils.formatThousands(amount)));
    }

    @Override
    public void onClick(View v) {
        if (v == backButton22) {
            this.finish();
        } else if (v == claimButton) {
            // A null or empty id returns before any dialog or request is made, so without an id
            // the button is inert.
            if (TextUtils.isEmpty(claimId)) {
                return;
            }
            submitClaim(claimId);
        }
    }
}
