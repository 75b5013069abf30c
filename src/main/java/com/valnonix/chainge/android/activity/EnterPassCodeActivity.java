/*
 * Passcode screen that unlocks the stored encrypted wallet and returns its mnemonic to the caller.
 * The pin view's listener passes each entered passcode to verifyPasscode. verifyPasscode needs a
 * network connection, tries to restore an HDWallet from the encrypted wallet and the passcode, and
 * on success sets RESULT_OK with the mnemonic and finishes. Wrong passcodes are counted in
 * failCount, and once the limit is passed the account data is cleared and CreateAccountActivity
 * opens.
 */
package com.valnonix.chainge.android.activity;

import strings.AppStringDecoder;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.common.PasscodePinview;


import app.wallet.WalletUtils;
import wallet.core.jni.HDWallet;
import app.util.AppUtils;

public class EnterPassCodeActivity extends FusionBaseActivity implements View.OnClickListener {
    private LinearLayout backLayout;
    TextView errorText;
    private View forgotView;
    private PasscodePinview pinView;
    private HDWallet wallet;
    /**
     * Counts wrong passcodes for this activity instance only; the count is not saved, so a new
     * instance starts again at zero.
     */
    private int failCount = 0;
    private int pendingAttempt = -1;

    private void onPasscodeEntered(String passcode) {
        verifyPasscode(passcode);
    }

    private void verifyPasscode(String passcode) {
        if (!AppUtils.isNetworkAvailable(this)) {
            showToastById(R.string.app_check_network);
            return;
        }
        hideKeyboard2();
        // A null result counts as a wrong passcode, and the error text is shown only in that case.
        HDWallet restoredWallet = WalletUtils.restoreWallet(FusionApplication.getInstance().getEncryptedWallet(), passcode);
        this.wallet = restoredWallet;
        this.errorText.setVisibility(restoredWallet == null ? View.VISIBLE : View.GONE);
        if (this.wallet != null) {
            String strMnemonic = this.wallet.mnemonic();
            Intent intent = new Intent();
            // The mnemonic goes back in the result intent to the activity that started this one
            // for a result.
            intent.putExtra(AppStringDecoder.decode(-18045180200141L), strMnemonic);
            setResult(RESULT_OK, intent);
            finish();
            return;
        }
        // Traced: wrong passcodes one to four raise failCount from 0 to 4, and the fifth sees 4 >
        // 3 and resets the account.
        if (this.failCount > 3) {
            // Too many wrong passcodes: drop the stored account and start over.
            FusionApplication.getInstance().clearAccountData();
            openActivity(CreateAccountActivity.class);
            finish();
        } else {
            this.failCount++;
            this.pinView.showError();
            // Runs HidePasscodeErrorRunnable after 1500 ms, leaving the pin error in view until then.
            new Handler().postDelayed(new HidePasscodeErrorRunnable(this), 1500L);
        }
    }

    @Override
    public void initData(Bundle bundle) {
        this.pendingAttempt = FusionApplication.getInstance().getPendingAttempt();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.fusion_activity_enter_pass_code);
    }

    @Override
    public void onCreate2(Bundle bundle) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.app_background, true);
        this.backLayout = (LinearLayout) findViewById(R.id.app_back_image);
        this.forgotView = findViewById(R.id.fusion_enter_pass_code_forgot_text);
        this.pinView = (PasscodePinview) findViewById(R.id.passcode_pinview);
        this.errorText = (TextView) findViewById(R.id.fusion_enter_pass_code_error_txt);
    }

    @Override
    public void onRestoreState(Bundle bundle) {
        // Forwards each passcode the pin view reports to verification.
        this.pinView.setEditAfterListener(passcode -> onPasscodeEntered(passcode));
        this.forgotView.setOnClickListener(this);
        this.backLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == this.forgotView) {
            // Forgot only clears the pin input; failCount and stored data are left as they are.
            this.pinView.clearInput();
        } else if (view == this.backLayout) {
            hideKeyboard2();
            finish();
        }
    }
}
