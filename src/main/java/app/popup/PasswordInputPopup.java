/*
 * Full-screen popup that takes a password, then asks for it again, and uses the confirmed value to
 * encrypt a wallet source string for display as a QR code. Call setup before show, because setup
 * stores the source text and the QR anchor and resets the form to the password step. The two rule
 * methods recolour three rule labels and enable the confirm button only when all three checks
 * pass. onClick runs the two-step flow: the first press leaves the form, and the second checks
 * that the entries match, encrypts and opens a QrCodePopup. show dims the window after a short
 * delay, and dismissal clears the inputs and undoes the dimming.
 */
package app.popup;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valnonix.chainge.android.R;

import app.util.AppUtils;
import strings.AppStringDecoder;
import wallet.core.jni.HDWallet;

public class PasswordInputPopup extends PopupWindow implements View.OnClickListener {
    private View anchorView;
    private EditText confirmInput;
    private EditText passwordInput;
    private QrCodePopup qrPopup;
    TextView titleText;
    private TextView ruleOneText;
    private TextView ruleTwoText;
    private TextView ruleThreeText;
    private LinearLayout confirmButton;
    private TextView confirmButtonText;
    private TextView hintText;
    private LinearLayout rootContentLayout;
    private TextView errorText;
    private LinearLayout progressLayout;
    private View rootView;
    private ImageView statusIcon;
    private LinearLayout formLayout;
    private Context context;
    private String walletSource;
    TextView descText;

    /**
     * Runs 200 ms after show; if the popup was dismissed within that time it does nothing, so the
     * window is never left dimmed with no dismiss listener to restore it. The context must be an
     * Activity, or the cast throws ClassCastException.
     */
    private void dimBackground() {
        if (!isShowing()) return;
        WindowManager.LayoutParams layoutParams = ((Activity) this.context).getWindow().getAttributes();
        layoutParams.alpha = 0.2f;
        ((Activity) this.context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) this.context).getWindow().setAttributes(layoutParams);
        // The listener gets this same LayoutParams object, so the restore step edits and reapplies
        // exactly the attributes changed here.
        this.setOnDismissListener(() -> restoreAfterDismiss(layoutParams));
    }

    /**
     * Clears both entries and the error so the next showing starts blank, then sets alpha back to
     * 1 and removes the dim flag.
     */
    private void restoreAfterDismiss(WindowManager.LayoutParams p) {
        passwordInput.setText("");
        confirmInput.setText("");
        errorText.setVisibility(View.GONE);
        p.alpha = 1f;
        ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) context).getWindow().setAttributes(p);
    }


    /**
     * Listeners are bound before the view becomes the content. Width and height -1 are
     * MATCH_PARENT, so the popup covers the whole window. It is focusable so the EditTexts can
     * receive keyboard input.
     */
    private void initViews(Context ctx) {
        rootView = LayoutInflater.from(ctx).inflate(R.layout.popup_trade_buy, null);
        rootContentLayout = rootView.findViewById(R.id.root_content);
        formLayout = rootView.findViewById(R.id.ll_popup_form);
        titleText = rootView.findViewById(R.id.tv_created_wallet);

        passwordInput = rootView.findViewById(R.id.et_set_password);
        progressLayout = rootView.findViewById(R.id.ll_popup_progress);
        descText = rootView.findViewById(R.id.tv_password_desc);
        confirmInput = rootView.findViewById(R.id.et_set_confirm_password);
        errorText = rootView.findViewById(R.id.tv_password_error);
        confirmButton = rootView.findViewById(R.id.ll_create);
        confirmButtonText = rootView.findViewById(R.id.tv_create);
        statusIcon = rootView.findViewById(R.id.iv_created_wallet);
        ruleOneText = rootView.findViewById(R.id.tv_password_rule_one);
        ruleTwoText = rootView.findViewById(R.id.tv_password_rule_two);
        ruleThreeText = rootView.findViewById(R.id.tv_password_rule_three);
        hintText = rootView.findViewById(R.id.tv_popup_hint);
        bindListeners();
        setContentView(rootView);
        setWidth(-1);
        setHeight(-1);
        setBackgroundDrawable(null);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.PopupAnimationFade);
    }

    private void bindListeners() {
        rootContentLayout.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        passwordInput.addTextChangedListener(new PasswordTextWatcher(this));
        confirmInput.addTextChangedListener(new ConfirmTextWatcher(this));
    }

    /**
     * Three independent checks on the password, each 1 when passed: more than 7 characters (7
     * fails, 8 passes), at least one digit and one letter, and a special character as AppUtils
     * judges it. An empty or null string fails all three. The button becomes clickable with the
     * active look only when all three are 1.
     */
    final void updatePasswordRules(String s) {
        int ruleLenActive = !TextUtils.isEmpty(s) && s.length() > 7 ? 1 : 0;
        int ruleDigitActive = !TextUtils.isEmpty(s) && AppUtils.containsDigit(s) && AppUtils.containsLetter(s) ? 1 : 0;
        int ruleSpecialActive = !TextUtils.isEmpty(s) && AppUtils.containsSpecialChar(s) ? 1 : 0;
        ruleOneText.setBackgroundResource(ruleLenActive != 0 ? R.drawable.active : R.drawable.aactive);
        ruleOneText.setTextColor(ruleLenActive != 0 ? context.getColor(R.color.idFFFFFFFF) : context.getColor(R.color.id3276F7));
        ruleTwoText.setBackgroundResource(ruleDigitActive != 0 ? R.drawable.active : R.drawable.aactive);
        ruleTwoText.setTextColor(ruleDigitActive != 0 ? context.getColor(R.color.idFFFFFFFF) : context.getColor(R.color.id3276F7));
        ruleThreeText.setBackgroundResource(ruleSpecialActive != 0 ? R.drawable.active : R.drawable.aactive);
        ruleThreeText.setTextColor(ruleSpecialActive != 0 ? context.getColor(R.color.idFFFFFFFF) : context.getColor(R.color.id3276F7));
        confirmButton.setClickable(ruleLenActive != 0 && ruleDigitActive != 0 && ruleSpecialActive != 0);
        confirmButton.setBackgroundResource(ruleLenActive != 0 && ruleDigitActive != 0 && ruleSpecialActive != 0 ? R.drawable.btn_gradient : R.drawable.btn_gra);
        confirmButtonText.setTextColor(context.getColor((ruleLenActive != 0 && ruleDigitActive != 0 && ruleSpecialActive != 0) ? R.color.idFFFFFFFF : R.color.id3276F7));
        statusIcon.setImageResource((ruleLenActive != 0 && ruleDigitActive != 0 && ruleSpecialActive != 0) ? R.drawable.correct : R.drawable.correcte);
    }

    /**
     * Applies the same three checks and styling to the confirmation text. It first hides the
     * mismatch error, so any edit clears a message left by a failed confirm.
     */
    final void updateConfirmRules(String s) {
        errorText.setVisibility(View.GONE);
        int ruleLenActive = !TextUtils.isEmpty(s) && s.length() > 7 ? 1 : 0;
        int ruleDigitActive = !TextUtils.isEmpty(s) && AppUtils.containsDigit(s) && AppUtils.containsLetter(s) ? 1 : 0;
        int ruleSpecialActive = !TextUtils.isEmpty(s) && AppUtils.containsSpecialChar(s) ? 1 : 0;
        ruleOneText.setBackgroundResource(ruleLenActive != 0 ? R.drawable.active : R.drawable.aactive);
        ruleOneText.setTextColor(ruleLenActive != 0 ? context.getColor(R.color.idFFFFFFFF) : context.getColor(R.color.id3276F7));
        ruleTwoText.setBackgroundResource(ruleDigitActive != 0 ? R.drawable.active : R.drawable.aactive);
        ruleTwoText.setTextColor(ruleDigitActive != 0 ? context.getColor(R.color.idFFFFFFFF) : context.getColor(R.color.id3276F7));
        ruleThreeText.setBackgroundResource(ruleSpecialActive != 0 ? R.drawable.active : R.drawable.aactive);
        ruleThreeText.setTextColor(ruleSpecialActive != 0 ? context.getColor(R.color.idFFFFFFFF) : context.getColor(R.color.id3276F7));
        confirmButton.setClickable(ruleLenActive != 0 && ruleDigitActive != 0 && ruleSpecialActive != 0);
        confirmButton.setBackgroundResource(ruleLenActive != 0 && ruleDigitActive != 0 && ruleSpecialActive != 0 ? R.drawable.btn_gradient : R.drawable.btn_gra);
        confirmButtonText.setTextColor(context.getColor((ruleLenActive != 0 && ruleDigitActive != 0 && ruleSpecialActive != 0) ? R.color.idFFFFFFFF : R.color.id3276F7));
        statusIcon.setImageResource((ruleLenActive != 0 && ruleDigitActive != 0 && ruleSpecialActive != 0) ? R.drawable.correct : R.drawable.correcte);
    }

    /**
     * Gravity 80 is Gravity.BOTTOM. new Handler() binds to the calling thread's Looper, so this
     * must run on a thread that has one, normally the main thread.
     */
    public void show(View v) {
        showAtLocation(v, 80, 0, 0);
        new Handler().postDelayed(this::dimBackground, 200L);
    }

    @Override
    public void onClick(View v) {
        // Taps on the full-screen root close the popup.
        if (v == rootContentLayout) {
            dismiss();
        } else if (v == confirmButton) {
            String pw = passwordInput.getText().toString();
            String confirm = confirmInput.getText().toString();
            // First press switches from the password step to the confirmation step
            if (formLayout.getVisibility() == View.VISIBLE) {
                formLayout.setVisibility(View.GONE);
                progressLayout.setVisibility(View.VISIBLE);
                hintText.setText(context.getString(R.string.copying_to_clipboard));
                // Clears the confirmation field so the second step starts empty.
                confirmInput.setText(null);
                return;
            }
            // An empty confirmation, or one that differs from the password, shows the error and
            // stays on this step. Nothing is encrypted until both match.
            if (TextUtils.isEmpty(confirm) || !TextUtils.equals(pw, confirm)) {
                errorText.setVisibility(View.VISIBLE);
                return;
            }
            errorText.setVisibility(View.GONE);
            // The confirmed password is padded before being used as the key for
            // HDWallet.encryptString on the source text from setup.
            String padded = AppUtils.padWithFiller(confirm);
            String encrypted = HDWallet.encryptString(walletSource, padded);
            // The payload is three fixed decoded segments followed by the encrypted text.
            String payload = AppStringDecoder.decode(-106109189637325L) + AppStringDecoder.decode(-97235787203789L) + AppStringDecoder.decode(-96557182371021L) + encrypted;
            // A new QrCodePopup is built on every successful confirm. It is shown at the anchor
            // stored by setup, so setup must have run first.
            qrPopup = new QrCodePopup(context, this);
            qrPopup.show(anchorView);
            qrPopup.showQrCode(payload);
        }
    }

    /**
     * The context is kept for colours, strings and window dimming, and it must be an Activity.
     */
    public PasswordInputPopup(Context context) {
        this.context = context;
        initViews(context);
    }

    /**
     * Returns the popup to the password step, with the form visible, the progress area hidden, the
     * hint reset and the password cleared, whatever state a previous use left.
     */
    public void setup(String encryptSourceText, View view) {
        anchorView = view;
        walletSource = encryptSourceText;
        formLayout.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.GONE);
        hintText.setText(context.getString(R.string.enter_password));
        passwordInput.setText(null);
    }
}
