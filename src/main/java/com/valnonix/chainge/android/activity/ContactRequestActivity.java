/*
 * Shows one incoming contact request and lets the user accept or reject it. The layout is set in
 * onCreate. Views and the payment popup are bound in onCreate2, listeners and the popup callback
 * are attached in onRestoreState, and initData reads the request from the intent extras and
 * fetches the requester's profile. Accept and reject each post the request id to the API on the io
 * scheduler and hand the result to a callback on the main thread.
 */
package com.valnonix.chainge.android.activity;

import android.app.Activity;
import android.me.com.appbase.BaseApplication;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.callback2.ApiSubscriber;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.InboxModel;
import com.valnonix.chainge.android.entity.UserInfo;
import strings.AppStringDecoder;
import rx.schedulers.Schedulers;
import com.valnonix.chainge.android.api.ApiService;
import app.popup.PaymentRequestPopup;
import rx.android.schedulers.AndroidSchedulers;
import app.util.AppUtils;
import app.util.ImageLoadUtils;

import java.util.HashMap;
import java.util.Map;
import app.callback2.ApiClient;

public class ContactRequestActivity extends FusionBaseActivity implements View.OnClickListener {


    private LinearLayout backLayout;
    private ImageView avatarView;
    private RelativeLayout acceptLayout, rejectLayout;
    private PaymentRequestPopup requestDialog;
    TextView statusText;
    private String avatarUrl, nickName;
    /**
     * Both fields start at -1 so that, with no intent extras, requestStatus matches no state that
     * shows the buttons. In that case requestId stays -1 and is still sent to loadUserInfo.
     */
    private int requestId = -1, requestStatus = -1;


    /**
     * Creates the popup only if it is missing, anchors it to backLayout, then fills in the avatar,
     * nickname and request text. Only the instance built in onCreate2 gets the goToMain callback
     * from onRestoreState.
     */
    final void showRequestDialog(String avatar,  String nick, String request) {
        if (requestDialog == null)
            requestDialog = new PaymentRequestPopup(this);
        requestDialog.show(backLayout);
        requestDialog.setUserInfo(avatar, nick, request);
    }

    private void rejectFriend(int friendId) {
        // Shows a loading dialog before the call. The String response goes to MainNavigateCallback
        // on the main thread.
        showLoadingDialogDefault(this);
        Map<String, Object> params = new HashMap<>();
        params.put(AppStringDecoder.decode(-46052661937357L), friendId);
        ApiSubscriber<String> subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new MainNavigateCallback(this));
        subscriber.setType(String.class);
        ApiClient.getInstance(this).create(ApiService.class).rejectUserFriend(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    private void goToMain() {
        // Finishes the running MainActivity, found in the app-wide registry by its simple class
        // name, so that only the fresh instance opened with the boolean flag set to true remains.
        // It then closes this screen.
        Activity main = BaseApplication.activities.get(MainActivity.class.getSimpleName());
        if (main != null) main.finish();
        Bundle bundle = new Bundle();
        bundle.putBoolean(AppStringDecoder.decode(-95728253682893L), true);
        openActivityWithBundle(MainActivity.class, bundle);
        finish();
    }

    /**
     * Fetches the profile for the given id without showing a loading dialog.
     * ContactUserNameCallback receives the UserInfo on the main thread.
     */
    private void loadUserInfo(int id) {
        Map<String, Object> params = new HashMap<>();
        params.put(AppStringDecoder.decode(-46087021675725L), id);
        ApiSubscriber<UserInfo> subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new ContactUserNameCallback(this));
        subscriber.setType(UserInfo.class);
        ApiClient.getInstance(this).create(ApiService.class).getUserInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Uses the same request shape as rejectFriend, but the response is parsed as InboxModel and
     * handled by InboxCallback.
     */
    private void acceptFriend(int friendId) {
        showLoadingDialogDefault(this);
        Map<String, Object> params = new HashMap<>();
        params.put(AppStringDecoder.decode(-46018302198989L), friendId);
        ApiSubscriber<InboxModel> subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new InboxCallback(this));
        subscriber.setType(InboxModel.class);
        ApiClient.getInstance(this).create(ApiService.class).acceptUserFriend(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }



    @Override
    public void onCreate2(Bundle bundle) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.gray_bg, true);
        backLayout = findViewById(R.id.backLayout);
        avatarView = findViewById(R.id.avatar_view);
        statusText = findViewById(R.id.statusText);
        rejectLayout = findViewById(R.id.rejectLayout);
        acceptLayout = findViewById(R.id.acceptLayout);
        // The popup is created eagerly here because onRestoreState attaches its callback and would
        // throw on a null field.
        requestDialog = new PaymentRequestPopup(this);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        // Relies on the views bound in onCreate2; running this before them would dereference null
        // fields.
        backLayout.setOnClickListener(this);
        rejectLayout.setOnClickListener(this);
        acceptLayout.setOnClickListener(this);
        requestDialog.setCallback(this::goToMain);
    }

    @Override
    public void onLayoutReady() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntentBundle();
        if (bundle != null) {
            // Bundle.getInt without a default yields 0 when the key is absent. The status read
            // below falls back to -1 instead.
            requestId = bundle.getInt(AppStringDecoder.decode(-45803553834189L));
            requestStatus = bundle.getInt(AppStringDecoder.decode(-45867978343629L), -1);
            nickName = bundle.getString(AppStringDecoder.decode(-45906633049293L));
            avatarUrl = bundle.getString(AppStringDecoder.decode(-45971057558733L));
        }
        ImageLoadUtils.loadImageSmall(this, avatarUrl, avatarView, R.drawable.img_avatar_small);
        // Both buttons show only for status 0. For example, status 1 or the default -1 hides
        // accept and reject, leaving only back.
        rejectLayout.setVisibility(requestStatus == 0 ? View.VISIBLE : View.GONE);
        acceptLayout.setVisibility(requestStatus != 0 ? View.GONE : View.VISIBLE);
        loadUserInfo(requestId);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_contact);
    }

    @Override
    public void onClick(View v) {
        // Accept and reject both act on requestId, which is -1 if no extras arrived.
        if (v == backLayout)finish();
        else if (v == acceptLayout) {
            acceptFriend(requestId);
        }
        else if (v == rejectLayout)
            rejectFriend(requestId);
    }
}
