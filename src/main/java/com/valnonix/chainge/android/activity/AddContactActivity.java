/*
 * Lets the user add contacts in two ways: by typing a name tag and sending it with the keyboard's
 * search action, which queries the server and fills a list through UserAdapter, or by scanning a
 * code. The scan path runs from the scan icons through a permission check to ScanActivity.
 * onActivityResult strips a fixed prefix from the returned text, and handleScanResult splits the
 * rest into a kind and a user id before addFriendByQrCode posts it. Each server call shows a
 * loading dialog, runs on the IO scheduler and delivers its result on the main thread to a helper
 * callback. onCreate2 must run before onRestoreState, since onRestoreState attaches listeners to
 * the views onCreate2 finds.
 */
package com.valnonix.chainge.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.UserAdapter;
import com.valnonix.chainge.android.api.ApiService;
import app.callback2.ApiSubscriber;
import app.popup.PaymentRequestPopup;
import strings.AppStringDecoder;
import app.util.AppUtils;
import app.util.JsonUtils;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.DataModel;
import com.valnonix.chainge.android.entity.InboxModel;
import com.valnonix.chainge.android.view.ClearEditText;

import java.util.HashMap;
import java.util.Map;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import app.callback2.ApiClient;

public class AddContactActivity extends FusionBaseActivity implements View.OnClickListener {

    private LinearLayout backLayout;
    LinearLayout captchaButton, hintLayout, emptyLayout;
    ImageView pinDot2;

    private ClearEditText searchEditText;

    private ImageView scanIcon, scanIconAlt;
    private RecyclerView recyclerView;

    LinearLayout searchResultLayout;
    UserAdapter userAdapter;
    /**
     * Created on first use by showUserPopup and then reused, so each show overwrites its user
     * info.
     */
    private PaymentRequestPopup paymentRequestPopup;

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 108 is the request code openScan passes to ScanActivity; any other request code, or a
        // result other than RESULT_OK, is ignored.
        if(requestCode == 108 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String result = data.getStringExtra(AppStringDecoder.decode(-144106765305037L));
                JsonUtils.parseJsonObject(AppStringDecoder.decode(-19174756598989L) + result);
                if (!TextUtils.isEmpty(result)) {
                    // Only results that start with the decoded prefix are handled; the prefix is
                    // cut off and only the remainder goes on to handleScanResult.
                    if (result.startsWith(AppStringDecoder.decode(-106109189637325L))) {
                        String uid = result.substring(AppStringDecoder.decode(-106109189637325L).length());
                        JsonUtils.parseJsonObject(AppStringDecoder.decode(-19526943917261L) + uid);
                        handleScanResult(uid);
                    }
                }
            }
        }
    }

    /**
     * Splits the stripped scan text on the decoded separator, which String.split reads as a
     * regular expression. Text with no separator gives one token and is dropped. Text that gives
     * three tokens still uses only the first two: the first is checked against the decoded kind
     * and the second is sent as the user id.
     */
    private void handleScanResult(String result) {
        if (!TextUtils.isEmpty(result)) {
            String[] resultArr = result.split(AppStringDecoder.decode(-96557182371021L));
            if (resultArr != null && resultArr.length >= 2) {
                if (resultArr[0].equals(AppStringDecoder.decode(-96570067272909L))) {
                    // Adds user as friend
                    String uid = resultArr[1];
                    addFriendByQrCode(uid);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_contact_2);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();


        AppUtils.setStatusBarColor(this, R.color.primary_grey_ef, true);
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
        captchaButton = (LinearLayout) findViewById(R.id.valid_layout);
        pinDot2 = (ImageView) findViewById(R.id.pin_dot_2);


        searchEditText = (ClearEditText) findViewById(R.id.search_edit);
        scanIcon = (ImageView) findViewById(R.id.scan_icon);
        emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
        scanIconAlt = (ImageView) findViewById(R.id.scan_icon_alt);

        hintLayout = (LinearLayout) findViewById(R.id.hint_layout);

        searchResultLayout = (LinearLayout) findViewById(R.id.search_result_layout);

        recyclerView = (RecyclerView) findViewById(R.id.search_result_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(linearLayoutManager);


        recyclerView.setHasFixedSize(true);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // With nested scrolling off, the list does not pass its scrolls to an enclosing
        // nested-scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        userAdapter = new UserAdapter(this);
        recyclerView.setAdapter(userAdapter);

    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        backLayout.setOnClickListener(this);
        pinDot2.setOnClickListener(this);
        scanIcon.setOnClickListener(this);
        scanIconAlt.setOnClickListener(this);

        // The lambda forwards to onEditorAction, which reacts only to the keyboard's search
        // action.
        searchEditText.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));

        // AddContactCallback handles clicks on result rows and AddContactTextWatcher handles text
        // edits; both receive this activity.
        userAdapter.setListener(new AddContactCallback(this));

        searchEditText.addTextChangedListener(new AddContactTextWatcher(this));
    }

    /**
     * Returning true consumes the search action; any other action returns false, so the editor
     * keeps its default handling.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            handleSearchInput(searchEditText.getText().toString());
            hideKeyboard();

            return true;
        }
        return false;
    }

    /**
     * An empty tag sends no request and shows only the empty view, hiding both the result list and
     * the hint.
     */
    private void handleSearchInput(String nameTag) {
        if (TextUtils.isEmpty(nameTag)) {
            emptyLayout.setVisibility(View.VISIBLE);
            searchResultLayout.setVisibility(View.GONE);
            hintLayout.setVisibility(View.GONE);
        } else {
            searchUser(nameTag);
        }
    }

    @Override
    public void onClick(View view) {
        // The scanner opens only if AppUtils.requestPermissions returns true for the decoded
        // permission, with 33 as the request code; on false the click ends here.
        if (view == backLayout) {
            finish();
        } else if (view == scanIcon || view == scanIconAlt) {
            String permission = AppStringDecoder.decode(-19011547841741L);
            if (!AppUtils.requestPermissions(this, 33, permission)) {
                return;
            }
            openScan();
        }
    }

    private void openScan() {
        openActivityForResult(ScanActivity.class, 108);
    }

    /**
     * Shows a loading dialog, posts the tag under a decoded key and hands the DataModel reply to
     * AddContactSearchCallback. subscribeOn keeps the network work off the main thread, and
     * observeOn returns the result to it so views can be updated.
     */
    private void searchUser(String nameTag) {
        showLoadingDialogDefault(this);
        Map<String, String> params = new HashMap<>();
        params.put(AppStringDecoder.decode(-19617138230477L), nameTag);
        ApiSubscriber subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new AddContactSearchCallback(this));
        subscriber.setType(DataModel.class);

        ApiClient.getInstance(this).create(ApiService.class).searchUserFriend(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Sends a friend request carrying only userId; name and avatar are not sent but go, with the
     * id, to AddContactStringCallback, which receives the String reply.
     */
    final void addFriend(String userId, String name, String avatar) {
        showLoadingDialogDefault(this);
        Map<String, Object> params = new HashMap<>();
        params.put(AppStringDecoder.decode(-19651497968845L), userId);
        ApiSubscriber subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new AddContactStringCallback(this, userId, name, avatar));
        subscriber.setType(String.class);

        ApiClient.getInstance(this).create(ApiService.class).addUserFriend(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * The popup is anchored to backLayout and reused across calls, and setUserInfo refreshes its
     * contents each time.
     */
    final void showUserPopup(String userId, String name, String avatar) {
        if(paymentRequestPopup == null){
            paymentRequestPopup = new PaymentRequestPopup(this);
        }
        paymentRequestPopup.setUserInfo(userId, name, avatar);
        paymentRequestPopup.show(backLayout);
    }

    /**
     * Called only from handleScanResult, with the id taken from a scanned code; the InboxModel
     * reply goes to AddContactInboxCallback.
     */
    private void addFriendByQrCode(String uid) {
        showLoadingDialogDefault(this);
        Map<String, Object> params = new HashMap<>();
        params.put(AppStringDecoder.decode(-19698742609101L), uid);
        ApiSubscriber subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new AddContactInboxCallback(this));
        subscriber.setType(InboxModel.class);

        ApiClient.getInstance(this).create(ApiService.class).addUserFriendByQrCode(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

}
