/*
 * Shows whether the signed-in user has a Twitter account bound, and sends a tap on the Twitter row
 * either to an unbind popup or to ConnectTwitterActivity. The bound state is read from the user
 * info held by FusionApplication each time it is needed, so the screen follows that shared state
 * rather than a cached flag. When the popup reports back through its listener, the row switches to
 * its unbound look.
 */
package com.valnonix.chainge.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.popup.TwitterUnbindPopup;
import app.util.AppUtils;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.UserInfoModel;

public class ConnectSocialActivity extends FusionBaseActivity implements View.OnClickListener {

    private LinearLayout backButton26, twitterRow;
    private TextView statusText;

    private ImageView twitterIcon;

    private TwitterUnbindPopup socialPresenter;

    /**
     * Shows the Twitter icon and hides the status text, the same look onLayoutReady gives an
     * unbound account.
     */
    private void showBindingLoading() {
        twitterIcon.setVisibility(View.VISIBLE);
        statusText.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.connect_social_activity);
        this.setSwipeBackEnabled(true);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        this.dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.color_17171B);

        backButton26 = findViewById(R.id.backButton24);
        twitterRow = findViewById(R.id.twitterRow);
        statusText = findViewById(R.id.statusText);
        twitterIcon = findViewById(R.id.twitterIcon);

        socialPresenter = new TwitterUnbindPopup(this);
    }

    @Override
    public void onLayoutReady() {
        UserInfoModel userInfoModel = null;
        userInfoModel = FusionApplication.getInstance().getUserInfoModel();

        // A missing user model or user info counts as unbound; only a flag value of exactly 1
        // means bound.
        boolean isBindTwitter = (userInfoModel != null && userInfoModel.getUserInfo() != null)
                && userInfoModel.getUserInfo().getIsBindTwitter() == 1;

        // The icon and the status text are shown one at a time: the icon when unbound, the status
        // text when bound.
        twitterIcon.setVisibility(isBindTwitter ? View.GONE : View.VISIBLE);

        statusText.setVisibility(isBindTwitter ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        backButton26.setOnClickListener(this);
        twitterRow.setOnClickListener(this);

        socialPresenter.setListener(this::showBindingLoading);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        if (v == backButton26) {
            this.finish();
        } else if (v == twitterRow) {
            UserInfoModel userInfoModel = null;
            userInfoModel = FusionApplication.getInstance().getUserInfoModel();

            boolean isBindTwitter = (userInfoModel != null && userInfoModel.getUserInfo() != null)
                    && userInfoModel.getUserInfo().getIsBindTwitter() == 1;

            if (isBindTwitter) {
                // The popup is normally created in onCreate2; this guard recreates it if it is
                // null. show anchors it to the tapped row.
                if (socialPresenter == null) {
                    socialPresenter = new TwitterUnbindPopup(this);
                }
                socialPresenter.show(v);
            } else {
                this.openActivity(ConnectTwitterActivity.class);
            }
        }
    }

}
