/*
 * Walks the user through authenticator setup: it fills two step titles, requests a secret key from
 * `ApiService.getSecretKey` and lets the user copy the displayed secret. The request runs on an IO
 * thread, and its result is delivered on the main thread to GoogleAuthCallback, which receives
 * this activity. The auth button then routes by the `authMode` read from the intent bundle, either
 * to ConfirmAuthCodeActivity, closing this screen, or to AuthCheckPwdActivity.
 */
package com.valnonix.chainge.android.activity;

import strings.AppStringDecoder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.FactorAuthModel;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import app.callback2.ApiClient;
import com.valnonix.chainge.android.api.ApiService;
import app.callback2.ApiSubscriber;
import app.util.AppUtils;
import app.util.ClipboardUtils;

public class SwitchGoogleAuthActivity extends FusionBaseActivity implements View.OnClickListener {

    private LinearLayout backButton100;
    private TextView stepOneText;
    private TextView stepTwoText;
    private LinearLayout copySecretButton;
    TextView secretKeyText;
    ImageView qrImage;
    private RelativeLayout authButton;
    /**
     * Stays 0 when there is no bundle, because `Bundle.getInt` also returns 0 for a missing key.
     * Only the value 2 changes where the auth button leads.
     */
    private int authMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google_auth);
        setSwipeBackEnabled(true);
    }

    @Override
    public void onCreate2(Bundle extras) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.colorWhite, true);
        backButton100 = findViewById(R.id.ll_bd);
        stepOneText = findViewById(R.id.tv_step_one_title);
        stepTwoText = findViewById(R.id.tv_step_two_title);
        copySecretButton = findViewById(R.id.ll_secret);
        secretKeyText = findViewById(R.id.tv_secret);
        qrImage = findViewById(R.id.iv_qr);
        authButton = findViewById(R.id.rl_auth);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        backButton100.setOnClickListener(this);
        copySecretButton.setOnClickListener(this);
        authButton.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both titles use the same format string, each with a different decoded argument.
        stepOneText.setText(getString(R.string.google_auth_step_title, AppStringDecoder.decode(-156519220790477L)));
        stepTwoText.setText(getString(R.string.google_auth_step_title, AppStringDecoder.decode(-156527810725069L)));
        Bundle bundle = getIntentBundle();
        if (bundle != null) {
            authMode = bundle.getInt(AppStringDecoder.decode(-156536400659661L));
        }
        // The fetch starts on every call to `initData`.
        fetchSecretKey();
    }

    private void fetchSecretKey() {
        // `setType` gives the subscriber the model class for the response, and the callback
        // handles the result.
        ApiSubscriber<FactorAuthModel> apiSubscriber = new ApiSubscriber<>(this);
        apiSubscriber.setCallback(new GoogleAuthCallback(this));
        apiSubscriber.setType(FactorAuthModel.class);
        ApiClient.getInstance(this)
                .create(ApiService.class).getSecretKey()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiSubscriber);
    }

    @Override
    public void onClick(View v) {
        if (v == backButton100) {
            finish();
        } else if (v == copySecretButton) {
            // The secret is read back from the text view, so before it is filled the copy does
            // nothing.
            String secret = secretKeyText.getText().toString();
            if (TextUtils.isEmpty(secret)) {
                return;
            }
            ClipboardUtils.copyToClipboard(this, secret);
            Toast.makeText(this, R.string.copy_success, Toast.LENGTH_SHORT).show();
        } else if (v == authButton) {
            Bundle bundle = new Bundle();
            // Mode 2 forwards 2 to ConfirmAuthCodeActivity and finishes this screen. Any other
            // mode forwards 1 to AuthCheckPwdActivity and keeps this screen on the back stack.
            if (this.authMode == 2) {
                bundle.putInt(AppStringDecoder.decode(-22189823640781L), 2);
                openActivityWithBundle(ConfirmAuthCodeActivity.class, bundle);
                finish();
            } else {
                bundle.putInt(AppStringDecoder.decode(-22035204818125L), 1);
                openActivityWithBundle(AuthCheckPwdActivity.class, bundle);
            }
        }
    }
}
