package popup;

import recycler.RecyclerHolder;
import recycler.RecyclerAdapter;

import app.util.AppUtils;

import app.imageloader.ImageHelper;
import app.options.OptionList;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

class OptionAdapter extends RecyclerAdapter<OptionList> {

    final SelectPopup popup;
    private int itemHeight;

    public OptionAdapter(SelectPopup popup, RecyclerView recyclerView) {
        super(recyclerView, 2131558661);
        this.popup = popup;
        // Starts empty, so the list shows nothing until setItems is called.
        this.data = new ArrayList<>();
        // Computed once at construction. A 1080-pixel-wide screen gives 108.
        this.itemHeight = AppUtils.getScreenWidth() / 10;
    }

    @Override
    protected void bindData(RecyclerHolder holder, int position, OptionList item) {
        holder.setText(2131364024, item.label);
        holder.setText(2131364023, String.valueOf(item.getItemCount()));
        ImageHelper.showImage(holder.getView(2131362533), 2131689475, item.value, itemHeight);
    }
}
