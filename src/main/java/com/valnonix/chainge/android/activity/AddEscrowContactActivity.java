/*
 * Lets the user find another user by phone or email search or by scanning a QR code, then passes
 * the chosen user's id, nickname and image URL on to EscrowConfirmActivity. Typed searches go
 * through handleSearchInput to searchFriend, and scanner results go through onActivityResult and
 * handleScanResult to addFriendByQrCode. Each network call follows one pattern: show the loading
 * dialog, build a parameter map, attach a callback helper that holds this activity to an
 * ApiSubscriber, then run the request on the io scheduler and deliver it on the main thread. The
 * confirm button reads the shared userInfo field, so it does nothing until a user has been set
 * there.
 */
package com.valnonix.chainge.android.activity;

import strings.AppStringDecoder;

import app.adapter.FriendListAdapter;
import com.valnonix.chainge.android.api.ApiService;
import app.popup.DividerDecoration;
import app.callback2.ApiSubscriber;
import app.util.JsonUtils;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.DataModel;
import com.valnonix.chainge.android.entity.InboxModel;
import com.valnonix.chainge.android.entity.UserInfo;
import com.valnonix.chainge.android.view.ClearEditText;

import java.util.HashMap;
import java.util.Map;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import app.callback2.ApiClient;
import app.util.AppUtils;

public class AddEscrowContactActivity extends FusionBaseActivity implements View.OnClickListener {

    private ClearEditText searchEditText;
    /**
     * Selected user read by the confirm click; while null, confirm is ignored.
     */
    UserInfo userInfo;
    private RecyclerView recyclerView;
    private LinearLayout backLayout;
    private RelativeLayout confirmLayout;
    LinearLayout headerLayout;
    LinearLayout hintLayout;
    FriendListAdapter friendListAdapter;
    LinearLayout searchResultLayout;
    LinearLayout emptyHintLayout;
    LinearLayout emptyLayout;
    ImageView scanIcon;
    private ImageView clearIcon;

    private ImageView searchIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_escrow_contact);
    }

    @Override
    public void initData(Bundle bundle) {

    }

    /**
     * Every view field is assigned here, and onRestoreState registers listeners on those fields,
     * so this must run before onRestoreState or those calls throw NullPointerException.
     */
    @Override
    public void onCreate2(Bundle bundle) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.colorAppBg, true);
        backLayout = findViewById(R.id.layout_back);
        headerLayout = findViewById(R.id.layout_header);
        scanIcon = findViewById(R.id.icon_scan);
        searchEditText = findViewById(R.id.et_search);
        clearIcon = findViewById(R.id.icon_clear);
        emptyHintLayout = findViewById(R.id.layout_empty);
        searchIcon = findViewById(R.id.icon_search);
        hintLayout = findViewById(R.id.layout_hint);
        searchResultLayout = findViewById(R.id.layout_search_result);
        recyclerView = findViewById(R.id.rv_chat_list);
        emptyLayout = findViewById(R.id.layout_list_empty);
        confirmLayout = findViewById(R.id.layout_confirm);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Auto-measure together with disabled nested scrolling at the next steps lets the list
        // size itself to its items inside the parent layout instead of scrolling on its own.
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new DividerDecoration(this, 0, 2, ContextCompat.getColor(this, R.color.colorDivider)));
        friendListAdapter = new FriendListAdapter(this);
        recyclerView.setAdapter(friendListAdapter);
    }

    @Override
    public void onRestoreState(Bundle bundle) {
        backLayout.setOnClickListener(this);
        scanIcon.setOnClickListener(this);
        clearIcon.setOnClickListener(this);
        searchIcon.setOnClickListener(this);
        confirmLayout.setOnClickListener(this);
        searchEditText.setOnEditorActionListener(this::onSearchEditorAction);
        friendListAdapter.setListener(new AddEscrowContactUserListener(this));
        searchEditText.addTextChangedListener(new AddEscrowContactTextWatcher(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result of the scanner started in openScanner()
        if (requestCode == 108) {
            // A cancelled scan or a result with no intent is ignored without any message.
            if (resultCode == RESULT_OK && data != null) {
                String resultValue = data.getStringExtra(AppStringDecoder.decode(-20149714175181L));
                JsonUtils.parseJsonObject(AppStringDecoder.decode(-20201253782733L) + resultValue);
                if (!TextUtils.isEmpty(resultValue)) {
                    // Values without the expected prefix are dropped; for accepted ones, as many
                    // leading characters as the length of the decoded string are cut off before
                    // the rest goes to handleScanResult.
                    if (resultValue.startsWith(AppStringDecoder.decode(-20261383324877L))) {
                        resultValue = resultValue.substring(AppStringDecoder.decode(-20407412212941L).length());
                        JsonUtils.parseJsonObject(AppStringDecoder.decode(-20553441101005L) + resultValue);
                        handleScanResult(resultValue);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.layout_back) {
            finish();
        } else if (viewId == R.id.icon_clear) {
            searchEditText.setText("");
        } else if ((viewId == R.id.icon_scan) || (viewId == R.id.icon_search)) {
            // When this returns false the click ends here and the scanner is not opened; 33 is the
            // request code passed along with the permission.
            boolean isPermission = AppUtils.requestPermissions(this, 33, AppStringDecoder.decode(-19745987249357L));
            if (!isPermission) {
                return;
            }
            openScanner();
        } else if (viewId == R.id.layout_confirm) {
            if (userInfo != null) {
                String remoteUserId = userInfo.getUuid();
                String headImgUrl = userInfo.getImageUrl();
                String nickname = userInfo.getUserName();
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString(AppStringDecoder.decode(-68614125143245L), remoteUserId);
                bundle.putString(AppStringDecoder.decode(-68682844619981L), nickname);
                bundle.putString(AppStringDecoder.decode(-68751564096717L), headImgUrl);
                intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
                // The bundle carrying id, nickname and image URL goes to EscrowConfirmActivity;
                // finishing afterwards takes this screen off the back stack, so going back from
                // the confirm screen skips it.
                openActivityWithBundle(EscrowConfirmActivity.class, bundle);
                finish();
            }
        }
    }

    /**
     * Request code 108 is what onActivityResult checks to recognise this result.
     */
    private void openScanner() {
        openActivityForResult(ScanActivity.class, 108);
    }

    /**
     * Empty input shows only the empty-hint layout and hides the result, hint and list-empty
     * layouts without any network call; any other text is sent to searchFriend as is.
     */
    final void handleSearchInput(String input) {
        if (TextUtils.isEmpty(input)) {
            emptyHintLayout.setVisibility(View.VISIBLE);
            searchResultLayout.setVisibility(View.GONE);
            hintLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            searchFriend(input);
        }
    }

    /**
     * Only the keyboard's search action is consumed, running the search and hiding the keyboard;
     * returning false for other actions leaves them to the default handling.
     */
    private boolean onSearchEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String result = searchEditText.getText().toString();
            handleSearchInput(result);
            hideSoftKeyboard();
            return true;
        }
        return false;
    }

    /**
     * Sends the text taken from the QR code; the reply is parsed as InboxModel and passed to
     * AddEscrowContactInboxCallback.
     */
    private void addFriendByQrCode(String qrText) {
        showLoadingDialogDefault(this);
        Map<String, Object> params = new HashMap<>();
        params.put(AppStringDecoder.decode(-20725239792845L), qrText);

        ApiSubscriber apiSubscriber = new ApiSubscriber(this);
        apiSubscriber.setCallback(new AddEscrowContactInboxCallback(this));
        apiSubscriber.setType(InboxModel.class);

        // Subscribing on io keeps the request off the main thread, and observing on the main
        // thread lets the callback update views directly.
        ApiClient.getInstance(this).create(ApiService.class).addUserFriendByQrCode(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiSubscriber);
    }

    /**
     * Sends the given user id; the reply is parsed as a String and passed to
     * AddEscrowContactStringCallback.
     */
    final void addFriend(String friendUserId) {
        showLoadingDialogDefault(this);
        Map<String, Object> params = new HashMap<>();
        params.put(AppStringDecoder.decode(-20677995152589L), friendUserId);

        ApiSubscriber apiSubscriber = new ApiSubscriber(this);
        apiSubscriber.setCallback(new AddEscrowContactStringCallback(this));
        apiSubscriber.setType(String.class);

        ApiClient.getInstance(this).create(ApiService.class).addUserFriend(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiSubscriber);
    }

    /**
     * Splits on a decoded separator, which String.split treats as a regular expression. At least
     * two parts are needed: part 0 is the type and part 1 the value, and any later parts are
     * ignored. For example "t<sep>v<sep>x" gives type "t" and value "v". Only the one matching
     * type leads to addFriendByQrCode.
     */
    private void handleScanResult(String resultStr) {
        if (TextUtils.isEmpty(resultStr)) {
            return;
        }
        String[] result = resultStr.split(AppStringDecoder.decode(-20609275675853L));
        if (result != null && (result.length >= 2)) {
            String type = result[0];
            String value = result[1];
            if (type.equals(AppStringDecoder.decode(-20622160577741L))) {
                addFriendByQrCode(value);
            }
        }
    }

    /**
     * The search text goes into a String-valued map under one key; the reply is parsed as
     * DataModel and handled by AddEscrowContactSearchCallback.
     */
    private void searchFriend(String phoneOrEmail) {
        showLoadingDialogDefault(this);
        Map<String, String> params = new HashMap<>();
        params.put(AppStringDecoder.decode(-20643635414221L), phoneOrEmail);

        ApiSubscriber apiSubscriber = new ApiSubscriber(this);
        apiSubscriber.setCallback(new AddEscrowContactSearchCallback(this));
        apiSubscriber.setType(DataModel.class);

        ApiClient.getInstance(this).create(ApiService.class).searchUserFriend(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiSubscriber);
    }
}
