/*
 * Collects a six-digit PIN from an on-screen keypad and checks it by trying to restore the HD
 * wallet from the stored keystore. On success it continues to the step chosen by the authType read
 * from the intent. Every key goes through handleKeyPress, which edits pinInput and refreshes the
 * six dots. The sixth digit shows the progress bar and schedules submitPin, which calls
 * verifyPassword, and the visible progress bar acts as a lock that rejects further keys while a
 * check is pending. Repeated wrong PINs clear the user session and open the account creation
 * screen.
 */
package com.valnonix.chainge.android.activity;

import strings.AppStringDecoder;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.callback2.ApiSubscriber;
import com.valnonix.chainge.android.api.ApiService;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import app.wallet.WalletUtils;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.R;

import java.util.ArrayList;
import java.util.List;

import wallet.core.jni.HDWallet;
import app.callback2.ApiClient;
import app.util.AppUtils;

/**
 * Activity that verifies the wallet PIN before an authentication-related action.
 */
public class AuthCheckPwdActivity extends FusionBaseActivity implements View.OnClickListener {

    private ProgressBar progressBar;

    /**
     * Number of wrong PINs entered so far; verifyPassword clears the session once this count
     * exceeds 3.
     */
    private int failedAttempts;

    /**
     * Chooses the step after a correct PIN: only 1, 2 and 3 are handled, and any other value,
     * including the 0 that getInt returns when the key is absent, does nothing after success.
     */
    private int authType;

    /**
     * The six dot views in keypad order; refreshPinDots checks the first pinInput.length() of
     * them.
     */
    private List<CheckedTextView> pinDots = new ArrayList<>();

    /**
     * Digits entered so far, never longer than six because onClick stops appending at that length.
     */
    private StringBuilder pinInput = new StringBuilder();

    private TextView errorText;

    private LinearLayout deleteButton;

    private Button digitButton0;

    private Button digitButton1;

    private Button digitButton2;

    private Button digitButton3;

    private Button digitButton4;

    private Button digitButton5;

    private Button digitButton6;

    private Button digitButton7;

    private Button digitButton8;

    private Button digitButton9;

    private CheckedTextView pinDot1;

    private CheckedTextView pinDot2;

    private CheckedTextView pinDot3;

    private CheckedTextView pinDot4;

    private CheckedTextView pinDot5;

    private CheckedTextView pinDot6;

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.colorGradientStart, true);
        progressBar = (ProgressBar) findViewById(R.id.progressBar_cyclic);
        digitButton1 = (Button) findViewById(R.id.button_1);
        digitButton2 = (Button) findViewById(R.id.button_2);
        digitButton3 = (Button) findViewById(R.id.button_3);
        digitButton4 = (Button) findViewById(R.id.button_4);
        digitButton5 = (Button) findViewById(R.id.button_5);
        digitButton6 = (Button) findViewById(R.id.button_6);
        digitButton7 = (Button) findViewById(R.id.button_7);
        digitButton8 = (Button) findViewById(R.id.button_8);
        digitButton9 = (Button) findViewById(R.id.button_9);
        digitButton0 = (Button) findViewById(R.id.button_0);
        deleteButton = (LinearLayout) findViewById(R.id.button_delete);
        pinDot1 = (CheckedTextView) findViewById(R.id.pwd_edit1);
        pinDot2 = (CheckedTextView) findViewById(R.id.pwd_edit2);
        pinDot3 = (CheckedTextView) findViewById(R.id.pwd_edit3);
        pinDot4 = (CheckedTextView) findViewById(R.id.pwd_edit4);
        pinDot5 = (CheckedTextView) findViewById(R.id.pwd_edit5);
        pinDot6 = (CheckedTextView) findViewById(R.id.pwd_edit6);
        pinDots.add(pinDot1);
        pinDots.add(pinDot2);
        pinDots.add(pinDot3);
        pinDots.add(pinDot4);
        pinDots.add(pinDot5);
        pinDots.add(pinDot6);
        errorText = (TextView) findViewById(R.id.prompt);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        digitButton1.setOnClickListener(this);
        digitButton2.setOnClickListener(this);
        digitButton3.setOnClickListener(this);
        digitButton4.setOnClickListener(this);
        digitButton5.setOnClickListener(this);
        digitButton6.setOnClickListener(this);
        digitButton7.setOnClickListener(this);
        digitButton8.setOnClickListener(this);
        digitButton9.setOnClickListener(this);
        digitButton0.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntentBundle();
        // getInt returns 0 when the key is absent.
        if (bundle != null) authType = bundle.getInt(AppStringDecoder.decode(-22035204818125L));
    }

    @Override
    public void onClick(View v) {
        Button btn;
        switch (v.getId()) {
            case R.id.button_delete: {
                // The delete key sends a fixed marker string, and handleKeyPress compares it with
                // the same decoded value to tell a deletion from a digit.
                handleKeyPress(AppStringDecoder.decode(-22091039392973L));
            }
            break;
            case R.id.button_0:
            case R.id.button_1:
            case R.id.button_2:
            case R.id.button_3:
            case R.id.button_4:
            case R.id.button_5:
            case R.id.button_6:
            case R.id.button_7:
            case R.id.button_8:
            case R.id.button_9: {
                // Digits are ignored once six are entered, so each full PIN schedules at most one
                // submission.
                if (pinInput.length() == 6) return;
                btn = (Button) v;
                // The button's label text is used as the digit to append.
                String password = btn.getText().toString();
                handleKeyPress(password);
            }
            break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_pwd);
    }

    /**
     * Handles key press and adds/removes digits accordingly.
     *
     * @param value Number or delete key
     */
    private void handleKeyPress(String value) {
        // Any key press first hides the previous wrong-PIN message, even when the press is then
        // ignored.
        if (errorText.getVisibility() == View.VISIBLE) errorText.setVisibility(View.GONE);
        // While the progress bar is visible a check is pending, so input stays frozen until
        // verifyPassword hides it.
        if (progressBar.getVisibility() == View.VISIBLE) return;
        if (TextUtils.equals(AppStringDecoder.decode(-22091039392973L), value)) {
            // Delete on an empty input does nothing.
            if (pinInput.length() > 0) pinInput.deleteCharAt(pinInput.length() - 1);
        } else pinInput.append(value);
        refreshPinDots();
        if (pinInput.length() == 6) {
            progressBar.setVisibility(View.VISIBLE);
            // Posting with a 100 ms delay hands control back to the UI first, so the sixth dot and
            // the progress bar can be drawn before submitPin runs on this thread's looper.
            new Handler().postDelayed(this::submitPin, 100);
        }
    }

    /**
     * Refreshes PIN dots based on current input.
     */
    private void refreshPinDots() {
        // Example: with three digits entered, dots 0 to 2 are checked and dots 3 to 5 are
        // unchecked.
        for (int i = 0; i < pinDots.size(); i++) {
            CheckedTextView textView = pinDots.get(i);
            if (i < pinInput.length()) textView.setChecked(true);
            else textView.setChecked(false);
        }
    }

    /**
     * Used for authType 3: it shows a loading dialog, calls deleteSecretKey on an IO thread and
     * delivers the String result on the main thread to an OptResultCallback bound to this
     * activity; this activity is not finished here.
     */
    private void clearWalletKeys() {
        showLoadingDialogDefault(this);
        ApiSubscriber<String> apiSubscriber = new ApiSubscriber(this);
        apiSubscriber.setCallback(new OptResultCallback(this));
        apiSubscriber.setType(String.class);
        ApiClient.getInstance(this).create(ApiService.class)
                .deleteSecretKey()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiSubscriber);
    }

    /**
     * Empties the input and unchecks every dot directly, without going through refreshPinDots.
     */
    private void clearPinInput() {
        pinInput.delete(0, pinInput.length());
        for (int i = 0; i < pinDots.size(); i++) pinDots.get(i).setChecked(false);
    }

    private void verifyPassword(String password) {
        // When offline, the progress bar is hidden and a toast is shown, but the six digits stay
        // in pinInput, so digit keys remain ignored until delete is pressed; entering the sixth
        // digit again resubmits.
        if (!AppUtils.isNetworkAvailable(this)) {
            progressBar.setVisibility(View.GONE);
            showToastById(R.string.bucunzai);
            return;
        }
        hideKeyboard2();
        // A null wallet means the PIN did not open the keystore.
        HDWallet wallet = WalletUtils.restoreWallet(FusionApplication.getInstance().getKeystore(), password);
        progressBar.setVisibility(View.GONE);
        errorText.setVisibility(wallet == null ? View.VISIBLE : View.GONE);
        if (wallet != null) navigateByAuthType();
        else {
            // The check runs before the increment, so the fifth wrong PIN triggers the reset:
            // failures one to four raise the count to 4, and the fifth sees 4 > 3.
            if (failedAttempts > 3) {
                FusionApplication.getInstance().clearUserSession();
                openActivity(CreateAccountActivity.class);
                finish();
                return;
            }
            ++failedAttempts;
            clearPinInput();
        }
    }

    private void submitPin() {
        verifyPassword(pinInput.toString());
    }

    /**
     * Types 1 and 2 pass an int to the next screen and finish this one; type 3 starts the key
     * deletion request and leaves this screen open.
     */
    private void navigateByAuthType() {
        Bundle bundle = new Bundle();
        if (authType == 1) {
            bundle.putInt(AppStringDecoder.decode(-22189823640781L), 1);
            openActivityWithBundle(ConfirmAuthCodeActivity.class, bundle);
            finish();
        } else if (authType == 3) clearWalletKeys();
        else if (authType == 2) {
            bundle.putInt(AppStringDecoder.decode(-156536400659661L), 2);
            openActivityWithBundle(SwitchGoogleAuthActivity.class, bundle);
            finish();
        }
    }
}
