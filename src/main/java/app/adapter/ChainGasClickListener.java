/*
 * Callback that receives the gas option a user selected in the list.
 */
package app.adapter;

import com.valnonix.chainge.android.entity.ChainGas;

public interface ChainGasClickListener {
    void onGasSelected(ChainGas gas);
}
