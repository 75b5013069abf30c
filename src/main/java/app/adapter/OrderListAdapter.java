/*
 * Turns order history records into list rows. getView reuses a row or inflates a new one, keeps
 * its child views in an AssetDetailFields holder, then fills the row from one OrderModel. Every
 * item first gets the shared top fields: the date, the action title and icon, and the status
 * label, colour and badge. A first chain on the type picks the title. A second chain on the same
 * type picks which of four view groups (header, footer, row, circle) to show and fills them with
 * amounts, token labels and icons. A token icon is a bundled drawable when
 * ResourceHelper.getSolidIconId returns a positive id; otherwise it is loaded from a URL through
 * ImageLoadUtils, which is called with the adapter's context cast to BaseActivity.
 */
package app.adapter;

import android.content.Context;
import android.me.com.appbase.BaseActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.NeedGasVo;
import com.valnonix.chainge.android.entity.OrderDataModel;
import com.valnonix.chainge.android.entity.OrderModel;

import app.util.DateUtils;
import app.util.DecimalUtils;
import app.util.ImageLoadUtils;
import app.util.ResourceHelper;

import java.math.BigDecimal;
import java.util.List;
import app.util.AppUtils;

/**
 * An ArrayAdapter whose rows are built only by the getView override below. Items come from
 * ArrayAdapter's own list through getItem, so callers fill it with the inherited add or addAll
 * methods.
 */
public class OrderListAdapter extends ArrayAdapter<OrderModel> {
    private boolean selectionMode;
    /**
     * Held as well as the ArrayAdapter context and used for every string, colour and image lookup
     * in getView. Each image call casts it to BaseActivity, so the adapter must be constructed
     * with a BaseActivity or those casts throw ClassCastException.
     */
    private Context context;
    /**
     * The -1 layout id given to ArrayAdapter is never inflated, because getView builds every row
     * from R.layout.adapter_orders itself. The adapter starts with an empty list.
     */
    public OrderListAdapter(Context context) {
        super(context, -1);
        this.context=context;
    }

    /**
     * Returns the bound row for position. A recycled convertView brings its holder in its tag; a
     * null one is inflated, and its 33 child views are looked up once. After the shared top
     * fields, at most one branch of the long type chain fills the rest of the row. A type that no
     * branch matches gets only the shared fields.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView;
        AssetDetailFields holder;
        // Only a fresh inflate pays for the findViewById calls. A recycled row goes straight to
        // binding, which works only because its holder was stored with setTag when it was first
        // made.
        if (convertView == null) {
            // With a null parent, the layout root's own layout_* attributes are not resolved
            // against the list; the ListView gives the row its default layout params instead.
            rowView= View.inflate(getContext(), R.layout.adapter_orders,null);
            // Holder fields map one-to-one onto ids in adapter_orders, but many field names differ
            // from their ids: arrowIcon is R.id.asset_price and nameText is R.id.price. Match by
            // id when the layout changes.
            holder=new AssetDetailFields();
            holder.spacerView=rowView.findViewById(R.id.space);
            holder.dividerView=rowView.findViewById(R.id.diver1);
            holder.dateText=rowView.findViewById(R.id.date);
            holder.subtitleText=rowView.findViewById(R.id.time);
            holder.statusIcon=rowView.findViewById(R.id.status);
            holder.titleText=rowView.findViewById(R.id.action);
            holder.arrowIcon=rowView.findViewById(R.id.asset_price);
            holder.nameText=rowView.findViewById(R.id.price);
            // The branches that show headerLayout fill avatarCircle, priceText, codeText,
            // volumeText, leftIcon and rightIcon together, so treat these six as one group.
            holder.headerLayout=rowView.findViewById(R.id.layout1);
            holder.avatarCircle=rowView.findViewById(R.id.icon1);
            holder.priceText=rowView.findViewById(R.id.tv_asset_price);
            holder.codeText=rowView.findViewById(R.id.pair_name);
            holder.volumeText=rowView.findViewById(R.id.named);
            holder.leftIcon=rowView.findViewById(R.id.asset_type_icon);
            holder.rightIcon=rowView.findViewById(R.id.pair_time);
            // The branches that show footerLayout fill leftText, centerText, rightText, badgeIcon
            // and closeIcon. Together they form one line: caption, signed amount, token label and
            // the token's icon with an optional tag.
            holder.footerLayout=rowView.findViewById(R.id.layout3);
            holder.leftText=rowView.findViewById(R.id.lock_time);
            holder.centerText=rowView.findViewById(R.id.pair_begin_time);
            holder.rightText=rowView.findViewById(R.id.asset_type);
            holder.badgeIcon=rowView.findViewById(R.id.pair_type_icon);
            holder.closeIcon=rowView.findViewById(R.id.pair_price);
            // The branches that show rowLayout fill totalText, feeText, noteText, overlayIcon and
            // extraIcon. This is a second caption, amount, token and icon line, shaped like the
            // footer group.
            holder.rowLayout=rowView.findViewById(R.id.layout21);
            holder.totalText=rowView.findViewById(R.id.remark1);
            holder.feeText=rowView.findViewById(R.id.remark);
            holder.noteText=rowView.findViewById(R.id.remark2);
            holder.overlayIcon=rowView.findViewById(R.id.avatar21);
            holder.extraIcon=rowView.findViewById(R.id.status21);
            // The branches that show circleLayout fill detailText, extraText, amountText,
            // logoImage and avatarImage. Types 12, 53, 54 and 50 use it alone; types 22, 24 and 26
            // use it as a third line.
            holder.circleLayout=rowView.findViewById(R.id.layout22);
            holder.detailText=rowView.findViewById(R.id.info);
            holder.extraText=rowView.findViewById(R.id.action2);
            holder.amountText=rowView.findViewById(R.id.pair_time2);
            holder.logoImage=rowView.findViewById(R.id.pair_logo);
            holder.avatarImage=rowView.findViewById(R.id.asset_icon);
            // Storing the holder here is what lets the else branch get it back with getTag when
            // the list hands this view in again as convertView.
            rowView.setTag(holder);
        } else {
            // The cast works only because every row this adapter returns was inflated above and
            // tagged with an AssetDetailFields.
            holder=(AssetDetailFields) convertView.getTag();
            rowView=convertView;
        }
        // badgeIcon is hidden at the start of each bind. Many branches never touch it, and only
        // the branches that need the tag make it visible again.
        holder.badgeIcon.setVisibility(View.GONE);
        // Only position 0 shows the top spacer. A row recycled from position 0 to, say, position 5
        // hides it again here.
        holder.spacerView.setVisibility(position==0?View.VISIBLE:View.GONE);
        // getItem reads ArrayAdapter's list. The model and its data object are used without null
        // checks, so both must be present for every position.
        final OrderModel model=getItem(position);
        final OrderDataModel item=model.getData();
        final int type=model.getType();
        // The list from DateUtils.getDateParts is read at indexes 1 and 2 only. It needs at least
        // three entries, or get throws IndexOutOfBoundsException.
        final List<Integer> dateParts = DateUtils.getDateParts(model.getCreateTime());
        // Index 1 goes through DateUtils.getWeekName to get its text. Index 2 is shown as its
        // plain decimal string.
        holder.dateText.setText(DateUtils.getWeekName(context,dateParts.get(1)));
        holder.subtitleText.setText(String.valueOf(dateParts.get(2)));
        // This first chain sets only the title and status icon. The layout chain further down runs
        // on its own, so types 41, 43, 46 and 48 appear in both. Example: type 41 with longOrShort
        // 1 joins the labelLong and market strings through format_two_slash and shows
        // ic_position_long. Type 43 with longOrShort 0 joins labelShort and limit and shows
        // ic_position_short.
        if(type==41||type==43){
            final String label=type==41?context.getString(R.string.market):context.getString(R.string.limit);
            // Any longOrShort value other than 1, including 0 or an unexpected code, counts as the
            // short side for both the text and the icon.
            final String direction=item.getLongOrShort()==1?context.getString(R.string.labelLong):context.getString(R.string.labelShort);
            holder.statusIcon.setImageResource(item.getLongOrShort()==1?R.drawable.ic_position_long:R.drawable.ic_position_short);
            holder.titleText.setText(context.getString(R.string.format_two_slash,direction,label));
        }else if(type==46){
            // A tpOrSl of 1 picks the take-profit text and the tagged take-profit icon. Every
            // other value picks the stop-loss pair.
            String orderName=item.getTpOrSl()==1?context.getString(R.string.setTP):context.getString(R.string.setSL);
            holder.titleText.setText(orderName);
            holder.statusIcon.setImageResource(item.getTpOrSl()==1?R.drawable.ic_take_profit_tag:R.drawable.ic_stop_loss_tag);
        }else if(type==48){
            // Same 1-versus-other rule as type 46, but with the cancel strings and the
            // ic_take_profit or ic_stop_loss drawables.
            String orderName=item.getTpOrSl()==1?context.getString(R.string.cancelTP):context.getString(R.string.cancelSL);
            holder.titleText.setText(orderName);
            holder.statusIcon.setImageResource(item.getTpOrSl()==1?R.drawable.ic_take_profit:R.drawable.ic_stop_loss);
        }
        else{
            // Every other type, including all types handled by the layout chain, gets its icon and
            // title from ResourceHelper, keyed by the type number itself.
            holder.statusIcon.setImageResource(ResourceHelper.getSmallIconRes(type));
            holder.titleText.setText(ResourceHelper.getActionLabel(context,type));
        }
        // The status label reuses getActionLabel, the same helper that builds titles from type
        // numbers, but passes model.getStatus(). The text colour and the badge drawable are looked
        // up from that same status value.
        holder.nameText.setText(ResourceHelper.getActionLabel(context,model.getStatus()));
        holder.nameText.setTextColor(context.getColor(ResourceHelper.getColorRes(model.getStatus())));
        holder.arrowIcon.setImageResource(ResourceHelper.getBadgeRes(model.getStatus()));
        // Holds the plus sign used for incoming amounts. Branches pick a literal "-" for outgoing
        // sides, and in several branches the choice depends on the type, as with type 1 against
        // types 2 and 7.
        String prefix = "+";
        // Within this group only type 1 signs its amount with "-" and names the recipient address;
        // types 2 and 7 use "+" and the sender address.
        if(type==1||type==2||type==7){
            // Wallet transfer: counterpart avatar and name in the header row
            holder.headerLayout.setVisibility(View.VISIBLE);
            holder.footerLayout.setVisibility(View.GONE);
            holder.rowLayout.setVisibility(View.GONE);
            holder.circleLayout.setVisibility(View.GONE);
            holder.avatarCircle.setVisibility(View.VISIBLE);
            // A missing or failing avatar image falls back to avatar_circle_default through
            // ImageLoadUtils.
            ImageLoadUtils.loadAvatar((BaseActivity) context,item.getImageUrl(),holder.avatarCircle,R.drawable.avatar_circle_default);
            String value=item.getValue();
            // A null, empty, zero or negative value shows "N/A". A non-empty string that is not a
            // number makes new BigDecimal throw NumberFormatException. Example: type 1 with value
            // "2.5" shows "-" followed by formatSmallPrice("2.5"); type 2 with "0" shows "N/A".
            String valueText=!TextUtils.isEmpty(value)&&(new BigDecimal(value)).compareTo(BigDecimal.ZERO)>0?(type==1?"-":prefix)+AppUtils.formatSmallPrice(value):"N/A";
            // The shortened address is computed every time but shown only when userName is null or
            // empty. For type 1 it is the recipient, for types 2 and 7 the sender.
            String address=AppUtils.shortenAddress(type==1?item.getTo():item.getFrom());
            String name=!TextUtils.isEmpty(item.getUserName())?item.getUserName():address;
            // transferType drives both the detail message and the small tag. Values 3, 4 and 5
            // show leftIcon, with 4 and 5 using the loan tag and 3 the token tag. Any other value
            // hides the tag.
            int tradeType=item.getTransferType();
            holder.priceText.setText(name);
            holder.codeText.setText(valueText);
            String actionLabel=ResourceHelper.getDetailMessage(context,tradeType,item.getAssetName());
            holder.volumeText.setText(actionLabel);
            holder.leftIcon.setVisibility(tradeType==3||tradeType==4||tradeType==5?View.VISIBLE:View.GONE);
            holder.leftIcon.setImageResource(tradeType!=4&&tradeType!=5?R.drawable.ic_tag_token:R.drawable.ic_tag_loan);
            // A positive id means a bundled drawable exists for this asset name, and it is set
            // directly. Zero or below loads the asset's icon URL instead, with
            // ic_token_placeholder as the fallback. The same check-then-load step repeats for
            // nearly every token icon below.
            int resIcon=ResourceHelper.getSolidIconId(context,item.getAssetName());
            if(resIcon>0){
                holder.rightIcon.setImageResource(resIcon);
            }else{
                ImageLoadUtils.loadImageMedium((BaseActivity) context,item.getAssetIcon(),holder.rightIcon,R.drawable.ic_token_placeholder);
            }
        }
        else if(type==3){
            // Type 3 shows the footer and row groups and hides the header and circle. The footer
            // line is the amount going out; the row line is amount plus interest coming back,
            // labelled with tf_symbol of the same symbol.
            holder.headerLayout.setVisibility(View.GONE);
            holder.footerLayout.setVisibility(View.VISIBLE);
            holder.rowLayout.setVisibility(View.VISIBLE);
            holder.overlayIcon.setVisibility(View.VISIBLE);
            holder.circleLayout.setVisibility(View.GONE);
            // getTitleText and getErrorMessage provide the footer and row captions from the type.
            // This branch passes null as the token argument, as most single-token branches below
            // do.
            holder.leftText.setText(ResourceHelper.getTitleText(context,type,null));
            String valueText=context.getString(R.string.format_amount_out,AppUtils.formatSmallPrice(item.getAmount()));
            holder.centerText.setText(valueText);
            holder.rightText.setText(item.getSymbol());
            holder.totalText.setText(ResourceHelper.getErrorMessage(context,type,null));
            String amount=item.getAmount();
            String interestAmount=item.getInterestAmount();
            // The total is exact BigDecimal arithmetic on amount and interestAmount, so both must
            // be numeric strings. Example: "60" plus "40" is 100; stripTrailingZeros turns that
            // into 1E+2, and toPlainString turns it back into "100", so no exponent reaches
            // formatSmallPrice.
            String total=new BigDecimal(amount).add(new BigDecimal(interestAmount)).stripTrailingZeros().toPlainString();
            String totalText=context.getString(R.string.format_amount_in,AppUtils.formatSmallPrice(total));
            holder.feeText.setText(totalText);
            holder.noteText.setText(context.getString(R.string.tf_symbol,item.getSymbol()));
            // One lookup serves both icons because the footer and row lines name the same symbol.
            // Without a bundled drawable, the same icon URL is loaded twice, once per view.
            int resIcon=ResourceHelper.getSolidIconId(context,item.getSymbol());
            if(resIcon>0){
                holder.closeIcon.setImageResource(resIcon);
                holder.extraIcon.setImageResource(resIcon);
            }else{
                ImageLoadUtils.loadImageMedium((BaseActivity) context,item.getIcon(),holder.closeIcon,R.drawable.ic_token_placeholder);
                ImageLoadUtils.loadImageMedium((BaseActivity) context,item.getIcon(),holder.extraIcon,R.drawable.ic_token_placeholder);
            }
            String rewardAmount=item.getRewardAmount();
            // Reward text and icon are set only when rewardAmount parses above zero. A null or
            // empty value is caught by isEmpty before BigDecimal is built, so it skips the block
            // without throwing.
            if(!TextUtils.isEmpty(rewardAmount)&&(new BigDecimal(rewardAmount)).compareTo(BigDecimal.ZERO)>0){
                String rewardText="+"+AppUtils.formatSmallPrice(rewardAmount);
                holder.extraText.setText(rewardText);
                holder.amountText.setText(item.getRewardSymbol());
                ImageLoadUtils.loadImageMedium((BaseActivity) context,item.getRewardIcon(),holder.avatarImage,R.drawable.ic_asset_placeholder);
            }
        }
        else if(type==4||type==5){
            holder.footerLayout.setVisibility(View.VISIBLE);
            holder.rowLayout.setVisibility(View.VISIBLE);
            holder.circleLayout.setVisibility(View.GONE);
            holder.headerLayout.setVisibility(View.GONE);
            // isSwap is true for pairType 3 or 4. It shows badgeIcon even when token A has no time
            // lock, and it switches the badge to the loan tag. Example: isTimeLockA 0 with
            // pairType 1 hides the badge; with pairType 3 it shows ic_tag_loan.
            boolean isSwap=item.getPairType()==3||item.getPairType()==4;
            holder.badgeIcon.setVisibility(item.getIsTimeLockA()!=1&&!isSwap?View.GONE:View.VISIBLE);
            holder.overlayIcon.setVisibility(item.getIsTimeLockB()==1?View.VISIBLE:View.GONE);
            holder.badgeIcon.setImageResource(!isSwap?R.drawable.ic_tag_token:R.drawable.ic_tag_loan);
            holder.overlayIcon.setImageResource(R.drawable.ic_tag_token);
            holder.leftText.setText(ResourceHelper.getTitleText(context,type,item.getTokenA()));
            String value=(type==5?"+":"-")+AppUtils.formatSmallPrice(item.getAmountADesired());
            holder.centerText.setText(value);
            // Token A's label is chosen in this order: tf_symbol when isTimeLockA is 1, then
            // co_symbol for pairType 3, then po_symbol for pairType 4, else the bare name. So a
            // time-locked token A keeps tf_symbol even in a pair of type 3 or 4.
            String tokenA=item.getIsTimeLockA()==1? context.getString(R.string.tf_symbol,item.getTokenA()) : item.getPairType()==3?context.getString(R.string.co_symbol,item.getTokenA()):item.getPairType()==4? context.getString(R.string.po_symbol,item.getTokenA()) : item.getTokenA();
            holder.rightText.setText(tokenA);
            int resIcon=ResourceHelper.getSolidIconId(context,item.getTokenA());
            if(resIcon>0){
                holder.closeIcon.setImageResource(resIcon);
            }else{
                ImageLoadUtils.loadImageMedium((BaseActivity) context,item.getTokenAIcon(),holder.closeIcon,R.drawable.ic_token_placeholder);
            }
            // The row caption comes from getErrorMessage, which for this branch is given token B's
            // name rather than null.
            String label=ResourceHelper.getErrorMessage(context,type,item.getTokenB());
            holder.totalText.setText(label);
            String amountB=(type==4?"-":prefix)+AppUtils.formatSmallPrice(item.getAmountBDesired());
            holder.feeText.setText(amountB);
            // Token B's label depends only on its own time-lock flag. The pair type changes token
            // A's label, not this one.
            String assetName=item.getIsTimeLockB()==1?context.getString(R.string.tf_symbol,item.getTokenB()):item.getTokenB();
            holder.noteText.setText(assetName);
            int resCircle=ResourceHelper.getSolidIconId(context,item.getTokenB());
            if(resCircle>0){
                holder.extraIcon.setImageResource(resCircle);
            }else{
                ImageLoadUtils.loadImageMedium((BaseActivity) context,item.getTokenBIcon(),holder.extraIcon,R.drawable.ic_token_placeholder);
            }
        }
        else if(type==6||type==36||type==9||type==57||type==58){
            holder.footerLayout.setVisibility(View.VISIBLE);
            holder.rowLayout.setVisibility(View.VISIBLE);
            holder.circleLayout.setVisibility(View.GONE);
            holder.headerLayout.setVisibility(View.GONE);
            holder.badgeIcon.setVisibility(item.getIsTimeLockA()==1?View.VISIBLE:View.GONE);
            holder.overlayIcon.setVisibility(item.getIsTimeLockB()==1?View.VISIBLE:View.GONE);
            holder.badgeIcon.setImageResource(R.drawable.ic_tag_token);
            holder.overlayIcon.setImageResource(R.drawable.ic_tag_token);
            holder.leftText.setText(ResourceHelper.getTitleText(context,type,null));
            String value="-"+AppUtils.formatSmallPrice(item.getAmountADesired());
            holder.centerText.setText(value);
            // Example: tokenA "ABC" with isTimeLockA 1 shows tf_symbol formatted with "ABC" and a
            // visible token tag. With isTimeLockA 0 it shows "ABC" and no tag.
            String tokenA=item.getIsTimeLockA()==1?context.getString(R.string.tf_symbol,item.getTokenA()):item.getTokenA();
            holder.rightText.setText(tokenA);
            int resIcon=ResourceHelper.getSolidIconId(context,item.getTokenA());
            if(resIcon>0){
                holder.closeIcon.setImageResource(resIcon);
            }else{
                ImageLoadUtils.loadImageMedium((BaseActivity) context,item.getTokenAIcon(),holder.closeIcon,R.drawable.ic_token_placeholder);
            }
            holder.totalText.setText(ResourceHelper.getErrorMessage(context,type,null));
            String valueText=context.getString(R.string.format_amount_in,AppUtils.formatSmallPrice(item.getAmountBDesired()));
            holder.feeText.setText(valueText);
            String assetName=item.getIsTimeLockB()==1?context.getString(R.string.tf_symbol,item.getTokenB()):item.getTokenB();
            holder.noteText.setText(assetName);
            int resCircle=ResourceHelper.getSolidIconId(context,item.getTokenB());
            if(resCircle>0){
                holder.extraIcon.setImageResource(resCircle);
            }else{
                ImageLoadUtils.loadImageMedium((BaseActivity) context,item.getTokenBIcon(),holder.extraIcon,R.drawable.ic_token_placeholder);
            }
        }
        else if(type==10||type==11){
            holder.footerLayout.setVisibility(View.VISIBLE);
            holder.rowLayout.setVisibility(View.VISIBLE);
            holder.circleLayout.setVisibility(View.GONE);
            holder.headerLayout.setVisibility(View.GONE);
            holder.badgeIcon.setVisibility(View.VISIBLE);
            holder.overlayIcon.setVisibility(View.GONE);
            holder.badgeIcon.setImageResource(R.drawable.ic_tag_loan);
            holder.leftText.setText(ResourceHelper.getTitleText(context,type,null));
            String valueText=type==11?context.getString(R.string.format_amount_out,AppUtils.formatSmallPrice(item.getAmountADesired())):context.getString(R.string.format_amount_in,AppUtils.formatSmallPrice(item.getAmountBDesired()));
            holder.centerText.setText(valueText);
            String tokenName=type==11?item.getTokenA():item.getTokenB();
            // The footer token is labelled po_symbol when pairType is 4 and co_symbol for any
            // other pair type. The row token is shown with its bare name.
            String label=item.getPairType()==4? context.getString(R.string.po_symbol,tokenName) : context.getString(R.string.co_symbol,tokenName);
            holder.rightText.setText(label);
            int resIcon=ResourceHelper.getSolidIconId(context,tokenName);
            if(resIcon>0){
                holder.closeIcon.setImageResource(resIcon);
            }else{
                // The URL fallback picks the icon of the same token as tokenName, so the bundled
                // lookup and the remote image refer to one token.
                ImageLoadUtils.loadImageMedium((BaseActivity) context,type==11?item.getTokenAIcon():item.getTokenBIcon(),holder.closeIcon,R.drawable.ic_token_placeholder);
            }
            holder.totalText.setText(ResourceHelper.getErrorMessage(context,type,null));
            // valueText is reused for the row line and carries the opposite direction from the
            // footer: in for type 11, out for type 10.
            valueText=type==11?context.getString(R.string.format_amount_in,AppUtils.formatSmallPrice(item.getAmountBDesired())):context.getString(R.string.format_amount_out,AppUtils.formatSmallPrice(item.getAmountADesired()));
            holder.feeText.setText(valueText);
            String assetName = type==11 ? item.getTokenB() : item.getTokenA();
            holder.noteText.setText(assetName);
            // resIcon is reused for the row's token. When that name has no bundled drawable, the
            // matching token's icon URL is loaded.
            resIcon=ResourceHelper.getSolidIconId(context,assetName);
            if(resIcon>0){
                holder.extraIcon.setImageResource(resIcon);
            }else{
                ImageLoadUtils.loadImageMedium((BaseActivity) context,type==11?item.getTokenBIcon():item.getTokenAIcon(),holder.extraIcon,R.drawable.ic_token_placeholder);
            }
        }
        else if(type==8){
            // Type 8 reverses the type 6 group. Token B comes in on the footer and token A goes
            // out with "-" on the row, so the time-lock flags swap views: isTimeLockB drives
            // badgeIcon and isTimeLockA drives overlayIcon.
            holder.footerLayout.setVisibility(View.VISIBLE);
            holder.rowLayout.setVisibility(View.VISIBLE);
            holder.circleLayout.setVisibility(View.GONE);
            holder.headerLayout.setVisibility(View.GONE);
            holder.badgeIcon.setVisibility(item.getIsTimeLockB()==1?View.VISIBLE:View.GONE);
            holder.overlayIcon.setVisibility(item.getIsTimeLockA()==1?View.VISIBLE:View.GONE);
            holder.badgeIcon.setImageResource(R.drawable.ic_tag_token);
            holder.overlayIcon.setImageResource(R.drawable.ic_tag_token);
            holder.leftText.setText(ResourceHelper.getTitleText(context,type,null));
            String valueText=context.getString(R.string.format_amount_in,AppUtils.formatSmallPrice(item.getAmountBDesired()));
            holder.centerText.setText(valueText);
            String tokenB=item.getIsTimeLockB()==1?context.getString(R.string.tf_symbol,item.getTokenB()):item.getTokenB();
            holder.rightText.setText(tokenB);
            int resIcon=ResourceHelper.getSolidIconId(context,item.getTokenB());
            if(resIcon>0){
                holder.closeIcon.setImageResource(resIcon);
            }else{
                ImageLoadUtils.loadImageMedium((BaseActivity) context,item.getTokenBIcon(),holder.closeIcon,R.drawable.ic_token_placeholder);
            }
            holder.totalText.setText(ResourceHelper.getErrorMessage(context,type,null));
            String value="-"+AppUtils.formatSmallPrice(item.getAmountADesired());
            holder.feeText.setText(value);
            String tokenA=item.getIsTimeLockA()==1?context.getString(R.string.tf_symbol,item.getTokenA()):item.getTokenA();
            holder.noteText.setText(tokenA);
            int resCircle=ResourceHelper.getSolidIconId(context,item.getTokenA());
            if(resCircle>0){
                holder.extraIcon.setImageResource(resCircle);
            }else{
                ImageLoadUtils.loadImageMedium((BaseActivity) context,item.getTokenAIcon(),holder.extraIcon,R.drawable.ic_token_placeholder);
            }
        }
        else if(type==12){
            // Type 12 uses only the circle group: the asset icon, logoImage when transferType is
            // 3, and a reward line when value is positive.
            holder.headerLayout.setVisibility(View.GONE);
            holder.footerLayout.setVisibility(View.GONE);
            holder.rowLayout.setVisibility(View.GONE);
            holder.circleLayout.setVisibility(View.VISIBLE);
            int resIcon=ResourceHelper.getSolidIconId(context,item.getAssetName());
            if(resIcon>0){
                holder.avatarImage.setImageResource(resIcon);
            }else{
                ImageLoadUtils.loadImageMedium((BaseActivity) context,item.getAssetIcon(),holder.avatarImage,R.drawable.ic_asset_placeholder);
            }
            // logoImage is shown for transferType 3 and hidden for every other value.
            holder.logoImage.setVisibility(item.getTransferType()==3?View.VISIBLE:View.GONE);
            String value=item.getValue();
            String actionLabel=ResourceHelper.getDetailMessage(context,item.getTransferType(),item.getAssetName());
            // The text fields are set only for a value above zero. Null or empty skips them
            // through isEmpty. Example: value "5" with action label L gives detailText from
            // rewards_chng with L, extraText from format_amount_in on the formatted "5", and L
            // again in amountText.
            if(!TextUtils.isEmpty(value)&&(new BigDecimal(value)).compareTo(BigDecimal.ZERO)>0){
                String valueText=context.getString(R.string.format_amount_in,AppUtils.formatSmallPrice(value));
                holder.detailText.setText(context.getString(R.string.rewards_chng,actionLabel));
                holder.extraText.setText(valueText);
                holder.amountText.setText(actionLabel);
            }
        }
        else if(type==53||type==54){
            // Same circle layout as type 12, but built from symbol and amount. logoImage is hidden
            // for both types, and AppUtils.isPositiveNumber replaces the inline BigDecimal
            // comparison as the check for showing the amount.
            holder.headerLayout.setVisibility(View.GONE);
            holder.footerLayout.setVisibility(View.GONE);
            holder.rowLayout.setVisibility(View.GONE);
            holder.circleLayout.setVisibility(View.VISIBLE);
            String symbol=item.getSymbol();
            int resIcon=ResourceHelper.getSolidIconId(context,symbol);
            if(resIcon>0){
                holder.avatarImage.setImageResource(resIcon);
            }else{
                ImageLoadUtils.loadImageMedium((BaseActivity) context,item.getSymbolIcon(),holder.avatarImage,R.drawable.ic_asset_placeholder);
            }
            holder.logoImage.setVisibility(View.GONE);
            String amount=item.getAmount();
            if(AppUtils.isPositiveNumber(amount)){
                String valueText=context.getString(R.string.format_amount_in,AppUtils.formatSmallPrice(amount));
                // Here the rewards_chng caption and amountText both use the raw symbol, not the
                // detail message that type 12 builds from transferType.
                holder.detailText.setText(context.getString(R.string.rewards_chng,symbol));
                holder.extraText.setText(valueText);
                holder.amountText.setText(symbol);
            }
        }
        else if(type==13){
            // Type 13 uses one asset on both lines: amount A going out labelled tf_symbol, and the
            // same amount A coming in labelled co_symbol. The token tag and the loan tag are both
            // shown.
            holder.footerLayout.setVisibility(View.VISIBLE);
            holder.rowLayout.setVisibility(View.VISIBLE);
            holder.circleLayout.setVisibility(View.GONE);
            holder.headerLayout.setVisibility(View.GONE);
            holder.badgeIcon.setVisibility(View.VISIBLE);
            holder.badgeIcon.setImageResource(R.drawable.ic_tag_token);
            holder.overlayIcon.setVisibility(View.VISIBLE);
            holder.overlayIcon.setImageResource(R.drawable.ic_tag_loan);
            holder.leftText.setText(ResourceHelper.getTitleText(context,type,null));
            String valueText=context.getString(R.string.format_amount_out,AppUtils.formatSmallPrice(item.getAmountADesired()));
            holder.centerText.setText(valueText);
            String assetName=context.getString(R.string.tf_symbol,item.getAssetName());
            holder.rightText.setText(assetName);
            int resIcon=ResourceHelper.getSolidIconId(context,item.getAssetName());
            if(resIcon>0){
                holder.closeIcon.setImageResource(resIcon);
            }else{
                ImageLoadUtils.loadImageMedium((BaseActivity) context,item.getAssetIcon(),holder.closeIcon,R.drawable.ic_token_placeholder);
            }
            holder.totalText.setText(ResourceHelper.getErrorMessage(context,type,null));
            valueText=context.getString(R.string.format_amount_in,AppUtils.formatSmallPrice(item.getAmountADesired()));
            holder.feeText.setText(valueText);
            // assetName and resIcon are reassigned for the row line. The bundled lookup repeats
            // the footer's asset name, so both lines show the same icon.
            assetName=context.getString(R.string.co_symbol,item.getAssetName());
            holder.noteText.setText(assetName);
            resIcon=ResourceHelper.getSolidIconId(context,item.getAssetName());
            if(resIcon>0){
                holder.extraIcon.setImageResource(resIcon);
            }else{
                ImageLoadUtils.loadImageMedium((BaseActivity) context,item.getAssetIcon(),holder.extraIcon,R.drawable.ic_token_placeholder);
            }
        }
        else if(type==14){
            // Type 14 pays amount B in USDT, labelled with tf_symbol, and receives amount A of the
            // order's asset, labelled po_symbol. The token tag marks the footer and the loan tag
            // marks the row.
            holder.footerLayout.setVisibility(View.VISIBLE);
            holder.rowLayout.setVisibility(View.VISIBLE);
            holder.circleLayout.setVisibility(View.GONE);
            holder.headerLayout.setVisibility(View.GONE);
            holder.badgeIcon.setVisibility(View.VISIBLE);
            holder.badgeIcon.setImageResource(R.drawable.ic_tag_token);
            holder.overlayIcon.setVisibility(View.VISIBLE);
            holder.overlayIcon.setImageResource(R.drawable.ic_tag_loan);
            holder.leftText.setText(ResourceHelper.getTitleText(context,type,null));
            String valueText=context.getString(R.string.format_amount_out,AppUtils.formatSmallPrice(item.getAmountBDesired()));
            holder.centerText.setText(valueText);
            String assetName=context.getString(R.string.tf_symbol,"USDT");
            holder.rightText.setText(assetName);
            // The USDT icon is looked up by the literal name. Only when no bundled drawable exists
            // does it fall back to the order's own asset icon URL.
            int resIcon=ResourceHelper.getSolidIconId(context,"USDT");
            if(resIcon>0){
                holder.closeIcon.setImageResource(resIcon);
            }else{
                ImageLoadUtils.loadImageMedium((BaseActivity) context,item.getAssetIcon(),holder.closeIcon,R.drawable.ic_token_placeholder);
            }
            holder.totalText.setText(ResourceHelper.getErrorMessage(context,type,null));
            valueText=context.getString(R.string.format_amount_in,AppUtils.formatSmallPrice(item.getAmountADesired()));
            holder.feeText.setText(valueText);
            assetName=context.getString(R.string.po_symbol,item.getAssetName());
            holder.noteText.setText(assetName);
            resIcon=ResourceHelper.getSolidIconId(context,item.getAssetName());
            if(resIcon>0){
                holder.extraIcon.setImageResource(resIcon);
            }else{
                ImageLoadUtils.loadImageMedium((BaseActivity) context,item.getAssetIcon(),holder.extraIcon,R.drawable.ic_token_placeholder);
            }
        }
        else if(type==16||type==18){
            // Types 16 and 18 both send amount A of the asset, labelled po_symbol for type 18 and
            // co_symbol for type 16. On the row, type 18 receives amount B in USDT and type 16
            // receives amount A of the asset itself; both are labelled tf_symbol.
            holder.footerLayout.setVisibility(View.VISIBLE);
            holder.rowLayout.setVisibility(View.VISIBLE);
            holder.circleLayout.setVisibility(View.GONE);
            holder.headerLayout.setVisibility(View.GONE);
            holder.badgeIcon.setVisibility(View.VISIBLE);
            holder.badgeIcon.setImageResource(R.drawable.ic_tag_loan);
            holder.leftText.setText(ResourceHelper.getTitleText(context,type,null));
            String value=item.getAmountADesired();
            String valueText=context.getString(R.string.format_amount_out,AppUtils.formatSmallPrice(value));
            holder.centerText.setText(valueText);
            String assetName=type==18?context.getString(R.string.po_symbol,item.getAssetName()):context.getString(R.string.co_symbol,item.getAssetName());
            holder.rightText.setText(assetName);
            int resIcon=ResourceHelper.getSolidIconId(context,item.getAssetName());
            if(resIcon>0){
                holder.closeIcon.setImageResource(resIcon);
            }else{
                ImageLoadUtils.loadImageMedium((BaseActivity) context,item.getAssetIcon(),holder.closeIcon,R.drawable.ic_token_placeholder);
            }
            holder.overlayIcon.setVisibility(View.VISIBLE);
            holder.overlayIcon.setImageResource(R.drawable.ic_tag_token);
            holder.totalText.setText(ResourceHelper.getErrorMessage(context,type,null));
            // value and valueText are reused for the row. The row amount, label and icon name all
            // switch together on type 18, so the three stay in step.
            value=type==18?item.getAmountBDesired():item.getAmountADesired();
            valueText=context.getString(R.string.format_amount_in,AppUtils.formatSmallPrice(value));
            holder.feeText.setText(valueText);
            valueText=type==18?context.getString(R.string.tf_symbol,"USDT"):context.getString(R.string.tf_symbol,item.getAssetName());
            holder.noteText.setText(valueText);
            resIcon=ResourceHelper.getSolidIconId(context,type!=18?item.getAssetName():"USDT");
            if(resIcon>0){
                holder.extraIcon.setImageResource(resIcon);
            }else{
                ImageLoadUtils.loadImageMedium((BaseActivity) context,item.getAssetIcon(),holder.extraIcon,R.drawable.ic_token_placeholder);
            }
        }
        else if(type==15){
            // Type 15's footer receives amount A of the asset under tf_symbol. Its row pays amount
            // B in USDT scaled by the exercise fee, and noteText is the bare literal "USDT".
            holder.footerLayout.setVisibility(View.VISIBLE);
            holder.rowLayout.setVisibility(View.VISIBLE);
            holder.circleLayout.setVisibility(View.GONE);
            holder.headerLayout.setVisibility(View.GONE);
            holder.badgeIcon.setVisibility(View.VISIBLE);
            holder.badgeIcon.setImageResource(R.drawable.ic_tag_token);
            holder.leftText.setText(ResourceHelper.getTitleText(context,type,null));
            String value=item.getAmountADesired();
            holder.centerText.setText(context.getString(R.string.format_amount_in,AppUtils.formatSmallPrice(value)));
            holder.rightText.setText(context.getString(R.string.tf_symbol,item.getAssetName()));
            int resIcon=ResourceHelper.getSolidIconId(context,item.getAssetName());
            if(resIcon>0){
                holder.closeIcon.setImageResource(resIcon);
            }else{
                ImageLoadUtils.loadImageMedium((BaseActivity) context,item.getAssetIcon(),holder.closeIcon,R.drawable.ic_token_placeholder);
            }
            holder.overlayIcon.setVisibility(View.GONE);
            holder.totalText.setText(ResourceHelper.getErrorMessage(context,type,null));
            // Example: amount B "10" with exerciseFee "0.05" builds the multiplier "1.05" and
            // passes both strings to AppUtils.multiply. A null or empty fee shows "10" unchanged,
            // and a fee of "0" gives the multiplier "1".
            String assetA=item.getAmountBDesired();
            String assetB=item.getExerciseFee();
            // The exercise fee is applied on top of the desired amount
            String total=!TextUtils.isEmpty(assetB)?AppUtils.multiply(assetA,(new BigDecimal(assetB)).add(BigDecimal.ONE).stripTrailingZeros().toPlainString()):assetA;
            holder.feeText.setText(context.getString(R.string.format_amount_out,AppUtils.formatSmallPrice(total)));
            holder.noteText.setText("USDT");
            resIcon=ResourceHelper.getSolidIconId(context,"USDT");
            if(resIcon>0){
                holder.extraIcon.setImageResource(resIcon);
            }else{
                ImageLoadUtils.loadImageMedium((BaseActivity) context,item.getAssetIcon(),holder.extraIcon,R.drawable.ic_token_placeholder);
            }
        }
        else if(type==17){
            // Type 17 reverses type 15's order. The footer pays the fee-adjusted amount A of the
            // asset under a getErrorMessage caption, and the row receives amount B under tf_symbol
            // of USDT with a getTitleText caption.
            holder.footerLayout.setVisibility(View.VISIBLE);
            holder.rowLayout.setVisibility(View.VISIBLE);
            holder.circleLayout.setVisibility(View.GONE);
            holder.headerLayout.setVisibility(View.GONE);
            holder.badgeIcon.setVisibility(View.GONE);
            holder.leftText.setText(ResourceHelper.getErrorMessage(context,type,null));
            String value=item.getAmountADesired();
            String exerciseFee=item.getExerciseFee();
            // Same fee rule as type 15, but applied to amount A: amount A "20" with fee "0.2"
            // gives 20 × 1.2 = "24"; an empty fee leaves "20".
            String total=!TextUtils.isEmpty(exerciseFee)?AppUtils.multiply(value,(new BigDecimal(exerciseFee)).add(BigDecimal.ONE).stripTrailingZeros().toPlainString()):value;
            String valueText=context.getString(R.string.format_amount_out,AppUtils.formatSmallPrice(total));
            holder.centerText.setText(valueText);
            String assetName=item.getAssetName();
            holder.rightText.setText(assetName);
            int resIcon=ResourceHelper.getSolidIconId(context,item.getAssetName());
            if(resIcon>0){
                holder.closeIcon.setImageResource(resIcon);
            }else{
                ImageLoadUtils.loadImageMedium((BaseActivity) context,item.getAssetIcon(),holder.closeIcon,R.drawable.ic_token_placeholder);
            }
            holder.overlayIcon.setVisibility(View.VISIBLE);
            holder.overlayIcon.setImageResource(R.drawable.ic_tag_token);
            holder.totalText.setText(ResourceHelper.getTitleText(context,type,null));
            value=item.getAmountBDesired();
            valueText=context.getString(R.string.format_amount_in,AppUtils.formatSmallPrice(value));
            holder.feeText.setText(valueText);
            valueText=context.getString(R.string.tf_symbol,"USDT");
            holder.noteText.setText(valueText);
            resIcon=ResourceHelper.getSolidIconId(context,"USDT");
            if(resIcon>0){
                holder.extraIcon.setImageResource(resIcon);
            }else{
                ImageLoadUtils.loadImageMedium((BaseActivity) context,item.getAssetIcon(),holder.extraIcon,R.drawable.ic_token_placeholder);
            }
        }
        else if(type==19||type==20){
            // Types 19 and 20 show only the footer: amount A coming in with the loan tag, labelled
            // po_symbol for type 20 and co_symbol for type 19.
            holder.footerLayout.setVisibility(View.VISIBLE);
            holder.rowLayout.setVisibility(View.GONE);
            holder.circleLayout.setVisibility(View.GONE);
            holder.headerLayout.setVisibility(View.GONE);
            holder.badgeIcon.setVisibility(View.VISIBLE);
            holder.badgeIcon.setImageResource(R.drawable.ic_tag_loan);
            holder.leftText.setText(ResourceHelper.getTitleText(context,type,null));
            String valueText=context.getString(R.string.format_amount_in,AppUtils.formatSmallPrice(item.getAmountADesired()));
            holder.centerText.setText(valueText);
            String assetName=type==20?context.getString(R.string.po_symbol,item.getAssetName()):context.getString(R.string.co_symbol,item.getAssetName());
            holder.rightText.setText(assetName);
            int resIcon=ResourceHelper.getSolidIconId(context,item.getAssetName());
            if(resIcon>0){
                holder.closeIcon.setImageResource(resIcon);
            }else{
                ImageLoadUtils.loadImageMedium((BaseActivity) context,item.getAssetIcon(),holder.closeIcon,R.drawable.ic_token_placeholder);
            }
        }
        else if(type==21){
            // Type 21's footer shows the first entry of needGasList. With a null or empty list the
            // footer's amount, label and icon are skipped. The row pays totalNeedChng in the
            // order's symbol, with chngIcon as its URL fallback.
            holder.footerLayout.setVisibility(View.VISIBLE);
            holder.rowLayout.setVisibility(View.VISIBLE);
            holder.circleLayout.setVisibility(View.GONE);
            holder.headerLayout.setVisibility(View.GONE);
            holder.badgeIcon.setVisibility(View.GONE);
            holder.leftText.setText(ResourceHelper.getTitleText(context,type,null));
            List<NeedGasVo> needGasList=item.getNeedGasList();
            if(needGasList!=null&&needGasList.size()>0){
                // Only index 0 of needGasList is shown; any later entries are not displayed.
                NeedGasVo gasVo=needGasList.get(0);
                String value=gasVo.getValue();
                String valueText=context.getString(R.string.format_amount_in,AppUtils.formatSmallPrice(value));
                holder.centerText.setText(valueText);
                holder.rightText.setText(gasVo.getSymbol());
                int resIcon=ResourceHelper.getSolidIconId(context,gasVo.getSymbol());
                if(resIcon>0){
                    holder.closeIcon.setImageResource(resIcon);
                }else{
                    ImageLoadUtils.loadImageMedium((BaseActivity) context,gasVo.getIcon(),holder.closeIcon,R.drawable.ic_token_placeholder);
                }
            }
            holder.overlayIcon.setVisibility(View.GONE);
            holder.totalText.setText(ResourceHelper.getErrorMessage(context,type,null));
            String totalNeedChng=item.getTotalNeedChng();
            String valueText=context.getString(R.string.format_amount_out,AppUtils.formatSmallPrice(totalNeedChng));
            holder.feeText.setText(valueText);
            holder.noteText.setText(item.getSymbol());
            int resIcon=ResourceHelper.getSolidIconId(context,item.getSymbol());
            if(resIcon>0){
                holder.extraIcon.setImageResource(resIcon);
            }else{
                ImageLoadUtils.loadImageMedium((BaseActivity) context,item.getChngIcon(),holder.extraIcon,R.drawable.ic_token_placeholder);
            }
        }
        else if(type==22){
            // In type 22, each of the three lower groups depends on the data. The footer shows the
            // deal amount only when isOwner is 1. The row shows token A's amount when it is above
            // zero, and the circle shows token B's amount when it is above zero.
            holder.headerLayout.setVisibility(View.GONE);
            int isOwner=item.getIsOwner();
            holder.footerLayout.setVisibility(isOwner==1?View.VISIBLE:View.GONE);
            if(isOwner==1){
                holder.leftText.setText(context.getString(R.string.your_collateral));
                String valueText=context.getString(R.string.format_amount_out,AppUtils.formatSmallPrice(item.getDealAmount()));
                holder.centerText.setText(valueText);
                holder.rightText.setText(item.getDealToken());
                holder.badgeIcon.setVisibility(View.GONE);
                int resIcon=ResourceHelper.getSolidIconId(context,item.getDealToken());
                if(resIcon>0){
                    holder.closeIcon.setImageResource(resIcon);
                }else{
                    ImageLoadUtils.loadImageMedium((BaseActivity) context,item.getDealIcon(),holder.closeIcon,R.drawable.ic_token_placeholder);
                }
            }
            String tokenAAmount=item.getTokenAAmount();
            holder.overlayIcon.setVisibility(View.GONE);
            // tokenAAmount must be a numeric string: null makes the BigDecimal constructor throw
            // NullPointerException, and empty or non-numeric text throws NumberFormatException.
            // Zero or negative hides the row group.
            if((new BigDecimal(tokenAAmount)).compareTo(BigDecimal.ZERO)>0){
                holder.rowLayout.setVisibility(View.VISIBLE);
                // The bond captions swap with ownership. The owner sees its own bond on the row
                // and the counterpart's on the circle; a non-owner sees the reverse, with
                // getCounterpartName filling the counterpart string.
                holder.totalText.setText(isOwner==1?context.getString(R.string.you_performance_bond):context.getString(R.string.counterpart_performance_bond,item.getCounterpartName()));
                holder.feeText.setText(context.getString(R.string.format_amount_out,AppUtils.formatSmallPrice(tokenAAmount)));
                holder.noteText.setText(item.getTokenA());
                int resIcon=ResourceHelper.getSolidIconId(context,item.getTokenA());
                if(resIcon>0){
                    holder.extraIcon.setImageResource(resIcon);
                }else{
                    ImageLoadUtils.loadImageMedium((BaseActivity) context,item.getTokenAIcon(),holder.extraIcon,R.drawable.ic_token_placeholder);
                }
            }else{
                holder.rowLayout.setVisibility(View.GONE);
            }
            String tokenBAmount=item.getTokenBAmount();
            // The same numeric rule applies to tokenBAmount, which decides whether the circle
            // group shows. logoImage stays hidden whenever it does.
            if((new BigDecimal(tokenBAmount)).compareTo(BigDecimal.ZERO)>0){
                holder.circleLayout.setVisibility(View.VISIBLE);
                holder.logoImage.setVisibility(View.GONE);
                holder.detailText.setText(isOwner==1?context.getString(R.string.counterpart_performance_bond,item.getCounterpartName()):context.getString(R.string.you_performance_bond));
                holder.extraText.setText(context.getString(R.string.format_amount_out,AppUtils.formatSmallPrice(tokenBAmount)));
                holder.amountText.setText(item.getTokenB());
                int resIcon=ResourceHelper.getSolidIconId(context,item.getTokenB());
                if(resIcon>0){
                    holder.avatarImage.setImageResource(resIcon);
                }else{
                    ImageLoadUtils.loadImageMedium((BaseActivity) context,item.getTokenBIcon(),holder.avatarImage,R.drawable.ic_token_placeholder);
                }
            }else{
                holder.circleLayout.setVisibility(View.GONE);
            }
        }
        else if(type==23){
            // Type 23 shows only the footer: the user's bond going out in token B, with the
            // header, row and circle hidden.
            holder.headerLayout.setVisibility(View.GONE);
            holder.footerLayout.setVisibility(View.VISIBLE);
            holder.badgeIcon.setVisibility(View.GONE);
            holder.rowLayout.setVisibility(View.GONE);
            holder.circleLayout.setVisibility(View.GONE);
            String tokenBAmount=item.getTokenBAmount();
            holder.leftText.setText(context.getString(R.string.you_performance_bond));
            holder.centerText.setText(context.getString(R.string.format_amount_out,AppUtils.formatSmallPrice(tokenBAmount)));
            holder.rightText.setText(item.getTokenB());
            int resIcon=ResourceHelper.getSolidIconId(context,item.getTokenB());
            if(resIcon>0){
                holder.closeIcon.setImageResource(resIcon);
            }else{
                ImageLoadUtils.loadImageMedium((BaseActivity) context,item.getTokenBIcon(),holder.closeIcon,R.drawable.ic_token_placeholder);
            }
        }
        else if(type==24){
            // Type 24 shows up to three received amounts, each hidden when not above zero. For the
            // owner: footer token A (you), row deal token (counterparty), circle token B
            // (counterparty). For a non-owner: footer deal token (you), row token B (you), circle
            // token A (counterparty).
            holder.headerLayout.setVisibility(View.GONE);
            boolean isOwner = item.getIsOwner()==1;
            // Across the three blocks tokenAAmount, dealAmount and tokenBAmount are each parsed
            // once, whichever side isOwner selects. All three must be numeric strings.
            String value=isOwner?item.getTokenAAmount():item.getDealAmount();
            boolean isPositive=(new BigDecimal(value)).compareTo(BigDecimal.ZERO)>0;
            if(isPositive){
                String assetName=isOwner?item.getTokenA():item.getDealToken();
                String assetIcon=isOwner?item.getTokenAIcon():item.getDealIcon();
                holder.footerLayout.setVisibility(View.VISIBLE);
                holder.leftText.setText(context.getString(R.string.you_received));
                String valueText=context.getString(R.string.format_amount_in,AppUtils.formatSmallPrice(value));
                holder.centerText.setText(valueText);
                holder.rightText.setText(assetName);
                holder.badgeIcon.setVisibility(View.GONE);
                int resIcon=ResourceHelper.getSolidIconId(context,assetName);
                if(resIcon>0){
                    holder.closeIcon.setImageResource(resIcon);
                }else{
                    ImageLoadUtils.loadImageMedium((BaseActivity) context,assetIcon,holder.closeIcon,R.drawable.ic_token_placeholder);
                }

            }else{
                holder.footerLayout.setVisibility(View.GONE);
            }
            // value and isPositive are reassigned for each group. Each block sets its own layout's
            // visibility in both outcomes, so none of the three groups keeps what a recycled row
            // showed.
            value=isOwner?item.getDealAmount():item.getTokenBAmount();
            isPositive=(new BigDecimal(value)).compareTo(BigDecimal.ZERO)>0;
            if(isPositive){
                String assetName=isOwner?item.getDealToken():item.getTokenB();
                String assetIcon=isOwner?item.getDealIcon():item.getTokenBIcon();
                holder.rowLayout.setVisibility(View.VISIBLE);
                holder.totalText.setText(isOwner?context.getString(R.string.counterparty_received):context.getString(R.string.you_received));
                String valueText=context.getString(R.string.format_amount_in,AppUtils.formatSmallPrice(value));
                holder.feeText.setText(valueText);
                holder.noteText.setText(assetName);
                int resIcon=ResourceHelper.getSolidIconId(context,assetName);
                if(resIcon>0){
                    holder.extraIcon.setImageResource(resIcon);
                }else{
                    ImageLoadUtils.loadImageMedium((BaseActivity) context,assetIcon,holder.extraIcon,R.drawable.ic_token_placeholder);
                }
            }else{
                holder.rowLayout.setVisibility(View.GONE);
            }
            value=isOwner?item.getTokenBAmount():item.getTokenAAmount();
            isPositive=(new BigDecimal(value)).compareTo(BigDecimal.ZERO)>0;
            if(isPositive){
                String assetName=isOwner?item.getTokenB():item.getTokenA();
                String assetIcon=isOwner?item.getTokenBIcon():item.getTokenAIcon();
                holder.circleLayout.setVisibility(View.VISIBLE);
                holder.logoImage.setVisibility(View.GONE);
                holder.detailText.setText(context.getString(R.string.counterparty_received));
                String valueText=context.getString(R.string.format_amount_in,AppUtils.formatSmallPrice(value));
                holder.extraText.setText(valueText);
                holder.amountText.setText(assetName);
                int resIcon=ResourceHelper.getSolidIconId(context,assetName);
                if(resIcon>0){
                    holder.avatarImage.setImageResource(resIcon);
                }else{
                    ImageLoadUtils.loadImageMedium((BaseActivity) context,assetIcon,holder.avatarImage,R.drawable.ic_token_placeholder);
                }
            }else{
                holder.circleLayout.setVisibility(View.GONE);
            }
        }
        else if(type==25){
            // Type 25 has no ownership split. The footer shows the deal amount and the row shows
            // token A's amount, each captioned you_received and hidden when not above zero. The
            // header and circle are always hidden here.
            holder.headerLayout.setVisibility(View.GONE);
            holder.circleLayout.setVisibility(View.GONE);
            String value=item.getDealAmount();
            boolean isPositive=(new BigDecimal(value)).compareTo(BigDecimal.ZERO)>0;
            if(isPositive){
                String assetName=item.getDealToken();
                String assetIcon=item.getDealIcon();
                holder.footerLayout.setVisibility(View.VISIBLE);
                holder.leftText.setText(context.getString(R.string.you_received));
                String valueText=context.getString(R.string.format_amount_in,AppUtils.formatSmallPrice(value));
                holder.centerText.setText(valueText);
                holder.rightText.setText(assetName);
                holder.badgeIcon.setVisibility(View.GONE);
                int resIcon=ResourceHelper.getSolidIconId(context,assetName);
                if(resIcon>0){
                    holder.closeIcon.setImageResource(resIcon);
                }else{
                    ImageLoadUtils.loadImageMedium((BaseActivity) context,assetIcon,holder.closeIcon,R.drawable.ic_token_placeholder);
                }
            }else{
                holder.footerLayout.setVisibility(View.GONE);
            }

            value=item.getTokenAAmount();
            isPositive=(new BigDecimal(value)).compareTo(BigDecimal.ZERO)>0;
            if(isPositive){
                String assetName=item.getTokenA();
                String assetIcon=item.getTokenAIcon();
                holder.rowLayout.setVisibility(View.VISIBLE);
                holder.totalText.setText(context.getString(R.string.you_received));
                String valueText=context.getString(R.string.format_amount_in,AppUtils.formatSmallPrice(value));
                holder.feeText.setText(valueText);
                holder.noteText.setText(assetName);
                int resIcon=ResourceHelper.getSolidIconId(context,assetName);
                if(resIcon>0){
                    holder.extraIcon.setImageResource(resIcon);
                }else{
                    ImageLoadUtils.loadImageMedium((BaseActivity) context,assetIcon,holder.extraIcon,R.drawable.ic_token_placeholder);
                }
            }else{
                holder.rowLayout.setVisibility(View.GONE);
            }
        }
        else if(type==26){
            // Type 26 uses type 24's layout with the roles moved. Owner: footer deal token, row
            // token A (you), circle token B (will_receive). Non-owner: footer token B (you), row
            // deal token (will_receive), circle token A (will_receive). Each group hides when its
            // amount is not above zero.
            holder.headerLayout.setVisibility(View.GONE);
            boolean isOwner = item.getIsOwner()==1;
            String value=isOwner?item.getDealAmount():item.getTokenBAmount();
            boolean isPositive=(new BigDecimal(value)).compareTo(BigDecimal.ZERO)>0;
            if(isPositive){
                String assetName=isOwner?item.getDealToken():item.getTokenB();
                String assetIcon=isOwner?item.getDealIcon():item.getTokenBIcon();
                holder.footerLayout.setVisibility(View.VISIBLE);
                holder.leftText.setText(context.getString(R.string.you_received));
                String valueText=context.getString(R.string.format_amount_in,AppUtils.formatSmallPrice(value));
                holder.centerText.setText(valueText);
                holder.rightText.setText(assetName);
                holder.badgeIcon.setVisibility(View.GONE);
                int resIcon=ResourceHelper.getSolidIconId(context,assetName);
                if(resIcon>0){
                    holder.closeIcon.setImageResource(resIcon);
                }else{
                    ImageLoadUtils.loadImageMedium((BaseActivity) context,assetIcon,holder.closeIcon,R.drawable.ic_token_placeholder);
                }
            }else{
                holder.footerLayout.setVisibility(View.GONE);
            }

            value=isOwner?item.getTokenAAmount():item.getDealAmount();
            isPositive=(new BigDecimal(value)).compareTo(BigDecimal.ZERO)>0;
            if(isPositive){
                String assetName=isOwner?item.getTokenA():item.getDealToken();
                String assetIcon=isOwner?item.getTokenAIcon():item.getDealIcon();
                holder.rowLayout.setVisibility(View.VISIBLE);
                // will_receive is formatted with getCounterpartName. Only the owner's row uses
                // you_received.
                holder.totalText.setText(isOwner?context.getString(R.string.you_received):context.getString(R.string.will_receive,item.getCounterpartName()));
                String valueText=context.getString(R.string.format_amount_in,AppUtils.formatSmallPrice(value));
                holder.feeText.setText(valueText);
                holder.noteText.setText(assetName);
                int resIcon=ResourceHelper.getSolidIconId(context,assetName);
                if(resIcon>0){
                    holder.extraIcon.setImageResource(resIcon);
                }else{
                    ImageLoadUtils.loadImageMedium((BaseActivity) context,assetIcon,holder.extraIcon,R.drawable.ic_token_placeholder);
                }
            }else{
                holder.rowLayout.setVisibility(View.GONE);
            }

            value=isOwner?item.getTokenBAmount():item.getTokenAAmount();
            isPositive=(new BigDecimal(value)).compareTo(BigDecimal.ZERO)>0;
            if(isPositive){
                String assetName=isOwner?item.getTokenB():item.getTokenA();
                String assetIcon=isOwner?item.getTokenBIcon():item.getTokenAIcon();
                holder.circleLayout.setVisibility(View.VISIBLE);
                holder.logoImage.setVisibility(View.GONE);
                holder.detailText.setText(context.getString(R.string.will_receive,item.getCounterpartName()));
                String valueText=context.getString(R.string.format_amount_in,AppUtils.formatSmallPrice(value));
                holder.extraText.setText(valueText);
                holder.amountText.setText(assetName);
                int resIcon=ResourceHelper.getSolidIconId(context,assetName);
                if(resIcon>0){
                    holder.avatarImage.setImageResource(resIcon);
                }else{
                    ImageLoadUtils.loadImageMedium((BaseActivity) context,assetIcon,holder.avatarImage,R.drawable.ic_token_placeholder);
                }
            }else{
                holder.circleLayout.setVisibility(View.GONE);
            }
        }
        else if(type==27){
            // Type 27 shows only the footer, for token B received when tokenBAmount is above zero.
            // The header, row and circle are hidden first.
            holder.headerLayout.setVisibility(View.GONE);
            holder.circleLayout.setVisibility(View.GONE);
            holder.rowLayout.setVisibility(View.GONE);
            String value=item.getTokenBAmount();
            boolean isPositive=(new BigDecimal(value)).compareTo(BigDecimal.ZERO)>0;
            if(isPositive){
                String assetName=item.getTokenB();
                String assetIcon=item.getTokenBIcon();
                holder.footerLayout.setVisibility(View.VISIBLE);
                holder.leftText.setText(context.getString(R.string.you_received));
                String valueText=context.getString(R.string.format_amount_in,AppUtils.formatSmallPrice(value));
                holder.centerText.setText(valueText);
                holder.rightText.setText(assetName);
                holder.badgeIcon.setVisibility(View.GONE);
                int resIcon=ResourceHelper.getSolidIconId(context,assetName);
                if(resIcon>0){
                    holder.closeIcon.setImageResource(resIcon);
                }else{
                    ImageLoadUtils.loadImageMedium((BaseActivity) context,assetIcon,holder.closeIcon,R.drawable.ic_token_placeholder);
                }
            }else{
                holder.footerLayout.setVisibility(View.GONE);
            }
        }
        else if(type==32||type==33){
            // Types 32 and 33 reuse the header layout of types 1, 2 and 7. They show a fixed
            // account icon and a formatted phone number instead of an avatar and a name. Type 32
            // signs the amount "-" and type 33 "+".
            holder.headerLayout.setVisibility(View.VISIBLE);
            holder.footerLayout.setVisibility(View.GONE);
            holder.rowLayout.setVisibility(View.GONE);
            holder.circleLayout.setVisibility(View.GONE);
            holder.avatarCircle.setVisibility(View.VISIBLE);
            holder.avatarCircle.setImageResource(R.drawable.ic_send_option_account);
            String value=item.getValue();
            // As with types 1, 2 and 7, a null, empty, zero or negative value shows "N/A" instead
            // of a signed amount.
            String orderName=!TextUtils.isEmpty(value)&& (new BigDecimal(value)).compareTo(BigDecimal.ZERO)>0?(type==32?"-":prefix)+AppUtils.formatSmallPrice(value):"N/A";
            int tradeType=item.getTransferType();
            holder.priceText.setText(AppUtils.formatPhoneNumber(context,item.getPhoneCode(),item.getPhone()));
            holder.codeText.setText(orderName);
            String actionLabel= ResourceHelper.getDetailMessage(context,tradeType,item.getAssetName());
            holder.volumeText.setText(actionLabel);
            holder.leftIcon.setVisibility(tradeType==3||tradeType==4||tradeType==5?View.VISIBLE:View.GONE);
            holder.leftIcon.setImageResource(tradeType!=4&&tradeType!=5?R.drawable.ic_tag_token:R.drawable.ic_tag_loan);
            int resIcon=ResourceHelper.getSolidIconId(context,item.getAssetName());
            if(resIcon>0){
                holder.rightIcon.setImageResource(resIcon);
            }else{
                ImageLoadUtils.loadImageMedium((BaseActivity) context,item.getAssetIcon(),holder.rightIcon,R.drawable.ic_token_placeholder);
            }
        }
        else if(type==34||type==35){
            // Same binding as types 32 and 33, but with the wallet icon and the twitterUserName
            // after "@". Type 34 signs "-" and type 35 "+".
            holder.headerLayout.setVisibility(View.VISIBLE);
            holder.footerLayout.setVisibility(View.GONE);
            holder.rowLayout.setVisibility(View.GONE);
            holder.circleLayout.setVisibility(View.GONE);
            holder.avatarCircle.setVisibility(View.VISIBLE);
            holder.avatarCircle.setImageResource(R.drawable.ic_send_option_wallet);
            String value=item.getValue();
            String orderName=!TextUtils.isEmpty(value)&&(new BigDecimal(value)).compareTo(BigDecimal.ZERO)>0?(type==34?"-":prefix)+AppUtils.formatSmallPrice(value):"N/A";
            int tradeType=item.getTransferType();
            // A null or empty twitterUserName becomes an empty string, so the header shows just
            // "@".
            String name=TextUtils.isEmpty(item.getTwitterUserName())?"":item.getTwitterUserName();
            holder.priceText.setText("@"+name);
            holder.codeText.setText(orderName);
            String actionLabel= ResourceHelper.getDetailMessage(context,tradeType,item.getAssetName());
            holder.volumeText.setText(actionLabel);
            holder.leftIcon.setVisibility(tradeType==3||tradeType==4||tradeType==5?View.VISIBLE:View.GONE);
            holder.leftIcon.setImageResource(tradeType!=4&&tradeType!=5?R.drawable.ic_tag_token:R.drawable.ic_tag_loan);
            int resIcon=ResourceHelper.getSolidIconId(context,item.getAssetName());
            if(resIcon>0){
                holder.rightIcon.setImageResource(resIcon);
            }else{
                ImageLoadUtils.loadImageMedium((BaseActivity) context,item.getAssetIcon(),holder.rightIcon,R.drawable.ic_token_placeholder);
            }
        }
        else if(type==41||type==43){
            // This branch fills the amounts for types 41 and 43; their title came from the first
            // chain. The footer pays amount in the order's symbol, and the row receives toAmount
            // in gmxSymbol, captioned longed or shorted by longOrShort.
            holder.headerLayout.setVisibility(View.GONE);
            holder.footerLayout.setVisibility(View.VISIBLE);
            holder.rowLayout.setVisibility(View.VISIBLE);
            holder.overlayIcon.setVisibility(View.GONE);
            holder.circleLayout.setVisibility(View.GONE);
            holder.leftText.setText(context.getString(R.string.paid));
            String value=item.getAmount();
            String valueText=context.getString(R.string.format_amount_out,AppUtils.formatSmallPrice(value));
            holder.centerText.setText(valueText);
            holder.rightText.setText(item.getSymbol());
            String label=item.getLongOrShort()==1? context.getString(R.string.longed) : context.getString(R.string.shorted);
            holder.totalText.setText(label);
            value=item.getToAmount();
            valueText=context.getString(R.string.format_amount_in,AppUtils.formatSmallPrice(value));
            holder.feeText.setText(valueText);
            holder.noteText.setText(item.getGmxSymbol());
            // Both icons here load straight from their URLs, with no getSolidIconId lookup, so a
            // bundled drawable is never used for these types.
            ImageLoadUtils.loadImageMedium((BaseActivity) context,item.getIcon(),holder.closeIcon,R.drawable.ic_token_placeholder);
            ImageLoadUtils.loadImageMedium((BaseActivity) context,item.getGmxIcon(),holder.extraIcon,R.drawable.ic_token_placeholder);
        }
        else if(type==42){
            // Type 42 uses a header-only layout with no avatar and no tag: a fixed AmountLabel
            // caption, toAmount coming in, and gmxSymbol with its icon.
            holder.headerLayout.setVisibility(View.VISIBLE);
            holder.footerLayout.setVisibility(View.GONE);
            holder.rowLayout.setVisibility(View.GONE);
            holder.circleLayout.setVisibility(View.GONE);
            holder.avatarCircle.setVisibility(View.GONE);
            holder.priceText.setText(context.getString(R.string.AmountLabel));
            String value=item.getToAmount();
            holder.codeText.setText(context.getString(R.string.format_amount_in,AppUtils.formatSmallPrice(value)));
            holder.volumeText.setText(item.getGmxSymbol());
            holder.leftIcon.setVisibility(View.GONE);
            ImageLoadUtils.loadImageMedium((BaseActivity) context,item.getGmxIcon(),holder.rightIcon,R.drawable.ic_token_placeholder);
        }
        else if(type==46){
            // Binds the same fields as type 42. What sets the two apart is the title, which for
            // type 46 came from the setTP or setSL choice in the first chain.
            holder.headerLayout.setVisibility(View.VISIBLE);
            holder.footerLayout.setVisibility(View.GONE);
            holder.rowLayout.setVisibility(View.GONE);
            holder.circleLayout.setVisibility(View.GONE);
            holder.avatarCircle.setVisibility(View.GONE);
            holder.priceText.setText(context.getString(R.string.AmountLabel));
            String value=item.getToAmount();
            holder.codeText.setText(context.getString(R.string.format_amount_in,AppUtils.formatSmallPrice(value)));
            holder.volumeText.setText(item.getGmxSymbol());
            holder.leftIcon.setVisibility(View.GONE);
            ImageLoadUtils.loadImageMedium((BaseActivity) context,item.getGmxIcon(),holder.rightIcon,R.drawable.ic_token_placeholder);
        }
        else if(type==48||type==45){
            // Same header layout with the orderAmount caption. Type 48's title came from the first
            // chain's cancel strings; type 45's came from ResourceHelper.
            holder.headerLayout.setVisibility(View.VISIBLE);
            holder.footerLayout.setVisibility(View.GONE);
            holder.rowLayout.setVisibility(View.GONE);
            holder.circleLayout.setVisibility(View.GONE);
            holder.avatarCircle.setVisibility(View.GONE);
            holder.priceText.setText(context.getString(R.string.orderAmount));
            String value=item.getToAmount();
            holder.codeText.setText(context.getString(R.string.format_amount_in,AppUtils.formatSmallPrice(value)));
            holder.volumeText.setText(item.getGmxSymbol());
            holder.leftIcon.setVisibility(View.GONE);
            ImageLoadUtils.loadImageMedium((BaseActivity) context,item.getGmxIcon(),holder.rightIcon,R.drawable.ic_token_placeholder);
        }
        else if(type==49){
            // Type 49's header shows the chain name and the symbol. codeText is set to null, so no
            // amount appears on the recycled row.
            holder.headerLayout.setVisibility(View.VISIBLE);
            holder.footerLayout.setVisibility(View.GONE);
            holder.rowLayout.setVisibility(View.GONE);
            holder.circleLayout.setVisibility(View.GONE);
            holder.avatarCircle.setVisibility(View.GONE);
            holder.leftIcon.setVisibility(View.GONE);
            holder.priceText.setText(item.getChain());
            holder.codeText.setText(null);
            holder.volumeText.setText(item.getSymbol());
            int resIcon=ResourceHelper.getSolidIconId(context,item.getSymbol());
            if(resIcon>0){
                holder.rightIcon.setImageResource(resIcon);
            }else{
                ImageLoadUtils.loadImageMedium((BaseActivity) context,item.getSymbolIcon(),holder.rightIcon,R.drawable.ic_token_placeholder);
            }
        }
        else if(type==50){
            // Type 50 uses the circle group with the redeemed caption and logoImage shown. The
            // amount goes to formatDecimalsTruncated with 6 instead of formatSmallPrice, and the
            // amount text is set only when amount is above zero.
            holder.headerLayout.setVisibility(View.GONE);
            holder.footerLayout.setVisibility(View.GONE);
            holder.rowLayout.setVisibility(View.GONE);
            holder.circleLayout.setVisibility(View.VISIBLE);
            holder.detailText.setText(context.getString(R.string.redeemed));
            ImageLoadUtils.loadImageMedium((BaseActivity) context,item.getSymbolIcon(),holder.avatarImage,R.drawable.ic_asset_placeholder);
            holder.logoImage.setVisibility(View.VISIBLE);
            String amount=item.getAmount();
            // symbolText is built even when the amount is not shown; only the positive case puts
            // it into amountText.
            String symbolText= context.getString(R.string.tf_symbol,item.getSymbol());
            if(!TextUtils.isEmpty(amount)&& (new BigDecimal(amount)).compareTo(BigDecimal.ZERO)>0){
                String valueText=context.getString(R.string.format_amount_in,AppUtils.formatDecimalsTruncated(amount,6));
                holder.extraText.setText(valueText);
                holder.amountText.setText(symbolText);
            }
        }
        else if(type==51){
            // Type 51 pays amount in symbol, signed "-". In return it gets minGlp of a token shown
            // as the literal "CLP" with the ic_token_default drawable.
            holder.footerLayout.setVisibility(View.VISIBLE);
            holder.rowLayout.setVisibility(View.VISIBLE);
            holder.circleLayout.setVisibility(View.GONE);
            holder.headerLayout.setVisibility(View.GONE);
            holder.badgeIcon.setVisibility(View.GONE);
            holder.overlayIcon.setVisibility(View.GONE);
            holder.leftText.setText(ResourceHelper.getTitleText(context,type,null));
            String valueText="-"+AppUtils.formatSmallPrice(item.getAmount());
            holder.centerText.setText(valueText);
            holder.rightText.setText(item.getSymbol());
            int resIcon=ResourceHelper.getSolidIconId(context,item.getSymbol());
            if(resIcon>0){
                holder.closeIcon.setImageResource(resIcon);
            }else{
                ImageLoadUtils.loadImageMedium((BaseActivity) context,item.getSymbolIcon(),holder.closeIcon,R.drawable.ic_token_placeholder);
            }
            holder.totalText.setText(ResourceHelper.getErrorMessage(context,type,null));
            valueText=context.getString(R.string.format_amount_in,AppUtils.formatSmallPrice(item.getMinGlp()));
            holder.feeText.setText(valueText);
            holder.noteText.setText("CLP");
            holder.extraIcon.setImageResource(R.drawable.ic_token_default);
        }
        else if(type==52){
            // Reverse of type 51: glpAmount of "CLP" goes out on the footer, and minOut of
            // symbolOut comes in on the row, with symbolOutIcon as that line's URL fallback.
            holder.footerLayout.setVisibility(View.VISIBLE);
            holder.rowLayout.setVisibility(View.VISIBLE);
            holder.circleLayout.setVisibility(View.GONE);
            holder.headerLayout.setVisibility(View.GONE);
            holder.badgeIcon.setVisibility(View.GONE);
            holder.overlayIcon.setVisibility(View.GONE);
            holder.leftText.setText(ResourceHelper.getTitleText(context,type,null));
            String valueText="-"+AppUtils.formatSmallPrice(item.getGlpAmount());
            holder.centerText.setText(valueText);
            holder.rightText.setText("CLP");
            holder.closeIcon.setImageResource(R.drawable.ic_token_default);
            holder.totalText.setText(ResourceHelper.getErrorMessage(context,type,null));
            valueText=context.getString(R.string.format_amount_in,AppUtils.formatSmallPrice(item.getMinOut()));
            holder.feeText.setText(valueText);
            holder.noteText.setText(item.getSymbolOut());
            int resIcon=ResourceHelper.getSolidIconId(context,item.getSymbolOut());
            if(resIcon>0){
                holder.extraIcon.setImageResource(resIcon);
            }else{
                ImageLoadUtils.loadImageMedium((BaseActivity) context,item.getSymbolOutIcon(),holder.extraIcon,R.drawable.ic_token_placeholder);
            }
        }
        else if(type==55){
            // Type 55 pays amount of symbol and receives vxchngAmount of a token named by putting
            // "V" before the symbol; for example, symbol "ABC" shows "VABC".
            holder.footerLayout.setVisibility(View.VISIBLE);
            holder.rowLayout.setVisibility(View.VISIBLE);
            holder.circleLayout.setVisibility(View.GONE);
            holder.headerLayout.setVisibility(View.GONE);
            holder.badgeIcon.setVisibility(View.GONE);
            holder.overlayIcon.setVisibility(View.GONE);
            holder.leftText.setText(ResourceHelper.getTitleText(context,type,null));
            String valueText="-"+AppUtils.formatSmallPrice(item.getAmount());
            holder.centerText.setText(valueText);
            holder.rightText.setText(item.getSymbol());
            // The footer icon always loads from symbolIcon, while the row icon first tries
            // getSolidIconId with the base symbol, not the "V" name.
            ImageLoadUtils.loadImageMedium((BaseActivity) context,item.getSymbolIcon(),holder.closeIcon,R.drawable.ic_token_placeholder);
            holder.totalText.setText(ResourceHelper.getErrorMessage(context,type,null));
            valueText=context.getString(R.string.format_amount_in,AppUtils.formatSmallPrice(item.getVxchngAmount()));
            holder.feeText.setText(valueText);
            holder.noteText.setText("V"+item.getSymbol());
            int resIcon=ResourceHelper.getSolidIconId(context,item.getSymbol());
            if(resIcon>0){
                holder.extraIcon.setImageResource(resIcon);
            }else{
                ImageLoadUtils.loadImageMedium((BaseActivity) context,item.getSymbolIcon(),holder.extraIcon,R.drawable.ic_token_placeholder);
            }
        }

        // The same view object is returned whether it was just inflated or recycled, so the list
        // can hand it back later as convertView with its tag intact.
        return rowView;
    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
    }
}
