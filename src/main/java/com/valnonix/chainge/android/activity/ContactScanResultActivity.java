/*
 * Shows the avatar and name of a scanned contact and offers two actions that each request an
 * address for the contact's uuid. Views are bound in onCreate2, listeners are attached in
 * onRestoreState, and initData fills the views from the intent extras. The primary action passes
 * currency 1 and the secondary passes currency 2. The API call runs on the io scheduler, and
 * ScanResultCallback receives the DataModel on the main thread together with that uuid and
 * currency. Back and close both just finish the screen.
 */
package com.valnonix.chainge.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.callback2.ApiSubscriber;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.DataModel;
import com.valnonix.chainge.android.view.CircleImageView;
import strings.AppStringDecoder;
import rx.schedulers.Schedulers;
import com.valnonix.chainge.android.api.ApiService;
import rx.android.schedulers.AndroidSchedulers;
import app.util.AppUtils;
import app.util.ImageLoadUtils;

import java.util.HashMap;
import java.util.Map;
import app.callback2.ApiClient;

public class ContactScanResultActivity extends FusionBaseActivity implements View.OnClickListener {


    private LinearLayout backLayout, primaryAction, secondaryAction;
    private CircleImageView avatarView;
    private TextView nameView, closeButton;
    String nickName, avatarUrl;
    private String uuid;

    /**
     * Only the uuid goes in the request body. The currency never reaches the API here and is
     * carried to ScanResultCallback instead. No loading dialog is shown.
     */
    private void loadFsnAddress(String uuid, int currency) {
        Map<String, String> body = new HashMap<>();
        body.put(AppStringDecoder.decode(-46838640952525L), uuid);
        ApiSubscriber<DataModel> subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new ScanResultCallback(this, uuid, currency));
        subscriber.setType(DataModel.class);
        ApiClient.getInstance(this).create(ApiService.class).getFsnAddressByUuid(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    public void onCreate2(Bundle bundle) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.gray_bg, true);
        backLayout = findViewById(R.id.back);
        avatarView = findViewById(R.id.avatarView);
        nameView = findViewById(R.id.nameView);
        primaryAction = findViewById(R.id.primaryAction);
        secondaryAction = findViewById(R.id.secondaryAction);
        closeButton = findViewById(R.id.closeButton);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        backLayout.setOnClickListener(this);
        primaryAction.setOnClickListener(this);
        secondaryAction.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle extras = getIntentBundle();
        // The extras are not null-checked, so this screen must always be opened with a bundle.
        avatarUrl = extras.getString(AppStringDecoder.decode(-46696907031757L));
        nickName = extras.getString(AppStringDecoder.decode(-46744151672013L));
        uuid = extras.getString(AppStringDecoder.decode(-46808576181453L));
        ImageLoadUtils.loadAvatar(this, avatarUrl, avatarView, R.drawable.img_avatar_small);
        // String concatenation turns a missing nickname into the text null after the decoded
        // prefix.
        nameView.setText(AppStringDecoder.decode(-46830051017933L) + nickName);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_result);
    }

    @Override
    public void onClick(View v) {
        if (v == backLayout)finish();
        else if (v == primaryAction) {
            loadFsnAddress(uuid, 1);
        } else if (v == secondaryAction) {
            loadFsnAddress(uuid, 2);
        } else if (v == closeButton) finish();
    }
}
