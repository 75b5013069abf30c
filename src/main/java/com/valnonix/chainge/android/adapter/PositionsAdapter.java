/*
 * Binds trading positions into RecyclerView rows. updateData stores a position list plus two
 * symbol-keyed lookup maps, one of market models and one of token models, and redraws every row.
 * onBindViewHolder either shows a temp-trading row straight from the model's temp fields, or
 * splits the model's type, looks up market and token data, builds a separated string for
 * Sollator.gmxContractPositionToInterface and shows the fields it returns. Binding writes derived
 * values back onto each model, and ten click targets hand that same model to the registered
 * PositionRowClickListener. A row whose binding throws is blanked and loses its click handlers.
 */
package com.valnonix.chainge.android.adapter;

import app.util.JsonUtils;
import app.util.DateUtils;
import app.util.AppUtils;

import app.adapter.MarketViewHolder;
import app.adapter.AdapterHolder;
import app.adapter.PositionRowClickListener;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.FundingRatesModel;

import sollator.Sollator;
import strings.AppStringDecoder;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import app.util.LogUtils;

public class PositionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<FundingRatesModel> positions;
    /**
     * Market models keyed by open symbol, read while binding for the max or min price. A symbol
     * with no entry makes the price fall back to "0" instead of failing.
     */
    private Map<String, FundingRatesModel> marketModels;
    /**
     * Token models keyed by first symbol, supplying the funding rate and cumulative funding rates
     * for the position calculation.
     */
    private Map<String, FundingRatesModel> tokenModels;

    /**
     * Stays null until setListener is called, and clicks are dropped while it is null.
     */
    private PositionRowClickListener listener;

    public PositionsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list and maps as given, without copying, and redraws all rows. Rows that
     * are not temp-trading dereference both maps while binding, so a null map makes each such row
     * fail and be cleared.
     */
    public void updateData(List<FundingRatesModel> positions, Map<String, FundingRatesModel> marketModels, Map<String, FundingRatesModel> tokenModels) {
        this.positions = positions;
        this.marketModels = marketModels;
        this.tokenModels = tokenModels;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The footer layout is used only when getItemViewType reports ITEM_TYPE_LIQUIDATE; any
        // other type gets a market-row layout.
        if (viewType == PositionsAdapter$ITEM_TYPE.ITEM_TYPE_LIQUIDATE.ordinal()) {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_footer_view, parent, false);
            return new AdapterHolder(this, view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_item_market, parent, false);
            return new MarketViewHolder(this, view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AdapterHolder) {

        } else if (holder instanceof MarketViewHolder) {
            MarketViewHolder viewHolder = (MarketViewHolder) holder;
            // Only position 0 shows the header, and recycled holders must hide it again at every
            // other position.
            viewHolder.headerView.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            FundingRatesModel fundingRatesModel = positions.get(position);
            try {
                // A temp-trading row uses the model's temp fields directly, with no map lookups or
                // calculation, and always shows the loading bar.
                if (fundingRatesModel.getHasTempTrading()) {
                    viewHolder.loadingBar.setVisibility(View.VISIBLE);
                    // Temp open type 1 picks the left-service label and the first long icon; any
                    // other value picks the right label and the second icon.
                    String show = fundingRatesModel.getTempOpenType() == 1 ? context.getString(R.string.text_market_return_left_service) :
                            context.getString(R.string.text_market_return_right_service);
                    viewHolder.priceText.setText(context.getString(R.string.text_market_title_pricer, fundingRatesModel.getOpenSymbol(), "USD", show));
                    viewHolder.logoImage.setImageResource(fundingRatesModel.getTempOpenType() == 1 ? R.drawable.icon_market_legal_long_bg : R.drawable.icon_market_legal_long_bg_two);
                    // Here the last-increased time goes to formatMinute unchanged, while the other
                    // branch multiplies it by 1000 first; a stored 5 is passed as 5 here but as
                    // 5000 there.
                    viewHolder.nameText.setText(DateUtils.formatMinute(Long.parseLong(fundingRatesModel.getLastIncreasedTime())));
                    // The leverage shown here is whatever the model last stored, such as the value
                    // set by an earlier normal bind.
                    viewHolder.symbolText.setText(fundingRatesModel.getLeverage() + "x");
                    viewHolder.volumeText.setTextColor(context.getColor(R.color.text_cfbfc5dc));
                    viewHolder.volumeText.setText("-");
                    viewHolder.high24Text.setTextColor(context.getColor(R.color.text_cfbfc5dc));
                    viewHolder.high24Text.setText("-");
                    viewHolder.openText.setText("-");
                    viewHolder.bidText.setText(context.getString(R.string.text_format_number, "$", AppUtils.formatAmount(fundingRatesModel.getSizeDelta())));
                    viewHolder.bidSizeText.setText(context.getString(R.string.text_format_number, "$", AppUtils.formatAmount(fundingRatesModel.getCollateral())));
                    viewHolder.askSizeText.setText(context.getString(R.string.text_format_number, "$", AppUtils.formatPrice(fundingRatesModel.getTempEntryPrice())));
                    viewHolder.timeText.setText(AppUtils.formatPrice(fundingRatesModel.getTempLiquidatePrice()));
                    viewHolder.dateText.setText("-");
                } else {
                    // The type must hold at least three separated parts: firstSymbol, openSymbol
                    // and openType (its side). Fewer
                    // parts throw, and the catch below ends the binding.
                    String show = fundingRatesModel.getType();
                    String firstSymbol = show.split(AppStringDecoder.decode(-88087506863309L))[0];
                    String openSymbol = show.split(AppStringDecoder.decode(-88087506863309L))[1];
                    String openType = show.split(AppStringDecoder.decode(-88087506863309L))[2];
                    // The parsed parts are written back to the model, so the click listener later
                    // receives them with the model.
                    fundingRatesModel.setFirstSymbol(firstSymbol);
                    fundingRatesModel.setOpenType(openType);
                    fundingRatesModel.setOpenSymbol(openSymbol);
                    // An openType equal to the decoded constant picks the left label, the first
                    // icon and, below, the market's max price; any other side picks the right
                    // label, the second icon and the min price.
                    String text = TextUtils.equals(AppStringDecoder.decode(-88246420653261L), openType) ? context.getString(R.string.text_market_return_left_service) :
                            context.getString(R.string.text_market_return_right_service);
                    viewHolder.priceText.setText(context.getString(R.string.text_market_title_pricer, openSymbol, "USD", text));
                    viewHolder.logoImage.setImageResource(TextUtils.equals(openType, AppStringDecoder.decode(-88246420653261L)) ? R.drawable.icon_market_legal_long_bg : R.drawable.icon_market_legal_long_bg_two);
                    // In this branch the stored time is multiplied by 1000 before formatting; a
                    // stored 5 becomes 5000.
                    viewHolder.nameText.setText(DateUtils.formatMinute(Long.parseLong(fundingRatesModel.getLastIncreasedTime()) * 1000));
                    FundingRatesModel fundingRatesOne = this.marketModels.get(openSymbol);
                    // The chosen price is kept on the model as its current market price, and a
                    // missing market entry gives "0".
                    String price = fundingRatesOne != null ? (TextUtils.equals(AppStringDecoder.decode(-88246420653261L), openType) ? fundingRatesOne.getMaxPrice() : fundingRatesOne.getMinPrice()) : "0";
                    fundingRatesModel.setCurrentMarketPrice(price);
                    // The same chosen price run through toContractValue with 30; it becomes the
                    // last field of the calculation string.
                    String tempMinPrice = fundingRatesOne != null ? (TextUtils.equals(AppStringDecoder.decode(-88246420653261L), openType) ? AppUtils.toContractValue(fundingRatesOne.getMaxPrice(), 30) : AppUtils.toContractValue(fundingRatesOne.getMinPrice(), 30)) : "0";
                    fundingRatesModel.setMarketPriceSize(tempMinPrice);
                    viewHolder.dateText.setText(context.getString(R.string.text_format_number, "$", AppUtils.formatPrice(price)));
                    String size = fundingRatesModel.getSize();
                    String averagePrice = fundingRatesModel.getAveragePrice();
                    // The field order is the input format of gmxContractPositionToInterface. Since
                    // the type already holds two separators, the string has 13
                    // separated fields in all.
                    StringBuilder sb = new StringBuilder();
                    // Unlike the market lookup, a missing token entry is not defaulted: the null
                    // dereference on the next line is caught below and the row is cleared.
                    FundingRatesModel fundingRates = tokenModels.get(firstSymbol);
                    String avgFee = fundingRates.getCumulativeFundingRates();
                    // The format is fundingRate, separator, cumulativeFundingRates.
                    String tokenParameter = fundingRates.getFundingRate() + AppStringDecoder.decode(-88087506863309L) + avgFee;
                    // Both funding values are stored on the model, so it carries the exact inputs
                    // used for this bind.
                    fundingRatesModel.setCurrentCumulativeFundingRates(avgFee);
                    fundingRatesModel.setCurrentFundingRate(fundingRates.getFundingRate());
                    // Every field but the last is followed by the separator, so the string never
                    // ends with one.
                    sb.append(show + AppStringDecoder.decode(-88087506863309L));
                    sb.append(size + AppStringDecoder.decode(-88087506863309L));
                    sb.append(fundingRatesModel.getCollateral() + AppStringDecoder.decode(-88087506863309L));
                    sb.append(averagePrice + AppStringDecoder.decode(-88087506863309L));
                    sb.append(fundingRatesModel.getEntryFundingRate() + AppStringDecoder.decode(-88087506863309L));
                    sb.append(fundingRatesModel.getHasRealisedProfit() + AppStringDecoder.decode(-88087506863309L));
                    sb.append(fundingRatesModel.getRealisedPnl() + AppStringDecoder.decode(-88087506863309L));
                    sb.append(fundingRatesModel.getLastIncreasedTime() + AppStringDecoder.decode(-88087506863309L));
                    sb.append(fundingRatesModel.getHasProfit() + AppStringDecoder.decode(-88087506863309L));
                    sb.append(fundingRatesModel.getDelta() + AppStringDecoder.decode(-88087506863309L));
                    sb.append(tempMinPrice);
                    LogUtils.log("===sb===>" + sb.toString());
                    String gmxContract = Sollator.gmxContractPositionToInterface(tokenParameter, sb.toString());
                    LogUtils.log(tokenParameter + "===gmxContract===>" + gmxContract);
                    // The result is split on the same separator and read by index: 0 leverage, 1
                    // borrow fee, 2 collateral, 3 liquidation price, 4 PnL, 5 PnL ratio, 6 to 8
                    // raw fee amounts. A result with fewer than nine fields throws and the row is
                    // cleared.
                    String[] content = gmxContract.split(AppStringDecoder.decode(-88087506863309L));
                    String leverage = AppUtils.formatAmount(content[0]);
                    fundingRatesModel.setLeverage(leverage);
                    viewHolder.symbolText.setText(leverage + "x");
                    // The loading bar shows while the model is marked for max close, or while a
                    // pending temp leverage equals the leverage just computed; an empty temp
                    // leverage never matches.
                    if (fundingRatesModel.isHasMaxClose() || (!TextUtils.isEmpty(fundingRatesModel.getTempLeverage()) && TextUtils.equals(fundingRatesModel.getTempLeverage(), leverage))) {
                        viewHolder.loadingBar.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.loadingBar.setVisibility(View.GONE);
                    }
                    String pnlValue = content[4];
                    fundingRatesModel.setPnlAmount(pnlValue);
                    // The sign is read from the text alone: "-12.5" sets hasBelowZero to true,
                    // while "12.5" or "+12.5" leave it false.
                    boolean hasBelowZero = pnlValue.contains("-");
                    fundingRatesModel.setHasZeroBelow(hasBelowZero);
                    // Both signs are stripped before formatting, so "-12.5" is formatted as "12.5"
                    // and the sign is shown only through the surplus format chosen below.
                    String pnlAmount = AppUtils.formatPrice(pnlValue.replaceAll("\\+", "").replaceAll("-", ""));
                    String tempPnlAmount = context.getString(R.string.text_format_number, "$", AppUtils.formatAmount(pnlAmount));
                    // The ratio is unsigned and scaled to a percentage: content[5] of "-0.034"
                    // becomes "0.034", then about 3.4 after the multiply by 100, before
                    // formatAmount.
                    String pnlPercentage = AppUtils.formatAmount(AppUtils.multiply(content[5].replaceAll("\\+", "").replaceAll("-", ""), "100"));
                    if (hasBelowZero) {
                        pnlPercentage = context.getString(R.string.text_format_number_front_surplus, pnlPercentage);
                    } else {
                        pnlPercentage = context.getString(R.string.text_format_number_end_surplus, pnlPercentage);
                    }
                    fundingRatesModel.setPnlPercentage(pnlPercentage);
                    // Losses use the favorite color and anything else the neutral color, for both
                    // the amount and the percentage.
                    viewHolder.volumeText.setTextColor(hasBelowZero ? context.getColor(R.color.text_favorite_color) : context.getColor(R.color.text_cfbfc5dc));
                    viewHolder.volumeText.setText(hasBelowZero ? context.getString(R.string.text_format_number_front_surplus, tempPnlAmount) : context.getString(R.string.text_format_number_end_surplus, tempPnlAmount));
                    viewHolder.high24Text.setTextColor(hasBelowZero ? context.getColor(R.color.text_favorite_color) : context.getColor(R.color.text_cfbfc5dc));
                    viewHolder.high24Text.setText(context.getString(R.string.text_format_percentage, pnlPercentage));
                    String borrowFee = content[1];
                    viewHolder.openText.setText(context.getString(R.string.text_format_number, "$", AppUtils.formatAmount(borrowFee)));
                    // Size and average price come from the model's own inputs through
                    // fromContractValue, not from the calculation result.
                    viewHolder.bidText.setText(context.getString(R.string.text_format_number, "$", AppUtils.formatPrice(AppUtils.fromContractValue(size))));
                    String collateral = content[2];
                    fundingRatesModel.setCollateralAmount(collateral);
                    viewHolder.bidSizeText.setText(context.getString(R.string.text_format_number, "$", AppUtils.formatAmount(collateral)));
                    viewHolder.askSizeText.setText(context.getString(R.string.text_format_number, "$", AppUtils.formatPrice(AppUtils.fromContractValue(averagePrice))));
                    String liquidationPrice = content[3];
                    fundingRatesModel.setLiquidationPrice(liquidationPrice);
                    viewHolder.timeText.setText(context.getString(R.string.text_format_number, "$", AppUtils.formatPrice(liquidationPrice)));

                    // Parsing through BigDecimal and toPlainString turns exponent text such as
                    // 1.5E+3 into 1500 before fromContractValue; a non-numeric field throws and
                    // clears the row.
                    String borrowFee2 = new BigDecimal(content[6]).toPlainString();
                    borrowFee2 = AppUtils.fromContractValue(borrowFee2);
                    fundingRatesModel.setBorrowFee(borrowFee2);

                    String openCloseFee2 = new BigDecimal(content[7]).toPlainString();
                    openCloseFee2 = AppUtils.fromContractValue(openCloseFee2);
                    fundingRatesModel.setOpenCloseFee(openCloseFee2);

                    String pnLAfterFees2 = new BigDecimal(content[8]).toPlainString();
                    pnLAfterFees2 = AppUtils.fromContractValue(pnLAfterFees2);
                    fundingRatesModel.setPnLAfterFees(pnLAfterFees2);
                }
            } catch (Exception ex) {
                // Any parse, lookup or index failure above lands here. The row is shown with
                // dashes and its click listeners are removed.
                ex.printStackTrace();
                clearRow(viewHolder);
                return;
            }

            // Listeners are attached only after a successful bind. Each lambda captures this
            // position's model, so a recycled holder gets fresh handlers on every bind.
            viewHolder.change24Text.setOnClickListener(view -> onChangeClick(fundingRatesModel, view));
            viewHolder.lowText.setOnClickListener(view -> onLowClick(fundingRatesModel, view));
            viewHolder.closeText.setOnClickListener(view -> onCloseClick(fundingRatesModel, view));
            viewHolder.askText.setOnClickListener(view -> onAskClick(fundingRatesModel, view));
            viewHolder.statusText.setOnClickListener(view -> onStatusClick(fundingRatesModel, view));
            viewHolder.tagText.setOnClickListener(view -> onTagClick(fundingRatesModel, view));
            viewHolder.sideText.setOnClickListener(view -> onSideClick(fundingRatesModel, view));
            viewHolder.levelText.setOnClickListener(view -> onLevelClick(fundingRatesModel, view));
            viewHolder.countText.setOnClickListener(view -> onCountClick(fundingRatesModel, view));
            viewHolder.arrowImage.setOnClickListener(view -> onArrowClick(fundingRatesModel, view));
        }
    }

    /**
     * Each handler ignores clicks while the model is temp-trading and otherwise sends its own code
     * to the listener; this one sends 1 for change24Text.
     */
    private void onChangeClick(FundingRatesModel fundingRatesModel, View view) {
        if (fundingRatesModel.getHasTempTrading()) return;
        if (listener != null) {
            listener.onFundingRateClick(1, fundingRatesModel);
        }
    }

    /**
     * Code 2, sent for lowText.
     */
    private void onLowClick(FundingRatesModel fundingRatesModel, View view) {
        if (fundingRatesModel.getHasTempTrading()) return;
        if (listener != null) {
            listener.onFundingRateClick(2, fundingRatesModel);
        }
    }

    /**
     * Code 3, sent for closeText.
     */
    private void onCloseClick(FundingRatesModel fundingRatesModel, View view) {
        if (fundingRatesModel.getHasTempTrading()) return;
        if (listener != null) {
            listener.onFundingRateClick(3, fundingRatesModel);
        }
    }

    /**
     * Code 4, sent for askText.
     */
    private void onAskClick(FundingRatesModel fundingRatesModel, View view) {
        if (fundingRatesModel.getHasTempTrading()) return;
        if (listener != null) {
            listener.onFundingRateClick(4, fundingRatesModel);
        }
    }

    /**
     * Code 5, sent for statusText.
     */
    private void onStatusClick(FundingRatesModel fundingRatesModel, View view) {
        if (fundingRatesModel.getHasTempTrading()) return;
        if (listener != null) {
            listener.onFundingRateClick(5, fundingRatesModel);
        }
    }

    /**
     * Code 6, sent for tagText.
     */
    private void onTagClick(FundingRatesModel fundingRatesModel, View view) {
        if (fundingRatesModel.getHasTempTrading()) return;
        if (listener != null) {
            listener.onFundingRateClick(6, fundingRatesModel);
        }
    }

    /**
     * Code 7, sent for sideText.
     */
    private void onSideClick(FundingRatesModel fundingRatesModel, View view) {
        if (fundingRatesModel.getHasTempTrading()) return;
        if (listener != null) {
            listener.onFundingRateClick(7, fundingRatesModel);
        }
    }

    /**
     * Code 8, sent for levelText.
     */
    private void onLevelClick(FundingRatesModel fundingRatesModel, View view) {
        if (fundingRatesModel.getHasTempTrading()) return;
        if (listener != null) {
            listener.onFundingRateClick(8, fundingRatesModel);
        }
    }

    /**
     * Code 9, sent for countText.
     */
    private void onCountClick(FundingRatesModel fundingRatesModel, View view) {
        if (fundingRatesModel.getHasTempTrading()) return;
        if (listener != null) {
            listener.onFundingRateClick(9, fundingRatesModel);
        }
    }

    /**
     * Code 10, the last of the sequence, sent for arrowImage.
     */
    private void onArrowClick(FundingRatesModel fundingRatesModel, View view) {
        if (fundingRatesModel.getHasTempTrading()) return;
        if (listener != null) {
            listener.onFundingRateClick(10, fundingRatesModel);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the position type, so onCreateViewHolder builds a market row for
        // each item.
        return PositionsAdapter$ITEM_TYPE.ITEM_TYPE_POSITION.ordinal();
    }

    @Override
    public int getItemCount() {
        // A null list, as before the first updateData, counts as empty.
        return positions != null ? positions.size() : 0;
    }

    /**
     * Resets each text field the normal branch sets and removes all ten listeners, so a recycled
     * holder keeps no data or clicks from its previous row. Header visibility and logoImage keep
     * whatever this bind already set.
     */
    private void clearRow(MarketViewHolder viewHolder) {
        viewHolder.loadingBar.setVisibility(View.GONE);
        viewHolder.priceText.setText("-");
        viewHolder.nameText.setText("-");
        viewHolder.symbolText.setText("-");
        viewHolder.dateText.setText("-");
        viewHolder.volumeText.setTextColor(context.getColor(R.color.text_cfbfc5dc));
        viewHolder.volumeText.setText("-");
        viewHolder.high24Text.setTextColor(context.getColor(R.color.text_cfbfc5dc));
        viewHolder.high24Text.setText("-");
        viewHolder.openText.setText("-");
        viewHolder.bidText.setText("-");
        viewHolder.bidSizeText.setText("-");
        viewHolder.askSizeText.setText("-");
        viewHolder.timeText.setText("-");
        viewHolder.change24Text.setOnClickListener(null);
        viewHolder.lowText.setOnClickListener(null);
        viewHolder.closeText.setOnClickListener(null);
        viewHolder.askText.setOnClickListener(null);
        viewHolder.statusText.setOnClickListener(null);
        viewHolder.tagText.setOnClickListener(null);
        viewHolder.sideText.setOnClickListener(null);
        viewHolder.levelText.setOnClickListener(null);
        viewHolder.countText.setOnClickListener(null);
        viewHolder.arrowImage.setOnClickListener(null);
    }

    /**
     * Handlers read this field at click time, so a replacement also applies to rows that are
     * already bound.
     */
    public void setListener(PositionRowClickListener listener) {
        this.listener = listener;
    }
}
