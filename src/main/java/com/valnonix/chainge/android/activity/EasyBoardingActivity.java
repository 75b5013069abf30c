/*
 * Onboarding screen that keeps scanning locked until the user accepts the terms, then sends the
 * scanned invite code to the server. Tapping the agree row toggles the checkbox and enables the
 * scan area. Tapping the scan area checks a permission before ScanActivity starts with request
 * code 112. onActivityResult strips a fixed prefix from the scan text, and handleScanResult splits
 * what remains into a tag and a code. submitInviteCode posts the code and hands the UserInfoModel
 * reply to EasyBoardingCallback, and openNextPage routes on that model's type to password setup,
 * login or wallet recovery.
 */
package com.valnonix.chainge.android.activity;

import strings.AppStringDecoder;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.UserInfoModel;

import app.util.JsonUtils;

import java.util.HashMap;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import app.callback2.ApiClient;
import app.callback2.ApiSubscriber;
import com.valnonix.chainge.android.api.ApiService;
import app.util.AppUtils;

/**
 * Views and the tracker are assigned in onCreate2 and read by onRestoreState, initData and
 * onClick, so those methods need onCreate2 to have run first or they dereference null.
 */
public class EasyBoardingActivity extends FusionBaseActivity implements View.OnClickListener {
    private CheckedTextView agreeCheckBox;
    private TextView agreeTextView;
    private LinearLayout agreeLayout;
    private LinearLayout backLayout;
    private app.tracking.Tracker presenter;
    private RelativeLayout scanLayout;
    private TextView termsTextView;

    // The scanned payload is "<tag><separator><code>"; only the expected tag submits the code.
    private void handleScanResult(String payload) {
        if (TextUtils.isEmpty(payload)) {
            return;
        }
        // String.split treats the decoded separator as a regular expression, and only parts[0] and
        // parts[1] are read, so any further parts are ignored.
        String[] parts = payload.split(AppStringDecoder.decode(-62691365242061L));
        // A payload with no separator gives a single part and is dropped, and a tag mismatch is
        // also dropped without any message to the user.
        if (parts != null && parts.length > 1 && TextUtils.equals(AppStringDecoder.decode(-62704250143949L), parts[0])) {
            submitInviteCode(parts[1]);
        }
    }

    /**
     * Package-private and final, so other classes in this package can call it; the model reaches
     * the next screen as a JSON string under one bundle key.
     */
    final void openNextPage(UserInfoModel userInfoModel) {
        Bundle bundle = new Bundle();
        bundle.putString(AppStringDecoder.decode(-166474954982605L), JsonUtils.toJsonString(userInfoModel));
        int type = userInfoModel.getType();
        // Type 0 opens password setup without calling finish(), so this screen stays on the back
        // stack; types other than 0, 1 and 2 open nothing.
        if (type == 0) {
            openActivityWithBundle(PasswordSetActivity.class, bundle);
            return;
        }
        if (type == 1) {
            openActivityWithBundle(UserLoginActivity.class, bundle);
            finish();
        } else if (type == 2) {
            // Type 2 goes to login only when an encrypted wallet is already stored, and otherwise
            // to the screen for choosing how to recover one.
            if (!TextUtils.isEmpty(FusionApplication.getInstance().getEncryptedWallet())) {
                openActivityWithBundle(UserLoginActivity.class, bundle);
            } else {
                openActivityWithBundle(ChooseRecoverWalletActivity.class, bundle);
            }
            finish();
        }
    }

    private void openScanner() {
        Intent intent = new Intent();
        intent.setClass(this, ScanActivity.class);
        // Request code 112 must match the check in onActivityResult, or the scan result is
        // ignored.
        startActivityForResult(intent, 112);
    }

    private void submitInviteCode(String inviteCode) {
        // Two analytics events go out before the request: one through StatService and one
        // non-interaction event through the tracker from onCreate2.
        StatService.onEvent(this, AppStringDecoder.decode(-62725724980429L), AppStringDecoder.decode(-62798739424461L));
        this.presenter.send(new app.tracking.EventBuilder().setCategory(AppStringDecoder.decode(-62871753868493L)).setAction(AppStringDecoder.decode(-62910408574157L)).setLabel(AppStringDecoder.decode(-62936178377933L)).setNonInteraction(true).build());
        ApiSubscriber apiSubscriber = new ApiSubscriber(this);
        HashMap map = new HashMap();
        // The request body is a JSON map with a single entry holding the invite code.
        map.put(AppStringDecoder.decode(-63009192821965L), inviteCode);
        apiSubscriber.setCallback(new EasyBoardingCallback(this));
        // setType tells the subscriber to parse the response as UserInfoModel before
        // EasyBoardingCallback receives it.
        apiSubscriber.setType(UserInfoModel.class);
        // The request runs on the io scheduler and its result arrives on the main thread, so the
        // callback may touch views.
        ApiClient.getInstance(this).create(ApiService.class).checkInitAppInfo(JsonUtils.toJsonRequestBody(map)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(apiSubscriber);
    }

    @Override
    public void initData(Bundle bundle) {
        // initData starts unchecked with the dark scan background, which matches the non-clickable
        // scan area set in onRestoreState.
        this.agreeCheckBox.setChecked(false);
        this.scanLayout.setBackgroundResource(R.drawable.app_selector_dark_round_corner_rect);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 112 && resultCode == RESULT_OK && intent != null) {
            String stringExtra = intent.getStringExtra(AppStringDecoder.decode(-144106765305037L));
            // The prefix is checked and then cut off; with a prefix P, a result "Pabc" passes
            // "abc" to handleScanResult, and a result without P is ignored.
            if (!TextUtils.isEmpty(stringExtra) && stringExtra.startsWith(AppStringDecoder.decode(-62399307465933L))) {
                handleScanResult(stringExtra.substring(AppStringDecoder.decode(-62399307465933L).length()));
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view == this.backLayout) {
            finish();
            return;
        }
        if (view == this.scanLayout) {
            // Request code 33 links this check to onRequestPermissionsResult, which opens the
            // scanner once every result is granted; when the check fails, nothing else happens
            // here.
            if (!AppUtils.hasPermissions(this, 33, AppStringDecoder.decode(-61853846619341L))) {
                return;
            }
            openScanner();
            return;
        }
        if (view == this.agreeLayout) {
            // Scanning is only enabled once the terms are accepted.
            this.agreeCheckBox.setChecked(!this.agreeCheckBox.isChecked());
            // Background and clickability both follow the new checked state, so unchecking the box
            // disables scanning again.
            this.scanLayout.setBackgroundResource(this.agreeCheckBox.isChecked() ? R.drawable.app_bg_round_corner_rect : R.drawable.app_selector_dark_round_corner_rect);
            this.scanLayout.setClickable(this.agreeCheckBox.isChecked());
        } else if (view == this.termsTextView) {
            AppUtils.openTerms(this, AppStringDecoder.decode(-61965515769037L));
        } else if (view == this.agreeTextView) {
            AppUtils.openTerms(this, AppStringDecoder.decode(-62167379231949L));
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.fusion_activity_easy_boarding);
    }

    @Override
    public void onCreate2(Bundle bundle) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.app_color_step_bg, true);
        this.backLayout = (LinearLayout) findViewById(R.id.app_back_layout);
        this.scanLayout = (RelativeLayout) findViewById(R.id.fusion_easy_boarding_scan_layout);
        this.agreeLayout = (LinearLayout) findViewById(R.id.app_check_agree_layout);
        this.agreeCheckBox = (CheckedTextView) findViewById(R.id.app_check_agree);
        this.termsTextView = (TextView) findViewById(R.id.app_terms_of_conditions);
        this.agreeTextView = (TextView) findViewById(R.id.fusion_sign_safe_agree_txt);
        this.presenter = FusionApplication.getInstance().getTracker();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial shows the toast for any request code, and only code 33 goes on to the scanner.
        if (!AppUtils.allGranted(grantResults)) {
            showToastById(R.string.app_permission_not_allow);
            return;
        }
        if (requestCode == 33) {
            openScanner();
        }
    }

    @Override
    public void onRestoreState(Bundle bundle) {
        this.backLayout.setOnClickListener(this);
        this.scanLayout.setOnClickListener(this);
        this.agreeLayout.setOnClickListener(this);
        this.termsTextView.setOnClickListener(this);
        this.agreeTextView.setOnClickListener(this);
        // setOnClickListener makes a view clickable, so this line must follow the scanLayout
        // listener to keep scanning disabled until the agree row is tapped.
        this.scanLayout.setClickable(false);
        String string = getString(R.string.fusion_agree_content1);
        String string2 = getString(R.string.fusion_easy_boarding_terms);
        int color = getColor(R.color.fusion_color_title1);
        AppUtils.setClickableText(string, string2, this, color, this.termsTextView);
        String string3 = getString(R.string.app_ephemeral_key_wallet_3);
        String string4 = getString(R.string.fusion_sign_safe_agree_txt);
        int color2 = getColor(R.color.fusion_color_title1);
        AppUtils.setClickableText(string3, string4, this, color2, this.agreeTextView);
    }

    @Override
    public void onLayoutReady() {
        // Stored account data is cleared once this screen's layout is ready, so onboarding starts
        // with no account.
        FusionApplication.getInstance().clearAccountData();
    }
}
