/*
 * Lets the user pick an account type. The first button opens the account-type confirmation screen.
 * The second, hidden in onCreate2, hands its click to a password popup created on first use. Views
 * are looked up in onCreate2 and listeners attached in onRestoreState, so onCreate2 must run
 * first.
 */
package com.valnonix.chainge.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.popup.PasswordSetPopup;
import app.util.AppUtils;

import com.valnonix.chainge.android.R;

public class AccountTypeActivity extends FusionBaseActivity implements View.OnClickListener {
    private LinearLayout backButton7;
    private RelativeLayout typeOneButton,typeTwoButton;
    /**
     * Null until the second type button is first tapped; later taps reuse the same popup.
     */
    private PasswordSetPopup typePopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_type);
        setSwipeBackEnabled(true);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this,R.color.bluePrimary,true);
        backButton7 = findViewById(R.id.back_button5);
        typeOneButton = findViewById(R.id.confirm_button);
        typeTwoButton = findViewById(R.id.change_account);
        // INVISIBLE keeps the button's space in the layout. An invisible view receives no taps, so
        // the popup branch cannot be reached until the button is made visible.
        typeTwoButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        backButton7.setOnClickListener(this);
        typeOneButton.setOnClickListener(this);
        typeTwoButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == backButton7) {
            finish();
        }

        else if (v == typeOneButton) {
            openActivity(AccountTypeConfirmActivity.class);
        }

        else if (v == typeTwoButton) {
            if(null==typePopup){
                typePopup = new PasswordSetPopup(this);
            }
            typePopup.onOutsideClick(v);
        }
    }
}
