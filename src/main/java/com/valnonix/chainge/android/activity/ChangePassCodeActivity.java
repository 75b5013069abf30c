/*
 * Checks the user's current passcode and, if it is right, opens DefineNewPassCodeActivity with the
 * passcode, then closes this screen. The pin view hands each entry to verifyPasscode. When the
 * mode read in initData is 4, the entry is checked by encrypting the account address with the
 * padded passcode and comparing the result to a saved value; in any other mode, it is checked by
 * restoring the wallet from the stored wallet data. A wrong entry shows the error text and clears
 * the pin, and the fifth wrong entry clears the account and sends the user to
 * CreateAccountActivity.
 */
package com.valnonix.chainge.android.activity;

import com.valnonix.chainge.android.R;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import strings.AppStringDecoder;
import app.util.AppUtils;
import app.util.SecurePrefsHelper;
import app.wallet.WalletUtils;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.common.PasscodePinview;

import wallet.core.jni.HDWallet;

public class ChangePassCodeActivity extends FusionBaseActivity implements View.OnClickListener {
    private int attemptCount;
    private View clearView;
    TextView errorView;
    private LinearLayout backLayout;
    private PasscodePinview pinView;
    /**
     * Stays -1 until initData copies the application's passcode mode.
     */
    private int mode = -1;
    /**
     * Set only in the wallet-restore branch; null after a wrong passcode there.
     */
    private HDWallet wallet;

    private void verifyPasscode(String passcode) {
        // The network check comes first, so an offline entry neither counts as a failed attempt
        // nor clears the pin.
        if (!AppUtils.isNetworkAvailable(this)) {
            showToastById(R.string.network_close);
            return;
        }
        if (this.mode == 4) {
            // Reads the saved value under a decoded key; if none is stored, it is null and the
            // comparison below fails.
            String savedValue = SecurePrefsHelper.getInstance(this).getString(AppStringDecoder.decode(-32660953908429L), null);
            // The padded passcode becomes the encryption key, so the same passcode always yields
            // the same ciphertext for a given address.
            String passcodeKey = AppUtils.padWithFiller(passcode);
            String address = FusionApplication.getInstance().getUserInfo().getUserAddress().getAddress();
            // The address is lowercased before encryption, so the check matches however its case
            // is stored; TextUtils.equals treats a null saved value as a mismatch.
            if (TextUtils.equals(savedValue, HDWallet.encryptString(address.toLowerCase(), passcodeKey))) {
                hideKeyboard();
                Bundle bundle = new Bundle();
                // The next screen receives both the passcode and the address in this mode.
                bundle.putString(AppStringDecoder.decode(-142852634854605L), passcode);
                bundle.putString(AppStringDecoder.decode(-142801095247053L), address);
                openActivityWithBundle(DefineNewPassCodeActivity.class, bundle);
                finish();
                return;
            }
            this.errorView.setVisibility(View.VISIBLE);
            // The counter starts at 0 and is checked before it is incremented. Failures one to
            // four raise it to 4, and the fifth failure resets the account.
            // Too many failed attempts: reset the account and start over.
            if (this.attemptCount > 3) {
                FusionApplication.getInstance().clearAccount();
                openActivity(CreateAccountActivity.class);
                finish();
                return;
            }
            this.attemptCount++;
            this.pinView.clearInput();
            // Hides the error text 1.5 seconds after a wrong entry.
            new Handler().postDelayed(() -> this.hideError(), 1500L);
            return;
        }
        // Restore succeeding is the proof of a correct passcode; a null wallet counts as a wrong
        // entry.
        this.wallet = WalletUtils.restoreWallet(FusionApplication.getInstance().getWalletData(), passcode);
        this.errorView.setVisibility(this.wallet != null ? View.GONE : View.VISIBLE);
        if (this.wallet != null) {
            hideKeyboard();
            Bundle bundle2 = new Bundle();
            bundle2.putString(AppStringDecoder.decode(-142852634854605L), passcode);
            // Unlike the mode-4 branch, only the passcode is passed on here.
            openActivityWithBundle(DefineNewPassCodeActivity.class, bundle2);
            finish();
            return;
        }
        // Same limit as the branch above: the fifth wrong entry resets the account.
        if (this.attemptCount > 3) {
            FusionApplication.getInstance().clearAccount();
            openActivity(CreateAccountActivity.class);
            finish();
            return;
        }
        this.attemptCount++;
        this.pinView.clearInput();
        // Schedules a HideViewRunnable built with this activity after the same 1500 ms delay the
        // other branch uses.
        new Handler().postDelayed(new HideViewRunnable(this), 1500L);
    }

    @Override
    public void onCreate2(Bundle bundle) {
        hideBackButton();
        AppUtils.setStatusBarColor(this, R.color.white, true);
        this.backLayout = (LinearLayout) findViewById(R.id.btn_back);
        this.clearView = findViewById(R.id.view_pin);
        this.pinView = (PasscodePinview) findViewById(R.id.pinview);
        this.errorView = (TextView) findViewById(R.id.tv_passcode_incorrect);
    }

    @Override
    public void onRestoreState(Bundle bundle) {
        // Each passcode the pin view reports goes straight to verification.
        this.pinView.setEditAfterListener(passcode -> this.onPasscodeEntered(passcode));
        this.clearView.setOnClickListener(this);
        this.backLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Tapping the area over the pin reopens the keyboard.
        if (view == this.clearView) {
            this.pinView.showKeyboard();
        } else if (view == this.backLayout) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_change_passcode);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Reuses the click handler so the keyboard opens again each time the screen resumes.
        onClick(this.clearView);
    }

    private void onPasscodeEntered(String passcode) {
        verifyPasscode(passcode);
    }

    private void hideError() {
        this.errorView.setVisibility(View.GONE);
    }

    @Override
    public void initData(Bundle bundle) {
        this.mode = FusionApplication.getInstance().getPasscodeMode();
    }
}
