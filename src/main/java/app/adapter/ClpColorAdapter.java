/*
 * Lists CLP models as a legend of colored dots with their symbols. setModels replaces the list and
 * rebinds, and each row tints its dot with the model's RGB components.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.CLPModel;

import java.util.List;

public class ClpColorAdapter extends RecyclerView.Adapter<ClpColorViewHolder> {
    private Context context;
    private List<CLPModel> models;
    private View itemView;

    public ClpColorAdapter(Context context) {
        this.context = context;
    }

    public void setModels(List<CLPModel> models) {
        this.models = models;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ClpColorViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        itemView = LayoutInflater.from(context).inflate(R.layout.layout_clp_color_item, viewGroup, false);
        return new ClpColorViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ClpColorViewHolder clpViewHolder, int i) {
        CLPModel model = models.get(i);
        // The first row's container is hidden, so with models A, B and C only B and C appear,
        // while getItemCount still counts all three.
        clpViewHolder.container.setVisibility(i == 0 ? View.GONE : View.VISIBLE);
        clpViewHolder.symbolText.setText(model.getSymbol());
        // Color.rgb takes each component in the range 0 to 255 and builds an opaque color, which
        // tints the dot image.
        clpViewHolder.colorDot.setColorFilter(Color.rgb(model.getColorR(), model.getColorG(), model.getColorB()));
    }


    @Override
    public int getItemCount() {
        return models != null ? models.size() : 0;
    }
}
