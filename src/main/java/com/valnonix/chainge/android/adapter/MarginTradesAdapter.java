/*
 * Shows a list of margin trade events as RecyclerView rows, one of six row layouts per event kind.
 * getItemViewType maps each trade's event name to an ordinal of MarginTradesAdapter$ITEM_TYPE.
 * onCreateViewHolder inflates the layout and holder for that ordinal. onBindViewHolder then finds
 * the row kind again from the holder's class and fills in side, leverage, time, size and prices.
 * Tapping any row opens the trade's transaction page in a web block explorer. setTrades must
 * supply the list before rows are bound; until then the count is zero.
 */
package com.valnonix.chainge.android.adapter;

import app.util.AppUtils;
import app.util.DateUtils;

import app.adapter.WealthItemViewHolder;
import app.adapter.WealthItemExtraViewHolder;
import app.adapter.ClaimRowViewHolder;
import app.adapter.ClaimRowViewHolderAlt;
import app.adapter.ChainGasDetailViewHolder;
import app.adapter.DashboardSummaryHolder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.TradesModel;
import com.valnonix.chainge.android.entity.TradesUpdateModel;

import java.util.List;

/**
 * Each event kind has its own view type, so a recycled holder is only reused for rows of the same
 * kind and always has the fields its bind branch expects.
 */
public class MarginTradesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate layouts, resolve strings and open the explorer URL.
     */
    private Context context;
    /**
     * Null until setTrades is called, which getItemCount handles by reporting no rows.
     */
    private List<TradesModel> trades;

    /**
     * Only the context is taken here; the data arrives later through setTrades.
     */
    public MarginTradesAdapter(Context ctx) {
        this.context = ctx;
    }

    /**
     * Compares viewType against enum ordinals, so the ordinals returned by getItemViewType and
     * checked here must come from the same enum. Each layout is inflated with attachToRoot false,
     * because RecyclerView attaches the row itself.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == MarginTradesAdapter$ITEM_TYPE.CREATE_DECREASE.ordinal()) {
            View v = LayoutInflater.from(context)
                    .inflate(R.layout.item_wait_real_name, parent,false);
            return new ClaimRowViewHolderAlt(v);
        } else if (viewType == MarginTradesAdapter$ITEM_TYPE.EXECUTE_INCREASE.ordinal()) {
            View v = LayoutInflater.from(context)
                    .inflate(R.layout.item_asset_transfer, parent,false);
            return new WealthItemViewHolder(v);
        } else if (viewType == MarginTradesAdapter$ITEM_TYPE.EXECUTE_DECREASE.ordinal()) {
            View v = LayoutInflater.from(context)
                    .inflate(R.layout.item_asset_rebase, parent,false);
            return new WealthItemExtraViewHolder(v);
        } else if (viewType == MarginTradesAdapter$ITEM_TYPE.CANCEL_INCREASE.ordinal()) {
            View v = LayoutInflater.from(context)
                    .inflate(R.layout.item_wait_new_coupon, parent,false);
            return new ChainGasDetailViewHolder(v);
        } else if (viewType == MarginTradesAdapter$ITEM_TYPE.CANCEL_DECREASE.ordinal()) {
            View v = LayoutInflater.from(context)
                    .inflate(R.layout.item_all, parent,false);
            return new DashboardSummaryHolder(v);
        } else {
            // Reached for CREATE_INCREASE, the only ordinal not tested above, and for any other
            // value.
            View v = LayoutInflater.from(context)
                    .inflate(R.layout.item_has_real_name, parent,false);
            return new ClaimRowViewHolder(v);
        }
    }

    /**
     * Dispatches on the holder's class rather than on the event name. This works because each
     * holder class is created for exactly one view type in onCreateViewHolder.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Assumes setTrades has supplied a list covering this position; RecyclerView only binds
        // positions below getItemCount.
        TradesModel trade = trades.get(position);
        boolean isLong = trade.isLong();
        // Long trades are labelled buy-long and all others sell-short. The same flag picks the row
        // icon below.
        String sideText = context.getString(isLong ? R.string.str_buy_long : R.string.str_sell_short);
        // The raw time must be empty, null or a whole number of seconds; any other text makes
        // Long.valueOf throw. For example, "1700000000" becomes 1700000000000 ms before
        // formatting, and an empty value leaves the date view blank.
        String blockTimeRaw = trade.getBlockTime();
        // block time is given in seconds
        String time = TextUtils.isEmpty(blockTimeRaw)
                ? null
                : DateUtils.formatSecondWithOffset(Long.valueOf(blockTimeRaw) * 1000);
        // Captured here so each click listener below opens the transaction of the trade bound at
        // that moment. Rebinding a recycled row replaces its listener.
        String hash = trade.getTx_hash();
        // The event name must be non-null, because getEventTitle switches on it and a switch on a
        // null String throws.
        String eventName = getEventTitle(trade.getEventName());

        // CreateDecreasePosition row: the requested size change and the acceptable price, with no
        // fee or return.
        if (holder instanceof ClaimRowViewHolderAlt) {
            ClaimRowViewHolderAlt alt = (ClaimRowViewHolderAlt) holder;
            // The divider shows only on the first row. Every branch sets it explicitly, so a
            // recycled holder never keeps the value from its old position.
            alt.divider.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            String tokenSymbol = trade.getIndexTokenSymbol();
            // Builds the left label from the index token symbol, a fixed "USD" and the side text.
            String left = context.getString(R.string.str_margin_trade_amount_format, tokenSymbol, "USD", sideText);
            // When size or collateral is missing or not positive, the label stays without a
            // leverage suffix.
            String leverage = formatLeverage(trade.getUpdated());
            if (!TextUtils.isEmpty(leverage)) {
                left = context.getString(R.string.str_margin_trade_leverage_format, left, leverage);
            }
            alt.amountText.setText(left);
            alt.icon.setImageResource(isLong ? R.drawable.ic_field_date_24dp : R.drawable.ic_hand_24dp);
            alt.dateText.setText(time);
            alt.label.setText(eventName);
            // The size delta goes through formatGroupedNumber first, and that result is passed to
            // formatWeiWithCommas, then shown after a "$" prefix.
            alt.statusText.setText(context.getString(R.string.str_margin_balance_price_fixed, "$", AppUtils.formatWeiWithCommas(AppUtils.formatGroupedNumber(trade.getSizeDelta()))));
            // Pending or cancelled orders show the acceptable price, while executed rows show the
            // actual price.
            alt.valueText.setText(context.getString(R.string.str_margin_balance_price_fixed, "$", AppUtils.formatPriceFromWei(trade.getAcceptablePrice())));
            // Every row kind ends up in openTxInExplorer with the same hash. The separate handlers
            // keep one entry point per event kind.
            alt.container.setOnClickListener(v -> openTxFromCreateDecrease(hash, v));
            return;
        }

        // ExecuteIncreasePosition row: shows the executed price and the fee, but no return amount.
        if (holder instanceof WealthItemViewHolder) {
            WealthItemViewHolder wealth = (WealthItemViewHolder) holder;
            wealth.divider.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            String tokenSymbol = trade.getIndexTokenSymbol();
            String left = context.getString(R.string.str_margin_trade_amount_format, tokenSymbol, "USD", sideText);
            String leverage = formatLeverage(trade.getUpdated());
            if (!TextUtils.isEmpty(leverage)) {
                left = context.getString(R.string.str_margin_trade_leverage_format, left, leverage);
            }
            wealth.label.setText(left);
            wealth.icon.setImageResource(isLong ? R.drawable.ic_field_date_24dp : R.drawable.ic_hand_24dp);
            wealth.amount.setText(time);
            wealth.title.setText(eventName);
            wealth.subAmount.setText(context.getString(R.string.str_margin_balance_price_fixed, "$", AppUtils.formatWeiWithCommas(AppUtils.formatGroupedNumber(trade.getSizeDelta()))));
            // Executed rows read getPrice, not getAcceptablePrice.
            wealth.rate.setText(context.getString(R.string.str_margin_balance_price_fixed, "$", AppUtils.formatPriceFromWei(trade.getPrice())));
            // The fee is formatted as a dollar price and then wrapped in the note format string.
            String fee = context.getString(R.string.str_margin_balance_price_fixed, "$", AppUtils.formatPriceFromWei(trade.getFee()));
            wealth.note.setText(context.getString(R.string.str_margin_trade_note_format, fee));
            wealth.container.setOnClickListener(v -> openTxFromExecuteIncrease(hash, v));
            return;
        }

        // ExecuteDecreasePosition row: the same fields as an executed increase, plus the amount
        // returned when the position was reduced.
        if (holder instanceof WealthItemExtraViewHolder) {
            WealthItemExtraViewHolder wealth = (WealthItemExtraViewHolder) holder;
            wealth.divider.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            String tokenSymbol = trade.getIndexTokenSymbol();
            String left = context.getString(R.string.str_margin_trade_amount_format, tokenSymbol, "USD", sideText);
            String leverage = formatLeverage(trade.getUpdated());
            if (!TextUtils.isEmpty(leverage)) {
                left = context.getString(R.string.str_margin_trade_leverage_format, left, leverage);
            }
            wealth.label.setText(left);
            wealth.icon.setImageResource(isLong ? R.drawable.ic_field_date_24dp : R.drawable.ic_hand_24dp);
            wealth.amount.setText(time);
            wealth.title.setText(eventName);
            wealth.subAmount.setText(context.getString(R.string.str_margin_balance_price_fixed, "$", AppUtils.formatWeiWithCommas(AppUtils.formatGroupedNumber(trade.getSizeDelta()))));
            wealth.rate.setText(context.getString(R.string.str_margin_balance_price_fixed, "$", AppUtils.formatPriceFromWei(trade.getPrice())));
            String fee = context.getString(R.string.str_margin_balance_price_fixed, "$", AppUtils.formatPriceFromWei(trade.getFee()));
            wealth.note.setText(context.getString(R.string.str_margin_trade_note_format, fee));
            // Here the price format string is given the return amount and its symbol in the places
            // where other rows pass "$" and a price.
            String pnl = context.getString(R.string.str_margin_balance_price_fixed, trade.getReturnAmount(), trade.getReturnSymbol());
            wealth.extra.setText(context.getString(R.string.str_margin_trade_extra_format, pnl));
            wealth.container.setOnClickListener(v -> openTxFromExecuteDecrease(hash, v));
            return;
        }

        // CancelIncreasePosition row: the acceptable price and a return amount, with no fee.
        if (holder instanceof ChainGasDetailViewHolder) {
            ChainGasDetailViewHolder detail = (ChainGasDetailViewHolder) holder;
            detail.divider.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            String tokenSymbol = trade.getIndexTokenSymbol();
            String left = context.getString(R.string.str_margin_trade_amount_format, tokenSymbol, "USD", sideText);
            String leverage = formatLeverage(trade.getUpdated());
            if (!TextUtils.isEmpty(leverage)) {
                left = context.getString(R.string.str_margin_trade_leverage_format, left, leverage);
            }
            detail.valueText.setText(left);
            detail.iconView.setImageResource(isLong ? R.drawable.ic_field_date_24dp : R.drawable.ic_hand_24dp);
            detail.subText1.setText(time);
            detail.titleText.setText(eventName);
            detail.subText2.setText(context.getString(R.string.str_margin_balance_price_fixed, "$", AppUtils.formatWeiWithCommas(AppUtils.formatGroupedNumber(trade.getSizeDelta()))));
            detail.subText3.setText(context.getString(R.string.str_margin_balance_price_fixed, "$", AppUtils.formatPriceFromWei(trade.getAcceptablePrice())));
            // The return line is built the same way as in the executed-decrease row.
            String pnl = context.getString(R.string.str_margin_balance_price_fixed, trade.getReturnAmount(), trade.getReturnSymbol());
            detail.subText4.setText(context.getString(R.string.str_margin_trade_extra_format, pnl));
            detail.row.setOnClickListener(v -> openTxFromCancelIncrease(hash, v));
            return;
        }

        // CancelDecreasePosition row: size change and acceptable price only.
        if (holder instanceof DashboardSummaryHolder) {
            DashboardSummaryHolder summary = (DashboardSummaryHolder) holder;
            summary.divider.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            String tokenSymbol = trade.getIndexTokenSymbol();
            String left = context.getString(R.string.str_margin_trade_amount_format, tokenSymbol, "USD", sideText);
            String leverage = formatLeverage(trade.getUpdated());
            if (!TextUtils.isEmpty(leverage)) {
                left = context.getString(R.string.str_margin_trade_leverage_format, left, leverage);
            }
            summary.subtitleText.setText(left);
            summary.iconImage.setImageResource(isLong ? R.drawable.ic_field_date_24dp : R.drawable.ic_hand_24dp);
            summary.valueText.setText(time);
            summary.titleText.setText(eventName);
            summary.changeText.setText(context.getString(R.string.str_margin_balance_price_fixed, "$", AppUtils.formatWeiWithCommas(AppUtils.formatGroupedNumber(trade.getSizeDelta()))));
            summary.badgeText.setText(context.getString(R.string.str_margin_balance_price_fixed, "$", AppUtils.formatPriceFromWei(trade.getAcceptablePrice())));
            summary.container.setOnClickListener(v -> openTxFromCancelDecrease(hash, v));
            return;
        }

        // Everything not matched above is treated as a ClaimRowViewHolder, the holder for
        // CREATE_INCREASE. Adding a view type without its own branch above would make this cast
        // throw ClassCastException.
        ClaimRowViewHolder claim = (ClaimRowViewHolder) holder;
        claim.divider.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        String tokenSymbol = trade.getIndexTokenSymbol();
        String left = context.getString(R.string.str_margin_trade_amount_format,tokenSymbol, "USD", sideText);
        String leverage = formatLeverage(trade.getUpdated());
        if (!TextUtils.isEmpty(leverage)) {
            left = context.getString(R.string.str_margin_trade_leverage_format, left, leverage);
        }
        claim.amountText.setText(left);
        claim.icon.setImageResource(isLong ? R.drawable.ic_field_date_24dp : R.drawable.ic_hand_24dp);
        claim.dateText.setText(time);
        claim.label.setText(eventName);
        claim.statusText.setText(context.getString(R.string.str_margin_balance_price_fixed, "$", AppUtils.formatWeiWithCommas(AppUtils.formatGroupedNumber(trade.getSizeDelta()))));
        claim.valueText.setText(context.getString(R.string.str_margin_balance_price_fixed, "$", AppUtils.formatPriceFromWei(trade.getAcceptablePrice())));
        // This is the last branch, so it needs no return.
        claim.container.setOnClickListener(v -> openTxFromCreateIncrease(hash, v));
    }

    /**
     * Switches on the event name string, so a null name throws here as well. Any name not listed,
     * including CreateIncreasePosition, falls to the default type.
     */
    @Override
    public int getItemViewType(int position) {
        String evtName = trades.get(position).getEventName();
        switch (evtName) {
            case "ExecuteIncreasePosition":
                return MarginTradesAdapter$ITEM_TYPE.EXECUTE_INCREASE.ordinal();
            case "CancelIncreasePosition":
                return MarginTradesAdapter$ITEM_TYPE.CANCEL_INCREASE.ordinal();
            case "CreateDecreasePosition":
                return MarginTradesAdapter$ITEM_TYPE.CREATE_DECREASE.ordinal();
            case "ExecuteDecreasePosition":
                return MarginTradesAdapter$ITEM_TYPE.EXECUTE_DECREASE.ordinal();
            case "CancelDecreasePosition":
                return MarginTradesAdapter$ITEM_TYPE.CANCEL_DECREASE.ordinal();
            default:
                return MarginTradesAdapter$ITEM_TYPE.CREATE_INCREASE.ordinal();
        }
    }

    /**
     * Uses the same event-name cases as getItemViewType, so a row's title and its layout always
     * agree. An unlisted name gets the create-increase title.
     */
    private String getEventTitle(String name) {
        switch (name) {
            case "ExecuteIncreasePosition":
                return context.getString(R.string.str_margin_event_execute_increase);
            case "CreateDecreasePosition":
                return context.getString(R.string.str_margin_event_create_decrease);
            case "ExecuteDecreasePosition":
                return context.getString(R.string.str_margin_event_execute_decrease);
            case "CancelDecreasePosition":
                return context.getString(R.string.str_margin_event_cancel_decrease);
            case "CancelIncreasePosition":
                return context.getString(R.string.str_margin_event_cancel_increase);
            default:
                return context.getString(R.string.str_margin_event_create_increase);
        }
    }

    // Leverage is size / collateral with one decimal, e.g. "2.5X"
    private String formatLeverage(TradesUpdateModel updated) {
        // A trade with no update record gets no leverage suffix.
        if (updated != null) {
            String size = updated.getSize();
            String collateral = updated.getCollateral();
            // Both values must pass AppUtils.isPositiveNumber before dividing, which keeps a zero
            // or missing collateral out of the division.
            if (AppUtils.isPositiveNumber(size) && AppUtils.isPositiveNumber(collateral)) {
                // Divides size by collateral with a scale of 1.
                String leverage = AppUtils.divideDecimal(size, collateral, 1);
                return leverage + "X";
            }
        }
        // Returning null lets callers test with TextUtils.isEmpty and leave the label unchanged.
        return null;
    }

    /**
     * Appends the transaction hash to a fixed explorer path and hands the URL to AppUtils.openUrl
     * with the adapter's context.
     */
    private void openTxInExplorer(String hash) {
        String url = "https://fsnscan.com/tx/" + hash;
        AppUtils.openUrl(context, url);
    }

    /**
     * The six click handlers all delegate to openTxInExplorer, so every row kind opens the same
     * transaction page for its hash.
     */
    private void openTxFromCreateIncrease(String hash, View v) {
        openTxInExplorer(hash);
    }

    private void openTxFromExecuteIncrease(String hash, View v) {
        openTxInExplorer(hash);
    }

    private void openTxFromCreateDecrease(String hash, View v) {
        openTxInExplorer(hash);
    }

    private void openTxFromExecuteDecrease(String hash, View v) {
        openTxInExplorer(hash);
    }

    private void openTxFromCancelDecrease(String hash, View v) {
        openTxInExplorer(hash);
    }

    private void openTxFromCancelIncrease(String hash, View v) {
        openTxInExplorer(hash);
    }

    /**
     * Keeps the caller's list itself, so later changes to that list appear on the next count or
     * bind. Nothing here tells RecyclerView to redraw, so rows refresh only when the adapter is
     * notified or laid out again.
     */
    public void setTrades(List<TradesModel> list) {
        this.trades = list;
    }

    /**
     * A null list counts as zero rows, so the adapter can be attached before setTrades is called
     * and binding is never requested on a null list.
     */
    @Override
    public int getItemCount() {
        return trades != null ? trades.size() : 0;
    }

}
