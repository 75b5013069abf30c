/*
 * Profile screen that lets the user edit a nickname and replace the avatar, sending each change to
 * the user-info endpoint. initData reads the stored name and image, builds the image picker, image
 * loader and OssService, and requests upload credentials; initOssClient turns such credentials
 * into an OSS client for ossService. A picked image path, from the picker listener or from an
 * EventBus event, is uploaded under a per-user, time-stamped object key. onRestoreState
 * dereferences imagePicker and ossService, so it needs initData to have run first.
 */
package com.valnonix.chainge.android.activity;

import com.valnonix.chainge.android.api.ApiService;
import app.callback2.ApiSubscriber;
import app.camera.ImageLoader;
import app.camera.ImagePickerDialog;
import app.camera.ResultListener;
import strings.AppStringDecoder;
import app.util.AppUtils;
import app.util.ImageLoadUtils;
import app.util.JsonUtils;
import app.util.ToastUtils;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.EventBusModel;
import com.valnonix.chainge.android.entity.STSModel;
import com.valnonix.chainge.android.entity.UserInfo;
import com.valnonix.chainge.android.entity.UserInfoModel;
import com.valnonix.chainge.android.service.OssCallback;
import com.valnonix.chainge.android.service.OssService;
import com.valnonix.chainge.android.view.CircleImageView;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import app.callback2.ApiClient;

public class UpdateProfileActivity extends FusionBaseActivity
        implements View.OnClickListener, ResultListener {

    RelativeLayout layoutAvatar;

    EditText etNickname;
    private LinearLayout backLayout;
    CheckedTextView nicknameEdit;

    private TextView tvNickname, tvSave, tvAvatarHint, btnChangeAvatar;
    ImageView ivArrow;
    TextView tvGender;
    private CircleImageView avatarView;
    private String userUuid;
    private OssService ossService;

    private String nickname;
    private ImagePickerDialog imagePicker;
    /**
     * Created with the activity and attached to ossService both in onRestoreState and before each
     * EventBus-triggered upload.
     */
    private OssCallback ossCallback = new UpdateProfileServiceCallback(this);
    private ImageLoader imageLoader;

    /**
     * Builds the OSS client from the fetched STS credential and hands it to ossService, then
     * switches the SDK's log on.
     */
    final void initOssClient(com.alibaba.sdk.android.oss.common.auth.OSSFederationToken credits, String endpoint) {
        // The provider wraps the STS token together with this activity and a fixed decoded string,
        // and the OSS client draws its credentials from it.
        UploadCredentialProvider credentialProvider = new UploadCredentialProvider(
                this, AppStringDecoder.decode(-165272364139725L), credits);
        ClientConfiguration conf = new ClientConfiguration();
        // Connect and socket timeouts are 15 * 1000 = 15000 ms each; at most 5 requests run at
        // once and a failed request is retried up to 2 times.
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        OSSClient oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider, conf);
        ossService.setOss(oss);
        com.alibaba.sdk.android.oss.common.OSSLog.enableLog();
    }

    /**
     * The object key is a decoded prefix, userUuid, a separator, the current epoch milliseconds
     * and a decoded suffix, so two uploads get different keys unless made in the same millisecond;
     * if userUuid is still null the key contains the text null.
     */
    private void uploadAvatar(String url) {
        String object = AppStringDecoder.decode(-165469932635341L) + userUuid +
                AppStringDecoder.decode(-165525767210189L) + new Date().getTime() + AppStringDecoder.decode(-165534357144781L);
        // Before initData creates ossService, nothing is uploaded and no loading dialog is shown.
        if (ossService != null) {
            showLoadingDialogDefault(this);
            ossService.uploadFile(object, url);
        }
    }

    /**
     * Sends a one-entry JSON body holding the nickname; the request runs on the IO scheduler and
     * ProfileUpdateCallback, which is given the nickname, gets the result on the main thread.
     */
    private void updateNickname(String nickname) {
        Map<String, Object> pair = new HashMap<>();
        pair.put(AppStringDecoder.decode(-165594486686925L), nickname);

        ApiSubscriber<UserInfoModel> subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new ProfileUpdateCallback(this, nickname));
        subscriber.setType(UserInfoModel.class);
        ApiClient.getInstance(this).create(ApiService.class)
                .updateUserInfo(JsonUtils.toJsonRequestBody(pair))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Same request shape as updateNickname but with the avatar key and answered by
     * UpdateProfileCallback; within this class only the change-avatar button calls it.
     */
    final void updateAvatarUrl(String avatarUrl) {
        Map<String, Object> pair = new HashMap<>();
        pair.put(AppStringDecoder.decode(-165555831981261L), avatarUrl);

        ApiSubscriber<UserInfoModel> subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new UpdateProfileCallback(this));
        subscriber.setType(UserInfoModel.class);
        ApiClient.getInstance(this).create(ApiService.class)
                .updateUserInfo(JsonUtils.toJsonRequestBody(pair))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Requests upload credentials as an STSModel, delivered on the main thread to
     * StsCredentialCallback, which holds this activity.
     */
    private void fetchUploadOssParam() {
        ApiSubscriber<STSModel> subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new StsCredentialCallback(this));
        subscriber.setType(STSModel.class);
        ApiClient.getInstance(this).create(ApiService.class)
                .getUploadOSSParam()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {

        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.color_F7F8FA, true);

        backLayout = findViewById(R.id.back_layout);
        avatarView = findViewById(R.id.circleImageView);
        btnChangeAvatar = findViewById(R.id.btn_change_avatar);
        tvNickname = findViewById(R.id.tv_nickname);
        nicknameEdit = findViewById(R.id.checkedTextView);
        etNickname = findViewById(R.id.et_nickname);
        ivArrow = findViewById(R.id.iv_right_arrow);
        tvAvatarHint = findViewById(R.id.tv_avatar_hint);
        tvSave = findViewById(R.id.tv_save_profile);
        tvGender = findViewById(R.id.tv_gender);
        layoutAvatar = findViewById(R.id.layout_avatar);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        backLayout.setOnClickListener(this);
        ivArrow.setOnClickListener(this);
        btnChangeAvatar.setOnClickListener(this);
        tvNickname.setOnClickListener(this);
        layoutAvatar.setOnClickListener(this);
        imagePicker.setListener(this);
        ossService.setCallback(ossCallback);
        // NicknameTextWatcher receives this activity and is notified of each change to the
        // nickname text.
        etNickname.addTextChangedListener(new NicknameTextWatcher(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        nickname = FusionApplication.getInstance().getUserName();
        String url = FusionApplication.getInstance().getImageUrl();

        // The change-avatar button shows only when a stored image URL exists; an empty or null URL
        // hides it.
        btnChangeAvatar.setVisibility(TextUtils.isEmpty(url) ? View.GONE : View.VISIBLE);
        ImageLoadUtils.loadImageSmall(this, url, avatarView, R.drawable.head_img);
        etNickname.setText(nickname);
        // The name starts in a grey colour; enabling the field in onClick switches it to the
        // darker edit colour.
        etNickname.setTextColor(getColor(R.color.color_B2B6BD));

        // When getUserInfo() returns null, userUuid stays null and the arrow keeps the visibility
        // set by the layout.
        UserInfo userInfo = FusionApplication.getInstance().getUserInfoModel().getUserInfo();
        if (userInfo != null) {
            this.userUuid = userInfo.getUuid();
            // The edit arrow is shown for any getIsInit() value other than 1.
            ivArrow.setVisibility(userInfo.getIsInit() != 1 ? View.VISIBLE : View.GONE);
        }
        imagePicker = new ImagePickerDialog(this);
        imageLoader = new ImageLoader(this);
        ossService = new OssService(AppStringDecoder.decode(-165182169826509L));
        ossService.setImageLoader(imageLoader);
        fetchUploadOssParam();
    }

    @Override
    public void onPathSelected(String path) {
        // Shows a decoded prefix followed by the chosen path, then starts the upload.
        ToastUtils.showToast(AppStringDecoder.decode(-165220824532173L) + path);
        uploadAvatar(path);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        imagePicker.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        if (v == backLayout) {
            finish();
        } else if (v == ivArrow) {
            // Only the tap that enables the field does anything; once it is enabled, later taps
            // are ignored.
            if (!etNickname.isEnabled()) {
                etNickname.setEnabled(true);
                nicknameEdit.setChecked(true);
                etNickname.setTextColor(getColor(R.color.color_251919));
                etNickname.requestFocus();
                String text = etNickname.getText().toString();
                // Places the caret after the last character, e.g. a 5-letter name gives selection
                // 5.
                int len = TextUtils.isEmpty(text) ? 0 : text.length();
                etNickname.setSelection(len);
                tvSave.setVisibility(View.VISIBLE);
                tvAvatarHint.setVisibility(View.VISIBLE);
            }
        } else if (v == btnChangeAvatar) {
            // Sends a fixed decoded value as the new avatar URL instead of uploading an image.
            updateAvatarUrl(AppStringDecoder.decode(-165216529564877L));
        } else if (v == tvNickname) {
            // Tapping the nickname label opens the image picker, whose listener is this activity.
            imagePicker.show();
        } else if (v == layoutAvatar) {
            // Tapping the avatar row saves the nickname, but only if AppUtils.isValidUsername
            // accepts the current text; otherwise the tap does nothing.
            if (!AppUtils.isValidUsername(etNickname.getText().toString())) {
                return;
            }
            updateNickname(etNickname.getText().toString());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_profile);
        setSwipeBackEnabled(true);
    }

    @Override
    protected void onDestroy() {
        // Registration happens in onStart and lasts until here, so events arrive even while the
        // activity is stopped; the isRegistered checks keep repeated onStart calls from
        // registering twice.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusModel model) {
        // Source flag 5 marks an event whose scan result is treated as an image path; the callback
        // is attached again before reusing onPathSelected, so the toast and upload follow.
        if (model.getSourceFlag() == 5) {
            ossService.setCallback(ossCallback);
            onPathSelected(model.getScanResult());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This check runs before the request code is looked at, so any request that
        // AppUtils.isAllZero rejects shows the camera-permission toast and is not forwarded.
        if (!AppUtils.isAllZero(grantResults)) {
            showToastById(R.string.camera_permission_required);
            return;
        }
        // Requests with code 32 come from the image picker
        if (requestCode == 32) {
            imagePicker.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
}
