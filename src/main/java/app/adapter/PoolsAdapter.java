/*
 * Lists pools in a RecyclerView, turning each PoolsModel into a pair label, two icons and two
 * reward amounts. setPools replaces the whole list and redraws it, and getItemCount treats a null
 * list as empty. onBindViewHolder reorders the model's tokens and amounts by pair type before
 * display. Taps on a row's pair layout go to the listener set through setListener, if there is
 * one. The context given to the constructor must be a BaseActivity, because icon loading casts it.
 */
package app.adapter;

import android.content.Context;
import android.me.com.appbase.BaseActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.PoolsModel;

import app.util.ImageLoadUtils;

import java.util.List;
import app.util.AppUtils;

public class PoolsAdapter extends RecyclerView.Adapter<PoolViewHolder> {

    private View inflatedView;
    private List<PoolsModel> pools;
    private Context context;
    private PoolClickListener listener;

    public PoolsAdapter(Context context){
        this.context = context;
    }

    /**
     * The tapped view is received, but only the model is passed on. With no listener set, the tap
     * is dropped.
     */
    private void notifyItemClick(PoolsModel poolsModel, View view){
        if(listener!=null)listener.onPoolClick(poolsModel);
    }

    /**
     * Keeps the caller's list reference and refreshes every row. Passing null makes the list count
     * as empty.
     */
    public void setPools(List<PoolsModel> pools) {
        this.pools = pools;
        notifyDataSetChanged();
    }

    @Override
    public PoolViewHolder onCreateViewHolder(ViewGroup p0, int p1) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is passed
        // only for its layout params.
        inflatedView = LayoutInflater
                .from(context)
                .inflate(R.layout.item_pools,p0,false);
        return new PoolViewHolder(inflatedView);
    }

    @Override
    public void onBindViewHolder(PoolViewHolder holder, int p1) {

        // Only the first row shows the top divider and only the last row shows the bottom one, so
        // a single-item list shows both.
        holder.topDivider.setVisibility(p1==0?View.VISIBLE:View.GONE);
        holder.bottomDivider.setVisibility(p1==getItemCount()-1?View.VISIBLE:View.GONE);

        PoolsModel poolsModel = pools.get(p1);
        int pairType=poolsModel.getPairType();
        String tokenA = "";
        String tokenB = "";
        // Pair types 3 and 4 swap the order: token B, wrapped in the burn or lock label, goes
        // first, and token A comes second. Type 2 keeps the A / B order but wraps token B in the
        // hybrid label. Other types show A / B unchanged. For example, type 3 with A=X and B=Y
        // shows the burn form of Y, then X.
        if (pairType==3){
            tokenA=context.getString(R.string.pools_token_burn,poolsModel.getTokenB());
        }else if (pairType==4){
            tokenA=context.getString(R.string.pools_token_lock,poolsModel.getTokenB());
        }else {
            tokenA=poolsModel.getTokenA();
        }
        if (pairType==2){
            tokenB=context.getString(R.string.pools_token_hybrid,poolsModel.getTokenB());
        }else if (pairType==3||pairType==4){
            tokenB=poolsModel.getTokenA();
        }else {
            tokenB=poolsModel.getTokenB();
        }
        holder.pairText.setText(tokenA+" / "+tokenB);

        // Icons follow the same swap as the labels for types 3 and 4, so each icon stays beside
        // its token.
        String tokenAIcon=pairType==3||pairType==4?poolsModel.getTokenBIcon():poolsModel.getTokenAIcon();
        String tokenBIcon=pairType==3||pairType==4?poolsModel.getTokenAIcon():poolsModel.getTokenBIcon();

        // For types 2, 3 and 4 the amounts are taken the other way round: the first reward line
        // shows amount B and the second shows amount A. Type 2 does this even though its labels
        // stay in A / B order.
        String poolToken=pairType==2||pairType==3||pairType==4?poolsModel.getAmountBExpected():poolsModel.getAmountAExpected();
        String tokenForOutput=pairType==2||pairType==3||pairType==4?poolsModel.getAmountAExpected():poolsModel.getAmountBExpected();




        ImageLoadUtils.loadImageSmall((BaseActivity) context, tokenAIcon, holder.tokenAIcon, R.drawable.ic_img_token_place_holder);
        ImageLoadUtils.loadImageSmall((BaseActivity) context, tokenBIcon, holder.tokenBIcon, R.drawable.ic_img_token_place_holder);

        // The reward block is shown only when the model's reward flag is exactly 1.
        holder.rewardLayout.setVisibility(poolsModel.getIsChngReward()==1?View.VISIBLE:View.GONE);

        holder.rewardTitleA.setText(context.getString(R.string.pools_reward_to_the_pool,tokenA));
        // The decimal count is showDecimal when it is positive, otherwise 4. For example,
        // showDecimal 6 gives 6 places, and 0 or -1 gives 4.
        holder.amountA.setText(context.getString(R.string.string_two_part_concatenation,
                AppUtils.formatDecimalsTruncated(poolToken,poolsModel.getShowDecimal()>0?poolsModel.getShowDecimal():4),tokenA));

        holder.rewardTitleB.setText(context.getString(R.string.pools_reward_to_the_pool,tokenB));
        holder.amountB.setText(context.getString(R.string.string_two_part_concatenation,
                AppUtils.formatDecimalsTruncated(tokenForOutput,poolsModel.getShowDecimal()>0?poolsModel.getShowDecimal():4),tokenB));


        // The lambda captures this bind's model, so a recycled holder reports the item it was last
        // bound to.
        holder.pairLayout.setOnClickListener(v->notifyItemClick(poolsModel,v));
    }

    public void setListener(PoolClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return pools!=null?pools.size() : 0;
    }
}
