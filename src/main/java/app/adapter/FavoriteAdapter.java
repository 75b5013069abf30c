/*
 * Shows saved favorites in a RecyclerView as item_favorite rows, each with its label and address.
 * A tapped row's model goes to the registered OnFavoriteClickListener. setFavorites replaces the
 * list reference and redraws every row, and until it is called the adapter reports zero items.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.FavoriteModel;

import java.util.List;

public class FavoriteAdapter extends RecyclerView.Adapter<FavoriteViewHolder> {
   private Context context;
   private View inflatedView;
   private List<FavoriteModel> favorites;
   private OnFavoriteClickListener listener;

   public FavoriteAdapter(Context context) {
      this.context = context;
   }

   /**
    * The clicked view is not used, and with no listener set the tap does nothing.
    */
   private void onItemClick(FavoriteModel model, View view) {
      if (this.listener != null) {
         this.listener.onFavoriteSelected(model);
      }
   }

   public void setFavorites(List<FavoriteModel> favorites) {
      this.favorites = favorites;
      this.notifyDataSetChanged();
   }

   @Override
   public FavoriteViewHolder onCreateViewHolder(ViewGroup _parent, int type){
      this.inflatedView = LayoutInflater.from(this.context)
              .inflate(R.layout.item_favorite, _parent, false);
      return new FavoriteViewHolder(this.inflatedView);
   }

   @Override
   public void onBindViewHolder(FavoriteViewHolder holder, int position){
      FavoriteModel model = this.favorites.get(position);
      holder.titleText.setText(model.getLabel());
      holder.subtitleText.setText(model.getAddress());
      // The lambda captures this row's model, so a recycled holder gets a click handler for its
      // new entry on every bind.
      holder.container.setOnClickListener(view -> this.onItemClick(model, view));
   }

   public void setOnFavoriteClickListener(OnFavoriteClickListener listener) {
      this.listener = listener;
   }

   @Override
   public int getItemCount() {
      return this.favorites != null ? this.favorites.size() : 0;
   }
}
