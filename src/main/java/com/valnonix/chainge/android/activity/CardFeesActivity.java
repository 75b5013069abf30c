/*
 * Shows a static layout whose only control is a back button that finishes the activity. initData
 * loads nothing, and onRestoreState relies on onCreate2 having found the back view first.
 */
package com.valnonix.chainge.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;


import com.valnonix.chainge.android.R;
import app.util.AppUtils;

public class CardFeesActivity extends FusionBaseActivity implements View.OnClickListener {
    private LinearLayout backButton16;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_fees);
    }

    /**
     * There is nothing to load, so this is left empty.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.colorCyan, true);
        backButton16 = findViewById(R.id.backButton1);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        backButton16.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any other click is ignored, since the back view is the only one this listener is
        // attached to.
        if (v == backButton16) {
            finish();
        }
    }
}
