/*
 * Loads transaction history from the API and shows a horizontal strip of months, with the
 * transactions for the chosen month below it; when that month has none, an empty-state layout
 * replaces the list. TransactionHistoryCallback handles the response. dateList starts empty and
 * historyItems starts null, and neither is filled in this class, so both must be set from outside
 * before any month can show rows. Both adapters are built in onCreate2, and onRestoreState and
 * showMonthTransactions use them, so onCreate2 must come first.
 */
package com.valnonix.chainge.android.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BankDateAdapter;
import app.adapter.BankTxAdapter;
import app.callback2.ApiSubscriber;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.BankDateModel;
import com.valnonix.chainge.android.entity.BankTxListModel;
import com.valnonix.chainge.android.entity.HardwareVirtualModel;
import com.valnonix.chainge.android.entity.TransactionHistoryItemModel;

import java.util.ArrayList;
import java.util.List;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import app.callback2.ApiClient;
import com.valnonix.chainge.android.api.ApiService;
import app.util.AppUtils;

public class TransactionHistoryActivity extends FusionBaseActivity implements View.OnClickListener {

    private LinearLayout backLayout;
    private LinearLayout emptyLayout;
    private RecyclerView txRecyclerView;
    private RelativeLayout listContainer;
    private RecyclerView dateRecyclerView;
    /**
     * selectMonth rewrites the check flag of every entry here and hands this same list back to the
     * date adapter.
     */
    List<BankDateModel> dateList = new ArrayList<>();
    BankDateAdapter dateAdapter;
    private BankTxAdapter txAdapter;
    /**
     * While this is null, showMonthTransactions finds no rows and shows the empty state.
     */
    List<TransactionHistoryItemModel> historyItems;

    /**
     * Marks as checked exactly the entries whose monthYear equals the tapped one, and
     * TextUtils.equals counts two nulls as equal. It then pushes the list back to the adapter and
     * filters transactions for that month. Duplicate monthYear values would all end up checked.
     */
    private void selectMonth(BankDateModel dateModel) {
        for (BankDateModel date : dateList) {
            date.setCheckMonth(TextUtils.equals(dateModel.getMonthYear(), date.getMonthYear()));
        }
        dateAdapter.setDates(dateList);
        showMonthTransactions(dateModel.getMonthYear());
    }

    private void loadHistory() {
        ApiSubscriber<HardwareVirtualModel> subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new TransactionHistoryCallback(this));
        subscriber.setType(HardwareVirtualModel.class);
        ApiClient.getInstance(this).create(ApiService.class).getTransactionsHistory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    private void toggleEmptyState(boolean empty) {
        emptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        listContainer.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    /**
     * Concatenates the tx lists of every history item whose month_year matches, in list order, and
     * skips items whose list is null or empty. Example: items for months A, B, A holding 2, 3 and
     * 0 transactions give 2 rows for A and 3 for B.
     */
    final void showMonthTransactions(String month) {
        List<BankTxListModel> txList = new ArrayList<>();
        if (historyItems != null) {
            for (TransactionHistoryItemModel historyItem : historyItems) {
                List<BankTxListModel> itemTxList = historyItem.getBank_tx_list();
                if (TextUtils.equals(month, historyItem.getMonth_year()) && itemTxList != null && itemTxList.size() > 0) {
                    txList.addAll(itemTxList);
                }
            }
        }
        // The adapter still receives the list when it is empty, rather than keeping the previous
        // month's list.
        toggleEmptyState(txList.size() == 0);
        txAdapter.setItems(txList);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.color_1E213E, true);
        backLayout = findViewById(R.id.card_balance_close_icon);
        emptyLayout = findViewById(R.id.transaction_history_empty_layout);
        dateRecyclerView = findViewById(R.id.transaction_history_date_recycler_view);
        LinearLayoutManager dateLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        dateRecyclerView.setLayoutManager(dateLayoutManager);
        dateRecyclerView.setItemAnimator(new DefaultItemAnimator());
        dateAdapter = new BankDateAdapter(this);
        dateRecyclerView.setAdapter(dateAdapter);
        listContainer = findViewById(R.id.transaction_history_list_container);
        txRecyclerView = findViewById(R.id.transaction_history_recycler_view);
        LinearLayoutManager txLayoutManager = new LinearLayoutManager(this);
        txLayoutManager.setAutoMeasureEnabled(true);
        txRecyclerView.setLayoutManager(txLayoutManager);
        txRecyclerView.setHasFixedSize(true);
        txRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Turns off nested scrolling for the transaction list, so the list does not take scroll
        // gestures on its own.
        txRecyclerView.setNestedScrollingEnabled(false);
        txAdapter = new BankTxAdapter(this);
        txRecyclerView.setAdapter(txAdapter);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        backLayout.setOnClickListener(this);
        // Tapping a month in the strip drives the whole month filter through selectMonth.
        dateAdapter.setDateListener(bankDateModel -> selectMonth(bankDateModel));
    }

    @Override
    public void onClick(View view) {
        if (view == backLayout) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_transaction_history);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Only the network request starts here; months and transactions can appear only after the
        // response has been handled.
        loadHistory();
    }
}
