/*
 * Offers two routes after an account type is chosen: creating a wallet, which opens the phrase
 * check screen with a boolean flag set to true, or viewing an existing phrase. A back control
 * closes the screen. Views are found in onCreate2 and wired in onRestoreState, which must follow
 * it.
 */
package com.valnonix.chainge.android.activity;

import strings.AppStringDecoder;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import app.util.AppUtils;

import com.valnonix.chainge.android.R;

public class AccountTypeChooseWalletActivity extends FusionBaseActivity implements View.OnClickListener {
    private LinearLayout backButton8,createWalletButton, seePhraseButton;
    /**
     * Taken from the launching intent in initData.
     */
    private Bundle extras;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_type_choose_wallet);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        extras = getIntentBundle();
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this,R.color.bluePrimary,true);
        backButton8 = findViewById(R.id.back_button5);
        createWalletButton = findViewById(R.id.create_wallet);
        seePhraseButton = findViewById(R.id.see_phrase_button);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        backButton8.setOnClickListener(this);
        createWalletButton.setOnClickListener(this);
        seePhraseButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == backButton8) {
            finish();
        }else if (v == createWalletButton) {
            // A fresh Bundle on each tap carries only this flag, under a key decoded at click
            // time.
            Bundle bundle = new Bundle();
            bundle.putBoolean(AppStringDecoder.decode(-33026026128589L), true);
            openActivityWithBundle(CheckPhraseActivity.class,bundle);

        }else if (v == seePhraseButton) {
            openActivity(PhraseSeeActivity.class);
        }
    }
}
