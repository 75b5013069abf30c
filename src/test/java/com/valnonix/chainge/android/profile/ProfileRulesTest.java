package com.valnonix.chainge.android.profile;

import static com.valnonix.chainge.android.Screens.assertOpens;
import static com.valnonix.chainge.android.Screens.await;
import static com.valnonix.chainge.android.Screens.backend;
import static com.valnonix.chainge.android.Screens.follow;
import static com.valnonix.chainge.android.Screens.next;
import static com.valnonix.chainge.android.Screens.open;
import static com.valnonix.chainge.android.Screens.type;
import static com.valnonix.chainge.android.Screens.typeBoxes;
import static com.valnonix.chainge.android.Screens.walletWithPasscode;
import static com.valnonix.chainge.android.profile.ProfileScreens.PIN;
import static com.valnonix.chainge.android.profile.ProfileScreens.open;
import static com.valnonix.chainge.android.profile.ProfileScreens.profileTab;
import static com.valnonix.chainge.android.profile.ProfileScreens.signedIn;
import static com.valnonix.chainge.android.profile.ProfileScreens.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.PopupWindow;
import android.webkit.WebView;
import android.widget.TextView;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.Screens;
import com.valnonix.chainge.android.activity.AccountNativeActivity;
import com.valnonix.chainge.android.activity.AccountTypeConfirmActivity;
import com.valnonix.chainge.android.activity.AuthResultActivity;
import com.valnonix.chainge.android.activity.AuthenticationActivity;
import com.valnonix.chainge.android.activity.ChangePassCodeActivity;
import com.valnonix.chainge.android.activity.ConfirmAuthCodeActivity;
import com.valnonix.chainge.android.activity.CreateAccountActivity;
import com.valnonix.chainge.android.activity.FriendActivity;
import com.valnonix.chainge.android.activity.MultiAddressActivity;
import com.valnonix.chainge.android.activity.TransakWebActivity;
import com.valnonix.chainge.android.activity.NotificationSettingActivity;
import com.valnonix.chainge.android.activity.OTPSwitchActivity;
import com.valnonix.chainge.android.activity.SwitchGoogleAuthActivity;
import com.valnonix.chainge.android.activity.UpdateProfileActivity;
import com.valnonix.chainge.android.common.VerificationCodeInput;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import backend.ProfileEndpoints;
import strings.AppStringDecoder;

/** The rules, branches and error paths that the profile jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class ProfileRulesTest {

    // The tab follows the account: the verify badge hides only once the profile is set up, the
    // recovery-phrase row shows only for login state 2, and the authenticator row opens the
    // switch screen only when the authenticator is on.
    @Test
    public void profileTabFollowsTheAccount() {
        signedIn(1);
        Screens.Host tab = profileTab();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.verifyBadge).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.accountNativeRow).getVisibility());
        tab.findViewById(R.id.accountNativeRow).performClick();
        assertNull(shadowOf(tab).peekNextStartedActivity());
        tab.findViewById(R.id.otpRow).performClick();
        assertOpens(next(tab), AuthenticationActivity.class);

        signedIn(2);
        user().setIsInit(1);
        user().setIsGoogleAuth(1);
        Screens.Host ready = profileTab();
        assertEquals(View.GONE, ready.findViewById(R.id.verifyBadge).getVisibility());
        assertEquals(View.VISIBLE, ready.findViewById(R.id.accountNativeRow).getVisibility());
        ready.findViewById(R.id.otpRow).performClick();
        assertOpens(next(ready), OTPSwitchActivity.class);
    }

    // A nickname with characters outside letters, digits and underscores is not sent.
    @Test
    public void invalidNicknameIsNotSent() {
        String token = signedIn(1);
        UpdateProfileActivity editor = open(R.id.walletHeaderRow, UpdateProfileActivity.class);
        editor.findViewById(R.id.iv_right_arrow).performClick();
        type(editor, R.id.et_nickname, "not valid!");
        editor.findViewById(R.id.layout_avatar).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, editor.findViewById(R.id.iv_right_arrow).getVisibility());
        assertNull(ProfileEndpoints.profileOf(token).get("userName"));
    }

    // "All" and "none" exclude the single options; ticking all four options becomes "all", and
    // unticking the last one becomes "none".
    @Test
    public void notificationChoicesStayConsistent() {
        signedIn(1);
        NotificationSettingActivity settings = open(R.id.languageRow, NotificationSettingActivity.class);
        int[] options = {R.id.option1_layout, R.id.option2_layout, R.id.option3_layout, R.id.option4_layout};
        for (int option : options) {
            settings.findViewById(option).performClick();
        }
        assertTrue(((CheckedTextView) settings.findViewById(R.id.check_1)).isChecked());
        assertFalse(((CheckedTextView) settings.findViewById(R.id.check_2)).isChecked());
        settings.findViewById(R.id.option1_layout).performClick();
        settings.findViewById(R.id.option1_layout).performClick();
        assertTrue(((CheckedTextView) settings.findViewById(R.id.check_box6)).isChecked());
        assertFalse(((CheckedTextView) settings.findViewById(R.id.check_1)).isChecked());
    }

    // A wrong passcode shows the error and clears the boxes; the fifth wrong one clears the
    // account and opens the account screen.
    @Test
    public void wrongPasscodes() {
        signedIn(1);
        walletWithPasscode(PIN);
        ChangePassCodeActivity current = open(R.id.hardwareWalletRow, ChangePassCodeActivity.class);
        for (int attempt = 1; attempt <= 5; attempt++) {
            typeBoxes(current.findViewById(R.id.pinview), "000000");
            if (attempt < 5) {
                assertEquals(View.VISIBLE, current.findViewById(R.id.tv_passcode_incorrect).getVisibility());
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
                assertEquals(View.GONE, current.findViewById(R.id.tv_passcode_incorrect).getVisibility());
            }
        }
        assertOpens(next(current), CreateAccountActivity.class);
        assertNull(FusionApplication.getInstance().getUserInfoModel());
    }

    // The authenticator code is checked against the secret the secret screen showed: a wrong one
    // is refused, the one the authenticator app shows now turns the authenticator on. (The code
    // screen is built with the intent the PIN screen builds for it.)
    @Test
    public void authenticatorCodeIsChecked() {
        String token = signedIn(1);
        AuthenticationActivity menu = open(R.id.otpRow, AuthenticationActivity.class);
        menu.findViewById(R.id.switch_google_row).performClick();
        SwitchGoogleAuthActivity secretScreen = follow(menu, SwitchGoogleAuthActivity.class);
        TextView secret = secretScreen.findViewById(R.id.tv_secret);
        await(() -> secret.getText().length() == 16);

        Bundle bundle = new Bundle();
        bundle.putInt(AppStringDecoder.decode(-22103924294861L), 1);
        Intent intent = new Intent().putExtras(bundle).putExtra("intent_bundle", bundle);
        intent.setClass(FusionApplication.getInstance(), ConfirmAuthCodeActivity.class);
        ConfirmAuthCodeActivity code = open(ConfirmAuthCodeActivity.class, intent);
        VerificationCodeInput input = code.findViewById(R.id.codeInput);
        String now = ProfileEndpoints.totp(secret.getText().toString(), System.currentTimeMillis());
        String wrong = (now.charAt(0) == '9' ? "0" : String.valueOf(now.charAt(0) - '0' + 1)) + now.substring(1);
        input.setTextVerification(wrong);
        await(() -> code.findViewById(R.id.progressLayout).getVisibility() == View.VISIBLE);
        assertEquals(0, user().getIsGoogleAuth());

        input.setTextVerification(ProfileEndpoints.totp(secret.getText().toString(), System.currentTimeMillis()));
        follow(code, AuthResultActivity.class);
        assertEquals(1, user().getIsGoogleAuth());
        assertEquals(1, ProfileEndpoints.profileOf(token).get("isGoogleAuth"));
    }

    // Without the agreement ticked, the account-type gate opens nothing and the deletion sheet
    // sends nothing.
    @Test
    public void agreementsGateTheNextStep() throws Exception {
        String token = signedIn(2);
        AccountNativeActivity phrase = open(R.id.accountNativeRow, AccountNativeActivity.class);
        phrase.findViewById(R.id.change_account).performClick();
        AccountTypeConfirmActivity agree = follow(phrase, AccountTypeConfirmActivity.class);
        agree.findViewById(R.id.confirm_button).performClick();
        assertNull(shadowOf(agree).peekNextStartedActivity());

        profileTab().findViewById(R.id.langText).performClick();
        PopupWindow sheet = shadowOf(FusionApplication.getInstance()).getLatestPopupWindow();
        sheet.getContentView().findViewById(R.id.bottom_layout).performClick();
        assertTrue(sheet.isShowing());
        assertNotNull(backend().getState().sessionOf(token));
    }

    // Jobs 82-84: nothing starts the Transak page, the favorites list or the friends list, and no
    // code shows where they belong; started, the page loads its (hidden) address and the friends
    // list shows its empty state.
    @Test
    public void screensThatNothingStarts() {
        signedIn(1);
        TransakWebActivity transak = Robolectric.buildActivity(TransakWebActivity.class).setup().get();
        assertEquals(AppStringDecoder.decode(-160122698351821L),
                shadowOf((WebView) transak.findViewById(R.id.transak_web_view)).getLastLoadedUrl());
        FriendActivity friends = Robolectric.buildActivity(FriendActivity.class).setup().get();
        await(() -> friends.findViewById(R.id.recycler_view_friend).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, friends.findViewById(R.id.empty_friend_layout).getVisibility());
    }

    // An account with no addresses shows the empty state instead of the list.
    @Test
    public void noAddressesShowsTheEmptyState() {
        signedIn(1);
        MultiAddressActivity list = open(R.id.multiAddressRow, MultiAddressActivity.class);
        await(() -> list.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.findViewById(R.id.list_view_address).getVisibility());
    }
}
