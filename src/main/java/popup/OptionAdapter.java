/*
 * Binds each OptionList to a row showing its label, its item count and an image loaded from its
 * value, for the list inside SelectPopup.
 */
package popup;

import com.valnonix.chainge.android.R;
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
        super(recyclerView, R.layout.bga_pp_item_photo_folder);
        this.popup = popup;
        // Starts empty until SelectPopup.setItems supplies data.
        this.data = new ArrayList<>();
        // Image size for each row is a tenth of the screen width, e.g. 108 pixels on a
        // 1080-pixel-wide screen.
        this.itemHeight = AppUtils.getScreenWidth() / 10;
    }

    @Override
    protected void bindData(RecyclerHolder holder, int position, OptionList item) {
        holder.setText(R.id.tv_item_photo_folder_name, item.label);
        holder.setText(R.id.tv_item_photo_folder_count, String.valueOf(item.getItemCount()));
        ImageHelper.showImage(holder.getView(R.id.iv_item_photo_folder_photo), R.mipmap.bga_pp_ic_holder_light, item.value, itemHeight);
    }
}
