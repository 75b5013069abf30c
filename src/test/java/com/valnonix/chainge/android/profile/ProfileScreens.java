package com.valnonix.chainge.android.profile;

import static com.valnonix.chainge.android.Screens.follow;
import static com.valnonix.chainge.android.Screens.host;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Button;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.Screens;
import com.valnonix.chainge.android.entity.UserInfo;
import com.valnonix.chainge.android.entity.UserInfoModel;

import app.trade.ProfileFragment;

/** The Profile tab and the account that the profile tests share. */
final class ProfileScreens {

    private ProfileScreens() {
    }

    static final String PIN = "135790";

    /** A signed-in device of the given account type; returns its header token. */
    static String signedIn(int type) {
        String token = Screens.signedIn();
        UserInfo user = new UserInfo();
        user.setUserName("carol");
        UserInfoModel model = new UserInfoModel();
        model.setType(type);
        model.setUserInfo(user);
        FusionApplication.getInstance().setUserInfoModel(model);
        return token;
    }

    static UserInfo user() {
        return FusionApplication.getInstance().getUserInfoModel().getUserInfo();
    }

    /** The Profile tab, hosted as MainActivity hosts it (switchFragment into its page container). */
    static Screens.Host profileTab() {
        return host(new ProfileFragment(), null);
    }

    /** Taps the Profile tab's row and opens the screen it starts. */
    static <T extends Activity> T open(int row, Class<T> expected) {
        Screens.Host tab = profileTab();
        tab.findViewById(row).performClick();
        return follow(tab, expected);
    }

    /** Presses the keypad's buttons whose text is each digit of the code. */
    static void press(Activity activity, int[] keys, String code) {
        for (char c : code.toCharArray()) {
            for (int key : keys) {
                Button button = activity.findViewById(key);
                if (button.getText().toString().equals(String.valueOf(c))) {
                    button.performClick();
                    break;
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
