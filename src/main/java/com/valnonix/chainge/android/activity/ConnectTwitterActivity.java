/*
 * Links a Twitter account to the user's profile. A tap on the login row clicks the
 * TwitterLoginButton, and the login result comes back through onActivityResult into the button.
 * TwitterAuthCallback, set on the button in onRestoreState, receives the outcome.
 * bindTwitterAccount posts the account details to the server, and BindTwitterCallback handles the
 * reply.
 */
package com.valnonix.chainge.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valnonix.chainge.android.api.ApiService;
import rx.schedulers.Schedulers;
import app.callback2.ApiSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import strings.AppStringDecoder;
import app.util.AppUtils;
import app.util.JsonUtils;

import com.valnonix.chainge.android.R;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;

import java.util.HashMap;
import java.util.Map;
import app.callback2.ApiClient;

public class ConnectTwitterActivity extends FusionBaseActivity implements View.OnClickListener {
    private LinearLayout backButton27;
    private RelativeLayout loginRow;
    private TwitterLoginButton twitterLoginButton;


    /**
     * Shows the loading dialog, then sends the four values as fields of one JSON body. The call
     * runs on the IO scheduler, and the String reply is handled on the main thread.
     */
    public void bindTwitterAccount(String userName, String id, String picUrl, String token) {
        showLoadingDialogDefault(this);

        Map<String, String> param = new HashMap<>();
        param.put(AppStringDecoder.decode(-41371147584717L), userName);
        param.put(AppStringDecoder.decode(-41396917388493L), id);
        param.put(AppStringDecoder.decode(-41448456996045L), picUrl);
        param.put(AppStringDecoder.decode(-41487111701709L), token);

        ApiSubscriber<String> subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new BindTwitterCallback(this));
        subscriber.setType(String.class);
        ApiClient.getInstance(this).create(ApiService.class)
                .bindTwitter(JsonUtils.toJsonRequestBody(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.connect_twitter_activity);
        this.setSwipeBackEnabled(true);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        this.dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.color_17171B);

        backButton27 = findViewById(R.id.backButton24);
        loginRow = findViewById(R.id.loginRow);
        twitterLoginButton = findViewById(R.id.twitterLoginButton);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        backButton27.setOnClickListener(this);
        loginRow.setOnClickListener(this);

        twitterLoginButton.setCallback(new TwitterAuthCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // request code of the Twitter login flow
        if (requestCode == 140) {
            // Only results for this request code are handed to the login button, which needs them
            // to finish the login and call its callback. Other codes reach only the super call
            // above.
            twitterLoginButton.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        if (v == backButton27) {
            this.finish();
        } else if (v == loginRow) {
            // The row acts as the visible trigger; clicking the button in code starts the same
            // login flow a direct tap would.
            twitterLoginButton.performClick();
        }
    }
}
