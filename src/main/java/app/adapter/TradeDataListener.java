/*
 * Callback through which an implementer receives one trade data object.
 */
package app.adapter;

import com.valnonix.chainge.android.entity.GmxTradeData;

public interface TradeDataListener {
    void onTradeData(GmxTradeData data);
}
