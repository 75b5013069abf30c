/*
 * Builds an install referrer client and starts its connection, then opens the guide screen and
 * finishes at once. Later, applyReferrerState closes that connection and sends a ReferrerState to
 * the backend.
 */
package com.valnonix.chainge.android.activity;

import android.os.Bundle;

import com.android.installreferrer.api.InstallReferrerClient;
import com.valnonix.chainge.android.api.ApiService;
import com.valnonix.chainge.android.entity.ReferrerState;

import app.callback2.ApiClient;
import app.callback2.ApiSubscriber;
import app.util.JsonUtils;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The first start after install: asks the install referrer which link brought the user here,
 * reports it to the backend, and goes on to the first-run guide.
 */
public class FirstInstallActivity extends FusionBaseActivity {

    private InstallReferrerClient referrerClient;

    /**
     * Gives package code a way to reach the private client.
     */
    static InstallReferrerClient getPresenter(FirstInstallActivity activity) {
        return activity.referrerClient;
    }

    static void applyReferrerState(FirstInstallActivity activity, ReferrerState state) {
        // The referrer connection is closed before the report goes out. The request runs on the io
        // scheduler, and its result comes back on the main thread to an ApiSubscriber bound to
        // this activity.
        activity.referrerClient.endConnection();
        ApiClient.getInstance(activity).create(ApiService.class)
                .referrerState(JsonUtils.toJsonRequestBody(state))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<>(activity));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        referrerClient = InstallReferrerClient.newBuilder(this).build();
        referrerClient.startConnection(new ReferrerCallback(this));
        // The guide opens without waiting for the referrer answer.
        openActivity(GuideActivity.class);
        finish();
    }
}
