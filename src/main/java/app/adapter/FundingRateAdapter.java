/*
 * Feeds a RecyclerView with one row per FundingRatesModel order, filling each row's texts, icon
 * and spinner from the model. The screen supplies data through setRates, which swaps in the list
 * plus two token-keyed maps and redraws every row; getItemCount and onBindViewHolder then read
 * that list. Each row takes one of two paths: temporary orders show the model's own strings, while
 * other orders format their amounts through AppUtils and look up a live price in the tempRates
 * map. Taps on a row's action button go to the listener set with setListener, if there is one.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;


import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.FundingRatesModel;

import java.util.Date;
import java.util.List;
import java.util.Map;
import app.util.AppUtils;

public class FundingRateAdapter extends RecyclerView.Adapter<FundingRateViewHolder> {
    /**
     * Used both to inflate rows and to resolve the string resources that build each label.
     */
    private Context context;
    private FundingRateClickListener listener;
    /**
     * Rows in display order; null until setRates is first called, which getItemCount reports as
     * zero rows.
     */
    private List<FundingRatesModel> rates;
    /**
     * Keyed by index token; read only for the market price of non-temporary rows.
     */
    private Map<String, FundingRatesModel> tempRates;
    private Map<String, FundingRatesModel> indexRates;

    public FundingRateAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps references to the caller's list and maps rather than copies, then redraws all rows at
     * once, so later edits the caller makes to them show only after another rebind.
     */
    public void setRates(List<FundingRatesModel> rates, Map<String, FundingRatesModel> tempRates, Map<String, FundingRatesModel> indexRates) {
        this.rates = rates;
        this.tempRates = tempRates;
        this.indexRates = indexRates;
        notifyDataSetChanged();
    }

    @Override
    public FundingRateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the list's layout params while
        // leaving the attaching to RecyclerView.
        View layout = LayoutInflater.from(context).inflate(R.layout.li_funding, parent, false);
        return new FundingRateViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(FundingRateViewHolder holder, int position) {
        FundingRatesModel rate = rates.get(position);
        // Only the first row shows the header; it is set on every bind because a recycled holder
        // may carry a previous row's visibility.
        holder.headerView.setVisibility(position == 0 ? View.VISIBLE : View.GONE);

        // Any exception while filling the row is printed and the rest of this block is skipped, so
        // views not yet set keep their earlier contents; the click listener below is still
        // attached.
        try {
            // Temporary orders get a spinner in place of the action button and use the open symbol
            // and the model's price and size strings as given.
            if (rate.getHasTempTrading()) {
                // 临时单
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.actionButton.setVisibility(View.GONE);

                String token = rate.getOpenSymbol();
                String title = context.getString(R.string.fusion_with_param, token);
                holder.symbolText.setText(title);

                holder.symbolLabel.setText(context.getString(R.string.fusion_order_type_title, token, "USD", ""));

                String sizeDelta;
                String tempEntryPrice;
                String type = rate.getType();
                String isLongStr = rate.getIsLong();
                String btmBreak = context.getString(R.string.btm_break_through);
                String topBreak = context.getString(R.string.top_break_through);
                // Trigger wording for type Trigger, spread wording for any other type, including
                // null, which TextUtils.equals treats as unequal.
                String trigger = TextUtils.equals(type, "Trigger") ? context.getString(R.string.fusion_trigger) : context.getString(R.string.fusion_spread);

                // For Trigger orders icon and label depend on side and threshold: a long order
                // triggering above the threshold shows the greater-than icon with the top-break
                // label, below it the less-than icon with bottom-break; a short order swaps both
                // pairs.
                if (TextUtils.equals(type, "Trigger")) {
                    if (AppUtils.isPositiveNumber(isLongStr)) {
                        holder.directionIcon.setImageResource(AppUtils.isPositiveNumber(rate.getTriggerAboveThreshold()) ? R.mipmap.icon_long_gt : R.mipmap.icon_long_lt);
                        holder.triggerLabel.setText(AppUtils.isPositiveNumber(rate.getTriggerAboveThreshold()) ?
                                context.getString(R.string.fusion_order_type_middle, topBreak, trigger) : context.getString(R.string.fusion_order_type_middle, btmBreak, trigger));
                    } else {
                        holder.directionIcon.setImageResource(AppUtils.isPositiveNumber(rate.getTriggerAboveThreshold()) ? R.mipmap.icon_long_lt : R.mipmap.icon_long_gt);
                        holder.triggerLabel.setText(AppUtils.isPositiveNumber(rate.getTriggerAboveThreshold()) ?
                                context.getString(R.string.fusion_order_type_middle, btmBreak, trigger) : context.getString(R.string.fusion_order_type_middle, topBreak, trigger));
                    }
                } else {
                    // Other types show only long or short, chosen by whether isLong passes
                    // AppUtils.isPositiveNumber.
                    holder.directionIcon.setImageResource(AppUtils.isPositiveNumber(isLongStr) ? R.mipmap.icon_long : R.mipmap.icon_short);
                    holder.triggerLabel.setText(AppUtils.isPositiveNumber(isLongStr) ?
                            context.getString(R.string.fusion_order_type_middle, context.getString(R.string.fusion_long), trigger) :
                            context.getString(R.string.fusion_order_type_middle, context.getString(R.string.fusion_short), trigger));
                }

                sizeDelta = rate.getSizeDelta();
                // Shown with a leading slash, so a size of 10 displays as /10.
                holder.sizeDeltaText.setText("/" + sizeDelta);

                tempEntryPrice = rate.getTempEntryPrice();
                // Above-threshold orders use the big format and all others the low one, the same
                // rule the other branch applies to its trigger price.
                String entryPrice = AppUtils.isPositiveNumber(rate.getTriggerAboveThreshold()) ?
                        context.getString(R.string.fusion_order_big, AppUtils.formatSmallPrice(tempEntryPrice)) :
                        context.getString(R.string.fusion_order_low, AppUtils.formatSmallPrice(tempEntryPrice));
                holder.triggerPriceText.setText(entryPrice);

                holder.marketPriceText.setText(rate.getCurrentMarketPrice());
            } else {
                // 非临时单
                holder.actionButton.setVisibility(View.VISIBLE);

                // The application keeps timestamps keyed by order index; a stored time later than
                // now keeps the spinner showing, e.g. a stored 5000 ms against a clock at 4000 ms
                // shows it, while a missing entry or a time already passed hides it.
                String indexToken = rate.getOrderIndex();
                Long time = (Long) FusionApplication.getInstance().getTimestamps().get(indexToken);
                holder.progressBar.setVisibility((time != null && time > new Date().getTime()) ? View.VISIBLE : View.GONE);

                String token = rate.getIndexToken();
                String type = rate.getType();
                String isLongStr = rate.getIsLong();
                holder.symbolText.setText(context.getString(R.string.fusion_with_param, token));

                holder.symbolLabel.setText(context.getString(R.string.fusion_order_type_title, token, "USD", ""));

                String btmBreak = context.getString(R.string.btm_break_through);
                String topBreak = context.getString(R.string.top_break_through);
                String trigger = TextUtils.equals(type, "Trigger") ? context.getString(R.string.fusion_trigger) : context.getString(R.string.fusion_spread);

                if (TextUtils.equals(type, "Trigger")) {
                    if (AppUtils.isPositiveNumber(isLongStr)) {
                        holder.directionIcon.setImageResource(AppUtils.isPositiveNumber(rate.getTriggerAboveThreshold()) ? R.mipmap.icon_long_gt : R.mipmap.icon_long_lt);
                        holder.triggerLabel.setText(AppUtils.isPositiveNumber(rate.getTriggerAboveThreshold()) ?
                                context.getString(R.string.fusion_order_type_middle, topBreak, trigger) : context.getString(R.string.fusion_order_type_middle, btmBreak, trigger));
                    } else {
                        holder.directionIcon.setImageResource(AppUtils.isPositiveNumber(rate.getTriggerAboveThreshold()) ? R.mipmap.icon_long_lt : R.mipmap.icon_long_gt);
                        holder.triggerLabel.setText(AppUtils.isPositiveNumber(rate.getTriggerAboveThreshold()) ?
                                context.getString(R.string.fusion_order_type_middle, btmBreak, trigger) : context.getString(R.string.fusion_order_type_middle, topBreak, trigger));
                    }
                } else {
                    holder.directionIcon.setImageResource(AppUtils.isPositiveNumber(isLongStr) ? R.mipmap.icon_long : R.mipmap.icon_short);
                    holder.triggerLabel.setText(AppUtils.isPositiveNumber(isLongStr) ?
                            context.getString(R.string.fusion_order_type_middle, context.getString(R.string.fusion_long), trigger) :
                            context.getString(R.string.fusion_order_type_middle, context.getString(R.string.fusion_short), trigger));
                }

                // The share count is computed from the unformatted size and trigger price, so the
                // division must happen before triggerDelta is replaced with its formatted text.
                String triggerDelta = rate.getTriggerPrice();
                String sizeDelta = rate.getSizeDelta();
                String sizeDisplay = context.getString(R.string.fusion_with_value_param_dollar, "$", AppUtils.formatSmallPrice(AppUtils.formatWeiWithCommas(sizeDelta)));
                String tokenShares = AppUtils.divideWithSixDecimals(sizeDelta, triggerDelta);
                holder.sizeDeltaText.setText("/" + AppUtils.formatGroupedNumber(tokenShares));
                triggerDelta = AppUtils.formatSmallPrice(AppUtils.formatWeiWithCommas(triggerDelta));
                String triggerDisplay = AppUtils.isPositiveNumber(rate.getTriggerAboveThreshold()) ?
                        context.getString(R.string.fusion_order_big, triggerDelta) :
                        context.getString(R.string.fusion_order_low, triggerDelta);
                holder.triggerPriceText.setText(triggerDisplay);

                // The live price comes from tempRates by index token: longs show the entry's min
                // price and shorts its max price; with no entry the row shows the dollar sign with
                // an empty price.
                FundingRatesModel indexRate = tempRates.get(token);
                String tokenPrice = "";
                if (indexRate != null) {
                    tokenPrice = AppUtils.isPositiveNumber(isLongStr) ? indexRate.getMinPrice() : indexRate.getMaxPrice();
                }

                holder.marketPriceText.setText(context.getString(R.string.fusion_with_value_param_dollar, "$", tokenPrice));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Set on every bind so a recycled holder always reports its current row's order; in
        // temporary rows the button is gone, so it cannot be tapped.
        holder.actionButton.setOnClickListener(view -> onRateClicked(rate, view));
    }

    @Override
    public int getItemCount() {
        return rates != null ? rates.size() : 0;
    }

    /**
     * A tap before setListener, or after it is set to null, is ignored.
     */
    private void onRateClicked(FundingRatesModel rate, View view) {
        if (listener != null) listener.onFundingRateClick(rate);
    }

    public void setListener(FundingRateClickListener listener) {
        this.listener = listener;
    }
}
