/*
 * Shows the details of one order. It reads an order id and a tab index from the intent bundle,
 * requests the order over the API on an I/O thread, and delivers the response to
 * OrderDetailsCallback on the main thread. onCreate installs the layout, onCreate2 looks up every
 * view and configures pull-to-refresh, onRestoreState attaches click handlers, and initData starts
 * the first load; each step needs the views the earlier ones prepared. bindOrder chooses panels
 * from the order's numeric type and fills them, handing repeated rows to the fill helpers. Fields
 * written while binding, such as assetSymbol, counterpartUuid and escrowId, are read later by
 * onClick to open other screens or copy text.
 */
package com.valnonix.chainge.android.activity;

import com.valnonix.chainge.android.R;
import strings.AppStringDecoder;

import app.util.AppUtils;
import app.util.ClipboardUtils;
import app.util.DateUtils;
import app.util.DecimalUtils;
import app.util.ImageLoadUtils;
import app.util.ResourceHelper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnonix.chainge.android.entity.NeedGasVo;
import com.valnonix.chainge.android.entity.OrderBaseModel;
import com.valnonix.chainge.android.entity.OrderDataModel;
import com.valnonix.chainge.android.entity.OrderModel;
import com.valnonix.chainge.android.entity.RewardsModel;
import com.valnonix.chainge.android.entity.SubOrderModel;
import com.valnonix.chainge.android.entity.TaskList;
import com.valnonix.chainge.android.refreshlayout.BGARefreshLayout;
import com.valnonix.chainge.android.view.CircleImageView;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import app.callback2.ApiClient;
import com.valnonix.chainge.android.api.ApiService;
import app.callback2.ApiSubscriber;

/**
 * Listens to clicks on its own views and acts as the refresh delegate, so a pull-down reloads the
 * same order. No adapter is used: every repeated row is inflated and added straight into a
 * LinearLayout container, and each container is cleared before it is refilled.
 */
public class OrderDetailsActivity extends FusionBaseActivity  implements
        View.OnClickListener ,com.valnonix.chainge.android.refreshlayout.BGARefreshLayoutDelegate{

    private LinearLayout taskContainer;
    private TextView notesText;
    private LinearLayout notesLayout;
    private ImageView lockIcon;
    private TextView lockTimeText;
    private TextView lockSymbolText;
    private TextView lockAmountText;
    private LinearLayout lockLayout;
    private ImageView chainIconView;
    private TextView chainTimeText;
    private LinearLayout needGasLayout;
    private LinearLayout tokenBLayout;
    private LinearLayout tokenALayout;
    private LinearLayout tradeLayout;
    private TextView depositTimeText;
    private TextView maturityDateText;
    private LinearLayout rewardsLayout;
    private ImageView depositAssetIcon;
    private TextView depositAssetText;
    private TextView depositTotalText;
    private ImageView depositIcon;
    private TextView depositSymbolText;
    private TextView depositAmountText;
    private LinearLayout depositLayout;
    private TextView hashText;
    private LinearLayout copyHashLayout;
    private LinearLayout loanLayout;
    private TextView balanceSymbolText;
    private TextView balanceText;
    private TextView transferTimeText;
    private TextView transferSymbolText;
    private TextView transferAmountText;
    private TextView userNameText;
    private LinearLayout assetLayout;
    private ImageView transferAssetIcon;
    private CircleImageView avatarImageView;
    private LinearLayout contactLayout;
    private LinearLayout transferLayout;
    private LinearLayout swapSummaryLayout;
    private LinearLayout summaryLayout;
    private ImageView transferTypeIcon;
    private ImageView statusIconView;
    private ImageView typeIconView;
    private TextView statusText;
    private TextView typeText;
    private TextView dayText;
    private TextView dateNameText;
    private ImageView orderTypeIcon;
    private LinearLayout backLayout;
    /**
     * Package-private, unlike the other views. Its delegate is this activity, so a pull-down ends
     * up in onBGARefreshLayoutBeginRefreshing.
     */
    BGARefreshLayout refreshLayout;
    private TextView gmxTimeText;
    private LinearLayout triggerLayout;
    private LinearLayout tpSlLayout;
    private LinearLayout closePositionLayout;
    private LinearLayout positionLayout;
    private LinearLayout gmxLayout;
    private TextView offerTimeText;
    private LinearLayout offerPendingLayout;
    private ImageView offerThirdIcon;
    private ImageView offerSecondIcon;
    private ImageView offerFirstIcon;
    /**
     * Written from the data of every bound order, even when empty; onClick opens the escrow screen
     * only when this is non-empty.
     */
    private String escrowId;
    /**
     * Set only by the transfer branches (types 1, 2, 7, 12 and 32 to 35) and passed to the contact
     * screen with the uuid, image and name.
     */
    private String aliasName;
    /**
     * Avatar URL kept for the contact screen; set by the same transfer branches as aliasName.
     */
    private String imageUrl;
    /**
     * Display name of the other side, set for types 1, 2, 7, 12, 53 and 54. The contact screen
     * opens only when this and counterpartUuid are both non-empty.
     */
    private String counterpartName;
    /**
     * Set by types 1, 2, 7, 12 and 32 to 35; with counterpartName it decides whether tapping the
     * contact row opens the contact screen.
     */
    private String counterpartUuid;
    /**
     * Symbol passed to the asset detail screen; set by types 1, 2, 7 and 12 (asset name), 53 and
     * 54 (symbol) and 32 to 35 (asset name). Other types leave it unset, so the asset row ignores
     * taps.
     */
    private String assetSymbol;
    /**
     * Receiver for type 1 and sender for types 2, 7 and 12. It is the shortened display name when
     * no user name is given and the text onClick copies when the contact screen cannot open.
     */
    private String counterpartAddress;
    /**
     * Request arguments read once in initData and reused by every refresh; both stay 0 when the
     * intent carries no bundle.
     */
    private int tabIndexArg;
    private int orderIdArg;
    private LinearLayout subOrderLayout;
    private ImageView tokenBImage;
    private ImageView tokenBTagIcon;
    private ImageView tokenAImage;
    private ImageView tokenATagIcon;
    private TextView tokenBNameText;
    private TextView tokenBAmountText;
    private TextView tokenBTitleText;
    private TextView tokenANameText;
    private TextView tokenAAmountText;
    private TextView tokenATitleText;
    private LinearLayout dealTokenLayout;
    private ImageView counterpartImage;
    private TextView counterpartNameText;
    private TextView dealNameText;
    private LinearLayout escrowLayout;
    private LinearLayout dealPendingLayout;
    private LinearLayout dealInfoLayout;
    private LinearLayout dealLayout;
    private TextView tradeTimeText;
    private TextView offerThirdNameText;
    private TextView offerSecondNameText;
    private TextView offerFirstNameText;
    private TextView offerThirdAmountText;
    private TextView offerSecondAmountText;
    private TextView offerFirstAmountText;
    private TextView offerThirdTitleText;
    private TextView offerSecondTitleText;
    private TextView offerFirstTitleText;
    private TextView dealTokenText;
    private TextView dealTokenBAmountText;
    private TextView dealTokenBTitleText;
    private TextView dealTokenAAmountText;
    private TextView dealTokenATitleText;
    private TextView dealAmountText;
    private TextView dealTitleText;
    private LinearLayout dealTokenBLayout;
    private LinearLayout dealTokenALayout;
    private LinearLayout offerThirdLayout;
    private LinearLayout offerSecondLayout;
    private LinearLayout offerFirstLayout;
    private LinearLayout offerLayout;
    private TextView dealTimeText;
    private ImageView dealTokenBIcon;
    private ImageView dealTokenAIcon;
    private ImageView dealTokenIcon;
    private TextView dealTokenBNameText;
    private TextView dealTokenANameText;
    private TextView leverageText;
    private TextView positionEntryPriceText;
    private ImageView positionGmxIcon;
    private ImageView positionIcon;
    private TextView positionGmxSymbolText;
    private TextView positionSizeText;
    private TextView positionSideText;
    private TextView positionSymbolText;
    private TextView positionAmountText;
    private LinearLayout gmxHintLayout;
    private TextView gmxTitleText;
    private TextView tpSlSymbolText;
    private TextView tpSlSizeText;
    private ImageView closeIcon;
    private TextView closePnlText;
    private TextView closePercentageText;
    private TextView closeEntryPriceText;
    private TextView closeTitleText;
    private TextView closeSymbolText;
    private TextView closeSizeText;
    private TextView feesText;
    private TextView chainSymbolText;
    private TextView chainNameText;
    private LinearLayout chainLayout;
    private ImageView triggerIcon;
    private TextView triggerPriceText;
    private TextView triggerConditionText;
    private TextView triggerSymbolText;
    private TextView triggerSizeText;
    private ImageView tpSlIcon;
    private TextView tpSlPriceText;
    /**
     * Holds the type of the most recently bound order, written at the start of bindOrder.
     */
    private int tooYoung;

    /**
     * Needs refreshLayout to be looked up first, which is why onCreate2 calls it last. Registers
     * this activity as the delegate, then installs a header holder that uses the refresh
     * background colour and loading image resource.
     */
    private void setupRefreshView() {
        refreshLayout.setDelegate(this);
        com.valnonix.chainge.android.refreshlayout.RefreshViewHolder refreshViewHolder =
                new com.valnonix.chainge.android.refreshlayout.RefreshViewHolder(this, false);
        refreshViewHolder.setBackgroundColorRes(R.color.refresh_background);
        refreshViewHolder.setLoadingTextRes(R.mipmap.bga_refresh_stickiness);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    /**
     * Shared by the first load and by pull-to-refresh; isRefresh is only forwarded to
     * OrderDetailsCallback. The request is subscribed on Schedulers.io() and observed on the
     * Android main thread, so the callback runs where views may be changed.
     */
    private void loadOrderDetail(int orderId, int tabIndex, boolean isRefresh) {

        Map<String, Object> params = new HashMap<>();
        // The order id is always sent, under a decoded key, even when it is the default 0.
        params.put(AppStringDecoder.decode(-108553026028749L), orderId);
        // A tab index of 0 or below is left out of the request. For example, tabIndex 2 sends two
        // entries, while tabIndex 0 (also what initData gets without a bundle) sends only the
        // order id.
        if (tabIndex > 0)
            params.put(AppStringDecoder.decode(-108587385767117L), tabIndex);

        // Callback and response class are set on the subscriber before subscribe is called, so
        // both are in place when the response arrives.
        ApiSubscriber<OrderBaseModel> subscriber =
                new ApiSubscriber<>(this);
        subscriber.setCallback(new OrderDetailsCallback(this, isRefresh));
        subscriber.setType(OrderBaseModel.class);
        ApiClient.getInstance(this).create(ApiService.class)
                .getOrderDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Rebuilds container with one row per task, labelled by position. Clearing first stops a
     * refresh from stacking a second copy of the rows. A null task still gets a row, but only its
     * step label is filled and it has no copy handler. Used for almost every order type that lists
     * tasks.
     */
    private void fillTaskRows(Context context, List<TaskList> taskLists, LinearLayout container) {
        container.removeAllViews();
        for (int i = 0; i < taskLists.size(); i++) {
            View row = View.inflate(context, R.layout.item_order_hash, null);
            TextView titleText = row.findViewById(R.id.tv_step);
            TextView nameText = row.findViewById(R.id.tv_chain);
            ImageView iconView = row.findViewById(R.id.img_chain);
            LinearLayout hashLayout = row.findViewById(R.id.layout_hash);
            TextView rowHashText = row.findViewById(R.id.tv_hash);
            // Step numbers are 1-based: index 0 is shown as step 1, index 1 as step 2.
            titleText.setText(context.getString(R.string.route_step, String.valueOf(i + 1)));
            TaskList task = taskLists.get(i);
            if (task != null) {
                nameText.setText(context.getString(R.string.format_on, task.getFullName()));
                // A bundled icon is used when ResourceHelper finds one for the task name (an id
                // above 0); otherwise the task's icon URL is loaded with a placeholder.
                int chainIcon = ResourceHelper.getSolidIconId(this, task.getName());
                if (chainIcon > 0) {
                    iconView.setImageResource(chainIcon);
                } else ImageLoadUtils.loadImageMedium(this,
                            task.getIcon(), iconView, R.drawable.ic_token_placeholder);
                // The hash is read once into a local so the lambda below copies this row's own
                // value; a null hash is shown and copied as is.
                String hash = task.getHash();
                rowHashText.setText(hash);
                hashLayout.setOnClickListener(view -> copyFirstHash(context,hash,view));
            }
            // Full width and wrapped height make the rows stack vertically in the container.
            container.addView(row, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Builds the generated hash list used for type 6 sub-orders with more than two tasks. Rows are
     * labelled by position: index 0 gets the approve label, index 1 the transaction label, and
     * every later index the generic hash label, so three tasks read approve, transaction, hash.
     */
    private void fillHashRows(Context context, List<TaskList> taskLists, LinearLayout container) {
        container.removeAllViews();
        for (int i = 0; i < taskLists.size(); i++) {
            View row = View.inflate(context, R.layout.item_aggregator_sub_order_task_hash, null);
            LinearLayout hashLayout = row.findViewById(R.id.layout_task_hash);
            TextView labelText = row.findViewById(R.id.tv_task_hash_name);
            TextView rowHashText = row.findViewById(R.id.tv_task_hash);
            TaskList task = taskLists.get(i);
            if (task != null) {
                // The label is set only for non-null tasks; a null entry leaves the row's layout
                // defaults and no copy handler.
                labelText.setText(i == 0 ? context.getString(R.string.approve_hash_label) :
                        i == 1 ? context.getString(R.string.transaction_hash_label) :
                                context.getString(R.string.label_hash));
                String hash = task.getHash();
                // An empty hash is shown as no text (null) instead of an empty string; the copy
                // handler still receives the original value.
                rowHashText.setText(TextUtils.isEmpty(hash) ? null : hash);
                hashLayout.setOnClickListener(view -> copySecondHash(context,hash, view));
            }
            container.addView(row, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Clears the container and then returns for a null or empty list, so no old reward rows
     * survive a refresh.
     */
    private void fillRewardRows(Context context, List<RewardsModel> rewards, LinearLayout container) {
        container.removeAllViews();
        if (rewards == null || rewards.size() <= 0) return;
        // With exactly one reward the title uses the rewards_symbol format with the short name
        // instead of the type-prefixed full name.
        boolean isSingle = rewards.size() == 1;
        for (RewardsModel reward : rewards) {
            View row = View.inflate(context, R.layout.earn_detail_reward_item, null);
            TextView titleText = row.findViewById(R.id.tv_rewards_symbol);
            TextView amountText = row.findViewById(R.id.tv_earn_reward_amount);
            TextView nameText = row.findViewById(R.id.tv_earn_reward_amount_symbol);
            ImageView badgeView = row.findViewById(R.id.img_earn_reward_type);
            ImageView iconView = row.findViewById(R.id.img_earn_reward_amount_symbol);
            String amount = reward.getAmount();
            int assetsType = reward.getAssetsType();
            // assetsType chooses a prefix format: 2 uses tf_symbol, 3 co_symbol, 4 po_symbol, and
            // any other value shows the raw name. The title uses the full name and the symbol line
            // the short name, so two rewards of assetsType 3 each show co_symbol in both places.
            String title = assetsType == 2 ? getString(R.string.tf_symbol, reward.getFullName()) :
                    assetsType == 3 ? getString(R.string.co_symbol, reward.getFullName()) :
                            assetsType == 4 ? getString(R.string.po_symbol, reward.getFullName()) :
                                    reward.getFullName();
            String name = assetsType == 2 ? getString(R.string.tf_symbol, reward.getName()) :
                    assetsType == 3 ? getString(R.string.co_symbol, reward.getName()) :
                            assetsType == 4 ? getString(R.string.po_symbol, reward.getName()) :
                                    reward.getName();
            titleText.setText(isSingle ? getString(R.string.rewards_symbol, reward.getName()) : title);
            // The amount is formatted by AppUtils.formatSmallPrice and wrapped in the
            // incoming-amount format.
            amountText.setText(getString(R.string.format_amount_in, AppUtils.formatSmallPrice(amount)));
            nameText.setText(name);
            // The badge shows only for assetsType 2, 3 and 4; 3 and 4 get the loan tag and 2 the
            // token tag. Other types still receive the token image, but the badge stays hidden.
            badgeView.setVisibility(assetsType == 2 || assetsType == 3 || assetsType == 4 ?
                    View.VISIBLE : View.GONE);
            badgeView.setImageResource(assetsType == 3 || assetsType == 4 ?
                    R.drawable.ic_tag_loan : R.drawable.ic_tag_token);
            ImageLoadUtils.loadImageSmall(this, reward.getIcon(), iconView, R.drawable.ic_asset_placeholder);
            container.addView(row, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * One row per gas entry with its amount in the incoming format and its symbol. A null entry
     * still adds a row with no values. Callers skip this method when the list is null.
     */
    private void fillNeedGasRows(Context context, List<NeedGasVo> needGasList, LinearLayout container) {
        container.removeAllViews();
        for (int i = 0; i < needGasList.size(); i++) {
            View row = View.inflate(context, R.layout.item_order_gas, null);
            TextView amountText = row.findViewById(R.id.tv_token_amount);
            TextView symbolText = row.findViewById(R.id.tv_token_symbol);
            ImageView iconView = row.findViewById(R.id.img_token_amount_symbol);
            NeedGasVo needGas = needGasList.get(i);
            if (needGas != null) {
                amountText.setText(getString(R.string.format_amount_in,
                        AppUtils.formatSmallPrice(needGas.getValue())));
                symbolText.setText(needGas.getSymbol());
                // Unlike the task rows, the bundled icon lookup is keyed by the entry's icon
                // value, and that same value is the URL fallback when no bundled icon matches.
                int chainIcon = ResourceHelper.getSolidIconId(this, needGas.getIcon());
                if (chainIcon > 0) {
                    iconView.setImageResource(chainIcon);
                } else ImageLoadUtils.loadImageSmall(this,
                            needGas.getIcon(), iconView, R.drawable.ic_token_placeholder);
            }
            container.addView(row, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Same per-task flow as fillTaskRows, but with the main-order layout, the smart_router_step
     * label and copyThirdHash. Types 36, 51, 52 and 55 call it only when the task list is
     * non-empty.
     */
    private void fillIndexedTaskRows(Context context, List<TaskList> taskLists, LinearLayout container) {
        container.removeAllViews();
        for (int i = 0; i < taskLists.size(); i++) {
            View row = View.inflate(context, R.layout.item_aggregator_main_order_hash, null);
            TextView indexText = row.findViewById(R.id.tv_step);
            LinearLayout hashLayout = row.findViewById(R.id.layout_main_transaction_hash);
            TextView rowHashText = row.findViewById(R.id.tv_main_transaction_hash);
            ImageView iconView = row.findViewById(R.id.img_main_chain);
            TextView nameText = row.findViewById(R.id.tv_main_chain);
            // Index 0 is shown as step 1.
            indexText.setText(context.getString(R.string.smart_router_step, String.valueOf(i + 1)));
            TaskList task = taskLists.get(i);
            if (task != null) {
                nameText.setText(context.getString(R.string.format_on, task.getFullName()));
                int chainIcon = ResourceHelper.getSolidIconId(this, task.getName());
                if (chainIcon > 0) {
                    iconView.setImageResource(chainIcon);
                } else ImageLoadUtils.loadImageMedium(this,
                            task.getIcon(), iconView, R.drawable.ic_token_placeholder);
                String hash = task.getHash();
                rowHashText.setText(hash);
                hashLayout.setOnClickListener(view -> copyThirdHash(context,hash,view));
            }
            container.addView(row, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Builds one card per sub-order for the aggregate types 36, 51, 52 and 55. The sub-order type
     * decides the card: 37 shows swap status, sold and bought amounts and up to four hash rows; 6
     * shows two fixed hash rows or a generated list; other types get the chain line and the two
     * hash rows as the layout presents them. Everything runs inside one try, so an exception stops
     * the loop and keeps the cards already added.
     */
    private void fillSubOrderRows(Context context, List<SubOrderModel> subOrders, LinearLayout container) {
        try {
            container.removeAllViews();
            for (int i = 0; i < subOrders.size(); i++) {
                View row = View.inflate(context, R.layout.item_aggregator_sub_order_hash, null);
                TextView indexText = row.findViewById(R.id.tv_sub_step);
                // Cards are numbered from 1 in the liquidity aggregation label.
                indexText.setText(context.getString(R.string.liquidity_aggregation_swap, String.valueOf(i + 1)));
                LinearLayout firstTaskRow = row.findViewById(R.id.layout_sub_first_hash);
                TextView firstTaskTitle = row.findViewById(R.id.tv_first_hash_label);
                LinearLayout firstHashLayout = row.findViewById(R.id.layout_first_hash);
                TextView firstHashText = row.findViewById(R.id.tv_first_hash);
                LinearLayout secondTaskRow = row.findViewById(R.id.layout_sub_second_hash);
                TextView secondTaskTitle = row.findViewById(R.id.tv_second_hash_label);
                LinearLayout secondHashLayout = row.findViewById(R.id.layout_second_hash);
                TextView secondHashText = row.findViewById(R.id.tv_second_hash);
                LinearLayout hashListLayout = row.findViewById(R.id.layout_sub_task);
                LinearLayout swapLayout = row.findViewById(R.id.layout_sub_status);
                TextView subStatusText = row.findViewById(R.id.tv_sub_status);
                LinearLayout thirdTaskRow = row.findViewById(R.id.layout_first_assets);
                TextView thirdTaskTitle = row.findViewById(R.id.tv_assets_first_hash_label);
                LinearLayout thirdHashLayout = row.findViewById(R.id.layout_assets_first_hash);
                TextView thirdHashText = row.findViewById(R.id.tv_assets_first_hash);
                TextView thirdAmountText = row.findViewById(R.id.tv_assets_first_return_amount);
                LinearLayout fourthTaskRow = row.findViewById(R.id.layout_second_assets);
                TextView fourthTaskTitle = row.findViewById(R.id.tv_assets_second_hash_label);
                LinearLayout fourthHashLayout = row.findViewById(R.id.layout_assets_second_hash);
                TextView fourthHashText = row.findViewById(R.id.tv_assets_second_hash);
                TextView fourthAmountText = row.findViewById(R.id.tv_assets_second_return_amount);
                TextView chainText = row.findViewById(R.id.tv_sub_chain);
                ImageView iconView = row.findViewById(R.id.img_sub_chain);
                LinearLayout swapAmountLayout = row.findViewById(R.id.layout_sold_bought);
                TextView payText = row.findViewById(R.id.tv_sold_amount);
                TextView receiveText = row.findViewById(R.id.tv_bought_amount);
                SubOrderModel subOrder = subOrders.get(i);
                int type = subOrder.getType();
                // The status row, and the sold and bought amounts further down, appear only for
                // type 37 sub-orders.
                swapLayout.setVisibility(type == 37 ? View.VISIBLE : View.GONE);
                // Status label and colour are both looked up from the sub-order's status code.
                subStatusText.setText(ResourceHelper.getActionLabel(context, subOrder.getStatus()));
                subStatusText.setTextColor(getColor(ResourceHelper.getColorRes(subOrder.getStatus())));
                List<TaskList> subTasks = subOrder.getTaskList();
                // isSwap guards the size checks against a null list. Three tasks show the third
                // row and four tasks show the fourth as well.
                boolean isSwap = type == 37 && subTasks != null;
                thirdTaskRow.setVisibility(isSwap && subTasks.size() > 2 ? View.VISIBLE : View.GONE);
                fourthTaskRow.setVisibility(isSwap && subTasks.size() > 3 ? View.VISIBLE : View.GONE);
                swapAmountLayout.setVisibility(type == 37 ? View.VISIBLE : View.GONE);
                // The generated hash list is used only for type 6 with more than two tasks; with
                // fewer tasks the two fixed rows are used instead.
                hashListLayout.setVisibility(type == 6 && subTasks != null && subTasks.size() > 2 ?
                        View.VISIBLE : View.GONE);
                // getData is read several times here and below, so each sub-order needs non-null
                // data; otherwise the catch ends the loop and no later card is added.
                chainText.setText(context.getString(R.string.format_on, subOrder.getData().getChain()));
                // Bundled chain icon by data name when one exists, otherwise the chain icon URL
                // with a placeholder.
                int chainIcon = ResourceHelper.getSolidIconId(this, subOrder.getData().getName());
                if (chainIcon > 0) {
                    iconView.setImageResource(chainIcon);
                } else ImageLoadUtils.loadImageMedium(this,
                            subOrder.getData().getChainIcon(), iconView, R.drawable.ic_token_placeholder);
                // Sub-order types 6 and 37 index into subTasks directly. Both need at least one
                // task; a type 37 sub-order shows its second row only when a second task exists.
                // With no tasks, get throws, the outer catch ends the loop, and later sub-orders
                // are not rendered.
                if (subTasks != null) {
                    // Type 6 chooses the layout by task count: more than two tasks go to the
                    // generated list and both fixed rows are hidden.
                    if (type == 6) {
                        if (subTasks.size() > 2) {
                            firstTaskRow.setVisibility(View.GONE);
                            secondTaskRow.setVisibility(View.GONE);
                            fillHashRows(this, subTasks, hashListLayout);
                        } else {
                            // Two tasks read approve then transaction. A single task shows only
                            // the first row, titled as the transaction hash, and the hidden second
                            // row receives a decoded fallback text.
                            boolean two = subTasks.size() > 1;
                            secondTaskRow.setVisibility(two ? View.VISIBLE : View.GONE);
                            firstTaskTitle.setText(two ? context.getString(R.string.approve_hash_label) :
                                    context.getString(R.string.transaction_hash_label));
                            firstHashText.setText(subTasks.get(0).getHash());
                            secondTaskTitle.setText(context.getString(R.string.transaction_hash_label));
                            secondHashText.setText(two ? subTasks.get(1).getHash() :
                                    AppStringDecoder.decode(-109003997594829L));
                        }
                    } else if (type == 37) {
                        // Titles use each task's full name: task 0 is the cross-chain hash, task 1
                        // the swap hash, and tasks 2 and 3 the asset-return hashes with their
                        // returned amounts.
                        TaskList t0 = subTasks.get(0);
                        firstTaskTitle.setText(context.getString(R.string.cross_chain_hash, t0.getFullName()));
                        firstHashText.setText(t0.getHash());
                        // Only one task hides the second row and leaves its texts as inflated.
                        boolean hasSecond = subTasks.size() > 1;
                        secondTaskRow.setVisibility(hasSecond ? View.VISIBLE : View.GONE);
                        if (hasSecond) {
                            TaskList t1 = subTasks.get(1);
                            secondTaskTitle.setText(context.getString(R.string.transaction_swap_hash, t1.getFullName()));
                            secondHashText.setText(t1.getHash());
                        }
                        if (subTasks.size() > 2) {
                            TaskList t2 = subTasks.get(2);
                            thirdTaskTitle.setText(context.getString(R.string.assets_return_hash, t2.getFullName()));
                            thirdHashText.setText(t2.getHash());
                            // The amount line joins the formatted amount with the task symbol, or
                            // with a decoded fallback when the symbol is empty.
                            thirdAmountText.setText(context.getString(R.string.label_format_two,
                                    AppUtils.formatSmallPrice(t2.getAmount()),
                                    !TextUtils.isEmpty(t2.getSymbol()) ? t2.getSymbol()
                                            : AppStringDecoder.decode(-109008292562125L)));
                            // Third and fourth rows copy from the captured TaskList objects, while
                            // the first and second rows copy by index from the list when tapped.
                            thirdHashLayout.setOnClickListener(view -> copyListedTaskHash(context,t2,view));
                            if (subTasks.size() > 3) {
                                TaskList t3 = subTasks.get(3);
                                fourthTaskTitle.setText(context.getString(R.string.assets_return_hash, t3.getFullName()));
                                fourthHashText.setText(t3.getHash());
                                fourthAmountText.setText(context.getString(R.string.label_format_two,
                                        AppUtils.formatSmallPrice(t3.getAmount()),
                                        !TextUtils.isEmpty(t3.getSymbol()) ? t3.getSymbol()
                                                : AppStringDecoder.decode(-109012587529421L)));
                                fourthHashLayout.setOnClickListener(view -> copyTaskHash(context,t3,view));
                            }
                        }
                        // Sold shows amountADesired with token A; bought shows amountBDesired with
                        // token B.
                        OrderDataModel d = subOrder.getData();
                        payText.setText(context.getString(R.string.sold_format_two,
                                AppUtils.formatSmallPrice(d.getAmountADesired()), d.getTokenA()));
                        receiveText.setText(getString(R.string.label_format_two,
                                AppUtils.formatSmallPrice(d.getAmountBDesired()), d.getTokenB()));
                    }
                    // Attached for every sub-order that has a task list, whatever its type.
                    // copyFirstTaskHash reads index 0 and copySecondTaskHash index 1 of the
                    // captured list when tapped; types 6 and 37 hide the second row when only one
                    // task exists, and a GONE view receives no taps.
                    firstHashLayout.setOnClickListener(view -> copyFirstTaskHash(context,subTasks,view));
                    secondHashLayout.setOnClickListener(view -> copySecondTaskHash(context,subTasks,view));
                }
                container.addView(row, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Renders one order. It first sets visibility shared by all types, the header date and the
     * type and status labels, then one if/else chain on the type fills the matching panel. Types
     * no branch matches get only the header, the notes and those shared settings. It is not
     * private, so code outside this class can call it with a fetched order; the order's data must
     * be non-null because escrowId and the transfer tag read it for every type.
     */
    final void bindOrder(OrderModel order) {
        int type = order.getType();
        tooYoung = type;
        int status = order.getStatus();
        OrderDataModel data = order.getData();
        String notes = order.getNotes();
        List<TaskList> taskLists = order.getTaskList();

        // Loan-style orders show a single copyable hash instead of the task list
        boolean isLoanOrder = type == 2 || type == 7 || type == 12
                || type == 53 || type == 54;
        // The transfer panel shows for plain transfers (type 1) and for every loan-style type; the
        // deposit panel only for type 3. Type 36 replaces the regular summary with the aggregate
        // one.
        transferLayout.setVisibility(type == 1 || isLoanOrder ? View.VISIBLE : View.GONE);
        loanLayout.setVisibility(isLoanOrder ? View.VISIBLE : View.GONE);
        depositLayout.setVisibility(type == 3 ? View.VISIBLE : View.GONE);
        summaryLayout.setVisibility(type == 36 ? View.GONE : View.VISIBLE);
        swapSummaryLayout.setVisibility(type == 36 ? View.VISIBLE : View.GONE);

        // Trade types share the two-token panel; several later branches (13 to 21, 36, 51, 52, 55)
        // turn tradeLayout on themselves.
        boolean isTradeOrder = type == 6 || type == 4 || type == 5
                || type == 8 || type == 9 || type == 57 || type == 58;
        tradeLayout.setVisibility(isTradeOrder ? View.VISIBLE : View.GONE);
        // Loan-style orders replace the task list with the single copyable hash row; every other
        // type shows the task container, even if nothing is added to it.
        taskContainer.setVisibility(isLoanOrder ? View.GONE : View.VISIBLE);
        copyHashLayout.setVisibility(isLoanOrder ? View.VISIBLE : View.GONE);

        // Badge, icon, label and colour lookups are all keyed by the numeric type or status
        // through ResourceHelper.
        orderTypeIcon.setImageResource(ResourceHelper.getBadgeRes(type));
        // getDateParts must return at least three entries: index 1 gives the week-day name and
        // index 2 is shown as the day number.
        List<Integer> dateParts = DateUtils.getDateParts(order.getCreateTime());
        dateNameText.setText(DateUtils.getWeekName(this, dateParts.get(1).intValue()));
        dayText.setText(String.valueOf(dateParts.get(2)));

        // Types 41 (market) and 43 (limit) combine that word with long or short; for example type
        // 43 with longOrShort 1 gives limit / long and the long icon. Types 46 and 48 label
        // take-profit against stop-loss by tpOrSl == 1, and every other type uses the generic
        // label and icon.
        if (type == 41 || type == 43) {
            typeIconView.setImageResource(data.getLongOrShort() == 1 ? R.drawable.ic_position_long : R.drawable.ic_position_short);
            String marketName = getString(type == 41 ? R.string.market : R.string.limit);
            String position = getString(data.getLongOrShort() == 1 ? R.string.labelLong : R.string.labelShort);
            typeText.setText(getString(R.string.format_two_slash, marketName, position));
        } else if (type == 46) {
            String label = getString(data.getTpOrSl() == 1 ? R.string.setTP : R.string.setSL);
            typeText.setText(label);
            typeIconView.setImageResource(data.getTpOrSl() == 1 ? R.drawable.ic_take_profit_tag : R.drawable.ic_stop_loss_tag);
        } else if (type == 48) {
            String label = getString(data.getTpOrSl() == 1 ? R.string.cancelTP : R.string.cancelSL);
            typeText.setText(label);
            typeIconView.setImageResource(data.getTpOrSl() == 1 ? R.drawable.ic_take_profit : R.drawable.ic_stop_loss);
        } else {
            typeIconView.setImageResource(ResourceHelper.getSmallIconRes(type));
            typeText.setText(ResourceHelper.getActionLabel(this, type));
        }

        // Status label, colour and background icon all come from the status code.
        statusText.setText(ResourceHelper.getActionLabel(this, status));
        statusText.setTextColor(getColor(ResourceHelper.getColorRes(status)));
        statusIconView.setImageResource(ResourceHelper.getBgDrawableRes(status));

        // The notes row hides for null or empty notes; the text is set either way.
        notesLayout.setVisibility(TextUtils.isEmpty(notes) ? View.GONE : View.VISIBLE);
        notesText.setText(notes);

        escrowId = data.getEscrowId();
        // Transfer type 3 shows a token tag, 4 and 5 a loan tag, and any other transfer type hides
        // the tag.
        transferTypeIcon.setVisibility(data.getTransferType() == 3
                || data.getTransferType() == 4
                || data.getTransferType() == 5 ? View.VISIBLE : View.GONE);
        transferTypeIcon.setImageResource(data.getTransferType() == 4
                || data.getTransferType() == 5 ? R.drawable.ic_tag_loan
                : R.drawable.ic_tag_token);

        // Types 1, 2, 7 and 12 share this branch; type 1 is outgoing and the rest are incoming. A
        // non-empty value must parse as a decimal; an empty, zero or negative value shows a
        // decoded fallback. For example, value 2.5 gives format_amount_out of the formatted 2.5
        // for type 1 and format_amount_in for type 7.
        if (type == 1 || type == 2 || type == 7 || type == 12) {
            assetSymbol = data.getAssetName();
            String msg = ResourceHelper.getTitleText(this, data.getTransferType(), assetSymbol);
            String value = data.getValue();
            String amount = !TextUtils.isEmpty(value) && new BigDecimal(value).compareTo(BigDecimal.ZERO) > 0
                    ? type == 1 ? getString(R.string.format_amount_out, AppUtils.formatSmallPrice(value))
                    : getString(R.string.format_amount_in, AppUtils.formatSmallPrice(value))
                    : AppStringDecoder.decode(-108621745505485L);
            // Type 1 shows the recipient and the others the sender.
            counterpartAddress = type == 1 ? data.getTo() : data.getFrom();
            counterpartUuid = data.getUuid();
            aliasName = data.getAliasName();
            // Name order: type 12 always shows the rewards label built from msg; otherwise the
            // user name when present, else the shortened counterpart address.
            counterpartName = type == 12 ? getString(R.string.rewards_chng, msg) :
                    !TextUtils.isEmpty(data.getUserName()) ? data.getUserName() :
                            AppUtils.shortAddress(counterpartAddress);
            imageUrl = data.getImageUrl();
            // Type 12 hides the avatar, but the image is still loaded into it.
            if (type == 12) avatarImageView.setVisibility(View.GONE);
            ImageLoadUtils.loadAvatar(this, imageUrl, avatarImageView, R.drawable.avatar_circle_default);
            ImageLoadUtils.loadAvatar(this, data.getAssetIcon(), transferAssetIcon, R.drawable.ic_asset_placeholder);
            userNameText.setText(counterpartName);
            transferAmountText.setText(amount);
            transferSymbolText.setText(msg);
            // When the asset label equals a decoded constant, the balance first goes through
            // DecimalUtils.divide2 with AppUtils.getNexaBalance(). Then, if getZeroValue gives a
            // positive number for the label, the result goes through divide2 with that value;
            // otherwise it is shown unchanged.
            String balance = order.getCurrentBalance();
            if (TextUtils.equals(AppStringDecoder.decode(-108638925374669L), msg))
                balance = DecimalUtils.divide2(balance, AppUtils.getNexaBalance());
            String zeroValue = AppUtils.getZeroValue(msg);
            String shownBalance = AppUtils.isPositiveNumber(zeroValue)
                    ? DecimalUtils.divide2(balance, zeroValue) : balance;
            balanceText.setText(AppUtils.formatSmallPrice(shownBalance));
            balanceSymbolText.setText(msg);
            transferTimeText.setText(DateUtils.formatDateWithOffset(order.getCreateTime()));
            // The loan-style types here (2, 7, 12) show only the first task's hash, which the copy
            // row copies in onClick; type 1 lists every task. An empty list leaves the hash text
            // untouched, and a null first task sets null.
            if (isLoanOrder) {
                if (taskLists != null && taskLists.size() > 0) {
                    String hash = taskLists.get(0) != null ? taskLists.get(0).getHash() : null;
                    hashText.setText(hash);
                }
            } else if (taskLists != null) fillTaskRows(this, taskLists, taskContainer);
        } else if (type == 53 || type == 54) {
            // Types 53 and 54 are loan-style too: the reward label is built from the symbol, the
            // avatar is hidden, and the first task's hash is shown. They set counterpartName but
            // not counterpartUuid or counterpartAddress.
            assetSymbol = data.getSymbol();
            String amount = data.getAmount();
            // isPositiveNumber chooses between the incoming amount and a decoded fallback.
            String amountText = AppUtils.isPositiveNumber(amount)
                    ? getString(R.string.format_amount_in, AppUtils.formatSmallPrice(amount))
                    : AppStringDecoder.decode(-108660400211149L);
            counterpartName = getString(R.string.rewards_chng, assetSymbol);
            avatarImageView.setVisibility(View.GONE);
            ImageLoadUtils.loadAvatar(this, data.getSymbolIcon(), transferAssetIcon, R.drawable.ic_asset_placeholder);
            userNameText.setText(counterpartName);
            transferAmountText.setText(amountText);
            transferSymbolText.setText(assetSymbol);
            balanceText.setText(AppUtils.formatSmallPrice(order.getCurrentBalance()));
            balanceSymbolText.setText(assetSymbol);
            transferTimeText.setText(DateUtils.formatDateWithOffset(order.getCreateTime()));
            if (taskLists != null && taskLists.size() > 0) {
                String hash = taskLists.get(0) != null ? taskLists.get(0).getHash() : null;
                hashText.setText(hash);
            }
        } else if (type == 3) {
            // Deposit: the first row shows the principal as outgoing and the second shows
            // principal plus interest as incoming. Both strings must parse as decimals. For
            // example 100.50 and 2.50 add to 103.00, which stripTrailingZeros and toPlainString
            // turn into 103 before formatting.
            String amount1 = data.getAmount();
            String amount2 = data.getInterestAmount();
            String totalValue = new BigDecimal(amount1).add(new BigDecimal(amount2)).stripTrailingZeros()
                    .toPlainString();
            depositAmountText.setText(getString(R.string.format_amount_out, AppUtils.formatSmallPrice(amount1)));
            depositSymbolText.setText(data.getSymbol());
            ImageLoadUtils.loadImageSmall(this, data.getIcon(), depositIcon, R.drawable.ic_asset_placeholder);
            depositTotalText.setText(getString(R.string.format_amount_in, AppUtils.formatSmallPrice(totalValue)));
            depositAssetText.setText(getString(R.string.tf_symbol, data.getSymbol()));
            ImageLoadUtils.loadImageSmall(this, data.getIcon(), depositAssetIcon, R.drawable.ic_asset_placeholder);
            // The rewards list is shown and filled only when non-empty; otherwise the whole
            // rewards area hides.
            List<RewardsModel> rewards = data.getRewardList();
            if (rewards != null && rewards.size() > 0) {
                rewardsLayout.setVisibility(View.VISIBLE);
                fillRewardRows(this, rewards, rewardsLayout);
            } else rewardsLayout.setVisibility(View.GONE);
            maturityDateText.setText(data.getMaturityDateString());
            depositTimeText.setText(DateUtils.formatDateWithOffset(order.getCreateTime()));
            if (taskLists != null) fillTaskRows(this, taskLists, taskContainer);
        } else if (isTradeOrder) {
            // Row A amount: type 5 incoming amount A, type 8 incoming amount B, every other trade
            // type outgoing amount A.
            String pairLabel1 = type == 5 ? getString(R.string.format_amount_in, AppUtils.formatSmallPrice(data.getAmountADesired())) :
                    type == 8 ? getString(R.string.format_amount_in, AppUtils.formatSmallPrice(data.getAmountBDesired())) :
                            getString(R.string.format_amount_out, AppUtils.formatSmallPrice(data.getAmountADesired()));
            // Only types 4 and 8 reach the outgoing side of row B: 8 with amount A and 4 with
            // amount B. Types 5, 6, 9, 57 and 58 show amount B as incoming. So type 4 pays in both
            // rows and type 8 receives B and pays A.
            String pairLabel2 = type != 6 && type != 5 && type != 9 && type != 57 && type != 58
                    ? type == 8 ? getString(R.string.format_amount_out, AppUtils.formatSmallPrice(data.getAmountADesired()))
                    : getString(R.string.format_amount_out, AppUtils.formatSmallPrice(data.getAmountBDesired()))
                    : getString(R.string.format_amount_in, AppUtils.formatSmallPrice(data.getAmountBDesired()));
            String tokenLabelA;
            String tokenLabelB;
            // Type 8 lists token B in row A and token A in row B, so its time-lock flags are
            // swapped to match; both tags keep the image they already had.
            if (type == 8) {
                tokenLabelA = data.getIsTimeLockB() == 1 ? getString(R.string.tf_symbol, data.getTokenB()) : data.getTokenB();
                tokenLabelB = data.getIsTimeLockA() == 1 ? getString(R.string.tf_symbol, data.getTokenA()) : data.getTokenA();
                tokenATagIcon.setVisibility(data.getIsTimeLockB() == 1 ? View.VISIBLE : View.GONE);
                tokenBTagIcon.setVisibility(data.getIsTimeLockA() != 1 ? View.GONE : View.VISIBLE);
            } else {
                // For the other trade types a time lock on A outranks the pair type: isTimeLockA 1
                // gives tf_symbol even when pairType is 3 or 4. Pair type 3 gives co_symbol and 4
                // po_symbol.
                tokenLabelA = data.getIsTimeLockA() == 1 ? getString(R.string.tf_symbol, data.getTokenA())
                        : data.getPairType() == 3 ? getString(R.string.co_symbol, data.getTokenA())
                        : data.getPairType() == 4 ? getString(R.string.po_symbol, data.getTokenA()) : data.getTokenA();
                tokenLabelB = data.getIsTimeLockB() == 1 ? getString(R.string.tf_symbol, data.getTokenB()) : data.getTokenB();
                boolean isLoanPair = data.getPairType() == 3 || data.getPairType() == 4;
                // The A tag shows for a time lock or a loan pair (3 or 4) and uses the loan image
                // for loan pairs, the token image otherwise.
                tokenATagIcon.setVisibility(data.getIsTimeLockA() == 1 || isLoanPair ? View.VISIBLE : View.GONE);
                tokenATagIcon.setImageResource(isLoanPair ? R.drawable.ic_tag_loan : R.drawable.ic_tag_token);
                tokenBTagIcon.setVisibility(data.getIsTimeLockB() != 1 ? View.GONE : View.VISIBLE);
            }
            // Titles and detail texts come from ResourceHelper by order type and token; icons here
            // always load from URLs.
            tokenATitleText.setText(ResourceHelper.getTitleText(this, type, data.getTokenA()));
            tokenAAmountText.setText(pairLabel1);
            tokenANameText.setText(tokenLabelA);
            tokenBTitleText.setText(ResourceHelper.getDetailMessage(this, type, data.getTokenB()));
            tokenBAmountText.setText(pairLabel2);
            tokenBNameText.setText(tokenLabelB);
            ImageLoadUtils.loadImageSmall(this, data.getTokenAIcon(), tokenAImage, R.drawable.ic_asset_placeholder);
            ImageLoadUtils.loadImageSmall(this, data.getTokenBIcon(), tokenBImage, R.drawable.ic_asset_placeholder);
            tradeTimeText.setText(DateUtils.formatDateWithOffset(order.getCreateTime()));
            if (taskLists != null) fillTaskRows(this, taskLists, taskContainer);
        } else if (type == 13 || type == 14) {
            // Types 13 and 14 turn the trade panel on themselves and force both tags on, with B
            // using the loan tag.
            tradeLayout.setVisibility(View.VISIBLE);
            taskContainer.setVisibility(View.VISIBLE);
            copyHashLayout.setVisibility(View.GONE);
            tokenATagIcon.setVisibility(View.VISIBLE);
            tokenBTagIcon.setVisibility(View.VISIBLE);
            tokenBTagIcon.setImageResource(R.drawable.ic_tag_loan);
            tokenATitleText.setText(ResourceHelper.getTitleText(this, type, data.getTokenA()));
            // Row A pays amountB for type 14 and amountA for 13, while row B always receives
            // amountA.
            String assets = type == 14 ? data.getAmountBDesired() : data.getAmountADesired();
            tokenAAmountText.setText(getString(R.string.format_amount_out, AppUtils.formatSmallPrice(assets)));
            // Type 14 names row A with a decoded fixed asset in tf format; type 13 uses the
            // order's asset name.
            String name1 = type == 14
                    ? getString(R.string.tf_symbol, AppStringDecoder.decode(-108677580080333L))
                    : getString(R.string.tf_symbol, data.getAssetName());
            tokenANameText.setText(name1);
            tokenBTitleText.setText(ResourceHelper.getDetailMessage(this, type, data.getTokenB()));
            tokenBAmountText.setText(getString(R.string.format_amount_in,
                    AppUtils.formatSmallPrice(data.getAmountADesired())));
            String asset2 = type == 14 ? getString(R.string.po_symbol, data.getAssetName())
                    : getString(R.string.co_symbol, data.getAssetName());
            tokenBNameText.setText(asset2);
            // Row A's icon is looked up by a decoded fixed name and row B's by asset name; both
            // fall back to the asset icon URL.
            int iconRes = ResourceHelper.getSolidIconId(this,
                    AppStringDecoder.decode(-108699054916813L));
            if (iconRes > 0) tokenAImage.setImageResource(iconRes);
            else ImageLoadUtils.loadImageSmall(this, data.getAssetIcon(), tokenAImage, R.drawable.ic_asset_placeholder);
            int iconRes2 = ResourceHelper.getSolidIconId(this, data.getAssetName());
            if (iconRes2 > 0) tokenBImage.setImageResource(iconRes2);
            else ImageLoadUtils.loadImageSmall(this, data.getAssetIcon(), tokenBImage, R.drawable.ic_asset_placeholder);
            tradeTimeText.setText(DateUtils.formatDateWithOffset(order.getCreateTime()));
            if (taskLists != null) fillTaskRows(this, taskLists, taskContainer);
        } else if (type == 16 || type == 18) {
            // Types 16 and 18: row A pays amountA under a loan tag, named with po_symbol for 18
            // and co_symbol for 16.
            tradeLayout.setVisibility(View.VISIBLE);
            taskContainer.setVisibility(View.VISIBLE);
            copyHashLayout.setVisibility(View.GONE);
            tokenATagIcon.setVisibility(View.VISIBLE);
            tokenATagIcon.setImageResource(R.drawable.ic_tag_loan);
            tokenBTagIcon.setVisibility(View.VISIBLE);
            tokenBTagIcon.setImageResource(R.drawable.ic_tag_token);
            tokenATitleText.setText(ResourceHelper.getTitleText(this, type, data.getTokenA()));
            String amount = data.getAmountADesired();
            tokenAAmountText.setText(getString(R.string.format_amount_out, AppUtils.formatSmallPrice(amount)));
            String nameA = type == 18 ? getString(R.string.po_symbol, data.getAssetName()) :
                    getString(R.string.co_symbol, data.getAssetName());
            tokenANameText.setText(nameA);
            int iconA = ResourceHelper.getSolidIconId(this, data.getAssetName());
            if (iconA > 0) tokenAImage.setImageResource(iconA);
            else ImageLoadUtils.loadImageSmall(this, data.getAssetIcon(), tokenAImage, R.drawable.ic_asset_placeholder);
            tokenBTitleText.setText(ResourceHelper.getDetailMessage(this, type, data.getTokenB()));
            // Row B receives amountB for 18 and amountA for 16, under a token tag.
            String amountB = type == 18 ? data.getAmountBDesired() : data.getAmountADesired();
            tokenBAmountText.setText(getString(R.string.format_amount_in, AppUtils.formatSmallPrice(amountB)));
            // Type 18 names row B with a decoded fixed asset and looks its icon up by a decoded
            // fixed name; type 16 uses the asset name for both.
            String nameB = type == 18
                    ? getString(R.string.tf_symbol, AppStringDecoder.decode(-108720529753293L))
                    : getString(R.string.tf_symbol, data.getAssetName());
            tokenBNameText.setText(nameB);
            int iconB = ResourceHelper.getSolidIconId(this, type == 18
                    ? AppStringDecoder.decode(-108742004589773L) : data.getAssetName());
            if (iconB > 0) tokenBImage.setImageResource(iconB);
            else ImageLoadUtils.loadImageSmall(this, data.getAssetIcon(), tokenBImage, R.drawable.ic_asset_placeholder);
            tradeTimeText.setText(DateUtils.formatDateWithOffset(order.getCreateTime()));
            if (taskLists != null) fillTaskRows(this, taskLists, taskContainer);
        } else if (type == 15 || type == 17) {
            // Types 15 and 17 show one tag each: A for 15, B for 17. Direction flips between them:
            // 17 pays in row A and receives in row B, 15 receives in row A and pays in row B.
            tradeLayout.setVisibility(View.VISIBLE);
            taskContainer.setVisibility(View.VISIBLE);
            copyHashLayout.setVisibility(View.GONE);
            tokenATagIcon.setVisibility(type == 15 ? View.VISIBLE : View.GONE);
            tokenBTagIcon.setVisibility(type == 15 ? View.GONE : View.VISIBLE);
            String tokenA = data.getTokenA();
            // The title helpers swap the same way, so the paying row gets the title text and the
            // receiving row the detail message.
            String labelA = type == 17 ? ResourceHelper.getDetailMessage(this, type, tokenA) :
                    ResourceHelper.getTitleText(this, type, tokenA);
            tokenATitleText.setText(labelA);
            String amountA = data.getAmountADesired();
            String exerciseFee = data.getExerciseFee();
            // The exercise fee is applied only on the exercising side: row A for type 17 and row B
            // for type 15. The amount is multiplied by the fee plus one. For example, a fee of "0.5"
            // becomes "1.5", and amountA is multiplied by that. A non-empty fee must parse as a
            // decimal.
            String valueA = !TextUtils.isEmpty(exerciseFee) && type == 17
                    ? AppUtils.multiply(amountA, new BigDecimal(exerciseFee).add(BigDecimal.ONE).stripTrailingZeros().toPlainString())
                    : amountA;
            int amountARes = type == 17 ? R.string.format_amount_out : R.string.format_amount_in;
            tokenAAmountText.setText(getString(amountARes, AppUtils.formatSmallPrice(valueA)));
            // Row A shows the plain asset name for 17 and the tf-prefixed name for 15.
            String nameA = type == 17 ? data.getAssetName() : getString(R.string.tf_symbol, data.getAssetName());
            tokenANameText.setText(nameA);
            int iconRes = ResourceHelper.getSolidIconId(this, data.getAssetName());
            if (iconRes > 0) tokenAImage.setImageResource(iconRes);
            else ImageLoadUtils.loadImageSmall(this,
                        data.getAssetIcon(), tokenAImage, R.drawable.ic_asset_placeholder);
            String tokenB = data.getTokenB();
            String labelB = type == 17 ? ResourceHelper.getTitleText(this, type, tokenB) :
                    ResourceHelper.getDetailMessage(this, type, tokenB);
            tokenBTitleText.setText(labelB);
            String amountB = data.getAmountBDesired();
            String valueB = !TextUtils.isEmpty(exerciseFee) && type == 15
                    ? AppUtils.multiply(amountB, new BigDecimal(exerciseFee).add(BigDecimal.ONE).stripTrailingZeros().toPlainString())
                    : amountB;
            // Row B uses the incoming format for 17 and the outgoing format for 15.
            int amountBRes = type == 17 ? R.string.format_amount_in : R.string.format_amount_out;
            tokenBAmountText.setText(getString(amountBRes, AppUtils.formatSmallPrice(valueB)));
            // Row B's name is a decoded fixed label, in tf format only for 17; its icon is looked
            // up by asset name for 17 and by a decoded fixed name for 15.
            String secondaryValue = type == 17
                    ? getString(R.string.tf_symbol, AppStringDecoder.decode(-108763479426253L))
                    : AppStringDecoder.decode(-108784954262733L);
            tokenBNameText.setText(secondaryValue);
            int iconResB = ResourceHelper.getSolidIconId(this, type == 17 ? data.getAssetName()
                    : AppStringDecoder.decode(-108806429099213L));
            if (iconResB > 0) tokenBImage.setImageResource(iconResB);
            else ImageLoadUtils.loadImageSmall(this,
                        data.getAssetIcon(), tokenBImage, R.drawable.ic_asset_placeholder);
            tradeTimeText.setText(DateUtils.formatDateWithOffset(order.getCreateTime()));
            if (taskLists != null) fillTaskRows(this, taskLists, taskContainer);
        } else if (type == 10 || type == 11) {
            // Types 10 and 11 show a loan tag on A and no tag on B.
            tradeLayout.setVisibility(View.VISIBLE);
            taskContainer.setVisibility(View.VISIBLE);
            copyHashLayout.setVisibility(View.GONE);
            tokenATagIcon.setVisibility(View.VISIBLE);
            tokenATagIcon.setImageResource(R.drawable.ic_tag_loan);
            tokenBTagIcon.setVisibility(View.GONE);
            tokenATitleText.setText(ResourceHelper.getTitleText(this, type, data.getTokenB()));
            // Type 11 pays amountA in token A in row A and receives amountB in token B in row B;
            // type 10 is reversed, receiving amountB in token B in row A and paying amountA in
            // token A in row B.
            String asset = type == 11 ? getString(R.string.format_amount_out,
                    AppUtils.formatSmallPrice(data.getAmountADesired())) :
                    getString(R.string.format_amount_in, AppUtils.formatSmallPrice(data.getAmountBDesired()));
            tokenAAmountText.setText(asset);
            String name1 = type == 11 ? data.getTokenA() : data.getTokenB();
            // Pair type 4 uses po_symbol; any other pair type falls to co_symbol.
            String label1 = data.getPairType() == 4 ?
                    getString(R.string.po_symbol, name1) :
                    getString(R.string.co_symbol, name1);
            tokenANameText.setText(label1);
            // The icon URL fallback follows the same token as the name: token A's icon for 11,
            // token B's for 10.
            int iconRes1 = ResourceHelper.getSolidIconId(this, name1);
            if (iconRes1 > 0) tokenAImage.setImageResource(iconRes1);
            else ImageLoadUtils.loadImageSmall(this,
                        type == 11 ? data.getTokenAIcon() : data.getTokenBIcon(),
                        tokenAImage, R.drawable.ic_asset_placeholder);
            tokenBTitleText.setText(ResourceHelper.getDetailMessage(this, type, data.getTokenB()));
            String asset2 = type == 11 ?
                    getString(R.string.format_amount_in, AppUtils.formatSmallPrice(data.getAmountBDesired())) :
                    getString(R.string.format_amount_out, AppUtils.formatSmallPrice(data.getAmountADesired()));
            tokenBAmountText.setText(asset2);
            String name2 = type == 11 ? data.getTokenB() : data.getTokenA();
            tokenBNameText.setText(name2);
            int iconRes2 = ResourceHelper.getSolidIconId(this, name2);
            if (iconRes2 > 0) tokenBImage.setImageResource(iconRes2);
            else ImageLoadUtils.loadImageSmall(this,
                        type == 11 ? data.getTokenBIcon() : data.getTokenAIcon(),
                        tokenBImage, R.drawable.ic_asset_placeholder);
            tradeTimeText.setText(DateUtils.formatDateWithOffset(order.getCreateTime()));
            if (taskLists != null) fillTaskRows(this, taskLists, taskContainer);
        } else if (type == 19 || type == 20) {
            // Single-row variant: the token B row is hidden and row A receives amountA, named with
            // co_symbol for 19 and po_symbol for 20.
            tradeLayout.setVisibility(View.VISIBLE);
            tokenBLayout.setVisibility(View.GONE);
            taskContainer.setVisibility(View.VISIBLE);
            copyHashLayout.setVisibility(View.GONE);
            tokenATagIcon.setVisibility(View.VISIBLE);
            tokenATagIcon.setImageResource(R.drawable.ic_tag_loan);
            tokenBTagIcon.setVisibility(View.GONE);
            tokenATitleText.setText(ResourceHelper.getTitleText(this, type, data.getTokenA()));
            tokenAAmountText.setText(getString(R.string.format_amount_in,
                    AppUtils.formatSmallPrice(data.getAmountADesired())));
            String nameA = type == 20 ? getString(R.string.po_symbol, data.getAssetName()) :
                    getString(R.string.co_symbol, data.getAssetName());
            tokenANameText.setText(nameA);
            int iconA = ResourceHelper.getSolidIconId(this, data.getAssetName());
            if (iconA > 0) tokenAImage.setImageResource(iconA);
            else ImageLoadUtils.loadImageSmall(this,
                        data.getAssetIcon(), tokenAImage, R.drawable.ic_asset_placeholder);
            tradeTimeText.setText(DateUtils.formatDateWithOffset(order.getCreateTime()));
            if (taskLists != null) fillTaskRows(this, taskLists, taskContainer);
        } else if (type == 21) {
            // Type 21 hides row A and fills the gas container instead; a null gas list leaves that
            // container untouched.
            tradeLayout.setVisibility(View.VISIBLE);
            tokenALayout.setVisibility(View.GONE);
            needGasLayout.setVisibility(View.VISIBLE);
            taskContainer.setVisibility(View.VISIBLE);
            copyHashLayout.setVisibility(View.GONE);
            List<NeedGasVo> needGasList = data.getNeedGasList();
            if (needGasList != null) fillNeedGasRows(this, needGasList, needGasLayout);
            tokenBTitleText.setText(ResourceHelper.getDetailMessage(this, type, null));
            // Row B shows the total as outgoing with the order's symbol, and its icon comes from a
            // bundled resource or the icon URL.
            tokenBAmountText.setText(getString(R.string.format_amount_out, AppUtils.formatSmallPrice(data.getTotalNeedChng())));
            tokenBNameText.setText(data.getSymbol());
            int iconRes = ResourceHelper.getSolidIconId(this, data.getSymbol());
            if (iconRes > 0) tokenBImage.setImageResource(iconRes);
            else ImageLoadUtils.loadImageSmall(this, data.getChngIcon(), tokenBImage, R.drawable.ic_asset_placeholder);
            tradeTimeText.setText(DateUtils.formatDateWithOffset(order.getCreateTime()));
            if (taskLists != null) fillTaskRows(this, taskLists, taskContainer);
        } else if (type == 22) {
            // Deal creation: the pending tip shows while status is below 2 (0 or 1). The
            // collateral row always shows dealAmount as outgoing.
            dealLayout.setVisibility(View.VISIBLE);
            dealInfoLayout.setVisibility(View.VISIBLE);
            dealPendingLayout.setVisibility(status < 2 ? View.VISIBLE : View.GONE);
            dealTokenLayout.setVisibility(View.VISIBLE);
            escrowLayout.setVisibility(View.VISIBLE);
            dealNameText.setText(data.getName());
            counterpartNameText.setText(data.getCounterpartName());
            ImageLoadUtils.loadAvatar(this, data.getCounterpartIcon(), counterpartImage, R.drawable.avatar_counterpart_default);
            String amountDeal = getString(R.string.format_amount_out, AppUtils.formatSmallPrice(data.getDealAmount()));
            dealTitleText.setText(getString(R.string.your_collateral));
            dealAmountText.setText(amountDeal);
            dealTokenText.setText(data.getDealToken());
            int iconDeal = ResourceHelper.getSolidIconId(this, data.getDealToken());
            if (iconDeal > 0) dealTokenIcon.setImageResource(iconDeal);
            else ImageLoadUtils.loadImageSmall(this, data.getDealIcon(), dealTokenIcon, R.drawable.ic_token_placeholder);
            // isOwner 1 labels token A as your bond and token B as the counterpart's; any other
            // value swaps the two labels.
            int isOwner = data.getIsOwner();
            String tokenAAmount = data.getTokenAAmount();
            // Each bond row shows only for an amount above zero; the amount must parse as a
            // decimal, and a null amount makes the BigDecimal constructor throw.
            if (new BigDecimal(tokenAAmount).compareTo(BigDecimal.ZERO) > 0) {
                dealTokenALayout.setVisibility(View.VISIBLE);
                dealTokenATitleText.setText(isOwner == 1 ? getString(R.string.you_performance_bond) :
                        getString(R.string.counterpart_performance_bond, data.getCounterpartName()));
                String amountA = getString(R.string.format_amount_out, AppUtils.formatSmallPrice(tokenAAmount));
                dealTokenAAmountText.setText(amountA);
                dealTokenANameText.setText(data.getTokenA());
                int iconA = ResourceHelper.getSolidIconId(this, data.getTokenA());
                if (iconA > 0) dealTokenAIcon.setImageResource(iconA);
                else
                    ImageLoadUtils.loadImageSmall(this, data.getTokenAIcon(),
                                dealTokenAIcon, R.drawable.ic_token_placeholder);
            } else dealTokenALayout.setVisibility(View.GONE);
            String tokenBAmount = data.getTokenBAmount();
            if (new BigDecimal(tokenBAmount).compareTo(BigDecimal.ZERO) > 0) {
                dealTokenBLayout.setVisibility(View.VISIBLE);
                dealTokenBTitleText.setText(isOwner == 1 ? getString(R.string.counterpart_performance_bond,
                        data.getCounterpartName()) : getString(R.string.you_performance_bond));
                String amountB = getString(R.string.format_amount_out, AppUtils.formatSmallPrice(tokenBAmount));
                dealTokenBAmountText.setText(amountB);
                dealTokenBNameText.setText(data.getTokenB());
                int iconB = ResourceHelper.getSolidIconId(this, data.getTokenB());
                if (iconB > 0) dealTokenBIcon.setImageResource(iconB);
                else ImageLoadUtils.loadImageSmall(this, data.getTokenBIcon(),
                            dealTokenBIcon, R.drawable.ic_token_placeholder);
            } else dealTokenBLayout.setVisibility(View.GONE);
            dealTimeText.setText(DateUtils.formatDateWithOffset(order.getCreateTime()));
            if (taskLists != null) fillTaskRows(this, taskLists, taskContainer);
        } else if (type == 23) {
            // Type 23 hides the pending tip, the collateral row and the token A row, keeping only
            // the token B bond with the same owner-based label.
            dealLayout.setVisibility(View.VISIBLE);
            dealInfoLayout.setVisibility(View.VISIBLE);
            dealPendingLayout.setVisibility(View.GONE);
            dealTokenLayout.setVisibility(View.GONE);
            dealTokenALayout.setVisibility(View.GONE);
            escrowLayout.setVisibility(View.VISIBLE);
            dealNameText.setText(data.getName());
            counterpartNameText.setText(data.getCounterpartName());
            ImageLoadUtils.loadAvatar(this, data.getCounterpartIcon(), counterpartImage, R.drawable.avatar_counterpart_default);
            int isOwner = data.getIsOwner();
            String tokenBAmount = data.getTokenBAmount();
            if (new BigDecimal(tokenBAmount).compareTo(BigDecimal.ZERO) > 0) {
                dealTokenBLayout.setVisibility(View.VISIBLE);
                dealTokenBTitleText.setText(isOwner == 1 ? getString(R.string.counterpart_performance_bond,
                        data.getCounterpartName()) : getString(R.string.you_performance_bond));
                String amountB = getString(R.string.format_amount_out, AppUtils.formatSmallPrice(tokenBAmount));
                dealTokenBAmountText.setText(amountB);
                dealTokenBNameText.setText(data.getTokenB());
                int iconB = ResourceHelper.getSolidIconId(this, data.getTokenB());
                if (iconB > 0) dealTokenBIcon.setImageResource(iconB);
                else ImageLoadUtils.loadImageSmall(this, data.getTokenBIcon(),
                            dealTokenBIcon, R.drawable.ic_token_placeholder);
            } else dealTokenBLayout.setVisibility(View.GONE);
            dealTimeText.setText(DateUtils.formatDateWithOffset(order.getCreateTime()));
            if (taskLists != null) fillTaskRows(this, taskLists, taskContainer);
        } else if (type == 24) {
            // Offer settlement with three slots. Owner: slot one token A (you received), slot two
            // deal token (counterparty received), slot three token B (counterparty received).
            // Non-owner: deal token, then token B (you received), then token A (counterparty
            // received).
            offerLayout.setVisibility(View.VISIBLE);
            boolean isOwner = data.getIsOwner() == 1;
            String tokenAAmount = isOwner ? data.getTokenAAmount() : data.getDealAmount();
            // A slot whose amount is not above zero is hidden; every amount must parse as a
            // decimal.
            if (new BigDecimal(tokenAAmount).compareTo(BigDecimal.ZERO) > 0) {
                String tokenName = isOwner ? data.getTokenA() : data.getDealToken();
                String tokenIcon = isOwner ? data.getTokenAIcon() : data.getDealIcon();
                offerFirstLayout.setVisibility(View.VISIBLE);
                offerFirstTitleText.setText(getString(R.string.you_received));
                offerFirstAmountText.setText(getString(R.string.format_amount_in,
                        AppUtils.formatSmallPrice(tokenAAmount)));
                offerFirstNameText.setText(tokenName);
                int iconRes = ResourceHelper.getSolidIconId(this, tokenName);
                if (iconRes > 0) offerFirstIcon.setImageResource(iconRes);
                else ImageLoadUtils.loadImageSmall(this, tokenIcon, offerFirstIcon, R.drawable.ic_token_placeholder);
            } else offerFirstLayout.setVisibility(View.GONE);
            String dealTokenAmount = isOwner ? data.getDealAmount() : data.getTokenBAmount();
            if (new BigDecimal(dealTokenAmount).compareTo(BigDecimal.ZERO) > 0) {
                String dealName = isOwner ? data.getDealToken() : data.getTokenB();
                String dealIcon = isOwner ? data.getDealIcon() : data.getTokenBIcon();
                offerSecondLayout.setVisibility(View.VISIBLE);
                offerSecondTitleText.setText(isOwner ? getString(R.string.counterparty_received) :
                        getString(R.string.you_received));
                offerSecondAmountText.setText(getString(R.string.format_amount_in,
                        AppUtils.formatSmallPrice(dealTokenAmount)));
                offerSecondNameText.setText(dealName);
                int iconRes = ResourceHelper.getSolidIconId(this, dealName);
                if (iconRes > 0) offerSecondIcon.setImageResource(iconRes);
                else ImageLoadUtils.loadImageSmall(this, dealIcon, offerSecondIcon, R.drawable.ic_token_placeholder);
            } else offerSecondLayout.setVisibility(View.GONE);
            String tokenBAmount = isOwner ? data.getTokenBAmount() : data.getTokenAAmount();
            if (new BigDecimal(tokenBAmount).compareTo(BigDecimal.ZERO) > 0) {
                String tokenName = isOwner ? data.getTokenB() : data.getTokenA();
                String tokenIcon = isOwner ? data.getTokenBIcon() : data.getTokenAIcon();
                offerThirdLayout.setVisibility(View.VISIBLE);
                offerThirdTitleText.setText(getString(R.string.counterparty_received));
                offerThirdAmountText.setText(getString(R.string.format_amount_in,
                        AppUtils.formatSmallPrice(tokenBAmount)));
                offerThirdNameText.setText(tokenName);
                int iconRes = ResourceHelper.getSolidIconId(this, tokenName);
                if (iconRes > 0) offerThirdIcon.setImageResource(iconRes);
                else ImageLoadUtils.loadImageSmall(this, tokenIcon, offerThirdIcon, R.drawable.ic_token_placeholder);
            } else offerThirdLayout.setVisibility(View.GONE);
            offerTimeText.setText(DateUtils.formatDateWithOffset(order.getCreateTime()));
            if (taskLists != null) fillTaskRows(this, taskLists, taskContainer);
        } else if (type == 25) {
            // Type 25 shows the deal amount and then the token A amount, both as you received, and
            // always hides the third slot.
            offerLayout.setVisibility(View.VISIBLE);
            String tokenAAmount = data.getDealAmount();
            if (new BigDecimal(tokenAAmount).compareTo(BigDecimal.ZERO) > 0) {
                String tokenName = data.getDealToken();
                String tokenIcon = data.getDealIcon();
                offerFirstLayout.setVisibility(View.VISIBLE);
                offerFirstTitleText.setText(getString(R.string.you_received));
                offerFirstAmountText.setText(getString(R.string.format_amount_in,
                        AppUtils.formatSmallPrice(tokenAAmount)));
                offerFirstNameText.setText(tokenName);
                int iconRes = ResourceHelper.getSolidIconId(this, tokenName);
                if (iconRes > 0) offerFirstIcon.setImageResource(iconRes);
                else ImageLoadUtils.loadImageSmall(this, tokenIcon, offerFirstIcon, R.drawable.ic_token_placeholder);
            } else offerFirstLayout.setVisibility(View.GONE);
            String dealAmount2 = data.getTokenAAmount();
            if (new BigDecimal(dealAmount2).compareTo(BigDecimal.ZERO) > 0) {
                String dealName2 = data.getTokenA();
                String dealIcon2 = data.getTokenAIcon();
                offerSecondLayout.setVisibility(View.VISIBLE);
                offerSecondTitleText.setText(getString(R.string.you_received));
                offerSecondAmountText.setText(getString(R.string.format_amount_in,
                        AppUtils.formatSmallPrice(dealAmount2)));
                offerSecondNameText.setText(dealName2);
                int iconRes = ResourceHelper.getSolidIconId(this, dealName2);
                if (iconRes > 0) offerSecondIcon.setImageResource(iconRes);
                else ImageLoadUtils.loadImageSmall(this, dealIcon2, offerSecondIcon, R.drawable.ic_token_placeholder);
            } else offerSecondLayout.setVisibility(View.GONE);
            offerThirdLayout.setVisibility(View.GONE);
            offerTimeText.setText(DateUtils.formatDateWithOffset(order.getCreateTime()));
            if (taskLists != null) fillTaskRows(this, taskLists, taskContainer);
        } else if (type == 26) {
            // Owner: deal token, token A (you received), token B (counterparty received).
            // Non-owner: token B, deal token titled will_receive with the counterpart name, token
            // A (counterparty received).
            offerLayout.setVisibility(View.VISIBLE);
            boolean isOwner = data.getIsOwner() == 1;
            String tokenAAmount = isOwner ? data.getDealAmount() : data.getTokenBAmount();
            if (new BigDecimal(tokenAAmount).compareTo(BigDecimal.ZERO) > 0) {
                String tokenName = isOwner ? data.getDealToken() : data.getTokenB();
                String tokenIcon = isOwner ? data.getDealIcon() : data.getTokenBIcon();
                offerFirstLayout.setVisibility(View.VISIBLE);
                offerFirstTitleText.setText(getString(R.string.you_received));
                offerFirstAmountText.setText(getString(R.string.format_amount_in,
                        AppUtils.formatSmallPrice(tokenAAmount)));
                offerFirstNameText.setText(tokenName);
                int iconRes = ResourceHelper.getSolidIconId(this, tokenName);
                if (iconRes > 0) offerFirstIcon.setImageResource(iconRes);
                else ImageLoadUtils.loadImageSmall(this, tokenIcon, offerFirstIcon, R.drawable.ic_token_placeholder);
            } else offerFirstLayout.setVisibility(View.GONE);
            String dealAmount2 = isOwner ? data.getTokenAAmount() : data.getDealAmount();
            if (new BigDecimal(dealAmount2).compareTo(BigDecimal.ZERO) > 0) {
                String dealName2 = isOwner ? data.getTokenA() : data.getDealToken();
                String dealIcon2 = isOwner ? data.getTokenAIcon() : data.getDealIcon();
                offerSecondLayout.setVisibility(View.VISIBLE);
                offerSecondTitleText.setText(isOwner ? getString(R.string.you_received) :
                        getString(R.string.will_receive, data.getCounterpartName()));
                offerSecondAmountText.setText(getString(R.string.format_amount_in,
                        AppUtils.formatSmallPrice(dealAmount2)));
                offerSecondNameText.setText(dealName2);
                int iconRes = ResourceHelper.getSolidIconId(this, dealName2);
                if (iconRes > 0) offerSecondIcon.setImageResource(iconRes);
                else ImageLoadUtils.loadImageSmall(this, dealIcon2, offerSecondIcon, R.drawable.ic_token_placeholder);
            } else offerSecondLayout.setVisibility(View.GONE);
            String dealTokenAmount2 = isOwner ? data.getTokenBAmount() : data.getTokenAAmount();
            if (new BigDecimal(dealTokenAmount2).compareTo(BigDecimal.ZERO) > 0) {
                String tokenName = isOwner ? data.getTokenB() : data.getTokenA();
                String tokenIcon = isOwner ? data.getTokenBIcon() : data.getTokenAIcon();
                offerThirdLayout.setVisibility(View.VISIBLE);
                offerThirdTitleText.setText(getString(R.string.counterparty_received));
                offerThirdAmountText.setText(getString(R.string.format_amount_in,
                        AppUtils.formatSmallPrice(dealTokenAmount2)));
                offerThirdNameText.setText(tokenName);
                int iconRes = ResourceHelper.getSolidIconId(this, tokenName);
                if (iconRes > 0) offerThirdIcon.setImageResource(iconRes);
                else ImageLoadUtils.loadImageSmall(this, tokenIcon, offerThirdIcon, R.drawable.ic_token_placeholder);
            } else offerThirdLayout.setVisibility(View.GONE);
            // Pending tip shows while status is below 2.
            offerPendingLayout.setVisibility(status >= 2 ? View.GONE : View.VISIBLE);
            offerTimeText.setText(DateUtils.formatDateWithOffset(order.getCreateTime()));
            if (taskLists != null) fillTaskRows(this, taskLists, taskContainer);
        } else if (type == 27) {
            // Type 27 shows only token B as you received; the second and third slots are hidden.
            offerLayout.setVisibility(View.VISIBLE);
            offerSecondLayout.setVisibility(View.GONE);
            String tokenBAmount = data.getTokenBAmount();
            if (new BigDecimal(tokenBAmount).compareTo(BigDecimal.ZERO) > 0) {
                String tokenName = data.getTokenB();
                String tokenIcon = data.getTokenBIcon();
                offerFirstLayout.setVisibility(View.VISIBLE);
                offerFirstTitleText.setText(getString(R.string.you_received));
                offerFirstAmountText.setText(getString(R.string.format_amount_in,
                        AppUtils.formatSmallPrice(tokenBAmount)));
                offerFirstNameText.setText(tokenName);
                int iconRes = ResourceHelper.getSolidIconId(this, tokenName);
                if (iconRes > 0) offerFirstIcon.setImageResource(iconRes);
                else ImageLoadUtils.loadImageSmall(this, tokenIcon, offerFirstIcon, R.drawable.ic_token_placeholder);
            } else offerFirstLayout.setVisibility(View.GONE);
            offerThirdLayout.setVisibility(View.GONE);
            offerTimeText.setText(DateUtils.formatDateWithOffset(order.getCreateTime()));
            if (taskLists != null) fillTaskRows(this, taskLists, taskContainer);
        } else if (type == 32 || type == 33) {
            // Types 32 and 33: 32 is outgoing and 33 incoming. The avatar is a fixed account icon
            // and the name is the formatted phone number. Unlike types 1, 2, 7 and 12, the balance
            // is shown without any division.
            transferLayout.setVisibility(View.VISIBLE);
            assetSymbol = data.getAssetName();
            String msg = ResourceHelper.getTitleText(this, data.getTransferType(), assetSymbol);
            String value = data.getValue();
            // A non-empty value must parse as a decimal; an empty, zero or negative value shows a
            // decoded fallback.
            String amount = !TextUtils.isEmpty(value) && new BigDecimal(value).compareTo(BigDecimal.ZERO) > 0
                    ? type == 32 ? getString(R.string.format_amount_out, AppUtils.formatSmallPrice(value))
                    : getString(R.string.format_amount_in, AppUtils.formatSmallPrice(value))
                    : AppStringDecoder.decode(-108827903935693L);
            counterpartUuid = data.getUuid();
            aliasName = data.getAliasName();
            imageUrl = data.getImageUrl();
            avatarImageView.setImageResource(R.drawable.ic_send_option_account);
            ImageLoadUtils.loadAvatar(this, data.getAssetIcon(), transferAssetIcon, R.drawable.ic_asset_placeholder);
            userNameText.setText(AppUtils.formatPhoneNumber(this, data.getPhoneCode(), data.getPhone()));
            transferAmountText.setText(amount);
            transferSymbolText.setText(msg);
            balanceText.setText(AppUtils.formatSmallPrice(order.getCurrentBalance()));
            balanceSymbolText.setText(msg);
            transferTimeText.setText(DateUtils.formatDateWithOffset(order.getCreateTime()));
            if (taskLists != null) fillTaskRows(this, taskLists, taskContainer);
        } else if (type == 34 || type == 35) {
            // Same as 32 and 33, but with a wallet icon and the Twitter user name as the name; 34
            // is outgoing and 35 incoming.
            transferLayout.setVisibility(View.VISIBLE);
            assetSymbol = data.getAssetName();
            String msg = ResourceHelper.getTitleText(this, data.getTransferType(), assetSymbol);
            String value = data.getValue();
            String amount = !TextUtils.isEmpty(value)
                    && new BigDecimal(value).compareTo(BigDecimal.ZERO) > 0
                    ? type == 34 ? getString(R.string.format_amount_out, AppUtils.formatSmallPrice(value))
                    : getString(R.string.format_amount_in, AppUtils.formatSmallPrice(value))
                    : AppStringDecoder.decode(-108845083804877L);
            counterpartUuid = data.getUuid();
            aliasName = data.getAliasName();
            imageUrl = data.getImageUrl();
            avatarImageView.setImageResource(R.drawable.ic_send_option_wallet);
            ImageLoadUtils.loadAvatar(this, data.getAssetIcon(), transferAssetIcon, R.drawable.ic_asset_placeholder);
            userNameText.setText(data.getTwitterUserName());
            transferAmountText.setText(amount);
            transferSymbolText.setText(msg);
            balanceText.setText(AppUtils.formatSmallPrice(order.getCurrentBalance()));
            balanceSymbolText.setText(msg);
            transferTimeText.setText(DateUtils.formatDateWithOffset(order.getCreateTime()));
            if (taskLists != null) fillTaskRows(this, taskLists, taskContainer);
        } else if (type == 36) {
            // Aggregate swap: fixed token rows without tags, then numbered main tasks and one card
            // per sub-order, each part filled only when its list is non-empty.
            tradeLayout.setVisibility(View.VISIBLE);
            tokenATagIcon.setVisibility(View.GONE);
            tokenBTagIcon.setVisibility(View.GONE);
            tokenATitleText.setText(ResourceHelper.getTitleText(this, type, data.getTokenA()));
            tokenAAmountText.setText(getString(R.string.format_amount_out,
                    AppUtils.formatSmallPrice(data.getAmountADesired())));
            tokenANameText.setText(data.getTokenA());
            tokenBTitleText.setText(ResourceHelper.getDetailMessage(this, type, data.getTokenB()));
            tokenBAmountText.setText(getString(R.string.format_amount_in,
                    AppUtils.formatSmallPrice(data.getAmountBDesired())));
            tokenBNameText.setText(data.getTokenB());
            ImageLoadUtils.loadImageSmall(this, data.getTokenAIcon(), tokenAImage, R.drawable.ic_asset_placeholder);
            ImageLoadUtils.loadImageSmall(this, data.getTokenBIcon(), tokenBImage, R.drawable.ic_asset_placeholder);
            tradeTimeText.setText(DateUtils.formatDateWithOffset(order.getCreateTime()));
            if (taskLists != null && taskLists.size() > 0) {
                taskContainer.setVisibility(View.VISIBLE);
                fillIndexedTaskRows(this, taskLists, taskContainer);
            }
            // The sub-order area is shown only when there is at least one sub-order;
            // fillSubOrderRows catches its own exceptions.
            List<SubOrderModel> subOrders = order.getSubOrders();
            if (subOrders != null && subOrders.size() > 0) {
                subOrderLayout.setVisibility(View.VISIBLE);
                fillSubOrderRows(this, subOrders, subOrderLayout);
            }
        } else if (type == 41 || type == 43) {
            // Position opening: the paid amount is outgoing and the position size incoming.
            positionLayout.setVisibility(View.VISIBLE);
            gmxLayout.setVisibility(View.VISIBLE);
            positionAmountText.setText(getString(R.string.format_amount_out, AppUtils.formatSmallPrice(data.getAmount())));
            positionSymbolText.setText(data.getSymbol());
            ImageLoadUtils.loadImageSmall(this, data.getIcon(), positionIcon, R.drawable.ic_asset_placeholder);
            // longOrShort 1 reads longed; any other value reads shorted.
            positionSideText.setText(getString(data.getLongOrShort() == 1
                    ? R.string.longed : R.string.shorted));
            ImageLoadUtils.loadImageSmall(this, data.getGmxIcon(), positionGmxIcon, R.drawable.ic_asset_placeholder);
            positionSizeText.setText(getString(R.string.format_amount_in,
                    AppUtils.formatSmallPrice(data.getToAmount())));
            positionGmxSymbolText.setText(data.getGmxSymbol());
            // Entry price and fees are shown with two decimals after decoded prefixes.
            positionEntryPriceText.setText(getString(R.string.format_two_unspace,
                    AppStringDecoder.decode(-108862263674061L),
                    AppUtils.formatTwoDecimals(data.getEntryPrice())));
            // Leverage comes from AppUtils.divideDecimal of gmxAmount and amount with 2 as its
            // last argument, and a decoded suffix is appended.
            String leverage = AppUtils.divideDecimal(data.getGmxAmount(), data.getAmount(), 2);
            leverageText.setText(leverage + AppStringDecoder.decode(-108870853608653L));
            feesText.setText(getString(R.string.format_two_unspace,
                    AppStringDecoder.decode(-108879443543245L),
                    AppUtils.formatTwoDecimals(data.getFees())));
            gmxTimeText.setText(DateUtils.formatDateWithOffset(order.getCreateTime()));
            if (taskLists != null) fillTaskRows(this, taskLists, taskContainer);
        } else if (type == 42) {
            // Closing a position: size incoming, entry price with two decimals and the percentage
            // in the slippage format.
            gmxLayout.setVisibility(View.VISIBLE);
            closePositionLayout.setVisibility(View.VISIBLE);
            closeSizeText.setText(getString(R.string.format_amount_in,
                    AppUtils.formatSmallPrice(data.getToAmount())));
            closeSymbolText.setText(data.getGmxSymbol());
            closeTitleText.setText(getString(R.string.closePositionPrice));
            closeEntryPriceText.setText(getString(R.string.format_two_unspace,
                    AppStringDecoder.decode(-108888033477837L),
                    AppUtils.formatTwoDecimals(data.getEntryPrice())));
            closePercentageText.setText(getString(R.string.format_slippage,
                    AppUtils.formatTwoDecimals(data.getPercentage())));
            // A positive PnL gets one decoded prefix. Otherwise it gets another prefix, and a
            // decoded pattern in the pnl string is replaced before formatting, so pnl must be
            // non-null on that path.
            String pnl = data.getEstimatedPnl();
            String pnlText = AppUtils.isPositiveNumber(pnl)
                    ? getString(R.string.format_two_unspace,
                    AppStringDecoder.decode(-108896623412429L),
                    AppUtils.formatSmallPrice(pnl))
                    : getString(R.string.format_two_unspace,
                    AppStringDecoder.decode(-108909508314317L),
                    AppUtils.formatSmallPrice(pnl.replaceAll(AppStringDecoder.decode(-108922393216205L),
                            AppStringDecoder.decode(-108930983150797L))));
            closePnlText.setText(pnlText);
            ImageLoadUtils.loadImageSmall(this, data.getGmxIcon(), closeIcon, R.drawable.ic_asset_placeholder);
            gmxTimeText.setText(DateUtils.formatDateWithOffset(order.getCreateTime()));
            if (taskLists != null) fillTaskRows(this, taskLists, taskContainer);
        } else if (type == 46) {
            // Setting a take-profit or stop-loss: size incoming, with the trigger price shown with
            // two decimals.
            gmxLayout.setVisibility(View.VISIBLE);
            tpSlLayout.setVisibility(View.VISIBLE);
            tpSlSizeText.setText(getString(R.string.format_amount_in,
                    AppUtils.formatSmallPrice(data.getToAmount())));
            tpSlSymbolText.setText(data.getGmxSymbol());
            tpSlPriceText.setText(getString(R.string.format_two_unspace,
                    AppStringDecoder.decode(-108935278118093L),
                    AppUtils.formatTwoDecimals(data.getTriggerPrice())));
            ImageLoadUtils.loadImageSmall(this, data.getGmxIcon(), tpSlIcon, R.drawable.ic_asset_placeholder);
            gmxTimeText.setText(DateUtils.formatDateWithOffset(order.getCreateTime()));
            if (taskLists != null) fillTaskRows(this, taskLists, taskContainer);
        } else if (type == 45 || type == 48) {
            // Types 45 and 48 share the trigger panel and change the header to viewOrder.
            gmxTitleText.setText(getString(R.string.viewOrder));
            gmxLayout.setVisibility(View.VISIBLE);
            triggerLayout.setVisibility(View.VISIBLE);
            triggerSizeText.setText(getString(R.string.format_amount_in,
                    AppUtils.formatSmallPrice(data.getToAmount())));
            triggerSymbolText.setText(data.getGmxSymbol());
            // The condition reads above when triggerAboveThreshold equals a decoded constant, and
            // below for any other value, null included.
            boolean isAbove = TextUtils.equals(data.getTriggerAboveThreshold(),
                    AppStringDecoder.decode(-108943868052685L));
            triggerConditionText.setText(getString(isAbove ? R.string.markPriceAboveLabel : R.string.markPriceBelowLabel));
            // Type 45 shows entryPrice and type 48 triggerPrice.
            String triggerPrice = type == 45 ? data.getEntryPrice() : data.getTriggerPrice();
            triggerPriceText.setText(getString(R.string.format_two_unspace,
                    AppStringDecoder.decode(-108952457987277L),
                    AppUtils.formatTwoDecimals(triggerPrice)));
            ImageLoadUtils.loadImageSmall(this, data.getGmxIcon(), triggerIcon, R.drawable.ic_asset_placeholder);
            gmxTimeText.setText(DateUtils.formatDateWithOffset(order.getCreateTime()));
            if (taskLists != null) fillTaskRows(this, taskLists, taskContainer);
        } else if (type == 49) {
            // Type 49 shows only the chain panel: symbol, chain name, icon and time.
            chainLayout.setVisibility(View.VISIBLE);
            chainTimeText.setText(DateUtils.formatDateWithOffset(order.getCreateTime()));
            chainSymbolText.setText(data.getSymbol());
            chainNameText.setText(data.getChain());
            ImageLoadUtils.loadImageSmall(this, data.getChainIcon(), chainIconView, R.drawable.ic_asset_placeholder);
            if (taskLists != null) fillTaskRows(this, taskLists, taskContainer);
        } else if (type == 50) {
            // Type 50 shows the amount as incoming with a tf-prefixed symbol.
            lockLayout.setVisibility(View.VISIBLE);
            lockAmountText.setText(getString(R.string.format_amount_in, AppUtils.formatSmallPrice(data.getAmount())));
            lockSymbolText.setText(getString(R.string.tf_symbol, data.getSymbol()));
            lockTimeText.setText(DateUtils.formatDateWithOffset(order.getCreateTime()));
            ImageLoadUtils.loadImageSmall(this, data.getSymbolIcon(), lockIcon, R.drawable.ic_asset_placeholder);
            if (taskLists != null) fillTaskRows(this, taskLists, taskContainer);
        } else if (type == 51) {
            // Types 51, 52 and 55 follow the aggregate layout of 36 with different source fields.
            // Here row A pays amount in the order's symbol and row B receives minGlp under a
            // decoded name.
            tradeLayout.setVisibility(View.VISIBLE);
            tokenATagIcon.setVisibility(View.GONE);
            tokenBTagIcon.setVisibility(View.GONE);
            tokenATitleText.setText(ResourceHelper.getTitleText(this, type, null));
            tokenAAmountText.setText(getString(R.string.format_amount_out,
                    AppUtils.formatSmallPrice(data.getAmount())));
            tokenANameText.setText(data.getSymbol());
            tokenBTitleText.setText(ResourceHelper.getDetailMessage(this, type, null));
            tokenBAmountText.setText(getString(R.string.format_amount_in,
                    AppUtils.formatSmallPrice(data.getMinGlp())));
            tokenBNameText.setText(AppStringDecoder.decode(-108961047921869L));
            ImageLoadUtils.loadImageSmall(this, data.getTokenAIcon(), tokenAImage, R.drawable.ic_asset_placeholder);
            ImageLoadUtils.loadImageSmall(this, data.getTokenBIcon(), tokenBImage, R.drawable.ic_asset_placeholder);
            tokenBImage.setImageResource(R.drawable.ic_token_default);
            tradeTimeText.setText(DateUtils.formatDateWithOffset(order.getCreateTime()));
            if (taskLists != null && taskLists.size() > 0) {
                taskContainer.setVisibility(View.VISIBLE);
                fillIndexedTaskRows(this, taskLists, taskContainer);
            }
            List<SubOrderModel> subOrders = order.getSubOrders();
            if (subOrders != null && subOrders.size() > 0) {
                subOrderLayout.setVisibility(View.VISIBLE);
                fillSubOrderRows(this, subOrders, subOrderLayout);
            }
        } else if (type == 52) {
            // Row A pays glpAmount under a decoded name with the default token image; row B
            // receives minOut in symbolOut.
            tradeLayout.setVisibility(View.VISIBLE);
            tokenATagIcon.setVisibility(View.GONE);
            tokenBTagIcon.setVisibility(View.GONE);
            tokenATitleText.setText(ResourceHelper.getTitleText(this, type, null));
            tokenAAmountText.setText(getString(R.string.format_amount_out,
                    AppUtils.formatSmallPrice(data.getGlpAmount())));
            tokenANameText.setText(AppStringDecoder.decode(-108978227791053L));
            tokenBTitleText.setText(ResourceHelper.getDetailMessage(this, type, null));
            tokenBAmountText.setText(getString(R.string.format_amount_in,
                    AppUtils.formatSmallPrice(data.getMinOut())));
            tokenBNameText.setText(data.getSymbolOut());
            tokenAImage.setImageResource(R.drawable.ic_token_default);
            ImageLoadUtils.loadImageSmall(this, data.getSymbolOutIcon(), tokenBImage, R.drawable.ic_asset_placeholder);
            tradeTimeText.setText(DateUtils.formatDateWithOffset(order.getCreateTime()));
            if (taskLists != null && taskLists.size() > 0) {
                taskContainer.setVisibility(View.VISIBLE);
                fillIndexedTaskRows(this, taskLists, taskContainer);
            }
            List<SubOrderModel> subOrders = order.getSubOrders();
            if (subOrders != null && subOrders.size() > 0) {
                subOrderLayout.setVisibility(View.VISIBLE);
                fillSubOrderRows(this, subOrders, subOrderLayout);
            }
        } else if (type == 55) {
            // Row A pays amount and row B receives vxchngAmount; both rows use the symbol icon.
            tradeLayout.setVisibility(View.VISIBLE);
            tokenATagIcon.setVisibility(View.GONE);
            tokenBTagIcon.setVisibility(View.GONE);
            tokenATitleText.setText(ResourceHelper.getTitleText(this, type, null));
            tokenAAmountText.setText(getString(R.string.format_amount_out,
                    AppUtils.formatSmallPrice(data.getAmount())));
            tokenANameText.setText(data.getSymbol());
            tokenBTitleText.setText(ResourceHelper.getDetailMessage(this, type, null));
            tokenBAmountText.setText(getString(R.string.format_amount_in,
                    AppUtils.formatSmallPrice(data.getVxchngAmount())));
            // Row B's name is a decoded prefix joined directly to the symbol.
            tokenBNameText.setText(AppStringDecoder.decode(-108995407660237L) + data.getSymbol());
            ImageLoadUtils.loadImageSmall(this, data.getSymbolIcon(), tokenAImage, R.drawable.ic_asset_placeholder);
            ImageLoadUtils.loadImageSmall(this, data.getSymbolIcon(), tokenBImage, R.drawable.ic_asset_placeholder);
            tradeTimeText.setText(DateUtils.formatDateWithOffset(order.getCreateTime()));
            if (taskLists != null && taskLists.size() > 0) {
                taskContainer.setVisibility(View.VISIBLE);
                fillIndexedTaskRows(this, taskLists, taskContainer);
            }
            List<SubOrderModel> subOrders = order.getSubOrders();
            if (subOrders != null && subOrders.size() > 0) {
                subOrderLayout.setVisibility(View.VISIBLE);
                fillSubOrderRows(this, subOrders, subOrderLayout);
            }
        }
    }

    /**
     * Each copy handler puts the given text on the clipboard through ClipboardUtils and then shows
     * the copied toast. This one is wired to the route step rows built by fillTaskRows.
     */
    private void copyFirstHash(Context context,String data,View v) {
        ClipboardUtils.copyToClipboard(context, data);
        showToastById(R.string.copied_success);
    }

    /**
     * Wired to the generated hash list rows for type 6 sub-orders.
     */
    private void copySecondHash(Context context,String v, View data) {
        ClipboardUtils.copyToClipboard(context, v);
        showToastById(R.string.copied_success);
    }

    /**
     * Wired to the numbered main task rows built by fillIndexedTaskRows.
     */
    private void copyThirdHash(Context context,String v, View data) {
        ClipboardUtils.copyToClipboard(context, v);
        showToastById(R.string.copied_success);
    }

    /**
     * Reads index 1 when tapped, so the list must still hold at least two tasks.
     */
    private void copySecondTaskHash(Context context,List<TaskList>v, View data) {
        ClipboardUtils.copyToClipboard(context,v.get(1).getHash());
        showToastById(R.string.copied_success);
    }

    /**
     * Reads index 0 from the sub-order's captured list when tapped.
     */
    private void copyFirstTaskHash(Context context,List<TaskList> v, View data) {
        ClipboardUtils.copyToClipboard(context, v.get(0).getHash());
        showToastById(R.string.copied_success);
    }

    /**
     * Takes the TaskList itself, so the hash is read from that object when tapped; used for the
     * fourth row of type 37 sub-orders.
     */
    private void copyTaskHash(Context context,TaskList v, View data) {
        ClipboardUtils.copyToClipboard(context, v.getHash());
        showToastById(R.string.copied_success);
    }

    /**
     * Same as copyTaskHash; used for the third row of type 37 sub-orders.
     */
    private void copyListedTaskHash(Context context,TaskList v, View data) {
        ClipboardUtils.copyToClipboard(context, v.getHash());
        showToastById(R.string.copied_success);
    }

    /**
     * Looks up every view by id, so the content view set in onCreate must already be in place.
     * Every field looked up here is used by onRestoreState, bindOrder or onClick. setupRefreshView
     * runs last because it needs refreshLayout.
     */
    @Override
    public void onCreate2(Bundle savedInstanceState) {
        hideKeyboard2();
        AppUtils.setStatusBarColor(this, R.color.white, true);

        refreshLayout = findViewById(R.id.refresh_view_layout);
        backLayout = findViewById(R.id.lay_close);
        orderTypeIcon = findViewById(R.id.img_top_order_type);
        dateNameText = findViewById(R.id.tv_month);
        dayText = findViewById(R.id.tv_day);
        typeIconView = findViewById(R.id.img_order_type);
        typeText = findViewById(R.id.tv_order_type);
        statusIconView = findViewById(R.id.img_order_status);
        statusText = findViewById(R.id.tv_order_status);
        transferTypeIcon = findViewById(R.id.img_show_time_lock);
        summaryLayout = findViewById(R.id.layout_order_breakdown);
        swapSummaryLayout = findViewById(R.id.layout_aggregate_order_breakdown);
        transferLayout = findViewById(R.id.lay_sent_receive);
        contactLayout = findViewById(R.id.layout_user_avatar);
        avatarImageView = findViewById(R.id.img_user_avatar);
        userNameText = findViewById(R.id.tv_user_name);
        transferAmountText = findViewById(R.id.tv_order_amount);
        transferSymbolText = findViewById(R.id.tv_order_amount_symbol);
        transferAssetIcon = findViewById(R.id.img_order_symbol);
        transferTimeText = findViewById(R.id.tv_order_time);
        assetLayout = findViewById(R.id.layout_current_balance);
        balanceText = findViewById(R.id.tv_current_balance);
        balanceSymbolText = findViewById(R.id.tv_current_balance_symbol);
        loanLayout = findViewById(R.id.layout_sent_receive_tx_hash);
        copyHashLayout = findViewById(R.id.layout_hash);
        hashText = findViewById(R.id.tv_hash);
        depositLayout = findViewById(R.id.lay_earn);
        depositAmountText = findViewById(R.id.tv_earn_amount);
        depositSymbolText = findViewById(R.id.tv_earn_amount_symbol);
        depositIcon = findViewById(R.id.img_earn_amount_symbol);
        depositTotalText = findViewById(R.id.tv_earn_interest_amount);
        depositAssetText = findViewById(R.id.tv_earn_interest_amount_symbol);
        depositAssetIcon = findViewById(R.id.img_earn_interest_amount_symbol);
        rewardsLayout = findViewById(R.id.lay_rewards);
        maturityDateText = findViewById(R.id.tv_maturity_date);
        depositTimeText = findViewById(R.id.tv_order_date);
        tradeLayout = findViewById(R.id.lay_addLiquidity);
        tokenALayout = findViewById(R.id.lay_addLiquidity_item1);
        needGasLayout = findViewById(R.id.layout_more_item);
        tokenBLayout = findViewById(R.id.lay_addLiquidity_item2);
        tokenATitleText = findViewById(R.id.tv_tokenA_label);
        tokenAAmountText = findViewById(R.id.tv_tokenA_amount);
        tokenANameText = findViewById(R.id.tv_tokenA_symbol);
        tokenBTitleText = findViewById(R.id.tv_tokenB_label);
        tokenBAmountText = findViewById(R.id.tv_tokenB_amount);
        tokenBNameText = findViewById(R.id.tv_tokenB_symbol);
        tokenATagIcon = findViewById(R.id.img_time_frame_tokenA);
        tokenAImage = findViewById(R.id.img_tokenA_amount_symbol);
        tokenBTagIcon = findViewById(R.id.img_time_frame_tokenB);
        tokenBImage = findViewById(R.id.img_tokenB_symbol);
        tradeTimeText = findViewById(R.id.tv_add_liquidity_date);
        dealLayout = findViewById(R.id.lay_escrow);
        dealInfoLayout = findViewById(R.id.layout_escrow_msg);
        dealNameText = findViewById(R.id.tv_escrow_name);
        counterpartNameText = findViewById(R.id.tv_escrow_counterpart_name);
        counterpartImage = findViewById(R.id.img_counterpart);
        dealTokenLayout = findViewById(R.id.lay_escrow_deal);
        dealTitleText = findViewById(R.id.tv_escrow_deal_label);
        dealAmountText = findViewById(R.id.tv_escrow_deal_amount);
        dealTokenText = findViewById(R.id.tv_escrow_deal_amount_symbol);
        dealTokenIcon = findViewById(R.id.img_escrow_deal);
        dealTokenALayout = findViewById(R.id.lay_escrow_tokenA);
        dealTokenATitleText = findViewById(R.id.tv_escrow_tokenA_label);
        dealTokenAAmountText = findViewById(R.id.tv_escrow_tokenA_amount);
        dealTokenANameText = findViewById(R.id.tv_escrow_tokenA_amount_symbol);
        dealTokenAIcon = findViewById(R.id.img_escrow_tokenA);
        dealTokenBLayout = findViewById(R.id.lay_escrow_tokenB);
        dealTokenBTitleText = findViewById(R.id.tv_escrow_tokenB_label);
        dealTokenBAmountText = findViewById(R.id.tv_escrow_tokenB_amount);
        dealTokenBNameText = findViewById(R.id.tv_escrow_tokenB_amount_symbol);
        dealTokenBIcon = findViewById(R.id.img_escrow_tokenB);
        dealPendingLayout = findViewById(R.id.layout_escrow_tip);
        escrowLayout = findViewById(R.id.layout_escrow_detail);
        dealTimeText = findViewById(R.id.tv_escrow_date);
        offerLayout = findViewById(R.id.lay_escrow_release);
        offerFirstLayout = findViewById(R.id.lay_escrow_one);
        offerFirstTitleText = findViewById(R.id.tv_escrow_one);
        offerFirstAmountText = findViewById(R.id.tv_escrow_one_amount);
        offerFirstNameText = findViewById(R.id.tv_escrow_one_amount_symbol);
        offerFirstIcon = findViewById(R.id.img_escrow_one);
        offerSecondLayout = findViewById(R.id.lay_escrow_two);
        offerSecondTitleText = findViewById(R.id.tv_escrow_two);
        offerSecondAmountText = findViewById(R.id.tv_escrow_two_amount);
        offerSecondNameText = findViewById(R.id.tv_escrow_two_amount_symbol);
        offerSecondIcon = findViewById(R.id.img_escrow_two);
        offerThirdLayout = findViewById(R.id.lay_escrow_three);
        offerThirdTitleText = findViewById(R.id.tv_escrow_three);
        offerThirdAmountText = findViewById(R.id.tv_escrow_three_amount);
        offerThirdNameText = findViewById(R.id.tv_escrow_three_amount_symbol);
        offerThirdIcon = findViewById(R.id.img_escrow_three);
        offerPendingLayout = findViewById(R.id.layout_escrow_tip_other);
        offerTimeText = findViewById(R.id.tv_escrow_date_other);
        notesLayout = findViewById(R.id.layout_transaction_note);
        notesText = findViewById(R.id.tv_transaction_note);
        gmxLayout = findViewById(R.id.lay_gmx);
        positionLayout = findViewById(R.id.lay_gmx_market_limit);
        closePositionLayout = findViewById(R.id.lay_gmx_close);
        tpSlLayout = findViewById(R.id.lay_gmx_tpsl);
        positionAmountText = findViewById(R.id.tv_gmx_paid_amount);
        positionSymbolText = findViewById(R.id.tv_gmx_paid_symbol);
        positionIcon = findViewById(R.id.img_gmx_paid_symbol);
        positionSideText = findViewById(R.id.tv_open_type);
        positionSizeText = findViewById(R.id.tv_gmx_open_type_amount);
        positionGmxSymbolText = findViewById(R.id.tv_gmx_open_type_symbol);
        positionGmxIcon = findViewById(R.id.img_gmx_open_type_symbol);
        positionEntryPriceText = findViewById(R.id.tv_entry_price);
        leverageText = findViewById(R.id.tv_leverage);
        feesText = findViewById(R.id.tv_gmx_fee);
        gmxHintLayout = findViewById(R.id.layout_view_position);
        gmxTitleText = findViewById(R.id.tv_view_order);
        gmxTimeText = findViewById(R.id.tv_order_gmx_time);
        closeSizeText = findViewById(R.id.tv_gmx_close_amount);
        closeSymbolText = findViewById(R.id.tv_gmx_close_symbol);
        closeTitleText = findViewById(R.id.tv_close_price_label);
        closeEntryPriceText = findViewById(R.id.tv_close_entry_price);
        closePercentageText = findViewById(R.id.tv_close_percentage);
        closePnlText = findViewById(R.id.tv_close_gmx_fee);
        closeIcon = findViewById(R.id.img_gmx_close_symbol);
        tpSlSizeText = findViewById(R.id.tv_gmx_tpsl_amount);
        tpSlSymbolText = findViewById(R.id.tv_gmx_tpsl_symbol);
        tpSlPriceText = findViewById(R.id.tv_trigger_price);
        tpSlIcon = findViewById(R.id.img_gmx_tpsl_symbol);
        triggerLayout = findViewById(R.id.lay_gmx_cancel_tpsl);
        triggerSizeText = findViewById(R.id.tv_gmx_cancel_tpsl_amount);
        triggerSymbolText = findViewById(R.id.tv_gmx_cancel_tpsl_symbol);
        triggerConditionText = findViewById(R.id.tv_cancel_trigger);
        triggerPriceText = findViewById(R.id.tv_cancel_trigger_price);
        triggerIcon = findViewById(R.id.img_gmx_cancel_tpsl_symbol);
        chainLayout = findViewById(R.id.lay_active_chain);
        chainNameText = findViewById(R.id.tv_active_chain);
        chainIconView = findViewById(R.id.img_active_chain);
        chainSymbolText = findViewById(R.id.tv_active_symbol);
        chainTimeText = findViewById(R.id.tv_active_time);
        lockLayout = findViewById(R.id.lay_redeem_futures);
        lockAmountText = findViewById(R.id.tv_redeem_futures_amount);
        lockSymbolText = findViewById(R.id.tv_redeem_futures_symbol);
        lockIcon = findViewById(R.id.img_redeem_futures_symbol);
        lockTimeText = findViewById(R.id.tv_redeem_futures_time);
        taskContainer = findViewById(R.id.lay_list_hash);
        subOrderLayout = findViewById(R.id.lay_sub_order);

        setupRefreshView();
    }

    /**
     * Attaches this activity as click listener to six areas; the fields must already be set by
     * onCreate2, since calling setOnClickListener on a null field throws. All dispatch happens in
     * onClick by comparing the view.
     */
    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        backLayout.setOnClickListener(this);
        copyHashLayout.setOnClickListener(this);
        assetLayout.setOnClickListener(this);
        contactLayout.setOnClickListener(this);
        escrowLayout.setOnClickListener(this);
        gmxHintLayout.setOnClickListener(this);
    }

    /**
     * Reads the order id and the tab index with decoded keys; Bundle.getInt returns 0 for a
     * missing key, and with no bundle both fields keep their default 0. Then starts the first load
     * with isRefresh false.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntentBundle();
        if (bundle != null) {
            orderIdArg = bundle.getInt(AppStringDecoder.decode(-108192248775885L));
            tabIndexArg = bundle.getInt(AppStringDecoder.decode(-108256673285325L));
        }
        loadOrderDetail(orderIdArg, tabIndexArg, false);
    }

    @Override
    public void onClick(View v) {
        // Each branch compares the tapped view with a stored field.
        if (v == backLayout) {
            finish();
        } else if (v == copyHashLayout) {
            // Copies whatever bindOrder put in hashText, which is the first task's hash for
            // loan-style orders.
            ClipboardUtils.copyToClipboard(this, hashText.getText().toString());
            showToastById(R.string.copied_success);
        } else if (v == assetLayout) {
            // Without a bound asset symbol the tap is ignored. The asset screen receives the
            // current intent bundle with the symbol added under a decoded key, wrapped in the new
            // intent under another decoded key.
            if (TextUtils.isEmpty(assetSymbol)) return;
            Bundle args = getIntentBundle();
            args.putString(AppStringDecoder.decode(-21837636322509L), assetSymbol);
            startActivity(new Intent(this, AssetsDetailActivity.class).putExtra(AppStringDecoder.decode(-116996931732685L), args));
        } else if (v == contactLayout) {
            // Opening the contact screen comes first and needs both uuid and name; otherwise the
            // counterpart address is copied when there is one, and if neither holds, nothing
            // happens.
            if (!TextUtils.isEmpty(counterpartUuid) && !TextUtils.isEmpty(counterpartName)) {
                Bundle args = getIntentBundle();
                args.putString(AppStringDecoder.decode(-47590260229325L), counterpartUuid);
                args.putString(AppStringDecoder.decode(-47611735065805L), imageUrl);
                args.putString(AppStringDecoder.decode(-47658979706061L), counterpartName);
                args.putString(AppStringDecoder.decode(-47723404215501L), aliasName);
                openActivityWithBundle(ContactsDetailActivity.class, args);
            } else if (!TextUtils.isEmpty(counterpartAddress)) {
                ClipboardUtils.copyToClipboard(this, counterpartAddress);
                showToastById(R.string.copied_success);
            }
        } else if (v == escrowLayout && !TextUtils.isEmpty(escrowId)) {
            Bundle args = getIntentBundle();
            args.putString(AppStringDecoder.decode(-74395151123661L), escrowId);
            openActivityWithBundle(EscrowDetailActivity.class, args);
        }
    }

    /**
     * Sets the layout right after the base onCreate; the view lookups in onCreate2 depend on it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
    }

    /**
     * A pull-down reloads the same order with the refresh flag set, reusing the arguments from
     * initData.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout layout) {
        loadOrderDetail(orderIdArg, tabIndexArg, true);
    }

    /**
     * Always returns false, so load-more never starts on this screen.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout layout) {
        return false;
    }
}
