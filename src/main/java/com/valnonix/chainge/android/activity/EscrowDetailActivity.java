/*
 * Shows the details of one escrow. initData reads the escrow id and an optional side from the
 * launching intent. If the id is non-empty, loadEscrowDetail requests the escrow through
 * ApiService on an io thread and hands the EscrowData result, on the main thread, to
 * EscrowDetailResultCallback. bindDetail fills the screen from an EscrowDetailModel, placing the
 * current user and the counterpart in the two columns according to ownership, and then calls
 * updateStepViews to set the steps, buttons and hints from the numeric status. initView must
 * assign every view field before onRestoreState attaches listeners or bindDetail writes to them,
 * and each action button has a secondary twin that is shown, hidden and routed the same way.
 */
package com.valnonix.chainge.android.activity;

import com.valnonix.chainge.android.R;
import app.util.AppUtils;
import app.util.DateUtils;
import app.util.ImageLoadUtils;
import app.util.ResourceHelper;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.callback2.ApiClient;
import strings.AppStringDecoder;
import rx.schedulers.Schedulers;
import app.callback2.ApiSubscriber;
import rx.android.schedulers.AndroidSchedulers;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.entity.EscrowData;
import com.valnonix.chainge.android.entity.EscrowDetailModel;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import com.valnonix.chainge.android.api.ApiService;

/**
 * Hosts the detail screen and is itself the click listener for the back area and all six action
 * buttons, so onClick tells them apart by comparing view references.
 */
public class EscrowDetailActivity extends FusionBaseActivity implements View.OnClickListener {
    private RelativeLayout cancelButton;
    private RelativeLayout releaseButton;
    private TextView secondaryActionHintText;
    private TextView actionHintText;
    private LinearLayout secondaryActionHintLayout;
    private LinearLayout actionHintLayout;
    private LinearLayout tokenBInfoLayout;
    private LinearLayout tokenAInfoLayout;
    private LinearLayout ownerActionsLayout;
    private ImageView releaseStepIcon;
    private ImageView receiveStepIcon;
    private TextView releaseStepText;
    private TextView receiveStepText;
    private ImageView tokenBIcon;
    private TextView tokenBUsdtText;
    private TextView tokenBAmountText;
    private LinearLayout tokenBEmptyLayout;
    private LinearLayout tokenBLayout;
    private TextView partnerNameText;
    private TextView partnerRoleText;
    private ImageView partnerIcon;
    private ImageView tokenAIcon;
    private TextView tokenAUsdtText;
    private TextView tokenAAmountText;
    private ImageView dealTokenIcon;
    private TextView dealUsdtText;
    private TextView dealAmountText;
    private LinearLayout tokenAEmptyLayout;
    private LinearLayout tokenALayout;
    private TextView ownerNameText;
    private TextView ownerRoleText;
    private ImageView ownerIcon;
    private TextView descriptionText;
    private TextView totalValueText;
    private TextView statusText;
    private TextView createTimeText;
    private TextView nameText;
    private ImageView counterpartIcon;
    private ImageView userIcon;
    private LinearLayout backLayout;
    /**
     * Optional side value from the intent extras; it defaults to 0 and is sent with the detail
     * request only when it is positive.
     */
    private int side;
    /**
     * Escrow id from the intent; it is both the key for the detail request and the value passed on
     * to the cancel, release and accept screens.
     */
    private String escrowId;
    private RelativeLayout secondaryRespondButton;
    private RelativeLayout secondaryCancelButton;
    private RelativeLayout secondaryReleaseButton;
    private RelativeLayout respondButton;

    /**
     * Package-visible and final so code outside the activity can push a loaded model into the
     * views; every view field it touches must already be set by initView.
     */
    final void bindDetail(EscrowDetailModel escrowDetailModel) {
        int escrowStatus = escrowDetailModel.getEscrowStatus();
        ImageLoadUtils.loadImageSmall(this, FusionApplication.getInstance().getImageUrl(), this.userIcon, R.drawable.avatar_counterpart_default);
        ImageLoadUtils.loadImageSmall(this, escrowDetailModel.getCounterpartIcon(), this.counterpartIcon, R.drawable.avatar_counterpart_default);
        this.nameText.setText(escrowDetailModel.getName());
        // The status text comes from ResourceHelper's mapping of the same integer that later
        // drives updateStepViews, so the label and the buttons follow one value.
        this.statusText.setText(ResourceHelper.getHintStringRes(escrowStatus));
        this.createTimeText.setText(getString(R.string.created_on_time, new Object[]{DateUtils.formatMinuteWithOffset(escrowDetailModel.getCreateTime())}));
        this.totalValueText.setText(getString(R.string.format_two_unspace, new Object[]{AppStringDecoder.decode(-74605604521165L), AppUtils.formatAmount(escrowDetailModel.getTotalEscrowValue())}));
        this.descriptionText.setText(escrowDetailModel.getDescription());
        // Only the value 1 marks the current user as owner; 0 or any other value takes the
        // counterpart layout.
        boolean isOwner = escrowDetailModel.getIsOwner() == 1;
        // The owner column always holds the escrow owner. If the current user owns it, the column
        // shows their own avatar, name and "my financials" label; otherwise it shows the
        // counterpart's. The partner column gets the mirror image, so the two columns never show
        // the same person.
        ImageLoadUtils.loadImageSmall(this, isOwner ? FusionApplication.getInstance().getImageUrl() : escrowDetailModel.getCounterpartIcon(), this.ownerIcon, R.drawable.avatar_counterpart_default);
        ImageLoadUtils.loadImageSmall(this, isOwner ? escrowDetailModel.getCounterpartIcon() : FusionApplication.getInstance().getImageUrl(), this.partnerIcon, R.drawable.avatar_counterpart_default);
        this.ownerRoleText.setText(isOwner ? getString(R.string.my_financials) : getString(R.string.counterpart_financial));
        this.partnerRoleText.setText(isOwner ? getString(R.string.counterpart_financial) : getString(R.string.my_financials));
        this.ownerNameText.setText(isOwner ? FusionApplication.getInstance().getUserName() : escrowDetailModel.getCounterpartName());
        this.partnerNameText.setText(isOwner ? escrowDetailModel.getCounterpartName() : FusionApplication.getInstance().getUserName());
        this.dealAmountText.setText(getString(R.string.format_two, new Object[]{AppUtils.formatAmount(escrowDetailModel.getDealAmount()), escrowDetailModel.getDealToken()}));
        this.dealUsdtText.setText(getString(R.string.format_two_unspace, new Object[]{AppStringDecoder.decode(-74614194455757L), AppUtils.formatAmount(escrowDetailModel.getDealUsdt())}));
        // A positive id means a bundled drawable exists for this token symbol and is used
        // directly. Otherwise the icon is loaded from the model's URL, with bg_confirm_inactive as
        // the fallback image.
        int dealIconRes = ResourceHelper.getSolidIconId(this, escrowDetailModel.getDealToken());
        if (dealIconRes > 0) {
            this.dealTokenIcon.setImageResource(dealIconRes);
        } else {
            ImageLoadUtils.loadImageMedium(this, escrowDetailModel.getDealIcon(), this.dealTokenIcon, R.drawable.bg_confirm_inactive);
        }
        // The amount is parsed as a BigDecimal so that strings such as "0.00" count as zero. For
        // example, "0.5" shows the amount, USD value and icon rows, while "0" shows only the empty
        // placeholder.
        String tokenAAmount = escrowDetailModel.getTokenAAmount();
        if (new BigDecimal(tokenAAmount).compareTo(BigDecimal.ZERO) > 0) {
            this.tokenALayout.setVisibility(View.VISIBLE);
            this.tokenAInfoLayout.setVisibility(View.VISIBLE);
            this.tokenAEmptyLayout.setVisibility(View.GONE);
            this.tokenAAmountText.setText(getString(R.string.format_two, new Object[]{AppUtils.formatAmount(tokenAAmount), escrowDetailModel.getTokenA()}));
            this.tokenAUsdtText.setText(getString(R.string.format_two_unspace, new Object[]{AppStringDecoder.decode(-74622784390349L), AppUtils.formatAmount(escrowDetailModel.getTokenAUsdt())}));
            int tokenAIconRes = ResourceHelper.getSolidIconId(this, escrowDetailModel.getTokenA());
            if (tokenAIconRes > 0) {
                this.tokenAIcon.setImageResource(tokenAIconRes);
            } else {
                ImageLoadUtils.loadImageMedium(this, escrowDetailModel.getTokenAIcon(), this.tokenAIcon, R.drawable.bg_confirm_inactive);
            }
        } else {
            this.tokenAEmptyLayout.setVisibility(View.VISIBLE);
            this.tokenALayout.setVisibility(View.GONE);
            this.tokenAInfoLayout.setVisibility(View.GONE);
        }
        // Uses the same rule as token A: a strictly positive amount shows the filled layouts, and
        // anything else shows only the empty layout.
        String tokenBAmount = escrowDetailModel.getTokenBAmount();
        if (new BigDecimal(tokenBAmount).compareTo(BigDecimal.ZERO) > 0) {
            this.tokenBLayout.setVisibility(View.VISIBLE);
            this.tokenBEmptyLayout.setVisibility(View.GONE);
            this.tokenBInfoLayout.setVisibility(View.VISIBLE);
            this.tokenBAmountText.setText(getString(R.string.format_two, new Object[]{AppUtils.formatAmount(tokenBAmount), escrowDetailModel.getTokenB()}));
            this.tokenBUsdtText.setText(getString(R.string.format_two_unspace, new Object[]{AppStringDecoder.decode(-74631374324941L), AppUtils.formatAmount(escrowDetailModel.getTokenBUsdt())}));
            int tokenBIconRes = ResourceHelper.getSolidIconId(this, escrowDetailModel.getTokenB());
            if (tokenBIconRes > 0) {
                this.tokenBIcon.setImageResource(tokenBIconRes);
            } else {
                ImageLoadUtils.loadImageMedium(this, escrowDetailModel.getTokenBIcon(), this.tokenBIcon, R.drawable.bg_confirm_inactive);
            }
        } else {
            this.tokenBEmptyLayout.setVisibility(View.VISIBLE);
            this.tokenBInfoLayout.setVisibility(View.GONE);
            this.tokenBLayout.setVisibility(View.GONE);
        }
        // Runs last, so the step and button visibility always reflects the status of the model
        // just bound.
        updateStepViews(isOwner, escrowStatus);
    }

    // Updates the progress steps, action buttons and hints for the user's role and the escrow status.
    private void updateStepViews(boolean isOwner, int state) {
        // For the owner, the first step is pending only in state 0. The second step counts as done
        // in states 2, 4, 6 and 8.
        if (isOwner) {
            if (state == 0) {
                this.receiveStepIcon.setImageResource(R.drawable.ic_step_pending);
                this.receiveStepText.setText(getString(R.string.waiting_for_me));
            } else {
                this.receiveStepIcon.setImageResource(R.drawable.ic_step_done);
                this.receiveStepText.setText(getString(R.string.added_by_me));
            }
            if (state == 2 || state == 4 || state == 6 || state == 8) {
                this.releaseStepText.setText(getString(R.string.added_by_counterparty));
                this.releaseStepIcon.setImageResource(R.drawable.ic_step_done);
            } else {
                this.releaseStepText.setText(getString(R.string.waiting_counterparty));
                this.releaseStepIcon.setImageResource(R.drawable.ic_step_pending);
            }
            // An owner never sees the respond buttons. Those are only for the other party, in the
            // else branch.
            this.respondButton.setVisibility(View.GONE);
            this.secondaryRespondButton.setVisibility(View.GONE);
            // Cancel is offered in states 0 to 2 and release in states 2 and 4. In state 2 both
            // are visible, in state 4 only release, and from state 5 on neither.
            int visibility = (state == 0 || state == 1 || state == 2) ? View.VISIBLE : View.GONE;
            this.cancelButton.setVisibility(visibility);
            this.secondaryCancelButton.setVisibility(visibility);
            int visibility2 = (state == 2 || state == 4) ? View.VISIBLE : View.GONE;
            this.releaseButton.setVisibility(visibility2);
            this.secondaryReleaseButton.setVisibility(visibility2);
            // Primary and secondary hints always get the same text and visibility. State 2 shows
            // the release prompt, states 0 and 1 the waiting prompt, state 4 the cancellation
            // notice, and every other state hides both hints.
            if (state == 0 || state == 1 || state == 2) {
                int hintRes = state == 2 ? R.string.your_counterparty_initiated_accept_release_escrow : R.string.waiting_counterparty_add_performance;
                this.actionHintText.setText(getString(hintRes));
                this.secondaryActionHintText.setText(getString(hintRes));
                this.secondaryActionHintLayout.setVisibility(View.VISIBLE);
                this.actionHintLayout.setVisibility(View.VISIBLE);
            } else if (state == 4) {
                this.actionHintText.setText(getString(R.string.initiated_cancellation_process));
                this.secondaryActionHintText.setText(getString(R.string.initiated_cancellation_process));
                this.secondaryActionHintLayout.setVisibility(View.VISIBLE);
                this.actionHintLayout.setVisibility(View.VISIBLE);
            } else {
                this.secondaryActionHintLayout.setVisibility(View.GONE);
                this.actionHintLayout.setVisibility(View.GONE);
            }
        } else {
            // For the non-owner, the first step is done in states 2, 4, 6 and 8, matching the
            // states in which the owner sees their second step as done.
            if (state == 2 || state == 4 || state == 6 || state == 8) {
                this.receiveStepIcon.setImageResource(R.drawable.ic_step_done);
                this.receiveStepText.setText(getString(R.string.added_by_me));
            } else {
                this.receiveStepIcon.setImageResource(R.drawable.ic_step_pending);
                this.receiveStepText.setText(getString(R.string.waiting_for_me));
            }
            // The counterparty step is shown as done in every state on this side.
            this.releaseStepIcon.setImageResource(R.drawable.ic_step_done);
            this.releaseStepText.setText(getString(R.string.added_by_counterparty));
            this.cancelButton.setVisibility(View.GONE);
            this.releaseButton.setVisibility(View.GONE);
            this.secondaryCancelButton.setVisibility(View.GONE);
            this.secondaryReleaseButton.setVisibility(View.GONE);
            // Hides the owner's action area entirely, in addition to the individual cancel and
            // release buttons.
            this.ownerActionsLayout.setVisibility(View.GONE);
            // Respond appears in states 1, 4 and 9, but the hint appears only in 4 and 9. For
            // example, state 1 shows the respond buttons with no hint, and state 9 shows both.
            int visibility3 = (state == 1 || state == 4 || state == 9) ? View.VISIBLE : View.GONE;
            int visibility4 = (state == 4 || state == 9) ? View.VISIBLE : View.GONE;
            this.respondButton.setVisibility(visibility3);
            this.secondaryRespondButton.setVisibility(visibility3);
            this.actionHintLayout.setVisibility(visibility4);
            this.secondaryActionHintLayout.setVisibility(visibility4);
            this.actionHintText.setText(getString(R.string.your_counterparty_initiated_accept_escrow));
            this.secondaryActionHintText.setText(getString(R.string.your_counterparty_initiated_accept_escrow));
        }
    }

    /**
     * Shows the default loading dialog before the request. The request parameters always carry the
     * escrow id and carry the side only when it is above zero, so a side of 0 or less is omitted.
     */
    public void loadEscrowDetail(String escrowId2, int side) {
        showLoadingDialogDefault(this);
        Map<String, String> params = new HashMap<>();
        params.put(AppStringDecoder.decode(-74532590077133L), escrowId2);
        if (side > 0) {
            params.put(AppStringDecoder.decode(-74571244782797L), String.valueOf(side));
        }
        // The subscriber is told to parse the response as EscrowData and hands the result to
        // EscrowDetailResultCallback, which is given this activity.
        ApiSubscriber<EscrowData> apiSubscriber = new ApiSubscriber<>(this);
        apiSubscriber.setCallback(new EscrowDetailResultCallback(this));
        apiSubscriber.setType(EscrowData.class);
        // The network call runs on the io scheduler and results are observed on the main thread,
        // so the callback may touch views.
        ApiClient.getInstance(this).
                create(ApiService.class).
                getEscrowDetail(params).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(apiSubscriber);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Closes any progress indicator still showing before the views are looked up.
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.white, true);
        // Every field used by bindDetail, updateStepViews and onClick is assigned here. Any of
        // those methods running before this point would dereference null fields.
        this.backLayout = (LinearLayout) findViewById(R.id.layout_back);
        this.userIcon = (ImageView) findViewById(R.id.img_me);
        this.counterpartIcon = (ImageView) findViewById(R.id.img_counterparty);
        this.nameText = (TextView) findViewById(R.id.tv_escrow_name);
        this.createTimeText = (TextView) findViewById(R.id.tv_create_time);
        this.statusText = (TextView) findViewById(R.id.tv_status);
        this.totalValueText = (TextView) findViewById(R.id.tv_total_escrow_value);
        this.descriptionText = (TextView) findViewById(R.id.tv_escrow_description);
        this.ownerIcon = (ImageView) findViewById(R.id.img_initiator);
        this.ownerRoleText = (TextView) findViewById(R.id.tv_initiator_financial);
        this.ownerNameText = (TextView) findViewById(R.id.tv_initiator_user_name);
        this.tokenALayout = (LinearLayout) findViewById(R.id.layout_initiator_add_performance_bond);
        this.tokenAEmptyLayout = (LinearLayout) findViewById(R.id.layout_initiator_unadd_performance_bond);
        this.dealAmountText = (TextView) findViewById(R.id.tv_collateral_asset_amount);
        this.dealTokenIcon = (ImageView) findViewById(R.id.img_collateral_asset);
        this.dealUsdtText = (TextView) findViewById(R.id.tv_collateral_asset_usd);
        this.tokenAAmountText = (TextView) findViewById(R.id.tv_performance_asset_amount);
        this.tokenAUsdtText = (TextView) findViewById(R.id.tv_performance_asset_usd);
        this.tokenAIcon = (ImageView) findViewById(R.id.img_performance_asset);
        this.partnerIcon = (ImageView) findViewById(R.id.img_counterpart);
        this.partnerRoleText = (TextView) findViewById(R.id.tv_counterpart_financial);
        this.partnerNameText = (TextView) findViewById(R.id.tv_counterpart_user_name);
        this.tokenBLayout = (LinearLayout) findViewById(R.id.layout_add_performance_bond);
        this.tokenBAmountText = (TextView) findViewById(R.id.tv_counterpart_asset_amount);
        this.tokenBUsdtText = (TextView) findViewById(R.id.tv_counterpart_asset_usd);
        this.tokenBIcon = (ImageView) findViewById(R.id.img_counterpart_asset);
        this.tokenBEmptyLayout = (LinearLayout) findViewById(R.id.layout_unadd_performance_bond);
        this.receiveStepIcon = (ImageView) findViewById(R.id.img_me_add_performance);
        this.releaseStepIcon = (ImageView) findViewById(R.id.img_added_by_counterparty);
        this.releaseButton = (RelativeLayout) findViewById(R.id.relative_release_funds);
        this.cancelButton = (RelativeLayout) findViewById(R.id.relative_cancel_escrow);
        this.respondButton = (RelativeLayout) findViewById(R.id.relative_accept_escrow);
        this.secondaryReleaseButton = (RelativeLayout) findViewById(R.id.relative_release_funds1);
        this.secondaryCancelButton = (RelativeLayout) findViewById(R.id.relative_cancel_escrow1);
        this.secondaryRespondButton = (RelativeLayout) findViewById(R.id.relative_accept_escrow1);
        this.releaseStepText = (TextView) findViewById(R.id.tv_add_performance_bound_counterpart);
        this.receiveStepText = (TextView) findViewById(R.id.tv_add_performance_bound);
        this.actionHintLayout = (LinearLayout) findViewById(R.id.layout_escrow_note);
        this.secondaryActionHintLayout = (LinearLayout) findViewById(R.id.layout_escrow_note1);
        this.actionHintText = (TextView) findViewById(R.id.tv_escrow_note);
        this.secondaryActionHintText = (TextView) findViewById(R.id.tv_escrow_note1);
        this.ownerActionsLayout = (LinearLayout) findViewById(R.id.layout_waiting_counterparty_add_performance);
        this.tokenAInfoLayout = (LinearLayout) findViewById(R.id.layout_me_performance_bound);
        this.tokenBInfoLayout = (LinearLayout) findViewById(R.id.layout_to_performance_bound);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        // Depends on initView having assigned these fields. Primary and secondary buttons share
        // this activity as their listener, so both route through onClick.
        this.backLayout.setOnClickListener(this);
        this.releaseButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);
        this.respondButton.setOnClickListener(this);
        this.secondaryReleaseButton.setOnClickListener(this);
        this.secondaryCancelButton.setOnClickListener(this);
        this.secondaryRespondButton.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Without extras, the id falls back to a decoded constant and side to 0. The request is
        // made only when the resulting id is non-empty, so a missing id leaves the screen
        // unloaded.
        Bundle extras = getIntentBundle();
        this.escrowId = extras != null ? extras.getString(AppStringDecoder.decode(-74395151123661L)) : AppStringDecoder.decode(-74433805829325L);
        this.side = extras != null ? extras.getInt(AppStringDecoder.decode(-74438100796621L), 0) : 0;
        if (!TextUtils.isEmpty(this.escrowId)) {
            loadEscrowDetail(this.escrowId, this.side);
        }
    }

    @Override
    public void onClick(View v) {
        // Reuses the bundle the activity was started with, or a new one if there was none. The
        // same escrow id is stored under three separate keys so each destination screen can read
        // it.
        Bundle bundle = getIntentBundle();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString(AppStringDecoder.decode(-66934792930509L), this.escrowId);
        bundle.putString(AppStringDecoder.decode(-76010058826957L), this.escrowId);
        bundle.putString(AppStringDecoder.decode(-64757244511437L), this.escrowId);
        // Back finishes the activity. Each primary button and its secondary twin open the same
        // screen with the same bundle, and clicks on any other view are ignored.
        if (v == this.backLayout) {
            finish();
        } else if (v == this.cancelButton || v == this.secondaryCancelButton) {
            openActivityWithBundle(EscrowCancelActivity.class, bundle);
        } else if (v == this.releaseButton || v == this.secondaryReleaseButton) {
            openActivityWithBundle(EscrowReleaseFundsActivity.class, bundle);
        } else if (v == this.respondButton || v == this.secondaryRespondButton) {
            openActivityWithBundle(EscrowAcceptOrCancelActivity.class, bundle);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_escrow_detail);
    }
}
