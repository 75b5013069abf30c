/*
 * Callback through which a list adapter reports the option a user tapped.
 */
package app.adapter;

import com.valnonix.chainge.android.entity.AllowOptionBalanceVo;

public interface AllowOptionSelectListener {
    void onAllowOptionSelected(AllowOptionBalanceVo option);
}
