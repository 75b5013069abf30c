/*
 * Binds a single advertisement row: initViews looks up an image and a title view, and bind fills
 * them from a TotalWealthModel.
 */
package app.adapter;

import app.ui.holder.BaseItemHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.TotalWealthModel;

public class AdvertisementHolder extends BaseItemHolder<TotalWealthModel> {
    private ImageView iconImage;
    private TextView titleText;

    @Override
    public void bind(TotalWealthModel model) {
        // The model's index is passed straight to setImageResource, so it is used as a drawable
        // resource id.
        iconImage.setImageResource(model.getIndex());
        titleText.setText(model.getTitle());
    }

    @Override
    protected void initViews(View view) {
        iconImage = view.findViewById(R.id.ad_data_img);
        titleText = view.findViewById(R.id.ad_title_center_text);
    }

    public AdvertisementHolder(View view) {
        super(view);
    }
}
