/*
 * Shows a list of BankDateModel months in a RecyclerView, one row per entry. Rows whose model
 * reports a checked month are highlighted, and taps on a row are forwarded to an
 * OnDateClickListener. setDates swaps in a whole new list and redraws every row; until it is
 * called, the adapter reports zero items.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.BankDateModel;

import java.util.List;

public class BankDateAdapter extends RecyclerView.Adapter<BankDateViewHolder> {
    private Context context;
    private View currentView;
    private List<BankDateModel> dates;

    private OnDateClickListener dateListener;



    public BankDateAdapter(Context context){
        this.context = context;
    }

    @Override
    public BankDateViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        currentView = LayoutInflater.from(context).inflate(R.layout.item_bank_date, parent,false);
        return new BankDateViewHolder(currentView);
    }

    @Override
    public void onBindViewHolder(BankDateViewHolder holder, int position){
        BankDateModel model = dates.get(position);
        // Only the first row shows a top divider and only the last row a bottom one, so a one-item
        // list shows both.
        holder.topDivider.setVisibility(position == 0 ? View.VISIBLE :View.GONE);
        holder.bottomDivider.setVisibility(position == getItemCount()-1 ? View.VISIBLE : View.GONE);

        holder.titleView.setText(formatMonthYear(model.getMonthYear()));
        holder.titleView.setTextColor(context.getColor(model.isCheckMonth() ? R.color.white : R.color.t_grey));
        holder.container.setBackgroundResource(model.isCheckMonth() ? R.drawable.container_selected_white_bg : R.drawable.container_white_bg);
        holder.container.setOnClickListener(v-> dispatchDateClick(model, v));

    }

    // Moves the first two characters behind the rest, joined by a dash.
    private String formatMonthYear(String input){
        // Example: "032024" becomes "2024-03". Input shorter than five characters, such as "0324",
        // comes back unchanged, and empty or null input yields null.
        if(TextUtils.isEmpty(input)) return  null;
        if(input.length() <5) return input;
        return input.substring(2)+"-"+input.substring(0,2);

    }

    private  void dispatchDateClick(BankDateModel date, View view){
        // Taps made before a listener is set are dropped.
        if(dateListener!= null){
            dateListener.onDateClick(date);
        }
    }
    @Override
    public int getItemCount(){
        return dates != null ? dates.size() :0;
    }

    public void setDates(List<BankDateModel> data){
        this.dates = data;
        notifyDataSetChanged();
    }

    public void setDateListener(OnDateClickListener listener){

        this.dateListener = listener;
    }

}
