/*
 * Confirms a finished stake by showing a message with the chosen duration, read from the launch
 * intent as a number mapped to a label; the done button then calls finishDaoActivities.
 */
package com.valnonix.chainge.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.AppUtils;
import strings.AppStringDecoder;

import com.valnonix.chainge.android.R;

public class DaoStakeSuccessfulActivity extends FusionBaseActivity implements View.OnClickListener {
    private TextView messageView;
    private RelativeLayout doneButton;
    private int duration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_dao_stake_successful);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.common_bg_color_white, true);
        messageView = findViewById(R.id.tv_message);
        doneButton = findViewById(R.id.rl_done);
    }

    /**
     * Maps 12, 24 and 48 to their labels, and any other value falls through to label_6m. For
     * example, 36 shows label_6m.
     */
    private String getDurationLabel(int duration) {
        switch (duration) {
            case 12:
                return getString(R.string.label_1y);
            case 24:
                return getString(R.string.label_2y);
            case 48:
                return getString(R.string.label_4y);
        }
        return getString(R.string.label_6m);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        doneButton.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            // The extra defaults to 6 when missing. With no intent, duration stays 0, which also
            // maps to label_6m.
            duration = intent.getIntExtra(AppStringDecoder.decode(-51567399945421L), 6);
        }
        messageView.setText(getString(R.string.message_stake_successful, getDurationLabel(duration)));
    }

    @Override
    public void onClick(View v) {
        if (v == doneButton) {
            finishDaoActivities();
        }
    }
}
