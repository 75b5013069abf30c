/*
 * Shows either a system-error screen or a maintenance screen, chosen by an int type in the intent
 * bundle, with three icons that each open a fixed URL. Type 2 selects the system-error title and
 * description, and any other value selects the maintenance texts. initData writes to the title and
 * message views, so it relies on onCreate2 having found them first.
 */
package com.valnonix.chainge.android.activity;

import strings.AppStringDecoder;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;


import com.valnonix.chainge.android.R;
import app.util.AppUtils;

public class AppMaintenanceActivity extends FusionBaseActivity implements View.OnClickListener {

    private ImageView firstLinkIcon;
    private ImageView secondLinkIcon;
    private ImageView thirdLinkIcon;
    private TextView messageText;
    private TextView titleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_maintenance);
        setSwipeBackEnabled(true);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.colorLightBg, true);
        titleText = findViewById(R.id.tv_maintenance_title);
        messageText = findViewById(R.id.tv_message);
        firstLinkIcon = findViewById(R.id.icon_first_link);
        secondLinkIcon = findViewById(R.id.icon_second_link);
        thirdLinkIcon = findViewById(R.id.icon_third_link);
    }

    @Override
    public void onRestoreState(Bundle bundle) {
        firstLinkIcon.setOnClickListener(this);
        secondLinkIcon.setOnClickListener(this);
        thirdLinkIcon.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle bundle) {
        Bundle argsBundle = getIntentBundle();
        // Without a bundle the type stays 0 and the maintenance texts are shown; Bundle.getInt
        // also returns 0 when the key is missing.
        int type = 0;
        if (argsBundle != null) {
            type = argsBundle.getInt(AppStringDecoder.decode(-20957168026829L));
        }
        titleText.setText(getString(type == 2 ? R.string.system_err : R.string.maintenance));
        messageText.setText(getString(type == 2 ? R.string.system_err_desc : R.string.maintenance_desc));
    }

    /**
     * Each icon opens its own decoded URL through AppUtils.openUrl, and other views do nothing.
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.icon_first_link) {
            AppUtils.openUrl(this, AppStringDecoder.decode(-21038772405453L));
        } else if (viewId == R.id.icon_second_link) {
            AppUtils.openUrl(this, AppStringDecoder.decode(-21189096260813L));
        } else if (viewId == R.id.icon_third_link) {
            AppUtils.openUrl(this, AppStringDecoder.decode(-21339420116173L));
        }
    }
}
