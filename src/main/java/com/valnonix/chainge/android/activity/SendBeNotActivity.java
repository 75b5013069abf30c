package com.valnonix.chainge.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * Every exit finishes without setResult, so the caller gets the default cancelled result.
 */
public class SendBeNotActivity extends FusionBaseActivity implements View.OnClickListener {
    private LinearLayout backButton89;
    private RelativeLayout cancelButton;
    private RelativeLayout closeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558558);
    }

    @Override
    public void onCreate2(Bundle state) {
        backButton89 = (LinearLayout) findViewById(2131362579);
        cancelButton = (RelativeLayout) findViewById(2131362295);
        closeButton = (RelativeLayout) findViewById(2131361965);
    }

    @Override
    public void onRestoreState(Bundle state) {
        backButton89.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle state) {}

    @Override
    public void onClick(View view) {
        if (
                view == backButton89 ||
                        view == cancelButton ||
                        view == closeButton
        ) {
            this.finish();
        }
    }
}
