/*
 * Shows a list of ContactKYCModel entries as rows with an avatar and a full name, with connector
 * lines only above the first row and below the last. Callers hand over a list through setModels
 * and a ContactListener through setListener. Each bound row's container passes taps on to that
 * listener. The Context must be a BaseActivity, because image loading casts it to one.
 */
package app.adapter;

import android.content.Context;
import android.me.com.appbase.BaseActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ImageLoadUtils;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.ContactKYCModel;

import java.util.List;

public class ContactAdapter extends RecyclerView.Adapter<KycContactViewHolder> {
    private ContactListener listener;
    private Context context;
    private View itemView;
    private List<ContactKYCModel> models;

    public ContactAdapter(Context context){
        this.context = context;
    }

    /**
     * Does nothing when no listener is set, so taps made before setListener are dropped.
     */
    private void onItemClick(ContactKYCModel item, View view) {
        if (listener != null) {
            listener.onContactClick(item);
        }
    }

    /**
     * Keeps the given list itself, not a copy, and redraws every row.
     */
    public void setModels(List<ContactKYCModel> models) {
        this.models = models;
        notifyDataSetChanged();
    }

    @Override
    public KycContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        itemView = LayoutInflater.from(context).inflate(R.layout.item_contact_kyc, parent,false);
        return new KycContactViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(KycContactViewHolder holder, int position) {
        ContactKYCModel item = models.get(position);

        // With three items, row 0 shows only the top line and row 2 shows only the bottom line. A
        // single item shows both lines.
        holder.topLine.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        holder.bottomLine.setVisibility( (position == getItemCount() - 1) ? View.VISIBLE : View.GONE);

        ImageLoadUtils.loadImageMedium((BaseActivity)context, item.getImageUrl(), holder.avatar, R.drawable.avatar_default);
        holder.nameText.setText(context.getString(R.string.name_format, item.getFirstName(), item.getLastName()));

        holder.container.setOnClickListener(view -> onItemClick(item, view));
    }

    public void setListener(ContactListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return models != null ? models.size() : 0;
    }
}
