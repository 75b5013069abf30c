/*
 * Shows a picture tile whose background and icon drawables come from a map of resource ids.
 * initViews looks up the icon and background views, and bind takes two integer values from the map
 * under fixed decoded keys and applies them.
 */
package app.adapter;

import app.ui.holder.BaseItemHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valnonix.chainge.android.R;
import strings.AppStringDecoder;

import java.util.Map;

public class ImageMapHolder extends BaseItemHolder<Map<String, Integer>> {
    private ImageView iconView;
    private RelativeLayout backgroundLayout;

    @Override
    public void bind(Map<String, Integer> data) {
        // Each key must be present, because a null Integer cannot be unboxed to the int these
        // setters take and throws a NullPointerException.
        backgroundLayout.setBackgroundResource(data.get(AppStringDecoder.decode(-49218052834509L)));
        iconView.setImageResource(data.get(AppStringDecoder.decode(-49261002507469L)));
    }


    @Override
    protected void initViews(View parent) {
        iconView = parent.findViewById(R.id.image_item_icon);
        backgroundLayout = parent.findViewById(R.id.icon_image);
    }

    public ImageMapHolder(View itemView) {
        super(itemView);
    }
}
