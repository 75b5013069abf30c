/*
 * Entry screen that, based on an integer mode passed in the intent extras, offers either wallet
 * creation or a login or restore path. initData reads the mode, which is 0 when extras or the key
 * are absent, and sets the texts, icons and which row is visible. Tapping create opens password
 * setup; tapping restore calls proceedByMode, which picks the next screen from the mode and stored
 * account data.
 */
package com.valnonix.chainge.android.activity;

import strings.AppStringDecoder;
import app.util.AppUtils;
import app.util.SecurePrefsHelper;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.R;

public class UserCheckSplashActivity extends FusionBaseActivity
        implements View.OnClickListener {

    private Bundle extras;
    private RelativeLayout layoutCreate, layoutRestore;
    private int mode;
    private TextView tvSecondary, tvPrimary;
    private ImageView ivIcon, ivCreate;

    /**
     * Mode 1 always goes to login; mode 2 goes to login when a login account is stored, else to
     * wallet recovery; mode 4 goes to login when the secure preference holds a value, else to the
     * hardware-ready screen. Any other mode, such as 3, does nothing.
     */
    private void proceedByMode() {
        switch (mode) {
            case 1:
                openActivityWithBundle(UserLoginActivity.class, extras);
                finish();
                break;

            case 2:
                if (!TextUtils.isEmpty(FusionApplication.getInstance().getLoginAccount())) {
                    openActivityWithBundle(UserLoginActivity.class, extras);
                } else {
                    openActivityWithBundle(ChooseRecoverWalletActivity.class, extras);
                }
                finish();
                break;

            case 4:
                String encrypted = SecurePrefsHelper.getInstance(this)
                        .getString(AppStringDecoder.decode(-166706883216589L), null);

                if (!TextUtils.isEmpty(encrypted)) {
                    openActivityWithBundle(UserLoginActivity.class, extras);

                } else {
                    openActivityWithBundle(HardwareReadyActivity.class, extras);
                }
                // Unlike modes 1 and 2, mode 4 does not finish this activity, so it stays on the
                // back stack.
                break;
        }
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {

        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.color_F2C94C, true);

        ivIcon = findViewById(R.id.user_check_icon);
        ivCreate = findViewById(R.id.user_check_create_iv);
        tvPrimary = findViewById(R.id.user_check_tv_first);
        tvSecondary = findViewById(R.id.user_check_tv_second);
        layoutCreate = findViewById(R.id.user_check_layout_create);
        layoutRestore = findViewById(R.id.user_check_layout_restore);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        layoutCreate.setOnClickListener(this);
        layoutRestore.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        extras = getIntentBundle();
        if (extras != null) {
            // Bundle.getInt returns 0 when the key is missing, which selects the create layout.
            mode = extras.getInt(AppStringDecoder.decode(-165633141392589L));
        }
        tvPrimary.setText(mode == 0 ? R.string.create_wallet : R.string.login);
        tvSecondary.setText(mode == 0 ? R.string.create_wallet_prompt : R.string.login_app_password);

        layoutCreate.setVisibility(mode == 0 ? View.VISIBLE : View.GONE);
        ivCreate.setVisibility(mode == 0 ? View.VISIBLE : View.GONE);
        // Mode 0 shows only the create row and nonzero modes only the restore row, so
        // proceedByMode is reached only for nonzero modes.
        layoutRestore.setVisibility(mode == 0 ? View.GONE : View.VISIBLE);
        ivIcon.setImageResource(mode == 0 ? R.drawable.forward_shield : R.drawable.backward_shield);
    }

    @Override
    public void onClick(View v) {
        // The create path reads a fresh bundle into this local, which shadows the field, and
        // leaves this activity open; the restore path uses the field captured in initData.
        Bundle extras = getIntentBundle();
        if (v == layoutCreate) {
            openActivityWithBundle(PasswordSetActivity.class, extras);

        } else if (v == layoutRestore) {
            proceedByMode();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_splash);
    }
}
