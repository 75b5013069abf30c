/*
 * Shows a QR code made from the signed-in user's uuid. initData reads the uuid and appends it to
 * three decoded strings. It passes that text, after a decoded prefix, to
 * JsonUtils.parseJsonObject. When the uuid is present, it starts a QrCodeBitmapTask with the app
 * icon as the center image.
 */
package com.valnonix.chainge.android.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import strings.AppStringDecoder;
import app.util.AppUtils;
import app.util.JsonUtils;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.User;

public class MyQrCodeActivity extends FusionBaseActivity implements View.OnClickListener {
    private LinearLayout backButton;
    private ImageView qrImage;
    private String uuid;

    @SuppressLint("StaticFieldLeak")
    private void showQrCode(ImageView iv, String address, Bitmap centerImg) {
        // The task gets the activity, the content, the center bitmap and the target view, and
        // execute starts it at once.
        new QrCodeBitmapTask(this, address, centerImg, iv).execute();
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.colorPrimary, true);
        backButton = findViewById(R.id.header_left_text);
        qrImage = findViewById(R.id.qr_image);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bitmap centerImg = BitmapFactory.decodeResource(getResources(), R.drawable.icon_for_app);
        User user = FusionApplication.getInstance().getUserInfoModel().getUser();
        if (user != null) {
            // Without a user, uuid stays null, and the string concatenation below then ends in the
            // text null.
            uuid = user.getUuid();
        }
        String content = (AppStringDecoder.decode(-106109189637325L) + AppStringDecoder.decode(-96570067272909L) + AppStringDecoder.decode(-96557182371021L) + uuid);
        JsonUtils.parseJsonObject(AppStringDecoder.decode(-106276693361869L) + content);
        // The QR code is drawn only for a non-empty uuid; otherwise qrImage keeps what the layout
        // gave it.
        if (!TextUtils.isEmpty(uuid)) {
            showQrCode(qrImage, content, centerImg);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == backButton) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_qr_code);
        // Turns on swipe-back through setSwipeBackEnabled from the base activity.
        setSwipeBackEnabled(true);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        backButton.setOnClickListener(this);
    }
}
