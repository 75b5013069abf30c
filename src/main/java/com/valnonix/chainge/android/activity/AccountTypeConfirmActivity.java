/*
 * Confirms the account type behind an agreement checkbox. Toggling it through the checkbox or its
 * label row restyles the confirm control, the type label and the icon. Only a checked box lets the
 * confirm control open the wallet choice screen. The checkbox is the single source of state: every
 * visual element is derived from it again on each toggle. Views come from onCreate2 and get
 * listeners in onRestoreState, which needs them found first.
 */
package com.valnonix.chainge.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.AppUtils;

import com.valnonix.chainge.android.R;

public class AccountTypeConfirmActivity extends FusionBaseActivity implements View.OnClickListener {
    /**
     * agreeRowLabel is the tappable agree row, while agreeRow below holds the confirm control
     * found by R.id.confirm_button.
     */
    private LinearLayout backButton9, agreeRowLabel;
    private RelativeLayout agreeRow;
    private ImageView typeIcon;
    private TextView typeLabel;

    private CheckedTextView agreeCheckBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_type_confirm);
        setSwipeBackEnabled(true);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this,R.color.bluePrimary,true);
        backButton9 = findViewById(R.id.back_button5);
        agreeRowLabel = findViewById(R.id.agree_row);
        agreeCheckBox = findViewById(R.id.agree_check);
        agreeRow = findViewById(R.id.confirm_button);
        typeLabel = findViewById(R.id.type_view);
        typeIcon = findViewById(R.id.account_icon);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        backButton9.setOnClickListener(this);
        agreeRowLabel.setOnClickListener(this);
        agreeCheckBox.setOnClickListener(this);
        agreeRow.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == backButton9) {
            finish();
        }

        else if (v == agreeCheckBox || v == agreeRowLabel) {
            // Each styled element reads the state after the flip. From unchecked, one tap gives
            // the active background, the bluePrimary label colour and blue_icon. A second tap
            // restores the inactive background, labelColor and grey_icon.
            agreeCheckBox.setChecked(!agreeCheckBox.isChecked());
            agreeRow.setClickable(agreeCheckBox.isChecked());
            agreeRow.setBackgroundResource(agreeCheckBox.isChecked() ? R.drawable.fusion_button_active : R.drawable.fusion_button_inactive);
            typeLabel.setTextColor(getColor(agreeCheckBox.isChecked() ? R.color.bluePrimary : R.color.labelColor));
            typeIcon.setImageResource(agreeCheckBox.isChecked() ? R.drawable.blue_icon : R.drawable.grey_icon);

        }

        else if (v == agreeRow) {
            // Before the first toggle the confirm control is clickable, because registering its
            // listener made it so. This check alone blocks navigation while the box is unchecked.
            if (agreeCheckBox.isChecked()) {
                openActivity(AccountTypeChooseWalletActivity.class);
            }
        }
    }
}
