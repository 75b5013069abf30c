/*
 * Lists RailoneRegionModel entries in a RecyclerView using the item_mood row layout. Each row
 * shows a type icon, a type-dependent title, a formatted start time and a signed dollar amount.
 * setRegions replaces the whole list and redraws it; before that call, the adapter reports no
 * items.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.RailoneRegionModel;

import java.util.List;

import app.util.DateUtils;
import app.util.ResourceHelper;
import app.util.AppUtils;

public class RailoneRegionAdapter  extends RecyclerView.Adapter<RailoneRegionViewHolder>{
    private View currentView;

    private List<RailoneRegionModel> regions;
    private Context context;



    public RailoneRegionAdapter(Context context){
        this.context = context;
    }

    @Override
    public RailoneRegionViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        currentView = LayoutInflater.from(context).inflate(R.layout.item_mood,parent,false);
        return new RailoneRegionViewHolder(currentView);
    }

    @Override
    public void onBindViewHolder(RailoneRegionViewHolder holder, int position){
        RailoneRegionModel model = regions.get(position);
        int type = model.getType();
        holder.icon.setImageResource(ResourceHelper.getSmallIconRes(type));

        String title;
        // Type 2 is account activation, 3 a sent bonus and 4 a referral bonus, the last two naming
        // the user; any other type uses the deposit title.
        switch (type){
            case 2: title = context.getString(R.string.label_mood_active_account);break;
            case 3: title = context.getString(R.string.label_mood_send_bonus, model.getUserName());break;
            case 4: title = context.getString(R.string.label_mood_refer_bonus, model.getUserName());break;
            default: title = context.getString(R.string.label_mood_deposit);
        }

        holder.titleView.setText(title);
        holder.subtitleView.setText(DateUtils.formatDateWithOffset(model.getStartTime()));
        // The dollar sign goes before the two-decimal amount, and the result is then wrapped in a
        // sign format.
        String amountStr = "$"+ AppUtils.formatTwoDecimals(model.getAmount());
        // Types 2 and 4 take the minus format, while every other type, 3 included, takes plus.
        String expression = type ==2 || type == 4 ? context.getString(R.string.fmt_label_minus, amountStr) :context.getString(R.string.fmt_label_plus, amountStr) ;
        holder.amountView.setText(expression);
    }

    @Override
    public int getItemCount(){
        return regions != null ? regions.size() :0;
    }

    public void setRegions(List<RailoneRegionModel> data){
        this.regions = data;
        notifyDataSetChanged();
    }
}
