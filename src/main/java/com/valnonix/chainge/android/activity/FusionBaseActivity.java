/*
 * Base activity for the app's screens, which applies the saved language and AppTheme to the
 * context and reports analytics events. Each instance records itself in the static
 * BaseApplication.activities map, and an entry stays there from onCreate until that same instance
 * is destroyed. The finish helpers walk that map's key set and call finish() on each entry whose
 * type matches their list, closing groups of screens together. It also dismisses the loading
 * dialog and hides the soft keyboard on request.
 */
package com.valnonix.chainge.android.activity;

import strings.AppStringDecoder;
import app.tracking.EventBuilder;
import app.tracking.Tracker;
import app.util.AppUtils;
import app.util.PrefsHelper;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.me.com.appbase.BaseActivity;
import android.me.com.appbase.BaseApplication;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.baidu.mobstat.StatService;
import com.valnonix.chainge.android.R;

import java.util.Set;

public class FusionBaseActivity extends BaseActivity {

    /**
     * This is the registry key for this instance. It holds a decoded default until onCreate
     * replaces it with the simple class name, and onDestroy looks up whichever value is current.
     */
    private String activityName2 = AppStringDecoder.decode(-84217741329613L);

    /**
     * Sends the key to StatService as both event id and label. When a Tracker is given, it also
     * sends a non-interaction event labelled with the key under a decoded category and action; a
     * null hitBuilder limits this to the StatService call.
     */
    public void trackEvent(Tracker hitBuilder, String key) {
        StatService.onEvent(this, key, key);
        if(hitBuilder != null) {
            hitBuilder.send(new EventBuilder()
                    .setCategory(AppStringDecoder.decode(-84509799105741L))
                    .setAction(AppStringDecoder.decode(-84548453811405L))
                    .setLabel(key)
                    .setNonInteraction(true)
                    .build());
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The language choice is an int read from preferences under a decoded key, with 0 when
        // unset. AppUtils.setAppLanguage turns it into the context that the rest of this method
        // uses.
        Context context = AppUtils.setAppLanguage(newBase, PrefsHelper
                .getInstance(newBase).getInt(AppStringDecoder.decode(-84299345708237L), 0));
        Configuration config = context.getResources().getConfiguration();
        // The superclass receives a ConfigurationContextWrapper built from the localised context,
        // AppTheme and that context's own configuration, not the original newBase.
        super.attachBaseContext(new ConfigurationContextWrapper(this, context, R.style.AppTheme, config));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Entries are keyed by simple class name. A second instance of the same class replaces the
        // first in the map, and only the instance held in the entry removes it on destroy.
        activityName2 = this.getClass().getSimpleName();
        BaseApplication.activities.put(activityName2, this);
    }

    protected void hideKeyboard2() {
        InputMethodManager imm = getSystemService(InputMethodManager.class);
        // peekDecorView returns null when the window has no decor view yet, and in that case the
        // hide call is skipped.
        View view = getWindow().peekDecorView();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (BaseApplication.activities.get(activityName2) == this)
            BaseApplication.activities.remove(activityName2);
    }

    public void dismissProgress() {
        // getLoadingDialog can return null, so it is checked before dismissLoading is called.
        if (getLoadingDialog() != null) {
            getLoadingDialog().dismissLoading();
        }
    }

    /**
     * Finishes registered instances of the ten listed types, including subclasses because the test
     * is instanceof. finish() only asks each activity to close; each one leaves the map later, in
     * its own onDestroy.
     */
    protected void finishWalletSetupActivities() {
        Set<String> set = BaseApplication.activities.keySet();
        for (String name : set) {
            Activity activity = BaseApplication.activities.get(name);
            if (activity != null && (activity instanceof CreateUserConfirmActivity
                    || activity instanceof CreateUserWarningActivity
                    || activity instanceof PasswordConfirmActivity || activity instanceof PasswordSetActivity
                    || activity instanceof VerifyNumberActivity  || activity instanceof MultiAddressActivity
                    || activity instanceof SwitchAddressActivity || activity instanceof SwitchAddressInputPhraseActivity
                    || activity instanceof RecoverSplashActivity || activity instanceof MultiDecodeKeyStoreActivity)) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes every registered activity except instances of UserLoginActivity,
     * PasswordConfirmActivity and MultiDecodeKeyStoreActivity. The calling activity is finished
     * too when its type is not one of those three.
     */
    protected void finishAllExceptLogin() {
        Set<String> set = BaseApplication.activities.keySet();
        for (String name : set) {
            Activity activity = BaseApplication.activities.get(name);
            if (activity != null && (activity instanceof UserLoginActivity
                            || activity instanceof PasswordConfirmActivity
                            || activity instanceof MultiDecodeKeyStoreActivity)) {
                continue;
            }else{
                activity.finish();
            }
        }
    }
    /**
     * finishEscrowStep4 through finishEscrowStep1 share one pattern: each finishes only registered
     * instances of its own step class and leaves the other steps open.
     */
    protected void finishEscrowStep4() {
        Set<String> set = BaseApplication.activities.keySet();
        for (String name : set) {
            Activity activity = BaseApplication.activities.get(name);
            if (activity != null && (activity instanceof EscrowCreateStep4)) {
                activity.finish();
            }
        }
    }

    protected void finishEscrowStep3() {
        Set<String> set = BaseApplication.activities.keySet();
        for (String name : set) {
            Activity activity = BaseApplication.activities.get(name);
            if (activity != null && (activity instanceof EscrowCreateStep3)) {
                activity.finish();
            }
        }
    }

    protected void finishEscrowStep2() {
        Set<String> set = BaseApplication.activities.keySet();
        for (String name : set) {
            Activity activity = BaseApplication.activities.get(name);
            if (activity != null && (activity instanceof EscrowCreateStep2)) {
                activity.finish();
            }
        }
    }

    protected void finishEscrowStep1() {
        Set<String> set = BaseApplication.activities.keySet();
        for (String name : set) {
            Activity activity = BaseApplication.activities.get(name);
            if (activity != null && (activity instanceof EscrowCreateStep1)) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes registered instances of any of the 27 listed types. These include all four
     * EscrowCreateStep classes that the single-step helpers above handle one at a time.
     */
    protected void finishPaymentActivities() {
        Set<String> set = BaseApplication.activities.keySet();
        for (String name : set) {
            Activity activity = BaseApplication.activities.get(name);
            if (activity != null && (activity instanceof PaymentsMainActivity
                    || activity instanceof PaymentsMainBeforeActivity
                    || activity instanceof ContactChainActivity
                    || activity instanceof PaymentSendAddressActivity
                    || activity instanceof PaymentsResultActivity
                    || activity instanceof SwitchGoogleAuthActivity
                    || activity instanceof AuthenticationActivity
                    || activity instanceof OTPSwitchActivity
                    || activity instanceof EscrowConfirmActivity
                    || activity instanceof EscrowCreateStep4
                    || activity instanceof EscrowCreateStep3
                    || activity instanceof EscrowCreateStep2
                    || activity instanceof EscrowCreateStep1
                    || activity instanceof EscrowCreateFirstActivity
                    || activity instanceof EscrowAcceptOrCancelActivity
                    || activity instanceof BLPCompletedActivity
                    || activity instanceof BLPPayNowActivity
                    || activity instanceof VerifyEmailCodeActivity
                    || activity instanceof VirtualKYCActivity
                    || activity instanceof HardwareTermsActivity
                    || activity instanceof HardwareShippingActivity
                    || activity instanceof HardwareConfirmActivity
                    || activity instanceof BLPTermsActivity || activity instanceof BLPackageCostActivity
                    || activity instanceof BLPackageActivity || activity instanceof CardSettingActivity
                    || activity instanceof CardManagementActivity)) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes registered instances of the four Dao screen types and leaves all others running.
     */
    protected void finishDaoActivities() {
        Set<String> set = BaseApplication.activities.keySet();
        for (String name : set) {
            Activity activity = BaseApplication.activities.get(name);
            if (activity != null && (activity instanceof DaoStakeSuccessfulActivity
                    || activity instanceof DaoAddStakingActivity
                    || activity instanceof DaoRewardsActivity
                    || activity instanceof DaoStakingActivity)) {
                activity.finish();
            }
        }
    }
}
