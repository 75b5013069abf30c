/*
 * Checks a code typed into a VerificationCodeInput against the server and, on success, moves on to
 * AuthResultActivity. AuthCodeListener, attached in onRestoreState, is notified when the input is
 * complete. verifyCode sends the code and AuthCodeCallback handles the reply, while onVerifyResult
 * shows a pass or fail on the screen.
 */
package com.valnonix.chainge.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnonix.chainge.android.api.ApiService;
import rx.schedulers.Schedulers;
import app.callback2.ApiSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import strings.AppStringDecoder;
import app.util.AppUtils;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.common.VerificationCodeInput;

import java.util.HashMap;
import java.util.Map;
import app.callback2.ApiClient;

public class ConfirmAuthCodeActivity extends FusionBaseActivity implements View.OnClickListener {
    private LinearLayout backButton24, progressLayout;
    private TextView confirmText;
    VerificationCodeInput codeInput;

    /**
     * Unlike the JSON-body requests beside it, the single code field goes to checkSecretKey as a
     * plain map. The reply is read as a String and delivered on the main thread after the loading
     * dialog is shown.
     */
    final void verifyCode(String code) {
        showLoadingDialogDefault(this);

        Map<String, String> param = new HashMap<>();
        param.put(AppStringDecoder.decode(-39696110339277L), code);

        ApiSubscriber<String> subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new AuthCodeCallback(this));
        subscriber.setType(String.class);
        ApiClient.getInstance(this).create(ApiService.class)
                .checkSecretKey(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    final void onVerifyResult(boolean success) {
        progressLayout.setVisibility(success ? View.GONE : View.VISIBLE);
        if (success) {
            codeInput.setSuccessResult();

            // The intent bundle this screen received is forwarded unchanged. Calling finish
            // afterwards keeps Back from returning to code entry.
            openActivityWithBundle(AuthResultActivity.class, getIntentBundle());
            finish();
        } else {
            // On failure the input stays on this screen in its error state, and the progress
            // layout is shown again.
            codeInput.setErrorResult();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confirm_auth_code_activity);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        this.dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.color_17171B);

        backButton24 = findViewById(R.id.backButton24);
        confirmText = findViewById(R.id.confirmText);
        codeInput = findViewById(R.id.codeInput);
        progressLayout = findViewById(R.id.progressLayout);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onLayoutReady() {
        // Resets the input to its default background, enabled and empty, so entry starts from
        // scratch.
        codeInput.setDefBg();
        codeInput.setEnabled(true);
        codeInput.clear();
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        backButton24.setOnClickListener(this);
        confirmText.setOnClickListener(this);

        codeInput.setOnCompleteListener(new AuthCodeListener(this));
    }


    @Override
    public void onClick(View v) {
        if (v == backButton24) {
            this.finish();
        }
    }
}
