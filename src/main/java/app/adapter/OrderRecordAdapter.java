/*
 * Renders order records in a ListView-style adapter using the classic convertView and tag-holder
 * recycling. Each row shows a date, a type icon and a title, plus a status label, colour and
 * badge. For order types 1 and 2 it also fills a counterparty section with avatar, name, signed
 * value, note and asset icon. Lookups of labels, icons and colours go through ResourceHelper keyed
 * by type or status. Image loading casts the stored context, so the adapter must be built with a
 * BaseActivity.
 */
package app.adapter;

import android.content.Context;
import android.me.com.appbase.BaseActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.OrderDataModel;
import com.valnonix.chainge.android.entity.OrderModel;

import app.util.DateUtils;
import app.util.ImageLoadUtils;
import app.util.ResourceHelper;

import java.math.BigDecimal;
import java.util.List;
import app.util.AppUtils;

public class OrderRecordAdapter extends ArrayAdapter<OrderModel> {

    /**
     * Used for string formatting and for the BaseActivity casts passed to ImageLoadUtils.
     */
    private Context context;

    public OrderRecordAdapter(@NonNull Context context) {
        // The resource id given to ArrayAdapter is not used for rows, because getView inflates
        // item_order_record itself.
        super(context, -1);

        this.context = context;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        OrderRecordHolder holder;
        // A fresh view has every child looked up once and the holder attached as its tag. A
        // recycled view just reads the holder back, so all fields are set on every call to avoid
        // showing stale data.
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.item_order_record, null);
            holder = new OrderRecordHolder();
            holder.divider = convertView.findViewById(R.id.divider);
            holder.monthText = convertView.findViewById(R.id.month_text);
            holder.dayText = convertView.findViewById(R.id.day_text);
            holder.typeIcon = convertView.findViewById(R.id.order_type_icon);
            holder.titleText = convertView.findViewById(R.id.title_text);
            holder.statusIcon = convertView.findViewById(R.id.status_icon);
            holder.subLabelText = convertView.findViewById(R.id.sub_label_text);
            holder.extraLayout = convertView.findViewById(R.id.extra_layout);
            holder.circleAvatar = convertView.findViewById(R.id.circle_avatar);
            holder.nameText = convertView.findViewById(R.id.title);
            holder.valueText = convertView.findViewById(R.id.value_text);
            holder.noteText = convertView.findViewById(R.id.note_text);
            holder.userBadge = convertView.findViewById(R.id.user_badge);
            holder.assetIcon = convertView.findViewById(R.id.asset_icon);
            holder.transferLayout = convertView.findViewById(R.id.transfer_layout);
            holder.toText = convertView.findViewById(R.id.to_text);
            holder.fromText = convertView.findViewById(R.id.from_text);
            holder.amountText = convertView.findViewById(R.id.amount_text);
            holder.userIcon = convertView.findViewById(R.id.user_icon);
            holder.avatarIcon = convertView.findViewById(R.id.avatar_icon);
            holder.detailsLayout = convertView.findViewById(R.id.details_layout);
            holder.footerText = convertView.findViewById(R.id.footer_text);
            holder.labelText = convertView.findViewById(R.id.label_text);
            holder.hintText = convertView.findViewById(R.id.hint_text);
            holder.stateIcon = convertView.findViewById(R.id.state_icon);
            holder.arrowIcon = convertView.findViewById(R.id.arrow_icon);
            convertView.setTag(holder);
        } else {
            holder = (OrderRecordHolder) convertView.getTag();
        }

        OrderModel model = getItem(position);
        // getDateParts must return at least three entries. Index 1 goes through getWeekName into
        // monthText, and index 2 is shown as the day number.
        List<Integer> dateParts = DateUtils.getDateParts(model.getCreateTime());
        holder.monthText.setText(DateUtils.getWeekName(context, dateParts.get(1)));
        holder.dayText.setText(String.valueOf(dateParts.get(2)));
        holder.typeIcon.setImageResource(ResourceHelper.getSmallIconRes(model.getType()));
        holder.titleText.setText(ResourceHelper.getActionLabel(context, model.getType()));
        holder.subLabelText.setText(ResourceHelper.getButtonLabel(context, model.getStatus()));
        holder.subLabelText.setTextColor(ResourceHelper.getColorRes(model.getStatus()));
        holder.statusIcon.setImageResource(ResourceHelper.getBadgeRes(model.getStatus()));
        // Only the first row shows the divider. Later rows hide it explicitly, since a recycled
        // view may still have it visible.
        holder.divider.setVisibility(position == 0 ? View.VISIBLE : View.GONE);

        // Types 1 and 2 dereference the data object, so those orders need non-null data.
        OrderDataModel dataModel = model.getData();
        int type = model.getType();
        // Types 1 and 2 set the three layout visibilities and fill the extra layout. Other types
        // hide the extra layout.
        if (type == 1 || type == 2) {
            holder.extraLayout.setVisibility(View.VISIBLE);
            holder.transferLayout.setVisibility(View.GONE);
            holder.detailsLayout.setVisibility(View.GONE);
            int transferType = dataModel.getTransferType();
            // Transfer types 3, 4 and 5 show the badge. Types 4 and 5 use the co-broker image, and
            // the rest use the transaction image. For example, type 3 gives a visible transaction
            // badge, while type 1 gets the transaction image but stays hidden.
            holder.userBadge.setVisibility((transferType == 3 || transferType == 4 || transferType == 5) ? View.VISIBLE : View.GONE);
            if (transferType == 4 || transferType == 5) {
                holder.userBadge.setImageResource(R.drawable.ic_co_broker);
            } else {
                holder.userBadge.setImageResource(R.drawable.ic_transaction);
            }

            ImageLoadUtils.loadImageMedium((BaseActivity) context, dataModel.getImageUrl(), holder.circleAvatar, R.drawable.default_avatar_medium);
            String bigDecimal = dataModel.getValue();
            String valueString;
            // Only strictly positive values are shown, with a minus sign for type 1 and a plus
            // sign for type 2. For example, "1500" with type 1 becomes "-" followed by
            // formatWithGrouping("1500"). Empty, zero or negative values show "N/A", and a
            // non-numeric string makes the BigDecimal constructor throw NumberFormatException.
            if (!TextUtils.isEmpty(bigDecimal) && new BigDecimal(bigDecimal).compareTo(BigDecimal.ZERO) > 0) {
                valueString = (type == 1 ? "-" : "+") + AppUtils.formatWithGrouping(bigDecimal);
            } else {
                valueString = "N/A";
            }

            // The counterparty is the recipient for type 1 and the sender for type 2. A non-empty
            // user name takes precedence over the shortened address.
            String address = AppUtils.shortenAddress(type == 1 ? dataModel.getTo() : dataModel.getFrom());
            String name = !TextUtils.isEmpty(dataModel.getUserName()) ? dataModel.getUserName() : address;
            holder.nameText.setText(name);
            holder.valueText.setText(valueString);
            String note;
            // Transfer types 4, 5 and 3 wrap the asset name in their own formatted string. Any
            // other type shows the bare asset name.
            if (transferType == 4) {
                note = context.getString(R.string.co_broker_note, dataModel.getAssetName());
            } else if (transferType == 5) {
                note = context.getString(R.string.referrer_note, dataModel.getAssetName());
            } else if (transferType == 3) {
                note = context.getString(R.string.cash_transaction_note, dataModel.getAssetName());
            } else {
                note = dataModel.getAssetName();
            }
            holder.noteText.setText(note);
            ImageLoadUtils.loadImageMedium((BaseActivity) context, dataModel.getAssetIcon(), holder.assetIcon, R.drawable.default_asset_icon);
        } else {
            holder.extraLayout.setVisibility(View.GONE);
        }
        return convertView;
    }
}
