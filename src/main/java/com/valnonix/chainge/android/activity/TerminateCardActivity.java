/*
 * Shows a balance read from the launching intent and lets the user either close the screen or open
 * a passcode entry screen. When that screen returns RESULT_OK under request code 1006 with a
 * non-empty passcode, a termination request is sent on an IO thread, and TerminateCardCallback
 * handles the String response on the main thread. Views are looked up in onCreate2 and their click
 * listeners attached in onRestoreState, so onCreate2 must run first or the listener setup hits
 * null fields.
 */
package com.valnonix.chainge.android.activity;

import strings.AppStringDecoder;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.callback2.ApiSubscriber;

import com.valnonix.chainge.android.R;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import app.callback2.ApiClient;
import com.valnonix.chainge.android.api.ApiService;
import app.util.AppUtils;

public class TerminateCardActivity extends FusionBaseActivity implements View.OnClickListener {

    private LinearLayout closeLayout;
    private TextView infoText;
    private RelativeLayout passcodeLayout;

    /**
     * Shows the default loading dialog before the request. The subscriber passes the String
     * response to TerminateCardCallback, and observeOn delivers that callback on the main thread
     * so it can touch the UI.
     */
    private void submitTerminate() {
        showLoadingDialogDefault(this);
        ApiSubscriber<String> subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new TerminateCardCallback(this));
        subscriber.setType(String.class);
        ApiClient.getInstance(this).create(ApiService.class).submitRailoneTerminate()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.color_1E213E, true);
        closeLayout = findViewById(R.id.card_balance_close_icon);
        infoText = findViewById(R.id.terminate_card_info_text);
        passcodeLayout = findViewById(R.id.terminate_card_password_layout);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        closeLayout.setOnClickListener(this);
        passcodeLayout.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // With a null intent the info text keeps whatever the layout gives it.
        if (intent != null) {
            String balance = intent.getStringExtra(AppStringDecoder.decode(-156665249678541L));
            infoText.setText(AppStringDecoder.decode(-156733969155277L) + AppUtils.formatTwoDecimals(balance));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The passcode screen returns the entered passcode; only then is the termination submitted
        if (intent != null && resultCode == RESULT_OK && requestCode == 1006) {
            // The passcode value is never passed on, since submitTerminate takes no arguments; it
            // only gates the request, so an absent or empty extra means no termination is sent.
            String password = intent.getStringExtra(AppStringDecoder.decode(-162858592519373L));
            if (!TextUtils.isEmpty(password)) {
                submitTerminate();
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view == closeLayout) {
            finish();
        } else if (view == passcodeLayout) {
            Intent intent = new Intent();
            intent.setClass(this, InputPasscodeActivity.class);
            // Request code 1006 must match the check in onActivityResult, or the returned passcode
            // is ignored.
            startActivityForResult(intent, 1006);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_terminate_card);
    }
}
