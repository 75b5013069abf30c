/*
 * Lets the user pick how to recover a wallet: from a phrase, or by starting a new wallet. The
 * title uses the stored user name when there is one. The wallet type comes from a user JSON in the
 * extras or, failing that, from the application. The type then picks which activity the phrase
 * option opens and what mode value it passes.
 */
package com.valnonix.chainge.android.activity;

import strings.AppStringDecoder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.UserInfoModel;

import app.util.JsonUtils;
import app.util.AppUtils;

public class ChooseRecoverWalletActivity extends FusionBaseActivity implements View.OnClickListener {

    private Bundle extras;
    /**
     * -1 means the type is not yet known; initData replaces it from the extras or the application.
     */
    private int walletType = -1;

    private LinearLayout backButton20;
    private LinearLayout newWalletButton;
    private LinearLayout phraseOptionButton;
    private TextView walletTitle;

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.global_bg, true);

        backButton20 = (LinearLayout) findViewById(R.id.backBtn);
        walletTitle = (TextView) findViewById(R.id.wallet_name);
        phraseOptionButton = (LinearLayout) findViewById(R.id.recover_from_phase);
        newWalletButton = (LinearLayout) findViewById(R.id.recover_from_new_wallet);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        backButton20.setOnClickListener(this);
        phraseOptionButton.setOnClickListener(this);
        newWalletButton.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String name = FusionApplication.getInstance().getUserName();
        String title;
        if (!TextUtils.isEmpty(name)) {
            title = getString(R.string.recover_choose_title, name);
        } else {
            // Used when no user name is stored, so the name-formatted title is skipped.
            title = AppStringDecoder.decode(-35628776309965L);
        }
        walletTitle.setText(title);
        extras = getIntentExtras();
        if (extras != null) {
            // get last user type info
            String json = extras.getString(AppStringDecoder.decode(-166474954982605L));
            // If the JSON is absent or does not parse into a user, walletType stays -1 and the
            // application value is used below.
            UserInfoModel user = JsonUtils.fromJsonClass(json, UserInfoModel.class);
            if (user != null) {
                walletType = user.getType();
            }
        }
        if (walletType == -1) {
            walletType = FusionApplication.getInstance().getUserType();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == backButton20) {
            finish();
        } else if (v == phraseOptionButton) {
            // Type 3 goes to friend-based recovery, and extras are passed exactly as received,
            // which may be null.
            if (walletType == 3) {
                launchActivity(FriendsRecoverActivity.class, extras);
            } else {
                if (extras == null) {
                    extras = new Bundle();
                }
                if (walletType == 4) {
                    // Writes straight into extras, which is created above when the screen was
                    // started without extras.
                    extras.putInt(AppStringDecoder.decode(-93456215983309L), 2);
                    launchActivity(InputPhraseActivity.class, extras);
                } else {
                    // Every type other than 3 and 4 uses mode 0 under the same key as type 4.
                    extras.putInt(AppStringDecoder.decode(-93456215983309L), 0);
                    launchActivity(InputPhraseActivity.class, extras);
                }
            }
        } else if (v == newWalletButton) {
            if (extras == null) {
                extras = new Bundle();
            }
            // The flag is added to the existing extras, so any incoming values go along to the
            // new-wallet flow.
            extras.putBoolean(AppStringDecoder.decode(-35822049838285L), true);
            launchActivity(NewUserWalletMainActivity.class, extras);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_choose_recover_wallet);
    }

}
