package recycler;

import android.view.View;
import android.view.ViewGroup;

/**
 * Told which row of a RecyclerAdapter's list was tapped.
 */
public interface OnItemClickListener {

    void onItemClick(ViewGroup parent, View itemView, int position);
}
