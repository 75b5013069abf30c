/*
 * Holds the views of one contact list row, looked up once when the holder is created so that
 * ContactListAdapter can refill them on every bind without repeating findViewById.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;

class ContactViewHolder extends RecyclerView.ViewHolder {

  public ImageView avatarImage;
  public TextView nameText;
  public TextView totalText;
  public TextView amountText;
  public TextView completedText;
  public TextView inProgressText;
  public TextView cancelledText;

  public View completedBar;
  public View inProgressBar;
  public View cancelledBar;

  public RelativeLayout rootLayout;

  /**
   * Each id must exist in the inflated item_contact_list layout, or the matching field stays null
   * and binding that field fails.
   */
  public ContactViewHolder(View itemView) {
    super(itemView);

    rootLayout = itemView.findViewById(R.id.item_layout);

    avatarImage = itemView.findViewById(R.id.iv_contact_avatar);
    nameText = itemView.findViewById(R.id.tv_contact_name);
    totalText = itemView.findViewById(R.id.tv_contact_total);
    amountText = itemView.findViewById(R.id.tv_contact_amount);

    completedText = itemView.findViewById(R.id.tv_completed_amount);
    inProgressText = itemView.findViewById(R.id.tv_in_progress_amount);
    cancelledText = itemView.findViewById(R.id.tv_cancelled_amount);

    // These bars carry no text; ContactListAdapter only changes their width to show each count's
    // share of the total.
    completedBar = itemView.findViewById(R.id.v_completed_bar);
    inProgressBar = itemView.findViewById(R.id.v_in_progress_bar);
    cancelledBar = itemView.findViewById(R.id.v_cancelled_bar);
  }
}
