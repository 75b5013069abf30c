/*
 * Shows a terms screen where the agree row or checkbox toggles consent, and the next button leads
 * to PhraseSeeActivity only while consent is checked. The back row finishes the screen, and
 * initData does nothing.
 */
package com.valnonix.chainge.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valnonix.chainge.android.R;
import app.util.AppUtils;


public class CreateConfirmActivity extends FusionBaseActivity implements View.OnClickListener {

    private LinearLayout backLayout, agreeLayout;
    private CheckedTextView agreeCheckBox;
    private RelativeLayout nextButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_confirm);
        setSwipeBackEnabled(true);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.black, true);
        backLayout = findViewById(R.id.ll_back);
        agreeLayout = findViewById(R.id.ll_agree);
        agreeCheckBox = findViewById(R.id.ctv_agree);
        nextButton = findViewById(R.id.btn_next);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        backLayout.setOnClickListener(this);
        agreeCheckBox.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        agreeLayout.setOnClickListener(this);
    }

    /**
     * Views are wired in onRestoreState and looked up in onCreate2, so both must have run before
     * any click arrives.
     */
    @Override
    public void onClick(View v) {
        if (v == backLayout) {
            finish();
        } else if (v == agreeCheckBox || v == agreeLayout) {
            // The checkbox is toggled by hand because the checkbox and the surrounding row share
            // this handler. Each tap flips the state once.
            agreeCheckBox.setChecked(!agreeCheckBox.isChecked());
            nextButton.setClickable(agreeCheckBox.isChecked());
            nextButton.setBackgroundResource(agreeCheckBox.isChecked() ? R.drawable.bg_button_green : R.drawable.bg_button_no_clickable);
        } else if (v == nextButton && agreeCheckBox.isChecked()) {
            openActivity(PhraseSeeActivity.class);
        }
    }

}
