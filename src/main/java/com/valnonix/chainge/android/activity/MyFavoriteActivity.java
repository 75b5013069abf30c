/*
 * Shows the user's favorite addresses in a RecyclerView with a divider. Touch gestures go to an
 * ItemTouchHelper using FavoriteServiceStub, item clicks to FavoriteSelectListener, and search
 * typing to FavoriteSearchWatcher. Data comes from getFavoriteAddress and reaches
 * FavoriteListCallback on the main thread. onCreate2 builds the list and adapter before
 * onRestoreState attaches listeners to them.
 */
package com.valnonix.chainge.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.FavoriteAdapter;
import com.valnonix.chainge.android.api.ApiService;
import app.callback2.ApiSubscriber;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import app.popup.DividerDecoration;
import app.ui.ViewInjectAnnotation;
import strings.AppStringDecoder;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.DataModel;
import com.valnonix.chainge.android.entity.FavoriteModel;

import java.util.List;
import app.callback2.ApiClient;

public class MyFavoriteActivity extends FusionBaseActivity implements View.OnClickListener {
    FavoriteAdapter adapter;
    /**
     * These fields are bound from the layout through ViewInjectAnnotation. onCreate2 and
     * onRestoreState read them, so that binding has to be done before either runs.
     */
    @ViewInjectAnnotation(R.id.recyclerView)
    private RecyclerView favoriteRecyclerView;
    @ViewInjectAnnotation(R.id.search_input)
    private EditText searchInput;
    @ViewInjectAnnotation(R.id.search_input_clear)
    private ImageView clearButton;
    @ViewInjectAnnotation(R.id.back_button)
    private View backButton;

    List<FavoriteModel> favoriteList;
    private String address;
    private String addressType;
    private Bundle extras;

    /**
     * 请求收藏列表
     */
    private void loadFavorites() {
        // Unlike the address list, no loading dialog is shown here. The request runs on the io
        // scheduler and is observed on the main thread.
        ApiSubscriber apiSubscriber = new ApiSubscriber<>(this);
        apiSubscriber.setCallback(new FavoriteListCallback(this));
        apiSubscriber.setType(DataModel.class);
        ApiClient.getInstance(this).create(ApiService.class)
                .getFavoriteAddress()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiSubscriber);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        favoriteRecyclerView.setLayoutManager(layoutManager);
        favoriteRecyclerView.setItemAnimator(new DefaultItemAnimator());
        favoriteRecyclerView.addItemDecoration(new DividerDecoration(this, 0, 2, ContextCompat.getColor(this, R.color.color_E2E2E2)));
        // The helper must be attached to the RecyclerView for its callback to receive swipe and
        // drag events on the items.
        ItemTouchHelper.Callback callback = new FavoriteServiceStub(this);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(favoriteRecyclerView);

        adapter = new FavoriteAdapter(this);
        favoriteRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        backButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        // 点击收藏item
        adapter.setOnFavoriteClickListener(new FavoriteSelectListener(this));
        // 输入框监听
        searchInput.addTextChangedListener(new FavoriteSearchWatcher(this));
    }

    @Override
    public void onClick(View view) {
        if (view == backButton) {
            finish();
        } else if (view == clearButton) {
            // Setting the text to null notifies FavoriteSearchWatcher like any other edit.
            searchInput.setText(null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_favorite);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        extras = getIntentBundle();
        // Without extras, address and addressType stay null; the keys are decoded at run time.
        if (extras != null) {
            address = extras.getString(AppStringDecoder.decode(-106018995324109L));
            addressType = extras.getString(AppStringDecoder.decode(-106044765127885L));
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called right after super.finish so the system applies these transitions: no enter
        // animation, plus the given exit animation.
        overridePendingTransition(0, R.anim.anim_for_go_broadcast_done_activity);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Each call to loadFavorites sends a new request, both here and from onLayoutReady
        // whenever that runs.
        loadFavorites();
    }

    @Override
    public void onLayoutReady() {
        loadFavorites();
    }
}
