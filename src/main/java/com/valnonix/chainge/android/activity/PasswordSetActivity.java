/*
 * Collects a six-digit PIN on a numeric keypad and passes it to PasswordConfirmActivity. Digit and
 * delete clicks go through onClick into onKeyInput, which edits the shared enteredPassword buffer,
 * lights one dot per digit via refreshDots, and schedules finishRunnable when the sixth digit
 * arrives. finishPasswordSet then writes the entry and the values read in initData into
 * stateBundle, empties the buffer and dots, and opens the confirm screen. onCreate2 must assign
 * the view fields before onRestoreState attaches listeners to them.
 */
package com.valnonix.chainge.android.activity;

import strings.AppStringDecoder;

import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import com.valnonix.chainge.android.R;

import java.util.ArrayList;
import java.util.List;
import app.util.AppUtils;

public class PasswordSetActivity extends FusionBaseActivity implements View.OnClickListener {

    private LinearLayout closeContainer;
    private Button extraButton;
    private LinearLayout deleteContainer;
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
    private CheckedTextView passwordDot1;
    private CheckedTextView passwordDot2;
    private CheckedTextView passwordDot3;
    private CheckedTextView passwordDot4;
    private CheckedTextView passwordDot5;
    private CheckedTextView passwordDot6;
    private Bundle stateBundle;
    private String savedPassword;
    private String passwordTemp;
    /**
     * Filled in onCreate2 in display order, so index i is lit once at least i+1 digits are
     * entered.
     */
    private List<CheckedTextView> dotViews = new ArrayList();
    /**
     * Never longer than six, because onClick stops appending once it holds six digits.
     */
    private StringBuilder enteredPassword = new StringBuilder();
    /**
     * Stays -1 only when no intent bundle was supplied; otherwise initData reads it with a default
     * of 0.
     */
    private int selectedMode = -1;
    /**
     * Bound to the looper of the creating thread. The runnable is kept in a field so onKeyInput
     * can cancel a pending post by identity.
     */
    private final Handler finishHandler = new Handler();
    private final Runnable finishRunnable = () -> finishPasswordSet();

    private void vibrateFeedback() {
        ((Vibrator)getSystemService(Vibrator.class)).vibrate(50L);
    }

    private void onKeyInput(String value) {
        // The delete container sends this same decoded key, so it acts as a backspace. Any other
        // value is treated as a digit string to append.
        if (TextUtils.equals(AppStringDecoder.decode(-113019792016589L), value)) {
            // The guard keeps backspace on an empty buffer a no-op, since deleteCharAt(-1) would
            // throw.
            if (this.enteredPassword.length() > 0) {
                this.enteredPassword.deleteCharAt(this.enteredPassword.length() - 1);
            }
        } else {
            this.enteredPassword.append(value);
        }
        refreshDots();
        // Every keystroke cancels a pending transition first. Deleting within the 200 ms window
        // after the sixth digit therefore keeps the user on this screen.
        this.finishHandler.removeCallbacks(this.finishRunnable);
        // Six digits entered: move on to confirmation after a short delay.
        if (this.enteredPassword.length() == 6) {
            this.finishHandler.postDelayed(this.finishRunnable, 200L);
        }
    }

    private void refreshDots() {
        for (int i = 0; i < this.dotViews.size(); i++) {
            // Example: with 3 digits entered, dots 0 to 2 are checked and dots 3 to 5 are
            // unchecked.
            this.dotViews.get(i).setChecked(i < this.enteredPassword.length());
        }
    }

    private void finishPasswordSet() {
        // Writes into the same bundle received from the intent, so the values read in initData
        // travel on unchanged beside the new entry.
        this.stateBundle.putString(AppStringDecoder.decode(-111318984967373L), this.enteredPassword.toString());
        this.stateBundle.putString(AppStringDecoder.decode(-111370524574925L), this.savedPassword);
        this.stateBundle.putString(AppStringDecoder.decode(-111525143397581L), this.passwordTemp);
        this.stateBundle.putInt(AppStringDecoder.decode(-111585272939725L), this.selectedMode);
        // The buffer and dots are reset before navigating, so coming back to this screen starts
        // from an empty entry.
        this.enteredPassword.delete(0, this.enteredPassword.length());
        clearDots();
        openActivityWithBundle(PasswordConfirmActivity.class, this.stateBundle);
    }

    private void clearDots() {
        for (int i = 0; i < this.dotViews.size(); i++) {
            this.dotViews.get(i).setChecked(false);
        }
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.color_main, true);
        this.closeContainer = findViewById(R.id.close_container);
        this.digitButton0 = findViewById(R.id.digit_button_0);
        this.digitButton1 = findViewById(R.id.digit_button_1);
        this.digitButton2 = findViewById(R.id.digit_button_2);
        this.digitButton3 = findViewById(R.id.digit_button_3);
        this.digitButton4 = findViewById(R.id.digit_button_4);
        this.digitButton5 = findViewById(R.id.digit_button_5);
        this.digitButton6 = findViewById(R.id.digit_button_6);
        this.digitButton7 = findViewById(R.id.digit_button_7);
        this.digitButton8 = findViewById(R.id.digit_button_8);
        this.digitButton9 = findViewById(R.id.digit_button_9);
        this.extraButton = findViewById(R.id.extra_button);
        this.deleteContainer = findViewById(R.id.delete_container);
        this.passwordDot1 = findViewById(R.id.password_dot_1);
        this.passwordDot2 = findViewById(R.id.password_dot_2);
        this.passwordDot3 = findViewById(R.id.password_dot_3);
        this.passwordDot4 = findViewById(R.id.password_dot_4);
        this.passwordDot5 = findViewById(R.id.password_dot_5);
        this.passwordDot6 = findViewById(R.id.password_dot_6);
        this.dotViews.add(this.passwordDot1);
        this.dotViews.add(this.passwordDot2);
        this.dotViews.add(this.passwordDot3);
        this.dotViews.add(this.passwordDot4);
        this.dotViews.add(this.passwordDot5);
        this.dotViews.add(this.passwordDot6);
    }

    @Override
    public void onLayoutReady() {
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        // Uses the view fields found in onCreate2. If this ran before they were assigned, each
        // call would be made on null.
        this.closeContainer.setOnClickListener(this);
        this.digitButton0.setOnClickListener(this);
        this.digitButton1.setOnClickListener(this);
        this.digitButton2.setOnClickListener(this);
        this.digitButton3.setOnClickListener(this);
        this.digitButton4.setOnClickListener(this);
        this.digitButton5.setOnClickListener(this);
        this.digitButton6.setOnClickListener(this);
        this.digitButton7.setOnClickListener(this);
        this.digitButton8.setOnClickListener(this);
        this.digitButton9.setOnClickListener(this);
        this.extraButton.setOnClickListener(this);
        this.deleteContainer.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        this.stateBundle = getIntentBundle();
        if (this.stateBundle != null) {
            this.savedPassword = this.stateBundle.getString(AppStringDecoder.decode(-112830813455565L));
            this.passwordTemp = this.stateBundle.getString(AppStringDecoder.decode(-33154875147469L));
            // A missing key yields 0 here, not the field's initial -1.
            this.selectedMode = this.stateBundle.getInt(AppStringDecoder.decode(-112942482605261L), 0);
            return;
        }
        // This fallback keeps stateBundle non-null, so finishPasswordSet can always write into it.
        this.stateBundle = new Bundle();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.close_container) {
            finish();
        } else if (viewId == R.id.delete_container) {
            onKeyInput(AppStringDecoder.decode(-113019792016589L));
        } else {
            switch (viewId) {
                case R.id.digit_button_0:
                case R.id.digit_button_1:
                case R.id.digit_button_2:
                case R.id.digit_button_3:
                case R.id.digit_button_4:
                case R.id.digit_button_5:
                case R.id.digit_button_6:
                case R.id.digit_button_7:
                case R.id.digit_button_8:
                case R.id.digit_button_9:
                    vibrateFeedback();
                    // At six digits the press still vibrates but the digit is dropped. This also
                    // covers taps during the 200 ms delay before navigation.
                    if (this.enteredPassword.length() != 6) {
                        // The button's own label supplies the digit, so the layout text decides
                        // what gets appended.
                        onKeyInput(((Button) v).getText().toString());
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The findViewById lookups in onCreate2 depend on this layout being the content view.
        setContentView(R.layout.activity_password_set);
    }
}
