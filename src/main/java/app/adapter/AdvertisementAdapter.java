/*
 * Renders advertisement rows in a list, each showing a token pair and a reward line built from the
 * item's fields. getView reuses recycled rows through a holder kept in the view's tag, so each row
 * view inflates its layout and looks up its two text views only once.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import app.util.ResourceHelper;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.Advertisement;
import app.util.AppUtils;

public class AdvertisementAdapter extends ArrayAdapter<Advertisement> {
    private Context context;

    /**
     * No layout resource is passed to the superclass because getView inflates and fills its own
     * layout.
     */
    public AdvertisementAdapter(Context context) {
        super(context, -1);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AdvertisementViewHolder holder;
        // A null convertView means no recycled row is available; otherwise the holder stored in
        // its tag is reused.
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.layout_advertisement_item, null);
            holder = new AdvertisementViewHolder();
            holder.pairText = convertView.findViewById(R.id.item_advertisement_pair_text);
            holder.rewardText = convertView.findViewById(R.id.item_advertisement_reward_text);
            convertView.setTag(holder);
        } else {
            holder = (AdvertisementViewHolder) convertView.getTag();
        }

        Advertisement advertisement = getItem(position);
        // The reward is formatted to at most six decimals by the truncating helper.
        String reward = AppUtils.formatDecimalsTruncated(advertisement.getChngReward(), 6);
        int pairType = advertisement.getPairType();
        String pair;
        String tokenA = advertisement.getTokenA();
        // Pair types 2, 3 and 4 wrap token A in a type-specific string resource; any other type
        // keeps the raw symbol, so the row reads like "A / B".
        if (pairType == 2){
            tokenA = context.getString(R.string.text_clp_with_symbol, tokenA);
        } else if (pairType == 3){
            tokenA = context.getString(R.string.text_pip_with_symbol, tokenA);
        } else if (pairType == 4){
            tokenA = context.getString(R.string.text_smu_with_symbol, tokenA);
        }
        pair = tokenA + " / " + advertisement.getTokenB();
        holder.pairText.setText(context.getString(R.string.text_pair, pair));

        int transferType = advertisement.getTransferType();
        String assetName = advertisement.getAssetName();
        // An empty or null asset name falls back to the fixed default before it is turned into a
        // title by transfer type.
        if (TextUtils.isEmpty(assetName)){
            assetName = "TF-XCHNG";
        }
        assetName = ResourceHelper.getTitleText(context, transferType, assetName);
        holder.rewardText.setText(context.getString(R.string.text_reward_with_symbol, reward, assetName));

        return convertView;
    }
}
