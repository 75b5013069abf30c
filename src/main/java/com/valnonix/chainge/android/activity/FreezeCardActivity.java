/*
 * Freezes a card after a passcode step. The freeze button starts InputPasscodeActivity for result
 * with request code 1006. When that returns RESULT_OK with a non-empty passcode extra, freezeCard
 * sends the lock() request. FreezeCardCallback handles the String reply on the main thread.
 */
package com.valnonix.chainge.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valnonix.chainge.android.api.ApiService;
import app.callback2.ApiSubscriber;
import com.valnonix.chainge.android.R;
import rx.schedulers.Schedulers;
import strings.AppStringDecoder;
import rx.android.schedulers.AndroidSchedulers;
import app.callback2.ApiClient;
import app.util.AppUtils;

public class FreezeCardActivity extends FusionBaseActivity implements View.OnClickListener {
    private LinearLayout backButton57;
    private RelativeLayout freezeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_freeze);
    }

    /**
     * lock() takes no arguments; the request runs on the io scheduler and its result is delivered
     * on the main thread.
     */
    private void freezeCard() {
        ApiSubscriber<String> subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new FreezeCardCallback(this));
        subscriber.setType(String.class);
        ApiClient.getInstance(this)
                .create(ApiService.class)
                .lock()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.white, true);
        backButton57 = findViewById(R.id.back_button);
        freezeButton = findViewById(R.id.freeze_button);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        backButton57.setOnClickListener(this);
        freezeButton.setOnClickListener(this);
    }

    /**
     * Nothing is loaded up front; all work starts from the freeze button.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled passcode screen, or one that returns no data, leaves the card untouched.
        if (data != null && resultCode == RESULT_OK) {
            switch (requestCode) {
                // 1006 is the request code used in onClick; any other code is ignored.
                case 1006:
                    // The card is only frozen once a passcode came back.
                    String passcode = data.getStringExtra(AppStringDecoder.decode(-162858592519373L));
                    if (!TextUtils.isEmpty(passcode)) {
                        freezeCard();
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view == backButton57) {
            finish();
        } else if (view == freezeButton) {
            Intent intent = new Intent();
            intent.setClass(this, InputPasscodeActivity.class);
            // The result arrives in onActivityResult under the same request code.
            startActivityForResult(intent, 1006);
        }
    }
}
