/*
 * Information screen showing an icon, a title and a required amount with its unit; the back row
 * and the confirm row both just close it.
 */
package com.valnonix.chainge.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnonix.chainge.android.R;

import app.util.AppUtils;
import app.util.ImageLoadUtils;

public class NeededAmountActivity extends FusionBaseActivity implements View.OnClickListener {

    private LinearLayout backLayout;

    private RelativeLayout confirmLayout;

    public ImageView iconImage, infoIcon;

    public TextView amountText, titleText;

    private String amountValue, unit, title, imageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_needed_amount);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        backLayout = findViewById(R.id.back_layout5);
        confirmLayout = findViewById(R.id.rel_lay5_4);
        iconImage = findViewById(R.id.iv_icon1);
        infoIcon = findViewById(R.id.icon_3);
        amountText = findViewById(R.id.text_notice_explain);
        titleText = findViewById(R.id.text_closed_lay);
    }

    @Override
    public void onRestoreState(Bundle savedState) {

        // Relies on onCreate2 having assigned both layouts first.
        backLayout.setOnClickListener(this);
        confirmLayout.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle intentBundle) {
        //加载图片
        ImageLoadUtils.loadImageSmall(this, imageUrl, iconImage, R.drawable.icon_score);
        // The amount is grouped for display, then placed with the unit into the str_need_number
        // resource as its two format arguments, in that order.
        String formatAmount = AppUtils.formatWithGrouping(amountValue);
        amountText.setText(getString(R.string.str_need_number, formatAmount, unit));
        titleText.setText(title);
    }

    @Override
    public void onClick(View v) {
        // No result is returned to the caller, so confirming is the same as going back.
        if (v == backLayout || v == confirmLayout) {
            finish();
        }
    }

}
