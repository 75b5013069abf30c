/*
 * Drives the two-tab gas screen. Tab 0 shows the content layout, restores the action header and
 * makes the back button clickable with its shape background. Tab 1 shows the loading layout with
 * an applying-for-gas header and starts fetchUseChngForGas. The selected tab's title turns bold
 * and the tab being left turns regular.
 */
package com.valnonix.chainge.android.activity;

import android.view.View;
import android.widget.TextView;

import com.valnonix.chainge.android.R;
import com.google.android.material.tabs.TabLayout;

/**
 * SendGasTabListener：Tab切换事件监听器
 */
class SendGasTabListener implements TabLayout.OnTabSelectedListener {

    final SendGasNeededActivityOLD activity;

    SendGasTabListener(SendGasNeededActivityOLD activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        TextView textView = tab.getCustomView().findViewById(R.id.title_text);
        if (textView != null) {
            textView.setTypeface(activity.boldTypeface);
        }

        int position = tab.getPosition();
        // Any other position changes only the title typeface.
        if (position == 0) {
            activity.contentLayout.setVisibility(View.VISIBLE);
            activity.loadingLayout.setVisibility(View.GONE);
            activity.headerText.setText(activity.getString(R.string.text_action));

            activity.backButton92.setBackgroundResource(R.drawable.ic_btn_background_shape);
            activity.backButton92.setClickable(true);
        } else if (position == 1) {
            activity.contentLayout.setVisibility(View.GONE);
            activity.loadingLayout.setVisibility(View.VISIBLE);
            activity.headerText.setText(activity.getString(R.string.tip_applying_for_gas));

            // The fetch runs on each fresh selection of tab 1; reselecting it does nothing because
            // onTabReselected is empty.
            activity.fetchUseChngForGas();
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        TextView textView = tab.getCustomView().findViewById(R.id.title_text);
        if (textView != null) {
            textView.setTypeface(activity.regularTypeface);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
