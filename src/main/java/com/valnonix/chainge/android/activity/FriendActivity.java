/*
 * Shows a vertical list of contacts and asks the server for friend data when the screen starts.
 * onCreate sets the layout, and onCreate2 builds the RecyclerView with its ContactAliasAdapter.
 * onRestoreState attaches a FriendContactCallback listener to that adapter, and initData sends the
 * request for id 0. The request runs on the io scheduler, and its reply reaches FriendListCallback
 * on the main thread, parsed as DataModel.
 */
package com.valnonix.chainge.android.activity;

import app.adapter.ContactAliasAdapter;
import com.valnonix.chainge.android.api.ApiService;
import rx.schedulers.Schedulers;
import app.callback2.ApiSubscriber;
import app.popup.DividerDecoration;
import app.ui.ViewInjectAnnotation;
import rx.android.schedulers.AndroidSchedulers;
import strings.AppStringDecoder;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.ContactModel;
import com.valnonix.chainge.android.entity.DataModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import app.callback2.ApiClient;

public class FriendActivity extends FusionBaseActivity {

    @ViewInjectAnnotation(R.id.empty_friend_layout)
    private LinearLayout emptyLayout;

    @ViewInjectAnnotation(R.id.recycler_view_friend)
    private RecyclerView recyclerView;

    ContactAliasAdapter friendAdapter;
    List<ContactModel> contactList;

    /**
     * Switches between the empty-state layout and the list, so for either value exactly one of the
     * two is visible and the other takes no space.
     */
    final void showEmptyState(boolean empty) {
        emptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The list does not take part in nested scrolling with an enclosing scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);

        // Rows are separated by a divider in the leftBorderBg colour, resolved for this context.
        DividerDecoration itemDecoration = new DividerDecoration(this,
                0,
                2,
                ContextCompat.getColor(this, R.color.leftBorderBg));
        recyclerView.addItemDecoration(itemDecoration);

        friendAdapter = new ContactAliasAdapter(this);
        recyclerView.setAdapter(friendAdapter);
    }

    /**
     * Puts userId into a one-entry request map under a decoded key and posts it through
     * getAddUserFriend. The subscriber gets its callback and DataModel type before subscribing, so
     * the reply is parsed before the callback sees it.
     */
    private void addFriend(int userId) {
        Map<String, Object> map = new HashMap<>();
        map.put(AppStringDecoder.decode(-83878438913229L), userId);
        ApiSubscriber<DataModel> subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new FriendListCallback(this));
        subscriber.setType(DataModel.class);

        ApiClient.getInstance(this)
                .create(ApiService.class)
                .getAddUserFriend(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_friend);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        // friendAdapter is assigned in onCreate2, so that hook has to run before this one or the
        // call has a null adapter.
        friendAdapter.setListener(new FriendContactCallback(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Every time data is initialised, the request is sent for user id 0.
        addFriend(0);
    }
}
