/*
 * Shows an intro screen with a back control and an earn entry. It reads an invite code and a hide
 * flag from the launching intent's extras and hides the earn entry when the flag is set. Tapping
 * the earn entry clears the application's session flag, passes the invite code to EarnMainActivity
 * and closes this screen.
 */
package com.valnonix.chainge.android.activity;

import strings.AppStringDecoder;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.R;

public class EarnFirstActivity extends FusionBaseActivity implements View.OnClickListener {
    private LinearLayout backLayout;
    private RelativeLayout earnLayout;
    private String inviteCode;
    private boolean hidden;

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        app.util.AppUtils.setStatusBarColor(this, R.color.earn_home_color_background, true);
        backLayout = findViewById(R.id.layout_rules_back);
        earnLayout = findViewById(R.id.layout_earn);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        backLayout.setOnClickListener(this);
        earnLayout.setOnClickListener(this);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle extras = getIntentBundle();
        if (extras != null) {
            // Falls back to the field's current value, so a missing key leaves inviteCode as it
            // was, null on a fresh screen.
            inviteCode = extras.getString(AppStringDecoder.decode(-57558879323341L), inviteCode);
            hidden = extras.getBoolean(AppStringDecoder.decode(-57627598800077L), false);
        }


        // With no extras, hidden keeps its default false, so the earn entry stays visible.
        earnLayout.setVisibility(hidden ? View.GONE : View.VISIBLE);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earn_first);
    }

    @Override
    public void onClick(View v) {
        // Matches by view identity against the two layouts given this listener when state is
        // restored.
        if (v == backLayout) {
            finish();
        }
         else if (v == earnLayout) {
            FusionApplication.getInstance().setSessionFlag(false);
            Bundle bundle = new Bundle();
            // The code is forwarded even when null, since no extras may have supplied it.
            bundle.putString(AppStringDecoder.decode(-57687728342221L), inviteCode);
            openActivityWithBundle(EarnMainActivity.class, bundle);
            finish();
        }

    }
}
