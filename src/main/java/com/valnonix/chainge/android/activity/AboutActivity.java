/*
 * Shows an about screen whose six link icons each log an event through the application's Tracker
 * and then open a web address, while a back control closes the screen. The base activity's hooks
 * split the setup: onCreate inflates the layout, initData fetches the tracker, and onCreate2
 * styles the status bar and finds the back control. onRestoreState then finds the icons and
 * registers this activity as the one click listener for all of them. onRestoreState uses the back
 * control found in onCreate2, so that hook must run first.
 */
package com.valnonix.chainge.android.activity;

import strings.AppStringDecoder;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.tracking.Tracker;
import app.util.AppUtils;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.R;

public class AboutActivity extends FusionBaseActivity implements View.OnClickListener {
    /**
     * Each icon pairs with one event name and one address in onClick, so adding an icon needs a
     * lookup, an entry in the listener loop and its own branch there.
     */
    private ImageView linkIconA,linkIconB,linkIconC,linkIconD,linkIconE,linkIconF;
    private LinearLayout backButton3;
    /**
     * Set in initData and passed to every trackEvent call, so initData must have run before the
     * first link tap.
     */
    private Tracker appSettings;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        setSwipeBackEnabled(true);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        appSettings= FusionApplication.getInstance().getTracker();
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this,R.color.bluePrimary,true);
        backButton3=findViewById(R.id.back_button3);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        backButton3.setOnClickListener(this);
        linkIconA=findViewById(R.id.link_icon_a);
        linkIconB=findViewById(R.id.link_icon_b);
        linkIconF=findViewById(R.id.link_icon_f);
        linkIconC=findViewById(R.id.link_icon_c);
        linkIconD=findViewById(R.id.link_icon_d);
        linkIconE=findViewById(R.id.link_icon_e);
        for (View link : new View[]{linkIconA, linkIconB, linkIconC, linkIconD, linkIconE, linkIconF}) {
            link.setOnClickListener(this);
        }

    }

    /**
     * Views are matched by reference, so the order of the branches does not matter. Each link
     * branch decodes its event name and address only when tapped, and logs the event before
     * opening the address.
     */
    @Override
    public void onClick(View v) {
        if (v == backButton3) {
            finish();
        }
        else if(v == linkIconA){
            trackEvent(appSettings, AppStringDecoder.decode(-16769574913229L));
            AppUtils.openUrl(this, AppStringDecoder.decode(-16803934651597L));
        }
        else if(v == linkIconB){
            trackEvent(appSettings, AppStringDecoder.decode(-16954258506957L));
            AppUtils.openUrl(this, AppStringDecoder.decode(-16992913212621L));
        }
        else if(v == linkIconF){
            trackEvent(appSettings, AppStringDecoder.decode(-17113172296909L));
            AppUtils.openUrl(this, AppStringDecoder.decode(-17143237067981L));
        }
        else if(v == linkIconC){
            trackEvent(appSettings, AppStringDecoder.decode(-17297855890637L));
            AppUtils.openUrl(this, AppStringDecoder.decode(-17332215629005L));
        }
        else if(v == linkIconD){
            trackEvent(appSettings, AppStringDecoder.decode(-17577028764877L));
            AppUtils.openUrl(this, AppStringDecoder.decode(-17615683470541L));
        }
        else if(v == linkIconE){
            trackEvent(appSettings, AppStringDecoder.decode(-17791777129677L));
            AppUtils.openUrl(this, AppStringDecoder.decode(-17830431835341L));
        }
    }
}
