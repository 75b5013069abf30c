/*
 * Shows a list of option balance rows in a RecyclerView and reports row taps to an
 * AllowOptionClickListener. setData swaps in the list, the title style and the display mode
 * together, then redraws every row. onBindViewHolder fills one row in one of two modes. With
 * showBalance on, it shows the summed bought and written amounts; with it off, it shows the
 * formatted end date. The context must be a BaseActivity, because binding casts it for image
 * loading.
 */
package app.adapter;

import android.content.Context;
import android.me.com.appbase.BaseActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;
import app.util.DateUtils;
import app.util.ImageLoadUtils;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.AllowOptionBalanceVo;

import java.math.BigDecimal;
import java.util.List;

public class AllowOptionBalanceAdapter extends RecyclerView.Adapter<AllowOptionViewHolder> {
    /**
     * Overwritten on every inflation, so it only ever refers to the most recently created row
     * view.
     */
    private View itemView;
    private Context context;
    private List<AllowOptionBalanceVo> balanceList;
    private AllowOptionClickListener clickListener;
    /**
     * A value of 2 selects the short title and subtitle strings; any other value uses the full
     * ones.
     */
    private int balanceType;
    /**
     * Chooses which of the two row sections is shown and filled on bind.
     */
    private boolean showBalance;
    public AllowOptionBalanceAdapter(Context context) {
        this.context = context;
    }

    /**
     * 分发点击事件
     */
    private void dispatchClick(AllowOptionBalanceVo balanceVo, View view) {
        if (clickListener != null) {
            clickListener.onAllowOptionClick(balanceVo);
        }
    }

    /**
     * The list is stored as given. A null list yields zero items through getItemCount.
     */
    public void setData(List<AllowOptionBalanceVo> balanceList, int type, boolean showBalance) {
        this.balanceList = balanceList;
        this.balanceType = type;
        this.showBalance = showBalance;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public AllowOptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        itemView = LayoutInflater.from(context).inflate(R.layout.layout_item_allow_option, parent, false);
        return new AllowOptionViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull AllowOptionViewHolder holder, int position) {
        AllowOptionBalanceVo balanceVo = balanceList.get(position);
        String icon = balanceVo.getIcon();
        // The cast throws ClassCastException if the adapter was built with a context that is not a
        // BaseActivity.
        ImageLoadUtils.loadImageMedium((BaseActivity) context, icon, holder.iconImage, R.drawable.ic_option_logo);
        String title = balanceType == 2 ? context.getString(R.string.string_optional_short, balanceVo.getName()) : context.getString(R.string.string_optional, balanceVo.getName());
        String subtitle = balanceType == 2 ? context.getString(R.string.string_optional_short, balanceVo.getFullName()) : context.getString(R.string.string_optional, balanceVo.getFullName());
        holder.titleText.setText(title);
        holder.subtitleText.setText(subtitle);
        // Exactly one of the date and balance sections is visible for any row, so recycled rows
        // never show both.
        holder.dateLayout.setVisibility(!showBalance ? View.VISIBLE : View.GONE);
        holder.balanceLayout.setVisibility(showBalance ? View.VISIBLE : View.GONE);
        if (showBalance) {
            // Null or empty amounts become "0" so the BigDecimal parsing below does not fail on
            // them.
            String written = TextUtils.isEmpty(balanceVo.getWritten()) ? "0" : balanceVo.getWritten();
            String bought = TextUtils.isEmpty(balanceVo.getBought()) ? "0" : balanceVo.getBought();

            BigDecimal boughtPay = new BigDecimal(bought);
            BigDecimal writtenPay = new BigDecimal(written);

            BigDecimal total = boughtPay.add(writtenPay);
            // The total reuses the written variable. For example, bought "1.50" plus written
            // "2.50" gives 4.00, which is stripped and printed plainly as "4".
            written = total.stripTrailingZeros().toPlainString();

            written = AppUtils.formatSmallPrice(written);
            String detailText = context.getString(R.string.string_total_size, written, title);
            holder.balanceText.setText(detailText);
        } else {
            String endDate = DateUtils.formatDateWithOffset(balanceVo.getEndDate());
            holder.endDateText.setText(endDate);
        }

        // The listener is set again on every bind so that a recycled row reports its current item,
        // not the one it showed before.
        holder.rootLayout.setOnClickListener(view -> dispatchClick(balanceVo, view));
    }

    public void setClickListener(AllowOptionClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return balanceList != null ? balanceList.size() : 0;
    }
}
