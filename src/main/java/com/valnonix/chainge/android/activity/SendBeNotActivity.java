/*
 * Shows a message screen with three controls, and each of them simply closes it. onCreate2 binds
 * the views and onRestoreState attaches the listeners, so onCreate2 must run first. No result is
 * set, so a caller that started this screen for a result receives RESULT_CANCELED.
 */
package com.valnonix.chainge.android.activity;

import com.valnonix.chainge.android.R;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class SendBeNotActivity extends FusionBaseActivity implements View.OnClickListener {
    private LinearLayout backButton89;
    private RelativeLayout cancelButton;
    private RelativeLayout closeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_not_sent);
    }

    @Override
    public void onCreate2(Bundle state) {
        backButton89 = (LinearLayout) findViewById(R.id.lay_close);
        cancelButton = (RelativeLayout) findViewById(R.id.img_close);
        closeButton = (RelativeLayout) findViewById(R.id.btn_to_it);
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
        // All three controls share one exit path.
        if (
                view == backButton89 ||
                        view == cancelButton ||
                        view == closeButton
        ) {
            this.finish();
        }
    }
}
