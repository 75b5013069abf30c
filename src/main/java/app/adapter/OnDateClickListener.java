/*
 * Callback that BankDateAdapter invokes with the model of a tapped month row.
 */
package app.adapter;

import com.valnonix.chainge.android.entity.BankDateModel;

public interface OnDateClickListener {
    public void onDateClick(BankDateModel dateModel);
}
