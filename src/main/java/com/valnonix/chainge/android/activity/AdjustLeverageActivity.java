/*
 * Shows a leverage value on a seek bar with a label, and on confirm returns a leverage value to
 * the calling screen as a RESULT_OK float extra. initData reads the starting value from an intent
 * extra, and onRestoreState attaches the seek-bar listener and draws that value. updateLeverage
 * moves the bar, rewrites the label and resizes an indicator view to fit the label. Back finishes
 * without setting a result.
 */
package com.valnonix.chainge.android.activity;

import strings.AppStringDecoder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;


import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.widget.seekbar.IndicatorSeekBar;
import app.util.AppUtils;

public class AdjustLeverageActivity extends FusionBaseActivity implements View.OnClickListener {

    private LinearLayout backLayout;
    private RelativeLayout confirmLayout;
    private TextView progressText;
    private TextView titleText;
    private View indicatorView;
    private IndicatorSeekBar leverageSeekBar;
    /**
     * Stays 1.0 when there is no intent or the extra is absent, because the default passed to
     * getFloatExtra is also 1.
     */
    float leverage = 1.0f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adjust_leverage);
    }

    @Override
    public void initData(Bundle bundle) {
        Intent intent = getIntent();
        if (intent != null) {
            leverage = intent.getFloatExtra(AppStringDecoder.decode(-20772484433101L), 1f);
        }
        titleText.setText(AppStringDecoder.decode(-20836908942541L) + AppUtils.formatGroupedNumber(AppStringDecoder.decode(-20845498877133L)));
    }

    @Override
    public void onLayoutReady() {

    }

    @Override
    public void onCreate2(Bundle bundle) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.colorAppBg, true);
        backLayout = findViewById(R.id.ll_back);
        progressText = findViewById(R.id.tv_progress);
        indicatorView = findViewById(R.id.view_indicator);
        leverageSeekBar = findViewById(R.id.sb_progress);
        titleText = findViewById(R.id.tv_title);
        confirmLayout = findViewById(R.id.rl_confirm);
    }

    @Override
    public void onRestoreState(Bundle bundle) {
        backLayout.setOnClickListener(this);
        confirmLayout.setOnClickListener(this);
        leverageSeekBar.setOnSeekChangeListener(new AdjustLeverageSeekBarListener(this));
        // Draws the starting value once the views and the listener are in place.
        updateLeverage(leverage);
    }

    /**
     * Measuring with UNSPECIFIED specs gives the label's natural width apart from any layout pass.
     * The indicator is set 20 px wider than that, so an 80 px label gives a 100 px indicator.
     */
    final void updateLeverage(float leverage) {
        leverageSeekBar.setProgress(leverage);
        // The float is turned into text by Java's default formatting, so 2.5 shows as "2.5" and 1
        // shows as "1.0", followed by a decoded suffix.
        progressText.setText(leverage + AppStringDecoder.decode(-20948578092237L));
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        progressText.measure(w, h);
        int width = progressText.getMeasuredWidth();
        ViewGroup.LayoutParams layoutParams = indicatorView.getLayoutParams();
        layoutParams.width = width + 20;
        indicatorView.setLayoutParams(layoutParams);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.ll_back) {
            finish();
        } else if (viewId == R.id.rl_confirm) {
            Intent intent = new Intent();
            // The result is set before finish so the caller receives the leverage field in its
            // onActivityResult.
            intent.putExtra(AppStringDecoder.decode(-20884153582797L), leverage);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
