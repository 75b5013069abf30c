/*
 * Shows the outcome of an escrow fund release. initData reads an order id, a success flag and the
 * escrow details as JSON from the intent bundle, and bindDetail writes the details into token
 * amount rows and icons. The success flag decides which deal row is filled and which of the
 * success layout, failure title, detail layout and footer are visible. onCreate2 must run before
 * onRestoreState and initData, because both use the views it looks up. Pull-to-refresh requests
 * the order detail for the stored id, and the view-order button opens OrderDetailsActivity with
 * that id and then closes this screen.
 */
package com.valnonix.chainge.android.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.EscrowDetailModel;
import com.valnonix.chainge.android.entity.OrderBaseModel;
import com.valnonix.chainge.android.refreshlayout.BGARefreshLayout;

import com.valnonix.chainge.android.api.ApiService;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import com.valnonix.chainge.android.refreshlayout.BGARefreshLayoutDelegate;
import com.valnonix.chainge.android.refreshlayout.RefreshViewHolder;
import app.callback2.ApiSubscriber;
import strings.AppStringDecoder;
import app.util.AppUtils;
import app.util.ImageLoadUtils;
import app.util.JsonUtils;
import app.util.ResourceHelper;

import java.util.HashMap;
import java.util.Map;
import app.callback2.ApiClient;

public class ReleaseFundsResultActivity
  extends FusionBaseActivity
  implements View.OnClickListener, BGARefreshLayoutDelegate
{
  BGARefreshLayout refreshLayout;
  
  private EscrowDetailModel escrowDetail;
  
  private int orderId;
  
  private boolean isSuccess;
  
  private LinearLayout footerLayout;
  
  private LinearLayout detailLayout;
  
  private LinearLayout successLayout;
  
  private LinearLayout viewOrderButton;
  
  private TextView failureTitle;
  
  private TextView tokenBText;
  
  private TextView failDealText;
  
  private TextView tokenAText;
  
  private TextView successDealText;
  
  private ImageView tokenBIcon;
  
  private ImageView failDealIcon;
  
  private ImageView tokenAIcon;
  
  private ImageView successDealIcon;
  
  private ImageView statusIcon;
  
  private TextView statusText;
  
  private LinearLayout iconHolder;
  
  private LinearLayout backLayout;
  
  /**
   * Styles the status label, the large icon and the icon background from one status code, each
   * through ResourceHelper, so all four match the same value.
   */
  final void applyStatus(int paramInt)
  {
    statusText.setText(ResourceHelper.getActionLabel(this, paramInt));
    statusText.setTextColor(getColor(ResourceHelper.getColorRes(paramInt)));
    statusIcon.setImageResource(ResourceHelper.getLargeIconRes(paramInt));
    iconHolder.setBackgroundResource(ResourceHelper.getBgDrawableRes(paramInt));
  }
  
  /**
   * Fills the deal row that matches isSuccess plus both token rows, each as the grouped amount
   * followed by the token symbol through format_two. An icon id above zero from ResourceHelper is
   * used directly; otherwise the model's icon URL is loaded with a placeholder.
   */
  private void bindDetail(EscrowDetailModel paramEscrowDetailModel)
  {
    String dealAmount = paramEscrowDetailModel.getDealAmount();
    int dealIconId = ResourceHelper.getSolidIconId(this, paramEscrowDetailModel.getDealToken());
    if (this.isSuccess)
    {
      successDealText.setText(getString(R.string.format_two, new Object[] { AppUtils.formatGroupedNumber(dealAmount), paramEscrowDetailModel.getDealToken() }));
      if (dealIconId > 0) {
        successDealIcon.setImageResource(dealIconId);
      } else {
        ImageLoadUtils.loadImageMedium(this, paramEscrowDetailModel.getDealIcon(), successDealIcon, R.drawable.ic_token_placeholder);
      }
    }
    else
    {
      failDealText.setText(getString(R.string.format_two, new Object[] { AppUtils.formatGroupedNumber(dealAmount), paramEscrowDetailModel.getDealToken() }));
      if (dealIconId > 0) {
        failDealIcon.setImageResource(dealIconId);
      } else {
        ImageLoadUtils.loadImageMedium(this, paramEscrowDetailModel.getDealIcon(), failDealIcon, R.drawable.ic_token_placeholder);
      }
    }
    String tokenAAmount = paramEscrowDetailModel.getTokenAAmount();
    tokenAText.setText(getString(R.string.format_two, new Object[] { AppUtils.formatGroupedNumber(tokenAAmount), paramEscrowDetailModel.getTokenA() }));
    int tokenAIconId = ResourceHelper.getSolidIconId(this, paramEscrowDetailModel.getTokenA());
    if (tokenAIconId > 0)
    {
      tokenAIcon.setImageResource(tokenAIconId);
    }
    else
    {
      ImageLoadUtils.loadImageMedium(this, paramEscrowDetailModel.getTokenAIcon(), tokenAIcon, R.drawable.ic_token_placeholder);
    }
    String tokenBAmount = paramEscrowDetailModel.getTokenBAmount();
    tokenBText.setText(getString(R.string.format_two, new Object[] { AppUtils.formatGroupedNumber(tokenBAmount), paramEscrowDetailModel.getTokenB() }));
    int tokenBIconId = ResourceHelper.getSolidIconId(this, paramEscrowDetailModel.getTokenB());
    if (tokenBIconId > 0)
    {
      tokenBIcon.setImageResource(tokenBIconId);
    }
    else
    {
      ImageLoadUtils.loadImageMedium(this, paramEscrowDetailModel.getTokenBIcon(), tokenBIcon, R.drawable.bg_confirm_inactive);
    }
    // Refresh setup only happens here, so when the bundle had no detail JSON the refresh layout
    // gets no delegate and pull-to-refresh never reaches loadOrderDetail.
    setupRefresh();
  }
  
  private void setupRefresh()
  {
    // Registering this activity as delegate routes a begin-refreshing event to
    // onBGARefreshLayoutBeginRefreshing.
    refreshLayout.setDelegate(this);
    RefreshViewHolder localRefreshHolder = new RefreshViewHolder(this, false);
    localRefreshHolder.setBackgroundColorRes(R.color.refresh_background);
    localRefreshHolder.setLoadingTextRes(R.mipmap.bga_refresh_stickiness);
    refreshLayout.setRefreshViewHolder(localRefreshHolder);
  }
  
  /**
   * The request runs on SchedulerProvider's scheduler. The response is typed as OrderBaseModel and
   * delivered to ReleaseOrderDetailCallback on ApiRequest's scheduler.
   */
  private void loadOrderDetail(int paramInt)
  {
    // The order id is the only request parameter. The subscriber is given this activity, a
    // ReleaseOrderDetailCallback built on it, and OrderBaseModel as the type to parse into.
    Map<String, Object> localHashMap = new HashMap<>();
    localHashMap.put(AppStringDecoder.decode(-140129625588941L), paramInt);
    ApiSubscriber localApiSubscriber = new ApiSubscriber<>(this);
    localApiSubscriber.setCallback(new ReleaseOrderDetailCallback(this));
    localApiSubscriber.setType(OrderBaseModel.class);
    // Subscribes on the io scheduler and delivers to the subscriber on the Android main thread, so
    // the callback can update views.
    ApiClient.getInstance(this).create(ApiService.class).getOrderDetail(localHashMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(localApiSubscriber);
  }
  
  @Override
  public void onCreate2(Bundle paramBundle)
  {
    // Looks up every view the later steps use. This relies on setContentView in onCreate having
    // run, otherwise each lookup returns null.
    dismissProgress();
    AppUtils.setStatusBarColor(this, R.color.white, true);
    backLayout = ((LinearLayout)findViewById(R.id.imgHomebuttontitle));
    refreshLayout = ((BGARefreshLayout)findViewById(R.id.rlRefreshImpawn));
    iconHolder = ((LinearLayout)findViewById(R.id.rlQulshuhuiReturn));
    statusText = ((TextView)findViewById(R.id.tvUnmortgagedstatusseueccfd));
    statusIcon = ((ImageView)findViewById(R.id.imgCgd));
    successDealIcon = ((ImageView)findViewById(R.id.imgBuxiaobc));
    successDealText = ((TextView)findViewById(R.id.tvELSERESultHiou));
    tokenAIcon = ((ImageView)findViewById(R.id.imgUnmotg));
    tokenAText = ((TextView)findViewById(R.id.tvDetauteinnoMor));
    failDealIcon = ((ImageView)findViewById(R.id.imgJiechenggr));
    failDealText = ((TextView)findViewById(R.id.tvdddDiyHold));
    tokenBIcon = ((ImageView)findViewById(R.id.imgImmtepadoilor));
    tokenBText = ((TextView)findViewById(R.id.tvProjectorName));
    viewOrderButton = ((LinearLayout)findViewById(R.id.rvChonsjultttoring));
    failureTitle = ((TextView)findViewById(R.id.tvFannnnnnyuin));
    successLayout = ((LinearLayout)findViewById(R.id.rlSuessoseg));
    detailLayout = ((LinearLayout)findViewById(R.id.rlEulerHolu));
    footerLayout = ((LinearLayout)findViewById(R.id.lvnnoSysde));
  }
  
  @Override
  public void onRestoreState(Bundle paramBundle)
  {
    // Both listeners go to onClick, which tells the two views apart by identity.
    backLayout.setOnClickListener(this);
    viewOrderButton.setOnClickListener(this);
  }
  
  @Override
  public void initData(Bundle paramBundle)
  {
    Bundle localBundle = getIntentBundle();
    // Starts as View.VISIBLE (0) and becomes View.GONE (8) only on success, so a missing bundle
    // leaves the footer shown.
    int footerVisibility = 0;
    if (localBundle != null)
    {
      this.orderId = localBundle.getInt(AppStringDecoder.decode(-139880517485773L));
      // Defaults to false, so a bundle without the flag gets the failure layout.
      this.isSuccess = localBundle.getBoolean(AppStringDecoder.decode(-139944941995213L), false);
      String detailJson = localBundle.getString(AppStringDecoder.decode(-140013661471949L));
      // Null or empty JSON leaves escrowDetail null, and bindDetail below is skipped.
      if (!TextUtils.isEmpty(detailJson)) {
        this.escrowDetail = JsonUtils.fromJsonClass(detailJson, EscrowDetailModel.class);
      }
    }
    if (this.escrowDetail != null) {
      bindDetail(this.escrowDetail);
    }
    // On success only the success layout is shown. On failure the failure title, the detail layout
    // and the footer are shown instead.
    this.successLayout.setVisibility(this.isSuccess ? View.VISIBLE : View.GONE);
    this.failureTitle.setVisibility(this.isSuccess ? View.GONE : View.VISIBLE);
    this.detailLayout.setVisibility(this.isSuccess ? View.GONE : View.VISIBLE);
    if (this.isSuccess) {
      footerVisibility = 8;
    }
    this.footerLayout.setVisibility(footerVisibility);
  }
  
  @Override
  public void onClick(View paramView)
  {
    if (paramView == this.backLayout)
    {
      finish();
    }
    else if (paramView == this.viewOrderButton)
    {
      Bundle localBundle = new Bundle();
      // Passes the stored order id, which stays 0 if the intent had no bundle. The activity then
      // finishes, so Back from the order details does not return here.
      localBundle.putInt(AppStringDecoder.decode(-108192248775885L), this.orderId);
      openActivityWithBundle(OrderDetailsActivity.class, localBundle);
      finish();
    }
  }
  
  @Override
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.activity_escrow_funds_result);
  }
  
  @Override
  public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout paramBGARefreshLayout)
  {
    // Returning false means the layout never starts a load-more.
    return false;
  }
  
  @Override
  public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout paramBGARefreshLayout)
  {
    // Reloads the order using the id that initData read.
    loadOrderDetail(this.orderId);
  }
}
