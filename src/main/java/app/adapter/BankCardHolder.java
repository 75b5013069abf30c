/*
 * Caches the child views of one deposit-bank row so the adapter can fill them without repeated
 * lookups.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;

/**
 * Fields are public and written directly by BankCardAdapter.onBindViewHolder; the class is
 * package-private, so only app.adapter code can use it.
 */
class BankCardHolder extends RecyclerView.ViewHolder {
    public LinearLayout container;
    public View topDivider;
    public View bottomDivider;
    public ImageView iconImage;
    public TextView newBadge;
    public TextView titleText;
    public TextView noteText;

    /**
     * Every view is found once here against the inflated row layout; an id missing from that
     * layout leaves its field null.
     */
    public BankCardHolder(View view) {
        super(view);
        container = view.findViewById(R.id.advertisement_deposit_bank_item_layout);
        topDivider = view.findViewById(R.id.advertisement_deposit_bank_item_top_line);
        bottomDivider = view.findViewById(R.id.advertisement_deposit_bank_item_bottom_line);
        newBadge = view.findViewById(R.id.advertisement_deposit_bank_new_text);
        iconImage = view.findViewById(R.id.advertisement_deposit_bank_item_img);
        titleText = view.findViewById(R.id.advertisement_deposit_bank_item_title_text);
        noteText = view.findViewById(R.id.advertisement_deposit_bank_item_note_text);
    }
}
