/*
 * Terms screen of a purchase flow: the user must tick an agreement before the next button works,
 * and the next button fetches the user's bind info. onCreate sets the layout, onCreate2 looks up
 * the views, onRestoreState wires the listeners, and initData fills the three link labels and
 * requests a balance. Both requests run on the io scheduler and report on the main thread to
 * callback objects that receive this activity. openKycOrBindPhone and openInsufficientFunds route
 * to the next screen from a user-info model or from the stored amount fields.
 */
package com.valnonix.chainge.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.UserAssets;
import com.valnonix.chainge.android.entity.UserInfo;
import com.valnonix.chainge.android.entity.UserInfoModel;

import java.util.HashMap;
import java.util.Map;

import com.valnonix.chainge.android.api.ApiService;
import rx.schedulers.Schedulers;
import app.callback2.ApiSubscriber;
import strings.AppStringDecoder;
import rx.android.schedulers.AndroidSchedulers;
import app.util.AppUtils;
import app.callback2.ApiClient;

/**
 * Every listed view is both a click source and an identity key in onClick, which compares views
 * with ==.
 */
public class BLPTermsActivity extends FusionBaseActivity implements View.OnClickListener {
    private LinearLayout nextButton;
    private RelativeLayout costLayout;
    private LinearLayout backLayout;
    private ImageView agreeIconLeft;
    private ImageView agreeIconRight;
    private TextView subtitleText;
    private TextView titleText;
    private CheckedTextView agreeCheckBox;
    private TextView userAgreementLink;
    private TextView privacyLink;
    private TextView termsLabel;

    /**
     * Starts as a decoded constant and is passed to InsufficientFundsActivity alongside the three
     * fields below it.
     */
    String accountValue = AppStringDecoder.decode(-26961532306637L);
    String nameValue;
    String symbolValue;
    String amountValue;

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        // Runs before any view is looked up, so every field below stays null until this method
        // finishes.
        dismissProgress();
        AppUtils.holdStatusBarColor(this, R.color.white, true);
        backLayout = this.findViewById(R.id.back_layout);
        agreeCheckBox = this.findViewById(R.id.ctv_agree);
        costLayout = this.findViewById(R.id.layout_cost_agree);
        nextButton = this.findViewById(R.id.btn_next_step);
        subtitleText = this.findViewById(R.id.tv_estimated_subtitle);
        titleText = this.findViewById(R.id.tv_estimated_title);
        agreeIconRight = this.findViewById(R.id.iv_agree_icon_right);
        agreeIconLeft = this.findViewById(R.id.iv_agree_icon);
        userAgreementLink = findViewById(R.id.tv_user_agreement);
        privacyLink = findViewById(R.id.tv_privacy_policy);
        termsLabel = findViewById(R.id.tv_terms);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        // listener
        backLayout.setOnClickListener(this);
        // Listeners go on first because setOnClickListener makes a view clickable; the later
        // setClickable(false) then leaves the next button inert until the agreement is ticked.
        nextButton.setOnClickListener(this);
        costLayout.setOnClickListener(this);
        agreeCheckBox.setOnClickListener(this);
        // default
        nextButton.setClickable(false);
        // url
        userAgreementLink.setOnClickListener(this);
        privacyLink.setOnClickListener(this);
        termsLabel.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Labels come from decoded strings, and onClick opens a matching decoded URL for each of
        // these three views.
        userAgreementLink.setText(AppStringDecoder.decode(-26974417208525L));
        privacyLink.setText(AppStringDecoder.decode(-27098971260109L));
        termsLabel.setText(AppStringDecoder.decode(-27339489428685L));
        // Loading Assets
        loadBalance(false);
    }

    @Override
    public void onClick(View v) {
        if (v == backLayout) {
            finish();
        } else if (v == costLayout || v == agreeCheckBox) {
            // Both the row and the checkbox toggle the same state. Example: unchecked, then one
            // tap gives checked, button_shape4, white title and subtitle, the agree and arrow2
            // icons, and a clickable next button. A second tap restores every one of them.
            agreeCheckBox.setChecked(!agreeCheckBox.isChecked());
            nextButton.setBackgroundResource(agreeCheckBox.isChecked() ? R.drawable.button_shape4 : R.drawable.button_shape7);
            subtitleText.setTextColor(agreeCheckBox.isChecked() ? getColor(R.color.white) : getColor(R.color.black2));
            titleText.setTextColor(agreeCheckBox.isChecked() ? getColor(R.color.white) : getColor(R.color.black2));
            agreeIconLeft.setImageResource(agreeCheckBox.isChecked() ? R.drawable.ic_agree_icon : R.drawable.ic_cost_icon);
            agreeIconRight.setImageResource(agreeCheckBox.isChecked() ? R.drawable.ic_next_arrow2 : R.drawable.ic_black_arrow);
            // Keeping clickability tied to the check state stops loadBindUserInfo from running
            // until the user has agreed.
            nextButton.setClickable(agreeCheckBox.isChecked());
        } else if (v == nextButton) {
            loadBindUserInfo();
        } else if (v == userAgreementLink) {
            AppUtils.openUrl(this, AppStringDecoder.decode(-27571417662669L));
        } else if (v == privacyLink) {
            AppUtils.openUrl(this, AppStringDecoder.decode(-27695971714253L));
        } else if (v == termsLabel) {
            AppUtils.openUrl(this, AppStringDecoder.decode(-27936489882829L));
        }
    }

    /**
     * A non-empty phone on the model's user info opens VirtualKYCActivity. A null model, null user
     * info, or null or empty phone opens BindPhoneActivity with the same decoded boolean extra set
     * to true; TextUtils.isEmpty treats null as empty.
     */
    final void openKycOrBindPhone(UserInfoModel userInfoModel) {
        Intent intent = new Intent();
        if (null != userInfoModel) {
            UserInfo userInfo = userInfoModel.getUserInfo();
            String phone = null != userInfo ? userInfo.getPhone() : null;
            if (!TextUtils.isEmpty(phone)) {
                intent.setClass(this, VirtualKYCActivity.class);
            } else {
                intent.putExtra(AppStringDecoder.decode(-22915673113805L), true);
                intent.setClass(this, BindPhoneActivity.class);
            }
            startActivity(intent);
        } else {
            intent.putExtra(AppStringDecoder.decode(-22915673113805L), true);
            intent.setClass(this, BindPhoneActivity.class);
            startActivity(intent);
        }
    }

    /**
     * The decoded constant is compared with accountValue through AppUtils.isGreaterThan. When that
     * holds, the account, name, symbol and amount values go as extras to
     * InsufficientFundsActivity; otherwise HardwareShippingActivity opens with no extras.
     */
    final void openInsufficientFunds() {
        Intent intent = new Intent();
        if (AppUtils.isGreaterThan(AppStringDecoder.decode(-28224252691661L), accountValue)) {
            intent.putExtra(AppStringDecoder.decode(-94723231335629L), accountValue);
            intent.putExtra(AppStringDecoder.decode(-94628742055117L), nameValue);
            intent.putExtra(AppStringDecoder.decode(-94658806826189L), symbolValue);
            intent.putExtra(AppStringDecoder.decode(-94568612512973L), amountValue);
            intent.setClass(this, InsufficientFundsActivity.class);
        } else {
            intent.setClass(this, HardwareShippingActivity.class);
        }
        startActivity(intent);
    }

    /**
     * Shows a loading dialog, then hands the result to BLPTermsBindInfoCallback.
     */
    private void loadBindUserInfo() {
        // Loading
        showLoadingDialogDefault(this);
        // Create Subscriber
        ApiSubscriber<UserInfoModel> apiSubscriber = new ApiSubscriber<>(this);
        apiSubscriber.setCallback(new BLPTermsBindInfoCallback(this));
        apiSubscriber.setType(UserInfoModel.class);
        // request
        ApiClient.getInstance(this).create(ApiService.class).getBindUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiSubscriber);
    }

    /**
     * The back flag goes unchanged to AssetsCallback; initData passes false. The query map holds a
     * single decoded key and value pair. The request runs on the io scheduler and is observed on
     * the main thread, so the callback may touch views.
     */
    private void loadBalance(boolean back) {
        ApiSubscriber<UserAssets> apiSubscriber = new ApiSubscriber<>(this);
        Map<String, String> params = new HashMap<>();
        params.put(AppStringDecoder.decode(-28168418116813L), AppStringDecoder.decode(-28198482887885L));
        // Setup
        apiSubscriber.setCallback(new AssetsCallback(this, back));
        apiSubscriber.setType(UserAssets.class);
        // request
        ApiClient.getInstance(this).create(ApiService.class).getBalanceBySymbol(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiSubscriber);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout set here supplies every view id that onCreate2 looks up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blp_terms);
    }

}
