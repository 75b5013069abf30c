/*
 * Static placeholder page that inflates its layout, dismisses the progress indicator and tints the
 * status bar, with no clicks or data handling.
 */
package com.valnonix.chainge.android.activity;

import android.os.Bundle;

import com.valnonix.chainge.android.R;

import app.util.AppUtils;

/**
 * Opening Soon
 */
public class NoAccessYetActivity extends FusionBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_no_access_yet);

        dismissProgress();

        //设置状态栏颜色
        AppUtils.setStatusBarColor(this, R.color.color_1e997b, true);
    }
}
