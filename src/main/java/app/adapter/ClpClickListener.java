package app.adapter;

import com.valnonix.chainge.android.entity.CLPModel;

/**
 * Receives the model of the row whose swap button was tapped.
 */
public interface ClpClickListener {
    void onClick(CLPModel model);
}
