package com.valnonix.chainge.android.activity;

import android.widget.TextView;

import com.valnonix.chainge.android.R;
import com.google.android.material.tabs.Wwwwwwwwwwwwwwwwwwwwwwwwww_2;
import com.google.android.material.tabs.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2;

class ExchangeTabListener2 implements Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 {
    final ExchangeActivity activity;

    @Override
    public void Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(Wwwwwwwwwwwwwwwwwwwwwwwwww_2 tab) {
        TextView view = tab.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww().findViewById(R.id.textview_title);
        if (view != null) view.setTypeface(activity.typefaceBold);
    }

    @Override
    public void Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(Wwwwwwwwwwwwwwwwwwwwwwwwww_2 tab) {
        TextView view = tab.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww().findViewById(R.id.textview_title);
        if (view != null) view.setTypeface(activity.typefaceRegular);
        switch (tab.Wwwwwwwwwwwwwwwwwwwwwwwwwwwww()) {
            case 0:
                activity.showFragment(activity.spotFragment);
                break;
            case 1:
                activity.showFragment(activity.contractFragment);
                break;
            default:
                break;
        }
    }

    @Override
    public void Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(Wwwwwwwwwwwwwwwwwwwwwwwwww_2 tab) {

    }

    ExchangeTabListener2(ExchangeActivity activity) {
        this.activity = activity;
    }
}
