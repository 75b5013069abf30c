/*
 * Callback that receives the DexOptionModel whose card was tapped.
 */
package app.adapter;

import com.valnonix.chainge.android.entity.DexOptionModel;

public interface DexOptionClickListener {

    void onOptionClick(DexOptionModel model);
}
