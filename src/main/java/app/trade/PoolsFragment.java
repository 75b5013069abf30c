/*
 * Shows the list of DEX pools and lets the user open a pool's detail screen. The BaseFragment
 * hooks build the views and adapter in onCreate2, attach listeners in onRestoreState, and start
 * the first load in initData. onRestoreState relies on the adapter already existing. Every load
 * goes through loadPools, and its DexPoolsCallback writes the result back into this fragment's
 * package-visible view fields and toggles the empty state.
 */
package app.trade;

import strings.AppStringDecoder;
import app.adapter.PoolsAdapter;
import app.callback2.ApiSubscriber;
import app.popup.DividerDecoration;
import app.ui.BaseFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.activity.PoolsDetailActivity;
import com.valnonix.chainge.android.entity.DataModel;
import com.valnonix.chainge.android.entity.PoolsModel;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import app.callback2.ApiClient;
import com.valnonix.chainge.android.api.ApiService;

public class PoolsFragment extends BaseFragment implements View.OnClickListener {

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pools, container, false);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.pools_refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.pools_recycler_view);
        emptyView = (LinearLayout) findViewById(R.id.ll_no_data);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);

        DividerDecoration decoration = new DividerDecoration(getActivity(), 0, 2, ContextCompat.getColor(getActivity(), R.color.move_divider));
        recyclerView.addItemDecoration(decoration);
        // Rows reach this adapter only through DexPoolsCallback calling setPools.
        adapter = new PoolsAdapter(getActivity());
        recyclerView.setAdapter(adapter);

        refreshLayout.setProgressBackgroundColorSchemeResource(R.color.refresh_progress_bg);
        refreshLayout.setColorSchemeResources(R.color.refresh_progress, R.color.refresh_progress_2, R.color.refresh_progress_3);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        emptyView.setOnClickListener(this);
        // A row tap opens the pool detail screen, and a pull gesture reloads without the loading
        // dialog because the swipe spinner already shows progress.
        adapter.setListener(poolsModel -> openPoolDetail(poolsModel));
        refreshLayout.setOnRefreshListener(() -> refreshData());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The first load shows the loading dialog.
        loadPools(true);
    }

    /**
     * The empty view and the list container are mutually exclusive: true shows only the empty
     * view, and false hides it and shows the refresh layout and the list.
     */
    public void setEmptyState(boolean empty) {
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        refreshLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    private void refreshData() {
        refreshLayout.setRefreshing(true);
        loadPools(false);
    }

    /**
     * The pair id travels under the key PoolsDetailActivity reads. The activity starts the screen, so request
     * 1009 returns to the activity rather than this fragment.
     */
    private void openPoolDetail(PoolsModel poolsModel) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt(AppStringDecoder.decode(-135615614960845L), poolsModel.getPairId());
        intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
        intent.setClass(getActivity(), PoolsDetailActivity.class);
        getActivity().startActivityForResult(intent, 1009);
    }

    @Override
    public void onClick(View v) {
        // Tapping the empty view retries the load with the loading dialog shown.
        if (v == emptyView) {
            loadPools(true);
        }
    }

    /**
     * These fields are package-visible so that DexPoolsCallback can update them and pass them on
     * to ExchangeActivity.
     */
    RecyclerView recyclerView;
    PoolsAdapter adapter;
    SwipeRefreshLayout refreshLayout;
    LinearLayout emptyView;

    private void loadPools(boolean showLoading) {
        if (showLoading) {
            showLoading(getActivity());
        }
        // A fresh subscriber is built for every call, and its callback reports back to this
        // fragment.
        ApiSubscriber<DataModel> subscriber = new ApiSubscriber<>(getActivity());
        subscriber.setCallback(new DexPoolsCallback(this));
        subscriber.setType(DataModel.class);
        // The request runs on the io scheduler and delivers on the main thread, so the callback
        // may touch views directly.
        ApiClient.getInstance(getActivity()).create(ApiService.class).getDexPoolsListing().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
}
