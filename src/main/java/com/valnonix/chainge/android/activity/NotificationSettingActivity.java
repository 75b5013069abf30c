/*
 * Notification preference screen with six tickable rows: an all option, a none option and four
 * individual options. Each row click toggles its box, then updateSelection adjusts the whole set
 * and encodes it into settingValue. initData fetches the stored preference from the server through
 * getInboxConfig. When the user leaves by the back row or the system back key, the current
 * settingValue is sent with updateInboxConfig. Both requests run on the IO scheduler and deliver
 * their results on the main thread to their callback objects.
 */
package com.valnonix.chainge.android.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import com.valnonix.chainge.android.R;

import app.callback2.ApiClient;
import rx.schedulers.Schedulers;
import app.callback2.ApiSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import strings.AppStringDecoder;
import app.util.AppUtils;
import app.util.JsonUtils;

import com.valnonix.chainge.android.entity.InboxModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.valnonix.chainge.android.api.ApiService;

public class NotificationSettingActivity extends FusionBaseActivity implements View.OnClickListener {
    private LinearLayout backLayout, allLayout, option1Layout, option2Layout, option3Layout;

    private LinearLayout option4Layout, noneLayout;

    CheckedTextView allCheckBox, option1CheckBox, option2CheckBox;

    CheckedTextView option3CheckBox, option4CheckBox, noneCheckBox;

    /**
     * Holds the box toggled by the latest click; it is only passed straight into updateSelection.
     */
    private CheckedTextView lastClicked;

    /**
     * Encoded selection sent on exit: the all code, the none code, or the codes of the ticked
     * individual options joined by a separator. While it is null or empty, nothing is saved.
     */
    String settingValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting_notification);
        setSwipeBackEnabled(true);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        dismissProgress();
        AppUtils.setStatusBarColor(this, R.color.white, true);
        backLayout = findViewById(R.id.back_layout5);
        allLayout = findViewById(R.id.linear_lay_1);
        option1Layout = findViewById(R.id.option1_layout);
        option2Layout = findViewById(R.id.option2_layout);
        option3Layout = findViewById(R.id.option3_layout);
        option4Layout = findViewById(R.id.option4_layout);
        noneLayout = findViewById(R.id.none_layout);

        allCheckBox = findViewById(R.id.check_1);
        option1CheckBox = findViewById(R.id.check_2);
        option2CheckBox = findViewById(R.id.check_3);
        option3CheckBox = findViewById(R.id.check_box4);
        option4CheckBox = findViewById(R.id.check_box5);
        noneCheckBox = findViewById(R.id.check_box6);
    }

    @Override
    public void onRestoreState(Bundle savedState) {
        backLayout.setOnClickListener(this);
        allLayout.setOnClickListener(this);
        option1Layout.setOnClickListener(this);
        option2Layout.setOnClickListener(this);
        option3Layout.setOnClickListener(this);
        option4Layout.setOnClickListener(this);
        noneLayout.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle intentBundle) {
        //load inbox config
        loadInboxConfig();
    }

    /**
     * Saving before super.onBackPressed() covers the system back key, which does not go through
     * the back row's click path.
     */
    @Override
    public void onBackPressed() {

        //保存当前状态
        saveInboxConfig(settingValue);

        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v == backLayout) {
            //保存当前状态
            saveInboxConfig(settingValue);

            finish();

        } else if (v == allLayout) {

            //保存当前点击的checkbox
            lastClicked = allCheckBox;
            // The box is flipped first so updateSelection sees the state the user intends, then
            // the other boxes are adjusted around it.
            lastClicked.setChecked(!lastClicked.isChecked());

            //更新checkbox并记录当前的选项
            updateSelection(lastClicked);


        } else if (v == option1Layout) {

            lastClicked = option1CheckBox;
            lastClicked.setChecked(!lastClicked.isChecked());
            updateSelection(lastClicked);

        } else if (v == option2Layout) {

            lastClicked = option2CheckBox;
            lastClicked.setChecked(!lastClicked.isChecked());

            //更新checkbox并记录当前的选项
            updateSelection(lastClicked);

        } else if (v == noneLayout) {
            lastClicked = noneCheckBox;
            lastClicked.setChecked(!lastClicked.isChecked());
            updateSelection(lastClicked);

        } else if (v == option3Layout) {

            lastClicked = option3CheckBox;
            lastClicked.setChecked(!lastClicked.isChecked());

            //更新checkbox并记录当前的选项
            updateSelection(lastClicked);

        } else if (v == option4Layout) {
            lastClicked = option4CheckBox;
            lastClicked.setChecked(!lastClicked.isChecked());
            updateSelection(lastClicked);
        }


    }

    /**
     * Rules in priority order: ticking all clears everything else; ticking none clears everything
     * else; four ticked options collapse into all; no ticked options fall back to none; any other
     * mix clears all and none and lists the ticked options. For example, unticking all with no
     * options ticked reaches the fourth branch and ticks none instead. Ticking option 2 while all
     * is ticked reaches the last branch and leaves only option 2. After any click at least one box
     * ends up ticked.
     */
    private void updateSelection(View v) {
        //点击all选项并且all为勾选状态
        if (v == allCheckBox && allCheckBox.isChecked()) {

            noneCheckBox.setChecked(false);
            //将list下全部为未勾选状态
            option1CheckBox.setChecked(false);
            option2CheckBox.setChecked(false);
            option3CheckBox.setChecked(false);
            option4CheckBox.setChecked(false);

            settingValue = AppStringDecoder.decode(-106903758587085L);

        } else if (v == noneCheckBox && noneCheckBox.isChecked()) {
            allCheckBox.setChecked(false);

            //将list下全部为未勾选状态
            option1CheckBox.setChecked(false);
            option2CheckBox.setChecked(false);
            option3CheckBox.setChecked(false);
            option4CheckBox.setChecked(false);

            settingValue = AppStringDecoder.decode(-106912348521677L);

        } else if (option1CheckBox.isChecked() && option2CheckBox.isChecked() && option3CheckBox.isChecked() && option4CheckBox.isChecked()) {

            // All four individual options become the single all choice, so the individual boxes
            // are unticked and the same code as the first branch is stored.
            noneCheckBox.setChecked(false);
            allCheckBox.setChecked(true);

            //将list下全部为未勾选状态
            option1CheckBox.setChecked(false);
            option2CheckBox.setChecked(false);
            option3CheckBox.setChecked(false);
            option4CheckBox.setChecked(false);

            settingValue = AppStringDecoder.decode(-106903758587085L);

        } else if ((!option1CheckBox.isChecked()) && (!option2CheckBox.isChecked()) && (!option3CheckBox.isChecked()) && (!option4CheckBox.isChecked())) {
            //设置为none
            noneCheckBox.setChecked(true);
            allCheckBox.setChecked(false);
            // This branch is also reached after unticking all or none itself, so clearing those
            // boxes switches the screen to none rather than leaving nothing ticked.
            settingValue = AppStringDecoder.decode(-106912348521677L);

        } else {

            noneCheckBox.setChecked(false);
            allCheckBox.setChecked(false);

            //记录当前的选项
            List<String> list = new ArrayList<>();

            //拼接字符
            StringBuilder builder = new StringBuilder();

            //判断哪个被勾选了
            if (option1CheckBox.isChecked()) {
                list.add(AppStringDecoder.decode(-106938118325453L));
            }
            if (option2CheckBox.isChecked()) {
                list.add(AppStringDecoder.decode(-106946708260045L));
            }
            if (option3CheckBox.isChecked()) {
                list.add(AppStringDecoder.decode(-106955298194637L));
            }
            if (option4CheckBox.isChecked()) {
                list.add(AppStringDecoder.decode(-106963888129229L));
            }
            if (list.size() > 0) {

                //拼接字符
                for (int i = 0; i < list.size(); i++) {
                    // The separator goes only between entries: with options 1 and 3 ticked the
                    // result is option 1's code, the separator, then option 3's code, always in
                    // option order regardless of click order.
                    if (i > 0) builder.append(AppStringDecoder.decode(-106929528390861L));
                    builder.append(list.get(i));
                }
            }
            settingValue = builder.toString();

        }
    }

    //同步修改inbox config
    private void saveInboxConfig(String value) {

        // A null or empty value sends no request, so leaving the screen does not overwrite the
        // stored config with nothing.
        if (TextUtils.isEmpty(value)) return;

        //封装保存数据
        Map<String, String> map = new HashMap<>();
        // The whole selection travels as a single entry under one decoded key in a JSON body.
        map.put(AppStringDecoder.decode(-107264535839949L), value);

        //封装请求
        ApiSubscriber<InboxModel> subscriber = new ApiSubscriber<>(this);
        subscriber.setCallback(new NotificationSettingCallback(this));
        // Responses are parsed as InboxModel and handed to NotificationSettingCallback; both
        // callers finish or go back right after starting this request, without waiting for it.
        subscriber.setType(InboxModel.class);

        //请求接口
        ApiClient.getInstance(this).create(ApiService.class)
                .updateInboxConfig(JsonUtils.toJsonRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //同步获取inbox config
    private void loadInboxConfig() {

        //封装请求
        ApiSubscriber<InboxModel> subscriber = new ApiSubscriber<>(this);
        // InboxConfigCallback receives the loaded InboxModel; this method only starts the request
        // and does not touch the checkboxes itself.
        subscriber.setCallback(new InboxConfigCallback(this));
        subscriber.setType(InboxModel.class);

        //请求接口
        ApiClient.getInstance(this).create(ApiService.class)
                .getInboxConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
