package com.valnonix.chainge.android.activity;

import android.widget.TextView;

import com.valnonix.chainge.android.R;
import com.google.android.material.tabs.Wwwwwwwwwwwwwwwwwwwwwwwwww_2;

/**
 * Switches the price text between bold and regular typefaces and picks the fragment for the tab's
 * position.
 */
class ExchangeTabListener3 implements com.google.android.material.tabs.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 {

    final ExchangeActivity activity;

    ExchangeTabListener3(ExchangeActivity arg1) {
        super();
        this.activity = arg1;
    }

    @Override
    public void Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(Wwwwwwwwwwwwwwwwwwwwwwwwww_2 tab) {
        // The tab view may have no txt_coin_price view, which is why the typeface is set only when
        // the view is found.
        TextView text = tab.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww().findViewById(R.id.txt_coin_price);
        if(text != null)
        {
            text.setTypeface(this.activity.typefaceBold);
        }
    }

    @Override
    public void Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(Wwwwwwwwwwwwwwwwwwwwwwwwww_2 tab) {
        TextView text = tab.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww().findViewById(R.id.txt_coin_price);
        if(text != null)
        {
            text.setTypeface(this.activity.typefaceRegular);
        }
        // Show the fragment that belongs to the selected tab position
        switch(tab.Wwwwwwwwwwwwwwwwwwwwwwwwwwwww())
        {
            case 0:
            {
                activity.showFragment(this.activity.firstFragment);
                return;
            }
            case 1:
            {
                activity.showFragment(this.activity.secondFragment);
                return;
            }
            // Only positions 0 to 2 map to fragments. Any other position changes only the
            // typeface.
            case 2:
            {
                activity.showFragment(this.activity.thirdFragment);
            }
        }
    }

    /**
     * This third tab callback has no effect.
     */
    @Override
    public void Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(Wwwwwwwwwwwwwwwwwwwwwwwwww_2 tab) {
    }
}
