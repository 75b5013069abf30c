/*
 * Shows the fourth step of escrow creation, in which the user picks a contact from a searchable
 * list and moves on to the confirmation screen. The base activity calls onCreate2 to bind views
 * and set up the list, onRestoreState to attach listeners, and onLayoutReady to clear the search
 * and request the contact list. Searching filters allContacts into filteredContacts by
 * case-insensitive name match, and it swaps between the list, a no-match layout and an
 * empty-contacts layout. The filter menu jumps back to earlier steps, and tapping a contact opens
 * the confirmation screen with that contact's details.
 */
package com.valnonix.chainge.android.activity;

import app.popup.DividerDecoration;
import app.popup.ActionMenuPopup;
import app.popup.ActionMenuListener;
import app.adapter.ContactListAdapter;
import app.callback2.ApiSubscriber;
import com.valnonix.chainge.android.api.ApiService;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import strings.AppStringDecoder;
import app.util.AppUtils;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.ContactModel;
import com.valnonix.chainge.android.entity.DataModel;
import com.valnonix.chainge.android.view.ClearEditText;

import java.util.ArrayList;
import java.util.List;
import app.callback2.ApiClient;

public class EscrowCreateStep4 extends FusionBaseActivity implements View.OnClickListener {


    private CoordinatorLayout coordinatorLayout;
    private LinearLayout backButton48;
    private LinearLayout filterButton;

    private LinearLayout searchBox;
    private ImageView searchIcon;
    private ClearEditText searchInput;
    private RecyclerView recyclerView;


    private LinearLayout searchResultsLayout;
    private LinearLayout emptyStateLayout;



    private LinearLayout noContactsLayout;
    private RelativeLayout addContactLayout;


    /**
     * Created on the first filter tap and reused after that.
     */
    private ActionMenuPopup filterPopup;

    ContactListAdapter contactAdapter;
    /**
     * No method in this class assigns it, so both filterContacts and updateEmptyState treat null
     * as having no contacts.
     */
    List<ContactModel> allContacts;
    private List<ContactModel> filteredContacts;



    TextWatcher searchTextWatcher = new ContactSearchWatcher(this);

    ActionMenuListener stepSelectListener = this::onStepSelected;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_escrow_direction_4);
    }


    @Override
    public void onLayoutReady() {
        // Clearing the field before loading resets any query left over. This needs onCreate2 to
        // have bound searchInput already.
        searchInput.setText(null);
        loadEscrowFriends();
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.fio_bg_main, true);

        backButton48 = findViewById(R.id.layout_back);
        filterButton = findViewById(R.id.layout_describe_escrow);
        coordinatorLayout = findViewById(R.id.root_coordinator_layout);
        searchIcon = findViewById(R.id.search_icon);
        searchInput = findViewById(R.id.search_input);
        recyclerView = findViewById(R.id.recycler_view);
        searchBox = findViewById(R.id.search_box);


        searchResultsLayout = findViewById(R.id.search_results_layout);
        emptyStateLayout = findViewById(R.id.empty_state_layout);

        noContactsLayout = findViewById(R.id.empty_view);
        addContactLayout = findViewById(R.id.btn_add_contact);


        contactAdapter = new ContactListAdapter(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mLayoutManager.setAutoMeasureEnabled(true);

        recyclerView.setLayoutManager(mLayoutManager);
        // Fixed size and disabled nested scrolling let the list sit inside the coordinator layout
        // without resizing itself on every adapter change. The divider below adds a 10dp gap.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new DividerDecoration(this, 0, AppUtils.dpToPx(this, 10), ContextCompat.getColor(this, R.color.fio_text_transparent)));
        recyclerView.setAdapter(contactAdapter);
    }


    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {

        backButton48.setOnClickListener(this);
        filterButton.setOnClickListener(this);
        emptyStateLayout.setOnClickListener(this);
        addContactLayout.setOnClickListener(this);


        searchInput.addTextChangedListener(searchTextWatcher);
        contactAdapter.setContactClickListener(contactModel -> {
            openEscrowConfirm(contactModel);
        });
    }

    @Override
    public void onClick(View v) {

        if (v == backButton48) {
            finish();
        } else if (v == filterButton) {
            // The listener is set again on every tap, even though the popup is built only once.
            if (filterPopup == null) {
                filterPopup = new ActionMenuPopup(this);
            }
            filterPopup.setActionListener(stepSelectListener);
            filterPopup.onOutsideClick(v);
        } else if (v == emptyStateLayout || v == addContactLayout) {
            openActivity(AddEscrowContactActivity.class);
        }
    }


    /* calback listeners */
    // step selectListener
    private void onStepSelected(int step) {

        // Each case calls the matching finishEscrowStepN before it opens that step again. Any
        // value other than 1, 2 or 3 does nothing.
        switch (step) {
            case 1:
                finishEscrowStep1();
                openActivity(EscrowCreateStep1.class);
                break;
            case 2:
                finishEscrowStep2();
                openActivity(EscrowCreateStep2.class);
                break;
            case 3:
                finishEscrowStep3();
                openActivity(EscrowCreateStep3.class);
                break;
        }
    }

    private void openEscrowConfirm(ContactModel selectedContact) {
        // The keyboard is hidden before leaving, so it does not stay open over the next screen.
        hideKeyboard(searchInput);
        String id = selectedContact.getFriendUuid();
        String url = selectedContact.getImageUrl();
        String name = selectedContact.getUserName();

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The keys come from AppStringDecoder and must match the ones EscrowConfirmActivity reads.
        // The id is the friend's UUID.
        bundle.putString(AppStringDecoder.decode(-68614125143245L), id);
        bundle.putString(AppStringDecoder.decode(-68682844619981L), name);
        bundle.putString(AppStringDecoder.decode(-68751564096717L), url);

        intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
        // The bundle itself is what gets passed to the next activity.
        openActivityWithBundle(EscrowConfirmActivity.class, bundle);
    }

    /* Callback helpers */
    private void hideKeyboard(View view) {
        InputMethodManager imm = getSystemService(InputMethodManager.class);
        // The window token of the search field picks the window whose soft keyboard is closed.
        // Flag 0 means no special hide behaviour.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    /* API Request / Response Handling */
    private void loadEscrowFriends() {
        showLoadingDialogDefault(this);

        // Typing the subscriber with DataModel.class tells it how to parse the response before it
        // hands the result to EscrowFriendCallback.
        ApiSubscriber<DataModel> callbackListener = new ApiSubscriber<>(this);
        callbackListener.setCallback(new EscrowFriendCallback(this));
        callbackListener.setType(DataModel.class);

        // The request runs on the IO scheduler, and the results arrive on the main thread so the
        // callback can update views.
        ApiClient.getInstance(this).create(ApiService.class).getEscrowFriend().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callbackListener);
    }

    final void filterContacts(String query) {

        // An empty query brings back the idle search style and the full list. The empty state is
        // checked again so the no-contacts screen shows when nothing is loaded.
        if (TextUtils.isEmpty(query)) {
            searchBox.setBackgroundResource(R.drawable.flg_shape_rectangle_rounded_border_grey_5_stroke_main_2);
            searchIcon.setImageResource(R.drawable.ic_search);

            updateEmptyState();
            contactAdapter.setContacts(allContacts);
            return;
        }

        // With no contacts there is nothing to filter, so the views and the style stay as they
        // were.
        if (allContacts == null || allContacts.size() == 0) {
            return;
        }

        // Filter based on query
        if (filteredContacts == null) {
            filteredContacts = new ArrayList<>();
        }
        // The list object is reused, so clearing it drops the matches from the previous query
        // before the adapter gets it again.
        filteredContacts.clear();


        searchBox.setBackgroundResource(R.drawable.flg_shape_rectangle_rounded_border_main_5_stroke_2);
        searchIcon.setImageResource(R.drawable.ic_cross);

        for (ContactModel model : allContacts) {
            // Both sides are lowercased, so the query "An" matches "Dana": the check is whether
            // "an" is in "dana".
            if (model.getUserName().toLowerCase().contains(query.toLowerCase())) {
                filteredContacts.add(model);
            }
        }

        boolean hasData = filteredContacts.size() > 0;
        setResultsVisible(hasData);
        contactAdapter.setContacts(filteredContacts);
    }

    private void setResultsVisible(boolean visible) {
        // True shows the list and hides the no-match layout. False does the reverse, for example
        // when a query matches no name.
        searchResultsLayout.setVisibility(visible ? View.GONE : View.VISIBLE);
        recyclerView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    final void updateEmptyState() {
        // With no contacts, the whole coordinator is hidden and search is turned off, so the user
        // cannot type into an empty list.
        if (allContacts == null || allContacts.size() <= 0) {
            coordinatorLayout.setVisibility(View.GONE);
            noContactsLayout.setVisibility(View.VISIBLE);
            searchInput.setEnabled(false);
        } else {
            coordinatorLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            noContactsLayout.setVisibility(View.GONE);
            // The no-match layout is hidden here because this branch always shows the full list.
            searchResultsLayout.setVisibility(View.GONE);
            searchInput.setEnabled(true);
        }
    }

}
