/*
 * Callback through which the balance adapter reports the tapped option row.
 */
package app.adapter;

import com.valnonix.chainge.android.entity.AllowOptionBalanceVo;

public interface AllowOptionClickListener {
    void onAllowOptionClick(AllowOptionBalanceVo balanceVo);
}
