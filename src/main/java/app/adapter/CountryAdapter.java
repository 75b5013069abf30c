/*
 * Lists CountryModel entries, each with a name and a dialing code in parentheses. The type given
 * at construction picks which of two name fields is shown. setModels replaces the list and redraws
 * all rows. Taps on a row's container go to the CountryListener from setListener, if one is set.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.CountryModel;

import java.util.List;

public class CountryAdapter extends RecyclerView.Adapter<CountryViewHolder> {
    private CountryListener listener;
    private Context context;
    private View itemView;
    private List<CountryModel> models;
    /**
     * A value of 1 shows the name from getSc; any other value shows getEn.
     */
    private int type;

    public CountryAdapter(Context context, int type){
        this.context = context;
        this.type = type;
    }

    private void onItemClick(CountryModel item, View view) {
        if (listener != null) {
            listener.onCountryClick(item);
        }
    }

    public void setModels(List<CountryModel> models) {
        this.models = models;
        notifyDataSetChanged();
    }

    @Override
    public CountryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        itemView = LayoutInflater.from(context).inflate(R.layout.item_country, parent,false);
        return new CountryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CountryViewHolder holder, int position) {
        CountryModel item = models.get(position);

        holder.container.setBackgroundResource(R.drawable.bg_item_menu_color);
        holder.nameText.setText((type == 1) ? item.getSc() : item.getEn());
        // The code is turned into text and wrapped, so a code of 12 shows as (+12).
        String code = String.valueOf(item.getCode());
        holder.codeText.setText("(+" + code + ")");

        holder.container.setOnClickListener(view -> onItemClick(item, view));
    }

    public void setListener(CountryListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Returns 0 until setModels gets a non-null list, so no rows are bound before then.
        return models != null ? models.size() : 0;
    }
}
