/*
 * Shows the user's accepted contacts in a paged list, filters them locally by user name or alias,
 * and opens detail, add-contact and alias-edit screens. initData starts the first request;
 * loadContacts sends it on an IO thread with a ContactListFriendsCallback, and showContacts merges
 * each returned page into both the adapter and allContacts. The page and sinceId fields are shared
 * paging state: invoke resets them, and onComplete advances page before fetching more. Views are
 * looked up in onCreate2, and listeners are wired in onRestoreState, so onCreate2 must run first.
 */
package app.trade;

import app.util.LogUtils;
import app.util.JsonUtils;

import app.popup.AliasEditPopup;
import app.popup.ContactMenuPopup;
import app.popup.SimpleCallback;
import app.popup.VoidCallback;

import app.adapter.ContactArrayAdapter;

import app.ui.BaseFragment;

import app.callback2.ApiSubscriber;

import app.callback2.ApiClient;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.activity.AddContactActivity;
import com.valnonix.chainge.android.activity.ContactsDetailActivity;
import com.valnonix.chainge.android.common.SwipRefreshListView;
import com.valnonix.chainge.android.entity.ContactModel;
import com.valnonix.chainge.android.entity.DataModel;
import com.valnonix.chainge.android.view.ClearEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import com.valnonix.chainge.android.api.ApiService;
import app.util.AppUtils;
import strings.AppStringDecoder;

public class ContactListFragment extends BaseFragment implements View.OnClickListener, VoidCallback, SimpleCallback, AdapterView.OnItemClickListener {
    ClearEditText searchInput;
    /**
     * One watcher instance is kept so invoke can detach and reattach the same listener around
     * clearing the search box.
     */
    TextWatcher searchWatcher = new ExerciseOptionCallback(this);
    SwipeRefreshLayout swipeRefresh;
    private CheckedTextView pendingTab;
    private CheckedTextView allTab;
    private ImageView addContactButton;
    private ImageView searchIcon;
    private LinearLayout searchBar;
    private LinearLayout emptyView;
    SwipRefreshListView listView;
    private ContactArrayAdapter adapter;
    /** 搜索结果 */
    private List<ContactModel> searchResults;
    /** 全部联系人 */
    private List<ContactModel> allContacts;
    private ContactMenuPopup contactMenu;
    private AliasEditPopup contactDialog;
    /**
     * Counts loaded pages; while it is 1, showContacts replaces the list instead of appending to
     * it.
     */
    private int page = 1;
    /**
     * A value of -1 means no cursor, and loadContacts then leaves sinceId out of the request.
     */
    int sinceId = -1;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Created before the first request because showContacts and filterContacts read it without
        // a null check on the add path.
        allContacts = new ArrayList<>();
        loadContacts(20, sinceId);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        pendingTab = findViewById(R.id.rzTabView);
        allTab = findViewById(R.id.lxTabView);
        addContactButton = findViewById(R.id.image_add);
        searchIcon = findViewById(R.id.search_icon);
        searchInput = findViewById(R.id.search_input);
        emptyView = findViewById(R.id.empty_view);
        searchBar = findViewById(R.id.search_bar);
        swipeRefresh = findViewById(R.id.swipe_refresh_layout);
        listView = findViewById(R.id.list_view);
        adapter = new ContactArrayAdapter(getAttachedActivity());
        listView.setPageSize(10);
        listView.setRefreshable(true);
        listView.setAdapter(adapter);
        listView.setRefreshViewBackgroundResource(R.color.color_F5FDFC);
        // Refresh and load-more gestures are handled by the list view, which reports them to this
        // fragment as listener.
        swipeRefresh.setEnabled(false);

        contactMenu = new ContactMenuPopup(getAttachedActivity());
        contactDialog = new AliasEditPopup(getAttachedActivity());
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        // Every listener target here is assigned in onCreate2, so calling this first would throw a
        // NullPointerException.
        pendingTab.setOnClickListener(this);
        allTab.setOnClickListener(this);
        addContactButton.setOnClickListener(this);
        emptyView.setOnClickListener(this);
        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
        listView.setOnGetMoreListener(this);
        searchInput.addTextChangedListener(searchWatcher);
        // Chain of popups: selecting a row in the adapter opens the menu, choosing in the menu
        // opens the alias dialog, and a change in the dialog closes the menu and reloads.
        adapter.setOnContactSelectedListener(model -> showContactMenu(model));
        contactMenu.setListener(model -> showContactDialog(model));
        contactDialog.setChangeListener(() -> onDialogDismissed());
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contact_list, container, false);
    }

    @Override
    public void clearViewCache() {
    }

    @Override
    public void invoke() {
        // A null layout means the views were never built, so there is nothing to reset.
        if (swipeRefresh == null)
            return;
        // Clearing the text with the watcher detached keeps setText(null) from firing a search on
        // the old list.
        searchInput.removeTextChangedListener(searchWatcher);
        searchInput.setText(null);
        searchInput.addTextChangedListener(searchWatcher);
        // Back to the first page with no cursor, so the next showContacts replaces everything.
        page = 1;
        sinceId = -1;
        loadContacts(20, -1);
    }

    @Override
    public void onClick(View v) {
        if (v == pendingTab) {
            // Re-tapping the already checked tab does nothing, which avoids a duplicate request.
            if (pendingTab.isChecked())
                return;
            pendingTab.setChecked(true);
            pendingTab.setTextColor(getAttachedActivity().getColor(R.color.FD6D55));
            allTab.setChecked(false);
            allTab.setTextColor(getAttachedActivity().getColor(R.color.color_171A1F));
            // page is left as it is, so the result replaces the list only if page is still 1;
            // otherwise it is appended.
            loadContacts(20, sinceId);
        }
        else if (v == allTab) {
            if (allTab.isChecked())
                return;

            allTab.setChecked(true);
            allTab.setTextColor(getAttachedActivity().getColor(R.color.FD6D55));
            pendingTab.setChecked(false);
            pendingTab.setTextColor(getAttachedActivity().getColor(R.color.color_171A1F));
        }
        else if (v == addContactButton) {
            Intent intent = new Intent();
            intent.setClass(getAttachedActivity(), AddContactActivity.class);
            launchActivity(intent);
        }else if (v == emptyView){
            // Tapping the empty view works as a retry: it closes any open menu and reloads from
            // page one.
            onDialogDismissed();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter index is position minus one; a tap at position 1 opens adapter item 0, and
        // position 0 is not a contact row.
        ContactModel contactModel = adapter.getItem(position -1);
        LogUtils.log("UserName==="+contactModel.getUserName());

        // Closes the soft keyboard before leaving, since the search box may still hold focus.
        hideKeyboard(searchInput);
        Intent intent = new Intent();
        Bundle bundle  = new Bundle();
        // Four contact fields go into one Bundle under decoded keys, and that Bundle travels as a
        // single intent extra.
        bundle.putString(AppStringDecoder.decode(-47590260229325L),contactModel.getFriendUuid());
        bundle.putString(AppStringDecoder.decode(-47611735065805L),contactModel.getImageUrl());
        bundle.putString(AppStringDecoder.decode(-47658979706061L),contactModel.getUserName());
        bundle.putString(AppStringDecoder.decode(-47723404215501L),contactModel.getAliasName());
        intent.putExtra(AppStringDecoder.decode(-116996931732685L),bundle);
        intent.setClass(getAttachedActivity(),ContactsDetailActivity.class);
        launchActivity(intent);

    }

    /**
     * An empty keyword restores the full list. Otherwise it keeps contacts whose user name or
     * non-empty alias contains the keyword, ignoring case: "an" matches user "Anna" because "anna"
     * contains "an".
     */
    final void filterContacts(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            searchBar.setBackgroundResource(R.drawable.bg_text_input_contact);
            searchIcon.setImageResource(R.drawable.ic_search);
            adapter.clear();
            adapter.addAll(allContacts);
            // Passing true means there are rows to show, which hides the empty view.
            setEmptyVisible(allContacts != null && allContacts.size() > 0);
        } else {
            // With no contacts loaded, a non-empty keyword returns early and leaves the adapter
            // and search styling unchanged.
            if (allContacts == null || allContacts.size() == 0)
                return;
            if (searchResults == null)
                searchResults = new ArrayList<>();
            searchResults.clear();
            searchBar.setBackgroundResource(R.drawable.bg_text_input_black);
            searchIcon.setImageResource(R.drawable.ic_search_white);
            for (ContactModel contact : allContacts) {
                // The user name must be non-null here; the alias is checked for emptiness before
                // it is lowercased.
                if (contact.getUserName().toLowerCase().contains(keyword.toLowerCase()) ||
                        (!TextUtils.isEmpty(contact.getAliasName()) && contact.getAliasName().toLowerCase().contains(keyword.toLowerCase()))) {
                    searchResults.add(contact);
                }
            }
            setEmptyVisible(searchResults.size() > 0);
            adapter.clear();
            adapter.addAll(searchResults);
        }
    }

    /**
     * pageSize is always sent, and sinceId only when it is not -1. The response is observed on the
     * main thread so the callback can touch views.
     */
    private void loadContacts(int pageSize, int sinceId) {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("pageSize", pageSize);
        if (sinceId != -1) {
            parameters.put("sinceId", sinceId);
        }
        ApiSubscriber<DataModel> subscriber = new ApiSubscriber<>(getAttachedActivity());
        subscriber.setCallback(new ContactListFriendsCallback(this));
        subscriber.setType(DataModel.class);
        ApiClient.getInstance(getAttachedActivity())
                .create(ApiService.class)
                .getAcceptUserFriend(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Merges one page of results; contacts may be null, which is reported as zero loaded items.
     */
    final void showContacts(List<ContactModel> contacts) {
        if (swipeRefresh == null)
            return;
        // Stops any refresh spinner before the list changes.
        swipeRefresh.setRefreshing(false);
        if (page == 1) {
            adapter.clear();
            // allContacts is kept in step with the adapter so an empty search keyword restores the
            // same rows.
            allContacts.clear();
        }
        if (contacts != null) {
            allContacts.addAll(contacts);
            adapter.addAll(contacts);
            // The count tells the list view how many items arrived, which ends its loading state.
            listView.notifyDataLoaded(contacts.size());
        }
        else {
            listView.notifyDataLoaded(0);
        }
    }

    /**
     * true hides the empty view and shows the list; false does the reverse.
     */
    final void setEmptyVisible(boolean visible) {
        emptyView.setVisibility(visible ? View.GONE : View.VISIBLE);
        swipeRefresh.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * A null contact is ignored; the menu is created again if missing and is anchored on the
     * refresh layout.
     */
    private void showContactMenu(ContactModel contact) {
        if (contact != null) {
            if (contactMenu == null)
                contactMenu = new ContactMenuPopup(getAttachedActivity());
            contactMenu.setContact(contact);
            contactMenu.show(swipeRefresh);
        }
    }

    /**
     * Closes the menu, then reloads from the first page through invoke, which also clears the
     * search text.
     */
    private void onDialogDismissed() {
        if (contactMenu != null)
            contactMenu.dismiss();
        invoke();
    }

    /**
     * The dialog is created again if missing, bound to the chosen contact, and anchored on the
     * refresh layout.
     */
    private void showContactDialog(ContactModel contact) {
        if (contactDialog == null)
            contactDialog = new AliasEditPopup(getAttachedActivity());
        contactDialog.bindContact(contact);
        contactDialog.showAt(swipeRefresh);
    }

    private void hideKeyboard(View view){
        InputMethodManager imm = (InputMethodManager)getAttachedActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding uses the view's window token, so the view passed in must be attached to a window.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onComplete() {

        // When offline, it reports zero items to end the list view's loading state, and page stays
        // unchanged.
        if (!AppUtils.isNetworkAvailable(getAttachedActivity())){
            listView.notifyDataLoaded(0);
            return;
        }

        // Advancing page first makes showContacts append, so page 1 becomes 2 and the existing
        // rows are kept.
        page = page + 1;
        loadContacts(20, sinceId);
    }
}
