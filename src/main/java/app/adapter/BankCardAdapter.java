/*
 * Feeds a list of bank card models into a RecyclerView, inflating one deposit-bank row per card
 * and reporting row taps to an optional listener. setCards replaces the list and refreshes every
 * row, and a null list shows nothing.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.BankCardModel;

import java.util.List;

public class BankCardAdapter extends RecyclerView.Adapter<BankCardHolder> {
    private Context context;
    private List<BankCardModel> cards;
    private BankCardClickListener clickListener;
    /**
     * Holds only the most recently inflated row; each onCreateViewHolder call overwrites it.
     */
    private View inflatedView;

    public BankCardAdapter(Context context) {
        this.context = context;
    }

    /**
     * The listener is read at tap time, so a tap before setOnCardClickListener is silently
     * ignored.
     */
    private void onCardClicked(BankCardModel card, View view) {
        if (clickListener != null) {
            clickListener.onCardClick(card);
        }
    }

    public void setCards(List<BankCardModel> cardsList) {
        this.cards = cardsList;
        notifyDataSetChanged();
    }

    @Override
    public BankCardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        inflatedView = LayoutInflater.from(context).inflate(R.layout.view_advertisement_deposit_bank_item, parent, false);
        return new BankCardHolder(inflatedView);
    }

    @Override
    public void onBindViewHolder(BankCardHolder holder, int position) {
        BankCardModel card = cards.get(position);
        int imageResId = card.getImgResourceID();
        // A resource id of zero or below falls back to the bg_mask_card_end drawable.
        holder.iconImage.setImageResource(imageResId > 0 ? imageResId : R.drawable.bg_mask_card_end);
        holder.newBadge.setVisibility(card.isNewBadge() ? View.VISIBLE : View.GONE);
        holder.titleText.setText(card.getTitle());
        holder.noteText.setText(card.getNote());
        // Divider lines appear only above the first card and below the last, and are hidden
        // otherwise so reused rows do not keep stale dividers.
        holder.topDivider.setVisibility(card.isFirst() ? View.VISIBLE : View.GONE);
        holder.bottomDivider.setVisibility(card.isLast() ? View.VISIBLE : View.GONE);

        // Re-registered on every bind so a recycled holder reports the card now at its position,
        // not the one it showed before.
        holder.container.setOnClickListener(view -> onCardClicked(card, view));
    }

    public void setOnCardClickListener(BankCardClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public int getItemCount() {
        return cards != null ? cards.size() : 0;
    }
}
