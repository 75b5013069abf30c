/*
 * Shows one row per escrow, with both parties' avatars, a status label coloured by status code, a
 * name, the creation time, the total USD value, token icons and up to five action buttons.
 * onBindViewHolder picks the labels, icons and visible buttons from the escrow status, whether the
 * user is the owner, and the row's position. Every button reports back through
 * EscrowDetailListener.onEscrowAction with a fixed code from 1 to 5. setEscrows swaps the list and
 * rebinds all rows, and the context must be a BaseActivity because image loading casts it.
 */
package app.adapter;

import android.content.Context;
import android.me.com.appbase.BaseActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.DateUtils;
import app.util.ImageLoadUtils;
import app.util.ResourceHelper;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.EscrowDetailModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import app.util.AppUtils;

/**
 * Adapter for escrow list view.
 */
public class EscrowListAdapter extends RecyclerView.Adapter<EscrowDetailViewHolder> {

  private Context context = null;
  /**
   * Set by setEscrowActionListener; while it is null, button clicks do nothing.
   */
  private EscrowDetailListener listener = null;
  private List<EscrowDetailModel> escrows = null;
  private View inflatedView;

  public EscrowListAdapter(Context context) {
    this.context = context;
  }

  /**
   * Each onActionCodeN forwards its escrow with code N, so the code tells the listener which
   * button was pressed; the clicked view is not used.
   */
  private void onActionCode1(EscrowDetailModel data, View v) {
    if (listener != null) {
      listener.onEscrowAction(data, 1);
    }
  }

  private void onActionCode2(EscrowDetailModel data, View v) {
    if (listener != null) {
      listener.onEscrowAction(data, 2);
    }
  }

  private void onActionCode3(EscrowDetailModel data, View v) {
    if (listener != null) {
      listener.onEscrowAction(data, 3);
    }
  }

  private void onActionCode4(EscrowDetailModel data, View v) {
    if (listener != null) {
      listener.onEscrowAction(data, 4);
    }
  }

  private void onActionCode5(EscrowDetailModel data, View v) {
    if (listener != null) {
      listener.onEscrowAction(data, 5);
    }
  }

  /**
   * Gathers up to three icon URLs in the order deal, token A, token B, skipping empty or null
   * ones. It adds one inflated icon view per URL and writes the count, so a deal icon and a token
   * B icon with no token A icon give two views and a count of 2.
   */
  private void bindTokenIcons(Context context, EscrowDetailModel data, LinearLayout layout, TextView text) {
    List<String> icons = new ArrayList<>();

    if (!TextUtils.isEmpty(data.getDealIcon())) {
      icons.add(data.getDealIcon());
    }

    if (!TextUtils.isEmpty(data.getTokenAIcon())) {
      icons.add(data.getTokenAIcon());
    }

    if (!TextUtils.isEmpty(data.getTokenBIcon())) {
      icons.add(data.getTokenBIcon());
    }

    int size = icons.size();

    // Rows are recycled, so icons from an earlier binding must be cleared first or they would pile
    // up.
    layout.removeAllViews();

    if (size > 0) {
      for (int i = 0; i < size; i++) {
        View itemView = View.inflate(context, R.layout.item_contact_token, null);
        ImageView avatar = itemView.findViewById(R.id.iv_token_avatar);
        String url = icons.get(i);

        ImageLoadUtils.loadImageMedium((BaseActivity) context, url, avatar, R.drawable.tokens_default);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        layout.addView(itemView, layoutParams);
      }
    }

    text.setText(this.context.getString(R.string.token_number, String.valueOf(size)));
  }

  public void setEscrows(List<EscrowDetailModel> escrows) {
    this.escrows = escrows;
    this.notifyDataSetChanged();
  }

  @Override
  public EscrowDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    inflatedView = LayoutInflater.from(this.context).inflate(R.layout.item_contact_trading_list, parent, false);
    return new EscrowDetailViewHolder(inflatedView);
  }

  @Override
  public void onBindViewHolder(EscrowDetailViewHolder holder, int position) {
    final EscrowDetailModel model = escrows.get(position);

    ImageLoadUtils.loadAvatar((BaseActivity) context, model.getCounterpartIcon(), holder.counterpartAvatar, R.drawable.escrow_empty_avatar);

    // The own avatar comes from the application, so it is the same on every row.
    String avatarUrl = FusionApplication.getInstance().getImageUrl();
    ImageLoadUtils.loadAvatar((BaseActivity) context, avatarUrl, holder.ownAvatar, R.drawable.escrow_empty_avatar);

    int statusCode = model.getEscrowStatus();
    // ResourceHelper maps the same status code to both the label and its colour.
    holder.statusText.setText(ResourceHelper.getHintStringRes(statusCode));
    holder.statusText.setTextColor(context.getColor(ResourceHelper.getColorRes(statusCode)));

    holder.nameText.setText(model.getName());

    String time = context.getString(R.string.contact_trading_time, DateUtils.formatDateWithOffset(model.getCreateTime()));
    holder.timeText.setText(time);

    holder.counterpartNameText.setText(model.getCounterpartName());

    String totalText = context.getString(R.string.usd_value, "$", AppUtils.formatDecimalsTruncated(model.getTotalEscrowValue(), 2));
    holder.totalText.setText(totalText);

    bindTokenIcons(context, model, holder.tokenIconsLayout, holder.tokenCountText);

    String tokenAAmount = model.getTokenAAmount();
    String tokenBAmount = model.getTokenBAmount();
    // Both amounts must be numeric strings, since new BigDecimal throws NumberFormatException on
    // other text and NullPointerException on null; only amounts strictly above zero count.
    boolean hasTokenA = new BigDecimal(tokenAAmount).compareTo(BigDecimal.ZERO) > 0;
    boolean hasTokenB = new BigDecimal(tokenBAmount).compareTo(BigDecimal.ZERO) > 0;

    // Any positive token amount selects the both-tokens label; otherwise the USD label is shown.
    holder.directionText.setText(hasTokenA || hasTokenB ? context.getString(R.string.title_both_tokens) : context.getString(R.string.usd));

    // default action
    holder.primaryActionIcon.setImageResource(R.drawable.contact_trading_cancel);
    holder.tokenAIndicator.setVisibility(hasTokenA ? View.VISIBLE : View.GONE);
    holder.tokenBIndicator.setVisibility(hasTokenB ? View.VISIBLE : View.GONE);

    boolean isOwner = model.getIsOwner() == 1;

    int escrowStatus = model.getEscrowStatus();

    // For the owner, the primary button is cancel except at status 0. Statuses 2, 4, 6 and 8 make
    // the second button release and all other statuses make it deposit. The third button shows
    // only for statuses 0, 1 and 2.
    if (isOwner) {
      if (escrowStatus == 0) {
        // status 0: offer the collateral deposit instead of cancelling
        holder.primaryActionIcon.setImageResource(R.drawable.contact_trading_deposit);
        holder.primaryActionText.setText(context.getString(R.string.contact_transaction_deposit_collateral));
      } else {
        holder.primaryActionIcon.setImageResource(R.drawable.contact_trading_cancel);
        holder.primaryActionText.setText(context.getString(R.string.contact_cancel));
      }

      if ((escrowStatus == 2 ||
          escrowStatus == 4 ||
          escrowStatus == 6 ||
          escrowStatus == 8)) {
        holder.secondaryActionText.setText(context.getString(R.string.contact_transaction_release));
        holder.secondaryActionIcon.setImageResource(R.drawable.contact_trading_cancel);
      } else {
        holder.secondaryActionText.setText(context.getString(R.string.contact_transaction_deposit));
        holder.secondaryActionIcon.setImageResource(R.drawable.contact_trading_deposit);
      }

      holder.action3View.setVisibility(
          (escrowStatus == 0 || escrowStatus == 1 || escrowStatus == 2)
              ? View.VISIBLE : View.GONE);

    } else {
      // For the counterpart, the primary button offers the collateral deposit unless the status is
      // 2, 4, 6 or 8, where it becomes cancel. The second button is always release, and the third
      // shows only for statuses 4 and 9.
      if (escrowStatus != 2 &&
          escrowStatus != 4 &&
          escrowStatus != 6 &&
          escrowStatus != 8) {
        holder.primaryActionIcon.setImageResource(R.drawable.contact_trading_deposit);
        holder.primaryActionText.setText(context.getString(R.string.contact_transaction_deposit_collateral));
      } else {
        holder.primaryActionIcon.setImageResource(R.drawable.contact_trading_cancel);
        holder.primaryActionText.setText(context.getString(R.string.contact_cancel));
      }

      holder.secondaryActionIcon.setImageResource(R.drawable.contact_trading_cancel);
      holder.secondaryActionText.setText(context.getString(R.string.contact_transaction_release));

      holder.action3View.setVisibility(
          (escrowStatus == 4 || escrowStatus == 9)
              ? View.VISIBLE : View.GONE);
    }

    int count = this.getItemCount();

    // Both are hidden first because recycled holders keep their last visibility. With one row,
    // both buttons sit on it. With two rows, action 4 is on row 0 and action 5 on row 1. With
    // three or more rows, they move to rows 1 and 2.
    holder.action4View.setVisibility(View.GONE);
    holder.action5View.setVisibility(View.GONE);

    if (count == 1) {
      holder.action4View.setVisibility(View.VISIBLE);
      holder.action5View.setVisibility(View.VISIBLE);
    } else if (count == 2) {
      holder.action4View.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
      holder.action5View.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
    } else if (count > 2) {
      holder.action4View.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
      holder.action5View.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
    }

    // Listeners are reset on every bind and capture this row's model, so a recycled holder reports
    // the escrow it now shows.
    holder.action1View.setOnClickListener(v -> EscrowListAdapter.this.onActionCode1(model, v));
    holder.action2View.setOnClickListener(v -> EscrowListAdapter.this.onActionCode2(model, v));
    holder.action3View.setOnClickListener(v -> EscrowListAdapter.this.onActionCode3(model, v));
    holder.action4View.setOnClickListener(v -> EscrowListAdapter.this.onActionCode4(model, v));
    holder.action5View.setOnClickListener(v -> EscrowListAdapter.this.onActionCode5(model, v));
  }

  public void setEscrowActionListener(EscrowDetailListener listener) {
    this.listener = listener;
  }

  @Override
  public int getItemCount() {
    return (escrows != null ? escrows.size() : 0);
  }
}
