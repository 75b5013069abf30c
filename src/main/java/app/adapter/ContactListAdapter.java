/*
 * Shows one row per contact in a RecyclerView. Each row gets an avatar, a name, a total, an amount
 * and three bars whose widths split a fixed width by the share of completed, in-progress and
 * cancelled items. setContacts replaces the list and triggers a full rebind. onCreateViewHolder
 * inflates rows into ContactViewHolder, and onBindViewHolder fills them and wires each row's root
 * layout to the listener set through setContactClickListener. The context passed in must be a
 * BaseActivity, since image loading casts it to one.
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
import com.valnonix.chainge.android.entity.ContactModel;

import java.math.BigDecimal;
import java.util.List;
import app.util.AppUtils;

/**
 * Adapter for contacts list view.
 */
public class ContactListAdapter extends RecyclerView.Adapter<ContactViewHolder> {

  private Context context = null;
  private List<ContactModel> contacts = null;
  private View inflatedView;
  /**
   * May stay null; clicks are then dropped in onItemClick.
   */
  private ContactClickListener clickListener = null;

  public ContactListAdapter(Context context) {
    this.context = context;
  }

  private void onItemClick(ContactModel data, View v) {
    if (clickListener != null) {
      clickListener.onContactClick(data);
    }
  }

  /**
   * Sets the view's width to value/total of 110 dp, with the ratio rounded half-up to three
   * decimals and the pixel result truncated. For example, with 220 px and 3 of 7, the ratio is
   * 0.429 and 0.429 × 220 = 94.38, so the width is 94 px. A value of zero or less sets the width
   * to 0 without dividing, but a positive value with a zero total makes divide throw
   * ArithmeticException.
   */
  private void setProportionalWidth(View view, int value, int total) {
    int finalWidth = 0;
    if (value > 0) {
      int totalWidthInDp = 110;
      int totalWidth = AppUtils.dpToPx(this.context, totalWidthInDp);

      BigDecimal totalValue = new BigDecimal(total);
      BigDecimal item = new BigDecimal(value);
      BigDecimal result = item.divide(totalValue, 3, BigDecimal.ROUND_HALF_UP);
      BigDecimal maxWidth = new BigDecimal(String.valueOf(totalWidth));
      finalWidth = result.multiply(maxWidth).stripTrailingZeros().toBigInteger().intValue();
    }

    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
    layoutParams.width = finalWidth;
    view.setLayoutParams(layoutParams);
  }

  public void setContacts(List<ContactModel> contacts) {
    this.contacts = contacts;
    this.notifyDataSetChanged();
  }

  @Override
  public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    inflatedView = LayoutInflater.from(this.context).inflate(R.layout.item_contact_list, parent, false);
    return new ContactViewHolder(inflatedView);
  }

  @Override
  public void onBindViewHolder(ContactViewHolder holder, int position) {
    final ContactModel contact = contacts.get(position);
    String url = contact.getImageUrl();
    ImageLoadUtils.loadImageMedium((BaseActivity) this.context, url, holder.avatarImage, R.drawable.personal_logo_default);

    holder.nameText.setText(contact.getUserName());

    int total = contact.getTotal();
    int completed = contact.getCompleted();
    int inProgress = contact.getInProgress();
    int cancelled = contact.getCancelled();

    String totalText = context.getString(R.string.trade_contact_total, String.valueOf(total));
    holder.totalText.setText(totalText);

    String amountText = context.getString(R.string.usd_value, "$", AppUtils.abbreviateAmount(contact.getAmount()));
    holder.amountText.setText(amountText);

    holder.completedText.setText(String.valueOf(completed));
    holder.inProgressText.setText(String.valueOf(inProgress));
    holder.cancelledText.setText(String.valueOf(cancelled));

    setProportionalWidth(holder.completedBar, completed, total);
    setProportionalWidth(holder.inProgressBar, inProgress, total);
    setProportionalWidth(holder.cancelledBar, cancelled, total);

    // The lambda captures this row's contact, so each rebind replaces the listener with one for
    // the new data.
    holder.rootLayout.setOnClickListener(v -> ContactListAdapter.this.onItemClick(contact, v));
  }

  public void setContactClickListener(ContactClickListener clickListener) {
    this.clickListener = clickListener;
  }

  @Override
  public int getItemCount() {
    return (contacts != null ? contacts.size() : 0);
  }
}
