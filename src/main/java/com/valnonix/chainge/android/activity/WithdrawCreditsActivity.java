package com.valnonix.chainge.android.activity;

import strings.AppStringDecoder;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.JsonUtils;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.view.EditTextView;

import java.util.HashMap;
import java.util.Map;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import app.callback2.ApiClient;
import com.valnonix.chainge.android.api.ApiService;
import app.callback2.ApiSubscriber;
import app.util.AppUtils;

public class WithdrawCreditsActivity extends FusionBaseActivity implements View.OnClickListener {

    private LinearLayout backButton;
    private LinearLayout keyboardDismissArea;
    private TextView balanceText;
    private LinearLayout amountContainer;
    private TextView maxLabel;
    EditTextView amountInput;
    private LinearLayout errorLayout;
    private RelativeLayout confirmButton;
    private TextView statusText;
    private ImageView confirmIcon;
    private String withdrawAddress;
    private String amount;
    String balance;
    TextWatcher textWatcher = new WithdrawAmountWatcher(this);

    final void updateConfirmState() {
        boolean isValid = !TextUtils.isEmpty(balance) && !AppUtils.isGreaterThan(balance, withdrawAddress);
        int backgroundRes = isValid ? 
            R.drawable.bg_submit_enabled : 
            R.drawable.bg_submit_disabled;
        
        this.confirmButton.setBackgroundResource(backgroundRes);
        
        int textColor = isValid ? 
            this.getColor(R.color.white) : 
            this.getColor(R.color.text_hint_grey);
        this.statusText.setTextColor(textColor);
        
        int iconRes = isValid ? 
            R.drawable.ic_withdraw_enabled : 
            R.drawable.ic_withdraw_disabled;
        this.confirmIcon.setImageResource(iconRes);
        
        this.confirmButton.setClickable(isValid);
        this.errorLayout.setVisibility(isValid ? View.GONE : View.VISIBLE);
    }

    private void submitWithdraw() {
        this.showLoadingDialogDefault(this);
        
        Map<String, String> params = new HashMap<>();
        params.put(AppStringDecoder.decode(-173132154291405L), this.balance);
        
        ApiSubscriber<String> subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new WithdrawCreditsCallback(this));
        subscriber.setType(String.class);
        
        ApiClient.getInstance(this)
            .create(ApiService.class)
            .submitRailoneWithdraw(JsonUtils.toJsonRequestBody(params))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
    }

    private void onAmountFocusChanged(View view, boolean hasFocus) {
        this.amountContainer.setBackgroundResource(hasFocus ? 
            R.drawable.bg_input_box_focused : 
            R.drawable.bg_input_box_normal);
        
        int maxLabelColor = hasFocus ? this.getColor(R.color.text_strong) : this.getColor(R.color.text_hint_grey);
        this.maxLabel.setTextColor(maxLabelColor);
        
        int amountInputColor = hasFocus ? this.getColor(R.color.text_input_focused) : this.getColor(R.color.text_strong);
        this.amountInput.setTextColor(amountInputColor);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        this.dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.white, true);
        
        this.backButton = this.findViewById(R.id.ll_back);
        this.keyboardDismissArea = this.findViewById(R.id.ll_keyboard);
        this.balanceText = this.findViewById(R.id.tv_address);
        this.amountContainer = this.findViewById(R.id.ll_amount);
        this.maxLabel = this.findViewById(R.id.tv_max);
        this.amountInput = this.findViewById(R.id.et_amount);
        this.errorLayout = this.findViewById(R.id.ll_error);
        this.confirmButton = this.findViewById(R.id.rl_confirm);
        this.statusText = this.findViewById(R.id.tv_status);
        this.confirmIcon = this.findViewById(R.id.iv_alert);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        this.backButton.setOnClickListener(this);
        this.keyboardDismissArea.setOnClickListener(this);
        this.confirmButton.setOnClickListener(this);
        this.amountInput.setOnFocusChangeListener((view, hasFocus) -> this.onAmountFocusChanged(view, hasFocus));
        this.amountInput.setOnKeyBoardHideListener((key, event) -> this.onKeyboardHidden(key, event));
        this.amountInput.addTextChangedListener(this.textWatcher);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = this.getIntent();
        if (intent != null) {
            this.withdrawAddress = intent.getStringExtra(AppStringDecoder.decode(-172878751220941L));
            this.amount = intent.getStringExtra(AppStringDecoder.decode(-172947470697677L));
        }
        
        String balanceDisplay = AppStringDecoder.decode(-173029075076301L) + 
            AppUtils.formatTwoDecimals(this.withdrawAddress);
        this.balanceText.setText(balanceDisplay);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        if (data != null) {
            if (resultCode == RESULT_OK) {
                if (requestCode == 1006) {
                    String result = data.getStringExtra(AppStringDecoder.decode(-162858592519373L));
                    if (!TextUtils.isEmpty(result)) {
                        this.submitWithdraw();
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view != this.backButton) {
            if (view == this.keyboardDismissArea) {
                InputMethodManager imm = (InputMethodManager) this.getSystemService(
                    InputMethodManager.class);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                this.amountInput.clearFocus();
            } else if (view == this.confirmButton) {
                String calculatedAmount = AppUtils.addDecimalTwoPlaces(this.withdrawAddress, this.balance);
                if (AppUtils.isGreaterThan(this.amount, calculatedAmount)) {
                    String errorMsg = this.getString(R.string.keepLeastLine, this.amount);
                    this.showToast(errorMsg);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(this, InputPasscodeActivity.class);
                    this.startActivityForResult(intent, 1006);
                }
            }
        } else {
            this.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_withdraw_credits);
    }

    private void onKeyboardHidden(int key, KeyEvent event) {
        this.amountInput.clearFocus();
    }
}
