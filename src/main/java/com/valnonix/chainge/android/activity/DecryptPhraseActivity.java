/*
 * Asks for a password, uses it to decrypt an encrypted phrase from the launching bundle through
 * HDWallet.decryptString, and passes the resulting mnemonic on. onCreate2 binds the views,
 * onRestoreState attaches listeners to those views, and initData reads the ciphertext and the
 * openInputPhrase flag from the bundle, so click handling relies on all three having run. Each
 * text change clears the error styling and checks again whether the confirm button may be enabled.
 * On confirm, a non-empty result either opens InputPhraseActivity with the mnemonic or goes back
 * to the caller as an OK result, and then the screen finishes.
 */
package com.valnonix.chainge.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnonix.chainge.android.R;

import strings.AppStringDecoder;
import app.util.AppUtils;
import app.util.JsonUtils;

import wallet.core.jni.HDWallet;

public class DecryptPhraseActivity extends FusionBaseActivity implements View.OnClickListener, TextWatcher {
    private LinearLayout backButton;
    private EditText passwordInput;
    //提示信息
    private TextView tipsText;
    private ImageView enterIcon;
    private TextView confirmText;
    //确认密码--按钮
    private LinearLayout confirmButton;
    private LinearLayout passwordLayout;
    private TextView errorText;
    private Bundle extras;
    private String encryptedText;
    /**
     * Chooses the success path in onClick: true opens InputPhraseActivity with the mnemonic, false
     * returns it to the caller through setResult.
     */
    private boolean openInputPhrase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_decrypt_phrase);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.bar_light, true);
        backButton = findViewById(R.id.backButton2);
        tipsText = findViewById(R.id.password_tips);
        passwordLayout = findViewById(R.id.passwordLyt2);
        passwordInput = findViewById(R.id.input_password);
        errorText = findViewById(R.id.next_password);
        confirmButton = findViewById(R.id.button4);
        confirmText = findViewById(R.id.show_phrase);
        enterIcon = findViewById(R.id.wallet_name);
    }

    /**
     * Android's setOnClickListener makes a view clickable, so the setClickable(false) call has to
     * come after it to keep the button disabled until the password is long enough.
     */
    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        //返回事件
        backButton.setOnClickListener(this);
        //密码输入框的文本监听
        passwordInput.addTextChangedListener(this);
        //确认按钮
        confirmButton.setOnClickListener(this);
        //确认按钮默认不可点击
        confirmButton.setClickable(false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        extras = getIntentBundle();
        // A null bundle leaves encryptedText null and openInputPhrase false, so a successful
        // decrypt would then take the setResult branch.
        if(null != extras) {
            encryptedText = extras.getString(AppStringDecoder.decode(-54290409211085L));
            openInputPhrase = extras.getBoolean(AppStringDecoder.decode(-54346243785933L), false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        //隐藏错误提示
        errorText.setVisibility(View.GONE);
        //输入框为空的提示信息消失
        tipsText.setVisibility(TextUtils.isEmpty(editable) ? View.GONE : View.VISIBLE);
        // Restores the normal tip colour, removes the tip icon and resets the field background,
        // undoing the error styling that an empty decrypt result applies in onClick.
        tipsText.setTextColor(getColor(R.color.text_info_blue));
        tipsText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        passwordLayout.setBackgroundResource(R.drawable.bg_password_normal);
        //重置确认密码按钮状态
        updateConfirmButton();
    }

    //重置确认密码按钮状态
    private void updateConfirmButton() {
        //密码输入框的值
        String password = passwordInput.getText().toString();
        // Enabled only at 8 or more characters: "abcdefg" (7) keeps the button unclickable and
        // greyed, while "abcdefgh" (8) enables it and switches its background, text colour and
        // arrow icon.
        boolean isNoEmpty = false;
        if (!TextUtils.isEmpty(password) && password.length() > 7){
            isNoEmpty = true;
        }
        //设置按钮的点击事件
        confirmButton.setClickable(isNoEmpty);
        //设置按钮的背景图片
        confirmButton.setBackgroundResource(isNoEmpty ? R.drawable.bg_confirm_enabled : R.drawable.bg_confirm_disabled);
        //设置文字颜色
        confirmText.setTextColor(getColor(isNoEmpty ? R.color.white : R.color.text_disabled));
        //设置图标的值
        enterIcon.setImageResource(isNoEmpty ? R.drawable.ic_next_arrow_enabled : R.drawable.ic_next_arrow_disabled);
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            finish();
        } else if (v == confirmButton) {
            //第一步：获取密码框输入的值
            String password = passwordInput.getText().toString();
            //第二步：校验密码是否为空
            if(TextUtils.isEmpty(password)) {
                // Guards against an empty field, although the button is normally unclickable below
                // 8 characters anyway.
                return;
            }
            try {
                JsonUtils.parseJsonObject(AppStringDecoder.decode(-54423553197261L) + encryptedText);
                // The decrypt call receives the value returned by AppUtils.padWithFiller, not the
                // raw input, so that helper decides what key material reaches decryptString.
                String password1 = AppUtils.padWithFiller(password);
                JsonUtils.parseJsonObject(AppStringDecoder.decode(-54500862608589L) + password1);
                //对密文进行解密
                String mnemonic = HDWallet.decryptString(encryptedText, password1);
                JsonUtils.parseJsonObject(AppStringDecoder.decode(-54578172019917L) + mnemonic);
                //非空处理
                if (!TextUtils.isEmpty(mnemonic)) {
                    // With openInputPhrase set, the flag and the mnemonic go to
                    // InputPhraseActivity in a new bundle; otherwise the caller gets the mnemonic
                    // as RESULT_OK data.
                    if (openInputPhrase) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean(AppStringDecoder.decode(-93108323632333L), openInputPhrase);
                        bundle.putString(AppStringDecoder.decode(-93185633043661L), mnemonic);

                        openActivityWithBundle(InputPhraseActivity.class, bundle);
                    } else {
                        errorText.setVisibility(View.GONE);
                        Intent in = new Intent();
                        in.putExtra(AppStringDecoder.decode(-54775740515533L), mnemonic);
                        // The result has to be set before the finish() call below, because Android
                        // hands it to the caller when the activity finishes.
                        this.setResult(Activity.RESULT_OK, in);

                    }
                    finish();
                } else {
                    // An empty decrypt result marks the field as failed; the next keystroke clears
                    // this through afterTextChanged.
                    errorText.setVisibility(View.VISIBLE);
                    passwordLayout.setBackgroundResource(R.drawable.bg_password_error);
                    tipsText.setTextColor(getColor(R.color.text_loss));
                    tipsText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_tips_error, 0);
                }
            } catch (Exception e) {
                // Any exception, including a failed decrypt, is only logged, so no error styling
                // appears and the screen stays open.
                e.printStackTrace();
            }
        }
    }
}
