/*
 * Shows the user's friends in a searchable list and, on a tap, fetches that friend's address on
 * the current chain before opening the next screen. lazyLoad requests the friend list, and
 * FriendListCallback stores it in allContacts and fills the adapter. Typing in the search box
 * narrows the list through filterContacts. A contact tap reaches openCreateEscrow via
 * ContactClickCallback, and WalletAddressCallback turns that request's result into a bundle for
 * ContactChainActivity. The chain comes from the fragment arguments in initData.
 */
package app.trade;

import app.adapter.ContactAliasAdapter;
import app.callback2.ApiClient;
import app.callback2.ApiSubscriber;
import app.popup.DividerDecoration;
import app.ui.BaseFragment;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.activity.PaymentSendAddressActivity;
import com.valnonix.chainge.android.entity.ContactModel;
import com.valnonix.chainge.android.entity.DataModel;
import com.valnonix.chainge.android.entity.Wallet;
import com.valnonix.chainge.android.view.ClearEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.valnonix.chainge.android.api.ApiService;
import app.util.AppUtils;
import strings.AppStringDecoder;

public class ContactPickerFragment extends BaseFragment {
    private LinearLayout searchLayout;
    private ImageView searchIcon;
    private ClearEditText searchInput;
    private RecyclerView recyclerView;
    private LinearLayout emptyLayout;

    /**
     * Holds the full friend list as last received. It is package-visible so FriendListCallback can
     * replace it and filterContacts can scan it.
     */
    List<ContactModel> allContacts;
    /**
     * Reused scratch list for search results. It is created on the first non-empty query and
     * cleared on each one after that.
     */
    private List<ContactModel> filteredContacts;
    ContactAliasAdapter adapter;
    /**
     * Chain read from the arguments. It stays null when the fragment has no arguments, and is then
     * sent as null in the address request.
     */
    private String chain;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.common_contact_picker, container, false);
    }

    @Override
    public void lazyLoad() {
        acceptFriend(false);
    }

    /**
     * Requests the friend list with no parameters. FriendListCallback handles the response on the
     * main thread.
     */
    private void acceptFriend(boolean isClick) {
        Map<String, Object> params = new HashMap<>();
        ApiSubscriber<DataModel> subscriber = new ApiSubscriber<>(getActivity());
        subscriber.setCallback(new FriendListCallback(this));
        subscriber.setType(DataModel.class);
        ApiClient.getInstance(getActivity()).create(ApiService.class)
                .getAcceptUserFriend(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    /**
     * The first flag enables the search box. The second swaps the list for the empty layout, so
     * the list and the empty layout are never visible together.
     */
    final void showEmptyState(boolean truth, boolean b) {
        searchInput.setEnabled(truth);
        emptyLayout.setVisibility(b ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(b ? View.GONE : View.VISIBLE);
    }

    /**
     * An empty query restores the full list and the plain search styling. Otherwise a contact
     * matches when its user name starts with the query or its non-empty alias contains it, both
     * compared case-insensitively.
     */
    final void filterContacts(String query) {
        if (TextUtils.isEmpty(query)) {
            searchLayout.setBackgroundResource(R.drawable.common_input_bg);
            searchIcon.setImageResource(R.drawable.icon_search);
            adapter.setContacts(allContacts);
            showEmptyState(true, false);
            return;
        }
        
        if (filteredContacts == null) {
            filteredContacts = new ArrayList<>();
        }
        filteredContacts.clear();
        searchLayout.setBackgroundResource(R.drawable.shape_stroke_input_bg);
        searchIcon.setImageResource(R.drawable.icon_search_stroke);
        // Example: query "al" keeps "Alice" by prefix and a contact aliased "Hal" by substring,
        // but drops "Sal" with no alias.
        for (ContactModel contact : allContacts) {
            if (contact.getUserName().toLowerCase().startsWith(query.toLowerCase()) ||
                    (!TextUtils.isEmpty(contact.getAliasName()) && contact.getAliasName().toLowerCase().contains(query.toLowerCase()))) {
                filteredContacts.add(contact);
            }
        }
        // When nothing matches, the empty layout is shown but the search box stays enabled so the
        // user can change the query.
        showEmptyState(true, filteredContacts.size() == 0);
        adapter.setContacts(filteredContacts);
    }
    /**
     * Reuses the fragment's own arguments bundle when present, so WalletAddressCallback adds its
     * keys on top of those arguments and passes them on together.
     */
    final void openCreateEscrow(String friendUuid, String userName, String imageUrl) {
        Bundle bundle = null;
        if (getArguments() == null) {
            bundle = new Bundle();
        } else {
            bundle = getArguments();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("friendUuid", friendUuid);
        params.put("chain", this.chain);
        ((PaymentSendAddressActivity)this.getActivity()).showLoadingDialog(getActivity());
        ApiSubscriber<Wallet> subscriber = new ApiSubscriber<>(getActivity());
        subscriber.setCallback(new WalletAddressCallback(this, bundle, userName, imageUrl));
        subscriber.setType(Wallet.class);
        ApiClient.getInstance(getActivity()).create(ApiService.class)
                .getUserFriendAddressByChain(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        // 设置 RecyclerView
        searchLayout = (LinearLayout) findViewById(R.id.search_layout);
        searchIcon = (ImageView) findViewById(R.id.search_icon);
        searchInput = (ClearEditText) findViewById(R.id.search_input);
        recyclerView = (RecyclerView) findViewById(R.id.rv_contacts);
        emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new DividerDecoration(getActivity(), 0, AppUtils.dpToPx(getActivity(), 5), ContextCompat.getColor(getActivity(), R.color.color_f2f3f5)));

        adapter = new ContactAliasAdapter(getActivity());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        // Needs the adapter and search box created in onCreate2, so this must run after that hook.
        adapter.setListener(new ContactClickCallback(this));
        // 设置搜索功能
        searchInput.addTextChangedListener(new ZipTextWatcher(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // WalletAddressCallback writes this same key back with the chain of the returned
            // wallet.
            chain = bundle.getString(AppStringDecoder.decode(-43333947638989L));
        }
    }
}
