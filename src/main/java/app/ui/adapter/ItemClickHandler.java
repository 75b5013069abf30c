/*
 * Forwards a row click to the adapter's current listener, passing the list index captured at bind
 * time.
 */
package app.ui.adapter;

import android.view.View;

class ItemClickHandler implements View.OnClickListener {
    private int position;
    final ItemAdapter adapter;

    public ItemClickHandler(ItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.clickListener != null) {
            adapter.clickListener.onItemClick(position);
        }
    }
}
