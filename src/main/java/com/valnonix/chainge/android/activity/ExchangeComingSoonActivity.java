/*
 * Shows a static placeholder screen whose only action is a back button that finishes the activity.
 */
package com.valnonix.chainge.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.valnonix.chainge.android.R;
import app.util.AppUtils;

public class ExchangeComingSoonActivity extends FusionBaseActivity {
    private LinearLayout backButton54;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pedding);
        // Unlike the other screens, this one clears the progress and sets a white status bar in
        // onCreate itself.
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.white, true);
    }

    private void onBackClick2(View view)
    {finish();}

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        backButton54 = findViewById(R.id.back_button);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        // The lambda forwards the click to onBackClick2, which only calls finish().
        backButton54.setOnClickListener(v -> onBackClick2(v));
    }
}
