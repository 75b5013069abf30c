package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import com.valnonix.chainge.android.entity.BankDateModel;
import com.valnonix.chainge.android.entity.HardwareVirtualModel;
import com.valnonix.chainge.android.entity.TransactionHistoryItemModel;

/**
 * Callback for the transaction history API request.
 *
 * <p>On success, stores the history data, populates the month selector list
 * (in reverse order) and shows the transactions of the first month in it.</p>
 */
class TransactionHistoryCallback implements ResultCallback<HardwareVirtualModel> {
    @Override
    public void onSuccess(HardwareVirtualModel mdl) {
        activity.historyItems = mdl.getTransactionsHistoryList();
        activity.dateList.clear();
        if (activity.historyItems != null) {
            for (TransactionHistoryItemModel historyVOList : activity.historyItems) {
                BankDateModel dateModel = new BankDateModel();
                dateModel.setMonthYear(historyVOList.getMonth_year());
                activity.dateList.add(0, dateModel);
            }
        }
        if (activity.dateList.isEmpty()) {
            activity.dateAdapter.setDates(activity.dateList);
            return;
        }
        activity.dateList.get(0).setCheckMonth(true);
        activity.dateAdapter.setDates(activity.dateList);
        activity.showMonthTransactions(activity.dateList.get(0).getMonthYear());
    }

    @Override
    public void onFailure(int code, String msg) {
    }

    /**
     * Constructor.
     *
     * @param activity the {@link TransactionHistoryActivity} to interact with
     */
    TransactionHistoryCallback(TransactionHistoryActivity activity) {
        this.activity = activity;
    }

    final TransactionHistoryActivity activity;
}
