/*
 * Offers a back control and a button that opens the password setup screen. onCreate inflates the
 * layout, onCreate2 finds the views and styles the status bar, and onRestoreState attaches the
 * listeners, which needs the views from onCreate2. Swipe-back is not enabled on this screen.
 */
package com.valnonix.chainge.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.util.AppUtils;

import com.valnonix.chainge.android.R;

public class AccountNativeChangeActivity extends FusionBaseActivity implements View.OnClickListener {
    private LinearLayout backButton5;
    private RelativeLayout passwordButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_native_change);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this,R.color.bluePrimary,true);
        backButton5 = findViewById(R.id.back_button5);
        passwordButton = findViewById(R.id.password_button);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        backButton5.setOnClickListener(this);
        passwordButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == backButton5) {
            finish();
        }else if(v == passwordButton){
            // Passes an empty Bundle rather than none, so the password screen gets no extra keys
            // from here.
            openActivityWithBundle(PasswordSetActivity.class,new Bundle());
        }
    }
}
