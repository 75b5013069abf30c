/*
 * Callback invoked with the bank card whose row was tapped.
 */
package app.adapter;

import com.valnonix.chainge.android.entity.BankCardModel;

public interface BankCardClickListener {
    void onCardClick(BankCardModel card);
}
