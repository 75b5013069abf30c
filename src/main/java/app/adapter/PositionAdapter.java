/*
 * Binds each leaderboard position into a recycled list row. Name, rank, side and prices come
 * straight from the model, while leverage, position value and profit or loss come from
 * Sollator.gmxContractPositionToInterface. The row's type string supplies coin, pair and side, and
 * the pair and coin select entries in the two maps that setMarketData stores, so setMarketData
 * must run before rows are drawn. Any exception while binding is caught, and the three computed
 * fields are then cleared.
 */
package app.adapter;

import android.content.Context;
import android.me.com.appbase.BaseActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import app.util.LogUtils;
import app.util.ImageLoadUtils;
import app.util.JsonUtils;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.FundingRatesModel;
import com.valnonix.chainge.android.entity.GMXLeaderboardModel;

import sollator.Sollator;
import strings.AppStringDecoder;

import java.util.Map;
import app.util.AppUtils;

public class PositionAdapter extends ArrayAdapter<GMXLeaderboardModel> {
    private Context context;
    /**
     * Mark price entries keyed by the pair part of the type. This is null until setMarketData
     * runs, so a row bound earlier throws and lands in the catch.
     */
    private Map<String, FundingRatesModel> prices;
    /**
     * Funding entries keyed by the coin part of the type. A missing key is tolerated here, unlike
     * a missing price entry.
     */
    private Map<String, FundingRatesModel> fundingRates;

    /**
     * Passing -1 as the resource does no harm because getView inflates its own layout. The context
     * must be a BaseActivity, since it is cast for the avatar load.
     */
    public PositionAdapter(Context context) {
        super(context, -1);
        this.context = context;
    }

    /**
     * Only the references are kept, so later changes to either map show up in rows bound
     * afterwards.
     */
    public void setMarketData(Map<String, FundingRatesModel> prices, Map<String, FundingRatesModel> fundingRates) {
        this.prices = prices;
        this.fundingRates = fundingRates;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EarnRecordHolder h;
        // A new row inflates the layout and caches its views in a holder kept as the tag. A
        // recycled row reuses that holder, so every field must be set again on each bind.
        if (null == convertView) {
            convertView = View.inflate(getContext(), R.layout.item_gmx_position, null);
            h = new EarnRecordHolder();
            h.topDivider = convertView.findViewById(R.id.view_top_divider);
            h.bottomDivider = convertView.findViewById(R.id.view_bottom_dider);
            h.avatarView = convertView.findViewById(R.id.avatar);
            h.nameView = convertView.findViewById(R.id.tv_address);
            h.dateView = convertView.findViewById(R.id.tv_earnings_amount);
            h.statusView = convertView.findViewById(R.id.tv_coin_type);
            h.amountView = convertView.findViewById(R.id.tv_available_amount);
            h.feeView = convertView.findViewById(R.id.tv_available_value);
            h.rateView = convertView.findViewById(R.id.tv_amount);
            h.valueView = convertView.findViewById(R.id.tv_earnings_status);
            h.timeView = convertView.findViewById(R.id.tv_chain_name);
            convertView.setTag(h);
        } else {
            h = (EarnRecordHolder) convertView.getTag();
        }
        // The top divider shows only on the first row and the bottom divider only on the last, so
        // a one-row list shows both. These are set outside the try, so they stay right even when
        // binding fails.
        h.topDivider.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        h.bottomDivider.setVisibility(position == getCount() - 1 ? View.VISIBLE : View.GONE);
        try {
            GMXLeaderboardModel model = getItem(position);
            // A null item leaves a recycled row showing its previous data, apart from the
            // dividers.
            if (null == model) {
                return convertView;
            }
            String avatarUrl = model.getImageUrl();
            // TextUtils.isEmpty treats null and "" alike, so either one falls back to the default
            // avatar, with ic_profile as the placeholder.
            ImageLoadUtils.loadImageSmall((BaseActivity) context, TextUtils.isEmpty(avatarUrl) ?
                    "https://assets.example/prod/avatar/default/icon_profile.png"
                    : avatarUrl, h.avatarView, R.drawable.ic_profile);
            h.nameView.setText(model.getUserName());
            // Rank is one-based, so position 0 shows 1.
            h.dateView.setText(context.getString(R.string.publication_position, (position + 1)));
            String averagePrice = model.getAveragePrice();
            String type = model.getType();
            // The type must have at least three parts in the order coin, pair, state. Any state
            // other than the short side is shown and priced as long.
            String coin = type.split(AppStringDecoder.decode(-88087506863309L))[0];
            String pairs = type.split(AppStringDecoder.decode(-88087506863309L))[1];
            String state = type.split(AppStringDecoder.decode(-88087506863309L))[2];
            String modelName = TextUtils.equals(AppStringDecoder.decode(-88246420653261L), state)
                    ? context.getString(R.string.text_short)
                    : context.getString(R.string.text_long);
            h.statusView.setText(context.getString(R.string.avatar_position, pairs, "USD", modelName));
            h.amountView.setText(context.getString(R.string.text_position_price, "$", AppUtils.formatTwoDecimals(AppUtils.formatWeiWithCommas(model.getSize()))));
            h.feeView.setText(context.getString(R.string.text_position_price, "$", AppUtils.formatTwoDecimals(AppUtils.formatWeiWithCommas(averagePrice))));
            StringBuilder request = new StringBuilder();
            // A missing price entry leaves tokenModel null, and reading its price below then
            // throws into the catch.
            FundingRatesModel tokenModel = prices.get(pairs);
            FundingRatesModel feeTokenModel = fundingRates.get(coin);
            // With no funding entry, both rates are empty, so currentData is just the separator.
            String cumulativeFundingRates = feeTokenModel != null ? feeTokenModel.getCumulativeFundingRates() : "";
            String currentRates = feeTokenModel != null ? feeTokenModel.getFundingRate() : "";
            String currentData = currentRates + AppStringDecoder.decode(-88087506863309L) + cumulativeFundingRates;
            String markPrice;
            if (TextUtils.equals(AppStringDecoder.decode(-88246420653261L), state)) {
                //买卖价中取高 小数点30
                markPrice = AppUtils.shiftDecimalUp(tokenModel.getMaxPrice(), 30);
            } else {
                //买卖价中取低 小数点30
                markPrice = AppUtils.shiftDecimalUp(tokenModel.getMinPrice(), 30);
            }
            // The request is the type's three parts followed by ten fields, all joined by the
            // separator, with markPrice last. Keep this order when adding fields.
            request.append(type).append(AppStringDecoder.decode(-88087506863309L));
            request.append(model.getSize()).append(AppStringDecoder.decode(-88087506863309L));
            request.append(model.getCollateral()).append(AppStringDecoder.decode(-88087506863309L));
            request.append(averagePrice).append(AppStringDecoder.decode(-88087506863309L));
            request.append(model.getEntryFundingRate()).append(AppStringDecoder.decode(-88087506863309L));
            request.append(model.getHasRealisedProfit()).append(AppStringDecoder.decode(-88087506863309L));
            request.append(model.getRealisedPnl()).append(AppStringDecoder.decode(-88087506863309L));
            request.append(model.getLastIncreasedTime()).append(AppStringDecoder.decode(-88087506863309L));
            request.append(model.getHasProfit()).append(AppStringDecoder.decode(-88087506863309L));
            request.append(model.getDelta()).append(AppStringDecoder.decode(-88087506863309L));
            request.append(markPrice);
            LogUtils.log(currentData + "===" + request);
            String result = Sollator.gmxContractPositionToInterface(currentData, request.toString());
            LogUtils.log("gmxContract===>" + result);
            // Only indexes 0, 3 and 4 are read, so the result needs at least five parts. Fewer
            // parts throw into the catch.
            String[] data = result.split(AppStringDecoder.decode(-88087506863309L));
            //杠杆
            String levelRate = AppUtils.formatTwoDecimals(data[0]);
            h.rateView.setText(levelRate + "x");
            String positionValue = data[3];//仓位价值
            h.valueView.setText(context.getString(R.string.text_position_price, "$", AppUtils.formatTwoDecimals(positionValue)));
            String pnlValue = data[4];//盈亏金额
            // The sign is read before both signs are stripped. For example, "-12.5" is a loss
            // shown as 12.5 in the loss string with color_FF5877, "+3.1" becomes a profit of 3.1,
            // and an unsigned value counts as a profit.
            boolean negative = pnlValue.contains("-");
            pnlValue = pnlValue.replaceAll("\\+", "");
            pnlValue = pnlValue.replaceAll("-", "");
            // The bare number goes through formatTwoDecimals here and again inside the price
            // string.
            String positionPrice = AppUtils.formatTwoDecimals(pnlValue);
            positionPrice = context.getString(R.string.text_position_price, "$", AppUtils.formatTwoDecimals(positionPrice));
            h.timeView.setTextColor(negative
                    ? context.getColor(R.color.color_FF5877)
                    : context.getColor(R.color.color_2EBD85));
            h.timeView.setText(negative
                    ? context.getString(R.string.text_position_loss, positionPrice)
                    : context.getString(R.string.text_position_profit, positionPrice));
        } catch (Exception e) {
            // Only the three computed views are cleared. Name, rank, status and the two prices set
            // earlier stay in place.
            e.printStackTrace();
            h.rateView.setText("");
            h.valueView.setText("");
            h.timeView.setText("");
        }
        return convertView;
    }

}
