/*
 * Shows a passcode entry field whose completion goes to DefinePassCodeCallback, plus a back button
 * that finishes the screen.
 */
package com.valnonix.chainge.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.valnonix.chainge.android.R;

import app.util.AppUtils;

import com.valnonix.chainge.android.common.VerificationCodeInput;

public class DefineNewPassCodeActivity extends FusionBaseActivity {

    private LinearLayout backButton35;
    VerificationCodeInput passCodeInput;
    Bundle arguments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_define_passcode);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.white, true);
        backButton35 = findViewById(R.id.backButton30);
        passCodeInput = findViewById(R.id.passcode_input_container);
    }

    @Override
    public void onLayoutReady() {
        // Sets the input back to its default background, enabled and empty, so the user starts
        // from a blank code each time the layout is ready.
        passCodeInput.setDefBg();
        passCodeInput.setEnabled(true);
        passCodeInput.clear();
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        backButton35.setOnClickListener(v -> onBackClicked(v));
        // DefinePassCodeCallback gets this activity, so the completion handling can act on this
        // screen and its stored arguments.
        passCodeInput.setOnCompleteListener(new DefinePassCodeCallback(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        arguments = getIntentBundle();
    }

    private void onBackClicked(View v) {
        finish();
    }
}
