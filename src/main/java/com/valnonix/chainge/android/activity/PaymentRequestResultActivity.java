/*
 * Shows the outcome of a money request from values passed in the launching bundle, then sends the
 * user home. onCreate sets the layout, onCreate2 finds the views, onRestoreState attaches the back
 * and done listeners, and initData reads the bundle and fills the screen. Both of those later
 * steps use the views, so onCreate2 has to run first. The title depends on the success flag, and
 * the avatar area depends on whether an image URL was given.
 */
package com.valnonix.chainge.android.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import strings.AppStringDecoder;
import app.util.ImageLoadUtils;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.EventBusModel;
import com.valnonix.chainge.android.view.CircleImageView;
import app.util.AppUtils;

public class PaymentRequestResultActivity extends FusionBaseActivity
        implements View.OnClickListener {
    private String resultTime;
    private String resultAddress;
    private String resultAvatarUrl;
    private String resultNote;
    private String resultAmount;
    private String resultTitle;
    private String resultCurrency;
    /**
     * Both flags fall back to false when the bundle lacks them, so a missing success flag shows
     * the failed title.
     */
    private boolean isSuccess;
    private boolean isSent;
    private LinearLayout backButton;
    private LinearLayout contentLayout;
    private ImageView placeholderImage;
    private ImageView logoImage;
    private TextView titleText;
    private TextView amountText;
    private TextView addressText;
    private CircleImageView avatarView;
    private TextView currencyText;
    private TextView doneButton;

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.colorBg, true);
        backButton = (LinearLayout) findViewById(R.id.btn_back_id);
        contentLayout = (LinearLayout) findViewById(R.id.layout_avatar_id);
        placeholderImage = (ImageView) findViewById(R.id.img_sucess_logo_id);
        logoImage = (ImageView) findViewById(R.id.default_logo_id);
        titleText = (TextView) findViewById(R.id.txt_title_id);
        amountText = (TextView) findViewById(R.id.txt_amount_id);
        addressText = (TextView) findViewById(R.id.txt_address_id);
        avatarView = (CircleImageView) findViewById(R.id.img_header_id);
        currencyText = (TextView) findViewById(R.id.txt_currency_id);
        doneButton = (TextView) findViewById(R.id.txt_done_id);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        backButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // With a null bundle every field stays null or false, and the screen is still filled from
        // those defaults.
        Bundle bundle = getIntentBundle();
        if (bundle != null) {
            resultAddress = bundle.getString(AppStringDecoder.decode(-124276901299405L));
            resultTime = bundle.getString(AppStringDecoder.decode(-124302671103181L));
            resultAvatarUrl = bundle.getString(AppStringDecoder.decode(-124371390579917L));
            resultNote = bundle.getString(AppStringDecoder.decode(-124435815089357L));
            resultAmount = bundle.getString(AppStringDecoder.decode(-124483059729613L));
            isSent = bundle.getBoolean(AppStringDecoder.decode(-124534599337165L), false);
            isSuccess = bundle.getBoolean(AppStringDecoder.decode(-124603318813901L), false);
            resultTitle = bundle.getString(AppStringDecoder.decode(-124706398029005L));
            resultCurrency = bundle.getString(AppStringDecoder.decode(-124753642669261L));
        }

        titleText.setText(getString(isSuccess ? R.string.send_request : R.string.request_failed));
        // With an image URL, the placeholder is hidden and the avatar layout is shown, with the
        // image loaded into logoImage. Without one, the placeholder stays visible and the layout
        // is hidden.
        if (!TextUtils.isEmpty(resultAvatarUrl)) {
            placeholderImage.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadImageSmall(this, resultAvatarUrl, logoImage, R.drawable.ic_header_other);
        } else {
            placeholderImage.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
        }
        ImageLoadUtils.loadAvatar(this, resultNote, avatarView, R.drawable.ic_header_other);
        amountText.setText(AppUtils.formatGroupedNumber(resultTitle));
        addressText.setText(resultAddress);
        currencyText.setText(AppStringDecoder.decode(-124818067178701L) + resultCurrency);
    }

    @Override
    public void onClick(View v) {
        // Back only closes this screen. Done also posts an EventBusModel with source flag 6 on the
        // default bus, which notifies any subscriber to that model type, then opens MainActivity
        // and finishes.
        if (v == backButton) {
            finish();
        } else {
            if (v == doneButton) {
                EventBusModel model = new EventBusModel();
                model.setSourceFlag(6);
                EventBus.getDefault().post(model);
                openActivity(MainActivity.class);
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_request_result);
    }

}
