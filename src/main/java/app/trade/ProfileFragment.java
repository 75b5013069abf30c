/*
 * Shows the user's profile screen: avatar, nickname, a verification badge, a live or paper trading
 * label, and rows that open other screens, external pages or a popup. onCreate2 looks up and
 * measures the views, onRestoreState attaches the click and scroll listeners, initData derives
 * header heights and visibility, and onFirstVisible fills in user data; the later steps use fields
 * that onCreate2 assigns. onClick matches the clicked view by identity and acts on the first
 * match. Scrolling recolors the header bar and the host's status bar from where the wallet header
 * sits.
 */
package app.trade;

import app.callback2.ApiClient;

import app.callback2.ApiSubscriber;

import rx.schedulers.Schedulers;

import app.popup.AccountCancelPopup;

import app.tracking.Tracker;

import app.ui.BaseFragment;

import app.util.AppUtils;
import app.util.ClipboardUtils;
import app.util.ImageLoadUtils;

import rx.android.schedulers.AndroidSchedulers;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.me.com.appbase.BaseActivity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.activity.AboutActivity;
import com.valnonix.chainge.android.activity.AccountNativeActivity;
import com.valnonix.chainge.android.activity.AuthenticationActivity;
import com.valnonix.chainge.android.activity.ChangePassCodeActivity;
import com.valnonix.chainge.android.activity.ConnectSocialActivity;
import com.valnonix.chainge.android.activity.CreateAccountActivity;
import com.valnonix.chainge.android.activity.FusionBaseActivity;
import com.valnonix.chainge.android.activity.HardwareWalletListActivity;
import com.valnonix.chainge.android.activity.LanguageSettingActivity;
import com.valnonix.chainge.android.activity.MainActivity;
import com.valnonix.chainge.android.activity.MultiAddressActivity;
import com.valnonix.chainge.android.activity.MyQrCodeActivity;
import com.valnonix.chainge.android.activity.NotificationSettingActivity;
import com.valnonix.chainge.android.activity.OTPSwitchActivity;
import com.valnonix.chainge.android.activity.SignMethodActivity;
import com.valnonix.chainge.android.activity.UpdateProfileActivity;
import com.valnonix.chainge.android.entity.UserInfoModel;
import com.valnonix.chainge.android.view.CircleImageView;
import com.valnonix.chainge.android.api.ApiService;

/**
 * Acts as the one OnClickListener for every clickable view it registers, so a new clickable row
 * needs both a setOnClickListener call in onRestoreState and a branch in onClick.
 */
public class ProfileFragment extends BaseFragment implements View.OnClickListener {
    private LinearLayout               multiAddressRow;
    private LinearLayout               signMethodRow;
    private LinearLayout               accountNativeRow;
    private LinearLayout               otpRow;
    private RelativeLayout             profileHeaderRow;
    private RelativeLayout             walletHeaderRow;
    private TextView                   headerBar;
    private ScrollView                 scrollView;
    private ImageView                  verifyBadge;
    private TextView                   nicknameText;
    private CircleImageView            avatarImage;
    private ImageView                  helpIcon;
    private LinearLayout               notificationRow;
    private LinearLayout               privacyPolicyRow;
    private LinearLayout               qrCodeRow;
    private LinearLayout               connectSocialRow;
    private LinearLayout               languageRow;
    private TextView                   subtitleText;
    private LinearLayout               aboutRow;
    private LinearLayout               supportRow;
    private LinearLayout               noActionRow;
    private TextView                   createAccountText;
    private TextView                   langText;
    private ImageView                  twitterIcon;
    private ImageView                  telegramIcon;
    private ImageView                  mediumIcon;
    private ImageView                  youtubeIcon;
    private ImageView                  facebookIcon;
    private ImageView                  linkedinIcon;
    /**
     * Sum of the two measured header heights, used as the scroll distance over which the header
     * bar's alpha rises toward 255; it stays 0 until initData runs.
     */
    private int                        totalScrollRange;
    private int                        walletHeaderHeight;
    private int                        profileHeaderHeight;
    private TextView                   emailText;
    private LinearLayout               hardwareWalletRow;
    private Tracker                    analyticsTracker;
    /**
     * Built lazily on the first langText click and kept, so later clicks reuse the same popup
     * instead of building a new one.
     */
    private AccountCancelPopup         dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate((R.layout.activity_profile), container, false);
    }

    @Override
    public void onFirstVisible() {
        String userName = FusionApplication.getInstance().getUserName();
        String photo = FusionApplication.getInstance().getUserPhoto();
        ImageLoadUtils.loadImageMedium((BaseActivity) getHostActivity(), photo, avatarImage, R.drawable.icon_user_default);
        // String concatenation turns a null user name into "@null"; the "@" prefix is also part of
        // what the nickname click copies.
        nicknameText.setText("@" + userName);
        // Returns the scroll view to the top so the header starts fully expanded when the profile
        // first shows.
        scrollView.fullScroll(ScrollView.FOCUS_UP);

        UserInfoModel userInfoModel = FusionApplication.getInstance().getUserInfoModel();
        // The badge is hidden only when the model and its user info exist and isInit equals 1; a
        // missing model, missing user info or any other value keeps it visible.
        if (userInfoModel != null && userInfoModel.getUserInfo() != null && userInfoModel.getUserInfo().getIsInit() == 1) {
            verifyBadge.setVisibility(View.GONE);
        } else {
            verifyBadge.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        headerBar = (TextView) findView(R.id.scrollText);
        scrollView = (ScrollView) findView(R.id.scrollView);
        profileHeaderRow = (RelativeLayout) findView(R.id.profileHeaderRow);
        // measure(0, 0) passes an UNSPECIFIED spec of size 0, so the row reports its natural
        // height before layout; initData reads that height through getMeasuredHeight, so this must
        // run first.
        profileHeaderRow.measure(0,0);

        walletHeaderRow = (RelativeLayout) findView(R.id.walletHeaderRow);
        walletHeaderRow.measure(0,0);
        verifyBadge = (ImageView) findView(R.id.verifyBadge);
        avatarImage = (CircleImageView) findView(R.id.avatarImage);
        nicknameText = (TextView) findView(R.id.nicknameText);

        privacyPolicyRow = (LinearLayout) findView(R.id.privacyPolicyRow);
        qrCodeRow = (LinearLayout) findView(R.id.qrCodeRow);
        languageRow = (LinearLayout) findView(R.id.languageRow);
        notificationRow = (LinearLayout) findView(R.id.notificationRow);
        connectSocialRow = (LinearLayout) findView(R.id.connectSocialRow);
        helpIcon = (ImageView) findView(R.id.helpIcon);
        emailText = (TextView) findView(R.id.emailText);
        hardwareWalletRow = (LinearLayout) findView(R.id.hardwareWalletRow);
        otpRow = (LinearLayout) findView(R.id.otpRow);
        accountNativeRow = (LinearLayout) findView(R.id.accountNativeRow);
        multiAddressRow = (LinearLayout) findView(R.id.multiAddressRow);
        signMethodRow = (LinearLayout) findView(R.id.signMethodRow);
        subtitleText = (TextView) findView(R.id.subtitleText);
        aboutRow = (LinearLayout) findView(R.id.aboutRow);
        supportRow = (LinearLayout) findView(R.id.supportRow);
        noActionRow = (LinearLayout) findView(R.id.noActionRow);
        langText = (TextView) findView(R.id.langText);
        createAccountText = (TextView) findView(R.id.createAccountText);

        twitterIcon = (ImageView) findView(R.id.twitterIcon);
        telegramIcon = (ImageView) findView(R.id.telegramIcon);
        mediumIcon = (ImageView) findView(R.id.mediumIcon);
        youtubeIcon = (ImageView) findView(R.id.youtubeIcon);
        facebookIcon = (ImageView) findView(R.id.facebookIcon);
        linkedinIcon = (ImageView) findView(R.id.linkedinIcon);

        analyticsTracker = FusionApplication.getInstance().getTracker();
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        // Every view field must already be assigned by onCreate2 when this runs, since each
        // setOnClickListener call dereferences one.
        avatarImage.setOnClickListener(this);

        walletHeaderRow.setOnClickListener(this);
        privacyPolicyRow.setOnClickListener(this);
        qrCodeRow.setOnClickListener(this);
        languageRow.setOnClickListener(this);
        notificationRow.setOnClickListener(this);
        connectSocialRow.setOnClickListener(this);
        hardwareWalletRow.setOnClickListener(this);
        otpRow.setOnClickListener(this);
        accountNativeRow.setOnClickListener(this);
        multiAddressRow.setOnClickListener(this);
        signMethodRow.setOnClickListener(this);
        aboutRow.setOnClickListener(this);
        createAccountText.setOnClickListener(this);
        twitterIcon.setOnClickListener(this);
        telegramIcon.setOnClickListener(this);
        mediumIcon.setOnClickListener(this);
        youtubeIcon.setOnClickListener(this);
        facebookIcon.setOnClickListener(this);
        linkedinIcon.setOnClickListener(this);
        supportRow.setOnClickListener(this);
        noActionRow.setOnClickListener(this);
        langText.setOnClickListener(this);
        nicknameText.setOnClickListener(this);
        scrollView.setOnScrollChangeListener((scrollView, x, y, oldX, oldY) -> onScrollChanged(scrollView, x, y, oldX, oldY));
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // Heights come from the measure(0, 0) pass, not from a laid-out view; for example, a 200
        // px wallet header and a 300 px profile header give a totalScrollRange of 500.
        walletHeaderHeight = walletHeaderRow.getMeasuredHeight();
        profileHeaderHeight = profileHeaderRow.getMeasuredHeight();
        totalScrollRange = walletHeaderHeight + profileHeaderHeight;
        int realAccess = FusionApplication.getInstance().getAccessMode();
        // Access mode 1 selects the live trading label; any other value, including 0, selects
        // paper trading.
        String subtitle = getStringById(realAccess == 1 ? R.string.live_trading : R.string.paper_trading);
        subtitleText.setText(subtitle);
        boolean isLogin = FusionApplication.getInstance().getLoginState() == 2;
        // Login state 2 shows the account row and other states hide it; onClick checks the state
        // again in case it changed after this ran.
        accountNativeRow.setVisibility(isLogin ? View.VISIBLE : View.GONE);
    }

    /**
     * Compares the clicked view by reference against each field in turn and returns after the
     * first match; a view with no branch falls through and nothing happens.
     */
    @Override
    public void onClick(View view) {

        // The logout request is asynchronous and its result is ignored, so local data is cleared
        // and the host finished without waiting for the server; the request names the session
        // it ends.
        if (view == createAccountText) {
            // The header token is read while logoutUser builds the request, before clearUserData
            // runs, so the request still carries the current token; close then ends this screen
            // after CreateAccountActivity has been started.
            logoutUser();
            FusionApplication.getInstance().clearUserData();
            openActivity(CreateAccountActivity.class);
            close();
            return;
        }
        if (view == privacyPolicyRow) {
            openActivity(MyQrCodeActivity.class);
            return;
        }
        if (view == qrCodeRow) {
            openActivity(LanguageSettingActivity.class);
            return;
        }
        if (view == hardwareWalletRow) {
            ((FusionBaseActivity) getHostActivity()).trackEvent(analyticsTracker, "changePasscode");
            openActivity(ChangePassCodeActivity.class);
            return;
        }
        if (view == accountNativeRow) {
            // Login state is read at click time, so when the state is not 2 the click does nothing
            // but is still consumed by the return.
            boolean isLogin = FusionApplication.getInstance().getLoginState() == 2;
            if (isLogin) {
                openActivity(AccountNativeActivity.class);
            }
            return;
        }
        if (view == aboutRow) {
            openActivity(AboutActivity.class);
            return;
        }

        if (view == languageRow) {
            openActivity(NotificationSettingActivity.class);
            return;
        }
        if (view == notificationRow) {
            openActivity(ConnectSocialActivity.class);
            return;
        }
        if (view == walletHeaderRow || view == avatarImage) {
            openActivity(UpdateProfileActivity.class);
            return;
        }

        // Each social icon logs a named event through the host, which must be a FusionBaseActivity
        // for the cast to succeed, and only then opens its page through AppUtils.openUrl.
        if (view == twitterIcon) {
            ((FusionBaseActivity) getHostActivity()).trackEvent(analyticsTracker, "twitter");
            AppUtils.openUrl(getHostActivity(), "https://twitter.com/exampleapp");
            return;
        }
        if (view == telegramIcon) {
            ((FusionBaseActivity) getHostActivity()).trackEvent(analyticsTracker, "telegram");
            AppUtils.openUrl(getHostActivity(), "https://t.me/exampleapp");
            return;
        }
        if (view == mediumIcon) {
            ((FusionBaseActivity) getHostActivity()).trackEvent(analyticsTracker, "medium");
            AppUtils.openUrl(getHostActivity(), "https://blog.exampleapp.example/");
            return;
        }
        if (view == youtubeIcon) {
            ((FusionBaseActivity) getHostActivity()).trackEvent(analyticsTracker, "youtube");
            AppUtils.openUrl(getHostActivity(), "https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID");
            return;
        }

        if (view == facebookIcon) {
            ((FusionBaseActivity) getHostActivity()).trackEvent(analyticsTracker, "facebook");
            AppUtils.openUrl(getHostActivity(), "https://www.facebook.com/exampleapp");
            return;
        }
        if (view == linkedinIcon) {
            ((FusionBaseActivity) getHostActivity()).trackEvent(analyticsTracker, "linkedin");
            AppUtils.openUrl(getHostActivity(), "https://www.linkedin.com/company/exampleapp/");
            return;
        }
        if (view == supportRow) {
            AppUtils.openUrl(getHostActivity(), "https://www.exampleapp.example/PrivacyPolicy");
            return;
        }
        if (view == otpRow) {
            UserInfoModel userInfoModel = FusionApplication.getInstance().getUserInfoModel();
            // A null model or null user info leaves this false and routes to
            // AuthenticationActivity; only an isGoogleAuth value of 1 opens OTPSwitchActivity.
            boolean isAuthZero = false;
            if (userInfoModel != null && userInfoModel.getUserInfo() != null) {
                isAuthZero = userInfoModel.getUserInfo().getIsGoogleAuth() == 1;

            }
            openActivity(isAuthZero ? OTPSwitchActivity.class : AuthenticationActivity.class);
            return;
        }
        if (view == multiAddressRow) {
            openActivity(MultiAddressActivity.class);
            return;
        }
        if (view == signMethodRow) {
            openActivity(SignMethodActivity.class);
            return;
        }
        if (view == nicknameText) {
            // Copies the displayed text, so the clipboard receives the "@" prefix added in
            // onFirstVisible along with the name.
            ClipboardUtils.copyToClipboard(getHostActivity(), nicknameText.getText().toString());
            showToastById(R.string.copied);
            return;
        }
        // This row only consumes the click.
        if (view == noActionRow) {
            return;
        }
        if (view == langText) {
            if (dialog == null) {
                dialog = new AccountCancelPopup(getHostActivity());
            }
            dialog.onOutsideClick(view);
            return;
        }
        if (view == connectSocialRow) {
            openActivity(HardwareWalletListActivity.class);
            return;
        }
    }


    /**
     * Builds a logout call with the current header token and subscribes at once; the network work
     * runs on the io scheduler and the result reaches LogoutCallback on the Android main thread.
     * The method returns before the request completes.
     */
    private void logoutUser() {
        ApiSubscriber<Object> subscriber = new ApiSubscriber<>(getHostActivity());
        subscriber.setCallback(new LogoutCallback(this));
        subscriber.setType(String.class);
        ApiClient.getInstance(getHostActivity()).create(ApiService.class)
                .logout(FusionApplication.getInstance().getHeaderToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    // Fades the header bar in while the headers scroll out of view.
    private void onScrollChanged(View view, int scrollX, int scrollY, int oldX, int oldY) {
        // Runs first and sets the bar to fully clear or fully opaque; the fade below overrides
        // that only while scrollY is above 0 and below totalScrollRange, so at 0 or past the range
        // the look from updateStatusBarStyle stays.
        updateStatusBarStyle();
        // With a totalScrollRange of 0 this check fails for every positive scrollY, so no fade is
        // applied.
        if (scrollY > 0 && totalScrollRange > scrollY) {
            // The float cast comes before the division, which avoids integer division yielding 0;
            // with a range of 500 and scrollY 250, 250 / 500 * 255 = 127.5, which rounds to alpha
            // 128, half-transparent white.
            float percent = (float) scrollY / totalScrollRange * 255;
            int intPercent = Math.round(percent);
            headerBar.setBackgroundColor(Color.argb(intPercent, 255, 255, 255));
        }
    }

    /**
     * Picks one of two fixed looks by whether any part of the wallet header is visible: if so, the
     * expanded status bar color with a clear header bar, otherwise the collapsed color with opaque
     * white. The host must be a MainActivity for the cast to succeed.
     */
    private void updateStatusBarStyle() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int mScreenWidth = dm.widthPixels;
        int mScreenHeight = dm.heightPixels;
        Rect locationRect = new Rect(0, 0, mScreenWidth, mScreenHeight);
        int[] locationXY = new int[2];
        walletHeaderRow.getLocationInWindow(locationXY);

        // getLocalVisibleRect overwrites the screen-sized rectangle, and its boolean result alone
        // drives the choice below.
        boolean result = walletHeaderRow.getLocalVisibleRect(locationRect);
        if (result) {
            AppUtils.setStatusBarColor((MainActivity) getHostActivity(), R.color.status_bar_expanded, true);
            headerBar.setBackgroundColor(Color.argb(0, 255, 255, 255));
        } else {
            AppUtils.setStatusBarColor((MainActivity) getHostActivity(), R.color.status_bar_collapsed, true);
            headerBar.setBackgroundColor(Color.argb(255, 255, 255, 255));
        }
    }
}
