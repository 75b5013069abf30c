/*
 * Shows a screen for joining the DAO, with back, help and join buttons. initData requests the DAO
 * URL on an IO thread and passes the result, on the main thread, to a ParticipateStakeCallback
 * built with this activity. Join opens Web3Activity with the title, url and remark fields, except
 * for user type 4, which gets a guest message instead.
 */
package com.valnonix.chainge.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.callback2.ApiSubscriber;
import rx.schedulers.Schedulers;
import com.valnonix.chainge.android.api.ApiService;
import strings.AppStringDecoder;
import rx.android.schedulers.AndroidSchedulers;
import app.util.AppUtils;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.UserStakeInfoModel;
import app.callback2.ApiClient;
import app.util.ToastUtils;

public class DaoParticipateActivity extends FusionBaseActivity implements View.OnClickListener {

    private LinearLayout backButton31;
    private TextView helpButton, joinButton;
    /**
     * These fields are package-private, so other classes in this package can set them. Join
     * forwards whatever they hold at click time, which is null if they were never set.
     */
    String title, url, remark;

    private void loadDaoUrl() {
        ApiSubscriber<UserStakeInfoModel> apiSubscriber = new ApiSubscriber<>(this);
        apiSubscriber.setCallback(new ParticipateStakeCallback(this));
        apiSubscriber.setType(UserStakeInfoModel.class);
        ApiClient.getInstance(this).create(ApiService.class)
                .getDaoUrl()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiSubscriber);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_participate_dao);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.colorWhite, true);

        backButton31 = findViewById(R.id.backButton30);
        helpButton = findViewById(R.id.helpButton);
        joinButton = findViewById(R.id.joinButton);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        backButton31.setOnClickListener(this);
        helpButton.setOnClickListener(this);
        joinButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == backButton31) {
            finish();
        } else if (view == helpButton) {
            // Help only shows a toast with a decoded message and opens no screen.
            ToastUtils.showToast(this, AppStringDecoder.decode(-53199487517901L));
        } else if (view == joinButton) {
            // User type 4 gets the GUEST01 message, and the return stops the web screen from
            // opening.
            if (FusionApplication.getInstance().getUserType() == 4) {
                showToastById(R.string.GUEST01);
                return;
            }
            Intent intent = new Intent();
            // Each of the three values goes under its own decoded key.
            intent.putExtra(AppStringDecoder.decode(-172586693444813L), title);
            intent.putExtra(AppStringDecoder.decode(-172616758215885L), url);
            intent.putExtra(AppStringDecoder.decode(-172646822986957L), remark);
            intent.setClass(this, Web3Activity.class);
            startActivity(intent);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        loadDaoUrl();
    }
}
