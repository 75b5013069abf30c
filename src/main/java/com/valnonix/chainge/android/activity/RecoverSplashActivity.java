/*
 * A recovery welcome screen that forwards the recovery phrase and recovery type it was started
 * with to PasswordSetActivity. initData reads both values from the intent extras and sets the
 * fixed texts, the image and which layouts are visible. Tapping Next writes both values back into
 * the same bundle under the keys that the password screen reads.
 */
package com.valnonix.chainge.android.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnonix.chainge.android.R;

import strings.AppStringDecoder;
import app.util.AppUtils;

public class RecoverSplashActivity extends FusionBaseActivity implements View.OnClickListener {

    private ImageView topImage;
    private ImageView illustrationImage;
    private TextView descriptionView;
    private TextView titleView10;
    private RelativeLayout nextLayout;
    private RelativeLayout topLayout;
    private Bundle recoverBundle;
    private String recoverPhrase;
    /**
     * Stays -1 only if no extras arrived. When extras exist but lack the key, getInt returns 0.
     */
    private int recoverType = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recover_splash);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();

        AppUtils.setStatusBarColor(this, R.color.color_light_grey_3, true);

        this.illustrationImage = findViewById(R.id.iv_illustration);
        this.topImage = findViewById(R.id.iv_top_back);
        this.descriptionView = findViewById(R.id.tv_usertype_title);
        this.titleView10 = findViewById(R.id.tv_usertype_tip);
        this.nextLayout = findViewById(R.id.layout_next);
        this.topLayout = findViewById(R.id.layout_top);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        recoverBundle = getIntentExtras();
        if (recoverBundle != null) {
            recoverPhrase = recoverBundle.getString(AppStringDecoder.decode(-136375824172237L));
            recoverType = recoverBundle.getInt(AppStringDecoder.decode(-136431658747085L));
        }
        this.descriptionView.setText(R.string.recover_welcome);
        this.titleView10.setText(R.string.recover);
        this.nextLayout.setVisibility(View.VISIBLE);
        this.topImage.setVisibility(View.VISIBLE);
        this.topLayout.setVisibility(View.GONE);
        this.illustrationImage.setImageResource(R.drawable.ic_wallet_recover_image);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        // This relies on nextLayout having been found in onCreate2.
        nextLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == nextLayout) {
            // recoverPhrase is assigned only when the bundle was present. An empty or missing
            // phrase therefore makes Next do nothing and also keeps recoverBundle from being used
            // while null.
            if (TextUtils.isEmpty(recoverPhrase)) {
                return;
            }
            // The incoming bundle is reused, so any other extras it held also reach
            // PasswordSetActivity.
            recoverBundle.putString(AppStringDecoder.decode(-112830813455565L), recoverPhrase);
            recoverBundle.putInt(AppStringDecoder.decode(-112942482605261L), recoverType);
            openActivity(PasswordSetActivity.class,recoverBundle);
        }
    }
}
