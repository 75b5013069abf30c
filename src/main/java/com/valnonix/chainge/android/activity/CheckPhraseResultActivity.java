/*
 * Shows the outcome of the phrase check. It reads the phrase, a validity flag and a mode flag from
 * the intent extras, then picks the icon, labels, title and message from them. When the phrase is
 * valid, the action button continues to PasswordSetActivity with the phrase. Otherwise the action
 * button closes the screen.
 */
package com.valnonix.chainge.android.activity;

import strings.AppStringDecoder;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnonix.chainge.android.R;
import app.util.AppUtils;


public class CheckPhraseResultActivity extends FusionBaseActivity implements View.OnClickListener {

    private Bundle extras;
    private boolean isWalletMode;
    private boolean isValid;
    private String phrase;

    private LinearLayout backButton19;
    private TextView failureHint;
    private TextView secondaryText;
    private RelativeLayout actionLayout;
    private TextView messageText;
    private TextView titleText;
    private ImageView statusIcon;

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.theme_white, true);

        backButton19 = (LinearLayout) findViewById(R.id.backBtn);
        statusIcon = (ImageView) findViewById(R.id.check_status);
        titleText = (TextView) findViewById(R.id.check_title);
        messageText = (TextView) findViewById(R.id.check_msg);
        actionLayout = (RelativeLayout) findViewById(R.id.check_confirm_btn);
        secondaryText = (TextView) findViewById(R.id.try_again_label);
        failureHint = (TextView) findViewById(R.id.failure_hint_text);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        actionLayout.setOnClickListener(this);
        backButton19.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        extras = getIntentExtras();
        if (extras != null) {
            phrase = extras.getString(AppStringDecoder.decode(-35392553108685L));
            // A missing flag defaults to false, so a screen opened without extras shows the
            // failure state.
            isValid = extras.getBoolean(AppStringDecoder.decode(-35448387683533L), false);
            // Selects the wallet-backup wording set or the other one; the icon and visibility
            // rules are the same for both.
            isWalletMode = extras.getBoolean(AppStringDecoder.decode(-35508517225677L));
        }
        // update result status
        int resid = isValid ? R.drawable.backup_correct : R.drawable.backup_incorrect;
        statusIcon.setImageResource(resid);
        // The secondary label shows only on success and the failure hint only on failure, so
        // exactly one of them is visible.
        secondaryText.setVisibility(isValid ? View.VISIBLE : View.GONE);
        failureHint.setVisibility(isValid ? View.GONE : View.VISIBLE);

        if (isWalletMode) {
            resid = isValid ? R.string.success_message : R.string.os_failed_title;
            titleText.setText(resid);
            resid = isValid ? R.string.wallet_backup_success : R.string.wallet_backup_failed_msg;
            messageText.setText(resid);
        } else {
            resid = isValid ? R.string.email_vc_success : R.string.email_resume_failed_title;
            titleText.setText(resid);
            resid = isValid ? R.string.friends_are_crazy : R.string.friends_are_not_crazy;
            messageText.setText(resid);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == actionLayout) {
            // On success the incoming extras are reused, so their values reach the password step
            // along with the phrase.
            if (isValid) {
                // go to next step: set password
                if (extras == null) {
                    extras = new Bundle();
                }
                extras.putString(AppStringDecoder.decode(-35572941735117L), phrase);
                launchActivity(PasswordSetActivity.class, extras);
            } else {
                // On failure the action just closes this screen, the same as the back button.
                finish();
            }
        } else if (v == backButton19) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_check_phrase_result);
    }

}
