/*
 * Runs a share screen with two tabs. One tab lists the user's friends, fetched from the friend API
 * and narrowed by a search box. The other lists social share icons built from resource arrays.
 * initData reads the request symbol, title and amount from the intent bundle, starts the friend
 * fetch and fills the social rows. The friend-list, contact-click, search and amount callbacks are
 * separate objects built with this activity. The non-private members contacts, filterContacts,
 * setSearchState and sendRequestMoney are left reachable from them.
 */
package com.valnonix.chainge.android.activity;

import app.popup.DividerDecoration;
import app.adapter.ContactAliasAdapter;
import app.util.JsonUtils;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import strings.AppStringDecoder;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.ContactModel;
import com.valnonix.chainge.android.entity.DataModel;
import com.valnonix.chainge.android.entity.SocialModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import app.callback2.ApiClient;
import com.valnonix.chainge.android.api.ApiService;
import app.callback2.ApiSubscriber;
import app.util.AppUtils;

public class ShareActivity extends FusionBaseActivity implements View.OnClickListener {

    /**
     * Intent extras; only three of its keys are read, in initData.
     */
    private Bundle arguments;
    String title, content, imageUrl, link;
    String requestAmount, requestSymbol;
    private LinearLayout backButton;
    private RelativeLayout inviteRow;
    private CheckedTextView contactsTab, socialTab;
    private LinearLayout socialTabLayout;
    private ImageView clearButton;
    private LinearLayout emptyLayout;
    private EditText searchInput;
    private RecyclerView recyclerView;
    private LinearLayout contactsLayout;
    ContactAliasAdapter contactAdapter;
    /**
     * Full friend list. It is never assigned in this class, so filterContacts and onClick treat
     * null as "not loaded yet".
     */
    List<ContactModel> contacts;
    /**
     * Search results. The list is created once and then cleared and refilled on each keystroke, so
     * the adapter keeps receiving the same instance.
     */
    private List<ContactModel> filteredContacts;
    private ScrollView socialScroll;
    private LinearLayout socialLayout;
    private List<SocialModel> socialModels;
    private String userId;
    private LinearLayout shareButton;

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        // Any progress indicator is dismissed before the views are bound.
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.white, true);

        backButton = findViewById(R.id.backButton);
        inviteRow = findViewById(R.id.backLayout);
        contactsTab = findViewById(R.id.contactsTab);
        socialTab = findViewById(R.id.socialTab);
        socialTabLayout = findViewById(R.id.socialTabLayout);
        clearButton = findViewById(R.id.clearButton);
        emptyLayout = findViewById(R.id.emptyLayout);
        searchInput = findViewById(R.id.searchInput);
        recyclerView = findViewById(R.id.recyclerView);
        contactsLayout = findViewById(R.id.contactsLayout);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Auto-measure plus disabled nested scrolling let the list size to its content inside its
        // parent layout instead of scrolling by itself.
        linearLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new DividerDecoration(this, 0, 2,
                ContextCompat.getColor(this, R.color.color_ebebeb)));
        contactAdapter = new ContactAliasAdapter(this);
        recyclerView.setAdapter(contactAdapter);

        socialScroll = findViewById(R.id.socialScroll);
        socialLayout = findViewById(R.id.socialLayout);

        shareButton = findViewById(R.id.shareButton);
    }

    @Override
    public void onRestoreState(Bundle outState) {
        // Relies on the views found in onCreate2; if called before them, every listener here would
        // hit a null field.
        backButton.setOnClickListener(this);
        inviteRow.setOnClickListener(this);
        contactsTab.setOnClickListener(this);
        socialTab.setOnClickListener(this);
        shareButton.setOnClickListener(this);

        contactAdapter.setListener(new ShareContactCallback(this));
        searchInput.addTextChangedListener(new ContactSearchWatcher(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        arguments = getIntentBundle();
        requestSymbol = arguments.getString(AppStringDecoder.decode(-152215663559885L));
        title = arguments.getString(AppStringDecoder.decode(-152267203167437L));
        requestAmount = arguments.getString(AppStringDecoder.decode(-152335922644173L));
        // The friend fetch is asynchronous, so contacts may still be null when the user first
        // types or switches tabs.
        loadFriends();
        fillSocialIcons(this, buildSocialList(), socialLayout);
    }

    /**
     * Walks the icon array and pairs each icon with the name at the same index, numbering ids from
     * 1. For example, with three icons the ids are 1, 2 and 3. The name array must be at least as
     * long as the icon array, or the loop throws an index error.
     */
    private List<SocialModel> buildSocialList() {
        socialModels = new ArrayList<>();
        String[] socialNames = getResources().getStringArray(R.array.social_share);
        TypedArray socialIcons = getResources().obtainTypedArray(R.array.social_icon);
        for (int i = 0; i < socialIcons.length(); i++) {
            SocialModel socialModel = new SocialModel();
            socialModel.setSocialId(i + 1);
            // A missing icon entry yields -1 instead of a resource id.
            socialModel.setSocialImgResource(socialIcons.getResourceId(i, -1));
            socialModel.setSocialName(socialNames[i]);
            socialModels.add(socialModel);
        }
        // The TypedArray must be recycled once read and not touched afterwards.
        socialIcons.recycle();
        return socialModels;
    }

    private void loadFriends() {
        // The request is sent with an empty parameter map.
        HashMap<String, Object> params = new HashMap<>();
        ApiSubscriber subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new ShareFriendListCallback(this));
        subscriber.setType(DataModel.class);
        ApiClient.getInstance(this).create(ApiService.class).getAcceptUserFriend(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * An empty keyword restores the full list and the idle search styling. Otherwise it does a
     * case-insensitive substring match on user names, so "an" matches "Dana". The matches are
     * passed to the adapter, and the empty-state layout is shown when nothing matches.
     */
    final void filterContacts(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            emptyLayout.setBackgroundResource(R.drawable.bg_stroke8_c_ebebeb);
            clearButton.setImageResource(R.drawable.ic_search_magnify);
            contactAdapter.setContacts(contacts);
            // The list stays visible even if contacts is null or empty, because no emptiness check
            // is made on this path.
            setSearchState(true, false);
            return;
        }
        if (filteredContacts == null) {
            filteredContacts = new ArrayList<>();
        }
        filteredContacts.clear();
        emptyLayout.setBackgroundResource(R.drawable.bg_stroke8_c_ebebeb_c_1da7ff);
        clearButton.setImageResource(R.drawable.ic_search_clear);
        // A null contacts list is treated as empty, so typing before the fetch returns shows the
        // empty state instead of throwing.
        for (ContactModel contact : contacts != null ? contacts : new ArrayList<ContactModel>()) {
            if (contact.getUserName().toLowerCase().contains(keyword.toLowerCase())) {
                filteredContacts.add(contact);
            }
        }
        setSearchState(true, filteredContacts.size() == 0);
        contactAdapter.setContacts(filteredContacts);
    }

    private void fillSocialIcons(final Context context, final List<SocialModel> socialModels, LinearLayout layout) {
        // Clearing first keeps repeated calls from stacking duplicate rows.
        layout.removeAllViews();
        for (SocialModel social : socialModels) {
            View view = View.inflate(context, R.layout.item_social_icon, null);
            RelativeLayout layoutShare = view.findViewById(R.id.layoutShare);
            ImageView ivSocial = view.findViewById(R.id.ivSocial);
            TextView tvSocial = view.findViewById(R.id.tvSocial);
            ivSocial.setImageResource(social.getSocialImgResource());
            tvSocial.setText(social.getSocialName());
            // Each row's click listener gets its own SocialModel, so the handler knows which
            // network was tapped.
            layoutShare.setOnClickListener(new ShareClickListener(this, social));
            layout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * The isEmpty flag toggles two views in opposite directions. True shows contactsLayout and
     * hides the list; false does the reverse.
     */
    final void setSearchState(boolean enableEdit, boolean isEmpty) {
        searchInput.setEnabled(enableEdit);
        contactsLayout.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Tapping either the back button or the invite row closes the screen.
        if (v == backButton || v == inviteRow) {
            finish();
        } else if (v == contactsTab) {
            // The two tabs behave as a radio pair. Tapping the already checked tab returns early,
            // so the views are not reset again.
            if (contactsTab.isChecked()) {
                return;
            }
            contactsTab.setChecked(true);
            contactsTab.setTextColor(getColor(R.color.color_1da7ff));
            socialTab.setChecked(false);
            socialTab.setTextColor(getColor(R.color.color_333333));
            socialTabLayout.setVisibility(View.VISIBLE);
            socialScroll.setVisibility(View.GONE);
            // Retries the friend fetch when switching back to contacts if no list has arrived yet.
            if (contacts == null) {
                loadFriends();
            }
        } else if (v == socialTab) {
            if (socialTab.isChecked()) {
                return;
            }
            socialTab.setChecked(true);
            socialTab.setTextColor(getColor(R.color.color_1da7ff));
            contactsTab.setChecked(false);
            contactsTab.setTextColor(getColor(R.color.color_333333));
            socialScroll.setVisibility(View.VISIBLE);
            socialTabLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a three-field payload and sends it as one JSON string. The callback receives the
     * amount (the second argument), which the result screen shows.
     */
    final void sendRequestMoney(String userName, String userIconUrl, String userId) {
        // The userId parameter shadows the field of the same name, so the field is not used here.
        Map<String, Object> request = new HashMap<>();
        request.put(AppStringDecoder.decode(-152383167284429L), userId);
        request.put(AppStringDecoder.decode(-152413232055501L), userName);
        request.put(AppStringDecoder.decode(-152460476695757L), userIconUrl);


        ApiSubscriber<String> subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new ShareAmountCallback(this, userIconUrl));
        subscriber.setType(String.class);
        // The map is serialised into a JSON request body, and the reply is parsed as a plain
        // String.
        ApiClient.getInstance(this).create(ApiService.class).sendInboxForRequestMoney(JsonUtils.toJsonRequestBody(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the layout that the findViewById calls in onCreate2 look up.
        setContentView(R.layout.activity_share);
    }

}
