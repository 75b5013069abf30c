/*
 * Lets the user pick a payee from the KYC friend list and returns the choice to the caller as a
 * JSON string in the result intent. onCreate2 finds the views and configures the RecyclerView with
 * a ContactAdapter. onRestoreState attaches the back button, the adapter's item listener and a
 * ContactSearchWatcher, and initData sets the title and hint and then sends the contact request.
 * allContacts holds the full list and filteredContacts holds the matches for the current query.
 * filterContacts chooses which of the two the adapter shows and toggles the empty state.
 */
package com.valnonix.chainge.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ContactAdapter;
import app.callback2.ApiClient;
import rx.schedulers.Schedulers;
import app.callback2.ApiSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import strings.AppStringDecoder;
import app.util.AppUtils;
import app.util.JsonUtils;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.ContactKYCModel;
import com.valnonix.chainge.android.entity.HardwareVirtualModel;
import com.valnonix.chainge.android.view.ClearEditText;

import java.util.ArrayList;
import com.valnonix.chainge.android.api.ApiService;

public class ContractSelectActivity extends FusionBaseActivity implements View.OnClickListener {
    /**
     * Holds the full, unfiltered contact list. It is package-visible rather than private, and
     * filterContacts only reads it.
     */
    ArrayList<ContactKYCModel> allContacts = new ArrayList<>();
    ContactAdapter contactAdapter;
    private LinearLayout backButton29;
    private TextView titleText;
    private LinearLayout emptyLayout;
    private LinearLayout searchBox;
    private ImageView searchIcon;
    private ClearEditText searchInput;
    private RecyclerView contactList;
    /**
     * Reused across searches: each non-empty query clears and refills it, and the same instance is
     * handed to the adapter.
     */
    private ArrayList<ContactKYCModel> filteredContacts = new ArrayList<>();

    private void returnContact(ContactKYCModel model) {
        // The keyboard is hidden before finishing. The caller receives the contact serialized by
        // JsonUtils together with RESULT_OK.
        hideKeyboard2();
        Intent intent = new Intent();
        String key = AppStringDecoder.decode(-48174375781581L);
        String json = JsonUtils.toJsonString(model);
        intent.putExtra(key, json);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 加载联系人
     */
    private void loadContacts() {
        ApiSubscriber subscriber = new ApiSubscriber<>(this);
        // The response is parsed as HardwareVirtualModel and handled by KycFriendListCallback. The
        // request runs on the io scheduler and is delivered on the main thread.
        subscriber.setCallback(new KycFriendListCallback(this));
        subscriber.setType(HardwareVirtualModel.class);
        
        ApiClient.getInstance(this)
                .create(ApiService.class).getKYCFriend()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * 联系人过滤，输入查询
     * @param filter 过滤关键字
     */
    final void filterContacts(String filter) {
        // A null or empty query restores the full list with gray search styling; any other text
        // switches to red styling and filtering.
        boolean filterEmpty = TextUtils.isEmpty(filter);
        if (filterEmpty) {
            searchBox.setBackgroundResource(R.drawable.bg_filter_keyword_gray);
            searchIcon.setImageResource(R.drawable.ic_search_gray);
            contactAdapter.setModels(allContacts);
            // The empty layout shows when allContacts is null or has no items.
            showEmptyState(allContacts != null && allContacts.size() > 0);
        } else {
            filteredContacts.clear();
            searchBox.setBackgroundResource(R.drawable.bg_filter_keyword_red);
            searchIcon.setImageResource(R.drawable.ic_search_red);
            if (allContacts != null && allContacts.size() > 0) {
                for (ContactKYCModel model : allContacts) {
                    // Case-insensitive substring match on the last or first name. For example, the
                    // query "an" keeps a contact whose first name is "Anna", because "anna"
                    // contains "an", while a contact with neither name containing it is dropped.
                    if (model.getLastName().toLowerCase().contains(filter.toLowerCase())
                            || model.getFirstName().toLowerCase().contains(filter.toLowerCase())) {
                        filteredContacts.add(model);
                    }
                }
            }
            // Zero matches shows the empty layout and hides the list, even when contacts exist.
            showEmptyState(filteredContacts.size() > 0);
            contactAdapter.setModels(filteredContacts);
        }
    }

    /**
     * A value of true shows the list and hides the empty layout; false does the reverse.
     */
    final void showEmptyState(boolean content) {
        emptyLayout.setVisibility(content ? View.GONE : View.VISIBLE);
        contactList.setVisibility(content ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_contract_select);
    }

    @Override
    public void onCreate2(Bundle bundle) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.app_color, true);
        
        // 初始化视图组件
        backButton29 = findViewById(R.id.layout_back);
        titleText = findViewById(R.id.tv_title);
        emptyLayout = findViewById(R.id.layout_empty);
        searchBox = findViewById(R.id.layout_search);
        searchIcon = findViewById(R.id.img_search);
        searchInput = findViewById(R.id.edt_search);
        contactList = findViewById(R.id.lv_contacts);
        
        // 设置RecyclerView布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setAutoMeasureEnabled(true);
        contactList.setLayoutManager(layoutManager);
        // setHasFixedSize tells the RecyclerView that adapter changes do not alter its own size.
        // Disabling nested scrolling makes it move with its parent instead of scrolling on its
        // own.
        contactList.setHasFixedSize(true);
        contactList.setItemAnimator(new DefaultItemAnimator());
        contactList.setNestedScrollingEnabled(false);
        
        // 初始化适配器
        contactAdapter = new ContactAdapter(this);
        contactList.setAdapter(contactAdapter);
    }

    @Override
    public void onRestoreState(Bundle bundle) {
        backButton29.setOnClickListener(this);
        // Tapping a contact ends the screen through returnContact.
        contactAdapter.setListener(this::returnContact);
        searchInput.addTextChangedListener(new ContactSearchWatcher(this));
    }

    @Override
    public void initData(Bundle bundle) {
        titleText.setText(getString(R.string.select_payee));
        searchInput.setHint(getString(R.string.search_name_or_id));
        // The contact request is sent from here; filterContacts makes no network call.
        loadContacts();
    }

    @Override
    public void onLayoutReady() {
    }

    @Override
    public void onClick(View v) {
        if (v == backButton29) {
            finish();
        }
    }
}
