/*
 * Gates progress on an agreement checkbox. Tapping the checkbox or its row flips it, and the next
 * button opens the native account change screen only while the box is checked. On each toggle the
 * button's background and clickable flag follow the checkbox. Views are found in onCreate2 and
 * wired in onRestoreState, which must run after it.
 */
package com.valnonix.chainge.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.util.AppUtils;

import com.valnonix.chainge.android.R;

public class AccountNativeConfirmActivity extends FusionBaseActivity implements View.OnClickListener {
    private LinearLayout backButton6, agreeRow;
    private RelativeLayout nextButton;

    private CheckedTextView agreeCheckBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_native_confirm);
        setSwipeBackEnabled(true);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this,R.color.bluePrimary,true);
        backButton6 = findViewById(R.id.back_button5);
        agreeRow = findViewById(R.id.agree_row);
        agreeCheckBox = findViewById(R.id.agree_check);
        nextButton = findViewById(R.id.confirm_button);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        backButton6.setOnClickListener(this);
        agreeRow.setOnClickListener(this);
        agreeCheckBox.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == backButton6) {
            finish();
        }

        else if (v == agreeCheckBox || v == agreeRow) {
            // The row and the checkbox both flip the state, so a tap on either gives the same
            // result. The state is read back after the flip, so one tap from unchecked makes the
            // button active and clickable.
            agreeCheckBox.setChecked(!agreeCheckBox.isChecked());
            nextButton.setClickable(agreeCheckBox.isChecked());
            nextButton.setBackgroundResource(agreeCheckBox.isChecked() ? R.drawable.button_active : R.drawable.button_inactive);

        }

        else if (v == nextButton) {
            // Before the first toggle the button is clickable, because registering its listener
            // made it so. This check is what stops navigation while the box is unchecked.
            if (agreeCheckBox.isChecked()) {
                openActivity(AccountNativeChangeActivity.class);
            }
        }
    }
}
