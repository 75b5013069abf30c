/*
 * Lets the user choose a payment recipient through Twitter. Views are looked up in onCreate2,
 * listeners are attached in onRestoreState, and arguments are read in initData, which then shows
 * either the bound phone tab or the unbind prompt. These steps depend on the views found in
 * onCreate2. Clicking the bind area hands login to the host activity, whose result reaches
 * bindTwitterAccount through onTwitterSuccess. The next button searches the user's friends by the
 * typed keyword.
 */
package app.trade;

import app.callback2.ApiSubscriber;
import rx.schedulers.Schedulers;
import com.valnonix.chainge.android.api.ApiService;
import rx.android.schedulers.AndroidSchedulers;
import app.ui.BaseFragment;
import app.util.JsonUtils;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.activity.PaymentSendAddressActivity;
import com.valnonix.chainge.android.entity.DataModel;
import com.valnonix.chainge.android.entity.UserInfoModel;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterSession;

import java.util.HashMap;
import java.util.Map;
import app.callback2.ApiClient;
import strings.AppStringDecoder;

public class TwitterRecipientFragment extends BaseFragment implements View.OnClickListener {
   private LinearLayout friendsLayout;
   View emptyView;
   private EditText keywordInput;
   private LinearLayout twitterUnbindLayout;
   private RelativeLayout twitterBindLayout;
   private RelativeLayout nextButton;
   private RelativeLayout phoneTab;
   boolean timeFramed;
   private int tabType = 1;
   TextView twitterLabel;
   TextView tokenLabel;
   private LinearLayout twitterTab;
   String startTime;
   String optionPairKey;
   private boolean visible = true;
   String sendAmount;
   String symbol;
   String leaveNote;

   /**
    * The next button is styled and made clickable only while the keyword field has text, so a
    * click cannot start an empty search.
    */
   final void updateNextButton() {
      if (!TextUtils.isEmpty(this.keywordInput.getText().toString())) {
         this.nextButton.setBackgroundResource(R.drawable.option_bg);
         this.nextButton.setClickable(true);
      } else {
         this.nextButton.setBackgroundResource(R.drawable.option_grep_bg2);
         this.nextButton.setClickable(false);
      }
   }

   @Override
   public void onCreate2(Bundle bundle) {
      this.twitterUnbindLayout = (LinearLayout) this.findViewById(R.id.ll_twitter_unbind);
      this.twitterBindLayout = (RelativeLayout) this.findViewById(R.id.rl_twitter_bind);
      this.phoneTab = (RelativeLayout) this.findViewById(R.id.rl_phone_number);
      this.twitterTab = (LinearLayout) this.findViewById(R.id.ll_twitter);
      this.twitterLabel = (TextView) this.findViewById(R.id.tv_label_twitter);
      this.tokenLabel = (TextView) this.findViewById(R.id.tv_label_token);
      this.keywordInput = (EditText) this.findViewById(R.id.et_keyword);
      this.emptyView = (View) this.findViewById(R.id.iv_empty);
      this.friendsLayout = (LinearLayout) this.findViewById(R.id.ll_twitter_friends);
      this.nextButton = (RelativeLayout) this.findViewById(R.id.rl_next);
   }

   @Override
   public void onRestoreState(Bundle v) {
      // setOnClickListener makes the view clickable, so updateNextButton must run after it for the
      // disabled state to stick when the field is empty.
      this.nextButton.setOnClickListener(this);
      this.updateNextButton();
      this.twitterBindLayout.setOnClickListener(this);
      this.keywordInput.addTextChangedListener(new InputVisibilityWatcher(this));
   }

   @Override
   public View onCreateView(LayoutInflater layoutInflater, ViewGroup v, Bundle vg) {
      return layoutInflater.inflate(R.layout.fragment_send, v, false);
   }

   @Override
   public void initData(Bundle bundle) {
      Bundle bundleData = this.getArguments();
      if (bundleData != null) {
         this.symbol = bundleData.getString(AppStringDecoder.decode(-43402667115725L));
         this.sendAmount = bundleData.getString(AppStringDecoder.decode(-43432731886797L));
         // Arguments that are absent fall back to defaults: false for time_framed, 0 for the asset
         // type (replacing the field's initial 1), and the current value for optionPairKey.
         this.timeFramed = bundleData.getBoolean("time_framed", false);
         this.startTime = bundleData.getString("start_time");
         this.tabType = bundleData.getInt("transactionAssetsType", 0);
         this.optionPairKey = bundleData.getString("optionPairKey", this.optionPairKey);
         this.leaveNote = bundleData.getString("leaveNote");
      }
      // This runs even without arguments, because tab visibility depends only on the signed-in
      // user.
      this.refreshTwitterVisibility();
   }

   public void onTwitterSuccess(TwitterSession twitterSession, TwitterAuthToken twitterAuthToken) {
      // The Twitter numeric id is sent as a string.
      this.bindTwitterAccount(twitterAuthToken.token, twitterAuthToken.secret, twitterSession.getUserName(), String.valueOf(twitterSession.getId()));
   }

   public void bindTwitterAccount(String token, String secret, String username, String twitterId) {
      this.showLoading(this.getActivity());
      // These map keys become the JSON body fields of the bind request.
      HashMap<String, Object> map = new HashMap<>();
      map.put("token", token);
      map.put("tokenSecret", secret);
      map.put("userName", username);
      map.put("twitterUserId", twitterId);
      ApiSubscriber<String> subscriber = new ApiSubscriber<>(this.getActivity());
      subscriber.setCallback(new TwitterBindCallback(this));
      subscriber.setType(String.class);
      // The request runs on the io scheduler and is delivered on the UI scheduler to the callback.
      ApiClient.getInstance(this.getActivity()).create(ApiService.class).bindTwitter(JsonUtils.toJsonRequestBody(map)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
   }

   public void refreshTwitterVisibility() {
       UserInfoModel userManager = FusionApplication.getInstance().getUserInfoModel();
       // Only a present user model with present user info and a bind flag of exactly 1 counts as
       // bound; any missing piece shows the unbind prompt.
       boolean isAuthed = userManager != null
               && userManager.getUserInfo() != null
               && userManager.getUserInfo().getIsBindTwitter() == 1;
       this.phoneTab.setVisibility(isAuthed ? View.VISIBLE : View.GONE);
       this.twitterUnbindLayout.setVisibility(isAuthed ? View.GONE : View.VISIBLE);
   }

   @Override
   public void onClick(View clickedView) {
      // The cast requires the host activity to be PaymentSendAddressActivity; any other host
      // throws ClassCastException.
      if (clickedView == this.twitterBindLayout) {
         ((PaymentSendAddressActivity) this.getActivity()).performLoginClick();
      } else if (clickedView == this.nextButton) {
         String word = this.keywordInput.getText().toString();
         this.searchFriends(word);
      }
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent intentData) {
      super.onActivityResult(requestCode, resultCode, intentData);
   }

   private void searchFriends(String keyword) {
      this.showLoading(this.getActivity());
      Map<String, String> map = new HashMap<>();
      // The server receives the keyword with an @ prefix ("alice" becomes "@alice"), while
      // PaymentRouteCallback gets the raw text.
      map.put("keyword", "@" + keyword);
      ApiSubscriber<DataModel> apiSubscriber = new ApiSubscriber<>(this.getActivity());
      apiSubscriber.setCallback(new PaymentRouteCallback(this, keyword));
      apiSubscriber.setType(DataModel.class);
      ApiClient.getInstance(this.getActivity()).create(ApiService.class).searchUserFriend(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(apiSubscriber);
   }

   @Override
   public void setMenuVisibility(boolean roleVisible) {
      // The local hooks run before the framework records the new visibility.
      if (roleVisible) {
         this.onMenuVisible();
      } else {
         this.onMenuHidden();
      }
      super.setMenuVisibility(roleVisible);
   }

   /** Hooks for the page being shown and hidden; this page has no work of its own there. */
   public void onMenuVisible() {
   }

   public void onMenuHidden() {
   }

   /**
    * Type 3 highlights the Twitter tab with the main color, end icon and active shape. The keyword
    * color is chosen per type: 1 uses textDown, 2 uses more_icon, 3 uses colorMain, and any other
    * value uses main_text_color. For example, updateTabs(2) leaves the tab plain and colors the
    * keyword with more_icon.
    */
   final void updateTabs(int targetTabType) {
      this.twitterLabel.setTextColor(targetTabType == 3 ? this.getActivity().getColor(R.color.colorMain) : this.getActivity().getColor(R.color.main_text_color));
      this.twitterLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, targetTabType == 3 ? R.drawable.ic_startended : 0, 0);
      this.twitterTab.setBackgroundResource(targetTabType == 3 ? R.drawable.shape_option_active : R.drawable.shape_option);
      this.keywordInput.setTextColor(targetTabType == 1 ? getActivity().getColor(R.color.textDown) : targetTabType == 2 ? getActivity().getColor(R.color.more_icon) : targetTabType == 3 ? getActivity().getColor(R.color.colorMain) : this.getActivity().getColor(R.color.main_text_color));
   }
}
